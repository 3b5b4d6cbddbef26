/*
 * A Realm-stored record of an amount changing from one value to another at a timestamp, optionally
 * linked to a Day, that can be synced and converted to an AmountLogDTO. New instances start dirty,
 * with a random sync UUID and id -1. The bind methods fill a DTO: scalar fields first, then the
 * linked day's identifiers.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.getNowInSecond
import com.ixmero.android.application.server.json.sync.AmountLogDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

@io.realm.annotations.RealmClass()
open class AmountLog(override var serverId: Long? = null,
                     var syncUuid: String = UUID.randomUUID().toString(),
                     var beforeAmount: Int = 0,
                     var afterAmount: Int = 0,
                     var timestamp: Long = getNowInSecond(),
                     var archived: Boolean = false,
                     var day : Day? = null,
                     @PrimaryKey
                     override var id : Long = -1,
                     override var dirty: Boolean = true

) : RealmObject(), AutoIncrementId<AmountLog>, SynchronizableRealmObject, DTOable<AmountLogDTO> {

    /**
     * Field-name strings spelled exactly like the properties, so name-based lookups match the
     * stored columns.
     */
    companion object {
        val _tableName = "AmountLog"
        val _serverId = "serverId"
        val _syncUuid = "syncUuid"
        val _beforeAmount = "beforeAmount"
        val _afterAmount = "afterAmount"
        val _timestamp = "timestamp"
        val _archived = "archived"
        val _day = "day";
        val _id = "id";
        val _dirty = "dirty"
    }

    /**
     * Names AutoIncrementId explicitly so its default add is the one used.
     */
    override fun add(realm: Realm): AmountLog {
        return super<AutoIncrementId>.add(realm);
    }

    override fun bindProperties(dto: AmountLogDTO) {
        dto.serverId = serverId
        dto.syncUuid = syncUuid
        dto.beforeAmount = beforeAmount
        dto.afterAmount = afterAmount
        dto.timestamp = timestamp
        dto.archived = archived
        // The Realm primary key travels as localId, beside serverId.
        dto.localId = id
        dto.dirty = dirty
    }

    /**
     * Ignores usage; with no day set, both day fields become null.
     */
    override fun bindRelationalProperties(dto: AmountLogDTO, usage: Int) {
        dto.dayServerId = day?.serverId
        dto.daySyncUuid = day?.syncUuid
    }

    override fun newDTO(): AmountLogDTO {
        return AmountLogDTO()
    }


}
