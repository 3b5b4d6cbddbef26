/*
 * Factory subclass that supplies the context and stopwatch preferences the base class relies on.
 * Each getInstance_ call makes a new instance.
 */
package com.ixmero.android.application.mvc.helper.curtain;

import android.content.Context;

import com.ixmero.android.application.preference.StopwatchPrefs_;

public final class CurtainModuleUtil_
    extends CurtainModuleUtil
{

    private Context context_;

    /**
     * Copies the context into the base class's field and rebuilds stopwatchPrefs, so rebind points
     * both at the new context.
     */
    private void init_() {
        stopwatchPrefs = new StopwatchPrefs_(context_);
        context = context_;
    }

    private CurtainModuleUtil_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static CurtainModuleUtil_ getInstance_(Context context) {
        return new CurtainModuleUtil_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
