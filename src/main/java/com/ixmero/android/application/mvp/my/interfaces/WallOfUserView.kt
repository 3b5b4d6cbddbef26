/*
 * Screen operations for a user's wall view, bound to WallOfUserPresenter through BaseView: refresh
 * state, toolbar title, opening another user's wall or a feed item by id, and showing dialogs.
 */
package com.ixmero.android.application.mvp.my.interfaces

import com.ixmero.android.application.common.BaseView

interface WallOfUserView : BaseView<WallOfUserPresenter> {

    //refreshing
    fun setRefreshing(refreshing: Boolean)

    //toolbar
    fun setToolbarTitle(title:String)

    //intent
    fun goWallOfUserActivity(userId: Long)
    fun goFeedDetailActivity(feedId: Long)

    // dialog
    fun showStudymateAdDialog(link:String)
    fun showRandomDialog(title:String, message:String, isShowNeverBtn:Boolean)
}
