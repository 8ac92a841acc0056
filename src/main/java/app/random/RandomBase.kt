/*
 * Makes an IntSource out of whatever Random a subclass returns from random().
 */
package app.random

import java.util.Random

abstract class RandomBase : IntSource() {
    abstract fun random(): Random

    override fun nextInt() = random().nextInt()
}
