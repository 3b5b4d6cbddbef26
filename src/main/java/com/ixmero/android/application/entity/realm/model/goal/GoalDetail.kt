/*
 * Stores the middle level of a goal tree as a Realm object, pointing up to its Goal and down to
 * SecondGoalDetail rows. bindProperties copies its scalar fields into a GoalDetailDTO, and
 * bindRelationalProperties adds the parent's server id.
 */
package com.ixmero.android.application.entity.realm.model.goal

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.goal.GoalDetailDTO
import io.realm.RealmList
import io.realm.RealmObject

open class GoalDetail(
        open var serverId: Long = -1,
        open var title: String = "",
        open var locale: String = "ko-kr",
        open var productTypeNames : String = "",
        open var goal: Goal? = null,
        open var secondGoalDetails: RealmList<SecondGoalDetail> = RealmList(),
        override var id: Long = -1
) : RealmObject(), AutoIncrementId<GoalDetail>, DTOable<GoalDetailDTO> {

    companion object {
        const val _tableName = "GoalDetail"
        // fields.
        const val _id = "id"
        const val _serverId = "serverId"
        const val _title = "title"
        const val _locale = "locale"
        const val _productTypeNames = "productTypeNames"

        const val _goal = "goal"
    }

    /**
     * The Realm id lands in localId beside serverId, so the DTO holds both identifiers.
     */
    override fun bindProperties(dto: GoalDetailDTO) {
        dto.serverId = serverId
        dto.title = title
        dto.locale = locale
        dto.productTypeNames = productTypeNames
        dto.localId = id
    }

    /**
     * goalServerId takes the parent's serverId, or null when goal is unset; the index argument is
     * not used.
     */
    override fun bindRelationalProperties(dto: GoalDetailDTO, index: Int) {
        dto.goalServerId = goal?.serverId
    }

    override fun newDTO(): GoalDetailDTO = GoalDetailDTO()

}
