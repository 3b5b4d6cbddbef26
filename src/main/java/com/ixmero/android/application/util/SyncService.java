/*
 * Runs one data sync with ConflictParam.None and reports the outcome to a Listener.
 * syncDataService is created in afterInject, which the generated subclass calls before any sync
 * method can run. The subclass moves onSyncInBackground off the calling thread through
 * @Background, while onSyncInMain runs on whatever thread calls it. Both block on blockingAwait
 * until the sync ends, with a Realm open around the call.
 */
package com.ixmero.android.application.util;

import android.content.Context;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.ISyncDataService;
import com.ixmero.android.application.server.sync.SyncDataService;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import io.realm.Realm;

@EBean
public class SyncService {

    ISyncDataService syncDataService;

    @AfterInject
    void afterInject() {
        syncDataService = new SyncDataService();
    }

    @Background
    public void onSyncInBackground(Listener listener) {
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(context).getSignedUser(realm);
        try {
            syncDataService.sync(ConflictParam.None).blockingAwait();
            // onSyncSuccess sits inside the try, so an exception it throws is also reported
            // through onSyncFailed.
            listener.onSyncSuccess();
        } catch (Exception e) {
            listener.onSyncFailed(e);
        }
        // Closed after either callback returns.
        realm.close();
    }

    public void onSyncInMain(Listener listener) {
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(context).getSignedUser(realm);
        try {
            syncDataService.sync(ConflictParam.None).blockingAwait();
            listener.onSyncSuccess();
        } catch (Exception e) {
            listener.onSyncFailed(e);
        }
        realm.close();
    }

    @RootContext
    Context context;

    public interface Listener {
        void onSyncSuccess();

        void onSyncFailed(Exception e);
    }
}
