/*
 * Holds a context with parallel fixed-size arrays of values and thread-context elements, plus a
 * count.
 */
package app.heap

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class SlotBuffer(val elementType: CoroutineContext, size: Int) {
    var count = 0
    val values = arrayOfNulls<Any?>(size)

    val handlers = arrayOfNulls<ThreadContextElement<Any>?>(size)
}
