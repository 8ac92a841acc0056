/*
 * Contract for a value store whose load suspends and whose store accepts any value, including
 * null.
 */
package app.store

interface DataStore {
  suspend fun load(): Any?

  fun store(value: Any?)
}
