/*
 * Wraps one Otto bus, created lazily by start or getInstance, through which objects register and
 * events are posted. The bus accepts any thread, so a plain post delivers on the poster's thread,
 * while postInMainThread delivers on the main thread.
 */
package com.ixnovik.framework.otto;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one event bus (Otto): subscribers register with @Subscribe methods, events are posted
 * on the calling thread or handed to the main thread.
 */
public class OttoUtil {
    /** Marks a class as an event posted on the bus. */
    public interface Event {
    }

    private static OttoUtil instance;

    private final Bus bus = new Bus(ThreadEnforcer.ANY);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void start() {
        if (instance == null) {
            instance = new OttoUtil();
        }
    }

    public static OttoUtil getInstance() {
        start();
        return instance;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void postInMainThread(final Object event) {
        // On the main thread the event is delivered at once; from any other thread it is queued on
        // the main looper and delivered later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    bus.post(event);
                }
            });
        }
    }
}
