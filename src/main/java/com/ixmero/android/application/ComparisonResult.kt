/*
 * Maps comparisons onto three results valued 1, 0 and -1, where lhs greater than rhs counts as
 * ascending.
 */
package com.ixmero.android.application

enum class ComparisonResult(val value: Int) {
    OrderedAscending(1), OrderedSame(0), OrderedDescending(-1);

    companion object {
        fun compare(lhs: Int, rhs: Int): ComparisonResult {
            return when {
                lhs > rhs -> OrderedAscending
                lhs == rhs -> OrderedSame
                else -> OrderedDescending
            }
        }

        /**
         * Values other than 1, 0 and -1 map by sign, so -7 gives OrderedDescending.
         */
        fun valueOf(i: Int): ComparisonResult {
            return when(i) {
                1 -> OrderedAscending
                0 -> OrderedSame
                -1 -> OrderedDescending
                else -> when {
                    i < 0 -> OrderedDescending
                    i > 0 -> OrderedAscending
                    else -> OrderedSame
                }
            }
        }

        /**
         * NaN on either side fails both tests and gives OrderedDescending.
         */
        fun compare(lhs: Float, rhs: Float): ComparisonResult {
            return when {
                lhs > rhs -> OrderedAscending
                lhs == rhs -> OrderedSame
                else -> OrderedDescending
            }
        }
    }
}
