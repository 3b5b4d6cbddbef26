/*
 * Drives a group screen made of a toolbar, a two-page ViewPager and several alternative views
 * (not-joined, recommendation, offline pull-to-refresh and premium banners), acting as the passive
 * view for a presenter built from this fragment. The presenter calls the View methods to show,
 * hide and fill these views, while taps and Otto bus events are passed back to it. The first data
 * load is deferred: presenter.onAfterViews runs either on the first of three bus events, guarded
 * by isLoadingFirst, or right away when the view is rebuilt from a bundle flagged as a
 * configuration change. The fragment listens on the bus from onAttach until onDetach.
 */
package com.ixmero.android.application.mvp.group.base

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import com.squareup.otto.Subscribe

import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.show
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.entity.realm.model.UserPosition
import com.ixmero.android.application.event.AlarmReadStatusViewRefreshEvent
import com.ixmero.android.application.event.GoFeedListFragmentEvent
import com.ixmero.android.application.event.GoGroupStateFragmentEvent
import com.ixmero.android.application.event.OnClickGroupFragmemtEvent
import com.ixmero.android.application.event.OnClickPremiumBannerViewEvent
import com.ixmero.android.application.event.ProfileImageChangedEvent
import com.ixmero.android.application.event.RefreshGroupFragmentEvent
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog
import com.ixmero.android.application.mvc.controller.group.GroupSettingActivity
import com.ixmero.android.application.mvp.alarm.AlarmListActivity
import com.ixmero.android.application.mvp.group.create.GroupCreateActivity
import com.ixmero.android.application.mvp.group.list.IGroupRecommendItem
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext
import com.ixmero.android.application.server.json.premium.PremiumBannerJson
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.util.Snacker
import com.ixmero.android.application.util.SoftKeyController
import com.ixmero.android.application.util.Toaster
import com.ixmero.android.application.widget.dialog.TitleAndMessageDialogFragment

import kotlinx.android.synthetic.main.fragment_group.*

class GroupFragment : BaseFragment(), GroupFragmentInterface.View {

    // Built lazily with this fragment as its view; the first real access is normally initViewPager
    // asking it for the pager adapter.
    override val presenter: GroupFragmentInterface.Presenter by lazy {
        GroupFragmentInterfaceImpl.Presenter(this)
    }

    // Cached by initToolbar; while null, showAlarmReadStatus and showAlarmListMenu do nothing.
    private var menuItem_alarmList: MenuItem? = null
    // Set true in onSaveInstanceState, read back from the bundle in onViewCreated and cleared once
    // the reload has been triggered.
    private var isConfigurationChange = false
    // Becomes true once a bus event has triggered presenter.onAfterViews, so later events of those
    // kinds only switch pages instead of loading again.
    private var isLoadingFirst = false

    // Bundle keys for the two flags above.
    companion object {
        const val IS_CONFIGURATION_CHANGE = "isConfigurationChange"
        const val IS_LOADING_FIRST = "isLoadingFirst"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_group, container, false)

    // The toolbar and pager are set up before any presenter callback can touch them, since the
    // restore path below may call onAfterViews straight away.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initViewPager()
        setPaddingTopStatusBar(appBarLayout)

        setPaddingTopStatusBar(groupNotJoinedView)

        setPaddingTopStatusBar(groupRecommandationView)

        // On a fresh creation the bundle is null, nothing loads here, and the load waits for a bus
        // event; after a rotation the bundle holds true and the presenter reloads at once.
        if (savedInstanceState != null) {
            isConfigurationChange = savedInstanceState.getBoolean(IS_CONFIGURATION_CHANGE)
        }

        if (savedInstanceState != null && isConfigurationChange) {
            presenter.onAfterViews()
            isConfigurationChange = false
        }
    }

    // Registering here lets the @Subscribe methods below receive bus events; onDetach unregisters
    // before calling super, keeping the two calls paired.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        OttoUtil.getInstance().register(this)

    }

    override fun onDetach() {
        OttoUtil.getInstance().unregister(this)
        super.onDetach()
    }

    override fun setListener() {
        super.setListener()
        // Pulling down on the offline view asks the presenter to reload.
        swipeRefreshLayout_notConnectNetwork.setOnRefreshListener {
            presenter.onRefresh()
        }
    }

    override fun goFragmentByPosition(position: Int) {
        // Passing false switches the page without the scroll animation.
        viewPager.setCurrentItem(position, false)
    }

    // The negative button is hidden when isShowNegativeButton is false; a positive tap runs the
    // caller's callback and then dismisses the dialog.
    override fun showTitleAndMessageDialogFragment(isShowNegativeButton: Boolean, title: String, message: String,
                                                   onClickPositiveButton: () -> Unit) {
        TitleAndMessageDialogFragment().apply {
            this.title = title
            this.message = message
            isInvisibleNegativeButton = !isShowNegativeButton
            this.onClickPositiveButton = {
                onClickPositiveButton()
                dismiss()
            }
            show(this@GroupFragment.activity?.supportFragmentManager)
        }
    }

    override fun showGroupCreateActivity(groupId: Long) {
        // Does nothing if the fragment is not attached to an activity.
        activity?.let {
            GroupCreateActivity.showGroupCreateActivityByUpdate(it, groupId)
        }
    }

    override fun showAppBarLayout(show: Boolean) {
        appBarLayout.show(show)
    }

    override fun showToolBar(show: Boolean) {
        toolbar.show(show)
    }

    override fun showViewPager(show: Boolean) {
        viewPager.show(show)
    }

    override fun showNotInGroupView() {
        // Only acts when the host is MainActivity and its mainFragment is non-null; otherwise
        // nothing happens.
        val activity = (activity as? MainActivity)
        activity?.apply {
            mainFragment?.showNotInGroupView()
        }
    }

    override fun showGroupNotJoinedView(show: Boolean) {
        groupNotJoinedView.show(show)
    }

    override fun showGroupRecommandationView(show: Boolean) {
        groupRecommandationView.show(show)
    }

    override fun setUserPositionInGroupNotJoinedView(userPosition: UserPosition) {
        groupNotJoinedView.userPosition = userPosition
    }

    override fun isOnceFreeJoinInGroupNotJoinedView(isOnceFreeJoin: Boolean) {
        groupNotJoinedView.isOnceFreeJoin = isOnceFreeJoin
    }

    override fun setUserPositionInGroupRecommandationView(userPosition: UserPosition) {
        groupRecommandationView.userPosition = userPosition
    }

    override fun setNextTokenInGroupRecommandationView(nextToken: String?) {
        groupRecommandationView.nextToken = nextToken
    }

    override fun setGroupRecommandItemsInGroupNotJoinView(groupRecommandItems: List<IGroupRecommendItem>) {
        groupRecommandationView.setGroupRecommandItems(groupRecommandItems)
    }

    override fun isOnceFreeJoinInGroupRecommandationView(isOnceFreeJoin: Boolean) {
        groupRecommandationView.isOnceFreeJoin = isOnceFreeJoin
    }

    override fun showNotConnectNetwork(show: Boolean) {
        swipeRefreshLayout_notConnectNetwork.show(show)
    }

    override fun isRefreshing(isRefreshing: Boolean) {
        swipeRefreshLayout_notConnectNetwork.isRefreshing = isRefreshing
    }

    override fun showPremiumBannerView(show: Boolean) {
        premiumBannerView.showPremiumBannerView(show)
    }

    override fun showAlarmReadStatus(isRead: Boolean) {
        // The flag goes straight to the read-status image; onRefreshAlarmReadStatusView passes the
        // event's isUnRead value here.
        this.menuItem_alarmList?.actionView?.findViewById<ImageView>(R.id.imageView_alarmReadStatus)?.show(isRead)
    }

    override fun showAlarmListMenu(isShowing: Boolean) {
        this.menuItem_alarmList?.isVisible = isShowing
    }

    override fun goAlarmListActivity() {
        startActivity(Intent(activity, AlarmListActivity::class.java))
    }

    override fun goGroupSettingActivity(groupId: Long) {
        GroupSettingActivity.intent(context)
                .groupId(groupId)
                .start()
    }

    override fun goInternalWebViewActivity(url: String) {
        // Opens the URL with an ACTION_VIEW intent, so the system chooses the app that handles it.
        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showPremiumBannerViewInGroupNotJoinView(isShow: Boolean) {
        groupNotJoinedView.showPremiumBannerView(isShow)
    }

    override fun showPremiumBannerViewInGroupRecommandationView(isShow: Boolean) {
        groupRecommandationView.showPremiumBannerView(isShow)
    }

    // The purchase context follows the visible page: page 0 binds GROUP_STATUS, and any other page
    // binds GROUP_FEED.
    override fun bindPremiumviewData(premiumBannerJson: PremiumBannerJson) {
        if (viewPager.currentItem == 0) {
            premiumBannerView.bindView(premiumBannerJson, PurchaseDialogContext.PREMIUM_BANNER_DID_CLICK_AT_GROUP_STATUS)
        } else {
            premiumBannerView.bindView(premiumBannerJson, PurchaseDialogContext.PREMIUM_BANNER_DID_CLICK_AT_GROUP_FEED)
        }
    }

    override fun bindPremiumviewDataInGroupNotJoinView(premiumBannerJson: PremiumBannerJson) {
        groupNotJoinedView.bindPremiumviewData(premiumBannerJson)
    }

    override fun bindPremiumviewDataInGroupRecommandationView(premiumBannerJson: PremiumBannerJson) {
        groupRecommandationView.bindPremiumviewData(premiumBannerJson)
    }

    // The alarm item uses an action view, and clicks on an action view go to that view rather than
    // the menu item, so it gets its own click listener and a borderless ripple background resolved
    // from the theme.
    private fun initToolbar() {
        toolbar.inflateMenu(R.menu.fragment_group_state)

        with(toolbar) {
            menuItem_alarmList = menu.findItem(R.id.menuItem_alarmList)
            menuItem_alarmList?.actionView?.apply {
                val outValue = TypedValue()
                this@GroupFragment.context?.theme?.resolveAttribute(R.attr.selectableItemBackgroundBorderless, outValue, true)
                setBackgroundResource(outValue.resourceId)
                setOnClickListener { presenter.onClickAlarmListMenu() }
            }

            menu.findItem(R.id.menuItem_group_setting).setOnMenuItemClickListener({
                presenter.onClickGroupSettingMenu()
                // Returning false leaves the click unconsumed, so other handlers can still receive
                // it.
                false
            })
        }
    }

    private fun initViewPager() {
        // childFragmentManager nests the page fragments inside this fragment, tying their
        // lifecycle to it.
        viewPager.adapter = presenter.getViewPagerAdapter(childFragmentManager)
        tabLayout.setTabTextColors(Color.parseColor("#b34a4a4a"), Color.parseColor("#4a4a4a"))
        tabLayout.setupWithViewPager(viewPager)

        // The tab indicator gets the transparency colour resource, or fully transparent if there
        // is no context, so only the text colour marks the selected tab.
        tabLayout.setSelectedTabIndicatorColor(context?.resources?.getColor(R.color.transparency) ?: Color.parseColor("#00000000"))

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Page 0 and every other page report different tracker events.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    eventTracker?.event(R.string.event_feed_click_group_status)
                } else {
                    eventTracker?.event(R.string.event_group_status_into_feed)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    // IS_CONFIGURATION_CHANGE is always written as true, so any rebuild from this bundle reloads
    // in onViewCreated rather than waiting for a bus event.
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(IS_LOADING_FIRST, isLoadingFirst)
        outState.putBoolean(IS_CONFIGURATION_CHANGE, true)
        isConfigurationChange = true
        super.onSaveInstanceState(outState)
    }

    // Triggers the deferred first load if it has not run yet, then shows page 0.
    @Subscribe
    fun onGoFeedListFragmentEvent(event: GoFeedListFragmentEvent) {
        if (!isLoadingFirst) {
            presenter.onAfterViews()
            isLoadingFirst = true
        }

        goFragmentByPosition(0)
    }

    // A changed profile image refreshes the presenter's data.
    @Subscribe
    fun onProfileImageChanged(profileImageChangedEvent: ProfileImageChangedEvent) {
        presenter.onRefresh()
    }

    // Same first-load guard as above, but shows page 1.
    @Subscribe
    fun onGoGroupStateFragmentEvent(event: GoGroupStateFragmentEvent) {
        if (!isLoadingFirst) {
            presenter.onAfterViews()
            isLoadingFirst = true
        }

        goFragmentByPosition(1)
    }

    // Chooses the purchase context from the topmost visible view. The not-joined view is checked
    // first, then the recommendation view, and only then the pager page. For example, with both
    // overlays hidden and the pager on page 1, the FEED event is logged and the context becomes
    // GROUP_FEED.
    @Subscribe
    fun onOnClickPremiumBannerViewEvent(event: OnClickPremiumBannerViewEvent) {
        if (groupNotJoinedView.visibility == View.VISIBLE) {
            eventTracker?.event(R.string.event_group_registration_click_premium_banner)
            groupNotJoinedView.setPurchaseDialogContext(PurchaseDialogContext.PREMIUM_BANNER_DID_CLICK_AT_GROUP_REGISTRATION)
        } else if (groupRecommandationView.visibility == View.VISIBLE) {
            eventTracker?.event(R.string.event_group_registration_click_premium_banner)
            groupRecommandationView.setPurchaseDialogContext(PurchaseDialogContext.PREMIUM_BANNER_DID_CLICK_AT_GROUP_REGISTRATION)
        } else {
            if (viewPager.currentItem == 0) {
                eventTracker?.event(R.string.event_group_status_click_premium_banner)
                premiumBannerView.purchaseDialogContext = PurchaseDialogContext.PREMIUM_BANNER_DID_CLICK_AT_GROUP_STATUS
            } else {
                eventTracker?.event(R.string.event_feed_click_premium_banner)
                premiumBannerView.purchaseDialogContext = PurchaseDialogContext.PREMIUM_BANNER_DID_CLICK_AT_GROUP_FEED
            }
        }
    }

    @Subscribe
    fun onRefreshAlarmReadStatusView(event: AlarmReadStatusViewRefreshEvent) {
        showAlarmReadStatus(event.isUnRead)
    }

    // Only triggers the deferred first load; the current page is left unchanged.
    @Subscribe
    fun onClickGroupFragmemtEvent(event: OnClickGroupFragmemtEvent) {
        if (!isLoadingFirst) {
            presenter.onAfterViews()
            isLoadingFirst = true
        }
    }

    // Unlike the events above, this reloads through onRefresh every time and ignores
    // isLoadingFirst.
    @Subscribe
    fun onRefreshGroupFragmentEvent(event: RefreshGroupFragmentEvent) {
        presenter.onRefresh()
    }
}
