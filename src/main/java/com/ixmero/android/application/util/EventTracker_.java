/*
 * Builds EventTracker objects bound to a context. Each getInstance_ call makes a new object, and
 * rebind points the inherited context field at a different context.
 */
package com.ixmero.android.application.util;

import android.content.Context;

public final class EventTracker_
        extends EventTracker {

    private Context context_;

    private EventTracker_(Context context) {
        context_ = context;
        init_();
    }

    public static EventTracker_ getInstance_(Context context) {
        return new EventTracker_(context);
    }

    private void init_() {
        this.context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
