package com.ixmero.android.application.mvc.controller.create.plan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that wires injected fields, fragment arguments, saved state, view listeners and
 * threading around TaskCreateFragment; create it through builder() so arguments are set.
 */
public final class TaskCreateFragment_
        extends TaskCreateFragment
        implements HasViews, OnViewChangedListener {

    public static final String CATEGORY_ID_ARG = "categoryId";
    public static final String EDIT_MODE_ARG = "editMode";
    public static final String TASK_ID_ARG = "taskId";
    private View contentView_;
    /**
     * Collects listeners registered during onCreate and notifies them once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper so posted work always runs on the UI thread, whatever thread posts
     * it.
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

    public static TaskCreateFragment_.FragmentBuilder_ builder() {
        return new TaskCreateFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier only for the duration of init_ and super.onCreate,
        // then restores the previous one, so registrations made during creation land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView instead of failing, so the view
        // lookups in onViewChanged skip missing views.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; the default layout is inflated only when it
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_taskcreate, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so findViewById returns null once the view is being
        // torn down.
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * Order matters: arguments are injected before saved state is restored, so a saved taskId
     * overrides the argument value, and initAfterInject runs last with every field set.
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
        // Without this, onCreateOptionsMenu and the confirm item are never invoked.
        setHasOptionsMenu(true);
        restoreSavedInstanceState_(savedInstanceState);
        initAfterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so listeners are wired and initAfterViews runs only once
        // the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is null-checked, so a layout lacking any of these ids just leaves that
        // listener unset.
        View view_ = hasViews.findViewById(R.id.taskcreate_container_week_dialog);
        if (view_ != null) {
            view_.setOnClickListener(new TaskCreateFragment_$1(this));
        }
        view_ = hasViews.findViewById(R.id.taskcreate_container_category_picker);
        if (view_ != null) {
            view_.setOnClickListener(new TaskCreateFragment_$2(this));
        }
        view_ = hasViews.findViewById(R.id.taskcreate_container_period);
        if (view_ != null) {
            view_.setOnClickListener(new TaskCreateFragment_$3(this));
        }
        view_ = hasViews.findViewById(R.id.taskcreate_container_time);
        if (view_ != null) {
            view_.setOnClickListener(new TaskCreateFragment_$4(this));
        }
        view_ = hasViews.findViewById(R.id.container);
        if (view_ != null) {
            view_.setOnTouchListener(new TaskCreateFragment_$5(this));
        }
        view_ = hasViews.findViewById(R.id.taskcreate_edit_task_name);
        if (view_ != null) {
            view_.setOnFocusChangeListener(new TaskCreateFragment_$6(this));
        }
        CompoundButton compoundButton_ = ((CompoundButton) hasViews.findViewById(R.id.taskcreate_notmode_checkbox));
        if (compoundButton_ != null) {
            compoundButton_.setOnCheckedChangeListener(new TaskCreateFragment_$7(this));
        }
        // Called after every listener is attached.
        initAfterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // Only keys that are present are copied; absent keys keep the field defaults.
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
        inflater.inflate(R.menu.fragment_create, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        int id;
        id = item.getItemId();
        // The confirm item is handled here and consumed; every other item goes to the superclass.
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
        // taskId is saved alongside taskData so a recreated fragment restores the task being
        // edited.
        bundle_.putParcelable("taskData", taskData);
        bundle_.putLong("taskId", taskId);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // Null on first creation, leaving the argument values in place.
        if (savedInstanceState != null) {
            taskData = savedInstanceState.getParcelable("taskData");
            taskId = savedInstanceState.getLong("taskId");
        }
    }

    @Override
    public void completeTaskCreation(long taskId) {
        // Posted rather than called directly so the superclass completion always runs on the main
        // thread, even when invoked from a background save.
        handler_.post(new TaskCreateFragment_$8(this, taskId));
    }

    @Override
    public void saveForEditedTask(long taskId, TaskData taskData) {
        // Runs the superclass save off the UI thread through the background executor; the empty
        // key, zero and empty message are passed through unchanged.
        org.androidannotations.api.BackgroundExecutor.execute(new TaskCreateFragment_$9(this, "", 0, "", taskId, taskData));
    }

    @Override
    public void saveForNewTask(TaskData taskData) {
        org.androidannotations.api.BackgroundExecutor.execute(new TaskCreateFragment_$10(this, "", 0, "", taskData));
    }

    @Override
    public void loadDataFromDB() {
        org.androidannotations.api.BackgroundExecutor.execute(new TaskCreateFragment_$11(this, "", 0, ""));
    }

    /**
     * Private wrappers that reach the superclass bodies, since the public methods here are
     * overridden to change threads.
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

}
