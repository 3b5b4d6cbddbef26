/*
 * Carries one amount log between server JSON and the local Realm store, in both directions.
 * toRealm first looks for an existing row by server id, then by the local id parsed back with
 * LocalIdUtil. If neither finds one, it starts a new AmountLog, and then hands the object to
 * createOrUpdate from the Realmable base, which the onCreate and bind overrides serve. The static
 * from methods go the other way and build upload payloads from Realm rows or from greenDAO rows,
 * translating day ids through a map the caller supplies.
 */
package com.ixmero.android.application.server.json.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.ixmero.AmountLog;
import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.util.LocalIdUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AmountLogJson extends Realmable<AmountLog> {

    // server ID
    @SerializedName("id")
    public Long serverId;

    // client ID
    @SerializedName("local_id")
    public String localId;

    public Long timestamp;
    public Boolean archived;

    @SerializedName("before_amount")
    public Integer beforeAmount;

    @SerializedName("after_amount")
    public Integer afterAmount;

    /**
     * Server id of the owning Day, matched against Day.serverId when relations are bound.
     */
    @SerializedName("day_id")
    public Long serverDayId;

    @SerializedName("user_id")
    public Long serverUserId;

    @Override
    public AmountLog toRealm(Realm realm, boolean beginTransaction) {
        AmountLog amountLog = null;
        // A null serverId skips the server lookup. The local-id query then matches a row by its
        // own id, which covers JSON that carries no known server id.
        if (serverId != null) {
            amountLog = realm.where(AmountLog.class).equalTo("serverId", serverId).findFirst();
        }
        if (amountLog == null && !TextUtils.isEmpty(localId))
            amountLog = realm.where(AmountLog.class).equalTo("id", LocalIdUtil.parseLocalId(localId))
                    .findFirst();
        if (amountLog == null)
            amountLog = new AmountLog();
        return createOrUpdate(realm, amountLog, beginTransaction);
    }

    @Override
    protected AmountLog onCreate(Realm realm, AmountLog amountLog) {
        return AmountLog.toRealmObject(realm, amountLog, false);
    }

    @Override
    protected void onBindCommonFields(AmountLog amountLog) {
        // Missing JSON values are stored as defaults instead of nulls: -1 for no server id, 0 for
        // the amounts and the timestamp, and false for archived. Every bind from JSON also clears
        // the dirty flag.
        amountLog.setServerId(serverId != null ? serverId : -1L);
        amountLog.setBeforeAmount(beforeAmount != null ? beforeAmount : 0);
        amountLog.setAfterAmount(afterAmount != null ? afterAmount : 0);
        amountLog.setTimestamp(timestamp != null ? timestamp : 0L);
        amountLog.setArchived(archived != null ? archived : false);
        amountLog.setDirtyFlag(false);
    }

    @Override
    protected void onBindRelationFields(Realm realm, AmountLog amountLog) {
        Day oldDay = amountLog.getDay();
        // The link is rewritten only when the day's server id has changed. The log is removed from
        // the old day's list and unlinked before the new day is attached, so both sides of the
        // two-way link stay in step. If no Day has the new server id, the log is left with no day.
        if (!isSameId(oldDay != null ? oldDay.getServerId() : null, serverDayId)) {
            if (oldDay != null) {
                oldDay.getAmountLogs().remove(amountLog);
                amountLog.setDay(null);
            }
            if (serverDayId != null) {
                Day newDay = realm.where(Day.class).equalTo("serverId", serverDayId).findFirst();
                if (newDay != null) {
                    newDay.getAmountLogs().add(amountLog);
                    amountLog.setDay(newDay);
                }
            }
        }

    }

    /**
     * A null input list gives an empty result. Each element is written with beginTransaction set
     * to false, which leaves any transaction to the caller.
     */
    public static List<AmountLog> toRealm(Realm realm, List<AmountLogJson> logJsonList) {
        List<AmountLog> amountLogList = new ArrayList<>();
        if (logJsonList != null) {
            for (AmountLogJson amountLogJson : logJsonList) {
                amountLogList.add(amountLogJson.toRealm(realm, false));
            }
        }
        return amountLogList;
    }

    /**
     * Builds upload payloads from greenDAO logs. dayIdHashMap maps a local day id, as a string, to
     * the server day id; for example, key "12" could map to 345. A missing key leaves serverDayId
     * null. archived is always false and no server id is set, so each entry is identified only by
     * its local id.
     */
    public static List<AmountLogJson> from(
            List<com.ixmero.android.application.database.greendao.entity.AmountLog> amountLogs
            , HashMap<String, Long> dayIdHashMap) {

        List<AmountLogJson> amountLogJsons = new ArrayList<>();
        for (com.ixmero.android.application.database.greendao.entity.AmountLog amountLog
                : amountLogs) {
            AmountLogJson amountLogJson = new AmountLogJson();
            amountLogJson.timestamp = amountLog.getTimestamp();
            amountLogJson.archived = false;
            amountLogJson.serverDayId
                    = dayIdHashMap.get(String.valueOf(amountLog.getDayId()));
            amountLogJson.beforeAmount = amountLog.getBeforeDoneAmount();
            amountLogJson.afterAmount = amountLog.getAfterDoneAmount();
            amountLogJson.localId = LocalIdUtil.getLocalId(amountLog.getId());
            amountLogJsons.add(amountLogJson);
        }

        return amountLogJsons;

    }

    public static List<AmountLogJson> from(List<AmountLog> amountLogs) {
        List<AmountLogJson> amountLogJsons = new ArrayList<>();
        for (AmountLog amountLog : amountLogs) {
            amountLogJsons.add(from(amountLog));
        }
        return amountLogJsons;
    }

    /**
     * Only the local id, the two amounts and the timestamp are copied. The server id, day, user
     * and archived fields stay null.
     */
    public static AmountLogJson from(AmountLog amountLog) {
        AmountLogJson amountLogJson = new AmountLogJson();
        amountLogJson.localId = LocalIdUtil.getLocalId(amountLog.getId());
        amountLogJson.beforeAmount = amountLog.getBeforeAmount();
        amountLogJson.afterAmount = amountLog.getAfterAmount();
        amountLogJson.timestamp = amountLog.getTimestamp();
        return amountLogJson;
    }

}
