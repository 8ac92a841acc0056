package app.bus

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.mvp.Presenter
import j5.b_2
import org.greenrobot.eventbus.ThreadMode

class EventDispatcher(private val bus: b_2) {

	fun dispatch(event: Any, threadMode: ThreadMode) {
		// MAIN runs inline on the main thread, otherwise posts there; other non-POSTING modes
		// start a new thread per event.
		when (threadMode) {
			ThreadMode.MAIN -> when (Looper.myLooper()) {
				Looper.getMainLooper() -> bus.d(event)
				else -> Handler(Looper.getMainLooper()).post { bus.d(event) }
			}
			ThreadMode.POSTING -> bus.d(event)
			else -> Thread { bus.d(event) }.start()
		}
	}

	fun register(presenter: Presenter<*, *>) {
		try {
			// The lookup runs under the bus lock; register errors are logged, never thrown.
			if (!synchronized(bus) { bus.b_4.containsKey(presenter) }) bus.h(presenter)
		} catch (e: Exception) {
			Log.e("Bus", e.message.orEmpty())
		}
	}

	fun unregister(presenter: Presenter<*, *>) {
		try {
			if (synchronized(bus) { bus.b_4.containsKey(presenter) }) bus.j(presenter)
		} catch (e: Exception) {
			Log.e("Bus", e.message.orEmpty())
		}
	}

}
