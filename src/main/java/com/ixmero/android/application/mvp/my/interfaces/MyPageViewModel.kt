/*
 * Holds the my-page screen state that the presenter fills and reads: user profile and goal text,
 * the paged feed list with its date cursor, today's plan flags, counseling access and the premium
 * banner. The list entries are changed in place by the like helpers and by JSON updates, so the
 * adapter that shows them must be refreshed afterwards. Dialog titles come from string resources
 * through the held context.
 */
package com.ixmero.android.application.mvp.my.interfaces

import android.content.Context
import com.draradex.proto.R
import com.google.gson.Gson
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.entity.realm.model.UserPosition
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater.FeedListItem
import com.ixmero.android.application.random
import com.ixmero.android.application.server.json.model.FeedJson
import com.ixmero.android.application.server.json.premium.PremiumBannerJson

class MyPageViewModel(var context: Context?) : BaseViewModel {
    var userProfile: String? = null

    var isNetworkError: Boolean = false

    var nextWith: String? = null

    var feedListItemList: MutableList<FeedListItem> = mutableListOf()

    var isManualOffDay: Boolean = false

    var isBeforeStudyMateOnce: Boolean = false

    var isTodayPlanStartCompleted: Boolean = false

    var isTodayPlanFinishCompleted: Boolean = false

    /**
     * Starts at -1 until a server id is assigned.
     */
    var todayPlanFinishStampServerId: Long = -1

    var isLoading: Boolean = false

    var userName: String = ""

    var goalTitle: String = ""

    var userEmailAndDday: String = ""

    var userPosition: UserPosition = UserPosition.Normal()

    override fun setErrorTextRes(e: Exception): Int {
        return super.setErrorTextRes(e)
    }

    fun getFeedItem(feedId: Long): FeedListItem? {
        // Returns the first entry with a matching id, or null when no entry has it.
        return feedListItemList.find { it.id == feedId }
    }

    fun removeLikes(adapterPosition: Int) {
        // The isLike guard keeps repeated calls from lowering the count twice; for example a liked
        // item with 5 likes becomes unliked with 4, and a second call changes nothing. A position
        // outside the list throws.
        if (feedListItemList[adapterPosition].isLike) {
            feedListItemList[adapterPosition].isLike = false
            feedListItemList[adapterPosition].likesCount = feedListItemList[adapterPosition].likesCount.minus(1)
        }
    }

    fun addLikes(adapterPosition: Int) {
        // Mirrors removeLikes: an unliked item with 4 likes becomes liked with 5, and an item that
        // is already liked is left as it is.
        if (feedListItemList[adapterPosition].isLike == false) {
            feedListItemList[adapterPosition].isLike = true
            feedListItemList[adapterPosition].likesCount = feedListItemList[adapterPosition].likesCount.plus(1)
        }
    }

    var userEmail: String = ""

    var authHeader: HashMap<String, String> = hashMapOf()

    var canUseCounselingBoard: Boolean = false

    var counselingBoardUrl: String? = null

    var premiumBannerJson: PremiumBannerJson? = null

    fun getRandomDialogItem(type: FeedJson.FeedAbleType)
            : Pair<String, String> {
        // Picks a random title and link pair for the feed type; any type that is neither wake-up
        // nor plan-start falls to the plan-finish set.
        return when (type) {
            FeedJson.FeedAbleType.STUDY_WAKE_UP -> {
                // Each else branch takes every value other than 1 and 2.
                when (random(1, 3)) {
                // The !! throws if the context is null, since the safe call yields null and not a
                // title.
                1 -> Pair(context?.getString(R.string.message_wake_up_random_dialog_title1)!!,
                        "https://goo.gl/gEqLmn")
                2 -> Pair(context?.getString(R.string.message_wake_up_random_dialog_title2)!!,
                        "https://goo.gl/xz1pqf")
                else -> Pair(context?.getString(R.string.message_wake_up_random_dialog_title3)!!,
                        "https://goo.gl/dhV937")
            }
            }
            FeedJson.FeedAbleType.STUDY_PLAN_START ->
                when (random(1, 3)) {
                    1 -> {
                        Pair(context?.getString(R.string.message_plan_start_random_dialog_title1)!!,
                                "https://goo.gl/Moy1KE")
                    }
                    2 -> Pair(context?.getString(R.string.message_plan_start_random_dialog_title2)!!,
                            "https://goo.gl/UJieHb")
                    else -> Pair(context?.getString(R.string.message_plan_start_random_dialog_title3)!!,
                            "https://goo.gl/2PQfc0")
                }
            else -> {
                when (random(1, 3)) {
                    1 -> {
                        // Only this title is a format string, filled with userName.
                        Pair(String.format(context?.getString(R.string.message_plan_finish_ramdom_dialog_title1)!!, userName),
                                "https://goo.gl/80KNbH")
                    }
                    2 -> Pair(context?.getString(R.string.message_plan_finish_ramdom_dialog_title2)!!,
                            "https://goo.gl/61YK1n")
                    else -> Pair(context?.getString(R.string.message_plan_finish_ramdom_dialog_title3)!!,
                            "https://goo.gl/iawNmD")
                }
            }
        }
    }

    // Replaces the list entry that has the same id as the feed parsed from JSON.
    fun updateFeedListItem(str_feed: String) {
        val updateItem = Gson().fromJson(str_feed, FeedListItem::class.java)
        // takeWhile counts the entries before the first matching id. With ids [7, 9, 12] and an
        // update for 9 the index is 1; an update for 20 gives 3, which equals the size.
        val updateIdx = feedListItemList.takeWhile {
            updateItem.id != it.id
        }.size

        // An index equal to the size means no entry matched, so an unknown feed is ignored and not
        // appended.
        if (updateIdx != feedListItemList.size) {
            feedListItemList[updateIdx] = updateItem
        }
    }

    fun getEventTrakingStringRes(feedAbleType: FeedJson.FeedAbleType): Int {
        // Every type that is not one of the four named ones maps to the wake-up like event.
        return if (feedAbleType == FeedJson.FeedAbleType.STUDY_PLAN_START)
            R.string.event_feed_click_plan_start_like
        else if (feedAbleType == FeedJson.FeedAbleType.STUDY_PLAN_FINISH)
            R.string.event_feed_click_plan_finish_like
        else if (feedAbleType == FeedJson.FeedAbleType.STUDY_LOG)
            R.string.event_feed_click_study_log_like
        else if (feedAbleType == FeedJson.FeedAbleType.STUDY_DIARY)
            R.string.event_feed_click_study_diary_like
        else R.string.event_feed_click_wake_up_like
    }

    fun isPlanFinishImprovementItem(feedListItem: FeedListItem): Boolean {
        return feedListItem.isPlanFinishImprovementItem()
    }

}
