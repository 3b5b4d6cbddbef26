/*
 * Describes a date sequence from first to last with a non-zero step, which DateProgressionIterator
 * walks.
 */
package com.ixmero.android.application

import java.util.Date

open class DateProgression (start: Date,
	endInclusive: Date,
	val step: Int) : Iterable<Date> {

	init {
		if (step == 0) throw IllegalArgumentException("Step must be non-zero")
	}

	val first: Date = start

	val last: Date = endInclusive

	operator override fun iterator(): DateProgressionIterator = DateProgressionIterator(first, last, step)

	override fun equals(other: Any?): Boolean = other is DateProgression && (isEmpty() && other.isEmpty() ||
		first == other.first && last == other.last && step == other.step)

	/**
	 * A positive step is empty when first is after last, and a negative step when first is before
	 * last. equals treats all empty progressions as equal.
	 */
	open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

	companion object {
		fun fromClosedRange(rangeStart: Date, rangeEnd: Date, step: Int): DateProgression = DateProgression(rangeStart, rangeEnd, step)
	}
}
