/*
 * Stores a goal as a Realm object linked to its GoalDetail children through goalDetails, and
 * copies its own fields into a GoalDTO. The companion constants give Realm field names as strings;
 * newDTO makes an empty DTO, bindProperties fills it, and bindRelationalProperties adds nothing.
 */
package com.ixmero.android.application.entity.realm.model.goal

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.mvp.trial.apply.view.GoalDetailEntryPoint
import com.ixmero.android.application.server.json.goal.GoalDTO
import io.realm.RealmList
import io.realm.RealmObject

/**
 * Open, with every argument defaulted, because Realm models must be subclassable and need a
 * no-argument constructor.
 */
open class Goal(
        open var serverId: Long = -1,
        open var title: String = "",
        open var locale: String = "ko-kr",
        open var productTypeNames: String = "",
        open var goalDetails: RealmList<GoalDetail> = RealmList(),
        override var id: Long = -1
) : RealmObject(), AutoIncrementId<Goal>, DTOable<GoalDTO> {
    companion object {
        const val _tableName = "Goal"
        // fields.
        const val _id = "id"
        const val _serverId = "serverId"
        const val _title = "title"
        const val _locale = "locale"
        const val _productTypeNames = "productTypeNames"

        const val _goalDetails = "goalDetails"
    }

    /**
     * GROUP_CREATE yields a new empty list, never the stored details; any other entry point gets
     * this goal's own goalDetails list.
     */
    fun getGoalDetailsByGoalDetailEntryPoint(entryPoint: GoalDetailEntryPoint): RealmList<GoalDetail> =
            when(entryPoint) {
                GoalDetailEntryPoint.GROUP_CREATE -> RealmList()
                else -> goalDetails
            }

    override fun bindProperties(dto: GoalDTO) {
        dto.serverId = serverId
        dto.title = title
        dto.locale = locale
        dto.productTypeNames = productTypeNames
        dto.localId = id
    }

    override fun newDTO(): GoalDTO = GoalDTO()

    override fun bindRelationalProperties(dto: GoalDTO, index: Int) {}
}
