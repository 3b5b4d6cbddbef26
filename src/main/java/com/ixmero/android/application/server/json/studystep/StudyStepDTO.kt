/*
 * Maps a study step read from server JSON onto a Realm StudyStep. Its overrides find a stored step
 * by serverId or create a new one, then copy the fields across. The companion saves a whole list
 * through save from RealmObjectable.
 */
package com.ixmero.android.application.server.json.studystep

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.interfaces.common.RealmObjectable
import com.ixmero.android.application.entity.realm.model.etc.StudyStep

import io.realm.Realm

data class StudyStepDTO(
        @SerializedName("id")
        var serverId: Long? = null,
        var name: String? = null,
        var priority: Int? = null,
        @SerializedName("is_customizable")
        var isCustomizable: Boolean? = null,
        @SerializedName("archived")
        var archived: Boolean? = null,
        var localId: Long? = -1L
): IDTO, RealmObjectable<StudyStep> {
    /**
     * serverId is copied even when null, but the other fields keep their stored values when the
     * DTO's value is null, so a partial payload does not erase them.
     */
    override fun bindProperties(realmObject: StudyStep) {
        realmObject.serverId = serverId
        realmObject.name = name ?: realmObject.name
        realmObject.priority = priority ?: realmObject.priority
        realmObject.isCustomizable = isCustomizable ?: realmObject.isCustomizable
        realmObject.archived = archived ?: realmObject.archived
    }

    /**
     * Returns null without a query when serverId is null, so a DTO without an id never matches a
     * stored step.
     */
    override fun findObject(realm: Realm): StudyStep? {
        return serverId?.toLong()?.let {
            realm.where(StudyStep::class.java).equalTo("serverId", serverId).findFirst()
        }
    }

    override fun newObject(): StudyStep {
        return StudyStep()
    }

    override fun bindRelationalProperties(studyStep: StudyStep, realm: Realm) {
    }

    companion object {
        /**
         * Saves each DTO in list order, and an empty list does nothing.
         */
        fun realmObjectable(realm: Realm, studyStepDTOs: List<StudyStepDTO>) {
            studyStepDTOs.forEach { it.save(realm) }
        }
    }
}
