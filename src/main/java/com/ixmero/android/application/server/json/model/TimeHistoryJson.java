/*
 * Maps a time-history entry between its server JSON form and the Realm TimeHistory entity, in both
 * directions, and builds JSON from greenDAO TimeHistory entities. toRealm finds an existing entry
 * by server id, then by the id encoded in the local id, or else starts a new one, and passes it to
 * the inherited createOrUpdate. The overridden hooks create the Realm object, copy the time fields
 * with defaults, and move the entry under the day named by serverDayId. The from overloads turn
 * Realm or greenDAO entries into JSON, each carrying a local id derived from the entity id.
 */
package com.ixmero.android.application.server.json.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.database.realm.entity.ixmero.TimeHistory;
import com.ixmero.android.application.util.LocalIdUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TimeHistoryJson extends Realmable<TimeHistory> {
    @SerializedName("id") public Long serverId;
    @SerializedName("user_id") public Long serverUserId;
    @SerializedName("day_id") public Long serverDayId;
    @SerializedName("local_id") public String localId;

    @SerializedName("started_at") public Long startedAt;
    @SerializedName("ended_at") public Long endedAt;
    @SerializedName("done_millis") public Long doneMillis;



    public Boolean archived;

    @Override
    public TimeHistory toRealm(Realm realm, boolean commitRequired) {
        TimeHistory timeHistory = null;

        // The server-id lookup runs only when an id is present.
        if(serverId != null) {
            timeHistory = realm.where(TimeHistory.class).equalTo("serverId", serverId).findFirst();
        }

        // Falls back to the local id, parsed back into the value of the Realm id field. An entry
        // that cannot be found by server id can then still match the row its local id encodes,
        // rather than a second row being created.
        if(timeHistory == null && !TextUtils.isEmpty(localId)) {
            timeHistory = realm.where(TimeHistory.class).equalTo("id", LocalIdUtil.parseLocalId(localId)).findFirst();
        }

        if(timeHistory == null) {
            timeHistory = new TimeHistory();
        }
        return createOrUpdate(realm, timeHistory, commitRequired);
    }

    @Override
    protected TimeHistory onCreate(Realm realm, TimeHistory timeHistory) {
        return TimeHistory.toRealmObject(realm, timeHistory, false);
    }

    @Override
    protected void onBindCommonFields(TimeHistory timeHistory) {
        // Missing values become -1 for the server id, 0 for the three time fields, and false for
        // archived.
        timeHistory.setServerId(serverId != null ? serverId : -1L);
        timeHistory.setStartedAt(startedAt != null ? startedAt : 0L);
        timeHistory.setEndedAt(endedAt != null ? endedAt : 0L);
        timeHistory.setDoneMillis(doneMillis != null ? doneMillis : 0L);
        timeHistory.setArchived(archived != null ? archived : false);
        timeHistory.setDirtyFlag(false);
    }

    @Override
    protected void onBindRelationFields(Realm realm, TimeHistory timeHistory) {
        final Day currentDay = timeHistory.getDay();
        // The day link changes only when the current day's server id differs from serverDayId. The
        // entry leaves the old day's list before it is added to the new one.
        if(! isSameId(currentDay != null ? currentDay.getServerId() : null, serverDayId)) {
            if(currentDay != null) {
                currentDay.getTimeHistories().remove(timeHistory);
                timeHistory.setDay(null);
            }

            if(serverDayId != null) {
                Day newDay = realm.where(Day.class).equalTo("serverId", serverDayId).findFirst();
                // An unknown day id leaves the entry without a day rather than linking it.
                if(newDay != null) {
                    newDay.getTimeHistories().add(timeHistory);
                    timeHistory.setDay(newDay);
                }
            }
        }
    }

    public static List<TimeHistory> toRealm(Realm realm, List<TimeHistoryJson> timeHistoryJsons) {
        List<TimeHistory> timeHistories = new ArrayList<>();
        // A null list yields an empty result.
        if(timeHistoryJsons != null) {
            for(TimeHistoryJson timeHistoryJson : timeHistoryJsons) {
                timeHistories.add(timeHistoryJson.toRealm(realm, false));
            }
        }
        return timeHistories;
    }

    public static List<TimeHistoryJson> from(List<com.ixmero.android.application.database.greendao.entity.TimeHistory> timeHistoryList,
            HashMap<String, Long> serverDayIds) {
        List<TimeHistoryJson> congnitionJsons = new ArrayList<>();
        for(com.ixmero.android.application.database.greendao.entity.TimeHistory legacyTimeHistory : timeHistoryList) {
            TimeHistoryJson timeHistoryJson = new TimeHistoryJson();
            timeHistoryJson.startedAt = legacyTimeHistory.getStartedAt();
            timeHistoryJson.endedAt = legacyTimeHistory.getEndedAt();
            timeHistoryJson.doneMillis = legacyTimeHistory.getDoneMillis();
            timeHistoryJson.archived = false;
            // Day ids absent from the map leave serverDayId null, so no day is linked when the
            // JSON is bound.
            timeHistoryJson.serverDayId = serverDayIds.get(String.valueOf(legacyTimeHistory.getDayId()));
            timeHistoryJson.localId = LocalIdUtil.getLocalId(legacyTimeHistory.getId());
            congnitionJsons.add(timeHistoryJson);
        }
        return congnitionJsons;
    }

    public static List<TimeHistoryJson> from(List<TimeHistory> items) {
        List<TimeHistoryJson> timeHistoryJsons = new ArrayList<>();
        for(TimeHistory item : items) {
            timeHistoryJsons.add(from(item));
        }
        return timeHistoryJsons;
    }

    /**
     * Fills only the local id and the three time fields; serverId, serverDayId and archived stay
     * null.
     */
    public static TimeHistoryJson from(TimeHistory timeHistoryItem) {
        TimeHistoryJson timeHistoryJson = new TimeHistoryJson();
        timeHistoryJson.localId = LocalIdUtil.getLocalId(timeHistoryItem.getId());
        timeHistoryJson.startedAt = timeHistoryItem.getStartedAt();
        timeHistoryJson.endedAt = timeHistoryItem.getEndedAt();
        timeHistoryJson.doneMillis = timeHistoryItem.getDoneMillis();
        return timeHistoryJson;
    }
}
