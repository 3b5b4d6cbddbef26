/*
 * Base class for turning a model into a Realm object. createOrUpdate binds plain fields first. It
 * then has the subclass create a managed object only if the one passed in is not yet valid, and
 * binds relations on the resulting object. It does this inside its own transaction when
 * commitTransaction is true; otherwise the caller must already hold one.
 */
package com.ixmero.android.application.database.realm;

import io.realm.Realm;
import io.realm.RealmObject;

public abstract class Realmable<REALM_MODEL extends RealmObject> {

    protected REALM_MODEL createOrUpdate(Realm realm, REALM_MODEL realmObject, boolean commitTransaction) {
        if (commitTransaction) {
            realm.beginTransaction();
        }
        onBindCommonFields(realmObject);
        // An unmanaged object reports isValid false, so onCreate must return a managed object
        // before relations are bound to it.
        if (!realmObject.isValid()) {
            realmObject = onCreate(realm, realmObject);
        }
        onBindRelationFields(realm, realmObject);
        if (commitTransaction) {
            realm.commitTransaction();
        }
        return realmObject;
    }

    protected abstract void onBindCommonFields(REALM_MODEL realmObject);
    protected abstract REALM_MODEL onCreate(Realm realm, REALM_MODEL realmObject);
    protected abstract void onBindRelationFields(Realm realm, REALM_MODEL managedRealm);
    public abstract REALM_MODEL toRealm(Realm realm, boolean isUpdatingServerId);

    protected boolean isSameId(Long id, Long otherId) {
        // Two nulls count as the same id; a null and a non-null id do not.
        return (id == null && otherId == null) || (id != null && id.equals(otherId));
    }
}
