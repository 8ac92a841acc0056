/*
 * A fun interface, so a Kotlin lambda converts directly into a RequestCallback.
 */
package app.permission

fun interface RequestCallback {
    fun call()
}
