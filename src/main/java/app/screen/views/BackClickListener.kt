/*
 * Click listener that finishes its activity, so a tap closes the current screen.
 */
package app.screen.views

import android.app.Activity
import android.view.View

class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
