/*
 * Runs the screen that records today's plan-finish stamp as a row of pager pages. The Presenter
 * loads today's summary and moves a position counter with the previous and next buttons. It
 * collects the concentration rate, health, emotion and texts that the pages report into the view
 * model's PlanFinishStampDTO. On the last page the DTO gets today's date and the current time and
 * goes to the Interactor. The Interactor writes it to Realm, syncs, and looks up the feed created
 * for it, so the presenter can open that feed or just close.
 */
package com.ixmero.android.application.mvp.group.planfinish.create

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.EmotionState
import com.ixmero.android.application.entity.realm.model.HealthState
import com.ixmero.android.application.entity.realm.model.PlanFinishStamp
import com.ixmero.android.application.getNowInSecond
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.group.planfinish.helper.PlanFinishConfirmationTaskAdapter
import com.ixmero.android.application.mvp.group.planfinish.view.ContentWriteFragment
import com.ixmero.android.application.mvp.group.planfinish.view.planfinishdetail.PlanFinishDetailData
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.ctrls.v1.FeedsCtrl
import com.ixmero.android.application.server.error.UnexpectedError
import com.ixmero.android.application.server.json.model.FeedJson
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO
import com.ixmero.android.application.server.sync.ConflictParam
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_
import com.ixmero.application.util.DateUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.schedulers.Schedulers.io
import java.lang.ref.WeakReference

/**
 * Only groups the Interactor and the Presenter; it has no members of its own.
 */
class PlanFinishCreateInterfaceImpl {

    class Interactor(override var context: Context?) : PlanFinishCreateInterface.Interactor {

        /**
         * Resolved on first use from the context given to the constructor.
         */
        private val fabric: Fabric by lazy { Fabric_.getInstance_(context) }

        /**
         * Saves the stamp for the DTO's date (one per date: an existing one is overwritten), then
         * syncs and looks up its feed. Only a failed local save, a sync conflict or an unknown sync
         * uuid count as errors; any other failure after the save gives -1 ids.
         */
        @SuppressLint("CheckResult")
        override fun createPlanFinishStamp(planFinishStampDTO: PlanFinishStampDTO, onSuccess: (planFinishId: Long, finishStampId: Long) -> Unit, onError: (Throwable) -> Unit) {
            // A DTO without a date is saved under today's date, and that same date is used after
            // the sync to find the stamp again.
            val date = planFinishStampDTO.date ?: DateUtil.getIntTodayDate()
            try {
                IxmeroRealm.get().ixmero().use { realm ->
                    val user = AccountHelper.from(context).getSignedUser(realm)
                    realm.executeTransaction {
                        val planFinishStamp = user.planFinishStamps.where().equalTo(PlanFinishStamp._date, date).findFirst()
                        if (planFinishStamp != null) {
                            // A null timestamp or concentration rate in the DTO keeps the stored
                            // value; body, states and the three texts are overwritten even with
                            // null.
                            planFinishStamp.timestamp = planFinishStampDTO.timestamp ?: planFinishStamp.timestamp
                            planFinishStamp.body = planFinishStampDTO.body
                            planFinishStamp.concentrationRate = planFinishStampDTO.concentrationRate ?: planFinishStamp.concentrationRate
                            planFinishStamp.healthState = planFinishStampDTO.healthState
                            planFinishStamp.emotionState = planFinishStampDTO.emotionState
                            planFinishStamp.goodThingText = planFinishStampDTO.goodThingText
                            planFinishStamp.badThingText = planFinishStampDTO.badThingText
                            planFinishStamp.improvementThingText = planFinishStampDTO.improvementThingText
                            planFinishStamp.dirty = true
                        } else {
                            val insertPlanFinishStamp = planFinishStampDTO.realmObject.add(realm)
                            insertPlanFinishStamp.user = user
                            user.planFinishStamps.add(insertPlanFinishStamp)
                        }
                    }
                }
            } catch (e: Exception) {
                // A failed local save is reported at once, and no sync is tried.
                fabric.logException(e)
                onError(e)
                return
            }

            // The feed lookup is deferred until the sync completes; a sync error skips it and goes
            // straight to the error handler.
            APIManager.v2Client.sync(ConflictParam.None)
                    .andThen(Single.defer<FeedsCtrl.Feed.Get.Response> {
                        // The server id is known only after the sync; without it no feed can be
                        // fetched.
                        val serverId = IxmeroRealm.get().ixmero().use { realm ->
                            AccountHelper.from(context).getSignedUser(realm).planFinishStamps.where()
                                    .equalTo(PlanFinishStamp._date, date).findFirst()?.serverId
                        }
                        serverId?.let {
                            // Looks the feed up by the stamp's server id as a STUDY_PLAN_FINISH
                            // feedable.
                            APIManager.v1Client.getFeedByFeedAbleId(it.toString(), FeedJson.FeedAbleType.STUDY_PLAN_FINISH.value(), true)
                        } ?: Single.error<FeedsCtrl.Feed.Get.Response>(UnexpectedError())
                    })
                    .subscribeOn(io())
                    .observeOn(mainThread())
                    .subscribe({ response ->
                        onSuccess(response.feedJson.id ?: -1L, response.feedJson.feedableId ?: -1L)
                    }, { e ->
                        e.printStackTrace()
                        // For example, a conflict goes to onError so the presenter can show the
                        // sync dialog, while a missing server id (UnexpectedError) or a failed
                        // feed request gives onSuccess(-1, -1).
                        if (e is SyncError.Conflict || e is SyncError.NotExistSyncUuid) {
                            onError(e)
                        } else {
                            onSuccess(-1, -1)
                        }
                    })
        }

        /**
         * Unlike createPlanFinishStamp, this answers synchronously on the caller's thread.
         */
        override fun loadPlanFinishDetailData(onSuccess: (PlanFinishDetailData) -> Unit, onError: (Throwable) -> Unit) {
            try {
                val data = IxmeroRealm.get().ixmero().use { realm ->
                    val user = AccountHelper.from(context).getSignedUser(realm)
                    // The summary holds the user, rows built from the user's tasks and today's
                    // date, and is built while the Realm is still open.
                    PlanFinishDetailData(user, PlanFinishConfirmationTaskAdapter.TaskItemData.buildTaskItemDatas(context, user), DateUtil.getIntTodayDate())
                }
                onSuccess(data)
            } catch (e: Exception) {
                fabric.logException(e)
                onError(e)
            }
        }
    }

    class Presenter(private val planFinishCreateView: PlanFinishCreateInterface.View) : PlanFinishCreateInterface.Presenter {

        /**
         * The interactor takes the view's context when it is first used; if the view is gone by
         * then, it gets null.
         */
        override val interactor: PlanFinishCreateInterface.Interactor by lazy {
            PlanFinishCreateInterfaceImpl.Interactor(view?.contextInView)
        }

        override val viewModel: PlanFinishCreateInterface.ViewModel by lazy {
            PlanFinishCreateInterface.ViewModel()
        }

        override val weakView: WeakReference<out PlanFinishCreateInterface.View> by lazy { WeakReference(planFinishCreateView) }

        private var adapter: PlanFinishCreateFragmentPagerAdapter? = null

        override val planFinishDetailData: PlanFinishDetailData get() = viewModel.planFinishDetailData

        override val planFinishStampDTO: PlanFinishStampDTO get() = viewModel.planFinishStampDTO

        /**
         * Index of the last page; for example, a page count of 6 gives 5.
         */
        private val lastPosition: Int get() = viewModel.pageCount - 1

        override fun getViewPagerAdapter(fragmentManager: FragmentManager): PlanFinishCreateFragmentPagerAdapter =
                adapter ?: PlanFinishCreateFragmentPagerAdapter(view?.contextInView, fragmentManager).also { adapter = it }

        /**
         * The pages read today's summary when they are built, so the pager is set only after it
         * has loaded.
         */
        override fun onAfterViews() {
            interactor.loadPlanFinishDetailData({ data ->
                viewModel.planFinishDetailData = data
                view?.setViewPagerAdapter()
                view?.initCircleIndicator(viewModel.pageCount)
                // An offscreen limit equal to the page count keeps every page built while the user
                // moves between them.
                view?.setViewPageroffscreenPageLimit(viewModel.pageCount)
                // Pages change only through the buttons.
                view?.isLockedViewPager(true)
                refreshPage()
            }, { e ->
                view?.showToast(viewModel.setErrorTextRes(e as? Exception ?: Exception(e)))
                view?.finishActivity()
            })
        }

        private fun refreshPage() {
            // Every page change goes through here, so pager, indicator and buttons always match
            // currentPosition.
            val position = viewModel.currentPosition
            view?.setCurrentItemViewPager(position)
            view?.setCirclePageIndicatorPage(position)
            // With a page count of 6, positions 0 to 4 show the indicator and "next", and position
            // 5 hides it and shows "complete".
            view?.showCircleIndicator(position < lastPosition)
            view?.setTextNextButton(if (position < lastPosition) R.string.label_next else R.string.label_complete)
            // The body page lets the user go on only with some text; every other page may be left.
            if (position == 4) {
                adapter?.getBodyWriteFragment()?.setClickableNextButton()
                adapter?.getBodyWriteFragment()?.setTextColorNextButton()
            } else {
                view?.setClickableNextButton(true)
                view?.setTextColorNextButton(R.color.color4a4a4a)
            }
            // The detail page shows what was chosen on the pages before it.
            if (position == lastPosition) {
                // The DTO is filled from the pages' current state before the detail fragment gets
                // it.
                viewModel.setPlanFinishStampDTO(adapter)
                adapter?.getPlanFinishDetailFragment()?.loadData(viewModel.planFinishDetailData, viewModel.planFinishStampDTO)
            }
        }

        override fun onClickPreviousButton() {
            // Previous on the first page closes the screen instead of moving.
            if (viewModel.currentPosition == 0) {
                view?.finishActivity()
                return
            }
            viewModel.currentPosition--
            refreshPage()
        }

        override fun onClickNextButton() {
            if (viewModel.currentPosition < lastPosition) {
                viewModel.currentPosition++
                refreshPage()
            } else {
                // Next on the last page submits instead of moving.
                postPlanFinishStamp()
            }
        }

        private fun postPlanFinishStamp() {
            val dto = viewModel.planFinishStampDTO
            // Date and time are set at submit, so they record the moment of saving.
            dto.date = DateUtil.getIntTodayDate()
            dto.timestamp = getNowInSecond()
            view?.showLoadingDialog(true)
            interactor.createPlanFinishStamp(dto, { feedId, _ ->
                view?.showLoadingDialog(false)
                // -1 means the stamp is saved but its feed is unknown; the screen just closes.
                if (feedId != -1L) view?.goDetailActvity(feedId) else view?.finishActivity()
            }, { e ->
                view?.showLoadingDialog(false)
                // A sync conflict opens the sync dialog; every other error, including an unknown
                // sync uuid, shows a toast.
                if (e is SyncError.Conflict) view?.showSyncDialog(e)
                else view?.showToast(viewModel.setErrorTextRes(e as? Exception ?: Exception(e)))
            })
        }

        override fun setConcentrationRate(concentrationRate: Float) {
            viewModel.planFinishStampDTO.concentrationRate = concentrationRate
            adapter?.getSelectConcentrationRateFragment()?.refreshView(concentrationRate)
        }

        override fun setHealthState(healthState: HealthState) {
            // Health and emotion are stored by their enum names.
            viewModel.planFinishStampDTO.healthState = healthState.name
            adapter?.getSelectHealthStateFragment()?.refreshView(healthState)
        }

        override fun setEmotionState(emotionState: EmotionState) {
            viewModel.planFinishStampDTO.emotionState = emotionState.name
            adapter?.getSelectEmotionStateFragment()?.refreshView(emotionState)
        }

        override fun setContentText(contentText: String, type: ContentWriteFragment.ContentType) {
            when (type) {
                ContentWriteFragment.ContentType.BODY -> {
                    // Only the body page is refreshed as its text changes; the good, bad and
                    // improvement texts are just stored.
                    viewModel.planFinishStampDTO.body = contentText
                    adapter?.getBodyWriteFragment()?.refreshView(contentText)
                }
                ContentWriteFragment.ContentType.GOOD -> viewModel.planFinishStampDTO.goodThingText = contentText
                ContentWriteFragment.ContentType.BAD -> viewModel.planFinishStampDTO.badThingText = contentText
                ContentWriteFragment.ContentType.IMPROVEMENT -> viewModel.planFinishStampDTO.improvementThingText = contentText
            }
        }
    }
}
