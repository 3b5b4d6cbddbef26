/*
 * Realm-stored link between a studymate promise and a study step, which copies itself into a
 * StudyStepRelationshipDTO. bindProperties fills the DTO's plain fields. bindRelationalProperties
 * replaces the promise object with that promise's server id. newDTO supplies the empty DTO that
 * both bind methods write into.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.sync.StudyStepRelationshipDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.UUID

/**
 * Each new instance draws a random syncUuid as its primary key. It starts with id -1 and dirty
 * true, so a freshly built row counts as changed until something clears the flag.
 */
open class StudyStepRelationship(
        @Index
        override var serverId: Long? = null
        , @PrimaryKey
        @Required
        var syncUuid: String = UUID.randomUUID().toString()
        , @Required
        var customizedText: String? = ""
        , var studyStepServerId: Long = -1
        , var archived: Boolean = false
        , var studymatePromiss: StudymatePromiss? = null
        , override var id: Long = -1
        , override var dirty: Boolean = true
) :
        RealmObject()
        , AutoIncrementId<StudyStepRelationship>
        , SynchronizableRealmObject
        , DTOable<StudyStepRelationshipDTO> {

    // These strings must match the property names exactly, so renaming a property means updating
    // its constant too.
    companion object {
        const val _tableName = "StudyStepRelationship"
        const val _syncUuid = "syncUuid"
        const val _customizedText = "customizedText"
        const val _studymatePromiss = "studymatePromiss"
        const val _studyStepServerId = "studyStepServerId"
        const val _archived = "archived"
        const val _serverId = "serverId"
        const val _id = "id"
        const val _dirty = "dirty"
    }

    override fun bindProperties(dto: StudyStepRelationshipDTO) {
        with(dto) {
            serverId = this@StudyStepRelationship.serverId
            syncUuid = this@StudyStepRelationship.syncUuid
            customizedText = this@StudyStepRelationship.customizedText
            studyStepServerId = this@StudyStepRelationship.studyStepServerId
            archived = this@StudyStepRelationship.archived
            // The local id goes into the DTO's localId field, not into an id field.
            localId = this@StudyStepRelationship.id
            dirty = this@StudyStepRelationship.dirty
        }
    }

    override fun bindRelationalProperties(dto: StudyStepRelationshipDTO, deep: Int) {
        // Only the promise's server id is sent, and it is null when there is no promise or when
        // the promise has no server id yet.
        dto.studymatePromiseServerId = studymatePromiss?.serverId
    }

    override fun newDTO(): StudyStepRelationshipDTO {
        return StudyStepRelationshipDTO()
    }
}
