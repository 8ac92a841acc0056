/*
 * Presenter for the web screen; its only behaviour is reloading the WebView whenever a
 * refresh-click event arrives on the bus.
 */
package presenters

import app.mvp.Presenter
import app.screen.views.MainWebView
import app.splash.SplashResultEvent
import org.greenrobot.eventbus.Subscribe

class MainPresenter(
    view: MainWebView,
    model: SplashResultEvent
) : Presenter<MainWebView, SplashResultEvent>(view, model) {

    @Subscribe
    fun onRefreshClicked(event: MainWebView.RefreshClickListener) {
        view.webView.reload()
    }
}
