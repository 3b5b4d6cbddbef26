/*
 * Holds one day's status record and turns it into a DailyStatusDTO: newDTO makes the empty DTO,
 * bindProperties copies the scalar fields one to one, and bindRelationalProperties adds a user
 * reference taken from the memberships list. The companion constants hold field and table names as
 * plain strings.
 */
package com.ixmero.android.application.entity.realm.model.group

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.group.DailyStatusDTO
import io.realm.RealmList
import io.realm.RealmObject

open class DailyStatus(
        var serverId: Long = -1,
        var date: Int = 0,
        var achievementRate: Int = 0,
        var doneSecond: Long = 0,
        var state: Boolean = false,
        var timestamp: Long? = null,

        var createdAt: String = "",
        var updatedAt: String = "",
        var memberships: RealmList<Membership> = RealmList(),
        override var id: Long = -1
) : RealmObject(), AutoIncrementId<DailyStatus>, DTOable<DailyStatusDTO> {

    companion object {
        val _serverId = "serverId"
        val _date = "date"
        val _achievementRate = "achievementRate"
        val _doneSecond = "doneSecond"
        val _state = "state"
        val _createdAt = "createdAt"
        val _updatedAt = "updatedAt"
        val _memberships = "memberships"
        val _id = "id"
        val _tableName = "DailyStatus"
        val _timestamp = "timestampOptional"
    }

    override fun newDTO(): DailyStatusDTO =  DailyStatusDTO()

    override fun bindProperties(dto: DailyStatusDTO) {
        with(dto) {
            serverId = this@DailyStatus.serverId
            date = this@DailyStatus.date
            achievementRate = this@DailyStatus.achievementRate
            doneSecond = this@DailyStatus.doneSecond
            state = this@DailyStatus.state
            // timestamp is nullable on both sides, so a DailyStatus with no timestamp passes null
            // to the DTO.
            timestamp = this@DailyStatus.timestamp
            createdAt = this@DailyStatus.createdAt
            updatedAt = this@DailyStatus.updatedAt
        }
    }

    override fun bindRelationalProperties(dto: DailyStatusDTO, position: Int) {
        with(dto) {
            // Only the first membership's userServerId is sent. Kotlin's first() throws on an
            // empty memberships list, and the ?. guards only against a null element.
            userServerId = this@DailyStatus.memberships.first()?.userServerId
        }
    }

}
