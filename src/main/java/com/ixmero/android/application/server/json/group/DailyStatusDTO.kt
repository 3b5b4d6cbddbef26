/*
 * Holds one user's status for a given date, built from JSON or locally from a User's figures, and
 * copies it onto a Realm DailyStatus. bindProperties copies the scalar fields, keeping stored
 * values for most missing ones. bindRelationalProperties attaches the status to every Membership
 * of the payload's user and keeps both sides of that many-to-many link in step.
 */
package com.ixmero.android.application.server.json.group

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.interfaces.common.RealmObjectable
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.entity.realm.model.group.DailyStatus
import com.ixmero.android.application.entity.realm.model.group.Membership
import com.ixmero.android.application.nowInSecond

import io.realm.Realm

class DailyStatusDTO: IDTO, RealmObjectable<DailyStatus> {
    @SerializedName("id") var serverId: Long? = null
    @SerializedName("user_id") var userServerId: Long? = null
    @SerializedName("created_at") var createdAt: String? = null
    @SerializedName("updated_at") var updatedAt: String? = null

    var date: Int? = null
    @SerializedName("achievement_rate") var achievementRate: Int? = null
    @SerializedName("done_second") var doneSecond: Long? = null
    var state: Boolean? = null
    var timestamp: Long? = null

    constructor()

    /**
     * Builds an outgoing status from the user's figures for the date; achievementRate becomes a
     * whole percent, so 0.756 gives 75 because toInt truncates.
     */
    constructor(date: Int, user: User, state: Boolean? = null) {
        this.date = date
        this.achievementRate = (user.achievementRate(date) * 100).toInt()
        this.doneSecond = user.doneSecondByStopwatch(date)
        this.state = state
        // timestamp stays null when state is null; true records the current time in seconds and
        // false records -1.
        if (state != null) {
            this.timestamp = if (state == true) nowInSecond else -1
        }
    }

    override fun bindProperties(realmObject: DailyStatus) {
        realmObject.serverId = serverId ?: realmObject.serverId
        realmObject.date = date ?: realmObject.date
        realmObject.achievementRate = achievementRate?: realmObject.achievementRate
        realmObject.doneSecond = doneSecond?: realmObject.doneSecond
        realmObject.state = state?: realmObject.state
        // Copied even when null, so a payload without a timestamp clears the stored one.
        realmObject.timestamp = timestamp
        realmObject.createdAt = createdAt ?: realmObject.createdAt
        realmObject.updatedAt = updatedAt ?: realmObject.updatedAt
    }

    override fun bindRelationalProperties(realmObject: DailyStatus, realm: Realm) {
        userServerId?.let { userId ->
            // detach from memberships that belong to a different user
            if (realmObject.memberships.size > 0) {
                realmObject.memberships.first()?.let {
                    if (it.userServerId != userId) {
                        // Iterates over a copy because the loop removes from the same list.
                        realmObject.memberships.toList().forEach {
                            it.dailyStatuses.remove(realmObject)
                            realmObject.memberships.remove(it)
                        }
                    }
                }
            }

            realm.where(Membership::class.java).equalTo(Membership::userServerId.name, userId).findAll().forEach {
                if (!it.dailyStatuses.contains(realmObject)) {
                    it.dailyStatuses.add(realmObject)
                }
                if (!realmObject.memberships.contains(it)) {
                    realmObject.memberships.add(it)
                }
            }
        } ?: {
            realmObject.memberships.toList().forEach {
                it.dailyStatuses.remove(realmObject)
                realmObject.memberships.remove(it)
            }
        }()
    }

    override fun findObject(realm: Realm): DailyStatus? {
        return serverId?.let { realm.where(DailyStatus::class.java).equalTo(DailyStatus._serverId, it).findFirst() }
    }

    override fun newObject(): DailyStatus {
        return DailyStatus()
    }

}
