/*
 * Keeps a synchronizable cache entry in Realm. It pairs a third goal detail server id and a title
 * with an optional link to a SecondGoalDetailCache. A new instance gets a random syncUuid, a null
 * serverId, id -1 and thirdGoalDetailServerId -1, and starts dirty. newDTO supplies an empty
 * ThirdGoalDetailCacheDTO, and bindProperties fills it from the plain fields.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.sync.ThirdGoalDetailCacheDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmObject
import java.util.UUID

open class ThirdGoalDetailCache(
        override var serverId: Long? = null
        , var syncUuid: String = UUID.randomUUID().toString()
        , var thirdGoalDetailServerId: Long = -1
        , var title: String = ""
        , var secondGoalDetailCache: SecondGoalDetailCache? = null,
        override var id: Long = -1,
        override var dirty: Boolean = true
) : RealmObject(), SynchronizableRealmObject, AutoIncrementId<ThirdGoalDetailCache>, DTOable<ThirdGoalDetailCacheDTO> {
    /**
     * These are compile-time strings; each must equal its property name for a Realm query to find
     * that field.
     */
    companion object {
        const val _tableName = "ThirdGoalDetailCache"
        const val _serverId = "serverId"
        const val _syncUuid = "syncUuid"
        const val _thirdGoalDetailServerId = "thirdGoalDetailServerId"
        const val _title = "title"
        const val _secondGoalDetailCache = "secondGoalDetailCache"
        const val _id = "id"
        const val _dirty = "dirty"

    }


    /**
     * The title and the secondGoalDetailCache link are not copied into the DTO.
     */
    override fun bindProperties(dto: ThirdGoalDetailCacheDTO) {
        dto.serverId = serverId
        dto.syncUuid = syncUuid
        dto.thirdGoalDetailServerId = thirdGoalDetailServerId
    }

    /**
     * Writes nothing, so the DTO gets no relation fields whatever the level.
     */
    override fun bindRelationalProperties(dto: ThirdGoalDetailCacheDTO, level: Int) {
    }

    override fun newDTO(): ThirdGoalDetailCacheDTO {
        return ThirdGoalDetailCacheDTO()
    }
}
