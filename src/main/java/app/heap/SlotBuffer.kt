package app.heap

import b5.m1_2
import l4.f_2

/**
 * values and handlers are parallel arrays of the same length, and count starts at zero.
 */
class SlotBuffer(val elementType: f_2, size: Int) {
    var count = 0
    val values = arrayOfNulls<Any?>(size)

    @Suppress("UNCHECKED_CAST")
    val handlers = arrayOfNulls<m1_2<Any>?>(size) as Array<m1_2<Any>?>
}
