/*
 * Holds one membership as a Realm object. It ties a user to a group through ids for the
 * membership, user and group, a name, a role string and an onesignalId string. It also holds a
 * link to a GroupRealmObject and lists of GroupPictureRealmObject and DailyStatusRealmObject
 * entries. Those picture and status types each point back here through their own member field
 * while this class lists them, so each relation is stored on both sides and every setter shown
 * changes only one. Public accessors forward to the realmGet$ and realmSet$ methods of
 * MembershipRealmProxyInterface, which Realm overrides for managed instances.
 */
package com.ixmero.android.application.database.realm.entity.group;

import io.realm.MembershipRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

public class MembershipRealmObject extends RealmObject implements MembershipRealmProxyInterface {
    /**
     * Each constant equals a field name below, for use in Realm queries. A renamed field needs its
     * constant renamed too, or queries fail at run time.
     */
    public static final String MEMBERSHIP_ID = "membershipId";
    public static final String USER_ID = "userId";
    public static final String GROUP_ID = "groupId";
    public static final String NAME = "name";
    public static final String ROLE = "role";
    public static final String ONESIGNAL_ID = "onesignalId";

    private long membershipId;

    private long userId;
    /**
     * Stored beside the group link, and nothing here checks that it equals
     * getGroup().getGroupId(). Code that changes one must change the other.
     */
    private long groupId;
    private String name;
    /**
     * Free text; this class checks it against no fixed set of values.
     */
    private String role;
    private String onesignalId;

    /**
     * Null on an unmanaged instance until setGroup is called. Setting it does not add this
     * membership to the group's members list.
     */
    private GroupRealmObject group;
    /**
     * Both lists stay null on an unmanaged instance until their setters run. On a managed
     * instance, any change to them must happen inside a write transaction.
     */
    private RealmList<GroupPictureRealmObject> pictures;
    private RealmList<DailyStatusRealmObject> dailyStatuses;

    public long getMembershipId() {
        return realmGet$membershipId();
    }

    public void setMembershipId(long membershipId) {
        realmSet$membershipId(membershipId);
    }

    public long getUserId() {
        return realmGet$userId();
    }

    public void setUserId(long userId) {
        realmSet$userId(userId);
    }

    public long getGroupId() {
        return realmGet$groupId();
    }

    public void setGroupId(long groupId) {
        realmSet$groupId(groupId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getRole() {
        return realmGet$role();
    }

    public void setRole(String role) {
        realmSet$role(role);
    }

    public String getOnesignalId() {
        return realmGet$onesignalId();
    }

    public void setOnesignalId(String onesignalId) {
        realmSet$onesignalId(onesignalId);
    }

    public GroupRealmObject getGroup() {
        return realmGet$group();
    }

    /**
     * On a managed instance each setter must run inside a write transaction, or Realm throws
     * IllegalStateException.
     */
    public void setGroup(GroupRealmObject group) {
        realmSet$group(group);
    }

    public RealmList<GroupPictureRealmObject> getPictures() {
        return realmGet$pictures();
    }

    public void setPictures(RealmList<GroupPictureRealmObject> pictures) {
        realmSet$pictures(pictures);
    }

    public RealmList<DailyStatusRealmObject> getDailyStatuses() {
        return realmGet$dailyStatuses();
    }

    public void setDailyStatuses(RealmList<DailyStatusRealmObject> dailyStatuses) {
        realmSet$dailyStatuses(dailyStatuses);
    }

    /**
     * Raw RealmList, narrowed to DailyStatusRealmObject by getDailyStatuses through an unchecked
     * conversion.
     */
    @Override
    public RealmList realmGet$dailyStatuses() {
        return dailyStatuses;
    }

    @Override
    public GroupRealmObject realmGet$group() {
        return group;
    }

    @Override
    public long realmGet$groupId() {
        return groupId;
    }

    @Override
    public long realmGet$membershipId() {
        return membershipId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$onesignalId() {
        return onesignalId;
    }

    /**
     * Raw as well; getPictures applies the GroupPictureRealmObject element type unchecked.
     */
    @Override
    public RealmList realmGet$pictures() {
        return pictures;
    }

    @Override
    public String realmGet$role() {
        return role;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$dailyStatuses(RealmList dailyStatuses) {
        this.dailyStatuses = dailyStatuses;
    }

    @Override
    public void realmSet$group(GroupRealmObject group) {
        this.group = group;
    }

    @Override
    public void realmSet$groupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$membershipId(long membershipId) {
        this.membershipId = membershipId;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$onesignalId(String onesignalId) {
        this.onesignalId = onesignalId;
    }

    @Override
    public void realmSet$pictures(RealmList pictures) {
        this.pictures = pictures;
    }

    @Override
    public void realmSet$role(String role) {
        this.role = role;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }
}
