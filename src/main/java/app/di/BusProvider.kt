package app.di

import app.bus.EventDispatcher
import j5.b_2

open class BusProvider {
    // shared bus instance, created on first use
    var bus = EventDispatcher(b_2.q ?: synchronized(b_2::class.java) {
        b_2.q ?: b_2().also { b_2.q = it }
    })
}
