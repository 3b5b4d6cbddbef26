/*
 * getInstance_ produces a SignOutUuidDataService tied to one context. The constructor keeps it in
 * context_ and calls init_ to copy it into the inherited field; rebind repeats that with a new
 * context.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

/**
 * Holds a SignOutUuidDataService built for a context; init_ fills in the root context.
 */
public final class SignOutUuidDataService_
    extends SignOutUuidDataService
{
    private Context context_;

    private SignOutUuidDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static SignOutUuidDataService_ getInstance_(Context context) {
        return new SignOutUuidDataService_(context);
    }

    private void init_() {
        this.context = context_;
    }

    /**
     * Rebinding swaps context_ and reapplies it, so the inherited service runs under the new
     * context from then on.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
