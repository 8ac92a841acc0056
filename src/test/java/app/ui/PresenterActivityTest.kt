/*
 * Robolectric checks of PresenterActivity: the presenter sits on the default EventBus from setup
 * until pause, a callback stored in presenter.callbacks fires at most once per request code, and
 * an activity built without a presenter offers no menu and ignores Back.
 */
package app.ui

import androidx.appcompat.view.menu.MenuBuilder
import app.mvp.Presenter
import app.permission.RequestCallback
import com.zendara.gsp.app.screens.activities.ListActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PresenterActivityTest {

    class BareActivity : PresenterActivity<Presenter<*, *>>(0)

    @Test
    fun presenterIsOnTheBusWhileResumedAndPermissionCallbacksRunOnce() {
        val controller = Robolectric.buildActivity(ListActivity::class.java).setup()
        val presenter = controller.get().presenter!!
        assertTrue(EventBus.getDefault().isRegistered(presenter))

        var calls = 0
        presenter.callbacks[7] = RequestCallback { calls++ }
        /**
         * Two results with the same code still leave calls at 1, so a stored callback is consumed
         * by its first result.
         */
        repeat(2) { controller.get().onRequestPermissionsResult(7, arrayOf("p"), intArrayOf(0)) }
        assertEquals(1, calls)

        controller.pause()
        assertFalse(EventBus.getDefault().isRegistered(presenter))
    }

    @Test
    fun withoutPresenterNoMenuAndBackIsSwallowed() {
        val activity = Robolectric.buildActivity(BareActivity::class.java).setup().get()
        assertFalse(activity.onCreateOptionsMenu(MenuBuilder(activity)))
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
    }
}
