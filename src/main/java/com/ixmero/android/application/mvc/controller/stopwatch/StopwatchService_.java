/*
 * Fills StopwatchService's preference, curtain and notifier fields, then runs its onCreate, and
 * offers an IntentBuilder_ that targets this class.
 */
package com.ixmero.android.application.mvc.controller.stopwatch;

import android.content.Context;

import com.ixmero.android.application.mvc.controller.curtain.CurtainModule_;
import com.ixmero.android.application.mvc.helper.stopwatch.StopwatchNotifier_;
import com.ixmero.android.application.preference.LockPrefs_;
import com.ixmero.android.application.preference.StopwatchPrefs_;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class StopwatchService_
    extends StopwatchService
{


    @Override
    public void onCreate() {
        // init_ must come first because StopwatchService.onCreate immediately uses notifier and
        // stopwatchPrefs.
        init_();
        super.onCreate();
    }

    private void init_() {
        stopwatchPrefs = new StopwatchPrefs_(this);
        lockPrefs = new LockPrefs_(this);
        curtainModule = CurtainModule_.getInstance_(this);
        notifier = StopwatchNotifier_.getInstance_(this);
    }

    public static StopwatchService_.IntentBuilder_ intent(Context context) {
        return new StopwatchService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, StopwatchService_.class);
        }

    }

}
