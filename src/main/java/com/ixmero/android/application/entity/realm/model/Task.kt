package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.ComparisonResult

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
