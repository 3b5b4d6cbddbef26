/*
 * Maps a first-level goal detail from server JSON onto the GoalDetail Realm model and keeps its
 * link to the parent Goal consistent on both sides. bindProperties copies only non-null scalars
 * over the stored ones. findObject matches by serverId, and bindRelationalProperties moves the row
 * under the Goal named by goalServerId.
 */
package com.ixmero.android.application.server.json.goal

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.interfaces.common.RealmObjectable
import com.ixmero.android.application.entity.realm.model.goal.Goal
import com.ixmero.android.application.entity.realm.model.goal.GoalDetail
import io.realm.Realm

/**
 * SecondGoalDetailDTO, ThirdGoalDetailDTO 포함 DB 저장하기 위해 사용
 */
class GoalDetailDTO : IDTO, RealmObjectable<GoalDetail> {
    var localId: Long? = -1L

    @SerializedName(value = "id")
    var serverId: Long? = null

    @SerializedName(value = "goal_id")
    var goalServerId: Long? = null

    var title: String? = null

    var locale: String? = null

    @SerializedName(value = "product_type_names")
    var productTypeNames: String? = null

    @SerializedName(value = "second_goal_details")
    var secondGoalDetails: List<SecondGoalDetailDTO>? = null

    override fun bindProperties(realmObject: GoalDetail) {
        realmObject.serverId = serverId ?: realmObject.serverId
        realmObject.title = title ?: realmObject.title
        realmObject.locale = locale ?: realmObject.locale
        realmObject.productTypeNames = productTypeNames ?: realmObject.productTypeNames
    }

    /**
     * Example: take a detail stored under goal 5 whose goalServerId is 7. It is removed from goal
     * 5's goalDetails, then added to goal 7's list and pointed at goal 7. If goalServerId is null
     * or no Goal has serverId 7, the detail ends up unlinked.
     */
    override fun bindRelationalProperties(realmObject: GoalDetail, realm: Realm) {
        realmObject.goal?.apply { this.goalDetails.remove(realmObject); realmObject.goal = null }

        goalServerId?.let { goalServerId ->
            realm.where(Goal::class.java).equalTo("serverId", goalServerId).findFirst()
                    ?.apply { this.goalDetails.add(realmObject); realmObject.goal = this }
        }
    }

    /**
     * Returns null without a query when serverId is null.
     */
    override fun findObject(realm: Realm): GoalDetail? {
        return serverId?.let {
            realm.where(GoalDetail::class.java)
                    .equalTo("serverId", it).findFirst()
        }
    }

    override fun newObject(): GoalDetail {
        return GoalDetail()
    }
}
