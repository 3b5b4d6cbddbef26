/*
 * Maps one amount range, a start and end point with a done amount for a day, between server JSON
 * and Realm, and builds upload payloads from greenDAO days. toRealm looks up a row by server id
 * and passes it to createOrUpdate. The bind overrides fill in defaults and relink the range to its
 * Day. On the greenDAO side, each range is derived from a day's done amount and the task's start
 * point, not copied from stored ranges.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.greendao.entity.Task;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.ixmero.AmountRange;
import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.util.LocalIdUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AmountRangeJson extends Realmable<AmountRange> {

    // server ID
    @SerializedName("id")
    public Long serverId;

    // client ID
    @SerializedName("local_id")
    public String localId;

    @SerializedName("start_point")
    public Integer startPoint;

    @SerializedName("end_point")
    public Integer endPoint;

    @SerializedName("done_amount")
    public Integer doneAmount;

    @SerializedName("day_id")
    public Long serverDayId;

    public Boolean archived;

    @SerializedName("user_id")
    public Long serverUserId;

    @Override
    public AmountRange toRealm(Realm realm, boolean beginTransaction) {
        // The lookup uses the server id only, with no local-id fallback like the log classes have.
        // When no row matches, a new AmountRange is created.
        AmountRange amountRange = realm.where(AmountRange.class).equalTo("serverId", serverId).findFirst();
        if (amountRange == null)
            amountRange = new AmountRange();
        return createOrUpdate(realm, amountRange, beginTransaction);
    }

    @Override
    protected AmountRange onCreate(Realm realm, AmountRange amountRange) {
        return AmountRange.toRealmObject(realm , amountRange, false);
    }

    @Override
    protected void onBindCommonFields(AmountRange amountRange) {
        // Missing values become -1 for the server id, 0 for the points and the done amount, and
        // false for archived. The dirty flag is cleared on every bind.
        amountRange.setServerId(serverId != null ? serverId : -1L);
        amountRange.setStartPoint(startPoint != null ? startPoint : 0);
        amountRange.setEndPoint(endPoint != null ? endPoint : 0);
        amountRange.setDoneAmount(doneAmount != null ? doneAmount : 0);
        amountRange.setArchived(archived != null ? archived : false);
        amountRange.setDirtyFlag(false);
    }

    @Override
    protected void onBindRelationFields(Realm realm, AmountRange amountRange) {
        Day oldDay = amountRange.getDay();
        // This follows the same rule as the logs: relink only when the day's server id changes,
        // remove the range from the old day's list first, and leave it unlinked if no Day has the
        // new id.
        if (!isSameId(oldDay != null ? oldDay.getServerId() : null, serverDayId)) {
            if (oldDay != null) {
                oldDay.getAmountRanges().remove(amountRange);
                amountRange.setDay(null);
            }
            if (serverDayId != null) {
                Day newDay = realm.where(Day.class).equalTo("serverId", serverDayId).findFirst();
                if (newDay != null) {
                    newDay.getAmountRanges().add(amountRange);
                    amountRange.setDay(newDay);
                }
            }
        }
    }

    /**
     * Each range is written with beginTransaction set to false, and the results keep the input
     * order.
     */
    public static List<AmountRange> toRealm(Realm realm, List<AmountRangeJson> rangeJsonList) {
        List<AmountRange> amountRangeList = new ArrayList<>();
        for (AmountRangeJson amountRangeJson : rangeJsonList) {
            amountRangeList.add(amountRangeJson.toRealm(realm, false));
        }
        return amountRangeList;
    }

    /**
     * Only days of tasks with amount type 1 and a positive done amount produce a range. The range
     * starts at task.getStartPointAt(day) and covers dayDoneAmount points, counting both ends. For
     * example, a start of 10 with 5 done gives an end of 10 + 5 - 1 = 14. The day's own local id
     * is reused as the range's local id, and dayIdMap turns the day id string into the server day
     * id.
     */
    public static List<AmountRangeJson> from(List<com.ixmero.android.application.database.greendao.entity.Day> dayList,
            HashMap<String, Long> dayIdMap) {
        List<AmountRangeJson> amountRangeJsons = new ArrayList<>();
        for (com.ixmero.android.application.database.greendao.entity.Day day : dayList) {
            Task task = day.getTask();
            int dayDoneAmount = day.getDoneAmount();
            // amount type 1: range-based task
            if (task != null && 1 == task.getAmountType() && dayDoneAmount > 0) {
                AmountRangeJson amountRangeJson = new AmountRangeJson();
                int start = task.getStartPointAt(day);
                int end = start + dayDoneAmount - 1;
                amountRangeJson.startPoint = start;
                amountRangeJson.endPoint = end;
                amountRangeJson.doneAmount = dayDoneAmount;
                amountRangeJson.serverDayId = dayIdMap.get(String.valueOf(day.getId()));
                amountRangeJson.archived = false;
                amountRangeJson.localId = LocalIdUtil.getLocalId(day.getId());
                amountRangeJsons.add(amountRangeJson);
            }
        }
        return amountRangeJsons;
    }
}
