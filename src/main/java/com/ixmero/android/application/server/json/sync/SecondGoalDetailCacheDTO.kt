/*
 * Carries one second-goal-detail cache record parsed by Gson from the sync payload and applies it
 * to a local Realm SecondGoalDetailCache. Stored rows are looked up by secondGoalDetailServerId.
 * bindProperties copies the scalar fields. bindRelationalProperties re-links the row to its parent
 * GoalDetailCache, updating both the parent's secondGoalDetailCaches list and the child's back
 * reference.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.GoalDetailCache
import com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable

import io.realm.Realm

class SecondGoalDetailCacheDTO : IDTO, Synchronizable<SecondGoalDetailCache> {

    @SerializedName("id") override var serverId: Long? = null
    @SerializedName("sync_uuid") var syncUuid: String? = null
    @SerializedName("second_goal_detail_id") var secondGoalDetailServerId: Long? = null
    @SerializedName("goal_detail_id") var goalDetailServerId: Long? = null
    var title: String? = null

    /**
     * Defaults to true unless the parsed payload sets it.
     */
    override var dirty: Boolean? = true

    override fun bindProperties(realmObject: SecondGoalDetailCache) {
        realmObject.run {
            realmObject.title = this@SecondGoalDetailCacheDTO.title ?: realmObject.title
            // serverId is copied even when null, so a payload without an id clears the stored one;
            // the other fields here keep the local value when the DTO's is null.
            serverId = this@SecondGoalDetailCacheDTO.serverId
            secondGoalDetailServerId = this@SecondGoalDetailCacheDTO.secondGoalDetailServerId ?: realmObject.secondGoalDetailServerId
            syncUuid = this@SecondGoalDetailCacheDTO.syncUuid ?: realmObject.syncUuid
        }
    }

    override fun bindRelationalProperties(realmObject: SecondGoalDetailCache, realm: Realm) {
        realmObject.run {
            // Detaching first keeps the row out of the old parent's list; with no
            // goalDetailServerId, or no GoalDetailCache matching it, the row ends up with no
            // parent.
            goalDetailCache?.let {
                it.secondGoalDetailCaches.remove(this)
                goalDetailCache = null
            }
            this@SecondGoalDetailCacheDTO.goalDetailServerId?.let { serverId ->
                realm.where(GoalDetailCache::class.java)
                        .equalTo("goalDetailServerId", serverId)
                        .findFirst()?.let {
                            // Both sides are set so the parent list and the back reference agree.
                            it.secondGoalDetailCaches.add(this)
                            goalDetailCache = it
                        }
            }
        }
    }

    /**
     * Matches on secondGoalDetailServerId, yet a missing id raises NotExistSyncUuid; returns null
     * when no row has that id.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): SecondGoalDetailCache? =
            (secondGoalDetailServerId ?: throw SyncError.NotExistSyncUuid()).let {
                realm.where(SecondGoalDetailCache::class.java)
                        .equalTo("secondGoalDetailServerId", it)
                        .findFirst()
            }

    override fun newObject() = SecondGoalDetailCache()

    /**
     * Reports no difference for any local object.
     */
    override fun diff(localObject: SecondGoalDetailCache) = false
}
