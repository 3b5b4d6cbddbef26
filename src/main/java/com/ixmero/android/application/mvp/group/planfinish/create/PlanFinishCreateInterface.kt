/*
 * Defines the MVP contract for a paged screen that builds a plan-finish stamp. The presenter
 * supplies the pager adapter, takes the concentration rate, health state, emotion state and text
 * entered on the pages, and handles previous/next clicks by driving the view's pager, indicator
 * and buttons. The interactor creates the stamp and loads detail data through success and error
 * callbacks. The ViewModel holds the paging position and the stamp DTO, which it fills from the
 * pager adapter's fragments.
 */
package com.ixmero.android.application.mvp.group.planfinish.create

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseView
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.entity.realm.model.EmotionState
import com.ixmero.android.application.entity.realm.model.HealthState
import com.ixmero.android.application.mvp.group.planfinish.view.ContentWriteFragment
import com.ixmero.android.application.mvp.group.planfinish.view.planfinishdetail.PlanFinishDetailData
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO

interface PlanFinishCreateInterface {
    interface View : BaseView<Presenter> {
        fun setViewPagerAdapter()

        fun setTextNextButton(TextRes: Int)

        fun setTextColorNextButton(color: Int)

        fun setCirclePageIndicatorPage(currentPosition: Int)

        fun initCircleIndicator(pageCount: Int)

        fun showCircleIndicator(visibility: Boolean)

        fun setClickablePreviousButton(isSelected: Boolean)

        fun setClickableNextButton(isSelected: Boolean)

        fun setCurrentItemViewPager(currentPosition: Int)

         fun showToolBar(isVisible: Boolean)

         fun setConcentrationRate(concentrationRate: Float)

        fun setHealthState(healthState: HealthState)

         fun setEmotionState(emotionState: EmotionState)

         fun setContentText(contentText: String, type: ContentWriteFragment.ContentType)

         /**
          * Takes an id of the same kind as the finishStampId that createPlanFinishStamp reports on
          * success.
          */
         fun goDetailActvity(finishStampId : Long)

        fun isLockedViewPager(isLocked: Boolean)

        fun setViewPageroffscreenPageLimit(pageCount: Int)

        val planFinishDetailData: PlanFinishDetailData
        val planFinishStampDTO : PlanFinishStampDTO
    }

    interface Presenter : BasePresenter<View, Interactor, ViewModel> {
        fun getViewPagerAdapter(fragmentManager: FragmentManager): FragmentStatePagerAdapter

        fun setConcentrationRate(concentrationRate: Float)

        fun setHealthState(healthState: HealthState)

        fun setEmotionState(emotionState: EmotionState)

        fun setContentText(contentText: String, type: ContentWriteFragment.ContentType)

        fun onClickPreviousButton()

        fun onClickNextButton()

        val planFinishDetailData: PlanFinishDetailData
        val planFinishStampDTO : PlanFinishStampDTO
    }

    interface Interactor : BaseInteractor {
        /**
         * Reports both the plan-finish id and the stamp id on success, or the Throwable on
         * failure.
         */
        fun createPlanFinishStamp(planFinishStampDTO: PlanFinishStampDTO, onSuccess: (planFinishId: Long, finishStampId: Long) -> Unit, onError: (Throwable) -> Unit)

        fun loadPlanFinishDetailData(onSuccess: (PlanFinishDetailData) -> Unit, onError: (Throwable) -> Unit)
    }

    class ViewModel : BaseViewModel {
        /**
         * Fixed page count; currentPosition starts at 0, the first page.
         */
        val pageCount = 6
        var currentPosition = 0
        /**
         * Mutable so loaded detail data can replace the whole object.
         */
        var planFinishDetailData = PlanFinishDetailData()
        /**
         * Held as a val, so the same DTO instance is kept and its fields are overwritten by
         * setPlanFinishStampDTO.
         */
        val planFinishStampDTO = PlanFinishStampDTO()

        /**
         * Adds nothing and only delegates to the base mapping.
         */
        override fun setErrorTextRes(exception: Exception): Int {
            return super.setErrorTextRes(exception)
        }

        /**
         * Each field is assigned on every call, so a null adapter or a missing fragment writes
         * null over any earlier value. For example, if getSelectHealthStateFragment() returns
         * null, healthState becomes null. Health and emotion are stored as the enum constant's
         * name string, not the enum itself.
         */
        fun setPlanFinishStampDTO(fragmentAdapter: PlanFinishCreateFragmentPagerAdapter?) {
            planFinishStampDTO.concentrationRate = fragmentAdapter?.getSelectConcentrationRateFragment()?.presentConcentrationRate
            planFinishStampDTO.healthState = fragmentAdapter?.getSelectHealthStateFragment()?.presentHealthState?.name
            planFinishStampDTO.emotionState = fragmentAdapter?.getSelectEmotionStateFragment()?.presentEmotionState?.name
            planFinishStampDTO.body = fragmentAdapter?.getBodyWriteFragment()?.contentText
        }
    }
}
