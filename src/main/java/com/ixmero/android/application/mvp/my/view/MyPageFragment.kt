/*
 * A fragment for the user's own page, with a toolbar, a premium banner, pull-to-refresh and a feed
 * list whose adapter comes from the presenter. It is the view half of an MVP pair: it forwards
 * Otto bus events, feed clicks, refreshes and scroll-to-end to a lazily built presenter, which
 * calls back into the go*, show* and set* methods to open screens or update widgets. Bus
 * registration lasts from onAttach to onDetach, so handlers can run before the view hierarchy
 * exists. Data is first loaded only when an OnClickMyPageFragmentEvent arrives, not when the view
 * is created. Activities started for result report back through onActivityResult with a "str_feed"
 * extra.
 */
package com.ixmero.android.application.mvp.my.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.otto.Subscribe
import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.show
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.event.DDayChangeEvent
import com.ixmero.android.application.event.GoalSelectedFinishEvent
import com.ixmero.android.application.event.ManualOffDayChangeEvent
import com.ixmero.android.application.event.OnClickMyPageFragmentEvent
import com.ixmero.android.application.event.ProfileImageChangedEvent
import com.ixmero.android.application.event.RefreshMyPageFragmentEvent
import com.ixmero.android.application.event.SuccessPaymentStudymateEvent
import com.ixmero.android.application.event.SuccessPlanFinishCreateEvent
import com.ixmero.android.application.event.SyncFinishedEvent
import com.ixmero.android.application.event.SyncStartedEvent
import com.ixmero.android.application.event.TodayPlanStartCompletedEvent
import com.ixmero.android.application.mvp.brief.view.BriefingActivity
import com.ixmero.android.application.mvp.consulting.view.counselinglist.CounselingListActivity
import com.ixmero.android.application.mvp.group.feed.view.FeedListFragment
import com.ixmero.android.application.mvp.group.feed.view.GroupFeedDetailActivity_
import com.ixmero.android.application.mvp.group.planfinish.create.PlanFinishCreateActivity
import com.ixmero.android.application.mvp.group.planfinish.deplecated.PlanFinishConfirmationCreateActivity_
import com.ixmero.android.application.mvp.group.planfinish.update.PlanFinishUpdateActivity
import com.ixmero.android.application.mvp.group.planstart.create.PlanStartCreateActivity_
import com.ixmero.android.application.mvp.group.wake.create.WakeUpConfirmationCreateActivity_
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.android.application.mvp.my.interfaces.MyPageFragmentPresenter
import com.ixmero.android.application.mvp.my.interfaces.MyPageFragmentPresenterImpl
import com.ixmero.android.application.mvp.my.interfaces.MyPageFragmentView
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext
import com.ixmero.android.application.mvp.report.list.DailyReportListActivity_
import com.ixmero.android.application.mvp.setting.view.NewSettingActivity_
import com.ixmero.android.application.mvp.studymate.StudyMatePaymentActivity
import com.ixmero.android.application.server.json.model.FeedJson
import com.ixmero.android.application.server.json.premium.PremiumBannerJson
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.widget.PremiumBannerView
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity
import com.ixmero.application.mvc.controller.activity.diary.DiaryActivity
import kotlinx.android.synthetic.main.fragment_my_page.*
import java.util.HashMap

/**
 * Request code for the activities started for result here; onActivityResult only passes data to
 * the presenter when the request code equals this value.
 */
private const val CODE_MAIN = 1

class MyPageFragment : BaseFragment(), MyPageFragmentView {

    /**
     * Makes sure the first load runs only once: it stays false until the first
     * OnClickMyPageFragmentEvent, and later clicks do not reload.
     */
    private var isLoadingFirst = false
    /**
     * Built on first access, which may come from an event handler or from recyclerViewInit. The
     * presenter gets this fragment as its view.
     */
    override val presenter: MyPageFragmentPresenter by lazy { MyPageFragmentPresenterImpl(this@MyPageFragment) }

    /**
     * It has the same value as CODE_MAIN, so a result from the plan-finish update screen also
     * passes the CODE_MAIN check in onActivityResult.
     */
    private val CODE_DETAIL = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_page, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        OttoUtil.getInstance().register(this@MyPageFragment)
    }

    override fun onDetach() {
        super.onDetach()
        OttoUtil.getInstance().unregister(this@MyPageFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This calls presenter.getAdpater, so the presenter is created here at the latest if no
        // bus event created it earlier.
        recyclerViewInit()

        toolbar.inflateMenu(R.menu.activity_my_page)
        // The item id is not checked, so any item in this menu opens settings.
        toolbar.setOnMenuItemClickListener {
            NewSettingActivity_.intent(context).start()
            true
        }

        // This local context shadows Fragment.context with the view's non-null context for the two
        // resource lookups below.
        val context = view.context
        toolbar.navigationIcon = context.resources.getDrawable(R.drawable.ic_arrow_back)
        toolbar.setTitleTextColor(context.resources.getColor(R.color.color4a4a4a))

        // The navigation icon moves the main pager to page 1
        toolbar.setNavigationOnClickListener { (activity as? MainActivity)?.setCurrentItem(1) }
        setPaddingTopStatusBar(rootView)
    }

    @Subscribe
    fun onClickMyPageFragmentEvent(event: OnClickMyPageFragmentEvent) {
        // The initial presenter load happens here, so the page stays unloaded until this event is
        // posted.
        if (!isLoadingFirst) {
            presenter.onAfterViews()
            isLoadingFirst = true
        }
    }

    override fun showPremiumBannerView(visible: Boolean) = premiumBannerView.show(visible)

    /**
     * This calls super.showSyncDialog on purpose. A plain showSyncDialog(e) would resolve to this
     * class's override, which delegates back here and would recurse without end.
     */
    fun showSyncDialogAlert(e: SyncError.Conflict) {
        //from common
        super.showSyncDialog(e)
    }

    override fun showSyncDialog(e: SyncError.Conflict) = showSyncDialogAlert(e)

    override fun showChannel() {
    }

    override fun showStudymateAdDialog(s: String) {
    }

    override fun setRefreshing(refreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun setToolbarTitle(text: String) {
        toolbar.title = text
    }

    @Subscribe
    fun onSyncStartedEvent(syncStartedEvent: SyncStartedEvent) {
        // While a sync runs, the in-sync label takes the place of the last sync time.
        // onSyncFinishedEvent then puts the finish time back.
        presenter.setSyncAtString(getString(R.string.lable_in_sync))
    }

    @Subscribe
    fun onSyncFinishedEvent(syncFinishedEvent: SyncFinishedEvent) {
        presenter.setSyncAtString(syncFinishedEvent.syncAt)
    }

    @Subscribe
    fun onDdayChangeEvent(dDayChangeEvent: DDayChangeEvent) {
        // The name and the string are joined with one space. For example, dDayName "Exam" and
        // dDayString "D-30" give "Exam D-30".
        presenter.onDdayChangeEvent("${dDayChangeEvent.dDayName} ${dDayChangeEvent.dDayString}")
    }

    @Subscribe
    fun onSuccessRefreshMyPageFragmentEvent(event: RefreshMyPageFragmentEvent) {
        // An explicit refresh request, a successful payment and a swipe-to-refresh all lead to the
        // same presenter.onRefresh.
        presenter.onRefresh()
    }

    @Subscribe
    fun onProfileImageChangedEvent(event: ProfileImageChangedEvent) {
        presenter.onProfileChangedEvent(event.imageUrl)
    }

    @Subscribe
    fun onFinishGoalSelect(event: GoalSelectedFinishEvent) {
        // The goal and its detail are joined with " > ". For example, "Math" and "Algebra" give
        // "Math > Algebra".
        presenter.onFinishGoalSelect("${event.goalTitle} > ${event.goalDetailTitle}")
    }

    @Subscribe
    fun onSuccessPaymentStudymateEvent(event: SuccessPaymentStudymateEvent) {
        presenter.onRefresh()
    }

    @Subscribe
    fun onCompletePlanFinishConfirmation(event: SuccessPlanFinishCreateEvent) {
        presenter.onCompletePlanFinishConfirmation(event.planFinishStampServerId)
    }

    @Subscribe
    fun onIsTodayPlanStartCompletedEvent(event: TodayPlanStartCompletedEvent) {
        presenter.onTodayPlanStartCompletedEvent()
    }

    @Subscribe
    fun onUnlockManualOffDayEvent(event: ManualOffDayChangeEvent) {
        presenter.onUnlockManualOffDayEvent(event.isMaunalOffDay)
    }

    private fun recyclerViewInit() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is built by the presenter with the base fragment's requestManager. Feed
        // clicks reach this listener, which hands the ids to the presenter, and the presenter
        // decides which go* method to call.
        recyclerView.adapter = presenter.getAdpater(requestManager, object : FeedListFragment.Listener {
            override fun onClickPostView(feedId: Long) {

            }

            override fun onClickPostHeaderView() {

            }

            override fun onClickNoticeHeaderView(feedId: Long) {

            }

            override fun onClickImageVert(v: View, feedId: Long) {
                presenter.onClickImageVert(v, feedId)
            }

            override fun onClickPlanStart(planStartStampServerId: Long) {
                presenter.onClickPlanStartFeed(planStartStampServerId)
            }

            override fun onClickLikes(feedAbleType: FeedJson.FeedAbleType, feedServerId: Long, likes: Boolean, position: Int) {
                presenter.onClickLikeFeed(feedAbleType, feedServerId, likes, position)
            }

            override fun onClickWakeUpConfirmation(wakeupStampServerId: Long) {
                presenter.onClickWakeUpFeed(wakeupStampServerId)
            }

            override fun onClickPlanFinishConfirmation(mPlanFinishStampServerId: Long) {
                presenter.onClickPlanFinishFeed(mPlanFinishStampServerId)
            }

            override fun onClickPlanFinishConfirmationModify(mPlanFinishStampServerId: Long) {
                presenter.onClickPlanFinishFeedModify(mPlanFinishStampServerId)
            }

            override fun onClickStudyDiary(mDiaryServerId: Long) {
                presenter.onClickStudyDiaryFeed(mDiaryServerId)
            }

            override fun onClickDiaryModify(mDiaryServerId: Long, taskName: String) {
                presenter.onClickDiaryModify(mDiaryServerId, taskName)
            }

            override fun onClickProfile(userServerId: Long) {

            }

        })

        // 스크롤링에 따른 아이템 더 달라고 요청하는 처리.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // This flag carries state between the two callbacks. onScrolled records whether the
            // last adapter item is on screen, and onScrollStateChanged reads it once scrolling
            // stops.
            var isVisibleLastItem = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Example: with 20 items, the last visible position 19 gives 19 <= 19, so true,
                // and 18 gives false. An empty list, or NO_POSITION before layout, always gives
                // false.
                isVisibleLastItem = totalItemCount > 0 && lastVisibleItemPosition != RecyclerView.NO_POSITION && totalItemCount - 1 <= lastVisibleItemPosition
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // More items are requested only when scrolling settles to IDLE with the last item
                // visible. This gives one request per stop instead of one per scroll frame.
                if (isVisibleLastItem && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    presenter.onVisibleLastItem()
                }
            }
        })

    }

    override fun bindPremiumviewData(premiumBannerJson: PremiumBannerJson) {
        // The purchase-context constant is passed so the banner reports its click as coming from
        // the my-feed banner.
        premiumBannerView.bindView(premiumBannerJson, PurchaseDialogContext.MY_FEED_PREMIUM_BANNER_DID_CLICK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is ignored, so any return that carries data is forwarded, a cancel with data
        // included. getStringExtra returns null when "str_feed" is absent, and that null is passed
        // on unchanged.
        if (requestCode == CODE_MAIN && data != null) {
            presenter.onActivityResultFromDetail(data.getStringExtra("str_feed"))
        }
    }

    override fun setListener() {
        super.setListener()
        // Pull-to-refresh uses the same presenter.onRefresh as the refresh and payment events. The
        // spinner is stopped only through setRefreshing.
        swipeRefreshLayout.setOnRefreshListener { presenter.onRefresh() }
    }


    override fun goFeedDetailActivity(feedServerId: Long) {
        // This result, like the other CODE_MAIN starts, returns to onActivityResult, which hands
        // "str_feed" back to the presenter.
        startActivityForResult(GroupFeedDetailActivity_.intent(this@MyPageFragment).feedId(feedServerId).get(), CODE_MAIN)
    }

    override fun goReportActivity() {
        DailyReportListActivity_.intent(this@MyPageFragment).start()
        // The screen is started first. The analytics event is skipped when eventTracker is null.
        eventTracker?.event(R.string.event_main_click_navigation_daily_report)
    }

    override fun goBriefActivity() {
        eventTracker?.screenEvent(R.string.screen_firebase_brief, R.string.screen_firebase_brief)
        startActivity(Intent(context, BriefingActivity::class.java))
    }

    override fun goPlanStartCreateActivity(feedServerId: Long) {
        startActivityForResult(PlanStartCreateActivity_.intent(this@MyPageFragment).feedId(feedServerId).get(), CODE_MAIN)
    }

    override fun goPlanFinishConfirmationCreateActivity(feedServerId: Long) {
        startActivityForResult(PlanFinishConfirmationCreateActivity_.intent(this@MyPageFragment).feedId(feedServerId).get(), CODE_MAIN)
    }

    override fun goPlanFinishCreateActivity() {
        startActivityForResult(Intent(context, PlanFinishCreateActivity::class.java), CODE_MAIN)
    }

    override fun goPlanFinishUpdateActivity(serverId: Long) {
        // The stamp id is passed under the literal key "planFinishStampId", which the update
        // screen has to read with the same key.
        val intent = Intent(activity, PlanFinishUpdateActivity::class.java).putExtra("planFinishStampId", serverId)
        startActivityForResult(intent, CODE_DETAIL)
    }


    override fun goWakeUpActiviy() {
        startActivityForResult(WakeUpConfirmationCreateActivity_.intent(this@MyPageFragment).get(), CODE_MAIN)
    }

    override fun goDiaryActivity(diaryServerId: Long, taskName: String) {
        val intent = Intent(context, DiaryActivity::class.java).apply {
            // Both extras use literal string keys, so they must match the keys DiaryActivity reads
            // exactly.
            putExtra("DiaryActivity.KEY_FEED_MODIFY_DIARY_ID", diaryServerId)
            putExtra("DiaryActivity.KEY_FEED_MODIFY_DIARY_TASK_NAME", taskName)
        }
        startActivityForResult(intent, CODE_MAIN)
    }

    override fun goPlanStartActivity() {
        startActivityForResult(PlanStartCreateActivity_.intent(this@MyPageFragment).get(), CODE_MAIN)
    }

    override fun onClickModifyPopupMenu(modifyTargetView: View, feedId: Long, feedType: FeedJson.FeedAbleType?) {
        // A null context throws here, so this popup can only be shown while the fragment is
        // attached.
        PopupMenu(context ?: throw NullPointerException(), modifyTargetView).apply {

            menuInflater.inflate(R.menu.fragment_feed_list, menu)
            val feedDeleteMenu = menu.findItem(R.id.menuItem_feed_delete)
            // The delete item is shown only for GROUP_POST feeds and is hidden for every other
            // feed type, including a null type.
            feedDeleteMenu.setVisible(feedType == FeedJson.FeedAbleType.GROUP_POST)
            setOnMenuItemClickListener {
                // Only the modify item is handled and consumed (true); any other id returns false.
                when (it.itemId) {
                    R.id.menuItem_feed_modify -> {
                        presenter.onClickFeedModify(feedId)
                        true
                    }
                    else -> false

                }
            }
            show()
        }
    }

    override fun showSelectCounselingDialog() {
        // The "type" extra tells the counseling list which kind of list to show, here the literal
        // "man_to_man".
        startActivity(Intent(context, CounselingListActivity::class.java).putExtra("type", "man_to_man"))
    }

    override fun showCounselingWebView(url: String, authHeader: HashMap<String, String>) {
        // The auth header map travels as a Serializable extra (HashMap is serializable), and the
        // bottom bar of the web view is hidden.
        val intent = Intent(context, WebViewActivity::class.java)
                .putExtra("WebViewActivity.KEY_URL", url)
                .putExtra("WebViewActivity.AUTH_MAP", authHeader)
                .putExtra("WebViewFragment.IS_BOTTOM_BAR_HIDDEN", true)
        // With the safe call, nothing starts when the fragment is detached and context is null.
        context?.startActivity(intent)
    }

    override fun showRandomDialog(message: String, url : String, enableDailyReport : Boolean) {
        // The positive button passes the url to the payment screen only when enableDailyReport is
        // true; otherwise it opens that screen without extras. A null negative listener just
        // dismisses the dialog.
        AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.label_learn_more) {_, _ ->
                    if(enableDailyReport) {
                        startActivity(
                                Intent(context, StudyMatePaymentActivity::class.java).putExtra("url", url))

                    } else
                        startActivity(
                            Intent(context, StudyMatePaymentActivity::class.java))

                }
                .setNegativeButton(R.string.label_cancel, null)
                .show()
    }
}
