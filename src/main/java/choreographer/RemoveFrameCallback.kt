/*
 * Cancellation handler that removes the pending PostFrameRunnable from the owner's handler, so a
 * cancelled wait is not resumed later.
 */
package choreographer

internal class RemoveFrameCallback(
    private val owner: HandlerDispatcherImpl,
    private val callback: PostFrameRunnable,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        owner.handler.removeCallbacks(callback)
    }
}
