/*
 * Stores one date's expectation settings as a Realm object and syncs them with a server through a
 * CustomDayDTO. The companion holds a string constant matching each property name. newDTO creates
 * the DTO. bindProperties fills it with the scalar fields, and bindRelationalProperties adds the
 * linked TaskDate as its serverId and syncUuid rather than the object itself. The recent* fields
 * hold temporarily saved values, and clearRecentField resets them together.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.ICustomDay
import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.sync.CustomDayDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmObject
import java.util.UUID

/**
 * By default each new instance gets a random syncUuid, an id of -1 and dirty set to true.
 * Properties stay open because Realm subclasses model classes.
 */
open class CustomDay(
        // ServerID
        open override var serverId : Long? = null,
        var syncUuid: String = UUID.randomUUID().toString(),

        open override var date : Int = 0,
        open override var isActivated : Boolean = true,
        open override var expectCheck : Boolean = false,   // 의도 체크
        open override var expectAmount : Int = 0,
        open override var expectSecond : Int = 0,// 의도 N초

        // 임시저장용
        var recentExpectAmount : Int? = null,
        var recentExpectSecond : Int? = null,
        var recentExpectCheck : Boolean? = null,
        var archived : Boolean = false,

        // Relational
        var taskDate : TaskDate? = null,
        // ID
        open override var id : Long = -1 ,
        // For Synchronize
        open override var dirty : Boolean = true

) : RealmObject(), AutoIncrementId<CustomDay>, SynchronizableRealmObject, ICustomDay, DTOable<CustomDayDTO> {
    companion object {
        val _tableName = "CustomDay"
        val _serverId = "serverId"
        val _syncUuid = "syncUuid"

        val _date = "date"
        val _isActivated = "isActivated"
        val _expectCheck = "expectCheck"
        val _expectAmount = "expectAmount"
        val _expectSecond = "expectSecond"
        val _recentExpectAmount = "recentExpectAmount"
        val _recentExpectSecond = "recentExpectSecond"
        val _recentExpectCheck = "recentExpectCheck"
        val _archived = "archived"

        val _taskDate = "taskDate"
        val _id = "id"
        val _dirty = "dirty"
    }

    /**
     * Nulls all three temporary fields together; archived and the expect* values are left
     * unchanged.
     */
    fun clearRecentField(){
        recentExpectAmount = null
        recentExpectSecond = null
        recentExpectCheck = null
    }


    /**
     * Copies every scalar field except taskDate, and the local id goes into dto.localId.
     */
    override fun bindProperties(dto: CustomDayDTO) {
        dto.serverId = serverId
        dto.syncUuid = syncUuid
        dto.date = date
        dto.isActivated = isActivated
        dto.expectCheck = expectCheck
        dto.expectAmount = expectAmount
        dto.expectSecond = expectSecond
        dto.recentExpectAmount = recentExpectAmount
        dto.recentExpectCheck = recentExpectCheck
        dto.recentExpectSecond = recentExpectSecond
        dto.archived = archived
        dto.localId = id
        dto.dirty = dirty
    }


    /**
     * The TaskDate is identified by its two ids; with no taskDate, both DTO fields stay null.
     */
    override fun bindRelationalProperties(dto: CustomDayDTO, recursiveCount: Int) {
        dto.taskDateServerId = taskDate?.serverId
        dto.taskDateSyncUuid = taskDate?.syncUuid
    }


    override fun newDTO() = CustomDayDTO()


    /**
     * Off only when all three expectations are empty, e.g. expectCheck false, expectSecond 0 and
     * expectAmount 5 is not an off day.
     */
    fun isOffDay() : Boolean {
        return !expectCheck && expectSecond == 0 && expectAmount == 0
    }
}
