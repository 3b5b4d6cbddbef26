/*
 * Computes the state of TOTAL_BY_TIME and RANGE_BY_TIME tasks from the current TaskDate and
 * today's date, and looks Days up by date in that TaskDate.
 */
package com.ixmero.android.application.database.realm.entity.logic.task;

import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.database.realm.entity.ixmero.TaskDate;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.application.util.DateUtil;

public class ByTimeTaskLogic extends TaskLogic {

    /**
     * Checks run in priority order: no current TaskDate, archived, TaskDate completed, past end,
     * before start. Only inside the range does today's Day choose between TODAY_IN_PROGRESS and
     * OFF_DAY.
     */
    @Override
    public Task.State getState(Task task) {
        TaskDate current = task.getCurrentTaskDate();
        Task.State state;

        if(current == null) {
            state = Task.State.BEFORE_STARTING;

        } else if(task.isArchived()) {
            state = Task.State.ARCHIVED;

        } else {
            int today = DateProvider.getInstance().getTodayIntDate();
            int currentStartDate = current.getStartDate();
            int currentEndDate = current.getEndDate();

            if (current.isCompleted()) {
                state = Task.State.COMPLETED;

            } else if (today > currentEndDate) {
                state = Task.State.EXPIRED;

            } else if (today < currentStartDate) {
                state = Task.State.BEFORE_STARTING;

            } else {
                Day todayFromDay = current.getDay(today);
                // A missing Day and one whose state is OFF_DAY both give the task state OFF_DAY.
                boolean isTodayFromDayValidAndNotOffDay = todayFromDay != null && Day.State.OFF_DAY != todayFromDay.getState();

                state = isTodayFromDayValidAndNotOffDay ?
                        Task.State.TODAY_IN_PROGRESS :
                        Task.State.OFF_DAY;
            }
        }

        return state;
    }

    /**
     * Needs a current TaskDate, since a null one throws NullPointerException here and in getDay;
     * today comes from DateUtil rather than DateProvider.
     */
    @Override
    public Day getToday(Task task) {
        TaskDate current = task.getCurrentTaskDate();
        return current.getDay(DateUtil.getIntTodayDate());
    }

    @Override
    public Day getDay(Task task, int date) {
        TaskDate current = task.getCurrentTaskDate();
        return current.getDay(date);
    }
}
