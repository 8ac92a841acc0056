package choreographer

import b5.g_2
import b5.h_2

internal class PostFrameRunnable(
    continuation: h_2,
    private val dispatcher: HandlerDispatcherImpl,
) : Runnable {
    private val continuation: g_2 = continuation

    /**
     * Posted to the dispatcher's handler; RemoveFrameCallback takes this same instance back off
     * it.
     */
    override fun run() {
        continuation.i(dispatcher, Unit)
    }
}
