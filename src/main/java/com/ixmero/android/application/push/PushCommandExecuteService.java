/*
 * Runs a push command: execute asks Command.parseFrom for a Command built from the OneSignalData
 * and runs it with this service as context. Intent dispatch happens in PushCommandExecuteService_;
 * this onHandleIntent does nothing.
 */
package com.ixmero.android.application.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.ixmero.android.application.mvc.helper.push.OneSignalData;
import com.ixmero.android.application.push.command.Command;

public class PushCommandExecuteService extends IntentService {

    public PushCommandExecuteService() {
        super("PushCommandExecutorService");
    }

    void execute(OneSignalData oneSignalData) {
        final Command command = Command.parseFrom(oneSignalData);
        // A null from parseFrom means nothing is run.
        if (command != null) {
            command.execute(this);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }

    /**
     * Returns a builder whose intents target PushCommandExecuteService_.
     */
    public static PushCommandExecuteService_.IntentBuilder_ intent(Context context) {
        return PushCommandExecuteService_.intent(context);
    }
}
