/*
 * Wraps five checkable text rows on a task-view option screen and exposes each row's checked state
 * as a boolean getter and setter pair. The CLICK_ constants reuse the rows' view ids, so a clicked
 * view's id can be compared against them. The row fields are filled by the subclass when views are
 * reported, so every getter and setter needs the rows bound first, or it throws on a null field.
 */
package com.ixmero.android.application.mvc.view.taskviewoption;

import android.widget.CheckedTextView;

import com.draradex.proto.R;

public class TaskViewOptionView {

    CheckedTextView checkedTextView_showTodayTask;
    CheckedTextView checkedTextView_showOffDayTask;
    CheckedTextView checkedTextView_showCompletedTask;
    CheckedTextView checkedTextView_showExpiredTask;
    CheckedTextView checkedTextView_showBeforeStartingTask;

    public final static int LAYOUT_ID = R.layout.activity_task_view_option;
    /**
     * Each constant equals the view id of the row it names, for example CLICK_SHOW_EXPIRED_TASK
     * equals the expired-task row's id.
     */
    public final static int CLICK_SHOW_TODAY_TASK = R.id.checkedTextView_showTodayTask;
    public final static int CLICK_SHOW_OFF_DAY_TASK = R.id.checkedTextView_showOffDayTask;
    public final static int CLICK_SHOW_COMPLETED_TASK = R.id.checkedTextView_showCompletedTask;
    public final static int CLICK_SHOW_EXPIRED_TASK = R.id.checkedTextView_showExpiredTask;
    public final static int CLICK_SHOW_BEFORE_STARTING_TASK = R.id.checkedTextView_showBeforeStartingTask;

    /**
     * Empty hook that the subclass calls after binding all five rows. Setup that needs the rows in
     * place belongs here.
     */
    void initAfterViews() {
    }

    /**
     * Reads the live widget state, not a cached flag, so it reflects the user's latest tap.
     */
    public boolean isShowBeforeStartingTaskChecked() {
        return checkedTextView_showBeforeStartingTask.isChecked();
    }

    public boolean isShowCompletedTaskChecked() {
        return checkedTextView_showCompletedTask.isChecked();
    }

    public boolean isShowExpiredTaskChecked() {
        return checkedTextView_showExpiredTask.isChecked();
    }

    public boolean isShowOffDayTaskChecked() {
        return checkedTextView_showOffDayTask.isChecked();
    }

    public boolean isShowTodayTaskChecked() {
        return checkedTextView_showTodayTask.isChecked();
    }

    public void setShowBeforeStartingTaskChecked(boolean checked) {
        checkedTextView_showBeforeStartingTask.setChecked(checked);
    }

    public void setShowCompletedTaskChecked(boolean checked) {
        checkedTextView_showCompletedTask.setChecked(checked);
    }

    public void setShowExpiredTaskChecked(boolean checked) {
        checkedTextView_showExpiredTask.setChecked(checked);
    }

    public void setShowOffDayTaskChecked(boolean checked) {
        checkedTextView_showOffDayTask.setChecked(checked);
    }

    public void setShowTodayTaskChecked(boolean checked) {
        checkedTextView_showTodayTask.setChecked(checked);
    }
}
