/*
 * Holds one time history record parsed by Gson from JSON and syncs it with a local Realm
 * TimeHistory. It carries a start, an end, done millis and an archived flag. diff reports whether
 * the incoming values differ from the stored row and bindProperties writes them.
 * bindRelationalProperties moves the row under the Day whose server id equals dayServerId, and
 * findObjectWithSyncIdentifiers finds the row by sync UUID.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.TimeHistory
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable
import io.realm.Realm

class TimeHistoryDTO : IDTO, Synchronizable<TimeHistory> {
    override var dirty: Boolean? = true
    var localId: Long? = -1

    @SerializedName("id")
    override var serverId: Long? = null

    @SerializedName("sync_uuid")
    var syncUuid: String? = null

    @SerializedName("started_at")
    var startedAt: Long? = null

    @SerializedName("ended_at")
    var endedAt: Long? = null

    @SerializedName("done_millis")
    var doneMillis: Long? = null

    @SerializedName("day_id")
    var dayServerId: Long? = null

    @SerializedName("day_sync_uuid")
    var daySyncUuid: String? = null

    @SerializedName("archived")
    var archived: Boolean? = null

    /**
     * Returns true at the first differing field among startedAt, endedAt, doneMillis and archived.
     * A null DTO value against a stored one also counts: startedAt null versus 1000 returns true,
     * even though bindProperties would then keep 1000.
     */
    override fun diff(localObject: TimeHistory): Boolean {
        // dto 에는 없고 local 에만 있는 column 은 제외함.
        if (startedAt != localObject.startedAt) return true
        if (endedAt != localObject.endedAt) return true
        if (doneMillis != localObject.doneMillis) return true
        if (archived != localObject.archived) return true

        return false
    }

    /**
     * Each nullable field except serverId falls back to the stored value when the JSON left it
     * out.
     */
    override fun bindProperties(realmObject: TimeHistory) {
        realmObject.serverId = serverId // 항상 서버에서 오는 값으로 강제 오버라이트
        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid
        realmObject.startedAt = startedAt ?: realmObject.startedAt
        realmObject.endedAt = endedAt ?: realmObject.endedAt
        realmObject.doneMillis = doneMillis ?: realmObject.doneMillis
        realmObject.archived = archived ?: realmObject.archived
    }

    /**
     * Removing the row from its old Day's timeHistories first means a changed day_id moves the row
     * instead of listing it under two days. The parent is found by dayServerId alone, and
     * daySyncUuid is not read here.
     */
    override fun bindRelationalProperties(realmObject: TimeHistory, realm: Realm) {
        realmObject.day?.let {
            it.timeHistories.remove(realmObject)
            realmObject.day = null
        }

        dayServerId?.let { id ->
            val parent = realm.where(Day::class.java).equalTo(Day._serverId, id).findFirst()
            parent?.let {
                it.timeHistories.add(realmObject)
                realmObject.day = it
            }
        }

    }


    /**
     * Throws SyncError.NotExistSyncUuid when syncUuid is null. Otherwise returns the first row
     * with that sync UUID, or null.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): TimeHistory? {
        if (syncUuid == null) throw SyncError.NotExistSyncUuid()

        return realm.where(realmObject.javaClass).equalTo(TimeHistory._syncUuid, syncUuid).findFirst()
    }

    override fun newObject(): TimeHistory {
        return TimeHistory()
    }
}
