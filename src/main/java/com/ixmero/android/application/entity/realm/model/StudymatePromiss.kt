/*
 * A Realm-stored promise record (self-promise, big-goal and small-goal text, an archived flag)
 * linked to a User and to study step relationships, and convertible to a StudymatePromiseDTO.
 * bindProperties copies the scalar fields, local id and dirty flag into the DTO, and
 * bindRelationalProperties adds only the user's server id, so studyStepRelationships never reach
 * the DTO. dto, notNullServerId and add take their implementations from the named interfaces.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.sync.StudymatePromiseDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * Each new instance gets a fresh random syncUuid and starts with dirty set to true and id -1.
 */
open class StudymatePromiss(
        override var serverId: Long? = null,
        var syncUuid: String = UUID.randomUUID().toString(),
        var promiseMyselfText: String = "",
        var bigGoalText: String = "",
        var smallGoalText: String = "",
        var archived: Boolean = false,
        var user: User? = null,
        var studyStepRelationships: RealmList<StudyStepRelationship> = RealmList(),
        @PrimaryKey
        override var id: Long = -1,
        override var dirty: Boolean = true
): RealmObject(), AutoIncrementId<StudymatePromiss>, SynchronizableRealmObject, DTOable<StudymatePromiseDTO> {

    fun getNoArchiveStudyStepRelationships() : List<StudyStepRelationship> {
        // Builds a new plain List of the non-archived entries instead of a live RealmList; an
        // empty relationship list gives an empty result.
        return studyStepRelationships.filter { it.archived.not() }
    }

    companion object {
        /**
         * These strings must match the property names exactly, so a renamed property needs its
         * constant renamed too.
         */
        const val _tableName = "StudymatePromiss"

        const val _serverId: String = "serverId"
        const val _syncUuid: String = "syncUuid"
        const val _dirty: String = "dirty"
        const val _id : String = "id"
        const val _promiseMyselfText: String = "promiseMyselfText"
        const val _bigGoalText : String = "bigGoalText"
        const val _smallGoalText: String = "smallGoalText"
        const val _archived: String = "archived"
        const val _user: String = "user"
        const val _studyStepRelationships: String = "studyStepRelationships"
    }

    override val notNullServerId: Long get() = super<SynchronizableRealmObject>.notNullServerId
    override val dto: StudymatePromiseDTO get() = super<DTOable>.dto
    override fun add(realm: Realm) = super<AutoIncrementId>.add(realm)

    override fun bindRelationalProperties(dto: StudymatePromiseDTO, dtoDepth: Int) {
        // A missing user leaves userServerId null.
        dto.userServerId = this.user?.serverId
    }

    override fun bindProperties(dto: StudymatePromiseDTO) {
        dto.serverId = this.serverId
        dto.syncUuid = this.syncUuid
        dto.promiseMyselfText = this.promiseMyselfText
        dto.bigGoalText = this.bigGoalText
        dto.smallGoalText = this.smallGoalText
        dto.archived = this.archived
        // The local primary key goes into localId, kept apart from serverId.
        dto.localId = this.id
        dto.dirty = this.dirty
    }

    override fun newDTO(): StudymatePromiseDTO {
       return StudymatePromiseDTO()
    }

}// TODO studyStepRelationships는 일단 제외.
