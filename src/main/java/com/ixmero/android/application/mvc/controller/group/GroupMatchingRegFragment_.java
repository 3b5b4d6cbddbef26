/*
 * Subclass of GroupMatchingRegFragment that supplies its dependencies, its layout and its
 * threading. In onCreate, onViewChangedNotifier_ is made the current notifier, init_ fills the
 * view, toaster, loading dialog and two data services and calls initAfterInject, and then the
 * previous notifier is restored. onViewCreated fires that notifier afterwards. Bus events reach
 * the @Subscribe overrides: onApply hands the parent's work to a background task, while
 * initializeFragment and onApplyCompleted are reposted to the main looper so they run on the main
 * thread whichever thread calls them. FragmentBuilder_ creates this subclass with the builder's
 * arguments.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.ixmero.android.application.R;
import com.ixmero.android.application.event.GoalDetailSelectedEvent;
import com.ixmero.android.application.event.GoalSelectedEvent;
import com.ixmero.android.application.event.GroupAutomatchingApplyEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.dataservice.group.GoalshipDataService_;
import com.ixmero.android.application.mvc.dataservice.group.GroupMatchingDataService_;
import com.ixmero.android.application.mvc.helper.group.Automatching;
import com.ixmero.android.application.mvc.view.group.GroupMatchingRegFragmentView_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.FragmentBuilder;

public final class GroupMatchingRegFragment_ extends GroupMatchingRegFragment
    implements HasViews
{

    /**
     * Root view returned by onCreateView. internalFindViewById searches it, and onDestroyView
     * clears it, so lookups before the view exists or after it is destroyed return null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every Runnable posted here runs on the main thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the caller's notifier so it can be put back after super.onCreate, leaving
        // onViewChangedNotifier_ current only while injection and the parent's onCreate run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null) ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout from the parent takes precedence, and fragment_group_matching_reg is inflated
        // only when the parent returns null. attachToRoot is false because the fragment manager
        // attaches the view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_group_matching_reg, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // getActivity is the context for every getInstance_ call, so this relies on running from
        // onCreate, after the fragment is attached.
        view = GroupMatchingRegFragmentView_.getInstance_(getActivity());
        toaster = Toaster_.getInstance_(getActivity());
        loadingDialog = LoadingDialog_.getInstance_(getActivity());
        matchingDataService = GroupMatchingDataService_.getInstance_(getActivity());
        goalshipDataService = GoalshipDataService_.getInstance_(getActivity());
        // Runs only after all five fields above are assigned, so the parent's initAfterInject can
        // use any of them.
        initAfterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GroupMatchingRegFragment_.FragmentBuilder_ builder() {
        return new GroupMatchingRegFragment_.FragmentBuilder_();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so the home item counts as handled; any other id takes the parent's
        // result.
        boolean result_ = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onHome();
                break;
            default:
                result_ = super.onOptionsItemSelected(item);
                break;
        }
        return result_;
    }

    @Override
    @Subscribe
    public void onGoalSelected(final GoalSelectedEvent event) {
        // Re-declared with @Subscribe so the bus delivers GoalSelectedEvent to this object, while
        // the handling itself stays in the parent. The next two overrides do the same for their
        // events.
        super.onGoalSelected(event);
    }

    @Override
    @Subscribe
    public void onGoalDetailSelected(final GoalDetailSelectedEvent event) {
        super.onGoalDetailSelected(event);
    }

    @Override
    @Subscribe
    public void onApply(final GroupAutomatchingApplyEvent event) {
        // Runs the parent's onApply on a background thread with no delay, so this subscriber
        // returns at once to the bus.
        org.androidannotations.api.BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GroupMatchingRegFragment_.super.onApply(event);
                } catch (Throwable e) {
                    // Hands any failure to the default uncaught-exception handler, so it is not
                    // lost inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void initializeFragment() {
        // Posted rather than called directly, so the parent's initializeFragment runs later on the
        // main thread, even when the caller is already on it.
        handler_.post(new Runnable() {


            public void run() {
                GroupMatchingRegFragment_.super.initializeFragment();
            }

        }
        );
    }

    @Override
    public void onApplyCompleted(final Automatching.Status status) {
        // Delivers the apply result on the main thread, so code on the background path of onApply
        // can report completion safely.
        handler_.post(new Runnable() {


            public void run() {
                GroupMatchingRegFragment_.super.onApplyCompleted(status);
            }

        }
        );
    }

    public static class FragmentBuilder_ extends FragmentBuilder <FragmentBuilder_ , GroupMatchingRegFragment> {




        @Override
        public GroupMatchingRegFragment build() {
            // Builds this subclass rather than the parent, so the injection and thread routing
            // above apply, and it attaches the arguments the builder collected.
            GroupMatchingRegFragment_ fragment_ = new GroupMatchingRegFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
