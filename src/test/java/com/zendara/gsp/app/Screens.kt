/*
 * Test helpers: one polls the main looper until a condition holds, the other starts a
 * UserDataServer serving a JSON file at the app's user-data URL.
 */
package com.zendara.gsp.app

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.robolectric.Shadows.shadowOf
import server.UserDataServer

/**
 * Runs the main looper, while background work goes on, until done() holds; fails after 30 s.
 */
fun runMainLooperUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Sleeping gives background threads time between idles, since idle runs only the main
        // looper's queue.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Serves the JSON file at path at the app's user-data endpoint. */
fun serveUserData(path: String) = UserDataServer(
    RuntimeEnvironment.getApplication().getString(R.string.user_data_url),
    File(path),
)
