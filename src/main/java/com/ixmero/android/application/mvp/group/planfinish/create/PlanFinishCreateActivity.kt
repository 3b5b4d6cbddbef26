/*
 * Hosts a step-by-step pager for composing a plan-finish entry and acts as the View of a presenter
 * that owns the entered data and the flow logic. Lifecycle hooks and button clicks are forwarded
 * to the presenter, which calls back into the view methods here to set up the pager, indicator,
 * toolbar and next/previous buttons. Values picked on each page pass through this activity to the
 * presenter. The back key, the toolbar home item and the previous button all lead to the same
 * presenter call.
 */
package com.ixmero.android.application.mvp.group.planfinish.create

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.draradex.proto.R
import com.ixmero.android.application.entity.realm.model.EmotionState
import com.ixmero.android.application.entity.realm.model.HealthState
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.group.feed.view.GroupFeedDetailActivity_
import com.ixmero.android.application.mvp.group.planfinish.view.ContentWriteFragment
import com.ixmero.android.application.mvp.group.planfinish.view.planfinishdetail.PlanFinishDetailData
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO
import com.ixmero.android.application.show
import kotlinx.android.synthetic.main.activity_plan_finish_create.*

class PlanFinishCreateActivity : BaseActivity(), PlanFinishCreateInterface.View {
    // Created on first access, with this activity passed in as its view.
    override val presenter: PlanFinishCreateInterface.Presenter by lazy {
        PlanFinishCreateInterfaceImpl.Presenter(this)
    }
    override fun showCircleIndicator(isShow: Boolean) {
        circlePageIndicator.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun setCirclePageIndicatorPage(page: Int) {
        circlePageIndicator.setCurrentItem(page)
    }

    override fun setViewPageroffscreenPageLimit(count: Int) {
        viewPager.offscreenPageLimit = count
    }

    override fun showToolBar(isShow: Boolean) {
        toolbar.show(isShow)
        view_shadow.show(isShow)
    }

    // Sets the navigation icon before setSupportActionBar and turns on home-as-up, so a tap on
    // that icon reaches onOptionsItemSelected as a home item.
    private fun setActionBar() {
        if (toolbar != null) {
            toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_group_cancel_g)
        }
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar

        if (actionBar != null) {
            actionBar.title = getString(R.string.label_write)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    // Read through to the presenter on every access; the activity keeps no copy of its own.
    override val planFinishDetailData: PlanFinishDetailData
        get() = presenter.planFinishDetailData

    // Forwarded unchanged; the presenter holds the values gathered from the pages.
    override fun setContentText(contentText: String, contentType: ContentWriteFragment.ContentType) {
        presenter.setContentText(contentText, contentType)
    }

    override fun setConcentrationRate(concentrationRate: Float) {
        presenter.setConcentrationRate(concentrationRate)
    }

    override fun setHealthState(healthState: HealthState) {
        presenter.setHealthState(healthState)
    }

    override fun setEmotionState(emotionState: EmotionState) {
        presenter.setEmotionState(emotionState)
    }


    override val planFinishStampDTO: PlanFinishStampDTO
        get() = presenter.planFinishStampDTO

    // isClickable only stops click handling; the button's look and enabled state are left as they
    // are.
    override fun setClickablePreviousButton(clickable: Boolean) {
        button_previous.isClickable = clickable
    }

    override fun setClickableNextButton(clickable: Boolean) {
        button_next.isClickable = clickable
    }

    // Takes a color resource ID, which is resolved against this activity before being applied.
    override fun setTextColorNextButton(colorResID: Int) {
        button_next.setTextColor(ContextCompat.getColor(this, colorResID))
    }

    override fun setTextNextButton(textResID: Int) {
        button_next.text = getText(textResID)
    }

    // The presenter builds the adapter on this activity's support fragment manager.
    override fun setViewPagerAdapter() {
        viewPager.adapter = presenter.getViewPagerAdapter(supportFragmentManager)
    }

    override fun setCurrentItemViewPager(position: Int) {
        viewPager.currentItem = position
    }

    override fun isLockedViewPager(isLocked: Boolean) {
        viewPager.setLocked(isLocked)
    }

    // Does not call super, so back never closes the screen directly; the presenter decides what
    // stepping back means.
    override fun onBackPressed() {
        presenter.onClickPreviousButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_finish_create)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Both the framework and platform home IDs are treated as back, and super is still called
        // afterwards.
        if (item?.itemId == com.ixnovik.framework.R.id.home
                || item?.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    // Order matters: the status bar and toolbar are set up before the presenter starts driving the
    // view in onAfterViews.
    override fun afterViews() {
        super.afterViews()
        setTransParentStatusbar()
        setActionBar()
        presenter.onAfterViews()
    }

    // The null checks skip wiring when the layout lacks a button; previous uses the same presenter
    // call as back.
    override fun setListener() {
        super.setListener()
        if (button_previous != null) {
            button_previous.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    presenter.onClickPreviousButton()
                }
            })
        }
        if (button_next != null) {
            button_next.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    presenter.onClickNextButton()
                }
            })
        }
    }
    override fun goDetailActvity(feedId: Long) {
        val intent = GroupFeedDetailActivity_.intent(this@PlanFinishCreateActivity)
        // CLEAR_TOP with SINGLE_TOP reuses a detail activity already in the task and clears any
        // activities above it, instead of stacking a new one.
        intent.flags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.feedId(feedId).action("update")
        // Launched for a result with request code 1, carrying the "update" action alongside the
        // feed ID.
        startActivityForResult(intent.get(), 1)
    }
    override fun initCircleIndicator(count: Int) {
        // The indicator is given one fewer than count, so with count 6 it gets 5. It then follows
        // viewPager's page changes.
        circlePageIndicator.setCount(count - 1)
        circlePageIndicator.setViewPager(viewPager)
        circlePageIndicator.setFillColor(ContextCompat.getColor(contextInView,R.color.accent))
    }
}
