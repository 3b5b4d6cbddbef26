/*
 * Realm-persisted record of one wake-up entry. It holds a date, a timestamp in epoch seconds, a
 * background image choice, an archive flag and an owning User, plus the sync fields serverId,
 * syncUuid, id and dirty. Every constructor parameter has a default, so Kotlin also emits the
 * no-argument constructor that Realm needs to instantiate the class. For export, bindProperties
 * copies the scalar fields into a WakeUpStampDTO made by newDTO, and bindRelationalProperties adds
 * only the owning user's server id.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.getNowInSecond
import com.ixmero.android.application.server.json.sync.WakeUpStampDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmObject
import java.util.UUID

/**
 * 기상 기록 모델
 */
open class WakeUpStamp(serverId : Long? = null, syncUuid : String = UUID.randomUUID().toString(),
                  date: Int = 0, timestamp: Long = getNowInSecond(), backgroundImageType : String = WakeUpStampBackgroundImageType.none.name,
                  customBackgroundImage : String? = null, builtInBackgroundImage : String? = null,
                  archived: Boolean = false, user : User? = null,

                  id : Long = -1, dirty : Boolean = true): RealmObject(),
        AutoIncrementId<WakeUpStamp>, SynchronizableRealmObject, DTOable<WakeUpStampDTO> {
    /**
     * String constants spelling out the table name and the name of each persisted property
     * declared below.
     */
    companion object { // static
        val _tableName: String = "WakeUpStamp"
        val _serverId: String = "serverId"
        val _syncUuid: String = "syncUuid"
        val _date: String = "date"
        val _timestamp: String = "timestamp"
        val _backgroundImageType: String = "backgroundImageType"
        val _customBackgroundImage : String = "customBackgroundImage"
        val _builtInBackgroundImage : String = "builtInBackgroundImage"
        val _archived: String = "archived"
        val _user: String = "user"
        val _id: String = "id"
        val _dirty: String = "dirty"
    }

    /** 해당 기록을 담고있는 책임이 있는 엔티티 */
    var user : User? = user

    /** 기록 등록일 */
    var date : Int = date

    /** 기록한 시간 GMT기준 Epoch Time초 */
    var timestamp : Long = timestamp

    /** none, built_in, custom
     * [WakeUpStampBackgroundImageType] */
    var backgroundImageType : String = backgroundImageType

    var customBackgroundImage : String? = customBackgroundImage

    var builtInBackgroundImage : String? = builtInBackgroundImage

    /** 보관여부 */
    var archived : Boolean = archived

    /**
     * When the caller omits them, dirty defaults to true, id to -1 and syncUuid to a fresh random
     * UUID, so a newly built stamp starts out marked dirty.
     */
    override var dirty: Boolean = dirty
    override var serverId: Long? = serverId
    override var id: Long = id
    var syncUuid: String = syncUuid

    /** DTO 라이프사이클 관련 */

    override fun bindProperties(dto: WakeUpStampDTO) {
        dto.serverId = this.serverId
        dto.syncUuid = this.syncUuid
        dto.backgroundImageType = this.backgroundImageType
        dto.builtInBackgroundImage = this.builtInBackgroundImage
        dto.customBackgroundImage = this.customBackgroundImage
        dto.date = this.date
        dto.timestamp = this.timestamp
        dto.archived = this.archived
        // The local Realm id is written to the DTO's localId field, next to serverId, so both
        // identifiers travel together.
        dto.localId = this.id
        dto.dirty = this.dirty
    }

    override fun bindRelationalProperties(dto: WakeUpStampDTO, depth: Int) {
        // This is null when there is no user or the user has no serverId yet, and the user's
        // syncUuid is not included.
        dto.userServerId = user?.serverId
    }

    override fun newDTO(): WakeUpStampDTO {
        return WakeUpStampDTO()
    }

}
