/*
 * Stores one timed entry as a Realm object: a start and an end timestamp, an accumulated
 * millisecond count, an archived flag and a link to a Day. toRealmObject gives a new entry the
 * next local id and copies it into the database. Every public getter and setter goes through its
 * realmGet$/realmSet$ pair so a managed proxy can redirect field access. Nothing is derived here;
 * the three numbers are stored as the caller sets them.
 */
package com.ixmero.android.application.database.realm.entity.ixmero;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.TimeHistoryRealmProxyInterface;

public class TimeHistory extends RealmObject implements TimeHistoryRealmProxyInterface {

    /**
     * Field-name strings for queries; each must stay equal to the field it names or queries using
     * it stop matching.
     */
    public static final String ID = "id";
    public static final String SERVER_ID = "serverId";
    public static final String DIRTY_FLAG = "dirtyFlag";
    public static final String STARTED_AT = "startedAt";
    public static final String ENDED_AT = "endedAt";
    public static final String DONE_MILLIS = "doneMillis";
    public static final String ARCHIVED = "archived";

    /**
     * The id is the largest stored id plus one, or 1 when the table is empty or its max is below
     * 0. The passed object receives the id, and the returned object is the managed copy. Pass
     * beginTransaction false only when a write transaction is already open, because copyToRealm
     * needs one.
     */
    public static TimeHistory toRealmObject(Realm realm, TimeHistory timeHistory, boolean beginTransaction) {

        if (beginTransaction) {
            realm.beginTransaction();
        }
        // Example: stored ids 2, 5 and 9 give 10, and an empty table gives null, then 0, then 1.
        Number primaryKey = realm.where(TimeHistory.class).max(ID);
        long nextId = Math.max((null != primaryKey) ? primaryKey.longValue() : 0, 0) + 1;
        timeHistory.setId(nextId);
        TimeHistory result = realm.copyToRealm(timeHistory);
        if (beginTransaction) {
            realm.commitTransaction();
        }
        return result;
    }


    /**
     * id stays -1 until toRealmObject assigns it, serverId stays -1 until set, and a new entry
     * starts with dirtyFlag true.
     */
    private long id = -1;
    private long serverId = -1;
    private boolean dirtyFlag = true;

    /**
     * All three start at 0; no method here keeps doneMillis in step with the two timestamps, so
     * callers set each one.
     */
    private long startedAt = 0;
    private long endedAt = 0;
    private long doneMillis = 0;

    private boolean archived = false;

    private Day day;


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

    public long getStartedAt() {
        return realmGet$startedAt();
    }

    public void setStartedAt(long startedAt) {
        realmSet$startedAt(startedAt);
    }

    public long getEndedAt() {
        return realmGet$endedAt();
    }

    public void setEndedAt(long endedAt) {
        realmSet$endedAt(endedAt);
    }

    public long getDoneMillis() {
        return realmGet$doneMillis();
    }

    public void setDoneMillis(long doneMillis) {
        realmSet$doneMillis(doneMillis);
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

    /**
     * Raw field access; an unmanaged entry reads and writes these fields, and a managed proxy
     * overrides these methods to work on the database instead.
     */
    @Override
    public boolean realmGet$archived() {
        return archived;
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
    public long realmGet$doneMillis() {
        return doneMillis;
    }

    @Override
    public long realmGet$endedAt() {
        return endedAt;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$serverId() {
        return serverId;
    }

    @Override
    public long realmGet$startedAt() {
        return startedAt;
    }

    @Override
    public void realmSet$archived(boolean archived) {
        this.archived = archived;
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
    public void realmSet$doneMillis(long doneMillis) {
        this.doneMillis = doneMillis;
    }

    @Override
    public void realmSet$endedAt(long endedAt) {
        this.endedAt = endedAt;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$serverId(long serverId) {
        this.serverId = serverId;
    }

    @Override
    public void realmSet$startedAt(long startedAt) {
        this.startedAt = startedAt;
    }
}
