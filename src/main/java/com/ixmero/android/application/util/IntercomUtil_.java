/*
 * A generated-style subclass holding a Context: getInstance_ makes a new instance on every call,
 * and since init_ injects nothing, rebind only swaps the stored context.
 */
package com.ixmero.android.application.util;

import android.content.Context;

public final class IntercomUtil_
        extends IntercomUtil
{

    private Context context_;

    private IntercomUtil_(Context context) {
        context_ = context;
        init_();
    }

    public static IntercomUtil_ getInstance_(Context context) {
        return new IntercomUtil_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
