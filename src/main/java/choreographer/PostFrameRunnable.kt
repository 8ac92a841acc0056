package choreographer

import kotlinx.coroutines.CancellableContinuation

internal class PostFrameRunnable(
    continuation: CancellableContinuation<Unit>,
    private val dispatcher: HandlerDispatcherImpl,
) : Runnable {
    private val continuation: CancellableContinuation<Unit> = continuation

    /**
     * Posted to the dispatcher's handler; RemoveFrameCallback takes this same instance back off
     * it.
     */
    override fun run() {
        with(continuation) { dispatcher.resumeUndispatched(Unit) }
    }
}
