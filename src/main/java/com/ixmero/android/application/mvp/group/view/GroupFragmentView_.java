/*
 * Binds GroupFragmentView's helper fields from a Context, assigns its widget fields once the
 * hosting view tree exists, and moves four view-update calls onto the main thread. Creating an
 * instance through getInstance_, or calling rebind, runs init_. init_ fills snacker, screen,
 * eventTracker and context, and registers the object with whichever OnViewChangedNotifier is
 * current at that moment. When that notifier fires, onViewChanged looks up every widget by id and
 * only then calls initAfterViews, so that method can rely on the widget fields being assigned.
 * Each overridden update method hands the parent call to the main thread, so background code may
 * call it.
 */
package com.ixmero.android.application.mvp.group.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.R;
import com.ixmero.android.application.util.EventTracker_;
import com.ixmero.android.application.util.Screen_;
import com.ixmero.android.application.util.Snacker_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupFragmentView_
    extends GroupFragmentView
    implements OnViewChangedListener
{

    /**
     * Context used by init_ to fetch the helpers; rebind replaces it.
     */
    private Context context_;

    private GroupFragmentView_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call builds a new instance and registers it again; nothing is cached.
     */
    public static GroupFragmentView_ getInstance_(Context context) {
        return new GroupFragmentView_(context);
    }

    private void init_() {
        // Registers with the static current notifier. When GroupFragment_.init_ creates this
        // object, that notifier is the fragment's own, so onViewChanged fires from the fragment's
        // onViewCreated.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        snacker = Snacker_.getInstance_(context_);
        screen = Screen_.getInstance_(context_);
        eventTracker = EventTracker_.getInstance_(context_);
        context = context_;
    }

    /**
     * Swaps the context and reruns init_, which fetches the helpers again and adds another
     * notifier registration.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through the HasViews passed in, such as GroupFragment_.findViewById, which
        // yields null outside its view lifecycle. In that case every field here becomes null.
        appBarLayout = ((AppBarLayout) hasViews.findViewById(com.draradex.proto.R.id.app_bar_layout));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        swipeRefreshLayout_notConnectNetwork = ((SwipeRefreshLayout) hasViews.findViewById(com.draradex.proto.R.id.swipeRefreshLayout_notConnectNetwork));
        button_studyMate = hasViews.findViewById(com.draradex.proto.R.id.button_studyMate);
        viewPager = ((ViewPager) hasViews.findViewById(com.draradex.proto.R.id.view_pager));
        tabLayout = ((TabLayout) hasViews.findViewById(com.draradex.proto.R.id.tabLayout));
        // Called last so initAfterViews sees all six widget fields set.
        initAfterViews();
    }

    @Override
    public void showAlarmListMenu(final boolean isShow) {
        // Runs the parent method on the main thread with zero delay and an empty task id. The
        // caller does not wait for it.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                GroupFragmentView_.super.showAlarmListMenu(isShow);
            }
        }, 0L);
    }

    @Override
    public void transToGroupStateFragment(final long groupId) {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                GroupFragmentView_.super.transToGroupStateFragment(groupId);
            }
        }, 0L);
    }

    @Override
    public void notConnectedNetwork() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                GroupFragmentView_.super.notConnectedNetwork();
            }
        }, 0L);
    }

    @Override
    public void finishLoadGroup(final boolean isOpenGroup) {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                GroupFragmentView_.super.finishLoadGroup(isOpenGroup);
            }
        }, 0L);
    }

}
