package app.mvp

import app.bus.EventDispatcher
import app.di.BusProvider
import app.permission.RequestCallback
import app.view.BasePresenter
import app.view.BusHolder
import j5.b_2

open class Presenter<V: BasePresenter, M: BusProvider> constructor(
	view: V,
	model: M
) {

	var view: BusHolder = view
	var model: BusProvider = model

	// shared bus instance, created on first use
	val bus = EventDispatcher(b_2.q ?: synchronized(b_2::class.java) {
		b_2.q ?: b_2().also { b_2.q = it }
	}).also {
		view.bus = it
		model.bus = it
	}

	/**
	 * Keyed by request code; PresenterActivity removes an entry when its result arrives.
	 */
	internal val callbacks = HashMap<Int, RequestCallback>()

}
