/*
 * Holds one log record as a Realm object: two second counts named before and after, a timestamp,
 * an archived flag and links to a Day and a ReviewDay. toRealmObject gives a new record the next
 * local id and copies it into the database. All public getters and setters pass through the
 * realmGet$/realmSet$ methods, so the same calls work on an unmanaged record and on a managed
 * proxy. No value is computed here.
 */
package com.ixmero.android.application.database.realm.entity.ixmero;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.TimeLogRealmProxyInterface;

public class TimeLog extends RealmObject implements TimeLogRealmProxyInterface {

    /**
     * Query field names; each string must match its field exactly.
     */
    public static final String ID = "id";
    public static final String SERVER_ID = "serverId";
    public static final String DIRTY_FLAG = "dirtyFlag";
    public static final String BEFORE_SECOND = "beforeSecond";
    public static final String AFTER_SECOND = "afterSecond";
    public static final String TIMESTAMP = "timestamp";
    public static final String ARCHIVED = "archived";

    /**
     * Sets the id on the passed record, then returns the managed copy, not the argument. With
     * beginTransaction false the caller must already be inside a write transaction, because
     * copyToRealm fails outside one.
     */
    public static TimeLog toRealmObject(Realm realm, TimeLog timeLog, boolean beginTransaction) {

        if (beginTransaction) {
            realm.beginTransaction();
        }
        // A null max (empty table) and any negative max both become 0, so ids start at 1; with a
        // largest id of 4 the new record gets 5.
        Number primaryKey = realm.where(TimeLog.class).max(ID);
        long nextId = Math.max((null != primaryKey) ? primaryKey.longValue() : 0, 0) + 1;
        timeLog.setId(nextId);
        TimeLog result = realm.copyToRealm(timeLog);
        if (beginTransaction) {
            realm.commitTransaction();
        }
        return result;
    }


    /**
     * -1 marks an id or serverId not yet assigned, and new records start with dirtyFlag true.
     */
    private long id = -1;
    private long serverId = -1;
    private boolean dirtyFlag = true;

    /**
     * The two second counts and the timestamp start at 0 until set.
     */
    private long beforeSecond = 0;
    private long afterSecond = 0;
    private long timestamp = 0;

    private boolean archived = false;

    /**
     * Two separate links, both null by default; nothing here requires either one or stops both
     * from being set.
     */
    private Day day;
    private ReviewDay reviewDay;


    public long getServerId() {
        return realmGet$serverId();
    }

    public void setServerId(long serverId) {
        realmSet$serverId(serverId);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public boolean isDirtyFlag() {
        return realmGet$dirtyFlag();
    }

    public void setDirtyFlag(boolean dirtyFlag) {
        realmSet$dirtyFlag(dirtyFlag);
    }


    /**
     * Getter & Setter
     */

    public long getBeforeSecond() {
        return realmGet$beforeSecond();
    }

    public void setBeforeSecond(long beforeSecond) {
        realmSet$beforeSecond(beforeSecond);
    }

    public long getAfterSecond() {
        return realmGet$afterSecond();
    }

    public void setAfterSecond(long afterSecond) {
        realmSet$afterSecond(afterSecond);
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public boolean isArchived() {
        return realmGet$archived();
    }

    public void setArchived(boolean archived) {
        realmSet$archived(archived);
    }

    public Day getDay() {
        return realmGet$day();
    }

    public void setDay(Day day) {
        realmSet$day(day);
    }

    public ReviewDay getReviewDay() {
        return realmGet$reviewDay();
    }

    public void setReviewDay(ReviewDay reviewDay) {
        realmSet$reviewDay(reviewDay);
    }

    /**
     * On an unmanaged record these read and write the fields directly; a managed proxy overrides
     * them so the same calls reach the database.
     */
    @Override
    public long realmGet$afterSecond() {
        return afterSecond;
    }

    @Override
    public boolean realmGet$archived() {
        return archived;
    }

    @Override
    public long realmGet$beforeSecond() {
        return beforeSecond;
    }

    @Override
    public Day realmGet$day() {
        return day;
    }

    @Override
    public boolean realmGet$dirtyFlag() {
        return dirtyFlag;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public ReviewDay realmGet$reviewDay() {
        return reviewDay;
    }

    @Override
    public long realmGet$serverId() {
        return serverId;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$afterSecond(long afterSecond) {
        this.afterSecond = afterSecond;
    }

    @Override
    public void realmSet$archived(boolean archived) {
        this.archived = archived;
    }

    @Override
    public void realmSet$beforeSecond(long beforeSecond) {
        this.beforeSecond = beforeSecond;
    }

    @Override
    public void realmSet$day(Day day) {
        this.day = day;
    }

    @Override
    public void realmSet$dirtyFlag(boolean dirtyFlag) {
        this.dirtyFlag = dirtyFlag;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$reviewDay(ReviewDay reviewDay) {
        this.reviewDay = reviewDay;
    }

    @Override
    public void realmSet$serverId(long serverId) {
        this.serverId = serverId;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
