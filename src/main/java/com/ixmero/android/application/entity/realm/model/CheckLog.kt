/*
 * Defines a Realm-stored record with before and after checked states, a timestamp that defaults to
 * getNowInSecond(), and a link to a Day. For sync, newDTO creates a CheckLogDTO, bindProperties
 * copies the scalar fields and bindRelationalProperties adds the day references. Like Category, it
 * starts dirty, with -1 as the local id until one is assigned.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.getNowInSecond
import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.sync.CheckLogDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmObject
import java.util.UUID

open class CheckLog(
    override var serverId: Long? = null,
    var syncUuid: String = UUID.randomUUID().toString(),
    var beforeChecked: Boolean = false,
    var afterChecked: Boolean = false,
    var timestamp: Long = getNowInSecond(),
    var archived: Boolean = false,
    var day: Day? = null,
    override var id: Long = -1,

    override var dirty: Boolean = true
) : RealmObject(), AutoIncrementId<CheckLog>, SynchronizableRealmObject, DTOable<CheckLogDTO> {

    /**
     * The property-name strings are vars with private setters, and the init block sets each one to
     * the value it already has, so code outside can read them but not change them.
     */
    companion object {
        var _tableName: String = "CheckLog"
            private set

        var _serverId: String = "serverId"
            private set

        var _syncUuid = "syncUuid"
            private set

        var _dirty = "dirty"
            private set

        var _beforeChecked: String = "beforeChecked"
            private set

        var _afterChecked: String = "afterChecked"
            private set

        var _timestamp: String = "timestamp"
            private set

        var _archived: String = "archived"
            private set

        var _day: String = "day"
            private set

        var _id: String = "id"
            private set

        init {
            _tableName = "CheckLog"

            _serverId = "serverId"
            _syncUuid = "syncUuid"

            _beforeChecked = "beforeChecked"
            _afterChecked = "afterChecked"

            _timestamp = "timestamp"

            _archived = "archived"

            _day = "day"

            _id = "id"

            _dirty = "dirty"
        }
    }

    override fun bindProperties(dto: CheckLogDTO) {
        dto.serverId = serverId
        dto.syncUuid = syncUuid
        dto.beforeChecked = beforeChecked
        dto.afterChecked = afterChecked
        dto.timestamp = timestamp
        dto.archived = archived
        // The local id is sent as localId, separate from serverId.
        dto.localId = id
        dto.dirty = dirty
    }

    override fun bindRelationalProperties(dto: CheckLogDTO, limit: Int) {
        // Sends both the day's serverId and its syncUuid; both are null when no day is linked, and
        // limit is not used.
        dto.dayServerId = day?.serverId
        dto.daySyncUuid = day?.syncUuid
    }

    override fun newDTO(): CheckLogDTO {
        return CheckLogDTO()
    }

}
