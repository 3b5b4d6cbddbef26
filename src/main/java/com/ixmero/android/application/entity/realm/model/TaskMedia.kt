/*
 * Keeps a synchronizable task media record in Realm. It holds a name, a type string and a list of
 * detailed category caches, plus a server id, a sync UUID, a local id and a dirty flag. A new
 * instance gets a random syncUuid and id -1, and starts dirty. newDTO makes an empty TaskMediaDTO,
 * and bindProperties copies the plain fields into it.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.goal.TaskMediaDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID

open class TaskMedia(
        override var serverId: Long? = null
        ,var syncUuid: String = UUID.randomUUID().toString()
        ,var name: String = ""
        ,var taskMediaType: String = ""
        ,var detailedCategoryCaches: RealmList<DetailedCategoryCache> = RealmList()
        ,
        override var id: Long = -1
        ,override var dirty: Boolean = true
) : RealmObject(), SynchronizableRealmObject, AutoIncrementId<TaskMedia>, DTOable<TaskMediaDTO> {
    /**
     * Each field-name constant must equal its property name, or a Realm query built from it will
     * not find that field.
     */
    companion object {
        const val _tableName = "TaskMedia"
        const val _syncUuid = "syncUuid"
        const val _serverId = "serverId"
        const val _name = "name"
        const val _taskMediaType = "taskMediaType"
        const val _detailedCategoryCaches = "detailedCategoryCaches"
        const val _id = "id"
        const val _dirty = "dirty"
    }

    /**
     * Copies only these three fields; syncUuid, id, dirty and the cache list are not written to
     * the DTO.
     */
    override fun bindProperties(dto: TaskMediaDTO) {
        dto.serverId = serverId
        dto.name = name
        dto.taskMediaType = taskMediaType
    }

    override fun bindRelationalProperties(dto: TaskMediaDTO, level: Int) {
    }

    override fun newDTO(): TaskMediaDTO {
        return TaskMediaDTO()
    }


}
