/*
 * Supplies ThreadLocalRandom.current(), so each calling thread draws from its own generator.
 */
package app.random.local

import app.random.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomBase() {

    override fun random(): Random = ThreadLocalRandom.current()

}
