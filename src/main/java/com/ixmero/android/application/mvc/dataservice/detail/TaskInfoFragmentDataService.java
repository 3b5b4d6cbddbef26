/*
 * Loads a task from Realm and shapes the pieces of its detail screen for display: the Day that
 * counts as today, that day's first diary, image names for the task and the diary, a progress
 * sentence built from start and end dates, and a time-log payload. Each method stands alone, and
 * the caller chains them, for example loadTask, then loadToday, then loadDiary on the returned
 * day.
 */
package com.ixmero.android.application.mvc.dataservice.detail;

import android.content.Context;
import android.text.TextUtils;

import com.ixmero.android.application.R;
import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.database.realm.entity.ixmero.Diary;
import com.ixmero.android.application.database.realm.entity.ixmero.Picture;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.database.realm.entity.ixmero.TaskDate;
import com.ixmero.android.application.server.json.model.TimeLogJson;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.application.util.DateUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class TaskInfoFragmentDataService {

    /**
     * Only getTaskDateString reads string resources through this, so it must be non-null before
     * that call.
     */
    Context context;

    public Task loadTask(Realm realm, long taskId) {
        // Returns the first Task whose id matches, or null if no row does.
        return realm.where(Task.class).equalTo("id", taskId).findFirst();
    }

    public Day loadToday(Task task) {

        Task.Type taskType = task.getType();
        TaskDate currentTaskDate = task.getCurrentTaskDate();

        // Tasks measured by time, and repeating tasks, look up today's Day in the current
        // TaskDate. A non-repeating task of another type uses the Day at that TaskDate's start
        // date instead, so its single day is found even when today is a different date.
        if (Task.Type.TOTAL_BY_TIME == taskType || Task.Type.RANGE_BY_TIME == taskType) {
            return currentTaskDate.getDay(DateProvider.getInstance().getTodayIntDate());
        } else {
            return (Task.RepeatType.NONE == task.getRepeatTypeClass()) ?
                    currentTaskDate.getDay(currentTaskDate.getStartDate())
                    : currentTaskDate.getDay(DateProvider.getInstance().getTodayIntDate());
        }
    }

    public String getTaskDateString(int startDate, int endDate) {

        // Today is compared numerically with the int dates. Inside [startDate, endDate] gives
        // elapsed and remaining counts joined by a bar, before startDate gives the days until the
        // start, and after endDate gives a done message. These three cases cover every int, so the
        // result is never null. Elapsed adds 1 so the start day counts as day one: if
        // getDiffDayCount(startDate, today) is 0, the text shows 1.
        int todayIntDate = DateUtil.getIntTodayDate();

        String taskDateString = null;
        if (todayIntDate >= startDate && todayIntDate <= endDate) {
            String elapsedDateString = context.getString(R.string.detail_task_is_progress_elapsed,
                    DateUtil.getDiffDayCount(startDate, todayIntDate)+1);
            String leftDateString = context.getString(R.string.detail_task_is_progress_left,
                    DateUtil.getDiffDayCount(todayIntDate, endDate));
            taskDateString = elapsedDateString + " | " + leftDateString;
        } else if (todayIntDate < startDate) {
            taskDateString = context.getString(R.string.detail_task_will_progress_start,
                    DateUtil.getDiffDayCount(todayIntDate, startDate));
        } else if (todayIntDate > endDate) {
            taskDateString = context.getString(R.string.detail_task_is_progress_done);
        }
        return taskDateString;
    }

    public Diary loadDiary(Day today) {

        // Returns the day's first diary, or null when the day is null or has no diaries.
        return (today != null)
                ? today.getDiaries().where().findFirst()
                : null;
    }

    public String getTaskImageName(Task task) {

        Picture picture = task.getPicture();

        // Null when there is no picture or its image name is empty, so callers never get an empty
        // string.
        return (picture != null && !TextUtils.isEmpty(task.getPicture().getImage()))
                ? picture.getImage()
                : null;
    }

    public List<String> getDiaryImageNames(Diary diary) {
        // Always returns a list, empty when the diary is null or has no pictures, so callers can
        // iterate without a null check.
        List<String> pictureNames = new ArrayList<>();
        if (diary != null && diary.getPictures().size() > 0) {
            for (Picture picture : diary.getPictures()) {
                pictureNames.add(picture.getImage());
            }
        }
        return pictureNames;
    }

    public TimeLogJson createTimeLog(long doneTime, long goalTime) {
        // The goal goes into beforeSecond and the done time into afterSecond, the reverse of the
        // parameter order. The timestamp is taken when the log is created.
        TimeLogJson timeLog = new TimeLogJson();
        timeLog.beforeSecond = goalTime;
        timeLog.afterSecond = doneTime;
        timeLog.timestamp = DateUtil.getTimestamp();

        return timeLog;
    }
}
