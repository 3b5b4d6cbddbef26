/*
 * Runs a multi-page trial sign-up wizard. Pages are phone-number auth at position 0, then goal,
 * D-day, wake-up time, study time, study level, working info and a completion page at position 7.
 * A Next click branches on viewModel.currentPosition, reads the value from that page's fragment in
 * the pager adapter, and sends it through the interactor. Only the success callback advances
 * currentPosition, moves the indicator and pager to match, and starts the next fragment's
 * animation; failures hide the loading dialog and show a toast. getViewPagerAdapter must run
 * before any step reads fragmentPagerAdapter, and getStudyLevelAdapter before the study-level page
 * is used, because those lateinit fields are set only there.
 */
package com.ixmero.android.application.mvp.trial.apply.impl

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.draradex.proto.R
import com.ixmero.android.application.applicationContext
import com.ixmero.android.application.entity.realm.model.UserAnalyticsPosition
import com.ixmero.android.application.mvp.trial.apply.TrialApplyPresenter
import com.ixmero.android.application.mvp.trial.apply.helper.TrialApplyFragmentPagerAdapter
import com.ixmero.android.application.mvp.trial.apply.view.CreateGoalShipData
import com.ixmero.android.application.mvp.trial.apply.view.studylevel.StudyLevelAdapter
import com.ixmero.android.application.server.error.GetAuthCodeError
import com.ixmero.android.application.server.error.PostApplyStudyMateError
import com.ixmero.android.application.server.error.PostAuthCodeError
import com.ixmero.android.application.util.EventTracker
import com.ixmero.android.application.util.EventTracker_
import java.lang.ref.WeakReference

/**
 * The constructor's view is held strongly here, and the interface's view is also reached through
 * weakView; every call on view uses a safe call, so it is skipped when view is null.
 */
class TrialApplyPresenterImpl(val trialApplyView: TrialApplyPresenter.View) : TrialApplyPresenter {

    override val weakView: WeakReference<out TrialApplyPresenter.View> by lazy {
        WeakReference(trialApplyView)
    }

    /**
     * Built on first use with the view's context at that moment; if view is null then, the
     * interactor gets a null context and keeps it.
     */
    override val interactor: TrialApplyPresenter.Interactor by lazy {
        TrialApplyInteractorImpl(view?.contextInView)
    }

    override val viewModel: TrialApplyPresenter.ViewModel by lazy {
        TrialApplyPresenter.ViewModel(view?.contextInView)
    }

    /**
     * Resolved lazily from the same view context, so the first analytics event fixes which context
     * the tracker is fetched with.
     */
    val eventTracker: EventTracker by lazy {
        EventTracker_.getInstance_(view?.contextInView)
    }

    /**
     * Assigned only in getViewPagerAdapter; any step that runs before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentPagerAdapter: TrialApplyFragmentPagerAdapter
    /**
     * Assigned only in getStudyLevelAdapter; it is read when study levels load and when Next is
     * clicked on position 5.
     */
    private lateinit var studyLevelAdapter : StudyLevelAdapter

    /**
     * Fills the study-level list after the study-time step succeeds. Next is disabled on both
     * outcomes because no level is chosen yet, and only the adapter's selection callback enables
     * it again.
     */
    private fun addDataInStudyLevelAdapter() {
        interactor.loadStudyLevelItem({ studyLevelItems ->
            studyLevelAdapter.setStudyLevelItems(studyLevelItems)
            view?.setClickableNextButton(false)
        }, { e ->
            view?.setClickableNextButton(false)
            view?.showLoadingDialog(false)
            view?.showToast(viewModel.setErrorTextRes(e))
        })
    }

    /**
     * Final step, run from position 7. It sends the phone number that was stored once the auth
     * code was accepted. On success it logs the apply event, sets the analytics user position to
     * the in_guest name, and closes the activity.
     */
    private fun applyStudyMateTrial() {
        view?.showLoadingDialog(true)
        interactor.requestApplyStudyMateDemo(viewModel.successAuthPhoneNumber, {
            view?.showLoadingDialog(false)
            eventTracker.event(com.draradex.proto.R.string.event_trial_apply_success_apply)
            eventTracker.updateUserPosition(UserAnalyticsPosition.in_guest.name)
            view?.finishActivity()
        }, { e ->
            view?.showLoadingDialog(false)
            // A PostApplyStudyMateError shows the server's own message; any other error is mapped
            // to a string resource by the view model.
            when (e) {
                is PostApplyStudyMateError -> view?.showToast(message = e.message)
                else -> view?.showToast(viewModel.setErrorTextRes(e))
            }
        })
    }

    /**
     * Moves from position 5 to 6. Next is first disabled, then enabled again only if the
     * working-info fragment already holds an isWorking value. checkListener is installed on every
     * success so that later toggles on that page drive the button.
     */
    private fun createStudyLevelId(studyLevelId: Long) {
        view?.showLoadingDialog(true)
        interactor.createStudyLevelId(studyLevelId, {
            viewModel.currentPosition += 1
            view?.setCirclePageIndicatorPage(viewModel.currentPosition)
            view?.setCurrentItemViewPager(viewModel.currentPosition)
            view?.setClickableNextButton(false)
            view?.showLoadingDialog(false)
            fragmentPagerAdapter.workingInfoFragment?.startAnimation()
            fragmentPagerAdapter.workingInfoFragment?.isWorking?.let {
                view?.setClickableNextButton(it)
            }
            fragmentPagerAdapter.workingInfoFragment?.checkListener = { isWork ->
                view?.setClickableNextButton(isWork)
            }
        }, { e ->
            view?.showLoadingDialog(false)
            view?.showToast(viewModel.setErrorTextRes(e))
        })
    }

    /**
     * Moves from position 4 to 5, then starts loading study levels so the list on the new page
     * gets filled.
     */
    private fun createStudyTimeSecondOfDay(secondOfDay: Long) {
        view?.showLoadingDialog(true)
        interactor.createStudyTimeSecondOfDay(secondOfDay, {
            viewModel.currentPosition += 1
            view?.setCirclePageIndicatorPage(viewModel.currentPosition)
            view?.setCurrentItemViewPager(viewModel.currentPosition)
            addDataInStudyLevelAdapter()
            view?.showLoadingDialog(false)
            fragmentPagerAdapter.studyLevelPickerFragment?.startAnimation()
        }, { e ->
            view?.showLoadingDialog(false)
            view?.showToast(viewModel.setErrorTextRes(e))
        })
    }

    /**
     * A past date is rejected before any loading dialog or request, so the page and position stay
     * unchanged.
     */
    private fun createUserDDay(dDay: Int, dDayName: String) {
        if (viewModel.isSelectPastDate(dDay)) {
            view?.showToast(com.draradex.proto.R.string.message_select_past_date)
            return
        }
        view?.showLoadingDialog(true)
        interactor.createUserDDay(dDay, dDayName, {
            viewModel.currentPosition += 1
            view?.setCirclePageIndicatorPage(viewModel.currentPosition)
            view?.setCurrentItemViewPager(viewModel.currentPosition)
            view?.showLoadingDialog(false)
            fragmentPagerAdapter.hourAndMinitePickerFragment?.startAnimation()
        }, { e ->
            view?.showLoadingDialog(false)
            view?.showToast(viewModel.setErrorTextRes(e))
        })
    }

    /**
     * Moves from position 1 to 2. Next starts enabled only if the D-day fragment already has a
     * non-empty name, which is the same rule onDDayNameChange applies while the user types.
     */
    private fun createUserGoalShip(data: CreateGoalShipData) {
        view?.showLoadingDialog(true)
        interactor.createUserGoalShip(data, {
            viewModel.currentPosition += 1
            view?.setCirclePageIndicatorPage(viewModel.currentPosition)
            view?.setCurrentItemViewPager(viewModel.currentPosition)
            fragmentPagerAdapter.examDDaySelectFragment?.startAnimation()
            view?.setClickableNextButton(fragmentPagerAdapter.examDDaySelectFragment?.name.isNullOrEmpty().not())
            view?.showLoadingDialog(false)
        }, { e ->
            view?.showLoadingDialog(false)
            view?.showToast(viewModel.setErrorTextRes(e as Exception))
        })
    }

    /**
     * Moves from position 3 to 4 once the wake-up time string is saved.
     */
    private fun createWakeUpNotificationTime(time: String) {
        view?.showLoadingDialog(true)
        interactor.createWakeUpNotificationTime(time, {
            viewModel.currentPosition += 1
            view?.setCirclePageIndicatorPage(viewModel.currentPosition)
            view?.setCurrentItemViewPager(viewModel.currentPosition)
            view?.showLoadingDialog(false)
            fragmentPagerAdapter.studyTimeOfDayFragment?.startAnimation()
        }, { e ->
            view?.showLoadingDialog(false)
            view?.showToast(viewModel.setErrorTextRes(e))
        })
    }

    /**
     * Moves from position 6 to the completion page at 7 and relabels Next to the completion text,
     * so the following click applies for the trial.
     */
    private fun createWorkingInfo(working: Boolean, workingSecondOfDay: Long) {
        view?.showLoadingDialog(true)
        interactor.createWorkingInfo(working, workingSecondOfDay, {
            viewModel.currentPosition += 1
            view?.setCirclePageIndicatorPage(viewModel.currentPosition)
            view?.setCurrentItemViewPager(viewModel.currentPosition)
            view?.setTextNextButton(R.string.label_complete)
            view?.showLoadingDialog(false)
            fragmentPagerAdapter.trialApplyCompleteFragment?.startAnimation()
        }, { e ->
            view?.showLoadingDialog(false)
            view?.showToast(viewModel.setErrorTextRes(e))
        })
    }

    /**
     * Runs with no server call of its own, after the auth code is accepted, and moves from
     * position 0 to 1. It stops the auth page's countdown timer and relabels both buttons. Next is
     * enabled only when a goalDetailId is already selected.
     */
    private fun goGoalDetailSelectFragment() {
        viewModel.currentPosition += 1
        view?.setCirclePageIndicatorPage(viewModel.currentPosition)
        view?.setCurrentItemViewPager(viewModel.currentPosition)
        fragmentPagerAdapter.phoneNumberAuthFragment?.cancelCountTimer()
        fragmentPagerAdapter.goalDetailSelectFragment?.startAnimation()
        view?.setTextNextButton(R.string.label_next_time)
        view?.setTextPreviousButton(R.string.label_previous)
        view?.setClickableNextButton((fragmentPagerAdapter.goalDetailSelectFragment?.goalDetailId == null).not())
    }

    /**
     * Called from onAfterViews. It locks the pager and sets its adapter, indicator and offscreen
     * limit, then resets currentPosition to 0 so the wizard always starts on the phone auth page
     * with Next disabled.
     */
    private fun refreshView() {
        view?.isLockedViewPager(true)
        view?.setViewPagerAdapter()
        view?.initCircleIndicator(viewModel.pageCount)
        view?.setViewPageroffscreenPageLimit(5)
        view?.setCirclePageIndicatorPage(viewModel.pageCount)
        viewModel.currentPosition = 0
        view?.setCirclePageIndicatorPage(viewModel.currentPosition)
        view?.setCurrentItemViewPager(viewModel.currentPosition)
        view?.setClickablePreviousButton(true)
        view?.setClickableNextButton(false)
    }

    override fun cancelTrialApply() {
        view?.finishActivity()
    }

    /**
     * A computed getter, so each read returns the view model's current hourAndMinuteType.
     */
    override val hourAndMinuteData get() = viewModel.hourAndMinuteType

    /**
     * Each call builds a new adapter and replaces the stored one. The first callback logs the
     * selection event and enables Next; the second disables it.
     */
    override fun getStudyLevelAdapter(): StudyLevelAdapter {
        val adapter = StudyLevelAdapter(
                {
                    eventTracker.event(com.draradex.proto.R.string.event_trial_apply_select_study_level)
                    view?.setClickableNextButton(true)
                }, {
            view?.setClickableNextButton(false)
        })
        studyLevelAdapter = adapter
        return adapter
    }

    /**
     * Each call replaces fragmentPagerAdapter, so later steps always use the fragments of the most
     * recent adapter.
     */
    override fun getViewPagerAdapter(fragmentManager: FragmentManager): FragmentPagerAdapter {
        fragmentPagerAdapter = TrialApplyFragmentPagerAdapter(fragmentManager)
        fragmentPagerAdapter.notifyDataSetChanged()
        return fragmentPagerAdapter
    }

    override fun onAfterViews() {
        super.onAfterViews()
        refreshView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * On success the phone number is stored only after the page has advanced. applyStudyMateTrial
     * later reads it as the verified number. A PostAuthCodeError is shown inside the auth
     * fragment, falling back to the generic error string when the message is null. Other errors
     * become a toast, and Next is disabled after any failure.
     */
    override fun onClickInputAuthCode(phoneNumber: String, authCode: String) {
            view?.showLoadingDialog(true)
            interactor.requestSendAuthCode(phoneNumber, authCode, {
                fragmentPagerAdapter.phoneNumberAuthFragment?.onSuccessInputAuthCode()
                view?.showKeboard(false)
                goGoalDetailSelectFragment()
                view?.showLoadingDialog(false)
                viewModel.successAuthPhoneNumber = phoneNumber
            }, { e ->
                when (e) {
                    is PostAuthCodeError -> {
                        fragmentPagerAdapter.phoneNumberAuthFragment?.onFailInputAuthCode(e.message ?: applicationContext.getString(R.string.message_unexpected_error_has_occurred))
                        view?.showLoadingDialog(false)
                    }
                    else -> {
                        view?.showLoadingDialog(false)
                        view?.showToast(viewModel.setErrorTextRes(e))
                    }
                }
                view?.setClickableNextButton(false)
            })
    }

    /**
     * Position 0 has no branch, because the auth page advances through onClickInputAuthCode. Each
     * branch runs only if its fragment is non-null; otherwise the click does nothing.
     */
    override fun onClickNextButton() {
        when (viewModel.currentPosition) {
            1 -> {
                fragmentPagerAdapter.goalDetailSelectFragment?.let {
                    eventTracker.event(com.draradex.proto.R.string.event_trial_apply_click_goal_select_next_button)
                    createUserGoalShip(it.getCreateGoaShipData())
                }
            }
            2 -> {
                fragmentPagerAdapter.examDDaySelectFragment?.let {
                    eventTracker.event(com.draradex.proto.R.string.event_trial_apply_click_d_day_next_button)
                    val (dayDate, name) = it.dayDateAndName
                    createUserDDay(dayDate, name)
                }
            }
            3 -> {
                fragmentPagerAdapter.hourAndMinitePickerFragment?.let {
                    eventTracker.event(com.draradex.proto.R.string.event_trial_apply_click_wake_up_time_next_button)
                    createWakeUpNotificationTime(it.hourAndMinuteValue)
                }
            }
            4 -> {
                fragmentPagerAdapter.studyTimeOfDayFragment?.let {
                    eventTracker.event(com.draradex.proto.R.string.event_trial_apply_click_study_time_next_button)
                    createStudyTimeSecondOfDay(it.studyTimeSecondOfDay)
                }
            }
            5 -> {
                fragmentPagerAdapter.studyLevelPickerFragment?.let {
                    eventTracker.event(com.draradex.proto.R.string.event_trial_apply_click_study_level_next_button)
                    // Uses the server id of the adapter's checked item as the study level to save.
                    createStudyLevelId(studyLevelAdapter.checkedItem.serverId)
                }
            }
            6 -> {
                fragmentPagerAdapter.workingInfoFragment?.let {
                    // While the user has not answered the working question, isWorking is null and
                    // the click is ignored without logging an event.
                    it.isWorking?.let { isWorking ->
                        eventTracker.event(com.draradex.proto.R.string.event_trial_apply_click_working_info_next_button)
                        createWorkingInfo(isWorking, it.workingSecondOfDay)
                    }
                }
            }
            7 -> {
                fragmentPagerAdapter.trialApplyCompleteFragment?.let {
                    applyStudyMateTrial()
                }
                // The completion label is set again on every click at position 7, whether or not
                // the apply request starts.
                view?.setTextNextButton(R.string.label_complete)
            }
        }
    }

    /**
     * A number that fails local validation never reaches the server; the auth fragment's failure
     * handler is called with no message.
     */
    override fun onClickPhoneNumberAuth(phoneNumber: String) {
        if (viewModel.isValidPhoneNumber(phoneNumber)) {
            view?.showLoadingDialog(true)
            interactor.requestGetAuthCode(phoneNumber, {
                fragmentPagerAdapter.phoneNumberAuthFragment?.onSuccessPhoneNumberAuth()
                view?.showLoadingDialog(false)
            }, { e ->
                when (e) {
                    is GetAuthCodeError -> {
                        // 224: the trial has already been applied for
                        if (e.code == 224) {
                            view?.showLoadingDialog(false)
                            view?.showToast(R.string.message_already_apply_trial_mode)
                            // Already applied: the user is sent to the payment screen and this
                            // wizard closes.
                            view?.goStudyMatePaymentActivity()
                            view?.finishActivity()
                        } else {
                            // Any other GetAuthCodeError shows its message inside the auth
                            // fragment rather than as a toast.
                            fragmentPagerAdapter.phoneNumberAuthFragment?.onFailPhoneNumberAuth(e.message)
                            view?.showLoadingDialog(false)
                        }
                    }
                    else -> {
                        view?.showToast(viewModel.setErrorTextRes(e))
                        view?.showLoadingDialog(false)
                    }
                }
            })
        } else {
            fragmentPagerAdapter.phoneNumberAuthFragment?.onFailPhoneNumberAuth()
        }
    }

    /**
     * Going back from position 1 opens the cancel dialog instead, so the phone auth page cannot be
     * reopened once passed.
     */
    override fun onClickPreviousButton() {
        if (viewModel.currentPosition == 1) {
            view?.showTrialApplyCancelDialog()
            return
        }
        // Example: from position 0 this yields -1. The pager is left untouched and the activity is
        // finished below.
        viewModel.currentPosition -= 1
        if (viewModel.currentPosition != -1) {
            view?.setCirclePageIndicatorPage(viewModel.currentPosition)
            view?.setCurrentItemViewPager(viewModel.currentPosition)
        }
        when (viewModel.currentPosition) {
            -1 -> view?.finishActivity()
            // Pages 1, 4 and 5 already held a valid value when the user left them, so Next is
            // enabled again. Pages 2 and 3 keep the button state they had.
            1, 4, 5 -> {
                view?.setClickableNextButton(true)
            }
            6 -> {
                // Back on the working-info page, Next is enabled only if an answer exists. The
                // label is restored from the completion text set on page 7.
                fragmentPagerAdapter.workingInfoFragment?.isWorking?.let { view?.setClickableNextButton(true) }
                view?.setTextNextButton(R.string.label_next_time)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDDayNameChange(name: String) {
        // Next on the D-day page is enabled exactly when the typed name is non-empty.
        view?.setClickableNextButton(name.isNullOrEmpty().not())
    }

    /**
     * Goal item clicks change the Next button only while the goal page at position 1 is showing.
     */
    override fun onclickGoalItem(clickable: Boolean) {
        when (viewModel.currentPosition) {
            1 -> {
                view?.setClickableNextButton(clickable)
            }
        }
    }

}
