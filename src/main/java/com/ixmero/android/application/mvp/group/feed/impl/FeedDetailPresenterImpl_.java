/*
 * Wires up FeedDetailPresenterImpl: init_ fills eventTracker, interactor and context from the
 * stored context. Because getInstance_ always returns a new presenter, each presenter gets its own
 * FeedDetailInteractorImpl_. The nested ViewModel_ does the same for ViewModel, setting only its
 * context field.
 */
package com.ixmero.android.application.mvp.group.feed.impl;

import android.content.Context;

import com.ixmero.android.application.util.EventTracker_;

@SuppressWarnings({
    "UnusedAssignment",
    "FieldCanBeLocal",
    "CanBeFinal",
    "UnusedDeclaration"
})
public final class FeedDetailPresenterImpl_
    extends FeedDetailPresenterImpl
{

    private Context context_;

    private FeedDetailPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static FeedDetailPresenterImpl_ getInstance_(Context context) {
        return new FeedDetailPresenterImpl_(context);
    }

    private void init_() {
        eventTracker = EventTracker_.getInstance_(context_);
        interactor = FeedDetailInteractorImpl_.getInstance_(context_);
        context = context_;
    }

    // rebind swaps the context and builds a new eventTracker and interactor, so the previous
    // instances are no longer referenced by this presenter.
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static final class ViewModel_
        extends FeedDetailPresenterImpl.ViewModel
    {

        private Context context_;

        private ViewModel_(Context context) {
            context_ = context;
            init_();
        }

        public static ViewModel_ getInstance_(Context context) {
            return new ViewModel_(context);
        }

        /**
         * ViewModel has no other dependency to fill, so only the inherited context field is set.
         */
        private void init_() {
            context = context_;
        }

        public void rebind(Context context) {
            context_ = context;
            init_();
        }

    }

}
