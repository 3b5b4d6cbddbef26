/*
 * Realm model logging one change of an amount from beforeAmount to afterAmount at a timestamp,
 * tied to a Day; toRealmObject assigns the next id and stores a managed copy.
 */
package com.ixmero.android.application.database.realm.entity.ixmero;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

public class AmountLog extends RealmObject {

    @Setter @Getter
    private long serverId = -1;

    @Setter @Getter @PrimaryKey
    private long id = -1;

    @Setter @Getter
    private boolean dirtyFlag = true;

    // 변경전 값
    @Setter @Getter
    private int beforeAmount = 0;

    // 변경후 값
    @Setter @Getter
    private int afterAmount = 0;

    @Setter @Getter
    private long timestamp = 0;

    @Setter @Getter
    private boolean archived = false;

    @Setter @Getter
    private Day day;

    /**
     * Sets the id to the stored maximum plus one, never below 1. An empty table gives null, so 0 +
     * 1 = 1, and a maximum of 7 gives 8. Pass false only inside an open write transaction, because
     * copyToRealm requires one. Returns the managed copy.
     */
    public static AmountLog toRealmObject(Realm realm, AmountLog amountLog, boolean beginTransaction) {

        if(beginTransaction)
            realm.beginTransaction();

        Number maxId = realm.where(AmountLog.class).max("id");
        long nextId = (maxId == null) ? 0 : maxId.longValue();
        nextId = Math.max(nextId, 0) + 1;
        amountLog.setId(nextId);

        AmountLog realmObject = realm.copyToRealm(amountLog);

        if(beginTransaction)
            realm.commitTransaction();

        return realmObject;
    }

    public static final String SERVER_ID = "serverId";
    public static final String ID = "id";
    public static final String DIRTY_FLAG = "dirtyFlag";
    public static final String BEFORE_AMOUNT = "beforeAmount";
    public static final String AFTER_AMOUNT = "afterAmount";
    public static final String TIMESTAMP = "timestamp";
    public static final String ARCHIVED = "archived";
}
