// Stand-in for Realm Java's RealmMigration (object database): upgrades a stored schema from an older
// version when a Realm is opened with a newer schemaVersion.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
