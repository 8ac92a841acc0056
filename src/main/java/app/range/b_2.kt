package app.range

/**
 * Progression from first (l) to last (m) by step; last must be reachable from first by step.
 */
open class b_2(first: Int, last: Int, val step: Int) : Iterable<Int> {
    val l = first
    val m = last

    override fun iterator(): IntIterator = IntProgressionIterator(l, m, step)
}
