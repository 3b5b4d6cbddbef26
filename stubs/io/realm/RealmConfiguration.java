// Stand-in for Realm Java's RealmConfiguration (object database): names a Realm, its schema version,
// its migration and its model modules. The in-memory store keeps one store per name.
package io.realm;

public class RealmConfiguration {
    final String name;
    final long schemaVersion;
    final RealmMigration migration;
    final Object module;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        module = builder.module;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;
        private Object module;

        /**
         * Works without a prior Realm.init call here, unlike Realm Java, whose no-argument Builder
         * throws IllegalStateException before init.
         */
        public Builder() {
        }

        public Builder name(String name) {
            if (name == null || name.isEmpty()) throw new IllegalArgumentException("A non-empty filename must be provided");
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) throw new IllegalArgumentException("A non-null migration must be provided");
            this.migration = migration;
            return this;
        }

        /**
         * Takes one module; Realm Java also accepts further modules after it.
         */
        public Builder modules(Object module) {
            if (module == null) throw new IllegalArgumentException("A non-null module must be provided");
            this.module = module;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
