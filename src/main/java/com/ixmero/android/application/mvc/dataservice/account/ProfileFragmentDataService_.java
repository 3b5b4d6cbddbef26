/*
 * Creates a ProfileFragmentDataService for a given context through getInstance_. The constructor
 * and rebind both store the context in context_ and then copy it into the inherited context field
 * through init_.
 */
package com.ixmero.android.application.mvc.dataservice.account;

import android.content.Context;

/**
 * Holds a ProfileFragmentDataService built for a context; init_ fills in the root context.
 */
public final class ProfileFragmentDataService_
    extends ProfileFragmentDataService
{
    private Context context_;

    private ProfileFragmentDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static ProfileFragmentDataService_ getInstance_(Context context) {
        return new ProfileFragmentDataService_(context);
    }

    private void init_() {
        this.context = context_;
    }

    /**
     * Swaps in a new context and reapplies it, so later calls on the inherited service use this
     * context instead of the old one.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
