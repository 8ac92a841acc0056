/*
 * Resumes the waiting coroutine with Unit when run, without a further dispatch through the given
 * dispatcher.
 */
package choreographer

import kotlinx.coroutines.CancellableContinuation

internal class PostFrameRunnable(
    private val continuation: CancellableContinuation<Unit>,
    private val dispatcher: HandlerDispatcherImpl,
) : Runnable {
    override fun run() {
        with(continuation) { dispatcher.resumeUndispatched(Unit) }
    }
}
