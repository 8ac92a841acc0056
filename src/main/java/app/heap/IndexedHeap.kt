/*
 * Keeps items in heap order inside a growable array, and each item stores its owning heap and
 * current slot so it can be removed from the middle without searching. add appends an item and
 * sifts it up. removeAt fills the freed slot with the last item and moves that item up or down.
 * poll removes the root while holding the heap's lock. swap updates both items' index fields
 * whenever they trade places.
 */
package app.heap

// Array-backed binary min-heap; every item keeps track of its own slot index.
open class IndexedHeap<T> where T: IndexedItem, T: Comparable<in T> {
    /**
     * Stays null until the first add allocates it.
     */
    var items: Array<T?>? = null

    @Volatile
    private var _size = 0

    fun add (item: T) {
        item.owner = this

        var items = items

        if (items == null) {
            // The cast is needed because an array of the generic T cannot be created directly;
            // capacity starts at 4.
            items = arrayOfNulls<IndexedItem>(4) as Array<T?>
            this.items = items
        } else {
            if (_size >= items.size) {
                // Doubles capacity when full, for example 4 to 8 to 16; copyOf pads the new slots
                // with nulls.
                items = items.copyOf(_size * 2)
                this.items = items
            }
        }

        val k = _size ++
        items[k] = item
        item.index = k
        siftUp(k)
    }

    fun isEmpty(): Boolean {
        return _size == 0
    }

    fun removeAt(index: Int): T {
        var k = index
        val items = items!!
        // last is both the slot of the final item and the new size.
        val last = -- _size

        // Move the last item into the freed slot, then restore heap order.
        if (k < last) {
            swap(k, last)
            val parent = (k - 1) / 2
            // A replacement smaller than its parent can only move up. Otherwise it may only move
            // down, so at most one of the two branches is needed.
            if (k > 0 && items[k]!! < items[parent]!!) {
                swap(k, parent)
                siftUp(parent)
            } else {
                while (true) {
                    var child = k * 2 + 1
                    // Children at or beyond last are ignored because slot last still holds the
                    // item being removed.
                    if (child >= last)
                        break
                    val right = child + 1
                    if (right < last && items[right]!! < items[child]!!)
                        child = right
                    if (items[k]!! > items[child]!!) {
                        swap(k, child)
                        k = child
                    } else break
                }
            }
        }

        // After the swap, the removed item sits at last; when k equals last, it was already there.
        val removed = items[last]!!
        removed.owner = null
        removed.index = IndexedItem.NO_INDEX
        items[last] = null
        return removed
    }

    fun poll(): T? =
        synchronized(this) {
            if (_size > 0) removeAt(0) else null
        }

    fun siftUp(index: Int) {
        var k = index

        while (k > 0) {
            val items = items!!
            val parent = (k - 1) / 2

            val parentItem = items[parent]!!
            val item = items[k]!!

            if (parentItem > item)
                swap(k, parent)
            else break

            k = parent
        }
    }

    /**
     * Both index fields are rewritten so each item still knows its slot.
     */
    fun swap(i: Int, j: Int) {
        val items = items!!
        val a = items[i]!!
        val b = items[j]!!
        items[i] = b
        items[j] = a
        a.index = j
        b.index = i
    }
}
