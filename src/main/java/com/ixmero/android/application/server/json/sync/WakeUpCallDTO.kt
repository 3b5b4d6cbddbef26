/*
 * Maps one wake-up-call record between the server's JSON (field names set by Gson's
 * SerializedName) and the local Realm WakeUpCall. Each weekday has an on/off flag and a time
 * string, and every field is nullable, so a partial payload can be merged into existing data.
 * bindProperties copies the scalar values and bindRelationalProperties re-links the owning User by
 * server id. diff reports whether any weekday value differs from a local object, and
 * findObjectWithSyncIdentifiers finds the local match by syncUuid.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.entity.realm.model.WakeUpCall
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable
import io.realm.Realm

/**
 * localId defaults to -1 and dirty to true, so a DTO built without those arguments starts out
 * marked as changed.
 */
data class WakeUpCallDTO(
        @SerializedName("id")
        override var serverId : Long? = null,
        @SerializedName("sync_uuid")
        var syncUuid : String? = null,
        @SerializedName("is_mon_on")
        var isMonOn : Boolean? = null,
        @SerializedName("mon_time")
        var monTime : String? = null,
        @SerializedName("is_tue_on")
        var isTueOn : Boolean? = null,
        @SerializedName("tue_time")
        var tueTime : String? = null,
        @SerializedName("is_wed_on")
        var isWedOn : Boolean? = null,
        @SerializedName("wed_time")
        var wedTime : String? = null,
        @SerializedName("is_thu_on")
        var isThuOn : Boolean? = null,
        @SerializedName("thu_time")
        var thuTime : String? = null,
        @SerializedName("is_fri_on")
        var isFriOn : Boolean? = null,
        @SerializedName("fri_time")
        var friTime : String? = null,
        @SerializedName("is_sat_on")
        var isSatOn : Boolean? = null,
        @SerializedName("sat_time")
        var satTime : String? = null,
        @SerializedName("is_sun_on")
        var isSunOn : Boolean? = null,
        @SerializedName("sun_time")
        var sunTime : String? = null,
        @SerializedName("user_id")
        var userServerId : Long? = null,
        var localId : Long? = -1,
        override var dirty : Boolean? = true
) : IDTO, Synchronizable<WakeUpCall> {
    // Detaches the current user, then links the user whose serverId matches userServerId
    override fun bindRelationalProperties(realmObject: WakeUpCall, realm: Realm) {
        // Clearing both sides of the one-to-one link first means the previous user no longer
        // points at this call once the owner changes; if userServerId is null, the call is left
        // with no user at all.
        realmObject.user?.let {
            it.wakeUpCall = null
            realmObject.user = null
        }

        // If no User has that serverId, the call simply stays unlinked and no error is raised.
        userServerId?.let { userServerId ->
            (realm.where(User::class.java).equalTo("serverId", userServerId).findFirst())?.let {
                it.wakeUpCall = realmObject
                realmObject.user = it
            }
        }
    }

    // Null fields keep the local object's current values
    override fun bindProperties(realmObject: WakeUpCall) {
        // serverId is copied even when null, so a null here clears the local serverId, unlike the
        // fields below.
        realmObject.serverId = this.serverId
        realmObject.syncUuid = this.syncUuid ?: realmObject.syncUuid
        realmObject.isMonOn = this.isMonOn ?: realmObject.isMonOn
        realmObject.monTime = this.monTime ?: realmObject.monTime
        realmObject.isTueOn = this.isTueOn ?: realmObject.isTueOn
        realmObject.tueTime = this.tueTime ?: realmObject.tueTime
        realmObject.isWedOn = this.isWedOn ?: realmObject.isWedOn
        realmObject.wedTime = this.wedTime ?: realmObject.wedTime
        realmObject.isThuOn = this.isThuOn ?: realmObject.isThuOn
        realmObject.thuTime = this.thuTime ?: realmObject.thuTime
        realmObject.isFriOn = this.isFriOn ?: realmObject.isFriOn
        realmObject.friTime = this.friTime ?: realmObject.friTime
        realmObject.isSatOn = this.isSatOn ?: realmObject.isSatOn
        realmObject.satTime = this.satTime ?: realmObject.satTime
        realmObject.isSunOn = this.isSunOn ?: realmObject.isSunOn
        realmObject.sunTime = this.sunTime ?: realmObject.sunTime
    }

    /**
     * Only the fourteen weekday fields are compared; serverId, syncUuid and the user are ignored.
     * Values are compared as they are, nulls included, so isMonOn null against a local true counts
     * as a difference, even though bindProperties would keep the local true.
     */
    override fun diff(localObject: WakeUpCall): Boolean {
        if(this.isMonOn != localObject.isMonOn) {
            return true
        }
        if(this.monTime != localObject.monTime) {
            return true
        }
        if(this.isTueOn != localObject.isTueOn) {
            return true
        }
        if(this.tueTime != localObject.tueTime) {
            return true
        }
        if(this.isWedOn != localObject.isWedOn) {
            return true
        }
        if(this.wedTime != localObject.wedTime) {
            return true
        }
        if(this.isThuOn != localObject.isThuOn) {
            return true
        }
        if(this.thuTime != localObject.thuTime) {
            return true
        }
        if(this.isFriOn != localObject.isFriOn) {
            return true
        }
        if(this.friTime != localObject.friTime) {
            return true
        }
        if(this.isSatOn != localObject.isSatOn) {
            return true
        }
        if(this.satTime != localObject.satTime) {
            return true
        }
        if(this.isSunOn != localObject.isSunOn) {
            return true
        }
        if(this.sunTime != localObject.sunTime) {
            return true
        }
        // Reached only when every weekday flag and time equals the local value.
        return false
    }

    /**
     * Returns the first object whose syncUuid matches. A null syncUuid or a missing match throws
     * NotExistSyncUuid, so callers never get null back.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): WakeUpCall {
        syncUuid?.let {
            (realm.where(realmObject.javaClass)
                    .equalTo("syncUuid", it)
                    .findFirst())
                    ?.let {
                        return it
                    }
        }

        throw SyncError.NotExistSyncUuid()
    }

    override fun newObject(): WakeUpCall {
        return WakeUpCall()
    }
}
