/*
 * Updates task, schedule and progress records in Realm, then recomputes the DailyTotalResult rows
 * for every date those changes touched. Each mutator opens a write transaction and edits Task,
 * TaskDate, Week, CustomDay or Day objects. It then asks the task to build or reallocate its Day
 * rows, collects the affected int dates into a set, and hands that set to
 * updateDailyTotalResultsInternal before committing. After the commit, most mutators call
 * updateDailyStatus to send today's status for the signed-in account. The progress updaters take a
 * doTransaction flag: when it is false they run inside the caller's transaction and neither commit
 * nor send status.
 */
package com.ixmero.android.application.dataservice.autoscheduling

import android.content.Context

import com.ixmero.android.application.dataservice.IAutoSchedulingService
import com.ixmero.android.application.entity.interfaces.common.addTo
import com.ixmero.android.application.entity.realm.model.AmountLog
import com.ixmero.android.application.entity.realm.model.Category
import com.ixmero.android.application.entity.realm.model.CheckLog
import com.ixmero.android.application.entity.realm.model.CustomDay
import com.ixmero.android.application.entity.realm.model.DailyTotalResult
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.Preference
import com.ixmero.android.application.entity.realm.model.StopwatchLog
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.entity.realm.model.TaskDate
import com.ixmero.android.application.entity.realm.model.TimeHistory
import com.ixmero.android.application.entity.realm.model.TimeLog
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.entity.realm.model.Week
import com.ixmero.android.application.mvc.dataservice.group.DailyStatusDataService
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.server.json.group.DailyStatusDTO
import com.ixmero.android.application.util.ASError
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_
import com.ixmero.application.util.DateUtil

import io.realm.Realm

import java.util.Date

/**
 * Applies changes to task data inside a transaction and adjusts the related Day data
 * and daily total results accordingly.
 */
class AutoSchedulingService(var context: Context) : IAutoSchedulingService{

    /**
     * Built once per service from the context; it is used only to log exceptions just before they
     * are rethrown.
     */
    val fabric: Fabric = Fabric_.getInstance_(context)

    /**
     * Not stored: every read calls AccountHelper.from(context) again.
     */
    override val accountHelper: AccountHelper
        get() = AccountHelper.from(context)

    /**
     * Like accountHelper, this is looked up from the context on every read instead of being kept
     * in a field.
     */
    val dailyStatusDataService: DailyStatusDataService
        get() = DailyStatusDataService.getInstance(context)

    /**
     * Recomputes one DailyTotalResult per date; an empty set changes nothing. The status flag
     * defaults to false because the transactional callers send status themselves after commit.
     * Only the public updateDailyTotalResults passes true, so there the status goes out right
     * after the totals.
     */
    private fun updateDailyTotalResultsInternal(dates: Set<Int>, user: User, realm: Realm, needDailyStatus: Boolean = false) {
        dates.forEach { date ->
            updateDailyTotalResult(date, user, realm)
        }

        if (needDailyStatus) updateDailyStatus(realm)
    }

    /**
     * Must run inside a write transaction, because it either edits the user's existing row for
     * this date or adds a new one. Example: if user.doneSecond(date) returns 90000, the stored
     * doneSecond is min(90000, 86400) = 86400.
     */
    private fun updateDailyTotalResult(date: Int, user: User, realm: Realm) {
        // Computed before the lookup, so the update branch and the create branch store the same
        // value.
        val achievementRate = user.intAchievementRate(date)

        /**
         * not exceed 24 hours when setting doneSecond in dailyTotalResult.
         * ( 24hours : 86400 seconds )
         */
        val doneSecond = Math.min(user.doneSecond(date), 24 * 60 * 60L)

        // An existing row for the date is updated in place and marked dirty. A missing row is
        // added to the realm and linked in both directions. Adding it to user.dailyTotalResults
        // means the next lookup for the same date finds it instead of creating a second row.
        val dailyTotalResult: DailyTotalResult = user.dailyTotalResults
                .where().equalTo(DailyTotalResult._date, date).findFirst()?.apply {
                    this.achievementRate = achievementRate
                    this.doneSecond = doneSecond
                    dirty = true
                } ?:
                (DailyTotalResult().apply {
                    this.date = date
                    this.achievementRate = achievementRate
                    this.doneSecond = doneSecond
                }.add(realm)).apply {
                    this.user = user
                    user.dailyTotalResults.add(this)
                }

        // Applied to whichever row was chosen above. user.isOffDay() takes no date, so every row
        // updated in one pass gets the same value.
        with(dailyTotalResult) {
            isAutoOffDay = user.isOffDay()
        }
    }

    /**
     * Sends nothing unless an account is signed in and a signed user can be read from this realm.
     * The DTO is stamped with today's int date, whatever dates were recomputed.
     */
    private fun updateDailyStatus(realm: Realm) {
        accountHelper?.let {
            if (it.isSignedIn) {
                it.getSignedUser(realm)?.let { signedUser ->
                    val dailyStatusDTO = DailyStatusDTO(DateUtil.getIntTodayDate(), signedUser, null)
                    dailyStatusDataService.updateDailyStatus(dailyStatusDTO, false, signedUser.email, signedUser.authToken)
                }
            }
        }
    }

    /**
     * Needs an open transaction. It stores each Day that task.initializeDays(todayDate) returns as
     * a new Realm object and links it both ways to the TaskDate. It returns the dates of those
     * days.
     */
    fun initializeDays(taskData: Pair<Task, TaskDate>, todayDate: Date, realm: Realm): Set<Int> {
        val modifiedDates = mutableSetOf<Int>()
        taskData.first.initializeDays(todayDate).forEach {
            modifiedDates.add(it.date)
            // The inner `it` is the managed Day returned by add; its date was already recorded
            // from the template on the line above.
            it.getDay().add(realm).also {
                taskData.second.days.add(it)
                it.taskDate = taskData.second
            }
        }
        return modifiedDates
    }

    /**
     * Works on the task's first TaskDate only. For each date the task reports, an existing Day
     * gets its three expectation fields overwritten and is marked dirty. A missing Day is created
     * from the template and linked. The returned set holds every reported date, whether or not the
     * values changed.
     */
    fun reallocateDays(task: Task, todayDate: Date, realm: Realm): Set<Int> {
        val taskDate = task.taskDates.first() ?: throw ASError.NoDataForUpdating()

        val modifiedDates = mutableSetOf<Int>()
        task.reallocateDays(todayDate).forEach { dayData ->
            modifiedDates.add(dayData.date)

            // The elvis branch runs only when getDay finds no Day for this date, because `also`
            // returns the non-null day.
            taskDate.getDay(dayData.date)?.also { day ->
                day.expectAmount = dayData.expectAmount
                day.expectSecond = dayData.expectSecond
                day.expectCheck = dayData.expectCheck
                day.dirty = true
            } ?: taskDate.days.also {
                dayData.getDay().add(realm).apply {
                    it.add(this)
                    this.taskDate = taskDate
                }
            }
        }

        return modifiedDates
    }

    /**
     * Stores a detached task graph in the order task, category link, user link, TaskDate, optional
     * Week, then Days and totals, all in one transaction. It returns the managed task. The
     * priority is one above the current maximum: with stored priorities 3 and 7 the new task gets
     * 8, and with no tasks at all it gets 0 + 1 = 1.
     */
    override fun create(taskData: Triple<Task, TaskDate, Week?>, user: User, realm: Realm): Task {
        val (task, taskDate, week) = taskData
        try {
            realm.beginTransaction()
            task.priority = (realm.where(Task::class.java).max("priority")?.toInt() ?: 0) + 1

            // From here on all links are set on the managed result, not on the detached task
            // passed in.
            val result = task.add(realm)
            //Category Setting
            result.category?.let { category ->
                val resultCategory = realm.where(Category::class.java).equalTo("id", category.id).findFirst()!!
                // The category is looked up again by id so the task is added to the managed
                // Category's list. The !! throws if the id is not stored, and the catch then
                // cancels the whole creation.
                resultCategory.tasks.add(result)
            }

            // The task–user link is set on both sides.
            user.tasks.add(result)
            result.user = user

            //TaskDate Setting
            val resultTaskDate = taskDate.add(realm)
            // The task–TaskDate link is set on both sides.
            result.taskDates.add(resultTaskDate)
            resultTaskDate.task = result

            //Week Setting
            week?.run {
                // The result of add is cast to Week?, and the !! below throws if it is null.
                val resultWeek = add(realm) as Week?
                resultTaskDate.week = resultWeek
                resultWeek!!.taskDate = resultTaskDate
            }

            // Days are built starting from today. The totals are then recomputed without sending
            // status, which is sent only after the commit.
            val modifiedDates = initializeDays(Pair(result, resultTaskDate), DateUtil.getTodayDate(), realm)
            updateDailyTotalResultsInternal(modifiedDates, user, realm)

            realm.commitTransaction()
            // Runs after the commit. If it throws, the task stays saved, the catch finds no open
            // transaction, and the exception is still logged and rethrown.
            updateDailyStatus(realm)
            return result

        } catch (exception: Exception) {
            // The guard is needed because the exception may come from updateDailyStatus after the
            // commit, when no transaction is open.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            fabric.logException(exception)
            throw exception
        }
    }

    /**
     * Stopwatch overload that opens and commits its own transaction.
     */
    override fun updateBySecond(second: Int, day: Day, timeHistories: List<TimeHistory>, realm: Realm): Long {
        return updateBySecond(second, day, timeHistories, realm, true)
    }

    override fun updateByAmount(amount: Int, day: Day, realm: Realm) {
        updateByAmount(amount, day, realm, true)
    }

    /**
     * Sets the archived flag and today's date, then recomputes totals for every date the task has
     * Days on. A task with no user still gets its flag saved, but no totals are touched. Days
     * being null gives an empty set.
     */
    final override fun archive(task: Task, realm: Realm) {
        try {
            realm.beginTransaction()
            task.archived = true
            task.archivedDate = DateUtil.getIntTodayDate()
            task.dirty = true

            task.user?.let { user ->
                val modifiedDates = task.days?.map { it.date }?.toSet() ?: setOf()
                updateDailyTotalResultsInternal(modifiedDates, user, realm)
            }

            realm.commitTransaction()
            updateDailyStatus(realm)
        } catch (exception: Exception) {
            // Besides logging through fabric, archive, unArchive and updateByCustomDay also print
            // the stack trace.
            exception.printStackTrace()
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            fabric.logException(exception)
            throw exception
        }
    }

    /**
     * Mirrors archive. archivedDate is set to today here too rather than cleared.
     */
    final override fun unArchive(task: Task, realm: Realm) {
        try {
            realm.beginTransaction()
            task.archived = false
            task.archivedDate = DateUtil.getIntTodayDate()
            task.dirty = true

            task.user?.let { user ->
                val modifiedDates = task.days?.map{ it.date }?.toSet() ?: setOf()
                updateDailyTotalResultsInternal(modifiedDates, user, realm)
            }

            realm.commitTransaction()
            updateDailyStatus(realm)
        } catch (exception: Exception) {
            exception.printStackTrace()
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            fabric.logException(exception)
            throw exception
        }
    }

    /**
     * Overload that opens and commits its own transaction.
     */
    override fun updateByAmount(amount: Int, day: Day, timestampSecond: Long?, realm: Realm) {
        updateByAmount(amount, day, timestampSecond, realm, true)
    }

    /**
     * Overload that opens and commits its own transaction.
     */
    override fun updateByCheck(isChecked: Boolean, day: Day, realm: Realm) {
        updateByCheck(isChecked, day, realm, true)
    }

    /**
     * Opens no transaction, so the caller must hold one, since the totals are written. The status
     * is sent immediately, before the caller commits.
     */
    override fun updateDailyTotalResults(dates: Set<Int>, user: User, realm: Realm) {
        updateDailyTotalResultsInternal(dates, user, realm, true)
    }

    /**
     * Copies edited values from detached objects onto the stored Task, TaskDate and Week found by
     * the given ids. It then fixes the category link, reallocates Days and recomputes totals in
     * one transaction. It returns the managed task.
     */
    @Suppress("LiftReturnOrAssignment")
    override fun update(taskData: Triple<Task, TaskDate, Week?>, ids: Triple<Long, Long, Long?>, realm: Realm): Task {
        val (task, taskDate, week) = taskData
        val (taskId, taskDateId, weekId) = ids
        try {
            realm.beginTransaction()
            // A missing task or TaskDate throws NoDataForUpdating inside the try, so the open
            // transaction is cancelled.
            val queryTask = realm.where(Task::class.java).equalTo("id", taskId).findFirst() ?: throw ASError.NoDataForUpdating()
            val queryTaskDate = realm.where(TaskDate::class.java).equalTo(TaskDate._id, taskDateId).findFirst() ?: throw ASError.NoDataForUpdating()
            //Task Setting
            with(queryTask) {
                // Only the fields listed here are copied; every other stored field keeps its
                // value.
                name = task.name
                unit = task.unit
                isbn = task.isbn
                bookName = task.bookName
                isStudy = task.isStudy
                amount = task.amount
                startPoint = task.startPoint
                timeSecond = task.timeSecond
                supplementDayOfWeek = task.supplementDayOfWeek
                repeatType = task.repeatType
                repeatDay = task.repeatDay
                repeatCount = task.repeatCount
                notificationMode = task.notificationMode
                notificationTime = task.notificationTime
                dirty = true
            }

            //Category Setting
            queryTask.category?.tasks?.remove(queryTask)
            // The task is first removed from its old category's list. For example, moving it from
            // A to B drops it from A.tasks and adds it to B.tasks once. The !! throws if the new
            // category id is not stored.
            task.category?.let {
                val realCategory = realm.where(Category::class.java).equalTo("id", task.category?.id).findFirst()
                queryTask.category = realCategory
                // This check stops the same task from being listed twice in a category.
                if (realCategory!!.tasks.find { it.id == queryTask.id } == null) {
                    realCategory.tasks.add(queryTask)
                }
            } ?:
            run {
                //if takes in with null category instance
                queryTask.category = null
            }

            //TaskDate Setting
            with(queryTaskDate) {
                // Only the date range is copied here. The Days that depend on it are rebuilt by
                // reallocateDays further down.
                startDate = taskDate.startDate
                endDate = taskDate.endDate
                dirty = true
            }

            // A null week leaves the stored Week alone. A weekId that is found gets its seven day
            // flags copied. A weekId that is not found, or a null weekId, leads to a new Week
            // being added and linked to the TaskDate.
            week?.let {
                if (weekId != null) {
                    val queryWeek = realm.where(Week::class.java).equalTo(Week._id, weekId).findFirst()
                    queryWeek?.let {
                        with(queryWeek) {
                            sun = week.sun
                            mon = week.mon
                            tue = week.tue
                            wed = week.wed
                            thu = week.thu
                            fri = week.fri
                            sat = week.sat
                            dirty = true
                        }
                    } ?: run {
                        // The weekId was given but no Week with it is stored, so a new one is
                        // added and linked to the TaskDate.
                        week.add(realm).also {
                            queryTaskDate.week = it
                            it.taskDate = queryTaskDate
                        }
                    }
                } else {
                    // There is no weekId, so the detached week is stored as new and linked to the
                    // TaskDate.
                    week.add(realm).also {
                        queryTaskDate.week = it
                        it.taskDate = queryTaskDate
                    }
                }
            }

            // Runs after every field, date and week change, so the Day expectations are derived
            // from the new settings.
            val modifiedDates = reallocateDays(queryTask, DateUtil.getTodayDate(), realm)
            queryTask.user?.let { user ->
                updateDailyTotalResultsInternal(modifiedDates, user, realm)
            }

            realm.commitTransaction()
            updateDailyStatus(realm)
            return queryTask
        } catch (exception: Exception) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            fabric.logException(exception)
            throw exception
        }
    }

    /**
     * Saves the finish time, stamps today's date, and reallocates every task in
     * user.tasksForReallocation. A missing user throws before any transaction starts. It begins a
     * transaction only if none is open, but it always commits, so a transaction the caller opened
     * is committed here.
     */
    override fun update(finishTime: String, preference: Preference, realm: Realm, needReallocating: Boolean): String {
        val user = preference.user ?: throw ASError.NoDataForUpdating()

        val today = DateUtil.getIntTodayDate()
        val todayDate = DateUtil.getTodayDate()
        try {
            if (!realm.isInTransaction) {
                realm.beginTransaction()
            }
            preference.finishTime = finishTime
            preference.todayDate = today
            preference.dirty = true

            val modifiedDates = mutableSetOf<Int>()
            // The dates are merged across tasks. If task A reports {10, 11} and task B reports
            // {11, 12}, the set is {10, 11, 12}, and date 11 is recomputed once.
            user.tasksForReallocation.forEach { task ->
                modifiedDates.addAll(reallocateDays(task, todayDate, realm))
            }
            updateDailyTotalResultsInternal(modifiedDates, user, realm)

            realm.commitTransaction()
            updateDailyStatus(realm)
            // Returns the stored value, read after the commit.
            return preference.finishTime
        } catch (exception: Exception) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            fabric.logException(exception)
            throw exception
        }
    }

    /**
     * With doExamination set, a preference already stamped with today throws NoNeedReallocating
     * before any transaction. That throw sits outside the try, so it is not logged. With
     * doExamination false, reallocation always runs.
     */
    @Suppress("LiftReturnOrAssignment")
    override fun reallocateDays(user: User, realm: Realm, doExamination: Boolean) {
        val preference = user.preference ?: throw ASError.NoDataForUpdating()

        val today = DateUtil.getIntTodayDate()
        val todayDate = DateUtil.getTodayDate()

        if (doExamination && preference.todayDate == today) {
            throw ASError.NoNeedReallocating()
        }

        try {
            realm.beginTransaction()
            val modifiedDates = mutableSetOf<Int>()
            user.tasksForReallocation.forEach { task ->
                try {
                    modifiedDates.addAll(reallocateDays(task, todayDate, realm))
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            updateDailyTotalResultsInternal(modifiedDates, user, realm)

            // Stamped only after reallocation and totals succeed. If anything later throws, the
            // cancel discards the stamp too, so the next examined call tries again.
            preference.todayDate = today
            preference.dirty = true

            realm.commitTransaction()
            updateDailyStatus(realm)
        } catch (e: Exception) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            fabric.logException(e)
            throw e
        }
    }

    /**
     * Marks a task completed or not. Only un-completing triggers reallocation and total
     * recomputation. Completing changes just the task's fields and possibly today's expectCheck.
     */
    override fun update(completed: Boolean, task: Task, realm: Realm) {
        try {
            realm.beginTransaction()
            //If adjust day to achieve by isDone in Today(Task), will expect False instead True in expectCheck
            val todayDay = task.getDay(DateUtil.getIntTodayDate())
            todayDay?.let {
                // Today's check expectation is dropped only when nothing was done: expectCheck
                // true, done false and doneSecond 0 gives false. With doneSecond 120 the day stays
                // unchanged.
                if (it.expectCheck && !it.done && it.doneSecond <= 0) {
                    it.expectCheck = false
                }
            }

            task.completed = completed
            // completedDate is cleared to null when a task is un-completed.
            task.completedDate = if (completed) DateUtil.getIntTodayDate() else null
            task.dirty = true

            if (!completed) {
                val modifiedDates = reallocateDays(task, DateUtil.getTodayDate(), realm)
                task.user?.let { user ->
                    updateDailyTotalResultsInternal(modifiedDates, user, realm)
                }
            }

            realm.commitTransaction()
            updateDailyStatus(realm)
        } catch (exception: Exception) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            fabric.logException(exception)
            throw exception
        }
    }

    /**
     * Applies or reverts a custom day on the task's first TaskDate, then reallocates and
     * recomputes totals. A missing task fails the !! with a NullPointerException. A task without a
     * TaskDate throws PropertyMissing.
     */
    override fun updateByCustomDay(taskId: Long, customDay: CustomDay, isRevert: Boolean, realm: Realm) {
        try {
            realm.beginTransaction()
            // revert -> normalExpectation reverse
            val taskInstance = realm.where(Task::class.java).equalTo("id", taskId).findFirst()!!

            val taskDateInstance = taskInstance.taskDates.firstOrNull() ?: throw ASError.PropertyMissing()

            // For a stored custom day on the same date, revert saves the current expectations into
            // the recent* fields, zeroes them and activates the day. Otherwise the values are
            // copied from the argument and the recent fields are cleared. With no stored match,
            // the argument itself is stored and isRevert plays no part.
            taskDateInstance.customDays.where().equalTo(CustomDay._date, customDay.date)?.findFirst()?.apply {
                if(isRevert) {
                    recentExpectAmount = expectAmount
                    recentExpectSecond = expectSecond
                    recentExpectCheck = expectCheck
                    expectAmount = 0
                    expectSecond = 0
                    expectCheck = false
                    isActivated = true
                }else {
                    expectAmount = customDay.expectAmount
                    expectSecond = customDay.expectSecond
                    expectCheck = customDay.expectCheck
                    isActivated = customDay.isActivated
                    clearRecentField()
                }
                dirty = true
            } ?: run {
                customDay.add(realm).also {
                    it.taskDate = taskDateInstance
                    taskDateInstance.customDays.add(it)
                }
            }

            // Runs after the custom day is saved, so the reallocated Days take it into account.
            val modifiedDates = reallocateDays(taskInstance, DateUtil.getTodayDate(), realm)
            taskInstance.user?.let { user ->
                updateDailyTotalResultsInternal(modifiedDates, user, realm)
            }

            realm.commitTransaction()
            updateDailyStatus(realm)
        } catch (exception: Exception) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            fabric.logException(exception)
            exception.printStackTrace()
            throw exception
        }
    }

    /**
     * Sets a day's done state and records a CheckLog with the before and after values. It then
     * recomputes totals for that date, and for the task's reallocated dates when the day is in the
     * past.
     */
    override fun updateByCheck(isChecked: Boolean, day: Day, realm: Realm, doTransaction : Boolean) {
        try {
            // 1. day 자체의 변경을 적용합니다.
            if(doTransaction)
                realm.beginTransaction()

            val beforeChecked = day.done
            day.apply {
                done = isChecked
                dirty = true
            }
            (CheckLog()
                    .apply {
                        this.beforeChecked = beforeChecked
                        this.afterChecked = isChecked
                        // Unix time in whole seconds; the integer division drops the milliseconds.
                        timestamp = System.currentTimeMillis() / 1000
                    }
                    .add(realm))
                    .also {
                        day.checkLogs.add(it)
                        it.day = day
                    }

            // The day's own date is always recomputed. Only a day before today also reallocates
            // the whole task from today and adds those dates to the set.
            val modifiedDates = mutableSetOf(day.date)
            if (day.date < DateUtil.getIntTodayDate() ) {
                day.taskDate?.task?.let { task ->
                    modifiedDates.addAll(reallocateDays(task, DateUtil.getTodayDate(), realm))
                }
            }

            // A day whose TaskDate, task or user link is missing still gets its log, but no totals
            // are recomputed.
            day.taskDate?.task?.user?.let { user ->
                updateDailyTotalResultsInternal(modifiedDates, user, realm)
            }

            // Commit and status happen only when this call owns the transaction.
            if (doTransaction) {
                realm.commitTransaction()
                updateDailyStatus(realm)
            }
        } catch (exception: Exception) {
            // When the caller owns the transaction, it is left open for the caller to cancel.
            if (doTransaction && realm.isInTransaction) {
                realm.cancelTransaction()
            }
            fabric.logException(exception)
            throw exception
        }
    }

    /**
     * Same flow as updateByCheck, but it sets doneSecond and records a TimeLog.
     */
    override fun updateBySecond(second: Int, day: Day, realm: Realm, doTransaction: Boolean) {
        try {
            if(doTransaction)
                realm.beginTransaction()

            // track for reallocate
            val beforeSecond = day.doneSecond
            day.apply {
                doneSecond = second
                dirty = true
            }
            (TimeLog()
                    .apply {
                        // The stored Int seconds are widened to Long for the log fields.
                        this.beforeSecond = beforeSecond.toLong()
                        this.afterSecond = second.toLong()
                        timestamp = System.currentTimeMillis() / 1000
                    }
                    .add(realm))
                    .also {
                        day.timeLogs.add(it)
                        it.day = day
                    }

            // A past day also reallocates the task from today; a day dated today or later
            // recomputes only its own date.
            val modifiedDates = mutableSetOf(day.date)
            if ( day.date < DateUtil.getIntTodayDate() ) {
                day.taskDate?.task?.let { task ->
                    modifiedDates.addAll(reallocateDays(task, DateUtil.getTodayDate(), realm))
                }
            }

            day.taskDate?.task?.user?.let { user ->
                updateDailyTotalResultsInternal(modifiedDates, user, realm)
            }

            if (doTransaction) {
                realm.commitTransaction()
                updateDailyStatus(realm)
            }
        } catch (exception: Exception) {
            if (doTransaction && realm.isInTransaction) {
                realm.cancelTransaction()
            }
            fabric.logException(exception)
            throw exception
        }
    }

    /**
     * Stopwatch variant. It sets doneSecond, stores the given TimeHistory items and links them to
     * the day, then records a StopwatchLog. It returns that log's id, which updateByAmount can
     * later take as timestampSecond to attach an amount change to this same log.
     */
    override fun updateBySecond(second: Int, day: Day, timeHistories: List<TimeHistory>, realm: Realm, doTransaction: Boolean): Long {
        try {
            if(doTransaction) {
                realm.beginTransaction()
            }

            val beforeSecond = day.doneSecond
            day.apply {
                doneSecond = second
                dirty = true
            }
            // addTo returns the stored copies, and those copies are what get linked to the day.
            timeHistories.addTo(realm).forEach { timeHistory ->
                day.timeHistories.add(timeHistory)
                timeHistory.day = day
            }

            // The chain stores the log, links it to the day, then recomputes totals inside run.
            // The id that run returns becomes the method's result.
            return StopwatchLog()
                .apply {
                    this.beforeSecond = beforeSecond.toLong()
                    this.afterSecond = second.toLong()
                    this.timestamp = System.currentTimeMillis() / 1000
                }
                .add(realm)
                .let { stopwatchLog ->
                    stopwatchLog.also {
                        day.stopwatchLogs.add(it)
                        it.day = day
                    }
                }.run {

                    // Same rule as the other updaters: a past day adds the task's reallocated
                    // dates.
                    val modifiedDates = mutableSetOf(day.date)
                    if ( day.date < DateUtil.getIntTodayDate() ) {
                        day.taskDate?.task?.let { task ->
                            modifiedDates.addAll(reallocateDays(task, DateUtil.getTodayDate(), realm))
                        }
                    }

                    day.taskDate?.task?.user?.let { user ->
                        updateDailyTotalResultsInternal(modifiedDates, user, realm)
                    }

                    if (doTransaction) {
                        realm.commitTransaction()
                        updateDailyStatus(realm)
                    }

                    // When doTransaction is false, this id is returned before the caller has
                    // committed.
                    return@run id
                }
        } catch (exception: Exception) {
            if (doTransaction && realm.isInTransaction) {
                realm.cancelTransaction()
            }
            fabric.logException(exception)
            throw exception
        }
    }

    /**
     * Sets doneAmount. If timestampSecond matches a StopwatchLog on this day, the amount change is
     * written onto that log. Otherwise, or with a null id, a new AmountLog is created.
     */
    override fun updateByAmount(amount: Int, day: Day, timestampSecond: Long?, realm: Realm, doTransaction: Boolean) {
        try {
            if(doTransaction)
                realm.beginTransaction()

            val beforeAmount = day.doneAmount
            day.apply {
                doneAmount = amount
                dirty = true
            }

            timestampSecond?.let {
                // The search covers only this day's stopwatch logs, so an id from another day
                // falls through to a new AmountLog.
                day.stopwatchLogs.where().equalTo(StopwatchLog._id, timestampSecond)?.findFirst()?.also {
                    it.beforeAmount = beforeAmount
                    it.afterAmount = amount
                    it.dirty = true
                } ?: run {
                    (AmountLog().apply {
                        this.beforeAmount = beforeAmount
                        this.afterAmount = amount
                        this.timestamp = System.currentTimeMillis() / 1000
                    }.add(realm)).also {
                        day.amountLogs.add(it)
                        it.day = day
                    }
                }
            } ?: run {
                (AmountLog().apply {
                    this.beforeAmount = beforeAmount
                    this.afterAmount = amount
                    this.timestamp = System.currentTimeMillis() / 1000
                }.add(realm)).also {
                    day.amountLogs.add(it)
                    it.day = day
                }
            }

            // A past day also reallocates the task from today before totals are recomputed.
            val modifiedDates = mutableSetOf(day.date)
            if (day.date < DateUtil.getIntTodayDate()) {
                day.taskDate?.task?.let { task ->
                    modifiedDates.addAll(reallocateDays(task, DateUtil.getTodayDate(), realm))
                }
            }


            day.taskDate?.task?.user?.let { user ->
                updateDailyTotalResultsInternal(modifiedDates, user, realm)
            }

            // Commit and status happen only when this call owns the transaction.
            if (doTransaction) {
                realm.commitTransaction()
                updateDailyStatus(realm)
            }
        } catch (exception: Exception) {
            if (doTransaction && realm.isInTransaction) {
                realm.cancelTransaction()
            }
            fabric.logException(exception)
            throw exception
        }
    }

    /**
     * Passes a null timestamp, so this overload always creates a new AmountLog.
     */
    override fun updateByAmount(amount: Int, day: Day, realm: Realm, doTransaction: Boolean) {
        updateByAmount(amount, day, null, realm, doTransaction)
    }

    /**
     * Overload that opens and commits its own transaction.
     */
    override fun updateBySecond(second: Int, day: Day, realm: Realm) {
        updateBySecond(second, day, realm, true)
    }
}
