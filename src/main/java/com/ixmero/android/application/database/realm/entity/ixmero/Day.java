/*
 * Holds one dated record of a task date as a Realm object. It keeps the expected and done amounts
 * and seconds, a score, done and off flags, and lists of the logs, ranges, histories, diaries and
 * review days attached to it. State and achievement rate are not stored; DayLogic works them out
 * from these fields on every call. toRealmObject assigns the next local id and stores the day.
 */
package com.ixmero.android.application.database.realm.entity.ixmero;

import com.ixmero.android.application.database.realm.entity.logic.day.DayLogic;
import com.ixmero.application.util.DateUtil;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

/**
 * One date of a task date: what was expected and what was done on it.
 */
public class Day extends RealmObject {

    /**
     * Ordinals are compared when tasks are sorted by today's state, so keep the order.
     */
    public enum State {
        OFF_DAY, OVER, DONE, IN_PROGRESS
    }

    public static final String ID = "id";
    public static final String SERVER_ID = "serverId";
    public static final String DIRTY_FLAG = "dirtyFlag";
    public static final String DATE = "date";
    public static final String DONE = "done";
    public static final String ARCHIVED = "archived";

    @Setter @Getter
    private long serverId = -1L;

    @Setter @Getter @PrimaryKey
    private long id = -1L;

    @Setter @Getter @Index
    private boolean dirtyFlag = true;

    /**
     * An int date; getDayOfWeekIndex derives the weekday from it through DateUtil.
     */
    @Setter @Getter @Index
    private int date = 0;

    @Setter @Getter
    private boolean done = false;

    @Setter @Getter
    private boolean off = false;

    @Setter @Getter
    private int expectAmount = 0;

    @Setter @Getter
    private int doneAmount = 0;

    @Setter @Getter
    private int expectSecond = 0;

    @Setter @Getter
    private int doneSecond = 0;

    @Setter @Getter
    private int score = 0;

    @Setter @Getter @Index
    private boolean archived = false;

    @Setter @Getter
    private TaskDate taskDate;

    @Setter @Getter
    private RealmList<AmountLog> amountLogs;

    @Setter @Getter
    private RealmList<AmountRange> amountRanges;

    @Setter @Getter
    private RealmList<CheckLog> checkLogs;

    @Setter @Getter
    private RealmList<TimeLog> timeLogs;

    @Setter @Getter
    private RealmList<TimeHistory> timeHistories;

    @Setter @Getter
    private RealmList<Diary> diaries;

    @Setter @Getter
    private RealmList<ReviewDay> reviewDays;

    /**
     * Computed on each call, so it follows any change to the amounts or flags with no stored field
     * to keep up to date.
     */
    public State getState() {
        return DayLogic.getState(this);
    }

    public float getAchievementRate() {
        return DayLogic.getAchievementRate(this);
    }

    /**
     * The day's weekday as an index from Sunday 0 to Saturday 6.
     */
    public int getDayOfWeekIndex() {
        // Shifts DateUtil's weekday number down by one to give the zero-based index.
        return DateUtil.judgeDayOfWeek(date) - 1;
    }

    /**
     * Gives the day the next local id (max + 1) and copies it into the realm.
     */
    public static Day toRealmObject(Realm realm, Day day, boolean beginTransaction) {
        // With false, the caller's write transaction must already be open.
        if (beginTransaction)
            realm.beginTransaction();
        Number maxId = realm.where(Day.class).max(ID);
        // Numbered like the other entities: no days gives id 1, and a highest id of 12 gives 13.
        day.setId(Math.max(maxId != null ? maxId.longValue() : 0L, 0L) + 1L);
        Day result = realm.copyToRealm(day);
        if (beginTransaction)
            realm.commitTransaction();
        return result;
    }
}
