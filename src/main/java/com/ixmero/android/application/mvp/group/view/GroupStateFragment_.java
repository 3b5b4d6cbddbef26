/*
 * Subclass that wires GroupStateFragment together: in onCreate it reads groupId from the arguments
 * and sets Screen and EventTracker, then it inflates fragment_group_state and binds views in
 * onViewChanged before calling initAfterViews. It moves refreshViewFromLocalDB onto a background
 * executor and setGroupState onto the UI thread, so a reload reads Realm off the main thread and
 * renders on it. FragmentBuilder_ stores groupId in the arguments bundle and creates the instance.
 */
package com.ixmero.android.application.mvp.group.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.proto.R;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.event.GroupStateRefreshEvent;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.util.EventTracker_;
import com.ixmero.android.application.util.Screen_;
import com.ixmero.android.application.widget.GroupMemberStateItem;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupStateFragment_
    extends GroupStateFragment
    implements HasViews, OnViewChangedListener {


    public static final String GROUP_ID_ARG = "groupId";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier while init_ and super.onCreate run, so the listener
        // registration goes to it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // With no groupId key in the arguments, the field keeps its default of 0 rather than -1.
        injectFragmentArguments_();
        screen = Screen_.getInstance_(getActivity());
        eventTracker = EventTracker_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only when the superclass supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_group_state, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and runs initAfterViews, so setup repeats
        // each time the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so that the destroyed view hierarchy is not held.
        contentView_ = null;
        recyclerView = null;
        toolbar = null;
        textView_empty = null;
    }

    @Subscribe
    @Override
    public void onGroupStateRefresh(GroupStateRefreshEvent groupStateRefreshEvent) {
        super.onGroupStateRefresh(groupStateRefreshEvent);
    }

    @Subscribe
    @Override
    public void onRefrehViewEvent(RefreshViewEvent refreshViewEvent) {
        super.onRefrehViewEvent(refreshViewEvent);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups then return null.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        textView_empty = hasViews.internalFindViewById(R.id.textView_empty);
        initAfterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("groupId")) {
                groupId = args.getLong("groupId");
            }
        }
    }

    @Override
    void refreshViewFromLocalDB(final long groupId) {
        // The reload runs off the main thread; anything it throws is passed to the default
        // uncaught-exception handler instead of being lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {

            @Override
            public void execute() {
                try {
                    GroupStateFragment_.super.refreshViewFromLocalDB(groupId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void setGroupState(final List<GroupMemberStateItem.Data> groupMemberStateItems) {
        // Rendering is posted to the main thread because the background reload calls this method.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                GroupStateFragment_.super.setGroupState(groupMemberStateItems);
            }

        }
        , 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, GroupStateFragment> {


        /**
         * Stored under the same key that injectFragmentArguments_ reads back.
         */
        public FragmentBuilder_ groupId(long groupId) {
            args.putLong("groupId", groupId);
            return this;
        }

        @Override
        public GroupStateFragment build() {
            // The builder creates the subclass, so the argument injection, view binding and thread
            // switching above all apply.
            GroupStateFragment_ fragment_ = new GroupStateFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
