/*
 * Runs the alarm list screen: a vertical list whose adapter comes from the presenter, plus
 * pull-to-refresh, a refresh button and an all-read menu button, each of which only forwards to
 * the presenter. The presenter answers through the View methods here to toggle the refresh
 * spinner, the empty, network-error and list views, show dialogs and open detail screens. The
 * activity is registered on the Otto bus from onCreate until onDestroy, so an
 * AlarmListRefreshEvent posted in that span triggers a refresh. Leaving by back press, or by
 * jumping to MainActivity's feed or group action, posts AlarmReadStatusViewRefreshEvent(false).
 */
package com.ixmero.android.application.mvp.alarm

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.squareup.otto.Subscribe
import com.ixmero.android.application.event.AlarmListRefreshEvent
import com.ixmero.android.application.event.AlarmReadStatusViewRefreshEvent
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.consulting.view.counselingdetail.CounselingDetailActivity
import com.ixmero.android.application.mvp.group.feed.view.GroupFeedDetailActivity_
import com.ixmero.android.application.mvp.group.notice.detail.NoticeDetailActivity
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.android.application.mvp.main.view.MainActiviyAction
import com.ixmero.android.application.mvp.report.list.DailyReportListActivity_
import com.ixmero.android.application.push.pushdata.GetWiseSayingPushData
import com.ixmero.android.application.show
import com.ixmero.android.application.widget.dialog.TitleAndMessageDialogFragment
import kotlinx.android.synthetic.main.activity_alarm_list.*

class AlarmListActivity : BaseActivity(), AlarmListPresenter.View {

    companion object {
        /**
         * Extra key under which a GetWiseSayingPushData parcelable may arrive; afterViews reads it
         * and hands it to the presenter to show as a dialog.
         */
        const val WISE_SAYING_PUSH_DATA = "WISE_SAYING_PUSH_DATA"
    }

    // Lazy, so the presenter is built on first use, with this activity passed in as its View.
    override val presenter: AlarmListPresenter by lazy { AlarmListPresenterImpl(this) }

    // The same instance is given to the RecyclerView and read by the scroll listener for item
    // count and last visible position.
    val linearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }

    private fun recyclerViewInit() {

        with(recyclerView_alarmList) {
            layoutManager = linearLayoutManager
            adapter = presenter.getAlarmListAdapter()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Recomputed on every onScrolled and checked when scrolling settles, so the
                // presenter hears about the last item only once the list comes to rest with it in
                // view.
                var isVisibleLastItem: Boolean = false

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    if (isVisibleLastItem && newState == RecyclerView.SCROLL_STATE_IDLE)
                        presenter.onVisibleLastItem()
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // onScrolled() 에서 스크롤 해서 아래 내릴때 lastVisibleItem 값을 알아야 함.
                    val totalItemCount = linearLayoutManager.itemCount
                    val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                    // With 20 items and last visible position 19, 19 <= 19 gives true; at position
                    // 18 it gives false. An empty list, or -1 when no item is laid out, also gives
                    // false, so an empty list does not count as showing its last item.
                    isVisibleLastItem = totalItemCount > 0 && lastVisibleItemPosition != -1 && totalItemCount - 1 <= lastVisibleItemPosition
                }
            })
        }

    }

    /**
     * Set ActionBar
     */
    private fun setActionBar() {
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_group_cancel_g)
        setSupportActionBar(toolbar)
        // Title and up/home display are applied only when a support action bar exists after
        // setSupportActionBar.
        supportActionBar?.let {
            with(it) {
                title = getString(R.string.label_noti)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }

    override fun afterViews() {
        super.afterViews()

        setTransParentStatusbar()
        setActionBar()
        recyclerViewInit()

        // The toolbar, layout manager, adapter and scroll listener are already set up when the
        // presenter's onAfterViews runs.
        presenter.onAfterViews()


        // A missing extra gives null and skips the dialog.
        intent.getParcelableExtra<GetWiseSayingPushData>(WISE_SAYING_PUSH_DATA)?.let {
            presenter.showWiseSayingDialog(it)
        }

    }

    // Delivered by the Otto bus only while this activity is registered, between onCreate and
    // onDestroy.
    @Subscribe
    fun onAlarmListRefreshEvent(event : AlarmListRefreshEvent) {
        presenter.onRefresh()
    }

    /**
    set listener
     */
    override fun setListener() {
        super.setListener()

        // Both refresh entry points lead to the same presenter.onRefresh; the ?. skips wiring when
        // the synthetic view is null.
        swipeRefreshLayout?.setOnRefreshListener { presenter.onRefresh() }

        button_refresh?.setOnClickListener { presenter.onRefresh() }
    }

    override fun onClickAlarmItem(alarmType: Int, clickItem: AlarmListAdapter.AlarmViewHolderItem) {
        presenter.onClickAlarmItem(alarmType, clickItem)
    }

    override fun getFragmentManagerForPresenter(): FragmentManager = supportFragmentManager


    // Extras are read by name on the detail screen; isEnterToPush is fixed to false for entries
    // opened from this list.
    override fun goCounselingDetailActivity(counselingId: Long, replyId: Long,type : String) {
        startActivity(Intent(this, CounselingDetailActivity::class.java)
                .putExtra("counselingId", counselingId)
                .putExtra("replyId", replyId)
                .putExtra("type", type)
                .putExtra("isEnterToPush", false))
    }

    override fun goDailyReportListActivity() {
        DailyReportListActivity_.intent(this@AlarmListActivity).start()
    }

    override fun goNoticeDetailActivity(noticeId: Long, commentId: Long?) {
        val intent = Intent(this@AlarmListActivity, NoticeDetailActivity::class.java)
                .putExtra("noticeId", noticeId)
        // commentId is put only when non-null, so the extra is then absent rather than null; the
        // action is set to pushAction for every notice opened here.
        commentId?.let { intent.putExtra("commentId", commentId) }
        intent.action = "pushAction"
        startActivity(intent)
    }

    override fun goFeedDetailActivity(feedId: Long, commentId: Long) {
        // Started for a result with request code 1.
        startActivityForResult(GroupFeedDetailActivity_.intent(this).feedId(feedId).commentId(commentId).get(), 1)
    }


    override fun goFeedListFragment() {
        // The action string is the enum constant's name; the read-status event follows the launch.
        startActivity(Intent(this, MainActivity::class.java).setAction(MainActiviyAction.action_set_feed.name))
        OttoUtil.getInstance().postInMainThread(AlarmReadStatusViewRefreshEvent(false))
    }

    override fun goGroupFragment() {
        startActivity(Intent(this, MainActivity::class.java).setAction(MainActiviyAction.action_set_group.name))
        OttoUtil.getInstance().postInMainThread(AlarmReadStatusViewRefreshEvent(false))
    }

    override fun showDialog(title: String, message: String) {
        // Only the positive button is shown, and it just dismisses the dialog.
        TitleAndMessageDialogFragment().run {
            this.title = title
            this.message = message
            positiveButtonText = this@AlarmListActivity.getString(R.string.label_ok)
            onClickPositiveButton = { dismiss() }
            isInvisibleNegativeButton = true
            show(supportFragmentManager)
        }


    }


    override fun isRefreshing(isRefreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = isRefreshing
    }

    override fun showNoReceiveAlarmView(show: Boolean) {
        textView_noReceiveAlarm.show(show)
    }

    override fun showNetworkNotWorkingLayout(show: Boolean) {
        view_networkNotWorking.show(show)
    }

    override fun showAlarmListView(show: Boolean) {
        recyclerView_alarmList.show(show)
    }

    override fun onBackPressed() {
        // Posted before super so the event also goes out when the toolbar home path calls
        // onBackPressed.
        OttoUtil.getInstance().postInMainThread(AlarmReadStatusViewRefreshEvent(false))
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_alarm_list, menu)

        val menuItem = menu?.findItem(R.id.menuItem_allAlarmRead)

        // The button sits in the item's action view, so its clicks reach this listener instead of
        // onOptionsItemSelected.
        val allAlarmReadBtn = if (menu != null && menuItem != null) {
            menuItem.actionView?.findViewById<Button>(R.id.button_allAlarmRead)
        } else null

        allAlarmReadBtn?.setOnClickListener {
            presenter.onClickAllAlarmRead()
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Both the framework library's home id and android.R.id.home route through onBackPressed,
        // so the read-status event is posted; super is still called afterwards.
        if (item?.itemId == com.ixnovik.framework.R.id.home || item?.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_alarm_list)

        presenter.onCreate()

        // Registered after the layout is set and presenter.onCreate has run.
        OttoUtil.getInstance().register(this)

    }


    override fun onDestroy() {
        // Unregistered before super.onDestroy so bus events stop reaching this activity once it is
        // being destroyed.
        OttoUtil.getInstance().unregister(this)
        super.onDestroy()
    }

}
