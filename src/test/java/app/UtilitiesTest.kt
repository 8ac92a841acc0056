/*
 * Plain JUnit checks of the app's small utilities, run without Android. Heap tests use Item, which
 * exposes the owner and index fields IndexedHeap maintains, and assertIndexesMatchSlots, which
 * compares each stored item's index with its array slot after every change.
 */
package app

import app.heap.IndexedHeap
import app.heap.IndexedItem
import app.random.IntSource
import app.random.StoredRandom
import app.range.IntProgressionIterator
import app.range.IntRange
import app.result.Result
import app.store.DataStore
import app.store.EmptyWrapper
import app.store.StoreOnErrorHandler
import attribution.AttributionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class UtilitiesTest {

    /**
     * Orders by key alone, so two items with key 3 compare equal yet stay distinct objects that
     * the heap must both return.
     */
    class Item(val key: Int, val name: String = "") : IndexedItem, Comparable<Item> {
        override var owner: IndexedHeap<*>? = null
        override var index = IndexedItem.NO_INDEX
        override fun compareTo(other: Item) = key.compareTo(other.key)
    }

    /**
     * Null slots are skipped because the backing array is longer than the number of stored items.
     */
    private fun IndexedHeap<Item>.assertIndexesMatchSlots() =
        items!!.forEachIndexed { slot, item -> if (item != null) assertEquals(slot, item.index) }

    @Test
    fun heapPollsInOrderThroughGrowthAndClearsPolledItems() {
        val heap = IndexedHeap<Item>()
        val items = listOf(5, 3, 9, 1, 3, 7).map { Item(it) }
        items.forEach(heap::add)
        assertEquals(8, heap.items!!.size)
        heap.assertIndexesMatchSlots()
        assertTrue(items.all { it.owner === heap })

        // generateSequence stops at the first null from poll, so this drains the heap; both items
        // with key 3 come out.
        val polled = generateSequence { heap.poll() }.toList()
        assertEquals(listOf(1, 3, 3, 5, 7, 9), polled.map { it.key })
        assertTrue(polled.all { it.owner == null && it.index == IndexedItem.NO_INDEX })
        assertTrue(heap.isEmpty())
        assertEquals(null, heap.poll())
    }

    @Test
    fun heapRemoveAtFromTheMiddleKeepsOrderAndIndexes() {
        val heap = IndexedHeap<Item>()
        // No key here is below its parent on insertion, so no swaps happen and the slots hold
        // 1,10,2,11,12,3,4; items[4] is key 12 in slot 4, a child of 10 in slot 1.
        val items = listOf(1, 10, 2, 11, 12, 3, 4).map { Item(it) }
        items.forEach(heap::add)
        // the last item (4) moves into the freed slot under 10 and must rise above it
        val removed = heap.removeAt(items[4].index)
        assertSame(items[4], removed)
        assertEquals(null, removed.owner)
        heap.assertIndexesMatchSlots()
        // items[3] is key 11 in slot 3; the last key, 3, fills that slot and rises past 4, leaving
        // 1,3,2,4,10.
        heap.removeAt(items[3].index)
        heap.assertIndexesMatchSlots()
        assertEquals(listOf(1, 2, 3, 4, 10), generateSequence { heap.poll() }.map { it.key }.toList())
    }

    @Test
    fun rangeIteratesAndComparesLikeAClosedRange() {
        assertEquals(listOf(1, 2, 3, 4, 5), IntRange(1, 5).toList())
        assertTrue(3 in IntRange(1, 5))
        assertFalse(6 in IntRange(1, 5))
        assertEquals("1..5", IntRange(1, 5).toString())
        assertEquals(IntRange(1, 5), IntRange(1, 5))
        // Empty ranges are equal whatever their bounds and hash to -1, matching
        // kotlin.ranges.IntRange.
        assertEquals(IntRange(1, 0), IntRange(5, 2))
        assertEquals(-1, IntRange(5, 2).hashCode())
        assertTrue(IntRange.EMPTY.isEmpty())
        assertEquals(emptyList<Int>(), IntRange.EMPTY.toList())

        val iterator = IntProgressionIterator(1, 5, 2)
        // With step 2, last 5 is hit exactly after 1 and 3, so the iterator stops there instead of
        // overshooting.
        assertEquals(listOf(1, 3, 5), List(3) { iterator.nextInt() })
        assertFalse(iterator.hasNext())
        assertTrue(runCatching { iterator.nextInt() }.exceptionOrNull() is NoSuchElementException)
    }

    @Test
    fun storedRandomGivesOneRandomPerThread() {
        IntSource.ZERO.nextInt()
        val random = StoredRandom()
        assertSame(random.random(), random.random())
        var other: java.util.Random? = null
        // join makes the thread's write to other visible here before the comparison.
        Thread { other = random.random() }.apply { start() }.join()
        assertNotSame(random.random(), other)
    }

    @Test
    fun resultGetGivesTheValueOrThrowsTheError() {
        assertEquals(4, Result.Success(4).get())
        val error = IllegalStateException("no")
        assertSame(error, runCatching { Result.Failure(error).get() }.exceptionOrNull())
    }

    @Test
    fun attributionTypeParsesIgnoringCase() {
        // Parsing ignores case; both null and an unknown name such as organic fall back to
        // UNATTRIBUTED.
        assertEquals(AttributionType.DIRECT, AttributionType.Parser.parse("direct"))
        assertEquals(AttributionType.UNATTRIBUTED, AttributionType.Parser.parse(null))
        assertEquals(AttributionType.UNATTRIBUTED, AttributionType.Parser.parse("organic"))
        // In the declaration order of values(), the first two constants are attributed and only
        // the first is direct.
        assertEquals(listOf(true, true, false, false), AttributionType.values().map { it.isAttributed })
        assertEquals(listOf(true, false, false, false), AttributionType.values().map { it.isDirect })
    }

    @Test
    fun storeErrorHandlerResetsItsStore() {
        val stored = mutableListOf<Any?>("old")
        val store = object : DataStore {
            override suspend fun load() = stored.last()
            override fun store(value: Any?) {
                stored += value
            }
        }
        // Calling the handler with an error writes null to its store exactly once.
        StoreOnErrorHandler(store)(IllegalStateException())
        assertEquals(listOf("old", null), stored)
        assertEquals("Empty[5]", EmptyWrapper(5).toString())
    }
}
