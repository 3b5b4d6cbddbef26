/*
 * Creates a MembershipDataService bound to the context given to getInstance_. The context is
 * stored in context_, and init_ copies it into the inherited field both at construction and after
 * each rebind.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

/**
 * Holds a MembershipDataService built for a context; init_ fills in the root context.
 */
public final class MembershipDataService_
    extends MembershipDataService
{
    private Context context_;

    private MembershipDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static MembershipDataService_ getInstance_(Context context) {
        return new MembershipDataService_(context);
    }

    /**
     * Shared by the constructor and rebind so that the inherited context always tracks context_
     * after either call.
     */
    private void init_() {
        this.context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
