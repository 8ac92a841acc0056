/*
 * Supplies whatever Random this instance's own RandomStorage returns, asked again on each call.
 */
package app.random

import java.util.Random

class StoredRandom : RandomBase() {

    private val storage = RandomStorage()

    override fun random(): Random = storage.get()

}
