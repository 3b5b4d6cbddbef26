/*
 * Realm-persisted record of one user's membership in a group: server ids, name, a role kept as a
 * plain string, score, an enabled flag, the owning Group and a list of DailyStatus entries.
 * roleType turns the role string back into a Role. todayDailyStatus picks the entry whose date
 * equals today's integer date. The companion holds field-name constants for queries and a sort
 * that ranks members by today's status. The class is open and every constructor parameter has a
 * default, as Realm's Kotlin models require.
 */
package com.ixmero.android.application.entity.realm.model.group

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.application.util.DateUtil
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

open class Membership(

        var serverId: Long = -1,
        var userServerId: Long = -1,
        var name: String = "",
        var role: String = Role.member.name,
        var profileImage : String ?= null,
        var score: Double = 0.toDouble(),
        var isEnabled: Boolean = false,
        var group: Group? = null,
        var dailyStatuses: RealmList<DailyStatus> = RealmList()
        , override var id: Long = -1

) : RealmObject(), AutoIncrementId<Membership> {

    /**
     * Adds nothing of its own; it calls the AutoIncrementId implementation, since RealmObject
     * declares no add.
     */
    override fun add(realm: Realm): Membership {

        return super.add(realm)
    }

    /**
     * Matching is exact and case-sensitive, and any unknown string falls back to Role.none; for
     * example "Master" or "admin" both yield none.
     */
    val roleType: Role
        get() = Role.values().firstOrNull { it.name==role }?:Role.none

    /**
     * Realm queries run only on managed lists, so a detached copy is scanned in memory with the
     * same date test; either path returns null when no entry has today's date.
     */
    val todayDailyStatus: DailyStatus?
        get() =  if (isManaged) {
            dailyStatuses.where()
                    .equalTo(DailyStatus._date, DateUtil.getIntTodayDate()).findFirst()
        } else {
            dailyStatuses?.firstOrNull { it.date==DateUtil.getIntTodayDate() }
        }

    companion object {

        /**
         * Field-name strings for Realm queries; they must stay equal to the property names above.
         */
        const val _serverId = "serverId"
        const val _id = "id"
        const val _role = "role"
        const val _userServerId = "userServerId"
        const val _name = "name"
        const val _profileImage = "profileImage"
        const val _score = "score"
        const val _group = "group"
        const val _isEnabled = "isEnabled"
        const val _dailyStatuses = "dailyStatuses"
        const val _tableName = "Membership"

        fun sort(list: List<Membership>): List<Membership> {

            // Members whose state today is true come first. Next, higher achievementRate comes
            // first, and equal rates fall back to name order. A missing status counts as false
            // with rate 0. Example: both true with rates 80 and 50 puts the 80 first; at rates 60
            // and 60, "Ann" precedes "Ben".
            return list.sortedWith(object: Comparator<Membership> {
                override fun compare(o1: Membership, o2: Membership): Int {
                    val dailyStatus1 = o1.todayDailyStatus
                    val dailyStatus2 = o2.todayDailyStatus

                    if ((dailyStatus1?.state ?: false) && !(dailyStatus2?.state ?: false)) {
                        return -1
                    }; else if (!(dailyStatus1?.state ?: false) && (dailyStatus2?.state ?: false)) {
                        return 1
                    }; else if ((dailyStatus1?.achievementRate ?: 0) > (dailyStatus2?.achievementRate ?: 0)) {
                        return -1
                    }; else if ((dailyStatus2?.achievementRate ?: 0) <= (dailyStatus1?.achievementRate ?: 0)) {
                        return o1.name.compareTo(o2.name)
                    }; else {
                        return 1
                    }
                }

            })
        }
    }

}
