/*
 * Wraps GroupInfoDataService construction around a context passed to getInstance_. The constructor
 * and rebind save it in context_, then init_ writes it into the inherited context field.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

/**
 * Holds a GroupInfoDataService built for a context; init_ fills in the root context.
 */
public final class GroupInfoDataService_
    extends GroupInfoDataService
{
    private Context context_;

    private GroupInfoDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static GroupInfoDataService_ getInstance_(Context context) {
        return new GroupInfoDataService_(context);
    }

    /**
     * The one place the inherited context is written, so every path that changes context_ calls
     * this afterward.
     */
    private void init_() {
        this.context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
