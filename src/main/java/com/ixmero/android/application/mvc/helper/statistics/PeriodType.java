/*
 * Statistics period choices, week or month, with a lenient int lookup.
 */
package com.ixmero.android.application.mvc.helper.statistics;

public enum PeriodType {
    WEEK, MONTH;

    /**
     * An input of 1 gives MONTH; any other int, including 0 and negatives, gives WEEK.
     */
    public static PeriodType valueOf(int ordinal) {
        switch(ordinal) {
            case 1:
                return MONTH;
            default:
                return WEEK;
        }
    }
}
