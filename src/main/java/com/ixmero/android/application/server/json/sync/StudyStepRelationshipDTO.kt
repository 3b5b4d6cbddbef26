/*
 * Carries a synced study-step relationship between its JSON form, whose keys are set by the Gson
 * annotations, and the Realm StudyStepRelationship model. A local record is found by its sync UUID
 * or made fresh, diff reports whether three plain fields differ, and the bind methods copy the
 * fields onto the record and relink its StudymatePromiss on both sides.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.StudyStepRelationship
import com.ixmero.android.application.entity.realm.model.StudymatePromiss
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable
import io.realm.Realm

data class StudyStepRelationshipDTO(
        @SerializedName(value = "id")
        override var serverId: Long? = null
        , @SerializedName(value = "sync_uuid")
        var syncUuid: String? = null
        , @SerializedName(value = "customized_text")
        var customizedText: String? = null
        , @SerializedName(value = "study_step_id")
        var studyStepServerId: Long? = null
        , @SerializedName(value = "archived")
        var archived: Boolean? = false

        // Relational Properties
        , @SerializedName(value = "studymate_promise_id")
        var studymatePromiseServerId: Long? = null

        // Local
        , var localId: Long? = -1
        , override var dirty: Boolean? = true
) : IDTO, Synchronizable<StudyStepRelationship> {
    override fun bindProperties(realmObject: StudyStepRelationship) {

        // serverId is copied even when null, so a null here clears the local id; the other fields
        // below are copied only when present, so a null leaves the local value as it is.
        realmObject.serverId = serverId
        syncUuid?.run { realmObject.syncUuid = this }
        customizedText?.run { realmObject.customizedText = this }
        studyStepServerId?.run { realmObject.studyStepServerId = this }
        archived?.run { realmObject.archived = this }
    }

    override fun bindRelationalProperties(realmObject: StudyStepRelationship, realm: Realm) {
        // The record is first detached from any current promise on both sides, so it is never
        // listed under two promises; with no promise id it simply stays unlinked.
        realmObject.studymatePromiss?.apply {
            studyStepRelationships.remove(realmObject)
            realmObject.studymatePromiss = null
        }
        // If no StudymatePromiss has this server id, the record stays detached rather than keeping
        // its old link.
        studymatePromiseServerId?.run {
            realm.where(StudymatePromiss::class.java)
                    .equalTo("serverId", this)
                    .findFirst()?.run {
                studyStepRelationships.add(realmObject)
                realmObject.studymatePromiss = this
            }
        }
    }


    /**
     * Only customizedText, archived and studyStepServerId are compared, so a change to the promise
     * id or serverId alone gives false.
     */
    override fun diff(localObject: StudyStepRelationship): Boolean {
        if (customizedText != localObject.customizedText)
            return true
        if (archived != localObject.archived)
            return true
        if (studyStepServerId != localObject.studyStepServerId)
            return true
        return false
    }

    /**
     * A null syncUuid or no matching record throws SyncError.NotExistSyncUuid instead of returning
     * null.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): StudyStepRelationship =
            syncUuid?.run {
                realm.where(realmObject.javaClass)
                        .equalTo("syncUuid", this)
            }?.findFirst() ?: throw SyncError.NotExistSyncUuid()


    /**
     * Gives a new unmanaged instance with no fields bound yet.
     */
    override fun newObject(): StudyStepRelationship = StudyStepRelationship()


}
