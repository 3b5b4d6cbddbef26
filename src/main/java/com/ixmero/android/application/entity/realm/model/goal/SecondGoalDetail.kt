/*
 * Stores the third level of a goal tree as a Realm object under a GoalDetail, holding
 * ThirdGoalDetail children. Only serverId, title and local id reach the DTO, plus the parent's
 * server id.
 */
package com.ixmero.android.application.entity.realm.model.goal

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.goal.SecondGoalDetailDTO
import io.realm.RealmList
import io.realm.RealmObject

/**
 * Has no locale or productTypeNames, unlike Goal and GoalDetail.
 */
open class SecondGoalDetail(
        open var serverId: Long = -1,
        open var title: String = "",
        open var goalDetail: GoalDetail? = null,
        open var thirdGoalDetails: RealmList<ThirdGoalDetail> = RealmList(),
        override var id: Long = -1
) : RealmObject(), AutoIncrementId<SecondGoalDetail>, DTOable<SecondGoalDetailDTO> {

    companion object {
        val _tableName = "GoalDetail"
        // fields.
        val _id = "id"
        val _serverId = "serverId"
        val _title = "title"
        val _locale = "locale"

        val _goal = "goal"
    }

    override fun bindProperties(dto: SecondGoalDetailDTO) {
        dto.serverId = serverId
        dto.title = title
        dto.localId = id
    }

    /**
     * goalDetailServerId takes the parent GoalDetail's serverId, or null when no parent is set.
     */
    override fun bindRelationalProperties(dto: SecondGoalDetailDTO, index: Int) {
        dto.goalDetailServerId = goalDetail?.serverId
    }

    override fun newDTO(): SecondGoalDetailDTO = SecondGoalDetailDTO()

}
