/*
 * Computes task state and resolves Days for CHECK tasks, and for any type TaskLogic.of does not
 * list. getState picks a helper by repeat type: a repeating task is judged by whether a Day record
 * exists for today, and a non-repeating one by the single Day stored at the TaskDate's start date.
 * getToday and getDay split the same way. Dates are compared as plain ints, so their encoding must
 * sort in calendar order.
 */
package com.ixmero.android.application.database.realm.entity.logic.task;

import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.database.realm.entity.ixmero.TaskDate;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.application.util.DateUtil;

public class CheckTaskLogic extends TaskLogic {


    /**
     * No current TaskDate means not started, and task.isCompleted() is checked before repeat type
     * and maps to ARCHIVED. Any repeat type other than WEEK or DAY, null included, takes the
     * non-repeating path.
     */
    @Override
    public Task.State getState(final Task task) {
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
     * An end date of 0 means no end, so only the start bound applies. Only the presence of today's
     * Day matters here, not its state. With start 10 and end 20, today 5 gives BEFORE_STARTING and
     * 25 gives COMPLETED, while 15 gives TODAY_IN_PROGRESS if a Day exists for 15 and OFF_DAY if
     * not.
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
                boolean isDoneToFixInitialState = todayFromDay != null;

                state = isDoneToFixInitialState ?
                        Task.State.TODAY_IN_PROGRESS :
                        Task.State.OFF_DAY;
            }
        } else if (today < currentStartDate) {
            state = Task.State.BEFORE_STARTING;

        }  else if (currentEndDate < today) {
            state = Task.State.COMPLETED;

        }  else {
            Day todayFromDay = current.getDay(today);
            boolean isDoneToFixInitialState = todayFromDay != null;

            state = isDoneToFixInitialState ?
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
                boolean isDoneToFixInitialState = todayFromDay != null;

                state = isDoneToFixInitialState ?
                        Task.State.TODAY_IN_PROGRESS :
                        Task.State.OFF_DAY;
            }
        } else if (today < currentStartDate) {
            state = Task.State.BEFORE_STARTING;

        }  else if (currentEndDate < today) {
            state = Task.State.COMPLETED;

        }  else {
            Day todayFromDay = current.getDay(today);
            boolean isDoneToFixInitialState = todayFromDay != null;

            state = isDoneToFixInitialState ?
                    Task.State.TODAY_IN_PROGRESS :
                    Task.State.OFF_DAY;
        }
        return state;
    }

    /**
     * With no end date, any day from the start on gives COMPLETED once the start-date Day is done
     * and TODAY_IN_PROGRESS otherwise, even with no Day record. With an end date, EXPIRED needs
     * today past the end and the Day not done, and a missing Day keeps BEFORE_STARTING even after
     * the start.
     */
    private Task.State getStateRepeatNone(TaskDate current) {
        int today = DateProvider.getInstance().getTodayIntDate();
        int currentStartDate = current.getStartDate();
        int currentEndDate = current.getEndDate();
        Task.State state;

        Day assignedDayOfTaskDate = current.getDay(currentStartDate);

        if(currentEndDate == 0) {
            if (today < currentStartDate) {
                state = Task.State.BEFORE_STARTING;

            } else {
                state = assignedDayOfTaskDate != null && assignedDayOfTaskDate.isDone() ?
                    Task.State.COMPLETED : Task.State.TODAY_IN_PROGRESS;
            }
        } else if (today >= currentStartDate && assignedDayOfTaskDate != null) {
            if (currentEndDate < today && !assignedDayOfTaskDate.isDone()) {
                state = Task.State.EXPIRED;

            } else {
                state = assignedDayOfTaskDate.isDone() ? Task.State.COMPLETED : Task.State.TODAY_IN_PROGRESS;
            }

        } else {
            state = Task.State.BEFORE_STARTING;
        }
        return state;
    }

    /**
     * A non-repeating task always returns its start-date Day whatever today is; a repeating one
     * returns today's Day, which may be null.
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
     * For a non-repeating task only one date maps to the start-date Day: the completion date once
     * completed, otherwise today, and any other date gives null. With start 10 and completion on
     * 12, getDay(12) returns the Day at 10 and getDay(10) returns null.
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
