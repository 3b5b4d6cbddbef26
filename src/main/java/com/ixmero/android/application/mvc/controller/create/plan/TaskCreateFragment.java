/*
 * Lets the user create a new plan task or edit an existing one, and saves it both to the server
 * and to the local Realm database. The fragment keeps one TaskData object as the working copy of
 * the form. It is filled from the stored task or from defaults, pushed into the view, updated by
 * the picker dialogs, and refreshed from the view's text fields before validation. Saving opens
 * its own Realm transaction around the server call, then re-reads the stored task to schedule its
 * notification, bump the creation counters and close the host activity. A second Realm instance
 * lives from onAttach to onDetach and is shared by the category picker and the completion step.
 */
package com.ixmero.android.application.mvc.controller.create.plan;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.R;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.entity.ixmero.Category;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.database.realm.entity.ixmero.Task.Type;
import com.ixmero.android.application.database.realm.entity.ixmero.TaskDate;
import com.ixmero.android.application.event.ExtraDialogEvent;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.create.dialog.CategoryPickerDialogFragment;
import com.ixmero.android.application.mvc.controller.create.dialog.TaskNotificationDialogFragment;
import com.ixmero.android.application.mvc.controller.create.dialog.TaskPeriodDialogFragment;
import com.ixmero.android.application.mvc.controller.create.dialog.TaskWeekDialogFragment;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.edit.TaskEditActivity_;
import com.ixmero.android.application.mvc.dataservice.create.TaskCreateFragmentDataService;
import com.ixmero.android.application.mvc.dataservice.global.ServerApiDataService;
import com.ixmero.android.application.mvc.helper.create.UnitItemAdapter;
import com.ixmero.android.application.mvc.helper.create.bytimetask.TaskData;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.global.exception.AmountError;
import com.ixmero.android.application.mvc.helper.global.exception.DateError;
import com.ixmero.android.application.mvc.helper.global.exception.NameError;
import com.ixmero.android.application.mvc.helper.global.exception.TaskError.InvalidServerId;
import com.ixmero.android.application.mvc.helper.global.exception.UnitError;
import com.ixmero.android.application.mvc.view.create.plan.TaskCreateFragmentView;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.TaskJson;
import com.ixmero.android.application.util.AppMessenger;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.util.Flurry;
import com.ixmero.android.application.util.OneSignalUtil;
import com.ixmero.android.application.util.SoftKeyController;
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference;
import com.ixmero.application.mvc.controller.service.appwidget.IxmeroAppWidgetUpdater;
import com.ixmero.application.mvc.controller.service.notification.task.TaskNotificationSchedulingService;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.IxmeroPreference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import io.realm.Realm;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the view's listener, so type changes, unit help and the unit autocomplete adapter all
 * come back here.
 */
@EFragment(R.layout.fragment_task_create)
public class TaskCreateFragment extends Fragment implements TaskCreateFragmentView.Listener {

    @Bean
    TaskCreateFragmentView view;

    /**
     * When true and taskId is set, the form is pre-filled from the stored task and saving updates
     * that task instead of creating a new one.
     */
    @FragmentArg
    boolean editMode = false;

    /**
     * Id of the task to edit; -1 means no task, so onCreateView loads nothing even if editMode is
     * set.
     */
    @FragmentArg
    long taskId = -1;

    /**
     * Starting category; -1 means none chosen. In edit mode it is replaced by the stored task's
     * category, and the picker overwrites it after a selection.
     */
    @FragmentArg
    long categoryId = -1;

    @Bean
    ServerApiDataService apiDataService;

    @Bean
    SoftKeyController softKeyController;

    @Bean
    AppMessenger appMessenger;

    @Bean
    Flurry flurry;

    @Pref
    GlobalPrefs_ globalPrefs;

    @Bean
    LoadingDialog loadingDialog;

    @Bean
    TaskCreateFragmentDataService dataService;

    /**
     * Working copy of the form shared by every dialog callback and by the save path;
     * getTaskDataFromUI mutates this same instance rather than building a new one.
     */
    TaskData taskData;

    UnitItemAdapter unitItemAdapter;

    /**
     * Passed to the weekly-time dialog and cleared once that dialog has been shown, so only the
     * first showing in create mode gets true; edit mode starts false.
     */
    boolean firstTime = true;

    /**
     * Passed to each dialog and to getWeekTimeString; it becomes "edit" or "creation" in
     * initAfterViews.
     */
    String screenName = "creation";

    /**
     * Long-lived Realm opened in onAttach and closed in onDetach; the save methods and
     * loadDataFromDB use their own short-lived instances instead.
     */
    Realm realm;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        realm = IxmeroRealm.get().ixmero();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The length of the last created task's period seeds the default period for a new task;
        // saveDayCountOfTask stores it after each successful creation.
        int dayCount = IxmeroPreference.getInstance().getDayCountOfLastCreatedTask(getActivity());
        taskData = new TaskData(dayCount);

        // Stored values are copied only on a fresh creation; after recreation, taskData keeps only
        // the defaults built from dayCount.
        if (savedInstanceState == null) {
            // Only non-archived tasks match, so an archived id finds no task here.
            if (editMode && -1 != taskId) {
                Task task = realm.where(Task.class)
                        .equalTo("id", taskId)
                        .equalTo("archived", false)
                        .findFirst();

                Category category = task.getCategory();
                // A task without a category yields -1, the same "none" value as the argument
                // default.
                categoryId = category != null ? category.getId() : -1;

                taskData.setName(task.getName());
                taskData.setTypeIndex(dataService.getTypeIndex(task.getType()));
                taskData.setAmount(task.getAmount());
                taskData.setStartPoint(task.getStartPoint());
                taskData.setUnit(task.getUnit());

                TaskDate taskDate = task.getCurrentTaskDate();
                if (taskDate != null) {
                    taskData.setStartDate(taskDate.getStartDate());
                    taskData.setEndDate(taskDate.getEndDate());
                    // Weekly plans exist only for the two by-time types, so other task types keep
                    // the default week from TaskData.
                    if (Type.TOTAL_BY_TIME == task.getType() || Type.RANGE_BY_TIME == task.getType()) {
                        taskData.setWeek(taskDate.getWeek().getAsArray());
                    }
                }

                taskData.setNotiMode(task.isNotificationMode());
                taskData.setNotiHourOfDay(task.getNotiHourOfDay());
                taskData.setNotiMinute(task.getNotiMinute());
            }
            // Runs in create mode too, so the argument categoryId reaches taskData even when no
            // task is loaded.
            taskData.setCategoryId(categoryId);
        }

        // the layout is inflated by the generated subclass
        return null;
    }

    @AfterViews
    void initAfterInject() {
        view.setListener(this);
        appMessenger.setParentLayoutId(R.id.contentsArea);
    }

    /**
     * Pushes taskData into the view. loadDataFromDB runs before screenName is reassigned, so its
     * week string is built with the field's value at that moment, which is "creation" on first
     * display.
     */
    @AfterViews
    void initAfterViews() {
        loadDataFromDB();
        view.setEditMode(editMode);
        screenName = editMode ? "edit" : "creation";
        firstTime = !editMode;
    }

    /**
     * Uses a Realm of its own and closes it at the end, leaving the fragment's long-lived realm
     * untouched.
     */
    void loadDataFromDB() {
        Realm realm = IxmeroRealm.instance();

        // The resolved category's id is written back, so a -1 stored in taskData is replaced by
        // whatever category the data service returns.
        Category category = dataService.getCategoryFromDbSync(realm, taskData.getCategoryId());
        taskData.setCategoryId(category.getId());
        view.setCategoryColor(category.getViewColor());

        view.setName(taskData.getName());

        int taskTypeIndex = taskData.getTypeIndex();
        // The false argument is passed through to the view's type setter; the amount fields are
        // then filled for the same type index.
        view.setAmountType(taskTypeIndex, false);
        view.setAmount(taskTypeIndex, taskData.getAmount(), taskData.getStartPoint());

        view.setUnit(taskData.getUnit());

        int startDate = taskData.getStartDate();
        int endDate = taskData.getEndDate();
        view.setPeriod(dataService.getNumOfDaysString(startDate, endDate),
                dataService.getPeriodString(startDate, endDate));

        int[] week = taskData.getWeek();
        view.setWeek(dataService.getWeeklyTotalTimeString(week),
                dataService.getWeekTimeString(screenName, week));

        view.setNotification(taskData.isNotiMode(),
                dataService.getNotiTimeString(taskData.getNotiHourOfDay(), taskData.getNotiMinute()));

        realm.close();
    }

    void showCategoryPickerDialog() {
        flurry.event().screen(editMode ? TaskEditActivity_.class : this.getClass())
                .action(Flurry.Action.CLICK).object("Category")
                .log();
        // The picker starts on the current field categoryId and reports the chosen id back through
        // the listener.
        CategoryPickerDialogFragment.newInstance()
                .setSelectedCategoryId(categoryId)
                .setListener(new CategoryPickerDialogFragment.Listener() {
                    @Override
                    public void onSelectCategory(long categoryId) {
                        // Looked up through the fragment's long-lived realm, which stays open
                        // until onDetach.
                        Category category = dataService.getCategoryFromDbSync(realm, categoryId);

                        TaskCreateFragment.this.categoryId = category.getId(); // for selecting default if category is pressed.
                        // The field gets the resolved category's id while taskData gets the id
                        // exactly as the picker reported it.
                        taskData.setCategoryId(categoryId);

                        view.setCategoryColor(category.getViewColor());
                    }
                }).show(getFragmentManager());
    }

    void showPeriodDialog() {
        // taskData keeps dates as ints; they are turned into Date objects for the dialog and back
        // to ints with DateUtil.formatToInt in the callback.
        Date startDate = DateUtil.parseDate(taskData.getStartDate());
        Date endDate = DateUtil.parseDate(taskData.getEndDate());

        flurry.event().screen(editMode ? TaskEditActivity_.class : this.getClass())
                .action(Flurry.Action.CLICK).object("Period")
                .log();

        TaskPeriodDialogFragment
                .newInstance(startDate, endDate)
                .setScreenName(screenName)
                .showDialog(getFragmentManager(), new TaskPeriodDialogFragment.OnTaskPeriodChangedListener() {
                    @Override
                    public void onTaskPeriodChanged(Date startDate, Date endDate) {
                        int startIntDate = DateUtil.formatToInt(startDate);
                        int endIntDate = DateUtil.formatToInt(endDate);
                        taskData.setStartDate(startIntDate);
                        taskData.setEndDate(endIntDate);

                        view.setPeriod(dataService.getNumOfDaysString(startIntDate, endIntDate),
                                dataService.getPeriodString(startIntDate, endIntDate));
                    }
                });
    }

    void showWeekDialog() {
        // Reads the form first so the dialog sees the amount and unit currently typed, not the
        // values from the last save.
        taskData = getTaskDataFromUI();

        String unit = taskData.getUnit();
        int typeIndex = taskData.getTypeIndex();

        try {
            // Either check throws on bad input, which skips the dialog and ends in showErrorMsg.
            dataService.isValidAmount(taskData);
            dataService.isValidUnit(unit);

            int amount = getAmount(typeIndex);

            flurry.event().screen(editMode ? TaskEditActivity_.class : this.getClass())
                    .action(Flurry.Action.CLICK).object("WeeklyExpectTime")
                    .log();

            TaskWeekDialogFragment.newInstance(taskData.getWeek())
                    .setScreenName(screenName)
                    .setUnit(unit)
                    .setAmount(typeIndex, amount)
                    .setPeriod(taskData.getStartDate(), taskData.getEndDate())
                    .setFirstTime(firstTime)
                    .showDialog(getFragmentManager(), new TaskWeekDialogFragment.OnTaskWeekChangedListener() {
                        @Override
                        public void onTaskWeekChanged(int[] week) {
                            taskData.setWeek(week);
                            view.setWeek(dataService.getWeeklyTotalTimeString(week),
                                    dataService.getWeekTimeString(screenName, week));
                        }
                    });
            // Cleared right after the dialog is shown, whether or not the user confirms a week.
            firstTime = false;
        } catch (Exception e) {
            showErrorMsg(e);
        }
    }

    /**
     * Gives the total the weekly dialog distributes. Index 1 is the range type, where both ends
     * count: start 3 and end 10 give 10 - 3 + 1 = 8. Any other index uses the total-amount field
     * directly.
     */
    private int getAmount(int typeIndex) {
        int amount;

        if (1 == typeIndex) {
            int startPoint = dataService.stringToInt(view.getRangeStartPointString());
            int endPoint = dataService.stringToInt(view.getRangeEndPointString());
            amount = endPoint - startPoint + 1;
        } else {
            amount = dataService.stringToInt(view.getTotalAmountString());
        }
        return amount;
    }

    void showNotificationDialog() {
        // Seeds the dialog with the current notification state, which the callback overwrites only
        // when the user confirms.
        boolean notiMode = taskData.isNotiMode();
        int notiHourOfDay = taskData.getNotiHourOfDay();
        int notiMinute = taskData.getNotiMinute();

        flurry.event().screen(editMode ? TaskEditActivity_.class : this.getClass())
                .action(Flurry.Action.CLICK).object("Notification")
                .log();

        TaskNotificationDialogFragment
                .newInstance(notiMode, notiHourOfDay, notiMinute)
                .setScreenName(screenName)
                .showDialog(getFragmentManager(), new TaskNotificationDialogFragment.OnTaskNotificationChangedListener() {
                    @Override
                    public void onTaskNotificationChanged(boolean mode, int hourOfDay, int minute) {
                        taskData.setNotiMode(mode);
                        taskData.setNotiHourOfDay(hourOfDay);
                        taskData.setNotiMinute(minute);
                        view.setNotification(mode, dataService.getNotiTimeString(hourOfDay, minute));
                    }
                });
    }

    /**
     * Changes only taskData; the displayed time string is left as it is.
     */
    void toggleNotiMode(boolean isChecked) {
        taskData.setNotiMode(isChecked);

        flurry.event().screen(editMode ? TaskEditActivity_.class : this.getClass())
                .action(Flurry.Action.CLICK).object("Notification")
                .addParams("Mode", isChecked ? "on" : "off")
                .log();
    }

    /**
     * Reads the form into taskData, then runs validation and save. Every exception that escapes
     * lands in the catch block, which shows a message when the type is known and logs the
     * analytics event as an error.
     */
    void saveTask() {
        taskData = getTaskDataFromUI();

        try {
            softKeyController.hideSoftKeyboard();

            // Throws one of the NameError, UnitError, AmountError or DateError subtypes that
            // showErrorMsg maps to messages.
            dataService.isValidTask(taskData);

            if (editMode) {
                saveForEditedTask(taskId, taskData);
            } else {
                saveForNewTask(taskData);
            }
            flurry
                    .event()
                    .screen(editMode ? TaskEditActivity_.class : this.getClass())
                    .action(Flurry.Action.CLICK)
                    .object("Complete")
                    .addParams("IsCompleted", "Completed")
                    .log();
        } catch (Exception e) {
            showErrorMsg(e);
            flurry
                    .event()
                    .screen(editMode ? TaskEditActivity_.class : this.getClass())
                    .action(Flurry.Action.CLICK)
                    .object("Complete")
                    .addParams("IsCompleted", "Error")
                    .log();
        }
    }

    /**
     * Range tasks store the start point and derive the amount from both ends inclusively, as
     * getAmount does. Total tasks store the typed amount with start point 0, so a start point left
     * over from the other type never survives.
     */
    private TaskData getTaskDataFromUI() {
        taskData.setName(view.getName());

        int typeIndex = view.getTypeIndex();
        taskData.setTypeIndex(view.getTypeIndex());

        Type type = dataService.getType(typeIndex);
        if (Type.RANGE_BY_TIME == type) {
            taskData.setStartPoint(dataService.stringToInt(view.getRangeStartPointString()));
            int endPoint = dataService.stringToInt(view.getRangeEndPointString());
            taskData.setAmount(endPoint - taskData.getStartPoint() + 1);
        } else {
            taskData.setStartPoint(0);
            taskData.setAmount(dataService.stringToInt(view.getTotalAmountString()));
        }

        String unit = view.getUnit();
        taskData.setUnit(unit);
        return taskData;
    }

    /**
     * Only the listed validation errors produce a message, and name and unit errors also move
     * focus to the field at fault; any other exception is ignored here.
     */
    private void showErrorMsg(Exception e) {
        if (e instanceof NameError.Empty) {
            view.requestFocusName();
            appMessenger.showErrorMsg(R.string.msg_planNameNeccessary);
        } else if (e instanceof UnitError.Empty) {
            view.requestFocusUnit();
            appMessenger.showErrorMsg(R.string.msg_unitNeccessary);
        } else if (e instanceof AmountError.InvlidRange) {
            // The format string takes the unit twice, once for each end of the range.
            appMessenger.showErrorMsg(String.format(getString(R.string.msg_errRangeInvalidTotalAmount), taskData.getUnit(), taskData.getUnit()));
        } else if (e instanceof AmountError.ZeroRange) {
            appMessenger.showErrorMsg(getString(R.string.msg_errRangeZeroTotalAmount));
        } else if (e instanceof AmountError.ZeroTotalAmount) {
            appMessenger.showErrorMsg(getString(R.string.msg_errZeroTotalAmount));
        } else if (e instanceof DateError.LongPeriod) {
            appMessenger.showErrorMsg(R.string.msg_invalidPeriod);
        } else if (e instanceof DateError.IllegalEndDate) {
            appMessenger.showErrorMsg(R.string.msg_endDatePassedToday);
        } else if (e instanceof DateError.ShortPeriod) {
            appMessenger.showErrorMsg(R.string.msg_invalidPeriod2);
        }
    }

    /**
     * Server update and local write share one Realm transaction. It is committed only when
     * updateTaskSync returns, and cancelled for each handled error so no partial edit is kept; the
     * Realm is closed in every case.
     */
    void saveForEditedTask(long taskId, TaskData taskData) {
        loadingDialog.show();

        Realm realm = IxmeroRealm.instance();
        realm.beginTransaction();
        try {
            TaskJson taskJson = dataService.getEditedTaskJson(taskData, taskId, realm);
            Task task = apiDataService.updateTaskSync(realm, taskJson);
            realm.commitTransaction();

            // Runs after the commit so the updated task can be read back by id.
            completeTaskCreation(task.getId());
        } catch (UnexpectedError e) {
            realm.cancelTransaction();
            appMessenger.showErrorMsg(R.string.msg_errEditTask);
        } catch (InvalidServerId invalidServerId) {
            realm.cancelTransaction();
            appMessenger.showErrorMsg(R.string.msg_errEditTask);
        } catch (NetworkError e) {
            realm.cancelTransaction();
            appMessenger.showErrorMsg(R.string.msg_errorNetwork);
        } finally {
            realm.close();
        }

        // Reached after a handled error as well, so the loading dialog closes in both outcomes.
        loadingDialog.dismiss();
    }

    /**
     * Same transaction pattern as the edit path. Only a successful creation records the period
     * length for the next task's default and refreshes the task count sent to OneSignal.
     */
    void saveForNewTask(TaskData taskData) {
        loadingDialog.show();

        Realm realm = IxmeroRealm.instance();
        realm.beginTransaction();
        try {
            TaskJson taskJson = dataService.getCreateTaskJson(taskData, realm);
            Task task = apiDataService.createTaskSync(realm, taskJson);
            realm.commitTransaction();

            completeTaskCreation(task.getId());

            saveDayCountOfTask(taskData.getStartDate(), taskData.getEndDate());

            // Uses the transaction's Realm, which is still open here because the finally block
            // closes it only after this line.
            OneSignalUtil.updateTaskNumber(AccountHelper.from(getActivity()).getSignedUser(realm));
        } catch (UnexpectedError e) {
            realm.cancelTransaction();
            appMessenger.showErrorMsg(R.string.msg_errEditTask);
        } catch (NetworkError e) {
            realm.cancelTransaction();
            appMessenger.showErrorMsg(R.string.msg_errorNetwork);
        } finally {
            realm.close();
        }

        loadingDialog.dismiss();
    }

    /**
     * Re-reads the saved task through the fragment's long-lived realm. It schedules the task's
     * notification when one is enabled, adds its unit to the saved autocomplete list, updates
     * counters and views, and then closes the host activity.
     */
    void completeTaskCreation(long taskId) {
        Task task = realm.where(Task.class)
                .equalTo("id", taskId)
                .findFirst();

        if (task.isNotificationMode()) {
            TaskNotificationSchedulingService.Companion.enqueueRegisterNotification(getActivity(), task.getId(), task.getNotificationTime());
        }

        IxmeroPreference.getInstance().addUnit(getActivity(), task.getUnit());

        notifyCreateTask(task);

        startNextActivity(task);
    }

    /**
     * Posts a RefreshViewEvent so other screens reload, and updates the persistent counters of
     * created tasks, future-start tasks and alarm tasks.
     */
    private void notifyCreateTask(Task task) {
        OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(this));

        int today = DateProvider.getInstance().getTodayIntDate();
        int startDate = task.getCurrentTaskDate().getStartDate();

        // Counts the task as a future task when its current period starts after today's int date.
        if (today < startDate) {
            globalPrefs.createFutureTaskCount().put(globalPrefs.createFutureTaskCount().get() + 1);
        }

        if (task.isNotificationMode()) {
            globalPrefs.createAlarmTaskCount().put(globalPrefs.createAlarmTaskCount().get() + 1);
        }

        globalPrefs.createTaskCount().put(globalPrefs.createTaskCount().get() + 1);

        // The ExtraDialogEvent carries the preference key of the creation counter, and it is
        // posted only for users whose default locale equals Locale.KOREA and who are not
        // certified.
        if (isKoreanNotCertificatedUser()) {
            OttoUtil.getInstance().postInMainThread(new ExtraDialogEvent(globalPrefs.createTaskCount().key()));
        }

        IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(getActivity());
    }

    private boolean isKoreanNotCertificatedUser() {
        return this.isLocaleKorean() && !CertificationPreference.getInstance().isCertificated(getContext());
    }

    private boolean isLocaleKorean() {
        return Locale.KOREA.equals(Locale.getDefault());
    }

    /**
     * Finishes the host activity when the fragment is still attached; the task argument is not
     * read.
     */
    private void startNextActivity(Task task) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Clears any message shown by appMessenger and always returns false.
     */
    boolean cancelMsg() {
        appMessenger.cancelMsg();
        return false;
    }

    /**
     * Stores the period length read in onCreateView, so the next new task starts with the same
     * number of days.
     */
    private void saveDayCountOfTask(int startDate, int endDate) {
        int dayCountOfTask = DateUtil.getDiffDayCount(startDate, endDate);
        IxmeroPreference.getInstance().setDayCountOfLastCreatedTask(getActivity(),
                dayCountOfTask);
    }

    /**
     * Builds a new adapter from the saved units each time it is called. Deleting a unit removes it
     * from preferences and makes the view refresh its unit field.
     */
    @Override
    public <T extends ListAdapter & Filterable> T getAutoComplteAdapter() {
        List<String> units = IxmeroPreference.getInstance().getUnits(getActivity());
        unitItemAdapter = new UnitItemAdapter(getActivity(), units);
        unitItemAdapter.setOnDeleteUnitListener(new UnitItemAdapter.OnDeleteUnitListener() {
            @Override
            public void onDeleteUnit(String unit) {
                IxmeroPreference.getInstance().removeUnit(getActivity(), unit);
                view.refreshUnit();
            }
        });

        // Unchecked cast; UnitItemAdapter has to implement both ListAdapter and Filterable for
        // callers of T.
        return (T) unitItemAdapter;
    }

    @Override
    public void onTotalByTimeSelected() {
        // Index 0 is the total-by-time type and index 1 the range type, matching getAmount and
        // dataService.getType.
        taskData.setTypeIndex(0);

        // Recomputes the week strings, since their wording depends on the chosen type.
        view.setWeek(dataService.getWeeklyTotalTimeString(taskData.getWeek()),
                dataService.getWeekTimeString(screenName, taskData.getWeek()));
        appMessenger.showInfoMsg(R.string.msg_inputPlanType_first);

        flurry.event().screen(editMode ? TaskEditActivity_.class : this.getClass())
                .action(Flurry.Action.CLICK).object("TaskType")
                .addParams("TaskType", "TotalByTime")
                .log();
    }

    @Override
    public void onRangeByTimeSelected() {
        taskData.setTypeIndex(1);

        view.setWeek(dataService.getWeeklyTotalTimeString(taskData.getWeek()),
                dataService.getWeekTimeString(screenName, taskData.getWeek()));
        appMessenger.showInfoMsg(R.string.inputPlanDes_range);

        flurry.event().screen(editMode ? TaskEditActivity_.class : this.getClass())
                .action(Flurry.Action.CLICK).object("TaskType")
                .addParams("TaskType", "RangeByTime")
                .log();
    }

    @Override
    public void showUnitHelp() {
        appMessenger.showInfoMsg(R.string.msg_inputPlanType_third);
    }

    void showNameHelp(boolean hasFocus) {
        if (hasFocus) {
            appMessenger.showInfoMsg(R.string.msg_planNameNeccessary);
        }
    }

    @Override
    public void onDetach() {
        // Balances the Realm opened in onAttach; anything that touches the field realm after this
        // point would use a closed instance.
        realm.close();
        super.onDetach();
    }

    /**
     * Delegates to the generated subclass's builder, which carries the editMode, taskId and
     * categoryId arguments.
     */
    public static TaskCreateFragment_.FragmentBuilder_ builder() {
        return TaskCreateFragment_.builder();
    }
}
