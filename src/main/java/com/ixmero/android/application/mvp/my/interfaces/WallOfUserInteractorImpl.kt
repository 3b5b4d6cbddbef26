/*
 * Loads a user's wall from the server and turns the response into what the screen shows: profile
 * header fields plus a list of feed rows. Server requests run on the RxJava IO scheduler, and
 * callbacks are delivered on the Android main thread. getViewModel fetches the first page with no
 * cursor and stores the returned nextWith in the ViewModel. loadMoreFeeds then takes that cursor
 * to fetch later pages. Both feed paths convert entries through getFeedItemListFromJson. Every
 * error path prints the stack trace, logs through the lazily created fabric, and for the feed
 * calls forwards an Exception to the caller's fail callback.
 */
package com.ixmero.android.application.mvp.my.interfaces

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.isKorean
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater
import com.ixmero.android.application.mvp.group.feed.helper.TodayPlanBriefItemData
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.error.UnexpectedError
import com.ixmero.android.application.server.json.model.FeedJson
import com.ixmero.android.application.server.json.sync.DiaryDTO
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO
import com.ixmero.android.application.server.json.sync.PlanStartStampDTO
import com.ixmero.android.application.server.json.sync.TaskDTO
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_
import com.ixmero.application.util.DateUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WallOfUserInteractorImpl(override var context: Context?) : WallOfUserInteractor {

    /**
     * Created on first access, which happens only on an error path, using whatever context holds
     * at that moment.
     */
    val fabric: Fabric by lazy {
        Fabric_.getInstance_(context)
    }

    /**
     * Advertisement entries are dropped, so the result can be shorter than the input. Every other
     * entry becomes exactly one item, in input order.
     */
    private fun getFeedItemListFromJson(received_list: List<FeedJson>): List<FeedListAdpater.FeedListItem> {
        val feedItemList = ArrayList<FeedListAdpater.FeedListItem>()
        for ((i, feed) in received_list.withIndex()) {
            val type = FeedJson.FeedAbleType.from(feed.feedableType)
            if (type != FeedJson.FeedAbleType.ADVERTISEMENT) {
                val dateTimeMilli: Long
                if (type == FeedJson.FeedAbleType.ADVERTISEMENT && i > 0) {
                    dateTimeMilli = (received_list[i - 1].loggedAt * 1000).toLong()
                } else {
                    // loggedAt is in seconds, so multiplying by 1000 and truncating gives epoch
                    // milliseconds; for example, 1.5 becomes 1500.
                    dateTimeMilli = (feed.loggedAt * 1000).toLong()
                }

                val feedDatas = feed.feedDatasJson
                // Every non-advertisement feed must carry feedDatasJson. A null value throws here
                // and aborts the whole page, not just this entry.
                val wakeUpStampDTO = feedDatas!!.wakeUpStampDTO
                // taskDTOs is a var because plan-start feeds replace it with a re-sorted list
                // below.
                var taskDTOs = feedDatas.taskDTOs
                var planFinishStampDTO = feedDatas.planFinishStampDTO
                val taskDTO = feedDatas.taskDTO
                val diaryDTO = feedDatas.diaryDTO
                val stopwatchLogDTO = feedDatas.stopwatchLogDTO
                val planStartStampDTO = feedDatas.planStartStampDTO
                val images = ArrayList<String>()

                // Diary images arrive as a JSON array string; parse failures leave the list empty
                if (diaryDTO?.images != null) {
                    try {
                        // The anonymous TypeToken subclass keeps the List<String> element type,
                        // which Gson needs at runtime because generics are erased.
                        val typeToken = object : TypeToken<List<String>>() {

                        }
                        val type2 = typeToken.type
                        val g = Gson()
                        try {
                            val temp = g.fromJson<List<String>>(diaryDTO.images, type2)
                            images.addAll(temp)
                        } catch (e: Exception) {
                        }

                    } catch (e: Exception) {
                    }

                }

                if (planStartStampDTO != null) {
                    // For plan-start feeds the task list is re-sorted before any of the counts and
                    // brief items below read it. Such feeds must carry taskDTOs, or the non-null
                    // assertion throws.
                    taskDTOs = TaskDTO.sortUsingPlanStart(taskDTOs!!)
                }

                // Any sub-object that is absent for this feed type falls back to 0, 0f or null, so
                // one builder chain serves every feed type. Only userDTO and its serverId are
                // required.
                val builder = FeedListAdpater.FeedListItem.Builder()
                        .id(feed.id)
                        .userId(feed.userDTO!!.serverId!!)
                        .userName(feed.userDTO.name)
                        .taskName(taskDTO?.name)
                        .timeOfStudying(stopwatchLogDTO?.resultSecond ?: 0L)
                        .amountOfStudying((stopwatchLogDTO?.resultAmount ?: 0).toLong())
                        .dateTime(dateTimeMilli)
                        .userProfileImage(feed.userDTO?.profileImage)
                        .diaryContent(diaryDTO?.body)
                        .diaryImages(images)
                        .feedableType(FeedJson.FeedAbleType.from(feed.feedableType))
                        .like(feed.voted)
                        .likesCount(feed.likesCount)
                        .wakeUpTimeStamp(wakeUpStampDTO?.timeStampMillisecond ?: 0L)
                        .backgroundImageType(wakeUpStampDTO?.backgroundImageType)
                        .customBackgroundImage(wakeUpStampDTO?.customBackgroundImage)
                        .builtInBackgroundImage(wakeUpStampDTO?.builtInBackgroundImage)
                        .planFinishConfirmationBody(planFinishStampDTO?.body)
                        .achievementRate(if (taskDTOs != null) TaskDTO.getAchievementRateToPlanFinalConfirmation(taskDTOs) else 0f)
                        .doneTask(if (taskDTOs != null) TaskDTO.getDoneTaskCountToPlanFinalConfirmation(taskDTOs) else 0)
                        .totalTask(taskDTOs?.size ?: 0)
                        .doneSecond(if (taskDTOs != null) TaskDTO.getTodayDoneSecondToPlanFinalConfirmation(taskDTOs) else 0)
                        .isEdited(isEdited(diaryDTO, planFinishStampDTO, planStartStampDTO))
                        .todayStudyTime(if (taskDTOs != null) TaskDTO.getTodayExpectSecondToPlanStart(taskDTOs) else 0)
                        .todayPlanCount(if (taskDTOs != null) TaskDTO.getTodayPlanCountToPlanStart(taskDTOs) else 0)
                        .todayTodoPlanCount(if (taskDTOs != null) TaskDTO.getTodayTodoPlanCountToPlanStart(taskDTOs) else 0)
                        .todayPlanBrifeItemDatas(if (taskDTOs != null) TodayPlanBriefItemData.getTodayPlanBrifeItemDatas(taskDTOs) else null)
                        .planStartBody(planStartStampDTO?.body)
                        .commentCount(feed.commentsCount)
                        .advertisementJson(feedDatas.advertisermentJson)
                        .unit(if (taskDTO == null || taskDTO.unit == null) null else taskDTO.unit)

                feedItemList.add(builder.build())
            }
        }
        return feedItemList
    }


    /**
     * userId may be null, and it is passed to the server unchanged. The mapping into ViewModel,
     * including the Realm open and close, runs on the IO thread inside map.
     */
    override fun getViewModel(userId: Long?, success: (ViewModel) -> Any, fail: (Throwable)->Unit) {
        APIManager.getV1Client().getPrivateFeeds(userId, null)
                .subscribeOn(Schedulers.io())
                .map {
                    val viewModel = ViewModel(context)

                    var received_list: List<FeedJson>? = null
                    val feedItemList = ArrayList<FeedListAdpater.FeedListItem>()
                    val isServerError: Boolean
                    received_list = it.feedJsonList

                    // A null feed list is reported as a network error and leaves nextWith unset.
                    // The header fields below are still filled from UserInfo.
                    if (received_list != null) {
                        viewModel.nextWith = it.nextWith
                        feedItemList.addAll(getFeedItemListFromJson(received_list))
                        isServerError = false
                    } else {
                        isServerError = true
                    }

                    val realm = IxmeroRealm.get().ixmero()
                    val info = it.UserInfo

                    viewModel.isNetworkError = isServerError
                    viewModel.userName = info.name


                    var goalTitle = info.goalTitle
                    val dDay = info.selectedDday
                    // The result is the email alone when there is no selected D-day or today's
                    // integer date is past it. Otherwise " | name countdown" is appended. On the
                    // D-day itself the suffix is still shown, because the comparison is strict.
                    val tailStr = StringBuilder()
                            .append(info.email)
                            .append(if (dDay == null || DateUtil.getIntTodayDate() > dDay.date!!)
                                ""
                            else
                                " | ${dDay.name} ${dDay.getDDayString()}")
                            .toString()

                    viewModel.userEmailAndDday = tailStr


                    // The goal title is shown only when isKorean() is true; otherwise it is
                    // blanked to an empty string.
                    if (!isKorean()) {
                        goalTitle = ""
                    }
                    viewModel.goalTitle = goalTitle
                    viewModel.userProfile = info.profile


                    viewModel.feedListItemList = FeedListAdpater.FeedListItem.buildFeedListItems(feedItemList, null)
                    viewModel.userEmail = info.email

                    realm.close()

                    viewModel
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { viewModel: ViewModel ->
                            success(viewModel)
                        },
                        {
                            // Throwables that are not Exceptions are replaced with UnexpectedError
                            // before being passed to fail.
                            t: Throwable ->
                            t.printStackTrace()
                            fabric.logException(t)
                            fail((t as? Exception) ?: UnexpectedError())
                        }
                )
    }

    /**
     * The first non-null DTO decides, checked in order: diary, then plan finish, then plan start.
     * For example, a diary with edited == null alongside a finish stamp with edited == true
     * returns false. A null edited flag always counts as not edited.
     */
    private fun isEdited(diaryDTO: DiaryDTO?, planFinishStampDTO: PlanFinishStampDTO?, planStartStampDTO: PlanStartStampDTO?): Boolean {
        if (diaryDTO == null && planFinishStampDTO == null && planStartStampDTO == null)
            return false

        if (diaryDTO != null)
            return diaryDTO.edited ?: false

        if (planFinishStampDTO != null)
            return planFinishStampDTO.edited ?: false

        if (planStartStampDTO != null)
            return planStartStampDTO.edited ?: false

        return false
    }

    /**
     * Unlike getViewModel, the conversion runs inside the main-thread success handler. A response
     * without a feed list throws at the non-null assertion.
     */
    override fun loadMoreFeeds(userId: Long?, with: String?, success: (nextWith: String, list: List<FeedListAdpater.FeedListItem>) -> Any, fail: (Exception) -> Any) {
        APIManager.getV1Client().getPrivateFeeds(userId, with)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            val received_list = it.feedJsonList

                            // The cursor returned here should be passed as with on the next call
                            // to continue paging.
                            val nextWith = it.nextWith
                            val list = getFeedItemListFromJson(received_list!!)
                            success(nextWith, list)
                        },
                        {
                            t: Throwable ->
                            t.printStackTrace()
                            fabric.logException(t)
                            fail((t as? Exception) ?: UnexpectedError())
                        }
                )
    }

    /**
     * Failures are only printed and logged. The caller gets no failure callback, so anything it
     * changed optimistically stays as it is.
     */
    override fun postLike(id: Long, success: () -> Any) {
        APIManager.getV1Client().postLike(id.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { success() },
                        {
                            t: Throwable ->
                            t.printStackTrace()
                            fabric.logException(t) //todo : like 의 서버에러는 어떻게 핸들링하는게 맞을까
                        }
                )
    }

    /**
     * Mirrors postLike for removing a like. Errors are again only logged, and success runs on the
     * main thread.
     */
    override fun deleteLike(id: Long, success: () -> Any) {
        APIManager.getV1Client().deleteLike(id.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { success() },
                        {
                            t: Throwable ->
                            t.printStackTrace()
                            fabric.logException(t) //todo : like 의 서버에러는 어떻게 핸들링하는게 맞을까
                        }
                )
    }

    /**
     * Compares against the signed-in account stored in Realm. use closes the instance even though
     * the return leaves the block early. A null userId always yields false.
     */
    override fun isSameUser(userId: Long?): Boolean {
        IxmeroRealm.get().ixmero().use { realm ->
            val signedUser = AccountHelper.from(context).getSignedUser(realm)
            return userId != null && signedUser.serverId == userId
        }
    }
}
