/*
 * Each call asks the default display again and compares getSize, the area left to apps, with
 * getRealSize, the whole panel. The difference between the two is the navigation bar, so the
 * answers follow rotation.
 */
package com.ixmero.android.application.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Sizes of the status bar and the navigation bar of the device's screen.
 */
@EBean
public class Screen {
    @RootContext
    Context context;

    public int getStatusBarHeight() {
        // getIdentifier returns 0 when the platform has no such dimen, and the height is then 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** The navigation bar's size: its height in y when it is at the bottom, its width in x when at the side. */
    public Point getNavigationBarSize() {
        Point app = getAppUsableScreenSize();
        Point real = getRealScreenSize();
        // A narrower usable width means a bar at the side: a 1920x1080 panel with 1794x1080 usable
        // gives (126, 1080).
        if (app.x < real.x) {
            return new Point(real.x - app.x, app.y);
        }
        // A shorter usable height means a bar at the bottom: 1080x1920 with 1080x1794 usable gives
        // (1080, 126). With no difference at all, the result is (0, 0).
        if (app.y < real.y) {
            return new Point(app.x, real.y - app.y);
        }
        return new Point();
    }

    public boolean isNavigationBarOnBottom() {
        Point app = getAppUsableScreenSize();
        Point real = getRealScreenSize();
        // True whenever the widths match, which includes the case where there is no navigation
        // bar.
        return app.x >= real.x;
    }

    public boolean isNavigationBarOnRight() {
        // Only the widths are compared, so any width difference counts as right.
        return getAppUsableScreenSize().x < getRealScreenSize().x;
    }

    private Display getDisplay() {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    private Point getAppUsableScreenSize() {
        Point size = new Point();
        getDisplay().getSize(size);
        return size;
    }

    private Point getRealScreenSize() {
        Point size = new Point();
        getDisplay().getRealSize(size);
        return size;
    }
}
