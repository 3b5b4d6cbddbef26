/*
 * Holds one Realm-stored stamp and copies it into a PlanFinishStampDTO. The stamp has a day value,
 * a timestamp, text, images, a concentration rate, health and emotion states, three free-text
 * reflections and a linked User. A sync caller gets an empty DTO from newDTO, then fills plain
 * values with bindProperties and the user link with bindRelationalProperties. The two bind methods
 * write separate DTO fields, so their order does not matter.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.nowInSecond
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * Every constructor parameter has a default, which gives Realm the no-argument constructor it
 * needs, and the class is open so Realm can subclass it. Each new instance gets a fresh random
 * syncUuid and the current time in seconds as its timestamp, and starts with id -1 and dirty set
 * to true.
 */
open class PlanFinishStamp(override var serverId: Long? = null,
                           var syncUuid: String = UUID.randomUUID().toString(),
                           var date: Int = 0,
                           var timestamp: Long = nowInSecond,
                           var body: String? = null,
                           var images: String? = null,
                           var archived: Boolean = false,
                           var edited: Boolean = false,
                           var concentrationRate: Float = 0.0f,
                           var healthState: String? = null,
                           var emotionState: String? = null,
                           var goodThingText: String? = null,
                           var badThingText: String? = null,
                           var improvementThingText: String? = null,
                           var user: User? = null,
                           @PrimaryKey override var id: Long = -1,
                           override var dirty: Boolean = true) :
        RealmObject(),
        AutoIncrementId<PlanFinishStamp>,
        SynchronizableRealmObject,
        DTOable<PlanFinishStampDTO> {
    override fun bindProperties(dto: PlanFinishStampDTO) {
        dto.serverId = serverId
        dto.syncUuid = syncUuid
        dto.date = date
        dto.timestamp = timestamp
        dto.body = body
        dto.images = images
        dto.archived = archived
        dto.edited = edited
        dto.concentrationRate = concentrationRate
        dto.healthState = healthState
        dto.emotionState = emotionState
        dto.goodThingText = goodThingText
        dto.badThingText = badThingText
        dto.improvementThingText = improvementThingText
        // The Realm primary key is sent as localId next to serverId, so the DTO carries both ids;
        // the user link is left out here and is set by bindRelationalProperties.
        dto.localId = id
        dto.dirty = dirty
    }

    override fun bindRelationalProperties(dto: PlanFinishStampDTO, relatedObjectSetName: Int) {

        // checking relational field is not null
        val summary = user

        // This is null both when no user is linked and when the linked user has no serverId yet,
        // so the two cases look the same in the DTO.
        dto.userServerId = summary?.serverId
    }

    override fun newDTO(): PlanFinishStampDTO {
        return PlanFinishStampDTO()
    }

    companion object {
        /**
         * Each constant spells a property name as a plain string, and _tableName spells the class
         * name. Renaming a property means updating its constant by hand, or the string points at a
         * name that no longer exists.
         */
        val _tableName = "PlanFinishStamp"
        val _serverId = "serverId"
        val _syncUuid = "syncUuid"
        val _date = "date"
        val _timestamp = "timestamp"
        val _body = "body"
        val _images = "images"
        val _archived = "archived"
        val _edited = "edited"
        val _concentrationRate = "concentrationRate"
        val _healthState = "healthState"
        val _emotionState = "emotionState"
        val _goodThingText = "goodThingText"
        val _badThingText = "badThingText"
        val _improvementThingText = "improvementThingText"
        val _user = "user"
        val _id = "id"
        val _dirty = "dirty"
    }
}
