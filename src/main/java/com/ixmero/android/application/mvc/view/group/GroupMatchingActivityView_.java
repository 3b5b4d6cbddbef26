/*
 * getInstance_ builds a new view on each call and stores the context, but init_ injects nothing.
 * So rebind only replaces the stored context, and the inherited fields stay as they are.
 */
package com.ixmero.android.application.mvc.view.group;

import android.content.Context;

/**
 * Generated subclass; the view has nothing to inject.
 */
public final class GroupMatchingActivityView_
    extends GroupMatchingActivityView
{

    private Context context_;

    private GroupMatchingActivityView_(Context context) {
        context_ = context;
        init_();
    }

    public static GroupMatchingActivityView_ getInstance_(Context context) {
        return new GroupMatchingActivityView_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
