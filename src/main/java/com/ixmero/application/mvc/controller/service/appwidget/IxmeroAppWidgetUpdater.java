/*
 * Singleton, created on the first getInstance call, that refreshes the app's home-screen widgets.
 * The two task list widgets are refreshed through their services only from API 11 on, while the
 * achievement-rate, done-second and due-day providers are updated directly. A static context set
 * by init stands in when a caller passes null.
 */
package com.ixmero.application.mvc.controller.service.appwidget;

import android.content.Context;
import android.os.Build;

import com.ixmero.android.application.mvc.controller.appwidget.AchievementRateAppWidgetProvider;
import com.ixmero.android.application.mvc.controller.appwidget.DoneSecondAppWidgetProvider;
import com.ixmero.android.application.mvc.controller.appwidget.DueDayAppWidgetProvider;

public class IxmeroAppWidgetUpdater {

    private static IxmeroAppWidgetUpdater ixmeroAppWidgetUtil;
    /**
     * Stays null until init is called, so a null argument before then reaches the widget updates
     * as null.
     */
    private static Context context;

    private IxmeroAppWidgetUpdater() {}

    public static IxmeroAppWidgetUpdater getInstance() {
        if(ixmeroAppWidgetUtil == null) {
            ixmeroAppWidgetUtil = new IxmeroAppWidgetUpdater();
        }
        return ixmeroAppWidgetUtil;
    }

    public static void init(Context context) {
        IxmeroAppWidgetUpdater.context = context;
    }

    public void updateTaskIndexAppWidget(Context context) {
        if(context == null) {context = IxmeroAppWidgetUpdater.context;}

        if (11 <= Build.VERSION.SDK_INT) {
            TaskIndexAppWidgetService.updateTasks(context);
            TaskIndexNoHeaderAppWidgetService.updateTasks(context);
        }
        AchievementRateAppWidgetProvider.update(context);
        DoneSecondAppWidgetProvider.update(context);
        DueDayAppWidgetProvider.update(context);
    }

}
