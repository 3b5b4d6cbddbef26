/*
 * Declares the contract for the alarm list screen: the View it drives, the Interactor that loads
 * data, the presenter's own user actions, and a ViewModel holding list state. Interactor results
 * feed ViewModel.setViewModel, which rebuilds the rows with any ad row first and records the
 * paging cursor and whether another page may exist.
 */
package com.ixmero.android.application.mvp.alarm

import androidx.fragment.app.FragmentManager
import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseView
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.push.pushdata.GetWiseSayingPushData
import com.ixmero.android.application.server.json.advertisement.CampaignDTO

interface AlarmListPresenter : BasePresenter<AlarmListPresenter.View, AlarmListPresenter.Interactor, AlarmListPresenter.ViewModel> {

    interface View : BaseView<AlarmListPresenter> {
        fun showAlarmListView(show: Boolean)
        fun showNoReceiveAlarmView(show: Boolean)
        fun showNetworkNotWorkingLayout(show: Boolean)
        fun onClickAlarmItem(position: Int, item: AlarmListAdapter.AlarmViewHolderItem)
        fun isRefreshing(refreshing: Boolean)
        fun goFeedListFragment()
        fun goGroupFragment()
        /**
         * groupId defaults to -1 when no group applies.
         */
        fun goFeedDetailActivity(feedId: Long, groupId: Long = -1)
        fun goCounselingDetailActivity(counselingId: Long, groupId: Long, title: String)
        fun goNoticeDetailActivity(noticeId: Long, groupId: Long? = null)
        fun goDailyReportListActivity()
        fun showDialog(title: String, message: String)
        fun getFragmentManagerForPresenter(): FragmentManager
    }

    interface Interactor : BaseInteractor {

        fun loadViewModel(success: (campaigns: List<CampaignDTO>, alarmItems: MutableList<AlarmListAdapter.AlarmViewHolderItem>) -> Unit, fail: (e: Exception) -> Unit)

        /**
         * beforeId is sent to the API as the paging cursor.
         */
        fun loadMoreAlarms(beforeId: Long, success: (List<AlarmListAdapter.AlarmViewHolderItem>) -> Unit, fail: (Exception) -> Unit)

        fun patchAllAlarmRead()

        fun postReadAlarm(alarmId:Long, success: () -> Unit, fail: (Exception) -> Unit)
    }

    fun getAlarmListAdapter(): AlarmListAdapter
    fun onClickAlarmItem(position: Int, item: AlarmListAdapter.AlarmViewHolderItem)
    fun onVisibleLastItem()
    fun onRefresh()
    fun onClickAllAlarmRead()
    fun showWiseSayingDialog(data: GetWiseSayingPushData)

    class ViewModel : BaseViewModel {
        // Mixed rows: at most one ad row followed by alarm rows.
        var alarmItems = mutableListOf<AlarmListAdapter.IAlarmViewHolder>()
        // A first load that returns at least this many alarms is taken to mean more may exist.
        val MAX_LOAD_COUNT = 20
        // -1 means no cursor is available.
        var beforeId = -1L
        var isLoadMoreAble = false
        var isLoading = false
        fun setViewModel(campaigns: List<CampaignDTO>, alarmDatas: MutableList<AlarmListAdapter.AlarmViewHolderItem>) {
            alarmItems.clear()
            // Set before the early return, so an empty load also turns paging off; for example, 20
            // alarms gives true and 19 gives false.
            isLoadMoreAble = MAX_LOAD_COUNT <= alarmDatas.size
            // Reset first so a stale cursor never survives a reload that returns nothing.
            beforeId = -1
            if (campaigns.isEmpty() && alarmDatas.isEmpty()) {
                return
            }

            if (!campaigns.isEmpty()) {
                // All campaigns share a single ad row at index 0.
                alarmItems.add(AlarmListAdapter.AlarmViewHolderAd(campaigns))
            }

            alarmItems.addAll(alarmDatas)
            // Uses the last alarm's itemId; if only campaigns arrived, the cursor stays -1.
            beforeId = alarmDatas.lastOrNull()?.itemId ?: -1L
        }

        override fun setErrorTextRes(e: Exception): Int {
            return super.setErrorTextRes(e)
        }

        // Changes local state only and skips the ad row; nothing is sent to the server from here.
        fun patchReadAllAlarm() {
            alarmItems.forEach {
                if (it is AlarmListAdapter.AlarmViewHolderItem) {
                    it.isRead = true
                }
            }
        }
    }
}
