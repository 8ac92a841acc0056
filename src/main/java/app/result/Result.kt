/*
 * Holds either a value or an exception; get returns the value or throws the stored error, and
 * Nothing lets each case fit any Result.
 */
package app.result

sealed class Result <out V, out E : Exception> {

	data class Success<out V>(val value: V) : Result<V, Nothing>() {
		override fun toString() = "[Success: $value]"
	}

	data class Failure<out E : Exception>(val error: E) : Result<Nothing, E>() {
		override fun toString() = "[Failure: $error]"
	}

	fun get() = when (this) {
		is Success -> value
		is Failure -> throw error
	}

}
