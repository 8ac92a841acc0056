/*
 * DefaultIntSource ignores its constructor argument, so ZERO, like every DefaultIntSource, returns
 * INSTANCE's thread-local random ints.
 */
package app.random

import java.io.Serializable
import app.random.local.ThreadLocalRandomSource

abstract class IntSource {
	companion object {
		val INSTANCE = ThreadLocalRandomSource()
		val ZERO = DefaultIntSource(0)
	}
	abstract fun nextInt(): Int
	class DefaultIntSource(@Suppress("UNUSED_PARAMETER") int: Int) : IntSource(), Serializable {
		override fun nextInt() = INSTANCE.nextInt()
	}
}
