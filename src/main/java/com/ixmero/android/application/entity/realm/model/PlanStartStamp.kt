/*
 * Holds one Realm-stored stamp with a day value, a timestamp, text, images, archived and edited
 * flags and a linked User, and copies it into a PlanStartStampDTO. The steps match
 * PlanFinishStamp: newDTO, then bindProperties, then bindRelationalProperties. It has no rating,
 * state or reflection fields.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.nowInSecond
import com.ixmero.android.application.server.json.sync.PlanStartStampDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * Defaults on all parameters give Realm its no-argument constructor. A fresh instance gets a
 * random syncUuid, the current second as its timestamp, id -1 and dirty set to true.
 */
open class PlanStartStamp(override var serverId: Long? = null,
                          var syncUuid: String = UUID.randomUUID().toString(),
                          var date: Int = 0,
                          var timestamp: Long = nowInSecond,
                          var body: String? = null,
                          var images: String? = null,
                          var archived: Boolean = false,
                          var edited: Boolean = false,
                          var user: User? = null,
                          @PrimaryKey override var id: Long = -1,
                          override var dirty: Boolean = true) :
        RealmObject(),
        AutoIncrementId<PlanStartStamp>,
        SynchronizableRealmObject,
        DTOable<PlanStartStampDTO> {
    override fun bindProperties(dto: PlanStartStampDTO) {
        dto.serverId = serverId
        dto.syncUuid = syncUuid
        dto.date = date
        dto.timestamp = timestamp
        dto.body = body
        dto.images = images
        dto.archived = archived
        dto.edited = edited
        // The local primary key goes out as localId; the user link is filled separately in
        // bindRelationalProperties.
        dto.localId = id
        dto.dirty = dirty
    }

    override fun bindRelationalProperties(dto: PlanStartStampDTO, relatedObjectSetName: Int) {

        // checking relational field is not null
        val summary = user

        // This stays null if user is unset or if the user has no serverId yet.
        dto.userServerId = summary?.serverId
    }

    override fun newDTO(): PlanStartStampDTO {
        return PlanStartStampDTO()
    }

    companion object {
        /**
         * These strings equal the class and property names; they do not change automatically when
         * a property is renamed.
         */
        val _tableName = "PlanStartStamp"
        val _serverId = "serverId"
        val _syncUuid = "syncUuid"
        val _date = "date"
        val _timestamp = "timestamp"
        val _body = "body"
        val _images = "images"
        val _archived = "archived"
        val _edited = "edited"
        val _user = "user"
        val _id = "id"
        val _dirty = "dirty"
    }
}
