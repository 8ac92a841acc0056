/*
 * An Iterable whose iteration comes from IntProgressionIterator, so each iterator() call starts
 * over at first.
 */
package app.range

/**
 * Progression from first to last by step; last must be reachable from first by step.
 */
open class IntProgression(val first: Int, val last: Int, private val step: Int) : Iterable<Int> {
    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)
}
