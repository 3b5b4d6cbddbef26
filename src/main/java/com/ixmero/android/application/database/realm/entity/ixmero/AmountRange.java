/*
 * Realm model holding a range from startPoint to endPoint with a doneAmount, tied to a Day;
 * toRealmObject numbers each new range after the highest stored id and saves it.
 */
package com.ixmero.android.application.database.realm.entity.ixmero;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

public class AmountRange extends RealmObject {

    @Setter @Getter
    private long serverId = -1;

    @Setter @Getter @PrimaryKey
    private long id = -1;

    @Setter @Getter
    private boolean dirtyFlag = true;

    @Setter @Getter
    private int startPoint = 0;

    @Setter @Getter
    private int endPoint = 0;

    @Setter @Getter
    private int doneAmount = 0;

    @Setter @Getter
    private boolean archived = false;

    @Setter @Getter
    private Day day;

    /**
     * Math.max turns a negative maximum such as -1 into 0, so the assigned id is at least 1, and
     * stored ids 3 and 9 give 10. Pass true to open and commit a transaction here. Edits made to
     * the argument afterwards are not stored, so use the returned managed copy.
     */
    public static AmountRange toRealmObject(Realm realm, AmountRange amountRange, boolean beginTransaction) {

        if(beginTransaction)
            realm.beginTransaction();

        Number maxId = realm.where(AmountRange.class).max("id");
        long nextId = (maxId == null) ? 0 : maxId.longValue();
        nextId = Math.max(nextId, 0) + 1;
        amountRange.setId(nextId);

        AmountRange realmObject = realm.copyToRealm(amountRange);

        if(beginTransaction)
            realm.commitTransaction();

        return realmObject;
    }

    public static final String SERVER_ID = "serverId";
    public static final String ID = "id";
    public static final String DIRTY_FLAG = "dirtyFlag";
    public static final String START_POINT = "startPoint";
    public static final String END_POINT = "endPoint";
    public static final String DONE_AMOUNT = "doneAmount";
    public static final String ARCHIVED = "archived";
}
