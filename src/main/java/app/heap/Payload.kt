package app.heap

/**
 * Any value an EmptyWrapper holds.
 */
typealias Payload = Any
