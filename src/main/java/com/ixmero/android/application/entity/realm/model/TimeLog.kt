/*
 * Stores one Realm record with beforeSecond and afterSecond values and a creation timestamp,
 * linked to a Day, and copies itself into a TimeLogDTO for sync. bindProperties copies the scalar
 * fields, and bindRelationalProperties sends the Day link as that day's serverId and syncUuid
 * rather than the object itself.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.getNowInSecond
import com.ixmero.android.application.server.json.sync.TimeLogDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmObject
import java.util.UUID

/**
 * Every parameter has a default so Realm can build the object with no arguments. timestamp is
 * taken from getNowInSecond() when the instance is created. A new instance also starts with a
 * random syncUuid, id -1 and dirty true.
 */
open class TimeLog (override var serverId: Long? = null,
                    var syncUuid: String = UUID.randomUUID().toString(),
                    var beforeSecond : Long = 0,
                    var afterSecond : Long = 0,
                    var timestamp : Long = getNowInSecond(),
                    var archived : Boolean = false,
                    var day : Day? = null,
                    override var id : Long = -1L,
                    override var dirty : Boolean = true
) : RealmObject(), AutoIncrementId<TimeLog>, SynchronizableRealmObject, DTOable<TimeLogDTO> {

    override fun bindProperties(dto: TimeLogDTO) {
        dto.serverId = serverId
        dto.syncUuid = syncUuid
        dto.beforeSecond = beforeSecond
        dto.afterSecond = afterSecond
        dto.timestamp = timestamp
        dto.archived = archived
        // The Realm id travels as localId, kept apart from serverId.
        dto.localId = id
        dto.dirty = dirty
    }

    override fun bindRelationalProperties(dto: TimeLogDTO, deep: Int) {
        // A TimeLog without a day sends null for both fields.
        dto.dayServerId = day?.serverId
        dto.daySyncUuid = day?.syncUuid
    }

    companion object {
        /**
         * This evaluates to "TimeLog". The strings below must stay equal to the property names
         * they stand for.
         */
        var _tableName = TimeLog::class.java.simpleName
        var _serverId = "serverId"
        var _syncUuid = "syncUuid"
        var _beforeSecond = "beforeSecond"
        var _afterSecond = "afterSecond"
        var _timestamp = "timestamp"
        var _archived = "archived"
        var _day = "day"
        var _id = "id"
        var _dirty = "dirty"
    }
    override fun newDTO(): TimeLogDTO = TimeLogDTO()
}
