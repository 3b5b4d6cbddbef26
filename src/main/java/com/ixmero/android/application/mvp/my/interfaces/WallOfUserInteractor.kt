/*
 * Declares the operations behind a user's wall: paged feed loading, building the ViewModel, and
 * liking or unliking a feed item, each reporting back through callbacks.
 */
package com.ixmero.android.application.mvp.my.interfaces

import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater

interface WallOfUserInteractor : BaseInteractor {

    /**
     * onSuccess receives a String plus the loaded items, and onError receives an Exception.
     */
    fun loadMoreFeeds(
            userId: Long?,
            nextUrl: String?,
            onSuccess: (String, List<FeedListAdpater.FeedListItem>) -> Any,
            onError: (Exception) -> Any
    )

    fun getViewModel(
            userId: Long?,
            onSuccess: (ViewModel) -> Any,
            onError: (Throwable) -> Unit)

    fun isSameUser(userId: Long?): Boolean

    fun postLike(
            feedId: Long,
            callback: () -> Any)

    fun deleteLike(
            feedId: Long,
            callback: () -> Any)
}
