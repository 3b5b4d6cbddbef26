package com.ixmero.android.application.mvc.helper.group;

import android.content.Context;

public class GroupWrapper {

    private final Context context;

    public GroupWrapper(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new SyncFuture_, so syncs do not share state.
     */
    public SyncFuture sync(long groupId) {
        return SyncFuture_.getInstance_(context).setGroupId(groupId);
    }



}
