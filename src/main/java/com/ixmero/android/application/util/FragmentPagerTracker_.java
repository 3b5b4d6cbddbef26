/*
 * Creates a new FragmentPagerTracker on each getInstance_ call and keeps the given context, which
 * rebind replaces; init_ has nothing to set up.
 */
package com.ixmero.android.application.util;

import android.content.Context;

public final class FragmentPagerTracker_
        extends FragmentPagerTracker {

    private Context context_;

    private FragmentPagerTracker_(Context context) {
        context_ = context;
        init_();
    }

    public static FragmentPagerTracker_ getInstance_(Context context) {
        return new FragmentPagerTracker_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
