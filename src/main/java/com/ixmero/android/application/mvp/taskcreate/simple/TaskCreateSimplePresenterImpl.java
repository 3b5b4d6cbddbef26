/*
 * Presenter for the simple task-creation screen: it holds one TaskCreateViewData and one View, and
 * turns user actions into either a dialog opened with the current values or an update to the data
 * followed by re-rendering the affected text through viewLogic. onAfterInject must run first to
 * set the view, then onAfterViews to set the data and draw everything; every other handler
 * dereferences both fields. viewLogic is not assigned in this class and must already be set by the
 * time onAfterViews runs.
 */
package com.ixmero.android.application.mvp.taskcreate.simple;

import android.content.Context;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.application.util.DateUtil;

import java.util.Date;

public class TaskCreateSimplePresenterImpl implements TaskCreateSimplePresenter {

    TaskCreateSimplePresenter.View view;
    /**
     * getDTO returns this same object, so every change made by the handlers is visible to whoever
     * reads it back.
     */
    TaskCreateViewData data;

    /**
     * Converts the data into display strings and visibility decisions; it is assigned by a
     * subclass, never here.
     */
    TaskCreateSimpleViewLogicImplTypeCheck viewLogic;
    Context context;


    @Override
    public void onAfterInject(View view) {
        this.view=view;
    }

    /**
     * Redraws every field from data; when the extra date and alarm section is already switched on,
     * it is shown and the button that adds it is hidden.
     */
    private void refreshView(){
        if(data.isAddDateOnCheckType()) {
            data.setAddDateOnCheckType(true);
            view.showPeriodAndAlarmView();
            view.hideAddPeriodAndAlarmView();
        }
        view.setStartTimeView(viewLogic.getTextToStartDateFromDTO(data));
        view.setEndTimeView(viewLogic.getTextToEndDateFromDTO(data));
        view.setStartDateYear(viewLogic.getTextToStartYear(data));
        view.setEndDateYear(viewLogic.getTextToEndYear(data));
        view.setPeriodText(viewLogic.getTextToPeriodFromDTO(data));
        view.setAlarmTimeView(viewLogic.getTextToAlarmFromDTO(data));
        view.setSwitchValue(viewLogic.getBooleanToAlarmFromDTO(data));
        view.setInvestmentTimeView(viewLogic.getTextToInvestmentTimeFromDTO(data));
        if (viewLogic.isVisibleCancelEndDate(data)) {
            view.showCancelEnddate();
        } else {
            view.hideCancelEnddate();
        }
        // Editable data hides the add-simple-plan control; otherwise that control keeps its
        // current visibility.
        if(data.isEditable()) {
            view.hideAddSimplePlan();
        }
    }

    @Override
    public void onAfterViews(TaskCreateViewData data) {
        this.data=data;

        // 단순 탭은 타입 인덱스 4 로 고정하여 만든다.
        if(4!=data.getTypeIndex()) {
            // The previous index is read before it is overwritten, because setDefaultData receives
            // the old value rather than 4.
            int typeIndex = this.data.getTypeIndex();
            this.data.setTypeIndex(4);
            this.data.setDefaultData(typeIndex);
        }

        refreshView();
    }

    @Override
    public void onClickPeriodView() {
        // Start and end dates are stored as ints and are parsed back to Date only to prefill the
        // period dialog.
        Date startDate  = DateUtil.parseDate(data.getStartDate());
        Date endDate = DateUtil.parseDate(data.getEndDate());
        view.showSelectPeriodDialog(startDate,endDate);
        view.hideKeyboard();
    }

    @Override
    public void onClickInvestTime() {
        view.showReapeatTimeDialog(data.getWeek(),data.getRepeatType(),data.getRepeatDay());
    }

    @Override
    public void onSelectPeriod (Date startDate,Date endDate)  {
        // The picked dates are stored in the int form again; only date-dependent views are
        // redrawn, and alarm and repeat text are left as they are.
        int startDateInt=DateUtil.formatToInt(startDate);

        int endDateInt=DateUtil.formatToInt(endDate);

        data.setStartDate(startDateInt);
        data.setEndDate(endDateInt);
        view.setPeriodText(viewLogic.getTextToPeriodFromDTO(data));
        view.setStartTimeView(viewLogic.getTextToStartDateFromDTO(data));
        view.setEndTimeView(viewLogic.getTextToEndDateFromDTO(data));
        view.setStartDateYear(viewLogic.getTextToStartYear(data));
        view.setEndDateYear(viewLogic.getTextToEndYear(data));
        if (viewLogic.isVisibleCancelEndDate(data)) {
            view.showCancelEnddate();
        } else {
            view.hideCancelEnddate();
        }
    }

    @Override
    public void onClickAddPeriodAndAlarm() {
        // Turning the section on restores the default end date, so the end date, year and period
        // text are redrawn before the section is shown.
        data.setEndDate(data.getDefaultEnddate());
        data.setAddDateOnCheckType(true);
        view.setEndTimeView(viewLogic.getTextToEndDateFromDTO(data));
        view.setEndDateYear(viewLogic.getTextToEndYear(data));
        view.setPeriodText(viewLogic.getTextToPeriodFromDTO(data));
        if (viewLogic.isVisibleCancelEndDate(data)) {
            view.showCancelEnddate();
        } else {
            view.hideCancelEnddate();
        }
        view.showPeriodAndAlarmView();
        view.hideAddPeriodAndAlarmView();
        view.hideKeyboard();
    }

    @Override
    public void onClickCancelEnddate() {
        // An end date of zero clears it; the cancel button is hidden directly instead of asking
        // viewLogic.
        data.setEndDate(0);
        view.setEndTimeView(viewLogic.getTextToEndDateFromDTO(data));
        view.setEndDateYear(viewLogic.getTextToEndYear(data));
        view.hideCancelEnddate();
        view.setPeriodText(viewLogic.getTextToPeriodFromDTO(data));
        view.showToast(R.string.message_taskCreate_cancelEndDate);
        view.hideKeyboard();
    }
    @Override
    public void onSelectRepeatTime(TaskRepeatType repeatType, int repeat, int []week) {
        // All three repeat values are replaced together, and only the repeat text is redrawn.
        data.setRepeatType(repeatType);
        data.setRepeatDay(repeat);
        data.setWeek(week);
        view.setInvestmentTimeView(viewLogic.getTextToInvestmentTimeFromDTO(data));
    }

    @Override
    public void onClickAlarmView() {
        boolean isState=data.isNotiMode();
        int hourOfDay = data.getNotiHourOfDay();
        int minute = data.getNotiMinute();
        view.showAlarmDialog(isState,hourOfDay,minute);
        view.hideKeyboard();
    }

    @Override
    public void onSelectAlarmTime(boolean isState, int hourOfDay, int minute) {
        data.setNotiMode(isState);
        data.setNotiHourOfDay(hourOfDay);
        data.setNotiMinute(minute);
        view.setAlarmTimeView(viewLogic.getTextToAlarmFromDTO(data));
        // The switch is set from the stored mode, so it matches whatever isState the dialog
        // returned.
        view.setSwitchValue(data.isNotiMode());

    }

    @Override
    public TaskCreateViewData getDTO() {
        return data;
    }

    @Override
    public void onChangeAlarmState(boolean isState) {
        // Only the data changes here; the alarm text is not redrawn.
        data.setNotiMode(isState);
    }

    @Override
    public void onClickAddDetailPlan() {
        view.hideKeyboard();
        view.changeDetailPlanFragment();
        view.hideKeyboard();
    }

    @Override
    public boolean isEditAble() {
        return data.isEditable();
    }


}
