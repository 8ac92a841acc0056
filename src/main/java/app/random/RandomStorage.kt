/*
 * initialValue runs on a thread's first get, so each thread lazily receives its own Random that no
 * other thread shares.
 */
package app.random

import java.util.Random

/**
 * Keeps one Random for each thread.
 */
class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue() = Random()
}
