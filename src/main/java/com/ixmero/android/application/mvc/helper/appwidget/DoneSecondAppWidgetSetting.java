/*
 * Holds an opacity that starts at DEFAULT_OPACITY, 127 (255 shifted right once), with a plain
 * getter and setter.
 */
package com.ixmero.android.application.mvc.helper.appwidget;

public class DoneSecondAppWidgetSetting {
    public static final int DEFAULT_OPACITY = 255 >> 1;

    private int opacity = DEFAULT_OPACITY;

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }
}
