/*
 * Extends the calendar detail fragment with dependency wiring and thread dispatch. During
 * onCreate, init_ fills the inherited fields from preferences, fragment arguments, shared service
 * instances and saved state, then calls initAfterInject. Once the view exists, onViewCreated fires
 * the notifier, which calls back onViewChanged and so initAfterViews. Several inherited operations
 * are overridden only to re-run the superclass body on the main thread or on a background
 * executor. FragmentBuilder_ writes the taskId and calendarExpand arguments that
 * injectFragmentArguments_ later reads, and saved state carries taskId across recreation.
 */
package com.ixmero.android.application.mvc.controller.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import com.draradex.proto.R;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.dataservice.group.DailyStatusDataService_;
import com.ixmero.android.application.mvc.view.detail.TaskDetailCalendarFragmentView_;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.EventTracker_;
import com.ixmero.android.application.util.Fabric_;
import com.ixmero.android.application.util.Snacker_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskDetailCalendarFragment_
    extends TaskDetailCalendarFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys used by the builder's setters; injectFragmentArguments_ reads the same literal
     * strings, so a renamed key has to change in both places.
     */
    public final static String TASK_ID_ARG = "taskId";
    public final static String CALENDAR_EXPAND_ARG = "calendarExpand";
    /**
     * Root view returned by onCreateView and searched by internalFindViewById; it is null before
     * the view is made and after onDestroyView.
     */
    private View contentView_;
    /**
     * Per-instance notifier: onCreate installs it as the current one so the listener registration
     * in init_ lands here, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier while injecting, and puts the previous one back
        // afterwards so registrations made by other code are not redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before super.onCreate so the superclass finds its fields already set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Order matters: arguments are read before restoreSavedInstanceState_, so a saved taskId wins.
     * With argument taskId 5 and saved taskId 9 the field ends as 9. initAfterInject runs last,
     * once every field is filled.
     */
    private void init_(Bundle savedInstanceState) {
        globalPrefs = new GlobalPrefs_(getActivity());
        injectFragmentArguments_();
        eventTracker = EventTracker_.getInstance_(getActivity());
        view = TaskDetailCalendarFragmentView_.getInstance_(getActivity());
        dailyStatusDataService = DailyStatusDataService_.getInstance_(getActivity());
        loadingDialog = LoadingDialog_.getInstance_(getActivity());
        snacker = Snacker_.getInstance_(getActivity());
        toaster = Toaster_.getInstance_(getActivity());
        fabric = Fabric_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
        // Registers on the notifier installed by onCreate, so onViewChanged runs when
        // onViewCreated notifies.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initAfterInject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass is kept. Only a null result falls back to inflating
        // fragment_task_detail_calendar, unattached because the fragment manager adds it to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_task_detail_calendar, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated so that initAfterViews, reached through onViewChanged,
        // can already find views via internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TaskDetailCalendarFragment_.FragmentBuilder_ builder() {
        return new TaskDetailCalendarFragment_.FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments, or with a key missing, the fields keep their declared defaults.
        if (args_!= null) {
            if (args_.containsKey("calendarExpand")) {
                calendarExpand = args_.getBoolean("calendarExpand");
            }
            if (args_.containsKey("taskId")) {
                taskId = args_.getLong("taskId");
            }
        }
    }

    /**
     * Re-declares the bus handler on this class and hands the event straight to the superclass
     * handler.
     */
    @Subscribe
    @Override
    public void onRefreshViewEvent(RefreshViewEvent refreshViewEvent) {
        super.onRefreshViewEvent(refreshViewEvent);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initAfterViews();
    }

    @Override
    void completeEditDay() {
        // Posted to the main thread with no delay, so the superclass body runs there whichever
        // thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TaskDetailCalendarFragment_.super.completeEditDay();
            }
        }
        , 0);
    }

    @Override
    void completeTask(final boolean isComplete) {
        // Runs the superclass body on a background executor and returns at once. A Throwable is
        // passed to the default uncaught-exception handler so a failure still surfaces.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TaskDetailCalendarFragment_.super.completeTask(isComplete);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void onTaskCompleted() {
        // Like completeEditDay, re-posted so the superclass body runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TaskDetailCalendarFragment_.super.onTaskCompleted();
            }
        }
        , 0);
    }

    @Override
    void refreshView() {
        // Re-posted to the main thread like the other view-touching overrides.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TaskDetailCalendarFragment_.super.refreshView();
            }
        }
        , 0);
    }

    @Override
    public void updateCheckDay(final long startAt, final boolean isDone) {
        // Same background pattern as completeTask; the parameters are final so the anonymous task
        // can capture them.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TaskDetailCalendarFragment_.super.updateCheckDay(startAt, isDone);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void updateDoneAmountAsync(final int doneAmount, final long ixmeroDailyId) {
        // Background execution, with errors forwarded to the default uncaught-exception handler as
        // above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TaskDetailCalendarFragment_.super.updateDoneAmountAsync(doneAmount, ixmeroDailyId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void updateDoneSecondAsync(final int afterDoneSecond, final long ixmeroDailyId) {
        // Same background dispatch; the caller gets control back before the superclass update
        // finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TaskDetailCalendarFragment_.super.updateDoneSecondAsync(afterDoneSecond, ixmeroDailyId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void updateScoreSync(final float score, final long ixmeroDailyId) {
        // Dispatched to the background executor like the other update methods, so this call
        // returns before the superclass body has run.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TaskDetailCalendarFragment_.super.updateScoreSync(score, ixmeroDailyId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Retrieve internal view hierarchy.
     * 
     * @param viewId
     *     The view Id, must be resource identifier.
     * 
     * @return The view if found or null otherwise.
     */
    public<T extends View> T internalFindViewById(int viewId) {
        // Returns null before onCreateView has run and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment, not here.
        return ((T) contentView_.findViewById(viewId));
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // Null on first creation. Only taskId is kept across recreation; calendarExpand comes back
        // from the arguments alone.
        if (savedInstanceState == null) {
            return ;
        }
        taskId = savedInstanceState.getLong("taskId");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root lets the destroyed hierarchy be collected and makes
        // internalFindViewById return null until a new view is created.
        contentView_ = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Counterpart of restoreSavedInstanceState_, which reads the same key.
        outState.putLong("taskId", taskId);
    }

    /**
     * A fluent builder for the {@code TaskDetailCalendarFragment}'s arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<TaskDetailCalendarFragment_ .FragmentBuilder_ , TaskDetailCalendarFragment>
    {


        public TaskDetailCalendarFragment_ .FragmentBuilder_ calendarExpand(boolean calendarExpand) {
            // Stored under the key injectFragmentArguments_ reads, so builder values become fields
            // during onCreate.
            args.putBoolean(CALENDAR_EXPAND_ARG, calendarExpand);
            return this;
        }

        public TaskDetailCalendarFragment_ .FragmentBuilder_ taskId(long taskId) {
            args.putLong(TASK_ID_ARG, taskId);
            return this;
        }

        @Override
        public TaskDetailCalendarFragment build() {
            // Builds this subclass rather than the base class so the injection and thread dispatch
            // above take effect.
            TaskDetailCalendarFragment_ fragment_ = new TaskDetailCalendarFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
