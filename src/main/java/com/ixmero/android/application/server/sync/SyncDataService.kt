/*
 * Runs a two-way sync between the local Realm database and the server as one RxJava chain. The
 * public sync opens a Realm and passes it to sync(realm, ...), which wraps doSync with data-reset
 * recovery, error reporting and closing of the Realm. doSync pulls server changes (merge), posts
 * new local records (create), then sends local edits (update). Between stages it commits and
 * reopens a Realm transaction, so each stage's writes are saved before the next network call.
 * Start and finish are announced as Otto events on the main thread, and the finish event carries
 * either the user's syncAt or a message string.
 */
package com.ixmero.android.application.server.sync

import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.dataservice.IAutoSchedulingService
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.event.SyncFinishedEvent
import com.ixmero.android.application.event.SyncStartedEvent
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.error.DataResetError
import com.ixmero.android.application.util.DateProvider
import com.ixmero.android.application.util.EventTracker_
import com.ixmero.android.application.util.Fabric_
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.application.mvc.controller.IxmeroApplication
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm

class SyncDataService : ISyncDataService {

    val context = IxmeroApplication.get()

    /**
     * The result is non-null asserted, so constructing this service throws if no instance is
     * returned.
     */
    private val fabric = Fabric_.getInstance_(context)!!

    companion object {
        /**
         * The lock lives in the companion, so it is shared by every instance of this service.
         */
        val lock = Any()
    }

    /**
     * The lock covers only posting the start event and assembling the chain. The Realm work runs
     * later, when the returned Completable is subscribed.
     */
    @Synchronized override fun sync(conflictParam: ConflictParam): Completable =
            synchronized(lock) {
                OttoUtil.getInstance().postInMainThread(SyncStartedEvent())
                // The Realm is opened inside fromCallable, so it is created on the subscribing
                // thread, which is the thread Realm requires it to be used on.
                Single.fromCallable{
                    IxmeroRealm.get().ixmero()
                }.flatMapCompletable { realm ->
                    sync(realm, conflictParam)
                }
            }

    private val autoSchedulingService: IAutoSchedulingService by lazy {
        AutoSchedulingService(context)
    }

    /**
     * Takes ownership of the realm and closes it on both success and error, so callers must not
     * use it afterwards. Errors are first offered to checkDataResetError, and only the errors it
     * rethrows reach the reporting handler below.
     */
    fun sync(realm: Realm, conflictParam: ConflictParam): Completable {
        val synchronizedAction = doSync(realm, conflictParam)

        return synchronizedAction
                .onErrorResumeNext { checkDataResetError(it, conflictParam, realm) }
                .doOnError { throwable ->
                    throwable.printStackTrace()
                    fabric.logException(throwable)

                    // Discards the uncommitted writes of the failed stage; commits made by earlier
                    // stages stay saved.
                    if (realm.isInTransaction)
                        realm.cancelTransaction()

                    val user = AccountHelper.from(context).getSignedUser(realm)

                    // A network error posts the offline message. A DataResetError with code 422803
                    // or 422801 posts its own message, and any other code posts syncAt. All other
                    // errors post syncAt.
                    if(throwable is RetrofitException.NetworkException)
                        OttoUtil.getInstance().postInMainThread(SyncFinishedEvent(context.getString(R.string.message_offline_state)))
                    else if(throwable is DataResetError) {
                        val errorCode = throwable.error?.errorCode
                        when (errorCode) {
                            "422803" -> {
                                OttoUtil.getInstance().postInMainThread(SyncFinishedEvent(context.getString(R.string.message_data_init_occur_problem)))
                            }
                            "422801" -> {
                                OttoUtil.getInstance().postInMainThread(SyncFinishedEvent(context.getString(R.string.message_data_init_processing)))
                            }
                            else -> OttoUtil.getInstance().postInMainThread(SyncFinishedEvent(user.syncAt.toString()))
                        }
                    }

                    else
                        OttoUtil.getInstance().postInMainThread(SyncFinishedEvent(user.syncAt.toString()))

                }.doOnSuccess {
                    realm.close()
                }.doOnError {
                    // Registered after the reporting handler, so that handler can still read the
                    // user from the open Realm before it is closed.
                    realm.close()
                }.toCompletable()
    }

    private fun doSync(realm: Realm, conflictParam: ConflictParam): Single<Any> =
            Single.fromCallable {
                        // Every later stage writes inside a transaction that this step or a
                        // commit/begin pair has opened.
                        realm.beginTransaction()
                    }.flatMap {
                        val user = AccountHelper.from(context).getSignedUser(realm)
                        // S3 keys are fetched and stored before merging when the user has none yet
                        if(user.awsAKey == null || user.awsSKey == null)
                            // Keys are requested only when either one is missing.
                            APIManager.ixmeroApi.getS3AccessKeys("YOUR_S3_ACCESS_KEY_REQUEST_ID")
                                .doOnSuccess {
                                    user.awsAKey = it.accessKey
                                    user.awsSKey = it.secretKey
                                    // Committing right away saves the keys even if merge fails
                                    // afterwards; the new transaction then holds the merge writes.
                                    realm.commitTransaction()
                                    realm.beginTransaction()
                                }.flatMap {
                                    merge(conflictParam, realm)
                                }
                        else
                            merge(conflictParam, realm)
                    }.flatMap {
                        create(realm)
                    }.doOnSuccess { response ->
                        realm.commitTransaction()
                        // The user is read again after the commit so the tracker sees the merged
                        // and created data.
                        val user = AccountHelper.from(context).getSignedUser(realm)
                        EventTracker_.getInstance_(context).updateUserProperties(user)
                        // Reopens the transaction so updateFinishTime and the PATCH stages write
                        // inside it.
                        realm.beginTransaction()
                        updateFinishTime(user)
                    }.flatMap {
                        update(realm)
                    }.doOnSuccess {
                        realm.commitTransaction()
                        val me = AccountHelper.from(context).getSignedUser(realm)
                        // Sent only after every stage has succeeded, and carries the syncAt
                        // written during this sync.
                        OttoUtil.getInstance().postInMainThread(SyncFinishedEvent(me.syncAt.toString()))
                    }

    /**
     * Study mates, pre-study mates and guests who have groups use the first group's finishTime, or
     * "04:00" if it is null. Everyone else uses their preference's finishTime, or "04:00" if they
     * have no preference.
     */
    fun updateFinishTime(user: User) {
        val position = user.position
        if ((position.isStudyMate || position.isPreStudyMate || position.isGuest)
                && user.groups.isNotEmpty()) {
            DateProvider.getInstance().setFinishTime(
                    user.groups.firstOrNull()?.finishTime ?: "04:00")
        } else {
            user.preference?.let {
                DateProvider.getInstance().setFinishTime(
                        it.finishTime)
            } ?: run {
                DateProvider.getInstance().setFinishTime("04:00")
            }
        }
    }

    fun merge(conflictParam: ConflictParam, realm: Realm): Single<GetSyncResponse> {
        // The user's stored syncAt is sent as the getSync argument, so the server can answer
        // relative to the last sync.
        val accessToken = AccountHelper.from(context).getSignedUser(realm).syncAt
        return APIManager.v2Client.getSync(accessToken).doOnSuccess { getSyncResponse ->
            getSyncResponse.traceImpPurchaseIdsEvent(realm, getSyncResponse.notTrackedImpPurchaseIds)
            getSyncResponse.sync(realm, conflictParam)
        }
    }

    /**
     * The response is non-null asserted before its data is applied to the signed-in user.
     */
    private fun create(realm: Realm): Single<PostSyncResponse?> {
        return APIManager.v2Client.postSync(PostSyncBody(realm)).doOnSuccess { syncResponse ->
            val user = AccountHelper.from(context).getSignedUser(realm)
            syncResponse!!.sync(user, realm)
        }
    }

    /**
     * Runs nine PATCH stages one after another. Each starts only after the previous one succeeds,
     * and the first failure skips all remaining stages.
     */
    private fun update(realm: Realm): Single<Any> {
        val user = AccountHelper.from(context).getSignedUser(realm)
        val patchSyncBody = PatchSyncBody()
        return patchSyncBody.updateCategoryAndDdaysAndPreferencesAndTasksAndTaskDates(user, realm)
                .flatMap { PatchSyncBody().updateWeeksDailyTotalResults(user, realm) }
                .flatMap { PatchSyncBody().updateDays(user, realm) }
                .flatMap { PatchSyncBody().updateTimeHistories(user, realm) }
                .flatMap { PatchSyncBody().updateTimeLogs(user, realm) }
                .flatMap { PatchSyncBody().updateAmountLogs(user, realm) }
                .flatMap { PatchSyncBody().updateCheckLogs(user, realm) }
                .flatMap { PatchSyncBody().updateStopwatchLogs(user, realm) }
                .flatMap { PatchSyncBody().updateDiariesAndFeedDatasAndGoalShipAndWakeUpCall(user, realm) }
    }

    /**
     * Only code 422800 is recovered from. The function resets local data, announces that a reset
     * is in progress and restarts doSync on the same Realm. An error from the restarted chain is
     * not routed back here, so recovery happens at most once per sync.
     */
    private fun checkDataResetError(throwable: Throwable, conflictParam: ConflictParam, realm: Realm): Single<Any> {
        if(throwable is DataResetError) {
            if(throwable?.error?.errorCode == "422800") {
                // realm 후처리 진행
                if(realm.isInTransaction) {
                    realm.cancelTransaction()
                }

                DataResetError.execute(realm, context)

                OttoUtil.getInstance().postInMainThread(SyncFinishedEvent(context.getString(R.string.message_data_init_processing)))

                return doSync(realm, conflictParam)
            }
        }
        // Every other error is passed on unchanged to the reporting handler.
        return Single.error(throwable)
    }
}
