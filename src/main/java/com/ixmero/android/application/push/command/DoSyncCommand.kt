/*
 * Handles a sync push by calling the v2 sync endpoint on the IO scheduler and then, on the main
 * thread, posting a my-page refresh event whether the call succeeds or fails.
 */
package com.ixmero.android.application.push.command

import android.annotation.SuppressLint
import android.content.Context
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.event.RefreshMyPageFragmentEvent
import com.ixmero.android.application.server.APIManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DoSyncCommand : Command() {

    companion object {
        const val COMMAND = "DO.SYNC"
    }

    /**
     * The returned Disposable is discarded, so nothing here cancels the request once it has
     * started.
     */
    @SuppressLint("CheckResult")
    override fun execute(context: Context) {
        APIManager.v2Client.sync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    OttoUtil.getInstance().post(RefreshMyPageFragmentEvent())
                }) {
                    // The error branch posts the same refresh as success, so the my-page screen
                    // reloads even after a failed sync.
                    OttoUtil.getInstance().post(RefreshMyPageFragmentEvent())
                }
    }
}
