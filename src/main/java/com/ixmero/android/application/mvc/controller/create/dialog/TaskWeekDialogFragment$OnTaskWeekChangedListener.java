package com.ixmero.android.application.mvc.controller.create.dialog;

/**
 * Called with the seven per-day minute values only when at least one day has time.
 */
public interface TaskWeekDialogFragment$OnTaskWeekChangedListener {
    void onTaskWeekChanged(int[] week);
}
