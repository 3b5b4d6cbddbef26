/*
 * Holds a D-day as a Realm object: a name and an int date for one user, with local and server ids,
 * a dirty flag and an archived flag. toRealmObject assigns the next local id and stores the D-day.
 */
package com.ixmero.android.application.database.realm.entity.ixmero;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

/**
 * A named target date the user counts down to.
 */
public class DDay extends RealmObject {

    public static final String ID = "id";
    public static final String SERVER_ID = "serverId";
    public static final String DIRTY_FLAG = "dirtyFlag";
    public static final String NAME = "name";
    public static final String DATE = "date";
    public static final String ARCHIVED = "archived";

    @Setter @Getter @Index
    private long serverId = -1L;

    @Setter @Getter @PrimaryKey
    private long id = -1L;

    @Setter @Getter @Index
    private boolean dirtyFlag = true;

    @Setter @Getter
    private String name = "";

    @Setter @Getter @Index
    private int date = 0;

    @Setter @Getter @Index
    private boolean archived = false;

    @Setter @Getter
    private User user;

    /**
     * Gives the D-day the next local id (max + 1) and copies it into the realm.
     */
    public static DDay toRealmObject(Realm realm, DDay dDay, boolean beginTransaction) {
        // Passing false requires the caller to hold an open write transaction.
        if (beginTransaction)
            realm.beginTransaction();
        Number maxId = realm.where(DDay.class).max(ID);
        // Numbering works as in the other entities: an empty table gives id 1, a highest id of 4
        // gives 5, and a negative maximum counts as 0.
        dDay.setId(Math.max(maxId != null ? maxId.longValue() : 0L, 0L) + 1L);
        DDay result = realm.copyToRealm(dDay);
        if (beginTransaction)
            realm.commitTransaction();
        return result;
    }
}
