/*
 * Members the heap writes to track an item's owner and slot.
 */
package app.heap

interface IndexedItem {
    var owner: IndexedHeap<*>?
    var index: Int

    companion object {
        const val NO_INDEX = -1
    }
}
