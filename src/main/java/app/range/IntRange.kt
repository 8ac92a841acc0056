package app.range

import app.range.b_2

class IntRange(start: Int, endInclusive: Int) : b_2(start, endInclusive, 1),
    ClosedRange<Int> {

    override val endInclusive: Int get() = m

    override val start: Int get() = l

    override fun isEmpty(): Boolean = l > m

    /**
     * All empty ranges are equal, e.g. 1..0 and 5..2, and share hashCode -1.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                l == other.l && m == other.m)

    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * l + m

    override fun toString(): String = "$l..$m"

    companion object {

        /**
         * Empty because start exceeds endInclusive.
         */
        val EMPTY: IntRange = IntRange(1, 0)

    }

}
