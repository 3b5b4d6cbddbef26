/*
 * Fetches the trial demo picture URLs from the v2 API on an IO thread and delivers them on the
 * main thread. Each successful result is first cached as JSON in the studymateFreeImages
 * preference and then passed to the success callback. loadStudymateIntroData also reads the signed
 * user from Realm to work out trial eligibility before the request starts, and passes that flag to
 * both callbacks. On failure, the throwable is printed, logged through fabric, and handed to the
 * fail callback as an Exception.
 */
package com.ixmero.android.application.mvp.trial.intro.impl

import android.content.Context
import com.google.gson.Gson
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.trial.intro.TrialIntroPresenter
import com.ixmero.android.application.preference.ExtraPrefs_
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.error.UnexpectedError
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TrialIntroInteractorImpl(context: Context?) : TrialIntroPresenter.Interactor {

    override var context: Context? = context

    /**
     * Built from the context on first use, which only happens when a request fails.
     */
    val fabric: Fabric by lazy {
        Fabric_.getInstance_(this.context)
    }

    override fun loadStudymateIntroData(success: (urls: List<String>, isSuitableTrialUser: Boolean) -> Unit, fail: (isSuitableTrialUser: Boolean, exception: Exception) -> Unit) {
        // Stays true when there is no signed user; otherwise it is true only if both approval
        // lists are empty, so a user with one demo approval gets false.
        var isSuitableTrialUser = true
        // use closes the Realm once the flag is read, and this read finishes before the request is
        // sent.
        IxmeroRealm.get().ixmero().use { realm ->
            val signedUser = AccountHelper.from(context).getSignedUser(realm)
            if (signedUser != null) {
                isSuitableTrialUser = signedUser.studymateApprovals.isEmpty() && signedUser.studymateDemoApprovals.isEmpty()
            }
        }

        APIManager.v2Client
                .getTrialDemoPictures()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    ExtraPrefs_(context).studymateFreeImages().put(Gson().toJson(list))
                    success(list, isSuitableTrialUser)
                }) { t ->
                    t.printStackTrace()
                    fabric.logException(t)
                    // Throwables that are not Exceptions are replaced with UnexpectedError, so
                    // fail always receives an Exception.
                    fail(isSuitableTrialUser, t as? Exception ?: UnexpectedError())
                }
    }

    override fun loadStudymatePictures(success: (urls: List<String>) -> Unit, fail: (exception: Exception) -> Unit) {
        APIManager.v2Client.getTrialDemoPictures()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    ExtraPrefs_(context).studymateFreeImages().put(Gson().toJson(list))
                    success(list)
                }, { t ->
                    t.printStackTrace()
                    fabric.logException(t)
                    fail(t as? Exception ?: UnexpectedError())
                })
    }

}
