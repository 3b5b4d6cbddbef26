/*
 * Runs the daily brief pager as a passive view. The presenter owns the pager adapter, every page
 * decision and every dialog result. This activity only moves the pager, relabels the bottom
 * buttons, draws dot indicators and opens pickers. The bottom buttons and back pass the current
 * page index to the presenter, which answers through onCurrentItemViewPager. Clicks from items
 * inside the pages come in through the View methods at the end and go to the presenter unchanged.
 * The order of calls matters: presenter.onCreate runs before setContentView, and the adapter is
 * attached before onAfterViews.
 */
package com.ixmero.android.application.mvp.brief.view

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.brief.BriefAcitivityPresenterImpl
import com.ixmero.android.application.mvp.brief.dialog.AmountRangeSelectDialog
import com.ixmero.android.application.mvp.brief.dialog.AmountSelectDialog
import com.ixmero.android.application.mvp.brief.dialog.TimeSelectInBriefDialog
import com.ixmero.android.application.mvp.brief.helper.BriefViewHolderItem
import com.ixmero.android.application.mvp.brief.interfaces.BriefActivityPresenter
import com.ixmero.android.application.mvp.group.planstart.create.PlanStartCreateActivity_
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.application.util.DateUtil
import kotlinx.android.synthetic.main.activity_briefing.*
import java.util.Calendar
import java.util.Date

/**
 * Today's brief: a pager of report, yesterday, expired, plan, todo and summary pages that the
 * user walks through with the bottom buttons. All decisions are the presenter's.
 */
class BriefingActivity : BaseActivity(), BriefActivityPresenter.View {
    /**
     * Built lazily with this activity as its View; the explicit presenter.onCreate call in
     * onCreate is what first creates it.
     */
    override val presenter: BriefActivityPresenter by lazy { BriefAcitivityPresenterImpl(this) }

    /**
     * Dot count from the last setCountToCircleIndicatior call.
     */
    private var indicatorCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter hands this view to its adapters, so it is created before the pager.
        presenter.onCreate()
        setContentView(R.layout.activity_briefing)
    }

    override fun afterViews() {
        super.afterViews()
        // The adapter is attached before onAfterViews because the presenter may change the page or
        // build indicators there, and both read viewPager.currentItem.
        viewPager.adapter = presenter.viewPagerAdapter
        presenter.onAfterViews()
    }

    override fun setListener() {
        super.setListener()
        // Each button passes the page shown at the moment of the click; the presenter decides
        // whether to move, finish or leave the screen.
        textView_right.setOnClickListener { presenter.onClickNext(viewPager.currentItem) }
        textView_left.setOnClickListener { presenter.onClickPrevious(viewPager.currentItem) }
        linearLayout_todayIsOffDay.setOnClickListener { presenter.onClickTodayIsOffDay() }
    }

    override fun onBackPressed() {
        // Super is never called, so back closes the activity only if the presenter navigates away,
        // even on the first page.
        presenter.onClickPrevious(viewPager.currentItem)
    }

    override fun setNotLastSceen() {
        textView_right.setText(R.string.label_next)
    }

    override fun setLastSceen() {
        textView_right.setText(R.string.label_confirm)
    }

    override fun setEnabledRightButton(enable: Boolean) {
        textView_right.isEnabled = enable
    }

    override fun showBttomLeftButton(show: Boolean) {
        // INVISIBLE rather than GONE keeps the left slot's space, so the right button does not
        // shift when the left one hides.
        textView_left.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun onCurrentItemViewPager(position: Int) {
        // Moving the page and repainting the dots in one call keeps the selected dot on the page
        // the presenter chose.
        viewPager.currentItem = position
        selectIndicator(position)
    }

    override fun showTodayIsOffDay(show: Boolean) {
        // GONE, unlike the left button, gives the banner's space back to the layout.
        linearLayout_todayIsOffDay.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setCountToCircleIndicatior(count: Int) {
        indicatorCount = count
        linearLayout_indicator.removeAllViews()
        // Dots are 6 dp squares with half that as side margins: at density 2.0 the size is 12 px
        // with 6 px margins; toInt truncates, so density 1.5 gives 9 px with 4 px margins.
        val size = resources.displayMetrics.density.times(6).toInt()
        repeat(count) {
            linearLayout_indicator.addView(View(this).apply {
                layoutParams = LinearLayout.LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
            })
        }
        // Rebuilt dots carry no colour yet, so the current page is painted right away.
        selectIndicator(viewPager.currentItem)
    }

    private fun selectIndicator(position: Int) {
        // Loops over the real children, so a position past the last dot leaves every dot in the
        // unselected colour.
        for (i in 0 until linearLayout_indicator.childCount) {
            linearLayout_indicator.getChildAt(i).setBackgroundColor(ContextCompat.getColor(this,
                    if (i == position) R.color.color4a4a4a else R.color.coloraeaeae))
        }
    }

    override fun goMainActivity() {
        // No finish here, so this activity stays beneath the main screen.
        startActivity(android.content.Intent(this, MainActivity::class.java))
    }

    override fun goPlanShareActivity() {
        // finish removes the brief from the back stack, so back from the plan screen does not
        // return here.
        PlanStartCreateActivity_.intent(this).start()
        finish()
    }

    override fun showCheckOffDayDialog(callback: () -> Any) {
        // Cancel has a null listener and only dismisses the dialog; the callback runs only on
        // confirm.
        AlertDialog.Builder(this)
                .setMessage(R.string.message_off_day)
                .setPositiveButton(R.string.label_confirm) { _, _ -> callback() }
                .setNegativeButton(R.string.label_cancel, null)
                .show()
    }

    override fun showChangeAmountDialog(beforeAmount: Int, minAmount: Int, maxAmount: Int, title: String, isDisplayArchive: Boolean,
                                        callback: (afterAmount: Int, isArchive: Boolean) -> Any) {
        // The min goes in as the dialog's auto amount and the max as its total; the picked amount
        // and auto flag are passed back untouched.
        AmountSelectDialog.builder().amount(beforeAmount).autoAmount(minAmount).totalAmount(maxAmount).unit(title)
                .isAuto(isDisplayArchive).build()
                .setListener { amount, isAuto -> callback(amount, isAuto) }
                .show(supportFragmentManager, "AmountSelectDialog")
    }

    override fun showChangeAmountRangeDialog(minAmount: Int, maxAmount: Int, timeAmount: Int, unit: Int, title: String, isDisplayArchive: Boolean,
                                             callback: (afterTimeAmount: Int, isArchive: Boolean) -> Any) {
        // timeAmount becomes the auto end point and unit the total end point; the dialog's result
        // goes back to the presenter as is.
        AmountRangeSelectDialog.builder().startPoint(minAmount).endPoint(maxAmount).autoEndPoint(timeAmount).totalEndPoint(unit)
                .unit(title).isAuto(isDisplayArchive).build()
                .setListener { amount, isAuto -> callback(amount, isAuto) }
                .show(supportFragmentManager, "AmountRangeSelectDialog")
    }

    /**
     * The presenter passes seconds (the day's and the scheduler's); the dialog takes hours and
     * minutes.
     */
    override fun showChangeTimeDialog(beforeHour: Int, beforeMinute: Int, isDisplayArchive: Boolean,
                                      callback: (afterHour: Int, afterMinute: Int, isArchive: Boolean) -> Any) {
        // Seconds split into hours and minutes: 30600 gives 30600 / 3600 = 8 and 30600 / 60 % 60 =
        // 30, so 8:30; leftover seconds are dropped.
        TimeSelectInBriefDialog.builder().hour(beforeHour / 3600).minute(beforeHour / 60 % 60)
                .autoHour(beforeMinute / 3600).autoMinute(beforeMinute / 60 % 60)
                .date(DateUtil.getIntTodayDate()).isAuto(isDisplayArchive).build()
                .setListener { hour, minute, isAuto -> callback(hour, minute, isAuto) }
                .show(supportFragmentManager, "TimeSelectInBriefDialog")
    }

    override fun showChangeEndDateDialog(beforeOffsetDate: Int, callback: (afterOffsetDate: Date) -> Any) {
        // The int offset date is parsed by DateUtil into the picker's starting day; Calendar
        // months are zero-based, which is what DatePickerDialog takes.
        val calendar = Calendar.getInstance().apply { time = DateUtil.parseDate(beforeOffsetDate) }
        // Only year, month and day are set on a fresh Calendar, so the returned Date keeps the
        // current time of day.
        DatePickerDialog(this, { _, year, month, dayOfMonth ->
            callback(Calendar.getInstance().apply { set(year, month, dayOfMonth) }.time)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * These holder callbacks forward unchanged; the presenter owns each item's state.
     */
    override fun onClickCancelOffDay(item: BriefViewHolderItem) = presenter.onClickCancelOffDay(item)

    override fun onClickOffDay(item: BriefViewHolderItem) = presenter.onClickOffday(item)

    override fun onClickChangeExpectedAmount(item: BriefViewHolderItem) = presenter.onClickChangeExpectedAmount(item)

    override fun onClickChangeExepctedSecond(item: BriefViewHolderItem) = presenter.onClickChangeExepctedSecond(item)

    override fun onClickDoneUpdateTodo(item: BriefViewHolderItem, text: String) = presenter.onClickDoneUpdateTodo(item, text)

    override fun onClickCancelRevmoeTask(item: BriefViewHolderItem) = presenter.onClickCancelRemoveTask(item)

    override fun onClickRemoveTask(item: BriefViewHolderItem) = presenter.onClickRemoveTask(item)

    override fun onClickNewTodo(text: String) = presenter.onClickNewTodo(text)

    override fun onCLickExpandEndDateTask(item: BriefViewHolderItem) = presenter.onClickExpandEndDateTask(item)
}
