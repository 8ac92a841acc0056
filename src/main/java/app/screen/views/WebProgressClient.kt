/*
 * Mirrors page-load progress on the owning MainWebView's progress bar: any value under 100 shows
 * it, and 100 hides it.
 */
package app.screen.views

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

class WebProgressClient(private val owner: MainWebView) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (newProgress < 100) {
            owner.progressBar.visibility = View.VISIBLE
        } else {
            owner.progressBar.visibility = View.GONE
        }
    }
}
