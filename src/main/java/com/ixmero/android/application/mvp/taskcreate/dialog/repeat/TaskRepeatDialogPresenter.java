/*
 * Declares the contract between the repeat dialog and its presenter: the dialog reports taps and
 * text changes through the outer methods, and the presenter drives the dialog through the nested
 * view interface. onAfterInject must come before onAfterView, because it sets up the state that
 * onAfterView draws.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.repeat;

import com.ixmero.android.application.entity.interfaces.TaskRepeatType;

public interface TaskRepeatDialogPresenter {
    void onChangeRepeatDay(String repeatDay);

    void onClickCancel();

    void onClickConfirm(String repeatDay);

    void onClickRepeatTab();

    void onClickWeekItem(int index);

    void onClickWeekTab();

    void onAfterInject(TaskRepeatDialogPresenter.view view, TaskRepeatType repeatType, int repeatDay, int[] week, int supplementDayOfWeekIndex, boolean supportsSupplementDay);

    void onAfterView();

    interface view {
        void onFinish(TaskRepeatType type, int repeatDay, int[] week, int supplementDayOfWeekIndex);

        void onCancel();

        void setRepeatDay(String repeatDay);

        void setWeekView(int[] week, int supplementDayOfWeekIndex);

        void setClickedLayoutIntoWeekTab();

        void setClickedLayoutIntoDayTab();

        void showToast(int resId);

        void hideWeekLayout();

        void showWeekLayout();

        void hideRepeatLayout();

        void showRepeatLayout();

        void setHelpTitle(int helpTitle);

        void setHelpDescription(int helpDesc);
    }
}
