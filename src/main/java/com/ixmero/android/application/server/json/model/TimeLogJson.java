/*
 * Maps a time log between its server JSON form and the Realm TimeLog entity, in both directions,
 * and builds JSON from greenDAO TimeLog entities. toRealm looks up an existing log by server id,
 * then by the id encoded in localId, or else starts a new one, and passes it to the inherited
 * createOrUpdate. The overridden hooks create the Realm object, copy the second counts and
 * timestamp with defaults, and attach the log to a day and to a review day, each by server id. The
 * from overloads turn Realm or greenDAO logs into JSON.
 */
package com.ixmero.android.application.server.json.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.database.realm.entity.ixmero.ReviewDay;
import com.ixmero.android.application.database.realm.entity.ixmero.TimeLog;
import com.ixmero.android.application.util.LocalIdUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TimeLogJson extends Realmable<TimeLog> {

    @SerializedName("id") public Long serverId;
    @SerializedName("user_id") public Long serverUserId;
    @SerializedName("day_id") public Long serverDayId;
    @SerializedName("review_day_id") public Long serverReviewDayId;
    @SerializedName("local_id") public String localId;

    @SerializedName("before_second") public Long beforeSecond;
    @SerializedName("after_second") public Long afterSecond;
    public Long timestamp;

    public Boolean archived;

    @Override
    public TimeLog toRealm(Realm realm, boolean commitRequired) {
        TimeLog timeLog = null;

        // The server id is tried first, and only when present.
        if(serverId != null) {
            timeLog = realm.where(TimeLog.class).equalTo("serverId", serverId).findFirst();
        }

        // The local-id fallback matches rows the server id cannot, so the same log is not stored
        // twice.
        if(timeLog == null && !TextUtils.isEmpty(localId)) {
            timeLog = realm.where(TimeLog.class).equalTo("id", LocalIdUtil.parseLocalId(localId)).findFirst();
        }

        if(timeLog == null) {
            timeLog = new TimeLog();
        }
        return createOrUpdate(realm, timeLog, commitRequired);
    }

    @Override
    protected TimeLog onCreate(Realm realm, TimeLog timeLog) {
        return TimeLog.toRealmObject(realm, timeLog, false);
    }

    @Override
    protected void onBindCommonFields(TimeLog timeLog) {
        // Missing values fall back to -1 for the server id, 0 for beforeSecond, afterSecond and
        // timestamp, and false for archived.
        timeLog.setServerId(serverId != null ? serverId : -1L);
        timeLog.setBeforeSecond(beforeSecond != null ? beforeSecond : 0L);
        timeLog.setAfterSecond(afterSecond != null ? afterSecond : 0L);
        timeLog.setTimestamp(timestamp != null ? timestamp : 0L);
        timeLog.setArchived(archived != null ? archived : false);
        timeLog.setDirtyFlag(false);
    }

    @Override
    protected void onBindRelationFields(Realm realm, TimeLog timeLog) {
        final Day currentDay = timeLog.getDay();
        // The day link is rewritten only when its server id differs from the current day's. The
        // log leaves the old day's list before joining the new one's, and an unknown day id leaves
        // it without a day.
        if(! isSameId(currentDay != null ? currentDay.getServerId() : null, serverDayId)) {
            if(currentDay != null) {
                currentDay.getTimeLogs().remove(timeLog);
                timeLog.setDay(null);
            }

            if(serverDayId != null) {
                Day newDay = realm.where(Day.class).equalTo("serverId", serverDayId).findFirst();
                if(newDay != null) {
                    newDay.getTimeLogs().add(timeLog);
                    timeLog.setDay(newDay);
                }
            }
        }

        final ReviewDay currentReviewDay = timeLog.getReviewDay();
        // The review-day link is checked separately from the day link, so a log may hold either,
        // both or neither.
        if(! isSameId(currentReviewDay != null ? currentReviewDay.getServerId() : null, serverReviewDayId)) {
            if(currentReviewDay != null) {
                currentReviewDay.getTimeLogs().remove(timeLog);
                timeLog.setReviewDay(null);
            }

            if(serverReviewDayId != null) {
                ReviewDay newReviewDay = realm.where(ReviewDay.class).equalTo("serverId", serverReviewDayId).findFirst();
                // As with the day, an unknown review day leaves the log without a review day.
                if(newReviewDay != null) {
                    newReviewDay.getTimeLogs().add(timeLog);
                    timeLog.setReviewDay(newReviewDay);
                }
            }
        }
    }

    public static List<TimeLog> toRealm(Realm realm, List<TimeLogJson> activityJsons) {
        List<TimeLog> activities = new ArrayList<>();
        // A null list yields an empty result.
        if(activityJsons != null) {
            for(TimeLogJson activityJson : activityJsons) {
                activities.add(activityJson.toRealm(realm, false));
            }
        }
        return activities;
    }

    public static List<TimeLogJson> from(List<com.ixmero.android.application.database.greendao.entity.TimeLog> legacyTimeLogList,
            HashMap<String, Long> serverDayIds) {
        List<TimeLogJson> congnitionJsons = new ArrayList<>();
        for(com.ixmero.android.application.database.greendao.entity.TimeLog legacyTimeLog : legacyTimeLogList) {
            TimeLogJson timeLogJson = new TimeLogJson();
            timeLogJson.beforeSecond = legacyTimeLog.getBeforeSecond();
            timeLogJson.afterSecond = legacyTimeLog.getAfterSecond();
            timeLogJson.timestamp = legacyTimeLog.getTimestamp();
            timeLogJson.archived = false;
            // serverReviewDayId is never set here, so only the day is resolved, looked up under
            // the greenDAO day id as a string; an id missing from the map leaves serverDayId null.
            timeLogJson.serverDayId = serverDayIds.get(String.valueOf(legacyTimeLog.getDayId()));
            timeLogJson.localId = LocalIdUtil.getLocalId(legacyTimeLog.getId());
            congnitionJsons.add(timeLogJson);
        }
        return congnitionJsons;
    }

    public static List<TimeLogJson> from(List<TimeLog> items) {
        List<TimeLogJson> timeLogJsons = new ArrayList<>();
        for(TimeLog item : items) {
            timeLogJsons.add(from(item));
        }
        return timeLogJsons;
    }

    /**
     * Copies only the local id, the second counts and the timestamp; the server ids and archived
     * stay null.
     */
    public static TimeLogJson from(TimeLog timeLogItem) {
        TimeLogJson timeLogJson = new TimeLogJson();
        timeLogJson.localId = LocalIdUtil.getLocalId(timeLogItem.getId());
        timeLogJson.beforeSecond = timeLogItem.getBeforeSecond();
        timeLogJson.afterSecond = timeLogItem.getAfterSecond();
        timeLogJson.timestamp = timeLogItem.getTimestamp();
        return timeLogJson;
    }
}
