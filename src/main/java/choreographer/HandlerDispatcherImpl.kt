/*
 * Coroutine dispatcher over an Android Handler: dispatched blocks and delayed resumptions both go
 * onto the handler's queue, and a cancelled delay takes its posted callback back out.
 */
package choreographer

import android.os.Handler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainCoroutineDispatcher

internal class HandlerDispatcherImpl(val handler: Handler) : HandlerDispatcher() {

    /**
     * Reading immediate always throws, so this dispatcher offers no inline execution.
     */
    override val immediate: MainCoroutineDispatcher
        get() = throw UnsupportedOperationException("Immediate dispatch is not supported")

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val callback = PostFrameRunnable(continuation, this)
        handler.postDelayed(callback, timeMillis)
        continuation.invokeOnCancellation(RemoveFrameCallback(this, callback))
    }
}
