/*
 * Drives the alarm list screen by connecting the view, an interactor that does the server calls, a
 * view model that holds the alarm items and paging state, and a list adapter. The view calls
 * onAfterViews first, which loads campaigns and alarms into the view model and redraws the
 * adapter. Later, pull-to-refresh, scrolling to the last item, item clicks and campaign clicks
 * each start interactor calls. Their success and error callbacks update the view model, the
 * adapter and the view's layouts. Every view call goes through a nullable reference, so a call
 * made when view is null does nothing.
 */
package com.ixmero.android.application.mvp.alarm

import android.content.Intent
import android.net.Uri
import com.draradex.proto.R
import com.ixmero.android.application.applicationContext
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.purchase.PurchaseDialogActivity
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext
import com.ixmero.android.application.push.pushdata.GetWiseSayingPushData
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.error.ResponseIsNull
import com.ixmero.android.application.server.json.advertisement.ActionDTO
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity
import com.ixmero.application.util.NetworkUtil
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class AlarmListPresenterImpl(val alarmListView: AlarmListPresenter.View) : AlarmListPresenter {

    /**
     * Built on first access from the constructor's view; the view getter below defers to the
     * interface default, and callers here only ever reach it through ?. calls.
     */
    override val weakView : WeakReference<out AlarmListPresenter.View> by lazy {
        WeakReference(alarmListView)
    }

    override val view: AlarmListPresenter.View?
        get() = super.view


    /**
     * Created on first use with whatever context the view offers at that moment; if view is null
     * then, the interactor receives a null context.
     */
    override val interactor : AlarmListPresenter.Interactor by lazy{
        AlarmListInteractorImpl(view?.contextInView)
    }
    override val viewModel: AlarmListPresenter.ViewModel by lazy {
        AlarmListPresenter.ViewModel()
    }
    /**
     * The first access uses view!!, so reading adapter while view is null throws instead of
     * returning null.
     */
    val adapter: AlarmListAdapter by lazy {
        AlarmListAdapter(view!!.getFragmentManagerForPresenter())
    }

    /**
     * Opens a Realm instance, reads the signed-in user and closes the instance before returning
     * the map. A missing token becomes an empty string, so the header is always present; for
     * example, a user with a null token gets X-User-Token mapped to "".
     */
    private fun getAuthHeader() : HashMap<String, String>{
        val realm = IxmeroRealm.get().ixmero()
        val signedUser = AccountHelper.from(applicationContext).getSignedUser(realm)
        val map = hashMapOf(
            "Platform" to "android",
            "X-User-Email" to signedUser.email,
            "X-User-Token" to (signedUser.authToken ?: "")
        )
        realm.close()
        return map
    }

    private fun initAlarmListAdapter() {
        // The list passes the clicked position and item, and this handler forwards both unchanged
        // to the view, which in turn calls onClickAlarmItem below.
        adapter.onClickAlarmItem = { position , item ->
            viewModel.alarmItems[position].let {
                view?.onClickAlarmItem(position , item)
            }
        }

        adapter.onClickCampaign = { campaign ->
            val action = campaign.action
            val url = action?.actionUrl
            val campaignId = campaign.id

            if (action != null && url != null && campaignId != null){
                when(action.getActionTypeEnum()){
                    ActionDTO.ActionType.WEB_INTERNAL -> {
                        val intent = Intent(applicationContext, WebViewActivity::class.java)
                        intent.putExtra("WebViewActivity.KEY_URL", url)
                        intent.putExtra("WebViewActivity.AUTH_MAP", getAuthHeader())
                        intent.putExtra("WebViewFragment.IS_BOTTOM_BAR_HIDDEN", true)
                        // The activity is started from the application context rather than an
                        // activity, which is why NEW_TASK is added.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        applicationContext.startActivity(intent)
                    }

                    ActionDTO.ActionType.WEB_EXTERNAL ->{
                        val intent = Intent(Intent.ACTION_VIEW , Uri.parse(url))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        applicationContext.startActivity(intent)
                    }

                    else ->{}
                }

                // Fire-and-forget report on the io scheduler; both result and error handlers are
                // empty, so a failed report never reaches the user.
                APIManager.v2Client.clickCampaign(campaignId)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { })
            }
        }
    }

    /**
     * 데이터 변경시 어댑터의 데이터를 변경시키고 어댑터와 화면을 다시 그려주는 Method
     */
    private fun refreshView() {
        adapter.datas = viewModel.alarmItems
        adapter.notifyDataSetChanged()
    }

    override fun getAlarmListAdapter(): AlarmListAdapter {
        // Re-runs initAlarmListAdapter on every call, so the click callbacks are reassigned each
        // time the adapter is fetched.
        return adapter.apply { initAlarmListAdapter() }
    }

    // 로딩 중에는 새로고침 요청을 무시한다.
    var isLoading: Boolean = false

    override fun onAfterViews() {
        super.onAfterViews()
        // Setting isLoading here makes onRefresh ignore pull-to-refresh until one of the callbacks
        // below clears it.
        isLoading = true
        view?.showLoadingDialog(true)
        interactor.loadViewModel({ campaigns, alarmDatas ->
            viewModel.setViewModel(campaigns, alarmDatas)
            refreshView()
            view?.showLoadingDialog(false)
            isLoading = false

        }, { exception ->
            view?.showLoadingDialog(false)
            isLoading = false
            // Errors are mapped to screen states: a network error shows the offline layout,
            // ResponseIsNull shows the empty-alarm view, and anything else shows a toast and
            // closes the activity.
            when (exception) {
                is RetrofitException.NetworkException -> {
                    view?.showNetworkNotWorkingLayout(true)
                }
                is ResponseIsNull -> {
                    view?.showNoReceiveAlarmView(true)
                }
                else -> {
                    view?.showToast(R.string.message_unexpected_error_has_occurred)
                    view?.finishActivity()
                }
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClickAlarmItem(position: Int, clickItem: AlarmListAdapter.AlarmViewHolderItem) {
        view?.showLoadingDialog(true)
        // The item is marked read on the server first; the local read flag, row redraw and
        // navigation happen only in the success callback. On failure the item stays unread and no
        // navigation happens.
        interactor.postReadAlarm(clickItem.itemId, {
            clickItem.isRead = true
            adapter.notifyItemChanged(position)
            when (clickItem.destionationType) {
                AlarmListAdapter.DestinationType.Feed -> {
                    // When the alarm is about a comment, the subject id is passed along as well so
                    // the detail screen gets both ids; other subjects pass only the destination
                    // id.
                    if (clickItem.subjectType == AlarmListAdapter.SubjectType.Comment.name) {
                        view?.goFeedDetailActivity(clickItem.destinationId, clickItem.subjectId)
                    } else {
                        view?.goFeedDetailActivity(clickItem.destinationId)
                    }
                }
                AlarmListAdapter.DestinationType.GroupMain, AlarmListAdapter.DestinationType.group_list -> {
                    view?.goGroupFragment()
                }
                AlarmListAdapter.DestinationType.report_list -> {
                    view?.goDailyReportListActivity()
                }
                AlarmListAdapter.DestinationType.group_feed -> {
                    view?.goFeedListFragment()
                }
                AlarmListAdapter.DestinationType.GroupNotice -> {
                    if (clickItem.subjectType == AlarmListAdapter.SubjectType.Comment.name) {
                        view?.goNoticeDetailActivity(clickItem.destinationId, clickItem.subjectId)
                    } else {
                        view?.goNoticeDetailActivity(clickItem.destinationId)
                    }
                }
                AlarmListAdapter.DestinationType.url -> {
                    val urlStr = clickItem.url
                    if(urlStr != null) {
                        // Builds the same headers as getAuthHeader, closing the Realm instance
                        // before the activity starts.
                        val realm = IxmeroRealm.get().ixmero()
                        val signedUser = AccountHelper.from(applicationContext).getSignedUser(realm)
                        val map = hashMapOf(
                            "Platform" to "android",
                            "X-User-Email" to signedUser.email,
                            "X-User-Token" to (signedUser.authToken ?: "")
                        )
                        realm.close()
                        val intent = Intent(applicationContext, WebViewActivity::class.java)
                            .putExtra("WebViewActivity.KEY_URL", urlStr)
                            .putExtra("WebViewActivity.AUTH_MAP", map)
                            .putExtra("WebViewFragment.IS_BOTTOM_BAR_HIDDEN", true)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        applicationContext.startActivity(intent)
                    }
                }
                AlarmListAdapter.DestinationType.dialog -> {
                    val dialogTitle = clickItem.dialog?.title
                    val dialogContent = clickItem.dialog?.body
                    // The dialog is shown only when both title and body are present.
                    if(dialogTitle != null && dialogContent != null) {
                        view?.showDialog(dialogTitle, dialogContent)
                    }
                }

                AlarmListAdapter.DestinationType.purchase_dialog -> {
                    // use closes the Realm instance even if showing the purchase dialog throws.
                    IxmeroRealm.get().ixmero().use { realm ->
                        val userPosition = AccountHelper.from(applicationContext).getSignedUser(realm).position
                        PurchaseDialogActivity.showPurchaseDialog(applicationContext
                            , userPosition
                            , PurchaseDialogContext.GROUP_NOTIFICATION)
                    }
                }
                else -> {}
            }
            // The loading dialog is hidden only after the destination handling has run.
            view?.showLoadingDialog(false)
        }, { exception ->
            view?.showLoadingDialog(false)
            view?.showToast(viewModel.setErrorTextRes(exception))
        })
    }

    override fun onClickAllAlarmRead() {
        // When offline, the method stops with a toast, so no local or server change is made.
        if (!NetworkUtil.isOnline(view?.contextInView)) {
            view?.showToast(R.string.message_connect_network)
            return
        }
        // Items are marked read locally and redrawn before the server request is sent; the
        // request's outcome is not awaited, so the list shows everything as read even if the
        // request later fails.
        viewModel.patchReadAllAlarm()
        adapter.notifyDataSetChanged()
        interactor.patchAllAlarmRead()
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onRefresh() {
        // Skips a refresh while the initial load or a previous refresh is still running.
        if(isLoading){
            return
        }
        view?.showNetworkNotWorkingLayout(false)
        view?.isRefreshing(true)
        isLoading = true
        interactor.loadViewModel({ campaigns, alarmDatas ->
            viewModel.setViewModel(campaigns, alarmDatas)
            refreshView()
            view?.isRefreshing(false)
            isLoading = false
            // A successful refresh resets every alternative layout, so a screen stuck on the
            // offline or empty view goes back to the list.
            view?.showAlarmListView(true)
            view?.showNoReceiveAlarmView(false)
            view?.showNetworkNotWorkingLayout(false)
        }, { exception ->
            view?.isRefreshing(false)
            isLoading = false
            // The list is hidden on any refresh error before the matching error layout is chosen.
            view?.showAlarmListView(false)
            when (exception) {
                is RetrofitException.NetworkException -> {
                    view?.showNetworkNotWorkingLayout(true)
                }
                is ResponseIsNull -> {
                    view?.showNoReceiveAlarmView(true)
                }
                else -> {
                    view?.showToast(R.string.message_unexpected_error_has_occurred)
                    view?.finishActivity()
                }
            }
        })
    }

    override fun onVisibleLastItem() {
        // Paging uses the view model's own isLoading, separate from the presenter's isLoading used
        // by the initial load and refresh.
        if (viewModel.isLoading)
            return
        if (viewModel.isLoadMoreAble) {
            viewModel.isLoading = true
            adapter.isUseFooter = true
            // Turning on the footer adds a loading row at the end of the list.
            adapter.notifyItemInserted(adapter.itemCount - 1)
            interactor.loadMoreAlarms(viewModel.beforeId, { alarmDatas ->
                adapter.isUseFooter = false
                // The count is read after the footer flag is cleared, so it counts the rows
                // without the footer.
                val prevItemCount = adapter.itemCount
                adapter.notifyItemRemoved(prevItemCount)
                viewModel.alarmItems.addAll(alarmDatas)
                adapter.notifyItemRangeInserted(prevItemCount, alarmDatas.size)
                // The last received item's id becomes the cursor for the next page.
                viewModel.beforeId = alarmDatas.last().itemId
                // Only a full page keeps paging on; with a MAX_LOAD_COUNT of 20, a page of 20
                // allows another load while a page of 7 stops it.
                viewModel.isLoadMoreAble = alarmDatas.size >= viewModel.MAX_LOAD_COUNT
                viewModel.isLoading = false
            }, { exception ->
                adapter.isUseFooter = false
                adapter.notifyItemRemoved(adapter.itemCount)
                viewModel.isLoading = false

                if(exception is RetrofitException.NetworkException)
                    view?.showToast(R.string.message_connect_network)

                // A network error leaves isLoadMoreAble unchanged, so the next scroll to the end
                // tries again; ResponseIsNull turns paging off for good.
                if(exception is ResponseIsNull){
                    viewModel.isLoadMoreAble = false
                }
            })
        }
    }

    override fun showWiseSayingDialog(wiseSayingPushData: GetWiseSayingPushData) {
        val itemId = wiseSayingPushData.notificationWindowId
        // Nothing happens unless the push has a notification window id, a title and content.
        if (itemId != null){
            val dialogTitle = wiseSayingPushData.title
            val dialogContent = wiseSayingPushData.content

            if(dialogTitle != null && dialogContent != null) {
                // The read request's callbacks are empty, and the dialog is shown right away
                // without waiting for the request to finish.
                interactor.postReadAlarm(itemId, {}, {})
                view?.showDialog(dialogTitle, dialogContent)
            }
        }
    }
}
