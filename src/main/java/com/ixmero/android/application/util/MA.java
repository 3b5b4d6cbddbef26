/*
 * Every method only writes a debug line under the "MA" tag and sends nothing anywhere else. As a
 * singleton bean, getInstance hands every caller the same MA, with the application context as its
 * context.
 */
package com.ixmero.android.application.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.server.json.sync.UserDTO;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The app's Mixpanel analytics wrapper: screens, events and user properties, written to the log.
 */
@EBean(scope = EBean.Scope.Singleton)
public class MA {
    private static final String TAG = "MA";

    @RootContext
    Context context;

    public static MA getInstance(Context context) {
        return MA_.getInstance_(context);
    }

    public void initialize() {
        Log.d(TAG, "initialize");
    }

    /**
     * id is a string resource id; getString throws Resources.NotFoundException for an id that is
     * not one.
     */
    public void event(int id) {
        Log.d(TAG, "event " + context.getString(id));
    }

    /**
     * Reads the email of the given user, so a null user throws NullPointerException;
     * updateUserProperites and updateTaskNumber do the same.
     */
    public void initUserTag(UserDTO user) {
        Log.d(TAG, "user " + user.getEmail());
    }

    public void updateUserProperites(User user) {
        Log.d(TAG, "user properties " + user.getEmail());
    }

    public void updateMembership() {
        Log.d(TAG, "membership");
    }

    public void updateGroupStateProperty(boolean isInGroup) {
        Log.d(TAG, "in group " + isInGroup);
    }

    public void updateTaskNumber(User user) {
        Log.d(TAG, "tasks of " + user.getEmail());
    }

    public void updateDailyTotalResult(int achievementRate, long doneSecond) {
        Log.d(TAG, "daily total " + achievementRate + " " + doneSecond);
    }

    public void showInAppNotification(Activity activity) {
    }
}
