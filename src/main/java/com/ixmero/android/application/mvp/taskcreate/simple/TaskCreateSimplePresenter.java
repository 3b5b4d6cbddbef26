/*
 * Contract between the simple task-creation screen and its presenter: the presenter receives
 * lifecycle steps, clicks and dialog results, while View lists the display operations the
 * presenter drives. Form data enters through onAfterViews as TaskCreateViewData and is read back
 * through getDTO.
 */
package com.ixmero.android.application.mvp.taskcreate.simple;

import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;

import java.util.Date;

public interface TaskCreateSimplePresenter {
    /**
     * TaskCreateSimpleFragment calls this from its inject step, before any view is bound, and
     * calls onAfterViews later.
     */
    void onAfterInject(View view);

    void onAfterViews(TaskCreateViewData intiialData);

    TaskCreateViewData getDTO();

    void onClickInvestTime();

    void onClickAddPeriodAndAlarm();

    void onClickAddDetailPlan();

    void onClickPeriodView();

    void onClickAlarmView();

    void onClickCancelEnddate();

    /**
     * Receives the alarm switch's new state; the fragment calls it for user taps and for
     * programmatic setChecked changes alike.
     */
    void onChangeAlarmState(boolean toBoolean);

    void onSelectRepeatTime(TaskRepeatType repeatType, int picked, int[] weeks);

    void onSelectPeriod(Date startTime, Date endTime);

    /**
     * The flag is the same one passed to View.showAlarmDialog; the fragment returns it unchanged.
     */
    void onSelectAlarmTime(boolean toBoolean, int pickedHour, int pickedMinute);

    /**
     * Selects the "edit" or "creation" screen name when the fragment opens the period dialog.
     */
    boolean isEditAble();

    interface View {
        void hideCancelEnddate();

        void setPeriodText(String period);

        void setStartTimeView(String label);

        void setEndTimeView(String label);

        void setAlarmTimeView(String label);

        /**
         * TaskCreateSimpleFragment passes res to the repeat dialog as its week values.
         */
        void showReapeatTimeDialog(int[] res, TaskRepeatType repeatType, int repeatDay);

        void showSelectPeriodDialog(Date startTime, Date endTime);

        void showAlarmDialog(boolean toBoolean, int hour, int minute);

        void setEndDateYear(String labelYear);

        void setStartDateYear(String labelYear);

        void hideAddPeriodAndAlarmView();

        void showPeriodAndAlarmView();

        void setSwitchValue(boolean getIsAlarm);

        void changeDetailPlanFragment();

        void setInvestmentTimeView(String labelExpectTime);

        void hideAddSimplePlan();

        void showToast(int message);

        void hideKeyboard();

        void showCancelEnddate();
    }
}
