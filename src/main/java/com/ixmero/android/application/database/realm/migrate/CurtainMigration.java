/*
 * Declares a Realm module that contains only Acceptables, together with a migration for the
 * curtain.realm file at schema version 0. getInstance lazily creates one shared instance.
 */
package com.ixmero.android.application.database.realm.migrate;

import com.ixmero.android.application.database.realm.entity.curtain.Acceptables;

import io.realm.annotations.RealmModule;
import io.realm.RealmMigration;
import io.realm.DynamicRealm;

@RealmModule(classes = Acceptables.class)
public class CurtainMigration implements RealmMigration {

    public static final int SCHEMA_VERSION = 0;

    public static final String NAME = "curtain.realm";

    private static CurtainMigration instance;

    private CurtainMigration(){

    }

    public static CurtainMigration getInstance() {
        if(instance == null) {
            instance = new CurtainMigration();
        }
        return instance;
    }


    /**
     * The body is empty, so any version change is accepted without altering the schema.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

    }
}
