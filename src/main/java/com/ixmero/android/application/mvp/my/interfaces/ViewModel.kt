/*
 * Holds the state of a user's wall screen: feed items, paging and loading flags, and profile
 * fields. Like state is toggled in place by list index, and a JSON-encoded item replaces the list
 * entry that shares its id.
 */
package com.ixmero.android.application.mvp.my.interfaces

import android.content.Context

import com.google.gson.Gson

import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater

class ViewModel(context: Context?) : BaseViewModel {

    var context: Context? = null

    var feedListItemList = mutableListOf<FeedListAdpater.FeedListItem>()

    var isLoading: Boolean = false

    var nextWith: String? = null

    var isNetworkError: Boolean = false

    var userProfile: String? = null
    var userName: String = ""
    var userId: Long? = null
    var userEmail: String = ""
    var goalTitle: String = ""
    var userEmailAndDday: String = ""

    /**
     * Only changes an item that is not yet liked, so repeated calls add at most one like; an index
     * outside the list throws.
     */
    fun addLikes(index: Int) {
        if (!feedListItemList[index].isLike) {
            feedListItemList[index].isLike = true
            feedListItemList[index].likesCount = feedListItemList[index].likesCount.plus(1)
        }
    }

    fun removeLikes(index: Int) {
        if (feedListItemList[index].isLike) {
            feedListItemList[index].isLike = false
            feedListItemList[index].likesCount = feedListItemList[index].likesCount.plus(-1)
        }
    }

    // Replaces the item with the same id as the parsed one, if the list contains it
    fun updateFeedListItem(str_feed: String) {
        val value = Gson().fromJson(str_feed, FeedListAdpater.FeedListItem::class.java)

        // takeWhile counts the items before the first matching id: ids [5, 7, 9] with id 7 give 1,
        // and no match gives the list size.
        val findIndex = feedListItemList
                .takeWhile { value.id != it.id }
                .count()

        if (findIndex != feedListItemList.size) {
            feedListItemList[findIndex] = value
        }
    }

    init {
        this.context = context
    }
}
