/*
 * Drives the detailed task-creation screen as the passive view of TaskCreateDetailPresenter.
 * Clicks and switch changes go straight to the presenter, which calls back through the View
 * interface to fill texts, icons and the chart or to open dialogs. Each dialog reports its result
 * through a listener lambda that calls a presenter method. The host NewTaskCreateActivity is
 * shared state: it is notified on injection, supplies the DTO when views are ready, and is asked
 * to switch back to the simple fragment. onAfterInject must run before onAfterViews, because it
 * assigns activity and attaches the presenter.
 */
package com.ixmero.android.application.mvp.taskcreate.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.mvc.controller.create.dialog.TaskPeriodDialogFragment;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.mvp.taskcreate.base.NewTaskCreateActivity;
import com.ixmero.android.application.mvp.taskcreate.detail.typeselectdialog.TaskCreateDetailSelectTypeDialogFragment;
import com.ixmero.android.application.mvp.taskcreate.dialog.investamount.InvestAmountDialogFragment;
import com.ixmero.android.application.mvp.taskcreate.dialog.investtime.InvestTimeDialogFragment;
import com.ixmero.android.application.mvp.taskcreate.dialog.repeat.TaskRepeatDialog;
import com.ixmero.android.application.mvp.taskcreate.dialog.time.IxmeroTimeSelectDialog;
import com.ixmero.android.application.mvp.taskcreate.widget.AmountChartView;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.SoftKeyController;
import com.ixmero.android.application.util.Toaster;

import java.util.Date;

public class TaskDetailCreateFragment extends Fragment
        implements
        NewTaskCreateActivity.Listener,
        TaskCreateDetailPresenter.View {

    /**
     * View references stay null until the subclass binds them in onViewChanged, and become null
     * again in onDestroyView, so view-setting callbacks only work while the view hierarchy exists.
     */
    ImageView imageView_typeIcon, imageView_expectTimeIcon, imageView_cancelEnddate;

    TextView textView_type, textView_period, textView_typeContent, textView_expectContent, textView_startDate, textView_endDate, textView_alarm, textView_yearStartDate, textView_yearEndDate;

    Switch switch_alarm;

    View view_returnToSimplePlan, view_container;

    AmountChartView amountChartView;

    /**
     * eventTracker, presenter, toaster and keyController are assigned by the subclass's init_
     * during onCreate, before onAfterInject runs.
     */
    EventTracker eventTracker;

    NewTaskCreateActivity activity;

    TaskCreateDetailPresenter presenter;

    Toaster toaster;

    SoftKeyController keyController;

    /**
     * Runs during onCreate, before any view exists; the cast requires the host to be a
     * NewTaskCreateActivity and throws ClassCastException otherwise.
     */
    public void onAfterInject() {
        activity = (NewTaskCreateActivity) getActivity();
        activity.onChangeDetailFragment();
        presenter.onAfterInject(this);
    }

    /**
     * Called only after every view field is bound, so the presenter may push values into the view
     * as soon as it receives the activity's DTO.
     */
    public void onAfterViews() {
        textView_expectContent.setSelected(true);
        textView_typeContent.setSelected(true);
        presenter.onAfterViews(activity.getDTO());
    }

    public void onClickCancelEndDate(){
        presenter.onClickCancelEndDate();
    }

    public void onClickPeriodView() {
        presenter.onClickPeriodView();
    }

    public void onClickTypeContentView() {
        presenter.onClickedTypeView();
        // The tracking event is sent after the presenter has handled the click, whatever the
        // presenter decided to show.
        eventTracker.event(R.string.event_task_create_change_type_aomunt);
    }

    public void onClickExpectedTimeView() {
        presenter.onClickExpectedTimeView();
        // isEditable selects the event name: edit-screen events when editing an existing task,
        // creation events otherwise; the alarm click below follows the same rule.
        if (presenter.isEditable()) {
            eventTracker.event(R.string.event_task_edit_target_working_time);
        } else {
            eventTracker.event(R.string.event_task_create_target_working_time);
        }
    }

    public void onClickedAlarmView() {
        presenter.onClickAlarmView();
        if (presenter.isEditable()) {
            eventTracker.event(R.string.event_task_edit_set_alarm);
        } else {
            eventTracker.event(R.string.event_task_create_alarm);
        }
    }

    /**
     * Called by the host activity through its Listener interface and behaves exactly like
     * returnToSimplePlan.
     */
    @Override
    public void onFinishFromDialog() {
        activity.setSimpleTaskFramgent();
    }

    public void onClickedReturnToSimplePlan() {
        presenter.onClickReturnToSimplePlan();
    }

    public void onChangeAlarmState(boolean isChecked) {
        presenter.onChangeAlarmState(isChecked);
    }


    /**
     * Returns the presenter's DTO rather than reading the widgets, so the activity sees whatever
     * the presenter last stored.
     */
    @Override
    public TaskCreateViewData getData() {
        return presenter.getDTO();
    }

    @Override
    public void setDataAmountImageView(int imageResourceID) {
        imageView_typeIcon.setImageResource(imageResourceID);
    }

    @Override
    public void setStartDateYear(String s) {
        textView_yearStartDate.setText(s);
    }

    @Override
    public void setTypeText(String s) {
        textView_type.setText(s);
    }

    @Override
    public void setAmountView(String s) {
        textView_typeContent.setText(s);
    }

    @Override
    public void setEndDateYear(String s) {
        textView_yearEndDate.setText(s);
    }

    @Override
    public void setAlarmTimeView(String s) {
        textView_alarm.setText(s);
    }

    @Override
    public void setSwitchValue(boolean value) {
        switch_alarm.setChecked(value);
    }

    @Override
    public void setPeriodText(String s) {
        textView_period.setText(s);
    }

    @Override
    public void hideReturnToSimplePlan() {
        view_returnToSimplePlan.setVisibility(View.GONE);
    }

    @Override
    public void returnToSimplePlan() {
        activity.setSimpleTaskFramgent();
    }

    @Override
    public void showToast(int resId) {
        toaster.show(resId);
    }

    @Override
    public void hideKeyboard() {
        keyController.hideSoftKeyboard();
    }

    @Override
    public void showSelectPeriodDialog(Date curStartDate, Date curEndDate) {
        // Unlike the other dialogs this one uses getFragmentManager rather than the child manager;
        // the screen name is "edit" or "creation" depending on isEditable, and the chosen range
        // goes to presenter.onSelectPeriod.
        TaskPeriodDialogFragment
                .newInstance(curStartDate, curEndDate)
                .setScreenName(presenter.isEditable() ? "edit" : "creation")
                .showDialog(getFragmentManager(), (startDate, endDate) -> {
                    presenter.onSelectPeriod(startDate, endDate);
                });
    }

    @Override
    public void setInvestmentTimeView(String s) {
        textView_expectContent.setText(s);
    }

    @Override
    public void showInvestmentAmountDialog(int taskType, int taskDayRequired, String taskRequiredUnitName, int[] weeks, int artDate, int endDate, int frequencySupplementDay) {
        // Any exception while building or showing the dialog is caught and ignored, so no dialog
        // appears and the presenter gets no callback; artDate is passed as the dialog's start
        // date.
        try {
            InvestAmountDialogFragment.builder()
                    .amount(taskDayRequired)
                    .unit(taskRequiredUnitName)
                    .taskType(taskType)
                    .startDate(artDate)
                    .endDate(endDate)
                    .week(weeks)
                    .supplementDayOfWeekIndex(frequencySupplementDay)
                    .build()
                    .setOnTaskWeekChangedListener((weekDays, requiredAmount) -> {
                        // The dialog returns both the selected week days and the required amount,
                        // and both go to the presenter together.
                        presenter.onSelectInvestmentAmount(weekDays, requiredAmount);
                    })
                    .show(getChildFragmentManager());
        } catch (Exception e) {
        }

    }

    @Override
    public void showInvestmentTimeDialog(int taskType, int dailyRequiredTime, String userCachedRequiredUnitName, int[] weeks, int startDate, int endDate) {
        // Same pattern as the amount dialog, but the callback carries only the selected week days.
        try {
            InvestTimeDialogFragment.builder()
                    .amount(dailyRequiredTime)
                    .taskType(taskType)
                    .startDate(startDate)
                    .endDate(endDate)
                    .week(weeks)
                    .build()
                    .setOnTaskWeekChangedListener(weekDays -> presenter.onSelectInvestmentTime(weekDays))
                    .show(getChildFragmentManager());
        } catch (Exception e) {
        }
    }

    @Override
    public void showAlarmDialog(boolean selectedAlarmTime, int alarmHour, int alarmMinute) {
        // selectedAlarmTime is captured by the lambda and handed back to the presenter unchanged
        // together with the picked hour and minute.
        IxmeroTimeSelectDialog.builder()
                .title(getActivity().getString(R.string.label_dialog_noti_alreadyAlarm))
                .hour(alarmHour)
                .minute(alarmMinute)
                .alarmKind(IxmeroTimeSelectDialog.AlarmKind.DEFAULT.name())
                .build()
                .setListener((hour, minute) -> presenter.onSelectAlarmTime(selectedAlarmTime, hour, minute))
                .show(getChildFragmentManager());
    }

    @Override
    public void setBackgroundColor() {
        // Resources.getColor(int) resolves the color without a theme.
        view_container.setBackgroundColor(getContext().getResources().getColor(R.color.ixmero_green_dark));
    }

    /**
     * Overload that passes per-day counts and the week array to AmountChartView.setLayout; the
     * five-argument overload further down draws the repeat layout instead.
     */
    @Override
    public void setLayoutChartView(int sun, int mon, int tue, int wed, int thu, int fri, int[] week) {
        amountChartView.setLayout(sun, mon, tue, wed, thu, fri, week);
    }

    @Override
    public void setInvestmentTimeImageView(int imageResourceID) {
        imageView_expectTimeIcon.setImageResource(imageResourceID);
    }

    @Override
    public void showCancelEndDate() {
        imageView_cancelEnddate.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCancelEndDate() {
        imageView_cancelEnddate.setVisibility(View.GONE);
    }

    @Override
    public void hideRootView() {
        view_container.setVisibility(View.GONE);
    }

    @Override
    public void showRootView() {
        view_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void setStartTimeView(String s) {
        textView_startDate.setText(s);
    }

    @Override
    public void setEndTimeView(String s) {
        textView_endDate.setText(s);
    }

    @Override
    public void showSelectTypeDialog() {
        // The DTO goes to the dialog as a Gson JSON string rather than as the object; confirming
        // hands back a TaskCreateViewData to the presenter and records a confirm event, while
        // cancelling only notifies the presenter.
        TaskCreateDetailSelectTypeDialogFragment.builder()
                .data(new com.google.gson.Gson().toJson(presenter.getDTO()))
                .build()
                .setListener(new TaskCreateDetailSelectTypeDialogFragment.Listener() {
                    @Override
                    public void onCancelTypeSelect() {
                        presenter.onCancelTypeSelectDialog();
                    }

                    @Override
                    public void onSuccessTypeSelect(TaskCreateViewData data) {
                        presenter.onSelectAndChangeType(data);
                        eventTracker.event(R.string.event_task_create_type_dialog_confirm);
                    }
                })
                .show(getChildFragmentManager());
    }

    @Override
    public void showRepeatTimeDialog(int[] week, TaskRepeatType repeatType, int manualRepeatDay,int supplementDayOfWeekIndex) {
        // Supplement-day support is always enabled here, and all four values chosen in the dialog
        // are forwarded to presenter.onSelectRepeatTime.
        TaskRepeatDialog.builder()
                .repeatDay(manualRepeatDay)
                .repeatType(repeatType)
                .week(week)
                .supportsSupplementDay(true)
                .supplementDayOfWeekIndex(supplementDayOfWeekIndex)
                .build()
                .setListener((repeatType1, repeatDay, request, frequencySupplementDay) -> presenter.onSelectRepeatTime(repeatType1, repeatDay, request, frequencySupplementDay))
                .show(getChildFragmentManager());
    }

    @Override
    public void setLayoutChartView(int reTypeTaskDayAllocate, int disassembleSchedulesLength, int count, int continuousRenew, int continuousPass) {
        // Repeat-mode chart layout; the values are passed to setLayoutRepeat in the same order
        // they arrive.
        amountChartView.setLayoutRepeat(reTypeTaskDayAllocate, disassembleSchedulesLength, count, continuousRenew, continuousPass);
    }

}
