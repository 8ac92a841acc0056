/*
 * Walks the app screen by screen. start() builds each activity from the intent the previous screen
 * started, beginning with the launcher intent, waits in settle(), prints texts() and saves
 * snapshot(), then may tap() once; views() flattens the view tree that the other helpers read. The
 * walk ends on the first screen that starts nothing, and the server stops however the walk ends.
 */
package com.zendara.gsp.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.tenjin.android.TenjinSDK
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as its host would (see README): the user-data stub serves -DuserData (a JSON file),
 * the Tenjin stand-in hands on -Dattribution (key=value,key=value), and the launcher activity and
 * every activity it leads to run until they settle; each screen's texts are printed and its PNG is
 * written under target/screens/. A screen that starts none gets a click on the view named in -Dtap, and
 * its texts are printed again when the click opens no screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class StartApp {

    @Test
    fun start() {
        // Entries without = are dropped and the key stops at the first =, so a=b=c maps a to b=c;
        // an unset property gives an empty map.
        TenjinSDK.attribution = System.getProperty("attribution", "").split(",").filter { "=" in it }
            .associate { it.substringBefore("=") to it.substringAfter("=") }
        val app = RuntimeEnvironment.getApplication()
        val server = serveUserData(System.getProperty("userData", "stubs/status-true.json"))
        // null when the package declares no launcher activity, in which case no screen runs.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        try {
            while (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                // The intent is passed in, so extras such as detail_screen reach the next
                // activity.
                val controller = Robolectric.buildActivity(type, intent).setup()
                val activity = controller.get()
                settle(activity)
                screen++
                println("== Screen $screen: ${type.simpleName}")
                texts(activity.window.decorView).forEach { println("  $it") }
                println("  PNG: ${snapshot(activity, "target/screens/$screen-${type.simpleName}.png")}")
                // nextStartedActivity consumes the intent, so each started screen is followed
                // once.
                intent = shadowOf(activity).nextStartedActivity
                if (intent == null && tap(activity)) {
                    settle(activity)
                    intent = shadowOf(activity).nextStartedActivity
                    // Reprinted so a tap that only changes the current screen shows in the output.
                    if (intent == null) texts(activity.window.decorView).forEach { println("  $it") }
                }
                // Pausing takes each screen's presenter off the shared bus before the next screen
                // is built.
                controller.pause()
            }
        } finally {
            server.stop()
        }
    }

    /** Runs the main looper until the screen starts another one, or shows no progress and stays unchanged for 2 s. */
    private fun settle(activity: Activity) {
        val root = activity.window.decorView
        var last = texts(root)
        var quietSince = System.currentTimeMillis()
        // Hard cap: after 30 s settle returns without failing, even if the screen is still busy.
        val end = quietSince + 30_000
        while (System.currentTimeMillis() < end && shadowOf(activity).peekNextStartedActivity() == null) {
            Thread.sleep(50)
            // Sleep lets background fetches finish; idleFor then runs their posted results with
            // the clock 50 ms ahead.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            val now = texts(root)
            // Any text change restarts the 2 s quiet window.
            if (now != last) quietSince = System.currentTimeMillis().also { last = now }
            // A shown progress bar keeps the wait going, except beside a WebView: Robolectric's
            // WebView never reports progress by itself, as MainActivityTest's manual
            // onProgressChanged calls show.
            val busy = views(root).any { it is ProgressBar && it.isShown } && views(root).none { it is WebView }
            if (!busy && System.currentTimeMillis() - quietSince > 2000) break
        }
    }

    /** Clicks the first shown view whose id is named in -Dtap; false when there is none. */
    private fun tap(activity: Activity): Boolean {
        val name = System.getProperty("tap") ?: return false
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        val view = views(activity.window.decorView).firstOrNull { it.id == id && it.isShown } ?: return false
        println("  tap: $name")
        // performClick returns true only when a click listener was set and called.
        return view.performClick()
    }

    /**
     * Pre-order walk, a group before its children, so texts come out in child order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }
            ?: emptyList())

    /**
     * isShown needs the view and every ancestor visible, so texts inside hidden layouts are left
     * out; these strings also serve as settle's change signal.
     */
    private fun texts(root: View) = views(root).filter { it.isShown }.mapNotNull {
        when (it) {
            is TextView -> it.text.toString().takeIf(String::isNotBlank)
            is WebView -> "WebView: ${shadowOf(it).lastLoadedUrl}"
            is ProgressBar -> "(progress)"
            else -> null
        }
    }

    private fun snapshot(activity: Activity, path: String): String {
        val root = activity.window.decorView
        // Uses the decor view's laid-out size, so it runs after settle; createBitmap rejects a
        // zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Real pixels come from the class-level NATIVE graphics mode.
        root.draw(Canvas(bitmap))
        val file = File(path).apply { parentFile.mkdirs() }
        // PNG is lossless, so the quality 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }
}
