/*
 * Runs the multi-page morning brief screen. On start it asks the interactor for the day's task
 * data after a short delay, stores the result in the view model, pushes the lists into five task
 * adapters and the pager adapter, and, when the report is unpublished, posts it five seconds
 * later. Each user action on a task item shows a loading dialog, calls one interactor method,
 * writes the returned task and day back into that item, then renotifies the adapters. Every UI
 * call goes through the nullable `view` with safe calls, so it is skipped when there is no view.
 */
package com.ixmero.android.application.mvp.brief

import android.os.Handler
import androidx.viewpager.widget.PagerAdapter
import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.event.ManualOffDayChangeEvent
import com.ixmero.android.application.mvp.brief.helper.BriefAdaptersListener
import com.ixmero.android.application.mvp.brief.helper.BriefViewHolderItem
import com.ixmero.android.application.mvp.brief.helper.ExpiredTaskAdapter
import com.ixmero.android.application.mvp.brief.helper.TodayPlanAdapter
import com.ixmero.android.application.mvp.brief.helper.TodayTaskAdapter
import com.ixmero.android.application.mvp.brief.helper.TodayTodoAdapter
import com.ixmero.android.application.mvp.brief.helper.YesterDayTaskAdapter
import com.ixmero.android.application.mvp.brief.interfaces.BriefActivityPresenter
import com.ixmero.android.application.mvp.brief.view.BriefActivityInteractorImpl
import com.ixmero.android.application.mvp.report.detail.view.CaptionType
import com.ixmero.android.application.preference.PrefBuilder
import com.ixmero.android.application.toInt
import com.ixmero.android.application.util.EventTracker
import com.ixmero.android.application.util.EventTracker_
import com.ixmero.application.util.DateUtil
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Receives the view in the constructor; the other members reach it through `view`, whose getter
 * uses the interface's default.
 */
class BriefAcitivityPresenterImpl(val v: BriefActivityPresenter.View) : BriefActivityPresenter {

    override val weakView: WeakReference<out BriefActivityPresenter.View> by lazy {
        WeakReference(v)
    }

    /**
     * Built on first use with the view's context, so it is created only when the view is first
     * needed.
     */
    override val interactor: BriefActivityPresenter.Interactor by lazy {
        BriefActivityInteractorImpl(view?.contextInView)
    }

    /**
     * The shared state for every handler: lists, adapters, flags and the pager data all live here
     * and are mutated in place.
     */
    override val viewModel: BriefActivityPresenter.ViewModel by lazy {
        BriefActivityPresenter.ViewModel(view?.contextInView)
    }

    val eventTracker: EventTracker by lazy {
        EventTracker_.getInstance_(view?.contextInView)
    }

    override val view: BriefActivityPresenter.View?
        get() = super.view

    override val viewPagerAdapter: PagerAdapter?
        get() = super.viewPagerAdapter

    /**
     * Waits 200 ms on a main-thread Handler before loading, with the loading dialog already shown,
     * so the dialog stays visible until either callback hides it.
     */
    private fun loadDatas() {
        view?.showLoadingDialog(true)
        Handler().postDelayed({
            interactor.loadData({ datas, showTodayIsOffDay, data, type, addYesterDayResultView ->
                this.viewModel.let {
                    // `datas` is a pair: the first part is the keyed map and the second the
                    // ordered list, which onClickNewTodo later updates together.
                    it.dataHashMap = datas.first
                    it.dataList = datas.second
                    it.dailyReportViewData = data
                    it.isShowTodayIsOffDay = showTodayIsOffDay
                    it.captionType = type
                    it.isAddYesterDayResultView = addYesterDayResultView
                }
                // Must run after every view-model field above is set, because refreshView reads
                // the pager data and the off-day flag.
                this.refreshView()
                view?.showLoadingDialog(false)
                // Only the unpublished-report caption starts postDailyReport; other caption types
                // just show the loaded data.
                if (type == CaptionType.DAILY_REPORT_NOT_PUBLISH) {
                    this.postDailyReport()
                }
            }, { e ->
                view?.showToast(R.string.message_unexpected_error_has_occurred)
                // The error value is not used; the user sees a generic toast and the dialog is
                // closed.
                view?.showLoadingDialog(false)
            })
        }, 200)
    }

    /**
     * Casts each adapter to its concrete class to hand it the matching list, then redraws it; a
     * different adapter type in the view model would throw here. Every handler that changes an
     * item calls this afterwards.
     */
    private fun notifyAdapters() {
        (viewModel.yesterDayTaskAdapter as YesterDayTaskAdapter).refreshData(viewModel.yesterDayTaskList)
        viewModel.yesterDayTaskAdapter.notifyDataSetChanged()
        (viewModel.expiredTaskAdapter as ExpiredTaskAdapter).refreshData(viewModel.expiredTaskList)
        viewModel.expiredTaskAdapter.notifyDataSetChanged()
        (viewModel.todayPlanAdapter as TodayPlanAdapter).refreshData(viewModel.todayPlanList)
        viewModel.todayPlanAdapter.notifyDataSetChanged()
        (viewModel.todayTodoAdapter as TodayTodoAdapter).refreshData(viewModel.todayTodoList)
        viewModel.todayTodoAdapter.notifyDataSetChanged()
        (viewModel.todayTaskAdapter as TodayTaskAdapter).refreshData(viewModel.todayTaskList)
        viewModel.todayTaskAdapter.notifyDataSetChanged()
    }

    /**
     * Disables the right button for the five-second wait and the request, and re-enables it in
     * both the success and the failure callback.
     */
    private fun postDailyReport() {
        view?.setEnabledRightButton(false)
        Handler().postDelayed({
            interactor.postDailyReport({
                viewModel.dailyReportViewData = it
                // The caption is cleared before the refresh, along with storing the report data
                // returned by the post.
                viewModel.captionType = null
                this.refreshView()
                view?.setEnabledRightButton(true)
            }, {
                view?.showToast(R.string.message_unexpected_error_has_occurred)
                view?.setEnabledRightButton(true)
            })
        }, 5000)
    }

    /**
     * Renotifies the task adapters first, then swaps in the pager data and redraws the pager and
     * indicator.
     */
    private fun refreshView() {
        notifyAdapters()
        viewModel.viewPagerAdapter.datas = viewModel.briefPagerDatasList
        // The safe cast gives the pager a null listener when the view is missing or does not
        // implement BriefAdaptersListener.
        viewModel.viewPagerAdapter.listener = view as? BriefAdaptersListener? ?: null
        viewModel.viewPagerAdapter.notifyDataSetChanged()
        view?.showTodayIsOffDay(viewModel.isShowTodayIsOffDay)
        // The indicator gets one less than the page count, for example 6 pages give 5.
        view?.setCountToCircleIndicatior(viewModel.briefPagerDatasList.size-1)

        // 왼쪽 버튼을 초기화해준다.
        view?.showBttomLeftButton(false)

        // Defaults to false both when the extra is absent and when there is no view.
        val fromPlanStart = view?.getBooleanExtra("fromPlanStart",false) ?: false
        // 만약 계획 시작으로 넘어온 경우 바로 플랜 시작 보여준다.
        if(fromPlanStart) {
            // Passing count - 2 takes onClickNext's second-to-last branch, which binds the last
            // page and moves to it; with 6 pages it passes 4 and lands on page 5.
            onClickNext(viewModel.viewPagerAdapter.count - 2)
        }

    }

    override fun onAfterViews() {
        super.onAfterViews()
        this.loadDatas()
        eventTracker.event(R.string.event_brief_into_good_morning)

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Read on each off-day click; when true, onClickOffday asks for confirmation before applying
     * the off day.
     */
    fun isNeedShowCheckOffDialog(): Boolean {
        return PrefBuilder.GlobalPrefs_build(view?.contextInView).isEnableSeeOffdayDialogInBrief.get()
    }

    /**
     * Dates are compared as integers from toInt and DateUtil, so an end date equal to today passes
     * and only earlier dates are rejected.
     */
    fun onChangeEndDate(endDate: Date, item: BriefViewHolderItem) {
        if (endDate.toInt()!! < DateUtil.getIntTodayDate()) {
            view?.showToast(R.string.message_d_day_date_must_greater_than_today_date)
        } else {
            try {
                view?.showLoadingDialog(true)
                // The callback returns the task to the interactor after updating the item and
                // list.
                this.interactor.onChangeEndDate(item.task.id, endDate.toInt()!!, { task, day ->
                    item.let { it.task = task; it.day = day }
                    this.notifyAdapters()
                    view?.let { v ->
                        v.showToast(message = String.format(v.contextInView?.getString(R.string.message_exclude_plan_list)!!, if (item.task.name.length > 15) item.task.name.substring(0, 15) + "..." else item.task.name))
                    }
                    view?.showLoadingDialog(false)
                    task
                })
            } catch (e: Exception) {
                e.printStackTrace()
                view?.showLoadingDialog(false)
            }
        }
    }

    /**
     * Every caller in this class reaches this only after finding item.day non-null, which the `!!`
     * relies on.
     */
    fun onChangeOffDay(item: BriefViewHolderItem) {
        try {
            view?.showLoadingDialog(true)
            this.interactor.onOffDay(item.task.id, item.day!!.date, { task, day ->
                item.let { it.task = task; it.day = day }
                this.notifyAdapters()
                view?.showLoadingDialog(false)
                task
            })
        } catch (e: Exception) {
            e.printStackTrace()
            view?.showLoadingDialog(false)
        }
    }

    /**
     * Cancelling an off day reopens the value dialog with the task's reallocated value for that
     * date as both the current and the default value, and passes true as the flag to the dialog.
     */
    override fun onClickCancelOffDay(item: BriefViewHolderItem) {
        viewModel.tracePlanCancelRestEvent(eventTracker, item.task.type)
        val day = item.day
        if (day == null) {
            view?.showToast(R.string.message_not_modify_plan)
        } else {
            when (item.task.type) {
                TaskType.time -> {
                    // Falls back to 0 seconds when the task has no reallocated value for the day.
                    val expectSecond = item.task.getReallocatedValue(day.date)?.expectSecond ?: 0
                    view?.showChangeTimeDialog(expectSecond,
                            expectSecond, true,
                            { hour, minute, isTheDayFromNow -> this.onFickTime(hour * 60 * 60 + minute * 60, item, isTheDayFromNow) })
                }

                TaskType.range_by_time, TaskType.range_by_amount -> {
                    // Range tasks are inclusive, so the end is start + amount - 1; a start of 10
                    // with an amount of 5 gives 14.
                    val endPoint = day.startPoint + (item.task.getReallocatedValue(day.date)?.expectAmount ?: 0) - 1
                    view?.showChangeAmountRangeDialog(day.startPoint, endPoint, endPoint, item.task.endPoint, item.task.unit!!, true,
                            { amount, isTheDayFromNow -> this.onFickAmountRange(amount, item, isTheDayFromNow) })
                }

                TaskType.total_by_time, TaskType.total_by_amount, TaskType.daily -> {
                    val cancelOffDayAmount = item.task.getReallocatedValue(day.date)?.expectAmount ?: 0
                    // Total tasks cap the dialog at the task's total amount, or 0 if unset; daily
                    // tasks use 99999 as the limit.
                    view?.showChangeAmountDialog(cancelOffDayAmount, cancelOffDayAmount, if (item.task.type == TaskType.total_by_amount || item.task.type == TaskType.total_by_time) item.task.amount ?: 0 else 99999,
                            item.task.unit!!, true, { amount, isTheDayFromNow -> this.onFickAmount(amount, item, isTheDayFromNow) })
                }

                else -> {
                    // Task types without a value to edit skip the dialog and go straight to the
                    // interactor's check-type off-day call.
                    view?.showLoadingDialog(true)
                    try {
                        this.interactor.onOffDayForCheck(item.task.id, item.day!!.date, { task, day ->
                            item.let { it.task = task; it.day = day }
                            this.notifyAdapters()
                            view?.showLoadingDialog(false)
                            task
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view?.showLoadingDialog(false)
                    }
                }
            }
        }
    }

    /**
     * Restores an archived task by calling onArchive with false, the counterpart of
     * onClickRemoveTask.
     */
    override fun onClickCancelRemoveTask(item: BriefViewHolderItem) {
        view?.showLoadingDialog(true)
        try {
            this.interactor.onArchive(false, item.task.id, {
                item.task = it
                this.notifyAdapters()
                view?.showLoadingDialog(false)
                it
            })
        } catch (e: Exception) {
            e.printStackTrace()
            view?.showLoadingDialog(false)
        }
    }

    /**
     * Shows the day's current seconds next to the reallocated default; the picked time is
     * converted to seconds, so 1 h 30 min becomes 5400.
     */
    override fun onClickChangeExepctedSecond(item: BriefViewHolderItem) {
        eventTracker.event(R.string.event_brief_click_plan_time_change)
        val day = item.day
        if (day == null) {
            view?.showToast(R.string.message_not_modify_plan)
        } else {
            view?.showChangeTimeDialog(day.expectSecond, item.task.getReallocatedValue(day.date)?.expectSecond ?: 0, false,
                    { hour, minute, isTheDayFromNow -> this.onFickTime(hour * 60 * 60 + minute * 60, item, isTheDayFromNow) })
        }
    }

    override fun onClickChangeExpectedAmount(item: BriefViewHolderItem) {
        eventTracker.event(R.string.event_brief_click_plan_amount_change)
        val day = item.day
        if (day == null) {
            view?.showToast(R.string.message_not_modify_plan)
        } else {
            when (item.task.type) {
                // Time tasks change through onClickChangeExepctedSecond, so this branch does
                // nothing.
                TaskType.time -> {
                    //do nothing
                }

                TaskType.range_by_time, TaskType.range_by_amount -> {
                    // Uses the day's stored end page as the current value and the inclusive end
                    // derived from the reallocated amount as the default.
                    view?.showChangeAmountRangeDialog(day.startPoint, day.endPoint, day.startPoint + (item.task.getReallocatedValue(day.date)?.expectAmount ?: 0) - 1,
                            item.task.endPoint, item.task.unit!!, false,
                            { amount, isTheDayFromNow -> this.onFickAmountRange(amount, item, isTheDayFromNow) })
                }

                TaskType.total_by_time, TaskType.total_by_amount, TaskType.daily -> {
                    view?.showChangeAmountDialog(day.expectAmount, item.task.getReallocatedValue(day.date)?.expectAmount ?: 0, if (item.task.type == TaskType.total_by_amount || item.task.type == TaskType.total_by_time) item.task.amount ?: 0 else 99999,
                            item.task.unit!!, false, { amount, isTheDayFromNow -> this.onFickAmount(amount, item, isTheDayFromNow) })
                }
                else -> {}
            }

        }
    }

    /**
     * The finally block hides the dialog as soon as the interactor call returns, without waiting
     * for the callback to run.
     */
    override fun onClickConfirm() {
        view?.showLoadingDialog(true)
        try {
            this.interactor.isNeedToGoPlanStartAcitivity({
                // True sends the user to the plan share screen; false opens the main screen and
                // closes this one.
                if (it) {
                    view?.goPlanShareActivity()
                    eventTracker.event(R.string.event_brief_click_plan_start)
                } else {
                    view?.goMainActivity()
                    view?.finishActivity() ?: Any()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            view?.showToast(R.string.message_unexpected_error_has_occurred)
        } finally {
            view?.showLoadingDialog(false)
        }
    }

    override fun onClickDoneUpdateTodo(item: BriefViewHolderItem, todoName: String) {
        // Only a zero-length name is rejected; a name made of spaces passes this check.
        if (todoName.isEmpty()) {
            view?.showToast(R.string.message_input_name_exactly)
        } else {
            view?.showLoadingDialog(true)
            try {
                this.interactor.updateTodoTask(item.task.id, todoName, { task, day ->
                    item.let { it.task = task; it.day = day }
                    this.notifyAdapters()
                    view?.showLoadingDialog(false)
                    view?.showKeboard(false)
                    item
                })
            } catch (e: Exception) {
                e.printStackTrace()
                view?.showToast(R.string.message_unexpected_error_has_occurred)
                view?.showLoadingDialog(false)
            }
        }
    }

    /**
     * Opens the end-date picker at the task's current end date and sends the picked date through
     * onChangeEndDate's validation.
     */
    override fun onClickExpandEndDateTask(item: BriefViewHolderItem) {
        eventTracker.event(R.string.event_brief_click_plan_term_change)
        view?.showChangeEndDateDialog(item.task.endDate, {
            onChangeEndDate(it, item)
        })
    }

    override fun onClickNewTodo(todoName: String) {
        eventTracker.event(R.string.event_brief_click_create_todo_plan)
        if (todoName.isEmpty()) {
            view?.showToast(R.string.message_input_name_exactly)
        } else {
            view?.showLoadingDialog(true)
            try {
                this.interactor.createTodoTask(todoName, {
                    // The new item is stored under its day id and put first in the list.
                    viewModel.dataHashMap[it.day!!.id] = it
                    viewModel.dataList.add(0, it)
                    this.notifyAdapters()
                    view?.showLoadingDialog(false)
                    it
                })
            } catch (e: Exception) {
                e.printStackTrace()
                view?.showToast(R.string.message_unexpected_error_has_occurred)
                view?.showLoadingDialog(false)
            }
        }
    }

    /**
     * With 6 pages: position 0 shows the left button and hides the off-day banner, 4 binds and
     * marks the last page, and 5 confirms and returns without moving or tracking. Because position
     * 0 is checked first, a two-page pager takes the first branch at 0.
     */
    override fun onClickNext(currentPosition: Int) {
        if (currentPosition == 0) {
            view?.showBttomLeftButton(true)
            view?.showTodayIsOffDay(false)
        }
        else if (currentPosition == viewModel.viewPagerAdapter.count - 2) {
            val lastSceen = viewModel.viewPagerAdapter.getViewAt(viewModel.viewPagerAdapter.count - 1)
            lastSceen?.bindData(viewModel.lastViewPagerItem)
            view?.setLastSceen()
            view?.showBttomLeftButton(true)
        }
        // 마지마 슬라이드에서는 onClickConfirm을 실행시킴
        else if (currentPosition == viewModel.viewPagerAdapter.count - 1) {
            onClickConfirm()
            return
        }
        // Advances one page, then tracks using the position the user left.
        view?.onCurrentItemViewPager(currentPosition + 1)

        // eventTracker 구간
        viewModel.traceEvent(eventTracker, currentPosition, viewModel.viewPagerAdapter.count)
    }

    /**
     * A task without a day cannot be rested; otherwise the preference decides whether a
     * confirmation dialog comes first.
     */
    override fun onClickOffday(item: BriefViewHolderItem) {
        viewModel.tracePlanRestEvent(eventTracker, item.task.type)
        if (item.day == null) {
            view?.showToast(R.string.message_not_modify_plan)
        } else {
            if (isNeedShowCheckOffDialog()) {
                // OFF DAY를 하기 전에 OFF DAY 다이얼로그를 호출해준다.
                view?.showCheckOffDayDialog {
                    onChangeOffDay(item)
                }
            } else {
                // 없는 경우 바로 OFF DAY를 해줌
                onChangeOffDay(item)
            }
        }
    }

    /**
     * Position 0 closes the screen, position 1 restores the first page's button and banner state,
     * and the last page clears the last-page mode before stepping back.
     */
    override fun onClickPrevious(currentPosition: Int) {
        if (currentPosition == 0) {
            view?.finishActivity()
            return
        }
        if (currentPosition == 1) {
            view?.showBttomLeftButton(false)
            view?.showTodayIsOffDay(viewModel.isShowTodayIsOffDay)
        } else if (currentPosition == viewModel.viewPagerAdapter.count - 1) {
            view?.setNotLastSceen()
        }
        view?.onCurrentItemViewPager(currentPosition - 1)

        // eventTracker 구간
        viewModel.traceEvent(eventTracker, currentPosition - 1, viewModel.viewPagerAdapter.count)
    }

    /**
     * Archives the task by calling onArchive with true; the returned task replaces the item's
     * task.
     */
    override fun onClickRemoveTask(item: BriefViewHolderItem) {
        viewModel.tracePlanDeleteEvent(eventTracker, item.task.type)
        view?.showLoadingDialog(true)
        try {
            this.interactor.onArchive(true, item.task.id, {
                item.task = it
                this.notifyAdapters()
                view?.showLoadingDialog(false)
                it
            })
        } catch (e: Exception) {
            e.printStackTrace()
            view?.showLoadingDialog(false)
        }
    }

    /**
     * On success the flag is cleared, the off-day change is broadcast on the Otto bus, and the
     * screen closes before the success toast is shown.
     */
    override fun onClickTodayIsOffDay() {
        view?.showLoadingDialog(true)
        this.interactor.onTodayOffDay({
            view?.showLoadingDialog(false)
            viewModel.isShowTodayIsOffDay = false

            // 오늘 하루는 일단 쉴게요가 선택되었다는 신호를 변경해준다.
            OttoUtil.getInstance().post(ManualOffDayChangeEvent(true))

            view?.showTodayIsOffDay(viewModel.isShowTodayIsOffDay)
            view?.finishActivity()
            view?.showToast(R.string.message_success_today_off_day)
        },{
            view?.showToast(R.string.message_unexpected_error_has_occurred)
            view?.showLoadingDialog(false)
        })
    }

    /**
     * The unchecked cast throws if the view is null or not a BriefAdaptersListener, unlike the
     * safe cast in refreshView.
     */
    override fun onCreate() {
        super.onCreate()
        viewModel.let {
            it.listener = view as BriefAdaptersListener
        }
    }

    /**
     * An amount of 0 from the dialog is treated as taking the day off rather than setting a zero
     * amount.
     */
    fun onFickAmount(amount: Int, item: BriefViewHolderItem, isTheDayFromNow: Boolean) {
        when (amount) {
            0 -> this.onChangeOffDay(item)
            else -> {
                try {
                    view?.showLoadingDialog(true)
                    this.interactor.onChangeAmount(amount, isTheDayFromNow, item.task.id, item.day!!.date, { task, day ->
                        item.let { it.task = task; it.day = day }
                        this.notifyAdapters()
                        view?.showLoadingDialog(false)
                        task
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    view?.showLoadingDialog(false)
                }
            }

        }
    }

    /**
     * The dialog returns an end page; below the day's start page it means an off day, otherwise
     * the count is end - start + 1, so start 10 and end 14 send 5, and end 10 sends 1.
     */
    fun onFickAmountRange(amount: Int, item: BriefViewHolderItem, isTheDayFromNow: Boolean) {
        if (amount < (item.day?.startPoint ?: 0)) {
            this.onChangeOffDay(item)
        } else {
            try {
                view?.showLoadingDialog(true)
                var exceptAmount = amount - (item.day?.startPoint ?: 0)
                this.interactor.onChangeAmount(exceptAmount + 1, isTheDayFromNow, item.task.id, item.day!!.date, { task, day ->
                    item.let { it.task = task; it.day = day }
                    this.notifyAdapters()
                    view?.showLoadingDialog(false)
                    task
                })
            } catch (e: Exception) {
                e.printStackTrace()
                view?.showLoadingDialog(false)
            }
        }
    }

    /**
     * Zero seconds means the day is taken off; any other value is sent as the new expected time.
     */
    fun onFickTime(timeInSecond: Int, item: BriefViewHolderItem, isTheDayFromNow: Boolean) {
        if (timeInSecond == 0) {
            this.onChangeOffDay(item)
        } else {
            try {
                view?.showLoadingDialog(true)
                this.interactor.onChangeTime(timeInSecond, isTheDayFromNow, item.task.id, item.day!!.date, { task, day ->
                    item.let { it.task = task; it.day = day }
                    this.notifyAdapters()
                    view?.showLoadingDialog(false)
                    task
                })
            } catch (e: Exception) {
                e.printStackTrace()
                view?.showLoadingDialog(false)
            }
        }
    }

}
