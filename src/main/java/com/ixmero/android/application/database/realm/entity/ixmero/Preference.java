/*
 * Realm entity holding one set of app settings: stopwatch display flags, combo counters,
 * notification switch and time, and a finish time stored as an "HH:mm" string. The hour and minute
 * are parsed from that string on each call rather than stored. The static toRealmObject gives a
 * new instance the next free id, one above the current maximum, and copies it into the Realm,
 * optionally inside its own write transaction. The string constants repeat the field names so that
 * callers can build Realm queries without typing them by hand.
 */
package com.ixmero.android.application.database.realm.entity.ixmero;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

/**
 * 개인의 어플 설정값.
 */
public class Preference extends RealmObject {
    /**
     * Each constant's value matches the name of a persisted field, or the table name, so it can be
     * passed straight to Realm query methods.
     */
    static public final String TABLE_NAME = "Preference";
    final static public String ID = "id";
    final static public String SERVER_ID = "serverId";
    final static public String FINISH_TIME = "finishTime";
    final static public String DIRTY_FLAG = "dirtyFlag";
    final static public String STOPWATCH_SCREEN_DIM = "stopwatchScreenDim";
    final static public String CUSTOM_STOPWATCH_BACKGROUND = "customStopwatchBackground";
    final static public String COMBO_COUNT = "comboCount";
    final static public String MAX_COMBO_COUNT = "maxComboCount";
    final static public String NOTIFICATION_MODE = "notificationMode";
    final static public String NOTIFICATION_TIME = "notificationTime";
    final static public String TODAY_DATE = "todayDate";

    /**
     * Starts at -1L. The shown code never changes it; only setServerId does.
     */
    private long serverId=-1L;
    @PrimaryKey
    @Index
    private long id=-1L;
    /**
     * New instances start marked dirty; only setDirtyFlag clears it.
     */
    @Index private boolean dirtyFlag=true;
    /**
     * Kept as text in "HH:mm" form; the two getters below parse it each time they are called.
     */
    private String finishTime="00:00";
    private boolean stopwatchScreenDim= false;
    private boolean customStopwatchBackground=false;
    private int comboCount = 0; 
    private int maxComboCount = 0;
    private boolean notificationMode = true;
    private String notificationTime = "21:00";
    private int todayDate = 0; 

    private User user;
    private RealmList<Picture> pictures;

    // Not persisted; derived from finishTime ("HH:mm")
    @Ignore private int finishHourOfDay;
    @Ignore private int finishMinute;

    /**
     * Takes the part before the first colon, so "21:30" gives 21 and the default "00:00" gives 0.
     * A null string gives 0, and a non-numeric part throws NumberFormatException.
     */
    public int getFinishHourOfDay() {
        String finishTime = getFinishTime();
        return finishTime!=null ? Integer.parseInt(finishTime.split(":")[0]) : 0;
    }

    /**
     * Takes the part after the first colon, so "21:30" gives 30. A null string gives 0, and a
     * string with no colon throws ArrayIndexOutOfBoundsException.
     */
    public int getFinishMinute() {
        String finishTime = getFinishTime();
        return finishTime==null ? 0 : Integer.parseInt(finishTime.split(":")[1]);
    }

    /**
     * id를 현재 최대값 + 1로 지정한 뒤 copyToRealm 해서 넘어온 Preference 객체를 return 한다.
     */
    static public Preference toRealmObject(Realm realm, final Preference preference, boolean isTransaction) {
        // When isTransaction is false, the caller must already be inside a write transaction,
        // because copyToRealm requires one.
        if (isTransaction) realm.beginTransaction();
        // Realm returns null for max on an empty table.
        Number number = realm.where(Preference.class).max("id");
        // An empty table or a maximum below zero both become 0. For example, if only the default
        // id -1 is present, the new id is 1; if the ids are 1 and 4, the new id is 5.
        long maxId = Math.max(number!=null ? number.longValue() : 0L, 0L);
        // This changes the id on the caller's object before it is copied.
        preference.setId(maxId+1L);
        // The returned object is the managed copy; edits to the original argument after this call
        // are not stored.
        Preference translatedPreference = realm.copyToRealm(preference);
        if (isTransaction) realm.commitTransaction();
        return translatedPreference;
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

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public boolean isStopwatchScreenDim() {
        return stopwatchScreenDim;
    }

    public void setStopwatchScreenDim(boolean stopwatchScreenDim) {
        this.stopwatchScreenDim = stopwatchScreenDim;
    }

    public boolean isCustomStopwatchBackground() {
        return customStopwatchBackground;
    }

    public void setCustomStopwatchBackground(boolean customStopwatchBackground) {
        this.customStopwatchBackground = customStopwatchBackground;
    }

    public int getComboCount() {
        return comboCount;
    }

    public void setComboCount(int comboCount) {
        this.comboCount = comboCount;
    }

    public int getMaxComboCount() {
        return maxComboCount;
    }

    public void setMaxComboCount(int maxComboCount) {
        this.maxComboCount = maxComboCount;
    }

    public boolean isNotificationMode() {
        return notificationMode;
    }

    public void setNotificationMode(boolean notificationMode) {
        this.notificationMode = notificationMode;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }

    public int getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(int todayDate) {
        this.todayDate = todayDate;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public RealmList<Picture> getPictures() {
        return pictures;
    }

    public void setPictures(RealmList<Picture> pictures) {
        this.pictures = pictures;
    }

}
