/*
 * Carries one goal relationship record between server JSON and a local Realm GoalShip. The record
 * holds a goal and up to three goal details, each as a server id plus a title, and the server id
 * of the related user. The local match is looked up by syncUuid. diff reports a change when the
 * relationship type or any of the four ids differ. bindProperties copies only non-null incoming
 * values, so fields absent from the JSON leave local data as is. bindRelationalProperties moves
 * the single-valued link between the GoalShip and a User.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.GoalShip
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable
import io.realm.Realm

/**
 * @brief server와 통신하기 위한 POJO
 */
class GoalShipDTO : IDTO, Synchronizable<GoalShip> {
    @SerializedName("id") override var serverId: Long? = null
    @SerializedName("sync_uuid") var syncUuid: String? = null

    @SerializedName("relationship_type") var relationshipType: String? = null
    @SerializedName("goal_id") var goalServerId: Long? = null
    @SerializedName("goal_title") var goalTitle: String? = null

    @SerializedName("goal_detail_id") var goalDetailServerId: Long? = null
    @SerializedName("goal_detail_title") var goalDetailTitle: String? = null

    @SerializedName("second_goal_detail_id") var secondGoalDetailServerId: Long? = null
    @SerializedName("second_goal_detail_title") var secondGoalDetailTitle: String? = null

    @SerializedName("third_goal_detail_id") var thirdGoalDetailServerId: Long? = null
    @SerializedName("third_goal_detail_title") var thirdGoalDetailTitle: String? = null

    /**
     * The JSON relationship_id is treated as a User's serverId when relations are bound.
     */
    @SerializedName("relationship_id") var userServerId: Long? = null

    var localId: Long? = -1L

    override var dirty: Boolean? = true

    // {"id":17,
    // "relationship_type":"received",
    // "relationship_id":72,
    // "goal_id":24,
    // "goal_title":"12",
    // "goal_detail_id":25,
    // "goal_detail_title":"1212",
    // "second_goal_detail_id":35,
    // "second_goal_detail_title":"wdq","third_goal_detail_id":36,"third_goal_detail_title":"dwq"}

    override fun findObjectWithSyncIdentifiers(realm: Realm): GoalShip? {
        // A null syncUuid throws NotExistSyncUuid. Otherwise the method returns the first GoalShip
        // with that syncUuid, or null when none matches.
        syncUuid?.let {
            return realm.where(realmObject::class.java).equalTo(GoalShip._syncUuid, it).findFirst()
        } ?: throw SyncError.NotExistSyncUuid()
    }

    /**
     * Titles are not compared, so a change only to a title gives false. For example, type
     * "received" with ids 24, 25, 35 and 36 on both sides returns false, while a local
     * goalDetailServerId of 26 against 25 returns true. A null incoming id that differs from the
     * local one also counts as a change.
     */
    override fun diff(localObject: GoalShip): Boolean {
        // 둘간 송신수신 상태가 다르면 true
        if (relationshipType != localObject.relationshipType) return true

        // 고유값 비교 해서 다를경우 true
        if (goalServerId != localObject.goalServerId)
            return true

        if (goalDetailServerId != localObject.goalDetailServerId)
            return true

        if (secondGoalDetailServerId != localObject.secondGoalDetailServerId)
            return true

        if (thirdGoalDetailServerId != localObject.thirdGoalDetailServerId)
            return true

        return false
    }

    override fun bindProperties(realmObject: GoalShip) {
        // Unlike the cache DTOs, serverId here also keeps the local value when the incoming one is
        // null.
        realmObject.serverId = serverId ?: realmObject.serverId
        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid
        realmObject.relationshipType = relationshipType ?: realmObject.relationshipType
        realmObject.goalTitle = goalTitle ?: realmObject.goalTitle
        realmObject.goalServerId = goalServerId ?: realmObject.goalServerId
        realmObject.goalDetailTitle = goalDetailTitle ?: realmObject.goalDetailTitle
        realmObject.goalDetailServerId = goalDetailServerId ?: realmObject.goalDetailServerId
        realmObject.secondGoalDetailTitle = secondGoalDetailTitle ?: realmObject.secondGoalDetailTitle
        realmObject.secondGoalDetailServerId = secondGoalDetailServerId ?: realmObject.secondGoalDetailServerId
        realmObject.thirdGoalDetailTitle = thirdGoalDetailTitle ?: realmObject.thirdGoalDetailTitle
        realmObject.thirdGoalDetailServerId = thirdGoalDetailServerId ?: realmObject.thirdGoalDetailServerId
    }

    override fun newObject(): GoalShip {
        return GoalShip()
    }

    override fun bindRelationalProperties(realmObject: GoalShip, realm: Realm) {
        realmObject.apply {
            // Clearing the old user's goalShip first means a user previously linked to this
            // GoalShip no longer points at it when relationship_id changes or is missing.
            user?.let {
                it.goalShip = null
                user = null
            }
            // For example, relationship_id 72 with a local User whose serverId is 72 sets that
            // user's goalShip to this object and this object's user to that user. If no such user
            // exists, user stays null.
            this@GoalShipDTO.userServerId?.let { userId ->
                realm.where(User::class.java)
                        .equalTo("serverId", userId)
                        .findFirst()?.let {
                    it.goalShip = this
                    user = it
                }
            }
        }
    }

}
