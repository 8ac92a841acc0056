/*
 * Both getters return null once the activity has been garbage-collected, and reading bus before
 * Presenter assigns it throws UninitializedPropertyAccessException.
 */
package mvp

import android.app.Activity
import android.content.Context
import app.bus.EventDispatcher
import java.lang.ref.WeakReference

/**
 * Base of the screen views. Holds its host activity weakly; Presenter sets the shared bus.
 */
open class BasePresenter(activity: Activity) {
    private val hostActivity = WeakReference(activity)

    lateinit var bus: EventDispatcher

    fun getHostActivity(): Activity? = hostActivity.get()

    fun getContext(): Context? = getHostActivity()
}
