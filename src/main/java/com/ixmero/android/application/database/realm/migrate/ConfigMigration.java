/*
 * Declares a Realm module that contains only CertificationInfo, together with a migration for the
 * config.realm file at schema version 0. getInstance lazily creates one shared instance.
 */
package com.ixmero.android.application.database.realm.migrate;

import com.ixmero.android.application.database.realm.entity.config.CertificationInfo;

import io.realm.annotations.RealmModule;
import io.realm.RealmMigration;
import io.realm.DynamicRealm;

@RealmModule(classes = CertificationInfo.class)
public class ConfigMigration implements RealmMigration {

    public static final int SCHEMA_VERSION = 0;

    public static final String NAME = "config.realm";

    private static ConfigMigration instance;

    private ConfigMigration(){

    }

    public static ConfigMigration getInstance() {
        if(instance == null) {
            instance = new ConfigMigration();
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
