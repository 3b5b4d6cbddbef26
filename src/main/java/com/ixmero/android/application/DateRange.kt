/*
 * Closed date range built as a step-1 DateProgression, with start and end read from the
 * progression's first and last.
 */
package com.ixmero.android.application

import java.util.Date

class DateRange(start: Date, endInclusive: Date) : DateProgression(start, endInclusive, 1), ClosedRange<Date> {

    override val start: Date get() = first

    override val endInclusive: Date get() = last

    override fun contains(value: Date): Boolean = start <= value && value <= endInclusive

    /**
     * Empty when start is after end, and equals treats any two empty ranges as equal.
     */
    override fun isEmpty(): Boolean = start > endInclusive

    override fun equals(other: Any?): Boolean =
            other is DateRange && (isEmpty() && other.isEmpty() || start == other.start && endInclusive == other.endInclusive)

    override fun toString(): String = "$start..$endInclusive"

    companion object {
        /** An empty Int range. */
        val EMPTY = IntRange(1, 0)

    }
}
