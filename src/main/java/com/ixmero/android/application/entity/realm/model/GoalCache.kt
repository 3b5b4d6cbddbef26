/*
 * Defines a Realm-persisted, synchronizable cache entry for a goal that converts to a
 * GoalCacheDTO. As in Diary, init overwrites each property initializer with its constructor
 * argument. So GoalCache() ends with id -1, an empty title, locale "ko-kr", an empty RealmList of
 * GoalDetailCache and dirty true. Conversion uses newDTO for the target and bindProperties for the
 * values. The companion object mirrors the property and table names as compile-time constants.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.sync.GoalCacheDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID

open class GoalCache(
        serverId: Long? = null,
        syncUuid: String = UUID.randomUUID().toString(),
        goalServerId: Long = -1,
        title: String = "",
        locale: String = "ko-kr",
        goalDetailCaches: RealmList<GoalDetailCache> = RealmList(),
        id: Long = -1,
        dirty: Boolean = true) : RealmObject(), AutoIncrementId<GoalCache>, SynchronizableRealmObject, DTOable<GoalCacheDTO> {
    override var dirty: Boolean = false
    open var goalDetailCaches: RealmList<GoalDetailCache> = goalDetailCaches
    open var goalServerId: Long = -1
    /**
     * This 0 never survives construction, because init assigns the id argument, which defaults to
     * -1.
     */
    override var id: Long = 0
    open var locale: String = locale
    override var serverId: Long? = null
    open var syncUuid: String = syncUuid
    open var title: String = title

    init {
        this.serverId = serverId
        this.syncUuid = syncUuid
        this.goalServerId = goalServerId
        this.title = title
        this.locale = locale
        this.goalDetailCaches = goalDetailCaches
        this.id = id
        this.dirty = dirty
    }

    /**
     * Only the three identifiers are copied; title, locale, the detail caches, id and dirty do not
     * reach the DTO.
     */
    override fun bindProperties(dto: GoalCacheDTO) {
        dto.serverId = this.serverId
        dto.syncUuid = this.syncUuid
        dto.goalServerId = this.goalServerId
    }

    override fun newDTO(): GoalCacheDTO {
        return GoalCacheDTO()
    }

    /**
     * Copies nothing, so the DTO is left unchanged whatever depth is passed.
     */
    override fun bindRelationalProperties(dto: GoalCacheDTO, depth: Int) {
    }

    companion object {
        const val _dirty = "dirty"
        const val _goalDetailCaches = "goalDetailCaches"
        const val _goalServerId = "goalServerId"
        const val _id = "id"
        const val _locale = "locale"
        const val _syncUuid = "syncUuid"
        const val _serverId = "serverId"
        const val _title = "title"
        const val _tableName = "GoalCache"
    }
}
