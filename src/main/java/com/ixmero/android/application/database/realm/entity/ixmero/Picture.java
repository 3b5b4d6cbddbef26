/*
 * Realm model for an image string attached through imageableId and imageableType, with no primary
 * key; toRealmObject copies it into Realm without assigning any id.
 */
package com.ixmero.android.application.database.realm.entity.ixmero;

import io.realm.Realm;
import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

public class Picture extends RealmObject {

    @Setter @Getter
    private long serverId = -1;

    @Setter @Getter
    private long imageableId = -1;

    @Setter @Getter
    private String imageableType = "";

    @Setter @Getter
    private boolean dirtyFlag = true;

    @Setter @Getter
    private String image = "";

    public static final String SERVER_ID = "serverId";
    public static final String ID = "id";
    public static final String DIRTY_FLAG = "dirtyFlag";
    public static final String IMAGE = "image";

    /**
     * Only copies the object. Pass false when already inside a write transaction, or true to open
     * and commit one here.
     */
    public static Picture toRealmObject(Realm realm, Picture picture, boolean beginTransaction) {
        if(beginTransaction)
            realm.beginTransaction();

        Picture realmObject = realm.copyToRealm(picture);

        if(beginTransaction)
            realm.commitTransaction();

        return realmObject;
    }
}
