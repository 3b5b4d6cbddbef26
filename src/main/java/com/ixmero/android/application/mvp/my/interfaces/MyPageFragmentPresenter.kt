/*
 * Declares the presenter contract for the my-page screen, tying a MyPageFragmentView, a
 * MyPageFragmentInteractor and a MyPageViewModel through BasePresenter. Its methods are entry
 * points that the view calls on clicks, list scrolling, refreshes, activity results and app-wide
 * change events. The presenter in turn decides which view navigation or interactor call follows.
 */
package com.ixmero.android.application.mvp.my.interfaces

import android.view.View
import com.bumptech.glide.RequestManager
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.mvp.group.feed.view.FeedListFragment
import com.ixmero.android.application.server.json.model.FeedJson

interface MyPageFragmentPresenter : BasePresenter<MyPageFragmentView, MyPageFragmentInteractor, MyPageViewModel> {

    fun onClickImageVert(v: View, feedId: Long)

    fun onRefresh()

    fun onVisibleLastItem()

    fun onDdayChangeEvent(dday: String)

    fun onProfileChangedEvent(profile: String?)

    /**
     * The id defaults to null, so callers may start a plan without naming a feed.
     */
    fun onClickPlanStart(id: Long? = null)

    fun onFinishGoalSelect(title: String)

    fun onUnlockManualOffDayEvent(isUnlock: Boolean)

    fun onTodayPlanStartCompletedEvent()

    fun onClickPlanFinish()

    fun onClickWakeUp()

    fun onClickPlanStartFeed(id: Long)

    fun onClickPlanFinishFeedModify(id: Long)

    fun onClickPlanFinishFeed(id: Long)

    fun onActivityResultFromDetail(feedId: String?)

    fun onClickFeedModify(feedId: Long)

    fun onClickWakeUpFeed(feedId: Long)

    fun setSyncAtString(syncAt: String?)

    fun onClickDiaryModify(feedId: Long, iconUrl: String)

    fun onClickStudyDiaryFeed(feedId: Long)

    /**
     * Returns the nested adapter type of MyPageFragmentPresenterImpl rather than an interface, so
     * every implementation is bound to that class.
     */
    fun getAdpater(requestManager: RequestManager?,
                   listener: FeedListFragment.Listener): MyPageFragmentPresenterImpl.MyFeedAdapter

    /**
     * The position is passed along with the id so the like state can be changed at that list index
     * without searching the list.
     */
    fun onClickLikeFeed(feedType: FeedJson.FeedAbleType,
                        feedId: Long,
                        isLike: Boolean,
                        position: Int)

    fun onCompletePlanFinishConfirmation(feedId: Long)
}
