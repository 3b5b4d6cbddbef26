/*
 * Declares the onboarding screen's contract: button and goal-item clicks go to the presenter,
 * which drives the View's pager, circle indicator and buttons. The Interactor loads goal items and
 * creates user info, reporting back through callbacks. ViewModel holds the shared state: current
 * page, goal list, selected goal data and finish time. Several ViewModel fields are lazy and read
 * lateinit listeners, so both listeners must be assigned before those fields are first read.
 */
package com.ixmero.android.application.mvp.onboarding

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseView
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.mvp.onboarding.goal.GoalItemData
import com.ixmero.android.application.mvp.onboarding.goal.GoalSelectAdapterListener
import com.ixmero.android.application.mvp.onboarding.goal.GoalSelectAdpater
import com.ixmero.android.application.mvp.onboarding.helper.OnboardingFragmentPagerListener
import com.ixmero.android.application.mvp.onboarding.helper.OnboardingFragmentType
import com.ixmero.android.application.mvp.onboarding.view.HourAndMinitePickerFragment
import com.ixmero.android.application.mvp.trial.apply.view.CreateGoalShipData

interface OnboardingPresenter : BasePresenter<OnboardingPresenter.View, OnboardingPresenter.Interactor, OnboardingPresenter.ViewModel> {

    /**
     * The same three page descriptors also appear on View, so either side can supply the pager's
     * pages.
     */
    val startTypeData : OnboardingFragmentType.Start
    val goalSelectTypeData : OnboardingFragmentType.GoalSelect
    val hourAndMinuteData : OnboardingFragmentType.HourAndMinute

    fun getViewPagerAdapter(fm: FragmentManager): FragmentPagerAdapter
    fun onClickStartButton()
    fun onClickNextButton()
    fun onClickPreviousButton()
    fun onclickGoalItem(isSelected: Boolean)

    interface View : BaseView<OnboardingPresenter>, OnboardingFragmentPagerListener{

        val startTypeData : OnboardingFragmentType.Start
        val goalSelectTypeData : OnboardingFragmentType.GoalSelect
        val hourAndMinuteData : OnboardingFragmentType.HourAndMinute

        fun setViewPagerAdapter()
        fun setViewPagerInCirclePageIndicator()
        fun setViewPageroffscreenPageLimit(limitCount: Int)
        fun setCurrentItemViewPager(position: Int)
        fun initCircleIndicator(stateOfVisible:Int)
        fun setCirclePageIndicatorPage(position: Int)
        fun setCirclePageIndicatorCount(countOfPage: Int)
        fun setClickableNextButton(isClickable: Boolean)
        fun setClickablePreviousButton(isClickable: Boolean)
        fun showButtonLayout(show: Boolean)
        fun goStudyMateAdActivity()
        fun onclickGoalItem(isSelected: Boolean)
        fun isLockedViewPager(isLocked: Boolean)
        fun selectGoalEvent(goalTitle: String, goalDetailTitle:String, goalId: Long)
    }

    interface Interactor : BaseInteractor {
        /**
         * Results come only through the callbacks, either the goal list with a String or an
         * Exception.
         */
        fun loadData(
                successCallback: (List<GoalItemData>, String) -> Unit,
                failCallback: (Exception) -> Unit)
        /**
         * data may be null, so the call can run before any goal has been chosen.
         */
        fun createUserInfo(finishTime: String, data: CreateGoalShipData?, successCallback: () -> Unit, failCallback: (Exception) -> Unit)
    }

    class ViewModel(val context: Context?) : BaseViewModel {

        lateinit var onboardingFragmentPagerListener: OnboardingFragmentPagerListener
        lateinit var goalSelectAdapterListener: GoalSelectAdapterListener
        /**
         * Starts at 0, the first pager page.
         */
        var currentPosition = 0
        var goalItemDatas: MutableList<GoalItemData> = mutableListOf()
        /**
         * Built once, on first access, with whatever list goalItemDatas holds then; it reads
         * goalSelectAdapterListener, so that must be set first or an
         * UninitializedPropertyAccessException is thrown.
         */
        val goalSelectAdapter: GoalSelectAdpater by lazy { GoalSelectAdpater(context, goalSelectAdapterListener, goalItemDatas) }
        var createGoalShipData: CreateGoalShipData? = null
        /**
         * Default finish time string, kept until it is replaced.
         */
        var finishTime = "00:00"

        //BaseViewModel에서 가져온 함수. 에러 발생했을 때.
        override fun setErrorTextRes(e: Exception): Int {
            // Keeps the base mapping unchanged.
            return super.setErrorTextRes(e)
        }

        /**
         * Reads onboardingFragmentPagerListener on first access, so that listener must be assigned
         * first.
         */
        val startTypeData: OnboardingFragmentType.Start by lazy { OnboardingFragmentType.Start(onboardingFragmentPagerListener) }
        /**
         * Going through goalSelectAdapter also forces that adapter, and its listener requirement,
         * on first access.
         */
        val goalSelectTypeData: OnboardingFragmentType.GoalSelect by lazy {OnboardingFragmentType.GoalSelect(goalSelectAdapter)}
        val hourAndMinuteData: OnboardingFragmentType.HourAndMinute by lazy {OnboardingFragmentType.HourAndMinute(HourAndMinitePickerFragment.Type.FinishTime)}

    }

}
