/*
 * Answers the brief presenter from the local Realm and the server. loadData collects yesterday's
 * and today's Day of each unarchived task, by day id and in list order. It then adds yesterday's
 * daily report from the server, or a caption telling why none is shown, and postDailyReport asks
 * the server to publish that report. Every per-day, end-date and archive change goes through the
 * auto-scheduling service and returns the refreshed task and Day through a callback.
 */
package com.ixmero.android.application.mvp.brief.view

import android.content.Context
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.dataservice.IAutoSchedulingService
import com.ixmero.android.application.dataservice.OffDayService
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService
import com.ixmero.android.application.entity.interfaces.TaskRepeatType
import com.ixmero.android.application.entity.interfaces.TaskState
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.entity.realm.model.CustomDay
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.entity.realm.model.TaskDate
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.brief.helper.BriefViewHolderItem
import com.ixmero.android.application.mvp.brief.interfaces.BriefActivityPresenter
import com.ixmero.android.application.mvp.brief.interfaces.DailyReportViewData
import com.ixmero.android.application.mvp.report.detail.view.CaptionType
import com.ixmero.android.application.mvp.report.detail.view.TimeTableItemData
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.json.report.DailyReportDetailJson
import com.ixmero.application.util.DateUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

/**
 * Today's brief: reads yesterday's and today's days of the signed user's tasks from Realm and
 * changes them through the auto-scheduling service. The items handed out hold live Realm objects,
 * so the interactor keeps its Realm open.
 */
class BriefActivityInteractorImpl(override var context: Context?) : BriefActivityPresenter.Interactor {
    /**
     * Opened on first use by whichever thread calls first; the Realm objects it hands out may only
     * be used on that thread.
     */
    private val realm: Realm by lazy { IxmeroRealm.get().ixmero() }
    /**
     * context!! throws if context is null when the service is first needed; the service is built
     * with the context of that moment.
     */
    private val autoSchedulingService: IAutoSchedulingService by lazy { AutoSchedulingService(context!!) }
    private val offDayService: OffDayService by lazy { OffDayService(context!!) }

    /**
     * Looked up again on every access, so it follows a change of signed user.
     */
    private val user: User get() = AccountHelper.from(context).getSignedUser(realm)

    /**
     * !! makes an unknown id throw instead of returning null.
     */
    private fun findTask(taskId: Long): Task = Task.findById(taskId, realm)!!

    override fun createTodoTask(content: String, callback: (BriefViewHolderItem) -> Any) {
        val today = DateUtil.getIntTodayDate()
        // A check task that does not repeat, with a date range that starts and ends today.
        val task = Task(name = content, taskType = TaskType.check.type, repeatType = TaskRepeatType.none.type)
        val taskDate = TaskDate().apply { startDate = today; endDate = today }
        // The service stores the task for the user and returns the stored task, whose Day for
        // today becomes the new brief item.
        val created = autoSchedulingService.create(Triple(task, taskDate, null), user, realm)
        callback(BriefViewHolderItem(created.getDay(today), created))
    }

    override fun updateTodoTask(taskId: Long, content: String, callback: (Task, Day) -> Any) {
        val task = findTask(taskId)
        realm.executeTransaction {
            task.name = content
            task.dirty = true
        }
        // !! makes a task without a Day for today throw.
        callback(task, task.getDay(DateUtil.getIntTodayDate())!!)
    }

    override fun loadData(onSuccess: (dataHashMap: Pair<HashMap<Long, BriefViewHolderItem>, MutableList<BriefViewHolderItem>>, isAddYesterDayResultView: Boolean,
                                     dailyReportViewData: DailyReportViewData?, captionType: CaptionType?, isNeedToGoPlanStartAcivity: Boolean) -> Unit,
                          onError: (Throwable) -> Unit) {
        try {
            val signedUser = user
            val today = DateUtil.getIntTodayDate()
            val yesterday = DateUtil.getIntDiffDateFromToday(-1)
            val dataHashMap = HashMap<Long, BriefViewHolderItem>()
            val dataList = arrayListOf<BriefViewHolderItem>()
            // Each task gives up to two items, yesterday's before today's; a task with both days
            // adds two items and two map entries keyed by their day ids.
            signedUser.noArchivedTasks.forEach { task ->
                val days = listOf(yesterday, today).mapNotNull { task.getDay(it) }
                days.forEach { day ->
                    val item = BriefViewHolderItem(day, task)
                    dataHashMap[day.id] = item
                    dataList.add(item)
                }
                // An expired task has no day left to show, but the brief still offers to extend it.
                if (days.isEmpty() && task.state == TaskState.Expired) {
                    dataList.add(BriefViewHolderItem(null, task))
                }
            }
            val data = Pair(dataHashMap, dataList)
            // The second value tells whether the "rest today" banner is offered, the last one
            // whether yesterday's result page is added.
            val showTodayIsOffDay = offDayService.isShowTodayIsOffDay()
            val addYesterDayResultView = dataList.any { it.day?.date == yesterday }
            // Without yesterday's plan finish there is no report to fetch, so the caption goes out
            // at once and no request is made.
            if (signedUser.getPlanFinishStamp(yesterday) == null) {
                onSuccess(data, showTodayIsOffDay, null, CaptionType.TODAY_NOT_PLAN_FINISH, addYesterDayResultView)
                return
            }
            // Yesterday's report is published today, under today's date.
            APIManager.v2Client.getDailyReport(today.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        onSuccess(data, showTodayIsOffDay, buildDailyReportViewData(it, yesterday), null, addYesterDayResultView)
                    }, {
                        // A report that is not published yet is asked for again through postDailyReport.
                        it.printStackTrace()
                        onSuccess(data, showTodayIsOffDay, null, CaptionType.DAILY_REPORT_NOT_PUBLISH, addYesterDayResultView)
                    })
        } catch (e: Exception) {
            // Only failures before the request is sent end up here, such as reading the user or
            // tasks; request errors take the caption branch instead.
            e.printStackTrace()
            onError(e)
        }
    }

    override fun postDailyReport(onSuccess: (dailyReportViewData: DailyReportViewData) -> Unit, onError: (Throwable) -> Unit) {
        val yesterday = DateUtil.getIntDiffDateFromToday(-1)
        // Publishes under today's date and builds the view data for yesterday, as loadData does;
        // any failure goes straight to onError.
        APIManager.v2Client.postDailyReport(DateUtil.getIntTodayDate().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSuccess(buildDailyReportViewData(it, yesterday)) }, { onError(it) })
    }

    /**
     * Same bounds as the report detail screen: from yesterday's wake-up (or 4 a.m.) to the plan
     * finish, with only the stopwatch runs that lasted long enough.
     */
    private fun buildDailyReportViewData(json: DailyReportDetailJson, yesterday: Int): DailyReportViewData {
        val signedUser = user
        // Without a plan finish stamp the end bound is 0, so every log fails the end check and the
        // list comes out empty.
        val planFinishTimestamp = signedUser.getPlanFinishStamp(yesterday)?.timestamp ?: 0L
        // Otherwise the parsed date's time plus 14,400,000 ms, which is four hours, divided to
        // seconds. Timestamps here are in seconds, hence the * 1000 when the logs' date is looked
        // up.
        val wakeUpTimestamp = signedUser.getWakeUpStamp(yesterday)?.timestamp
                ?: (DateUtil.parseDate(yesterday.toString()).time + 14400000) / 1000
        // A log is kept when it lies between wake-up and plan finish, both inclusive, and ran at
        // least MIN_EXCUTE_SECOND. For example, beforeSecond 100 and afterSecond 160 count as 60
        // seconds run.
        val stopwatchLogs = signedUser.getStopwatchLogs(DateUtil.formatTimestampToIntDate(wakeUpTimestamp * 1000)).filter {
            !(wakeUpTimestamp > it.timestamp || planFinishTimestamp < it.timestamp ||
                    it.afterSecond - it.beforeSecond < TimeTableItemData.MIN_EXCUTE_SECOND)
        }.sortedBy { it.timestamp }
        return DailyReportViewData(json, stopwatchLogs, wakeUpTimestamp, planFinishTimestamp)
    }

    /**
     * The service applies the CustomDay, then the task is read again so the callback gets its Day
     * for that date; !! throws if the task has none then.
     */
    private fun updateCustomDay(itemId: Long, customDay: CustomDay, isRevert: Boolean, callback: (newTask: Task, newDay: Day) -> Any) {
        autoSchedulingService.updateByCustomDay(itemId, customDay, isRevert, realm)
        val task = findTask(itemId)
        callback(task, task.getDay(customDay.date)!!)
    }

    /**
     * Reuses the task's CustomDay for that date, or a new one holding only the date, and passes
     * isRevert true; the other edits build a fresh CustomDay with isRevert false.
     */
    override fun onOffDay(itemId: Long, offsetDate: Int, callback: (newTask: Task, newDay: Day) -> Any) =
            updateCustomDay(itemId, findTask(itemId).getCustomDay(offsetDate) ?: CustomDay(date = offsetDate), true, callback)

    /**
     * A fresh CustomDay with expectCheck set for that date.
     */
    override fun onOffDayForCheck(itemId: Long, offsetDate: Int, callback: (newTask: Task, newDay: Day) -> Any) =
            updateCustomDay(itemId, CustomDay(date = offsetDate, expectCheck = true), false, callback)

    /**
     * isArchive is the dialog's auto-distribution choice: the day then follows the scheduler again.
     */
    override fun onChangeAmount(afterAmount: Int, isArchive: Boolean, itemId: Long, offsetDate: Int, callback: (newTask: Task, newDay: Day) -> Any) =
            updateCustomDay(itemId, CustomDay(date = offsetDate, expectAmount = afterAmount, isActivated = !isArchive), false, callback)

    /**
     * As in onChangeAmount, isActivated is the opposite of isArchive; afterTime is stored as
     * expectSecond.
     */
    override fun onChangeTime(afterTime: Int, isArchive: Boolean, itemId: Long, offsetDate: Int, callback: (newTask: Task, newDay: Day) -> Any) =
            updateCustomDay(itemId, CustomDay(date = offsetDate, expectSecond = afterTime, isActivated = !isArchive), false, callback)

    override fun onChangeEndDate(itemId: Long, offsetDate: Int, callback: (newTask: Task, newDay: Day) -> Any) {
        val task = findTask(itemId)
        realm.executeTransaction {
            // Only the first date range gets the new end date, in the same transaction that marks
            // the task dirty.
            task.taskDates.first()?.let { it.endDate = offsetDate; it.dirty = true }
            task.dirty = true
        }
        // The user's days are reallocated after the transaction commits, so the Day read below
        // reflects the new end.
        autoSchedulingService.reallocateDays(user, realm, false)
        // Today's Day if the task still has one, else the Day at the new end date; !! throws when
        // neither exists.
        callback(task, task.getDay(DateUtil.getIntTodayDate()) ?: task.getDay(offsetDate)!!)
    }

    override fun onArchive(isArchive: Boolean, itemId: Long, callback: (newTask: Task) -> Any) {
        val task = findTask(itemId)
        // The callback gets the same task object after the service archives or restores it.
        if (isArchive) autoSchedulingService.archive(task, realm) else autoSchedulingService.unArchive(task, realm)
        callback(task)
    }

    override fun onTodayOffDay(onSuccesss: () -> Unit, onError: (Throwable) -> Unit) {
        try {
            // An exception from the service reaches onError instead of propagating to the caller.
            offDayService.changeTodayAllPlanToOffDay(realm)
            onSuccesss()
        } catch (e: Exception) {
            onError(e)
        }
    }

    /**
     * The plan start is asked for when a study mate in a study-mate group has not started today's plan.
     */
    override fun isNeedToGoPlanStartAcitivity(callback: (Boolean) -> Any) {
        val signedUser = user
        // The stamp check comes first, so the study-mate checks are skipped once today's plan has
        // started.
        callback(signedUser.getPlanStartStamp(DateUtil.getIntTodayDate()) == null &&
                signedUser.isStudyMate && signedUser.isOnStudyMateGroup())
    }
}
