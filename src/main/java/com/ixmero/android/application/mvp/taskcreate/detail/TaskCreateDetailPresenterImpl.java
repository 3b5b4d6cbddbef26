/*
 * Drives the task-creation detail screen around one mutable TaskCreateViewData object. A map keyed
 * by the data's type index picks a per-type view logic object, which turns the data into the
 * texts, icons and visibility flags the View shows. Click handlers open dialogs seeded from the
 * data. The matching onSelect handlers write the results back into the same object and redraw only
 * the dependent fields and the chart. Setup order matters: onAfterInject() builds the map,
 * onAfterInject(View) stores the view, and onAfterViews supplies the data before any other handler
 * runs, because every handler reads view and data.
 */
package com.ixmero.android.application.mvp.taskcreate.detail;

import android.content.Context;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.mvp.taskcreate.detail.viewlogic.TaskCreateDetailViewLogic;
import com.ixmero.android.application.mvp.taskcreate.detail.viewlogic.TaskCreateDetailViewLogicImplTypeAll;
import com.ixmero.android.application.mvp.taskcreate.detail.viewlogic.TaskCreateDetailViewLogicImplTypeRange;
import com.ixmero.android.application.mvp.taskcreate.detail.viewlogic.TaskCreateDetailViewLogicImplTypeRangeByAmount;
import com.ixmero.android.application.mvp.taskcreate.detail.viewlogic.TaskCreateDetailViewLogicImplTypeRepeat;
import com.ixmero.android.application.mvp.taskcreate.detail.viewlogic.TaskCreateDetailViewLogicImplTypeTime;
import com.ixmero.android.application.mvp.taskcreate.detail.viewlogic.TaskCreateDetailViewLogicImplTypeTotalByAmount;
import com.ixmero.application.util.DateUtil;

import java.util.Date;
import java.util.HashMap;

public class TaskCreateDetailPresenterImpl implements TaskCreateDetailPresenter {
    Context context;

    View view;
    /**
     * Shared task state. It is assigned only in onAfterViews, changed in place by every onSelect
     * handler, and returned as-is by getDTO, so callers see those edits.
     */
    TaskCreateViewData data;

    /**
     * The six logic fields are assigned by the subclass's init_ before onAfterInject() copies them
     * into viewLogicMap.
     */
    TaskCreateDetailViewLogicImplTypeAll allLogic;
    TaskCreateDetailViewLogicImplTypeRange rangeLogic;
    TaskCreateDetailViewLogicImplTypeRepeat repeatLogic;
    TaskCreateDetailViewLogicImplTypeTime timeLogic;
    TaskCreateDetailViewLogicImplTypeTotalByAmount totalByAmountLogic;
    TaskCreateDetailViewLogicImplTypeRangeByAmount rangeByAmountLogic;


    /**
     * Type index to the logic that formats it. The keys are 0, 1, 2, 3, 5 and 6, so index 4 has no
     * entry; onAfterViews opens the type dialog for index 4 instead of calling refreshView.
     */
    HashMap<Integer, TaskCreateDetailViewLogic> viewLogicMap;


    /**
     * Fills every field from data through the logic for the current type index, then sets the
     * cancel-end-date button and the chart. Only then does it reveal the root view hidden in
     * onAfterViews, so the screen appears already filled.
     */
    private void refreshView() {
        TaskCreateDetailViewLogic viewLogic = viewLogicMap.get(getDTO().getTypeIndex());
        view.setAmountView(viewLogic.getTextToAmountFromDTO(data));
        view.setDataAmountImageView(viewLogic.getTypeIconImageId(data));
        view.setTypeText(viewLogic.getTextToTaskTypeFromDTO(data));
        view.setInvestmentTimeImageView(viewLogic.getInvestmentTimeIconImageId(data));
        view.setInvestmentTimeView(viewLogic.getTextToInvestmentTimeFromDTO(data));
        view.setStartTimeView(viewLogic.getTextToStartDateFromDTO(data));
        view.setEndTimeView(viewLogic.getTextToEndDateFromDTO(data));
        view.setStartDateYear(viewLogic.getTextToStartYear(data));
        view.setEndDateYear(viewLogic.getTextToEndYear(data));
        view.setPeriodText(viewLogic.getTextToPeriodFromDTO(data));
        view.setAlarmTimeView(viewLogic.getTextToAlarmFromDTO(data));
        view.setSwitchValue(viewLogic.getBooleanToAlarmFromDTO(data));

        boolean isVisibleCancelEndDate = viewLogic.isVisibleCancelEndDate(data);
        if (isVisibleCancelEndDate) {
            view.showCancelEndDate();
        } else {
            view.hideCancelEndDate();
        }

        // This control is only ever hidden here, never shown, so for non-editable data it keeps
        // its current visibility.
        if (data.isEditable()) {
            view.hideReturnToSimplePlan();
        }

        setLayoutToAmountChartView();

        view.showRootView();
    }

    /**
     * Chooses the chart overload. Daily repeating tasks of a to-do type use the five-argument form
     * with the repeat interval, and all other tasks use the week-based form. In both forms, type
     * index 3 charts timeSecond with 3 and any other index charts amount with 4. Example: type
     * index 1, repeat type not day, a non-to-do type gives setLayoutChartView(1, 2, 4, amount,
     * start, end, week).
     */
    private void setLayoutToAmountChartView() {
        if (TaskRepeatType.day == data.getRepeatType() && TaskType.Companion.todoTypes().contains(data.getTaskType())) {
            // In this branch the first argument is the literal 3 or 4, not the type index as in
            // the week-based call below.
            if (3 == data.getTypeIndex()) {
                view.setLayoutChartView(3, data.getTimeSecond(), data.getStartDate(), data.getEndDate(), data.getRepeatDay());
            } else {
                view.setLayoutChartView(4, data.getAmount(), data.getStartDate(), data.getEndDate(), data.getRepeatDay());
            }
        } else {
            int dialogType = 0;
            int value = 0;
            if (3 == data.getTypeIndex()) {
                value = data.getTimeSecond();
                dialogType = 3;
            } else {
                value = data.getAmount();
                dialogType = 4;
            }

            int chartType = 0;
            // chartType is 1 for to-do types and 2 for the rest. To-do types reach this branch
            // only when the repeat type is not day.
            if (TaskType.Companion.todoTypes().contains(data.getTaskType())) {
                chartType = 1;
            } else {
                chartType = 2;
            }

            view.setLayoutChartView(data.getTypeIndex(), chartType, dialogType, value, data.getStartDate(), data.getEndDate(), data.getWeek());
        }
    }

    @Override
    public TaskCreateViewData getDTO() {
        return data;
    }

    @Override
    public boolean isEditable() {
        return data.isEditable();
    }

    /**
     * Reads the logic fields as they are now, so they must be assigned first. A later call
     * replaces the map with a new one.
     */
    public void onAfterInject() {
        viewLogicMap = new HashMap<>();
        viewLogicMap.put(0, allLogic);
        viewLogicMap.put(1, rangeLogic);
        viewLogicMap.put(2, repeatLogic);
        viewLogicMap.put(3, timeLogic);
        viewLogicMap.put(5, totalByAmountLogic);
        viewLogicMap.put(6, rangeByAmountLogic);
    }

    @Override
    public void onAfterViews(TaskCreateViewData dto) {
        // Keeps the caller's object itself, so later edits land in it directly.
        this.data = dto;
        view.setBackgroundColor();
        // Stays hidden until refreshView fills it. For index 4 the type dialog opens first, and
        // onSelectAndChangeType then reaches refreshView, which shows it.
        view.hideRootView();
        // type index 4: no type chosen yet
        if (4 == dto.getTypeIndex()) {
            view.showSelectTypeDialog();
        } else {
            refreshView();
        }
    }

    @Override
    public void onCancelTypeSelectDialog() {
        // Backing out of the type dialog finishes the screen only while the index is still 4,
        // since there is nothing to display yet; otherwise the existing type stays.
        if (4 == data.getTypeIndex()) {
            view.onFinishFromDialog();
        }
    }

    @Override
    public void onChangeAlarmState(boolean state) {
        // Only the flag changes; the alarm text and switch are not redrawn here.
        data.setNotiMode(state);
    }

    @Override
    public void onClickAlarmView() {
        boolean notiMode = data.isNotiMode();
        int notiHour = data.getNotiHourOfDay();
        int notiMinute = data.getNotiMinute();
        this.view.showAlarmDialog(notiMode, notiHour, notiMinute);
    }

    @Override
    public void onClickCancelEndDate() {
        // Sets the end date to 0, then redraws only the fields derived from it plus the chart, not
        // the whole screen.
        data.setEndDate(0);
        TaskCreateDetailViewLogic viewLogic = viewLogicMap.get(data.getTypeIndex());
        view.setEndTimeView(viewLogic.getTextToEndDateFromDTO(data));
        view.setEndDateYear(viewLogic.getTextToEndYear(data));
        view.hideCancelEndDate();
        view.setPeriodText(viewLogic.getTextToPeriodFromDTO(data));
        view.showToast(R.string.message_taskCreate_cancelEndDate);

        setLayoutToAmountChartView();
    }

    @Override
    public void onClickExpectedTimeView() {
        TaskCreateDetailViewLogic viewLogic = viewLogicMap.get(getDTO().getTypeIndex());
        // The view logic decides which dialog opens: the time dialog wins if both tests pass, the
        // amount dialog comes next, and the repeat dialog is the fallback.
        if (viewLogic.isInvestmentTimeDialogType(data)) {
            view.showInvestmentTimeDialog(data.getTypeIndex(), data.getAmount(), data.getUnit(), data.getWeek(), data.getStartDate(), data.getEndDate());
        } else if (viewLogic.isInvestmentAmountDialogType(data)) {
            view.showInvestmentAmountDialog(data.getTypeIndex(), data.getAmount(), data.getUnit(), data.getWeek(), data.getStartDate(), data.getEndDate(), data.getSupplementDayOfWeek());
        } else {
            view.showRepeatTimeDialog(data.getWeek(), data.getRepeatType(), data.getRepeatDay(), data.getSupplementDayOfWeek());
        }
    }

    @Override
    public void onClickPeriodView() {
        // Dates are stored as ints in data and become Date objects only for the dialog;
        // onSelectPeriod converts them back with DateUtil.formatToInt.
        Date start = DateUtil.parseDate(data.getStartDate());
        Date end = DateUtil.parseDate(data.getEndDate());
        view.showSelectPeriodDialog(start, end);
    }

    @Override
    public void onClickReturnToSimplePlan() {
        view.returnToSimplePlan();
    }


    @Override
    public void onClickedTypeView() {
        view.showSelectTypeDialog();
    }

    @Override
    public void onSelectAlarmTime(boolean notiMode, int notiHour, int notiMinute) {
        data.setNotiMode(notiMode);
        data.setNotiHourOfDay(notiHour);
        data.setNotiMinute(notiMinute);
        TaskCreateDetailViewLogic viewLogic = viewLogicMap.get(data.getTypeIndex());
        view.setAlarmTimeView(viewLogic.getTextToAlarmFromDTO(data));

        view.setSwitchValue(data.isNotiMode());
    }

    @Override
    public void onSelectAndChangeType(TaskCreateViewData dto) {
        // Copies the task fields into the existing object rather than replacing it. The alarm mode
        // and time, the supplement day of week and the editable flag keep their current values.
        data.setName(dto.getName());
        data.setTaskId(dto.getTaskId());
        data.setCategoryId(dto.getCategoryId());
        data.setTypeIndex(dto.getTypeIndex());
        data.setEndpoint(dto.getEndpoint());
        data.setStartPoint(dto.getStartPoint());
        data.setAmount(dto.getAmount());
        data.setTimeSecond(dto.getTimeSecond());
        data.setUnit(dto.getUnit());
        data.setStartDate(dto.getStartDate());
        data.setEndDate(dto.getEndDate());
        data.setWeek(dto.getWeek());
        data.setRepeatDay(dto.getRepeatDay());
        data.setRepeatType(dto.getRepeatType());

        refreshView();
        view.hideKeyboard();
    }

    @Override
    public void onSelectInvestmentAmount(int[] week, int supplementDayOfWeek) {
        data.setWeek(week);
        data.setSupplementDayOfWeek(supplementDayOfWeek);

        // After the week changes, redraws only the investment time text and the chart.
        view.setInvestmentTimeView(viewLogicMap.get(data.getTypeIndex()).getTextToInvestmentTimeFromDTO(data));

        setLayoutToAmountChartView();
    }

    @Override
    public void onSelectInvestmentTime(int[] week) {
        data.setWeek(week);
        view.setInvestmentTimeView(viewLogicMap.get(data.getTypeIndex()).getTextToInvestmentTimeFromDTO(data));

        setLayoutToAmountChartView();
    }

    @Override
    public void onSelectPeriod(Date start, Date end) {
        int startDate = DateUtil.formatToInt(start);
        int endDate = DateUtil.formatToInt(end);
        int oldStartDate = data.getStartDate();
        int oldEndDate = data.getEndDate();
        data.setStartDate(startDate);
        data.setEndDate(endDate);

        // The default week is recomputed only when a date actually changed, so confirming the same
        // dates again keeps a week pattern the user picked.
        if (oldStartDate != startDate || oldEndDate != endDate) {
            data.updateDefaultWeek();
        }

        TaskCreateDetailViewLogic viewLogic = viewLogicMap.get(data.getTypeIndex());
        view.setPeriodText(viewLogic.getTextToPeriodFromDTO(data));
        view.setStartTimeView(viewLogic.getTextToStartDateFromDTO(data));
        view.setEndTimeView(viewLogic.getTextToEndDateFromDTO(data));
        view.setStartDateYear(viewLogic.getTextToStartYear(data));
        view.setEndDateYear(viewLogic.getTextToEndYear(data));

        // The investment time text is redrawn as well, because updateDefaultWeek may have replaced
        // the week.
        view.setInvestmentTimeView(viewLogicMap.get(data.getTypeIndex()).getTextToInvestmentTimeFromDTO(data));

        boolean isVisibleCancelEndDate = viewLogic.isVisibleCancelEndDate(data);
        if (isVisibleCancelEndDate) {
            view.showCancelEndDate();
        } else {
            view.hideCancelEndDate();
        }

        setLayoutToAmountChartView();
    }

    @Override
    public void onSelectRepeatTime(TaskRepeatType repeatType, int repeatDay, int[] week, int supplementDayOfWeek) {
        // Repeat type decides the chart branch, so switching to or from day repeat changes which
        // overload setLayoutToAmountChartView calls.
        data.setRepeatType(repeatType);
        data.setRepeatDay(repeatDay);
        data.setWeek(week);
        data.setSupplementDayOfWeek(supplementDayOfWeek);
        view.setInvestmentTimeView(viewLogicMap.get(data.getTypeIndex()).getTextToInvestmentTimeFromDTO(data));

        setLayoutToAmountChartView();
    }

    @Override
    public void onAfterInject(View view) {
        this.view = view;
    }
}
