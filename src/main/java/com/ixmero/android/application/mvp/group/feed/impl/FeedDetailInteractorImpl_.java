/*
 * Supplies FeedDetailInteractorImpl's dependencies: the constructor and rebind both store a
 * context and run init_, which builds fabric from that context and sets the inherited context
 * field.
 */
package com.ixmero.android.application.mvp.group.feed.impl;

import android.content.Context;

import com.ixmero.android.application.util.Fabric_;

public final class FeedDetailInteractorImpl_
    extends FeedDetailInteractorImpl
{

    private Context context_;

    private FeedDetailInteractorImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static FeedDetailInteractorImpl_ getInstance_(Context context) {
        return new FeedDetailInteractorImpl_(context);
    }

    private void init_() {
        fabric = Fabric_.getInstance_(context_);
        context = context_;
    }

    /**
     * Swapping the context also replaces fabric, because init_ rebuilds it from the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
