/*
 * Shows another member's wall: a toolbar titled by the presenter, a pull-to-refresh list of their
 * feeds, and navigation to feed details and to other walls. The activity forwards setup,
 * scrolling, refreshes and results to WallOfUserPresenter, and the presenter calls back the view
 * setters here. Feed row taps arrive through FeedListFragment.Listener; only likes, wake-up, plan
 * start and finish, study diary, profile and post taps are passed on.
 */
package com.ixmero.android.application.mvp.group.feed.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.my.interfaces.WallOfUserPresenter
import com.ixmero.android.application.mvp.my.interfaces.WallOfUserPresenterImpl
import com.ixmero.android.application.mvp.my.interfaces.WallOfUserView
import com.ixmero.android.application.server.json.model.FeedJson

/**
 * Another member's wall: their profile header and their feeds, driven by WallOfUserPresenter.
 * Started with the member's id in the "userId" extra.
 */
class WallOfUserActivity : BaseActivity(), WallOfUserView, FeedListFragment.Listener {

    /**
     * Created on first use, with this activity as its view.
     */
    override val presenter: WallOfUserPresenter by lazy { WallOfUserPresenterImpl(this) }

    private val swipeRefreshLayout: SwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) }
    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wall_of_user)
    }

    override fun afterViews() {
        super.afterViews()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        // The presenter supplies the adapter, built from requestManager and this activity.
        recyclerView.adapter = presenter.getAdpater(requestManager, this)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires on every scroll event while the last row is visible, not once per page.
                // Example: with 20 rows, onVisibleLastItem is called whenever the last visible
                // position is 19.
                if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                    presenter.onVisibleLastItem()
                }
            }
        })
        swipeRefreshLayout.setOnRefreshListener { presenter.onRefresh() }
        // Called last, after the adapter and listeners are in place, with -1 when the userId extra
        // is missing.
        presenter.onCreate(intent.getLongExtra("userId", -1L))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the feed detail screen that carry data are handled; the updated feed
        // comes back in the "str_feed" extra.
        if (data != null && requestCode == CODE_DETAIL) {
            presenter.onActivityResultFromDetail(data.getStringExtra("str_feed"))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun setRefreshing(refreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun goWallOfUserActivity(userId: Long) {
        // Starts a new wall on top of this one, so walls stack as the user follows profiles.
        startActivity(Intent(this, WallOfUserActivity::class.java).putExtra("userId", userId))
    }

    override fun goFeedDetailActivity(feedId: Long) {
        // CLEAR_TOP with SINGLE_TOP reuses a detail screen that is already in the task and closes
        // the screens above it, instead of stacking another one. The result comes back under
        // CODE_DETAIL.
        startActivityForResult(GroupFeedDetailActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP).feedId(feedId).get(), CODE_DETAIL)
    }

    override fun showStudymateAdDialog(link: String) {
    }

    override fun showRandomDialog(title: String, message: String, isShowNeverBtn: Boolean) {
    }

    // FeedListFragment.Listener: the feed rows' taps
    override fun onClickLikes(feedAbleType: FeedJson.FeedAbleType, id: Long, isLikes: Boolean, pos: Int) {
        presenter.onClickLikeFeed(feedAbleType, id, isLikes, pos)
    }

    override fun onClickImageVert(v: View, id: Long) {
    }

    override fun onClickWakeUpConfirmation(id: Long) {
        presenter.onClickWakeUpFeed(id)
    }

    override fun onClickPlanFinishConfirmation(id: Long) {
        presenter.onClickPlanFinishFeed(id)
    }

    override fun onClickPlanFinishConfirmationModify(id: Long) {
    }

    override fun onClickPostView(id: Long) {
        // A post tap takes the same route as the presenter's own detail navigation.
        goFeedDetailActivity(id)
    }

    override fun onClickPostHeaderView() {
    }

    override fun onClickNoticeHeaderView(feedId: Long) {
    }

    override fun onClickPlanStart(feedId: Long) {
        presenter.onClickPlanStartFeed(feedId)
    }

    override fun onClickDiaryModify(id: Long, title: String) {
    }

    override fun onClickStudyDiary(id: Long) {
        presenter.onClickStudyDiaryFeed(id)
    }

    override fun onClickProfile(userId: Long) {
        presenter.onClickProfile(userId)
    }

    companion object {
        /**
         * The request code that onActivityResult matches.
         */
        private const val CODE_DETAIL = 1
    }
}
