package app.callback

import y4.h_2

/**
 * Reads and writes a value of type V for a property on thisRef.
 */
interface ValueStore<in T, V> {
    fun getValue(thisRef: T, property: h_2<*>): V
    fun setValue(thisRef: T, property: h_2<*>, value: V)
}
