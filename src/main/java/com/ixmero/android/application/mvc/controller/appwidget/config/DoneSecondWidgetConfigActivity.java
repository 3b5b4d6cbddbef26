/*
 * Lets the user set the background opacity of one widget instance before it is placed or when it
 * is reopened. onResume initializes the shared AppWidgetPreference singleton if needed and then
 * calls showConfigDialog. That method seeds the seek bar from the saved DoneSecondAppWidgetSetting
 * or from a default. On confirm, the bar value is converted back to alpha, written through
 * updateOpacity and saved with commitSettingChanges, and okfinish refreshes the widget and reports
 * RESULT_OK.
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
import com.ixmero.android.application.mvc.controller.appwidget.DoneSecondAppWidgetProvider;
import com.ixmero.android.application.mvc.helper.appwidget.DoneSecondAppWidgetSetting;
import com.ixmero.android.application.util.AppWidgetPreference;
import com.ixmero.android.application.util.Toaster;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;

@EActivity
public class DoneSecondWidgetConfigActivity extends BaseActivity {
    @Bean Toaster toaster;

    /**
     * Id of the widget being configured, passed as an extra; the value 0 is
     * AppWidgetManager.INVALID_APPWIDGET_ID and ends the activity before any dialog appears.
     */
    @Extra int appWidgetId = 0;
    @Extra boolean initialConfigure = true;

    /**
     * Rebound by getView whenever a dialog is built, so the confirm handler reads the current bar.
     */
    SeekBar seekBar_opacity;
    TextView textView_opacity;

    /**
     * Writes the settings to storage, and skips this when the singleton was never initialized.
     */
    private void commitSettingChanges() {
        if (AppWidgetPreference.getInstance().isInitialized()) {
            AppWidgetPreference.getInstance().save(this);
        }
    }

    /**
     * Example of the mapping below: a stored alpha of 255 gives progress 0, and 0 gives 100.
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
        // The listener was attached after setProgress, so the initial label is written here.
        textView_opacity.setText(String.format("%d%%", seekBar_opacity.getProgress()));

        return view;
    }

    /**
     * Opens this screen from inside the app, with initialConfigure set to false.
     */
    public static DoneSecondWidgetConfigActivity_.IntentBuilder_ intent(Context context) {
        return DoneSecondWidgetConfigActivity_.intent(context)
                .initialConfigure(false);
    }

    /**
     * Updates the widget view, then hands back its id with RESULT_OK, which the widget host
     * requires to keep a widget it has just added.
     */
    private void okfinish() {
        DoneSecondAppWidgetProvider.update(this, appWidgetId);
        Intent intent = new Intent();

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only edits memory, and only if initialize(this) returns true; when no entry exists for
     * appWidgetId, a new one is added before the opacity is set.
     */
    private void updateOpacity(int mOpacityValue) {
        if (AppWidgetPreference.getInstance()
                .initialize(this)) {
            DoneSecondAppWidgetSetting setting = AppWidgetPreference.getInstance().getSettings().getDoneSecondAppWidgetSetting(appWidgetId);
            if (setting == null) {
                setting = new DoneSecondAppWidgetSetting();
                AppWidgetPreference.getInstance().getSettings().addDoneSecondAppWidgetSetting(appWidgetId, setting);
            }
            setting.setOpacity(mOpacityValue);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // initialize is tried only when the singleton is not yet ready; on failure a toast appears
        // and no dialog is shown.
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

        DoneSecondAppWidgetSetting setting = AppWidgetPreference.getInstance().getSettings().getDoneSecondAppWidgetSetting(appWidgetId);
        int opacity;
        if (setting == null) {
            // Default alpha of 127 (integer division), which the bar shows as 50%.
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
                                // Example: progress 30 gives 0.7*255 = 178.5, stored as 178.
                                int opacityValue = (int) (((100.0f - seekBar_opacity.getProgress()) / 100) * 255.0f);
                                updateOpacity(opacityValue);
                                // The save happens before okfinish, so the stored value is written
                                // before the widget is redrawn.
                                commitSettingChanges();
                                okfinish();
                            }
                        })
                        .setNegativeButton(R.string.label_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // No setResult call here, so the caller receives RESULT_CANCELED.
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
