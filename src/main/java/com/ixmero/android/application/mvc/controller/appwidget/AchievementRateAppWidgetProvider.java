/*
 * Drives home-screen widgets that show the signed-in user's achievement rate for today as a whole
 * percentage. onUpdate() reads the rate once from Realm, then builds one RemoteViews per widget
 * id. Each view uses that widget's saved opacity and a click intent that opens
 * AppWidgetDialogActivity. onDeleted() drops the removed widgets' settings from the shared
 * AppWidgetPreference singleton and saves it. The static update() overloads let other code request
 * a refresh by broadcasting the standard update action, which ends in onUpdate().
 */
package com.ixmero.android.application.mvc.controller.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.appwidget.AchievementRateAppWidgetRemoteView;
import com.ixmero.android.application.mvc.helper.appwidget.AchievementRateAppWidgetSetting;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.util.AppWidgetPreference;
import com.ixmero.android.application.util.DateProvider;

import com.ixmero.application.util.PendingIntentRequestCodes;
import io.realm.Realm;

public class AchievementRateAppWidgetProvider extends AppWidgetProvider {

    /**
     * Base request code; each widget adds its id so every widget gets its own PendingIntent.
     * Without that, FLAG_UPDATE_CURRENT would make all widgets share one intent carrying the
     * last-written appWidgetId.
     */
    private static final int RQST_CODE = PendingIntentRequestCodes.AppWidget.ACHIEVEMENT_RATE;
    public static final String WIDGET_NAME = "AchievementRateAppWidgetProvider";

    /**
     * Persists only an already-loaded preference; if nothing was loaded in this process there is
     * nothing to write.
     */
    private static void commitSettingChanges(final Context context) {

        AppWidgetPreference preference = AppWidgetPreference.getInstance();

        if (preference.isInitialized()) {
            preference.save(context);
        }
    }

    /**
     * Removes settings only from a loaded preference, and onDeleted() does not load it first. If
     * it was never initialized in this process, nothing is removed.
     */
    private static void deleteSettings(final int[] appWidgetIds) {

        AppWidgetPreference preference = AppWidgetPreference.getInstance();

        if (preference.isInitialized()) {
            for (int appWidgetId : appWidgetIds) {
                preference.getSettings()
                        .deleteAchievementRateAppWidgetSetting(appWidgetId);
            }
        }
    }

    /**
     * Returns 0 when no one is signed in or no signed-in user is found. The Realm instance is
     * closed on both return paths.
     */
    private static int getAchievementRate(final Context context) {
        int rate = 0;

        if (AccountHelper.from(context).isSignedIn()) { // 로그인 한 경우
            Realm realm = IxmeroRealm.get().ixmero();

            User user = AccountHelper.from(context).getSignedUser(realm);

            if (user == null) {
                realm.close();
                return rate;
            }

            float achievementRate = user.achievementRate(DateProvider.getInstance().getTodayIntDate());

            // Truncates toward zero: a rate of 0.756 becomes 75.6 and then 75.
            rate = (int) (achievementRate * 100);

            realm.close();
        }

        return rate;
    }

    private static RemoteViews getWidgetRemoteViews(final Context context,
                                                    final int appWidgetId,
                                                    final int achievementRate) {
        AchievementRateAppWidgetRemoteView remoteView;
        AppWidgetPreference preference;
        int opacity;

        preference = AppWidgetPreference.getInstance();
        // Loads the preference lazily on first use. If loading fails, the widget falls back to the
        // default opacity instead of failing.
        if (preference.isInitialized() || preference.initialize(context)) {
            AchievementRateAppWidgetSetting setting = preference.getSettings()
                    .getAchievementRateAppWidgetSetting(appWidgetId);

            if (setting != null) {
                opacity = setting.getOpacity();
            } else {
                opacity = 127;  // 50%
            }
        } else { // 혹시라도 AppWidgetPreference에 setting이 없다면
            opacity = 127;  // 50%
        }
        // 위젯 클릭 시, AppWidgetDialogActivity 실행
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                RQST_CODE + appWidgetId,
                AppWidgetDialogActivity.intent(context)
                        .appWidgetId(appWidgetId)
                        .appWidgetName(WIDGET_NAME)
                        .get(), PendingIntent.FLAG_UPDATE_CURRENT);

        remoteView = new AchievementRateAppWidgetRemoteView(context, opacity);
        remoteView.setOnClickListener(contentIntent);
        remoteView.setAchievementRate(achievementRate);

        return remoteView;
    }

    /**
     * Refreshes every placed instance of this widget by looking up all of its ids.
     */
    public static void update(final Context context) {

        update(context,
                AppWidgetManager.getInstance(context)
                        .getAppWidgetIds(new ComponentName(context,
                                AchievementRateAppWidgetProvider.class)));
    }

    public static void updateWidgets(final Context context,
                                     final AppWidgetManager appWidgetManager,
                                     final int[] appWidgetIds) {

        // Computed once and shared by all widgets in the batch, so Realm is opened a single time.
        final int achievementRate = getAchievementRate(context);

        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId,
                    getWidgetRemoteViews(context, appWidgetId, achievementRate));
        }
    }

    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        // The Realm accessor is initialized before the settings are touched, because the receiver
        // may run without any app screen having started.
        IxmeroRealm.get().init(context);
        deleteSettings(appWidgetIds);
        commitSettingChanges(context);
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        IxmeroRealm.get().init(context);
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

    public static void update(final Context context, final int appWidgetId) {
        update(context, new int[]{appWidgetId});
    }

    /**
     * Sends an update broadcast instead of drawing directly. The broadcast reaches onUpdate()
     * through AppWidgetProvider.onReceive() with these ids. A null context is ignored.
     */
    public static void update(final Context context, final int[] appWidgetIds) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AchievementRateAppWidgetProvider.class);

        // if intent action is "android.appwidget.action.APPWIDGET_UPDATE"
        // then the onReceive method of receiver will call
        // the onUpdate method.
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

        context.sendBroadcast(intent);
    }
}
