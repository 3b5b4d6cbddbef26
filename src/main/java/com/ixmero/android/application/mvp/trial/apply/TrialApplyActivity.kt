/*
 * Screen for a multi-page trial application that forwards every user action to a lazily created
 * presenter and exposes view-changing methods the presenter calls back. The presenter drives the
 * view pager, page indicator and next/previous buttons, and the back key is routed through the
 * same previous-page handling. Auth-code and phone-auth clicks are logged to the event tracker
 * before being passed on, and cancelling goes through a confirmation dialog whose positive choice
 * calls the presenter's cancel.
 */
package com.ixmero.android.application.mvp.trial.apply

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.studymate.StudyMatePaymentActivity
import com.ixmero.android.application.mvp.trial.apply.impl.TrialApplyPresenterImpl

import kotlinx.android.synthetic.main.activity_trial_apply.*

class TrialApplyActivity : BaseActivity(), TrialApplyPresenter.View {

    // Built on first access, which happens in onCreate, so the presenter exists before the layout
    // is set.
    override val presenter: TrialApplyPresenter by lazy { TrialApplyPresenterImpl(this) }

    override fun afterViews() {
        super.afterViews()
        presenter.onAfterViews()
    }

    // Both properties are getters that ask the presenter on every read rather than caching.
    override val hourAndMinuteData get() = presenter.hourAndMinuteData

    override val studyLevelAdapter get() = presenter.getStudyLevelAdapter()

    override fun goStudyMatePaymentActivity() {
        startActivity(Intent(this, StudyMatePaymentActivity::class.java))
    }

    override fun initCircleIndicator(count: Int) {
        circlePageIndicator?.setCount(count)
        circlePageIndicator?.setViewPager(viewPager)
        // The count and the pager are attached before the fill colour is set.
        circlePageIndicator?.setFillColor(ContextCompat.getColor(contextInView, R.color.accent))

    }

    override fun isLockedViewPager(b: Boolean) {
        viewPager?.setLocked(b)
    }

    // Back does not finish the activity directly; the presenter decides whether to go to the
    // previous page or, presumably, show the cancel dialog.
    override fun onBackPressed() {
        presenter.onClickPreviousButton()
    }

    override fun onClickInputAuthCode(phoneNumber: String, authCode: String) {
        eventTracker?.event(R.string.event_trial_apply_click_confirm_auth_code)
        presenter.onClickInputAuthCode(phoneNumber, authCode)
    }

    override fun onClickPhoneNumberAuth(phoneNumber: String) {
        eventTracker?.event(R.string.event_trial_apply_click_phone_number_auth_request)
        presenter.onClickPhoneNumberAuth(phoneNumber)
    }

    // The presenter's onCreate runs before setContentView, so views from the layout are not yet
    // available to it; this is why the view accessors elsewhere use safe calls.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventTracker?.screenEvent(R.string.screen_trial_apply, R.string.screen_trial_apply)
        presenter.onCreate()
        setContentView(R.layout.activity_trial_apply)
    }

    override fun onDDayNameChange(name: String) {
        presenter.onDDayNameChange(name)
    }

    override fun onclickGoalItem(b: Boolean) {
        presenter.onclickGoalItem(b)
    }

    override fun setCirclePageIndicatorPage(position: Int) {
        circlePageIndicator?.setCurrentItem(position)
    }

    // Besides toggling clickability, the text colour changes so a disabled next button looks
    // greyed out.
    override fun setClickableNextButton(b: Boolean) {
        button_next?.isClickable = b

        if(b) {
            button_next?.setTextColor(ContextCompat.getColor(this, R.color.color4a4a4a))
        } else {
            button_next?.setTextColor(ContextCompat.getColor(this, R.color.coloraeaeae))
        }
    }

    override fun setClickablePreviousButton(b: Boolean) {
        button_previous?.isClickable = b
    }

    override fun setCurrentItemViewPager(item: Int) {
        viewPager?.currentItem = item
    }

    override fun setListener() {
        super.setListener()
        button_previous?.setOnClickListener { presenter.onClickPreviousButton() }
        button_next?.setOnClickListener { presenter.onClickNextButton() }
    }

    override fun setTextNextButton(id: Int) {
        button_next?.text = getText(id)
    }

    override fun setTextPreviousButton(id: Int) {
        button_previous?.text = getText(id)
    }

    override fun setViewPagerAdapter() {
        viewPager?.adapter = presenter.getViewPagerAdapter(supportFragmentManager)
    }

    override fun setViewPageroffscreenPageLimit(limit: Int) {
        viewPager?.offscreenPageLimit = limit
    }

    // GONE rather than INVISIBLE, so the pager can take the space the buttons used.
    override fun showButtonLayout(b: Boolean) {
        if(b) {
            linearLayout_button?.visibility = View.VISIBLE
        } else {
            linearLayout_button?.visibility = View.GONE
        }

    }

    // The negative button has no listener and only dismisses; the positive one hands cancellation
    // to the presenter.
    override fun showTrialApplyCancelDialog() {
        AlertDialog.Builder(this)
                .setMessage(R.string.message_cancel_trial_apply)
                .setPositiveButton(R.string.message_do_next_time) { dialog, which ->
                    presenter.cancelTrialApply()}
                .setNegativeButton(R.string.label_cancel, null)
                .show()
    }

}
