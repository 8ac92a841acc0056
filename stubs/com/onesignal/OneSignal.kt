// Stand-in for the OneSignal push service (behind Firebase and Play services): it keeps what it is given.
package com.onesignal

import android.content.Context

object OneSignal {
    var context: Context? = null
        private set
    var appId: String? = null
        private set
    var externalUserId: String? = null
        private set
    val tags = HashMap<String, String>()

    fun initWithContext(context: Context) {
        this.context = context
    }

    fun setAppId(appId: String) {
        this.appId = appId
    }

    fun setExternalUserId(externalId: String, authHash: String?, handler: Any?) {
        externalUserId = externalId
    }

    fun sendTag(key: String, value: String) {
        tags[key] = value
    }
}
