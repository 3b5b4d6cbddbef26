/*
 * Builds and handles the intent for the command service. IntentBuilder_.execute stores the action
 * "execute" and puts the OneSignalData under the oneSignalData key. onHandleIntent runs on the
 * IntentService worker thread, reads both back, and passes the data to the base execute.
 */
package com.ixmero.android.application.mvc.controller.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixmero.android.application.mvc.helper.push.OneSignalData;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class PushCommandExecuteService_ extends PushCommandExecuteService {

    public static final String ACTION_EXECUTE = "execute";
    public static final String ONE_SIGNAL_DATA_EXTRA = "oneSignalData";

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        String action = intent.getAction();
        // Intents with any other action, or with no extras, are ignored.
        if (ACTION_EXECUTE.equals(action)) {
            final Bundle extras = intent.getExtras();
            if (extras!= null) {
                // The cast relies on the builder having stored a Parcelable OneSignalData under
                // this key.
                final OneSignalData oneSignalDataExtra = ((OneSignalData) extras.getParcelable(ONE_SIGNAL_DATA_EXTRA));
                super.execute(oneSignalDataExtra);
            }
        }
    }

    public static class IntentBuilder_ extends ServiceIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, PushCommandExecuteService_.class);
        }

        public IntentBuilder_ execute(OneSignalData oneSignalData) {
            action(ACTION_EXECUTE);
            super.extra(ONE_SIGNAL_DATA_EXTRA, oneSignalData);
            return this;
        }
    }
}
