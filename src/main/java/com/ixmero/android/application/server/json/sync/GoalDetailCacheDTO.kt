/*
 * Maps a server JSON goal-detail cache record onto a local Realm GoalDetailCache and links it
 * under its parent GoalCache. The local match is looked up by goalDetailServerId. diff always
 * returns false. bindProperties lets non-null incoming values win, except serverId, which is
 * always overwritten. bindRelationalProperties detaches the object from its current parent and
 * then attaches it to the GoalCache with a matching goalServerId, updating both sides of the link.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.GoalCache
import com.ixmero.android.application.entity.realm.model.GoalDetailCache
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable
import io.realm.Realm

/**
 * @brief server와 통신하기 위한 POJO
 */
class GoalDetailCacheDTO : IDTO, Synchronizable<GoalDetailCache> {
    @SerializedName("id") override var serverId: Long? = null
    var title: String? = null
    var locale: String? = null
    @SerializedName("goal_detail_id") var goalDetailServerId: Long? = null
    /**
     * bindProperties does not copy this value; it is used only to find the parent GoalCache in
     * bindRelationalProperties.
     */
    @SerializedName("goal_id") var goalServerId: Long? = null
    @SerializedName("sync_uuid") var syncUuid: String? = null

    override var dirty: Boolean? = true



    override fun findObjectWithSyncIdentifiers(realm: Realm): GoalDetailCache? {
        // A null goalDetailServerId throws NotExistSyncUuid. A non-null id returns the first local
        // match, or null when none exists.
        goalDetailServerId?.let {
            return realm.where(GoalDetailCache::class.java)
                    .equalTo("goalDetailServerId", it)
                    .findFirst()
        } ?: throw SyncError.NotExistSyncUuid()
    }

    override fun diff(localObject: GoalDetailCache): Boolean {
        return false
    }

    override fun bindProperties(realmObject: GoalDetailCache) {
        realmObject.title = title ?: realmObject.title
        realmObject.locale = locale ?: realmObject.locale
        realmObject.serverId = serverId
        realmObject.goalDetailServerId = goalDetailServerId ?: realmObject.goalDetailServerId
        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid
    }

    override fun newObject(): GoalDetailCache {
        return GoalDetailCache()
    }

    override fun bindRelationalProperties(realmObject: GoalDetailCache, realm: Realm) {
        realmObject.apply {
            // Unlinking first keeps the old parent's goalDetailCaches from still holding this
            // object when the goal changes or is dropped. It also prevents a second copy in the
            // list when the same parent is re-added below.
            goalCache?.let {
                it.goalDetailCaches?.remove(this)
                goalCache = null
            }
            this@GoalDetailCacheDTO.goalServerId?.let { goalServerId ->
                val goalCache: GoalCache? = realm.where(GoalCache::class.java)
                        .equalTo("goalServerId", goalServerId)
                        .findFirst()

                // For example, goalServerId 24 with a local GoalCache whose goalServerId is 24
                // appends this object to that cache's list and sets its goalCache. If no cache
                // matches, or goal_id is null, the object stays unlinked.
                goalCache?.let { goalCache ->
                    goalCache.goalDetailCaches.add(this)
                    this.goalCache = goalCache
                }
            }
        }
    }

}
