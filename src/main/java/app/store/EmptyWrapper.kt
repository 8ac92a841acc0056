/*
 * Wraps a Payload, exposes it typed as Any, and prints it as Empty[...].
 */
package app.store

import app.heap.Payload

class EmptyWrapper(
  value: Payload
) {
  @JvmField
  val value: Any = value

  override fun toString(): String = "Empty[$value]"
}
