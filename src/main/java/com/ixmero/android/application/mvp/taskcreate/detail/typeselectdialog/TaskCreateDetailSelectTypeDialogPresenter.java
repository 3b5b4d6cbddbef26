/*
 * Defines the contract between the task-type selection dialog and its presenter. The screen
 * forwards button clicks, type choices, time picks and its serialized task to the presenter. The
 * presenter answers through View: it reads the typed amount, range and unit text per type,
 * switches and styles the visible type panel, and shows titles, errors and the unit drop-down.
 * Finally it closes the dialog with either a cancel or the finished TaskCreateViewData.
 */
package com.ixmero.android.application.mvp.taskcreate.detail.typeselectdialog;

import android.widget.Filterable;
import android.widget.ListAdapter;

import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;

public interface TaskCreateDetailSelectTypeDialogPresenter {

    void onClickPositiveButton();
    void onClickNegativeButton();
    void onClickTimeTextView();
    /**
     * taskString is a JSON form of TaskCreateViewData. The implementation shown parses it here and
     * keeps the view, so this call must come before the others.
     */
    void onCreate(TaskCreateDetailSelectTypeDialogPresenter.View view, String taskString);
    void onClickedRepeatType();
    void onClickedTimeType();
    void onClickedRangeType();
    void onClickedAllType();

    void onTimePicked(int hour, int minute);

    <T extends ListAdapter & Filterable> T getUnitAdapter(String string);

    TaskCreateViewData getData();


    public interface View {
        String getTextFromAmountAllType();
        String getTextFromUnitAllType();

        String getTextFromStartRange();
        String getTextFromEndRange();
        String getTextFromUnitRangeType();

        String getTextFromAmountRepeatType();
        String getTextFromUnitRepeatType();

        void setTextToDescription(String s);
        void setTextToTitle(String s);

        void replaceRangeType();
        void replaceAllType();
        void replaceRepeatType();
        void replaceTimeType();

        void setTextToEndRange(String s);
        void setTextToStartRange(String s);

        void setTextToUnitRangeType(String s);
        void setTextToUnitAllType(String s);
        void setTextToUnitRepeatType(String s);

        void setTextToAmountTimeType(String s);
        void setTextToAmountRepeatType(String s);
        void setTextToAmountAllType(String s);

        void showTimeSelectDialog(int inputHour, int inputMinute);

        void setTypeTextClickedStyleRangeType();
        void setTypeTextClickedStyleAllType();
        void setTypeTextClickedStyleRepeatType();
        void setTypeTextClickedStyleTimeType();

        void onFinishFromCancel();
        void onFinishFromSuccess(TaskCreateViewData data);


        void hideTypeList();
        void showUnitDropDown();
        void setHeightToWrapUnitViews();
        void setHeightTo120DpUnitViews();
        void dismissUnitDropDown();
        /**
         * Receives whatever exception the positive-button path throws, including the typed
         * validation errors.
         */
        void showErrorMsg(Exception e, TaskType taskType);
    }
}
