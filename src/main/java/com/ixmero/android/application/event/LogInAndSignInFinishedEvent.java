/*
 * Otto bus event for a finished login or sign-up that remembers its poster in from.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class LogInAndSignInFinishedEvent implements OttoUtil.Event {
    private Object from;

    public LogInAndSignInFinishedEvent(Object from) {
        this.from = from;
    }

    public Object getFrom() {
        return from;
    }

    public void setFrom(Object from) {
        this.from = from;
    }

    /**
     * Reference comparison: this is false only when to is the very same object as from.
     */
    public boolean isNeedRefresh(Object to) {
        return from != to;
    }
}
