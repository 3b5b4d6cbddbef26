/*
 * Reads display metrics from the given context, or from the stored application context when the
 * caller passes null. dipToPixel multiplies by the density, so 10 dip at density 2.0 gives 20
 * pixels.
 */
package com.ixnovik.framework.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dip-to-pixel conversion from the display metrics.
 */
public class ScreenUtil {
    private static Context context;

    public static void setContext(Context context) {
        ScreenUtil.context = context.getApplicationContext();
    }

    private static DisplayMetrics metrics(Context context) {
        // A null argument works only after setContext has run.
        return (context != null ? context : ScreenUtil.context).getResources().getDisplayMetrics();
    }

    public static double dipToPixel(Context context, double dip) {
        return dip * metrics(context).density;
    }

    public static int getWidthPixels(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getHeightPixels(Context context) {
        return metrics(context).heightPixels;
    }
}
