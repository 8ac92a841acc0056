/*
 * Decides per URL whether the WebView loads a link itself or hands it to another app; with a null
 * activity a non-web link is neither loaded nor opened.
 */
package web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps http and https links in the WebView; a link of any other scheme opens outside the app.
 */
class ExternalLinkWebViewClient(private val activity: Activity?) : WebViewClient() {
    @Deprecated("Also reached from the WebResourceRequest overload")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        // tel:123, for example, has scheme tel, so it falls through to an ACTION_VIEW intent and
        // the method returns true.
        if (uri.scheme == "http" || uri.scheme == "https") return false
        activity?.startActivity(Intent(Intent.ACTION_VIEW, uri))
        return true
    }
}
