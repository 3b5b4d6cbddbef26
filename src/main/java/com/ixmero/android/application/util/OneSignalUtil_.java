/*
 * Wraps OneSignalUtil in an instance that keeps a context. getInstance_ makes a new instance on
 * each call, and rebind only swaps the stored context because init_ sets nothing.
 */
package com.ixmero.android.application.util;

import android.content.Context;

public final class OneSignalUtil_
    extends OneSignalUtil
{

    private Context context_;

    private OneSignalUtil_(Context context) {
        context_ = context;
        init_();
    }

    public static OneSignalUtil_ getInstance_(Context context) {
        return new OneSignalUtil_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
