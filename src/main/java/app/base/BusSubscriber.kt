/*
 * Adds to BusProvider a helper that runs block on Dispatchers.IO inside a fresh scope on
 * HandlerCompat.dispatcher and returns that scope's Job; the id argument is ignored.
 */
package app.base

import app.di.BusProvider
import choreographer.HandlerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BusSubscriber(@Suppress("UNUSED_PARAMETER") id: Int) : BusProvider() {

    /**
     * Runs block off the main thread, then hands its result to onSuccess, or its exception to
     * onError, on the main thread.
     */
    fun <T> launch(block: suspend () -> T, onSuccess: (T) -> Unit, onError: (Exception) -> Unit): Job =
        CoroutineScope(HandlerCompat.dispatcher!!).launch {
            val result = try {
                // withContext returns to the handler dispatcher whether block ends or throws,
                // which is why both callbacks run there.
                withContext(Dispatchers.IO) { block() }
            } catch (e: Exception) {
                onError(e)
                return@launch
            }
            onSuccess(result)
        }
}
