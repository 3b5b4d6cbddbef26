/*
 * Day is a Realm-stored record of one day's target and progress for a task, linked to that task
 * through taskDate. Derived properties read the task type via taskDate.task and use it to work out
 * state, achievement rate, start and end points for range tasks, and calendar-cell subtitles. For
 * syncing, a new Day gets a random syncUuid and dirty set to true. newDTO and the two bind methods
 * supply the parts of a DayDTO, while getDto and dto defer to DTOable's default implementation.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.getWeekDayIndex
import com.ixmero.android.application.getYesterday
import com.ixmero.android.application.toDate
import com.ixmero.android.application.toInt
import com.ixmero.android.application.entity.interfaces.IDay
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.sync.DayDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import com.ixmero.application.util.DateUtil
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID

/**
 * id defaults to -1 and dirty to true, so an unsaved object is marked as needing sync from the
 * start.
 */
open class Day (override var serverId : Long? = null
                , var syncUuid : String = UUID.randomUUID().toString()
                , override var date: Int = 0
                , override var expectCheck : Boolean = false
                , var done: Boolean = false
                , override var expectAmount: Int = 0
                , override var doneAmount: Int = 0
                , override var expectSecond: Int = 0
                , override var doneSecond: Int = 0
                , var score: Double = 0.0
                , override var archived: Boolean = false
                , var taskDate: TaskDate? = null
                , var diaries: RealmList<Diary> = RealmList()
                , var timeHistories: RealmList<TimeHistory> = RealmList()
                , var amountLogs: RealmList<AmountLog> = RealmList()
                , var timeLogs: RealmList<TimeLog> = RealmList()
                , var checkLogs: RealmList<CheckLog> = RealmList()
                , var stopwatchLogs: RealmList<StopwatchLog> = RealmList()
                , override var id: Long = -1
                , override var dirty: Boolean = true
                ): RealmObject(), AutoIncrementId<Day>, IDay, SynchronizableRealmObject, DTOable<DayDTO> {

    override val notNullServerId: Long get() = super.notNullServerId

    /**
     * Only these four fields are set; every other field keeps its constructor default, including a
     * fresh syncUuid.
     */
    constructor(date: Int, expectAmount: Int, expectSecond: Int, expectCheck: Boolean) : this() {
        this.date = date
        this.expectAmount = expectAmount
        this.expectSecond = expectSecond
        this.expectCheck = expectCheck
    }

    // region 초기화
    companion object {
        /**
         * Field-name strings for Realm queries: findById filters on _id and startPoint filters on
         * _date, so they must match the property names exactly.
         */
        val _tableName = "Day"
        val _expectCheck = "expectCheck"
        val _serverId = "serverId"
        val _syncUuid = "syncUuid"
        val _date = "date"
        val _done = "done"
        val _expectAmount = "expectAmount"
        val _doneAmount = "doneAmount"
        val _expectSecond = "expectSecond"
        val _doneSecond = "doneSecond"
        val _score = "score"
        val _archived = "archived"
        val _taskDate = "taskDate"
        val _diaries = "diaries"
        val _timeHistories = "timeHistories"
        val _amountLogs = "amountLogs"
        val _timeLogs = "timeLogs"
        val _checkLogs = "checkLogs"
        var _stopwatchLogs = "stopwatchLogs"
        val _id = "id"
        val _dirty = "dirty"

        /**
         * Returns the first Day whose id matches, or null if none does.
         */
        fun findById(id: Long, realm: Realm): Day? = realm.where(Day::class.java).equalTo(Day._id, id).findFirst()

        fun getDatesToDays(days: List<Day>) : List<Int> {
            return days.map { it.date }
        }

    }

    // endregion 초기화

    // region 변수

    val futureDay : Boolean
        get() {
            // The dates are compared as plain integers, so a day counts as future only when it
            // comes strictly after today's value.
            return (DateUtil.getIntTodayDate() < date)
        }

    /**
     * Returns 0 if taskDate or its task is missing, if the date cannot be converted to yesterday,
     * or if the task type is not a range type.
     */
    val startPoint: Int
        get() {
            val _taskDate = this.taskDate ?: return 0
            val _task = _taskDate.task ?: return 0
            val taskType = _task.type
            val yesterday = date.toDate()?.getYesterday()?.toInt() ?: return 0

            when(taskType) {
                TaskType.range_by_time, TaskType.range_by_amount -> {
                    val todayInt = DateUtil.getIntTodayDate()
                    val days = _taskDate.days
                            .where()
                            .lessThanOrEqualTo(Day._date, yesterday) // 전날의 점수까지만 계산
                            .findAll()
                    // Days before today contribute what was logged, and the others contribute what
                    // is expected. For example, with a task startPoint of 1 and earlier sibling
                    // days of past done 3, past done 4 and future expect 5, the result is 1 + 3 +
                    // 4 + 5 = 13.
                    val list = days.map {
                        if (it.date < todayInt) {   // 과거는 로그 기록한 거 기반으로 함
                            it.doneAmount
                        } else {                    // 앞으로는 예상 기반으로 함
                            it.expectAmount
                        }
                    }
                    val startPoint = _task.startPoint ?: 0
                    val baseScore = list.sum()
                    return startPoint + baseScore
                }
                else -> {} // 다른 taskType은 startPoint가 0
            }
            return 0
        }

    val endPoint: Int
    get() {
        return when(taskDate?.task?.type) {
            TaskType.range_by_time, TaskType.range_by_amount -> {
                // This is an inclusive end point, so startPoint 13 with expectAmount 5 gives 17,
                // covering 13 through 17. Each read runs startPoint's query again.
                startPoint + expectAmount - 1
            }
            else -> 0
        }
    }

    val state: DayState
        get() = when (taskDate?.task?.type ?: TaskType.time) {
            TaskType.time -> {
                if (expectSecond == 0 && doneSecond == 0) DayState.OffDay
                else if (expectSecond == doneSecond) DayState.Done
                else if (expectSecond < doneSecond) DayState.Over
                else DayState.InProgress
            }
            TaskType.daily, TaskType.total_by_time, TaskType.range_by_time, TaskType.total_by_amount, TaskType.range_by_amount -> {
                // For amount-based types, OffDay also needs doneSecond to be 0. For example,
                // expectAmount 5 with doneAmount 7 gives Over.
                if (expectAmount == 0 && doneAmount == 0 && doneSecond == 0) DayState.OffDay
                else if (expectAmount == doneAmount) DayState.Done
                else if (expectAmount < doneAmount) DayState.Over
                else DayState.InProgress
            }
            TaskType.check -> {
                if (expectCheck) {
                    if (done) DayState.Done else DayState.InProgress
                } else {
                    // A check done without being expected counts as Done, never as Over.
                    if (done) DayState.Done else DayState.OffDay
                }
            }
            else -> DayState.OffDay
        }

    val weekDayIndex: Int
        get() = date.toDate()?.getWeekDayIndex()!!

    /**
     * The rate can exceed 1 when the done value passes the expected one. A zero expectation, or a
     * check that was not expected, counts as 1 whether or not anything was done.
     */
    val achievementRate : Float
        get() = when (taskDate?.task?.type ?: TaskType.time) {
            TaskType.check -> {
                if (expectCheck) {
                    if (done) 1f else 0f
                } else 1f
            }
            TaskType.time -> {
                if (expectSecond == 0) 1f
                else doneSecond / expectSecond.toFloat()
            }
            TaskType.daily, TaskType.total_by_time, TaskType.range_by_time, TaskType.total_by_amount, TaskType.range_by_amount -> {
                if (expectAmount == 0) 1f
                else doneAmount / expectAmount.toFloat()
            }
            else -> 0f
        }

    val doneSecondString : String
        get() {
            // Hours are not wrapped at 24. For example, 3725 seconds formats as 01:02:05.
            val h = doneSecond / 3600
            val m = doneSecond % 3_600 / 60
            val s = doneSecond % 60
            return String.format("%02d:%02d:%02d", h, m, s)
        }

    val intAchievementRate: Int
    get() = (achievementRate * 100).toInt()

    /**
     * The conditions match the OffDay branches of state, but the type is passed in rather than
     * read from the task. Types not listed here count as off days.
     */
    fun isOffDay(taskType: TaskType) : Boolean {
        return when(taskType) {
            TaskType.check -> {
                if (!expectCheck && !done) true
                else false
            }
            TaskType.time -> {
                if (expectSecond == 0 && doneSecond == 0) true
                else false
            }
            TaskType.daily, TaskType.total_by_time, TaskType.range_by_time, TaskType.total_by_amount, TaskType.range_by_amount -> {
                if (expectAmount == 0 && doneAmount == 0 && doneSecond == 0) true
                else false
            }
            else -> true
        }
    }

    fun getCellSubtitleString(nullTaskType: TaskType, position: Int) : String? {
        // Future days use the type the caller passes in, while past days and today use the linked
        // task's type.
        val taskType = if(futureDay) {
            nullTaskType
        } else {
            taskDate?.task?.type
        }

        // Returns null when no type is available or when the day is an off day for that type.
        taskType?: return null
        if(this.isOffDay(taskType)) return null

        when (taskType) {
            TaskType.daily, TaskType.total_by_amount, TaskType.total_by_time, TaskType.range_by_amount, TaskType.range_by_time -> {
                // Both branches produce the unsigned gap, so a shortfall and an excess of 2 both
                // show as "2".
                return if (expectAmount - doneAmount >= 0) {
                    (expectAmount - doneAmount).toString()
                } else {
                    Math.abs(expectAmount - doneAmount).toString()
                }
            }
            TaskType.check -> {
                return null
            }
            TaskType.time -> {
                // Seconds are dropped from the output, and an excess gets a leading plus sign. For
                // example, expect 3600 with done 4500 gives "+00:15".
                return if (expectSecond - doneSecond >= 0) {
                    val minus = expectSecond - doneSecond
                    val h = minus / 3600
                    val m = (minus % 3600) / 60
                    val title = String.format("%02d:%02d", h, m)
                    title
                } else {
                    val plus = Math.abs(expectSecond - doneSecond)
                    val h = plus / 3600
                    val m = (plus % 3600) / 60
                    val title = String.format("+%02d:%02d", h, m)
                    title
                }
            }
            else -> return null
        }
    }
    // endregion 변수

    // region 함수

    override fun add(realm: Realm): Day {
        // The qualifier selects AutoIncrementId's implementation of add for this type.
        return super<AutoIncrementId>.add(realm)
    }

    /**
     * Only scalar fields are copied, and the local id goes into localId. The relation lists, such
     * as the diaries and logs, are not put on the DTO.
     */
    override fun bindProperties(dto: DayDTO) {
        dto.serverId = serverId
        dto.syncUuid = syncUuid
        dto.date = date
        dto.done = done
        dto.expectAmount = expectAmount
        dto.expectCheck = expectCheck
        dto.doneAmount = doneAmount
        dto.expectSecond = expectSecond
        dto.doneSecond = doneSecond
        dto.score = score
        dto.archived = archived
        dto.localId = id
        dto.dirty = dirty
    }

    override fun bindRelationalProperties(dto: DayDTO, expandLevel: Int) {
        // expandLevel is not used; the DTO gets only the parent taskDate's identifiers, both null
        // when there is no taskDate.
        dto.taskDateServerId = taskDate?.serverId
        dto.taskDateSyncUuid = taskDate?.syncUuid
    }

    override fun getDto(expandLevel: Int): DayDTO {
        return super<DTOable>.getDto(expandLevel)
    }

    override val dto: DayDTO
        get() = super<DTOable>.getDto(0)

    override fun newDTO(): DayDTO {
        // Returns an empty DayDTO for the bind methods to fill in.
        return DayDTO()
    }

    // endregion 함수
}
