/*
 * Maps a third-level goal detail from JSON onto a Realm ThirdGoalDetail and links it under its
 * parent SecondGoalDetail. bindProperties fills the scalar fields, keeping stored values for
 * missing ones, while bindRelationalProperties rewires the two-way parent link using the parent's
 * server id.
 */
package com.ixmero.android.application.server.json.goal

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.interfaces.common.RealmObjectable
import com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail
import com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail

import io.realm.Realm

class ThirdGoalDetailDTO: IDTO, RealmObjectable<ThirdGoalDetail> {
    @SerializedName("id")
    var serverId: Long? = null
    var title: String? = null
    var localId: Long? = -1
    @SerializedName("second_goal_detail_id")
    var secondGoalDetailId: Long? = null



    override fun bindProperties(realmObject: ThirdGoalDetail) {
        realmObject.serverId = serverId?: realmObject.serverId
        realmObject.title = title?: realmObject.title
    }

    override fun bindRelationalProperties(realmObject: ThirdGoalDetail, realm: Realm) {
        // Unlinks from the current parent on both sides first, so a changed or null parent id does
        // not leave the detail listed under the old parent.
        realmObject.secondGoalDetail?.let {
            it.thirdGoalDetails.remove(realmObject)
            realmObject.secondGoalDetail = null
        }
        secondGoalDetailId?.let {
            // If no parent with that server id is stored, the detail stays unlinked.
            realm.where(SecondGoalDetail::class.java).equalTo(SecondGoalDetail._serverId, it).findFirst()?.let {
                it.thirdGoalDetails.add(realmObject)
                realmObject.secondGoalDetail = it
            }
        }
    }

    override fun findObject(realm: Realm): ThirdGoalDetail? {
        return serverId?.let { realm.where(ThirdGoalDetail::class.java).equalTo(SecondGoalDetail._serverId, it).findFirst() }
    }

    override fun newObject(): ThirdGoalDetail {
        return ThirdGoalDetail()
    }
}
