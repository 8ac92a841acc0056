/*
 * Walks from first by step and ends after returning a value equal to last; first=1, last=3, step=1
 * gives 1, 2, 3, and an empty progression throws NoSuchElementException on its first nextInt.
 */
package app.range

import java.util.NoSuchElementException

@Suppress("KDocMissingDocumentation")
class IntProgressionIterator(first: Int, private val last: Int, private val step: Int): IntIterator() {
	private var hasMore = if (step > 0) first <= last else first >= last
	private var next = if (hasMore) first else last
	override fun hasNext() = hasMore
	override fun nextInt() = run {
		val value = next
		when (value) {
			last -> when (hasMore) {
				false -> throw NoSuchElementException()
				else -> hasMore = false
			}
			else -> next += step
		}
		value
	}
}
