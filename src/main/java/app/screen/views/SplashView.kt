/*
 * Holds the splash screen's views and the Tenjin instance that getAttribution polls, fetches the
 * device's advertising ID off the main thread, and routes on to MainActivity or ListActivity
 * before finishing itself.
 */
package app.screen.views

import android.content.Intent
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.zendara.gsp.app.R
import com.zendara.gsp.app.screens.activities.ListActivity
import com.zendara.gsp.app.screens.activities.MainActivity
import com.zendara.gsp.app.screens.activities.SplashActivity
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.tenjin.android.TenjinSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mvp.BasePresenter
import mvp.BusHolder
import timber.log.Timber

class SplashView(activity: SplashActivity) : BasePresenter(activity) {

    val tenjinSdk: TenjinSDK
    lateinit var progressBar: ProgressBar
    lateinit var errorLayout: LinearLayoutCompat

    init {
        progressBar = activity.findViewById(R.id.progressBar)
        errorLayout = activity.findViewById(R.id.lrError)
        val retryButton: AppCompatTextView = activity.findViewById(R.id.btnRetry)

        BusHolder.bindClickEvent(this, retryButton, RetryClickListener())

        tenjinSdk = TenjinSDK.getInstance(activity, "YOUR_TENJIN_API_KEY")
        tenjinSdk.connect()
    }

    /**
     * AdvertisingIdClient blocks and may not be called on the main thread, so the call runs on the
     * IO dispatcher.
     */
    suspend fun getAdvertisingID(): Result<String> = withContext(Dispatchers.IO) {
        // Any failure, including a null host activity under !!, becomes a failed Result instead of
        // throwing; a null id still counts as success.
        kotlin.runCatching {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(getHostActivity()!!)
            val id = info.id ?: ""
            Timber.i("success gaid: %s", id)
            id
        }
    }

    fun navigateNext(isFirst: Boolean) {
        val activity = getHostActivity()
        activity?.let {
            // true opens MainActivity and false opens ListActivity; if the host activity is gone,
            // nothing happens.
            if (isFirst) {
                it.startActivity(Intent(it, MainActivity::class.java))
            } else {
                it.startActivity(Intent(it, ListActivity::class.java))
            }
            it.finish()
        }
    }

    class RetryClickListener
}
