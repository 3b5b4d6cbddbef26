/*
 * Stores a study step as a Realm record and copies its fields into a StudyStepDTO: newDTO gives an
 * empty DTO, bindProperties fills it, and bindRelationalProperties adds nothing because the record
 * holds no links.
 */
package com.ixmero.android.application.entity.realm.model.etc

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.studystep.StudyStepDTO
import io.realm.RealmObject

open class StudyStep(
        var serverId: Long? = null,
        var name: String = "",
        var priority: Int = 0,
        var isCustomizable: Boolean = false,
        var archived: Boolean = false,
        override var id: Long = -1
) : RealmObject(), AutoIncrementId<StudyStep>, DTOable<StudyStepDTO> {

    override fun newDTO(): StudyStepDTO = StudyStepDTO()

    /**
     * Copies the five scalar columns one to one and writes the local Realm id into localId, so a
     * step that still has the default id sends -1.
     */
    override fun bindProperties(dto: StudyStepDTO) {
        dto.serverId = serverId
        dto.name = name
        dto.archived = archived
        dto.isCustomizable = isCustomizable
        dto.priority = priority
        dto.localId = id
    }

    override fun bindRelationalProperties(dto: StudyStepDTO, depth: Int) {
        // 연관 properties가 없는 case
    }

    companion object {
        const val _tableName = "StudyStep"

        const val _serverId = "serverId"
        const val _name = "name"
        const val _priority = "priority"
        const val _isCustomizable = "isCustomizable"
        const val _archived = "archived"
        const val _id = "id"
    }
}
