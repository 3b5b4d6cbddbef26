/*
 * Builds a new MainActivityUtil on every getInstance_ call and copies the given context into the
 * inherited context field, both at construction and on each rebind, so the latest context passed
 * always wins.
 */
package com.ixmero.android.application.mvc.helper.main;

import android.content.Context;

/**
 * Holds a MainActivityUtil built for a context; init_ fills in the root context.
 */
public final class MainActivityUtil_
    extends MainActivityUtil
{
    private Context context_;

    private MainActivityUtil_(Context context) {
        context_ = context;
        init_();
    }

    public static MainActivityUtil_ getInstance_(Context context) {
        return new MainActivityUtil_(context);
    }

    private void init_() {
        this.context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
