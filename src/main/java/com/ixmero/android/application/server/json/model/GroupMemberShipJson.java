/*
 * Holds one group membership from the server JSON and maps it to and from Realm. toRealm finds the
 * stored MembershipRealmObject by membershipId, or starts a new one, and passes it to the
 * inherited createOrUpdate. onBindCommonFields copies the scalar fields, and onBindRelationFields
 * moves the membership into the members list of the group named by groupId. fromRealmOnDate builds
 * the JSON view of a stored member with all of its pictures and only the daily statuses for one
 * date; GroupInfoJson.fromRealmOnDate calls it for each member.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.group.DailyStatusRealmObject;
import com.ixmero.android.application.database.realm.entity.group.GroupPictureRealmObject;
import com.ixmero.android.application.database.realm.entity.group.GroupRealmObject;
import com.ixmero.android.application.database.realm.entity.group.MembershipRealmObject;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberShipJson extends Realmable<MembershipRealmObject> {

    @SerializedName("id")
    private Long membershipId;

    @SerializedName("group_id")
    private Long groupId;

    @SerializedName("user_id")
    private Long userId;

    private String name;

    private String role;

    @SerializedName("one_signal_player_id")
    private String oneSignalId;

    private List<DailyStatusJson> dailyStatuses;

    private List<GroupPictureJson> pictures;

    public GroupMemberShipJson() {}

    public long getMembershipId() {
        return membershipId == null ? 0 : membershipId;
    }

    public long getUserId() {
        return userId == null ? 0 : userId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId == null ? 0 : groupId;
    }

    public List<GroupPictureJson> getPictures() {
        return pictures;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public void setOneSignalId(String oneSignalId) {
        this.oneSignalId = oneSignalId;
    }

    public String getOneSignalId() {
        return oneSignalId;
    }

    public List<DailyStatusJson> getDailyStatuses() {
        return dailyStatuses;
    }

    public void setDailyStatuses(List<DailyStatusJson> dailyStatuses) {
        this.dailyStatuses = dailyStatuses;
    }

    /**
     * membershipId is not copied, so getMembershipId on the result returns 0.
     */
    public static GroupMemberShipJson fromRealmOnDate(MembershipRealmObject ms, int date) {
        GroupMemberShipJson json = new GroupMemberShipJson();
        json.userId = ms.getUserId();
        json.groupId = ms.getGroupId();
        json.name = ms.getName();
        json.oneSignalId = ms.getOnesignalId();
        json.role = ms.getRole();

        json.pictures = new ArrayList<>();
        json.dailyStatuses = new ArrayList<>();
        for (GroupPictureRealmObject pict : ms.getPictures()) {
            GroupPictureJson j = GroupPictureJson.fromRealm(pict);
            json.pictures.add(j);
        }
        // The query runs over this member's own status list, not the whole table. It keeps only
        // rows whose "date" equals the argument; when no row matches, the list stays empty.
        for (DailyStatusRealmObject dstatus : ms.getDailyStatuses()
                .where()
                .equalTo("date", date)
                .findAll()) {
            DailyStatusJson j = DailyStatusJson.fromRealm(dstatus);
            json.dailyStatuses.add(j);
        }

        return json;
    }

    @Override
    public MembershipRealmObject toRealm(Realm realm, boolean isNeedOptimize) {
        // The lookup is by membershipId, so each server membership maps to one stored row.
        MembershipRealmObject m = realm.where(MembershipRealmObject.class)
                .equalTo("membershipId", membershipId)
                .findFirst();
        if (m == null) m = new MembershipRealmObject();
        return createOrUpdate(realm, m, isNeedOptimize);
    }

    @Override
    protected void onBindCommonFields(MembershipRealmObject object) {
        // With no membershipId nothing is written. The other fields are copied only when present,
        // so values missing from the JSON keep what is stored.
        if (membershipId != null) {
            object.setMembershipId(membershipId);
            if (userId != null) object.setUserId(userId);
            if (groupId != null) object.setGroupId(groupId);
            if (name != null) object.setName(name);
            if (role != null) object.setRole(role);
            if (oneSignalId != null) object.setOnesignalId(oneSignalId);
        }
    }

    @Override
    protected MembershipRealmObject onCreate(Realm realm, MembershipRealmObject object) {
        // copyToRealm makes the unmanaged object from toRealm managed.
        return realm.copyToRealm(object);
    }

    @Override
    protected void onBindRelationFields(Realm realm, MembershipRealmObject object) {
        // The link is changed only when the stored group's id differs from groupId. Example: a
        // member stored under group 5 arrives with group_id 7; it is removed from group 5's
        // members and its group is cleared, then it is added to group 7's members and linked back.
        // When the ids match, nothing changes, so repeated syncs do not add the member to the list
        // twice.
        GroupRealmObject group = object.getGroup();
        Long foreignGroupId = group != null ? group.getGroupId() : null;
        if (!isSameId(foreignGroupId, groupId)) {
            if (group != null) {
                group.getMembers().remove(object);
                object.setGroup(null);
            }
            if (groupId != null) {
                // Expects the group with this groupId to be stored already, so groups must be
                // saved before their memberships.
                group = realm.where(GroupRealmObject.class).equalTo("groupId", groupId).findFirst();
                group.getMembers().add(object);
                object.setGroup(group);
            }
        }
    }
}
