/*
 * Carries a task media record as Gson reads it from JSON and copies it onto a Realm TaskMedia,
 * matched to stored rows by server id; the id and media type fields map to the snake_case keys in
 * the annotations.
 */
package com.ixmero.android.application.server.json.goal

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.TaskMedia
import com.ixmero.android.application.server.sync.Synchronizable

import io.realm.Realm

class TaskMediaDTO : IDTO, Synchronizable<TaskMedia> {

    @SerializedName("id")
    override var serverId: Long? = null
    var name: String? = null
    @SerializedName("task_media_type")
    var taskMediaType: String? = null
    override var dirty: Boolean? = true

    override fun bindProperties(realmObject: TaskMedia) {
        // Overwritten even when null, unlike name and type, which keep their stored value if the
        // payload omits them.
        realmObject.serverId = serverId
        realmObject.name = name ?: realmObject.name
        realmObject.taskMediaType = taskMediaType ?: realmObject.taskMediaType
    }

    override fun findObjectWithSyncIdentifiers(realm: Realm): TaskMedia? {
        return serverId?.let { realm.where(TaskMedia::class.java).equalTo("serverId", it).findFirst() }
    }

    override fun newObject() = TaskMedia()

    override fun bindRelationalProperties(realmObject: TaskMedia, realm: Realm) {
    }

    override fun diff(localObject: TaskMedia): Boolean {
        return false
    }
}
