/*
 * Maps a task-date record between its server JSON form and the Realm TaskDate entity, and builds
 * such JSON from greenDAO Task entities. toRealm finds the stored TaskDate with the same server
 * id, or starts a new one, and passes it to the inherited createOrUpdate. The overridden hooks
 * create the Realm object, copy scalar fields with defaults for missing values, and move the date
 * under the task named by serverTaskId. The static toRealm converts a whole list, and from fills
 * serverTaskId from a map keyed by the greenDAO task id as a string.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.database.realm.entity.ixmero.TaskDate;
import com.ixmero.android.application.util.LocalIdUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskDateJson extends Realmable<TaskDate> {

    @SerializedName("id") public Long serverId;
    @SerializedName("task_id") public Long serverTaskId;
    @SerializedName("user_id") public Long serverUserId;
    @SerializedName("local_id") public String localId;

    @SerializedName("start_date") public Integer startDate;
    @SerializedName("end_date") public Integer endDate;

    public Integer state;

    public Boolean archived;

    public WeekJson week;

    @SerializedName("week_attributes")
    public WeekJson weekAttrs;

    public List<DayJson> days;

    @Override
    public TaskDate toRealm(Realm realm, boolean commitRequired) {
        // An existing date is matched by server id only; local_id plays no part in finding it
        // here.
        TaskDate taskDate = realm.where(TaskDate.class).equalTo("serverId", serverId).findFirst();
        if(taskDate == null) {
            taskDate = new TaskDate();
        }
        return createOrUpdate(realm, taskDate, commitRequired);
    }

    @Override
    protected TaskDate onCreate(Realm realm, TaskDate taskDate) {
        return TaskDate.toRealmObject(realm, taskDate, false);
    }

    @Override
    protected void onBindCommonFields(TaskDate taskDate) {
        // Missing values fall back to -1 for the server id, 0 for the dates and state, and false
        // for archived.
        taskDate.setServerId(serverId != null ? serverId : -1L);
        taskDate.setStartDate(startDate != null ? startDate : 0);
        taskDate.setEndDate(endDate != null ? endDate : 0);
        taskDate.setState(state != null ? state : 0);
        taskDate.setArchived(archived != null ? archived : false);
        // A date written from this JSON always ends with its dirty flag cleared.
        taskDate.setDirtyFlag(false);
    }

    @Override
    protected void onBindRelationFields(Realm realm, TaskDate taskDate) {
        final Task currentTask = taskDate.getTask();

        // The link changes only when the current task's server id differs from serverTaskId. The
        // old task drops this date from its list before the new task's list gains it, so both
        // sides of the relation stay in step.
        if(! isSameId(currentTask != null ? currentTask.getServerId() : null, serverTaskId)) {
            if(currentTask != null) {
                currentTask.getTaskDates().remove(taskDate);
                taskDate.setTask(null);
            }

            // With no serverTaskId the date is left without a task.
            if(serverTaskId != null) {
                Task newTask = realm.where(Task.class).equalTo("serverId", serverTaskId).findFirst();
                newTask.getTaskDates().add(taskDate);
                taskDate.setTask(newTask);
            }
        }
    }

    public static List<TaskDate> toRealm(Realm realm, List<TaskDateJson> taskDateJsons) {
        List<TaskDate> taskDates = new ArrayList<>();
        for(TaskDateJson taskDateJson : taskDateJsons) {
            // Each item passes false as commitRequired.
            taskDates.add(taskDateJson.toRealm(realm, false));
        }
        return taskDates;
    }

    public static List<TaskDateJson> from(List<com.ixmero.android.application.database.greendao.entity.Task> taskList,
            HashMap<String, Long> serverTaskIds) {
        List<TaskDateJson> taskDateJsons = new ArrayList<>();
        for(com.ixmero.android.application.database.greendao.entity.Task legacyTask : taskList) {
            TaskDateJson taskDateJson = new TaskDateJson();
            // A task id missing from the map leaves serverTaskId null, so binding later links no
            // task; for example, greenDAO id 42 is looked up under the key "42".
            taskDateJson.serverTaskId = serverTaskIds.get(String.valueOf(legacyTask.getId()));
            taskDateJson.startDate = legacyTask.getStartDate();
            // For amount type 3 endDate stays null, which onBindCommonFields stores as 0.
            if (legacyTask.getAmountType() != 3){
                taskDateJson.endDate = legacyTask.getEndDate();
            }
            taskDateJson.state = legacyTask.getState();
            taskDateJson.localId = LocalIdUtil.getLocalId(legacyTask.getId());
            taskDateJson.archived = false;

            taskDateJsons.add(taskDateJson);
        }
        return taskDateJsons;
    }


}
