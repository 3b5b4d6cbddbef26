/*
 * Builds a GoogleTransactionDataService around the context handed to getInstance_. That context
 * lives in context_ and reaches the inherited field through init_, which both the constructor and
 * rebind call after storing it.
 */
package com.ixmero.android.application.mvc.dataservice.pro;

import android.content.Context;

/**
 * Holds a GoogleTransactionDataService built for a context; init_ fills in the root context.
 */
public final class GoogleTransactionDataService_
    extends GoogleTransactionDataService
{
    private Context context_;

    private GoogleTransactionDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static GoogleTransactionDataService_ getInstance_(Context context) {
        return new GoogleTransactionDataService_(context);
    }

    private void init_() {
        this.context = context_;
    }

    /**
     * Updates context_ and rewrites the inherited field, so later calls use the newly bound
     * context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
