/*
 * Otto bus event that holds a sender object. isNeedRefresh compares by reference, so it returns
 * false only for that very instance, and an equal but distinct object still yields true.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class RefreshFragmentEvent implements OttoUtil.Event {
    private Object from;

    public RefreshFragmentEvent(Object from) {
        this.from = from;
    }

    public Object getFrom() {
        return from;
    }

    public void setFrom(Object from) {
        this.from = from;
    }

    public boolean isNeedRefresh(Object to) {
        return from != to;
    }
}
