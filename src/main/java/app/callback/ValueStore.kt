/*
 * A read and write pair keyed by owner object and property, shaped like Kotlin's property delegate
 * accessors.
 */
package app.callback

import kotlin.reflect.KProperty

interface ValueStore<in T, V> {
    fun getValue(thisRef: T, property: KProperty<*>): V
    fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
