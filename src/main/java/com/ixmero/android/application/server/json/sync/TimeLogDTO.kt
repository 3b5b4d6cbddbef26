/*
 * Holds one time log entry parsed by Gson from JSON, with before and after second counts, a
 * timestamp and an archived flag, and syncs it with a local Realm TimeLog. diff checks for changed
 * values and bindProperties copies the scalars. bindRelationalProperties reattaches the log to the
 * Day matching dayServerId, and findObjectWithSyncIdentifiers finds the local row by sync UUID.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.TimeLog
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable
import io.realm.Realm

class TimeLogDTO : IDTO, Synchronizable<TimeLog> {
    override var dirty: Boolean? = true
    var localId: Long? = -1

    @SerializedName("id")
    override var serverId: Long? = null

    @SerializedName("sync_uuid")
    var syncUuid: String? = null

    @SerializedName("before_second")
    var beforeSecond: Long? = null

    @SerializedName("after_second")
    var afterSecond: Long? = null

    @SerializedName("timestamp")
    var timestamp: Long? = null

    @SerializedName("day_id")
    var dayServerId: Long? = null

    @SerializedName("day_sync_uuid")
    var daySyncUuid: String? = null

    @SerializedName("archived")
    var archived: Boolean? = null


    /**
     * Stops at the first mismatch among beforeSecond, afterSecond, timestamp and archived. A
     * missing value counts as a mismatch too: beforeSecond null against a stored 30 returns true,
     * while bindProperties would keep 30.
     */
    override fun diff(localObject: TimeLog): Boolean {
        // dto 에는 없고 local 에만 있는 column 은 제외함.
        if (beforeSecond != localObject.beforeSecond) return true
        if (afterSecond != localObject.afterSecond) return true
        if (timestamp != localObject.timestamp) return true
        if (archived != localObject.archived) return true

        return false
    }

    /**
     * Fields left null in the JSON keep their stored values. Only serverId is overwritten
     * unconditionally.
     */
    override fun bindProperties(realmObject: TimeLog) {
        realmObject.serverId = serverId // 항상 서버에서 오는 값으로 강제 오버라이트
        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid
        realmObject.beforeSecond = beforeSecond ?: realmObject.beforeSecond
        realmObject.afterSecond = afterSecond ?: realmObject.afterSecond
        realmObject.timestamp = timestamp ?: realmObject.timestamp
        realmObject.archived = archived ?: realmObject.archived
    }

    /**
     * The old Day link is cleared from both sides before the new one is set, so a log whose day_id
     * changed is never in two timeLogs lists. A null or unmatched dayServerId leaves the log
     * without a Day.
     */
    override fun bindRelationalProperties(realmObject: TimeLog, realm: Realm) {
        realmObject.day?.let {
            it.timeLogs.remove(realmObject)
            realmObject.day = null
        }

        dayServerId?.let { id ->
            val parent = realm.where(Day::class.java).equalTo(Day._serverId, id).findFirst()
            parent?.let {
                it.timeLogs.add(realmObject)
                realmObject.day = it
            }
        }

    }


    /**
     * A null syncUuid throws SyncError.NotExistSyncUuid. Otherwise the first TimeLog with that
     * UUID is returned, or null if none exists.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): TimeLog? {
        if (syncUuid == null) throw SyncError.NotExistSyncUuid()

        return realm.where(realmObject.javaClass).equalTo(TimeLog._syncUuid, syncUuid).findFirst()
    }

    override fun newObject(): TimeLog {
        return TimeLog()
    }



}
