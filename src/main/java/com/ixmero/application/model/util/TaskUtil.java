package com.ixmero.application.model.util;

import com.ixmero.application.model.task.Day;
import com.ixmero.application.model.task.Task;
import com.ixmero.application.model.task.Week;
import com.ixmero.application.util.DateUtil;

import java.util.Calendar;
import java.util.List;

/**
 * Utility class holding calculations on a Task, kept outside the entity.
 */
@Deprecated
public class TaskUtil {

    private Task task;

    private TaskUtil(Task task) {
        this.task = task;
    }

    public Day getToday() {
        return task.getDay(DateUtil.getIntTodayDate());
    }

    /**
     * get point this task must end.
     *
     * @return endPoint for amount type 1; zero for any other amount type.
     */
    public int getEndPoint() {
        int endPoint = 0;
        if (1 == task.getAmountType()) {
            // For amount type 1, start 10 and amount 5 give end point 14; done amount 8 gives 17,
            // and the larger wins.
            int originalEndPoint = task.getStartPoint() + task.getAmount() - 1;
            int fromTotalAmount = task.getStartPoint() + task.getDoneAmount() - 1;
            endPoint = Math.max(originalEndPoint, fromTotalAmount);
        }
        return endPoint;
    }

    public int getTotalAmount() {
        int totalAmount;
        if (2 == task.getAmountType()) {
            int startDate = task.getStartDate();
            int endDate = task.getEndDate();
            // Both ends count, so equal start and end dates give one day.
            int totalDay = DateUtil.getDiffDayCount(startDate, endDate) + 1;

            // Create date object to calculate week
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtil.parseDate(startDate));

            // Count the days of the period that have target minutes
            int studyDayCount = 0;
            Week week = task.getWeek();
            for (int i = 0; i < totalDay; ++i) {
                int dayOfWeek = DateUtil.judgeDayOfWeek(calendar.getTime());
                // Only days with positive target minutes count, so amount 3 over a week with five
                // such days gives 15.
                int targetMinutes = week.getTargetMinutes(dayOfWeek);
                if (targetMinutes > 0) {
                    ++studyDayCount;
                }
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            totalAmount = task.getAmount() * studyDayCount;
        } else {
            totalAmount = task.getAmount();
        }
        return totalAmount;
    }

    /**
     * Calculate cumulative sum of Day.getDoneAmount().
     *
     * @return done amount of Every Day of Task.
     */
    public int getDoneAmount() {
        int calculateDoneAmount = 0;
        List<Day> days = task.getDays();
        for (Day day : days) {
            calculateDoneAmount += day.getDoneAmount();
        }
        return calculateDoneAmount;
    }

    /**
     * Fails fast on null so every method can use task without checks.
     */
    public static TaskUtil of(Task task) {
        if (task == null) {
            throw new NullPointerException("Task must not null.");
        }
        return new TaskUtil(task);
    }
}
