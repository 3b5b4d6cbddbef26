package com.ixmero.android.application.mvp.group.base

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.draradex.proto.R
import com.google.gson.Gson
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.PremiumType
import com.ixmero.android.application.entity.realm.model.UserPosition
import com.ixmero.android.application.entity.realm.model.group.Role
import com.ixmero.android.application.mvc.dataservice.group.AdvancedGroupIdsDataService
import com.ixmero.android.application.mvc.dataservice.group.AdvancedGroupIdsDataService_
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.group.feed.view.FeedListFragment_
import com.ixmero.android.application.mvp.group.list.GroupRecommandItem
import com.ixmero.android.application.mvp.group.list.GroupRecommendAd
import com.ixmero.android.application.mvp.group.list.IGroupRecommendItem
import com.ixmero.android.application.mvp.group.view.GroupStateFragment
import com.ixmero.android.application.mvp.group.view.GroupStateFragment_
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.json.premium.PremiumBannerJson
import com.ixmero.android.application.util.EventTracker_
import com.ixmero.android.application.util.Fabric_
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Groups the group tab's interactor, pager adapter and presenter, which work together to pick one
 * of four screens: feed and group tabs, group recommendations, not-joined, or network error.
 */
class GroupFragmentInterfaceImpl {

    class Interactor(override var context: Context?) : GroupFragmentInterface.Interactor {

        /**
         * Both services are created on first use, using whatever context the interactor holds at
         * that point.
         */
        internal val advancedGroupIdsDataService: AdvancedGroupIdsDataService_ by lazy { AdvancedGroupIdsDataService_.getInstance_(context) }

        internal val fabirc: Fabric_ by lazy { Fabric_.getInstance_(context) }

        override fun loadData(
                groupAndFeedResponse: (Long, UserPosition, Boolean, PremiumBannerJson?, Boolean, Role) -> Unit,
                groupRecommandResponse: (UserPosition, PremiumBannerJson?, Boolean, List<IGroupRecommendItem>, String?) -> Unit,
                groupNotJoinResponse: (UserPosition, PremiumBannerJson?, Boolean) -> Unit,
                networkErrorResponse: (Throwable) -> Unit) {
            // All loading starts off the main thread. The Realm instance opened here is closed
            // when this block ends, so only plain values read from the user are used by the
            // callbacks below.
            doAsync {
                IxmeroRealm.get().ixmero().use { realm ->
                    val user = AccountHelper.from(context).getSignedUser(realm)
                    // 유저 포지션
                    val userPosition: UserPosition = user.position

                    // 유저 포지션에 따른 프리미엄 배너 정보
                    var premiumBannerJson: PremiumBannerJson? = null
                    // 유저의 프리미엄 여부
                    val isOnceFreeJoin = user.isOnceFreeJoin
                    val preferences = GlobalPrefs_(context)
                    val role = user.roleInGroup
                    val serverId = user.serverId
                    val hasGroup = user.groups.isNotEmpty()

                    // 프리미엄 배너 조회
                    APIManager.v2Client.getPremiumBanners()
                            .subscribe({
                                // The banner is also saved as JSON so the network-failure branch
                                // below can reuse it later.
                                premiumBannerJson = it
                                preferences.premiumBannerJson().put(Gson().toJson(premiumBannerJson))
                            }, {
                                // Only a network failure falls back to the banner saved in
                                // preferences, and only for a StudyMate on free_join. Any other
                                // failure leaves the banner null, which hides every banner.
                                if (it is RetrofitException.NetworkException) {
                                    if (userPosition is UserPosition.StudyMate) {
                                        if (userPosition.premiumType == PremiumType.free_join) {
                                            // This reads the JSON saved by the success branch
                                            // above. A null result from Gson leaves
                                            // premiumBannerJson unchanged.
                                            Gson().fromJson(preferences.premiumBannerJson().get(), PremiumBannerJson::class.java)?.let {
                                                premiumBannerJson = it
                                            }
                                        }
                                    }
                                }
                            })

                    // 읽지 않은 알람 개수 조회
                    var isUnReadAlarm = false
                    APIManager.v2Client.getAlarmUnReadCount()
                            .subscribe({
                                // Only a positive count marks alarms as unread. A failed request
                                // leaves the flag false.
                                isUnReadAlarm = it > 0
                            }, {

                            })

                    // The callback must be registered before exchangeIds() is called, or its
                    // result has nowhere to go.
                    advancedGroupIdsDataService.callback(object : AdvancedGroupIdsDataService.Callback {
                        override fun onError(throwable: Throwable) {
                            uiThread {
                                throwable.printStackTrace()
                                fabirc.logException(throwable)
                                // A user with local groups who hits an error sees the network
                                // error screen. A user without groups sees the not-joined screen
                                // instead, since there is nothing to retry toward.
                                if (hasGroup) {
                                    networkErrorResponse(throwable)
                                } else {
                                    groupNotJoinResponse(userPosition, premiumBannerJson, isOnceFreeJoin)
                                }

                            }
                        }

                        override fun onSuccess(ids: MutableList<Long>) {
                            // Only the first id is used. With at least one id, the user gets the
                            // feed and group tabs. With none, the user gets recommendations or the
                            // empty screen.
                            if (ids.isNotEmpty()) {
                                //피드 + 그룹탭
                                APIManager.v2Client.getGroups(ids.get(0))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({ getGroupRESTResponse ->
                                            val isInfoComplete = getGroupRESTResponse.group?.isInfoCompleted?: false
                                            // This prefers the role the server reports for this
                                            // user in the group and falls back to the role stored
                                            // locally.
                                            val role = getGroupRESTResponse.group?.getRole(serverId)?: role
                                            groupAndFeedResponse(ids.get(0), userPosition, isUnReadAlarm, premiumBannerJson, isInfoComplete, role)
                                        }, {
                                            // If the group request fails, the feed screen still
                                            // opens for the first id. Info is treated as
                                            // incomplete and the local role is used.
                                            groupAndFeedResponse(ids.get(0), userPosition, isUnReadAlarm, premiumBannerJson, false, role)
                                        })
                            }else {
                                // 텅빈화면
                                APIManager.v2Client.getGroups()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({ getGroupRESTResponse ->
                                            if (getGroupRESTResponse.groups.isNotEmpty()) {
                                                // Every listed group is wrapped as a recommendation
                                                // item, keeping the server's order.
                                                val defaultRecommandItems: List<IGroupRecommendItem> = getGroupRESTResponse.groups.map { GroupRecommandItem(it) }

                                                // An ad is only added when there are at least three
                                                // groups, so add(2) always has a valid index. For
                                                // example, groups A, B, C become A, B, ad, C.
                                                if (getGroupRESTResponse.groups.size >= 3) {
                                                    APIManager.v2Client.getCampaigns("GROUP_LIST")
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe({
                                                                val recommandItems = defaultRecommandItems.toMutableList()
                                                                // Only the first campaign is used. A null or empty
                                                                // campaign list keeps the plain group list.
                                                                it.campaigns?.getOrNull(0)?.let { item ->
                                                                    recommandItems.add(2, GroupRecommendAd(item))
                                                                }
                                                                // 그룹 추천
                                                                groupRecommandResponse(userPosition, premiumBannerJson, isOnceFreeJoin, recommandItems, getGroupRESTResponse.nextToken)
                                                            }, {
                                                                // 그룹 추천
                                                                groupRecommandResponse(userPosition, premiumBannerJson, isOnceFreeJoin, defaultRecommandItems, getGroupRESTResponse.nextToken)
                                                            })
                                                }else {
                                                    // 그룹 추천
                                                    groupRecommandResponse(userPosition, premiumBannerJson, isOnceFreeJoin, defaultRecommandItems, getGroupRESTResponse.nextToken)
                                                }
                                            } else {
                                                // An empty recommendation list shows the same screen
                                                // as a failed request.
                                                groupNotJoinResponse(userPosition, premiumBannerJson, isOnceFreeJoin)
                                            }


                                        }, {
                                            // 텅빈화면
                                            groupNotJoinResponse(userPosition, premiumBannerJson, isOnceFreeJoin)
                                            // The error is logged after the view has already
                                            // switched to the empty screen.
                                            fabirc.logException(it)
                                        })
                            }
                        }
                    })
                    // Starts the id lookup. Every outcome reaches exactly one of the four response
                    // lambdas through the callback registered above.
                    advancedGroupIdsDataService.exchangeIds()
                }
            }

        }
    }

    /**
     * This holds the pager fragments in insertion order. Callers clear and refill it, then call
     * notifyDataSetChanged().
     */
    class GroupFragmentPagerAdapter(val context: Context?, val fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        private val data: ArrayList<Fragment> = ArrayList()

        override fun getItem(i: Int): Fragment = data.get(i)

        /**
         * Returning POSITION_NONE makes the pager drop and re-create every page on each
         * notifyDataSetChanged(), so a refill after clear() actually replaces the shown fragments.
         */
        override fun getItemPosition(`object`: Any): Int = POSITION_NONE

        override fun getCount(): Int = data.size

        /**
         * Titles depend on the fragment type, not on the position. Any other fragment type gets an
         * empty title. This throws if context is null.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return when (data[position]) {
                is GroupStateFragment_ -> context!!.getString(R.string.label_group)
                is FeedListFragment_ -> context!!.getString(R.string.label_feed)
                else -> ""
            }
        }

        /**
         * Any Throwable from the framework's finishUpdate is printed and swallowed, not just a
         * NullPointerException.
         */
        override fun finishUpdate(container: ViewGroup) {
            try {
                super.finishUpdate(container)
            } catch (nullPointerException: Throwable) {
                nullPointerException.printStackTrace()
            }
        }

        /**
         * The new fragment is not shown until notifyDataSetChanged() is called.
         */
        fun addItem(item: Fragment) {
            data.add(item)
        }

        fun clear() {
            data.clear()
        }
    }

    /**
     * The presenter writes each load result into the view model before redrawing, so later clicks
     * and refreshes read the latest state.
     */
    class Presenter(val v: GroupFragmentInterface.View) : GroupFragmentInterface.Presenter {

        override val weakView: WeakReference<out GroupFragmentInterface.View> by lazy { WeakReference(v) }

        override val interactor: GroupFragmentInterface.Interactor by lazy { GroupFragmentInterfaceImpl.Interactor(view?.contextInView)}

        override val viewModel: GroupFragmentInterface.ViewModel by lazy { GroupFragmentInterface.ViewModel() }

        private val eventTracker: EventTracker_ by lazy { EventTracker_.getInstance_(view?.contextInView) }

        private var adapter: GroupFragmentPagerAdapter? = null

        /**
         * At most one of the three banners is visible, matching the screen being shown. With no
         * banner data, all three are hidden.
         */
        private fun refreshPremiumView(groupFragmentView: GroupFragmentInterface.GroupFragmentView) {
            viewModel.premiumBannerJson?.let {
                if (groupFragmentView == GroupFragmentInterface.GroupFragmentView.GROUP_AND_FEED) {
                    view?.bindPremiumviewData(it)
                    view?.showPremiumBannerView(true)
                    view?.showPremiumBannerViewInGroupNotJoinView(false)
                    view?.showPremiumBannerViewInGroupRecommandationView(false)

                } else if (groupFragmentView == GroupFragmentInterface.GroupFragmentView.GROUP_NOT_JOIN) {
                    view?.bindPremiumviewDataInGroupNotJoinView(it)
                    view?.showPremiumBannerViewInGroupNotJoinView(true)
                    view?.showPremiumBannerView(false)
                    view?.showPremiumBannerViewInGroupRecommandationView(false)

                } else {
                    view?.bindPremiumviewDataInGroupRecommandationView(it)
                    view?.showPremiumBannerViewInGroupRecommandationView(true)
                    view?.showPremiumBannerView(false)
                    view?.showPremiumBannerViewInGroupNotJoinView(false)
                }
                // This return skips the hide-all step below once a banner has been bound.
                return
            }

            view?.showPremiumBannerView(false)
            view?.showPremiumBannerViewInGroupNotJoinView(false)
            view?.showPremiumBannerViewInGroupRecommandationView(false)

        }

        private fun refreshViewByFail() {
            view?.showNotConnectNetwork(true)
        }

        private fun refreshViewByGroupAndFeed() {
            // Without a groupId nothing changes, so this screen needs a group id set first.
            viewModel.groupId?.let { groupId -> //피드 + 그룹탭
                view?.showAlarmListMenu(true)
                eventTracker.updateGroupStateProperty(true)
                view?.showGroupNotJoinedView(false)
                view?.showNotConnectNetwork(false)
                view?.showGroupRecommandationView(false)
                view?.showAppBarLayout(true)
                view?.showViewPager(true)
                refreshPremiumView(GroupFragmentInterface.GroupFragmentView.GROUP_AND_FEED)

                // The feed tab is always page 0. The group state tab for this groupId follows it.
                // The pages are rebuilt on every call.
                adapter?.let {
                    it.clear()
                    it.addItem(FeedListFragment_.builder().build())
                    // 그룹 탭 갯수 체크
                    if (it.count != 2) {
                        it.addItem(GroupStateFragment.builder().groupId(groupId).build())
                    }
                    it.notifyDataSetChanged()
                }

                // This uses the unread flag stored by the last load. onRefreshGroupFragment does
                // not update it.
                view?.showAlarmReadStatus(viewModel.isUnReadAlarm)

                // After each rebuild, the pager starts on the feed page.
                view?.goFragmentByPosition(0)
                view?.showToolBar(true)
            }
        }

        private fun refreshViewByGroupNotJoin() {
            refreshPremiumView(GroupFragmentInterface.GroupFragmentView.GROUP_NOT_JOIN)
            view?.showGroupNotJoinedView(true)
            view?.setUserPositionInGroupNotJoinedView(viewModel.userPosition)
            view?.isOnceFreeJoinInGroupNotJoinedView(viewModel.isOnceFreeJoin)
            view?.showGroupRecommandationView(false)
            view?.showAppBarLayout(false)
            view?.showViewPager(false)
            eventTracker.updateGroupStateProperty(false)
        }

        private fun refreshViewByGroupRecommand() {
            refreshPremiumView(GroupFragmentInterface.GroupFragmentView.GROUP_RECOMMAND)
            view?.showGroupRecommandationView(true)
            view?.setUserPositionInGroupRecommandationView(viewModel.userPosition)
            view?.isOnceFreeJoinInGroupRecommandationView(viewModel.isOnceFreeJoin)
            view?.setGroupRecommandItemsInGroupNotJoinView(viewModel.groupRecommandItems)
            view?.setNextTokenInGroupRecommandationView(viewModel.nextToken)
            view?.showGroupNotJoinedView(false)
            view?.showAppBarLayout(false)
            view?.showViewPager(false)
            eventTracker.updateGroupStateProperty(false)
        }

        /**
         * Each call replaces the adapter that later refreshes fill, so the most recently returned
         * adapter is the one that gets updated.
         */
        override fun getViewPagerAdapter(fragmentManager: FragmentManager): FragmentPagerAdapter? {
            adapter = GroupFragmentPagerAdapter(view?.contextInView, fragmentManager)
            adapter?.notifyDataSetChanged()
            return adapter
        }

        /**
         * The first load does not touch isLoading, so a pull-to-refresh during it can start a
         * second load.
         */
        override fun onAfterViews() {
           super.onAfterViews()
           interactor.loadData(
               { groupId, userPosition, isUnReadAlarm, premiumbannerJson, isInfoComplete, role ->
                   viewModel.groupId = groupId
                   viewModel.userPosition = userPosition
                   viewModel.isUnReadAlarm = isUnReadAlarm
                   viewModel.premiumBannerJson = premiumbannerJson
                   viewModel.isInfoComplete = isInfoComplete
                   viewModel.role = role
                   refreshViewByGroupAndFeed()
               },
               { userPosition, premiumbannerJson, isOnceFreeJoin, recommandItems, nextToken ->
                   viewModel.userPosition = userPosition
                   viewModel.premiumBannerJson = premiumbannerJson
                   viewModel.isOnceFreeJoin = isOnceFreeJoin
                   viewModel.groupRecommandItems = recommandItems
                   viewModel.nextToken = nextToken
                   refreshViewByGroupRecommand()
               },
               { userPosition, premiumbannerJson, isOnceFreeJoin ->
                   viewModel.userPosition = userPosition
                   viewModel.premiumBannerJson = premiumbannerJson
                   viewModel.isOnceFreeJoin = isOnceFreeJoin
                   refreshViewByGroupNotJoin()
               },
               {
                   refreshViewByFail()
               })
        }

        override fun onClickAlarmListMenu() {
            view?.goAlarmListActivity()
        }

        /**
         * Without a groupId, the user only gets an error toast. With one, either the group-info
         * dialog or the settings screen opens, depending on the view model.
         */
        override fun onClickGroupSettingMenu() {
            viewModel.groupId?.let {
                if (viewModel.isShowInputGroupInfoDialog) {
                    view?.showTitleAndMessageDialogFragment(false, viewModel.inputGroupInfoDialogTitleText,
                            viewModel.inputGroupInfoDialogMessageText) {
                        // The dialog's confirm action opens group creation with the current
                        // groupId.
                        view?.showGroupCreateActivity(it)
                    }

                } else {
                    view?.goGroupSettingActivity(it)
                }

            }?: let {
                    view?.showToast(R.string.message_unexpected_error_has_occurred)
            }

        }

        override fun onRefresh() {
            // Ignores refreshes while a load is running. Each of the four callbacks below clears
            // the flag and stops the spinner, whichever path the load ends on.
            if(viewModel.isLoading) return

            //1. 초기화
            view?.showNotConnectNetwork(false)
            // The spinner and the flag are set before loading starts, so a quick repeated pull is
            // ignored.
            view?.isRefreshing(true)
            viewModel.isLoading = true

            interactor.loadData(
                    { groupId, userPosition, isUnReadAlarm, premiumbannerJson, isInfoComplete, role ->
                        viewModel.groupId = groupId
                        viewModel.userPosition = userPosition
                        viewModel.isUnReadAlarm = isUnReadAlarm
                        viewModel.premiumBannerJson = premiumbannerJson
                        viewModel.isInfoComplete = isInfoComplete
                        viewModel.role = role
                        refreshViewByGroupAndFeed()
                        view?.isRefreshing(false)
                        viewModel.isLoading = false
                    },
                    { userPosition, premiumbannerJson, isOnceFreeJoin, recommandItems, nextToken ->
                        viewModel.userPosition = userPosition
                        viewModel.premiumBannerJson = premiumbannerJson
                        viewModel.isOnceFreeJoin = isOnceFreeJoin
                        viewModel.groupRecommandItems = recommandItems
                        viewModel.nextToken = nextToken
                        refreshViewByGroupRecommand()
                        view?.isRefreshing(false)
                        viewModel.isLoading = false
                    },
                    { userPosition, premiumbannerJson, isOnceFreeJoin ->
                        viewModel.userPosition = userPosition
                        viewModel.premiumBannerJson = premiumbannerJson
                        viewModel.isOnceFreeJoin = isOnceFreeJoin
                        refreshViewByGroupNotJoin()
                        view?.isRefreshing(false)
                        viewModel.isLoading = false
                    },
                    {
                        refreshViewByFail()
                        view?.isRefreshing(false)
                        viewModel.isLoading = false
                    })


        }

        /**
         * This sets the group id (possibly null) and rebuilds the tabs without reloading anything
         * else. A null id leaves the screen as it is.
         */
        override fun onRefreshGroupFragment(groupId: Long?) {
            viewModel.groupId = groupId
            refreshViewByGroupAndFeed()
        }
    }
}
