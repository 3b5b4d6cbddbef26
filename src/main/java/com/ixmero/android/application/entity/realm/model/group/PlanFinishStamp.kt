/*
 * Keeps, as a Realm object, the record a user leaves when closing a plan, and copies its fields
 * into a PlanFinishStampDTO. Every constructor parameter has a default, so a new stamp gets a
 * fresh random syncUuid, the current time in seconds, id -1 and dirty true.
 */
package com.ixmero.android.application.entity.realm.model.group

import com.ixmero.android.application.getNowInSecond
import com.ixmero.android.application.database.realm.v2.entity.Sync.interfaces.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject

import io.realm.RealmObject

import java.util.UUID

/**
 * PlanFinishStamp
 * 플랜을 마감할 때 사용자가 남겨둔 마감기록
 */
open class PlanFinishStamp(open override var serverId: Long? = null,
                      var syncUuid: String = UUID.randomUUID().toString(),
                      var date: Int = 0,
                      var timestamp: Long = getNowInSecond(),
                      var body: String? = null,
                      var images: String? = null,
                      var archived: Boolean = false,    // 보관함에 저장을 했다면 true

                      var edited: Boolean = false,

                      var user: User? = null,

                      open override var id: Long = -1,

                      open override var dirty: Boolean = true) : RealmObject(), AutoIncrementId<PlanFinishStamp>, DTOable<PlanFinishStampDTO>, SynchronizableRealmObject {

    /**
     * Copies each scalar field one to one onto the given DTO and overwrites what it held; the user
     * relation is set separately in bindRelationalProperties.
     */
    override fun bindProperties(dto: PlanFinishStampDTO) {

        dto.serverId    = serverId
        dto.syncUuid    = syncUuid
        dto.date        = date
        dto.timestamp   = timestamp
        dto.body        = body
        dto.images      = images
        dto.archived    = archived

        dto.edited      = edited

        // The local Realm id goes out as localId, so -1 is sent while id still holds its default.
        dto.localId     = id
        dto.dirty       = dirty
    }

    override fun bindRelationalProperties(dto: PlanFinishStampDTO, depth: Int) {

        // Only the user's serverId is sent, not the user object; it is null when there is no user
        // or when the user's serverId is null.
        dto.userServerId = user?.serverId
    }

    override fun newDTO() = PlanFinishStampDTO()


    companion object {

        // Each string equals its property's name, and _tableName equals the class name, so
        // renaming a property means changing its string too.
        val _tableName = "PlanFinishStamp"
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
