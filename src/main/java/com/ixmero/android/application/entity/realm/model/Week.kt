/*
 * Realm-persisted weekly repeat pattern with one Int per weekday, sun through sat, each defaulting
 * to 0. It links to an optional TaskDate and carries the same sync fields as WakeUpStamp. Defaults
 * on every parameter give Realm its no-argument constructor. bindProperties copies the weekday
 * values, the archive flag and the sync fields into a WeekDTO from newDTO, and
 * bindRelationalProperties adds the TaskDate reference.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.IWeek
import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.sync.WeekDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmObject
import java.util.UUID

/**
 * 주간 반복일
 *
 * 일(Sun), 월(Mon), 화(Tue), 수(Wed), 목(Thu), 금(Fri), 토(Sat)
 */
open class Week(serverId : Long? = null, syncUuid: String = UUID.randomUUID().toString(), sun : Int = 0, mon: Int = 0, tue : Int = 0, wed : Int = 0, thu : Int = 0, fri : Int = 0, sat : Int = 0,
                  archived: Boolean = false, taskDate: TaskDate? = null,
                  id : Long = -1, dirty : Boolean = true): RealmObject(),
            IWeek, AutoIncrementId<Week>, SynchronizableRealmObject, DTOable<WeekDTO> {

    /**
     * Field-name constants for the table and every persisted property, including the seven weekday
     * columns.
     */
    companion object { // static
        val _tableName: String = "Week"
        val _serverId: String = "serverId"
        val _syncUuid: String = "syncUuid"
        val _sun: String = "sun"
        val _mon: String = "mon"
        val _tue: String = "tue"
        val _wed: String = "wed"
        val _thu: String = "thu"
        val _fri: String = "fri"
        val _sat: String = "sat"
        val _archived: String = "archived"
        val _taskDate: String = "taskDate"
        val _id: String = "id"
        val _dirty: String = "dirty"
    }

    var taskDate: TaskDate? = taskDate

    /** 일 */
    override var sun: Int = sun
    /** 월 */
    override var mon: Int = mon
    /** 화 */
    override var tue: Int = tue
    /** 수 */
    override var wed: Int = wed
    /** 목 */
    override var thu: Int = thu
    /** 금 */
    override var fri: Int = fri
    /** 토 */
    override var sat: Int = sat

    var archived: Boolean = archived
    override var dirty: Boolean = dirty
    override var serverId: Long? = serverId
    override var id: Long = id

    var syncUuid: String = syncUuid

    /** DTO 라이프사이클 관련 */

    override fun bindProperties(dto: WeekDTO) {
        dto.serverId = this.serverId
        dto.syncUuid = this.syncUuid
        dto.sun = this.sun
        dto.mon = this.mon
        dto.tue = this.tue
        dto.wed = this.wed
        dto.thu = this.thu
        dto.fri = this.fri
        dto.sat = this.sat
        dto.archived = this.archived
        // The local id goes out as localId while serverId stays separate, so the DTO carries both
        // identifiers.
        dto.localId = this.id
        dto.dirty = this.dirty
    }

    override fun bindRelationalProperties(dto: WeekDTO, depth: Int) {
        // The TaskDate is referenced by both its serverId and its syncUuid. Both are null when
        // taskDate is null, and serverId is also null when the TaskDate has none yet.
        dto.taskDateServerId = taskDate?.serverId
        dto.taskDateSyncUuid = taskDate?.syncUuid
    }

    override fun newDTO(): WeekDTO {
        return WeekDTO()
    }

}
