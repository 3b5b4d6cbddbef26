/*
 * Hosts the onboarding pager screen and acts as the passive view for an OnboardingPresenter that
 * it creates lazily with itself as the view. Startup order matters: the activity registers on the
 * Otto bus, runs the base setup, lets the presenter initialise and then inflates the layout. The
 * view-dependent setup happens only later, in afterViews. After that the presenter drives the
 * pager, the circle indicator and the buttons through the small setter methods here. Each setter
 * looks its view up by id on every call. Button clicks, back presses and goal clicks are forwarded
 * to the presenter. A finished goal choice leaves the screen as an event posted on the main
 * thread.
 */
package com.ixmero.android.application.mvp.onboarding.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixnovik.framework.widget.LockableViewPager
import com.ixmero.android.application.event.GoalSelectedFinishEvent
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.onboarding.OnboardingPresenter
import com.ixmero.android.application.mvp.onboarding.helper.OnboardingFragmentType
import com.ixmero.android.application.mvp.onboarding.impl.OnboardingPresenterImpl
import com.viewpagerindicator.CirclePageIndicator

class OnboardingActivity : BaseActivity(), OnboardingPresenter.View {

    /**
     * The presenter is built on first access with this activity as its view; that first access is
     * presenter.onCreate inside onCreate.
     */
    override val presenter: OnboardingPresenter by lazy {
        OnboardingPresenterImpl(this)
    }

    /**
     * These three getters hold no state of their own; each reads the presenter's current data on
     * every access.
     */
    override val goalSelectTypeData: OnboardingFragmentType.GoalSelect
        get() = presenter.goalSelectTypeData

    override val hourAndMinuteData: OnboardingFragmentType.HourAndMinute
        get() = presenter.hourAndMinuteData

    override val startTypeData: OnboardingFragmentType.Start
        get() = presenter.startTypeData

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration comes first and is paired with the unregister after super.onDestroy, so the
        // activity stays subscribed for its whole life.
        OttoUtil.getInstance().register(this)
        super<BaseActivity>.onCreate(savedInstanceState)
        // This runs before setContentView, so any view lookup made from here would find nothing;
        // pager and indicator setup belongs in onAfterViews.
        presenter.onCreate()
        setContentView(R.layout.activity_onboarding)
    }

    override fun afterViews() {
        super.afterViews()
        setTransParentStatusbar()
        // The status bar is made transparent before the presenter configures the pager and
        // buttons.
        presenter.onAfterViews()
    }

    override fun onDestroy() {
        super<BaseActivity>.onDestroy()
        OttoUtil.getInstance().unregister(this)
    }

    /**
     * The indicator gets its dot count from goalCount first and is then bound to the pager, and
     * its filled dot is tinted with the accent colour.
     */
    override fun initCircleIndicator(goalCount: Int) {
        val circleImpl = findViewById(R.id.circlePageIndicator) as CirclePageIndicator
        circleImpl.count = goalCount
        circleImpl.setViewPager(findViewById(R.id.viewPager) as LockableViewPager)
        val indicator = findViewById(R.id.circlePageIndicator) as CirclePageIndicator
        indicator.fillColor = ContextCompat.getColor(contextInView, R.color.accent)

    }

    override fun selectGoalEvent(selectedGoalTitle: String, selectedGoalDetailTitle: String, selectedGoalId: Long) {
        // The bus carries the chosen goal's title, detail title and id, posted on the main thread.
        OttoUtil.getInstance().postInMainThread(GoalSelectedFinishEvent(selectedGoalTitle, selectedGoalDetailTitle, selectedGoalId))
    }

    override fun setListener() {
        super.setListener()

        (findViewById(R.id.button_previous) as Button).setOnClickListener {
            presenter.onClickPreviousButton()
        }

        (findViewById(R.id.button_next) as Button).setOnClickListener {
            presenter.onClickNextButton()
        }
    }

    override fun setViewPagerAdapter() {
        (findViewById(R.id.viewPager) as LockableViewPager).adapter = presenter.getViewPagerAdapter(supportFragmentManager)
    }

    override fun setViewPageroffscreenPageLimit(count: Int) {
        (findViewById(R.id.viewPager) as LockableViewPager).offscreenPageLimit = count
    }

    override fun setCirclePageIndicatorCount(count: Int) {
        (findViewById(R.id.circlePageIndicator) as CirclePageIndicator).setCount(count)
    }

    override fun setViewPagerInCirclePageIndicator() {
        (findViewById(R.id.circlePageIndicator) as CirclePageIndicator).setViewPager(findViewById(R.id.viewPager) as LockableViewPager)
    }

    override fun setCurrentItemViewPager(item: Int) {
        (findViewById(R.id.viewPager) as LockableViewPager).currentItem = item
    }

    override fun setCirclePageIndicatorPage(item: Int) {
        (findViewById(R.id.circlePageIndicator) as CirclePageIndicator).setCurrentItem(item)
    }

    override fun onBackPressed() {
        // Back is routed to the previous-page handler and super is not called, so back steps
        // through pages instead of finishing the activity here.
        presenter.onClickPreviousButton()
    }

    override fun onClickStartButton() {
        presenter.onClickStartButton()
    }

    override fun onclickGoalItem(isChecked: Boolean) {
        presenter.onclickGoalItem(isChecked)
    }

    override fun showButtonLayout(isShow: Boolean) {
        // GONE also frees the layout space the buttons took, unlike INVISIBLE.
        if (isShow) {
            (findViewById(R.id.linearLayout_button) as LinearLayout).visibility = View.VISIBLE
        } else {
            (findViewById(R.id.linearLayout_button) as LinearLayout).visibility = View.GONE
        }
    }

    override fun isLockedViewPager(isLocked: Boolean) {
        (findViewById(R.id.viewPager) as LockableViewPager).isLocked = isLocked
    }

    /**
     * The casts are nullable, so a missing next button is skipped instead of throwing; one colour
     * resource marks the clickable state and another the non-clickable state.
     */
    override fun setClickableNextButton(isClickable: Boolean) {
        (findViewById(R.id.button_next) as Button?)?.isClickable = isClickable

        if (isClickable == true) {
            (findViewById(R.id.button_next) as Button?)?.setTextColor(ContextCompat.getColor(this, R.color.color4a4a4a))
        } else {
            (findViewById(R.id.button_next) as Button?)?.setTextColor(ContextCompat.getColor(this, R.color.coloraeaeae))
        }
    }

    /**
     * Unlike the next button, only clickability changes here; the text colour stays as it is.
     */
    override fun setClickablePreviousButton(isClickable: Boolean) {
        (findViewById(R.id.button_previous) as Button?)?.isClickable = isClickable
    }

    override fun goStudyMateAdActivity() {
        // not use
    }

}
