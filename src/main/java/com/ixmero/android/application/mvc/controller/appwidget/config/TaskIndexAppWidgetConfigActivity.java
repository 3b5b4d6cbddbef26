/*
 * Asks the user for the background opacity of one task index widget and records it in the shared
 * AppWidgetPreference settings. onResume loads the preference singleton when needed and then shows
 * the dialog. showConfigDialog seeds the seek bar through getView from the saved
 * TaskIndexAppWidgetSetting or from a half-alpha default. On confirm the bar is turned back into
 * alpha and written by updateOpacity, saved by commitSettingChanges, and okfinish redraws the
 * widget and returns RESULT_OK.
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
import com.ixmero.android.application.mvc.helper.appwidget.TaskIndexAppWidgetSetting;
import com.ixmero.android.application.util.AppWidgetPreference;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.mvc.controller.receiver.appwidget.TaskIndexAppWidgetProvider;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;

@EActivity
public class TaskIndexAppWidgetConfigActivity extends BaseActivity {
    @Bean Toaster toaster;

    /**
     * The widget being set up, supplied as an extra; 0 is AppWidgetManager.INVALID_APPWIDGET_ID
     * and makes showConfigDialog exit right away.
     */
    @Extra int appWidgetId = 0;
    @Extra boolean initialConfigure = true;

    /**
     * Replaced each time getView builds the dialog; the confirm handler reads it.
     */
    SeekBar seekBar_opacity;
    TextView textView_opacity;

    /**
     * Writes settings out only when the singleton was initialized.
     */
    private void commitSettingChanges() {
        if (AppWidgetPreference.getInstance().isInitialized()) {
            AppWidgetPreference.getInstance().save(this);
        }
    }

    /**
     * Example of the formula below: alpha 51 gives 100 - 20 = 80%.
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
        // The initial label is set here because setProgress ran before the listener was attached.
        textView_opacity.setText(String.format("%d%%", seekBar_opacity.getProgress()));

        return view;
    }

    /**
     * Entry point for in-app reconfiguration, with initialConfigure set to false.
     */
    public static TaskIndexAppWidgetConfigActivity_.IntentBuilder_ intent(Context context) {
        return TaskIndexAppWidgetConfigActivity_.intent(context)
                .initialConfigure(false);
    }

    /**
     * Redraws the widget first, then returns its id with RESULT_OK, which the host requires before
     * it keeps a newly created widget.
     */
    private void okfinish() {
        TaskIndexAppWidgetProvider.update(this, appWidgetId);
        Intent intent = new Intent();

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Guards on initialize(this) succeeding, adds a fresh setting for appWidgetId if none exists,
     * and updates memory only.
     */
    private void updateOpacity(int mOpacityValue) {
        if (AppWidgetPreference.getInstance()
                .initialize(this)) {
            TaskIndexAppWidgetSetting setting = AppWidgetPreference.getInstance().getSettings().getTaskIndexAppWidgetSetting(appWidgetId);
            if (setting == null) {
                setting = new TaskIndexAppWidgetSetting();
                AppWidgetPreference.getInstance().getSettings().addTaskIndexAppWidgetSetting(appWidgetId, setting);
            }
            setting.setOpacity(mOpacityValue);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // initialize runs only if the singleton is not yet initialized; when it fails, the user
        // sees a toast and no dialog.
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

        TaskIndexAppWidgetSetting setting = AppWidgetPreference.getInstance().getSettings().getTaskIndexAppWidgetSetting(appWidgetId);
        int opacity;
        if (setting == null) {
            // Fallback alpha 127 from integer division, shown as 50%.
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
                                // Example: progress 80 gives 0.2*255 = 51; progress 0 gives fully
                                // opaque 255.
                                int opacityValue = (int) (((100.0f - seekBar_opacity.getProgress()) / 100) * 255.0f);
                                updateOpacity(opacityValue);
                                // Saved before okfinish so the widget is redrawn after the write.
                                commitSettingChanges();
                                okfinish();
                            }
                        })
                        .setNegativeButton(R.string.label_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // No setResult call, so the default RESULT_CANCELED is returned.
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
