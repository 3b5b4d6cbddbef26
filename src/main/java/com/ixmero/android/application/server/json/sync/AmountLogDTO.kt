/*
 * Maps one amount log between the server's JSON, read through Gson field names, and the local
 * Realm AmountLog. A sync pass finds the local row by syncUuid, copies scalar fields with
 * bindProperties, relinks it to its Day with bindRelationalProperties, and uses diff to tell
 * whether the server copy differs from the local one.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.AmountLog
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable

import io.realm.Realm

/**
 * amountLog server data transfer object
 */
class AmountLogDTO : IDTO, Synchronizable<AmountLog> {

    var localId : Long? = -1L
    override fun newObject(): AmountLog = AmountLog()

    /**
     * Matching uses syncUuid alone, so a DTO without one throws SyncError.NotExistSyncUuid rather
     * than returning null.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): AmountLog? {
        if (syncUuid == null) throw SyncError.NotExistSyncUuid()
        return realm.where(realmObject.javaClass).equalTo(AmountLog._syncUuid, syncUuid).findFirst()
    }

    /**
     * serverId is copied unconditionally, so a null clears the local value; the other fields keep
     * the local value when the DTO left them null.
     */
    override fun bindProperties(realmObject : AmountLog) {
        realmObject.serverId = serverId
        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid
        realmObject.beforeAmount = beforeAmount ?: realmObject.beforeAmount
        realmObject.afterAmount = afterAmount ?: realmObject.afterAmount
        realmObject.timestamp = timestamp ?: realmObject.timestamp
        realmObject.archived = archived ?: realmObject.archived
    }

    /**
     * The log is unlinked from its current Day on both sides first, so it is never listed under
     * two days; if dayServerId is null or matches no Day, the log is left without a day.
     */
    override fun bindRelationalProperties(realmObject : AmountLog, realm : Realm) {
        realmObject.day?.let {
            it.amountLogs.remove(realmObject)
            realmObject.day = null
        }
        dayServerId?.let { serverId ->
            realm.where(Day::class.java).equalTo(Day._serverId, serverId).findFirst()?.let {
                it.amountLogs.add(realmObject)
                realmObject.day = it
            }
        }

    }


    override var dirty: Boolean? = true

    /**
     * serverId
     */
    @SerializedName(value = "id")
    override var serverId : Long? = null

    /**
     * archived
     */
    @SerializedName(value = "archived")
    var archived : Boolean? = null

    /**
     * syncUuid
     */
    @SerializedName(value = "sync_uuid")
    var syncUuid : String? = null

    /**
     * before
     */
    @SerializedName(value = "before_amount")
    var beforeAmount : Int? = null

    /**
     * after
     */
    @SerializedName(value = "after_amount")
    var afterAmount : Int? = null

    /**
     * timestamp
     */
    @SerializedName(value = "timestamp")
    var timestamp : Long? = null

    /**
     * day serverId
     */
    @SerializedName(value = "day_id")
    var dayServerId : Long? = null


    @SerializedName(value = "day_sync_uuid")
    var daySyncUuid : String? = null

    /**
     * diff
     */
    override fun diff(localObject: AmountLog): Boolean {

        // A null DTO value returns true at once, so a missing before, after or timestamp always
        // counts as a change.
        if((beforeAmount ?: return true) != localObject.beforeAmount) return true
        if((afterAmount ?: return true) != localObject.afterAmount) return true
        if((timestamp ?: return true) != localObject.timestamp) return true

        // There is no null shortcut here: a null archived differs unless the local value is null
        // too.
        if(archived != localObject.archived) return true

        return false
    }
}
