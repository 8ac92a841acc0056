/*
 * fetchUserData launches one job that gathers attribution data, an advertising-id result and user
 * data, and saves the user data in Property. The job then either disables values or builds a
 * tracker base URL on the IO dispatcher and stores it. The job's result, Property.status, goes to
 * StatusPostHandler, and any exception goes to ErrorPostHandler; both post an event on the bus.
 */
package app.splash

import android.os.Build
import app.base.BusSubscriber
import model.UserData
import app.source.Fetcher
import com.zendara.gsp.app.net.ResultUtils
import com.zendara.gsp.app.pojo.Property
import com.onesignal.OneSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.net.URLEncoder

class SplashModel(
  userDataSource: ResultUtils
) : BusSubscriber(0) {
  class StatusEvent(
    val status: Boolean
  )

  class ErrorEvent(
    val message: String?
  )

  /**
   * Holds the job from the latest fetchUserData call; reading it before any call throws
   * UninitializedPropertyAccessException.
   */
  lateinit var job: Job

  /**
   * The constructor argument is exposed as Fetcher<UserData>, so ResultUtils must implement that
   * type for this to compile.
   */
  val userDataSource: Fetcher<UserData> = userDataSource

  fun fetchUserData(
    getAttributionData: suspend () -> Map<String, String>,
    getGaid: suspend () -> Result<String>
  ) {
    // Runs the block and posts its status or its error on the bus
    job = launch(
      block = {
        val attributionData = getAttributionData()
        val gaid = getGaid()
        val userData = userDataSource.fetch()
        Property.storeUserData(userData)
        Timber.d("fetchUserData gaid: $gaid, attrs: $attributionData, userData: $userData")
        if (!userData.status) {
          // With a false status disableValues resets status and baseUrl.
          Property.disableValues()
        } else {
          val baseUrl = formatUserBaseUrl(
            userData = userData,
            gaid = gaid,
            attributionData = attributionData
          )
          Timber.d("get base url: %s", baseUrl)
          Property.baseUrl = baseUrl
        }
        Property.status
      },
      onSuccess = StatusPostHandler(model = this),
      onError = ErrorPostHandler(model = this)
    )
  }

  private suspend fun formatUserBaseUrl(
    userData: UserData,
    gaid: Result<String>,
    attributionData: Map<String, String>
  ): String = withContext(Dispatchers.IO) {
    val urlParams = StringBuilder()
    val osVersion = Build.VERSION.RELEASE.toString()
    OneSignal.setExternalUserId(Property.deviceId, null, null)
    if (userData.status) {
      OneSignal.sendTag("type", "first_open")
    }
    // Missing keys become empty strings, and encoding happens before the pattern check, so the
    // split below sees encoded text: "abc_def ghi" becomes "abc_def+ghi".
    val campaignName = URLEncoder.encode(attributionData["campaign_name"] ?: "", "UTF-8")
    val adNetwork = URLEncoder.encode(attributionData["ad_network"] ?: "", "UTF-8")
    urlParams.append("&device_id=${Property.deviceId}")
    urlParams.append("&os_version=$osVersion")
    urlParams.append("&app_version=1.0")

    // A campaign name of underscore-separated parts carries the sub parameters
    if (Regex("^[a-zA-Z0-9]+_[a-zA-Z0-9]+").containsMatchIn(campaignName)) {
      val parts = campaignName.split("_")
      val params = StringBuilder()
      // The split gives at least two parts after a match; only the first six become parameters,
      // and any further parts are dropped.
      if (parts.getOrNull(0) != null) {
        params.append("&sub1=${parts[0]}")
      }
      if (parts.getOrNull(1) != null) {
        params.append("&utm_source=${parts[1]}")
      }
      if (parts.getOrNull(2) != null) {
        params.append("&utm_campaign=${parts[2]}")
      }
      if (parts.getOrNull(3) != null) {
        params.append("&utm_content=${parts[3]}")
      }
      if (parts.getOrNull(4) != null) {
        params.append("&sub5=${parts[4]}")
      }
      if (parts.getOrNull(5) != null) {
        params.append("&sub6=${parts[5]}")
      }
      urlParams.append(params.toString())
    }

    // The whole encoded name is still sent, even when it was also split into the sub parameters
    // above.
    if (campaignName.isNotEmpty()) {
      urlParams.append("&t_campaign_name=$campaignName")
    }

    if (adNetwork.isNotEmpty()) {
      urlParams.append("&source=$adNetwork")
    }

    // A failed gaid result adds nothing; on success the dashes are stripped, so "ab-12" is sent as
    // "ab12".
    gaid.onSuccess { advertisingId ->
      urlParams.append("&advertising_id=" + advertisingId.replace("-", ""))
    }

    "https://tracker.example/hJyzqWT8?bundle_id=com.zendara.gsp.app&country=${Property.countryCode}" +
      "&t_sdk_key=YOUR_SDK_KEY&onesignal_id=YOUR_ONESIGNAL_APP_ID" +
      urlParams
  }
}
