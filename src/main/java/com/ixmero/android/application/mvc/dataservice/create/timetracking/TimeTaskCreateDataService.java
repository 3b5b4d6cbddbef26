/*
 * Builds the server payloads (TaskJson) for creating and editing time-tracking tasks from the
 * dialog's TaskData, using a caller-supplied Realm to resolve categories and the next priority. It
 * also formats notification times for display and hands a task's notification on or off to
 * TaskNotificationSchedulingService. The Context it needs for string resources and scheduling
 * comes from @RootContext injection. getCreateTaskJson relies on getPriority, while the other
 * methods stand alone.
 */
package com.ixmero.android.application.mvc.dataservice.create.timetracking;

import android.content.Context;

import com.ixmero.android.application.R;
import com.ixmero.android.application.database.realm.entity.ixmero.Category;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.mvc.helper.create.timetracking.TaskData;
import com.ixmero.android.application.server.json.model.TaskDateJson;
import com.ixmero.android.application.server.json.model.TaskJson;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.application.mvc.controller.service.notification.task.TaskNotificationSchedulingService;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class TimeTaskCreateDataService {
    @RootContext
    Context context;

    /**
     * An id of -1 skips the query, and an archived or missing category also falls through, so this
     * never returns null; callers get a blank new Category instead.
     */
    public Category getCategoryFromDbSync(Realm realm,long categoryId) {
        Category category = null;

        if(-1 != categoryId)
            category = realm.where(Category.class)
                    .equalTo("id", categoryId)
                    .equalTo("archived", false)
                    .findFirst();

        if(null == category)
            category = new Category();
        return category;
    }

    /**
     * Only the hour and minute are replaced on the current Calendar, so the date part is today's
     * and the output shape depends entirely on the day_time_format resource.
     */
    public String formatNotiTime(int hourOfDay, int minute) {
        SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.day_time_format), Locale.getDefault());
        Calendar notiTime = Calendar.getInstance();
        notiTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        notiTime.set(Calendar.MINUTE, minute);
        return format.format(notiTime.getTime());
    }

    /**
     * An edit payload sends -1 as the category id when there is no category, and it carries no
     * type, priority or dates. The time is zero-padded, so hour 7 and minute 5 become "07:05".
     */
    public TaskJson getEditTaskJson(TaskData taskData,Category category) {
        TaskJson taskJson = new TaskJson();

        // 카테고리표시
        if(null != category)
            taskJson.serverCategoryId = category.getServerId();
        else
            taskJson.serverCategoryId = -1L;

        // 할일명
        taskJson.name = taskData.getName();

        // 알림여부
        taskJson.notificationMode = taskData.isNotiMode();

        // 알림시간
        taskJson.notificationTime = String.format("%02d:%02d",
                taskData.getNotiHourOfDay(),
                taskData.getNotiMinute());
        return taskJson;
    }

    /**
     * A null category leaves serverCategoryId at its default rather than -1. The single date entry
     * starts today and sets no end date.
     */
    public TaskJson getCreateTaskJson(TaskData taskData,Category category,Realm realm) {
        TaskJson taskJson = new TaskJson();

        // 카테고리표시
        if(null != category)
            taskJson.serverCategoryId = category.getServerId();

        // 할일명
        taskJson.name = taskData.getName();

        // 할일타입
        taskJson.taskType = Task.Type.TIME.value();

        // 중요도
        taskJson.priority = getPriority(realm);

        // 알림여부
        taskJson.notificationMode = taskData.isNotiMode();

        // 알림시간
        taskJson.notificationTime = String.format("%02d:%02d",
                taskData.getNotiHourOfDay(),
                taskData.getNotiMinute());

        // 기간
        TaskDateJson taskDateJson = new TaskDateJson();
        taskDateJson.startDate = DateProvider.getInstance().getTodayIntDate();
        taskJson.taskDatesAttrs = new ArrayList<>();
        taskJson.taskDatesAttrs.add(taskDateJson);
        return taskJson;
    }

    /**
     * The new task goes one above the highest priority among non-archived tasks, for example 1, 3,
     * 2 give 4. With no such tasks the result is 1, and archived tasks are ignored entirely.
     */
    public int getPriority(Realm realm) {
        int priority = 1;

        RealmResults<Task> result = realm.where(Task.class)
                .equalTo("archived", false)
                .findAll();

        if (result.size() > 0)
            priority = result.max("priority").intValue() + 1;
        return priority;
    }

    /**
     * 알림 설정/해제
     */
    public void updateNotification(Task task) {
        // When notifications are on, the task id and its stored notification time are registered.
        // Otherwise only the id is passed, to unregister.
        if(task.isNotificationMode())
            TaskNotificationSchedulingService.Companion.enqueueRegisterNotification(context,
                    task.getId(),
                    task.getNotificationTime());
        else {
            TaskNotificationSchedulingService.Companion.enqueueUnRegisterNotification(context,
                    task.getId());
        }
    }
}
