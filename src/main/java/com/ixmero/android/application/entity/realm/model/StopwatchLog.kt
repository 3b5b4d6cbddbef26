/*
 * A Realm record of one stopwatch interval. It stores the elapsed seconds and amounts before and
 * after the interval, the moment it was logged, an archive flag and an optional link to a Day.
 * From these it derives the interval's start time and reaches the owning Task through the day. For
 * sync, bindProperties copies the scalar fields into the DTO, including the local id as localId
 * and the dirty flag. bindRelationalProperties adds the day's server id and UUID.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.nowInSecond
import com.ixmero.android.application.server.json.sync.StopwatchLogDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmObject
import java.util.UUID

open class StopwatchLog (
        serverId: Long? = null,
        syncUuid: String = UUID.randomUUID().toString(),
        beforeSecond: Long = 0,
        afterSecond: Long = 0,
        beforeAmount: Int? = 0,
        afterAmount: Int? = 0,
        timestamp: Long = nowInSecond,
        archived: Boolean = false,
        day: Day? = null,
        id: Long = -1,
        dirty: Boolean = true
) : RealmObject(), AutoIncrementId<StopwatchLog>, SynchronizableRealmObject, DTOable<StopwatchLogDTO> {
    /**
     * The log time minus the seconds that elapsed during the interval. For example, a timestamp of
     * 1000 with beforeSecond 30 and afterSecond 90 gives 1000 - 60 = 940.
     */
    val startTimeStamp: Long
        get() {
            return this.timestamp - ((afterSecond!!) - beforeSecond!!)
        }

    /**
     * Null when the day, its taskDate or that task is missing.
     */
    val task: Task?
        get() {
            return day?.taskDate?.task
        }

    override open var id: Long = -1

    override open var serverId: Long? = null
    var syncUuid: String = UUID.randomUUID().toString()

    var beforeSecond: Long = 0
    var afterSecond: Long = 0

    /**
     * Nullable, but both default to 0 rather than null.
     */
    var beforeAmount: Int? = 0
    var afterAmount: Int? = 0

    /**
     * The default is read when each instance is built, so it records the creation time in seconds.
     */
    var timestamp: Long = nowInSecond

    var archived: Boolean = false

    var day: Day? = null

    override var dirty: Boolean = true


    override fun bindProperties(dto: StopwatchLogDTO) {
        dto.serverId = this.serverId
        dto.syncUuid = this.syncUuid
        dto.beforeAmount = this.beforeAmount
        dto.afterAmount = this.afterAmount
        dto.beforeSecond = this.beforeSecond
        dto.afterSecond = this.afterSecond
        dto.timestamp = this.timestamp
        dto.archived = this.archived
        dto.localId = this.id
        dto.dirty = this.dirty
    }

    /**
     * The direction argument is not used. With no day, both the server id and the UUID are sent as
     * null.
     */
    override fun bindRelationalProperties(dto: StopwatchLogDTO, direction: Int) {
        dto.dayServerId = this.day?.serverId
        dto.daySyncUuid = this.day?.syncUuid
    }

    override fun newDTO(): StopwatchLogDTO {
        return StopwatchLogDTO()
    }

    /**
     * Field-name strings that match the property names. Unlike the other models these are plain
     * vals, not const.
     */
    companion object {
        val _tableName = "StopwatchLog"
        val _serverId = "serverId"
        val _syncUuid = "syncUuid"
        val _beforeSecond = "beforeSecond"
        val _afterSecond = "afterSecond"
        val _beforeAmount = "beforeAmount"
        val _afterAmount = "afterAmount"
        val _timestamp = "timestamp"
        val _archived = "archived"
        val _day = "day"
        val _id = "id"
        val _dirty = "dirty"
    }

    /**
     * Copies every constructor parameter into the matching property, so values given at
     * construction replace the field defaults.
     */
    init {
        this.serverId = serverId
        this.syncUuid = syncUuid
        this.beforeSecond = beforeSecond
        this.afterSecond = afterSecond
        this.beforeAmount = beforeAmount
        this.afterAmount = afterAmount
        this.timestamp = timestamp
        this.archived = archived
        this.day = day
        this.id = id
        this.dirty = dirty
    }
}
