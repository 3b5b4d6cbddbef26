/*
 * IntentService that runs push commands off the main thread. execute parses the OneSignalData into
 * a Command and runs it with the service as its Context, and does nothing when parsing yields
 * null.
 */
package com.ixmero.android.application.mvc.controller.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.ixmero.android.application.mvc.helper.push.OneSignalData;

public class PushCommandExecuteService extends IntentService {

    public PushCommandExecuteService() {
        super("PushCommandExecutorService");
    }

    /**
     * Left empty; the PushCommandExecuteService_ subclass overrides it to unpack the intent and
     * call execute.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
    }

    void execute(OneSignalData appData) {
        Command command = Command.parseFrom(appData);

        if (command != null) {
            command.execute(this);
        }
    }

    public static PushCommandExecuteService_.IntentBuilder_ intent(Context context) {
        return PushCommandExecuteService_.intent(context);
    }
}
