/*
 * Each getInstance_ call builds a new view for the given context. init_ copies the context into
 * activity only when it is an Activity; otherwise it logs a warning and leaves activity as it was.
 */
package com.ixmero.android.application.mvc.view.group;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Generated subclass that fills the activity from the root context.
 */
public final class GroupMainActivityView_
    extends GroupMainActivityView
{

    private Context context_;

    private GroupMainActivityView_(Context context) {
        context_ = context;
        init_();
    }

    public static GroupMainActivityView_ getInstance_(Context context) {
        return new GroupMainActivityView_(context);
    }

    private void init_() {
        if (context_ instanceof Activity) {
            activity = ((Activity) context_);
        } else {
            Log.w("GroupMainActivityView_", (("Due to Context class "+ context_.getClass().getSimpleName())+", the @RootContext Activity won't be populated"));
        }
    }

    /**
     * Rebinding to a context that is not an Activity keeps the activity bound earlier, since init_
     * assigns only on a match.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
