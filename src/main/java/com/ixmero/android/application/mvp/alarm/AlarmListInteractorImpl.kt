/*
 * Fetches alarms and ad campaigns from the v2 API client and reports the results to the presenter
 * through success and fail callbacks. Each request is subscribed on the io scheduler and observed
 * on the Android main thread, so callbacks run on the UI thread. Errors are sent to fabric and
 * passed to fail as an Exception. The returned subscriptions are never kept, which is why the
 * CheckResult lint warning is suppressed for the class.
 */
package com.ixmero.android.application.mvp.alarm

import android.content.Context
import android.annotation.SuppressLint
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.error.ResponseIsNull
import com.ixmero.android.application.server.error.UnexpectedError
import com.ixmero.android.application.server.json.advertisement.AdDTO
import com.ixmero.android.application.server.json.advertisement.CampaignDTO
import com.ixmero.android.application.server.json.alarm.AlarmJson
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
class AlarmListInteractorImpl constructor(override var context: Context?) : AlarmListPresenter.Interactor {
    /**
     * Created on first use, which happens only when a request fails, using whatever context holds
     * at that moment.
     */
    val fabric: Fabric by lazy { Fabric_.getInstance_(context) }

    /**
     * Wraps each AlarmJson in its own adapter row, keeping the server order.
     */
    private fun getAlarmItems(alarms: List<AlarmJson>): MutableList<AlarmListAdapter.AlarmViewHolderItem> {
        return alarms.asSequence().map { AlarmListAdapter.AlarmViewHolderItem(it) }.toMutableList()
    }

    override fun loadMoreAlarms(beforeId: Long, success: (List<AlarmListAdapter.AlarmViewHolderItem>) -> Unit, fail: (Exception) -> Unit) {
        APIManager.v2Client.getAlarms(beforeId = beforeId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An empty page counts as a failure (ResponseIsNull) rather than an empty
                    // success, so the caller sees the end of the list through fail.
                    if (it.isNotEmpty()) {
                        success(getAlarmItems(it))
                    } else {
                        fail(ResponseIsNull())
                    }
                }, {
                    fabric.logException(it)
                    it.printStackTrace()
                    // fail accepts only Exception, so other throwables such as an Error are
                    // replaced by UnexpectedError.
                    fail(it as? Exception ?: UnexpectedError())
                })
    }

    override fun loadViewModel(success: (campaigns: List<CampaignDTO>, alarmItems: MutableList<AlarmListAdapter.AlarmViewHolderItem>) -> Unit, fail: (e: Exception) -> Unit) {
        val a = APIManager.v2Client.getCampaigns("TOP_OF_ALARM_LIST").toObservable()
        val b = APIManager.v2Client.getAlarms().toObservable()

        // combineLatest emits only after both sources have emitted, and an error from either ends
        // the whole chain, so a campaign failure also discards the alarms.
        Observable.combineLatest(a, b, BiFunction<AdDTO, List<AlarmJson>, Pair<Array<CampaignDTO>, List<AlarmJson>>> { ad, alarms ->
            val dtos = ad.campaigns ?: arrayOf()
            Pair(dtos, alarms)
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only both-empty fails; for example, zero campaigns with five alarms, or two
                    // campaigns with zero alarms, both reach success.
                    if (it.first.isEmpty() && it.second.isEmpty()) {
                        fail(ResponseIsNull())
                    } else {
                        success(it.first.toMutableList(),
                                it.second.asSequence().map { AlarmListAdapter.AlarmViewHolderItem(it) }.toMutableList())
                    }
                }, {
                    fabric.logException(it)
                    fail(it as? Exception ?: UnexpectedError())
                })

    }

    /**
     * There is no callback, so the caller never learns whether the server accepted the change;
     * errors are only logged.
     */
    override fun patchAllAlarmRead() {
        APIManager.v2Client.patchAllAlarmRead()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    /**
                     * do nothing
                     */
                }, {
                    fabric.logException(it)
                    it.printStackTrace()
                })
    }

    /**
     * success takes no arguments because the response value is ignored.
     */
    override fun postReadAlarm(alarmId: Long, success: () -> Unit, fail: (Exception) -> Unit) {
        APIManager.v2Client.patchIsReadOfAlarm(alarmId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success() }, {
                    fabric.logException(it)
                    it.printStackTrace()
                    fail(it as? Exception ?: UnexpectedError())
                })
    }


}
