package com.ixmero.android.application.mvc.controller.create.todo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.dataservice.create.todo.TodoCreateDialogDataService_;
import com.ixmero.android.application.mvc.dataservice.global.ServerApiDataService_;
import com.ixmero.android.application.mvc.helper.create.todo.TaskData;
import com.ixmero.android.application.mvc.view.create.todo.TodoCreateDialogView_;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.server.json.model.CategoryJson;
import com.ixmero.android.application.util.SoftKeyController_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TodoCreateDialog_
    extends TodoCreateDialog
    implements HasViews
{

    /**
     * Keys shared by FragmentBuilder_ and injectFragmentArguments_, so renaming one side alone
     * would silently drop the argument.
     */
    public final static String TASK_ID_ARG = "taskId";
    public final static String EDIT_MODE_ARG = "editMode";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whatever
     * thread made the call.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is swapped in for the length of init_, so view registrations made
        // then go to this fragment; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the base class sees its injected fields and
        // restored taskData already set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no content view, so lookups return
        // null rather than failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so later findViewById calls return null instead of
        // reaching a destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * Arguments are injected and collaborators looked up before restoreSavedInstanceState_ and
     * initAfterInject, so initAfterInject sees taskId, editMode, taskData and every service
     * already assigned.
     */
    private void init_(Bundle savedInstanceState) {
        globalPrefs = new GlobalPrefs_(getActivity());
        injectFragmentArguments_();
        view = TodoCreateDialogView_.getInstance_(getActivity());
        softKeyController = SoftKeyController_.getInstance_(getActivity());
        dataService = TodoCreateDialogDataService_.getInstance_(getActivity());
        loadingDialog = LoadingDialog_.getInstance_(getActivity());
        apiDataService = ServerApiDataService_.getInstance_(getActivity());
        toaster = Toaster_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
        initAfterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are notified only after the base class has finished its own view setup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TodoCreateDialog_.FragmentBuilder_ builder() {
        return new TodoCreateDialog_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TodoCreateDialog_.FragmentBuilder_, TodoCreateDialog>
    {

        @Override
        public TodoCreateDialog build() {
            TodoCreateDialog_ fragment_ = new TodoCreateDialog_();
            // args holds whatever taskId and editMode calls were chained before build.
            fragment_.setArguments(args);
            return fragment_;
        }

        public TodoCreateDialog_.FragmentBuilder_ taskId(long taskId) {
            args.putLong(TASK_ID_ARG, taskId);
            return this;
        }

        public TodoCreateDialog_.FragmentBuilder_ editMode(boolean editMode) {
            args.putBoolean(EDIT_MODE_ARG, editMode);
            return this;
        }
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing bundle or key leaves the field at the value it already had, which is 0 or
        // false unless the base class sets otherwise.
        if (args_!= null) {
            if (args_.containsKey(TASK_ID_ARG)) {
                taskId = args_.getLong(TASK_ID_ARG);
            }
            if (args_.containsKey(EDIT_MODE_ARG)) {
                editMode = args_.getBoolean(EDIT_MODE_ARG);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle_) {
        super.onSaveInstanceState(bundle_);
        // Written under the same "taskData" key that restoreSavedInstanceState_ reads, so the two
        // must change together.
        bundle_.putParcelable("taskData", taskData);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // On first creation the bundle is null and taskData keeps its existing value.
        if (savedInstanceState!= null) {
            taskData = savedInstanceState.getParcelable("taskData");
        }
    }

    @Override
    public void postLoadCategory(final long selectedCateogryId) {
        // Posting returns at once; the base method runs later on the UI thread, even when the call
        // came from the main thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                TodoCreateDialog_.super.postLoadCategory(selectedCateogryId);
            }
        });
    }

    @Override
    public void createNewCategory(final CategoryJson categoryJson) {
        // The base method runs on the executor, so the caller returns before the category is
        // created.
        org.androidannotations.api.BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TodoCreateDialog_.super.createNewCategory(categoryJson);
                } catch (Throwable e) {
                    // Any Throwable from the base method is handed to the default
                    // uncaught-exception handler of the executor thread instead of being caught
                    // and ignored.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void createTask() {
        org.androidannotations.api.BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TodoCreateDialog_.super.createTask();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void editTask(final long taskId, final TaskData taskData) {
        // The captured parameters taskId and taskData shadow the fields of the same names, so the
        // values passed in are used, not the fields.
        org.androidannotations.api.BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TodoCreateDialog_.super.editTask(taskId, taskData);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
