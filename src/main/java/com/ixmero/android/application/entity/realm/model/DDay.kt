/*
 * Stores a named target date as a Realm object synced through a DDayDTO, and derives a countdown
 * label from it. The Int date and today's Int date from DateUtil feed getDiffDayCount, whose
 * result drives both dDayString and getleftDDayDate. newDTO supplies the DTO. bindProperties
 * copies the scalar fields, and bindRelationalProperties links the owning User by serverId only.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.sync.DDayDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import com.ixmero.application.util.DateUtil
import io.realm.RealmObject
import java.util.UUID

open class DDay (
        // ServerID
        open override var serverId : Long? = null,
        var syncUuid: String = UUID.randomUUID().toString(),

        var name : String = "",
        var date : Int = 0,
        var archived : Boolean = false,
        var isSelected : Boolean = false,

        // Relational
        var user : User? = null,
        // ID
        open override var id : Long = -1 ,
        // For Synchronize
        open override var dirty : Boolean = true

) : RealmObject(), AutoIncrementId<DDay>, SynchronizableRealmObject, DTOable<DDayDTO> {
    companion object {
        val _tableName = "DDay"
        val _serverId = "serverId"
        val _syncUuid = "syncUuid"

        val _name = "name"
        val _date = "date"
        val _archived = "archived"
        val _isSelected = "isSelected"

        val _user = "user"
        val _id = "id"
        val _dirty = "dirty"
    }

    /**
     * Computed on each read, so the label follows the current day. A difference of 3 gives "D -
     * 3", 0 gives "D-day", and -2 is negated to give "D + 2".
     */
    val dDayString: String
        get() {
        var dday_from_today = DateUtil.getDiffDayCount(DateUtil.getRealIntTodayDate() , date)
        return when (dday_from_today) {
            0 -> "D-day"
            in 1..Int.MAX_VALUE -> "D - "+dday_from_today
            else -> "D + "+(-dday_from_today)
        }
    }

    /**
     * Returns the same raw day difference that dDayString formats, without the label.
     */
    fun getleftDDayDate(): Int{
        return DateUtil.getDiffDayCount(DateUtil.getRealIntTodayDate() , date)
    }

    /**
     * Copies the scalar fields and maps the local id to dto.localId; user is bound separately.
     */
    override fun bindProperties(dto: DDayDTO) {
        dto.serverId = serverId
        dto.syncUuid = syncUuid

        dto.name = name
        dto.date = date
        dto.archived = archived
        dto.isSelected = isSelected

        dto.localId = id
        dto.dirty = dirty
    }

    /**
     * Only the user's serverId is sent, so a null user leaves userServerId null.
     */
    override fun bindRelationalProperties(dto: DDayDTO, recursiveCount: Int) {
        dto.userServerId = user?.serverId

    }

    override fun newDTO() = DDayDTO()
}
