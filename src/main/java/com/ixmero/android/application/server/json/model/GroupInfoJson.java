/*
 * Holds one group as the server sends it in JSON, read by Gson through the @SerializedName keys,
 * and maps it to and from the local Realm store. toRealm finds the stored GroupRealmObject by
 * groupId, or makes a new one, and passes it to the inherited createOrUpdate; the overridden hooks
 * supply this type's field copying and its creation step. fromRealmOnDate works the other way: it
 * rebuilds a group with its members and keeps only each member's daily statuses for one date. The
 * numeric getters, getName and getJoinCode return 0, "Untitled" or "" in place of null.
 */
package com.ixmero.android.application.server.json.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.group.GroupRealmObject;
import com.ixmero.android.application.database.realm.entity.group.MembershipRealmObject;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoJson extends Realmable<GroupRealmObject> {

    @SerializedName("id")
    private Long groupId; // key

    @SerializedName("max_membership")
    private Integer maxMembership;

    private String name;

    /** 그룹 목표 설명 */
    @SerializedName("goal_title")
    private String goal;

    /** 오픈 그룹의 검색 key */
    @SerializedName("join_code")
    private String joinCode;

    /**
     * The "00:00" default holds when the key is absent from the JSON, since Gson builds the object
     * through the no-argument constructor first; fromRealmOnDate overwrites it with the stored
     * value.
     */
    @SerializedName("finish_time")
    private String finishTime = "00:00";

    @SerializedName("daily_statuses")
    private List<DailyStatusJson> dailyStatuses;

    @SerializedName("create_at")
    private String createdAt;

    @SerializedName("update_at")
    private String updateAt;

    private List<GroupMemberShipJson> memberships;

    public GroupInfoJson() {
    }

    @Override
    public GroupRealmObject toRealm(Realm realm, boolean isNeedOptimize) {
        // Reusing the stored row keeps one GroupRealmObject per groupId, so a repeated sync
        // updates that row instead of adding a second one.
        GroupRealmObject groupRealmObject = realm.where(GroupRealmObject.class)
                .equalTo("groupId", groupId)
                .findFirst();
        if (groupRealmObject == null) groupRealmObject = new GroupRealmObject();
        return createOrUpdate(realm, groupRealmObject, isNeedOptimize);
    }

    @Override
    protected void onBindCommonFields(GroupRealmObject object) {
        // Without an id nothing at all is written. Each other field is copied only when present,
        // so a partial JSON leaves the stored values it does not carry as they were.
        if (groupId != null) {
            object.setGroupId(groupId);
            if (name != null) object.setName(name);
            if (goal != null) object.setGoal(getGoal());
            if (joinCode != null) object.setJoinCode(getJoinCode());
            if (finishTime != null) object.setFinishTime(getFinishTime());
            if (maxMembership != null) object.setMaxMembership(getMaxMembership());
        }
    }

    @Override
    protected GroupRealmObject onCreate(Realm realm, GroupRealmObject object) {
        // copyToRealm turns the unmanaged object that toRealm built into a managed one, which is
        // needed when no stored row was found.
        return realm.copyToRealm(object);
    }

    @Override
    protected void onBindRelationFields(Realm realm, GroupRealmObject object) {

    }


    public long getGroupId() {
        return groupId == null ? 0 : groupId;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "Untitled" : name;
    }

    public String getGoal() {
        return goal;
    }

    public String getJoinCode() {
        return joinCode == null ? "" : joinCode;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public int getMaxMembership() {
        return maxMembership == null ? 0 : maxMembership;
    }

    public List<GroupMemberShipJson> getMemberships() {
        return memberships;
    }

    public List<DailyStatusJson> getDailyStatuses() {
        return dailyStatuses;
    }


    /**
     * groupId, dailyStatuses and the timestamps are not copied, so getGroupId on the result
     * returns 0. Each member is converted with the same date, so only that day's statuses are
     * included.
     */
    public static GroupInfoJson fromRealmOnDate(GroupRealmObject group, int date) {
        GroupInfoJson json = new GroupInfoJson();
        json.name = group.getName();
        json.finishTime = group.getFinishTime();
        json.goal = group.getGoal();
        json.joinCode = group.getJoinCode();
        json.maxMembership = group.getMaxMembership();

        json.memberships = new ArrayList<>();
        for (MembershipRealmObject m : group.getMembers()) {
            GroupMemberShipJson j = GroupMemberShipJson.fromRealmOnDate(m, date);
            json.memberships.add(j);
        }
        return json;
    }
}
