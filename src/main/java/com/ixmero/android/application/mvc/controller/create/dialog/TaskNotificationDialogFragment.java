/*
 * A dialog fragment that edits a notification on/off mode and a time of day, then hands the edited
 * values to a listener on save. newInstance stores the starting mode, hour and minute in fields.
 * onCreateDialog builds the layout with this fragment as its callback target, seeds it with those
 * fields, and wraps it in a Dialog styled according to bottomMode. When the layout calls onSave,
 * the fragment reads the values back into the fields, notifies the listener given to showDialog,
 * logs analytics events and dismisses. Set bottomMode before the dialog is created, because
 * onCreateDialog reads it both for the layout and for the window style.
 */
package com.ixmero.android.application.mvc.controller.create.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.draradex.proto.AnalyticsTrackers;
import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.view.create.dialog.TaskNotificationDialogFragmentLayout;
import com.ixmero.android.application.mvc.view.create.dialog.TaskNotificationDialogFragmentLayoutListener;
import com.ixmero.android.application.util.Flurry;
import com.ixmero.android.application.util.Flurry_;
import com.ixmero.android.application.util.GA;

import java.util.Hashtable;
import java.util.Map;

public class TaskNotificationDialogFragment extends BaseDialogFragment implements TaskNotificationDialogFragmentLayoutListener {

    private OnTaskNotificationChangedListener onTaskNotificationChangedListener;

    private String screenName;

    private TaskNotificationDialogFragmentLayout
            fragmentLayout;

    /**
     * Defaults to true and is read only in onCreateDialog, so changing it after the dialog exists
     * leaves the shown window as it was.
     */
    private boolean bottomMode = true;

    /**
     * Returns this so setters can be chained after newInstance.
     */
    public TaskNotificationDialogFragment setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }

    public TaskNotificationDialogFragment setBottomMode(boolean bottomMode) {
        this.bottomMode = bottomMode;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // As TaskNotificationDialogFragmentLayoutListener, this fragment receives the layout's
        // onChangeChecked and onSave calls.
        fragmentLayout = new TaskNotificationDialogFragmentLayout(this, this, LayoutInflater.from(getActivity()), null);
        fragmentLayout.setNotiModeVisible(bottomMode);
        View rootView = fragmentLayout.getRootView();
        // The root view has no parent to supply layout params, so it gets full width and
        // wrap-content height here.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Uses the values stored by newInstance; without newInstance they are the field defaults
        // false, 0 and 0.
        fragmentLayout.setNotification(notificationMode, notificationHourOfDay, notificationMinute);
        return getDialog(rootView);
    }

    /**
     * Both branches drop the title bar and set the content view; only bottom mode also adds a
     * transparent background, bottom-center gravity, full width and the Dialog_Animation window
     * animation.
     */
    private Dialog getDialog(View view) {
        Dialog dialog = new Dialog(getActivity());
        if(bottomMode) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_Animation;
        } else {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
        }
        return dialog;
    }

    @Override
    public void onChangeChecked(boolean checked) {
        // Only logs the toggle state; the mode is not stored until onSave reads it from the
        // layout.
        Flurry_.getInstance_(getActivity()).event().screen(getClass()).action(Flurry.Action.CLICK).object("NotificationModeToggle")
                .addParams("NotificationMode", String.valueOf(checked))
                .log();
    }

    @Override
    public void onSave() {
        // Overwrites the starting values, so the fields always hold the last saved values.
        notificationMode = fragmentLayout.getNotificationMode();
        notificationHourOfDay = fragmentLayout.getHourOfDay();
        notificationMinute = fragmentLayout.getMinute();
        // The listener is optional; without one the saved values stay only in these fields.
        if (onTaskNotificationChangedListener != null) {
            onTaskNotificationChangedListener.onTaskNotificationChanged(notificationMode, notificationHourOfDay, notificationMinute);
        }

        // analytics
        Map<String, String> params = new Hashtable<>();
        params.put("hour-of-day", String.valueOf(notificationHourOfDay));
        params.put("notification-mode", String.valueOf(notificationMode));

        GA.event(AnalyticsTrackers.Target.APP)
                .category("ux")
                .action("click")
                .label("set-notification")
                .send();

        Flurry_.getInstance_(getActivity()).event().screen(getClass()).action(Flurry.Action.CLICK).object("Complete")
                .log();
        // Goes through the dismiss override below, which hides the soft keyboard first.
        dismiss();
    }

    @Override
    public void dismiss() {
        // fragmentLayout is assigned only in onCreateDialog, so dismiss expects the dialog to have
        // been created.
        fragmentLayout.hideSoftKey();
        super.dismiss();
    }

    /**
     * Stores the listener, then shows the dialog under a fixed tag.
     */
    public void showDialog(FragmentManager fragmentManager, OnTaskNotificationChangedListener onTaskNotificationChangedListener) {
        this.onTaskNotificationChangedListener = onTaskNotificationChangedListener;
        show(fragmentManager, "TaskNotificationDialogFragment");
    }

    private boolean notificationMode;

    private int notificationHourOfDay;

    private int notificationMinute;

    private void setNotificationMode(boolean notificationMode) {
        this.notificationMode = notificationMode;
    }

    private void setNotificationHourOfDay(int notificationHourOfDay) {
        this.notificationHourOfDay = notificationHourOfDay;
    }

    private void setNotificationMinute(int notificationMinute) {
        this.notificationMinute = notificationMinute;
    }

    /**
     * Factory that presets the starting values; onCreateDialog copies them into the layout.
     */
    public static TaskNotificationDialogFragment newInstance(boolean notificationMode, int notificationHourOfDay, int notificationMinute) {
        TaskNotificationDialogFragment dialogFragment = new TaskNotificationDialogFragment();
        dialogFragment.setNotificationMode(notificationMode);
        dialogFragment.setNotificationHourOfDay(notificationHourOfDay);
        dialogFragment.setNotificationMinute(notificationMinute);
        return dialogFragment;
    }

    /**
     * Receives the mode, hour and minute exactly as read back from the layout in onSave.
     */
    public interface OnTaskNotificationChangedListener {
        void onTaskNotificationChanged(boolean notificationMode, int notificationHourOfDay, int notificationMinute);
    }
}
