/*
 * Maps one server task record, read by Gson through the SerializedName keys, onto a local Realm
 * Task and compares the two. The sync path looks a task up by syncUuid and creates one with
 * newObject when none is found. It then copies scalar fields with bindProperties and relinks the
 * owning User and Category with bindRelationalProperties, while diff reports whether any compared
 * field differs from the local copy. The companion helpers and the extension comparators at the
 * end work on lists of these DTOs. They treat the first task date's first day as today's figures
 * and convert taskType to TaskType wherever an order or a count depends on it.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.ComparisonResult
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.Category
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable

import io.realm.Realm

@Suppress("MemberVisibilityCanPrivate")
class TaskDTO : IDTO, Synchronizable<Task> {
    @SerializedName("id") override var serverId: Long? = null
    @SerializedName("user_id") var userServerId: Long? = null
    @SerializedName("category_id") var categoryServerId: Long? = null
    @SerializedName("detailed_category_id") var detailedCategoryServerId: Long? = null
    @SerializedName("task_media_id") var taskMediaServerId: Long? = null

    /**
     * localId and dirty have no SerializedName, so Gson reads and writes them under their field
     * names; they start at -1 and true.
     */
    var localId: Long? = -1
    override var dirty: Boolean? = true

    /**
     * Every today helper and compareByAchievement reads this list, and each takes only its first
     * element as today's task date.
     */
    @SerializedName("task_dates") var taskDates: List<TaskDateDTO>? = null

    /**
     * 해당 UUID를 통해서 클라이언트에서 참조하기 위함
     */
    @SerializedName("sync_uuid")
    var syncUuid: String? = null

    /**
     * 해당 UUID를 통해서 클라이언트에서 참조하기 위함
     */
    @SerializedName("category_sync_uuid")
    var categorySyncUuid: String? = null

    @SerializedName("task_dates_attrs") var taskDatesAttrs: List<TaskDateDTO>? = null
    @SerializedName("name") var name: String? = null
    @SerializedName("unit") var unit: String? = null
    @SerializedName("isbn") var isbn: String? = null
    @SerializedName("book_name") var bookName: String? = null
    @SerializedName("task_type") var taskType: String? = null
    @SerializedName("priority") var priority: Int? = null
    @SerializedName("is_study") var isStudy: Boolean? = null
    @SerializedName("completed") var completed: Boolean? = null
    @SerializedName("completed_date") var completedDate: Int? = null
    @SerializedName("archived_date") var archivedDate: Int? = null
    @SerializedName("amount") var amount: Int? = null
    @SerializedName("start_point") var startPoint: Int? = null
    @SerializedName("time_second") var timeSecond: Int? = null
    @SerializedName("supplement_day_of_week") var supplementDayOfWeek: Int? = null
    @SerializedName("repeat_type") var repeatType: String? = null
    @SerializedName("repeat_day") var repeatDay: Int? = null
    @SerializedName("repeat_count") var repeatCount: Int? = null
    @SerializedName("notification_mode") var notificationMode: Boolean? = null
    @SerializedName("notification_time") var notificationTime: String? = null
    @SerializedName("is_permanent_archived") var isPermanentArchived: Boolean? = null
    @SerializedName("archived") var archived: Boolean? = null

    /**
     * Throws a NullPointerException when taskType is null, and an IllegalArgumentException when
     * the string is not the name of a TaskType constant; every sort and count helper below reads
     * it, so one such task makes the whole call throw.
     */
    val type get() = TaskType.valueOf(taskType!!)

    override fun newObject(): Task {
        return Task()
    }

    /**
     * Fields follow two rules. Those with an elvis keep the local value when the server sent null.
     * serverId, unit, isbn, bookName, completedDate, archivedDate, amount, startPoint, timeSecond
     * and repeatCount are copied as is, so a null from the server clears them locally.
     */
    override fun bindProperties(realmObject: Task) {
        realmObject.serverId = this.serverId
        realmObject.syncUuid = this.syncUuid ?: realmObject.syncUuid
        realmObject.name = this.name ?: realmObject.name
        realmObject.unit = this.unit
        realmObject.isbn = this.isbn
        realmObject.bookName = this.bookName
        realmObject.taskType = this.taskType ?: realmObject.taskType
        realmObject.priority = this.priority ?: realmObject.priority
        realmObject.isStudy = this.isStudy ?: realmObject.isStudy
        realmObject.completed = this.completed ?: realmObject.completed
        realmObject.completedDate = this.completedDate // NOTE: NULL 을 허용하기 위함
        realmObject.archivedDate = this.archivedDate
        realmObject.amount = this.amount
        realmObject.startPoint = this.startPoint
        realmObject.timeSecond = this.timeSecond
        realmObject.supplementDayOfWeek =
                this.supplementDayOfWeek ?: realmObject.supplementDayOfWeek
        realmObject.repeatType = this.repeatType ?: realmObject.repeatType
        realmObject.repeatDay = this.repeatDay ?: realmObject.repeatDay
        realmObject.repeatCount = this.repeatCount
        realmObject.notificationMode = this.notificationMode ?: realmObject.notificationMode
        realmObject.notificationTime = this.notificationTime ?: realmObject.notificationTime
        realmObject.isPermanentArchived = this.isPermanentArchived ?: realmObject.isPermanentArchived
        realmObject.archived = this.archived ?: realmObject.archived
        realmObject.taskMediaServerId = this.taskMediaServerId ?: realmObject.taskMediaServerId
        realmObject.detailedCategoryServerId = this.detailedCategoryServerId ?: realmObject.detailedCategoryServerId
    }

    override fun bindRelationalProperties(realmObject: Task, realm: Realm) {
        /**
         * User와 연결
         */
        val previousUser = realmObject.user
        // The old link is removed before the new one is added. A task that moves to another user
        // leaves the old user's tasks list, and a task that stays with the same user is not added
        // to that list twice.
        previousUser?.let {
            it.tasks.remove(realmObject)

            realmObject.user = null
        }

        // With no userServerId, or no User with that serverId in the database, the task is left
        // without a user rather than keeping the previous one.
        this.userServerId?.let {
            realm.where(User::class.java)
                    .equalTo("serverId", it)
                    .findFirst()
        }?.let {
            it.tasks.add(realmObject)

            realmObject.user = it
        }

        /**
         * category_id 와 연결
         */
        val previousCategory = realmObject.category
        // Category follows the same detach-then-attach steps as User, keyed on categoryServerId,
        // and likewise ends up unlinked when no matching Category exists.
        previousCategory?.let {
            it.tasks.remove(realmObject)

            realmObject.category = null
        }

        this.categoryServerId?.let {
            realm.where(Category::class.java)
                    .equalTo("serverId", it)
                    .findFirst()
        }?.let {
            it.tasks.add(realmObject)

            realmObject.category = it
        }
    }

    /**
     * realm database object 와 비교해서 값이 하나라도 다르면 true
     */
    override fun diff(localObject: Task): Boolean {
        // name의 다른 것이 발견
        if (name != localObject.name) {
            return true
        }
        // Comparisons use Kotlin's ==, so null on both sides counts as equal. A null against a
        // value counts as a difference, even for fields that bindProperties would keep on a null.
        if (unit != localObject.unit) {
            return true
        }
        if (isbn != localObject.isbn) {
            return true
        }
        if (bookName != localObject.bookName) {
            return true
        }
        if (taskType != localObject.taskType) {
            return true
        }
        if (priority != localObject.priority) {
            return true
        }
        if (isStudy != localObject.isStudy) {
            return true
        }
        if (completed != localObject.completed) {
            return true
        }
        if (completedDate != localObject.completedDate) {
            return true
        }
        if (amount != localObject.amount) {
            return true
        }
        if (startPoint != localObject.startPoint) {
            return true
        }
        if (timeSecond != localObject.timeSecond) {
            return true
        }
        if (supplementDayOfWeek != localObject.supplementDayOfWeek) {
            return true
        }
        if (repeatType != localObject.repeatType) {
            return true
        }
        if (repeatDay != localObject.repeatDay) {
            return true
        }
        if (repeatCount != localObject.repeatCount) {
            return true
        }
        if (notificationMode != localObject.notificationMode) {
            return true
        }
        if (notificationTime != localObject.notificationTime) {
            return true
        }
        if (isPermanentArchived != localObject.isPermanentArchived) {
            return true
        }
        if (archived != localObject.archived) {
            return true
        }
        if (archivedDate != localObject.archivedDate) {
            return true
        }
        if (taskMediaServerId != localObject.taskMediaServerId) {
            return true
        }
        if (detailedCategoryServerId != localObject.detailedCategoryServerId) {
            return true
        }
        // 카테고리 UUID를 체크하기 위함
        if (categorySyncUuid != localObject.category?.syncUuid) {
            // The category is compared by its syncUuid, not by categoryServerId. When the local
            // task has no category the right side is null, so a DTO with a null categorySyncUuid
            // counts as equal.
            return true
        }

        return false
    }

    /**
     * Throws SyncError.NotExistSyncUuid when syncUuid is null; otherwise returns the first stored
     * object with that syncUuid, or null when none matches.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): Task? {
        // UUID가 없는 경우에는 해당 데이터를 처리하지 않음
        val syncUuid = this.syncUuid ?: throw SyncError.NotExistSyncUuid()

        return realm.where(realmObject.javaClass)
                .equalTo("syncUuid", syncUuid)
                .findFirst()
    }

    companion object {
        /**
         * sortedWith returns a new, stable-sorted list ordered by compareByDefault, so a null name
         * or taskType anywhere in the list makes it throw.
         */
        fun sort(list: List<TaskDTO>): List<TaskDTO> {
            return list.sortedWith(Comparator { ls, rs -> ls.compareByDefault(rs).value })
        }

        /**
         * Same as sort but skips the achievement step, ordering only by task type and then name.
         */
        fun sortUsingPlanStart(list: List<TaskDTO>): List<TaskDTO> {
            return list.sortedWith(Comparator { ls, rs -> ls.compareByTaskAndNameUsingPlanStart(rs).value })
        }

        /**
         * Example: doneSecond values 50000 and 40000 sum to 90000, which is above 24 * 60 * 60 =
         * 86400, so 86400 is returned. The isEmpty check returns 0 from the whole function before
         * reduce, which throws on an empty list; a null list also gives 0.
         */
        fun getTodayDoneSecondToPlanFinalConfirmation(dtoList: List<TaskDTO>?): Int {
            dtoList?.let {
                // Only the first task date and its first day count as today. A task with no dates
                // or no days (or an empty list of either) drops out of the sum.
                return dtoList.mapNotNull { task ->
                    val todayTaskDateDTO = task.taskDates?.firstOrNull()

                    todayTaskDateDTO?.days?.firstOrNull()?.doneSecond
                }
                        .run {
                            if (isEmpty()) return 0

                            reduce { acc, i -> acc + i }
                        }
                        .run { this.takeIf { it <= 24 * 60 * 60 } ?: 24 * 60 * 60 }
            }

            return 0
        }

        /**
         * Same path as the done-seconds helper but sums expectSecond. The sum is likewise capped
         * at 86400, and the result is 0 for a null list or when no task has a value.
         */
        fun getTodayExpectSecondToPlanStart(dtoList: List<TaskDTO>?): Int {
            dtoList?.let {
                return dtoList.mapNotNull { task ->
                    val todayTaskDateDTO = task.taskDates?.firstOrNull()

                    todayTaskDateDTO?.days?.firstOrNull()?.expectSecond
                }
                        .run {
                            if (isEmpty()) return 0

                            reduce { acc, i -> acc + i }
                        }
                        .run { this.takeIf { it <= 24 * 60 * 60 } ?: 24 * 60 * 60 }
            }

            return 0
        }

        /**
         * Each rate is capped at 1 and the sum is divided by the list size, so rates 0.5 and 1.3
         * give (0.5 + 1.0) / 2 = 0.75. The elvis return inside fold leaves the whole function, so
         * one task without a first date, first day or rate makes the result 0 for the whole list.
         */
        fun getAchievementRateToPlanFinalConfirmation(dtoList: List<TaskDTO>?): Float {
            dtoList?.let {
                return dtoList.run {
                    if (isEmpty()) return 0F

                    val planCount = this.size

                    this.fold(0F) { acc, task ->
                        val todayTaskDateDTO = task.taskDates?.firstOrNull()
                        val achievementRate = todayTaskDateDTO?.days?.firstOrNull()?.achievementRate(task.type)?.run {
                            // NOTE: 100% 이상을 처리하지 않기 위함
                            Math.min(this, 1F)
                        } ?: return 0F

                        acc + achievementRate
                    } / planCount
                }
            }

            return 0F
        }

        /**
         * A task counts as done when today's rate is at least 1.0; a missing date, day or rate
         * counts as 0. Example: rates 1.0, 0.9 and null give 1.
         */
        fun getDoneTaskCountToPlanFinalConfirmation(dtoList: List<TaskDTO>?): Int {
            dtoList?.let {
                return dtoList.map { task ->
                    val todayTaskDateDTO = task.taskDates?.firstOrNull()

                    todayTaskDateDTO?.days?.firstOrNull()?.let { todayTaskDaySummaryDTO ->
                        todayTaskDaySummaryDTO.achievementRate(task.type)?.let { achievementRate ->
                            if (achievementRate >= 1.0) 1 else 0
                        }
                    } ?: 0
                }.sum()
            }

            return 0
        }

        /**
         * Counts tasks whose type is anything but check, while the next helper counts only check.
         * Together the two split any list, and both return 0 for null.
         */
        fun getTodayPlanCountToPlanStart(dtoList: List<TaskDTO>?): Int {
            dtoList?.let {
                return dtoList.filter {
                    it.type != TaskType.check
                }
                        .size
            }

            return 0
        }

        fun getTodayTodoPlanCountToPlanStart(dtoList: List<TaskDTO>?): Int {
            dtoList?.let {
                return dtoList.filter {
                    it.type == TaskType.check
                }
                        .size
            }

            return 0
        }
    }
}

/**
 * Only the first task date's first day is used; a missing list or value counts as 0 achievement.
 * An empty list counts as missing.
 */
fun TaskDTO.compareByAchievement(another : TaskDTO): ComparisonResult {
    val achievement = this.taskDates?.firstOrNull()?.days?.firstOrNull()?.achievementRate(this.type) ?: 0f
    val anotherAchievement = another.taskDates?.firstOrNull()?.days?.firstOrNull()?.achievementRate(another.type) ?: 0f

    return ComparisonResult.compare(achievement, anotherAchievement)
}

fun TaskDTO.compareByTaskType(another : TaskDTO): ComparisonResult {
    // The arguments are swapped relative to compareByAchievement, so task types are ranked by
    // index in the opposite direction to how achievement rates are ranked.
    return ComparisonResult.compare(another.type.index, this.type.index)
}

fun TaskDTO.compareByName(another: TaskDTO): ComparisonResult {
    // Throws a NullPointerException when either name is null; the raw String.compareTo value is
    // passed to ComparisonResult.valueOf.
    return ComparisonResult.valueOf(name!!.compareTo(another.name!!))
}

fun TaskDTO.compareByDefault(another: TaskDTO): ComparisonResult {
    // Type decides first, achievement breaks ties among equal types, and name breaks the remaining
    // ties. When the names are also equal, the OrderedSame from compareByName is returned.
    val byTaskType = compareByTaskType(another)
    if (byTaskType != ComparisonResult.OrderedSame) return byTaskType

    val byAchievement = compareByAchievement(another)
    if (byAchievement != ComparisonResult.OrderedSame) return byAchievement

    val byName = compareByName(another)
    if (byName != ComparisonResult.OrderedSame) return byName

    return byName
}

fun TaskDTO.compareByTaskAndNameUsingPlanStart(another: TaskDTO): ComparisonResult {
    // Type decides first and name breaks ties, with achievement left out. Both steps need non-null
    // taskType and name.
    val byTaskType = compareByTaskType(another)
    if (byTaskType != ComparisonResult.OrderedSame) return byTaskType

    val byName = compareByName(another)
    if (byName != ComparisonResult.OrderedSame) return byName

    return byName
}
