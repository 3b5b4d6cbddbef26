/*
 * Reads and writes the signed-in user's plan-finish stamps in Realm and pushes changes to the
 * server. Create and update both run on background threads. Each writes inside a transaction and
 * marks the stamp dirty, then starts a v2 sync; create also fetches the stamp's feed through the
 * v1 API. The two loadViewModel overloads build a presenter ViewModel, one from today's local
 * stamp and the other from a feed fetched by id. Each method opens its own Realm, and the context
 * and fabric fields are filled by the subclass with the trailing underscore.
 */
package com.ixmero.android.application.mvp.group.planfinish.deplecated;

import android.content.Context;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.PlanFinishStamp;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.ctrls.v1.FeedsCtrl;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncError;
import com.ixmero.android.application.util.Fabric;
import com.ixmero.application.util.DateUtil;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

import io.realm.Realm;

@EBean
public class PlanFinishConfirmationCreateInteractorImpl implements PlanFinishConfirmationCreateInteractor{
    @RootContext
    Context context;

    @Bean
    Fabric fabric;

    /**
     * The subclass runs this on BackgroundExecutor. Failures before the sync call onFailed on that
     * background thread, while the Rx callbacks below run on the main thread.
     */
    @Background
    public void confirmPlanFinishConfirmation(final com.ixmero.android.application.server.json.sync.PlanFinishStampDTO planFinishStampViewData,
            PlanFinishConfirmationCreatePresenterImpl.OnResopnsePlanFinishCreateListener
                onResopnsePlanFinishCreateListener) {
        // A Realm instance is confined to the thread that opened it. This one is closed on every
        // exit from the synchronous part, and the sync callback opens its own.
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(context).getSignedUser(realm);

        try {
            realm.beginTransaction();
            // Stamps are matched by date within the user's list. A stamp for the same date is
            // updated in place; otherwise a new one is inserted.
            PlanFinishStamp updatePlanFinishStamp = user.getPlanFinishStamps().where()
                    .equalTo(PlanFinishStamp.Companion.get_date(), planFinishStampViewData.getDate()).findFirst();
            if (updatePlanFinishStamp != null) {
                updatePlanFinishStamp.setTimestamp(planFinishStampViewData.getTimestamp());
                updatePlanFinishStamp.setBody(planFinishStampViewData.getBody());
                updatePlanFinishStamp.setConcentrationRate(planFinishStampViewData.getConcentrationRate());
                updatePlanFinishStamp.setDirty(true);
            }
            else {
                PlanFinishStamp insertPlanFinishStamp = planFinishStampViewData.getRealmObject().add(realm);
                insertPlanFinishStamp.add(realm);

                // The user is set on the stamp and the stamp is added to the user's list, so the
                // later queries through user.getPlanFinishStamps() find it.
                insertPlanFinishStamp.setUser(user);
                user.getPlanFinishStamps().add(insertPlanFinishStamp);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            fabric.logException(e);
            onResopnsePlanFinishCreateListener.onFailed(e);
            realm.close();
            return;
        }

        // A fresh query after the commit confirms a stamp exists for this date. If it does not,
        // the caller gets UnexpectedError and no sync starts.
        PlanFinishStamp userPlanFinishStamp = user.getPlanFinishStamps().where().equalTo(PlanFinishStamp.Companion.get_date(), planFinishStampViewData.getDate()).findFirst();
        if(userPlanFinishStamp == null){
            onResopnsePlanFinishCreateListener.onFailed(new UnexpectedError());
            realm.close();
            return;
        }

        // The Realm is closed before the sync because the continuation may run on another thread
        // and opens its own instance.
        realm.close();

        // andThen subscribes to the SingleSource only after the sync completes. The SingleSource
        // then reads the stamp's serverId.
        APIManager.Companion.getV2Client().sync(ConflictParam.None)
                .andThen(new SingleSource<FeedsCtrl.Feed.Get.Response>() {
                    @Override
                    public void subscribe(SingleObserver<? super FeedsCtrl.Feed.Get.Response> emitter) {
                        Realm realm = IxmeroRealm.get().ixmero();
                        User user = AccountHelper.from(context).getSignedUser(realm);
                        PlanFinishStamp userPlanFinishStamp = user.getPlanFinishStamps().where().equalTo(PlanFinishStamp.Companion.get_date(), planFinishStampViewData.getDate()).findFirst();

                        // Only the Long serverId leaves the Realm, so it can still be used after
                        // close.
                        Long serverId = userPlanFinishStamp.getServerId();
                        realm.close();

                        if (serverId != null) {
                            // Looks up the feed by feedable id under the STUDY_PLAN_FINISH type
                            // and passes the result straight to the downstream observer.
                            APIManager.Companion.getV1Client().getFeedByFeedAbleId(String.valueOf(serverId), FeedJson.FeedAbleType.STUDY_PLAN_FINISH.value(), true)
                                    .subscribeWith(emitter);
                        } else {
                            emitter.onError(new UnexpectedError());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FeedsCtrl.Feed.Get.Response>() {
                    @Override
                    public void accept(FeedsCtrl.Feed.Get.Response response) throws Exception {
                        // The listener receives both the feed id and the feedable id from the
                        // server response.
                        onResopnsePlanFinishCreateListener.onSuccess(response.feedJson.id, response.feedJson.feedableId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Only SyncError.Conflict and SyncError.NotExistSyncUuid reach onFailed.
                        // Any other error, including UnexpectedError for a null serverId, calls
                        // onSuccess(-1, -1), so the listener gets no feed ids.
                        if (throwable instanceof SyncError.Conflict || throwable instanceof SyncError.NotExistSyncUuid) {
                            // error
                            onResopnsePlanFinishCreateListener.onFailed(throwable);
                        } else {
                            // success
                            onResopnsePlanFinishCreateListener.onSuccess(-1, -1);
                        }
                    }
                });

    }

    /**
     * Unlike create, this matches the stamp by serverId, not date. If no stamp matches, nothing is
     * written, but the caller is still told it succeeded.
     */
    @Background
    public void confirmUpdatePlanFinishConfirmation(com.ixmero.android.application.server.json.sync.PlanFinishStampDTO planFinishStampViewData, long feedId,
                                                    PlanFinishConfirmationCreatePresenterImpl.OnResopnsePlanFinishConfirmationListener
                                                                    onResopnsePlanFinishConfirmationListener) {
        Realm realm = IxmeroRealm.get().ixmero();
        try {
            User user = AccountHelper.from(context).getSignedUser(realm);

            realm.beginTransaction();
                PlanFinishStamp planFinishStamp = user.getPlanFinishStamps().where().equalTo(PlanFinishStamp.Companion.get_serverId(), planFinishStampViewData.getServerId()).findFirst();
                if (planFinishStamp != null) {
                    planFinishStamp.setTimestamp(planFinishStampViewData.getTimestamp());
                    planFinishStamp.setBody(planFinishStampViewData.getBody());
                    planFinishStamp.setConcentrationRate(planFinishStampViewData.getConcentrationRate());
                    // Both the edited and dirty flags are set, whereas create sets only dirty.
                    planFinishStamp.setEdited(true);
                    planFinishStamp.setDirty(true);
                }
            realm.commitTransaction();

            // The sync starts and both of its callbacks are empty. The success response below is
            // sent without waiting for the sync.
            APIManager.Companion.getV2Client().sync(ConflictParam.None)
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });


            // The caller's feedId is echoed back. The subclass posts this call to the main thread.
            responseUpdatePlanFinishConfirmation(null, feedId, onResopnsePlanFinishConfirmationListener);
        } catch(Exception e) {
            e.printStackTrace();
            fabric.logException(e);
            // On failure the feedId is replaced with -1 and the listener receives the exception.
            responseUpdatePlanFinishConfirmation(e, -1, onResopnsePlanFinishConfirmationListener);
        }
        // The catch does not return, so this close runs on both the success and failure paths.
        realm.close();
    }

    /**
     * Package-private so the subclass can override it to hop to the main thread.
     */
    @UiThread
    void responseUpdatePlanFinishConfirmation(Exception error, long feedId,
                                              PlanFinishConfirmationCreatePresenterImpl.OnResopnsePlanFinishConfirmationListener
                                                              onResopnsePlanFinishConfirmationListener) {
        if (error == null) {
            onResopnsePlanFinishConfirmationListener.onSuccess(feedId);
        } else {
            onResopnsePlanFinishConfirmationListener.onFailed(error);
        }
    }

    /**
     * Runs on the caller's thread. DateUtil.getIntTodayDate() is the date key, and planFinishStamp
     * is null when no stamp exists for today. The ViewModel is built before realm.close(), so its
     * constructor must read whatever it needs from the managed user and stamp.
     */
    public PlanFinishConfirmationCreatePresenterImpl.ViewModel loadViewModel() {
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(context).getSignedUser(realm);
        PlanFinishStamp planFinishStamp = user.getPlanFinishStamps().where().equalTo(PlanFinishStamp.Companion.get_date(), DateUtil.getIntTodayDate()).findFirst();

        PlanFinishConfirmationCreatePresenterImpl.ViewModel viewModel = new PlanFinishConfirmationCreatePresenterImpl.ViewModel(
                user, planFinishStamp, context);

        realm.close();
        return viewModel;
    }

    public void loadViewModel(long feedId,
                              final PlanFinishConfirmationCreatePresenterImpl.OnLoadViewModelLisener onLoadViewModelLisener) {
        // The request runs on the io scheduler and both callbacks run on the main thread. This
        // method does not use Realm.
        APIManager.Companion.getV1Client().getFeedByFeedId(String.valueOf(feedId), true, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FeedsCtrl.Feed.Get.Response>() {
                    @Override
                    public void accept(FeedsCtrl.Feed.Get.Response getResponse) throws Exception {
                        FeedJson feedJson = getResponse.feedJson;

                        PlanFinishConfirmationCreatePresenterImpl.ViewModel viewModel = new PlanFinishConfirmationCreatePresenterImpl.ViewModel(
                                feedJson, context);
                        onLoadViewModelLisener.onSuccess(viewModel);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure is logged and then passed to onFailed.
                        fabric.logException(throwable);
                        onLoadViewModelLisener.onFailed(((Exception)throwable));
                    }
                });

    }
}
