/*
 * Shows the group's notices in a vertical RecyclerView and leaves loading, paging and deleting to
 * a presenter, which also supplies the adapter. The activity forwards row clicks and long clicks
 * to the presenter as notice ids. The presenter calls back to open the detail screen or to show
 * the delete dialog. Setup in afterViews styles the status bar and toolbar, then attaches the
 * adapter and scroll listener, and only then calls presenter.onAfterViews, so the list exists
 * before data arrives. The activity stays on the Otto bus from onCreate to onDestroy, so a refresh
 * event reruns the same presenter load.
 */
package com.ixmero.android.application.mvp.group.notice.list

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.otto.Subscribe

import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.event.OnRefreshNoticeListEvent
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.group.notice.detail.NoticeDetailActivity
import com.ixmero.android.application.mvp.main.dialog.DeleteDialogRoute
import com.ixmero.android.application.mvp.main.dialog.DeleteItemDialog
import kotlinx.android.synthetic.main.activity_notice_list.*

class NoticeListActivity : BaseActivity(), NoticeListPresenter.View {

    // Created lazily with this activity as its view; the first access is presenter.onCreate in
    // onCreate.
    override val presenter: NoticeListPresenter by lazy { NoticeListPresenterImpl(this) }
    // Kept as a field because the scroll listener reads the item count and last visible position
    // from this same instance.
    val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy; only while registered do posted
        // OnRefreshNoticeListEvent objects reach onRefreshNoticeListEvent.
        OttoUtil.getInstance().register(this)
        setContentView(R.layout.activity_notice_list)

        presenter.onCreate()

        eventTracker.event(R.string.screen_notice_list)
    }

    override fun onDestroy() {
        super.onDestroy()
        OttoUtil.getInstance().unregister(this)
    }

    override fun afterViews() {
        super.afterViews()
        setDeleteStatusBarColor()
        setActionBar()
        recyclerViewInit()
        presenter.onAfterViews()
    }

    private fun recyclerViewInit() {
        recyclerView_noticeList.layoutManager = linearLayoutManager
        // The adapter and its data belong to the presenter; this listener just passes each row's
        // notice id back to it.
        recyclerView_noticeList.adapter = presenter.getAdapter(
            listener = object : NoticeListAdpater.OnNoticeItemClickListenrer {
                override fun onClickNoticeItem(noticeId: Long) {
                    presenter.onClickNoticeItem(noticeId)
                }

                override fun onLongClickNoticeItem(noticeId: Long) {
                    presenter.onLongClickNoticeItem(noticeId)
                }

            }
        )
        recyclerView_noticeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Set in onScrolled and read when scrolling stops, so the presenter is asked for more
            // only once per settled scroll, not on every scroll frame.
            var isVisibleLastItem: Boolean = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (isVisibleLastItem && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    presenter.onVisibleLastItem()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val itemCount = linearLayoutManager.itemCount
                val findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                // With 10 items, last index 9: a last visible position of 9 gives 9 <= 9, so true.
                // An empty list or NO_POSITION always gives false.
                isVisibleLastItem = itemCount > 0
                        && (findLastVisibleItemPosition != RecyclerView.NO_POSITION)
                        && itemCount - 1 <= findLastVisibleItemPosition
            }
        })
    }

    private fun setActionBar() {
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            title = contextInView.getString(R.string.label_notice_list_action_bar_title)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun setDeleteStatusBarColor() {
        // statusBarColor exists only from Lollipop on, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(this, com.ixnovik.framework.R.color.transparent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Both the platform home id and the framework's home id are treated as up navigation.
        return if (itemId == android.R.id.home || itemId == com.ixnovik.framework.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // The detail screen receives the id under the "noticeId" extra key.
    override fun goNoticeDetailActivity(noticeId: Long) {
        startActivity(
            Intent(this, NoticeDetailActivity::class.java)
                .putExtra("noticeId", noticeId)
        )
    }

    @Subscribe fun onRefreshNoticeListEvent(
        event: OnRefreshNoticeListEvent
    ) {
        // Reruns the same presenter step as initial setup to reload the list.
        presenter.onAfterViews()
    }

    override fun showNoticeItemDeleteDialog(noticeId: Long) {
        // The dialog only carries the id and route; on confirmation the listener hands the id back
        // to presenter.deleteNoticeItem.
        DeleteItemDialog.newInstance().setData(
            message = getString(R.string.message_delete_group_notice_in_list),
            itemId = noticeId,
            route = DeleteDialogRoute.NOTICE_DELETE
        ).showDialog(supportFragmentManager, object : DeleteItemDialog.OnItemDeletedListener {
            override fun onDeleteItem(itemId: Long) {
                presenter.deleteNoticeItem(itemId)
            }
        })
    }

}
