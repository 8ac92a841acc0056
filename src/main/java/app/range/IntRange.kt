/*
 * A closed integer range with step 1; every empty range equals every other one and hashes to -1,
 * which keeps equals and hashCode consistent.
 */
package app.range

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1),
    ClosedRange<Int> {

    override val endInclusive: Int get() = last

    override val start: Int get() = first

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * For example (1,3) hashes to 31*1+3=34, while EMPTY (1,0) is empty because 1>0.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * first + last

    override fun toString(): String = "$first..$last"

    companion object {

        val EMPTY: IntRange = IntRange(1, 0)

    }

}
