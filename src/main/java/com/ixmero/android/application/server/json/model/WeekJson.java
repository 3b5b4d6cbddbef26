/*
 * Carries a weekly schedule for one task date between the server's JSON and Realm. An incoming
 * week is matched to a Realm Week by server id, or a new Week is made. The Realmable hooks then
 * copy the seven day values and the archive flag and link the task date. The static from method
 * goes the other way: it turns locally stored weeks into JSON. It keeps only those whose task maps
 * to a server task-date id.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.greendao.entity.Task;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.ixmero.TaskDate;
import com.ixmero.android.application.database.realm.entity.ixmero.Week;
import com.ixmero.android.application.util.LocalIdUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeekJson extends Realmable<Week> {
    @SerializedName("id")
    public Long serverId;

    @SerializedName("task_date_id")
    public Long serverTaskDateId;

    /**
     * One value per weekday, starting with Sunday; a null value becomes zero when bound to Realm.
     */
    public Integer sun;
    public Integer mon;
    public Integer tue;
    public Integer wed;
    public Integer thu;
    public Integer fri;
    public Integer sat;

    public Boolean archived;

    @SerializedName("local_id")
    public String localId;

    @SerializedName("user_id")
    public Long serverUserId;

    public WeekJson() {
    }

    @Override
    public Week toRealm(Realm realm, boolean withRelation) {
        // Reuses the Week with the same server id, so an update does not create a duplicate.
        Week realmObject = realm.where(Week.class).equalTo("serverId", serverId).findFirst();
        if (realmObject == null) {
            realmObject = new Week();
        }
        return super.createOrUpdate(realm, realmObject, withRelation);
    }

    @Override
    protected Week onCreate(Realm realm, Week realmObject) {
        return Week.toRealmObject(realm, realmObject, false);
    }

    @Override
    protected void onBindCommonFields(Week week) {
        // Missing values get defaults: -1 for the server id, 0 for each day and false for
        // archived. The dirty flag is cleared because the values now match the server.
        week.setServerId(serverId != null ? serverId : -1);
        week.setSun(sun != null ? sun : 0);
        week.setMon(mon != null ? mon : 0);
        week.setTue(tue != null ? tue : 0);
        week.setWed(wed != null ? wed : 0);
        week.setThu(thu != null ? thu : 0);
        week.setFri(fri != null ? fri : 0);
        week.setSat(sat != null ? sat : 0);
        week.setArchived(archived != null ? archived : false);
        week.setDirtyFlag(false);
    }

    @Override
    protected void onBindRelationFields(Realm realm, Week week) {
        TaskDate jsonRelation;
        jsonRelation = week.getTaskDate();
        // Acts only when the linked task date's server id differs from serverTaskDateId.
        if (!isSameId((jsonRelation != null) ? jsonRelation.getServerId() : null, serverTaskDateId)) {
            if (jsonRelation != null) {
                // Unlinks the old task date on both sides before any new one is linked.
                jsonRelation.setWeek(null);
                week.setTaskDate(null);
            }
            if (serverTaskDateId != null) {
                // Expects a TaskDate with this server id to exist already, because the lookup
                // result is used directly.
                jsonRelation = realm.where(TaskDate.class).equalTo("serverId", serverTaskDateId).findFirst();
                jsonRelation.setWeek(week);
                week.setTaskDate(jsonRelation);
            }
        }
    }

    /**
     * Index 0 is Sunday through index 6, which is Saturday. Arrays shorter than seven throw, and
     * extra entries are ignored.
     */
    public void setWeek(int[] week) {
        this.sun = week[0];
        this.mon = week[1];
        this.tue = week[2];
        this.wed = week[3];
        this.thu = week[4];
        this.fri = week[5];
        this.sat = week[6];
    }

    public static List<Week> toRealm(Realm realm, List<WeekJson> jsonList) {
        List<Week> results = new ArrayList<Week>();
        for (WeekJson weekJson : jsonList) {
            // Each week is stored without binding relations, so task-date links are not set here.
            // Results keep the input order.
            results.add(weekJson.toRealm(realm, false));
        }
        return results;
    }

    public static List<WeekJson> from(List<com.ixmero.android.application.database.greendao.entity.Week> serverWeeks, final HashMap<String, Long> localTaskServerTaskDateIdMap) {
        WeekJson weekJson;
        Task task;
        List<WeekJson> dirtyList = new ArrayList<WeekJson>(serverWeeks.size());

        for (com.ixmero.android.application.database.greendao.entity.Week week : serverWeeks) {
            task = week.getTask();
            weekJson = new WeekJson();
            // The map is keyed by the local task id as a string; a missing key leaves this null.
            weekJson.serverTaskDateId = localTaskServerTaskDateIdMap.get(String.valueOf(week.getTaskId()));
            // amount type 2: each active day gets the task's full amount
            if (task != null && 2 == task.getAmountType()) {
                // For example, amount 5 with Sunday at 30 minutes and Monday at 0 gives sun 5 and
                // mon 0.
                int amount = task.getAmount();
                weekJson.sun = week.getSunMinute() != 0 ? amount : 0;
                weekJson.mon = week.getMonMinute() != 0 ? amount : 0;
                weekJson.tue = week.getTueMinute() != 0 ? amount : 0;
                weekJson.wed = week.getWedMinute() != 0 ? amount : 0;
                weekJson.thu = week.getThuMinute() != 0 ? amount : 0;
                weekJson.fri = week.getFriMinute() != 0 ? amount : 0;
                weekJson.sat = week.getSatMinute() != 0 ? amount : 0;
            } else {
                // Other amount types send the stored minutes unchanged.
                weekJson.sun = week.getSunMinute();
                weekJson.mon = week.getMonMinute();
                weekJson.tue = week.getTueMinute();
                weekJson.wed = week.getWedMinute();
                weekJson.thu = week.getThuMinute();
                weekJson.fri = week.getFriMinute();
                weekJson.sat = week.getSatMinute();
            }
            weekJson.archived = false;
            // serverId is left null here; only the local id identifies the week.
            weekJson.localId = LocalIdUtil.getLocalId(week.getId());

            // Weeks whose task has no server task-date id are dropped, so the list can be shorter
            // than the input.
            if (weekJson.serverTaskDateId != null) {
                dirtyList.add(weekJson);
            }
        }

        return dirtyList;
    }
}
