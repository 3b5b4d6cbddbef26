/*
 * Maps a detailed category record from server JSON onto the local DetailedCategoryCache Realm
 * model for sync. Gson fills the fields by their serialized names. bindProperties copies the
 * scalar fields, and bindRelationalProperties relinks the row to its TaskMedia inside the given
 * Realm. findObjectWithSyncIdentifiers and newObject supply the row to bind into, and matching
 * goes by detailedCategoryServerId rather than serverId.
 */
package com.ixmero.android.application.server.json.goal

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.DetailedCategoryCache
import com.ixmero.android.application.entity.realm.model.TaskMedia
import com.ixmero.android.application.server.sync.ConflictParam
import com.ixmero.android.application.server.sync.Synchronizable
import io.realm.Realm

class DetailedCategoryCacheDTO : IDTO, Synchronizable<DetailedCategoryCache> {
    /**
     * Starts true, so each new instance is flagged dirty unless the JSON supplies a dirty value or
     * a caller changes it.
     */
    override var dirty: Boolean? = true

    @SerializedName(value = "detailed_category_id")
    var detailedCategoryServerId: Long? = null

    var name: String? = null

    @SerializedName(value = "predefined_category_id")
    var predefinedCategoryServerId: Long? = null

    var priority: Int? = null

    @SerializedName(value = "recommended_task_type")
    var recommendedTaskType: String? = null

    @SerializedName(value = "id")
    override var serverId: Long? = null

    @SerializedName(value = "sync_uuid")
    var syncUuid: String? = null

    @SerializedName(value = "task_media_id")
    var taskMediaServerId: Long? = null

    /**
     * Most fields keep the stored value when the JSON left them null, but recommendedTaskType and
     * serverId are copied as they are, so a null there clears the stored value.
     */
    override fun bindProperties(realmObject: DetailedCategoryCache) {
        realmObject.name = name ?: realmObject.name
        realmObject.priority = priority ?: realmObject.priority
        realmObject.recommendedTaskType = recommendedTaskType
        realmObject.serverId = serverId
        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid
        realmObject.predefinedCategoryServerId = predefinedCategoryServerId ?: realmObject.predefinedCategoryServerId
        realmObject.detailedCategoryServerId = detailedCategoryServerId ?: realmObject.detailedCategoryServerId
    }

    /**
     * First detaches the row from its current TaskMedia on both sides of the link. It then
     * attaches the row to the TaskMedia whose serverId equals taskMediaServerId. A null id or no
     * match leaves the row with no media.
     */
    override fun bindRelationalProperties(realmObject: DetailedCategoryCache, realm: Realm) {
        realmObject.taskMedia?.apply { detailedCategoryCaches.remove(realmObject); realmObject.taskMedia = null }

        taskMediaServerId?.let { taskMediaServerId ->
            realm.where(TaskMedia::class.java).equalTo("serverId", taskMediaServerId)
                    .findFirst()?.apply { detailedCategoryCaches.add(realmObject); realmObject.taskMedia = this }
        }
    }

    /**
     * Returns null without querying when detailedCategoryServerId is null.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): DetailedCategoryCache? {
        return detailedCategoryServerId?.let {
            realm.where(DetailedCategoryCache::class.java)
                    .equalTo("detailedCategoryServerId", it).findFirst()
        }
    }

    override fun newObject(): DetailedCategoryCache {
        return DetailedCategoryCache()
    }

    /**
     * Returns false for every local object.
     */
    override fun diff(localObject: DetailedCategoryCache): Boolean {
        return false
    }

}
