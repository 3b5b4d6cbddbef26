/*
 * Realm record of a user's demo approval window, whose state is worked out from its timestamps
 * against the current time in seconds. The private checks feed the state getter, which tries them
 * in a fixed order and falls back to expired. The bind methods copy the fields and the user's
 * server id into a StudymateDemoApprovalDTO for sync.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.nowInSecond
import com.ixmero.android.application.server.json.sync.StudymateDemoApprovalDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmObject

open class StudymateDemoApproval(
        override var serverId: Long? = null
        , var startTimeStamp: Long? = null
        , var endTimeStamp: Long? = null
        , var extraTimeStamp: Long? = null // 체험시작으로부터 최대 연장시간
        , var appliedTimeStamp: Long? = null // 연장가능한 시간
        , var disaccountCouponCode: String? = null
        , var expired: Boolean? = null
        , var user: User? = null
        , override var id: Long = -1
        , override var dirty: Boolean = true
) :
        RealmObject()
        , AutoIncrementId<StudymateDemoApproval>
        , SynchronizableRealmObject
        , DTOable<StudymateDemoApprovalDTO> {

    companion object {
        val _tableName = "AmountLog"
        val _user = "user"
        val _serverId = "serverId"
        val _archived = "archived"
        val _id = "id"
        val _dirty = "dirty"
    }

    enum class State {
        in_demo,
        in_active,
        in_bofore_started,
        expired;
        fun isInDemo() = this == in_demo
        fun isActive() = this == in_active
        fun isBeforeStarted()= this == in_bofore_started
        fun isExpired() = this == expired
    }

    // Only an explicit expired == false counts; a missing flag is not in demo.
    private fun isInDemo():Boolean {
        return expired == false && (startTimeStamp ?: 0L) <= nowInSecond && (endTimeStamp ?: 0L) >= nowInSecond
    }

    private fun isActive():Boolean {
        // A null timestamp becomes 0, so a missing extraTimeStamp makes this false. With applied
        // 200, extra 300 and now 250, the result is true.
        return expired != true && nowInSecond > (appliedTimeStamp ?: 0L) && nowInSecond < (extraTimeStamp ?: 0L)
    }

    private fun isBeforeStarted():Boolean {
        // A null startTimeStamp becomes 0, and the current time is never below 0, so this is
        // false. A null expired flag still passes here.
        return expired != true && nowInSecond < (startTimeStamp ?: 0L)
    }

    // Order decides ties. With expired false, start 100, end 200 and now 150, the first check
    // fails (150 < 100 is false) and isInDemo gives in_demo. Expired true fails every check, so it
    // always yields expired.
    val state: State
        get() = (if (isBeforeStarted()) State.in_bofore_started else if( isInDemo()) State.in_demo else if( isActive() ) State.in_active else State.expired)

    override fun bindProperties(dto: StudymateDemoApprovalDTO) {
        with(dto) {
            serverId = this@StudymateDemoApproval.serverId
            startTimeStamp = this@StudymateDemoApproval.startTimeStamp
            endTimeStamp = this@StudymateDemoApproval.endTimeStamp
            expired = this@StudymateDemoApproval.expired
            extraTimeStamp = this@StudymateDemoApproval.extraTimeStamp
            appliedTimeStamp = this@StudymateDemoApproval.appliedTimeStamp
            disaccountCouponCode = this@StudymateDemoApproval.disaccountCouponCode
            dirty = this@StudymateDemoApproval.dirty
        }
    }

    override fun bindRelationalProperties(dto: StudymateDemoApprovalDTO, deep: Int) {
        // The user's server id is sent, or null when there is no user.
        dto.userServerId = user?.serverId
    }

    override fun newDTO(): StudymateDemoApprovalDTO {
        return StudymateDemoApprovalDTO()
    }
}
