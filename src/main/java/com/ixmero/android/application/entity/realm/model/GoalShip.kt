/*
 * A Realm-stored link from a goal, or one of its detail levels, to a recipient, kept with server
 * and sync identifiers and a dirty flag. relationshipType holds a GoalShipRelationShipType name as
 * text, and user is the recipient when that type is User. bindProperties copies the scalar fields
 * into a GoalShipDTO, and bindRelationalProperties adds the user's server id.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.sync.GoalShipDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * All parameters have defaults, so Realm gets a no-argument constructor. Each goal level id
 * defaults to -1 and each title to an empty string.
 */
open class GoalShip(
        override var serverId: Long? = null
        , var syncUuid: String = UUID.randomUUID().toString()
        , var relationshipType : String = GoalShipRelationShipType.User.name

        // 목표 or 세목표
        , var goalServerId: Long = -1
        , var goalDetailServerId: Long = -1
        , var secondGoalDetailServerId: Long = -1
        , var thirdGoalDetailServerId: Long = -1

        , var goalTitle: String = ""
        , var goalDetailTitle: String = ""
        , var secondGoalDetailTitle: String = ""
        , var thirdGoalDetailTitle: String = ""


        // 누구에게
        , var user: User? = null // if relationType is user

        , @PrimaryKey override var id: Long = -1
        , override var dirty: Boolean = true)
    : RealmObject()
        , AutoIncrementId<GoalShip>
        , SynchronizableRealmObject
        , DTOable<GoalShipDTO> {

    // String names of selected properties, each matching its property name, for code that refers
    // to fields by text.
    companion object {

        val _tableName = "GoalShip"

        // 목표
        val _serverId = "serverId"
        val _syncUuid = "syncUuid"
        val _relationshipType = "relationshipType"

        val _goalDetailServerId = "goalDetailServerId"
        val _goalTitle = "goalTitle"
        val _goalDetailTitle = "goalDetailTitle"

        // PK
        val _id = "id"
        // 수정 여부
        val _dirty = "dirty"

        val _user = "user"

    }

    override fun newDTO(): GoalShipDTO = GoalShipDTO()

    override fun bindProperties(dto: GoalShipDTO) {
        dto.serverId = this.serverId
        dto.syncUuid = this.syncUuid
        dto.relationshipType = this.relationshipType
        dto.goalDetailServerId = this.goalDetailServerId
        dto.secondGoalDetailServerId = this.secondGoalDetailServerId
        dto.thirdGoalDetailServerId = this.thirdGoalDetailServerId
        // The local primary key travels in the DTO as localId.
        dto.localId = this.id
        dto.dirty = this.dirty
    }

    override fun bindRelationalProperties(dto: GoalShipDTO, newNestingCount: Int) {
        val user = this.user
        // Null when no user is set.
        dto.userServerId = user?.serverId
    }
}
