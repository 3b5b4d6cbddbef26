/*
 * Builds the data for a user's own feed page by combining a server feed request with the signed-in
 * user's Realm record, and sends like and unlike requests for feed entries. Network calls run on
 * the io scheduler and deliver results on the Android main thread, while the Realm reads run on a
 * background thread and are handed back to the UI thread through callbacks. Raw feed JSON passes
 * through getFeedItemListFromJson, which drops advertisements and turns each remaining entry into
 * a FeedListItem through its builder. The lazily created helpers all depend on the context that is
 * passed in, so it must still be set when they are first used.
 */
package com.ixmero.android.application.mvp.my.interfaces

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.dataservice.OffDayService
import com.ixmero.android.application.entity.realm.model.DDay
import com.ixmero.android.application.entity.realm.model.PlanFinishStamp
import com.ixmero.android.application.isKorean
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater.FeedListItem
import com.ixmero.android.application.mvp.group.feed.helper.TodayPlanBriefItemData
import com.ixmero.android.application.mvp.group.wake.navigate.StudyMateConfirmationService
import com.ixmero.android.application.mvp.group.wake.navigate.StudyMateConfirmationService_
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.ctrls.v1.FeedsCtrl
import com.ixmero.android.application.server.error.UnexpectedError
import com.ixmero.android.application.server.json.model.FeedJson
import com.ixmero.android.application.server.json.sync.DiaryDTO
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO
import com.ixmero.android.application.server.json.sync.PlanStartStampDTO
import com.ixmero.android.application.server.json.sync.TaskDTO
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_
import com.ixmero.application.util.DateUtil
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Implements the page interactor; every public method reports only through its callbacks and
 * returns nothing the caller can wait on.
 */
class MyPageFragmentInteractorImpl(override var context: Context?) : MyPageFragmentInteractor {

    val fabric: Fabric by lazy { Fabric_.getInstance_(context) }
    internal val studyMateDataService: StudyMateConfirmationService by lazy { StudyMateConfirmationService_.getInstance_(context) }
    /**
     * Created on first access, and the !! throws at that point if context has been set to null.
     */
    internal val offDayService: OffDayService by lazy { OffDayService(context!!) }

    /**
     * Success is posted on the main thread, and a failure is only printed and logged, so the
     * caller is never told that the like was not recorded.
     */
    override fun postLike(id: Long, success: () -> Any) {
        val client = APIManager.v1Client
        client.postLike(id.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    success()
                }, Consumer<Throwable> { error ->
                    error.printStackTrace()
                    fabric.logException(error)
                })
    }

    /**
     * Mirrors postLike for removing a like, with the same threading and the same silent failure
     * handling.
     */
    override fun deleteLike(id: Long, success: () -> Any) {
        val client = APIManager.v1Client
        client.deleteLike(id.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    success()
                }, Consumer<Throwable> { error ->
                    error.printStackTrace()
                    fabric.logException(error)
                })
    }

    /**
     * The three flags reach success in this order: outside confirmation time, wake-up already done
     * today, and the off-day unlock notice should show.
     */
    override fun checkCanWakeUpConfirmation(success: (Boolean, Boolean, Boolean) -> Any) {
        // The Realm instance is opened and closed on the doAsync worker thread by use, and only
        // plain Booleans cross over to uiThread.
        doAsync {
            IxmeroRealm.get().ixmero().use { realm ->
                val currentUser = AccountHelper.from(context).getSignedUser(realm)
                try {
                    val beforeToday = !studyMateDataService.isWakeUpConfirmationTime
                    val isTodayWakeUpCompleted = currentUser.isTodayWakeUpCompleted
                    val isShowUnlockTodayIsOffDay = offDayService.isShowUnlockTodayIsOffDay(realm)
                    uiThread {
                        success(beforeToday, isTodayWakeUpCompleted, isShowUnlockTodayIsOffDay)
                    }
                } catch (e: Exception) {
                    // When any flag lookup throws, the exception is only printed and success is
                    // never called.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * nextWith is the paging cursor from the previous response, and the response's new cursor is
     * passed to success together with the parsed items.
     */
    override fun loadMoreFeeds(nextWith: String?, success: (String, List<FeedListItem>) -> Any, fail: (Exception) -> Any) {
        val client = APIManager.v1Client
        client.getPrivateFeeds(nextWith = nextWith)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<FeedsCtrl.Get.Response> { response ->
                    val feedListItems = getFeedItemListFromJson(response.feedJsonList)
                    success(response.nextWith, feedListItems)
                }, Consumer<Throwable> { error ->
                    error.printStackTrace()
                    fabric.logException(error)
                    // A Throwable that is not an Exception is wrapped in UnexpectedError, so fail
                    // always receives an Exception.
                    fail(error as? Exception ?: UnexpectedError())
                })

    }

    /**
     * Chains the first feed page, the local user data and the premium banners into a single
     * MyPageViewModel, delivering either success or fail once on the main thread.
     */
    override fun getViewModel(success: (MyPageViewModel) -> Any, fail: (Exception) -> Unit) {
        val client = APIManager.v1Client
        client.getPrivateFeeds(nextWith = null)
                .subscribeOn(Schedulers.io())
                // a network failure yields an empty response, which is then reported as a network error
                .onErrorReturn {
                    when (it) {
                        is RetrofitException.NetworkException -> {
                            return@onErrorReturn FeedsCtrl.Get.Response()
                        }
                        else -> {
                            // Any error other than a network failure is rethrown and reaches the
                            // fail callback.
                            throw it
                        }
                    }
                }
                .map { response ->
                    val viewModel = MyPageViewModel(context)
                    val feedListItems = arrayListOf<FeedListItem>()
                    // Starts as true and is cleared only when the response carries a feed list, so
                    // the empty response from onErrorReturn leaves it set.
                    var networkError = true
                    if (response.feedJsonList != null) {
                        viewModel.nextWith = response.nextWith
                        feedListItems.addAll(getFeedItemListFromJson(response.feedJsonList))
                        networkError = false
                    }

                    // This runs on the io thread, so a Realm instance is opened here and closed
                    // before the model leaves the map.
                    val realm = IxmeroRealm.get().ixmero()
                    val currentUser = AccountHelper.from(context).getSignedUser(realm)
                    viewModel.isNetworkError = networkError
                    viewModel.userName = currentUser.name
                    viewModel.isTodayPlanStartCompleted = currentUser.isTodayPlanStartCompleted
                    viewModel.isTodayPlanFinishCompleted = currentUser.isTodayPlanFinishCompleted
                    viewModel.isBeforeStudyMateOnce = currentUser.isExperienceStudymate

                    val todayPlanFinishStamp = currentUser.planFinishStamps
                            .where()
                            .equalTo(PlanFinishStamp._date, DateUtil.getIntTodayDate())
                            .findFirst()
                    // -1L marks that no plan-finish stamp exists for today's date.
                    viewModel.todayPlanFinishStampServerId = todayPlanFinishStamp?.serverId ?: -1L

                    var goalTitle = ""
                    var goalDetailTitle = ""
                    val goalShip = currentUser.goalShip
                    if (goalShip != null) {
                        goalTitle = goalShip.goalTitle
                        // Joined with a separator, so goal "Math" with detail "Algebra" becomes
                        // "Math > Algebra"; without a goal both parts stay empty.
                        goalDetailTitle = " > " + goalShip.goalDetailTitle
                    }
                    val currentSelectedDDay: DDay? = currentUser.noArchivedDDays.where().equalTo(DDay._isSelected, true).findFirst()
                    viewModel.userEmailAndDday = currentUser.email + if (currentSelectedDDay != null && DateUtil.getIntTodayDate() <= currentSelectedDDay.date) " | ${currentSelectedDDay.name} ${currentSelectedDDay.dDayString}" else ""
                    // The goal line is filled only when isKorean() returns true, and is empty in
                    // every other case.
                    viewModel.goalTitle = if (isKorean()) goalTitle + goalDetailTitle else ""
                    viewModel.userProfile = currentUser.profileImage
                    viewModel.userPosition = currentUser.position

                    viewModel.feedListItemList = FeedListItem.buildFeedListItems(feedListItems, null)
                    viewModel.userEmail = currentUser.email

                    viewModel.isManualOffDay = currentUser.getDailyTotalResult(DateUtil.getIntTodayDate())?.isManualOffDay ?: false
                    viewModel.canUseCounselingBoard = currentUser.presentPaymentedStudymateApproval?.canUseCounselingBoard
                            ?: false
                    viewModel.counselingBoardUrl = currentUser.presentPaymentedStudymateApproval?.counselingBoardUrl
                    // Headers for web requests made on the user's behalf; a missing token is sent
                    // as an empty string, not left out.
                    viewModel.authHeader = hashMapOf(
                            "Platform" to "android",
                            "X-User-Email" to currentUser.email,
                            "X-User-Token" to (currentUser.authToken ?: "")
                    )
                    realm.close()
                    return@map viewModel
                }
                .flatMap { viewModel ->
                    APIManager.v2Client
                            .getPremiumBanners()
                            .map {
                                // Banners are attached to the same model object produced by the
                                // map step.
                                viewModel.premiumBannerJson = it
                                return@map viewModel
                            }
                            .onErrorResumeNext(Function<Throwable, SingleSource<out MyPageViewModel>> {
                                // A banner failure is swallowed and the model is passed on without
                                // banners, so it never reaches fail.
                                Single.just(viewModel)
                            })
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel ->
                    success(viewModel)
                }, { error ->
                    error.printStackTrace()
                    fabric.logException(error)
                    // Feed and local-data errors end here, with any non-Exception Throwable
                    // wrapped as in loadMoreFeeds.
                    fail(error as? Exception ?: UnexpectedError())
                })
    }

    /**
     * Keeps the server order but skips advertisement entries, so the result can be shorter than
     * the input.
     */
    private fun getFeedItemListFromJson(feedJsonList: List<FeedJson>): List<FeedListItem> {
        val feedListItems = ArrayList<FeedListItem>()
        feedJsonList.forEachIndexed { index, feedJson ->
            if (FeedJson.FeedAbleType.from(feedJson.feedableType) != FeedJson.FeedAbleType.ADVERTISEMENT) {
                var dateTime = feedJson.loggedAt.toDouble()
                if (FeedJson.FeedAbleType.from(feedJson.feedableType) == FeedJson.FeedAbleType.ADVERTISEMENT && index > 0) {
                    dateTime = feedJsonList[index - 1].loggedAt.toDouble()
                }
                // loggedAt is scaled by 1000 before truncation to Long, so a loggedAt of
                // 1500000000 becomes 1500000000000.
                dateTime = dateTime * 1000

                val feedDatasJson = feedJson.feedDatasJson
                val wakeUpStampDTO = feedDatasJson.wakeUpStampDTO
                val taskDTOs = feedDatasJson.taskDTOs
                val planFinishStampDTO = feedDatasJson.planFinishStampDTO
                val taskDTO = feedDatasJson.taskDTO
                val diaryDTO: DiaryDTO? = feedDatasJson.diaryDTO
                val stopwatchLogDTO = feedDatasJson.stopwatchLogDTO
                val planStartStampDTO = feedDatasJson.planStartStampDTO
                val diaryImageList = ArrayList<String>()

                // The diary images arrive as a JSON string holding an array of strings and are
                // decoded here.
                if (diaryDTO != null && diaryDTO.images != null) {
                    try {
                        // The anonymous TypeToken subclass keeps the List<String> generic type at
                        // runtime for Gson.
                        val typeToken = object : TypeToken<List<String>>() {

                        }
                        val type = typeToken.type
                        val gson = Gson()

                        val imagesDts = gson.fromJson<List<String>>(diaryDTO.images, type)
                        // Decoding runs before addAll, so a malformed string leaves the list empty
                        // rather than half filled, and the exception is ignored.
                        diaryImageList.addAll(imagesDts)
                    } catch (e: Exception) {
                    }
                }

                var taskDTOList = taskDTOs
                if (planStartStampDTO != null) {
                    // Entries with a plan-start stamp get their tasks reordered for that view; the
                    // !! requires the task list to be present whenever such a stamp exists.
                    taskDTOList = TaskDTO.sortUsingPlanStart(taskDTOs!!)
                }

                // Missing sub-objects fall back to zero, null or 0.0f, so each feed type fills
                // only the fields its data carries.
                val builder = FeedListItem.Builder()
                        .id(feedJson.id)
                        .feedAbleId(feedJson.feedableId)
                        .userId(feedJson.userDTO.serverId!!)
                        .userName(feedJson.userDTO.name)
                        .taskName(taskDTO?.name)
                        .timeOfStudying(stopwatchLogDTO?.resultSecond ?: 0L)
                        .amountOfStudying((stopwatchLogDTO?.resultAmount ?: 0).toLong())
                        .dateTime(dateTime.toLong())
                        .userProfileImage(feedJson.userDTO?.profileImage)
                        .diaryContent(diaryDTO?.body)
                        .diaryImages(diaryImageList)
                        .feedableType(FeedJson.FeedAbleType.from(feedJson.feedableType))
                        .like(feedJson.voted)
                        .likesCount(feedJson.likesCount)
                        .wakeUpTimeStamp(wakeUpStampDTO?.timeStampMillisecond ?: 0L)
                        .backgroundImageType(wakeUpStampDTO?.backgroundImageType)
                        .customBackgroundImage(wakeUpStampDTO?.customBackgroundImage)
                        .builtInBackgroundImage(wakeUpStampDTO?.builtInBackgroundImage)
                        .planFinishConfirmationBody(planFinishStampDTO?.body)
                        .achievementRate(if (taskDTOList != null) TaskDTO.getAchievementRateToPlanFinalConfirmation(taskDTOList) else 0.0f)
                        .doneTask(if (taskDTOList != null) TaskDTO.getDoneTaskCountToPlanFinalConfirmation(taskDTOList) else 0)
                        .totalTask(taskDTOList?.size ?: 0)
                        .doneSecond(if (taskDTOList != null) TaskDTO.getTodayDoneSecondToPlanFinalConfirmation(taskDTOList) else 0)
                        .isEdited(isEdited(diaryDTO, planFinishStampDTO, planStartStampDTO))
                        .todayStudyTime(if (taskDTOList != null) TaskDTO.getTodayExpectSecondToPlanStart(taskDTOList) else 0)
                        .todayPlanCount(if (taskDTOList != null) TaskDTO.getTodayPlanCountToPlanStart(taskDTOList) else 0)
                        .todayTodoPlanCount(if (taskDTOList != null) TaskDTO.getTodayTodoPlanCountToPlanStart(taskDTOList) else 0)
                        .todayPlanBrifeItemDatas(if (taskDTOList != null) TodayPlanBriefItemData.getTodayPlanBrifeItemDatas(taskDTOList) else null)
                        .planStartBody(planStartStampDTO?.body)
                        .commentCount(feedJson.commentsCount)
                        .advertisementJson(feedDatasJson.advertisermentJson)
                        .unit(taskDTO?.unit)
                        .healthState(planFinishStampDTO?.healthState)
                        .emotionState(planFinishStampDTO?.emotionState)
                        .goodThingText(planFinishStampDTO?.goodThingText)
                        .badThingText(planFinishStampDTO?.badThingText)
                        .improvementThingText(planFinishStampDTO?.improvementThingText)

                feedListItems.add(builder.build())
            }
        }

        return feedListItems
    }

    /**
     * Returns the edited flag of the first present object in the order diary, plan finish, plan
     * start; a missing flag counts as false.
     */
    private fun isEdited(diaryDTO: DiaryDTO?, planFinishStampDTO: PlanFinishStampDTO?, planStartStampDTO: PlanStartStampDTO?): Boolean {
        if (diaryDTO == null && planFinishStampDTO == null && planStartStampDTO == null) return false

        if (diaryDTO != null) {
            // A present diary decides the result, even when a plan-finish or plan-start stamp is
            // also present.
            return if (diaryDTO?.edited != null) diaryDTO.edited!! else false
        }

        if (planFinishStampDTO != null) {
            return if (planFinishStampDTO?.edited != null) planFinishStampDTO.edited!! else false
        }

        // Reached only when just the plan-start stamp remains present.
        return if (planStartStampDTO?.edited != null) planStartStampDTO.edited!! else false
    }

}
