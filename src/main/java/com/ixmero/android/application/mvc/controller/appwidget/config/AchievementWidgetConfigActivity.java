/*
 * Shows an opacity dialog for one widget instance and stores the chosen alpha in the shared
 * AppWidgetPreference settings. onResume makes sure the preference singleton is ready, then
 * showConfigDialog reads any saved setting for appWidgetId and builds the dialog with getView.
 * Confirming turns the seek bar value back into alpha, stores it through updateOpacity, saves it
 * with commitSettingChanges, and then okfinish refreshes the widget and returns RESULT_OK.
 * Cancelling or dismissing only finishes the activity.
 */
package com.ixmero.android.application.mvc.controller.appwidget.config;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.appwidget.AchievementRateAppWidgetProvider;
import com.ixmero.android.application.mvc.helper.appwidget.AchievementRateAppWidgetSetting;
import com.ixmero.android.application.util.AppWidgetPreference;
import com.ixmero.android.application.util.Toaster;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;

@EActivity
public class AchievementWidgetConfigActivity extends BaseActivity {
    @Bean Toaster toaster;

    /**
     * Widget instance to configure, taken from an intent extra; 0 equals
     * AppWidgetManager.INVALID_APPWIDGET_ID, and showConfigDialog closes at once on it.
     */
    @Extra int appWidgetId = 0;
    @Extra boolean initialConfigure = true;

    /**
     * Assigned by getView each time the dialog is built; the positive button reads its progress.
     */
    SeekBar seekBar_opacity;
    TextView textView_opacity;

    /**
     * Persists the in-memory settings, but only when the singleton has been initialized.
     */
    private void commitSettingChanges() {
        if (AppWidgetPreference.getInstance().isInitialized()) {
            AppWidgetPreference.getInstance().save(this);
        }
    }

    /**
     * Worked example of the mapping below: alpha 127 gives 127/255*100 = 49.8, and 100 - 49.8 =
     * 50.2, which truncates to 50%.
     */
    private View getView(int mOpacityValue) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.activity_opacity_config, null);
        seekBar_opacity = (SeekBar) view.findViewById(R.id.seekBar_opacity);
        // opacity is stored as 0..255 alpha, the seek bar shows transparency in percent
        seekBar_opacity.setProgress((int) (100 - (((float) mOpacityValue / 255.0f) * 100)));
        seekBar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (textView_opacity != null) {
                    textView_opacity.setText(String.format("%d%%", progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        textView_opacity = (TextView) view.findViewById(R.id.textView_opacity);
        // setProgress ran before the listener was attached, so the label for the starting value is
        // set here.
        textView_opacity.setText(String.format("%d%%", seekBar_opacity.getProgress()));

        return view;
    }

    /**
     * Launches the same screen from elsewhere in the app, with initialConfigure set to false.
     */
    public static AchievementWidgetConfigActivity_.IntentBuilder_ intent(Context context) {
        return AchievementWidgetConfigActivity_.intent(context)
                .initialConfigure(false);
    }

    /**
     * Redraws the widget, then returns EXTRA_APPWIDGET_ID with RESULT_OK, which the widget host
     * needs in order to keep a newly placed widget.
     */
    private void okfinish() {
        AchievementRateAppWidgetProvider.update(this, appWidgetId);
        Intent intent = new Intent();

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Changes only the in-memory setting, and only if initialize(this) succeeds; a missing entry
     * is created and registered first so the later save includes it.
     */
    private void updateOpacity(int mOpacityValue) {
        if (AppWidgetPreference.getInstance()
                .initialize(this)) {
            AchievementRateAppWidgetSetting setting = AppWidgetPreference.getInstance().getSettings().getAchievementRateAppWidgetSetting(appWidgetId);
            if (setting == null) {
                setting = new AchievementRateAppWidgetSetting();
                AppWidgetPreference.getInstance().getSettings().addAchievementRateAppWidgetSetting(appWidgetId, setting);
            }
            setting.setOpacity(mOpacityValue);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // isInitialized short-circuits, so initialize runs only when needed; if it fails, a toast
        // is shown and no dialog opens.
        if (!AppWidgetPreference.getInstance().isInitialized() &&
                !AppWidgetPreference.getInstance().initialize(this)) {
            toaster.show(R.string.message_cannot_set_widget);
        } else {
            showConfigDialog();
        }
    }

    @UiThread
    void showConfigDialog() {
        if (appWidgetId == 0) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        AchievementRateAppWidgetSetting setting = AppWidgetPreference.getInstance().getSettings().getAchievementRateAppWidgetSetting(appWidgetId);
        int opacity;
        if (setting == null) {
            // No saved setting: 255 / 2 is 127 by integer division, which shows as 50%.
            opacity = 255 / 2;
        } else {
            opacity = setting.getOpacity();
        }

        AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.label_opacity_setting)
                        .setView(getView(opacity))
                        .setPositiveButton(R.string.label_create_widget, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Inverse of getView: progress 50 gives 0.5*255 = 127.5, truncated
                                // to 127; progress 0 gives 255 and progress 100 gives 0.
                                int opacityValue = (int) (((100.0f - seekBar_opacity.getProgress()) / 100) * 255.0f);
                                updateOpacity(opacityValue);
                                commitSettingChanges();
                                okfinish();
                            }
                        })
                        .setNegativeButton(R.string.label_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Finishing without setResult leaves the default RESULT_CANCELED.
                                finish();
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                                overridePendingTransition(0, 0);
                            }
                        })
                        .create();
        dialog.show();
    }
}
