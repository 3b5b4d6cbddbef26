package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.server.json.model.DailyTotalResultJson;
import com.ixmero.android.application.server.json.model.DayJson;
import com.ixmero.android.application.server.json.model.TaskDateJson;
import com.ixmero.android.application.server.json.model.TaskJson;

import io.realm.Realm;

import java.util.List;

/**
 * Gson target for a task update result, with the same shape as the create response.
 */
public class TasksCtrl$Update$Response {
    public TaskJson task;
    @SerializedName("future_days")
    public List<DayJson> futureDays;

    @SerializedName("daily_total_results")
    public List<DailyTotalResultJson> dailyTotalResults;

    /**
     * Must run inside an open Realm transaction. The task field must be non-null, or this throws.
     */
    public Task toRealm(Realm realm) {
        Task result = task.toRealm(realm, false);

        if (task.taskDates != null) {
            for (TaskDateJson taskDate : task.taskDates) {
                taskDate.toRealm(realm, false);
                if (taskDate.week != null) {
                    taskDate.week.toRealm(realm, false);
                }

                // Runs for every task date, whether or not its week is present.
                DayJson.toRealm(realm, taskDate.days);
            }
        }

        if (futureDays != null) {
            DayJson.toRealmFutureDays(realm, futureDays);
        }

        if (dailyTotalResults != null) {
            DailyTotalResultJson.toRealm(realm, dailyTotalResults);
        }

        return result;
    }
}
