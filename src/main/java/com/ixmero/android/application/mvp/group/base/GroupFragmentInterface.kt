/*
 * Defines the contract of the group tab as a presenter, a fragment view, an interactor and a view
 * model. The presenter builds the pager adapter and reacts to menu taps and refreshes. The
 * interactor's loadData reports back through one callback per kind of screen (group with feed,
 * recommendations, not joined) or through one callback for a network error. The ViewModel holds
 * the state the presenter keeps between calls and derives the input-info dialog flag and texts
 * from it.
 */
package com.ixmero.android.application.mvp.group.base

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.draradex.proto.R
import com.ixmero.android.application.applicationContext
import com.ixmero.android.application.common.BaseFragmentView
import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.entity.realm.model.UserPosition
import com.ixmero.android.application.entity.realm.model.group.Role
import com.ixmero.android.application.mvp.group.list.IGroupRecommendItem
import com.ixmero.android.application.server.json.premium.PremiumBannerJson

interface GroupFragmentInterface {

    /**
     * The three screens the tab can show; their names pair with the three success callbacks of
     * loadData.
     */
    enum class GroupFragmentView {
        GROUP_AND_FEED,
        GROUP_NOT_JOIN,
        GROUP_RECOMMAND
    }

    interface Presenter : BasePresenter<View, Interactor, ViewModel> {
        /**
         * The return type is nullable, so the view must cope with having no adapter to set.
         */
        fun getViewPagerAdapter(fragmentManager: FragmentManager): FragmentPagerAdapter?
        fun onClickAlarmListMenu()
        fun onClickGroupSettingMenu()
        fun onRefresh()
        fun onRefreshGroupFragment(groupId: Long?)
    }

    interface View : BaseFragmentView<Presenter> {
        fun goFragmentByPosition(position: Int)
        fun showTitleAndMessageDialogFragment(isShowNegativeButton: Boolean, title: String, message: String, onClickPositiveButton: () -> Unit)
        fun showGroupCreateActivity(groupId: Long)
        fun showAppBarLayout(show: Boolean)
        fun showToolBar(show: Boolean)
        fun showViewPager(show: Boolean)
        fun showNotInGroupView()
        fun showGroupNotJoinedView(show: Boolean)
        fun showGroupRecommandationView(show: Boolean)
        /**
         * The not-joined and recommendation screens each have their own setters for position,
         * free-join flag and premium banner, so the presenter has to feed each screen separately.
         */
        fun setUserPositionInGroupNotJoinedView(userPosition: UserPosition)
        fun isOnceFreeJoinInGroupNotJoinedView(isOnceFreeJoin: Boolean)
        fun setUserPositionInGroupRecommandationView(userPosition: UserPosition)
        fun setNextTokenInGroupRecommandationView(nextToken: String?)
        fun setGroupRecommandItemsInGroupNotJoinView(groupRecommandItems: List<IGroupRecommendItem>)
        fun isOnceFreeJoinInGroupRecommandationView(isOnceFreeJoin: Boolean)
        fun showNotConnectNetwork(show: Boolean)
        fun isRefreshing(isRefreshing: Boolean)
        fun showPremiumBannerView(show: Boolean)
        fun showAlarmReadStatus(isRead: Boolean)
        fun showAlarmListMenu(isShowing: Boolean)
        fun goAlarmListActivity()
        fun goGroupSettingActivity(groupId: Long)
        fun goInternalWebViewActivity(url: String)
        fun showPremiumBannerViewInGroupNotJoinView(isShow: Boolean)
        fun showPremiumBannerViewInGroupRecommandationView(isShow: Boolean)
        fun bindPremiumviewData(premiumBannerJson: PremiumBannerJson)
        fun bindPremiumviewDataInGroupNotJoinView(premiumBannerJson: PremiumBannerJson)
        fun bindPremiumviewDataInGroupRecommandationView(premiumBannerJson: PremiumBannerJson)
    }

    interface Interactor : BaseInteractor {
        /**
         * The success callbacks carry values of the same types the ViewModel stores (UserPosition,
         * PremiumBannerJson?, Role, the recommend item list and a nullable String), so a presenter
         * can copy them into it. Failures arrive as a Throwable.
         */
        fun loadData(
                groupAndFeedResponse: (Long, UserPosition, Boolean, PremiumBannerJson?, Boolean, Role) -> Unit,
                groupRecommandResponse: (UserPosition, PremiumBannerJson?, Boolean, List<IGroupRecommendItem>, String?) -> Unit,
                groupNotJoinResponse: (UserPosition, PremiumBannerJson?, Boolean) -> Unit,
                networkErrorResponse: (Throwable) -> Unit)
    }

    /**
     * Plain mutable state whose defaults describe a normal user with no group: groupId is null,
     * role is none and no banner or items are loaded.
     */
    class ViewModel : BaseViewModel {
        var groupId: Long? = null
        var userPosition: UserPosition = UserPosition.Normal()
        var isUnReadAlarm = false
        var premiumBannerJson: PremiumBannerJson? = null
        /**
         * Defaults to true, so the input-info dialog stays hidden until something sets this flag
         * to false.
         */
        var isInfoComplete = true
        var role: Role = Role.none
        var isOnceFreeJoin = false
        var groupRecommandItems: List<IGroupRecommendItem> = listOf()
        var nextToken: String? = null
        /**
         * The ViewModel never changes this flag itself, so whoever starts a load must set it and
         * clear it.
         */
        var isLoading = false

        /**
         * The master of a group whose info is not complete is asked to fill it in before the
         * settings open.
         */
        val isShowInputGroupInfoDialog: Boolean
            get() = !isInfoComplete && role == Role.master
        /**
         * Worked case for the flag above: isInfoComplete false with role master gives true. The
         * same with any other role, or with the default isInfoComplete true, gives false. Both
         * dialog texts are read from resources again on every access.
         */
        val inputGroupInfoDialogTitleText: String
            get() = applicationContext.getString(R.string.label_group_info_edit)
        val inputGroupInfoDialogMessageText: String
            get() = applicationContext.getString(R.string.message_not_completed_group_info)
    }
}
