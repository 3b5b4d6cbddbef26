/*
 * Drives home-screen widgets that show the signed-in user's selected D-day, its name and its D-day
 * string. updateWidgets() reads that entry once from Realm, then renders one RemoteViews per
 * widget id. Each view uses the widget's saved opacity and a click intent that opens
 * AppWidgetDialogActivity. onDeleted() drops the deleted widgets' settings from the shared
 * AppWidgetPreference and saves it. The static update() overloads trigger onUpdate() by
 * broadcasting the standard update action.
 */
package com.ixmero.android.application.mvc.controller.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.draradex.proto.R;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.DDay;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.appwidget.DueDayAppWidgetRemoteView;
import com.ixmero.android.application.mvc.helper.appwidget.DueDayAppWidgetSetting;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.util.AppWidgetPreference;

import com.ixmero.application.util.PendingIntentRequestCodes;
import io.realm.Realm;

public class DueDayAppWidgetProvider extends AppWidgetProvider {

    /**
     * Each widget id is added to this base so each widget gets its own PendingIntent. Otherwise
     * FLAG_UPDATE_CURRENT would leave every widget opening with the last written appWidgetId.
     */
    private static final int RQST_CODE = PendingIntentRequestCodes.AppWidget.DUE_DAY;
    public static final String WIDGET_NAME = "DueDayAppWidgetProvider";

    /**
     * Saves only a preference that has already been loaded.
     */
    private static void commitSettingChanges(final Context context) {

        AppWidgetPreference preference = AppWidgetPreference.getInstance();

        if (preference.isInitialized()) {
            preference.save(context);
        }
    }

    /**
     * Removes entries only when the preference is loaded; onDeleted() does not load it first.
     */
    private static void deleteSettings(final int[] appWidgetIds) {

        AppWidgetPreference preference = AppWidgetPreference.getInstance();

        if (preference.isInitialized()) {
            for (int appWidgetId : appWidgetIds) {
                preference.getSettings()
                        .deleteDueDayAppWidgetSetting(appWidgetId);
            }
        }
    }

    private static RemoteViews getWidgetRemoteViews(final Context context,
                                                    final int appWidgetId,
                                                    final String name,
                                                    final String dday) {
        DueDayAppWidgetRemoteView remoteView;
        AppWidgetPreference preference;
        int opacity;

        preference = AppWidgetPreference.getInstance();

        // Loads the preference on first use. The default opacity applies when loading fails or the
        // widget has no setting.
        if (preference.isInitialized() || preference.initialize(context)) {
            DueDayAppWidgetSetting setting = preference.getSettings()
                    .getDueDayAppWidgetSetting(appWidgetId);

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

        remoteView = new DueDayAppWidgetRemoteView(context, opacity);
        remoteView.setOnClickListener(contentIntent);
        remoteView.setData(dday, name);

        return remoteView;
    }

    /**
     * Refreshes every placed instance of this widget.
     */
    public static void update(final Context context) {

        update(context,
                AppWidgetManager.getInstance(context)
                        .getAppWidgetIds(new ComponentName(context,
                                DueDayAppWidgetProvider.class)));
    }

    public static void updateWidgets(final Context context,
                                     final AppWidgetManager appWidgetManager,
                                     final int[] appWidgetIds) {

        // Realm is opened before the sign-in check because both branches reach the close at the
        // end, so every path must close it.
        Realm realm = IxmeroRealm.get().ixmero();
        // Defaults shown when no one is signed in, or when no non-archived D-day is marked
        // selected.
        String name = context.getString(R.string.label_d_day);
        String dday = "D-day";
        if (AccountHelper.from(context).isSignedIn()) { // 로그인 한 경우

            User user = AccountHelper.from(context).getSignedUser(realm);

            // With no user record, the method closes Realm and returns without redrawing, so the
            // widgets keep their previous views.
            if (user == null) {
                realm.close();
                return;
            }

            if (!user.getNoArchivedDDays().isEmpty()) {

                // 선택된 디데이가 있으면 디데이 위젯의 값을 변경한다.
                DDay dDay = user.getNoArchivedDDays().where()
                        .equalTo(DDay.Companion.get_isSelected(), true)
                        .findFirst();

                // When several entries are marked selected, findFirst() keeps only the first one
                // the query returns.
                if (dDay != null) {
                    name = dDay.getName();
                    dday = dDay.getDDayString();
                }
            }
        }

        // The same name and D-day text go to every widget; only opacity and the click intent
        // differ per id.
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId,
                    getWidgetRemoteViews(context, appWidgetId, name, dday));
        }

        realm.close();
    }

    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        // The Realm accessor is initialized before the settings are touched because the receiver
        // can start without the app's UI.
        IxmeroRealm.get().init(context);
        deleteSettings(appWidgetIds);
        commitSettingChanges(context);
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        // Initialization comes first because updateWidgets() opens Realm through this accessor.
        IxmeroRealm.get().init(context);
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

    public static void update(final Context context, final int appWidgetId) {
        update(context, new int[]{appWidgetId});
    }

    /**
     * Sends the update action so onUpdate() runs with these ids through
     * AppWidgetProvider.onReceive(). A null context is ignored.
     */
    public static void update(final Context context, final int[] appWidgetIds) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DueDayAppWidgetProvider.class);

        // if intent action is "android.appwidget.action.APPWIDGET_UPDATE"
        // then the onReceive method of receiver will call
        // the onUpdate method.
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

        context.sendBroadcast(intent);
    }
}
