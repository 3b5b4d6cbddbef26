/*
 * Realm model logging a checked state changing from beforeChecked to afterChecked at a timestamp,
 * linked to a Day and a ReviewDay; toRealmObject saves a new log under the next id.
 */
package com.ixmero.android.application.database.realm.entity.ixmero;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

public class CheckLog extends RealmObject {

    @Setter @Getter
    private long serverId = -1;

    @Setter @Getter @PrimaryKey
    private long id = -1;

    @Setter @Getter
    private boolean dirtyFlag = true;

    // 변경전 상태
    @Setter @Getter
    private boolean beforeChecked = false;

    // 변경후 상태
    @Setter @Getter
    private boolean afterChecked = false;

    // 변경된 시간
    @Setter @Getter
    private long timestamp = 0;

    // 아카이브 여부
    @Setter @Getter
    private boolean archived = false;

    @Setter @Getter
    private Day day;

    @Setter @Getter
    private ReviewDay reviewDay;

    /**
     * Each constant equals a field name, so Realm queries can address these fields by name.
     */
    public static final String ID = "id";
    public static final String DIRTY_FLAG = "dirtyFlag";
    public static final String BEFORE_CHECKED = "beforeChecked";
    public static final String AFTER_CHECKED = "afterChecked";
    public static final String TIMESTAMP = "timestamp";
    public static final String ARCHIVED = "archived";
    public static final String SERVER_ID = "serverId";

    /**
     * The id is the largest stored id plus one, and never below 1, so the first log gets 1. If
     * beginTransaction is false, the caller must already hold a write transaction. Returns the
     * managed object that Realm stored.
     */
    public static CheckLog toRealmObject(Realm realm, CheckLog checkLog, boolean beginTransaction) {

        if(beginTransaction)
            realm.beginTransaction();

        Number maxId = realm.where(CheckLog.class).max("id");
        long nextId = (maxId == null) ? 0 : maxId.longValue();
        nextId = Math.max(nextId, 0) + 1;
        checkLog.setId(nextId);

        CheckLog realmObject = realm.copyToRealm(checkLog);

        if(beginTransaction)
            realm.commitTransaction();

        return realmObject;
    }
}
