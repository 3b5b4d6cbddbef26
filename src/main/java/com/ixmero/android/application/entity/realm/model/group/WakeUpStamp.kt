/*
 * Defines a Realm-stored wake-up stamp that is also synced with a server. Constructor values fill
 * the stored properties, and the companion strings name those properties. The DTO methods copy the
 * record into a WakeUpStampDTO, reducing the linked user to its server id. A new instance starts
 * marked dirty, with a fresh random sync UUID and the current time in seconds.
 */
package com.ixmero.android.application.entity.realm.model.group

import com.ixmero.android.application.database.realm.v2.entity.Sync.interfaces.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.getNowInSecond
import com.ixmero.android.application.server.json.sync.WakeUpStampDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmObject
import java.util.UUID

/**
 * Every parameter has a default, so a no-argument constructor exists, which Realm needs in order
 * to create instances when reading.
 */
open class WakeUpStamp(
        serverId: Long? = null,
        syncUuid: String = UUID.randomUUID().toString(),
        date: Int = 0,
        timestamp: Long = getNowInSecond(),
        backgroundImageType: String = WakeUpStampBackgroundImageType.none.name,
        customBackgroundImage: String? = null,
        builtInBackgroundImage: String? = null,
        archived: Boolean = false,
        user: User? = null,
        override var id: Long = -1, // will be initialized in add method
        override var dirty: Boolean = true
) : RealmObject(), AutoIncrementId<WakeUpStamp>, DTOable<WakeUpStampDTO>, SynchronizableRealmObject {

    /**
     * Each string equals the name of one stored property, so renaming a property without renaming
     * its constant breaks any lookup by these names.
     */
    companion object {
        val _tableName = "WakeUpStamp"
        val _serverId = "serverId"
        val _syncUuid = "syncUuid"
        val _date = "date"
        val _timestamp = "timestamp"
        val _backgroundImageType = "backgroundImageType"
        val _customBackgroundImage = "customBackgroundImage"
        val _builtInBackgroundImage = "builtInBackgroundImage"
        val _archived = "archived"
        val _user = "user"
        val _id = "id"
        val _dirty = "dirty"
    }

    override var serverId: Long? = serverId

    var syncUuid: String = syncUuid

    var date: Int = date

    var timestamp: Long = timestamp

    /**
     * Holds the name of a WakeUpStampBackgroundImageType constant rather than the enum itself, for
     * example "none" by default.
     */
    var backgroundImageType: String = backgroundImageType

    var customBackgroundImage: String? = customBackgroundImage

    var builtInBackgroundImage: String? = builtInBackgroundImage

    var archived: Boolean = archived

    var user: User? = user

    override fun bindRelationalProperties(dto: WakeUpStampDTO, depth: Int) {
        // Only the user's server id goes into the DTO; a missing user and a user whose serverId is
        // null both give null.
        dto.userServerId = if (user == null) null else user!!.serverId
    }

    override fun bindProperties(dto: WakeUpStampDTO) {
        dto.serverId = serverId
        dto.syncUuid = syncUuid
        dto.backgroundImageType = backgroundImageType
        dto.builtInBackgroundImage = builtInBackgroundImage
        dto.customBackgroundImage = customBackgroundImage
        dto.date = date
        dto.timestamp = timestamp
        dto.archived = archived
        // The Realm auto-increment id is sent as localId alongside serverId.
        dto.localId = id
        dto.dirty = dirty
    }

    override fun newDTO(): WakeUpStampDTO {
        return WakeUpStampDTO()
    }
}
