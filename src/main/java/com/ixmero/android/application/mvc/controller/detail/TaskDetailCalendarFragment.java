/*
 * Shows one task's calendar with a pager of per-day detail views under it, and turns edits to the
 * selected day into updates made through the auto-scheduling service. The fragment reads the task
 * from a Realm opened in onAttach and closed in onDestroyView, and reloads it whenever that
 * instance is found closed or a refresh swaps it. Selecting a calendar day sets selectedDate,
 * which the edit dialogs, the score handler and refreshDailyView all use to find the Day. Each
 * write runs in a @Background method on its own Realm and receives only a day id, or reads taskId.
 * Most writes then return to the UI thread to reload the task, redraw the calendar and pager, and
 * notify RefreshHelper.
 */
package com.ixmero.android.application.mvc.controller.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.otto.Subscribe;

import com.draradex.proto.AnalyticsTrackers;
import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.widget.calendar.adapter.CalendarViewAdapter;
import com.ixnovik.framework.widget.calendar.util.CalendarUtil;
import com.ixnovik.framework.widget.scrollobservableview.OnTouchScrollListener;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.dataservice.IAutoSchedulingService;
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService;
import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.entity.interfaces.TaskState;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.calendar.CalendarAdapter;
import com.ixmero.android.application.mvc.controller.dialog.AmountInputDialog;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.dialog.RangeInputDialog;
import com.ixmero.android.application.mvc.dataservice.group.DailyStatusDataService;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.view.detail.TaskDetailCalendarFragmentView;
import com.ixmero.android.application.mvc.view.detail.TaskDetailView;
import com.ixmero.android.application.mvc.view.detail.TaskDetailView_;
import com.ixmero.android.application.mvp.stopwatch.StopwatchActivity2;
import com.ixmero.android.application.mvp.taskcreate.base.NewTaskCreateActivity_;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.Fabric;
import com.ixmero.android.application.util.GA;
import com.ixmero.android.application.util.RefreshHelper;
import com.ixmero.android.application.util.Snacker;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.mvc.controller.activity.diary.DiaryActivity;
import com.ixmero.application.mvc.controller.dialog.StudyTimeEditingDialogFragment;
import com.ixmero.application.util.DateUtil;

import io.realm.Realm;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@EFragment(R.layout.fragment_task_detail_calendar)
public class TaskDetailCalendarFragment extends Fragment implements TaskDetailCalendarFragmentView.Listener {

    /**
     * Realm that the UI thread uses for task and the adapters; onAttach opens it, refreshView
     * replaces it, and onDestroyView closes it.
     */
    Realm realm;
    CalendarAdapter calendarAdapter;
    /**
     * Fragment argument passed to view.initCalendar to choose the calendar's initial expanded
     * state.
     */
    @FragmentArg
    boolean calendarExpand = false;
    /**
     * Task read from realm, so its days and dates stay valid only while that Realm instance is
     * open; refreshView and the reopen checks replace it.
     */
    Task task;
    /**
     * Id of the task to show, given as a fragment argument; stays -1 if the builder never sets it.
     */
    @FragmentArg
    long taskId = -1;
    /**
     * Selected day in DateUtil's int form, set by onDaySelected; used as the key for task.getDay
     * and for calendar cell data.
     */
    int selectedDate;

    @Bean
    Fabric fabric;
    @Bean
    Snacker snacker;
    @Bean
    Toaster toaster;
    @Bean
    DailyStatusDataService dailyStatusDataService;
    @Bean
    EventTracker eventTracker;
    @Pref
    GlobalPrefs_ globalPrefs;
    /**
     * Created lazily by getBottomDetailViewPagerAdapter so the view and refreshDailyView share one
     * instance.
     */
    BottomDetailViewPageradapter bottomDetailViewAdapter;
    @Bean
    TaskDetailCalendarFragmentView view;

    @Bean
    LoadingDialog loadingDialog;

    /**
     * Created in initAfterInject and shared by the background writers, each of which passes in its
     * own Realm.
     */
    private IAutoSchedulingService autoSchedulingService;
    /**
     * Set in initAfterViews; when true the start view stays hidden, even on today's date.
     */
    boolean isExpiredTask = false;

    public static TaskDetailCalendarFragment_.FragmentBuilder_ builder(){
        return TaskDetailCalendarFragment_.builder();
    }

    /**
     * Returns the task with this id only if it is not archived, and null when no such row exists;
     * an IndexOutOfBoundsException from the query also gives null.
     */
    private Task loadTask(Realm realm, long taskId) {
        try {
            return realm.where(Task.class)
                    .equalTo("id", taskId)
                    .equalTo("archived", false)
                    .findFirst();
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Called after a write finishes; onRefreshViewEvent ignores any event whose sender is this
     * fragment, so other subscribers redraw and this one does not redraw twice.
     */
    private void notifyChanged() {
        RefreshHelper.INSTANCE.refresh(this);
    }

    /**
     * Opens the plain amount editor for the selected day and does nothing when that date has no
     * Day. The dialog starts from the done amount, or from the expected amount when nothing is
     * done yet: done 0 and expected 20 gives 20, while done 7 gives 7.
     */
    private void showDoneAmountEditDialog() {
        final Day selectedDay = task.getDay(selectedDate);
        if (selectedDay == null) return;

        int doneAmount = selectedDay.getDoneAmount();
        int expectAmount = selectedDay.getExpectAmount();
        GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("input-done-amount").send();
        AmountInputDialog.newInstance()
                .setInitialAmount(doneAmount == 0 ? expectAmount : doneAmount)
                .setListener(new AmountInputDialog.Listener() {
                    @Override
                    public void onInputted(int amount) {
                        // Only the id crosses to the background thread, because a Realm object
                        // belongs to the thread that read it; a Day that Realm does not manage has
                        // no stored row to update, so the user gets an error toast.
                        if (selectedDay.isManaged()) {
                            updateDoneAmountAsync(amount, selectedDay.getId());
                        } else {
                            toaster.show(R.string.message_unexpected_error_has_occurred);
                        }
                    }
                })
                .show(getFragmentManager());
    }

    /**
     * Range version of the amount editor. Beyond the selected Day it also needs at least one
     * TaskDate, and it returns early when there is none.
     */
    private void showDoneAmountRangeEditDialog() {
        final Day selectedDay = task.getDay(selectedDate);
        if (selectedDay == null) return;

        int doneAmount = selectedDay.getDoneAmount();
        int expectAmount = selectedDay.getExpectAmount();

        if (task.getTaskDates().isEmpty()) return;

        TaskDate firstTaskDate = task.getTaskDates().first();
        // Day before the selected date, so the first TaskDate reports progress made up to that day
        // and not counting it; the selected day's own amount is passed separately.
        int previousDateInt = DateUtil.getIntDateFrom(selectedDay.getDate(), -1);
        RangeInputDialog.newInstance()
                .setStartPoint(task.getNotNullStartPoint())
                .setDoneAmountUntilPreviousDate(firstTaskDate.getDoneAmount(previousDateInt))
                .setDoneAmountOfDate(doneAmount)
                .setLeftAmount(task.getLeftAmount())
                .setInitialAmount(doneAmount == 0 ? expectAmount : doneAmount)
                .setListener(new RangeInputDialog.Listener() {
                    @Override
                    public void onInputted(int inputted) {
                        if (selectedDay.isManaged()) {
                            updateDoneAmountAsync(inputted, selectedDay.getId());
                        } else {
                            toaster.show(R.string.message_unexpected_error_has_occurred);
                        }
                    }
                })
                .show(getFragmentManager());
    }

    /**
     * Splits the stored seconds into the dialog's fields. For 3725 the hour is 3725 / 3600 = 1,
     * the minute is (3725 - 3600) / 60 = 2 and the second is 3725 % 60 = 5.
     */
    private void showDoneSecondEditDialog() {
        final Day selectedDay = task.getDay(selectedDate);
        if (selectedDay == null) return;

        int doneSecond = selectedDay.getDoneSecond();
        long hour = doneSecond / 3600;
        long minute = (doneSecond - (3600 * hour)) / 60;
        long second = doneSecond % 60;
        int hourInt = (int) hour;
        int minuteInt = (int) minute;
        int secondInt = (int) second;
        GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("input-done-second").send();
        StudyTimeEditingDialogFragment.newInstance()
                .setBeforeDoneSecond(doneSecond)
                .setHour(hourInt)
                .setMinute(minuteInt)
                .setSecond(secondInt)
                .showDialog(getFragmentManager(), new StudyTimeEditingDialogFragment.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(boolean isPositiveButton, int totalSecond, int diff) {
                        // Cancelling the dialog leaves the data untouched; only the positive
                        // button sends the new total in seconds.
                        if (isPositiveButton) {
                            if (selectedDay.isManaged()) {
                                updateDoneSecondAsync(totalSecond, selectedDay.getId());
                            } else {
                                toaster.show(R.string.message_unexpected_error_has_occurred);
                            }
                        }
                    }
                });
    }

    /**
     * Any failure, including a selected date that has no Day, is logged through fabric and shown
     * as an error toast instead of crashing. The analytics event is sent in every case.
     */
    private void startDiaryEditor() {
        try {
            Day selectedDay = task.getDay(selectedDate);
            Intent intent = new Intent(getActivity(), DiaryActivity.class);
            intent.putExtra("DiaryActivity.KEY_DAY_ID", selectedDay.getId());
            startActivity(intent);
        } catch (Exception e) {
            fabric.logException(e);
            toaster.show(R.string.message_unexpected_error_has_occurred);
        }
        GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("diary").send();
    }

    private void startTaskEditor() {
        if (TaskType.Companion.isTodoType(task.getType()) && TaskRepeatType.valueOf(task.getRepeatType()) == TaskRepeatType.none) {
            toaster.show(R.string.message_cannot_edit_task_no_more_support);
        } else {
            if (TaskType.check != task.getType()) {
                ((TaskDetailActivity) getActivity()).showTaskSummaryDialog(true);
            } else {
                eventTracker.event(R.string.event_task_detail_edit_task);
                NewTaskCreateActivity_.intent(this).taskId((int) taskId).start();
            }
        }
    }

    /**
     * Shared ending of the per-day writers, posted to the UI thread. It reloads and redraws first,
     * then notifies other screens, then dismisses the loading dialog.
     */
    @UiThread
    void completeEditDay() {

        refreshView();
        notifyChanged();

        loadingDialog.dismiss();
    }

    /**
     * Changes the task's completion through the auto-scheduling service on a background thread,
     * using a Realm opened only for this call. A missing or archived task throws UnexpectedError,
     * which the catch absorbs, so in that case the activity stays open and only the dialog is
     * dismissed.
     */
    @Background
    void completeTask(boolean completeTransform) {

        loadingDialog.show();
        Realm realm = IxmeroRealm.get().ixmero();
        // Called with this thread's Realm; its return value is not used here.
        AccountHelper.from(getContext()).getSignedUser(realm);

        try {
            Task task = loadTask(realm, taskId);
            if (task == null) {
                throw new UnexpectedError();
            }

            autoSchedulingService.update(completeTransform, task, realm);
            // Posts the activity finish to the UI thread; finally still closes this thread's Realm
            // afterwards.
            onTaskCompleted();

        } catch (Exception ignore) {
        } finally {
            realm.close();
        }

        loadingDialog.dismiss();
    }

    @Override
    public BottomDetailViewPageradapter getBottomDetailViewPagerAdapter() {
        if (bottomDetailViewAdapter == null) {
            bottomDetailViewAdapter = new BottomDetailViewPageradapter();
        }
        return bottomDetailViewAdapter;
    }

    /**
     * Runs after injection and before the views exist, so the service and the view listener are
     * ready before initAfterViews runs.
     */
    @AfterInject
    void initAfterInject() {
        autoSchedulingService = new AutoSchedulingService(getActivity());

        view.setListener(this);
    }

    /**
     * Builds the screen from the task. Realm is reopened if the view is being rebuilt after
     * onDestroyView closed it.
     */
    @AfterViews
    void initAfterViews() {

        if (realm.isClosed())
            realm = IxmeroRealm.get().ixmero();
        task = loadTask(realm, taskId);

        boolean isRepeatingOrNotTodo = !task.getType().isTodoType() || !task.getRepeatTypeEnum().equals(TaskRepeatType.none);

        isExpiredTask = task.getState() == TaskState.Expired;
        if (isExpiredTask) {
            view.hideStartView();
        } else {
            view.showStartView();
        }

        view.initBottomDetailViewPager();
        view.initCalendar(calendarExpand, isRepeatingOrNotTodo);

        // Checked again after the calendar is set up, because that setup can call
        // getCalendarAdapter; the task info and complete button must read from an open Realm.
        if (realm.isClosed()) {
            realm = IxmeroRealm.get().ixmero();
            task = loadTask(realm, taskId);
        }
        view.initTaskInfoView(task);
        view.initCompleteButton(task);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Opens the UI Realm and subscribes to the Otto bus; onDetach unsubscribes, so refresh
        // events only arrive while attached.
        realm = IxmeroRealm.get().ixmero();
        OttoUtil.getInstance().register(this);
    }

    @Override
    public void onCalendarExpand() {

    }

    /**
     * For an incomplete task the user first confirms the conversion, and completeTask(true) runs
     * on the positive button. An already completed task calls completeTask(false) straight away.
     */
    @Override
    public void onCompleteTask() {

        if (!task.getCompleted()) {
            Day today = task.getToday();
            if (today == null) {
                // An empty Day stands in for a task with no entry today, so the title and message
                // checks below still have something to read.
                today = new Day();
            }
            new AlertDialog.Builder(getActivity())
                    .setTitle(
                            task.getType() == TaskType.check && task.getEndDate() == 0
                                    ? today.getDoneSecond() <= 0 && !today.getDone()
                                      ? R.string.label_task_detail_completeTransform_check_has_not_data
                                      : R.string.label_task_detail_completeTransform_check_has_data
                                    : R.string.label_task_detail_completeTransform
                    )
                    .setMessage(
                            task.getType() == TaskType.check && task.getEndDate() == 0
                                    ? today.getDoneSecond() <= 0 && !today.getDone()
                                      ? R.string.message_task_detail_completeTransform_check_has_not_data
                                      : R.string.message_task_detail_completeTransform_check_has_data
                                    : R.string.message_task_detail_completeTransform
                    )
                    .setPositiveButton(R.string.label_convert, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            completeTask(true);
                        }
                    })
                    .setNegativeButton(R.string.label_cancel, null)
                    .show();
        } else {

            completeTask(false);
        }


    }

    /**
     * Only check tasks react, and only when the selected date has a Day; otherwise the toggle is
     * dropped.
     */
    @Override
    public void onDayCheckToggle(boolean checked) {

        if (TaskType.check.equals(task.getType())) {

            Day day = task.getDay(selectedDate);
            if (day != null) {
                updateCheckDay(day.getId(), checked);
            }
        }
    }

    /**
     * Updates the selection, refreshes that day's pager page, and shows the start view only when
     * the chosen date is today and the task has not expired.
     */
    @Override
    public void onDaySelected(Date date) {
        selectedDate = DateUtil.formatToInt(date);
        refreshDailyView();

        if (DateUtil.formatToInt(date) == DateUtil.getIntTodayDate() && !isExpiredTask) {
            view.showStartView();
        } else {
            view.hideStartView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the UI Realm together with the view. task, and any Day read from it, must not be
        // used until initAfterViews or refreshView opens a new one.
        realm.close();
    }

    @Override
    public void onDetach() {
        OttoUtil.getInstance().unregister(this);
        super.onDetach();
    }

    @Override
    public void onDiaryClick() {
        startDiaryEditor();
    }

    /**
     * Both range types get the range editor, which also shows the start point and the amount left;
     * every other type gets the plain amount editor.
     */
    @Override
    public void onEditDoneAmountClick() {
        if (TaskType.range_by_time.equals(task.getType()) || TaskType.range_by_amount.equals(task.getType())) {
            showDoneAmountRangeEditDialog();
        } else {
            showDoneAmountEditDialog();
        }
    }

    @Override
    public void onEditDoneSecondClick() {
        showDoneSecondEditDialog();
    }

    @Override
    public void onEditTaskClick() {
        startTaskEditor();
    }

    /**
     * Redraws the calendar cells for the new month.
     */
    @Override
    public void onMonthChanged(int year, int month) {
        calendarAdapter.notifyDataSetChanged();
    }

    @Override
    public void onWeekChanged() {

    }

    /**
     * Otto callback. Events sent by this fragment are skipped, and failures while redrawing are
     * swallowed.
     */
    @Subscribe
    public void onRefreshViewEvent(RefreshViewEvent event) {
        if (this != event.getFrom()) {
            try {
                refreshView();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Passes the selected Day's id to the background writer; the selected date needs a Day here,
     * because getDay's result is used without a null check.
     */
    @Override
    public void onScoreChanged(float score) {
        updateScoreSync(score, task.getDay(selectedDate).getId());
    }

    /**
     * Writes the score and marks the Day dirty in one transaction on a Realm opened for this call.
     * A missing Day throws inside the try, so the transaction is cancelled rather than committed.
     * Unlike the other per-day writers, this one does not call completeEditDay, so it does not
     * reload or redraw afterwards.
     */
    @Background
    void updateScoreSync(float score, long dayId) {

        loadingDialog.show();
        Realm realm = IxmeroRealm.get().ixmero();
        Day dayToUpdate = realm.where(Day.class).equalTo(Day.Companion.get_id(), dayId).findFirst();
        realm.beginTransaction();

        try {

            if (dayToUpdate == null) {
                throw new UnexpectedError();
            }

            dayToUpdate.setScore(score);
            dayToUpdate.setDirty(true);
            realm.commitTransaction();

        } catch (Exception e) {
            realm.cancelTransaction();
        } finally {
            realm.close();
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns without effect when the fragment is detached. Otherwise it starts the stopwatch in
     * task mode for taskId.
     */
    @Override
    public void onStartStopwatch() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        StopwatchActivity2.InitialData.ViewMode viewMode = new StopwatchActivity2.InitialData.ViewMode.Task(taskId);
        StopwatchActivity2.InitialData initialData = new StopwatchActivity2.InitialData(viewMode, true);
        StopwatchActivity2.Companion.startActivity(context,initialData);
        GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("start-stopwatch").send();
    }

    /**
     * Applies a check toggle through the auto-scheduling service on a Realm opened for this call.
     * Failures are swallowed, and completeEditDay runs from finally, so the screen redraws and the
     * loading dialog closes in every case.
     */
    @Background
    public void updateCheckDay(long dayId, boolean checked) {
        loadingDialog.show();
        Realm realm = IxmeroRealm.get().ixmero();
        realm.beginTransaction();
        realm.commitTransaction();

        Day day = realm.where(Day.class).equalTo(Day.Companion.get_id(), dayId).findFirst();

        try {

            if (day == null) {
                throw new UnexpectedError();
            }

            autoSchedulingService.updateByCheck(checked, day, realm);
            AccountHelper accountHelper = AccountHelper.from(getContext());
            accountHelper.getSignedUser(realm);
        } catch (Exception ignore) {
        } finally {
            completeEditDay();
            realm.close();
        }
    }

    /**
     * Same flow as updateCheckDay for a new done amount, except that failures print a stack trace.
     * completeEditDay is posted to the UI thread after this thread's Realm has closed.
     */
    @Background
    void updateDoneAmountAsync(int newDoneAmount, long dayId) {
        loadingDialog.show();
        Realm realm = IxmeroRealm.get().ixmero();
        realm.beginTransaction();
        realm.commitTransaction();

        Day dayToUpdate = realm.where(Day.class).equalTo(Day.Companion.get_id(), dayId).findFirst();

        try {
            if (dayToUpdate == null) {
                throw new UnexpectedError();
            }
            autoSchedulingService.updateByAmount(newDoneAmount, dayToUpdate, realm);
            AccountHelper accountHelper = AccountHelper.from(getContext());
            accountHelper.getSignedUser(realm);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            realm.close();
            completeEditDay();
        }
    }

    /**
     * Same flow for done time. The value is a total in seconds taken from the time dialog, despite
     * the parameter's name.
     */
    @Background
    void updateDoneSecondAsync(int newDoneAmount, long dayId) {
        loadingDialog.show();
        Realm realm = IxmeroRealm.get().ixmero();
        realm.beginTransaction();
        realm.commitTransaction();

        Day dayToUpdate = realm.where(Day.class).equalTo(Day.Companion.get_id(), dayId).findFirst();

        try {
            if (dayToUpdate == null) {
                throw new UnexpectedError();
            }
            autoSchedulingService.updateBySecond(newDoneAmount, dayToUpdate, realm);

        } catch (Exception ignore) {
        } finally {
            realm.close();
            completeEditDay();
        }
    }

    /**
     * Runs on the UI thread and does nothing when the fragment is no longer attached to an
     * activity.
     */
    @UiThread
    void onTaskCompleted() {
        if (getActivity() != null) {
            getActivity().finish();
            notifyChanged();
        }
    }

    /**
     * Finds the pager page for selectedDate through CalendarUtil's day index and refreshes it with
     * that date's cell data. Pages that do not exist at the moment return null and are skipped,
     * and instantiateItem refreshes them when they are built.
     */
    public void refreshDailyView() {

        TaskDetailView taskDetailView = getBottomDetailViewPagerAdapter().getViewAt(CalendarUtil.getDayIndexFrom(DateUtil.parseDate(selectedDate)));

        if (taskDetailView != null) {
            taskDetailView.refreshView(task, calendarAdapter.getCalendarCellData(selectedDate));
        }
    }

    /**
     * Opens the new Realm before closing the old one, then reloads the task, since the old task
     * stops working once its Realm closes. Needs calendarAdapter to exist already, as it is used
     * without a null check.
     */
    @UiThread
    void refreshView() {
        Realm previousRealm = realm;
        realm = IxmeroRealm.get().ixmero();
        if (previousRealm != null && !previousRealm.isClosed()) {
            previousRealm.close();
        }
        task = loadTask(realm, taskId);
        view.setTaskInfoView(task);
        view.setCompleteButton(task);

        // Copies the unarchived days into a plain list before handing them to the adapter, which
        // rebuilds its days from it.
        List<Day> dayList = new ArrayList<>();
        dayList.addAll(task.getNoArchiveAllday());
        calendarAdapter.createDayAll(dayList);
        calendarAdapter.notifyDataSetChanged();

        getBottomDetailViewPagerAdapter().notifyDataSetChanged();
        refreshDailyView();
    }

    /**
     * Created lazily for the calendar view. Realm is reopened first if it is closed, because the
     * adapter is built from task. Days are loaded only when the task has task dates.
     */
    @Override
    public com.ixnovik.framework.widget.calendar.adapter.CalendarViewAdapter getCalendarAdapter() {
        if (calendarAdapter == null) {
            if (realm.isClosed()) {
                realm = IxmeroRealm.get().ixmero();
                task = loadTask(realm, taskId);
            }
            calendarAdapter = new CalendarAdapter(getActivity(), task);

            if (!task.getTaskDates().isEmpty()) {
                List<Day> dayList = new ArrayList<>();
                dayList.addAll(task.getNoArchiveAllday());
                calendarAdapter.createDayAll(dayList);
            }
        }
        return calendarAdapter;
    }


    /**
     * Pager whose pages each hold a TaskDetailView for one calendar day. A page's position is
     * turned into a date and back with CalendarUtil.
     */
    public class BottomDetailViewPageradapter extends PagerAdapter {
        private OnTouchScrollListener onTouchScrollListener;
        @Override
        public int getCount() {
            // Fixed page count; each position is mapped to a date with
            // CalendarUtil.getDateFromDayIndex.
            return 365000;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Removing the view from viewHash as well stops getViewAt from handing back a page that is
         * off screen.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            viewHash.remove(position);
        }

        /**
         * Views currently in the pager, keyed by position; refreshDailyView reads it through
         * getViewAt.
         */
        private SparseArray<View> viewHash = new SparseArray<>();

        public TaskDetailView getViewAt(int position) {
            return (TaskDetailView) this.viewHash.get(position);
        }

        /**
         * Reuses a cached view when there is one; otherwise it builds a TaskDetailView that
         * reports back to this fragment and fills it with the task and the cell data for the
         * position's date.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = null;

            view = viewHash.get(position);

            if (view == null) {

                if (calendarAdapter.getCalendarCellData(DateUtil.formatToInt(CalendarUtil.getDateFromDayIndex(position))).isDayAllocated()) {
                    TaskDetailView detailView = TaskDetailView_.build(container.getContext());
                    detailView.setListener(TaskDetailCalendarFragment.this);
                    detailView.initView();
                    view = detailView;
                } else {
                    TaskDetailView detailView =  TaskDetailView_.build(container.getContext());
                    detailView.setListener(TaskDetailCalendarFragment.this);
                    detailView.initView();
                    view = detailView;
                }
                ((TaskDetailView) view).refreshView(task, calendarAdapter.getCalendarCellData(DateUtil.formatToInt(CalendarUtil.getDateFromDayIndex(position))));
            }
            container.addView(view);
            // Caches the page so getViewAt can find it until destroyItem removes it.
            viewHash.put(position, view);
            return view;
        }

        /**
         * Stores the listener in this adapter.
         */
        public void setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
            this.onTouchScrollListener = onTouchScrollListener;
        }

    }
}
