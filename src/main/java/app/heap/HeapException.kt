/*
 * Unchecked exception carrying a message and cause; only code in this module can construct it.
 */
package app.heap

class HeapException internal constructor(msg: String?, e: Throwable?):
    RuntimeException(msg, e)
