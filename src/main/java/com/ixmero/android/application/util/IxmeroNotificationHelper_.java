/*
 * Supplies IxmeroNotificationHelper's Context, preferences and NotificationManager from a Context,
 * creating a new instance on every getInstance_ call.
 */
package com.ixmero.android.application.util;

import android.app.NotificationManager;
import android.content.Context;

import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.preference.StopwatchPrefs_;

public final class IxmeroNotificationHelper_
    extends IxmeroNotificationHelper
{

    private Context context_;

    private IxmeroNotificationHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static IxmeroNotificationHelper_ getInstance_(Context context) {
        return new IxmeroNotificationHelper_(context);
    }

    private void init_() {
        globalPrefs = new GlobalPrefs_(context_);
        stopwatchPrefs = new StopwatchPrefs_(context_);
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        context = context_;
    }

    /**
     * Re-runs init_ so all four fields, preferences included, are rebuilt for the new Context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
