/*
 * Implements press-back-twice-to-exit. The first press records the time and shows a toast, and a
 * second press within the interval finishes the root Activity. The message defaults to a string
 * resource resolved on first use unless setMessage supplies one.
 */
package com.ixmero.android.application.util;

import android.app.Activity;
import android.content.res.Resources;

import com.draradex.proto.R;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class BackPressedHandler {

    private static final String DEFAULT_MESSAGE = "";

    private long intervalTime = 2000;

    /**
     * Starts at 0, so the first press sees an interval far larger than any sensible intervalTime.
     */
    private long backPressedTime = 0;

    private String message = DEFAULT_MESSAGE;

    @RootContext
    Activity activity;

    @Bean
    Toaster toaster;

    public String getMessage() {
        return message;
    }

    public boolean onBackPressed() {

        final long currentTime = System.currentTimeMillis();
        final long interval = currentTime - backPressedTime;

        // The interval must fall between 0 and intervalTime inclusive. With the default 2000,
        // presses at 5000 and 6500 ms give 1500 and finish; presses at 5000 and 7500 give 2500 and
        // only toast again. A negative interval, from a clock set back, counts as a first press.
        if (0 <= interval && intervalTime >= interval) {
            activity.finish();
            return true;
        }

        backPressedTime = currentTime;

        // An empty message, the default, is replaced once by the resource string, which stays
        // cached afterwards.
        if (message.isEmpty()) {

            Resources resources = activity.getResources();

            message = resources.getString(R.string.message_finish_back_button_again);
        }

        toaster.show(message);
        return false;
    }

    public void setIntervalTime(long intervalTime) {
        // Zero or negative values are ignored, and the previous interval is kept.
        if (0 < intervalTime) {
            this.intervalTime = intervalTime;
        }
    }

    public void setMessage(int resId) {

        Resources resources = activity.getResources();

        final String message = resources.getString(resId);

        this.setMessage(message);
    }

    public void setMessage(String message) {
        // A null message is ignored, while an empty one brings back the resource default on the
        // next press.
        if (message != null) {
            this.message = message;
        }
    }
}
