/*
 * Computes task state and resolves Days for TIME tasks, choosing a helper by repeat type. A
 * repeating task is judged by today's Day and its Day.State, and a non-repeating one by the single
 * Day at the TaskDate's start date, which counts as done when its worked seconds reach the
 * expected seconds. getToday and getDay look Days up by date for repeating tasks and return the
 * start-date Day for non-repeating ones. Dates are compared as plain ints, so their encoding must
 * sort in calendar order.
 */
package com.ixmero.android.application.database.realm.entity.logic.task;

import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.database.realm.entity.ixmero.TaskDate;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.application.util.DateUtil;

public class TimeTaskLogic extends TaskLogic {

    /**
     * No current TaskDate means not started, and task.isCompleted() is checked before repeat type
     * and maps to ARCHIVED. Any repeat type other than WEEK or DAY, null included, takes the
     * non-repeating path.
     */
    @Override
    public Task.State getState(Task task) {
        TaskDate current = task.getCurrentTaskDate();
        Task.State state;

        if(current == null) {
            state = Task.State.BEFORE_STARTING;

        } else if(task.isCompleted()) {
            state = Task.State.ARCHIVED;

        } else {
            Task.RepeatType repeatType = task.getRepeatTypeClass();
                        state = Task.RepeatType.WEEK == repeatType ?
                        getStateRepeatWeek(current) : Task.RepeatType.DAY == repeatType ?
                        getStateRepeatDay(current) :
                        getStateRepeatNone(current);

        }

        return state;
    }

    /**
     * An end date of 0 means no end, so only the start bound applies. Inside the range today's Day
     * must exist and not be OFF_DAY. With start 10 and end 20, today 5 gives BEFORE_STARTING, 25
     * gives COMPLETED, and 15 gives TODAY_IN_PROGRESS or OFF_DAY depending on the Day at 15.
     */
    private Task.State getStateRepeatWeek(TaskDate current) {
        int today = DateProvider.getInstance().getTodayIntDate();
        int currentStartDate = current.getStartDate();
        int currentEndDate = current.getEndDate();

        Task.State state;
        if(currentEndDate == 0) {
            if (today < currentStartDate) {
                state = Task.State.BEFORE_STARTING;

            } else {
                Day todayFromDay = current.getDay(today);
                boolean isTodayFromDayValidAndNotOffDay = todayFromDay != null && Day.State.OFF_DAY != todayFromDay.getState();

                state = isTodayFromDayValidAndNotOffDay ?
                        Task.State.TODAY_IN_PROGRESS :
                        Task.State.OFF_DAY;
            }
        } else if (today < currentStartDate) {
            state = Task.State.BEFORE_STARTING;

        }  else if (currentEndDate < today) {
            state = Task.State.COMPLETED;

        }  else {
            Day todayFromDay = current.getDay(today);
            boolean isTodayFromDayValidAndNotOffDay = todayFromDay != null && Day.State.OFF_DAY != todayFromDay.getState();

            state = isTodayFromDayValidAndNotOffDay ?
                    Task.State.TODAY_IN_PROGRESS :
                    Task.State.OFF_DAY;
        }
        return state;
    }

    /**
     * Applies the same checks as getStateRepeatWeek.
     */
    private Task.State getStateRepeatDay(TaskDate current) {
        int today = DateProvider.getInstance().getTodayIntDate();
        int currentStartDate = current.getStartDate();
        int currentEndDate = current.getEndDate();

        Task.State state;
        if(currentEndDate == 0) {
            if (today < currentStartDate) {
                state = Task.State.BEFORE_STARTING;

            } else {
                Day todayFromDay = current.getDay(today);
                boolean isTodayFromDayValidAndNotOffDay = todayFromDay != null && Day.State.OFF_DAY != todayFromDay.getState();

                state = isTodayFromDayValidAndNotOffDay ?
                        Task.State.TODAY_IN_PROGRESS :
                        Task.State.OFF_DAY;
            }
        } else if (today < currentStartDate) {
            state = Task.State.BEFORE_STARTING;

        }  else if (currentEndDate < today) {
            state = Task.State.COMPLETED;

        }  else {
            Day todayFromDay = current.getDay(today);
            boolean isTodayFromDayValidAndNotOffDay = todayFromDay != null && Day.State.OFF_DAY != todayFromDay.getState();

            state = isTodayFromDayValidAndNotOffDay ?
                    Task.State.TODAY_IN_PROGRESS :
                    Task.State.OFF_DAY;
        }
        return state;
    }

    /**
     * Only the Day at the start date counts; today is compared with the bounds but never used for
     * lookup.
     */
    private Task.State getStateRepeatNone(TaskDate current) {
        int today = DateProvider.getInstance().getTodayIntDate();
        int currentStartDate = current.getStartDate();
        int currentEndDate = current.getEndDate();

        Day assignedDayOfTaskDate = current.getDay(currentStartDate);

        Task.State state;
        if(currentEndDate == 0) {
            if (today < currentStartDate) {
                state = Task.State.BEFORE_STARTING;

            } else {
                // From the start on, an open-ended task is COMPLETED once that Day's seconds reach
                // the target, else TODAY_IN_PROGRESS, even when no Day exists.
                state = assignedDayOfTaskDate != null && isDone(assignedDayOfTaskDate) ? Task.State.COMPLETED : Task.State.TODAY_IN_PROGRESS;
            }
        } else if (today >= currentStartDate && assignedDayOfTaskDate != null) {
            // With end 20 and today 25, 1800 of 3600 seconds gives EXPIRED, while 3600 of 3600
            // gives COMPLETED.
            if (currentEndDate < today && !isDone(assignedDayOfTaskDate)) {
                state = Task.State.EXPIRED;

            } else {
                state = isDone(assignedDayOfTaskDate) ? Task.State.COMPLETED : Task.State.TODAY_IN_PROGRESS;
            }

        } else {
            state = Task.State.BEFORE_STARTING;
        }
        return state;
    }

    /**
     * Compares seconds directly instead of using Day.State: expect 3600 with 3599 done is false
     * and with 3600 done is true, and a zero target counts as done even with zero seconds.
     */
    private boolean isDone(Day day) {
        return day.getExpectSecond() <= day.getDoneSecond();
    }

    /**
     * A non-repeating task always returns its start-date Day; a repeating one returns today's Day
     * or null, using DateUtil for today.
     */
    @Override
    public Day getToday(Task task) {
        TaskDate current = task.getCurrentTaskDate();

        Day result;

        if(Task.RepeatType.NONE == task.getRepeatTypeClass()) {
            result = current.getDay(current.getStartDate());

        } else {
            result = current.getDay(DateUtil.getIntTodayDate());
        }

        return result;
    }

    /**
     * A non-repeating task exposes its start-date Day only at one date, the completion date once
     * completed and today otherwise, and returns null for every other date. With start 10 and
     * completion on 12, getDay(12) returns the Day at 10.
     */
    @Override
    public Day getDay(Task task, int date) {
        Day result = null;
        TaskDate current = task.getCurrentTaskDate();

        if(Task.RepeatType.NONE == task.getRepeatTypeClass()) {
            int currentStartDate = current.getStartDate();
            if(task.isCompleted()) {
                if(date == task.getCompletedDate()) {
                    result = current.getDay(currentStartDate);
                }

            } else {
                if(date == DateProvider.getInstance().getTodayIntDate()) {
                    result = current.getDay(currentStartDate);
                }
            }

        } else {
            result =  current.getDay(date);
        }

        return result;
    }
}
