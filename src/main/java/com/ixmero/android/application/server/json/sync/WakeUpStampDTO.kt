/*
 * Maps a server wake-up stamp record onto a local WakeUpStamp Realm object during sync. newObject
 * creates an empty target and bindProperties copies the scalar fields. bindRelationalProperties
 * relinks the stamp to its owning User. diff reports whether the record differs from a local copy,
 * and findObjectWithSyncIdentifiers finds that local copy by its date.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.entity.realm.model.WakeUpStamp
import com.ixmero.android.application.server.sync.Synchronizable

import io.realm.Realm

class WakeUpStampDTO : IDTO, Synchronizable<WakeUpStamp> {
    @SerializedName("id")
    override var serverId: Long? = null
    @SerializedName("user_id")
    var userServerId: Long? = null
    @SerializedName("sync_uuid")
    var syncUuid: String? = null
    var date: Int? = null
    var timestamp: Long? = null
    @SerializedName("background_image_type")
    var backgroundImageType: String? = null
    @SerializedName("custom_background_image")
    var customBackgroundImage: String? = null
    @SerializedName("built_in_background_image")
    var builtInBackgroundImage: String? = null
    var archived: Boolean? = false

    var localId: Long? = -1
    override var dirty: Boolean? = true

    // timestamp is stored in seconds
    val timeStampMillisecond: Long
        get() = if (timestamp != null) timestamp!! * 1000 else 0L

    override fun newObject(): WakeUpStamp = WakeUpStamp()

    /**
     * A null incoming field keeps the local value, except serverId and the two image fields, which
     * are always overwritten, so a null from the server clears them.
     */
    override fun bindProperties(realmObject: WakeUpStamp) {
        realmObject.serverId = serverId
        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid
        realmObject.date = date ?: realmObject.date
        realmObject.timestamp = timestamp ?: realmObject.timestamp
        realmObject.backgroundImageType = backgroundImageType ?: realmObject.backgroundImageType
        realmObject.customBackgroundImage = customBackgroundImage
        realmObject.builtInBackgroundImage = builtInBackgroundImage
        realmObject.archived = archived ?: realmObject.archived
    }

    /**
     * The stamp is first removed from its current user's list, so a re-sync never leaves it in two
     * users' lists. It is then added to the User whose serverId equals userServerId, or left
     * unlinked if userServerId is null or no such user exists locally.
     */
    override fun bindRelationalProperties(realmObject: WakeUpStamp, realm: Realm) {
        realmObject.user?.let {
            it.wakeUpStamps.remove(realmObject)
            realmObject.user = null
        }
        userServerId?.let {
            realm.where(User::class.java).equalTo("serverId", it).findFirst()?.let {
                it.wakeUpStamps.add(realmObject)
                realmObject.user = it
            }
        }
    }

    /**
     * A missing date or timestamp always counts as a change; for the other fields, null matches
     * only null.
     */
    override fun diff(localObject: WakeUpStamp): Boolean {

        if (date == null || date != localObject.date) {
            return true
        }
        if (timestamp == null || timestamp != localObject.timestamp) {
            return true
        }

        if (backgroundImageType != localObject.backgroundImageType) {
            return true
        }

        if (customBackgroundImage != localObject.customBackgroundImage) {
            return true
        }

        if (builtInBackgroundImage != localObject.builtInBackgroundImage) {
            return true
        }

        if (archived != localObject.archived) {
            return true
        }

        return false
    }

    /**
     * Matches on date rather than syncUuid and returns the first stamp with that date; a null date
     * gives null.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): WakeUpStamp? {
        return date?.let {
            realm.where<WakeUpStamp>(realmObject.javaClass).equalTo(WakeUpStamp._date, it).findFirst()
        }
    }
}
