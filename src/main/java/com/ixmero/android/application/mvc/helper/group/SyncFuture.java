/*
 * Fetches one group's info from GroupDataService and stores it locally. SyncFuture registers
 * itself as the service callback and then sends the request. On success it opens the main Realm
 * and, in one transaction, deletes all groups and memberships, saves the received group, its
 * members and its daily statuses, and gives the group's finish time to DateProvider. setGroupId
 * must come before start. The optional listener gets onSuccess on the main thread, or onFailed on
 * whatever thread the service reports the error.
 */
package com.ixmero.android.application.mvc.helper.group;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.group.Membership;
import com.ixmero.android.application.mvc.dataservice.group.GroupDataService;
import com.ixmero.android.application.server.json.group.DailyStatusDTO;
import com.ixmero.android.application.server.json.group.GroupDTO;
import com.ixmero.android.application.server.json.group.MembershipDTO;
import com.ixmero.android.application.util.DateProvider;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class SyncFuture implements GroupDataService.Callback {

    /**
     * Package-private so that SyncFuture_ can fill it in init_. start needs it to be non-null.
     */
    GroupDataService groupInfoDataService;
    Context context;

    long groupId;

    public long getGroupId() {
        return groupId;
    }

    public interface Listener {
        void onSuccess(long groupId);
        void onFailed();
    }

    /**
     * Stays null when the no-argument start is used; then results are stored and no callback is
     * made.
     */
    Listener listener;

    /**
     * Returns this so that calls can be chained, as in GroupWrapper.sync.
     */
    public SyncFuture setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }

    public void start() {
        // The callback is registered before the request is sent, so the response reaches onSuccess
        // or onError on this instance.
        groupInfoDataService.callback(this);
        groupInfoDataService.requestGetGroupInfo(groupId);
    }
    public void start(Listener listener) {
        this.listener = listener;
        groupInfoDataService.callback(this);
        groupInfoDataService.requestGetGroupInfo(groupId);
    }

    @Override
    public void onError(String message) {
        // Called on the service's calling thread, not posted to the main thread as onSuccess is.
        if (listener != null) {
            listener.onFailed();
        }


    }

    @Override
    public void onSuccess(GroupDTO dto) {
        Realm realm = IxmeroRealm.get().ixmero();
        // Deleting the old data and saving the new data happen inside one transaction, so readers
        // see either the old group set or the new one after the commit.
        realm.beginTransaction();
        createOrUpdateGroupInfo(realm,dto);
        realm.commitTransaction();
        realm.close();

        if (listener != null) {
            // If the server id is null, the data is still saved but the listener gets neither
            // onSuccess nor onFailed.
            if (dto.getServerId() != null) {
                // Posted to the main looper so that the listener can update UI.
                new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(dto.getServerId()));

            }

        }

    }
    private void createOrUpdateGroupInfo(
        Realm realm,
        final GroupDTO groupDTO) {

        // Every stored group is removed, not only the one with groupId, so the local store keeps
        // only the newly received group.
        final RealmResults<com.ixmero.android.application.entity.realm.model.group.Group> groups =
            realm.where(com.ixmero.android.application.entity.realm.model.group.Group.class).findAll();
        groups.deleteAllFromRealm();

        // Memberships are cleared too, so members of a previously stored group do not remain.
        // Daily statuses are not deleted here, only saved.
        RealmResults<Membership> memberships = realm.where(Membership.class).findAll();
        memberships.deleteAllFromRealm();

        com.ixmero.android.application.entity.realm.model.group.Group group =
            groupDTO.save(realm);
        syncMembers(realm, groupDTO.getMemberships());
        createOrUpdateDailyStatuses(realm, groupDTO.getDailyStatuses());
        // Uses the finish time of the group that save returned, so DateProvider follows the newly
        // saved group.
        DateProvider.getInstance().setFinishTime(group.getFinishTime());
    }

    private void syncMembers(
        Realm realm,
        final List<MembershipDTO> memberships) {

        // The membership list must be non-null, unlike daily statuses, which are checked first.
        for (MembershipDTO membership :
            memberships) {
            membership.save(realm);
        }
    }

    private void createOrUpdateDailyStatuses(
            Realm realm,
        final List<DailyStatusDTO> dailyStatusDTOs) {

        // A null or empty list saves nothing. Null entries inside the list are skipped one by one.
        if (dailyStatusDTOs == null || dailyStatusDTOs.isEmpty()) {
            return;
        }
        for (DailyStatusDTO dailyStatusDTO :
                dailyStatusDTOs) {
            if (dailyStatusDTO != null) {
                dailyStatusDTO.save(realm);
            }

        }
    }
}
