/*
 * Maps a task between its server JSON form and the Realm Task entity, and builds task JSON from
 * greenDAO Task entities. toRealm reuses the stored Task with the same server id, or a new one,
 * and hands it to the inherited createOrUpdate. The overridden hooks create the Realm object, copy
 * scalar fields with defaults, and relink the task to the user and category named by server id.
 * from turns each greenDAO task's amount type into start point, amount and repeat settings, and
 * resolves category ids through a map keyed by the greenDAO category id as a string.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.ixmero.Category;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.database.realm.entity.ixmero.User;
import com.ixmero.android.application.util.LocalIdUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskJson extends Realmable<Task> {
    @SerializedName("id") public Long serverId;
    @SerializedName("user_id") public Long serverUserId;
    @SerializedName("local_id") public String localId;

    @SerializedName("category_id") public Long serverCategoryId;

    public String name;
    public Integer priority;
    public Boolean completed;

    public String unit;

    @SerializedName("repeat_count") public Integer repeatCount;
    @SerializedName("repeat_day") public Integer repeatDay;
    @SerializedName("time_second") public Integer timeSecond;
    @SerializedName("repeat_type") public String repeatType;
    @SerializedName("task_type") public String taskType;
    @SerializedName("review_type") public String reviewType;

    @SerializedName("review_count") public Integer reviewCount;

    @SerializedName("completed_date") public Integer completedDate;
    @SerializedName("start_point") public Integer startPoint;
    public Integer amount;

    public List<PictureJson> pictures;

    @SerializedName("pictures_attributes") public List<PictureJson> picturesAttrs;
    @SerializedName("task_dates") public List<TaskDateJson> taskDates;
    @SerializedName("task_dates_attributes") public List<TaskDateJson> taskDatesAttrs;

    public Boolean archived;

    @SerializedName("notification_mode") public Boolean notificationMode;
    @SerializedName("notification_date") public Integer notificationDate;
    @SerializedName("notification_time") public String notificationTime;

    @Override
    public Task toRealm(Realm realm, boolean commitRequired) {
        // Only the server id is used to find an existing task.
        Task task = realm.where(Task.class).equalTo("serverId", serverId).findFirst();
        if(task == null) {
            task = new Task();
        }
        return createOrUpdate(realm, task, commitRequired);
    }

    @Override
    protected Task onCreate(Realm realm, Task task) {
        return Task.toRealmObject(realm, task, false);
    }

    @Override
    protected void onBindCommonFields(Task task) {
        // Every missing value gets a fixed default: -1 for the server id, empty strings for text,
        // 0 for counters and dates, and false for flags.
        task.setServerId(serverId != null ? serverId : -1L);
        task.setName(name != null ? name : "");
        task.setUnit(unit != null ? unit : "");
        // A missing type becomes the value of the TIME type.
        task.setTaskType(taskType != null ? taskType : Task.Type.TIME.value());
        task.setPriority(priority != null ? priority : 0);
        task.setCompleted(completed != null ? completed : false);
        task.setCompletedDate(completedDate != null ? completedDate : 0);
        task.setStartPoint(startPoint != null ? startPoint : 0);
        task.setAmount(amount != null ? amount : 0);
        task.setTimeSecond(timeSecond != null ? timeSecond : 0);
        // Repeat settings default to "none", a repeat day of 1 and a repeat count of 1, while the
        // review count defaults to 1 and the notification time to "00:00".
        task.setRepeatType(repeatType != null ? repeatType : "none");
        task.setRepeatDay(repeatDay != null ? repeatDay : 1);
        task.setRepeatCount(repeatCount != null ? repeatCount : 1);
        task.setReviewType(reviewType != null ? reviewType : "");
        task.setReviewCount(reviewCount != null ? reviewCount : 1);
        task.setNotificationMode(notificationMode != null ? notificationMode : false);
        task.setNotificationDate(notificationDate != null ? notificationDate : 0);
        task.setNotificationTime(notificationTime != null ? notificationTime : "00:00");
        task.setArchived(archived != null ? archived : false);
        task.setDirtyFlag(false);
    }

    @Override
    protected void onBindRelationFields(Realm realm, Task task) {
        final User currentUser = task.getUser();
        // The user link changes only when the current user's server id differs from serverUserId.
        // The task leaves the old user's task list before joining the new one's, so both sides of
        // the relation stay in step.
        if(! isSameId(currentUser != null ? currentUser.getServerId() : null, serverUserId)) {
            if(currentUser != null) {
                currentUser.getTasks().remove(task);
                task.setUser(null);
            }

            // With no serverUserId the task is left without a user.
            if(serverUserId != null) {
                User newUser = realm.where(User.class).equalTo("serverId", serverUserId).findFirst();
                newUser.getTasks().add(task);
                task.setUser(newUser);
            }
        }

        final Category currentCategory = task.getCategory();
        // The category link follows the same rule on its own, so a task can change category while
        // keeping its user.
        if(! isSameId(currentCategory != null ? currentCategory.getServerId() : null, serverCategoryId)) {
            if(currentCategory != null) {
                currentCategory.getTasks().remove(task);
                task.setCategory(null);
            }

            if(serverCategoryId != null) {
                Category newCategory = realm.where(Category.class).equalTo("serverId", serverCategoryId).findFirst();
                newCategory.getTasks().add(task);
                task.setCategory(newCategory);
            }
        }
    }

    public static List<Task> toRealm(Realm realm, List<TaskJson> taskJsons) {
        List<Task> tasks = new ArrayList<>();
        for(TaskJson taskJson : taskJsons) {
            tasks.add(taskJson.toRealm(realm, false));
        }
        return tasks;
    }

    public static List<TaskJson> from(List<com.ixmero.android.application.database.greendao.entity.Task> taskList,
            HashMap<String, Long> serverCategoryIds) {

        // The list is sized up front to the input count because each greenDAO task yields exactly
        // one JSON.
        List<TaskJson> taskJsonList = new ArrayList<>(taskList.size());
        for(com.ixmero.android.application.database.greendao.entity.Task legacyTask : taskList) {
            TaskJson taskJson = new TaskJson();
            taskJson.name = legacyTask.getName();
            taskJson.unit = legacyTask.getUnit();

            // Amount type 1 copies the start point, raised to at least 1: a stored 0 becomes 1,
            // and a stored 5 stays 5.
            if (legacyTask.getAmountType() == 1) {
                taskJson.startPoint = Math.max(legacyTask.getStartPoint(), 1);
            }
            // Amount type 3 leaves amount null, which binding turns into 0.
            if (legacyTask.getAmountType() != 3) {
                taskJson.amount = legacyTask.getAmount();
            }

            taskJson.notificationMode = legacyTask.getNotificationMode();
            taskJson.notificationTime = legacyTask.getNotificationTime();
            taskJson.archived = false;
            taskJson.localId = LocalIdUtil.getLocalId(legacyTask.getId());
            // A category id absent from the map leaves serverCategoryId null, so the task is bound
            // without a category.
            taskJson.serverCategoryId = serverCategoryIds.get(String.valueOf(legacyTask.getCategoryId()));

            taskJson.priority = legacyTask.getPriority();
            // Converted tasks always start not completed and not archived.
            taskJson.completed = false;
            taskJson.taskType = legacyTask.getTaskType();

            // Amount type 2 becomes a weekly repeat. Type 3 becomes a daily repeat every 1 day
            // with timeSecond of 60 * 60 = 3600. Any other type leaves repeatType null, which
            // binding stores as "none".
            if (legacyTask.getAmountType() == 2) {
                taskJson.repeatType = Task.RepeatType.WEEK.value();
            } else if (legacyTask.getAmountType() == 3) {
                taskJson.repeatType = Task.RepeatType.DAY.value();
                taskJson.repeatDay = 1;
                taskJson.timeSecond = 60 * 60;
            }



            taskJsonList.add(taskJson);
        }
        return taskJsonList;
    }

}
