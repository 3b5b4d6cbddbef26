/*
 * Screen with five switches that decide which kinds of tasks the task list shows. On resume, each
 * switch is loaded from TaskIndexPrefs_. A click flips the switch's current on-screen state,
 * writes the new value to the preference, redraws the switch and sets changed. On pause, if any
 * switch moved, it sends one analytics event and asks RefreshHelper to refresh. It then clears the
 * flag, so the event and the refresh happen at most once per pause.
 */
package com.ixmero.android.application.mvc.controller.taskviewoption;

import android.content.Context;
import android.content.Intent;

import com.draradex.proto.AnalyticsTrackers;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.view.taskviewoption.TaskViewOptionView;
import com.ixmero.android.application.preference.TaskIndexPrefs_;
import com.ixmero.android.application.util.GA;
import com.ixmero.android.application.util.RefreshHelper;

public class TaskViewOptionActivity extends BaseActivity {

    /**
     * Filled in by the TaskViewOptionActivity_ subclass before onCreate of this class runs,
     * together with taskIndexPrefs.
     */
    TaskViewOptionView view;

    TaskIndexPrefs_ taskIndexPrefs;

    /**
     * Set by any toggle and cleared only in onPause after the refresh. The subclass saves it in
     * the instance state and restores it.
     */
    boolean changed;

    public static void start(Context context) {
        // Launches the TaskViewOptionActivity_ subclass, not this class, because only the subclass
        // sets up the view, the preferences and the click listeners.
        context.startActivity(new Intent(context, TaskViewOptionActivity_.class));
    }

    @Override
    protected void onPause() {
        // If nothing was toggled since the last pause, leaving the screen sends no event and
        // triggers no refresh.
        if (changed) {
            GA.event(AnalyticsTrackers.Target.APP)
                    .category("ux")
                    .action("click")
                    .label("view-option-changed")
                    .send();
            RefreshHelper.INSTANCE.refresh(this);
            changed = false;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading every switch here keeps the screen in line with preferences that may have
        // changed elsewhere while this screen was in the background.
        view.setShowTodayTaskChecked(taskIndexPrefs.showTodayTask().get());
        view.setShowOffDayTaskChecked(taskIndexPrefs.showOffDayTask().get());
        view.setShowCompletedTaskChecked(taskIndexPrefs.showCompletedTask().get());
        view.setShowExpiredTaskChecked(taskIndexPrefs.showExpiredTask().get());
        view.setShowBeforeStartingTaskChecked(taskIndexPrefs.showBeforeStartingTask().get());

    }

    void toggleShowBeforeStartingTask() {
        // The new value comes from the switch, not from the preference, so it depends on onResume
        // having synced the two.
        final boolean checked = !view.isShowBeforeStartingTaskChecked();
        taskIndexPrefs.showBeforeStartingTask().put(checked);
        view.setShowBeforeStartingTaskChecked(checked);

        changed = true;
    }

    void toggleShowCompletedTask() {
        final boolean checked = !view.isShowCompletedTaskChecked();
        taskIndexPrefs.showCompletedTask().put(checked);
        view.setShowCompletedTaskChecked(checked);

        changed = true;
    }

    void toggleShowExpiredTask() {
        final boolean checked = !view.isShowExpiredTaskChecked();
        taskIndexPrefs.showExpiredTask().put(checked);
        view.setShowExpiredTaskChecked(checked);

        changed = true;
    }

    void toggleShowOffDayTask() {
        final boolean checked = !view.isShowOffDayTaskChecked();
        taskIndexPrefs.showOffDayTask().put(checked);
        view.setShowOffDayTaskChecked(checked);

        changed = true;
    }

    void toggleShowTodayTask() {
        final boolean checked = !view.isShowTodayTaskChecked();
        taskIndexPrefs.showTodayTask().put(checked);
        taskIndexPrefs.edit().showTodayTask().put(checked).apply();
        view.setShowTodayTaskChecked(checked);

        changed = true;
    }

}
