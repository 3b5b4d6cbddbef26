@file:JvmName("SynchronizableKt")

package com.ixmero.android.application.server.sync

import com.ixmero.android.application.entity.interfaces.common.IDTO
import io.realm.Realm
import io.realm.RealmObject

/**
 * Elements are synced in order and the results keep that order; an empty list returns an empty
 * list and touches no realm.
 */
fun <Element, RealmType> List<Element>.sync(realm: Realm, conflictParam: ConflictParam): List<RealmType>
        where Element: Synchronizable<RealmType>, Element: IDTO, RealmType: RealmObject, RealmType: SynchronizableRealmObject {
    return this.map {
        it.sync(realm, conflictParam)
    }
}
