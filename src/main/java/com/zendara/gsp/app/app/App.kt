/*
 * Initialises Kotpref first, since Property is stored through it. Then it assigns a random UUID
 * device id only if none is stored, and sets up OneSignal.
 */
package com.zendara.gsp.app.app

import android.app.Application

import com.chibatching.kotpref.Kotpref

import com.zendara.gsp.app.pojo.Property
import com.onesignal.OneSignal

import java.util.UUID

class App : Application() {

    override fun onCreate() {
        super.onCreate()

        Kotpref.init(applicationContext)

        if (Property.deviceId.isEmpty()) {
            Property.deviceId = UUID.randomUUID().toString()
        }

        OneSignal.initWithContext(this)

        OneSignal.setAppId("ONESIGNAL_APP_ID")
    }
}
