package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.database.realm.entity.ixmero.Picture;
import com.ixmero.android.application.server.json.model.PictureJson;

import io.realm.Realm;

/**
 * Reply shared by picture create and update; picture has to be non-null before toRealm.
 */
public class PictureCtrl$Response {
    public PictureJson picture;

    public Picture toRealm(final Realm realm) {
        // Stored without relation binding.
        return picture.toRealm(realm, false);
    }
}
