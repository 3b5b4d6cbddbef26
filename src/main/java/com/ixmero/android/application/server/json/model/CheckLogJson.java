/*
 * Moves one check log, a before and after checked state with a timestamp, between server JSON and
 * Realm, and builds upload payloads from Realm logs. toRealm finds a row by server id, then by the
 * parsed local id, or else starts a new CheckLog, and passes it to createOrUpdate. Binding fills
 * in defaults and links the log to as many as two parents, a Day and a ReviewDay, each resolved
 * through its own server id.
 */
package com.ixmero.android.application.server.json.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.ixmero.CheckLog;
import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.database.realm.entity.ixmero.ReviewDay;
import com.ixmero.android.application.util.LocalIdUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class CheckLogJson extends Realmable<CheckLog> {

    // server ID
    @SerializedName("id")
    public Long serverId;

    // client ID
    @SerializedName("local_id")
    public String localId;

    public Long timestamp;
    public Boolean archived;

    @SerializedName("user_id")
    public Long userId;

    @SerializedName("before_checked")
    public Boolean beforeChecked;

    @SerializedName("after_checked")
    public Boolean afterChecked;

    @SerializedName("day_id")
    public Long serverDayId;

    /**
     * Server id of a ReviewDay. It is bound independently of serverDayId, so a log can point to a
     * day, a review day, both, or neither.
     */
    @SerializedName("review_day_id")
    public Long serverReviewDayId;

    @Override
    public CheckLog toRealm(Realm realm, boolean beginTransaction) {
        CheckLog checkLog = null;
        // The server id is tried first. When it is null or matches nothing, a non-empty local id
        // is parsed back into the row's own id.
        if(serverId != null)
            checkLog = realm.where(CheckLog.class).equalTo("serverId", serverId).findFirst();
        if (checkLog == null && !TextUtils.isEmpty(localId))
            checkLog = realm.where(CheckLog.class).equalTo("id", LocalIdUtil.parseLocalId(localId))
                    .findFirst();
        if (checkLog == null)
            checkLog = new CheckLog();
        return createOrUpdate(realm, checkLog, beginTransaction);
    }

    @Override
    protected CheckLog onCreate(Realm realm, CheckLog checkLog) {
        return CheckLog.toRealmObject(realm, checkLog, false);
    }

    @Override
    protected void onBindCommonFields(CheckLog checkLog) {
        // Missing values become -1, false, 0 or false, and the dirty flag is cleared on every
        // bind.
        checkLog.setServerId(serverId != null ? serverId : -1L);
        checkLog.setBeforeChecked(beforeChecked != null ? beforeChecked : false);
        checkLog.setAfterChecked(afterChecked != null ? afterChecked : false);
        checkLog.setTimestamp(timestamp != null ? timestamp : 0L);
        checkLog.setArchived(archived != null ? archived : false);
        checkLog.setDirtyFlag(false);
    }

    @Override
    protected void onBindRelationFields(Realm realm, CheckLog checkLog) {
        Day oldDay = checkLog.getDay();
        // The log is relinked only when the day's server id changes. It is removed from the old
        // day's list before the new Day is attached, and it stays unlinked if no Day has that id.
        if (!isSameId(oldDay != null ? oldDay.getServerId() : null, serverDayId)) {
            if (oldDay != null) {
                oldDay.getCheckLogs().remove(checkLog);
                checkLog.setDay(null);
            }

            if (serverDayId != null) {
                Day newDay = realm.where(Day.class).equalTo("serverId", serverDayId).findFirst();
                if (newDay != null) {
                    newDay.getCheckLogs().add(checkLog);
                    checkLog.setDay(newDay);
                }
            }

        }

        ReviewDay oldReviewDay = checkLog.getReviewDay();
        // The review-day link follows the same rule on its own. The log leaves the old review
        // day's list first, and it is attached only if a ReviewDay with the new id exists.
        if (!isSameId(oldReviewDay != null ? oldReviewDay.getServerId() : null
                , serverReviewDayId)) {
            if (oldReviewDay != null) {
                oldReviewDay.getCheckLogs().remove(checkLog);
                checkLog.setReviewDay(null);
            }

            if(serverReviewDayId != null) {
                ReviewDay newReviewDay = realm.where(ReviewDay.class).equalTo("serverId"
                        , serverReviewDayId).findFirst();
                if (newReviewDay != null) {
                    newReviewDay.getCheckLogs().add(checkLog);
                    checkLog.setReviewDay(newReviewDay);
                }
            }
        }

    }

    public static List<CheckLog> toRealm(Realm realm, List<CheckLogJson> checkLogJsonList) {
        List<CheckLog> checkLogList = new ArrayList<>();
        for (CheckLogJson checkLogJson : checkLogJsonList) {
            checkLogList.add(checkLogJson.toRealm(realm, false));
        }
        return checkLogList;
    }

    public static List<CheckLogJson> from(List<CheckLog> checkLogs) {
        List<CheckLogJson> checkLogJsons = new ArrayList<>();
        for (CheckLog checkLog :
                checkLogs) {
            checkLogJsons.add(from(checkLog));
        }
        return checkLogJsons;
    }

    /**
     * Only the local id, the two checked states and the timestamp are copied. The server id, day,
     * review day, user and archived fields stay null.
     */
    public static CheckLogJson from(CheckLog checkLog) {
        CheckLogJson checkLogJson = new CheckLogJson();
        checkLogJson.localId = LocalIdUtil.getLocalId(checkLog.getId());
        checkLogJson.beforeChecked = checkLog.isBeforeChecked();
        checkLogJson.afterChecked = checkLog.isAfterChecked();
        checkLogJson.timestamp = checkLog.getTimestamp();
        return checkLogJson;
    }

}
