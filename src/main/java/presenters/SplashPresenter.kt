/*
 * Starts the user-data fetch as soon as it is built and again on retry, then turns the model's bus
 * events into navigation or the error layout.
 */
package presenters

import android.view.View
import app.mvp.Presenter
import app.screen.views.SplashView
import app.screen.views.getAttribution
import app.splash.SplashModel
import org.greenrobot.eventbus.Subscribe

class SplashPresenter(
    view: SplashView,
    model: SplashModel
) : Presenter<SplashView, SplashModel>(view, model) {
    init {
        fetchUserData()
    }

    fun fetchUserData() {
        // Attribution and advertising id are passed as lambdas, so the model decides when and
        // whether to query the view.
        model.fetchUserData({ view.getAttribution() }, { view.getAdvertisingID() })
    }

    @Subscribe
    fun onStatusEvent(event: SplashModel.StatusEvent) {
        view.navigateNext(event.status)
    }

    @Subscribe
    fun onErrorEvent(event: SplashModel.ErrorEvent) {
        view.progressBar.visibility = View.GONE
        view.errorLayout.visibility = View.VISIBLE
    }

    @Subscribe
    fun onRetryClicked(event: SplashView.RetryClickListener) {
        // Reverses onErrorEvent's visibility swap before fetching again.
        view.errorLayout.visibility = View.GONE
        view.progressBar.visibility = View.VISIBLE
        fetchUserData()
    }
}
