/*
 * Stores a wake-up stamp for one date, then fetches the feed the server made for it.
 * confirmWakeUpConfirmation uploads a gallery image first. It then writes or overwrites the stamp
 * in Realm under a transaction, runs a full sync, reads back the stamp's server id and asks for
 * its feed. Every outcome, early or late, goes out through responseWakeUpConfirmation, which picks
 * onSuccess or onFailed by whether an error is given.
 */
package com.ixmero.android.application.mvp.group.wake.create;

import android.content.Context;

import com.ixnovik.framework.util.ImageFileUtil;
import com.ixmero.android.application.aws.s3.S3;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.WakeUpStamp;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.ctrls.v1.FeedsCtrl;
import com.ixmero.android.application.server.error.ImageUploadError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.server.json.sync.WakeUpStampDTO;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncError;
import com.ixmero.android.application.util.Fabric;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;

import io.realm.Realm;

import java.io.File;

/**
 * Saves today's wake-up stamp for the signed-in user, syncs it and looks up its feed. The fabric
 * and context fields are set by the generated subclass before any method runs.
 */
public class WakeUpConfirmationCreateInteractorImpl implements WakeUpConfirmationCreateInteractor {
    Context context;
    Fabric fabric;

    @Override
    public File getCustomStampImageFile(String backgroundImage) {
        // ImageFileUtil resolves the name to a path in the app's image folder; the file's
        // existence is not checked here.
        return new File(ImageFileUtil.from(context).getFilePath(backgroundImage));
    }

    @Override
    public void confirmWakeUpConfirmation(WakeUpConfirmationCreatePresenterImpl.ViewModel viewModel,
            final WakeUpConfirmationCreatePresenterImpl.OnResopnseWakeUpConfirmationListener listener) {
        final WakeUpStampDTO wakeUpStampDTO = viewModel.createWakeUpStamp();
        // The date is the stamp's key: the local write and the later lookup both find the stamp by
        // this value, so this code never adds a second stamp for a date.
        final int date = wakeUpStampDTO.getDate();

        // A gallery image lives in the app's image folder and goes to storage first; built-in
        // images are known by name on every device.
        String image = wakeUpStampDTO.getCustomBackgroundImage();
        // Example: a null name or a built-in image name skips the upload. Any other name is
        // uploaded, and a false result ends the call with ImageUploadError before anything is
        // written to Realm.
        if (image != null && WakeUpConfirmationCreatePresenterImpl.ViewModel.WakeUpStampBuiltInImage.valueOfByImageString(image) == null
                && !S3.getInstance(context).upload(image)) {
            responseWakeUpConfirmation(-1, new ImageUploadError(), listener);
            return;
        }

        Realm realm = IxmeroRealm.get().ixmero();
        try {
            User user = AccountHelper.from(context).getSignedUser(realm);
            // getSignedUser runs before the transaction starts, so an exception there reaches the
            // catch with no transaction open; that is why the cancel below is guarded.
            realm.beginTransaction();
            WakeUpStamp wakeUpStamp = user.getWakeUpStamps().where().equalTo(WakeUpStamp.Companion.get_date(), date).findFirst();
            // One stamp per date: an existing one is overwritten and flagged dirty for the sync.
            if (wakeUpStamp == null) {
                wakeUpStamp = wakeUpStampDTO.getRealmObject().add(realm);
                wakeUpStamp.setUser(user);
                user.getWakeUpStamps().add(wakeUpStamp);
            } else {
                wakeUpStamp.setTimestamp(wakeUpStampDTO.getTimestamp());
                wakeUpStamp.setBackgroundImageType(wakeUpStampDTO.getBackgroundImageType());
                wakeUpStamp.setCustomBackgroundImage(wakeUpStampDTO.getCustomBackgroundImage());
            }
            // Set in both branches so the sync below sends new and changed stamps alike.
            wakeUpStamp.setDirty(true);
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm.isInTransaction()) realm.cancelTransaction();
            fabric.logException(e);
            // On both exits the Realm is closed before the listener is told anything.
            realm.close();
            responseWakeUpConfirmation(-1, e, listener);
            return;
        }
        realm.close();

        // andThen subscribes the source below only after the sync completes, so the server id it
        // reads has been through the sync. A sync error skips the source and goes straight to the
        // error consumer.
        APIManager.Companion.getV2Client().sync(ConflictParam.None)
                .andThen(new SingleSource<FeedsCtrl.Feed.Get.Response>() {
                    @Override
                    public void subscribe(SingleObserver<? super FeedsCtrl.Feed.Get.Response> observer) {
                        // A new Realm instance is opened here because the one above is already
                        // closed; only the Long leaves it before it is closed again.
                        Realm realm = IxmeroRealm.get().ixmero();
                        User user = AccountHelper.from(context).getSignedUser(realm);
                        WakeUpStamp wakeUpStamp = user.getWakeUpStamps().where().equalTo(WakeUpStamp.Companion.get_date(), date).findFirst();
                        // The server id is filled in by the sync above; without it no feed can be
                        // looked up.
                        Long serverId = wakeUpStamp.getServerId();
                        realm.close();

                        // The feed lookup's own Single is joined to the outer observer, so its
                        // result or error reaches the consumers below as if it came from this
                        // source.
                        if (serverId != null) {
                            APIManager.Companion.getV1Client()
                                    .getFeedByFeedAbleId(String.valueOf(serverId), FeedJson.FeedAbleType.STUDY_WAKE_UP.value(), true)
                                    .subscribeWith(observer);
                        } else {
                            observer.onError(new UnexpectedError());
                        }
                    }
                })
                .subscribe(new Consumer<FeedsCtrl.Feed.Get.Response>() {
                    @Override
                    public void accept(FeedsCtrl.Feed.Get.Response response) throws Exception {
                        // A null error routes the feed's id to onSuccess.
                        responseWakeUpConfirmation(response.feedJson.id, null, listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Only sync conflicts and an unknown sync uuid are failures; otherwise the
                        // stamp is saved locally and -1 means there is no feed to open.
                        if (throwable instanceof SyncError.Conflict || throwable instanceof SyncError.NotExistSyncUuid)
                            responseWakeUpConfirmation(-1, throwable, listener);
                        else
                            responseWakeUpConfirmation(-1, null, listener);
                    }
                });
    }

    /**
     * feedId matters only on success; every failure path passes -1, and the listener never sees
     * it.
     */
    void responseWakeUpConfirmation(long feedId, Throwable error,
            WakeUpConfirmationCreatePresenterImpl.OnResopnseWakeUpConfirmationListener listener) {
        if (error == null) listener.onSuccess(feedId);
        else listener.onFailed(error);
    }
}
