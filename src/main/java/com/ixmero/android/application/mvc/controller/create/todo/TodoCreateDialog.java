/*
 * Dialog fragment that creates a new to-do task or edits an existing one, filling a TaskData draft
 * from view callbacks and then saving it through the server API. The view reports each input
 * (name, category, type, time or amount, detail settings) through the Listener methods, which
 * write into taskData and redraw the view from it. onSaveNewTask hands the draft to createTask or
 * editTask; both run in the background, validate, build a TaskJson and call the sync API inside a
 * Realm transaction, then commit, or cancel and show a matching toast. The fragment's own realm is
 * opened in onAttach, read by onCreate and loadCategory, and closed in onDetach; the background
 * methods open and close their own instances.
 */
package com.ixmero.android.application.mvc.controller.create.todo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.proto.AnalyticsTrackers;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.R;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.entity.ixmero.Category;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.database.realm.entity.ixmero.User;
import com.ixmero.android.application.event.ExtraDialogEvent;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.dataservice.create.todo.TodoCreateDialogDataService;
import com.ixmero.android.application.mvc.dataservice.global.ServerApiDataService;
import com.ixmero.android.application.mvc.helper.create.todo.CategorySpinnerAdapter;
import com.ixmero.android.application.mvc.helper.create.todo.TaskData;
import com.ixmero.android.application.mvc.helper.create.todo.TaskTypeSpinnerAdapter;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.global.exception.AmountError;
import com.ixmero.android.application.mvc.helper.global.exception.DateError;
import com.ixmero.android.application.mvc.helper.global.exception.NameError;
import com.ixmero.android.application.mvc.helper.global.exception.TaskError;
import com.ixmero.android.application.mvc.helper.global.exception.TimeError;
import com.ixmero.android.application.mvc.helper.global.exception.UnitError;
import com.ixmero.android.application.mvc.view.create.todo.TodoCreateDialogView;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.CategoryJson;
import com.ixmero.android.application.server.json.model.TaskJson;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.util.GA;
import com.ixmero.android.application.util.OneSignalUtil;
import com.ixmero.android.application.util.SoftKeyController;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.event.ChangeTaskRepeatTypeEvent;
import com.ixmero.application.mvc.controller.activity.category.CategoryDialogFragment;
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference;
import com.ixmero.application.mvc.controller.dialog.TimePickerDialogFragment2;
import com.ixmero.application.mvc.controller.service.appwidget.IxmeroAppWidgetUpdater;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Locale;

@EFragment
public class TodoCreateDialog extends BaseDialogFragment implements TodoCreateDialogView.Listener {

    @Bean TodoCreateDialogView view;
    @Bean TodoCreateDialogDataService dataService;
    @Bean LoadingDialog loadingDialog;
    @Bean SoftKeyController softKeyController;
    @Bean Toaster toaster;
    @Bean ServerApiDataService apiDataService;
    @Bean CategorySpinnerAdapter categorySpinnerAdapter;
    @Bean TaskTypeSpinnerAdapter taskTypeSpinnerAdapter;
    /**
     * The task being entered; onCreate may replace this injected instance with data loaded for the
     * edited task, or with a fresh TaskData when it is still null.
     */
    @Bean TaskData taskData;

    /**
     * Holds the usage counters that notifyCreateTask increments after each successful creation.
     */
    @Pref GlobalPrefs_ globalPrefs;

    // Arguments start ************************************************
    @FragmentArg boolean editMode = false;
    /**
     * Id of the task to edit; -1 means none, and it is read only when editMode is true.
     */
    @FragmentArg long taskId = -1;
    // Arguments finish ************************************************

    Realm realm;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.realm = IxmeroRealm.get().ixmero();
    }

    /**
     * Runs once the view is ready: -1 fills the category spinner without selecting an entry, and
     * the type spinner gets only the to-do task types.
     */
    @AfterViews
    void initAfterInject() {
        view.setListener(this);
        view.setEditMode(editMode);

        loadCategory(-1);
        getTaskTypeSpinnerAdapter().setTaskTypeList(Task.Type.getTodoTypes());
    }

    /**
     * Rebuilds the category spinner for the signed-in user: their non-archived categories sorted
     * by name, with an unsaved "no category" entry in primary color inserted in front. That insert
     * shifts each real category by one, so with categories B and A the list becomes [no category,
     * A, B] and A sits at position 1. When selectedCategoryId is not -1 and is found, its id and
     * color go into taskData and the view and the spinner selects it.
     */
    private void loadCategory(long selectedCategoryId) {
        // Finds the User row whose email matches the signed-in account; the later
        // getNoArchivedCategories call needs that row to exist.
        final User user = realm.where(User.class).equalTo(User.EMAIL, AccountHelper.from(getActivity()).getEmail()).findFirst();

        Category noCategory = new Category();
        noCategory.setName(getString(R.string.column_category_name_nocategory));
        noCategory.setColor(getResources().getColor(R.color.primary));

        RealmResults<Category> categories = user.getNoArchivedCategories();
        categories.sort("name");
        getCategorySpinnerAdapter().setCategoryList(categories);
        // Added after setCategoryList so the placeholder stays first whatever the name order.
        getCategorySpinnerAdapter().getCategoryList().add(0, noCategory);

        if(-1 != selectedCategoryId) {
            int position = dataService.getCategoryPosition(getCategorySpinnerAdapter(), selectedCategoryId);
            // -1 means the id was not in the list; then taskData and the spinner are left as they
            // were.
            if(-1 != position) {
                Category category = getCategorySpinnerAdapter().getItem(position);
                taskData.setCategoryId(category.getId());
                view.setCategoryColor(category.getViewColor());
                view.selectCategory(position);
            }
        }
    }

    /**
     * Lets createNewCategory, which runs in the background, rebuild the spinner on the main
     * thread.
     */
    @UiThread
    void postLoadCategory(long selectedCategoryId) {
        loadCategory(selectedCategoryId);
    }

    /**
     * Creates the adapter from the activity if the injected one is missing, so callers always get
     * an instance.
     */
    @Override
    public CategorySpinnerAdapter getCategorySpinnerAdapter() {
        if(null == categorySpinnerAdapter)
            categorySpinnerAdapter = new CategorySpinnerAdapter(getActivity());
        return categorySpinnerAdapter;
    }

    @Override
    public TaskTypeSpinnerAdapter getTaskTypeSpinnerAdapter() {
        if(null == taskTypeSpinnerAdapter)
            taskTypeSpinnerAdapter = new TaskTypeSpinnerAdapter(getActivity());
        return taskTypeSpinnerAdapter;
    }

    @Override
    public void onTaskNameChanged(String s) {
        taskData.setName(s);
    }

    /**
     * Position indexes the adapter list including the placeholder at 0, so it also updates the
     * draft's category and the view's color.
     */
    @Override
    public void onCategorySelected(int position) {
        Category category = categorySpinnerAdapter.getItem(position);
        taskData.setCategoryId(category.getId());
        view.setCategoryColor(category.getViewColor());
    }

    /**
     * Opens the category editor with no category, to create a new one. The callback returns false
     * only when a category with the same data already exists; a null category counts as added.
     */
    @Override
    public void onAddNewCategory() {
        CategoryDialogFragment.showDialog(getFragmentManager(), null, new CategoryDialogFragment.OnCategoryEditedListener() {
            @Override
            public boolean onCategoryEdited(com.ixmero.android.application.entity.realm.model.Category category) {
                boolean categoryAdded = true;
                if(null != category) {
                    if(!dataService.isExistAlready(realm, category)) {
                        CategoryJson categoryJson = new CategoryJson();
                        categoryJson.name = category.getName();
                        // Formats the color as eight upper-case hex digits with leading zeros, so
                        // 0xFF3F51B5 becomes "#FF3F51B5" and 0x00FF00 becomes "#0000FF00".
                        categoryJson.color = String.format("#%08X", (int) category.getColor());
                        categoryJson.priority = category.getPriority();
                        categoryJson.categoryType = category.getCategoryType();
                        categoryJson.hidden = false; // the newer Category has no hidden flag; a new one was never hidden

                        createNewCategory(categoryJson);

                        GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("create-new-category").send();
                    }
                    else {
                        toaster.show(getString(R.string.todo_create_dialog_category_duplicated_error));
                        categoryAdded = false;
                    }
                }
                return categoryAdded;
            }

            @Override
            public void onDeleteCategory(com.ixmero.android.application.entity.realm.model.Category category) {}
        });
    }

    /**
     * Creates the category on the server inside a transaction on a realm opened for this thread.
     * On success it commits, then rebuilds the spinner with the new category selected, posts a
     * refresh, updates the app widget and logs the event. UnexpectedError and NetworkError cancel
     * the transaction and show a toast; finally closes the realm and hides the loading dialog.
     */
    @Background
    void createNewCategory(CategoryJson categoryJson) {
        loadingDialog.show();

        Realm realm = IxmeroRealm.instance();
        realm.beginTransaction();
        try {
            Category category = apiDataService.createCategorySync(realm, categoryJson);
            realm.commitTransaction();
            // Runs after the commit with the new id, so the reload's selection step can find and
            // select the new category.
            postLoadCategory(category.getId());

            OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(this));
            IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(getActivity());

            GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("create-new-category").send();
        }
        catch (UnexpectedError unexpectedError) {
            realm.cancelTransaction();
            toaster.show(R.string.message_something_went_wrong_in_server);
        }
        catch (NetworkError networkError) {
            realm.cancelTransaction();
            toaster.show(R.string.message_server_not_responding);
        }
        finally {
            realm.close();
            loadingDialog.dismiss();
        }
    }

    /**
     * Stores the chosen type and then redraws the whole view from taskData, because the type
     * decides whether a time or an amount with a unit is shown. getPostion turns the stored
     * category id back into a spinner index.
     */
    @Override
    public void onTaskTypeSelected(int position) {
        Task.Type type = taskTypeSpinnerAdapter.getItem(position);
        taskData.setType(type);

        String weekTimeString = dataService.getDailyWeekTimeString(taskData.getWeek());
        int categoryPosition = categorySpinnerAdapter.getPostion(taskData.getCategoryId());
        view.setTaskDataToView(taskData, weekTimeString, categoryPosition);
    }

    /**
     * Opens the input that matches the current type; any type other than TIME or DAILY opens
     * nothing.
     */
    @Override
    public void onShowInputDialog() {
        if(Task.Type.TIME == taskData.getType()) {
            // The picker is seeded in minutes: a stored 5400 seconds opens at 90.
            TimePickerDialogFragment2.newInstance()
                    .setTitle(getString(R.string.common_time_title))
                    .setTime(taskData.getTimeSecond() / 60)
                    .showDialog(getFragmentManager(), new TimePickerDialogFragment2.OnTimePickedListener() {
                        @Override
                        public void onTimePicked(int hourOfDay, int minute) {
                            // Converts back to seconds, so 1 h 30 min gives 3600 + 1800 = 5400.
                            int timeSecond = hourOfDay * 3600 + minute * 60;
                            taskData.setTimeSecond(timeSecond);
                            view.setTimeSecond(hourOfDay, minute);
                        }
                    });
        }
        else if(Task.Type.DAILY == taskData.getType()) {
            AmountUnitInputDialog.builder()
                    .amount(taskData.getAmount())
                    .unit(taskData.getUnit())
                    .build()
                    .setListener(new AmountUnitInputDialog.Listener() {
                        @Override
                        public void onComplete(int amount, String unit) {
                            taskData.setAmount(amount);
                            taskData.setUnit(unit);
                            view.setAmountUnit(amount, unit);
                        }
                    })
                    .show(getFragmentManager());
        }
    }

    /**
     * Seeds the detail dialog with the current draft values. The callback does not return a start
     * date, so startDate is passed in for display but keeps its value in taskData.
     */
    @Override
    public void onShowTodoDetailSettingDialog() {
        TodoDetailSettingDialog.builder()
                .startDate(taskData.getStartDate())
                .endDate(taskData.getEndDate())
                .repeatType(taskData.getRepeatType())
                .repeatDay(taskData.getRepeatDay())
                .week(taskData.getWeek())
                .notiMode(taskData.isNotiMode())
                .notiDate(taskData.getNotiDate())
                .notiHourOfDay(taskData.getNotiHourOfDay())
                .notiMinute(taskData.getNotiMinute())
                .build()
                .setListener(new TodoDetailSettingDialog.Listener() {
                    // Writes every returned setting into the draft before the redraw, so the view
                    // shows the new repeat, week and notification values together.
                    @Override
                    public void onSetTodoDetails(int endDate, Task.RepeatType repeatType, int repeatDay, int[] week, boolean notiMode, int notiDate, int notiHourOfDay, int notiMinute) {
                        taskData.setEndDate(endDate);
                        taskData.setRepeatType(repeatType);
                        taskData.setRepeatDay(repeatDay);
                        taskData.setWeek(week);
                        taskData.setNotiMode(notiMode);
                        taskData.setNotiDate(notiDate);
                        taskData.setNotiHourOfDay(notiHourOfDay);
                        taskData.setNotiMinute(notiMinute);

                        String weekTimeString = dataService.getDailyWeekTimeString(taskData.getWeek());
                        int categoryPosition = categorySpinnerAdapter.getPostion(taskData.getCategoryId());
                        view.setTaskDataToView(taskData, weekTimeString, categoryPosition);
                    }
                })
                .show(getFragmentManager());
    }

    /**
     * Dispatches on editMode; editTask gets taskId and taskData as arguments instead of reading
     * the fields.
     */
    @Override
    public void onSaveNewTask() {
        if(editMode)
            editTask(taskId, taskData);
        else
            createTask();
    }

    /**
     * Validation runs after beginTransaction, so a failed check goes through the same catch that
     * cancels the transaction. Steps: validate, build JSON, create on the server, commit, finish
     * creation locally, update counters and events, update the OneSignal task number, dismiss.
     */
    @Background
    void createTask() {
        loadingDialog.show();

        // Unlike createNewCategory and editTask, this takes its realm from
        // IxmeroRealm.get().ixmero() and closes it in finally.
        Realm realm = IxmeroRealm.get().ixmero();
        realm.beginTransaction();
        try {
            dataService.checkValidation(taskData);

            TaskJson taskJson = dataService.makeTaskJson(taskData, realm);
            Task task = apiDataService.createTaskSync(realm, taskJson);
            // Committed before completeTaskCreation and notifyCreateTask, so they work on the
            // saved task.
            realm.commitTransaction();
            dataService.completeTaskCreation(task);

            notifyCreateTask(task);

            // Read from this thread's realm before finally closes it.
            com.ixmero.android.application.entity.realm.model.User user = AccountHelper.from(getActivity()).getSignedUser(realm);
            OneSignalUtil.updateTaskNumber(user);

            // Reached only on success; on any caught error the dialog stays open with a toast so
            // the user can correct the input.
            dismiss();
        }
        catch (NameError.Empty e) {
            // Each caught error cancels the open transaction and shows its own message; the
            // validation errors come from checkValidation, and NetworkError and UnexpectedError
            // from the server calls.
            realm.cancelTransaction();
            toaster.show(R.string.message_create_task_no_name);
        }
        catch (TimeError.ZeroTime e) {
            realm.cancelTransaction();
            toaster.show(R.string.message_create_task_time_zero);
        }
        catch (AmountError.ZeroDailyAmount e) {
            realm.cancelTransaction();
            toaster.show(R.string.message_create_task_amount_zero);
        }
        catch (UnitError.Empty e) {
            realm.cancelTransaction();
            toaster.show(R.string.message_create_task_no_unit);
        }
        catch (DateError.IllegalEndDate e) {
            realm.cancelTransaction();
            toaster.show(R.string.message_create_task_notice_warning_end_date);
        }
        catch (NetworkError e) {
            realm.cancelTransaction();
            toaster.show(R.string.message_server_not_responding);
        }
        catch (UnexpectedError e) {
            realm.cancelTransaction();
            toaster.show(R.string.message_something_went_wrong_in_server);
        }
        finally {
            realm.close();
            loadingDialog.dismiss();
        }
    }

    /**
     * Posts a refresh and updates the creation counters in globalPrefs. It also posts an
     * ExtraDialogEvent for uncertified users on the Korean locale and updates the task index
     * widget.
     */
    private void notifyCreateTask(Task task) {
        OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(this));

        // Dates are ints compared numerically; the future-task counter grows only when the task's
        // current start date is after today.
        if(DateProvider.getInstance().getTodayIntDate() < task.getCurrentTaskDate().getStartDate()) {
            globalPrefs.createFutureTaskCount().put(globalPrefs.createFutureTaskCount().get() + 1);
        }

        // 알람 Task 카운트 증가
        if(task.isNotificationMode()) {
            globalPrefs.createAlarmTaskCount().put(globalPrefs.createAlarmTaskCount().get() + 1);
        }

        // Task 생성 횟수 증가
        globalPrefs.createTaskCount().put(globalPrefs.createTaskCount().get() + 1);

        // The event carries the preference key of the creation counter, not its value.
        if (isKoreanNotCertificatedUser()) {
            OttoUtil.getInstance().postInMainThread(new ExtraDialogEvent(globalPrefs.createTaskCount().key()));
        }
        // UI 업데이트
        IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(getActivity());
    }

    /**
     * True only when the default locale is Korean and CertificationPreference reports the context
     * as not certified.
     */
    private boolean isKoreanNotCertificatedUser() {
        return isLocaleKorean() && !CertificationPreference.getInstance().isCertificated(getContext());
    }

    private boolean isLocaleKorean() {
        // Locale.equals checks language, country and variant, so only exactly ko_KR matches; plain
        // "ko" does not.
        return Locale.KOREA.equals(Locale.getDefault());
    }

    /**
     * Same transaction and error pattern as createTask, but it updates an existing task.
     * InvalidServerId shares the server-error toast, and an IllegalStateException is swallowed so
     * that finally still closes the realm. No usage counters change on edit.
     */
    @Background
    void editTask(long taskId, TaskData taskData) {
        loadingDialog.show();
        Realm realm = IxmeroRealm.instance();
        realm.beginTransaction();
        try {
            dataService.checkValidation(taskData);

            // Only a non-archived category with the draft's id is found; otherwise null is passed
            // to getEditTaskJson.
            Category category = realm.where(Category.class).equalTo("id", taskData.getCategoryId()).equalTo("archived", false).findFirst();
            TaskJson taskJson = dataService.getEditTaskJson(realm, taskData, category);
            Task newTask = apiDataService.updateTaskSync(realm, taskJson);
            realm.commitTransaction();

            dataService.completeTaskCreation(newTask);

            // UI 업데이트
            OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(this));
            // Posted only when editing, together with the refresh, so listeners see a possible
            // change of repeat type.
            OttoUtil.getInstance().postInMainThread(new ChangeTaskRepeatTypeEvent());
            IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(getActivity());

            dismiss();
        }
        catch (NameError.Empty e) {
            realm.cancelTransaction();
            toaster.show(R.string.message_create_task_no_name);
        }
        catch (TimeError.ZeroTime e) {
            realm.cancelTransaction();
            toaster.show(R.string.message_create_task_time_zero);
        }
        catch (AmountError.ZeroDailyAmount e) {
            realm.cancelTransaction();
            toaster.show(R.string.message_create_task_amount_zero);
        }
        catch (UnitError.Empty e) {
            realm.cancelTransaction();
            toaster.show(R.string.message_create_task_no_unit);
        }
        catch (DateError.IllegalEndDate e) {
            realm.cancelTransaction();
            toaster.show(R.string.message_create_task_notice_warning_end_date);
        }
        catch(UnexpectedError unexpectedError) {
            realm.cancelTransaction();
            toaster.show(R.string.message_something_went_wrong_in_server);
        }
        catch (TaskError.InvalidServerId invalidServerId) {
            realm.cancelTransaction();
            toaster.show(R.string.message_something_went_wrong_in_server);
        }
        catch (NetworkError networkError) {
            realm.cancelTransaction();
            toaster.show(R.string.message_server_not_responding);
        }
        catch(IllegalStateException e) {
            // ignored
        }
        finally {
            realm.close();
            loadingDialog.dismiss();
        }
    }

    /**
     * Loads the edited task only when editMode is set and taskId is not -1. Either way taskData is
     * non-null afterwards, which onCreateView relies on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(editMode && -1 != taskId) {
            // Uses the fragment realm, which onAttach opened before this runs.
            taskData = dataService.loadTaskData(realm, taskId);
        }

        if(null == taskData) {
            taskData = new TaskData();
        }
    }

    /**
     * The dialog comes fully built from the view bean.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return view.getDialog();
    }

    /**
     * Draws the draft into the view and returns null, since the dialog from onCreateDialog already
     * holds the content. The keyboard opens only when creating, not editing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String weekTimeString = dataService.getDailyWeekTimeString(taskData.getWeek());
        int categoryPosition = categorySpinnerAdapter.getPostion(taskData.getCategoryId());
        view.setTaskDataToView(taskData, weekTimeString, categoryPosition);

        if(!editMode)
            softKeyController.showSoftKeyboard();
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Hands this fragment to the view each time the dialog starts.
        view.onStart(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Hides the keyboard before the superclass handles the dismissal, so it does not stay open
     * after the dialog closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        softKeyController.hideSoftKeyboard();

        super.onDismiss(dialog);
    }

    /**
     * Closes the UI-thread realm from onAttach before the fragment detaches.
     */
    @Override
    public void onDetach() {
        realm.close();
        super.onDetach();
    }

    public static TodoCreateDialog_.FragmentBuilder_ builder() {
        return TodoCreateDialog_.builder();
    }
}
