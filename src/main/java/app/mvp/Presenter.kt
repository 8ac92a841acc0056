/*
 * Each Presenter builds its own EventDispatcher over the default EventBus when it is constructed
 * and gives it to view and model, so all three post through it; callbacks maps request codes to
 * pending RequestCallbacks.
 */
package app.mvp

import app.bus.EventDispatcher
import app.di.BusProvider
import app.permission.RequestCallback
import mvp.BasePresenter
import org.greenrobot.eventbus.EventBus

open class Presenter<V: BasePresenter, M: BusProvider> constructor(
	var view: V,
	var model: M
) {

	// shared bus instance, created on first use
	val bus = EventDispatcher(EventBus.getDefault()).also {
		view.bus = it
		model.bus = it
	}

	internal val callbacks = HashMap<Int, RequestCallback>()

}
