/*
 * Refreshes the user's group ids once OneSignal reports its ids. exchangeIds registers this object
 * with OneSignal, and the idsAvailable callback then fetches the group ids on the io scheduler. If
 * the server returns any ids, the first group is synced. If it returns none, every local Group and
 * Membership record is deleted. In both cases the result goes to callback, which must be set
 * before exchangeIds runs.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

import com.onesignal.OneSignal;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.group.Membership;
import com.ixmero.android.application.mvc.helper.group.Group;
import com.ixmero.android.application.server.APIManager;

import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;

import java.util.List;

public class AdvancedGroupIdsDataService implements OneSignal.IdsAvailableHandler {

    Callback callback;
    Context context;

    @Override
    public void idsAvailable(String playerId, String registrationId) {
        _exchangeIds();
    }

    private void _exchangeIds() {
        APIManager
            .Companion
            .getV1Client()
            .getUserGroupIds()
            .subscribeOn(Schedulers.io())
            .subscribe(userGroupIds -> {
                if (!userGroupIds.isEmpty()) {
                    // Only the first group id is synced, even when the server returns several.
                    Group
                        .from(context)
                        .sync(userGroupIds.get(0))
                        .start();
                }
                else {
                    final Realm realm = IxmeroRealm.get().ixmero();
                    // Groups and memberships are deleted in one transaction, so no membership can
                    // outlive its group. The Realm is opened and closed on the same io thread.
                    realm.beginTransaction();
                    realm.where(com.ixmero.android.application.entity.realm.model.group.Group.class)
                            .findAll()
                            .deleteAllFromRealm();
                    realm.where(Membership.class)
                            .findAll()
                            .deleteAllFromRealm();
                    realm.commitTransaction();
                    realm.close();
                }
                // Runs on the io thread because there is no observeOn, so callers must switch
                // threads themselves before touching the UI.
                callback.onSuccess(userGroupIds);
            }, throwable -> {
                callback.onError(throwable);
            });
    }

    public AdvancedGroupIdsDataService callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void exchangeIds() {
        OneSignal.idsAvailable(this);
    }

    public interface Callback {
        void onSuccess(List<Long> groupIds);
        void onError(Throwable throwable);
    }

}
