package com.ixmero.android.application.server.json.sync

import com.ixmero.android.application.ComparisonResult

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
    // Arguments are swapped so a higher type index sorts first.
    return ComparisonResult.compare(another.type.index, this.type.index)
}

fun TaskDTO.compareByName(another: TaskDTO): ComparisonResult {
    // Both names must be non-null, or this throws.
    return ComparisonResult.valueOf(name!!.compareTo(another.name!!))
}

/**
 * Order is type, then achievement, then name; each later key only breaks ties of the earlier.
 */
fun TaskDTO.compareByDefault(another: TaskDTO): ComparisonResult {
    val byTaskType = compareByTaskType(another)
    if (byTaskType != ComparisonResult.OrderedSame) return byTaskType

    val byAchievement = compareByAchievement(another)
    if (byAchievement != ComparisonResult.OrderedSame) return byAchievement

    val byName = compareByName(another)
    if (byName != ComparisonResult.OrderedSame) return byName

    return byName
}

/**
 * Same as the default order without the achievement step.
 */
fun TaskDTO.compareByTaskAndNameUsingPlanStart(another: TaskDTO): ComparisonResult {
    val byTaskType = compareByTaskType(another)
    if (byTaskType != ComparisonResult.OrderedSame) return byTaskType

    val byName = compareByName(another)
    if (byName != ComparisonResult.OrderedSame) return byName

    return byName
}
