/*
 * Holds one group as a Realm object: its id, four descriptive strings (name, goal, finish time and
 * join code), a maximum member count and a RealmList of MembershipRealmObject entries. Public
 * getters and setters pass through the realmGet$ and realmSet$ accessors of
 * GroupRealmProxyInterface. This lets Realm's proxy subclass serve managed instances from the
 * database while unmanaged ones use the fields.
 */
package com.ixmero.android.application.database.realm.entity.group;

import io.realm.GroupRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

public class GroupRealmObject extends RealmObject implements GroupRealmProxyInterface {
    /**
     * Each string equals a field name below, so it can be passed to Realm query methods. A field
     * rename must update its constant too.
     */
    public static final String GROUP_ID = "groupId";
    public static final String NAME = "name";
    public static final String GOAL = "goal";
    public static final String FINISH_TIME = "finishTime";
    public static final String JOIN_CODE = "joinCode";
    public static final String MAX_MEMBERSHIP = "maxMembership";

    private long groupId;

    private String name;
    private String goal;
    /**
     * Stored as text with no parsing or validation in this class.
     */
    private String finishTime;
    private String joinCode;
    /**
     * Stored only. Nothing here compares it with the size of members, so this class does not block
     * adding more memberships than this number.
     */
    private int maxMembership;

    /**
     * On an unmanaged group this stays null until setMembers is called. Each listed membership
     * also stores a group link and a groupId of its own, and neither is updated when this list
     * changes.
     */
    private RealmList<MembershipRealmObject> members;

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

    public String getGoal() {
        return realmGet$goal();
    }

    public void setGoal(String goal) {
        realmSet$goal(goal);
    }

    public String getFinishTime() {
        return realmGet$finishTime();
    }

    public void setFinishTime(String finishTime) {
        realmSet$finishTime(finishTime);
    }

    public String getJoinCode() {
        return realmGet$joinCode();
    }

    public void setJoinCode(String joinCode) {
        realmSet$joinCode(joinCode);
    }

    public int getMaxMembership() {
        return realmGet$maxMembership();
    }

    public void setMaxMembership(int maxMembership) {
        realmSet$maxMembership(maxMembership);
    }

    public RealmList<MembershipRealmObject> getMembers() {
        return realmGet$members();
    }

    /**
     * On a managed group this must run inside a write transaction, or Realm throws
     * IllegalStateException.
     */
    public void setMembers(RealmList<MembershipRealmObject> members) {
        realmSet$members(members);
    }

    @Override
    public String realmGet$finishTime() {
        return finishTime;
    }

    @Override
    public String realmGet$goal() {
        return goal;
    }

    @Override
    public long realmGet$groupId() {
        return groupId;
    }

    @Override
    public String realmGet$joinCode() {
        return joinCode;
    }

    @Override
    public int realmGet$maxMembership() {
        return maxMembership;
    }

    /**
     * Returns a raw RealmList. getMembers gives it the MembershipRealmObject element type through
     * an unchecked conversion.
     */
    @Override
    public RealmList realmGet$members() {
        return members;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$finishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    @Override
    public void realmSet$goal(String goal) {
        this.goal = goal;
    }

    @Override
    public void realmSet$groupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$joinCode(String joinCode) {
        this.joinCode = joinCode;
    }

    @Override
    public void realmSet$maxMembership(int maxMembership) {
        this.maxMembership = maxMembership;
    }

    @Override
    public void realmSet$members(RealmList members) {
        this.members = members;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
