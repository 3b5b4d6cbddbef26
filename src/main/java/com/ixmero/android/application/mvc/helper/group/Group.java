package com.ixmero.android.application.mvc.helper.group;

import android.content.Context;

public class Group {
    /**
     * Entry point for group helpers bound to a context.
     */
    public static GroupWrapper from(Context context) {
        return new GroupWrapper(context);
    }
}
