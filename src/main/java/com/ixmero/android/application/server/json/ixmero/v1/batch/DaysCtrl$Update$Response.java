package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.server.json.model.AmountLogJson;
import com.ixmero.android.application.server.json.model.CheckLogJson;
import com.ixmero.android.application.server.json.model.DailyTotalResultJson;
import com.ixmero.android.application.server.json.model.DayJson;
import com.ixmero.android.application.server.json.model.TimeHistoryJson;
import com.ixmero.android.application.server.json.model.TimeLogJson;

import io.realm.Realm;

import java.util.List;

/**
 * Reply to a day update: the edited day plus any recomputed today, future days and daily totals.
 */
public class DaysCtrl$Update$Response {
    public DayJson day;
    public DayJson today;

    @SerializedName("future_days")
    public List<DayJson> futureDays;

    @SerializedName("daily_total_result")
    public DailyTotalResultJson dailyTotalResult;

    /**
     * day has to be non-null; the other parts are applied only when they are present.
     */
    public Day toRealm(Realm realm) {
        // day
        final Day dayObj = day.toRealm(realm, false);

        // histories and logs
        TimeHistoryJson.toRealm(realm, day.timeHistories);
        // The log lists are passed on unchecked, so their null handling rests with each toRealm.
        TimeLogJson.toRealm(realm, day.timeLogs);
        AmountLogJson.toRealm(realm, day.amountLogs);
        CheckLogJson.toRealm(realm, day.checkLogs);

        // task_date
        if (day.taskDate != null) {
            day.taskDate.toRealm(realm, false);
        }

        // future_days
        if (futureDays != null) {
            // Future days go through their own DayJson path instead of the plain per-item toRealm.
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

        // Returns the edited day, not today or the future days.
        return dayObj;
    }
}
