/*
 * Maps a server record of per-weekday integers onto a local Week Realm object during sync. A week
 * can also be built from a seven-element list. bindProperties copies the scalar fields, and
 * bindRelationalProperties attaches the week one-to-one to the TaskDate found by server id. diff
 * reports any difference from a local copy, and findObjectWithSyncIdentifiers finds that copy by
 * syncUuid.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.TaskDate
import com.ixmero.android.application.entity.realm.model.Week
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable

import io.realm.Realm

class WeekDTO() : IDTO, Synchronizable<Week> {
    @SerializedName("sun") var sun: Int? = null
    @SerializedName("mon") var mon: Int? = null
    @SerializedName("tue") var tue: Int? = null
    @SerializedName("wed") var wed: Int? = null
    @SerializedName("thu") var thu: Int? = null
    @SerializedName("fri") var fri: Int? = null
    @SerializedName("sat") var sat: Int? = null

    @SerializedName("task_date_id")
    var taskDateServerId: Long? = null

    @SerializedName("task_date_sync_uuid")
    var taskDateSyncUuid: String? = null

    @SerializedName("archived")
    var archived: Boolean? = null

    @SerializedName("id")
    override var serverId: Long? = null

    @SerializedName("sync_uuid")
    var syncUuid: String? = null

    var localId: Long? = -1
    override var dirty: Boolean? = true

    /**
     * Index 0 is Sunday and index 6 is Saturday, so [1,0,0,0,0,0,1] sets only sun and sat to 1. A
     * list with fewer than seven elements throws IndexOutOfBoundsException.
     */
    constructor(week: List<Int>) : this() {
        sun = week[0]
        mon = week[1]
        tue = week[2]
        wed = week[3]
        thu = week[4]
        fri = week[5]
        sat = week[6]
    }

    override fun newObject(): Week = Week()

    /**
     * serverId is always overwritten; every other field keeps its local value when the incoming
     * one is null.
     */
    override fun bindProperties(realmObject: Week) {
        realmObject.serverId = serverId
        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid
        realmObject.sun = sun ?: realmObject.sun
        realmObject.mon = mon ?: realmObject.mon
        realmObject.tue = tue ?: realmObject.tue
        realmObject.wed = wed ?: realmObject.wed
        realmObject.thu = thu ?: realmObject.thu
        realmObject.fri = fri ?: realmObject.fri
        realmObject.sat = sat ?: realmObject.sat
        realmObject.archived = archived ?: realmObject.archived
    }

    /**
     * Both sides of the existing link are cleared first, so the old TaskDate no longer points at
     * this week. Then both directions are linked to the TaskDate whose serverId matches. With a
     * null id or no match, the week stays unlinked.
     */
    override fun bindRelationalProperties(realmObject: Week, realm: Realm) {
        realmObject.taskDate?.let {
            it.week = null
            realmObject.taskDate = null
        }
        taskDateServerId?.let { realm.where(TaskDate::class.java).equalTo(TaskDate._serverId, it).findFirst()?.let {
            it.week = realmObject
            realmObject.taskDate = it
        } }
    }

    /**
     * Each check parses as (day != local day) == true, so a null or differing day counts as a
     * change. For archived, null matches only null.
     */
    override fun diff(localObject: Week): Boolean {

        if (sun == null || sun != localObject.sun == true) {
            return true
        }
        if (mon == null || mon != localObject.mon == true) {
            return true
        }
        if (tue == null || tue != localObject.tue == true) {
            return true
        }
        if (wed == null || wed != localObject.wed == true) {
            return true
        }
        if (thu == null || thu != localObject.thu == true) {
            return true
        }
        if (fri == null || fri != localObject.fri == true) {
            return true
        }
        if (sat == null || sat != localObject.sat == true) {
            return true
        }

        if (archived != localObject.archived) {
            return true
        }

        return false
    }

    override fun findObjectWithSyncIdentifiers(realm: Realm): Week? {
        // A week without a syncUuid cannot be matched, so SyncError.NotExistSyncUuid is thrown
        // instead of returning null.
        val syncUuid = syncUuid ?: throw SyncError.NotExistSyncUuid()
        return realm.where<Week>(realmObject.javaClass).equalTo(Week._syncUuid, syncUuid).findFirst()
    }
}
