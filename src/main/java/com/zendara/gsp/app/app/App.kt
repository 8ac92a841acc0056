package com.zendara.gsp.app.app

import android.app.Application

import b5.n0_2

import com.zendara.gsp.app.pojo.Property
import com.onesignal.n3_2

import java.util.UUID

class App : Application() {

    override fun onCreate() {
        super.onCreate()

        n0_2.i = applicationContext.applicationContext

        // A new ID is generated only while the stored one is empty.
        if (Property.deviceId.isEmpty()) {
            Property.deviceId = UUID.randomUUID().toString()
        }

        n3_2.y(this)

        n3_2.P("ONESIGNAL_APP_ID")
    }
}
