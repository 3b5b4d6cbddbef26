/*
 * Drives the "my page" screen: it turns the user's view model into a single scrolling list, with a
 * profile header on top of a feed, and routes header-button and feed clicks either to a purchase
 * dialog or to screen navigation. Data is loaded through the interactor, either on first display
 * or on pull-to-refresh, and stored in viewModel. refreshView then copies it into MyFeedAdapter,
 * which puts its own header at position 0 and hands every later position, shifted down by one, to
 * the inner FeedListAdpater. The shared isLoading flag on the view model keeps a refresh and a
 * next-page load from running at the same time.
 */
package com.ixmero.android.application.mvp.my.interfaces

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager

import com.draradex.proto.R
import com.ixmero.android.application.isKorean
import com.ixmero.android.application.entity.realm.model.UserPosition
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater
import com.ixmero.android.application.mvp.group.feed.view.FeedListFragment
import com.ixmero.android.application.mvp.purchase.PurchaseDialogActivity
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.json.model.FeedJson
import com.ixmero.android.application.util.GlideCropCircleTransformation
import com.ixmero.application.aws.s3.download.ImageFetcher

import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.jetbrains.anko.onClick

/**
 * Most handlers start with a null check on viewModel, so clicks that arrive before the first
 * successful load do nothing.
 */
class MyPageFragmentPresenterImpl(v: MyPageFragmentView) : MyPageFragmentPresenter {
    private val v : MyPageFragmentView = v
    override var viewModel: MyPageViewModel? = null
    /**
     * Created on first access and wraps the constructor's view, so the presenter keeps only a weak
     * reference to it.
     */
    override val weakView: WeakReference<MyPageFragmentView>  by lazy { WeakReference<MyPageFragmentView>(getV()) }
    /**
     * Built on first use with whatever context the view gives at that moment, so its first access
     * should happen while a view is attached.
     */
    override val interactor: MyPageFragmentInteractor by lazy { MyPageFragmentInteractorImpl(view?.contextInView) }

    fun getV(): MyPageFragmentView = v




    override fun onClickPlanFinishFeed(id: Long) {
        view?.goFeedDetailActivity(id)
    }

    override fun onClickPlanFinishFeedModify(id: Long) {
        view?.goPlanFinishConfirmationCreateActivity(id)
    }

    override fun onClickStudyDiaryFeed(id: Long) {
        view?.goFeedDetailActivity(id)
    }
    override fun onClickPlanStartFeed(id: Long) {
        view?.goFeedDetailActivity(id)
    }

    override fun onClickWakeUpFeed(id: Long) {
        view?.goFeedDetailActivity(id)
    }

    /**
     * A Normal user gets the purchase dialog. Anyone else has the wake-up check run, with a
     * loading dialog shown around it.
     */
    override fun onClickWakeUp() {
        // 일반회원인 경우 결제창을 띄운다.
        val viewModel = this.viewModel ?: return
        if (viewModel.userPosition.isNormal) {
            PurchaseDialogActivity.showPurchaseDialog(view?.activity,
                    viewModel.userPosition,
                    PurchaseDialogContext.WAKE_UP_BUTTON_DID_CLICK)

        } else {

            view?.showLoadingDialog(true)
            // The flags are tested in a fixed order: an already completed wake-up wins over
            // canShow, canShow wins over an off day, and only when all three are false does the
            // wake-up screen open.
            interactor.checkCanWakeUpConfirmation { canShow, isComplete, isOffDay ->
                if (isComplete) {
                    view?.showToast(R.string.message_already_wake_up_confirmation)

                } else if (canShow) {
                    view?.showToast(R.string.message_wake_up_time)

                } else if (isOffDay) {
                    view?.showToast(R.string.message_today_is_off_day)

                } else {
                    view?.goWakeUpActiviy()
                }
                // Runs after every branch, so the loading dialog opened before the call is always
                // closed when the check reports back.
                view?.showLoadingDialog(false) ?: Unit
            }



        }

    }
    override fun onClickPlanStart(id: Long?) {
        // 일반회원인 경우 결제창을 띄운다.
        val viewModel = this.viewModel ?: return
        if (viewModel.userPosition.isNormal) {
            PurchaseDialogActivity.showPurchaseDialog(view?.activity,
                    viewModel.userPosition,
                    PurchaseDialogContext.PLAN_START_BUTTON_DID_CLICK)
        } else {
            view?.goPlanStartActivity()
        }
    }

    /**
     * A Normal user gets the purchase dialog. Otherwise a finish entry can only be made after
     * today's plan start is done, and it is either an update or a new entry.
     */
    override fun onClickPlanFinish() {
        // 일반회원인 경우 결제창을 띄운다.
        val viewModel = this.viewModel ?: return
        if (viewModel.userPosition.isNormal) {
            PurchaseDialogActivity.showPurchaseDialog(view?.activity,
                    viewModel.userPosition,
                    PurchaseDialogContext.PLAN_FINISH_BUTTON_DID_CLICK)

        } else if (viewModel.isTodayPlanStartCompleted) {
            // A value of -1L means no server id is known, so even a finished day falls back to the
            // create screen unless an id was recorded by onCompletePlanFinishConfirmation.
            if (viewModel.isTodayPlanFinishCompleted && viewModel.todayPlanFinishStampServerId != -1L) {
                view?.goPlanFinishUpdateActivity(viewModel.todayPlanFinishStampServerId)
            } else {
                view?.goPlanFinishCreateActivity()
            }

        } else {
            // 계획 시작을 하지 않았을때
            view?.showToast(R.string.message_not_plan_start_complete)
        }
    }
    /**
     * A manual off day blocks the briefing with a toast instead of navigating.
     */
    private fun onClickBrief() {
        // 일반회원일 경우 결제창을 띄운다.
        val viewModel = this.viewModel ?: return
        if (viewModel.userPosition.isNormal) {
            PurchaseDialogActivity.showPurchaseDialog(view?.activity,
                    viewModel.userPosition,
                    PurchaseDialogContext.BRIEFING_BUTTON_DID_CLICK)
        } else {
            // 휴일일 경우 알림을 띄운다.
            if (viewModel.isManualOffDay) {
                view?.showToast(R.string.message_is_manual_off_day)
            } else {
                // 브리프 액티비티로 이동
                view?.goBriefActivity()
            }
        }
    }
    /**
     * Here both Normal and Pro users see the purchase dialog, so only the remaining positions
     * reach the report screen.
     */
    private fun onClickReport() {
        val viewModel = this.viewModel ?: return
        if (viewModel.userPosition.isNormal || viewModel.userPosition.isPro) {
            PurchaseDialogActivity.showPurchaseDialog(view?.activity,
                    viewModel.userPosition,
                    PurchaseDialogContext.REPORT_BUTTON_DID_CLICK)
        } else {
            // 레포트 액티비티로 이동
            view?.goReportActivity()
        }
    }
    /**
     * Users who are neither Normal nor Pro still need canUseCounselingBoard to open the
     * counselling web view, which gets the URL together with the auth header.
     */
    private fun onClickManager() {
        val viewModel = this.viewModel ?: return /* 데이터가 없을때 */
        if (viewModel.userPosition.isNormal || viewModel.userPosition.isPro) {
            // 일반 또는 PRO 회원이면 결제창 띄움
            PurchaseDialogActivity.showPurchaseDialog(view?.activity,
                    viewModel.userPosition,
                    PurchaseDialogContext.MANAGER_BUTTON_DID_CLICK)
        } else {

            // 상담 게시판을 쓸 수 있으면 상담 웹뷰를 띄우고, 아니면 결제창을 띄운다.
            val canUseCounselingBoard = viewModel.canUseCounselingBoard
            if (canUseCounselingBoard) {

                // If the board is allowed but no URL is present, the click is silently ignored.
                val url = viewModel.counselingBoardUrl
                if(url != null) {
                    view?.showCounselingWebView(url,viewModel.authHeader)
                }
            } else {

                PurchaseDialogActivity.showPurchaseDialog(view?.activity,
                        viewModel.userPosition,
                        PurchaseDialogContext.MANAGER_BUTTON_DID_CLICK)
            }
        }
    }

    /**
     * Pushes every view-model field the header and feed need into the adapter before notifying, so
     * the header rebinds with consistent values. Clearing isBeforeLoading passes the loaded state
     * on to the inner feed adapter.
     */
    private fun refreshView() {
        val viewModel = this.viewModel ?: return
        adapter?.isBeforeLoading = false
        adapter?.userPosition = viewModel.userPosition
        adapter?.userEmailAndDday = viewModel.userEmailAndDday
        adapter?.userProfileImage = viewModel.userProfile
        adapter?.userGoalDetail = viewModel.goalTitle
        adapter?.feedListAdapter?.setDatas(viewModel.feedListItemList)
        adapter?.isNetworkError = viewModel.isNetworkError
        // Notifies both the outer adapter and the inner feed adapter.
        adapter?.notfiyDataChanged()

        view?.setToolbarTitle(viewModel.userName)
        // 프리미엄 배너 체크
        val premiumBannerJson = viewModel.premiumBannerJson
        // The premium banner is shown only when banner data exists, and is hidden otherwise.
        if (premiumBannerJson != null) {
            view?.showPremiumBannerView(true)
            view?.bindPremiumviewData(premiumBannerJson)
        } else {
            view?.showPremiumBannerView(false)
        }
    }

    override fun onDdayChangeEvent(dDayText: String) {
        if (dDayText.isBlank()) {
            viewModel?.userEmailAndDday = viewModel?.userEmail!!
            adapter?.userEmailAndDday = viewModel?.userEmail!!
        } else {
            viewModel?.userEmailAndDday = "${viewModel?.userEmail} | $dDayText"
            adapter?.userEmailAndDday = "${viewModel?.userEmail} | $dDayText"
        }

        // Notifies the whole outer list, though only the header's text changed.
        adapter?.notifyDataSetChanged()
    }

    override fun onBackPressed() {

        super.onBackPressed()

    }

    /**
     * 아래로 pull 애니메이션을 보여주고 데이터를 새로 다시 받아온다.
     * ui적용을 여기서 다한다.
     */
    override fun onRefresh() {
        // Ignored while another load is running. The flag is set before the request and cleared in
        // both callbacks, so a failed refresh still allows a later one.
        val viewModel = this.viewModel ?: return
        if (viewModel.isLoading) return
        viewModel.isLoading = true
        view?.setRefreshing(true)
        // On success the new model replaces the old one and the view is rebuilt. On failure the
        // old model and its list stay on screen.
        interactor.getViewModel(onNext = {
            this.viewModel = it
            refreshView()
            viewModel.isLoading = false
            view?.setRefreshing(false)
            view?.showLoadingDialog(false) ?: Unit
        }, onError = {
            if (it is RetrofitException.NetworkException) {
                view?.showToast(R.string.message_connect_network)
            } else {
                view?.showToast(R.string.message_unexpected_error_has_occurred)
            }
            viewModel.isLoading = false
            view?.setRefreshing(false)
            view?.showLoadingDialog(false)
        })
    }

    private var adapter: MyFeedAdapter? = null
    fun getAdapter() = adapter

    fun setAdapter(adapter: MyFeedAdapter?) {
        this.adapter = adapter
    }

    /**
     * The input is read as seconds, possibly fractional: "1.5" becomes 1500 ms and is then
     * formatted with the format_sync_time pattern.
     */
    override fun setSyncAtString(s: String?) {
        var s = s
        try {
            // If the text is null or not a number, the exception is swallowed and s keeps its raw
            // value, so a null ends up as an empty sync text.
            val timeStamp: Long = (s!!.toDouble() * 1000).toLong()
            val timeD = Date(timeStamp)
            s = SimpleDateFormat(view?.contextInView?.getString(R.string.format_sync_time), Locale.getDefault()).format(timeD)
        } catch (e: Exception) {
        }
        // Only header row 0 is refreshed, since the sync text lives in the header.
        if (adapter != null) {
            adapter?.syncText = s ?: ""
            adapter?.notifyItemChanged(0)
        }
    }

    /**
     * Loads the next page when the last row shows. It is skipped while loading, when the list is
     * empty, or when nextWith is null, which marks that there is no further page.
     */
    override fun onVisibleLastItem() {
        val viewModel = this.viewModel ?: return
        if (viewModel.isLoading || viewModel.feedListItemList.size == 0 || viewModel.nextWith == null) {
            return
        }
        viewModel.isLoading = true
        // A missing adapter at this point throws instead of returning.
        val adapter = this.adapter ?: throw NullPointerException()
        adapter.feedListAdapter.setUseFooter(true)
        // The inner adapter now shows a footer row, so the outer list is told about one inserted
        // row at its last position.
        adapter.notifyItemInserted(adapter.itemCount - 1)
        // On success the cursor moves on, the footer is removed, and the new items are built using
        // the last existing item's dateTime. The rows past the old count are then announced as a
        // range insert. On error the footer is removed and the whole list is rebound.
        interactor.loadMoreFeeds(viewModel.nextWith, onNext = { newNextWith, list ->
            viewModel.nextWith = newNextWith
            adapter.feedListAdapter.setUseFooter(false)
            val notifyIndex = adapter.itemCount
            adapter.notifyItemRemoved(notifyIndex)
            viewModel.feedListItemList.addAll(FeedListAdpater.FeedListItem.buildFeedListItems(list, viewModel.feedListItemList.lastOrNull()?.dateTime))
            viewModel.isLoading = false
            adapter.notifyItemRangeInserted(notifyIndex, adapter.itemCount - notifyIndex)
        }, onError = {
            if (it is RetrofitException.NetworkException) {
                view?.showToast(R.string.message_connect_network)
            } else {
                view?.showToast(R.string.message_unexpected_error_has_occurred)
            }
            viewModel.isLoading = false
            adapter.feedListAdapter.setUseFooter(false)
            adapter.notifyDataSetChanged()
        })
    }

    /**
     * Opens the modify menu only if the id is found in the loaded feed list, passing that feed's
     * type along.
     */
    override fun onClickImageVert(targetView: View, id: Long) {
        val feeds = this.viewModel?.feedListItemList ?: return
        val feed = feeds.firstOrNull { it.id == id }
        if (feed != null) {
            view?.onClickModifyPopupMenu(targetView, id, feed.feedAbleType)
        }
    }

    override fun onClickDiaryModify(feedAbleId: Long, taskName: String) {
        view?.goDiaryActivity(feedAbleId, taskName)
    }

    /**
     * Throws when the view model or the feed item is missing. A plan-finish item opens the update
     * screen with its feedAbleId when isPlanFinishImprovementItem is true, and the confirmation
     * screen with the feed id otherwise. Types that are not listed are ignored.
     */
    override fun onClickFeedModify(id: Long) {
        val feedItem = viewModel?.getFeedItem(id) ?: throw NullPointerException()
        when (feedItem.feedAbleType) {
            FeedJson.FeedAbleType.STUDY_PLAN_START -> {
                view?.goPlanStartCreateActivity(id)
            }
            FeedJson.FeedAbleType.STUDY_PLAN_FINISH -> {
                if (feedItem.isPlanFinishImprovementItem()) {
                    view?.goPlanFinishUpdateActivity(feedItem.feedAbleId)
                } else {
                    view?.goPlanFinishConfirmationCreateActivity(id)
                }

            }
            FeedJson.FeedAbleType.STUDY_DIARY -> {
                val taskName = feedItem.taskName
                view?.goDiaryActivity(id, taskName)
            }
            else -> {}
        }
    }

    /**
     * A null result means nothing came back from the detail screen. Otherwise the matching feed
     * item is updated from the JSON and the list rebinds.
     */
    override fun onActivityResultFromDetail(json: String?) {
        json ?: return
        viewModel?.updateFeedListItem(json)
        adapter?.notifyDataSetChanged()
    }

    override fun onTodayPlanStartCompletedEvent() {
        viewModel?.isTodayPlanStartCompleted = true
    }

    override fun onUnlockManualOffDayEvent(unlock: Boolean) {
        viewModel?.isManualOffDay = unlock
    }

    /**
     * The header picture updates at once, then a full reload follows. That reload does nothing if
     * the model is missing or a load is already running.
     */
    override fun onProfileChangedEvent(profileUrl: String?) {
        viewModel?.userProfile = profileUrl
        adapter?.userProfileImage = profileUrl
        adapter?.notifyItemChanged(0)
        onRefresh()
    }

    override fun onFinishGoalSelect(goalTitle: String) {
        viewModel?.goalTitle = goalTitle
        adapter?.userGoalDetail = goalTitle
        adapter?.notifyItemChanged(0)
    }

    override fun onCompletePlanFinishConfirmation(id: Long) {
        viewModel?.isTodayPlanFinishCompleted = true
        viewModel?.todayPlanFinishStampServerId = id
    }

    /**
     * The first data load. Unlike onRefresh, it neither sets isLoading nor shows a refresh
     * indicator. On error viewModel stays null, so the click handlers keep returning early.
     */
    override fun onAfterViews() {
        super.onAfterViews()
        // 초기데이터 다운로드
        interactor.getViewModel(onNext = {
            this.viewModel = it
            refreshView()
        }, onError = {
            if (it is RetrofitException.NetworkException) {
                view?.showToast(R.string.message_connect_network)
            } else {
                view?.showToast(R.string.message_unexpected_error_has_occurred)
            }
        })
    }

    /**
     * position is the adapter position, header included. For example, position 3 maps to feed
     * index 2. The view-model count changes only after the server call reports back.
     */
    override fun onClickLikeFeed(feedAbleType: FeedJson.FeedAbleType, id: Long, newValue: Boolean, position: Int) {
        if (newValue) {
            interactor.postLike(id) {
                viewModel?.addLikes(position-1) // 헤더 때문에 하나 빼야 한다
                adapter?.notifyItemChanged(position) ?: Unit
            }
        } else {
            interactor.deleteLike(id) {
                viewModel?.removeLikes(position-1) // 헤더 때문에 하나 빼야 한다
                adapter?.notifyItemChanged(position) ?: Unit
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Reuses an existing adapter and always reattaches the six header callbacks to this presenter.
     * This must run before the header row is created, because onCreateViewHolder reads those
     * lateinit lambdas.
     */
    override fun getAdpater(requestManager: RequestManager?, listener: FeedListFragment.Listener): MyFeedAdapter {
        val adapter = adapter ?: MyFeedAdapter(FeedListAdpater(requestManager, listener))
        adapter.onWakeUpClick = { onClickWakeUp() }
        adapter.onPlanStartClick = { onClickPlanStart() }
        adapter.onPlanFinishClick = { onClickPlanFinish() }
        adapter.onClickBrief = { onClickBrief() }
        adapter.onClickReport = { onClickReport() }
        adapter.onClickManager = { onClickManager() }
        this.adapter = adapter
        return adapter
    }


    /**
     * Wraps FeedListAdpater and adds one header row at position 0. Every other position is moved
     * by one and delegated to the inner adapter.
     */
    class MyFeedAdapter(val feedListAdapter: FeedListAdpater) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var userEmailAndDday = ""
        var userGoalDetail = ""
        var syncText = ""
        var userProfileImage : String? = null
        var isNetworkError = false
        // 값은 내부 피드 어댑터에 전달되고, 이 필드는 그대로 유지된다.
        var isBeforeLoading = true
            set(value) {
                feedListAdapter.isBeforeLoading = value
            }
        lateinit var onWakeUpClick: () -> Any
        lateinit var onPlanStartClick: () -> Any
        lateinit var onPlanFinishClick: () -> Any
        lateinit var onClickBrief: () -> Any
        lateinit var onClickManager: () -> Any
        lateinit var onClickReport: () -> Any
        var userPosition: UserPosition = UserPosition.Normal()

        /**
         * With 5 inner items the count is 6. With 0 it is 1, which bindData treats as an empty
         * feed.
         */
        override fun getItemCount(): Int {
            return feedListAdapter.itemCount + 1 /** 헤더 */
        }

        /**
         * View type 100 is kept for the header. Position 4 asks the inner adapter for its position
         * 3.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == 0) { return 100 /*헤더 뷰*/ }
            return feedListAdapter.getItemViewType(position - 1)
        }

        /**
         * Calls notifyDataSetChanged on both adapters so the inner adapter's own state is
         * refreshed too.
         */
        fun notfiyDataChanged() {
            notifyDataSetChanged()
            feedListAdapter.notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeaderView) {
                // The inner adapter's Glide request manager is shared with the header. The
                // empty-feed flag is true only when the list holds nothing but the header.
                holder.bindData(feedListAdapter.glideRequestManager, userEmailAndDday, userGoalDetail, syncText,userProfileImage, isNetworkError, itemCount == 1, userPosition)
            } else {
                feedListAdapter.onBindViewHolder(holder, position - 1 /** 1은 헤더뷰 때문에 */)
            }
        }

        /**
         * Header creation reads the click lambdas, so they must already be set by getAdpater.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 100) {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.view_my_page_header, parent, false)
                HeaderView(inflate, onWakeUpClick, onPlanStartClick, onPlanFinishClick, onClickBrief, onClickReport, onClickManager)
            } else {
                feedListAdapter.onCreateViewHolder(parent, viewType)
            }
        }

        /**
         * Click listeners are attached once, when the holder is created. bindData only updates
         * what is displayed.
         */
        class HeaderView(view: View, onWakeUpClick: () -> Any, onPlanStartClick: () -> Any, onPlanFinishClcik: () -> Any, onClickBrief: () -> Any, onClickReport: () -> Any, onClickChat: () -> Any) : RecyclerView.ViewHolder(view) {
            init {
                itemView.findViewById<Button>(R.id.button_wakeUp).onClick { onWakeUpClick() }
                itemView.findViewById<Button>(R.id.button_planStart).onClick { onPlanStartClick() }
                itemView.findViewById<Button>(R.id.button_planFinish).onClick { onPlanFinishClcik() }
                itemView.findViewById<Button>(R.id.button_brief).onClick { onClickBrief() }
                itemView.findViewById<Button>(R.id.button_report).onClick { onClickReport() }
                itemView.findViewById<Button>(R.id.button_manager).onClick { onClickChat() }
                itemView.findViewById<Button>(R.id.button_manager).visibility = if(isKorean) View.VISIBLE else View.GONE /** 한국어일때만 보이도록 */
            }

            /**
             * userEmail receives the combined email and D-day text from the adapter.
             */
            fun bindData(glideRequestManager: RequestManager, userEmail: String, userGoalDetail: String, syncText: String, userImageUrl: String?, isNetworkError: Boolean, isEmptyFeed: Boolean, userPosition: UserPosition) {
                /** 프로필 이미지 */
                ImageFetcher.getInstance(itemView.context).fetchImage(userImageUrl, object : ImageFetcher.OnImageFetchedListener<File> {
                    // The downloaded file is loaded as a bitmap, cropped to a circle and faded in.
                    // If the load fails, the default profile drawable is shown.
                    override fun onImageDownloaded(file: File?) {
                        glideRequestManager.load(file).asBitmap().transform(GlideCropCircleTransformation(itemView.context)).animate(R.anim.fade_in).error(R.drawable.ic_default_profile).into(itemView.findViewById<ImageView>(R.id.imageView_profile))
                    }
                })

                itemView.findViewById<TextView>(R.id.textiView_name).text = userEmail
                itemView.findViewById<TextView>(R.id.textiView_name).isSelected = true
                itemView.findViewById<TextView>(R.id.textiView_goal).text = userGoalDetail
                itemView.findViewById<TextView>(R.id.textiView_goal).isSelected = true
                itemView.findViewById<TextView>(R.id.textiView_sync).text = syncText
                itemView.findViewById<TextView>(R.id.textiView_sync).isSelected = true

                // A network error takes precedence over an empty feed. In both of those cases the
                // header is stretched to MATCH_PARENT so its message fills the list. Otherwise it
                // wraps its content.
                if (isNetworkError) {
                    itemView.findViewById<RelativeLayout>(R.id.relativeLayout_notConnectNetwork).visibility = View.VISIBLE
                    itemView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    itemView.findViewById<RelativeLayout>(R.id.relativeLayout_notConnectNetwork).visibility = View.GONE

                    if (isEmptyFeed) {
                        itemView.findViewById<RelativeLayout>(R.id.relativeLayout_empty).visibility = View.VISIBLE
                        itemView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        itemView.findViewById<RelativeLayout>(R.id.relativeLayout_empty).visibility = View.GONE
                        itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }

                itemView.findViewById<LinearLayout>(R.id.linearLayout_studymateFeatures).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.linearLayout_studymateFeatures2).visibility = View.VISIBLE
                // Needed so that the changed layout height takes effect on a recycled header.
                itemView.requestLayout()
            }
        }
    }

}
