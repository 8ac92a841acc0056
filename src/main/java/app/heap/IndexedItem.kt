package app.heap

import b5.l0_2

interface IndexedItem {
    var owner: l0_2.c_2?
    var index: Int

    companion object {
        /**
         * removeAt sets this on an item when it leaves the heap.
         */
        const val NO_INDEX = -1
    }
}
