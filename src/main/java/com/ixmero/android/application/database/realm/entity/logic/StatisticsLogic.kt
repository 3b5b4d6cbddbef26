/*
 * Loads a user's days for each date in a range and reduces them to statistics: achievement, done
 * seconds and score, plus top-five rankings by category or task. The range form of loadDayList
 * calls the single-date form once per date that DateCounter reports, and the other methods take
 * the resulting date-keyed map. Achievement and score average each date first, while the grouped
 * methods merge every date into one list before grouping. The class holds no fields, so no state
 * is shared between calls.
 */
package com.ixmero.android.application.database.realm.entity.logic

import com.ixnovik.framework.util.DateCounter
import com.ixmero.android.application.entity.interfaces.TaskState
import com.ixmero.android.application.entity.realm.model.Category
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.DayState
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.entity.realm.model.User

class StatisticsLogic {
    /**
     * Each date reported to dateAt becomes a key holding that date's filtered days; which dates
     * are reported is decided by DateCounter.iterate.
     */
    fun loadDayList(user: User, startDate: Int, endDate: Int): Map<Int, List<Day>> {
        val result = HashMap<Int, List<Day>>()

        DateCounter.iterate(startDate, endDate, object : DateCounter.Iterator{
            override fun dateAt(index: Int, date: Int) {
                result.put(date, loadDayList(user, date))
            }
        })

        return result
    }

    fun loadDayList(user: User, date: Int): List<Day> {
        // Expired tasks are skipped, tasks with no Day for the date drop out through mapNotNull,
        // and OffDay days with no recorded progress are discarded. Every remaining task needs at
        // least one taskDate, or first() throws.
        return user.noArchivedTasks
                .asSequence()
                .filter { it.state != TaskState.Expired }
                .filter { task ->
                    val taskDate = task.taskDates.first()!!
                    !(date < taskDate.startDate && date > (taskDate.endDate ?: -1))
                }
                .mapNotNull { it.getDay(date) }
                .filterNot {
                    (it.state == DayState.OffDay && it.doneSecond == 0 && it.doneAmount == 0 && it.done == false)
                }
                .filter { it.serverId != -1L }    // serverId 가 -1 인 Day 는 제외한다.
                .toList()
    }

    /**
     * An empty map, or one whose lists are all empty, leaves nothing to average, so the result is
     * NaN; minOf keeps NaN.
     */
    fun calculateAchievement(days: Map<Int, List<Day>>): Double {
        val achievementByDate = LinkedHashMap<Int, Double>()
        days.forEach { date, dayList ->
            if (dayList.isEmpty()) return@forEach
            // Each rate is capped at 1.0 so over-achievement cannot lift the mean; rates 1.5 and
            // 0.5 give 0.75, not 1.0.
            val achievementAtDate = dayList.toList().map { minOf(it.achievementRate, 1.0f) }.average()
            achievementByDate[date] = achievementAtDate
        }

        // This averages the per-date means, so every date with days counts equally however many
        // days it holds. For example, dates with [1.0] and [0.0, 0.0] give 0.5, not 0.33.
        val achievement = minOf(achievementByDate.values.average(), 1.0)
        return achievement
    }

    fun calculateAchievement(dayList: List<Day>): Double {
        // Key 0 puts the whole list into one bucket, so the result is the plain mean of the capped
        // rates.
        return calculateAchievement(hashMapOf(0 to dayList))
    }

    /**
     * Days from all dates are merged, so each day counts equally here, unlike the per-date
     * weighting in calculateAchievement. Days whose taskDate, task or category is null are counted
     * under defalut.
     */
    fun calculateAchievementForCategory(dayList: Map<Int, List<Day>>, defalut: Category): List<Pair<Category, Double>> {
        val days = ArrayList<Day>()
        dayList.forEach {
            days.addAll(it.value)
        }
        val dayListByCategory = LinkedHashMap<Category, MutableList<Day>>()
        days.forEach { day ->
            val category = day.taskDate?.task?.category ?: defalut
            // Appends to the category's list if it exists, otherwise starts one; first appearance
            // fixes the map order, which decides ties because the later sort is stable.
            dayListByCategory[category]?.add(day) ?: run { dayListByCategory[category] = mutableListOf(day) }
        }

        val achievementByCategory = LinkedHashMap<Category, Double>()
        dayListByCategory.forEach { category, dayList ->
            val achievement = dayList.map { minOf(it.achievementRate, 1.0f) }.average()
            achievementByCategory[category] = achievement
        }

        // Only the five highest means are kept, highest first.
        return achievementByCategory.toList().sortedByDescending { it.second }.take(5)
    }

    /**
     * A null task is a key of its own, so all days lacking a taskDate or task are pooled together.
     */
    fun calculateAchievementForTask(dayList: Map<Int, List<Day>>): List<Pair<Task?, Double>> {
        val days = ArrayList<Day>()
        dayList.forEach {
            days.addAll(it.value)
        }
        val dayListByTask = LinkedHashMap<Task?, MutableList<Day>>()
        days.forEach { day ->
            val task = day.taskDate?.task
            dayListByTask[task]?.add(day) ?: run { dayListByTask[task] = mutableListOf(day) }
        }

        val achievementByTask = LinkedHashMap<Task?, Double>()
        dayListByTask.forEach { task, dayList ->
            val achievement = dayList.map { minOf(it.achievementRate, 1.0f) }.average()
            achievementByTask[task] = achievement
        }

        return achievementByTask.toList().sortedByDescending { it.second }.take(5)
    }

    /**
     * Totals doneSecond across every day of every date; an empty map gives 0.
     */
    fun calculateDoneSecond(days: Map<Int, List<Day>>): Int {
        return days.values.sumBy { it.sumBy { it.doneSecond } }
    }

    fun calculateDoneSecond(dayList: List<Day>): Int {
        // Wraps the list under key 0 so the map form does the summing.
        return calculateDoneSecond(hashMapOf(0 to dayList))
    }

    /**
     * Same grouping as calculateAchievementForCategory, but each category gets its summed seconds
     * instead of a mean.
     */
    fun calculateDoneSecondForCategory(dayList: Map<Int, List<Day>>, defalut: Category): List<Pair<Category, Int>> {
        val days = ArrayList<Day>()
        dayList.forEach {
            days.addAll(it.value)
        }
        val dayListByCategory = LinkedHashMap<Category, MutableList<Day>>()
        days.forEach { day ->
            val category = day.taskDate?.task?.category ?: defalut
            dayListByCategory[category]?.add(day) ?: run { dayListByCategory[category] = mutableListOf(day) }
        }

        val secondByCategory = LinkedHashMap<Category, Int>()
        dayListByCategory.forEach { category, dayList ->
            val second = dayList.map { it.doneSecond }.sum()
            secondByCategory[category] = second
        }

        return secondByCategory.toList().sortedByDescending { it.second }.take(5)
    }

    /**
     * Same grouping as calculateAchievementForTask, with null tasks pooled, ranked by summed
     * seconds.
     */
    fun calculateDoneSecondForTask(dayList: Map<Int, List<Day>>): List<Pair<Task?, Int>> {
        val days = ArrayList<Day>()
        dayList.forEach {
            days.addAll(it.value)
        }
        val dayListByTask = LinkedHashMap<Task?, MutableList<Day>>()
        days.forEach { day ->
            val task = day.taskDate?.task
            dayListByTask[task]?.add(day) ?: run { dayListByTask[task] = mutableListOf(day) }
        }

        val secondByTask = LinkedHashMap<Task?, Int>()
        dayListByTask.forEach { task, dayList ->
            val second = dayList.map { it.doneSecond }.sum()
            secondByTask[task] = second
        }

        return secondByTask.toList().sortedByDescending { it.second }.take(5)
    }

    /**
     * Inside the loop, dayList is the per-date list shadowing the parameter; an empty result map
     * yields NaN.
     */
    fun calculateScore(dayList: Map<Int, List<Day>>): Double {
        val scoreMap = LinkedHashMap<Int, Double>()
        dayList.forEach { date, dayList ->
            if (dayList.isEmpty()) return@forEach
            val score = dayList.map { it.score }.average()
            scoreMap[date] = score
        }

        // As with achievement, each date weighs equally, and an empty date is skipped.
        return scoreMap.values.average()
    }
}
