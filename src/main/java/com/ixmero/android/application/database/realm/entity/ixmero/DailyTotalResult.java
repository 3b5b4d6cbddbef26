/*
 * Realm model storing a date, an achievementRate and doneSecond for a User; toRealmObject numbers
 * and saves each new result.
 */
package com.ixmero.android.application.database.realm.entity.ixmero;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

public class DailyTotalResult extends RealmObject {

    @Setter @Getter
    private long serverId = -1;

    @Setter @Getter @PrimaryKey
    private long id = -1;

    @Setter @Getter
    private boolean dirtyFlag = true;

    @Setter @Getter
    private int date = 0;

    @Setter @Getter
    private int achievementRate = 0;

    @Setter @Getter
    private long doneSecond = 0;

    @Setter @Getter
    private boolean archived = false;

    @Setter @Getter
    private User user;

    /**
     * Reads max(id), clamps it to at least 0 and adds one, so ids start at 1 and follow the
     * highest existing one, for example 12 after 11. Nothing here checks whether a result for the
     * same date already exists, so two calls store two rows. Returns the managed copy, and with
     * false a write transaction must already be open.
     */
    public static DailyTotalResult toRealmObject(Realm realm, DailyTotalResult dailyTotalResult, boolean beginTransaction) {

        if(beginTransaction)
            realm.beginTransaction();

        Number maxId = realm.where(DailyTotalResult.class).max("id");
        long nextId = (maxId == null) ? 0 : maxId.longValue();
        nextId = Math.max(nextId, 0) + 1;
        dailyTotalResult.setId(nextId);

        DailyTotalResult realmObject = realm.copyToRealm(dailyTotalResult);

        if(beginTransaction)
            realm.commitTransaction();

        return realmObject;
    }

    public static final String SERVER_ID = "serverId";
    public static final String ID = "id";
    public static final String DIRTY_FLAG = "dirtyFlag";
    public static final String DATE = "date";
    public static final String ACHIEVEMENT_RATE = "achievementRate";
    public static final String DONE_SECOND = "doneSecond";
    public static final String ARCHIVED = "archived";
}
