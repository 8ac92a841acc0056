/*
 * An AppCompatActivity base that ties an optional presenter's bus registration to lifecycle phases
 * and gates menus and the back button on a presenter being set. Because attachPhase and
 * detachPhase are both 3, the presenter is registered in onResume and unregistered in onPause.
 * Since register checks isRegistered, repeated resumes never register it twice. Permission results
 * run and drop the matching callback stored on the presenter.
 */
package app.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.mvp.Presenter

open class PresenterActivity<P : Presenter<*, *>>(contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {

    /**
     * When null, no bus registration happens, the options menu is not shown, item handling returns
     * false and back presses are ignored.
     */
    var presenter: P? = null
    // 1 = onCreate, 2 = onStart, 3 = onResume
    private val attachPhase = 3
    // 1 = onDestroy, 2 = onStop, 3 = onPause
    private val detachPhase = 3

    /**
     * Only registers when attachPhase is 1, so with the value 3 this step does nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter?.apply { if (attachPhase == 1) bus.register(this) }
    }

    /**
     * The lifecycle overrides are final, so subclasses cannot move or skip the register and
     * unregister steps.
     */
    final override fun onStart() {
        super.onStart()
        presenter?.apply { if (attachPhase == 2) bus.register(this) }
    }

    final override fun onResume() {
        super.onResume()
        presenter?.apply { if (attachPhase == 3) bus.register(this) }
    }

    final override fun onPause() {
        super.onPause()
        presenter?.apply { if (detachPhase == 3) bus.unregister(this) }
    }

    final override fun onStop() {
        super.onStop()
        presenter?.apply { if (detachPhase == 2) bus.unregister(this) }
    }

    final override fun onDestroy() {
        super.onDestroy()
        presenter?.apply { if (detachPhase == 1) bus.unregister(this) }
    }

    /**
     * Inflates nothing and only reports whether the menu may be shown, which is only when a
     * presenter exists.
     */
    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return presenter != null
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return presenter != null && super.onOptionsItemSelected(item)
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * While presenter is null the back press is swallowed and the activity stays open.
     */
    final override fun onBackPressed() {
        if (presenter != null) {
            super.onBackPressed()
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // remove takes the callback out before calling it, so each stored callback runs at most
        // once, and a request code with no entry does nothing.
        presenter?.callbacks?.remove(requestCode)?.call()
    }

}
