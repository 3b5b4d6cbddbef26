/*
 * postInMainThread calls post on the bus that OttoUtil.getInstance() returns, from the calling
 * thread; only OttoBus.Event types can be passed to it.
 */
package com.ixmero.android.application.util;

import com.ixnovik.framework.otto.OttoUtil;

/**
 * The app's event bus as a bean: OttoBus_ moves each post onto the UI thread, and this posts it on
 * the app's one Otto bus.
 */
public class OttoBus {

    /** Marks a class as an event posted through OttoBus. */
    public interface Event extends OttoUtil.Event {
    }

    public void postInMainThread(Event event) {
        OttoUtil.getInstance().post(event);
    }
}
