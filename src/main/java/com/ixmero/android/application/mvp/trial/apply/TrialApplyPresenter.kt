/*
 * Declares the contract for the trial-application flow. The presenter takes the view's clicks and
 * text changes, issues the Interactor's callback-based requests, and steers the View's pager,
 * indicator and buttons. The ViewModel holds the shared step state, which is the current pager
 * position, the page count and the phone number that passed authentication, plus helpers that
 * check phone numbers and past dates. Each Interactor request returns nothing, so its result is
 * only available inside its onSuccess or onError lambda.
 */
package com.ixmero.android.application.mvp.trial.apply

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseView
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.mvp.onboarding.helper.OnboardingFragmentType
import com.ixmero.android.application.mvp.onboarding.view.HourAndMinitePickerFragment
import com.ixmero.android.application.mvp.trial.apply.view.CreateGoalShipData
import com.ixmero.android.application.mvp.trial.apply.view.studylevel.StudyLevelAdapter
import com.ixmero.android.application.mvp.trial.apply.view.studylevel.StudyLevelItem
import com.ixmero.application.util.DateUtil

interface TrialApplyPresenter : BasePresenter<TrialApplyPresenter.View,
                                            TrialApplyPresenter.Interactor,
                                            TrialApplyPresenter.ViewModel> {
    val hourAndMinuteData: OnboardingFragmentType.HourAndMinute
    fun getStudyLevelAdapter(): StudyLevelAdapter
    fun cancelTrialApply()
    fun getViewPagerAdapter(fragMgr: FragmentManager): FragmentPagerAdapter
    fun onClickInputAuthCode(phoneNumber: String, authCode: String)
    fun onClickNextButton()
    fun onClickPhoneNumberAuth(phoneNumber: String)
    fun onClickPreviousButton()
    fun onDDayNameChange(name: String)
    fun onclickGoalItem(boolean: Boolean)

    /**
     * Besides repeating the presenter's input callbacks, the view offers setters for pager
     * position, offscreen limit, button text, button clickability and the circle indicator.
     */
    interface View : BaseView<TrialApplyPresenter> {
        val hourAndMinuteData: OnboardingFragmentType.HourAndMinute
        val studyLevelAdapter: StudyLevelAdapter
        fun goStudyMatePaymentActivity()
        fun initCircleIndicator(pageCount: Int)
        fun isLockedViewPager(boolean: Boolean)
        fun onClickInputAuthCode(phoneNumber: String, authCode: String)
        fun onClickPhoneNumberAuth(phoneNumber: String)
        fun onDDayNameChange(name: String)
        fun onclickGoalItem(boolean: Boolean)
        fun setCirclePageIndicatorPage(type: Int)
        fun setClickableNextButton(boolean: Boolean)
        fun setClickablePreviousButton(boolean: Boolean)
        fun setCurrentItemViewPager(position: Int)
        fun setTextNextButton(resId: Int)
        fun setTextPreviousButton(resId: Int)
        fun setViewPagerAdapter()
        fun setViewPageroffscreenPageLimit(number: Int)
        fun showButtonLayout(boolean: Boolean)
        fun showTrialApplyCancelDialog()
    }

    /**
     * Every request reports only through its lambdas. createUserGoalShip alone passes its error as
     * Throwable rather than Exception, so an (Exception) -> Unit handler written for the others
     * cannot be passed to it.
     */
    interface Interactor : BaseInteractor {
        fun createStudyLevelId(id: Long, onSuccess: () -> Unit, onError: (Exception) -> Unit)
        fun createUserDDay(day: Int, name: String, onSuccess: () -> Unit, onError: (Exception) -> Unit)
        fun createUserGoalShip(data: CreateGoalShipData, onSuccess: () -> Unit, onError: (Throwable) -> Unit)
        fun createWakeUpNotificationTime(wakeupTime: String, onSuccess: () -> Unit, onError: (Exception) -> Unit)
        fun createStudyTimeSecondOfDay(second: Long, onSuccess: () -> Unit, onError: (Exception) -> Unit)
        fun createWorkingInfo(isWork: Boolean, secondOfDayWorkEnd: Long, onSuccess: () -> Unit, onError: (Exception) -> Unit)
        fun loadStudyLevelItem(onSuccess: (List<StudyLevelItem>) -> Unit, onError: (Exception) -> Unit)
        fun requestApplyStudyMateDemo(email: String, onSuccess: () -> Unit, onError: (Exception) -> Unit)
        fun requestGetAuthCode(phoneNumber: String, onSuccess: () -> Unit, onError: (Exception) -> Unit)
        fun requestSendAuthCode(phoneNumber: String, authCode: String, onSuccess: () -> Unit, onError: (Exception) -> Unit)
    }

    class ViewModel(context: Context?) : BaseViewModel {
        /**
         * Built on first access and reused after that, always set to the wake-up-time picker type.
         */
        val hourAndMinuteType: OnboardingFragmentType.HourAndMinute by lazy {
            OnboardingFragmentType.HourAndMinute(HourAndMinitePickerFragment.Type.WakeUpTime)
        }
        val context = context
        /**
         * Zero-based index of the visible page, so the flow starts on the first page.
         */
        var currentPosition = 0
        /**
         * Eight pages, the same count the pager adapter reports.
         */
        var pageCount = 8
        var successAuthPhoneNumber = ""

        /**
         * True only when dDay is strictly below the value DateUtil gives for today, so choosing
         * today itself does not count as a past date.
         */
        fun isSelectPastDate(dDay: Int): Boolean {
            return dDay < DateUtil.getRealIntTodayDate()
        }

        /**
         * The whole string must match: 01 followed by one of 0, 1, 6, 7, 8 or 9, or 02, or 0 with
         * a digit from 3 to 9 and then any digit; then 3 or 4 digits and 4 digits, with optional
         * hyphens. For example, 010-1234-5678 and 0101234567 pass, but 0121234567 fails.
         */
        fun isValidPhoneNumber(phoneNumber: String): Boolean {
            return phoneNumber.matches("^(01[016789]{1}|02|0[3-9]{1}[0-9]{1})-?[0-9]{3,4}-?[0-9]{4}$".toRegex())
        }

    }
}
