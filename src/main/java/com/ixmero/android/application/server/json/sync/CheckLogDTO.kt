/*
 * Holds one check-log record in the shape the server's JSON uses and moves it into a Realm
 * CheckLog. bindProperties copies plain values, keeping the local value wherever the payload field
 * is null. bindRelationalProperties re-links the log to the Day whose server id matches
 * dayServerId. findObjectWithSyncIdentifiers finds the local counterpart by syncUuid, and diff
 * reports whether any synced value differs from it.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.CheckLog
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable
import io.realm.Realm
import io.realm.kotlin.where

/**
 * IXMERO Server의 체크로그에 대한 DTO Class
 */
open class CheckLogDTO : IDTO, Synchronizable<CheckLog> {

    @SerializedName("id")
    override var serverId: Long? = null

    var localId: Long? = -1

    /**
     * Starts as true, so a newly built DTO counts as dirty until something sets it otherwise.
     */
    override var dirty: Boolean? = true

    @SerializedName("sync_uuid")
    var syncUuid: String? = null

    @SerializedName("before_checked")
    var beforeChecked: Boolean? = null

    @SerializedName("after_checked")
    var afterChecked: Boolean? = null

    @SerializedName("archived")
    var archived: Boolean? = null

    @SerializedName("timestamp")
    var timestamp: Long? = null

    @SerializedName("day_id")
    var dayServerId: Long? = null

    /**
     * Carried with the payload but not read here; re-linking uses dayServerId only.
     */
    @SerializedName("day_sync_uuid")
    var daySyncUuid: String? = null

    // region interface declared

    override fun bindProperties(realmObject: CheckLog) {
        // Copied even when null, unlike the fields below, so a payload without an id clears the
        // local serverId.
        realmObject.serverId = serverId
        // The Elvis fallback keeps the stored value when the payload omits a field: a null
        // beforeChecked leaves a local true unchanged.
        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid
        realmObject.beforeChecked = beforeChecked ?: realmObject.beforeChecked
        realmObject.afterChecked = afterChecked ?: realmObject.afterChecked
        realmObject.timestamp = timestamp ?: realmObject.timestamp
        realmObject.archived = archived ?: realmObject.archived
    }

    /**
     * Detaches first, then re-attaches. If dayServerId is null or no Day has that server id, the
     * log ends up with no day at all.
     */
    override fun bindRelationalProperties(realmObject: CheckLog, realm: Realm) {
        //dayServerId 수정..
        realmObject.day?.let {
            // Both the Day's checkLogs list and the log's own day field are updated, so the two
            // sides of the link stay consistent and the log is never listed under two days.
            it.checkLogs.remove(realmObject)
            realmObject.day = null
        }
        dayServerId?.let { dayServerId ->
            realm.where<Day>().equalTo(Day._serverId, dayServerId).findFirst()?.let { day ->
                day.checkLogs.add(realmObject)
                realmObject.day = day
            }
        }
    }

    override fun newObject(): CheckLog {
        return CheckLog()
    }

    override fun findObjectWithSyncIdentifiers(realm: Realm): CheckLog? {
        // A missing syncUuid throws SyncError.NotExistSyncUuid instead of returning null, so a log
        // without one can never be matched.
        val syncUuid = syncUuid ?: throw SyncError.NotExistSyncUuid()

        return realm.where(realmObject.javaClass).equalTo(CheckLog._syncUuid, syncUuid).findFirst()
    }


//endregion

//region Synchronizable method implementation

    override fun diff(localObject: CheckLog): Boolean {
        // Nulls compare as values here, so a null beforeChecked against a stored false counts as a
        // change. A null timestamp always counts as a change.
        if (beforeChecked != localObject.beforeChecked) return true
        if (afterChecked != localObject.afterChecked) return true
        if (timestamp == null || timestamp != localObject.timestamp) return true
        if (archived != localObject.archived) return true
        // TODO : Day의 Sync UUID 비교 필요 X
        return false
    }
//endregion
}
