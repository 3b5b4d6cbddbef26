/*
 * Static helpers that spread a task's amount across weekdays using arrays of seven entries indexed
 * by weekday. weekAsArray holds the minutes for each weekday, and countDayOfWeekArray holds how
 * often each weekday falls in a period. getTotalOrRangeExpectAmounts chains the helpers: it counts
 * the minutes left in the period and turns the total into an amount per minute. It then multiplies
 * that by each weekday's minutes and adds one per active day when the truncated plan falls short
 * by more than one.
 */
package com.ixmero.application.model.task.dlo;

import com.ixnovik.framework.util.DateCounter;
import com.ixmero.application.util.DateUtil;

import java.util.Arrays;

public class TaskDLO {
    public TaskDLO() {
    }

    /**
     * Gives every weekday with a positive entry the same amount, not scaled by its minutes; other
     * days stay 0.
     */
    public static int[] getDailyExpectAmounts(int amountPerMinute, int[] weekAsArray) {
        int[] amounts = new int[7];

        for (int ii = 0; ii < weekAsArray.length; ii++) {
            if (weekAsArray[ii] > 0) {
                amounts[ii] = amountPerMinute;
            }
        }

        return amounts;
    }

    /**
     * Fills the output array with each weekday's minutes times the rate, truncated toward zero, so
     * 30 minutes at 0.7 gives 21. Returns how many weekdays have 0 minutes.
     */
    public static int getExpectAmount(int[] weekAsArray, double amountPerMinute, int[] countDayOfWeekArray) {
        int numberOfOffDay = 0;

        for (int ii = 0; ii < 7; ii++) {
            countDayOfWeekArray[ii] = (int) (weekAsArray[ii] * amountPerMinute);
            if (weekAsArray[ii] == 0) {
                numberOfOffDay++;
            }
        }

        return numberOfOffDay;
    }

    public static int getLeftAmount(int target, int done) {
        return Math.max(target - done, 0);
    }

    /**
     * Returns 0 when the period ended before today, and starts counting at today when the period
     * has already begun. Whole weeks are added in bulk, then the leftover dates are visited one by
     * one. The count array is cleared first, so values passed in are overwritten.
     */
    public static int getLeftTimeInMinute(int startDate, int endDate, int todayDate, final int[] weekAsArray, final int[] countDayOfWeekArray) {

        Arrays.fill(countDayOfWeekArray, 0);

        if(startDate <= todayDate) {
            if (endDate < todayDate) {
                return 0;
            } else {
                startDate = todayDate;
            }
        }

        int numberOfPeriodDay = DateUtil.getDiffDayCount(startDate, endDate) + 1;
        int timePerWeek = getSumInArray(weekAsArray);
        // One-element array so the anonymous iterator can add to it.
        final int[] timeInMinute = {0};

        if (7 <= numberOfPeriodDay) {
            int weekCount = numberOfPeriodDay / 7;
            timeInMinute[0] += timePerWeek * weekCount;

            for (int ii = 0; ii < weekAsArray.length; ii++) {
                if (weekAsArray[ii] > 0) {
                    countDayOfWeekArray[ii] = weekCount;
                }
            }

            // 7일씩 기간을 줄입니다.
            startDate = DateUtil.getIntDateFrom(startDate, (weekCount * 7));
        }

        // 남은 날짜를 하루씩 처리하여 시간을 합산합니다.
        final int startDayOfWeekIndex = DateUtil.judgeDayOfWeek(startDate) - 1;

        DateCounter.iterate(startDate, endDate, new DateCounter.Iterator() {
            @Override
            public void dateAt(int at, int date) {
                // Maps each visited date to its weekday slot by offsetting the start date's
                // 0-based weekday index by at, wrapping modulo 7.
                int index = (startDayOfWeekIndex + at % 7) % 7;
                int dayAmount = weekAsArray[index];

                if (dayAmount > 0) {
                    timeInMinute[0] += dayAmount;
                    countDayOfWeekArray[index]++;
                }
            }
        });

        return timeInMinute[0];
    }

    public static int getRemainderAmount(int leftAmount, int[] expectAmounts, int[] countDayOfWeekArray) {
        int usedAmount = 0;

        for(int ii = 0; ii < 7; ii++) {
            usedAmount += (expectAmounts[ii] * countDayOfWeekArray[ii]);
        }

        return Math.max(leftAmount - usedAmount, 0);
    }

    private static int getSumInArray(int[] array) {
        int sum = 0;

        for (int integer : array) {
            sum += integer;
        }

        return sum;
    }

    public static int[] getTotalOrRangeExpectAmounts(int totalAmount, int startDate, int endDate, int[] weekAsArray) {
        int[] amounts = new int[7];

        int todayDate = DateUtil.getIntTodayDate();
        startDate = (startDate < todayDate) ? todayDate : startDate;

        int leftAmount = TaskDLO.getLeftAmount(totalAmount, 0);
        int[] countDayOfWeekArray = new int[7];
        int weekCount = (DateUtil.getDiffDayCount(startDate, endDate) + 1) / 7;
        for (int ii = 0; ii < weekAsArray.length; ii++) {
            if (weekAsArray[ii] > 0) {
                countDayOfWeekArray[ii] = weekCount;
            }
        }
        // startDate is also passed as today. If the period ended before today, the clamped start
        // lies past endDate and the call returns 0, so the rate and all amounts become 0.
        int leftMinutes = TaskDLO.getLeftTimeInMinute(startDate, endDate, startDate, weekAsArray, countDayOfWeekArray);
        double amountPerMinute = TaskDLO.getAmountPerMinute(leftAmount, leftMinutes);
        getExpectAmount(weekAsArray, amountPerMinute, amounts);

        // 나머지가 1보다 큰경우 1씩 더해줍니다.
        int amountRemainder = TaskDLO.getRemainderAmount(leftAmount, amounts, countDayOfWeekArray);

        // Example: a total of 100 over 180 minutes gives about 0.555 per minute, so a 30-minute
        // day gets 16. Six such days use 96, leaving 4, so each active day becomes 17. A remainder
        // of exactly 1 adds nothing.
        if(1 < amountRemainder) {
            for(int ii = 0; ii < weekAsArray.length; ii++) {
                amounts[ii] = (weekAsArray[ii] > 0) ? amounts[ii] + 1 : amounts[ii];
            }
        }

        return amounts;
    }

    public static double getAmountPerMinute(int amount, int minute) {
        double amountPerMin = 0.0d;

        // Zero minutes yield 0.0 instead of the Infinity or NaN that double division would give.
        if(minute != 0) {
            amountPerMin = (double) amount / minute;
        }


        return amountPerMin;
    }
}
