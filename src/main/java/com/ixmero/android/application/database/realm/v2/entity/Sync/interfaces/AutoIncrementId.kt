/*
 * Gives Realm objects a sequential id on first insert: an unmanaged object gets its table's max id
 * plus one (1 if the table is empty) and is copied in, while a managed one is returned unchanged.
 */
package com.ixmero.android.application.database.realm.v2.entity.Sync.interfaces

import io.realm.Realm
import io.realm.RealmObject

interface AutoIncrementId<REALM_OBJECT: RealmObject> {
    var id : Long

    fun add(realm: Realm) : REALM_OBJECT {
        return if ((this as REALM_OBJECT).isManaged()) this
        else {
            id = (realm.where((this as RealmObject).javaClass).max("id")?.toLong() ?: 0) + 1
            realm.copyToRealm(this) }
    }
}

inline fun <reified ELEMENT: AutoIncrementId<*>> List<ELEMENT>.addTo(realm: Realm) = this.map { it.add(realm) as ELEMENT }
