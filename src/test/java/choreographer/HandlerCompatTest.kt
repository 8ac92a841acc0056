/*
 * Checks HandlerCompat.dispatcher against Robolectric's paused main looper, whose clock moves only
 * when the test advances it: a delay must resume on the main thread only after its time, and
 * cancelling must drop its queued callback.
 */
package choreographer

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HandlerCompatTest {
    private val looper = shadowOf(Looper.getMainLooper())
    private val scope = CoroutineScope(HandlerCompat.dispatcher!!)

    @Test
    fun delayResumesOnTheMainLooperAndCancelRemovesIt() {
        var resumedOn: Thread? = null
        scope.launch {
            delay(500)
            resumedOn = Thread.currentThread()
        }
        // idle runs only tasks due now, so the coroutine starts and suspends in delay without
        // resuming.
        looper.idle()
        assertEquals(null, resumedOn)
        // Advancing 500 ms runs the delayed post on the test thread, which is the main looper's
        // thread.
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(Thread.currentThread(), resumedOn)

        val job = scope.launch { delay(500) }
        looper.idle()
        assertNotEquals(Duration.ZERO, looper.nextScheduledTaskTime)
        job.cancel()
        looper.idle()
        // Duration.ZERO here means no task is left queued, so cancellation removed the delay
        // callback.
        assertEquals(Duration.ZERO, looper.nextScheduledTaskTime)
        assertTrue(job.isCancelled)
        assertFalse(job.isActive)
    }
}
