/*
 * Maps a second-level goal detail from server JSON onto the SecondGoalDetail Realm model and keeps
 * it linked under its parent GoalDetail. Only serverId and title are copied, and each keeps the
 * stored value when it is null. The thirdGoalDetails list is walked by GoalDTO's save loop and is
 * not bound here.
 */
package com.ixmero.android.application.server.json.goal

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.interfaces.common.RealmObjectable
import com.ixmero.android.application.entity.realm.model.goal.GoalDetail
import com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail
import io.realm.Realm

/**
 * ThirdGoalDetailDTO 포함 DB 저장하기 위해 사용
 */
class SecondGoalDetailDTO : IDTO, RealmObjectable<SecondGoalDetail> {
    var localId: Long? = -1L

    @SerializedName(value = "id")
    var serverId: Long? = null

    @SerializedName(value = "goal_detail_id")
    var goalDetailServerId: Long? = null

    var title: String? = null

    @SerializedName(value = "third_goal_details")
    var thirdGoalDetails: List<ThirdGoalDetailDTO>? = null

    override fun bindProperties(realmObject: SecondGoalDetail) {
        realmObject.serverId = serverId ?: realmObject.serverId
        realmObject.title = title ?: realmObject.title
    }

    /**
     * Unlinks the row from its current GoalDetail on both sides. It then relinks the row to the
     * GoalDetail whose serverId is goalDetailServerId. A null id or a missing parent leaves it
     * unlinked.
     */
    override fun bindRelationalProperties(realmObject: SecondGoalDetail, realm: Realm) {
        realmObject.goalDetail?.apply { this.secondGoalDetails.remove(realmObject); realmObject.goalDetail = null }

        goalDetailServerId?.let { goalDetailServerId ->
            realm.where(GoalDetail::class.java).equalTo("serverId", goalDetailServerId).findFirst()
                    ?.apply { this.secondGoalDetails.add(realmObject); realmObject.goalDetail = this }
        }
    }

    /**
     * Matches on the field named by SecondGoalDetail._serverId, and returns null when serverId is
     * null.
     */
    override fun findObject(realm: Realm): SecondGoalDetail? {
        return serverId?.let {
            realm.where(SecondGoalDetail::class.java)
                    .equalTo(SecondGoalDetail._serverId, it).findFirst()
        }
    }

    override fun newObject(): SecondGoalDetail {
        return SecondGoalDetail()
    }
}
