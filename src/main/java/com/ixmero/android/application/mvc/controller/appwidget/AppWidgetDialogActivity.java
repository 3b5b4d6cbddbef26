/*
 * Opens a small chooser when a widget is tapped. It either launches the app or opens the opacity
 * settings screen for the tapped widget. The widget providers start this activity with two extras:
 * the widget id and the provider's WIDGET_NAME. The dialog is built in onResume(). Dismissing it
 * finishes the activity with no transition, so only the dialog is ever seen.
 */
package com.ixmero.android.application.mvc.controller.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.draradex.proto.R;
import com.draradex.proto.SplashActivity;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.appwidget.config.AchievementWidgetConfigActivity;
import com.ixmero.android.application.mvc.controller.appwidget.config.DoneSecondWidgetConfigActivity;
import com.ixmero.android.application.mvc.controller.appwidget.config.DueDayWidgetConfigActivity;
import com.ixmero.android.application.mvc.controller.appwidget.config.TaskIndexAppWidgetConfigActivity;
import com.ixmero.application.mvc.controller.receiver.appwidget.TaskIndexAppWidgetProvider;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class AppWidgetDialogActivity extends BaseActivity {

    /**
     * An intent without this extra keeps the invalid id, and showNaviDialog() then closes the
     * activity at once.
     */
    @Extra
    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    /**
     * Compared against each provider's WIDGET_NAME to pick which config screen to open.
     */
    @Extra
    String appWidgetName;

    public static AppWidgetDialogActivity_.IntentBuilder_ intent(final Context context) {
        return AppWidgetDialogActivity_.intent(context);
    }

    public static AppWidgetDialogActivity_.IntentBuilder_ intent(final Fragment supportFragment) {
        return AppWidgetDialogActivity_.intent(supportFragment);
    }

    /**
     * which is the position in the items array built in showNaviDialog(): 0 is the launch label
     * and 1 is the opacity label. Changing that array's order changes the action taken.
     */
    private void navigateActivity(final int which) {
        switch (which) {
            case 0: { // 앱 실행
                startActivity(new Intent(this, SplashActivity.class));
                break;
            }
            case 1: { // 투명도 설정

                /**
                 * 위젯 Config 화면을 호출합니다.
                 */
                switch (appWidgetName) {
                    // A name that matches none of these cases opens no screen; the dialog still
                    // dismisses and the activity finishes.
                    case AchievementRateAppWidgetProvider.WIDGET_NAME:
                        navigateToAchievementWidget();
                        break;
                    case DoneSecondAppWidgetProvider.WIDGET_NAME:
                        navigateToDoneSecondWidget();
                        break;
                    case DueDayAppWidgetProvider.WIDGET_NAME:
                        navigateToDueDayWidget();
                        break;
                    case TaskIndexAppWidgetProvider.WIDGET_NAME:
                        navigateToTaskIndexWidget();
                        break;
                }

                // Zero animations keep the switch between this transparent activity and the config
                // screen from visibly flickering.
                overridePendingTransition(0, 0);
                break;
            }
        }
    }

    /**
     * (W) 남은기간
     */
    private void navigateToDueDayWidget() {
        DueDayWidgetConfigActivity.intent(this)
                .appWidgetId(appWidgetId)
                .start();
    }

    /**
     * 달성률 위젯 화면
     */
    private void navigateToAchievementWidget() {
        AchievementWidgetConfigActivity.intent(this)
                .appWidgetId(appWidgetId)
                .start();
    }

    /**
     * 할일 목록 위젯
     */
    private void navigateToTaskIndexWidget() {
        TaskIndexAppWidgetConfigActivity.intent(this)
                .appWidgetId(appWidgetId)
                .start();
    }

    private void navigateToDoneSecondWidget() {
        DoneSecondWidgetConfigActivity.intent(this)
                .appWidgetId(appWidgetId)
                .start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the chooser appears again when the user
        // comes back to this activity.
        showNaviDialog();
    }

    /**
     * 앱 실행, 투명도 설정 중 택1할 수 있는 navi 다이얼로그
     */
    void showNaviDialog() {

        // Nothing can be configured without a widget id, so the activity closes at once and
        // without animation.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            final String[] items = {
                    getString(R.string.label_launch_ixmero),
                    getString(R.string.label_opacity_setting)
            };

            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            navigateActivity(which);
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish(); // activity도 종료
                            // Suppresses the closing animation, as on the other exit paths.
                            overridePendingTransition(0, 0);
                        }
                    })
                    .create();

            dialog.show();
        }
    }
}
