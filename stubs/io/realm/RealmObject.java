// Stand-in for Realm Java's RealmObject (object database): the base class of model classes. A model
// object is managed once a Realm store keeps it; the store keeps the object itself, so its setters
// change the stored object.
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    /** Deletes this object from its Realm; it must be stored and a write transaction must be open. */
    public final void deleteFromRealm() {
        // An unmanaged object gets IllegalStateException here, where Realm throws
        // IllegalArgumentException because the object is not managed.
        if (!Realm.Store.isValid(this) || !Realm.Store.isManaged(this)) throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        Realm.Store.deleteObjects(Collections.singletonList(this));
    }

    /** False once the object has been deleted from its Realm; an unmanaged object is valid. */
    public final boolean isValid() {
        return Realm.Store.isValid(this);
    }

    /** True when a Realm store keeps (or kept) this object. */
    public final boolean isManaged() {
        return Realm.Store.isManaged(this);
    }
}
