package app.di

import app.bus.EventDispatcher
import org.greenrobot.eventbus.EventBus

open class BusProvider {
    // shared bus instance, created on first use
    var bus = EventDispatcher(EventBus.getDefault())
}
