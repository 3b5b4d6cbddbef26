/*
 * getInstance_ creates an IxmeroProductDataService for one context. The context is stored in
 * context_, and init_ copies it into the inherited field on construction and again whenever rebind
 * supplies a new one.
 */
package com.ixmero.android.application.mvc.dataservice.pro;

import android.content.Context;

/**
 * Holds a IxmeroProductDataService built for a context; init_ fills in the root context.
 */
public final class IxmeroProductDataService_
    extends IxmeroProductDataService
{
    private Context context_;

    private IxmeroProductDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static IxmeroProductDataService_ getInstance_(Context context) {
        return new IxmeroProductDataService_(context);
    }

    private void init_() {
        this.context = context_;
    }

    /**
     * Switches the service to another context by saving it and running init_ so the inherited
     * field matches.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
