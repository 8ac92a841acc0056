/*
 * Robolectric checks of the launch path. SplashActivity fetches user data from a local
 * UserDataServer and, by status, opens MainActivity or ListActivity, or shows a retry layout when
 * nothing answers; splashOpens ties each server to one splash run, and nextActivity waits for the
 * splash to start its successor.
 */
package com.zendara.gsp.app

import android.view.View
import org.robolectric.RuntimeEnvironment
import com.onesignal.OneSignal
import com.tenjin.android.TenjinSDK
import com.zendara.gsp.app.app.App
import com.zendara.gsp.app.pojo.Property
import com.zendara.gsp.app.screens.activities.ListActivity
import com.zendara.gsp.app.screens.activities.MainActivity
import com.zendara.gsp.app.screens.activities.SplashActivity
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Test
    fun launchMakesTheDeviceIdOnceAndStartsPush() {
        val app = RuntimeEnvironment.getApplication() as App
        // Clearing Property first means this onCreate has to create the device id.
        Property.clear()
        app.onCreate()
        val deviceId = Property.deviceId
        assertEquals(36, deviceId.length)
        // A second onCreate keeps the stored id instead of making a new one.
        app.onCreate()
        assertEquals(deviceId, Property.deviceId)
        assertEquals("ONESIGNAL_APP_ID", OneSignal.appId)
    }

    @Test
    fun statusTrueBuildsTheTrackerUrlAndOpensTheWebScreen() {
        // The campaign name ab_fb_spring_v2 splits at underscores into sub1=ab, utm_source=fb,
        // utm_campaign=spring and utm_content=v2, the parameters checked below.
        TenjinSDK.attribution = mapOf("campaign_name" to "ab_fb_spring_v2", "ad_network" to "fb")
        assertEquals(MainActivity::class.java.name, splashOpens("stubs/status-true.json"))
        val gaid = AdvertisingIdClient.getAdvertisingIdInfo(RuntimeEnvironment.getApplication()).id!!
        val url = Property.baseUrl
        assertTrue(Property.status)
        // The advertising id appears in the URL with its hyphens removed.
        listOf(
            "country=US", "&device_id=${Property.deviceId}", "&sub1=ab", "&utm_source=fb", "&utm_campaign=spring",
            "&utm_content=v2", "&t_campaign_name=ab_fb_spring_v2", "&source=fb", "&advertising_id=${gaid.replace("-", "")}",
        ).forEach { assertTrue("$it in $url", url.contains(it)) }
        assertEquals(listOf("type" to "first_open"), OneSignal.tags.toList())
    }

    @Test
    fun statusFalseDisablesValuesAndOpensTheLessonList() {
        TenjinSDK.attribution = mapOf("campaign_name" to "plain")
        // A stale baseUrl is set first, so the test shows that status false overwrites it.
        Property.baseUrl = "https://old.example"
        assertEquals(ListActivity::class.java.name, splashOpens("stubs/status-false.json"))
        assertFalse(Property.status)
        assertEquals("https://localhost", Property.baseUrl)
        assertEquals("RU", Property.countryCode)
    }

    @Test
    fun serverDownShowsRetryAndRetryFetchesAgain() {
        TenjinSDK.attribution = mapOf("campaign_name" to "plain")
        // No server runs yet, so the first fetch fails and the error layout appears.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val activity = splash.get()
        val errorLayout = activity.findViewById<View>(R.id.lrError)
        // The fetch runs off the main thread, so the looper is polled until the layout flips.
        runMainLooperUntil { errorLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        // Started only after the failure, so the retry is the request that reaches it.
        val server = serveUserData("stubs/status-false.json")
        try {
            activity.findViewById<View>(R.id.btnRetry).performClick()
            // Retry hides the error layout at once, before the new fetch completes.
            assertEquals(View.GONE, errorLayout.visibility)
            assertEquals(ListActivity::class.java.name, nextActivity(activity).component?.className)
        } finally {
            // pause takes the presenter off the bus before the server goes down.
            splash.pause()
            server.stop()
        }
    }

    /** Runs the splash against the user-data answer in path; gives the activity that it opens. */
    private fun splashOpens(path: String): String? {
        val server = serveUserData(path)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
            // also pauses after the class name is read, so the presenter leaves the bus on the
            // return path too.
            return nextActivity(splash.get()).component?.className.also { splash.pause() }
        } finally {
            server.stop()
        }
    }

    private fun nextActivity(activity: SplashActivity) = shadowOf(activity).run {
        // peek leaves the intent queued; nextStartedActivity below then consumes it.
        runMainLooperUntil { peekNextStartedActivity() != null }
        assertTrue(activity.isFinishing)
        nextStartedActivity
    }
}
