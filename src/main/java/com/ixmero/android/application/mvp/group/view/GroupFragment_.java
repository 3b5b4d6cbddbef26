/*
 * Injects GroupFragment's collaborators, restores its saved position, supplies the inflated layout
 * for view lookups, and sends selected methods to the main thread or a background thread. onCreate
 * temporarily installs this fragment's own OnViewChangedNotifier while init_ runs. As a result,
 * both the fragment and the GroupFragmentView_ it creates register there, and then the previous
 * notifier is put back. onViewCreated later fires that notifier, which leads to initAfterViews on
 * both objects. findViewById depends on contentView_, which is set only between onCreateView and
 * onDestroyView. FragmentBuilder_ creates instances that carry an arguments bundle.
 */
package com.ixmero.android.application.mvp.group.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.ixmero.android.application.event.AlarmReadStatusViewRefreshEvent;
import com.ixmero.android.application.event.GoGroupStateFragmentEvent;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.dataservice.group.AdvancedGroupIdsDataService_;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.EventTracker_;
import com.ixmero.android.application.util.Fabric_;
import com.ixmero.android.application.util.MA_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupFragment_
    extends GroupFragment
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    /**
     * Root of the inflated layout; null before onCreateView and after onDestroyView.
     */
    private View contentView_;
    /**
     * Per-instance notifier that collects the listeners registered during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order is swap, inject, call super, restore. Restoring the returned notifier keeps
        // listeners registered later by other objects off this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before the view exists or after it is destroyed, every lookup yields null instead of
        // throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes priority. Only a null result falls back to inflating
        // activity_group_main with attachToRoot false, leaving the framework to attach it to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(com.draradex.proto.R.layout.activity_group_main, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the parent has run, so later lookups yield null and the destroyed tree is
        // no longer held.
        contentView_ = null;
    }

    /**
     * Restoring state happens before listener registration and onAfterInject, so onAfterInject
     * sees the injected fields and the restored position.
     */
    private void init_(Bundle savedInstanceState) {
        globalPrefs = new GlobalPrefs_(getActivity_2());
        eventTracker = EventTracker_.getInstance_(getActivity_2());
        view = GroupFragmentView_.getInstance_(getActivity_2());
        exchangeIdsService = AdvancedGroupIdsDataService_.getInstance_(getActivity_2());
        toaster = Toaster_.getInstance_(getActivity_2());
        advancedGroupIdsDataService = AdvancedGroupIdsDataService_.getInstance_(getActivity_2());
        MA = MA_.getInstance_(getActivity_2());
        fabric = Fabric_.getInstance_(getActivity_2());
        restoreSavedInstanceState_(savedInstanceState);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        onAfterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment as the HasViews to every listener registered during onCreate, so
        // their lookups resolve through findViewById above.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GroupFragment_.FragmentBuilder_ builder() {
        return new GroupFragment_.FragmentBuilder_();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "position", the key that restoreSavedInstanceState_ reads back.
        outState.putInt("position", position);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Without a bundle the field keeps its initial value. A bundle lacking the key gives
            // getInt's default of 0.
            position = savedInstanceState.getInt("position");
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        initAfterViews();
    }

    @Override
    void setAlarmReadStatus(final boolean isUnRead) {
        // Posts the parent call to the main thread with zero delay.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                GroupFragment_.super.setAlarmReadStatus(isUnRead);
            }
        }, 0L);
    }

    @Override
    public void addFeedFragment(final int position) {
        // The parameter shadows the position field; the parent receives the argument, not the
        // field.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                GroupFragment_.super.addFeedFragment(position);
            }
        }, 0L);
    }

    @Override
    public void init() {
        // Runs the parent init on a background thread. Any Throwable goes to the default uncaught
        // exception handler rather than being swallowed by the executor.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    GroupFragment_.super.init();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void loadGroup() {
        // Same background dispatch and error routing as init, applied to loadGroup.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    GroupFragment_.super.loadGroup();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    @Subscribe
    public void onRefreshViewEvent(final RefreshViewEvent event) {
        // Delegates unchanged. Otto calls subscribers on the thread that posted the event.
        super.onRefreshViewEvent(event);
    }

    @Override
    @Subscribe
    public void onRefreshAlarmReadStatusView(final AlarmReadStatusViewRefreshEvent event) {
        super.onRefreshAlarmReadStatusView(event);
    }

    @Override
    @Subscribe
    public void onGoGroupStateFragmentEvent(final GoGroupStateFragmentEvent event) {
        super.onGoGroupStateFragmentEvent(event);
    }

    /**
     * build creates a GroupFragment_, attaches the arguments gathered by FragmentBuilder, and
     * returns it typed as GroupFragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<GroupFragment_.FragmentBuilder_, GroupFragment>
    {


        @Override
        public GroupFragment build() {
            GroupFragment_ fragment_ = new GroupFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
