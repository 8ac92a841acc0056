/*
 * Asks the splash screen's Tenjin instance for attribution, then polls the map the callback fills;
 * 0..10 gives eleven one-second waits, so it returns the first non-empty map, or an empty one
 * after about eleven seconds.
 */
package app.screen.views

import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun SplashView.getAttribution(): Map<String, String> {
    var attribution: Map<String, String> = emptyMap()
    tenjinSdk.getAttributionInfo { attribution = it }
    // Polls until the attribution callback has delivered a non-empty result
    (0..10).forEach { _ ->
        Timber.i("waiting attribution...")
        // Each check comes after the delay, so even an immediate callback is noticed only after
        // one second.
        delay(1000)
        if (attribution.isNotEmpty()) {
            Timber.i("attribution is ok! - %s", attribution)
            return attribution
        }
    }
    return attribution
}
