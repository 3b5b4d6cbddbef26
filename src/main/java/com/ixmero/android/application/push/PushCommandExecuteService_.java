/*
 * Builds and unpacks intents for the push command service. IntentBuilder_ sets the "execute"
 * action and stores a OneSignalData extra. onHandleIntent checks that action, reads the extra back
 * and calls execute on the IntentService worker thread.
 */
package com.ixmero.android.application.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixmero.android.application.mvc.helper.push.OneSignalData;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class PushCommandExecuteService_
    extends PushCommandExecuteService
{

    /**
     * Action and extra key shared by IntentBuilder_ and onHandleIntent; both sides must use the
     * same values.
     */
    public final static String ACTION_EXECUTE = "execute";
    public final static String ONE_SIGNAL_DATA_EXTRA = "oneSignalData";

    public static PushCommandExecuteService_.IntentBuilder_ intent(Context context) {
        return new PushCommandExecuteService_.IntentBuilder_(context);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        final String action = intent.getAction();
        // Calling equals on the constant handles a null action; any other action is ignored.
        if (ACTION_EXECUTE.equals(action)) {
            final Bundle extras = intent.getExtras();
            if (extras!= null) {
                // A missing key yields null here, which is passed to execute as is.
                OneSignalData oneSignalData = ((OneSignalData) extras.getParcelable(ONE_SIGNAL_DATA_EXTRA));
                super.execute(oneSignalData);
            }
        }
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<PushCommandExecuteService_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            // The explicit component makes the system start this subclass, so its onHandleIntent
            // does the dispatch.
            super(context, PushCommandExecuteService_.class);
        }

        /**
         * Parameter 'oneSignalData' will be added as intent extra.
         * 
         */
        public PushCommandExecuteService_.IntentBuilder_ execute(OneSignalData oneSignalData) {
            // Sets both the action and the extra that onHandleIntent checks for, so an intent
            // built this way is always dispatched to execute.
            action(ACTION_EXECUTE);
            super.extra(ONE_SIGNAL_DATA_EXTRA, oneSignalData);
            return this;
        }

    }

}
