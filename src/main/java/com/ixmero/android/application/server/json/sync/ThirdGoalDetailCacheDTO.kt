/*
 * Holds one ThirdGoalDetailCache record parsed by Gson from JSON and applies it to the matching
 * local Realm object. bindProperties copies the scalar fields, bindRelationalProperties relinks
 * the row under its parent SecondGoalDetailCache, and findObjectWithSyncIdentifiers finds the
 * local row by thirdGoalDetailServerId rather than by sync UUID.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache
import com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable
import io.realm.Realm

class ThirdGoalDetailCacheDTO : IDTO, Synchronizable<ThirdGoalDetailCache> {
    override var dirty: Boolean? = true
    @SerializedName("id")
    override var serverId: Long? = null
    var title: String? = null
    @SerializedName("sync_uuid")
    var syncUuid: String? = null

    @SerializedName("second_goal_detail_id")
    var secondGoalDetailServerId: Long? = null

    @SerializedName("third_goal_detail_id")
    var thirdGoalDetailServerId: Long? = null

    /**
     * Compares no fields and returns false for any local object.
     */
    override fun diff(localObject: ThirdGoalDetailCache): Boolean {
        // dto 에는 없고 local 에만 있는 column 은 제외함.
        return false
    }

    /**
     * A null title, syncUuid or thirdGoalDetailServerId keeps the local value, but serverId is
     * copied even when null, so a null id clears the local one.
     */
    override fun bindProperties(realmObject: ThirdGoalDetailCache) {
        realmObject.title = title ?: realmObject.title
        realmObject.serverId = serverId
        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid
        realmObject.thirdGoalDetailServerId = thirdGoalDetailServerId ?: realmObject.thirdGoalDetailServerId
    }

    /**
     * Detaches the row from its current parent's list before reattaching, so it never stays in two
     * parents' thirdGoalDetailCaches. If secondGoalDetailServerId is null or matches no
     * SecondGoalDetailCache, the row ends with no parent.
     */
    override fun bindRelationalProperties(realmObject: ThirdGoalDetailCache, realm: Realm) {

        realmObject.secondGoalDetailCache?.let {
            it.thirdGoalDetailCaches.remove(realmObject)
            realmObject.secondGoalDetailCache = null
        }

        secondGoalDetailServerId?.let { id ->
            val parentSecond = realm.where(SecondGoalDetailCache::class.java)
                    .equalTo("secondGoalDetailServerId", id).findFirst()
            parentSecond?.let {
                it.thirdGoalDetailCaches.add(realmObject)
                realmObject.secondGoalDetailCache = it
            }
        }
    }


    /**
     * Throws SyncError.NotExistSyncUuid when thirdGoalDetailServerId is null. Otherwise returns
     * the first row with that id, or null when none matches.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): ThirdGoalDetailCache? {
        if (thirdGoalDetailServerId == null) throw SyncError.NotExistSyncUuid()

        return realm.where(ThirdGoalDetailCache::class.java)
                .equalTo("thirdGoalDetailServerId", thirdGoalDetailServerId).findFirst()
    }

    override fun newObject(): ThirdGoalDetailCache {
        return ThirdGoalDetailCache()
    }

}
