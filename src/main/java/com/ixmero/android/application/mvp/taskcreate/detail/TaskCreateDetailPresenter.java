/*
 * Defines the contract between the task-creation detail screen and its presenter. The presenter
 * gets its View through onAfterInject(View) and the task data through onAfterViews. Click
 * callbacks make it ask the View to open dialogs seeded from that data. The onSelect callbacks
 * carry the dialog results back, so the presenter can store them and redraw the affected fields.
 */
package com.ixmero.android.application.mvp.taskcreate.detail;

import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;

import java.util.Date;

public interface TaskCreateDetailPresenter {
    void onAfterInject(View view);
    void onAfterViews(TaskCreateViewData dto);
    TaskCreateViewData getDTO();
    boolean isEditable();
    /**
     * Operations the presenter calls to set texts, icons and visibility, to open dialogs seeded
     * with current values, and to redraw the chart.
     */
    interface View {
        void showToast(int textId);
        void onFinishFromDialog();
        void hideCancelEndDate();
        void showCancelEndDate();
        void showRootView();
        void hideRootView();
        void hideReturnToSimplePlan();
        void returnToSimplePlan();
        void showSelectTypeDialog();
        void setTypeText(String text);
        void setDataAmountImageView(int id);
        void setAmountView(String text);
        void setInvestmentTimeImageView(int id);
        void setInvestmentTimeView(String text);
        void setStartTimeView(String text);
        void setEndTimeView(String text);
        void setStartDateYear(String text);
        void setEndDateYear(String text);
        void setPeriodText(String text);
        void showSelectPeriodDialog(Date start, Date end);
        void setAlarmTimeView(String text);
        void setSwitchValue(boolean isEnable);
        void showAlarmDialog(boolean notiMode, int notiHourOfDay, int notiMinute);
        void showInvestmentTimeDialog(int typeIndex, int amount, String unit, int[] week, int startDate, int endDate);
        void showInvestmentAmountDialog(int typeIndex, int amount, String unit, int[] week, int startDate, int endDate, int supplementDayOfWeek);
        void showRepeatTimeDialog(int[] week, TaskRepeatType repeatType, int repeatDay, int supplementDayOfWeek);
        /**
         * The seven-argument chart form serves week-based plans. The presenter passes the type
         * index as position, 1 or 2 as type, 3 or 4 as viewType, and the week pattern.
         */
        void setLayoutChartView(int position, int type, int viewType, int amount, int startDate, int endDate, int[] week);
        /**
         * The five-argument chart form serves daily repeating tasks of a to-do type and takes a
         * repeat interval in place of a week pattern.
         */
        void setLayoutChartView(int position, int amount, int startDate, int endDate, int repeatEveryDays);
        void hideKeyboard();
        void setBackgroundColor();
    }

    /**
     * Receives the data picked in the type dialog; the presenter copies its task fields into the
     * current data and redraws the whole screen.
     */
    void onSelectAndChangeType(TaskCreateViewData dto);
    void onCancelTypeSelectDialog();
    void onClickedTypeView();
    void onClickPeriodView();
    void onClickAlarmView();
    void onClickExpectedTimeView();
    void onClickReturnToSimplePlan();
    void onChangeAlarmState(boolean state);
    void onClickCancelEndDate();

    /**
     * Each onSelect callback writes a dialog result into the shared data and then redraws only the
     * views built from the changed values.
     */
    void onSelectPeriod(Date start, Date end);
    void onSelectAlarmTime(boolean notiMode, int notiHourOfDay, int notiMinute);
    void onSelectInvestmentTime(int[] week);
    void onSelectInvestmentAmount(int[] week, int supplementDayOfWeek);
    void onSelectRepeatTime(TaskRepeatType repeatType, int repeatDay, int[] week, int supplementDayOfWeek);
}
