/*
 * Maps a server D-day record, read through Gson, onto the local Realm DDay model and supplies the
 * Synchronizable hooks that the generic sync extension works through. The companion sync drops
 * null entries and passes the rest to that extension. For each record, the local row is found by
 * sync_uuid and compared field by field, and its plain fields and owning User are bound from this
 * DTO. getDDayString formats the day gap for display.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.DDay
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.server.sync.ConflictParam
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable
import com.ixmero.android.application.server.sync.sync
import com.ixmero.application.util.DateUtil
import io.realm.Realm

class DDayDTO : IDTO, Synchronizable<DDay>{


    override var dirty: Boolean? = true
    var localId: Long? = -1


    @SerializedName("id") override var serverId: Long? = null


    @SerializedName("sync_uuid") var syncUuid: String? = null


    @SerializedName("name") var name: String? = null

    @SerializedName("date")   var date: Int? = null

    @SerializedName("user_id")  var userServerId: Long? = null

    @SerializedName("archived") var archived: Boolean? = null

    @SerializedName("is_selected")  var isSelected: Boolean? = null


    /**
     * Returns "" when targetDate is null, and date must be set or the !! throws. A gap of 3 gives
     * "D - 3", -2 gives "D + 2", and 0 gives "D-day".
     */
    fun getDDayString(targetDate: Int? = DateUtil.getRealIntTodayDate()): String? {

        targetDate?.also {
            val gap = DateUtil.getDiffDayCount(it, this.date!!)

            return when {
                gap == 0 -> "D-day"
                gap > 0 -> "D - ${gap}"
                else -> "D + ${Math.abs(gap)}"

            }
        }

        return ""
    }


    companion object {

        fun sync(realm: Realm
                 , param: ConflictParam
                 , ddays: List<DDayDTO?>) {

            ddays.filterNotNull().sync<DDayDTO, DDay>(realm, param)
        }

    }

    /**
     * serverId is copied even when null, while the other fields keep the local value when the
     * server omitted them. localId, dirty and userServerId are not written here.
     */
    override fun bindProperties(realmObject: DDay) {

        with(realmObject) {
            serverId = this@DDayDTO.serverId
            syncUuid =  this@DDayDTO.syncUuid ?: syncUuid
            name = this@DDayDTO.name ?: name
            date = this@DDayDTO.date ?: date
            archived = this@DDayDTO.archived ?: archived
            isSelected = this@DDayDTO.isSelected ?: isSelected

        }

    }

    override fun bindRelationalProperties(realmObject: DDay, realm: Realm) {

        // Detach from the current owner before linking to the user given by userServerId
        with(realmObject.user) {

            this?.also {
                it.dDays.remove(realmObject)
                realmObject.user = null
            }

        }

        // With no userServerId, or no User with that serverId, the record stays without an owner
        // after the detach above.
        userServerId?.also {serverId ->

            with(realm.where(User::class.java)
                    .equalTo("serverId", serverId).findFirst()) {

                this?.also {
                    // Removing before adding keeps the object from appearing twice if it is
                    // already in this user's dDays.
                    it.dDays.remove(realmObject)
                    it.dDays.add(realmObject)
                    realmObject.user = it

                }




            }

        }
    }

    /**
     * Returns true on the first differing field. serverId, syncUuid and the owner are not counted
     * as changes.
     */
    override fun diff(localObject: DDay): Boolean {

        if (name != localObject.name) return true
        if (date != localObject.date) return true
        if (archived != localObject.archived) return true
        if (isSelected != localObject.isSelected) return true

        return false
    }

    override fun findObjectWithSyncIdentifiers(realm: Realm): DDay? {
        // A record without sync_uuid cannot be matched to a local row, so it fails here with
        // NotExistSyncUuid.
        if(syncUuid == null) throw SyncError.NotExistSyncUuid()
        var query = realm.where(getRealmObject().javaClass)

        query.equalTo(DDay._syncUuid, syncUuid).also { query = it }

        return query.findFirst()
    }

    override fun newObject(): DDay = DDay()
}
