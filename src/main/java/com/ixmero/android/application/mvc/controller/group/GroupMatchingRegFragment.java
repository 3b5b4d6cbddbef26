/*
 * Drives the three-stage registration flow inside the matching screen through a pager of goal,
 * goal-detail and apply fragments. Choices come back over the bus as GoalSelectedEvent and
 * GoalDetailSelectedEvent, are stored here, and the view then moves to the next stage.
 * refreshFragment feeds each page the data it needs or asks the view to report what is missing. On
 * GroupAutomatchingApplyEvent it saves the goalship and turns auto-matching on. Depending on the
 * status it then reads, it either posts a wait event to the host or opens the group main screen.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.ixnovik.framework.app.IxmeroFragmentViewPagerAdapter;
import com.ixnovik.framework.otto.OttoUtil;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.R;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.event.GoalDetailSelectedEvent;
import com.ixmero.android.application.event.GoalSelectedEvent;
import com.ixmero.android.application.event.GroupAutomatchingApplyEvent;
import com.ixmero.android.application.event.GroupAutomatchingWaitEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.dataservice.group.GoalshipDataService;
import com.ixmero.android.application.mvc.dataservice.group.GroupMatchingDataService;
import com.ixmero.android.application.mvc.helper.group.Automatching;
import com.ixmero.android.application.mvc.helper.group.Goal;
import com.ixmero.android.application.mvc.view.group.GroupMatchingRegFragmentView;
import com.ixmero.android.application.mvc.view.group.OnBackPressListener;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.util.OneSignalUtil;
import com.ixmero.android.application.util.Toaster;

import io.realm.Realm;

import java.util.List;

public class GroupMatchingRegFragment extends Fragment implements GroupMatchingRegFragmentView.Listener, OnBackPressListener {

    GroupMatchingRegFragmentView view;

    GoalshipDataService goalshipDataService;

    GroupMatchingDataService matchingDataService;

    LoadingDialog loadingDialog;

    Toaster toaster;

    /**
     * Built lazily by getPagerAdapter; the three page fragments stay null until then, so code that
     * touches them relies on the adapter existing.
     */
    private IxmeroFragmentViewPagerAdapter pagerAdapter;

    private GroupMatchingGoalFragment goalFragment;

    private GroupMatchingGoalDetailFragment goalDetailFragment;

    private GroupMatchingApplyFragment applyFragment;

    private Goal selectedGoal;

    private Goal.Detail selectedDetail;

    private List<Goal> goals;

    public void setGoals(List<Goal> goals) {
        this.goals = goals;
        // Without the adapter the goal page does not exist yet; the stored list is used once
        // refreshFragment reaches the goal page.
        if (pagerAdapter != null) {
            initializeFragment();
        }
    }

    public GroupMatchingRegFragment() {
    }

    public static GroupMatchingRegFragment_.FragmentBuilder_ builder() {
        return GroupMatchingRegFragment_.builder();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach, so bus events arrive only while the fragment is
        // attached.
        OttoUtil.getInstance().register(GroupMatchingRegFragment.this);
        setHasOptionsMenu(true);
    }

    void initAfterInject() {
        view.setListener(GroupMatchingRegFragment.this);
    }

    @Override
    public PagerAdapter getPagerAdapter() {
        if (pagerAdapter == null) {
            // Uses the child fragment manager because the pages are nested inside this fragment.
            // Page order is fixed: goal at 0, detail at 1, apply at 2.
            pagerAdapter = new IxmeroFragmentViewPagerAdapter(getChildFragmentManager());
            goalFragment = GroupMatchingGoalFragment.builder().build();
            goalDetailFragment = GroupMatchingGoalDetailFragment.builder().build();
            applyFragment = GroupMatchingApplyFragment.builder().build();
            pagerAdapter.addItem(goalFragment);
            pagerAdapter.addItem(goalDetailFragment);
            pagerAdapter.addItem(applyFragment);
        }

        return pagerAdapter;
    }

    void initializeFragment() {
        if (goals != null) {
            refreshGoalFragment(goals);
        }
    }

    @Subscribe
    public void onGoalSelected(GoalSelectedEvent event) {
        // Stored before the stage change so that refreshFragment for the detail page sees the
        // chosen goal.
        this.selectedGoal = event.getGoal();
        view.transToNextStage();
    }

    @Subscribe
    public void onGoalDetailSelected(GoalDetailSelectedEvent event) {
        // Stored before the stage change so that the apply page finds both choices.
        this.selectedDetail = event.getDetail();
        view.transToNextStage();
    }

    @Subscribe
    public void onApply(GroupAutomatchingApplyEvent event) {
        loadingDialog.show();
        try {
            // The Realm instance is used for the goalship write and closed after both write
            // requests; the status read that follows does not use it.
            Realm realm = IxmeroRealm.get().ixmero();
            goalshipDataService.requestCreateOrUpdateGoalship(realm, event.getGoalDetail().getId());
            // Auto-matching is switched on before the status is read; an ACCEPTED status switches
            // it back off below.
            matchingDataService.requestUpdateAutoMatchingStatus(true);
            realm.close();

            String goal = null, goalDetail = null;
            // The push-service goal is updated only when both goal and detail titles are
            // available.
            if (event.getGoal() != null && event.getGoalDetail() != null) {
                goal = event.getGoal().getTitle();
                goalDetail = event.getGoalDetail().getTitle();
            }

            if (goal != null && goalDetail != null) {
                OneSignalUtil.updateGoal(goal, goalDetail);
            }

            // The throwing variant, so a failed read lands in the same catch blocks as the writes.
            Automatching.Status status = matchingDataService.requestGetAutoMatchingStatusThrowable();
            if (status == Automatching.Status.ACCEPTED) {
                matchingDataService.requestUpdateAutoMatchingStatus(false);
            }

            loadingDialog.dismiss();
            onApplyCompleted(status);
        } catch (UnexpectedError unexpectedError) {
            loadingDialog.dismiss();
            toaster.show(R.string.error_unexpected);
        } catch (NetworkError networkError) {
            loadingDialog.dismiss();
            toaster.show(R.string.error_network);
        }
    }

    void onApplyCompleted(Automatching.Status status) {
        // Only WAITING and ACCEPTED act; any other status leaves the flow on the apply page with
        // the dialog already dismissed.
        switch (status) {
            case WAITING:
                // The host activity's onAutomatchingWait receives this and swaps in the waiting
                // fragment.
                OttoUtil.getInstance().post(new GroupAutomatchingWaitEvent());
                break;
            case ACCEPTED:
                GroupMainActivity.intent(getContext()).start();
                getActivity().finish();
                break;
        }
    }

    @Override
    public void refreshFragment(int position) {
        // Pages are recognised by identity against the instances created in getPagerAdapter, so
        // the adapter must still hold those same objects.
        Fragment fragment = pagerAdapter.getItem(position);
        if (fragment.equals(goalFragment)) {
            if (goals == null) {
                view.noGoals();
            } else {
                refreshGoalFragment(goals);
            }
        } else if (fragment.equals(goalDetailFragment)) {
            if (selectedGoal == null) {
                view.goalIsNotSelected();
            } else {
                refreshGoalDetailFragment(selectedGoal);
            }
        } else if (fragment.equals(applyFragment)) {
            // The apply page needs both choices; a missing goal is reported before a missing
            // detail.
            if (selectedGoal == null) {
                view.goalIsNotSelected();
            } else if (selectedDetail == null) {
                view.detailIsNotSelected();
            } else {
                refreshApplyFragment(selectedGoal, selectedDetail);
            }
        }
    }

    void onHome() {
        // When the view does not consume the press, it is forwarded to the activity, which may
        // close the screen.
        if (!onBackPressed()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Delegates to the view, which decides whether stepping back a stage consumes the press.
        return view.onBackpressed();
    }

    @Override
    public void onDetach() {
        OttoUtil.getInstance().unregister(GroupMatchingRegFragment.this);
        super.onDetach();
    }

    private void refreshGoalFragment(List<Goal> goals) {
        goalFragment.setGoals(goals);
    }

    private void refreshGoalDetailFragment(Goal goal) {
        goalDetailFragment.setGoal(goal);
    }

    private void refreshApplyFragment(Goal goal, Goal.Detail detail) {
        applyFragment.setGoalDetail(goal, detail);
    }
}
