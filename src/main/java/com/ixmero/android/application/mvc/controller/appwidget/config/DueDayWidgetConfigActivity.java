/*
 * Runs a single-dialog configuration screen that picks the opacity for one widget instance and
 * keeps it in the shared AppWidgetPreference settings. onResume ensures the preference singleton
 * is loaded before showConfigDialog reads the current DueDayAppWidgetSetting. getView builds the
 * seek bar and its percent label from that alpha. Confirm runs updateOpacity, then
 * commitSettingChanges, then okfinish, which redraws the widget and returns RESULT_OK. Cancel or
 * dismissal just finishes the activity.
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
import com.ixmero.android.application.mvc.controller.appwidget.DueDayAppWidgetProvider;
import com.ixmero.android.application.mvc.helper.appwidget.DueDayAppWidgetSetting;
import com.ixmero.android.application.util.AppWidgetPreference;
import com.ixmero.android.application.util.Toaster;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;

@EActivity
public class DueDayWidgetConfigActivity extends BaseActivity {
    @Bean Toaster toaster;

    /**
     * Target widget id from the launching intent; 0 equals AppWidgetManager.INVALID_APPWIDGET_ID
     * and causes an immediate finish.
     */
    @Extra int appWidgetId = 0;
    @Extra boolean initialConfigure = true;

    /**
     * Reassigned whenever getView inflates a new dialog body; the confirm handler reads its
     * progress.
     */
    SeekBar seekBar_opacity;
    TextView textView_opacity;

    /**
     * Saving happens only after the singleton has loaded its settings.
     */
    private void commitSettingChanges() {
        if (AppWidgetPreference.getInstance().isInitialized()) {
            AppWidgetPreference.getInstance().save(this);
        }
    }

    /**
     * Example of the conversion below: an alpha of 204 gives 100 - 80 = 20%.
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
        // Shows the starting percent, since the listener did not exist when setProgress ran.
        textView_opacity.setText(String.format("%d%%", seekBar_opacity.getProgress()));

        return view;
    }

    /**
     * Builds an intent that reopens this screen with initialConfigure set to false.
     */
    public static DueDayWidgetConfigActivity_.IntentBuilder_ intent(Context context) {
        return DueDayWidgetConfigActivity_.intent(context)
                .initialConfigure(false);
    }

    /**
     * The refresh comes first, then the result carries EXTRA_APPWIDGET_ID with RESULT_OK, which
     * the host needs to accept a newly placed widget.
     */
    private void okfinish() {
        DueDayAppWidgetProvider.update(this, appWidgetId);
        Intent intent = new Intent();

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Does nothing unless initialize(this) succeeds; it creates and registers a setting when none
     * exists yet, then sets the alpha in memory only.
     */
    private void updateOpacity(int mOpacityValue) {
        if (AppWidgetPreference.getInstance()
                .initialize(this)) {
            DueDayAppWidgetSetting setting = AppWidgetPreference.getInstance().getSettings().getDueDayAppWidgetSetting(appWidgetId);
            if (setting == null) {
                setting = new DueDayAppWidgetSetting();
                AppWidgetPreference.getInstance().getSettings().addDueDayAppWidgetSetting(appWidgetId, setting);
            }
            setting.setOpacity(mOpacityValue);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Short-circuit: initialize runs only when the singleton is not loaded, and its failure
        // leads to a toast instead of the dialog.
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

        DueDayAppWidgetSetting setting = AppWidgetPreference.getInstance().getSettings().getDueDayAppWidgetSetting(appWidgetId);
        int opacity;
        if (setting == null) {
            // With no setting saved, 255 / 2 truncates to 127, which is about 50% transparency.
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
                                // Reverses getView: progress 20 gives 0.8*255 = 204; progress 50
                                // gives 127.5, truncated to 127.
                                int opacityValue = (int) (((100.0f - seekBar_opacity.getProgress()) / 100) * 255.0f);
                                updateOpacity(opacityValue);
                                // Persisted before okfinish redraws the widget.
                                commitSettingChanges();
                                okfinish();
                            }
                        })
                        .setNegativeButton(R.string.label_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The result stays at the default RESULT_CANCELED.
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
