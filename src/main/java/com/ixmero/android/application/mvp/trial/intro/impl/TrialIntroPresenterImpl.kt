/*
 * Runs the trial intro screen: after the views exist it loads the demo pictures and the trial
 * eligibility flag, then fills a view pager and a circle indicator from the URL list. When the
 * request fails, it decodes the URL list cached in the studymateFreeImages preference, and shows
 * the network-not-working layout if that cache is blank. The refresh button reloads only the
 * pictures and keeps the stored eligibility. The seven-days button reads that stored flag to
 * decide between opening the trial application and showing a toast.
 */
package com.ixmero.android.application.mvp.trial.intro.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.draradex.proto.R
import com.ixmero.android.application.mvp.trial.intro.TrialIntroPresenter
import com.ixmero.android.application.mvp.trial.intro.helper.TrialIntroViewPagerAdapter
import com.ixmero.android.application.preference.ExtraPrefs_
import java.lang.ref.WeakReference

class TrialIntroPresenterImpl(val trialIntroView: TrialIntroPresenter.View): TrialIntroPresenter {

    override val weakView: WeakReference<out TrialIntroPresenter.View> by lazy { WeakReference(trialIntroView) }
    /**
     * Created lazily, so it captures the view's context at the time of first use.
     */
    override val interactor: TrialIntroPresenter.Interactor by lazy { TrialIntroInteractorImpl(view?.contextInView) }
    override val viewModel: TrialIntroPresenter.ViewModel by lazy { TrialIntroPresenter.ViewModel() }

    private fun loadData() {
        view?.showLoadingDialog(true)

        interactor.loadStudymateIntroData({ studymateIntroOnlinePictures, z ->
            refreshView(studymateIntroOnlinePictures, z)
            view?.showLoadingDialog(false)
        }, {
            isSuitableTrialUser, exception ->
            val string = ExtraPrefs_(view?.contextInView).studymateFreeImages().get()
            // A blank cache means nothing was ever loaded, so there is nothing to fall back to.
            if (string.isBlank().not()) {
                // The TypeToken carries the List<String> element type that Gson needs for
                // decoding.
                val list = Gson().fromJson<List<String>>(ExtraPrefs_(view?.contextInView).studymateFreeImages().get(), object : TypeToken<List<String>>() {}.type)
                refreshView(list, isSuitableTrialUser)

            } else {
                view?.showNetworkNotWorkingLayout(true)
            }
            view?.showLoadingDialog(false)
        })
    }

    /**
     * The defaults make a bare call show the error layout while keeping the eligibility flag
     * unchanged.
     */
    private fun refreshView(list: List<String> = emptyList(), isSuitableTrialUser: Boolean = viewModel.isSuitableTrialUser) {
        if(list.isNotEmpty()) {
            view?.isLockedViewPager(false)
            view?.setViewPagerAdapter(TrialIntroViewPagerAdapter(list, view?.getRequestManager()))
            // Setting the limit to the page count keeps every page alive; for example, 5 URLs give
            // a limit of 5 and 5 indicator dots.
            view?.setViewPageroffscreenPageLimit(list.size)
            view?.initCircleIndicator(list.size)
            view?.showNetworkNotWorkingLayout(false)
        } else {
            view?.showNetworkNotWorkingLayout(true)
        }

        // The flag is stored even when the list is empty, so eligibility from a failed load still
        // applies.
        viewModel.isSuitableTrialUser = isSuitableTrialUser
    }

    override fun onAfterViews() {
        super.onAfterViews()
        loadData()
    }

    override fun onCreate() {
        super.onCreate()

    }

    override fun onClickRefreshButton() {
        view?.showLoadingDialog(true)
        interactor.loadStudymatePictures({ urls ->
            refreshView(urls)
            view?.showLoadingDialog(false)
        }, { exception ->
            val string = ExtraPrefs_(view?.contextInView).studymateFreeImages().get()
            if (string.isBlank().not()) {
                val list = Gson().fromJson<List<String>>(ExtraPrefs_(view?.contextInView).studymateFreeImages().get(), object : TypeToken<List<String>>() {}.type)
                refreshView(list)

            } else {
                // Both the request and the cache came up empty, so this shows the
                // network-not-working layout.
                refreshView()
            }
            view?.showLoadingDialog(false)
        })
    }

    override fun onClickStudymateApplyButton() {
        view?.goStudyMatePaymentActivity()

    }

    override fun onClickTrialSevenDaysButton() {
        // The flag is true until a load sets it, so the trial screen opens if no load has
        // completed yet.
        if (viewModel.isSuitableTrialUser) {
            view?.goTrialApplyActivity()
        } else {
            view?.showToast(R.string.message_already_apply_trial_mode)
        }
    }

}
