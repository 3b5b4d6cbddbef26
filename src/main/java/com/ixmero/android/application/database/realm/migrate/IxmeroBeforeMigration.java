/*
 * Upgrades the ixmero.realm schema step by step, working on the string-named classes of a
 * DynamicRealm. migrate picks an entry step from the old version and then runs every later step in
 * order, because each step relies on classes or fields made by earlier ones. Every path that
 * breaks out of the switch ends with migrate5To6, which strips the User relations and renames the
 * class to User__, the only class the module exposes. getInstance lazily creates one shared
 * instance.
 */
package com.ixmero.android.application.database.realm.migrate;

import com.ixmero.android.application.database.realm.entity.ixmero.User__;

import io.realm.annotations.RealmModule;
import io.realm.RealmMigration;
import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmSchema;

@RealmModule(classes = User__.class)
public class IxmeroBeforeMigration implements RealmMigration {
    /*
        version
        2, add Task repeat fields, timeSecond and expectSecond
        3, add User accessToken, provider and username
        4, add DDay - User : DDay = 1 : n
        5, add StopwatchLog.class
        6, rename User
     */

    public static final String NAME = "ixmero.realm";
    /**
     * This is the version a migrated file ends at, although the last step that migrate runs is
     * migrate5To6.
     */
    public static final int SCHEMA_VERSION = 7;


    private static IxmeroBeforeMigration instance;

    private IxmeroBeforeMigration() {

    }

    public static IxmeroBeforeMigration getInstance() {
        if (instance == null) {
            instance = new IxmeroBeforeMigration();
        }
        return instance;
    }

    /**
     * repeatType is added as a REQUIRED String, so it cannot hold null, while the int fields are
     * plain primitives.
     */
    private void migrate1To2(RealmSchema schema) {
        schema.get("Task")
                .addField("repeatType", String.class, FieldAttribute.REQUIRED)
                .addField("repeatDay", int.class)
                .addField("notificationDate", int.class)
                .addField("timeSecond", int.class)
                .addField("expectSecond", int.class);
        schema.get("Day")
                .addField("expectSecond", int.class);
    }

    private void migrate2To3(RealmSchema schema) {
        schema.get("User")
                .addField("accessToken", String.class, FieldAttribute.REQUIRED)
                .addField("provider", String.class, FieldAttribute.REQUIRED)
                .addField("username", String.class, FieldAttribute.REQUIRED);
    }

    /**
     * DDay must be created before User can gain the dDays list, since addRealmListField needs the
     * DDay schema object. The result is a two-way link: DDay.user points to User, and User.dDays
     * holds DDay objects.
     */
    private void migrate3To4(RealmSchema schema){
        schema.create("DDay")
                .addField("serverId", long.class, FieldAttribute.INDEXED)
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("dirtyFlag", boolean.class, FieldAttribute.INDEXED)
                .addField("name", String.class, FieldAttribute.REQUIRED)
                .addField("date", int.class, FieldAttribute.INDEXED)
                .addField("archived", boolean.class, FieldAttribute.INDEXED)
                .addRealmObjectField("user", schema.get("User"));
        schema.get("User")
                .addRealmListField("dDays", schema.get("DDay"));
    }

    /**
     * Day and ReviewDay must already exist, because StopwatchLog links to each of them and each
     * one gets a stopwatchLogs list back to it.
     */
    private void migrate4To5(RealmSchema schema) {
        schema.create("StopwatchLog")
                .addField("serverId", long.class, FieldAttribute.INDEXED)
                .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                .addField("dirtyFlag", boolean.class, FieldAttribute.INDEXED)
                .addField("beforeSecond", long.class)
                .addField("afterSecond", long.class)
                .addField("beforeAmount", int.class)
                .addField("afterAmount", int.class)
                .addField("timestamp", long.class, FieldAttribute.INDEXED)
                .addField("archived", boolean.class, FieldAttribute.INDEXED)
                .addField("syncUUID", String.class)
                .addRealmObjectField("day", schema.get("Day"))
                .addRealmObjectField("reviewDay", schema.get("ReviewDay"));
        schema.get("Day")
                .addRealmListField("stopwatchLogs", schema.get("StopwatchLog"));
        schema.get("ReviewDay")
                .addRealmListField("stopwatchLogs", schema.get("StopwatchLog"));
    }

    /**
     * Removes User's link and list fields, including dDays from migrate3To4, before the rename.
     * The grade removal sits in its own try because the field may be absent; any exception from it
     * is swallowed, so the rename still runs.
     */
    private void migrate5To6(RealmSchema schema){
        schema.get("User")
                .removeField("pictures")
                .removeField("dailyTotalResults")
                .removeField("preference")
                .removeField("categories")
                .removeField("tasks")
                .removeField("dDays");
        try {
            schema.get("User")
                    .removeField("grade");
        }catch(Exception e){
            // the grade field may not exist in this schema
        }

        schema.rename("User", "User__");
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // Each case starts at the step that matches the old version and falls through the rest.
        // For example, old version 3 runs migrate3To4 and migrate4To5 and then migrate5To6 below,
        // while version 5 runs only migrate5To6. Version 0 takes the same path as version 1.
        switch((int)oldVersion){
            case 0:
            case 1:
                migrate1To2(schema);
                migrate2To3(schema);
                migrate3To4(schema);
                migrate4To5(schema);
                break;
            case 2:
                migrate2To3(schema);
                migrate3To4(schema);
                migrate4To5(schema);
                break;
            case 3:
                migrate3To4(schema);
                migrate4To5(schema);
                break;
            case 4:
                migrate4To5(schema);
                break;
            case 5:
                break;
            // Any other old version, including 6 and above or a negative value, returns without
            // running migrate5To6, leaving the schema untouched.
            default:
                return;
        }
        migrate5To6(schema);
    }
}
