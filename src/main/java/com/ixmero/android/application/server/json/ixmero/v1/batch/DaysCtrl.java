/*
 * Sends a day update as a batch operation and applies the server's reply to Realm. The request
 * patches "/days/<id>" with the day and the today date. The reply's toRealm writes the day first,
 * then its history and log lists, then its task date. After that it applies any future days, today
 * and the daily totals. It returns the Realm day written in the first step.
 */
package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.json.model.AmountLogJson;
import com.ixmero.android.application.server.json.model.CheckLogJson;
import com.ixmero.android.application.server.json.model.DailyTotalResultJson;
import com.ixmero.android.application.server.json.model.DayJson;
import com.ixmero.android.application.server.json.model.TimeHistoryJson;
import com.ixmero.android.application.server.json.model.TimeLogJson;
import com.ixmero.android.application.server.util.Api;

import io.realm.Realm;

import java.util.List;

public class DaysCtrl {

    public static class Update {

        public static class Request extends Batch.Operation {

            public Request() {
                super(Api.V1, "patch", "/days/");
            }

            public static Request build(final long id, final DayJson dayJson, final int todayDate) {
                final Request request = new Request();
                // Appends the id to the trailing-slash path, so id 12 gives "/days/12".
                request.url += String.valueOf(id);
                request.params.put("day", dayJson);
                request.params.put("today_date", todayDate);
                return request;
            }
        }

        public static class Response {
            public DayJson day;
            /**
             * Separate from day; it is applied through DayJson.updateToday only when present.
             */
            public DayJson today;

            @SerializedName("future_days")
            public List<DayJson> futureDays;

            @SerializedName("daily_total_result")
            public DailyTotalResultJson dailyTotalResult;

            public Day toRealm(Realm realm) {
                // day
                final Day dayObj = day.toRealm(realm, false);

                // histories and logs
                TimeHistoryJson.toRealm(realm, day.timeHistories);
                // Each list is handed to its own static converter, all in the same Realm as the
                // day.
                TimeLogJson.toRealm(realm, day.timeLogs);
                AmountLogJson.toRealm(realm, day.amountLogs);
                CheckLogJson.toRealm(realm, day.checkLogs);

                // task_date
                if (day.taskDate != null) {
                    // The task date is optional in the reply; when present it is stored without
                    // binding relations.
                    day.taskDate.toRealm(realm, false);
                }

                // future_days
                if (futureDays != null) {
                    // Future days, today and the daily totals are each optional and are applied
                    // only when the reply includes them.
                    DayJson.toRealmFutureDays(realm, futureDays);
                }

                // today
                if (today != null) {
                    DayJson.updateToday(realm, today);
                }

                // daily_total_result
                if (dailyTotalResult != null) {
                    dailyTotalResult.toRealm(realm, false);
                }

                // Returns the day that was written first, not today or a future day.
                return dayObj;
            }
        }
    }
}
