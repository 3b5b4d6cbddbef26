/*
 * Keeps one summary row per day as a Realm object linked to a User: the day as an Int, achievement
 * rate, seconds done and off-day flags. The companion's string constants name fields for queries.
 * migrate loads the existing rows, then creates or refreshes one for every day up to today from
 * the User's own figures. DTO binding copies the scalar fields and sends the user link only as its
 * server id.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.DateRange
import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.sync.DailyTotalResultDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import com.ixmero.android.application.toDate
import com.ixmero.android.application.toInt
import com.ixmero.application.util.DateUtil
import io.realm.Realm
import io.realm.RealmObject
import java.util.UUID

/**
 * New rows start with id -1, dirty true and a random syncUuid, and date uses the same Int form
 * that DateUtil.getIntTodayDate returns.
 */
open class DailyTotalResult(
        override var serverId: Long? = null
        , var syncUuid: String = UUID.randomUUID().toString()
        , var date: Int = 0
        /** 오늘 실천한 시간 / 오늘 실천해야하는 시간  */
        , var achievementRate: Int = 0
        /** 오늘 실천한 총 시간  */
        , var doneSecond: Long = 0
        /** 사용자가 직접 '휴식'을 지정한 날 */
        , var isManualOffDay: Boolean  = false
        /** 스케줄에 따라 '휴식'을 지정 받은 날 */
        , var isAutoOffDay: Boolean    = false
        , var archived: Boolean        = false
        // relation ---------------------------------------------------------------------------
        , var user: User? = null
        //--------------------------------------------------------------------------- relation
        // realm properties --------------------------------------------------------------------
        , override var id: Long        = -1
        , override var dirty: Boolean  = true
        //-------------------------------------------------------------------- realm properties
) : RealmObject(), AutoIncrementId<DailyTotalResult>, SynchronizableRealmObject, DTOable<DailyTotalResultDTO> {

    companion object {
        /**
         * These must match the property names, because Realm queries such as the between call in
         * migrate look fields up by name.
         */
        val _tableName = "DailyTotalResult"
        val _serverId = "serverId"
        val _syncUuid = "syncUuid"
        val _date = "date"
        val _achievementRate = "achievementRate"
        val _doneSecond = "doneSecond"
        val _archived = "archived"
        val _isManualOffDay = "isManualOffDay"
        val _isAutoOffDay = "isAutoOffDay"

        val _user = "user"

        val _id = "id"
        val _dirty = "dirty"

        /**
         * Changes managed Realm objects, so it must run inside a write transaction.
         */
        fun migrate(realm: Realm, user: User, startDateInt: Int) {
            // between is inclusive, so rows from startDateInt through today are loaded and keyed
            // by date; for a repeated date, toMap keeps the last row.
            var dailyTotalResultMap = realm.where(DailyTotalResult::class.java)
                    .between(DailyTotalResult._date, startDateInt, DateUtil.getIntTodayDate())
                    .findAll()
                    .map { it.date to it }
                    .toMap()

            // Each day goes back to its Int form, and !! throws if a conversion gives null.
            for (date in DateRange(startDateInt.toDate()!!, DateUtil.getIntTodayDate().toDate()!!)
                    .map { it.toInt()!! }) {
                        // A day with no row gets a new one, linked both ways through user and
                        // user.dailyTotalResults.
                        val row = dailyTotalResultMap[date]
                                ?: DailyTotalResult().add(realm).apply {
                                    this.date = date
                                    this.user = user
                                    user.dailyTotalResults.add(this)
                                }
                        // Old and new rows both take their figures from the User and are set dirty
                        // again after the update.
                        row.run {
                                    achievementRate = user.intAchievementRate(date)
                                    doneSecond = user.doneSecond(date)
                                    dirty = true
                                }
                    }
        }
    }

    override fun newDTO(): DailyTotalResultDTO = DailyTotalResultDTO()

    override fun bindProperties(dto: DailyTotalResultDTO) {
        dto.serverId = this.serverId
        dto.syncUuid = this.syncUuid
        dto.date = this.date
        dto.achievementRate = this.achievementRate
        dto.doneSecond = this.doneSecond
        dto.isManualOffDay = this.isManualOffDay
        dto.isAutoOffDay = this.isAutoOffDay
        dto.archived = this.archived
        dto.localId = this.id
        dto.dirty = this.dirty
    }

    override fun bindRelationalProperties(dto: DailyTotalResultDTO, includeIndex: Int) {
        // Null when there is no user or when the user has no server id.
        dto.userServerId = user?.serverId
    }

}
