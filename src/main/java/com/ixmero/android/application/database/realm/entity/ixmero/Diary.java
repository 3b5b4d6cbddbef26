/*
 * Realm model for a diary entry holding body text, a timestamp, a Day and a list of Picture
 * objects; toRealmObject gives a new entry the next id and copies it into Realm.
 */
package com.ixmero.android.application.database.realm.entity.ixmero;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

public class Diary extends RealmObject {

    public static final String TABLE_NAME = "Diary";

    @Setter @Getter
    private long serverId = -1;

    @Setter @Getter @PrimaryKey
    private long id = -1;

    @Setter @Getter
    private boolean dirtyFlag = true;

    @Setter @Getter
    private String body = "";

    @Setter @Getter
    private long timestamp = 0;

    @Setter @Getter
    private boolean archived = false;

    @Setter @Getter
    private Day day;

    @Setter @Getter
    private RealmList<Picture> pictures;

    public static final String SERVER_ID = "serverId";
    public static final String ID = "id";
    public static final String DIRTY_FLAG = "dirtyFlag";
    public static final String TIMESTAMP = "timestamp";
    public static final String ARCHIVED = "archived";
    public static final String BODY = "body";

    /**
     * The new id is max(stored id, 0) + 1, so an empty table yields 1. copyToRealm also copies the
     * pictures list into Realm along with the entry. With beginTransaction false, call this inside
     * a write transaction.
     */
    public static Diary toRealmObject(Realm realm, Diary diary, boolean beginTransaction) {
        if(beginTransaction)
            realm.beginTransaction();

        Number maxId = realm.where(Diary.class).max("id");
        long nextId = (maxId == null) ? 0 : maxId.longValue();
        nextId = Math.max(nextId, 0) + 1;
        diary.setId(nextId);

        Diary realmObject = realm.copyToRealm(diary);

        if(beginTransaction)
            realm.commitTransaction();

        return realmObject;
    }
}
