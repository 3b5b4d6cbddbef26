/*
 * Declares the trial intro screen's contract. The view exposes pager, indicator, button-visibility
 * and navigation operations. The interactor loads lists of strings asynchronously through success
 * and failure callbacks. The presenter reacts to three button clicks, and ViewModel holds a single
 * flag that starts false.
 */
package com.ixmero.android.application.mvp.trial.intro

import com.bumptech.glide.RequestManager
import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseView
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.mvp.trial.intro.helper.TrialIntroViewPagerAdapter

interface TrialIntroPresenter : BasePresenter<TrialIntroPresenter.View, TrialIntroPresenter.Interactor, TrialIntroPresenter.ViewModel>{
    // action
    interface View : BaseView<TrialIntroPresenter>{
        fun initCircleIndicator(count : Int)
        fun setViewPagerAdapter(viewPagerAdapter : TrialIntroViewPagerAdapter)
        fun setViewPageroffscreenPageLimit(size : Int)
        fun setCurrentItemViewPager(pageNum : Int)
        fun isLockedViewPager(locked : Boolean)
        /**
         * Nullable; the pager adapter accepts a nullable RequestManager and loads no image when it
         * is null.
         */
        fun getRequestManager() : RequestManager?
        fun showTrialSevenDaysButton(showing : Boolean)
        fun showNetworkNotWorkingLayout(showing : Boolean)
        fun goTrialApplyActivity()
        fun showStudymateApplyButton(showing : Boolean)
        fun goStudyMatePaymentActivity()
    }
    // data
    class ViewModel : BaseViewModel{
        var isSuitableTrialUser : Boolean = false;
    }
    interface Interactor : BaseInteractor{
        fun loadStudymatePictures(onSuccess : (List<String>) -> Unit, onFailure : (Exception) -> Unit )
        /**
         * Unlike loadStudymatePictures, both callbacks here carry an extra Boolean alongside the
         * list or the exception.
         */
        fun loadStudymateIntroData(onSuccess : (List<String>, Boolean) -> Unit, onFailure : (Boolean, Exception) -> Unit )
    }

    fun onClickTrialSevenDaysButton()
    fun onClickStudymateApplyButton()
    fun onClickRefreshButton()
}
