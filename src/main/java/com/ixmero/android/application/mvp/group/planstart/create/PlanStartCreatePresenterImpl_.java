/*
 * Supplies the presenter's dependencies from a Context: each getInstance_ call builds a new
 * presenter whose init_ fetches the interactor and event tracker. rebind swaps the context and
 * fetches both again.
 */
package com.ixmero.android.application.mvp.group.planstart.create;

import android.content.Context;

import com.ixmero.android.application.util.EventTracker_;

public final class PlanStartCreatePresenterImpl_
        extends PlanStartCreatePresenterImpl {
    private Context context_;

    private PlanStartCreatePresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static PlanStartCreatePresenterImpl_ getInstance_(Context context) {
        return new PlanStartCreatePresenterImpl_(context);
    }

    private void init_() {
        interactor = PlanStartCreateInteractorImpl_.getInstance_(context_);
        eventTracker = EventTracker_.getInstance_(context_);
    }

    /**
     * Replaces the context, and init_ then assigns interactor and eventTracker again from the new
     * context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
