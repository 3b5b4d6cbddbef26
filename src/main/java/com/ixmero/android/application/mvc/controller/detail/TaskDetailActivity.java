/*
 * Shows one task chosen by id. Once the views are bound, it loads the task through the util bean,
 * puts the task's name in the toolbar and places the calendar fragment in the container one time.
 * A failed load shows an error toast and closes the screen. The activity is also the listener for
 * the summary dialog: it forwards a stopwatch start to the hosted calendar fragment, or it opens
 * the task editor for the same id.
 */
package com.ixmero.android.application.mvc.controller.detail;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.helper.detail.TaskDetailActivityUtil;
import com.ixmero.android.application.mvc.view.detail.TaskDetailActivityView;
import com.ixmero.android.application.mvp.taskcreate.base.NewTaskCreateActivity_;
import com.ixmero.android.application.mvp.taskcreate.dialog.summary.TaskSummaryDailogFragment;

/**
 * Detail screen of one task: the toolbar shows the task's name and the body holds the task's
 * calendar (TaskDetailCalendarFragment), which records amounts, times and the diary.
 */
public class TaskDetailActivity extends BaseActivity implements TaskSummaryDailogFragment.Listener {

    TaskDetailActivityView view;

    TaskDetailActivityUtil util;

    /**
     * Stays -1 when the intent has no task id extra, and loadTask then receives -1 unchanged.
     */
    long taskId = -1;

    boolean fromNotification;

    boolean fromCreateAndUpdate;

    void initAfterInject() {
    }

    /**
     * Runs from the subclass's onViewChanged after the layout is set, so setToolbarTitle and the
     * container lookup have views to work on.
     */
    void initAfterViews() {
        util.loadTask(taskId, new TaskDetailActivityUtil.Listener() {
            @Override
            public void onSuccess(ViewModel viewModel) {
                view.setToolbarTitle(viewModel.name);
                // The activity runs the load again each time it is created, but the fragment
                // manager restores the old calendar fragment after recreation. This check keeps a
                // second fragment from being stacked on the restored one.
                if (getSupportFragmentManager().findFragmentById(R.id.frameLayout_container) == null) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frameLayout_container, TaskDetailCalendarFragment.builder().taskId(viewModel.taskId).build())
                            .commit();
                }
            }

            @Override
            public void onFailed() {
                toaster.show(R.string.message_unexpected_error_has_occurred);
                finish();
            }
        });
    }

    /**
     * Opens the task's summary; with fromDetail its positive button edits the task.
     */
    public void showTaskSummaryDialog(boolean fromDetail) {
        // The dialog always gets this activity's taskId, so a taskId still at -1 reaches the
        // dialog as -1.
        TaskSummaryDailogFragment.builder()
                .taskId(taskId)
                .fromDetail(fromDetail)
                .build()
                .setListener(this)
                .show(getSupportFragmentManager());
    }

    @Override
    public void onStartStopWatch() {
        // The stopwatch start is only forwarded when the container holds the calendar fragment.
        // Before the load has placed it, or when another fragment is there, the call is dropped
        // silently.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout_container);
        if (fragment instanceof TaskDetailCalendarFragment) {
            ((TaskDetailCalendarFragment) fragment).onStartStopwatch();
        }
    }

    @Override
    public void onStartEdit() {
        // The editor takes an int id, so the cast keeps only the low 32 bits. The editor gets the
        // same task only while the id fits in an int.
        NewTaskCreateActivity_.intent(this).taskId((int) taskId).start();
    }

    /**
     * Called by the subclass when the toolbar's home item is chosen. It acts the same as the
     * system back action.
     */
    void onHome() {
        onBackPressed();
    }

    /**
     * Both factories return the subclass's builder, so callers always launch TaskDetailActivity_,
     * the class that reads the extras and injects the beans.
     */
    public static TaskDetailActivity_.IntentBuilder_ intent(Context context) {
        return TaskDetailActivity_.intent(context);
    }

    public static TaskDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return TaskDetailActivity_.intent(fragment);
    }

    /**
     * Plain values read from the task, usable after its realm is closed.
     */
    public static class ViewModel {
        public long taskId;
        public String name;
        public TaskType taskType;
        public TaskRepeatType repeatType;
    }
}
