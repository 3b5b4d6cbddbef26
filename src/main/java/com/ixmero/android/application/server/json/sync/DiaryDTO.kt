/*
 * Carries one diary entry between the server's JSON and the local Realm Diary model. Gson fills
 * the fields, and getImageArray parses the images string into a list. The Synchronizable overrides
 * find a local Diary by syncUuid, compare it in diff, copy scalar fields in bindProperties and
 * relink it to its parent Day in bindRelationalProperties, while sync, update and the realmObject
 * accessors forward to the Synchronizable defaults.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.Diary
import com.ixmero.android.application.server.sync.ConflictParam
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable

import io.realm.Realm

open class DiaryDTO: IDTO, Synchronizable<Diary> {

    @field:com.google.gson.`annotations`.SerializedName("body")
    var body: String? = null

    @field:com.google.gson.`annotations`.SerializedName("images")
    var images: String? = null
        get() = field
        set(value) { field = value }

    /**
     * Parses images as a JSON array of strings. A null images value or any parse exception leaves
     * the empty list, so callers get an empty list instead of an exception.
     */
    fun getImageArray(): List<String> {
        var result: List<String> = emptyList()
        with (images) {
            this?.let {
                try {
                    // The anonymous TypeToken subclass keeps the List<String> element type, which
                    // erasure would otherwise lose.
                    val type = object: TypeToken<List<String>>() { }.type
                    result = Gson().fromJson<List<String>>(it, type)
                } catch (e: Exception) {
                    // unparsable images fall back to an empty list
                }
            }
        }
        return result
    }

    @field:com.google.gson.`annotations`.SerializedName("id")
    override var serverId : Long? = null;

    var localId: Long? = -1L

    override var dirty : Boolean? = true

    @field:com.google.gson.`annotations`.SerializedName("sync_uuid")
    var syncUuid: String? = null

    @field:com.google.gson.`annotations`.SerializedName("timestamp")
    var timestamp: Long? = null

    @field:com.google.gson.`annotations`.SerializedName("archived")
    var archived: Boolean? = null

    /**
     * edited has no SerializedName, so Gson maps it by its field name.
     */
    var edited: Boolean? = null



    /**
     * bindRelationalProperties resolves the parent Day from this server id; daySyncUuid is not
     * read in this class.
     */
    @field:com.google.gson.`annotations`.SerializedName("day_id")
    var dayServerId: Long? = null
    @field:com.google.gson.`annotations`.SerializedName("day_sync_uuid")
    var daySyncUuid: String? = null

    override val realmObject: Diary
        get() = super<Synchronizable>.getRealmObject(0)

    override fun getRealmObject(platform: Int): Diary {
        return super<Synchronizable>.getRealmObject(platform)
    }

    override fun sync(realm: Realm, conflictParam: ConflictParam): Diary {
        return super<Synchronizable>.sync(realm, conflictParam)
    }

    override fun update(localObject: Diary, conflictParam: ConflictParam, realm: Realm): Diary {
        return super<Synchronizable>.update(localObject, conflictParam, realm)
    }

    /**
     * body and images are copied as they are, so a null in the payload clears the local value.
     * timestamp, archived and edited keep the local value when null, and serverId is written even
     * when null.
     */
    override fun bindProperties(realmObject: Diary) {
        realmObject.serverId = serverId

        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid

        realmObject.body = body

        realmObject.images = images

        realmObject.timestamp = timestamp ?: realmObject.timestamp

        realmObject.archived = archived ?: realmObject.archived

        realmObject.edited = edited ?: realmObject.edited

    }

    /**
     * Removes the Diary from its current Day before adding it to the Day matching dayServerId, so
     * the same Day does not list it twice. With no id or no match, it ends with no Day.
     */
    override fun bindRelationalProperties(realmObject: Diary, realm: Realm) {

        with (realmObject.day) {
            this?.let {
                it.diaries.remove(realmObject)
                realmObject.day = null
            }
        }

        with (dayServerId) {
            this?.let {
                with (realm.where(Day::class.java).equalTo(Day._serverId, it).findFirst()) {
                    this?.let {
                        it.diaries.add(realmObject)
                        realmObject.day = it
                    }
                }
            }
        }

    }

    /**
     * body and images use plain inequality, so null on both sides counts as equal. The remaining
     * fields treat a null in the DTO as a change, so a null timestamp returns true.
     */
    override fun diff(localObject: Diary): Boolean {

        if (body != localObject.body) return true

        if (images != localObject.images) return true

        timestamp?.let { it ->
            if (it == localObject.timestamp) {
            } else { return true }
        } ?: run { return true }

        archived?.let { it ->
            if (it == localObject.archived) {
            } else { return true }
        } ?: run { return true }

        edited?.let { it ->
            if (it == localObject.edited) {
            } else { return true }
        } ?: run { return true }

        return false
    }

    /**
     * Looks the Diary up by syncUuid alone, unlike the Day lookup. A null syncUuid throws
     * SyncError.NotExistSyncUuid rather than returning null.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): Diary? {

        syncUuid?.let {
            return realm.where(getRealmObject().javaClass).equalTo(Diary._syncUuid, it).findFirst()
        } ?: run {
            throw SyncError.NotExistSyncUuid()
        }
    }

    override fun newObject(): Diary {
        return Diary()
    }
}
