/*
 * Defines the contract for the daily report detail screen. The view offers page and title setters.
 * The presenter takes the publish date and the four tab clicks and provides the pager adapter. The
 * interactor loads a ViewModel for a date.
 */
package com.ixmero.android.application.mvp.report.detail

import android.content.Context
import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseView
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.mvp.brief.helper.BriefViewHolderItem
import com.ixmero.android.application.mvp.brief.interfaces.BriefActivityPresenter
import com.ixmero.android.application.mvp.brief.interfaces.DailyReportViewData

interface DailyReportDetailInterfaces {
    interface Presenter : BasePresenter<View, Interactor, ViewModel> {
        fun onAfterViews(publishDate: String)
        fun getPageAdapter() : BriefActivityPresenter.BriefPagerAdapter
        fun onClickResultViewText()
        fun onClickTimeTableViewText()
        fun onClickCompareViewText()
        fun onClickYesterdayPlanViewText()
    }

    interface View : BaseView<Presenter> {
        fun setCurrentItemViewPager(position: Int)
        fun setTitleToolbar(title: String)
    }

    interface Interactor : BaseInteractor {
        /**
         * Results arrive through callbacks rather than a return value: the loaded model goes to
         * onSuccess and an error to onFailure.
         */
        fun loadViewModel(publishDate: String, onSuccess:(ViewModel) -> Unit, onFailure: (Throwable) -> Unit)
    }

    /**
     * Defaults are zero counts, an empty view data object, an empty task list and an empty title,
     * and the context may be null.
     */
    class ViewModel(val context: Context?) : BaseViewModel {
        var yesterdayDoneSecond = 0
        var yesterdayAchievemntRate = 0
        var dailyReportViewData: DailyReportViewData = DailyReportViewData()
        var yesterdayTaskItems: List<BriefViewHolderItem> = listOf()
        var reportTitle: String = ""
    }
}
