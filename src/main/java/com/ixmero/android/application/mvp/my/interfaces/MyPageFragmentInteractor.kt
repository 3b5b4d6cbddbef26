/*
 * Declares the data operations behind the my-page screen, each answering through callbacks instead
 * of return values: loading the view model, paging feeds by a date cursor, adding or removing a
 * like by feed id, and a three-flag wake-up check.
 */
package com.ixmero.android.application.mvp.my.interfaces

import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater.FeedListItem

interface MyPageFragmentInteractor : BaseInteractor {
    fun getViewModel(onNext: (MyPageViewModel) -> Any,
                     onError: (Exception) -> Unit)

    fun loadMoreFeeds(nextWithDate: String?,
                      onNext: (nextWithDate: String, list: List<FeedListItem>) -> Any,
                      onError: (Exception) -> Any)

    fun deleteLike(id: Long, onCompleted: () -> Any)

    fun postLike(id: Long, onCompleted: () -> Any)


    fun checkCanWakeUpConfirmation(onNext: (Boolean, Boolean, Boolean) -> Any)
}
