/*
 * getInstance_ creates a GoalshipDataService subclass around one context. The context is kept in
 * context_ and copied into the inherited field by init_, on construction and again on rebind.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

/**
 * Holds a GoalshipDataService built for a context; init_ fills in the root context.
 */
public final class GoalshipDataService_
    extends GoalshipDataService
{
    private Context context_;

    private GoalshipDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static GoalshipDataService_ getInstance_(Context context) {
        return new GoalshipDataService_(context);
    }

    private void init_() {
        this.context = context_;
    }

    /**
     * Replaces the context and copies it into the inherited field, so the service acts under the
     * new one.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
