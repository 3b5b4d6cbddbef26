/*
 * Implements the create screen's interactor as an AndroidAnnotations bean. Methods marked
 * @Background run on a worker thread and hand their outcome to a @UiThread method, which calls the
 * listener's onSuccess or onFailed on the main thread. Each method opens its own Realm and closes
 * it itself. Saves write the PlanFinishStamp in one transaction and then ask the v2 client to
 * sync. Errors are logged through Fabric before they are reported.
 */
package com.ixmero.android.application.mvp.group.planfinish.create;

import android.content.Context;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.PlanFinishStamp;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncError;
import com.ixmero.android.application.util.Fabric;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

import io.realm.Realm;

/**
 * Plan-finish confirmation work for the create screen: Realm and network calls run in the
 * background, and the listeners are answered on the UI thread.
 */
@EBean
public class PlanFinishConfirmationCreateInteractorImpl implements PlanFinishConfirmationCreateInteractor {
    @RootContext
    Context context;

    @Bean
    Fabric fabric;

    /**
     * Today's state from the signed-in user's local data.
     */
    @Override
    public PlanFinishConfirmationCreatePresenterImpl.ViewModel loadViewModel() {
        // Runs on the caller's thread; the finally block closes the Realm even when the view model
        // constructor throws.
        Realm realm = IxmeroRealm.get().ixmero();
        try {
            User user = AccountHelper.from(context).getSignedUser(realm);
            return new PlanFinishConfirmationCreatePresenterImpl.ViewModel(user, context);
        } finally {
            realm.close();
        }
    }

    /**
     * Fetches the feed of an existing confirmation and builds the view model from it.
     */
    @Background
    @Override
    public void loadViewModel(long feedId, PlanFinishConfirmationCreatePresenterImpl.OnLoadViewModelLisener onLoadViewModelLisener) {
        try {
            // blockingGet waits for the feed on this worker thread; any exception from the request
            // or from building the view model goes to onFailed.
            PlanFinishConfirmationCreatePresenterImpl.ViewModel viewModel = new PlanFinishConfirmationCreatePresenterImpl.ViewModel(
                    APIManager.Companion.getV1Client().getFeedByFeedId(String.valueOf(feedId), true, true).blockingGet().feedJson, context);
            responseLoadViewModel(viewModel, null, onLoadViewModelLisener);
        } catch (Exception e) {
            fabric.logException(e);
            responseLoadViewModel(null, e, onLoadViewModelLisener);
        }
    }

    @UiThread
    void responseLoadViewModel(PlanFinishConfirmationCreatePresenterImpl.ViewModel viewModel, Exception e,
            PlanFinishConfirmationCreatePresenterImpl.OnLoadViewModelLisener onLoadViewModelLisener) {
        // A null exception means success. This is why the success path passes null for e and the
        // failure path passes null for the view model.
        if (e == null) {
            onLoadViewModelLisener.onSuccess(viewModel);
        } else {
            onLoadViewModelLisener.onFailed(e);
        }
    }

    /**
     * Saves the stamp for the DTO's date (updating the one already stored for that date) and
     * syncs; only a sync conflict or an unknown sync uuid counts as a failure.
     */
    @Background
    @Override
    public void confirmPlanFinishConfirmation(com.ixmero.android.application.server.json.sync.PlanFinishStampDTO planFinishStampViewData,
            PlanFinishConfirmationCreatePresenterImpl.OnResopnsePlanFinishConfirmationListener onResopnsePlanFinishConfirmationListener) {
        Realm realm = IxmeroRealm.get().ixmero();
        try {
            User user = AccountHelper.from(context).getSignedUser(realm);
            realm.beginTransaction();
            // Looks for a stamp on the same date among the user's stamps, so saving twice on one
            // date updates rather than adds.
            PlanFinishStamp planFinishStamp = user.getPlanFinishStamps().where()
                    .equalTo(PlanFinishStamp.Companion.get_date(), planFinishStampViewData.getDate()).findFirst();
            if (planFinishStamp != null) {
                planFinishStamp.setTimestamp(planFinishStampViewData.getTimestamp());
                planFinishStamp.setBody(planFinishStampViewData.getBody());
                // Only an updated stamp is flagged dirty here; a new one keeps whatever
                // getRealmObject gave it.
                planFinishStamp.setDirty(true);
            } else {
                PlanFinishStamp insertPlanFinishStamp = planFinishStampViewData.getRealmObject().add(realm);
                // The new stamp is linked both ways: it points to the user, and the user's list
                // holds it.
                insertPlanFinishStamp.setUser(user);
                user.getPlanFinishStamps().add(insertPlanFinishStamp);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            // A failure while saving closes the Realm and reports before any sync is tried.
            fabric.logException(e);
            realm.close();
            responseUpdatePlanFinishConfirmation(e, onResopnsePlanFinishConfirmationListener);
            return;
        }
        // Closed before the blocking sync, so no Realm stays open during the network wait.
        realm.close();

        // blockingGet on the sync completable waits and returns its error, or null when it
        // completes.
        Throwable throwable = APIManager.Companion.getV2Client().sync(ConflictParam.None).blockingGet();
        // Any other sync error is reported as success; the stamp stays saved locally in every
        // case.
        if (throwable instanceof SyncError.Conflict || throwable instanceof SyncError.NotExistSyncUuid) {
            responseUpdatePlanFinishConfirmation((Exception) throwable, onResopnsePlanFinishConfirmationListener);
        } else {
            responseUpdatePlanFinishConfirmation(null, onResopnsePlanFinishConfirmationListener);
        }
    }

    /**
     * Edits the stored stamp with the DTO's server id, marks it edited and starts a sync whose
     * outcome is not waited for.
     */
    @Background
    @Override
    public void confirmUpdatePlanFinishConfirmation(com.ixmero.android.application.server.json.sync.PlanFinishStampDTO planFinishStampViewData,
            PlanFinishConfirmationCreatePresenterImpl.OnResopnsePlanFinishConfirmationListener onResopnsePlanFinishConfirmationListener) {
        Realm realm = IxmeroRealm.get().ixmero();
        try {
            User user = AccountHelper.from(context).getSignedUser(realm);
            realm.beginTransaction();
            // When no stored stamp has this server id, nothing is changed, yet the commit, the
            // sync and the success report still run.
            PlanFinishStamp planFinishStamp = user.getPlanFinishStamps().where()
                    .equalTo(PlanFinishStamp.Companion.get_serverId(), planFinishStampViewData.getServerId()).findFirst();
            if (planFinishStamp != null) {
                planFinishStamp.setTimestamp(planFinishStampViewData.getTimestamp());
                planFinishStamp.setBody(planFinishStampViewData.getBody());
                // Both edited and dirty are set, while the create path sets only dirty.
                planFinishStamp.setEdited(true);
                planFinishStamp.setDirty(true);
            }
            realm.commitTransaction();

            // The sync gets empty handlers and success is reported at once, so sync errors never
            // reach the listener.
            APIManager.Companion.getV2Client().sync(ConflictParam.None).subscribe(() -> { }, throwable -> { });
            responseUpdatePlanFinishConfirmation(null, onResopnsePlanFinishConfirmationListener);
        } catch (Exception e) {
            fabric.logException(e);
            responseUpdatePlanFinishConfirmation(e, onResopnsePlanFinishConfirmationListener);
        }
        // Closed after either branch, because the catch does not return.
        realm.close();
    }

    @UiThread
    void responseUpdatePlanFinishConfirmation(Exception e,
            PlanFinishConfirmationCreatePresenterImpl.OnResopnsePlanFinishConfirmationListener onResopnsePlanFinishConfirmationListener) {
        if (e == null) {
            onResopnsePlanFinishConfirmationListener.onSuccess();
        } else {
            onResopnsePlanFinishConfirmationListener.onFailed(e);
        }
    }
}
