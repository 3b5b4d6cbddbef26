/*
 * Realm model that stores one int per weekday, local and server ids, a dirty flag, an archived
 * flag and a link to a TaskDate. Its public getters and setters go through the realmGet$/realmSet$
 * accessors: on a managed object returned by copyToRealm, Realm's proxy overrides these so reads
 * and writes reach the database, and on an unmanaged instance they touch the plain fields.
 * toRealmObject assigns the next free local id and copies the week into Realm. getAsArray and
 * setAsArray map the seven days to and from an array.
 */
package com.ixmero.android.application.database.realm.entity.ixmero;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.WeekRealmProxyInterface;

public class Week extends RealmObject implements WeekRealmProxyInterface {
    /**
     * Both ids start at -1; toRealmObject overwrites id, while serverId changes only through
     * setServerId.
     */
    private long serverId = -1;
    private long id = -1;
    private boolean dirtyFlag = true;

    /**
     * Realm resolves query fields by name, so each constant must stay equal to its field's name;
     * renaming only one side breaks the queries that use it.
     */
    public static final String SERVER_ID = "serverId";
    public static final String ID = "id";
    public static final String DIRTY_FLAG = "dirtyFlag";

    /**
     * These name Realm fields for queries. Each constant holds the name of its own day field.
     */
    public static final String SUN = "sun";
    public static final String MON = "mon";
    public static final String TUE = "tue";
    public static final String WED = "wed";
    public static final String THU = "thu";
    public static final String FRI = "fri";
    public static final String SAT = "sat";

    /**
     * One int per weekday, Sunday first; the array helpers map them to indices 0 (sun) through 6
     * (sat).
     */
    private int sun = 0;
    private int mon = 0;
    private int tue = 0;
    private int wed = 0;
    private int thu = 0;
    private int fri = 0;
    private int sat = 0;

    /**
     * ARCHIVED holds "archived", so it names the archived field.
     */
    public static final String ARCHIVED = "archived";

    private boolean archived = false;
    private TaskDate taskDate;
    private int[] asArray;

    /**
     * Builds a new array from the accessors on every call, so edits to the result never reach the
     * object; sun=1, sat=3 and the rest 0 give {1,0,0,0,0,0,3}.
     */
    public int[] getAsArray() {
        return new int[]{getSun(), getMon(), getTue(), getWed(), getThu(), getFri(), getSat()};
    }

    /**
     * Reads indices 0 to 6 as Sunday to Saturday and ignores extra elements; a shorter array
     * throws ArrayIndexOutOfBoundsException after the earlier days are already set. On a managed
     * Week this must run inside a write transaction.
     */
    public void setAsArray(int[] weekArray) {
        setSun(weekArray[0]);
        setMon(weekArray[1]);
        setTue(weekArray[2]);
        setWed(weekArray[3]);
        setThu(weekArray[4]);
        setFri(weekArray[5]);
        setSat(weekArray[6]);
    }

    /**
     * Treats a null maximum (empty table) or a negative one as 0 and adds 1, so stored ids 1 to 5
     * give 6 and an empty table gives 1. Pass beginTransaction false only when the caller already
     * holds a write transaction, since copyToRealm needs one. The returned object is the managed
     * copy; the argument stays unmanaged but keeps the new id.
     */
    public static Week toRealmObject(Realm realm, Week week, boolean beginTransaction) {

        if (beginTransaction)
            realm.beginTransaction();

        Number maxId = realm.where(Week.class).max("id");
        week.setId(Math.max(maxId != null ? maxId.longValue() : 0, 0) + 1);

        Week realmObj = realm.copyToRealm(week);

        if (beginTransaction)
            realm.commitTransaction();

        return realmObj;
    }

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

    public int getSun() {
        return realmGet$sun();
    }

    public void setSun(int sun) {
        realmSet$sun(sun);
    }

    public int getMon() {
        return realmGet$mon();
    }

    public void setMon(int mon) {
        realmSet$mon(mon);
    }

    public int getTue() {
        return realmGet$tue();
    }

    public void setTue(int tue) {
        realmSet$tue(tue);
    }

    public int getWed() {
        return realmGet$wed();
    }

    public void setWed(int wed) {
        realmSet$wed(wed);
    }

    public int getThu() {
        return realmGet$thu();
    }

    public void setThu(int thu) {
        realmSet$thu(thu);
    }

    public int getFri() {
        return realmGet$fri();
    }

    public void setFri(int fri) {
        realmSet$fri(fri);
    }

    public int getSat() {
        return realmGet$sat();
    }

    public void setSat(int sat) {
        realmSet$sat(sat);
    }

    public boolean isArchived() {
        return realmGet$archived();
    }

    public void setArchived(boolean archived) {
        realmSet$archived(archived);
    }

    public TaskDate getTaskDate() {
        return realmGet$taskDate();
    }

    public void setTaskDate(TaskDate taskDate) {
        realmSet$taskDate(taskDate);
    }

    @Override
    public boolean realmGet$archived() {
        return this.archived;
    }

    @Override
    public boolean realmGet$dirtyFlag() {
        return this.dirtyFlag;
    }

    @Override
    public int realmGet$fri() {
        return this.fri;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public int realmGet$mon() {
        return this.mon;
    }

    @Override
    public int realmGet$sat() {
        return this.sat;
    }

    @Override
    public long realmGet$serverId() {
        return this.serverId;
    }

    @Override
    public int realmGet$sun() {
        return this.sun;
    }

    @Override
    public TaskDate realmGet$taskDate() {
        return this.taskDate;
    }

    @Override
    public int realmGet$thu() {
        return this.thu;
    }

    @Override
    public int realmGet$tue() {
        return this.tue;
    }

    @Override
    public int realmGet$wed() {
        return this.wed;
    }

    @Override
    public void realmSet$archived(boolean archived) {
        this.archived = archived;
    }

    @Override
    public void realmSet$dirtyFlag(boolean dirtyFlag) {
        this.dirtyFlag = dirtyFlag;
    }

    @Override
    public void realmSet$fri(int fri) {
        this.fri = fri;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$mon(int mon) {
        this.mon = mon;
    }

    @Override
    public void realmSet$sat(int sat) {
        this.sat = sat;
    }

    @Override
    public void realmSet$serverId(long serverId) {
        this.serverId = serverId;
    }

    @Override
    public void realmSet$sun(int sun) {
        this.sun = sun;
    }

    @Override
    public void realmSet$taskDate(TaskDate taskDate) {
        this.taskDate = taskDate;
    }

    @Override
    public void realmSet$thu(int thu) {
        this.thu = thu;
    }

    @Override
    public void realmSet$tue(int tue) {
        this.tue = tue;
    }

    @Override
    public void realmSet$wed(int wed) {
        this.wed = wed;
    }
}
