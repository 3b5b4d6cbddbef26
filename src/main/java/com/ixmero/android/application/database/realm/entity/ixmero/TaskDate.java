/*
 * Keeps one dated span of a task as a Realm object and works out its progress figures from the
 * data it links to. toRealmObject gives a new instance the next local id and copies it into the
 * database. The done amount, left amount, done seconds and amount progress are not read from
 * fields: each call queries the non-archived entries of the days list and the linked task. Period
 * progress comes from the start date, the end date and today's date.
 */
package com.ixmero.android.application.database.realm.entity.ixmero;

import com.ixmero.application.util.DateUtil;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.TaskDateRealmProxyInterface;

public class TaskDate extends RealmObject implements TaskDateRealmProxyInterface {

    /**
     * Field names as strings for Realm queries; each must match the field it names, so renaming a
     * field without its constant breaks any query built from it.
     */
    public static final String ID = "id";
    public static final String SERVER_ID = "serverId";
    public static final String DIRTY_FLAG = "dirtyFlag";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    public static final String STATE = "state";
    public static final String ARCHIVED = "archived";

    /**
     * Returns the managed copy, but the caller's instance is changed too, because its id is set
     * before copying. With beginTransaction false the caller must already hold an open write
     * transaction, since copyToRealm needs one.
     */
    public static TaskDate toRealmObject(Realm realm, TaskDate taskDate, boolean beginTransaction) {

        if (beginTransaction) {
            realm.beginTransaction();
        }
        // max returns null on an empty table; the null check and the clamp to 0 make the first id
        // 1. Example: stored ids 3 and 7 give 8, and no rows give 0 + 1 = 1.
        Number primaryKey = realm.where(TaskDate.class).max(ID);
        long nextId = Math.max((null != primaryKey) ? primaryKey.longValue() : 0, 0) + 1;
        taskDate.setId(nextId);
        TaskDate result = realm.copyToRealm(taskDate);
        if (beginTransaction) {
            realm.commitTransaction();
        }
        return result;
    }


    /**
     * -1 marks an id not yet assigned, which toRealmObject replaces; serverId also stays -1 until
     * set, and new objects start with dirtyFlag true.
     */
    private long id = -1;
    private long serverId = -1;
    private boolean dirtyFlag = true;

    private Task task;
    private Week week;
    private Day day;
    private RealmList<Day> days;

    private int startDate = 0;
    private int endDate = 0;

    private int state = 0;      // 1 means completed
    private boolean completed;

    private int leftAmount;
    private int doneAmount;
    private int doneAmountUntil;
    private int doneSecond;

    private float amountProgress;
    private float periodProgress;

    private boolean archived = false;

    public boolean isCompleted() {
        return 1 == getState();
    }

    /**
     * First non-archived entry in the days list whose int date equals the argument, or null when
     * none matches.
     */
    public Day getDay(int date) {
        return (Day) getDays().where().equalTo("date", date).equalTo("archived", false).findFirst();
    }

    /**
     * Summed over the non-archived days on each call, so it follows the current list; with no such
     * days the sum is 0.
     */
    public int getDoneAmount() {
        return getDays().where().equalTo("archived", false).sum("doneAmount").intValue();
    }

    /**
     * Needs a linked task. Floored at 0: an amount of 10 with 12 done gives 0, and with 4 done it
     * gives 6.
     */
    public int getLeftAmount() {
        return Math.max(getTask().getAmount() - getDoneAmount(), 0);
    }

    /**
     * Running total of non-archived days whose int date is at or before the given date, that date
     * included.
     */
    public int getDoneAmountUntil(int date) {
        return getDays().where().equalTo("archived", false).lessThanOrEqualTo("date", date).sum("doneAmount").intValue();
    }

    /**
     * Capped at 1, and 0 when the task amount is 0 so there is no division by zero: an amount of 8
     * with 2 done gives 0.25, and with 10 done it gives 1.0.
     */
    public float getAmountProgress() {
        float total = getTask().getAmount();
        float done = getDoneAmount();
        return (0 != total) ? Math.min(done / total, 1.0f) : 0;
    }

    /**
     * Both counts add 1 so the start day itself counts. If getDiffDayCount yields 9 for start to
     * end and 4 for start to today, total is 10, until is 5 and the result is 0.5. An until of 0
     * or less becomes 0, a total of 0 returns 0, and any ratio of 1 or more is capped at 1.
     */
    public float getPeriodProgress() {
        int siStart = getStartDate();
        int siEnd = getEndDate();
        float total = DateUtil.getDiffDayCount(siStart, siEnd) + 1;
        float until = DateUtil.getDiffDayCount(getStartDate(), DateUtil.getIntTodayDate()) + 1;
        if (0 < until) {
        } else {
            until = 0;
        }
        float retVal = (0 != total) ? until / total : 0;
        if (1 > retVal) {
            return retVal;
        }

        return 1.0f;
    }

    public int getDoneSecond() {
        return getDays().where().equalTo("archived", false).sum("doneSecond").intValue();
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


    /**
     * Getter & Setter
     */
    public int getStartDate() {
        return realmGet$startDate();
    }

    public void setStartDate(int startDate) {
        realmSet$startDate(startDate);
    }

    public int getEndDate() {
        return realmGet$endDate();
    }

    public void setEndDate(int endDate) {
        realmSet$endDate(endDate);
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    public boolean isArchived() {
        return realmGet$archived();
    }

    public void setArchived(boolean archived) {
        realmSet$archived(archived);
    }

    public Task getTask() {
        return realmGet$task();
    }

    public void setTask(Task task) {
        realmSet$task(task);
    }

    public Week getWeek() {
        return realmGet$week();
    }

    public void setWeek(Week week) {
        realmSet$week(week);
    }

    public RealmList<Day> getDays() {
        return realmGet$days();
    }

    public void setDays(RealmList<Day> days) {
        realmSet$days(days);
    }

    /**
     * Direct field access behind the public accessors; on an unmanaged instance these touch the
     * fields, while a managed proxy overrides them to use the database.
     */
    @Override
    public boolean realmGet$archived() {
        return archived;
    }

    @Override
    public RealmList realmGet$days() {
        return days;
    }

    @Override
    public boolean realmGet$dirtyFlag() {
        return dirtyFlag;
    }

    @Override
    public int realmGet$endDate() {
        return endDate;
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
    public int realmGet$startDate() {
        return startDate;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public Task realmGet$task() {
        return task;
    }

    @Override
    public Week realmGet$week() {
        return week;
    }

    @Override
    public void realmSet$archived(boolean archived) {
        this.archived = archived;
    }

    @Override
    public void realmSet$days(RealmList days) {
        this.days = days;
    }

    @Override
    public void realmSet$dirtyFlag(boolean dirtyFlag) {
        this.dirtyFlag = dirtyFlag;
    }

    @Override
    public void realmSet$endDate(int endDate) {
        this.endDate = endDate;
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
    public void realmSet$startDate(int startDate) {
        this.startDate = startDate;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public void realmSet$task(Task task) {
        this.task = task;
    }

    @Override
    public void realmSet$week(Week week) {
        this.week = week;
    }

}
