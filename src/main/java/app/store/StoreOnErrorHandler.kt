package app.store

class StoreOnErrorHandler(
  private val store: DataStore
) : (Throwable) -> Unit {
  private val value: Any? = null

  /**
   * Any failure resets the holder to null; the cause is ignored.
   */
  override fun invoke(cause: Throwable) {
    store.store(value = value)
  }
}
