/*
 * Builds a Handler on the main looper and wraps it in HandlerDispatcherImpl once, when the object
 * is first used. createHandler prefers an asynchronous handler. On API 28 and up it calls
 * Handler.createAsync by reflection. Below that it tries the three-argument constructor with async
 * set to true. Any failure while building the dispatcher leaves dispatcher null instead of
 * throwing.
 */
package choreographer

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import androidx.annotation.VisibleForTesting

internal object HandlerCompat {
    @Volatile
    private var choreographer: Choreographer? = null

    // Null when the main-looper dispatcher cannot be created.
    val dispatcher: HandlerDispatcher? = runCatching {
        HandlerDispatcherImpl(createHandler(Looper.getMainLooper()))
    }.getOrNull()

    @VisibleForTesting
    @JvmStatic
    fun createHandler(looper: Looper) = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        else -> {
            try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java,
                    )
                    .newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                // Constructor absent. Fall back to the plain constructor.
                Handler(looper)
            }
        }
    }
}
