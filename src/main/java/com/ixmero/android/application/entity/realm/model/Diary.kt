/*
 * Defines a Realm-persisted diary entry that can be synchronized and converted to a DiaryDTO. The
 * init block assigns every constructor parameter to its open property. As a result, a no-argument
 * instance is dirty, carries a fresh random syncUuid and gets its timestamp from nowInSecond.
 * newDTO supplies an empty DTO, bindProperties copies the scalar fields into it and
 * bindRelationalProperties adds the linked Day's identifiers. The companion object holds strings
 * equal to the property names and the class name.
 */
package com.ixmero.android.application.entity.realm.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.nowInSecond
import com.ixmero.android.application.server.json.sync.DiaryDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmObject
import java.util.UUID

open class Diary(
        serverId: Long? = null,
        syncUuid: String = UUID.randomUUID().toString(),
        body: String? = null,
        images: String? = null,
        timestamp: Long = nowInSecond,
        archived: Boolean = false,
        edited: Boolean = false,
        day: Day? = null,
        id: Long = -1,
        dirty: Boolean = true) : RealmObject(), AutoIncrementId<Diary>, SynchronizableRealmObject, DTOable<DiaryDTO> {

    /**
     * These initializers are only placeholders, because init replaces each one with the
     * constructor argument; the effective defaults are the parameter defaults, so dirty ends up
     * true, not false.
     */
    open var archived: Boolean = false
    open var body: String? = null
    open var day: Day? = null
    override var dirty: Boolean = false
    open var edited: Boolean = false
    override var id: Long = -1
    open var images: String? = null
    override var serverId: Long? = null
    open var syncUuid: String = syncUuid
    open var timestamp: Long = 0

    init {
        this.serverId = serverId
        this.syncUuid = syncUuid
        this.body = body
        this.images = images
        this.timestamp = timestamp
        this.archived = archived
        this.edited = edited
        this.day = day
        this.id = id
        this.dirty = dirty
    }

    override fun bindProperties(dto: DiaryDTO) {
        dto.serverId = this.serverId
        dto.syncUuid = this.syncUuid
        dto.body = this.body
        dto.images = this.images
        dto.timestamp = this.timestamp
        dto.archived = this.archived
        dto.edited = this.edited
        // The local key travels as localId, next to serverId, so the DTO carries both the local
        // and the server identity.
        dto.localId = this.id
        dto.dirty = this.dirty
    }

    override fun bindRelationalProperties(dto: DiaryDTO, depth: Int) {
        // When no Day is linked, both fields become null instead of failing.
        dto.dayServerId = this.day?.serverId
        dto.daySyncUuid = this.day?.syncUuid
    }

    override fun newDTO(): DiaryDTO {
        return DiaryDTO()
    }

    /**
     * Image list parsed from the JSON stored in [images]; empty when no images are stored.
     */
    val imagLists: List<String>
        get() {
            // The JSON is parsed again with a new Gson on every access; for example, images
            // holding ["a.jpg","b.jpg"] yields a two-element list.
            if (images != null) {
                val type = object : TypeToken<List<String>>() {
                }.type
                return Gson().fromJson(images, type)
            } else {
                return listOf()
            }
        }

    companion object {
        val _archived = "archived"
        val _body = "body"
        val _day = "day"
        val _dirty = "dirty"
        val _edited = "edited"
        val _id = "id"
        val _images = "images"
        val _syncUuid = "syncUuid"
        val _serverId = "serverId"
        val _timestamp = "timestamp"
        val _tableName = "Diary"
    }
}
