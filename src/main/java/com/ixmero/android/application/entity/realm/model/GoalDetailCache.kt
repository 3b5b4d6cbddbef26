/*
 * A Realm-stored goal detail entry with its title, locale, parent goal cache and child
 * second-level caches. It also carries a server id, a sync UUID and a dirty flag used for
 * synchronization. The companion lists each property's name as a string. newDTO and bindProperties
 * turn the object into a GoalDetailCacheDTO.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.sync.GoalDetailCacheDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * Every parameter has a default, which gives the no-argument constructor that Realm needs. Each
 * new instance gets a fresh random syncUuid and starts dirty, and its id defaults to -1.
 */
open class GoalDetailCache(
        override var serverId: Long? = null
        , var syncUuid: String = UUID.randomUUID().toString()
        , var goalDetailServerId: Long = -1
        , var title: String = ""
        , var locale: String = "ko-kr"
        , var goalCache: GoalCache? = null
        , var secondGoalDetailCaches: RealmList<SecondGoalDetailCache> = RealmList<SecondGoalDetailCache>()
        , @PrimaryKey override var id: Long = -1
        , override var dirty: Boolean = true)
    : RealmObject()
        , AutoIncrementId<GoalDetailCache>
        , SynchronizableRealmObject
        , DTOable<GoalDetailCacheDTO> {

    companion object {

        const val _tableName = "GoalDetailCache"

        const val _serverId = "serverId"
        const val _syncUuid = "syncUuid"
        const val _goalDetailServerId = "goalDetailServerId"
        const val _title = "title"
        const val _locale = "locale"
        const val _goalCache = "goalCache"
        const val _secondGoalDetailCaches = "secondGoalDetailCaches"
        const val _id = "id"
        const val _dirty = "dirty"
    }

    override fun newDTO(): GoalDetailCacheDTO = GoalDetailCacheDTO()

    // Copies serverId, syncUuid and goalDetailServerId onto the given DTO.
    override fun bindProperties(dto: GoalDetailCacheDTO) {
        dto.serverId = this.serverId
        dto.syncUuid = this.syncUuid
        dto.goalDetailServerId = this.goalDetailServerId

    }

    override fun bindRelationalProperties(dto: GoalDetailCacheDTO, newNestingCount: Int) {
    }

}
