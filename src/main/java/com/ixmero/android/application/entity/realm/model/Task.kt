package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.ComparisonResult
import com.ixmero.android.application.entity.interfaces.ITaskDate
import com.ixmero.android.application.entity.interfaces.TaskRepeatType
import com.ixmero.android.application.entity.interfaces.TaskSortOption
import com.ixmero.android.application.entity.interfaces.TaskState
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.entity.realm.logic.tasklogic.DayData
import com.ixmero.android.application.entity.realm.logic.tasklogic.TaskLogic
import com.ixmero.android.application.server.json.sync.TaskDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import com.ixmero.application.util.DateUtil
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.UUID

/**
 * Realm v2 task (the class half; its compare functions stand in Task.kt). New instances get a
 * fresh syncUuid and start dirty, so the next sync sends them.
 */
open class Task(
        @Index override var serverId: Long? = null,
        @Index @Required var syncUuid: String = UUID.randomUUID().toString(),
        @Required var name: String = "",
        var unit: String? = null,
        var isbn: String? = null,
        var bookName: String? = null,
        @Required var taskType: String = TaskType.total_by_amount.type,
        var priority: Int = 0,
        var isStudy: Boolean = true,
        override var completed: Boolean = false,
        var completedDate: Int? = null,
        var archivedDate: Int? = null,
        override var amount: Int? = null,
        var startPoint: Int? = null,
        override var timeSecond: Int? = null,
        override var supplementDayOfWeek: Int = -1,
        @Required var repeatType: String = TaskRepeatType.none.type,
        override var repeatDay: Int? = null,
        override var repeatCount: Int? = null,
        var notificationMode: Boolean = false,
        @Required var notificationTime: String = "",
        var isPermanentArchived: Boolean = false,
        @Index var archived: Boolean = false,
        var taskMediaServerId: Long = -1,
        var detailedCategoryServerId: Long = -1,
        var user: User? = null,
        var category: Category? = null,
        var taskDates: RealmList<TaskDate> = RealmList(),
        @PrimaryKey override var id: Long = -1,
        @Index override var dirty: Boolean = true
) : RealmObject(), TaskLogic, AutoIncrementId<Task>, SynchronizableRealmObject, DTOable<TaskDTO> {

    companion object {
        /**
         * These strings name the Realm fields in queries and must stay equal to the property names.
         */
        val _tableName = "Task"
        val _serverId = "serverId"
        val _syncUuid = "syncUuid"
        val _name = "name"
        val _unit = "unit"
        val _taskType = "taskType"
        val _priority = "priority"
        val _completed = "completed"
        val _completedDate = "completedDate"
        val _archivedDate = "archivedDate"
        val _repeatType = "repeatType"
        val _archived = "archived"
        val _user = "user"
        val _category = "category"
        val _taskDates = "taskDates"
        val _id = "id"
        val _dirty = "dirty"

        fun findById(id: Long, realm: Realm): Task? = realm.where(Task::class.java).equalTo(_id, id).findFirst()

        fun sort(list: List<Task>, option: TaskSortOption): List<Task> =
                list.sortedWith(Comparator { ls, rs ->
                    when (option) {
                        TaskSortOption.Default -> ls.compareDefault(rs)
                        TaskSortOption.Name -> ls.compareByName(rs)
                        TaskSortOption.Category -> ls.compareByCategory(rs)
                        TaskSortOption.User -> ls.compareByPriority(rs)
                        TaskSortOption.Plan_Finish_Confirmation -> ls.compareUsingPlanFinishConfirmation(rs)
                    }.value
                })

        /**
         * End on the same day as start is valid; only an end before start fails.
         */
        fun isValidEndDate(start: Int, end: Int): Boolean = DateUtil.getDiffDayCount(start, end) >= 0

        // a task period may span at most 3500 days
        fun isValidPeriod(start: Int, end: Int): Boolean = 3500 >= DateUtil.getDiffDayCount(start, end) + 1

        /**
         * Mean of the capped daily rates of the tasks that have a day on the date that is not an off
         * day; 0 when none counts.
         */
        fun getAchievementRateAt(taskList: List<Task>, date: Int): Float {
            var count = 0
            var rate = 0F
            taskList.forEach { task ->
                val day = task.getDay(date)
                if (day != null && DayState.OffDay != day.state) {
                    rate += Math.min(day.achievementRate, 1F)
                    count++
                }
            }
            return if (count == 0) 0F else rate / count
        }

        /**
         * Only tasks with a task date count, even if they have a day on the date.
         */
        fun getDoneSecond(taskList: List<Task>, date: Int): Int =
                taskList.filter { it.currentTaskDate != null }.sumBy { it.getDay(date)?.doneSecond ?: 0 }
    }

    val currentTaskDate: TaskDate?
        get() = taskDates.firstOrNull()

    val days: List<Day>?
        get() = currentTaskDate?.days

    override val type: TaskType
        get() = TaskType.valueOf(taskType)

    override val repeatTypeEnum: TaskRepeatType
        get() = TaskRepeatType.values().firstOrNull { it.type == repeatType } ?: TaskRepeatType.none

    override val iTaskDates: List<ITaskDate>
        get() = taskDates

    val notNullAmount: Int get() = amount ?: 0
    val notNullStartPoint: Int get() = startPoint ?: 0
    val notNullTimeSecond: Int get() = timeSecond ?: 0
    val notNullRepeatDay: Int get() = repeatDay ?: 0
    val notNullCompletedDate: Int get() = completedDate ?: 0

    /**
     * Hour part of notificationTime, e.g. "09:30" gives 9; an unset time gives 0.
     */
    val notiHourOfDay: Int
        get() = if (notificationTime.isEmpty()) 0 else notificationTime.split(":")[0].toInt()

    /**
     * Minute part of notificationTime, e.g. "09:30" gives 30; an unset time gives 0.
     */
    val notiMinute: Int
        get() = if (notificationTime.isEmpty()) 0 else notificationTime.split(":")[1].toInt()

    /**
     * State on today's date, from the current task date, the type and the repeat type.
     */
    val state: TaskState
        get() {
            val current = currentTaskDate ?: return TaskState.BeforeStarting
            val today = DateUtil.getIntTodayDate()
            return when (type) {
                TaskType.total_by_time, TaskType.range_by_time,
                TaskType.total_by_amount, TaskType.range_by_amount -> {
                    val endDate = current.endDate
                    when {
                        completed -> TaskState.Completed
                        endDate != null && today > endDate -> TaskState.Expired
                        today < current.startDate -> TaskState.BeforeStarting
                        else -> if (isInProgress(current.getDay(today))) TaskState.TodayInProgress else TaskState.OffDay
                    }
                }
                else -> when (repeatTypeEnum) {
                    TaskRepeatType.week, TaskRepeatType.day -> {
                        val endDate = current.endDate ?: 0
                        when {
                            today < current.startDate -> TaskState.BeforeStarting
                            // After the end date a repeating task is completed rather than expired.
                            endDate != 0 && endDate < today -> TaskState.Completed
                            else -> if (isInProgress(current.getDay(today))) TaskState.TodayInProgress else TaskState.OffDay
                        }
                    }
                    TaskRepeatType.none -> {
                        val endDate = current.endDate ?: 0
                        // A one-time task keeps its single day at the start date.
                        val assignedDay = current.getDay(current.startDate)
                        when {
                            today < current.startDate -> TaskState.BeforeStarting
                            endDate == 0 -> if (assignedDay != null && isDone(assignedDay)) TaskState.Completed else TaskState.TodayInProgress
                            assignedDay == null -> TaskState.BeforeStarting
                            endDate < today && !isDone(assignedDay) -> TaskState.Expired
                            else -> if (isDone(assignedDay)) TaskState.Completed else TaskState.TodayInProgress
                        }
                    }
                }
            }
        }

    /**
     * A check task is in progress on any day it has; the others only on a day that is not off.
     */
    private fun isInProgress(day: Day?): Boolean =
            day != null && (type == TaskType.check || DayState.OffDay != day.state)

    private fun isDone(day: Day): Boolean = when (type) {
        TaskType.time -> day.expectSecond <= day.doneSecond
        TaskType.check -> day.done
        else -> DayState.Done == day.state || DayState.Over == day.state
    }

    /**
     * Today's day; a one-time todo task answers with its start-date day.
     */
    val today: Day?
        get() {
            val current = currentTaskDate ?: return null
            return if (type.isTodoType && TaskRepeatType.none == repeatTypeEnum) current.getDay(current.startDate)
            else current.getDay(DateUtil.getIntTodayDate())
        }

    /**
     * A one-time todo task shows its single day only on its completion date, or on today while it
     * is open.
     */
    fun getDay(date: Int): Day? {
        val current = currentTaskDate ?: return null
        if (type.isTodoType && TaskRepeatType.none == repeatTypeEnum) {
            val shownDate = if (completed) completedDate else DateUtil.getIntTodayDate()
            return if (date == shownDate) current.getDay(current.startDate) else null
        }
        return current.getDay(date)
    }

    /**
     * Days of the task dates that are not archived.
     */
    val noArchiveAllday: List<Day>
        get() = taskDates.filter { !it.archived }.flatMap { taskDate -> taskDate.days.filter { !it.archived } }

    /**
     * Days of the current task date from start to end, both included.
     */
    fun getDays(start: Int, end: Int): List<Day>? = currentTaskDate?.getDays(start, end)

    fun getDoneAmountUntil(date: Int): Int = currentTaskDate?.getDoneAmountUntil(date) ?: 0

    fun getCustomDay(date: Int): CustomDay? = currentTaskDate?.getCustomDay(date)

    /**
     * Last point of a range task: the range starts at startPoint and holds amount points.
     */
    val endPoint: Int get() = notNullStartPoint + notNullAmount - 1

    /**
     * Amount still to do: the task's amount less what the unarchived days of the current task date
     * have done, never below 0.
     */
    val leftAmount: Int
        get() = maxOf(notNullAmount - doneAmount, 0)

    /**
     * Amount done on the unarchived days of the current task date.
     */
    val doneAmount: Int
        get() = currentTaskDate?.days?.filter { !it.archived }?.sumOf { it.doneAmount } ?: 0

    /**
     * End date of the current task date; 0 when it has none.
     */
    val endDate: Int get() = currentTaskDate?.getNotNullEndDate() ?: 0

    /**
     * What the reallocation of today gives for the date, or null when it gives nothing there.
     */
    fun getReallocatedValue(date: Int): DayData? =
            reallocateDays(DateUtil.getTodayDate()).firstOrNull { it.date == date }

    override fun add(realm: Realm): Task = super<AutoIncrementId>.add(realm)

    override fun newDTO(): TaskDTO = TaskDTO()

    override fun bindProperties(dto: TaskDTO) {
        dto.serverId = serverId
        dto.syncUuid = syncUuid
        dto.name = name
        dto.unit = unit
        dto.isbn = isbn
        dto.bookName = bookName
        dto.taskType = taskType
        dto.priority = priority
        dto.isStudy = isStudy
        dto.completed = completed
        dto.completedDate = completedDate
        dto.archivedDate = archivedDate
        dto.amount = amount
        dto.startPoint = startPoint
        dto.timeSecond = timeSecond
        dto.supplementDayOfWeek = supplementDayOfWeek
        dto.repeatType = repeatType
        dto.repeatDay = repeatDay
        dto.repeatCount = repeatCount
        dto.notificationMode = notificationMode
        dto.notificationTime = notificationTime
        dto.isPermanentArchived = isPermanentArchived
        dto.archived = archived
        dto.taskMediaServerId = taskMediaServerId
        dto.detailedCategoryServerId = detailedCategoryServerId
        dto.localId = id
        dto.dirty = dirty
    }

    override fun bindRelationalProperties(dto: TaskDTO, id: Int) {
        dto.userServerId = user?.serverId
        dto.categoryServerId = category?.serverId
        dto.categorySyncUuid = category?.syncUuid
    }
}

fun Task.compareByCategory(another: Task): ComparisonResult {
    // Tasks with no category name on either side fall back to name order, so uncategorized tasks
    // still sort stably among themselves.
    if (category?.name == null && another.category?.name == null) {
        return compareByName(another)
    }
    // A task without a category name sorts after one that has it, and the reverse check below puts
    // the other side after.
    val categoryName = category?.name ?: return ComparisonResult.valueOf(1)
    val anotherCategoryName = another.category?.name ?: return ComparisonResult.valueOf(-1)
    return if (categoryName == anotherCategoryName) compareByName(another) else ComparisonResult.valueOf(categoryName.compareTo(anotherCategoryName))
}

fun Task.compareByName(another: Task): ComparisonResult
        = ComparisonResult.valueOf(name.compareTo(another.name))

fun Task.compareByPriority(another: Task): ComparisonResult {
    return when {
        another.priority != priority -> ComparisonResult.compare(priority, another.priority)
        else -> compareByName(another)
    }
}
/**
 * Operands are swapped, so a higher state index sorts first.
 */
fun Task.compareByTaskState(another: Task): ComparisonResult =
    ComparisonResult.compare(another.state.index, state.index)

/**
 * A task with no day today counts as zero achievement, so it sorts with the lowest rates in
 * ascending order.
 */
fun Task.compareByAchievement(another: Task): ComparisonResult =
    ComparisonResult.compare(today?.achievementRate ?: 0f, another.today?.achievementRate ?: 0f)

/**
 * Same as compareByAchievement with operands swapped, so higher achievement sorts first here.
 */
fun Task.compareByAchievementUsingPlanFinishConfirmation(another: Task): ComparisonResult =
    ComparisonResult.compare(another.today?.achievementRate ?: 0f, today?.achievementRate ?: 0f)

fun Task.compareByTaskType(another: Task): ComparisonResult =
    ComparisonResult.compare(another.type.index, type.index)

/**
 * A missing day today is treated as OffDay before comparing values; operands are swapped, so
 * higher values sort first.
 */
fun Task.compareByDayState(another: Task): ComparisonResult =
    ComparisonResult.compare((another.today?.state ?: DayState.OffDay).value, (today?.state ?: DayState.OffDay).value)

/**
 * Order of keys: task state, day state, task type, achievement, then name; the first non-equal
 * result wins, so reordering these steps changes list order.
 */
fun Task.compareDefault(another: Task): ComparisonResult {
    val orderByTaskState = compareByTaskState(another)
    if (orderByTaskState != ComparisonResult.OrderedSame) return orderByTaskState

    val orderByDayState = compareByDayState(another)
    if (orderByDayState != ComparisonResult.OrderedSame) return orderByDayState

    val orderByTaskType = compareByTaskType(another)
    if (orderByTaskType != ComparisonResult.OrderedSame) return orderByTaskType

    val orderByAchievement = compareByAchievement(another)
    if (orderByAchievement != ComparisonResult.OrderedSame) return orderByAchievement

    val orderByName = compareByName(another)
    if (orderByName != ComparisonResult.OrderedSame) return orderByName

    return ComparisonResult.OrderedSame
}

/**
 * Achievement descending first, then task type, then name; day and task state are ignored here.
 */
fun Task.compareUsingPlanFinishConfirmation(another: Task): ComparisonResult {
    val orderByAchievement = compareByAchievementUsingPlanFinishConfirmation(another)
    if (orderByAchievement != ComparisonResult.OrderedSame) return orderByAchievement

    val orderByTaskType = compareByTaskType(another)
    if (orderByTaskType != ComparisonResult.OrderedSame) return orderByTaskType

    val orderByName = compareByName(another)
    if (orderByName != ComparisonResult.OrderedSame) return orderByName

    return ComparisonResult.OrderedSame
}

// Sum of the done seconds of each task's first task date on the given date; 0 when none has a day there
fun List<Task>.getDoneSecond(date: Int): Int =
    mapNotNull { it.taskDates.firstOrNull()?.getDay(date)?.doneSecond }
        .let { if (it.isEmpty()) 0 else it.reduce { sum, value -> sum + value } }

// Sum of the expected seconds of each task's first task date on the given date; 0 when none has a day there
fun List<Task>.getExpectSecond(date: Int): Int =
    mapNotNull { it.taskDates.firstOrNull()?.getDay(date)?.expectSecond }
        .let { if (it.isEmpty()) 0 else it.reduce { sum, value -> sum + value } }
