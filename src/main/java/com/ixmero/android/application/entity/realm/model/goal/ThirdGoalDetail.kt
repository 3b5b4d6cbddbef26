/*
 * Maps a stored goal-detail record onto a ThirdGoalDetailDTO through the DTOable hooks: newDTO
 * makes the empty DTO, bindProperties copies the plain fields, and bindRelationalProperties fills
 * in the link to the parent SecondGoalDetail.
 */
package com.ixmero.android.application.entity.realm.model.goal

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.goal.ThirdGoalDetailDTO
import io.realm.RealmObject

open class ThirdGoalDetail(
        var serverId: Long = -1,
        var title: String = "",
        var secondGoalDetail: SecondGoalDetail? = null,
        override var id: Long = -1
) : RealmObject(), AutoIncrementId<ThirdGoalDetail>, DTOable<ThirdGoalDetailDTO> {

    companion object {
        val _serverId = "serverId"
        val _title = "title"
        val _goal = "goal"
        val _id = "id"
        val _tableName = "GoalDetail"
    }

    override fun newDTO(): ThirdGoalDetailDTO = ThirdGoalDetailDTO()

    override fun bindProperties(dto: ThirdGoalDetailDTO) {
        with(dto) {
            serverId = this@ThirdGoalDetail.serverId
            title = this@ThirdGoalDetail.title
            // The record's local id goes to the DTO's localId, kept apart from serverId.
            localId = this@ThirdGoalDetail.id
        }
    }

    override fun bindRelationalProperties(dto: ThirdGoalDetailDTO, position: Int) {
        with(dto) {
            // This sends the parent's serverId, not its local id; with no parent set,
            // secondGoalDetailId becomes null.
            secondGoalDetailId = this@ThirdGoalDetail.secondGoalDetail?.serverId
        }
    }
}
