/*
 * Generated AndroidAnnotations subclass that wires the presenter's injected fields from a Context,
 * and each getInstance_ call gives a new instance rather than a shared one.
 */
package com.ixmero.android.application.mvp.group.planfinish.deplecated;

import android.content.Context;

import com.ixmero.android.application.util.EventTracker_;

public final class PlanFinishConfirmationCreatePresenterImpl_ extends PlanFinishConfirmationCreatePresenterImpl {
    private Context context_;

    private PlanFinishConfirmationCreatePresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static PlanFinishConfirmationCreatePresenterImpl_ getInstance_(Context context) {
        return new PlanFinishConfirmationCreatePresenterImpl_(context);
    }

    private void init_() {
        interactor = PlanFinishConfirmationCreateInteractorImpl_.getInstance_(context_);
        eventTracker = EventTracker_.getInstance_(context_);
        context = context_;
    }

    /**
     * Replaces the context and rebuilds the interactor and event tracker from it, so every
     * injected dependency follows the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
