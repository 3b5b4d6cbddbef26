/*
 * Declares a Realm module that contains only Element, together with a migration for the
 * file-queue.realm file at schema version 1. getInstance lazily creates one shared instance.
 */
package com.ixmero.android.application.database.realm.migrate;

import com.ixmero.android.application.database.realm.entity.filequeue.Element;

import io.realm.annotations.RealmModule;
import io.realm.RealmMigration;
import io.realm.DynamicRealm;

@RealmModule(classes = Element.class)
public class FileQueueMigration implements RealmMigration {

    public static final String NAME = "file-queue.realm";
    public static final int SCHEMA_VERSION = 1;

    private static FileQueueMigration instance;

    private FileQueueMigration(){

    }

    public static FileQueueMigration getInstance() {
        if(instance == null) {
            instance = new FileQueueMigration();
        }
        return instance;
    }


    /**
     * The body is empty, so an older file opened at version 1 gets no schema changes from this
     * method.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

    }
}
