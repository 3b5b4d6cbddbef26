/*
 * Backs a task create or edit screen. It loads a category from Realm, turns a week array of
 * minutes per day into summary strings, maps task types to and from indices, validates a TaskData,
 * and builds the TaskJson for a create or an edit request. isValidTask runs the name, amount,
 * unit, end-date and period checks in that order, and each failure is thrown as a checked
 * exception. The caller owns the Realm passed in, while the injected context supplies string
 * resources and formats. getCreateTaskJson uses getPriority to place a new task after all
 * unarchived tasks, and getEditedTaskJson takes its server ids from the stored task, its current
 * task date and that date's week.
 */
package com.ixmero.android.application.mvc.dataservice.create;

import android.content.Context;
import android.text.TextUtils;

import com.ixmero.android.application.R;
import com.ixmero.android.application.database.realm.entity.ixmero.Category;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.database.realm.entity.ixmero.TaskDate;
import com.ixmero.android.application.database.realm.entity.ixmero.Week;
import com.ixmero.android.application.mvc.helper.create.WeekRowItemData;
import com.ixmero.android.application.mvc.helper.create.bytimetask.TaskData;
import com.ixmero.android.application.mvc.helper.global.exception.AmountError;
import com.ixmero.android.application.mvc.helper.global.exception.DateError;
import com.ixmero.android.application.mvc.helper.global.exception.NameError;
import com.ixmero.android.application.mvc.helper.global.exception.UnitError;
import com.ixmero.android.application.server.json.model.TaskDateJson;
import com.ixmero.android.application.server.json.model.TaskJson;
import com.ixmero.android.application.server.json.model.WeekJson;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.WeekRowConverter;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class TaskCreateFragmentDataService {
    @RootContext
    Context context;

    public TaskCreateFragmentDataService() {
    }

    /**
     * Returns the unarchived category with this id, or a new empty Category when the id is -1 or
     * nothing matches, so callers never receive null.
     */
    public Category getCategoryFromDbSync(Realm realm, long categoryId) {
        Category category = null;
        if (-1 != categoryId) {
            category = realm.where(Category.class)
                    .equalTo("id", categoryId)
                    .equalTo("archived", false)
                    .findFirst();
        }
        if (null == category) {
            category = new Category();
        }
        return category;
    }

    /**
     * Sums every entry as minutes, so {30,60,0,0,0,0,0} gives 90, then appends the hour and minute
     * text from WeekRowConverter after the week-time title.
     */
    public String getWeeklyTotalTimeString(int[] week) {
        int totalTimeInMinute = 0;
        for (int expectTime : week) {
            totalTimeInMinute += expectTime;
        }
        StringBuilder builder = new StringBuilder(context.getString(R.string.title_week_time));
        builder.append(WeekRowConverter.getHourStringOf(context, totalTimeInMinute));
        builder.append(WeekRowConverter.getMinuteStringOf(context, totalTimeInMinute));
        return builder.toString();
    }

    /**
     * Counts only the first seven entries that are positive, so a shorter array throws. For
     * example, {10,0,5,0,0,0,0} yields the title, a space, 2 and the days suffix.
     */
    public String getDailyWeekTotalString(int[] week) {
        int count = 0;
        for (int i = 0; i < 7; ++i) {
            if (week[i] > 0)
                ++count;
        }
        StringBuilder builder = new StringBuilder(context.getString(R.string.title_week_time));
        builder.append(" ");
        builder.append(count);
        builder.append(context.getString(R.string.days));
        return builder.toString();
    }

    /**
     * calendar 에서의 week(0~6) 를 넣어준다.
     **/
    public String getWeekTimeString(String screenName, int[] week) {
        // The order passes indices 1 through 6 and then 0, which puts index 0 last, consistent
        // with getDailyWeekTimeString showing index 0 under the week7 label.
        List<WeekRowItemData> weekRowItemDatas = WeekRowConverter.getWeekRowItemDatas(screenName, week, 1, 2, 3, 4, 5, 6, 0);
        List<String> weekStrings = WeekRowConverter.makeWeekString(context, weekRowItemDatas);
        String weekTimeString = WeekRowConverter.makeStringListToComaString(weekStrings);
        return weekTimeString;
    }

    /**
     * Joins short day labels with no separator, one for each positive entry, with index 0 shown
     * under week7 and indices 1 to 6 under week1 to week6.
     */
    public String getDailyWeekTimeString(String screenName, int[] week) {
        StringBuilder builder = new StringBuilder();
        if (0 < week[0]) builder.append(context.getString(R.string.week7_simple));
        if (0 < week[1]) builder.append(context.getString(R.string.week1_simple));
        if (0 < week[2]) builder.append(context.getString(R.string.week2_simple));
        if (0 < week[3]) builder.append(context.getString(R.string.week3_simple));
        if (0 < week[4]) builder.append(context.getString(R.string.week4_simple));
        if (0 < week[5]) builder.append(context.getString(R.string.week5_simple));
        if (0 < week[6]) builder.append(context.getString(R.string.week6_simple));
        return builder.toString();
    }

    /**
     * Sets only the hour and minute on a calendar for the current moment, then formats it with the
     * format_time pattern in the default locale.
     */
    public String getNotiTimeString(int hourOfDay, int minute) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.format_time), Locale.getDefault());
        GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        return dateFormat.format(calendar.getTime());
    }

    public String getNumOfDaysString(int startDate, int endDate) {
        // Adds 1 so that both ends are counted, so a day difference of 6 is shown as 7 days.
        int numOfDays = DateUtil.getDiffDayCount(startDate, endDate) + 1;
        return context.getString(R.string.day_n, numOfDays);
    }

    public String getPeriodString(int startDate, int endDate) {
        // Formats both dates with the format_year_month_day pattern and places them in the
        // between_start_end template.
        SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.format_year_month_day), Locale.getDefault());
        String startDateString = dateFormat.format(DateUtil.parseDate(startDate));
        String endDateString = dateFormat.format(DateUtil.parseDate(endDate));
        return context.getString(R.string.between_start_end, startDateString, endDateString);
    }

    /**
     * TOTAL_BY_TIME and any type not listed map to 0, and a null type throws when switched on.
     * getType is the inverse, and any unknown index falls back to TOTAL_BY_TIME.
     */
    public int getTypeIndex(Task.Type type) {
        int typeIndex;
        switch (type) {
            case TOTAL_BY_TIME:
            default:
                typeIndex = 0;
                break;
            case RANGE_BY_TIME:
                typeIndex = 1;
                break;
            case DAILY:
                typeIndex = 2;
                break;
        }
        return typeIndex;
    }

    public Task.Type getType(int typeIndex) {
        Task.Type type;
        switch (typeIndex) {
            case 0:
            default:
                type = Task.Type.TOTAL_BY_TIME;
                break;
            case 1:
                type = Task.Type.RANGE_BY_TIME;
                break;
            case 2:
                type = Task.Type.DAILY;
                break;
        }
        return type;
    }

    /**
     * The checks stop at the first exception, so a task with an empty name and a zero amount
     * reports only NameError.Empty.
     */
    public void isValidTask(TaskData taskData) throws NameError.Empty,
            AmountError.ZeroDailyAmount,
            AmountError.InvlidRange,
            AmountError.ZeroRange,
            AmountError.ZeroTotalAmount,
            DateError.IllegalEndDate,
            DateError.LongPeriod,
            DateError.ShortPeriod,
            UnitError.Empty {
        isValidName(taskData.getName());
        isValidAmount(taskData);
        isValidUnit(taskData.getUnit());
        isValidEndDate(taskData.getStartDate(), taskData.getEndDate());
        isValidPeriod(taskData);
    }

    public void isValidName(String name) throws NameError.Empty {
        if (Task.isValidName(name) == false)
            throw new NameError.Empty();
    }

    public void isValidAmount(final TaskData taskData) throws
            AmountError.InvlidRange, AmountError.ZeroRange,
            AmountError.ZeroDailyAmount, AmountError.ZeroTotalAmount {
        // The rule is chosen from the stored type index rather than from taskData.getType(), so
        // the index decides which amount check runs.
        Task.Type type = getType(taskData.getTypeIndex());

        if (Task.Type.RANGE_BY_TIME == type) {
            isValidRangeAmount(taskData.getStartPoint(), taskData.getEndPoint());
        } else if (Task.Type.DAILY == type) {
            isValidDailyAmount(taskData.getAmount());
        } else {
            isValidTotalAmount(taskData.getAmount());
        }
    }

    /**
     * A zero at either end is rejected before the order is checked, so 0..5 gives ZeroRange and
     * 8..3 gives InvlidRange, while equal points pass.
     */
    private void isValidRangeAmount(int startPoint, int endPoint) throws AmountError.ZeroRange, AmountError.InvlidRange {
        if ((startPoint == 0) || (endPoint == 0))
            throw new AmountError.ZeroRange();
        if (startPoint > endPoint)
            throw new AmountError.InvlidRange();
    }

    private void isValidDailyAmount(int amount) throws AmountError.ZeroDailyAmount {
        // Only an amount of exactly zero is rejected, so negative amounts pass.
        if (amount == 0)
            throw new AmountError.ZeroDailyAmount();
    }

    private void isValidTotalAmount(int amount) throws AmountError.ZeroTotalAmount {
        // Only an amount of exactly zero is rejected here as well.
        if (amount == 0)
            throw new AmountError.ZeroTotalAmount();
    }

    public void isValidUnit(String unit) throws UnitError.Empty {
        if (Task.isValidUnit(unit) == false)
            throw new UnitError.Empty();
    }

    public void isValidEndDate(int startDate, int endDate) throws DateError.IllegalEndDate {
        if (Task.isValidEndDate(startDate, endDate) == false)
            throw new DateError.IllegalEndDate();
    }

    /**
     * 기간이 너무 길거나 짧을 경우
     **/
    public void isValidPeriod(TaskData taskData) throws DateError.LongPeriod, DateError.ShortPeriod {

        int startDate = taskData.getStartDate();
        int endDate = taskData.getEndDate();

        // A false result is always reported as a long period, because the short case is checked
        // separately below.
        if (Task.isValidPeriod(startDate, endDate) == false) {
            throw new DateError.LongPeriod();
        }

        int numOfDays = DateUtil.getDiffDayCount(startDate, endDate) + 1;

        // A period shorter than seven days must include at least one scheduled minute. Each date
        // from the start is mapped to its day of week, and that day's minutes from the week array
        // are summed.
        if (numOfDays < 7) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtil.parseDate(startDate));
            int[] week = taskData.getWeek();
            int totalMinute = 0;
            for (int i = 0; i < numOfDays; ++i) {
                Date date = calendar.getTime();
                int dayOfWeek = DateUtil.judgeDayOfWeek(date);
                // The value from judgeDayOfWeek is used as 1-based, so a value of 1 reads week[0].
                totalMinute += week[dayOfWeek - 1];
                calendar.add(Calendar.DATE, 1);
            }

            // For example, a 3-day period whose days all hold 0 minutes throws ShortPeriod, while
            // periods of seven or more days skip this check.
            if (totalMinute <= 0) {
                throw new DateError.ShortPeriod();
            }
        }

    }

    public int stringToInt(String string) {
        int result = 0;
        // A null or empty string gives 0, and any non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(string))
            result = Integer.parseInt(string);
        return result;
    }

    public TaskJson getCreateTaskJson(TaskData taskData, Realm realm) {
        Category category = realm.where(Category.class)
                .equalTo("id", taskData.getCategoryId())
                .equalTo("archived", false)
                .findFirst();
        TaskJson taskJson = new TaskJson();
        // If no unarchived category matches, serverCategoryId is left unset, whereas the edit path
        // sets it to -1.
        if (category != null) {
            taskJson.serverCategoryId = category.getServerId();
        }

        taskJson.name = taskData.getName();

        Task.Type type = taskData.getType();
        taskJson.taskType = type.value();
        // The priority comes from the unarchived tasks in the Realm at the time of the call.
        taskJson.priority = getPriority(realm);

        taskJson.amount = taskData.getAmount();
        // The amount is always sent, but startPoint is sent only for range tasks.
        if (Task.Type.RANGE_BY_TIME == type) {
            taskJson.startPoint = taskData.getStartPoint();
        }

        taskJson.unit = taskData.getUnit();
        taskJson.notificationMode = taskData.isNotiMode();
        // Produces zero-padded hours and minutes, so 9 and 5 give 09:05.
        taskJson.notificationTime = String.format("%02d:%02d", taskData.getNotiHourOfDay(), taskData.getNotiMinute());

        TaskDateJson taskDateJson = new TaskDateJson();
        taskDateJson.startDate = taskData.getStartDate();
        taskDateJson.endDate = taskData.getEndDate();
        WeekJson weekJson = new WeekJson();
        weekJson.setWeek(taskData.getWeek());
        taskDateJson.weekAttrs = weekJson;
        // Exactly one task date entry is sent, holding the period and the week schedule.
        taskJson.taskDatesAttrs = new ArrayList<>();
        taskJson.taskDatesAttrs.add(taskDateJson);

        return taskJson;
    }

    public int getPriority(Realm realm) {
        // Returns one above the highest priority among unarchived tasks, so a maximum of 4 gives
        // 5, or 1 when there are no unarchived tasks.
        RealmResults tasks = realm.where(Task.class)
                .equalTo("archived", false)
                .findAll();
        int priority;
        if (tasks.size() > 0) {
            priority = (int) tasks.max("priority").intValue() + 1;
        } else {
            priority = 1;
        }
        return priority;
    }

    public TaskJson getEditedTaskJson(TaskData taskData, long taskId, Realm realm) {
        Category category = realm.where(Category.class)
                .equalTo("id", taskData.getCategoryId())
                .equalTo("archived", false)
                .findFirst();
        // A task with taskId must exist and have a current task date with a week, because these
        // are read directly.
        Task task = realm.where(Task.class)
                .equalTo("id", taskId)
                .findFirst();
        TaskDate taskDate = task.getCurrentTaskDate();
        Week week = taskDate.getWeek();

        TaskJson taskJson = new TaskJson();

        // Carries the server ids of the task, its current date entry and its week, so the request
        // refers to the stored records.
        taskJson.serverId = task.getServerId();

        if (category != null) {
            taskJson.serverCategoryId = category.getServerId();
        } else {
            // -1 marks that no unarchived category matches the chosen id.
            taskJson.serverCategoryId = -1L;
        }

        taskJson.name = taskData.getName();
        Task.Type type = taskData.getType();
        taskJson.taskType = type.value();

        taskJson.amount = taskData.getAmount();
        if (Task.Type.RANGE_BY_TIME == type) {
            taskJson.startPoint = taskData.getStartPoint();
        }

        taskJson.unit = taskData.getUnit();
        taskJson.notificationMode = taskData.isNotiMode();
        taskJson.notificationTime = String.format("%02d:%02d", taskData.getNotiHourOfDay(), taskData.getNotiMinute());

        TaskDateJson taskDateJson = new TaskDateJson();
        taskDateJson.serverId = task.getCurrentTaskDate().getServerId();
        taskDateJson.startDate = taskData.getStartDate();
        taskDateJson.endDate = taskData.getEndDate();
        WeekJson weekJson = new WeekJson();
        weekJson.serverId = week.getServerId();
        weekJson.setWeek(taskData.getWeek());
        taskDateJson.weekAttrs = weekJson;
        taskJson.taskDatesAttrs = new ArrayList<>();
        taskJson.taskDatesAttrs.add(taskDateJson);

        return taskJson;
    }

}
