/*
 * On any failure, clears the given DataStore by storing null and discards the cause.
 */
package app.store

class StoreOnErrorHandler(
  private val store: DataStore
) : (Throwable) -> Unit {
  override fun invoke(cause: Throwable) {
    store.store(value = null)
  }
}
