/*
 * Shows one daily report as swipeable pages, with four text labels above a ViewPager acting as
 * tabs. The lazily built presenter supplies the pager adapter and, once the views exist, receives
 * the publish date read from the launching intent. In return, the view exposes setters for the
 * toolbar title and the current page. Tab clicks are forwarded to the presenter, while every page
 * selection logs a tracking event and moves the bold highlight to the matching label.
 */
package com.ixmero.android.application.mvp.report.detail

import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseActivity
import kotlinx.android.synthetic.main.activity_daily_report_detail2.*

class DailyReportDetailActivity : BaseActivity(), DailyReportDetailInterfaces.View {
    // Built on first access, so no presenter exists until the lifecycle or a listener first asks
    // for it.
    override val presenter: DailyReportDetailInterfaces.Presenter by lazy {
        DailyReportDetailInterfaceImpls.Presenter(this)
    }
    override fun setTitleToolbar(title: String) {
        toolbar.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_report_detail2)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both the platform home id and the framework home id are treated as the toolbar's up
            // arrow and close the screen like the back key.
            android.R.id.home, com.ixnovik.framework.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun initActionBar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun initPageAdapter() {
        viewPager.isLocked = false
        // Up to three pages on each side of the current one stay created, so switching between
        // nearby tabs does not rebuild their views.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = presenter.getPageAdapter()
    }


    // The action bar and adapter are set up before the presenter runs with the date from the
    // intent extra, so the toolbar and pager are ready for any view method it calls back.
    override fun afterViews() {
        super.afterViews()
        setTransParentStatusbar()
        initActionBar()
        initPageAdapter()
        presenter.onAfterViews(intent.getStringExtra(DailyReportDetailActivity.EXTRA_PUBLISH_DATE))
    }

    override fun setCurrentItemViewPager(position: Int) {
        viewPager.currentItem = position
    }

    override fun setListener() {
        super.setListener()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            // Starts as the result label, so selecting page 0 before any other page leaves every
            // label's styling unchanged.
            var previousSelectedButton = textView_resultViewText
            // Resets the previously highlighted tab label and highlights the new one
            private fun setSelectEffect(nowSelectedButton: TextView) = previousSelectedButton.takeIf { it != nowSelectedButton }?.let {
                it.setTextColor(ContextCompat.getColor(this@DailyReportDetailActivity, R.color.coloraeaeae))
                it.typeface = Typeface.DEFAULT
                previousSelectedButton = nowSelectedButton
                nowSelectedButton.setTextColor(ContextCompat.getColor(this@DailyReportDetailActivity, R.color.color4a4a4a))
                nowSelectedButton.typeface = Typeface.DEFAULT_BOLD
            }
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Positions 0 to 2 map to the result, time table and compare labels, and any other
            // position falls to the yesterday plan label.
            override fun onPageSelected(position: Int) {
                when(position){
                    0 -> {
                        eventTracker?.event(R.string.event_daily_report_click_result)
                        setSelectEffect(textView_resultViewText)
                    }
                    1 -> {
                        eventTracker?.event(R.string.event_daily_report_click_time_table)
                        setSelectEffect(textView_timeTableViewText)}
                    2 -> {
                        eventTracker?.event(R.string.event_daily_report_click_compare)
                        setSelectEffect(textView_compareViewText)}
                    else -> {
                        eventTracker?.event(R.string.event_daily_report_click_yesterday_plan)
                        setSelectEffect(textView_yesterdayPlanViewText)}
                }
            }
        })
        // A click only logs its event and notifies the presenter; highlighting is left to the page
        // listener above, once the page actually changes.
        textView_resultViewText.setOnClickListener {
            eventTracker?.event(R.string.event_daily_report_click_result)
            presenter.onClickResultViewText()
        }
        textView_timeTableViewText.setOnClickListener {
            eventTracker?.event(R.string.event_daily_report_click_time_table)
            presenter.onClickTimeTableViewText()
        }
        textView_compareViewText.setOnClickListener {
            eventTracker?.event(R.string.event_daily_report_click_compare)
            presenter.onClickCompareViewText()
        }
        textView_yesterdayPlanViewText.setOnClickListener {
            eventTracker?.event(R.string.event_daily_report_click_yesterday_plan)
            presenter.onClickYesterdayPlanViewText()
        }
    }

    companion object {
        /**
         * Intent extra key for the publish date string that afterViews passes to the presenter.
         */
        const val EXTRA_PUBLISH_DATE = "publishDate"
    }
}
