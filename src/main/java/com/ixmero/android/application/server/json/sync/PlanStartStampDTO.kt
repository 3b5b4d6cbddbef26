/*
 * Holds one plan-start stamp sent by the server and writes it into a local PlanStartStamp, with
 * only text, image and flag fields. findObjectWithSyncIdentifiers finds the row by date and diff
 * compares six fields. bindProperties copies those six plus syncUuid and serverId.
 * bindRelationalProperties moves the stamp into the planStartStamps list of the User whose
 * serverId equals userServerId, which needs an open Realm write transaction.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.PlanStartStamp
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.server.sync.Synchronizable

import io.realm.Realm

open class PlanStartStampDTO() : IDTO, Synchronizable<PlanStartStamp> {

    @SerializedName("id")
    override var serverId: Long? = null
    /**
     * The -1 here and dirty's true survive JSON that omits them, because Gson builds the object
     * through the no-arg constructor.
     */
    var localId: Long? = -1

    @SerializedName("user_id")
    var userServerId: Long? = null

    @SerializedName("sync_uuid")
    var syncUuid: String? = null

    var date: Int? = null

    @SerializedName("timestamp")
    var timestamp: Long? = null

    @SerializedName("body")
    var body: String? = null

    var images: String? = null

    var archived: Boolean? = null

    var edited: Boolean? = null

    override var dirty: Boolean? = true

    override fun newObject(): PlanStartStamp = PlanStartStamp()

    /**
     * Null fields keep the local value, so a missing date leaves the local date as it is. The
     * exception is serverId, which is always overwritten.
     */
    override fun bindProperties(realmObject: PlanStartStamp) {
        realmObject.serverId = serverId
        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid
        realmObject.date = date ?: realmObject.date
        realmObject.timestamp = timestamp ?: realmObject.timestamp
        realmObject.body = body ?: realmObject.body
        realmObject.images = images ?: realmObject.images
        realmObject.archived = archived ?: realmObject.archived
        realmObject.edited = edited ?: realmObject.edited
    }

    /**
     * Detaching from the old user's list first means a reassigned stamp is not left there. An
     * unknown or null userServerId leaves the stamp unlinked.
     */
    override fun bindRelationalProperties(realmObject: PlanStartStamp, realm: Realm) {
        val oldClazz = realmObject.user
        if (oldClazz != null) {
            oldClazz.planStartStamps.remove(realmObject)
            realmObject.user = null
        }
        val userServerId = userServerId
        if (userServerId != null) {
            val user = realm.where(User::class.java).equalTo("serverId", userServerId).findFirst()
            if (user != null) {
                user.planStartStamps.add(realmObject)
                realmObject.user = user
            }
        }
    }

    /**
     * Only date identifies a stamp, so the first row with that date is returned.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): PlanStartStamp? {
        return realm.where(this.realmObject.javaClass)
                .equalTo(PlanStartStamp._date, this.date)
                .findFirst()
    }

    /**
     * A DTO without date or timestamp is always reported as changed. syncUuid and serverId are
     * never compared.
     */
    override fun diff(localObject: PlanStartStamp): Boolean {
        if (this.date == null || this.date != localObject.date)
            return true

        if (this.timestamp == null || this.timestamp != localObject.timestamp)
            return true

        if (this.body != localObject.body)
            return true

        if (this.images != localObject.images)
            return true

        if (this.archived != localObject.archived)
            return true

        if (this.edited != localObject.edited)
            return true

        return false
    }
}
