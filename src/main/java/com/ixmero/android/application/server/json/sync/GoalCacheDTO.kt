/*
 * Maps a server JSON goal cache record, through its Gson field names, onto a local Realm
 * GoalCache. The local match is looked up by goalServerId. diff always reports no change.
 * bindProperties keeps local values wherever an incoming field is null, and there are no relations
 * to bind.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.GoalCache
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable
import io.realm.Realm

/**
 * @brief server와 통신하기 위한 POJO
 */
class GoalCacheDTO : IDTO, Synchronizable<GoalCache> {
    @SerializedName("id") override var serverId: Long? = null
    @SerializedName("sync_uuid") var syncUuid: String? = null
    var title: String? = null
    var locale: String? = null

    @SerializedName("goal_id")
    var goalServerId: Long? = null

    override var dirty: Boolean? = true


    override fun findObjectWithSyncIdentifiers(realm: Realm): GoalCache? {
        // A null goalServerId skips the let block and the elvis throws NotExistSyncUuid. Otherwise
        // the method returns the first match, or null when no local row has that id.
        goalServerId?.let {
            return realm.where(GoalCache::class.java)
                    .equalTo("goalServerId", it)
                    .findFirst()
        } ?: throw SyncError.NotExistSyncUuid()
    }

    override fun diff(localObject: GoalCache): Boolean {
        return false
    }

    override fun bindProperties(realmObject: GoalCache) {
        realmObject.title = title ?: realmObject.title
        realmObject.locale = locale ?: realmObject.locale
        // Unlike the other fields, serverId is copied even when null, so a record without an id
        // clears the local serverId.
        realmObject.serverId = serverId
        realmObject.goalServerId = goalServerId ?: realmObject.goalServerId
        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid
    }

    override fun newObject(): GoalCache {
        return GoalCache()
    }

    override fun bindRelationalProperties(realmObject: GoalCache, realm: Realm) {
    }
}
