/*
 * Gives a Realm object a sequential id. add returns a managed object unchanged; otherwise it sets
 * id to the stored maximum plus one (1 when none is stored) and copies the object into the realm,
 * and addTo maps a list through add.
 */
package com.ixmero.android.application.entity.interfaces.common

import io.realm.Realm
import io.realm.RealmObject

interface AutoIncrementId<REALM_OBJECT : RealmObject> {
    var id: Long

    fun add(realm: Realm): REALM_OBJECT {
        val realmObject = this as RealmObject

        if (realmObject.isManaged) {
            return realmObject as REALM_OBJECT
        }

        val maxId = realm.where(realmObject::class.java).max("id") ?: 0

        id = maxId.toLong() + 1

        return realm.copyToRealm(realmObject) as REALM_OBJECT
    }
}

fun <ELEMENT: AutoIncrementId<out RealmObject>> List<ELEMENT>.addTo(realm: Realm) : List<ELEMENT> {
    return map { element ->
        element.add(realm) as ELEMENT
    }
}
