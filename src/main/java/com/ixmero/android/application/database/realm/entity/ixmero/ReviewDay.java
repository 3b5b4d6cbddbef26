package com.ixmero.android.application.database.realm.entity.ixmero;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

/**
 * 회고할 날짜 모델.
 */
public class ReviewDay extends RealmObject {

    public final static String ID = "id";
    public final static String SERVER_ID = "serverId";
    public static final String DIRTY_FLAG = "dirtyFlag";
    public static final String DATE = "date";
    public static final String DONE = "done";
    public static final String ARCHIVED = "archived";

    /**
     * Defaults to -1L and changes only through setServerId.
     */
    private long serverId=-1L;
    @PrimaryKey
    @Index
    private long id=-1L;
    @Index
    private boolean dirtyFlag=true;
    /**
     * An int that defaults to 0; the shown code does not fix its format.
     */
    private int date=0;
    private boolean done=false;
    private boolean archived=false;

    private Day day;
    private RealmList<TimeLog> timeLogs;
    private RealmList<CheckLog> checkLogs;

    /**
     * id를 현재 최대값 + 1로 지정한 뒤 copyToRealm 해서 넘어온 ReviewDay 객체를 return 한다.
     */
    static public ReviewDay toRealmObject(Realm realm, final ReviewDay reviewDay, boolean isTransaction) {
        // Pass false only when the caller already holds an open write transaction.
        if (isTransaction) realm.beginTransaction();
        // Returns null when there are no ReviewDay rows yet, which leads to id 1.
        Number number = realm.where(ReviewDay.class).max("id");
        // The id comes from the current maximum, not from the row count. With ids 2 and 9 the next
        // id is 10, but once the row holding 9 is deleted that id can be handed out again.
        long maxId = Math.max(number!=null ? number.longValue() : 0L, 0L);
        reviewDay.setId(maxId+1L);
        // The caller should keep the returned managed instance and not the unmanaged argument.
        ReviewDay translatedReviewDay = realm.copyToRealm(reviewDay);
        if (isTransaction) realm.commitTransaction();
        return translatedReviewDay;
    }



    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isDirtyFlag() {
        return dirtyFlag;
    }

    public void setDirtyFlag(boolean dirtyFlag) {
        this.dirtyFlag = dirtyFlag;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public Day getDay() {
        return day;
    }

    public void setDay(Day day) {
        this.day = day;
    }

    public RealmList<TimeLog> getTimeLogs() {
        return timeLogs;
    }

    public void setTimeLogs(RealmList<TimeLog> timeLogs) {
        this.timeLogs = timeLogs;
    }

    public RealmList<CheckLog> getCheckLogs() {
        return checkLogs;
    }

    public void setCheckLogs(RealmList<CheckLog> checkLogs) {
        this.checkLogs = checkLogs;
    }
}
