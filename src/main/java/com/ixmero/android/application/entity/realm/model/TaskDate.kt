/*
 * Stores one dated period of a task in Realm: an integer start date, an optional end date, links
 * to its task and week, and lists of days and custom days. It queries those lists by date,
 * computes how much of the amount and of the period is done, and derives a completion state from
 * the days up to yesterday. It also converts itself for sync: the dto getter goes through DTOable
 * with depth 0, while newDTO, bindProperties and bindRelationalProperties supply the object and
 * its scalar and task-link fields.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.add
import com.ixmero.android.application.entity.interfaces.ICustomDay
import com.ixmero.android.application.entity.interfaces.IDay
import com.ixmero.android.application.entity.interfaces.ITaskDate
import com.ixmero.android.application.entity.interfaces.IWeek
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.sync.TaskDateDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import com.ixmero.android.application.toInt
import com.ixmero.application.util.DateUtil
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID

/**
 * Each constructor parameter only seeds a same-named property below. By default a new instance has
 * id -1, is dirty, and gets a random syncUuid.
 */
open class TaskDate(
        serverId: Long? = null,
        syncUuid: String = UUID.randomUUID().toString(),
        startDate: Int = 0,
        endDate: Int? = null,
        archived: Boolean = false,
        task: Task? = null,
        week: Week? = null,
        days: RealmList<Day> = RealmList(),
        customDays: RealmList<CustomDay> = RealmList(),
        id: Long = -1L,
        dirty: Boolean = true
) : RealmObject(), ITaskDate, AutoIncrementId<TaskDate>, SynchronizableRealmObject, DTOable<TaskDateDTO> {
    /**
     * Field names used as string keys in Realm queries and DTO mapping. No stored field matches
     * _state; the state extension at the bottom of the file computes it.
     */
    companion object {
        val _tableName = "TaskDate"
        val _serverId = "serverId"
        val _syncUuid = "syncUuid"
        val _startDate = "startDate"
        val _endDate = "endDate"
        val _state = "state"
        val _archived = "archived"
        val _task = "task"
        val _week = "week"
        val _days = "days"
        val _customDays = "customDays"
        val _id = "id"
        val _dirty = "dirty"
    }

    override val dto: TaskDateDTO
        get() = super<DTOable>.getDto(0)

    override fun newDTO(): TaskDateDTO {
        return TaskDateDTO()
    }

    override fun bindProperties(dto: TaskDateDTO) {
        dto.serverId = serverId
        dto.syncUuid = syncUuid
        dto.startDate = startDate
        dto.endDate = endDate
        // state is computed when the DTO is built, so the value sent depends on the day the DTO is
        // created.
        dto.state = state
        dto.archived = archived
        dto.localId = id
        dto.dirty = dirty
    }

    /**
     * Only the task's serverId and syncUuid are copied, and depth is not read. Both stay null when
     * there is no task.
     */
    override fun bindRelationalProperties(dto: TaskDateDTO, depth: Int) {
        dto.taskServerId = this.task?.serverId
        dto.taskSyncUuid = this.task?.syncUuid
    }

    override var serverId: Long? = serverId
    var syncUuid: String = syncUuid
    override var startDate: Int = startDate
    override var endDate: Int? = endDate
    var archived: Boolean = archived
    var task: Task? = task
    var week: Week? = week
    var days: RealmList<Day> = days
    var customDays: RealmList<CustomDay> = customDays
    override var id: Long = id
    override var dirty: Boolean = dirty

    /**
     * Delegates to AutoIncrementId, which returns the persisted TaskDate.
     */
    override fun add(realm: Realm): TaskDate
            = super<AutoIncrementId>.add(realm)

    // 활성화된 CustomDay 중 beginDate ~ endDate 범위의 것들 (beginDate > endDate 이면 끝 제한 없음)
    // exclude 가 true 이고 excludedDate 가 있으면 그 날짜는 제외
    override fun activatedCustomDays(beginDate: Int, endDate: Int, exclude: Boolean, excludedDate: Int?): List<ICustomDay> =
            if (exclude && excludedDate != null) {
                // As in the other branch, beginDate > endDate leaves the end open.
                customDays.where()
                        .equalTo(CustomDay._isActivated, true)
                        .notEqualTo(CustomDay._date, excludedDate)
                        .greaterThanOrEqualTo(CustomDay._date, beginDate)
                        .lessThanOrEqualTo(CustomDay._date, if (beginDate <= endDate) endDate else Int.MAX_VALUE)
                        .findAll()
            } else {
                if (beginDate <= endDate) {
                    customDays.where()
                            .equalTo(CustomDay._isActivated, true)
                            .greaterThanOrEqualTo(CustomDay._date, beginDate)
                            .lessThanOrEqualTo(CustomDay._date, endDate)
                            .findAll()
                } else {
                    customDays.where()
                            .equalTo(CustomDay._isActivated, true)
                            .greaterThanOrEqualTo(CustomDay._date, beginDate)
                            .findAll()
                }
            }

    /**
     * With no task or an amount of 0 the result is 0, which avoids dividing by zero. Otherwise the
     * result is capped at 1: amount 10 and done 4 give 0.4, and done 15 gives 1.
     */
    fun getAmountProgress():Float {
        var amount = this.task?.amount?.toFloat() ?: 0F
        var done = this.doneAmount.toFloat()
        return if(0F == amount)
            0F
        else Math.min(done / amount, 1F)
    }

    /**
     * Unlike activatedCustomDays, this ignores isActivated and returns the first entry on that
     * date, or null.
     */
    fun getCustomDay(date: Int): CustomDay? =
            customDays.where().equalTo(CustomDay._date, date).findFirst()

    override val dayProtocols: List<IDay> get() = days

    /**
     * An open-ended period is reported as -1 here but as 0 by getNotNullEndDate, so callers must
     * use the matching sentinel.
     */
    override val endDateForLogic: Int get() = endDate ?: -1

    override val iCustomDays: List<ICustomDay> get() = customDays

    fun getNotNullEndDate(): Int = endDate ?: 0

    @Throws(Exception::class)
    fun getPeriodProgress():Float {
        // An open-ended period has no progress, so callers must check endDate before calling this.
        if(this.endDate == null)
            throw Exception()

        var todayInt = DateUtil.getIntTodayDate()
        // Adding 1 counts both ends: a day difference of 0 gives 1. A value of 0 or less is
        // clamped to 0.
        var diffStartToToday: Float = (DateUtil.getDiffDayCount(this.startDate, todayInt) + 1).toFloat()
        if (0F >= diffStartToToday)
            diffStartToToday = 0F

        // For example, a difference of 9 from start to end gives 10 days. If today's count is 5,
        // the result is 0.5.
        with (DateUtil.getDiffDayCount(this.startDate, this.endDate?:0)) {
            var diffFromStartToEnd = (this + 1).toFloat()

            var result = 0F
            // The divisor is 0 only when the difference is -1; in that case the result stays 0.
            if(0F != diffFromStartToEnd)
                result = diffStartToToday / diffFromStartToEnd

            // Past the end date the ratio exceeds 1, so it is capped.
            if (1F <= result)
                result = 1F

            return result
        }
    }

    override val weekProtocol: IWeek? get() = week

    override fun getDay(date: Int): Day? =
            days.where().equalTo(Day._date, date).findFirst()

    /**
     * Realm's between includes both fromDate and toDate.
     */
    fun getDays(fromDate: Int, toDate: Int): List<Day> =
            days.where().between(Day._date, fromDate, toDate).findAll()

}

fun TaskDate.getDay(date: Int): Day?
 = this.days.where()
        .equalTo(Day._date, date)
        .findAll()
        .sortedWith(compareBy<Day> { Day._serverId })
        .run {
            // No day on that date gives null instead of an exception.
            if(this.isEmpty()) null
            else this.first()
        }

/* getDoneAmountUntil : date 이하인 Day 들의 완료량(doneAmount) 합계 반환
 **/
fun TaskDate.getDoneAmountUntil(date: Int): Int{
    // The sum includes the given date itself. If no day qualifies the sum is 0.
    var doneUntil = 0
    this@getDoneAmountUntil.days
            .where()
            .lessThanOrEqualTo(Day._date, date)
            .findAll()
            .forEach {
                doneUntil += it.doneAmount
            }
    return doneUntil
}


// 어제까지의 완료량이 목표량 이상이면 1, 아니면 0
val TaskDate.state: Int
    get() = when(this.task?.type?: TaskType.time) {
        // Only these four types can report 1. A task with no type falls back to time and always
        // yields 0.
        TaskType.total_by_time, TaskType.range_by_time,
        TaskType.total_by_amount, TaskType.range_by_amount -> {
            val todayDate = DateUtil.getTodayDate()
            // Completion is judged on days up to yesterday, so today's progress never counts. With
            // amount 30, a total of 30 through yesterday gives 1. With no task the target is 0, so
            // any non-negative sum gives 1.
            if((this.task?.amount?:0) <= this.getDoneAmountUntil(todayDate.add(-1)?.toInt()!!)) 1
            else 0
        }
        else -> 0
    }
