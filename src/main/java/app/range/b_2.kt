package app.range

/**
 * Progression from first (l) to last (m) by step; last must be reachable from first by step.
 */
open class b_2(val l: Int, val m: Int, private val step: Int) : Iterable<Int> {
    override fun iterator(): IntIterator = IntProgressionIterator(l, m, step)
}
