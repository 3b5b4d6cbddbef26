/*
 * Declares the operations of a scheduling service that writes task, day, preference and account
 * records. Every method takes the Realm to work in from the caller. Most day updates come as
 * overload pairs: one with a defaulted doCallsParent flag and one without it. When a caller passes
 * the same arguments but omits the flag, Kotlin resolves the call to the flagless overload.
 */
package com.ixmero.android.application.dataservice

import com.ixmero.android.application.entity.realm.model.CustomDay
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.Preference
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.entity.realm.model.TaskDate
import com.ixmero.android.application.entity.realm.model.TimeHistory
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.entity.realm.model.Week
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import io.realm.Realm

interface IAutoSchedulingService {

    val accountHelper: AccountHelper

    /**
     * TaskRecord update method
     * @param flag
     */
    fun update(flag: Boolean, task: Task, realm: Realm)

    /**
     * TaskRecord update method
     * @param eachTodayExpectValue
     */
    fun update(eachTodayExpectValue: Triple<Task, TaskDate, Week?>, doneDailyResultENDDATE: Triple<Long, Long, Long?>, realm: Realm): Task

    /**
     * user entity에서 task 갯수에 따라 task_date를 업데이트하는 메서드
     * @param account
     */
    fun reallocateDays(account: User, realm: Realm, doCallsParent: Boolean = true)


    fun update(string: String, preference: Preference, realm: Realm, doCallsParent: Boolean = true): String

    fun updateByCheck(done: Boolean, day: Day, realm: Realm, doCallsParent: Boolean = false)

    fun updateByAmount(today: Int, day: Day, value: Long?,realm: Realm, doCallsParent: Boolean = false)

    fun updateByAmount(today: Int, day: Day, realm: Realm, doCallsParent: Boolean = false)
    /**
     * A three-argument call goes to the flagless updateBySecond below, not to this one. This
     * overload is reached only when doCallsParent is passed explicitly. The same holds for the
     * updateByAmount and updateByCheck pairs.
     */
    fun updateBySecond(today: Int, day: Day, realm: Realm, doCallsParent: Boolean = false)

    fun updateBySecond(today: Int, day: Day, realm: Realm)
    fun updateByAmount(today: Int, day: Day, realm: Realm)



    fun updateByAmount(today: Int, day: Day, value: Long?, realm: Realm)

    fun updateByCheck(done: Boolean, day: Day, realm: Realm)

    /**
     * The Long result comes from the implementation. A call without the flag binds to the overload
     * below.
     */
    fun updateBySecond(today: Int, day: Day, timeHistories: List<TimeHistory>, realm: Realm, doCallsParent: Boolean = false): Long

    fun updateBySecond(today: Int, day: Day, timeHistories: List<TimeHistory>, realm: Realm): Long


    /**
     * doCallsParent comes before realm, so a caller that leaves the flag at its default must pass
     * realm by name. OffDayService does this.
     */
    fun updateByCustomDay(taskId: Long, customDay: CustomDay, doCallsParent: Boolean = false, realm: Realm)

    /**
     * Dates are Int values, the same form DateUtil.getIntTodayDate returns in OffDayService.
     */
    fun updateDailyTotalResults(dailyTotalResultDates: Set<Int>, account: User, realm: Realm)

    fun create(eachTodayExpectValue: Triple<Task, TaskDate, Week?>, account: User, realm: Realm): Task

    fun archive(task: Task, realm: Realm)

    fun unArchive(task: Task, realm: Realm)
}
