/*
 * Shows a paged intro screen for a trial offer and acts as the view side of a presenter pair. The
 * presenter decides what to show and calls back into the show and set methods here, while button
 * clicks are logged and forwarded to it. After the views exist, afterViews runs the presenter's
 * setup and then arms a timer that advances the pager by one page on the main thread, wrapping to
 * the first page. The adapter's touch callback sets isToucheingViewPager, which the timer task
 * reads so it skips the advance while the user is touching the pager.
 */
package com.ixmero.android.application.mvp.trial.intro.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import com.bumptech.glide.RequestManager

import com.ixnovik.framework.widget.LockableViewPager
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.android.application.mvp.studymate.StudyMatePaymentActivity
import com.ixmero.android.application.mvp.trial.apply.TrialApplyActivity
import com.ixmero.android.application.mvp.trial.intro.TrialIntroPresenter
import com.ixmero.android.application.mvp.trial.intro.helper.TrialIntroViewPagerAdapter
import com.ixmero.android.application.mvp.trial.intro.impl.TrialIntroPresenterImpl
import com.viewpagerindicator.CirclePageIndicator

import com.draradex.proto.R

import java.util.Timer
import java.util.TimerTask

class TrialIntroActivity : BaseActivity(), TrialIntroPresenter.View {

    /**
     * Set only by the adapter's toucheListener lambda and read from the Timer's background thread
     * inside the scheduled task.
     */
    private var isToucheingViewPager = false
    /**
     * Kept in a field so that onDestroy can cancel any tick that is still pending.
     */
    private var timer: Timer? = null

    /**
     * Built on first access, so the presenter is created when afterViews or a click handler first
     * uses it.
     */
    override val presenter: TrialIntroPresenter by lazy {
        TrialIntroPresenterImpl(this)
    }

    /**
     * Back closes this screen and opens MainActivity. CLEAR_TOP with SINGLE_TOP reuses an existing
     * MainActivity in the task and removes the activities above it, rather than stacking a new
     * instance.
     */
    override fun onBackPressed() {
        finish()
        startActivity(
                Intent(this, MainActivity::class.java)
                        .setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        eventTracker?.screenEvent(R.string.screen_trial_intro, R.string.screen_trial_intro)

        setContentView(R.layout.activity_trial_intro)
        setPaddingNavigationBottomBar()
    }

    // Advances the pager once after a delay, unless the user is touching it.
    private fun scheduleViewPagerAnim() {
        timer = Timer()
        // Scheduling with only a delay runs the task once, 2500 ms after afterViews calls this
        // method.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                if (!isToucheingViewPager) {
                    // TimerTask runs on the Timer's own thread, so the page change is posted to
                    // the main looper, where view changes are allowed.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post { moveItemInPager() }
                }
            }
        }, 2500)
    }

    private fun setPaddingNavigationBottomBar() {
        // Runs only on API 21 and later. Each branch adds the navigation bar's size to the root
        // layout's existing padding: its height (y) when the bar is at the bottom, and its width
        // (x) when the bar is on the right.
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            if (screen.isNavigationBarOnBottom()) {
                val activityTrialIntro = findViewById<LinearLayout>(R.id.activity_trial_intro)
                activityTrialIntro?.let {
                    it.setPadding(it.paddingLeft,
                            it.paddingTop,
                            it.paddingRight,
                            it.paddingBottom + screen.getNavigationBarSize().y)
                }
            }

            if (screen.isNavigationBarOnRight()) {
                val activityTrialIntro = findViewById<LinearLayout>(R.id.activity_trial_intro)
                activityTrialIntro?.let {
                    it.setPadding(it.paddingLeft,
                            it.paddingTop,
                            it.paddingRight + screen.getNavigationBarSize().x,
                            it.paddingBottom)
                }
            }
        }
    }

    override fun afterViews() {
        super.afterViews()
        setTransParentStatusbar()
        presenter.onAfterViews()
        // The timer is armed only after the presenter's onAfterViews call has returned.
        this.scheduleViewPagerAnim()
    }

    override fun setListener() {
        super.setListener()

        // A button that is not found is skipped and gets no click listener.
        findViewById<Button>(R.id.button_refresh)?.let {
            it.setOnClickListener { presenter.onClickRefreshButton() }
        }
        findViewById<Button>(R.id.button_trial_seven_days)?.let {
            it.setOnClickListener {
                eventTracker.event(R.string.event_trial_intro_click_trial_apply_buttton)
                presenter.onClickTrialSevenDaysButton()
            }
        }
        findViewById<Button>(R.id.button_studymate_apply)?.let {
            it.setOnClickListener {
                eventTracker.event(R.string.event_trial_intro_click_defer_study_mate)
                presenter.onClickStudymateApplyButton()
            }
        }
    }

    override fun getRequestManager(): RequestManager {
        return requestManager
    }

    override fun isLockedViewPager(b: Boolean) {
        findViewById<LockableViewPager>(R.id.viewPager)?.let { it.setLocked(b) }
    }

    /**
     * True hides the pager and the indicator and shows the network error view, and false reverses
     * this. GONE removes the hidden views from the layout so they take no space.
     */
    override fun showNetworkNotWorkingLayout(b: Boolean) {
        if (b) {
            findViewById<View>(R.id.view_networkNotWorking)?.let { it.visibility = View.VISIBLE }
            findViewById<LockableViewPager>(R.id.viewPager)?.let { it.visibility = View.GONE }
            findViewById<CirclePageIndicator>(R.id.circlePageIndicator)?.let { it.visibility = View.GONE }
        } else {
            findViewById<View>(R.id.view_networkNotWorking)?.let { it.visibility = View.GONE }
            findViewById<LockableViewPager>(R.id.viewPager)?.let { it.visibility = View.VISIBLE }
            findViewById<CirclePageIndicator>(R.id.circlePageIndicator)?.let { it.visibility = View.VISIBLE }
        }
    }

    override fun showStudymateApplyButton(b: Boolean) {
        if (b) {
            findViewById<Button>(R.id.button_studymate_apply)?.let { it.visibility = View.VISIBLE }
        } else {
            findViewById<Button>(R.id.button_studymate_apply)?.let { it.visibility = View.GONE }
        }
    }

    override fun showTrialSevenDaysButton(b: Boolean) {
        if (b) {
            findViewById<Button>(R.id.button_trial_seven_days)?.let { it.visibility = View.VISIBLE }
        } else {
            findViewById<Button>(R.id.button_trial_seven_days)?.let { it.visibility = View.GONE }
        }
    }

    override fun initCircleIndicator(size: Int) {
        // The page count is set first, and then the indicator is bound to the pager.
        findViewById<CirclePageIndicator>(R.id.circlePageIndicator)?.let {
            it.setCount(size)
        }

        findViewById<CirclePageIndicator>(R.id.circlePageIndicator)?.let {
            it.setViewPager(findViewById<LockableViewPager>(R.id.viewPager))
        }
    }

    override fun setViewPageroffscreenPageLimit(size: Int) {
        findViewById<LockableViewPager>(R.id.viewPager)?.let { it.offscreenPageLimit = size }
    }

    fun moveItemInPager() {
        try {
            // Any failure, such as a missing pager or a null adapter hitting the !!, is caught and
            // ignored, so a tick that fires before an adapter is set does nothing. With 3 pages
            // and the current item at 2, nextItem is 3, which equals the count, so the pager wraps
            // to 0. At item 0 it moves to 1.
            val viewPager = findViewById(R.id.viewPager) as LockableViewPager
            val nextItem = viewPager.currentItem + 1
            viewPager.currentItem = if (viewPager.adapter!!.count == nextItem) 0 else nextItem
        } catch (e: Exception) {
        }

    }

    override fun setCurrentItemViewPager(i: Int) {
        findViewById<LockableViewPager>(R.id.viewPager)?.let { it.currentItem = i }
    }

    override fun setViewPagerAdapter(pagerAdapter: TrialIntroViewPagerAdapter) {
        // The adapter reports touch state through this lambda, and the flag it writes is what the
        // timer task checks before advancing.
        pagerAdapter.toucheListener = {
            this@TrialIntroActivity.isToucheingViewPager = it
        }

        findViewById<LockableViewPager>(R.id.viewPager)?.let { it.adapter = pagerAdapter }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a tick that has not run yet, so nothing is posted to the main looper
        // after the activity is destroyed.
        timer?.cancel()
    }

    override fun goTrialApplyActivity() {
        startActivity(Intent(this, TrialApplyActivity::class.java))
        // This path also calls finishActivity, while goStudyMatePaymentActivity leaves this screen
        // open beneath the new one.
        finishActivity()
    }

    override fun goStudyMatePaymentActivity() {
        startActivity(Intent(this, StudyMatePaymentActivity::class.java))
    }
}
