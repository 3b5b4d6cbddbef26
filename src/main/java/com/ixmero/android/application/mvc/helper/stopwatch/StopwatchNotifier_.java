/*
 * Each getInstance_ call returns a new StopwatchNotifier bound to the given context. The context
 * goes into the inherited context field at construction and again whenever rebind passes a new
 * one.
 */
package com.ixmero.android.application.mvc.helper.stopwatch;

import android.content.Context;

/**
 * Holds a StopwatchNotifier built for a context; init_ fills in the root context.
 */
public final class StopwatchNotifier_
    extends StopwatchNotifier
{
    private Context context_;

    private StopwatchNotifier_(Context context) {
        context_ = context;
        init_();
    }

    public static StopwatchNotifier_ getInstance_(Context context) {
        return new StopwatchNotifier_(context);
    }

    private void init_() {
        this.context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
