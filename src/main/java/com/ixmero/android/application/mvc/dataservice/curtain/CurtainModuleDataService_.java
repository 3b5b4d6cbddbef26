/*
 * Builds CurtainModuleDataService through getInstance_ and fills the fields the parent constructor
 * leaves unset. init_ creates StopwatchPrefs_ for the context and copies the context into the
 * parent's context field. rebind runs init_ again, so it recreates stopwatchPrefs for the new
 * context as well.
 */
package com.ixmero.android.application.mvc.dataservice.curtain;

import android.content.Context;

import com.ixmero.android.application.preference.StopwatchPrefs_;

public final class CurtainModuleDataService_
    extends CurtainModuleDataService
{

    private Context context_;

    private CurtainModuleDataService_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static CurtainModuleDataService_ getInstance_(Context context) {
        return new CurtainModuleDataService_(context);
    }

    private void init_() {
        stopwatchPrefs = new StopwatchPrefs_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
