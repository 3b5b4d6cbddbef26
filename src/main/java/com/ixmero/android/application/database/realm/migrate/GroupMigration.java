/*
 * Declares a Realm module over the four group entity classes and supplies the migration for the
 * group.realm file at schema version 0. migrate leaves the schema unchanged for any pair of
 * versions. getInstance shares a single migration object.
 */
package com.ixmero.android.application.database.realm.migrate;

import com.ixmero.android.application.database.realm.entity.group.DailyStatusRealmObject;
import com.ixmero.android.application.database.realm.entity.group.GroupPictureRealmObject;
import com.ixmero.android.application.database.realm.entity.group.GroupRealmObject;
import com.ixmero.android.application.database.realm.entity.group.MembershipRealmObject;

import io.realm.DynamicRealm;
import io.realm.annotations.RealmModule;
import io.realm.RealmMigration;

@RealmModule(classes = {GroupRealmObject.class, MembershipRealmObject.class, DailyStatusRealmObject.class, GroupPictureRealmObject.class})
public class GroupMigration implements RealmMigration {
    public final static String NAME = "group.realm";
    public final static int SCHEMA_VERSION = 0;

    private static GroupMigration instance;
    // Creates the instance on the first call and returns that same object on every later call.
    public static GroupMigration getInstance() {
        if(instance == null) {
            instance = new GroupMigration();
        }
        return instance;
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

    }
}
