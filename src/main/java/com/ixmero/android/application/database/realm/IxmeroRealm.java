/*
 * Builds Realm configurations for the app's separate database files and opens Realm instances on
 * them. init must run once first: it initialises Realm, points the default configuration at a
 * per-account file, then builds the other configurations. Until then the accessor methods pass
 * null configurations to Realm. Each accessor returns a Realm reference from Realm.getInstance or
 * getDefaultInstance, which the caller is responsible for closing.
 */
package com.ixmero.android.application.database.realm;

import android.content.Context;

import com.ixmero.android.application.database.realm.migrate.ConfigMigration;
import com.ixmero.android.application.database.realm.migrate.CurtainMigration;
import com.ixmero.android.application.database.realm.migrate.FileQueueMigration;
import com.ixmero.android.application.database.realm.migrate.GroupMigration;
import com.ixmero.android.application.database.realm.migrate.IxmeroBeforeMigration;
import com.ixmero.android.application.database.realm.migrate.IxmeroMigration;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class IxmeroRealm {
    /**
     * Stored by init.
     */
    Context context;
    /**
     * Each configuration field stays null until init builds it.
     */
    private RealmConfiguration configConfig;
    private RealmConfiguration curtainConfig;
    private RealmConfiguration fileQueueConfig;
    private RealmConfiguration groupConfig;
    private RealmConfiguration ixmeroBeforeConfig;

    private static IxmeroRealm instance;

    private IxmeroRealm() {}

    private void configRealm(Context context) {
        configConfig = new RealmConfiguration.Builder()
                .name("config.realm")
                .schemaVersion(0)
                .migration(ConfigMigration.getInstance())
                .modules(ConfigMigration.getInstance())
                .build();
    }

    private void curtainRealm(Context context) {
        curtainConfig = new RealmConfiguration.Builder()
                .name("curtain.realm")
                .schemaVersion(0)
                .migration(CurtainMigration.getInstance())
                .modules(CurtainMigration.getInstance())
                .build();
    }

    private void fileQueueRealm(Context context) {
        // Schema version 1, so a file stored at a lower version is passed through
        // FileQueueMigration when opened.
        fileQueueConfig = new RealmConfiguration.Builder()
                .name("file-queue.realm")
                .schemaVersion(1)
                .migration(FileQueueMigration.getInstance())
                .modules(FileQueueMigration.getInstance())
                .build();
    }

    private void groupRealm(Context context) {
        // File name and schema version come from GroupMigration's constants rather than literals.
        groupConfig = new RealmConfiguration.Builder()
                .name(GroupMigration.NAME)
                .schemaVersion(GroupMigration.SCHEMA_VERSION)
                .migration(GroupMigration.getInstance())
                .modules(GroupMigration.getInstance())
                .build();
    }

    /**
     * Returns the instance whether or not init has run.
     */
    public static IxmeroRealm get() {
        if (instance == null) {
            instance = new IxmeroRealm();
        }
        return instance;
    }

    @Deprecated
    public static Realm instance() {
        return Realm.getDefaultInstance();
    }

    private void ixmeroBeforeRealm(Context context) {
        ixmeroBeforeConfig = new RealmConfiguration.Builder()
                .name("ixmero.realm")
                .schemaVersion(7)
                .migration(IxmeroBeforeMigration.getInstance())
                .modules(IxmeroBeforeMigration.getInstance())
                .build();
    }

    public Realm config(){
        return Realm.getInstance(configConfig);
    }

    public Realm curtain() {
        return Realm.getInstance(curtainConfig);
    }

    public Realm fileQueue() {
        return Realm.getInstance(fileQueueConfig);
    }

    public Realm group() {
        return Realm.getInstance(groupConfig);
    }

    /**
     * Realm.init must run before any configuration is built. The default configuration is set
     * first, so ixmero() and instance() depend on init having run.
     */
    public void init(Context context) {
        this.context = context;
        Realm.init(context);
        ixmeroRealm(context);
        ixmeroBeforeRealm(context);
        fileQueueRealm(context);
        groupRealm(context);
        curtainRealm(context);
        configRealm(context);
    }

    public Realm ixmero() {
        // Opens whichever per-account database ixmeroRealm last set as the default.
        return Realm.getDefaultInstance();
    }

    public Realm ixmeroBefore() {
        return Realm.getInstance(ixmeroBeforeConfig);
    }

    public void ixmeroRealm(Context context) {
        String email = AccountHelper.from(context).getEmail();
        String realmName = email == null ? "unknown" : email;
        RealmConfiguration ixmeroConfig = new RealmConfiguration.Builder()
                .name(realmName)
                .schemaVersion(30)
                .migration(IxmeroMigration.getInstance())
                .modules(IxmeroMigration.getInstance())
                .build();
        // Replaces the process-wide default, which affects later calls to ixmero() and instance().
        Realm.setDefaultConfiguration(ixmeroConfig);
    }
}
