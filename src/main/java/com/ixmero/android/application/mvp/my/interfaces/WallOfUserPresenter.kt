/*
 * Defines the presenter contract for a user's wall: lifecycle and paging triggers, list adapter
 * creation, and reactions to taps on each feed type, likes and profiles.
 */
package com.ixmero.android.application.mvp.my.interfaces

import com.bumptech.glide.RequestManager
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.mvp.group.feed.view.FeedListFragment
import com.ixmero.android.application.server.json.model.FeedJson

interface WallOfUserPresenter : BasePresenter<WallOfUserView, WallOfUserInteractor, ViewModel> {
    fun onCreate(userID: Long)

    fun onVisibleLastItem()

    fun getAdpater(mRequestManager: RequestManager, listener: FeedListFragment.Listener): WallOfUserPresenterImpl.WallOfUserListAdapter

    fun onClickPlanFinishFeed(id: Long)

    fun onClickPlanStartFeed(id: Long)

    fun onClickWakeUpFeed(id: Long)

    fun onClickStudyDiaryFeed(id: Long)

    /**
     * listIndex locates the row in the adapter, and liked carries the current like state, so the
     * row can be updated after the interactor's like calls.
     */
    fun onClickLikeFeed(feedableType: FeedJson.FeedAbleType, id: Long, liked: Boolean, listIndex: Int)

    fun onClickProfile(id: Long)

    fun onRefresh()

    fun onActivityResultFromDetail(result: String?)
}
