// Stand-in for Google Play services' advertising id client (needs Play services on the device): the
// device's advertising id is a random UUID made once.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.util.UUID

/**
 * Never throws or blocks, unlike Google's client when Play services are missing.
 */
object AdvertisingIdClient {

    class Info(val id: String?)

    private val info = Info(UUID.randomUUID().toString())

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info = info
}
