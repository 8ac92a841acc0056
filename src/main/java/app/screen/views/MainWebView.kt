/*
 * Sets up the main screen: it binds the refresh button and connects Tenjin, then either configures
 * the web view and loads Property.baseUrl or, when Property.status is false, replaces this screen
 * with the lesson list. A WebProgressClient hides the progress bar once loading completes.
 */
package app.screen.views

import android.content.Intent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.zendara.gsp.app.R
import com.zendara.gsp.app.pojo.Property
import com.zendara.gsp.app.screens.activities.ListActivity
import com.zendara.gsp.app.screens.activities.MainActivity
import com.tenjin.android.TenjinSDK
import mvp.BasePresenter
import mvp.BusHolder
import web.ExternalLinkWebViewClient

class MainWebView(activity: MainActivity) : BasePresenter(activity) {

    lateinit var progressBar: ProgressBar
    lateinit var refreshButton: FrameLayout
    lateinit var webView: WebView

    init {
        progressBar = activity.findViewById(R.id.progressBar)
        refreshButton = activity.findViewById(R.id.btnRefresh)
        webView = activity.findViewById(R.id.webview)

        BusHolder.bindClickEvent(this, refreshButton, RefreshClickListener())
        val instance = TenjinSDK.getInstance(activity, "YOUR_TENJIN_API_KEY")
        // Connecting happens before the branch, so it runs even when the screen switches straight
        // to ListActivity.
        instance.connect()
        if (Property.status) {
            webView.settings.apply {
                allowFileAccess = true
                allowContentAccess = true
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                databaseEnabled = true
                domStorageEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
            }

            // Third-party cookies are enabled for this WebView instance only, while
            // setAcceptCookie is the CookieManager's app-wide switch.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            CookieManager.getInstance().setAcceptCookie(true)
            webView.webChromeClient = WebProgressClient(this)
            webView.webViewClient = ExternalLinkWebViewClient(getHostActivity())
            // Shown before loading starts; WebProgressClient hides it once progress reaches 100.
            progressBar.visibility = View.VISIBLE
            webView.loadUrl(Property.baseUrl)
        } else {
            getHostActivity()?.run {
                startActivity(Intent(this, ListActivity::class.java))
                // Finishing removes this screen from the back stack, so Back from the list does
                // not return to it.
                finish()
            }
        }
    }

    class RefreshClickListener
}
