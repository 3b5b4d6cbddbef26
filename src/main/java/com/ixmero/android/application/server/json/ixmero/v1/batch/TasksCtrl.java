/*
 * Builds the batch requests that create and update a task through the v1 API and stores the
 * server's reply in Realm. Create posts to /tasks and Update patches /tasks/{id}; both send the
 * task and today's date. Each Response.toRealm stores the returned task, then each of its task
 * dates with that date's week and days, then future days and daily totals, and returns the stored
 * Task. Neither toRealm opens a transaction, so the caller must hold a write transaction.
 */
package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.json.model.DailyTotalResultJson;
import com.ixmero.android.application.server.json.model.DayJson;
import com.ixmero.android.application.server.json.model.TaskDateJson;
import com.ixmero.android.application.server.json.model.TaskJson;
import com.ixmero.android.application.server.util.Api;

import io.realm.Realm;

import java.util.List;

public class TasksCtrl {

    public static class Create {

        public static class Request extends Batch.Operation {

            public Request() {
                super(Api.V1, "post",
                        "/tasks");
            }

            public static Request build(TaskJson task, int todayDate) {
                Request request = new Request();
                // The TaskJson object itself goes into params under "task", beside today_date.
                request.params.put("task", task);
                request.params.put("today_date", todayDate);

                return request;
            }
        }

        public static class Response {
            public TaskJson task;
            @SerializedName("future_days")
            public List<DayJson> futureDays;

            @SerializedName("daily_total_results")
            public List<DailyTotalResultJson> dailyTotalResults;

            /**
             * task must be present in the reply; if it is null, the first line throws
             * NullPointerException before anything is written.
             */
            public Task toRealm(Realm realm) {
                Task result = task.toRealm(realm, false);

                if (task.taskDates != null) {
                    for (TaskDateJson taskDate : task.taskDates) {
                        taskDate.toRealm(realm, false);
                        if (taskDate.week != null) {
                            taskDate.week.toRealm(realm, false);
                        }

                        // taskDate.days is passed without a null check, so a missing days list is
                        // left to DayJson.toRealm to handle.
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
    }

    public static class Update {

        public static class Request extends Batch.Operation {

            public Request() {
                // The path ends in a slash so build can append the id directly.
                super(Api.V1, "patch",
                        "/tasks/");
            }

            public static Request build(long taskId, final TaskJson task, int todayDate) {
                Request request = new Request();
                // For example, taskId 42 turns the url into "/tasks/42".
                request.url = request.url + String.valueOf(taskId);
                request.params.put("task", task);
                request.params.put("today_date", todayDate);

                return request;
            }
        }

        public static class Response {
            public TaskJson task;
            @SerializedName("future_days")
            public List<DayJson> futureDays;

            @SerializedName("daily_total_results")
            public List<DailyTotalResultJson> dailyTotalResults;

            /**
             * Runs the same sequence as Create.Response.toRealm: task, then each task date with
             * its week and days, then future days and daily totals.
             */
            public Task toRealm(Realm realm) {
                Task result = task.toRealm(realm, false);

                if (task.taskDates != null) {
                    for (TaskDateJson taskDate : task.taskDates) {
                        taskDate.toRealm(realm, false);
                        if (taskDate.week != null) {
                            taskDate.week.toRealm(realm, false);
                        }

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
    }
}
