/*
 * Repeats a callback on the main thread's Handler. start posts one Runnable, which calls the
 * listener and then posts itself again after delayMillis, until stop clears the running flag and
 * removes the queued run. A new delay takes effect at the next repost.
 */
package com.ixnovik.framework.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a listener again and again on the main thread, every delayMillis, between start and stop.
 */
public class JobScheduler {
    public interface OnRepeatListener {
        void onRepeat();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnRepeatListener onRepeatListener;
    private long delayMillis = 1000L;
    private boolean running;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // This check is what ends the loop when the listener calls stop from inside onRepeat,
            // because the repost below still happens once after that.
            if (running) {
                onRepeatListener.onRepeat();
                handler.postDelayed(this, delayMillis);
            }
        }
    };

    public JobScheduler(OnRepeatListener onRepeatListener) {
        this.onRepeatListener = onRepeatListener;
    }

    public static JobScheduler newInstance(OnRepeatListener onRepeatListener) {
        return new JobScheduler(onRepeatListener);
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void start() {
        // Without this guard, a second start would queue a second copy of the loop.
        if (!running) {
            running = true;
            handler.post(repeat);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(repeat);
    }
}
