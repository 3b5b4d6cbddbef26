/*
 * Writes an incoming data object into Realm. `sync` looks up the local record by its sync
 * identifiers, then either creates a new record or rewrites the existing one from this object's
 * properties. A dirty record holds local edits, so `diff` and the `ConflictParam` decide which
 * side wins. A `NotExistSyncUuid` from the lookup leads to a new record that is created already
 * dirty.
 */
package com.ixmero.android.application.server.sync

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.IDTO
import io.realm.Realm
import io.realm.RealmObject

interface Synchronizable<RealmType> where RealmType : RealmObject, RealmType : SynchronizableRealmObject {
    val realmObject: RealmType
        get() = getRealmObject()
    /**
     * Calls `newObject` and fills the result through `bindProperties`, so each read of
     * `realmObject` calls `newObject` again.
     */
    fun getRealmObject(index: Int = 0): RealmType {
        return newObject().let {
            this.bindProperties(it)
            it
        }
    }
    fun newObject(): RealmType
    fun bindProperties(realmObject: RealmType)
    fun bindRelationalProperties(realmObject: RealmType, realm: Realm)
    fun findObjectWithSyncIdentifiers(realm: Realm): RealmType?

    fun diff(realmObject: RealmType): Boolean

    var serverId: Long?
    var dirty: Boolean?

    fun sync(realm: Realm, conflictParam: ConflictParam): RealmType {
        try {
            findObjectWithSyncIdentifiers(realm)?.run {
                // The server id is copied only when the incoming id is non-null and different, so
                // a null incoming id never clears a stored one.
                if(this@Synchronizable.serverId != null && this.serverId != this@Synchronizable.serverId) {
                    this.serverId = this@Synchronizable.serverId!!
                }
                if(this.dirty) {
                    return update(this, conflictParam, realm)
                }else {
                    return update(this, realm)
                }
            }
            // Both branches inside `run` return, so this line runs only when no matching record
            // was found.
            return create(realm, false)
        }catch (uuid: SyncError.NotExistSyncUuid) {
            return create(realm, true)
        }catch (e: Exception) {
            throw e
        }
    }

    private fun create(realm: Realm, dirty: Boolean): RealmType {
        val realmObject = realmObject
        realmObject.dirty = dirty
        if(realmObject is AutoIncrementId<*>) {
            // Next id follows the largest id stored so far
            val max = realm.where(realmObject::class.java).max("id") ?: 0
            realmObject.id = max.toLong() + 1
        }
        // Relations are bound on the managed copy that `copyToRealm` returns, not on the unmanaged
        // object.
        return realm.copyToRealm(realmObject).apply {
            bindRelationalProperties(this, realm)
        }
    }

    fun update(localObject: RealmType, conflictParam: ConflictParam, realm: Realm): RealmType {
        // A difference on a dirty record is a conflict: `None` throws, `Local` keeps the record
        // untouched and still dirty, and `Server` overwrites it and clears dirty.
        if(diff(localObject)) {
            when(conflictParam) {
                ConflictParam.None -> throw SyncError.Conflict(null)
                ConflictParam.Local -> return localObject
                ConflictParam.Server -> return update(localObject, realm)
            }
        }else {
            localObject.dirty = false
            return localObject
        }
    }

    /**
     * Plain fields are rewritten first, then the dirty flag is cleared, then relations are bound.
     */
    private fun update(obj: RealmType, realm: Realm): RealmType {
        bindProperties(obj)
        obj.dirty = false
        bindRelationalProperties(obj, realm)
        return obj
    }
}

fun <Element, RealmType> List<Element>.sync(realm: Realm, conflictParam: ConflictParam): List<RealmType>
        where Element: Synchronizable<RealmType>, Element: IDTO, RealmType: RealmObject, RealmType: SynchronizableRealmObject {
    return this.map {
        it.sync(realm, conflictParam)
    }
}
