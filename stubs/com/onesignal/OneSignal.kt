// Stand-in for the OneSignal push service (behind Firebase and Play services): it keeps the app id and
// the tags that it is given.
package com.onesignal

import android.content.Context

/**
 * Init and external-id calls do nothing; tags never leave memory.
 */
object OneSignal {
    var appId: String? = null
        private set
    val tags = HashMap<String, String>()

    fun initWithContext(context: Context) {
    }

    fun setAppId(appId: String) {
        this.appId = appId
    }

    fun setExternalUserId(externalId: String, authHash: String?, handler: Any?) {
    }

    fun sendTag(key: String, value: String) {
        tags[key] = value
    }
}
