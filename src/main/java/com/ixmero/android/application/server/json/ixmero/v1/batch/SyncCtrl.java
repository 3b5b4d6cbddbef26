/*
 * Builds a batch request that asks the v1 API for data changed since a sync marker, then writes
 * the decoded reply into Realm. Request packs the marker, today's date and a 0/1 future-days flag
 * into the params of a "get" call on /get_sync_data. Gson fills Response from the reply's
 * snake_case keys, and Response.toRealm persists every list that is present. Writing may run
 * inside a transaction that toRealm opens itself. The new sync marker is stored on the signed-in
 * user last. Error declares no fields, so nothing is decoded into it.
 */
package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.entity.ixmero.User;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.json.model.AmountLogJson;
import com.ixmero.android.application.server.json.model.AmountRangeJson;
import com.ixmero.android.application.server.json.model.CategoryJson;
import com.ixmero.android.application.server.json.model.CheckLogJson;
import com.ixmero.android.application.server.json.model.DDayJson;
import com.ixmero.android.application.server.json.model.DailyTotalResultJson;
import com.ixmero.android.application.server.json.model.DayJson;
import com.ixmero.android.application.server.json.model.DiaryJson;
import com.ixmero.android.application.server.json.model.PictureJson;
import com.ixmero.android.application.server.json.model.PreferenceJson;
import com.ixmero.android.application.server.json.model.ReviewDayJson;
import com.ixmero.android.application.server.json.model.SyncLogJson;
import com.ixmero.android.application.server.json.model.TaskDateJson;
import com.ixmero.android.application.server.json.model.TaskJson;
import com.ixmero.android.application.server.json.model.TimeHistoryJson;
import com.ixmero.android.application.server.json.model.TimeLogJson;
import com.ixmero.android.application.server.json.model.WeekJson;
import com.ixmero.android.application.server.util.Api;

import io.realm.Realm;

import java.util.List;

public class SyncCtrl {

    public static class GetSyncData {

        public static class Request extends Batch.Operation {

            /**
             * Only the API version, method and path are fixed here; build adds every parameter.
             */
            public Request() {
                super(Api.V1, "get",
                        "/get_sync_data");
            }

            /**
             * params is inherited from Batch.Operation; the boolean goes out as a number, e.g.
             * true gives return_future_days=1 and false gives 0.
             */
            public static Request build(String syncAt, int todayDate, boolean isSyncWithFutureDays) {
                Request request = new Request();
                request.params.put("sync_at", syncAt);
                request.params.put("today_date", todayDate);
                request.params.put("return_future_days", isSyncWithFutureDays ? 1 : 0);
                return request;
            }
        }

        public static class Response {
            /**
             * Fields without SerializedName bind to a key of the same name, e.g. categories and
             * tasks.
             */
            @SerializedName("sync_at")
            public String syncAt;

            /**
             * A key missing from the reply leaves its list null, and toRealm then skips that kind
             * entirely instead of writing an empty list.
             */
            public List<CategoryJson> categories;
            @SerializedName("amount_ranges")
            public List<AmountRangeJson> amountRanges;
            @SerializedName("time_histories")
            public List<TimeHistoryJson> timeHistories;
            public PreferenceJson preference;
            @SerializedName("d_days")
            public List<DDayJson> dDays;
            public List<TaskJson> tasks;
            @SerializedName("task_dates")
            public List<TaskDateJson> taskDates;
            public List<DayJson> days;
            @SerializedName("future_days")
            public List<DayJson> futureDays;
            public List<WeekJson> weeks;
            public List<DiaryJson> diaries;
            @SerializedName("time_logs")
            public List<TimeLogJson> timeLogs;
            @SerializedName("check_logs")
            public List<CheckLogJson> checkLogs;
            @SerializedName("amount_logs")
            public List<AmountLogJson> amountLogs;
            @SerializedName("review_days")
            public List<ReviewDayJson> reviewDays;

            @SerializedName("sync_logs")
            public List<SyncLogJson> syncLogs;

            @SerializedName("daily_total_results")
            public List<DailyTotalResultJson> dailyTotalResults;

            /**
             * With beginTransaction false, the caller must already have a write transaction open
             * on realm and must commit it, because Realm rejects writes outside a transaction.
             */
            public void toRealm(Realm realm, User signedUser, boolean beginTransaction) {
                if (beginTransaction) {
                    realm.beginTransaction();
                }

                if (categories != null) {
                    CategoryJson.toRealm(realm, categories);
                }

                if (dailyTotalResults != null) {
                    DailyTotalResultJson.toRealm(realm, dailyTotalResults);
                }

                if (preference != null) {
                    // Pictures attached to the preference are written one by one after the
                    // preference itself.
                    preference.toRealm(realm, false);

                    if (preference.pictures != null && preference.pictures.size() > 0) {
                        for (PictureJson picture : preference.pictures) {
                            picture.toRealm(realm, false);
                        }
                    }
                }

                if (dDays != null) {
                    DDayJson.toRealm(realm, dDays);
                }

                if (tasks != null) {
                    // Tasks are written as a batch first; the pictures nested in each task are
                    // then written individually.
                    TaskJson.toRealm(realm, tasks);

                    for (TaskJson task : tasks) {
                        if (task.pictures != null && task.pictures.size() > 0) {
                            for (PictureJson picture : task.pictures) {
                                picture.toRealm(realm, false);
                            }
                        }
                    }
                }

                if (taskDates != null) {
                    TaskDateJson.toRealm(realm, taskDates);
                }

                if (weeks != null) {
                    WeekJson.toRealm(realm, weeks);
                }

                if (syncLogs != null) {
                    // Sync logs are the only list removed from Realm rather than written into it.
                    SyncLogJson.removeFromRealm(realm, syncLogs);
                }

                if (futureDays != null) {
                    // Future days go through their own DayJson method, ahead of the regular days
                    // written next.
                    DayJson.toRealmFutureDays(realm, futureDays);
                }

                if (days != null) {
                    DayJson.toRealm(realm, days);
                }

                if (reviewDays != null) {
                    ReviewDayJson.toRealm(realm, reviewDays);
                }

                if (diaries != null) {
                    DiaryJson.toRealm(realm, diaries);

                    for (DiaryJson diary : diaries) {
                        if (diary.pictures != null && diary.pictures.size() > 0) {
                            for (PictureJson picture : diary.pictures) {
                                picture.toRealm(realm, false);
                            }
                        }
                    }
                }

                if (amountRanges != null) {
                    AmountRangeJson.toRealm(realm, amountRanges);
                }

                if (timeHistories != null) {
                    TimeHistoryJson.toRealm(realm, timeHistories);
                }

                if (amountLogs != null) {
                    AmountLogJson.toRealm(realm, amountLogs);
                }

                if (timeLogs != null) {
                    TimeLogJson.toRealm(realm, timeLogs);
                }

                if (checkLogs != null) {
                    CheckLogJson.toRealm(realm, checkLogs);
                }

                // syncAt is not null-checked like the lists. When toRealm opened the transaction
                // itself, the marker commits together with the data it covers.
                signedUser.setSyncAt(syncAt);

                if (beginTransaction) {
                    realm.commitTransaction();
                }
            }
        }

        /**
         * Declares no fields, so an error body yields an empty object.
         */
        public static class Error {
        }
    }
}
