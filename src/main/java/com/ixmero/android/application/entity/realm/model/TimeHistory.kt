/*
 * Stores one timed span (startedAt, endedAt, doneMillis) in Realm, linked to a Day, and copies
 * itself into a TimeHistoryDTO for sync. bindProperties copies the scalar fields, and
 * bindRelationalProperties sends the Day link as that day's serverId and syncUuid instead of the
 * object.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.sync.TimeHistoryDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmObject
import java.util.UUID

/**
 * Every constructor parameter has a default because Realm needs a no-argument constructor. A new
 * instance gets a random syncUuid, id -1 and dirty true.
 */
open class TimeHistory (
        override var serverId: Long? = null,
        var syncUuid: String = UUID.randomUUID().toString(),
        var startedAt : Long = 0,
        var endedAt : Long = 0,
        var doneMillis : Long = 0,
        var archived : Boolean = false,
        var day : Day? = null,
        override var id : Long = -1L,
        override var dirty : Boolean = true
) : RealmObject(), AutoIncrementId<TimeHistory>, SynchronizableRealmObject, DTOable<TimeHistoryDTO> {

    override fun bindProperties(dto: TimeHistoryDTO) {
        dto.serverId = serverId
        dto.syncUuid = syncUuid
        dto.startedAt = startedAt
        dto.endedAt = endedAt
        dto.doneMillis = doneMillis
        dto.archived = archived
        // The Realm id goes out as localId, so it stays separate from serverId.
        dto.localId = id
        dto.dirty = dirty
    }

    override fun bindRelationalProperties(dto: TimeHistoryDTO, deep: Int) {
        // When day is null, both fields become null.
        dto.dayServerId = day?.serverId
        dto.daySyncUuid = day?.syncUuid
    }

    companion object {
        /**
         * This is the simple class name, "TimeHistory". The strings below must match the property
         * names exactly.
         */
        var _tableName = TimeHistory::class.java.simpleName
        var _serverId = "serverId"
        var _syncUuid = "syncUuid"
        var _startedAt = "startedAt"
        var _endedAt = "endedAt"
        var _doneMillis = "doneMillis"
        var _archived = "archived"
        var _day = "day"
        var _id = "id"
        var _dirty = "dirty"
    }

    override fun newDTO(): TimeHistoryDTO = TimeHistoryDTO()
}
