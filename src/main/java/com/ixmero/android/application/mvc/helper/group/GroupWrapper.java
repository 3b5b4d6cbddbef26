/*
 * Group operations bound to one Context. sync returns a SyncFuture set up for a group id that the
 * caller still has to start. isUserInGroup opens the group and main Realms, asks GroupLogic
 * whether the signed user's server id belongs to a stored group, and closes both Realms.
 */
package com.ixmero.android.application.mvc.helper.group;

import android.content.Context;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;

import io.realm.Realm;

public class GroupWrapper {

    private final Context context;

    public GroupWrapper(Context context) {
        this.context = context;
    }

    public SyncFuture sync(long groupId) {
        // Returns a new, unstarted future. The caller must call start, with or without a listener,
        // to send the request.
        return SyncFuture_.getInstance_(context).setGroupId(groupId);
    }

    /**
     * True when the signed user is a member of a group stored on this device.
     */
    public boolean isUserInGroup() {
        Realm groupRealm = IxmeroRealm.get().group();
        Realm ixmeroRealm = IxmeroRealm.get().ixmero();
        boolean inGroup = GroupLogic.isUserInGroup(groupRealm, AccountHelper.from(context).getSignedUser(ixmeroRealm).getServerId());
        // Both Realms are closed only after the result has been read into a plain boolean, so no
        // Realm-backed object leaves this method.
        groupRealm.close();
        ixmeroRealm.close();
        return inGroup;
    }



}
