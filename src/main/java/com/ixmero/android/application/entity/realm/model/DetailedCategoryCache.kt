/*
 * Caches one detailed category as a Realm object: its server id, name, priority, recommended task
 * type, the predefined category's server id and an optional TaskMedia link. The companion's
 * constants name fields for Realm queries. bindProperties copies only serverId, syncUuid and
 * detailedCategoryServerId into the DTO that newDTO makes, and bindRelationalProperties adds
 * nothing.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.goal.DetailedCategoryCacheDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmObject
import java.util.UUID

/**
 * Both category server ids default to -1, and a new object gets a random syncUuid and dirty set to
 * true.
 */
open class DetailedCategoryCache(
    override var serverId: Long? = null
    , var syncUuid: String = UUID.randomUUID().toString()
    , var detailedCategoryServerId: Long = -1
    , var name: String = ""
    , var priority: Int = 0
    , var recommendedTaskType: String? = null
    , var predefinedCategoryServerId: Long = -1
    // relation ---------------------------------------------------------------------------
    , var taskMedia: TaskMedia? = null
    //--------------------------------------------------------------------------- relation
    // realm properties --------------------------------------------------------------------
    , override var id: Long = -1
    , override var dirty: Boolean = true
    //-------------------------------------------------------------------- realm properties
) : RealmObject(), AutoIncrementId<DetailedCategoryCache>, SynchronizableRealmObject, DTOable<DetailedCategoryCacheDTO> {
    /**
     * These are compile-time constants and must match the property names exactly.
     */
    companion object {
        const val _tableName = "DetailedCategoryCache"
        const val _serverId = "serverId"
        const val _syncUuid = "syncUuid"
        const val _detailedCategoryServerId = "detailedCategoryServerId"
        const val _name = "name"
        const val _priority = "priority"
        const val _recommendedTaskType = "recommendedTaskType"
        const val _predefinedCategoryServerId = "predefinedCategoryServerId"
        const val _taskMedia = "taskMedia"
        const val _id = "id"
        const val _dirty = "dirty"
    }
    /**
     * name, priority, recommendedTaskType, predefinedCategoryServerId, id and dirty keep whatever
     * the DTO already holds.
     */
    override fun bindProperties(dto: DetailedCategoryCacheDTO) {
        dto.serverId = this.serverId
        dto.syncUuid = this.syncUuid
        dto.detailedCategoryServerId = this.detailedCategoryServerId
    }

    override fun newDTO(): DetailedCategoryCacheDTO = DetailedCategoryCacheDTO()

    /**
     * includeIndex is ignored and taskMedia is not bound.
     */
    override fun bindRelationalProperties(dto: DetailedCategoryCacheDTO, includeIndex: Int) {
    }
}
