/*
 * Keeps, as a Realm object, the record a user leaves when starting a plan, and can fill a
 * PlanStartStampDTO from it, field for field like PlanFinishStamp. Because every parameter has a
 * default, the stamp can be built with no arguments, taking a random syncUuid and the current
 * second as its timestamp.
 */
package com.ixmero.android.application.entity.realm.model.group

import com.ixmero.android.application.getNowInSecond
import com.ixmero.android.application.database.realm.v2.entity.Sync.interfaces.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.server.json.sync.PlanStartStampDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject

import io.realm.RealmObject

import java.util.UUID

/**
 * PlanStartStamp
 * StartStamp: 플랜을 시작할 때 사용자가 남겨둔 시작기록
 */
open class PlanStartStamp(open override var serverId: Long? = null,
                          var syncUuid: String = UUID.randomUUID().toString(),
                          var date: Int = 0,
                          var timestamp: Long = getNowInSecond(),
                          var body: String? = null,
                          var images: String? = null,
                          var archived: Boolean = false,    // 보관함에 저장을 했다면 true

                          var edited: Boolean = false,

                          var user: User? = null,

                          override var id: Long = -1,

                          override var dirty: Boolean = true): RealmObject(), AutoIncrementId<PlanStartStamp> , DTOable<PlanStartStampDTO> , SynchronizableRealmObject {

    /**
     * Writes every non-relational field straight into the DTO and replaces its previous values.
     */
    override fun bindProperties(dto: PlanStartStampDTO){
        dto.serverId    = serverId
        dto.syncUuid    = syncUuid
        dto.date        = date
        dto.timestamp   = timestamp
        dto.body        = body
        dto.images      = images
        dto.archived    = archived

        dto.edited      = edited

        // id becomes localId, and dirty passes through unchanged; a stamp built with defaults
        // sends localId -1 and dirty true.
        dto.localId     = id
        dto.dirty       = dirty

    }

    override fun bindRelationalProperties(dto: PlanStartStampDTO, depth: Int) {

        // The relation is flattened to the user's serverId, and a missing user yields null.
        dto.userServerId = user?.serverId
    }

    /**
     * Supplies an empty DTO of the matching type, which the bind methods above can fill.
     */
    override fun newDTO() = PlanStartStampDTO()

    companion object {

        // These constants repeat the property names as strings, so they must change together with
        // the properties they name.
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
