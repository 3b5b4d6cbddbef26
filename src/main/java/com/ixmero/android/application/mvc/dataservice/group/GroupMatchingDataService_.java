/*
 * getInstance_ returns a GroupMatchingDataService built for one context. The context is saved in
 * context_ and pushed into the inherited field through init_, which runs on construction and on
 * rebind.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

/**
 * Holds a GroupMatchingDataService built for a context; init_ fills in the root context.
 */
public final class GroupMatchingDataService_
    extends GroupMatchingDataService
{
    private Context context_;

    private GroupMatchingDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static GroupMatchingDataService_ getInstance_(Context context) {
        return new GroupMatchingDataService_(context);
    }

    private void init_() {
        this.context = context_;
    }

    /**
     * Points the service at a different context by setting context_ and copying it into the
     * inherited field again.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
