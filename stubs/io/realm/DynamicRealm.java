// Stand-in for Realm Java's DynamicRealm (object database): the untyped view of a Realm that a
// migration receives. It gives the stored schema record of the in-memory store being migrated.
package io.realm;

public class DynamicRealm {
    private final Realm.Store store;

    DynamicRealm(Realm.Store store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }
}
