/*
 * Iterates dates from first toward last, stepping by step in the Int form each Date converts to; a
 * positive step counts up, any other step counts down.
 */
package com.ixmero.android.application

import java.util.Date

class DateProgressionIterator(
        first: Date,
        last: Date,
        val step: Int
) : Iterator<Date> {

    private val finalElement: Date = last
    /**
     * Starts false when first is already past last in the step's direction, so step 1 with first
     * after last yields nothing.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = first

    override fun hasNext(): Boolean = hasNext

    override fun next(): Date {
        val value = next
        // Ending exactly on the final element stops iteration; otherwise the next value is the Int
        // form plus step, and a null conversion throws a bare Exception.
        if (value.toInt() == finalElement.toInt()) {
            hasNext = false
        } else {
            next = next.toInt()?.plus(step)?.toDate() ?: throw Exception()
            val following = next.toInt()
            val end = finalElement.toInt()
            // Stops once the next value overshoots last in Int form, so a step of 2 from 1 to 4
            // yields 1 and 3.
            if (following != null && end != null && (if (step > 0) following > end else following < end)) {
                hasNext = false
            }
        }
        return value
    }

}
