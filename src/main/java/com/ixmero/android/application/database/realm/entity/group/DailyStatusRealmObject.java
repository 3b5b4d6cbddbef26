/*
 * Holds one per-day status record as a Realm object: a server id, a user id, an int date, an
 * achievement rate, a count of seconds done, a boolean state, creation and update strings, and a
 * link to one MembershipRealmObject. Every public getter and setter forwards to a realmGet$ or
 * realmSet$ accessor from DailyStatusRealmProxyInterface. On an unmanaged instance those accessors
 * touch the plain fields. On a managed instance Realm's proxy subclass overrides them to read and
 * write the stored row.
 */
package com.ixmero.android.application.database.realm.entity.group;

import io.realm.DailyStatusRealmProxyInterface;
import io.realm.RealmObject;

public class DailyStatusRealmObject extends RealmObject implements DailyStatusRealmProxyInterface {
    /**
     * Each string equals the name of a field below, so it can be passed to Realm query methods
     * such as equalTo. Renaming a field without its constant makes such a query fail at run time
     * rather than at compile time.
     */
    public static final String SERVER_ID = "serverId";
    public static final String DATE = "date";
    public static final String ACHIEVEMENT_RATE = "achievementRate";
    public static final String DONE_SECOND = "doneSecond";
    public static final String STATE = "state";
    public static final String USER_ID = "userId";
    public static final String CREATED_AT = "createdAt";
    public static final String UPDATED_AT = "updatedAt";

    private long serverId;

    private long userId;

    /**
     * Held as a bare int, and this class applies no check of format or range to it. Whatever the
     * caller writes is stored unchanged.
     */
    private int date;

    private int achievementRate;

    private long doneSecond;

    private boolean state;

    /**
     * A single link to the owning membership, which also lists this record in its dailyStatuses
     * list. Neither setter touches the other side. A caller that wants both directions must set
     * this field and also add the record to that list.
     */
    private MembershipRealmObject member;

    /**
     * Kept as plain strings, so Realm sorts and compares them as text, not as points in time.
     */
    private String createdAt;
    private String updatedAt;

    public long getServerId() {
        return realmGet$serverId();
    }

    /**
     * On a managed instance each setter in this class must run inside a Realm write transaction,
     * or Realm throws IllegalStateException.
     */
    public void setServerId(long serverId) {
        realmSet$serverId(serverId);
    }

    public long getUserId() {
        return realmGet$userId();
    }

    public void setUserId(long userId) {
        realmSet$userId(userId);
    }

    public int getDate() {
        return realmGet$date();
    }

    public void setDate(int date) {
        realmSet$date(date);
    }

    public int getAchievementRate() {
        return realmGet$achievementRate();
    }

    public void setAchievementRate(int achievementRate) {
        realmSet$achievementRate(achievementRate);
    }

    public long getDoneSecond() {
        return realmGet$doneSecond();
    }

    public void setDoneSecond(long doneSecond) {
        realmSet$doneSecond(doneSecond);
    }

    public boolean getState() {
        return realmGet$state();
    }

    public void setState(boolean state) {
        realmSet$state(state);
    }

    public MembershipRealmObject getMember() {
        return realmGet$member();
    }

    public void setMember(MembershipRealmObject member) {
        realmSet$member(member);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    /**
     * The public getters call these accessors instead of reading the fields directly. Direct field
     * reads would bypass the proxy overrides and return the unset defaults on a managed object,
     * for example 0 for achievementRate.
     */
    @Override
    public int realmGet$achievementRate() {
        return achievementRate;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public int realmGet$date() {
        return date;
    }

    @Override
    public long realmGet$doneSecond() {
        return doneSecond;
    }

    @Override
    public MembershipRealmObject realmGet$member() {
        return member;
    }

    @Override
    public long realmGet$serverId() {
        return serverId;
    }

    @Override
    public boolean realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$achievementRate(int achievementRate) {
        this.achievementRate = achievementRate;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$date(int date) {
        this.date = date;
    }

    @Override
    public void realmSet$doneSecond(long doneSecond) {
        this.doneSecond = doneSecond;
    }

    /**
     * Passing null clears the link; the membership object itself is not deleted.
     */
    @Override
    public void realmSet$member(MembershipRealmObject member) {
        this.member = member;
    }

    @Override
    public void realmSet$serverId(long serverId) {
        this.serverId = serverId;
    }

    @Override
    public void realmSet$state(boolean state) {
        this.state = state;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }
}
