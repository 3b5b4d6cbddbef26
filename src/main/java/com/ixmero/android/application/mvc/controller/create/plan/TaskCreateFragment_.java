/*
 * Builds the task-creation screen around the base TaskCreateFragment by supplying its helpers,
 * launch arguments, saved state, view listeners, options menu and thread switching.
 * FragmentBuilder_ puts categoryId, editMode and taskId into the arguments Bundle. onCreate then
 * runs init_, which fills the base fields, reads those arguments, restores saved state and calls
 * initAfterInject, all before the base onCreate. After onCreateView supplies the root view,
 * onViewCreated fires onViewChanged, which attaches listeners to the form views and calls
 * initAfterViews. The overridden save and load methods run the base code on a background executor,
 * while completeTaskCreation is posted back to the main thread.
 */
package com.ixmero.android.application.mvc.controller.create.plan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.dataservice.create.TaskCreateFragmentDataService_;
import com.ixmero.android.application.mvc.dataservice.global.ServerApiDataService_;
import com.ixmero.android.application.mvc.helper.create.bytimetask.TaskData;
import com.ixmero.android.application.mvc.view.create.plan.TaskCreateFragmentView_;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.AppMessenger_;
import com.ixmero.android.application.util.Flurry_;
import com.ixmero.android.application.util.SoftKeyController_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskCreateFragment_
        extends TaskCreateFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Keys that the builder writes and injectFragmentArguments_ reads back; both sides use these
     * constants, so the two stay in step.
     */
    public static final String CATEGORY_ID_ARG = "categoryId";
    public static final String EDIT_MODE_ARG = "editMode";
    public static final String TASK_ID_ARG = "taskId";
    /**
     * Root view of the fragment, set in onCreateView and cleared in onDestroyView; findViewById
     * relies on it being null outside that window.
     */
    private View contentView_;
    /**
     * Holds the listeners registered during init_ and calls them once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so work posted here runs on the UI thread even when posted from a
     * background job.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the helper classes run the superclass implementations.
    static void accessCompleteTaskCreation(TaskCreateFragment_ fragment, long taskId) {
        fragment.superCompleteTaskCreation(taskId);
    }

    static void accessSaveForEditedTask(TaskCreateFragment_ fragment, long taskId, TaskData taskData) {
        fragment.superSaveForEditedTask(taskId, taskData);
    }

    static void accessSaveForNewTask(TaskCreateFragment_ fragment, TaskData taskData) {
        fragment.superSaveForNewTask(taskData);
    }

    static void accessLoadDataFromDB(TaskCreateFragment_ fragment) {
        fragment.superLoadDataFromDB();
    }

    /**
     * Each call returns a new builder with its own empty arguments Bundle.
     */
    public static TaskCreateFragment_.FragmentBuilder_ builder() {
        return new TaskCreateFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ adds to whichever notifier is current, so this
        // fragment's notifier is swapped in first; the earlier notifier is put back afterwards so
        // registrations outside this fragment are not redirected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the base onCreate so the helpers, arguments and restored state are already
        // set when the base class starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // null-checks every lookup.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the base class takes priority; the layout is inflated only when the
        // base returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_taskcreate, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so later lookups return null instead of reaching a
        // destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * Order matters here: arguments are injected before saved state is restored, so a saved taskId
     * replaces the argument. For example, argument 5 and saved 7 end as 7. initAfterInject runs
     * last and sees every field set.
     */
    private void init_(Bundle savedInstanceState) {
        this.globalPrefs = new GlobalPrefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        flurry = Flurry_.getInstance_(getActivity());
        loadingDialog = LoadingDialog_.getInstance_(getActivity());
        view = TaskCreateFragmentView_.getInstance_(getActivity());
        appMessenger = AppMessenger_.getInstance_(getActivity());
        softKeyController = SoftKeyController_.getInstance_(getActivity());
        apiDataService = ServerApiDataService_.getInstance_(getActivity());
        dataService = TaskCreateFragmentDataService_.getInstance_(getActivity());
        // Without this flag onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        restoreSavedInstanceState_(savedInstanceState);
        initAfterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, on every view creation, so listeners are attached
        // again when the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up by id and skipped if absent, so a layout without one of these ids
        // still loads.
        View view_ = hasViews.findViewById(R.id.taskcreate_container_week_dialog);
        if (view_ != null) {
            view_.setOnClickListener(new WeekDialogClickListener(this));
        }
        view_ = hasViews.findViewById(R.id.taskcreate_container_category_picker);
        if (view_ != null) {
            view_.setOnClickListener(new CategoryPickerClickListener(this));
        }
        view_ = hasViews.findViewById(R.id.taskcreate_container_period);
        if (view_ != null) {
            view_.setOnClickListener(new PeriodClickListener(this));
        }
        view_ = hasViews.findViewById(R.id.taskcreate_container_time);
        if (view_ != null) {
            view_.setOnClickListener(new NotificationClickListener(this));
        }
        view_ = hasViews.findViewById(R.id.container);
        if (view_ != null) {
            // The touch is consumed only when cancelMsg returns true; otherwise it continues to
            // the container.
            view_.setOnTouchListener(new ContainerTouchListener(this));
        }
        view_ = hasViews.findViewById(R.id.taskcreate_edit_task_name);
        if (view_ != null) {
            view_.setOnFocusChangeListener(new TaskNameFocusChangeListener(this));
        }
        // The view with this id must be a CompoundButton, or the cast throws.
        CompoundButton compoundButton_ = ((CompoundButton) hasViews.findViewById(R.id.taskcreate_notmode_checkbox));
        if (compoundButton_ != null) {
            compoundButton_.setOnCheckedChangeListener(new NotiModeCheckedChangeListener(this));
        }
        // Called after all listeners are attached, so base setup can rely on them.
        initAfterViews();
    }

    /**
     * Only keys present in the Bundle are copied; missing keys leave the fields at their existing
     * values.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(CATEGORY_ID_ARG)) {
                categoryId = args.getLong(CATEGORY_ID_ARG);
            }
            if (args.containsKey(EDIT_MODE_ARG)) {
                editMode = args.getBoolean(EDIT_MODE_ARG);
            }
            if (args.containsKey(TASK_ID_ARG)) {
                taskId = args.getLong(TASK_ID_ARG);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated before the base call, so the base class sees the confirm item
        // already in the menu.
        inflater.inflate(R.menu.fragment_create, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        int id;
        id = item.getItemId();
        // The confirm item saves the task and consumes the event; every other item is handled by
        // the base class.
        if (id == R.id.menu_create_confirm) {
            saveTask();
            returnValue = true;
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle_) {
        super.onSaveInstanceState(bundle_);
        // putParcelable requires TaskData to be Parcelable; taskData may be null and is restored
        // as such.
        bundle_.putParcelable("taskData", taskData);
        bundle_.putLong("taskId", taskId);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restore happens only on re-creation; getLong returns 0 if the key is absent.
            taskData = savedInstanceState.getParcelable("taskData");
            taskId = savedInstanceState.getLong("taskId");
        }
    }

    @Override
    public void completeTaskCreation(long taskId) {
        // Always posted rather than run inline, so the base method runs on a later main-thread
        // turn even when called from the UI thread.
        handler_.post(new CompleteTaskCreationRunnable(this, taskId));
    }

    @Override
    public void saveForEditedTask(long taskId, TaskData taskData) {
        // Hands the base save for an existing task to the background executor; the job keeps a
        // reference to this fragment until it runs.
        org.androidannotations.api.BackgroundExecutor.execute(new SaveForEditedTaskJob(this, "", 0, "", taskId, taskData));
    }

    @Override
    public void saveForNewTask(TaskData taskData) {
        org.androidannotations.api.BackgroundExecutor.execute(new SaveForNewTaskJob(this, "", 0, "", taskData));
    }

    @Override
    public void loadDataFromDB() {
        // Base loading runs off the UI thread; any UI updates it makes are left to the base class.
        org.androidannotations.api.BackgroundExecutor.execute(new LoadDataFromDBJob(this, "", 0, ""));
    }

    /**
     * These private wrappers exist because the static access methods cannot use super on a
     * fragment instance.
     */
    private void superCompleteTaskCreation(long taskId) {
        super.completeTaskCreation(taskId);
    }

    private void superSaveForEditedTask(long taskId, TaskData taskData) {
        super.saveForEditedTask(taskId, taskData);
    }

    private void superSaveForNewTask(TaskData taskData) {
        super.saveForNewTask(taskData);
    }

    private void superLoadDataFromDB() {
        super.loadDataFromDB();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, TaskCreateFragment> {


        @Override
        public TaskCreateFragment build() {
            // Builds this subclass rather than the base class, so the injection and wiring above
            // take effect.
            TaskCreateFragment_ fragment_ = new TaskCreateFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores into the shared args Bundle and returns the builder for chaining; a
         * repeated call overwrites the earlier value.
         */
        public FragmentBuilder_ categoryId(long categoryId) {
            args.putLong(TaskCreateFragment_.CATEGORY_ID_ARG, categoryId);
            return this;
        }

        public FragmentBuilder_ editMode(boolean editMode) {
            args.putBoolean(TaskCreateFragment_.EDIT_MODE_ARG, editMode);
            return this;
        }

        public FragmentBuilder_ taskId(long taskId) {
            args.putLong(TaskCreateFragment_.TASK_ID_ARG, taskId);
            return this;
        }

    }

    static class WeekDialogClickListener
            implements View.OnClickListener {

        /**
         * Each listener holds a strong reference to the fragment and only forwards the event to a
         * single fragment method.
         */
        final TaskCreateFragment_ fragment;

        WeekDialogClickListener(TaskCreateFragment_ fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.showWeekDialog();
        }

    }

    static class CategoryPickerClickListener
            implements View.OnClickListener {

        final TaskCreateFragment_ fragment;

        CategoryPickerClickListener(TaskCreateFragment_ fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.showCategoryPickerDialog();
        }

    }

    static class PeriodClickListener
            implements View.OnClickListener {

        final TaskCreateFragment_ fragment;

        PeriodClickListener(TaskCreateFragment_ fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.showPeriodDialog();
        }

    }

    static class NotificationClickListener
            implements View.OnClickListener {

        final TaskCreateFragment_ fragment;

        NotificationClickListener(TaskCreateFragment_ fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.showNotificationDialog();
        }

    }

    static class ContainerTouchListener
            implements View.OnTouchListener {

        final TaskCreateFragment_ fragment;

        ContainerTouchListener(TaskCreateFragment_ fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return fragment.cancelMsg();
        }

    }

    static class TaskNameFocusChangeListener
            implements View.OnFocusChangeListener {

        final TaskCreateFragment_ fragment;

        TaskNameFocusChangeListener(TaskCreateFragment_ fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFocusChange(View view, boolean isViewFocused) {
            // isViewFocused is true when the name field gains focus and false when it loses it, so
            // the help can be shown and hidden.
            fragment.showNameHelp(isViewFocused);
        }

    }

    static class NotiModeCheckedChangeListener
            implements CompoundButton.OnCheckedChangeListener {

        final TaskCreateFragment_ fragment;

        NotiModeCheckedChangeListener(TaskCreateFragment_ fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Forwards the new checked state unchanged.
            fragment.toggleNotiMode(isChecked);
        }

    }

    static class CompleteTaskCreationRunnable
            implements Runnable {

        final TaskCreateFragment_ fragment;
        final long taskId;

        CompleteTaskCreationRunnable(TaskCreateFragment_ fragment, long taskId) {
            this.fragment = fragment;
            this.taskId = taskId;
        }

        @Override
        public void run() {
            // Goes through the access method so the base implementation runs, not this class's
            // override, which would post again.
            TaskCreateFragment_.accessCompleteTaskCreation(fragment, taskId);
        }

    }

    static class SaveForEditedTaskJob
            extends BackgroundExecutor.Task {

        final TaskCreateFragment_ fragment;
        final long taskId;
        final TaskData taskData;

        SaveForEditedTaskJob(TaskCreateFragment_ fragment, String key, int what, String msg,
                long taskId, TaskData taskData) {
            // key, what and msg go to BackgroundExecutor.Task exactly as the caller passed them.
            super(key, what, msg);
            this.fragment = fragment;
            this.taskId = taskId;
            this.taskData = taskData;
        }

        @Override
        public void execute() {
            try {
                // Any Throwable from the base method is handed to the thread's default uncaught
                // exception handler rather than being lost inside the executor.
                TaskCreateFragment_.accessSaveForEditedTask(fragment, taskId, taskData);
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }

    static class SaveForNewTaskJob
            extends BackgroundExecutor.Task {

        final TaskCreateFragment_ fragment;
        final TaskData taskData;

        SaveForNewTaskJob(TaskCreateFragment_ fragment, String key, int what, String msg,
                TaskData taskData) {
            super(key, what, msg);
            this.fragment = fragment;
            this.taskData = taskData;
        }

        @Override
        public void execute() {
            try {
                // Same forwarding as the edited-task job, but for a task that has no id yet.
                TaskCreateFragment_.accessSaveForNewTask(fragment, taskData);
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }

    static class LoadDataFromDBJob
            extends BackgroundExecutor.Task {

        final TaskCreateFragment_ fragment;

        LoadDataFromDBJob(TaskCreateFragment_ fragment, String key, int what, String msg) {
            super(key, what, msg);
            this.fragment = fragment;
        }

        @Override
        public void execute() {
            try {
                // Failures while loading are reported the same way as failures while saving.
                TaskCreateFragment_.accessLoadDataFromDB(fragment);
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }

}
