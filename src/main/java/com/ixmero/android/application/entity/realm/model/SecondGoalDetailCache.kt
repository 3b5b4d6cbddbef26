/*
 * A Realm record for a second-level goal detail. It points up to one GoalDetailCache and holds a
 * list of ThirdGoalDetailCache children. It carries the sync fields serverId, syncUuid and dirty.
 * Constructor values are plain parameters that the init block copies into the body properties. DTO
 * conversion goes through newDTO, then bindProperties, then the empty bindRelationalProperties.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.sync.SecondGoalDetailCacheDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID

open class SecondGoalDetailCache(
        serverId: Long? = null,
        syncUuid: String = UUID.randomUUID().toString(),
        secondGoalDetailServerId: Long = -1,
        title: String = "",
        var goalDetailCache: GoalDetailCache? = null,
        var thirdGoalDetailCaches: RealmList<ThirdGoalDetailCache> = RealmList<ThirdGoalDetailCache>(),
        id: Long = -1,
        dirty: Boolean = true
        ) : RealmObject(), AutoIncrementId<SecondGoalDetailCache>, SynchronizableRealmObject, DTOable<SecondGoalDetailCacheDTO> {
    /**
     * Defaults to -1 and is replaced in init by the constructor argument, which also defaults to
     * -1.
     */
    override open var id: Long = -1

    override open var serverId: Long? = null
    /**
     * Each new instance gets a random UUID string unless the caller passes one.
     */
    var syncUuid: String = UUID.randomUUID().toString()
    var secondGoalDetailServerId: Long = -1
    var title: String = ""

    /**
     * New records start dirty (true) unless the constructor says otherwise.
     */
    override var dirty: Boolean = true

    /**
     * Adds nothing to the DTO whatever the direction, so the parent goal and child lists never
     * reach it.
     */
    override fun bindRelationalProperties(dto: SecondGoalDetailCacheDTO, direction: Int) {

    }

    /**
     * Copies only serverId, syncUuid and secondGoalDetailServerId. The title, id and dirty flag
     * are left at the DTO's own values.
     */
    override fun bindProperties(dto: SecondGoalDetailCacheDTO) {
        dto.serverId = this.serverId
        dto.syncUuid = this.syncUuid
        dto.secondGoalDetailServerId = this.secondGoalDetailServerId
    }

    override fun newDTO(): SecondGoalDetailCacheDTO {
        return SecondGoalDetailCacheDTO()
    }

    /**
     * Field-name strings that match the property names exactly, so renaming a property means
     * updating its string here.
     */
    companion object {
        const val _tableName = "SecondGoalDetailCache"
        const val _serverId = "serverId"
        const val _syncUuid = "syncUuid"
        const val _secondGoalDetailServerId = "secondGoalDetailServerId"
        const val _title = "title"
        const val _goalDetailCache = "goalDetailCache"
        const val _thirdGoalDetailCaches = "thirdGoalDetailCaches"
        const val _id = "id"
        const val _dirty = "dirty"
    }

    init {
        this.serverId = serverId
        this.syncUuid = syncUuid
        this.secondGoalDetailServerId = secondGoalDetailServerId
        this.title = title
        this.goalDetailCache = goalDetailCache
        this.thirdGoalDetailCaches = thirdGoalDetailCaches

        this.id = id
        this.dirty = dirty
    }
}
