/*
 * Supplies the wiring GroupStateFragment relies on. During onCreate it reads groupId from the
 * arguments; in onCreateView it inflates the layout; once the view exists it finds the
 * RecyclerView and calls initAfterViews. It also inflates the options menu. onCreate temporarily
 * installs its own OnViewChangedNotifier, so the listener registration in init_ goes to that
 * notifier, which onViewCreated later fires. FragmentBuilder_ stores the group id under the same
 * "groupId" key that the injection reads.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.ixmero.android.application.R;
import com.ixmero.android.application.event.GroupStateRefreshEvent;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupStateFragment_
    extends GroupStateFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Same key as the literal used by injectFragmentArguments_ and FragmentBuilder_.groupId.
     */
    public static final String GROUP_ID_ARG = "groupId";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaced, so it can be restored afterwards; only
        // the registration made inside init_ lands in onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the base class returns no view of its own.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_group_state, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference keeps internalFindViewById from finding views in a destroyed
        // hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Without this call, onCreateOptionsMenu below would never be invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the base class has handled the new view, which in turn runs
        // initAfterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GroupStateFragment_.FragmentBuilder_ builder() {
        return new GroupStateFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // recyclerView has to be assigned before initAfterViews, because initAdapter calls
        // setAdapter on it.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.fragment_group_state_recyclerview));
        initAfterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A missing key leaves groupId at its current value, 0 for a new fragment.
            if (args_.containsKey("groupId")) {
                groupId = args_.getLong("groupId");
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_group_state, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // The title menu item opens group settings through the Listener forwarding in the base
            // class.
            case R.id.menu_group_state_title:
                onGroupSetting();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    @Subscribe
    public void onGroupStateRefresh(GroupStateRefreshEvent event) {
        super.onGroupStateRefresh(event);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<GroupStateFragment_.FragmentBuilder_, GroupStateFragment>
    {


        @Override
        public GroupStateFragment build() {
            // The builder's argument bundle becomes the fragment's arguments, which onCreate reads
            // through injectFragmentArguments_.
            GroupStateFragment_ fragment_ = new GroupStateFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public GroupStateFragment_.FragmentBuilder_ groupId(long groupId) {
            args.putLong("groupId", groupId);
            return this;
        }

    }

}
