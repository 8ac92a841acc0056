/*
 * Posts events to a greenrobot EventBus on the thread a ThreadMode picks, and wraps presenter
 * registration so that bus errors are logged, not thrown.
 */
package app.bus

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.mvp.Presenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode

class EventDispatcher(private val bus: EventBus) {

	fun dispatch(event: Any, threadMode: ThreadMode) {
		when (threadMode) {
			// MAIN posts at once when the caller is already on the main looper, and otherwise
			// queues the post there through a Handler.
			ThreadMode.MAIN -> when (Looper.myLooper()) {
				Looper.getMainLooper() -> bus.post(event)
				else -> Handler(Looper.getMainLooper()).post { bus.post(event) }
			}
			// Every mode other than MAIN and POSTING starts a new thread for each event.
			ThreadMode.POSTING -> bus.post(event)
			else -> Thread { bus.post(event) }.start()
		}
	}

	fun register(presenter: Presenter<*, *>) {
		try {
			// isRegistered runs under the bus lock; register errors are logged, never thrown.
			if (!bus.isRegistered(presenter)) bus.register(presenter)
		} catch (e: Exception) {
			Log.e("Bus", e.message.orEmpty())
		}
	}

	fun unregister(presenter: Presenter<*, *>) {
		try {
			if (bus.isRegistered(presenter)) bus.unregister(presenter)
		} catch (e: Exception) {
			Log.e("Bus", e.message.orEmpty())
		}
	}

}
