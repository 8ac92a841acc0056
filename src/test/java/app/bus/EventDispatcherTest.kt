/*
 * Robolectric checks of the presenters' event bus. Probe subscribes to String events and records
 * each delivery's thread, so every ThreadMode is tested by which thread an event arrives on and by
 * whether it arrives before dispatch returns.
 */
package app.bus

import android.app.Activity
import android.os.Looper
import app.di.BusProvider
import app.mvp.Presenter
import mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class EventDispatcherTest {

    class Probe(view: BasePresenter) : Presenter<BasePresenter, BusProvider>(view, BusProvider()) {
        val threads = mutableListOf<Thread>()

        @Subscribe
        fun onEvent(event: String) {
            // Synchronized because ASYNC deliveries append from a background thread while the test
            // reads the size.
            synchronized(threads) { threads += Thread.currentThread() }
        }
    }

    private val view = BasePresenter(Robolectric.buildActivity(Activity::class.java).get())
    private val probe = Probe(view)
    private val bus = probe.bus
    private val main = Thread.currentThread()

    @Test
    fun eachThreadModeDeliversOnItsThread() {
        bus.register(probe)
        try {
            bus.dispatch("main", ThreadMode.MAIN)
            bus.dispatch("posting", ThreadMode.POSTING)
            // MAIN from the main thread and POSTING both deliver inline, before dispatch returns.
            assertEquals(listOf(main, main), probe.threads)

            val other = Thread { bus.dispatch("from other", ThreadMode.MAIN) }
            other.start()
            other.join()
            // MAIN from another thread only queues on the main looper, so nothing arrives until
            // the looper is idled.
            assertEquals(2, probe.threads.size)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(main, probe.threads[2])

            bus.dispatch("async", ThreadMode.ASYNC)
            val end = System.currentTimeMillis() + 5000
            // ASYNC runs off the main looper, so the test polls for up to 5 s instead of idling.
            while (synchronized(probe.threads) { probe.threads.size } < 4 && System.currentTimeMillis() < end) Thread.sleep(10)
            assertNotEquals(main, probe.threads[3])
        } finally {
            // Unregistering in finally keeps the probe off the shared bus for other tests even
            // when an assertion fails.
            bus.unregister(probe)
        }
    }

    @Test
    fun registerOnlyWhenNeededAndErrorsAreLogged() {
        bus.register(probe)
        // Repeated register and unregister calls must be no-ops that log nothing under the Bus
        // tag.
        bus.register(probe)
        bus.unregister(probe)
        bus.unregister(probe)
        assertEquals(emptyList<Any>(), ShadowLog.getLogsForTag("Bus"))

        // A bare Presenter has no @Subscribe method, so registering it logs exactly one message
        // naming @Subscribe.
        bus.register(Presenter(view, BusProvider()))
        assertTrue(ShadowLog.getLogsForTag("Bus").single().msg.contains("@Subscribe"))
    }
}
