/*
 * Hosts the group-matching screen and keeps one full-screen fragment in its frame. It shows a
 * waiting fragment when auto-matching is pending and the registration fragment otherwise.
 * GroupMatchingActivity_ fills the fields, reads the automatching flag and calls initAfterViews
 * once the layout is set. A GroupAutomatchingWaitEvent from the bus later forces the waiting
 * fragment. On the registration path the goal list is fetched off the main thread and handed back
 * to the fragment on it, and back presses are offered to the view before the activity closes.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.content.Context;
import android.os.Bundle;

import com.ixnovik.framework.otto.OttoUtil;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.R;
import com.ixmero.android.application.event.GroupAutomatchingWaitEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.dataservice.group.GoalsDataService;
import com.ixmero.android.application.mvc.helper.group.Goal;
import com.ixmero.android.application.mvc.view.group.GroupMatchingActivityView;

import java.util.ArrayList;
import java.util.List;

public class GroupMatchingActivity extends BaseActivity {

    /**
     * Starting mode, taken from the launching intent's extra or from saved state before
     * initAfterViews reads it.
     */
    boolean automatching = false;

    GroupMatchingActivityView view;

    GoalsDataService goalsDataService;

    LoadingDialog loadingDialog;

    public static GroupMatchingActivity_.IntentBuilder_ intent(Context context) {
        return GroupMatchingActivity_.intent(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus stops delivering events once the
        // activity is gone.
        OttoUtil.getInstance().register(GroupMatchingActivity.this);
    }

    void initAfterViews() {
        refreshAutoMatching(automatching);
    }

    @Subscribe
    public void onAutomatchingWait(GroupAutomatchingWaitEvent event) {
        refreshAutoMatching(true);
    }

    @Override
    public void onBackPressed() {
        // The view returns true when something consumed the press, such as the registration
        // fragment stepping back a stage; only otherwise does the activity close.
        if (!view.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        OttoUtil.getInstance().unregister(GroupMatchingActivity.this);
        super.onDestroy();
    }

    private void refreshAutoMatching(boolean isAutomatchingPending) {
        if (isAutomatchingPending) {
            showGroupMatchingPending();
        } else {
            showMatchingRegFragment();
        }
    }

    private void showGroupMatchingPending() {
        // Clears the back listener so presses no longer reach the registration fragment that is
        // being replaced.
        view.setBackPressedListener(null);

        // commitAllowingStateLoss lets the swap go through even after state was saved, for example
        // when the bus event arrives while the activity is in the background.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_group_matching_full_frame, GroupMatchingWaitFragment.builder().build())
                .commitAllowingStateLoss();
    }

    private void showMatchingRegFragment() {
        GroupMatchingRegFragment fragment = GroupMatchingRegFragment.builder().build();
        view.setBackPressedListener(fragment);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_group_matching_full_frame, fragment)
                .commitAllowingStateLoss();

        // Runs after the commit; the fragment keeps the goals even if its pager is not built yet,
        // see its setGoals.
        makeupGoalsForRegFragment(fragment);
    }

    // Run on a background thread by GroupMatchingActivity_.
    void makeupGoalsForRegFragment(GroupMatchingRegFragment fragment) {
        loadingDialog.show();
        List<Goal> list = goalsDataService.requestGetGoals();
        loadingDialog.dismiss();
        // A null result falls back to an empty list, so the fragment always receives a non-null
        // list.
        if (list == null) {
            feedGoalsToRegFragment(fragment, defaultGoals());
        } else {
            feedGoalsToRegFragment(fragment, list);
        }
    }

    // Posted to the main thread by GroupMatchingActivity_.
    void feedGoalsToRegFragment(GroupMatchingRegFragment fragment, List<Goal> goals) {
        fragment.setGoals(goals);
    }

    private List<Goal> defaultGoals() {
        return new ArrayList<Goal>();
    }
}
