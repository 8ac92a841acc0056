// Stand-in for the Tenjin ad attribution SDK (not served): it hands on the attribution that a test or
// the start command sets in `attribution`, empty until then.
package com.tenjin.android

import android.content.Context

/**
 * connect sends nothing; the callback runs at once on the caller's thread.
 */
class TenjinSDK private constructor() {

    fun interface AttributionCallback {
        fun onAttribution(data: Map<String, String>)
    }

    fun connect() {
    }

    fun getAttributionInfo(callback: AttributionCallback) {
        callback.onAttribution(attribution)
    }

    companion object {
        @Volatile
        var attribution: Map<String, String> = emptyMap()

        fun getInstance(context: Context, apiKey: String) = TenjinSDK()
    }
}
