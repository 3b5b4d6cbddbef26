/*
 * Shows a scrolling list of recommended groups, a premium banner and buttons for alarms, joining a
 * group by code and creating a group. The first page of items comes in from outside through
 * setGroupRecommandItems, and later pages are fetched when scrolling stops on the last row.
 * nextToken is the paging cursor, and isLoading allows only one page request at a time. The
 * join-code button uses userPosition and isOnceFreeJoin to choose between the purchase dialog and
 * a numeric input dialog. The code typed into that dialog is looked up on the server before
 * GroupInfoActivity opens. Ad rows open a web page and report the click to the server.
 */
package com.ixmero.android.application.mvp.group.list

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.ProductType
import com.ixmero.android.application.entity.realm.model.UserPosition
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.alarm.AlarmListActivity
import com.ixmero.android.application.mvp.group.create.GroupCreateActivity
import com.ixmero.android.application.mvp.group.info.GroupInfoActivity
import com.ixmero.android.application.mvp.purchase.PurchaseDialogActivity
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.error.GroupError
import com.ixmero.android.application.server.json.advertisement.ActionDTO
import com.ixmero.android.application.server.json.premium.PremiumBannerJson
import com.ixmero.android.application.util.EventTracker_
import com.ixmero.android.application.util.Fabric_
import com.ixmero.android.application.util.Toaster_
import com.ixmero.android.application.widget.dialog.InputDialogFragment
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.group_recommandation_view.view.*
import org.jetbrains.anko.onClick

class GroupRecommandationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Set from outside, and read only when the join-code button is tapped, to decide which dialog
     * appears.
     */
    var userPosition: UserPosition = UserPosition.Normal()

    /**
     * When true, Pro and Normal users get the purchase dialog instead of the join-code input.
     */
    var isOnceFreeJoin: Boolean = false

    private val toaster by lazy { (Toaster_.getInstance_(context)) }
    private val loadingDialog by lazy { LoadingDialog.getInstance(context) }
    private val fabric by lazy { Fabric_.getInstance_(context) }
    internal val eventTracker by lazy { EventTracker_.getInstance_(context) }

    /*
     * Load more variables.
     */
    private val adapter by lazy { GroupRecommandListAdapter() }
    /**
     * Kept in step with nextToken by its setter, so a null token stops any further page requests.
     */
    private var isLoadMoreAble = false
    var nextToken: String? = null
        set(value) {
            field = value
            isLoadMoreAble = nextToken != null
        }

    /**
     * Set before a page request starts and cleared in both the success and error callbacks, so
     * scroll events during a request start no second one.
     */
    private var isLoading = false
    private val linearLayoutManager by lazy { LinearLayoutManager(context) }

    /**
     * initView must run first: it inflates the layout that setListener's view references point to.
     */
    init {
        initView()
        setListener()
    }

    /**
     * Builds the headers handed to the in-app web view for internal ad links. A missing auth token
     * becomes an empty string rather than null. The map is copied into a HashMap so it can go into
     * the Intent as a Serializable extra.
     */
    private fun getAuthHeader(): HashMap<String, String> {
        val realm = IxmeroRealm.get().ixmero()
        val signedUser = AccountHelper.from(context).getSignedUser(realm)

        val map = mutableMapOf("Platform" to "android", "X-User-Email" to signedUser.email,
            "X-User-Token" to (signedUser.authToken ?: ""))
            .toMap(HashMap())

        // The email and token strings have already been read out, so the map does not depend on
        // the Realm once it is closed.
        realm.close()

        return map
    }

    /**
     * The loading dialog is dismissed in both the success and error paths. success runs only on a
     * match, so the caller's input dialog stays open after an error and the user can try again.
     */
    @SuppressLint("CheckResult")
    internal fun getGroupByJoinCode(joinCode: String, success: () -> Unit) {
        loadingDialog.show()

        APIManager.getV2Client().getGroupByJoinCode(joinCode)
            .subscribeOn(Schedulers.io())
            .map { groupDTO ->
                when {
                    // Throwing inside map sends an incomplete group to the error callback, where
                    // it gets its own toast.
                    groupDTO.isInfoCompleted == false -> throw GroupError.NotCompletedGroupInfoError
                }

                // The group is passed to GroupInfoActivity as a JSON string extra rather than as
                // an object.
                Gson().toJson(groupDTO)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({ groupDTOString ->
                            success()

                            loadingDialog.dismiss()

                            context.also {
                                it.startActivity(Intent(context, GroupInfoActivity::class.java).apply {
                                    putExtra("groupDTOString", groupDTOString)
                                })
                            }
                        },{ t ->
                            loadingDialog.dismiss()

                            t.printStackTrace()

                            fabric.logException(t)

                            // The GroupError branches match by equality against single error
                            // objects, while network failures match by type.
                            when(t) {
                                is RetrofitException.NetworkException  -> toaster.show(R.string.message_connect_network)
                                GroupError.NotFoundGroupError -> toaster.show(R.string.message_not_found_group_in_join_code)
                                GroupError.NotCompletedGroupInfoError -> toaster.show(R.string.message_not_completed_group_info)
                                else -> toaster.show(R.string.message_unexpected_error_has_occurred)
                            }
                        })

    }

    private fun initView() {
        inflate(R.layout.group_recommandation_view)

        groupRecommandationListView.layoutManager = linearLayoutManager
        groupRecommandationListView.adapter = adapter
        groupRecommandationListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var isVisibleLastItem = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // The next page is requested only when scrolling comes to rest, not on each scroll
                // frame, so one fling that reaches the end starts one request.
                if (isVisibleLastItem) {
                    when(newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> onVisibleLastItem()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Example: with 20 rows and the last visible position at 19, 20 - 1 <= 19 holds,
                // so the flag becomes true; at position 18 it stays false.
                val itemTotalCount = linearLayoutManager.itemCount
                val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                isVisibleLastItem = itemTotalCount > 0 &&
                        lastVisibleItem != RecyclerView.NO_POSITION &&
                        (itemTotalCount - 1) <= lastVisibleItem
            }
        })
    }

    private fun loadMoreGroupRecommandItems() {
        APIManager.getV2Client()
            .getGroups(nextToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ groupListDTO ->
                nextToken = groupListDTO.nextToken

                adapter.useFooter = false
                // startPosition is read after the footer flag is cleared. It is both the position
                // reported as the removed footer row and the position where the new rows begin.
                val startPosition = adapter.itemCount
                adapter.notifyItemRemoved(startPosition)

                adapter.datas.addAll(groupListDTO.groups.map {
                    GroupRecommandItem(it)
                })
                // Only the appended range is reported, so rows already on screen are not rebound.
                adapter.notifyItemRangeInserted(startPosition, adapter.itemCount - startPosition)

                isLoading = false
            },{
                // On failure the footer is removed and isLoading is cleared, but nextToken is
                // kept, so the next stop at the bottom retries the same page.
                adapter.useFooter = false
                adapter.notifyItemRemoved(adapter.itemCount)

                isLoading = false
            })
    }

    private fun onVisibleLastItem() {
        if (isLoading) {
            return
        }

        if (isLoadMoreAble) {
            isLoading = true

            // The footer flag is turned on before the insert is reported, so the last position the
            // adapter reports is the new footer row.
            adapter.useFooter = true
            adapter.notifyItemInserted(adapter.itemCount - 1)

            loadMoreGroupRecommandItems()
        }
    }

    private fun setListener() {
        relativeLayout_alarmMenuItem.onClick {
            context?.also {
                it.startActivity(Intent(context, AlarmListActivity::class.java))
            }
        }

        imageView_joinCode.onClick {
            eventTracker.event(R.string.event_group_registration_click_join_code_button)

            when {
                // Pro and Normal users get one free join; after that, isOnceFreeJoin sends them to
                // the purchase dialog.
                userPosition.isPro || userPosition.isNormal -> {
                    if (isOnceFreeJoin) {
                        PurchaseDialogActivity.showPurchaseDialog(context, userPosition, PurchaseDialogContext.GROUP_JOIN_BUTTON_DID_CLICK)
                    } else {
                        showInputDialogFragment()
                    }
                }
                // StudyMate users get the input dialog only with the premium product type; for any
                // other type the tap does nothing.
                userPosition.isStudyMate -> {
                    if((userPosition as UserPosition.StudyMate).productType == ProductType.premium) {
                        showInputDialogFragment()
                    }
                }
            }
        }

        imageView_createGroup.onClick {
            eventTracker.event(R.string.event_group_registration_click_create_group_button)

            GroupCreateActivity.showGroupCreateActivityByCreate(context)
        }

        adapter.onClickItem = { item ->
            when(item.itemType) {
                1 -> {
                    if (item is GroupRecommandItem) {
                        context.startActivity(Intent(context, GroupInfoActivity::class.java)
                            .putExtra("groupId", item.id))
                    }
                }
                2 -> {
                    if (item is GroupRecommendAd) {
                        val action = item.campaign.action
                        val actionUrl = action?.actionUrl
                        val campaignId = item.campaign.id

                        // If the action, its URL or the campaign id is missing, the tap does
                        // nothing: nothing is opened and no click is reported.
                        if (action != null &&
                            actionUrl != null &&
                            campaignId != null) {

                            when(action.getActionTypeEnum()) {
                                ActionDTO.ActionType.WEB_INTERNAL -> {
                                    context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                                        putExtra("WebViewActivity.KEY_URL", actionUrl)
                                        putExtra("WebViewActivity.AUTH_MAP", getAuthHeader())
                                        putExtra("WebViewFragment.IS_BOTTOM_BAR_HIDDEN", true)
                                    })
                                }
                                ActionDTO.ActionType.WEB_EXTERNAL -> {
                                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl)))
                                }
                            }

                            // The click is reported for both action types with empty callbacks, so
                            // a failed report is ignored and the user is not told.
                            APIManager.getV2Client().clickCampaign(campaignId)
                                .subscribeOn(Schedulers.io())
                                .subscribe({ }, { })
                        }
                    }
                }
            }
        }
    }

    private fun showInputDialogFragment() {
        val inputDialog = InputDialogFragment()

        // Both the title and the hint are set from the same string resource.
        var msg = context?.getString(R.string.message_input_join_code_title) ?: ""

        inputDialog.title = msg

        msg = context?.getString(R.string.message_input_join_code_title) ?: ""

        inputDialog.hintText = msg

        // The input is limited to six numeric characters before it is sent to getGroupByJoinCode.
        inputDialog.inputFilters = arrayOf(InputFilter.LengthFilter(6))
        inputDialog.inputType = InputType.TYPE_CLASS_NUMBER
        inputDialog.privateImeOptions = "defaultInputmode=english;symbol=false"
        inputDialog.onPositiveButtonClickListener = { input ->
            eventTracker.event(R.string.event_join_code_alart_click_ok_button)

            getGroupByJoinCode(input, {
                inputDialog.dismiss()
            })
        }

        inputDialog.onNegativeButtonClickListener = {
            eventTracker.event(R.string.event_join_code_alart_click_cancel_button)
        }

        eventTracker.event(R.string.screen_join_code_alart)

        // The dialog needs a fragment manager, which exists here only when the context is a
        // BaseActivity; any other context passes null.
        inputDialog.show((context as? BaseActivity)?.supportFragmentManager)
    }

    fun bindPremiumviewData(premiumBannerJson: PremiumBannerJson) {
        premiumBannerView.bindView(premiumBannerJson, PurchaseDialogContext.PREMIUM_BANNER_DID_CLICK_AT_GROUP_REGISTRATION)
    }

    /**
     * Both screen events are logged every time the window becomes visible, not only on the first
     * time.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        when(visibility) {
            View.VISIBLE -> {
                eventTracker.event(R.string.screen_group_recommandation)

                eventTracker.event(R.string.screen_group_recommandation_from_tap)
            }
        }
    }

    /**
     * The list given here replaces all current rows; nextToken is not changed here.
     */
    fun setGroupRecommandItems(groupRecommandItems: List<IGroupRecommendItem>) {
        adapter.datas = groupRecommandItems.toMutableList()
        adapter.notifyDataSetChanged()
    }

    fun setPurchaseDialogContext(purchaseDialogContext: PurchaseDialogContext) {
        premiumBannerView.purchaseDialogContext = purchaseDialogContext
    }

    /**
     * The registration screen event is logged only when the banner is shown.
     */
    fun showPremiumBannerView(show: Boolean) {
        premiumBannerView.showPremiumBannerView(show)

        if (show) {
            eventTracker.event(R.string.screen_group_registration)
        }
    }
}
