/*
 * Maps a server daily total result, read through Gson, onto the local Realm DailyTotalResult model
 * for the generic sync routine. Unlike the D-day record, the local row is matched by its date. The
 * fields bound and compared are the date, achievement rate, done seconds, archived flag and the
 * two off-day flags. Relational binding moves the row from its previous User to the one whose
 * serverId equals user_id.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.DailyTotalResult
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.server.sync.Synchronizable
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

class DailyTotalResultDTO : IDTO, Synchronizable<DailyTotalResult>{


    override var dirty: Boolean? = true
    var localId: Long? = -1



    @SerializedName("user_id")  var userServerId: Long? = null

    @SerializedName("archived") var archived: Boolean? = null

    @SerializedName("id") override var serverId: Long? = null

    @SerializedName("sync_uuid") var syncUuid: String? = null


    @SerializedName("date") var date: Int? = null

    @SerializedName("achievement_rate")    var achievementRate: Int? = null

    @SerializedName("done_second")   var doneSecond: Long? = null

    @SerializedName("is_manual_off_day")    var isManualOffDay: Boolean? = null

    @SerializedName("is_auto_off_day")  var isAutoOffDay: Boolean? = null

    /**
     * serverId always overwrites the local value, even with null. Every other field keeps its
     * local value when the DTO's value is null.
     */
    override fun bindProperties(realmObject: DailyTotalResult) {

        with(realmObject) {
            serverId = this@DailyTotalResultDTO.serverId
            syncUuid = this@DailyTotalResultDTO.syncUuid ?: syncUuid
            date = this@DailyTotalResultDTO.date ?: date
            achievementRate = this@DailyTotalResultDTO.achievementRate ?: achievementRate
            doneSecond = this@DailyTotalResultDTO.doneSecond ?: doneSecond
            archived = this@DailyTotalResultDTO.archived ?: archived
            isManualOffDay = this@DailyTotalResultDTO.isManualOffDay ?: isManualOffDay
            isAutoOffDay = this@DailyTotalResultDTO.isAutoOffDay ?: isAutoOffDay

        }


    }

    override fun bindRelationalProperties(realmObject: DailyTotalResult, realm: Realm) {


        // Detach from the current owner before linking to the user given by userServerId
        with(realmObject.user) {

            this?.also {
                it.dailyTotalResults.remove(realmObject)
                realmObject.user = null
            }

        }

        // If userServerId is null or matches no User, the row is left with no owner after the
        // detach above.
        userServerId?.also {serverId ->

            with(realm.where(User::class.java)
                    .equalTo("serverId", serverId).findFirst()) {

                this?.also {
                    // This add has no remove before it. Re-linking to the user that already owned
                    // the row still gives one entry, because the detach above took the row out of
                    // that user's list.
                    it.dailyTotalResults.add(realmObject)
                    realmObject.user = it

                }

            }

        }

    }

    /**
     * True on the first differing field. serverId, syncUuid and the owner do not count as changes.
     */
    override fun diff(localObject: DailyTotalResult): Boolean {

        if(date != localObject.date) return true
        if(achievementRate != localObject.achievementRate) return true
        if(doneSecond != localObject.doneSecond) return true
        if(archived != localObject.archived) return true
        if(isManualOffDay != localObject.isManualOffDay) return true
        if(isAutoOffDay != localObject.isAutoOffDay) return true

        return false
    }

    // Daily results are identified by their date; without a date there is nothing to look up
    override fun findObjectWithSyncIdentifiers(realm: Realm): DailyTotalResult? {

        // Stays null when date is null, so the method returns null without querying. Results
        // sharing a date are not told apart, and findFirst returns one of them.
        var query: RealmQuery<out RealmModel>? = null

        date?.also {   query = realm.where(getRealmObject().javaClass).equalTo(DailyTotalResult._date, date)  }
        return query?.findFirst() as DailyTotalResult?
    }

    override fun newObject(): DailyTotalResult = DailyTotalResult()
}
