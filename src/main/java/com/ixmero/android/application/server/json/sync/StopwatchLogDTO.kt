/*
 * Holds one stopwatch log entry from the sync payload and writes it into a local Realm
 * StopwatchLog. Stored rows are matched by syncUuid. bindProperties copies the second, amount,
 * timestamp and archived values, and bindRelationalProperties moves the log into the Day whose
 * server id the payload names. diff reports whether the payload differs from the stored row, and
 * the resultSecond getters split a result duration into an hh:mm:ss string.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.StopwatchLog
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable

import io.realm.Realm

class StopwatchLogDTO : IDTO, Synchronizable<StopwatchLog> {
    @SerializedName("id") override var serverId: Long? = null
    var localId: Long? = -1L
    @SerializedName("sync_uuid") var syncUuid: String? = null

    @SerializedName("day_id") var dayServerId: Long? = null
    @SerializedName("day_sync_uuid") var daySyncUuid: String? = null
    @SerializedName("before_second") var beforeSecond: Long? = null
    @SerializedName("after_second") var afterSecond: Long? = null
    @SerializedName("before_amount") var beforeAmount: Int? = null
    @SerializedName("after_amount") var afterAmount: Int? = null
    @SerializedName("timestamp") var timestamp: Long? = null
    @SerializedName("result_second") var resultSecond: Long? = null
    @SerializedName("result_amount") var resultAmount: Int? = null
    @SerializedName("archived") var archived: Boolean? = null

    override var dirty: Boolean? = true

    override fun bindProperties(realmObject: StopwatchLog) {
        realmObject.run {
            // serverId and both amounts are written even when null; every other field keeps the
            // local value when the payload's is null.
            serverId = this@StopwatchLogDTO.serverId
            syncUuid = this@StopwatchLogDTO.syncUuid ?: realmObject.syncUuid
            beforeSecond = this@StopwatchLogDTO.beforeSecond ?: realmObject.beforeSecond
            afterSecond = this@StopwatchLogDTO.afterSecond ?: realmObject.afterSecond
            beforeAmount = this@StopwatchLogDTO.beforeAmount
            afterAmount = this@StopwatchLogDTO.afterAmount
            timestamp = this@StopwatchLogDTO.timestamp ?: realmObject.timestamp
            archived = this@StopwatchLogDTO.archived ?: realmObject.archived
        }
    }

    override fun bindRelationalProperties(realmObject: StopwatchLog, realm: Realm) {
        realmObject.run {
            // Unlinks the log from its current Day before relinking; if dayServerId is null or no
            // Day has that server id, the log is left with no day.
            day?.let {
                it.stopwatchLogs.remove(this)
                day = null
            }

            this@StopwatchLogDTO.dayServerId?.let { serverId ->
                realm.where(Day::class.java)
                    .equalTo(Day._serverId, serverId)
                    .findFirst()
                    ?.let {
                        it.stopwatchLogs.add(this)
                        day = it
                    }
            }
        }
    }

    /**
     * Returns true at the first mismatch. A null beforeSecond, afterSecond or timestamp in the
     * payload always counts as a change, while the amounts and archived are compared with !=, so
     * null on both sides counts as equal.
     */
    override fun diff(localObject: StopwatchLog): Boolean {
        if (beforeSecond == null || beforeSecond != localObject.beforeSecond) return true
        if (afterSecond == null || afterSecond != localObject.afterSecond) return true
        if (beforeAmount != localObject.beforeAmount) return true
        if (afterAmount != localObject.afterAmount) return true
        if (timestamp == null || timestamp != localObject.timestamp) return true
        if (archived != localObject.archived) return true
        return false
    }

    /**
     * Throws NotExistSyncUuid when syncUuid is missing; returns null if no stored log has that
     * UUID.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): StopwatchLog? =
        (syncUuid ?: throw SyncError.NotExistSyncUuid()).let {
            realm.where(getRealmObject().javaClass)
                .equalTo(StopwatchLog._syncUuid, it)
                .findFirst()
        }

    override fun newObject() = StopwatchLog()

    /**
     * Whole hours of resultSecond, treating null as 0; for 3725 this gives 1.
     */
    val resultSecondHour: Long get() = (resultSecond ?: 0L) / 3600

    /**
     * Minutes left after whole hours: 3725 % 3600 = 125, then 125 / 60 = 2.
     */
    val resultSecondMinute: Long get() = ((resultSecond ?: 0L) % 3600) / 60

    /**
     * Leftover seconds: 3725 % 60 = 5.
     */
    val resultSecondSecond: Long get() = (resultSecond ?: 0L) % 60

    /**
     * Pads each part to at least two digits, so 3725 becomes 01:02:05 and null becomes 00:00:00;
     * hours above 99 print wider, e.g. 360000 gives 100:00:00.
     */
    val resultSecondString: String get() = String.format("%02d:%02d:%02d", resultSecondHour, resultSecondMinute, resultSecondSecond)
}
