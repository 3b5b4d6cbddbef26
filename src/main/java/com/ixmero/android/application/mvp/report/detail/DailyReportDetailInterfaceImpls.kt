/*
 * Builds a daily report for a given date by fetching the server report and combining it with the
 * signed user's locally stored data for the day before, then shows it in a four-page pager.
 * Presenter.onAfterViews(publishDate) starts loadDatas, which shows a loading dialog and asks the
 * Interactor for a ViewModel. The Interactor fetches on an IO thread, then on the main thread
 * opens a Realm, filters days and stopwatch logs, and computes summary figures. On success the
 * Presenter stores the ViewModel and refreshes both adapters from it; on failure it shows a toast
 * and finishes the activity.
 */
package com.ixmero.android.application.mvp.report.detail

import android.content.Context

import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.interfaces.TaskState
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.DayState
import com.ixmero.android.application.entity.realm.model.PlanFinishStamp
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.brief.helper.BriefPagerItemView
import com.ixmero.android.application.mvp.brief.helper.BriefViewHolderItem
import com.ixmero.android.application.mvp.brief.helper.YesterDayTaskAdapter
import com.ixmero.android.application.mvp.brief.interfaces.BriefActivityPresenter
import com.ixmero.android.application.mvp.brief.interfaces.DailyReportViewData
import com.ixmero.android.application.mvp.report.detail.view.DailyReportError
import com.ixmero.android.application.mvp.report.detail.view.TimeTableItemData
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.error.UnexpectedError
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_
import com.ixmero.application.util.DateUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

class DailyReportDetailInterfaceImpls {

    class Interactor(override var context: Context?) : DailyReportDetailInterfaces.Interactor {
        /**
         * Created on first access; in this class that happens only in the error handler, using the
         * context passed to the constructor.
         */
        val fabric: Fabric by lazy { Fabric_.getInstance_(context) }

        override fun loadViewModel(date: String, success: (DailyReportDetailInterfaces.ViewModel) -> Unit, fail: (Throwable) -> Unit) {

            // Because observeOn comes before map, the Realm queries and filtering in map run on
            // the main thread, and any exception thrown there reaches the error Consumer below.
            APIManager.v2Client
                    .getDailyReport(date)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // use closes the Realm when the block ends; the ViewModel built at the end
                        // of the block becomes the map result.
                        IxmeroRealm.get().ixmero().use { realm ->

                            val yesterday = DateUtil.getIntDateFrom(date.toInt(), -1)

                            val signedUser = AccountHelper.from(context).getSignedUser(realm)
                            // A missing plan finish stamp for the previous day aborts the whole
                            // load; the presenter shows the generic unexpected-error message for
                            // it, since it is not a NetworkException.
                            val todayPlanFinishStamp: PlanFinishStamp = signedUser.getPlanFinishStamp(yesterday) ?: throw DailyReportError.TodayNotPlanFinish

                            // Serves both as the upper bound for stopwatch logs and as an input to
                            // DailyReportViewData.
                            val basePlanFinishTimestamp = todayPlanFinishStamp.timestamp
                            val allTaskItems = signedUser.getDays(yesterday)
                            val allDays = arrayListOf<Day>()
                            allTaskItems.forEach {
                                val taskDate = it.taskDate
                                val task = taskDate?.task
                                val taskState = task?.state

                                // A day is kept only when its taskDate, task and task state all
                                // exist, the day is not an OffDay, and the task is neither Expired
                                // nor BeforeStarting.
                                if (taskDate != null && task != null && taskState != null && it.state != DayState.OffDay &&
                                        taskState != TaskState.Expired &&
                                        taskState != TaskState.BeforeStarting) {
                                    allDays.add(it)
                                }
                            }

                            val todayOrder = arrayListOf<BriefViewHolderItem>()
                            allDays.forEach {
                                val taskDate = it.taskDate
                                val task = taskDate?.task
                                // Each kept day is paired with its task so the list adapter can
                                // show both.
                                val item = if (taskDate != null && task != null) BriefViewHolderItem(it, task) else null
                                if (item != null) {
                                    todayOrder.add(item)
                                }
                            }

                            val wakeUpStamp = signedUser.getWakeUpStamp(yesterday)
                            // Without a stamp, the fallback is the day's start in milliseconds
                            // plus 14400000 ms, converted to seconds to match the stamp
                            // timestamps; a day starting at 0 ms gives 14400.
                            val wakeUpTimestamp = if (wakeUpStamp != null) {
                                wakeUpStamp.timestamp
                            } else {
                                (DateUtil.parseDate(yesterday).time + 14400000) / 1000 // 그린위치 시간대에 +4시간 = 새벽4시
                            }

                            // only logs between wake-up and plan finish that ran long enough
                            val stopwatchLogList = signedUser.getStopwatchLogs(DateUtil.formatTimestampToIntDate(wakeUpTimestamp * 1000)).filter {
                                // Keeps a log only if wakeUpTimestamp <= timestamp <=
                                // basePlanFinishTimestamp, both bounds inclusive, and it ran at
                                // least MIN_EXCUTE_SECOND; logs are looked up by the wake-up date,
                                // then sorted oldest first.
                                !(wakeUpTimestamp > it.timestamp || basePlanFinishTimestamp < it.timestamp ||
                                        it.afterSecond - it.beforeSecond < TimeTableItemData.MIN_EXCUTE_SECOND)
                            }.sortedBy { it.timestamp }

                            DailyReportDetailInterfaces.ViewModel(context).apply {

                                yesterdayTaskItems = todayOrder
                                // Inside apply, it still refers to the server response passed to
                                // map, not to the ViewModel.
                                dailyReportViewData = DailyReportViewData(it, stopwatchLogList, wakeUpTimestamp, basePlanFinishTimestamp)
                                reportTitle = it.title ?: ""

                                // The empty check prevents a division by zero in the average
                                // below.
                                if (yesterdayTaskItems.isEmpty()) {
                                    yesterdayAchievemntRate = 0
                                } else {
                                    // Each rate is multiplied by 100, truncated, capped at 100,
                                    // with missing rates counted as 0, then averaged with integer
                                    // division: rates 0.5, 1.2 and null give (50 + 100 + 0) / 3 =
                                    // 50.
                                    yesterdayAchievemntRate = yesterdayTaskItems.sumBy { Math.min(100, (it.day?.achievementRate?.times(100)?.toInt()) ?: 0) } / yesterdayTaskItems.size
                                }

                                // Sums the done seconds of the listed days, counting a missing
                                // value as 0.
                                yesterdayDoneSecond = yesterdayTaskItems.sumBy { it.day?.doneSecond ?: 0 }

                            }
                        }
                    }
                    .subscribe(Consumer { success(it) },
                            Consumer {
                                it.printStackTrace()
                                fabric.logException(it)
                                fail(it)
                            })
        }
    }

    /**
     * dailyReportDetailView is wrapped in weakView; the members below reach the view only through
     * the nullable view property.
     */
    class Presenter(val dailyReportDetailView: DailyReportDetailInterfaces.View) : DailyReportDetailInterfaces.Presenter {
        override fun onBackPressed() {
            super.onBackPressed()
        }

        override val view: DailyReportDetailInterfaces.View?
            get() = super.view

        /**
         * Created on first use, in loadDatas, with the context the view returns at that moment.
         */
        override val interactor: DailyReportDetailInterfaces.Interactor by lazy { Interactor(view?.contextInView) }

        override val weakView: WeakReference<DailyReportDetailInterfaces.View> by lazy { WeakReference(dailyReportDetailView) }

        override var viewModel: DailyReportDetailInterfaces.ViewModel? = null

        private val adapter by lazy {
            // Starts empty; refreshView replaces its datas once a ViewModel arrives.
            BriefActivityPresenter.BriefPagerAdapter(emptyList())
        }

        override fun getPageAdapter(): BriefActivityPresenter.BriefPagerAdapter = adapter

        override fun onCreate() {
            super.onCreate()
        }

        /**
         * Loading starts only from this overload; the one without a date does not fetch anything.
         */
        override fun onAfterViews(publishDate: String) {
            super.onAfterViews()
            loadDatas(publishDate)
        }

        override fun onAfterViews() {
            super.onAfterViews()
        }

        private val yesterdayTaskAdapter by lazy { YesterDayTaskAdapter() }

        private fun refreshView() {
            // Does nothing until loadDatas has stored a ViewModel.
            viewModel?.let { model ->
                yesterdayTaskAdapter.refreshData(model.yesterdayTaskItems)
                yesterdayTaskAdapter.notifyDataSetChanged()
                view?.setTitleToolbar(model.reportTitle)
                adapter.datas = buildViewPagerDatas()
                adapter.notifyDataSetChanged()
            }
        }

        /**
         * Page order is result, time table, comparison, then the previous day's task list,
         * matching the indexes used by the click handlers below; every string falls back to an
         * empty one when the view or its context is gone.
         */
        private fun buildViewPagerDatas(): List<BriefPagerItemView.BriefPagerItemData> {
            viewModel?.let { model ->
                return arrayListOf<BriefPagerItemView.BriefPagerItemData>().apply {
                    add(BriefPagerItemView.BriefPagerItemData(model.dailyReportViewData.openingMent, view?.contextInView?.getString(R.string.message_daily_report_first_sub_title)
                            ?: "", resultViewData = model.dailyReportViewData.resultViewData))
                    add(BriefPagerItemView.BriefPagerItemData(view?.contextInView?.getString(R.string.message_daily_report_second_title)
                            ?: "",
                            view?.contextInView?.getString(R.string.message_daily_report_second_sub_title)
                                    ?: "", timeTableViewData = model.dailyReportViewData.timeTableViewData))
                    add(BriefPagerItemView.BriefPagerItemData(view?.contextInView?.getString(R.string.message_daily_report_third_title)
                            ?: "", view?.contextInView?.getString(R.string.message_daily_report_third_sub_title)
                            ?: "", compareViewData = model.dailyReportViewData.compareViewData))
                    // The subtitle gets the rate with a percent sign, whole hours and leftover
                    // minutes: 5430 seconds gives 1 hour and 30 minutes.
                    add(BriefPagerItemView.BriefPagerItemData(view?.contextInView?.getString(R.string.message_yesterday_learn_result)
                            ?: "", String.format(
                            view?.contextInView?.getString(R.string.message_yesterday_learn_result_sub)
                                    ?: "", model.yesterdayAchievemntRate.toString() + "%", model.yesterdayDoneSecond / 3600, (model.yesterdayDoneSecond / 60) % 60),
                            adapter = yesterdayTaskAdapter))
                }
            }
            // Reached only when viewModel is null.
            return emptyList()
        }

        private fun loadDatas(publishDate: String) {
            view?.showLoadingDialog(true)
            // viewModel must be assigned before refreshView, since refreshView and
            // buildViewPagerDatas read it.
            this.interactor.loadViewModel(publishDate, { model ->
                viewModel = model
                refreshView()
                view?.showLoadingDialog(false)
            }, {
                view?.showLoadingDialog(false)
                // A Throwable that is not an Exception is replaced with UnexpectedError, so it
                // gets the generic message.
                view?.showToast(setErrorTextRes(it as? Exception ?: UnexpectedError()))
                view?.finishActivity()
            })
        }

        /**
         * Only a network failure gets its own message; every other error maps to the generic one.
         */
        private fun setErrorTextRes(e: Exception): Int {
            when (e) {
                is RetrofitException.NetworkException -> {
                    return R.string.message_connect_network
                }
                else -> {
                    return R.string.message_unexpected_error_has_occurred
                }
            }
        }

        /**
         * The index 0 to 3 matches the page order built in buildViewPagerDatas.
         */
        override fun onClickResultViewText() {
            view?.setCurrentItemViewPager(0)
        }

        override fun onClickTimeTableViewText() {
            view?.setCurrentItemViewPager(1)
        }

        override fun onClickCompareViewText() {
            view?.setCurrentItemViewPager(2)
        }

        override fun onClickYesterdayPlanViewText() {
            view?.setCurrentItemViewPager(3)
        }
    }
}
