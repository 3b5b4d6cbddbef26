/*
 * Persists a server goal tree into Realm. A GoalDTO carries the goal's own fields plus a nested
 * list of GoalDetailDTO, each holding SecondGoalDetailDTO and then ThirdGoalDetailDTO lists. The
 * companion's realmObjectable walks that tree depth first and calls save on each node inside one
 * transaction. bindProperties keeps the stored value wherever the JSON left a field null, and
 * findObject matches an existing Goal by serverId.
 */
package com.ixmero.android.application.server.json.goal

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.interfaces.common.RealmObjectable
import com.ixmero.android.application.entity.realm.model.goal.Goal
import io.realm.Realm

/**
 * GoalDetailDTO, SecondGoalDetailDTO, ThirdGoalDetailDTO 함께 DB 저장하기 위해 사용
 */
class GoalDTO : IDTO, RealmObjectable<Goal> {
    var localId: Long? = -1L

    @SerializedName(value = "id")
    var serverId: Long? = null

    var title: String? = null

    var locale: String? = null

    @SerializedName(value = "product_type_names")
    var productTypeNames: String? = null

    @SerializedName(value = "goal_details")
    var goalDetails: List<GoalDetailDTO>? = null

    override fun bindProperties(realmObject: Goal) {
        realmObject.serverId = serverId ?: realmObject.serverId
        realmObject.title = title ?: realmObject.title
        realmObject.locale = locale ?: realmObject.locale
        realmObject.productTypeNames = productTypeNames ?: realmObject.productTypeNames
    }

    /**
     * Nothing is linked here, because each GoalDetailDTO attaches itself to its Goal.
     */
    override fun bindRelationalProperties(realmObject: Goal, realm: Realm) {}

    override fun findObject(realm: Realm): Goal? {
        return serverId?.let {
            realm.where(Goal::class.java)
                    .equalTo("serverId", it).findFirst()
        }
    }

    override fun newObject(): Goal {
        return Goal()
    }

    companion object {
        /**
         * Opens the app Realm, runs the whole save and then closes it. Callers that already hold a
         * Realm use the overload below.
         */
        fun realmObjectable(goalDTOs: List<GoalDTO>) {
            val realm = IxmeroRealm.get().ixmero()
            realmObjectable(realm, goalDTOs)
            realm.close()
        }

        fun realmObjectable(realm: Realm, goalDTOs: List<GoalDTO>) {
            // Each parent is saved before its children, whose bindRelationalProperties find the
            // parent by serverId. All nodes commit together or not at all. A null nested list
            // fails at !!, and that or any other throw cancels the open transaction before it is
            // rethrown.
            realm.beginTransaction()
            try {
            goalDTOs.forEach {
                it.save(realm)
                it.goalDetails!!.forEach { goalDetailDTO ->
                    goalDetailDTO.save(realm)
                    goalDetailDTO.secondGoalDetails!!.forEach { secondGoalDetailDTO ->
                        secondGoalDetailDTO.save(realm)
                        secondGoalDetailDTO.thirdGoalDetails!!.forEach { thirdGoalDetailDTO ->
                            thirdGoalDetailDTO.save(realm)
                        }
                    }
                }
            }
            realm.commitTransaction()
            } catch (e: Throwable) {
                if (realm.isInTransaction) realm.cancelTransaction()
                throw e
            }
        }
    }
}
