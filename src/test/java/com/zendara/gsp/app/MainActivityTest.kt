/*
 * Robolectric checks of MainActivity, which reads the shared Property values when built: status
 * true loads baseUrl in a WebView with JavaScript and DOM storage, status false starts the lesson
 * list and finishes instead.
 */
package com.zendara.gsp.app

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.zendara.gsp.app.pojo.Property
import com.zendara.gsp.app.screens.activities.ListActivity
import com.zendara.gsp.app.screens.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun statusTrueLoadsTheBaseUrlWithProgressAndRefresh() {
        // Property is process-wide state, so each test sets status itself before the activity is
        // built.
        Property.status = true
        Property.baseUrl = "https://tracker.example/page?country=US"
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val webView = activity.findViewById<WebView>(R.id.webview)
        val progressBar = activity.findViewById<View>(R.id.progressBar)
        val shadow = shadowOf(webView)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.domStorageEnabled)
        assertEquals(Property.baseUrl, shadow.lastLoadedUrl)

        assertEquals(View.VISIBLE, progressBar.visibility)
        shadow.webChromeClient.onProgressChanged(webView, 99)
        assertEquals(View.VISIBLE, progressBar.visibility)
        shadow.webChromeClient.onProgressChanged(webView, 100)
        assertEquals(View.GONE, progressBar.visibility)

        activity.findViewById<View>(R.id.btnRefresh).performClick()
        // One click gives exactly one reload, so the refresh event is delivered once.
        assertEquals(1, shadow.reloadInvocations)
        controller.pause()
    }

    @Test
    fun aNonWebLinkOpensOutsideTheApp() {
        Property.status = true
        // Paused right after setup, so the presenter is off the bus before the client is driven by
        // hand.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().pause().get()
        val webView = activity.findViewById<WebView>(R.id.webview)
        val client = shadowOf(webView).webViewClient

        // The https link stays in the WebView and starts nothing, while tel:123 goes to another
        // app through ACTION_VIEW.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://tracker.example/next"))
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:123"))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("tel:123"), intent.data)
    }

    @Test
    fun statusFalseOpensTheLessonList() {
        Property.status = false
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().pause().get()
        // Setup alone is enough: the activity starts ListActivity and finishes itself while being
        // created.
        assertEquals(ListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
