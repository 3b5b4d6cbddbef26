/*
 * Derives a Day's status and a fractional achievement rate from the type of the Task it belongs
 * to, reached through day.getTaskDate().getTask(). Both public methods first return a neutral
 * result for an invalid Day. They then send TIME to second-based helpers, DAILY, TOTAL_BY_TIME and
 * RANGE_BY_TIME to amount-based helpers, and CHECK or any other type to the Day's done flag. All
 * methods are static and keep no state.
 */
package com.ixmero.android.application.database.realm.entity.logic.day;

import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;

public class DayLogic {

    public static Day.State getState(Day day) {
        Day.State state;

        // The task chain is read only for a valid Day, so an invalid one gives OFF_DAY without
        // touching it.
        if(!day.isValid()) {
            state = Day.State.OFF_DAY;
        } else {
            Task.Type taskType = day.getTaskDate().getTask().getType();

            switch (taskType) {
                case TIME:
                    state = getDayStateOfTimeTask(day);
                    break;

                case DAILY:
                case TOTAL_BY_TIME:
                case RANGE_BY_TIME:
                    state = getDayStateByAmount(day);
                    break;

                case CHECK:
                default:
                    state = getDayStateOfCheckTask(day);
                    break;
            }
        }

        return state;
    }

    private static Day.State getDayStateOfTimeTask(Day day) {
        int expectSecond = day.getExpectSecond();
        int workedSecond = day.getDoneSecond();

        Day.State state;

        // Zero target with zero work means nothing was scheduled; a zero target with some work
        // reaches the later checks and gives OVER, e.g. expect 0, worked 30.
        if(expectSecond == 0 && workedSecond == 0) {
            state = Day.State.OFF_DAY;

        } else if(expectSecond == workedSecond) {
            // 목표치를 채웠을 때
            state = Day.State.DONE;

        } else if(expectSecond < workedSecond) {
            // 목표치를 초과했을 때
            state = Day.State.OVER;

        } else {
            // 아직 목표치를 채우지 않았을 때
            state = Day.State.IN_PROGRESS;
        }

        return state;
    }

    private static Day.State getDayStateByAmount(Day day) {
        int expectAmount = day.getExpectAmount();
        int completedAmount = day.getDoneAmount();

        Day.State state;

        // Same order as the time helper on amounts: expect 5 gives DONE at 5, OVER at 7 and
        // IN_PROGRESS at 3.
        if(expectAmount == 0 && completedAmount == 0) {
            state = Day.State.OFF_DAY;

        } else if(completedAmount < expectAmount) {
            // 아직 목표치를 채우지 않았을 때
            state = Day.State.IN_PROGRESS;

        } else if(completedAmount > expectAmount) {
            // 목표치를 초과했을 때
            state = Day.State.OVER;

        } else {
            state = Day.State.DONE;
        }

        return state;
    }

    private static Day.State getDayStateOfCheckTask(Day day) {
        return day.isDone() ? Day.State.DONE : Day.State.IN_PROGRESS;
    }

    /**
     * Routed by task type like getState; the ratio is not clamped, so overachievement returns
     * values above 1.
     */
    public static float getAchievementRate(Day day) {
        float rate;

        if(!day.isValid()) {
            rate = 0;
        } else {
            Task.Type taskType = day.getTaskDate().getTask().getType();

            switch (taskType) {
                case TIME :
                    rate = getAchievementRateOfTimeTask(day);
                    break;

                case DAILY:
                case TOTAL_BY_TIME:
                case RANGE_BY_TIME:
                    rate = getAchievementRateByAmount(day);
                    break;


                case CHECK :
                default:
                    rate =  getAchievementRateOfCheckTask(day);
                    break;
            }
        }

        return rate;
    }

    private static float getAchievementRateOfTimeTask(Day day) {
        float rate;

        // Read as floats so the division below is not integer division.
        float expectSecond = day.getExpectSecond();
        float doneSecond = day.getDoneSecond();

        // A zero target cannot be divided, so any work counts as fully achieved (1) and none as 0.
        if(0f == expectSecond) {
            if (0f < doneSecond) {
                rate = 1f;
            } else {
                rate = 0f;
            }
        } else {
            // e.g. 1800 of 3600 gives 0.5; 5400 of 3600 gives 1.5.
            rate = doneSecond / expectSecond;
        }

        return rate;
    }

    private static float getAchievementRateByAmount(Day day) {
        float rate;

        float expectAmount = day.getExpectAmount();
        float doneAmount = day.getDoneAmount();

        if(0f == expectAmount) {
            if (0f < doneAmount) {
                rate = 1f;
            } else {
                rate = 0f;
            }
        } else {
            // e.g. 3 of 4 gives 0.75.
            rate = doneAmount / expectAmount;
        }

        return rate;
    }

    private static float getAchievementRateOfCheckTask(Day day) {
        return day.isDone() ? 1f : 0f;
    }
}
