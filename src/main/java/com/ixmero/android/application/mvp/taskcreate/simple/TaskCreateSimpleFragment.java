/*
 * Fragment for the simple task-creation form, acting as the passive View of
 * TaskCreateSimplePresenter. Clicks are forwarded to the presenter, most of them also logged
 * through EventTracker, and the presenter calls back to set texts, visibilities and the alarm
 * switch, and to open the repeat, period and alarm dialogs whose results go back to the presenter.
 * Start-up has two steps in a fixed order: onAfterInject ties the fragment to its host
 * NewTaskCreateActivity and hands itself to the presenter, then onAfterViews passes the activity's
 * data to the presenter once views are bound. Fields are package-private so they can be filled
 * from the same package.
 */
package com.ixmero.android.application.mvp.taskcreate.simple;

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
import com.ixmero.android.application.mvp.taskcreate.dialog.repeat.TaskRepeatDialog;
import com.ixmero.android.application.mvp.taskcreate.dialog.time.IxmeroTimeSelectDialog;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.SoftKeyController;
import com.ixmero.android.application.util.Toaster;

import java.util.Date;

public class TaskCreateSimpleFragment extends Fragment
        implements NewTaskCreateActivity.Listener, TaskCreateSimplePresenter.View {

    /**
     * Collaborators are assigned from outside before onAfterInject runs and stay null until then.
     */
    EventTracker eventTracker;

    NewTaskCreateActivity activity;

    TaskCreateSimplePresenter presenter;

    Toaster toaster;

    SoftKeyController keyController;

    /**
     * View references are valid only between view binding and onDestroyView; a presenter callback
     * outside that window would hit a null field.
     */
    ImageView imageView_cancelEnddate;

    TextView textView_period;

    TextView textView_startDate;

    TextView textView_endDate;

    TextView textView_alarm;

    Switch switch_alarm;

    TextView textView_yearStartDate;
    TextView textView_yearEndDate;

    View view_addPeriodAndAlarm;

    View view_dateAndAlarm; //날짜 선택 및 알람 설정 뷰

    View view_addDetailPlan; //세부계획추가하기

    TextView textView_expectContent;

    public TaskCreateSimpleFragment() {}

    public void onAfterInject() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity; the
        // presenter must already be assigned before this method runs.
        activity = (NewTaskCreateActivity) getActivity();
        activity.onChangeSimpleFragment();

        presenter.onAfterInject(this);
    }

    /**
     * NewTaskCreateActivity 로부터 {@link TaskCreateViewData} 를 가져와서 화면에 데이터들을 세팅한다.
     */
    public void onAfterViews() {
        // Depends on activity having been set in onAfterInject, so the two start-up steps cannot
        // be swapped.
        TaskCreateViewData initialData = activity.getDTO();

        presenter.onAfterViews(initialData);
    }

    /**
     * 공부시간 클릭하는곳
     */
    public void onClickInvestTime() {
        presenter.onClickInvestTime();
    }

    public void onClickAddPeriodAndAlarm() {
        presenter.onClickAddPeriodAndAlarm();

        // The event is logged after the presenter has handled the click.
        eventTracker.event(R.string.event_task_create_add_plan);
    }

    public void onClickAddDetailPlan() {
        presenter.onClickAddDetailPlan();
        eventTracker.event(R.string.event_task_create_add_detail_plan);
    }

    /**
     * 날짜 입력
     */
    public void onClickPeriodView() {
        presenter.onClickPeriodView();

        eventTracker.event(R.string.event_task_create_date);
    }

    /**
     * 알람 입력
     */
    public void onClickedAlarmView() {
        presenter.onClickAlarmView();
        eventTracker.event(R.string.event_task_create_alarm);
    }

    public void onClickCancelEnddate() {
        presenter.onClickCancelEnddate();
    }

    public void onChangeAlarmState(boolean isOn) {
        presenter.onChangeAlarmState(isOn);
    }

    @Override
    public TaskCreateViewData getData() {
        // Lets the host activity, through NewTaskCreateActivity.Listener, read the form's current
        // state as kept by the presenter.
        return presenter.getDTO();
    }

    @Override
    public void hideCancelEnddate() {
        imageView_cancelEnddate.setVisibility(View.GONE);
    }

    @Override
    public void showCancelEnddate() {
        imageView_cancelEnddate.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPeriodText(String text) {
        textView_period.setText(text);
    }

    @Override
    public void setStartTimeView(String labelDate) {
        textView_startDate.setText(labelDate);
    }

    @Override
    public void setEndTimeView(String labelDate) {
        textView_endDate.setText(labelDate);
    }

    @Override
    public void setAlarmTimeView(String label) {
        textView_alarm.setText(label);
    }

    @Override
    public void showReapeatTimeDialog(int[] res, TaskRepeatType repeatType, int repeatDay) {
        // Supplement days are switched off for this form, and the listener drops the supplementDay
        // argument, passing only type, picked value and weeks to the presenter.
        TaskRepeatDialog.builder()
                .repeatDay(repeatDay)
                .repeatType(repeatType)
                .week(res)
                .supportsSupplementDay(false)
                .build()
                .setListener(
                        (pickedType, picked, weeks, supplementDay) -> presenter.onSelectRepeatTime(pickedType, picked, weeks))
                .show(getChildFragmentManager());
    }

    @Override
    public void showSelectPeriodDialog(Date startDate, Date endDate) {
        // The screen name is "edit" when the presenter reports the task as editable and "creation"
        // otherwise; unlike the other dialogs this one is shown on getFragmentManager rather than
        // the child manager.
        TaskPeriodDialogFragment.newInstance(startDate, endDate)
                .setScreenName(presenter.isEditAble() ? "edit" : "creation")
                .showDialog(getFragmentManager(), (startTime, endTime) -> {
                    presenter.onSelectPeriod(startTime, endTime);
                });
    }

    @Override
    public void showAlarmDialog(boolean toBoolean, int defaultHour, int defaultMinute) {
        // The flag is not used for display; it is handed back unchanged with the picked hour and
        // minute.
        IxmeroTimeSelectDialog.builder()
                .title(getActivity().getString(R.string.label_dialog_noti_alreadyAlarm))
                .hour(defaultHour)
                .minute(defaultMinute)
                .alarmKind(IxmeroTimeSelectDialog.AlarmKind.DEFAULT.name())
                .build()
                .setListener((pickedHour, pickedMinute) -> {
                    presenter.onSelectAlarmTime(toBoolean, pickedHour, pickedMinute);
                })
                .show(getChildFragmentManager());
    }

    @Override
    public void setEndDateYear(String label) {
        textView_yearEndDate.setText(label);
    }

    @Override
    public void setStartDateYear(String label) {
        textView_yearStartDate.setText(label);
    }

    @Override
    public void hideAddPeriodAndAlarmView() {
        view_addPeriodAndAlarm.setVisibility(View.GONE);
    }

    @Override
    public void showPeriodAndAlarmView() {
        // Only reveals the date and alarm block; hiding the add button is the separate
        // hideAddPeriodAndAlarmView call.
        view_dateAndAlarm.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSwitchValue(boolean isOn) {
        // CompoundButton.setChecked invokes the checked-change listener when the state actually
        // changes, so this call also reaches onChangeAlarmState and, through it, the presenter.
        switch_alarm.setChecked(isOn);
    }

    @Override
    public void changeDetailPlanFragment() {
        activity.setDetailTaskFragment();
    }

    @Override
    public void setInvestmentTimeView(String labelExpectTime) {
        textView_expectContent.setText(labelExpectTime);
    }

    @Override
    public void hideAddSimplePlan() {
        view_addDetailPlan.setVisibility(View.GONE);
    }

    @Override
    public void showToast(int messageId) {
        toaster.show(messageId);
    }

    @Override
    public void hideKeyboard() {
        keyController.hideSoftKeyboard();
    }
}
