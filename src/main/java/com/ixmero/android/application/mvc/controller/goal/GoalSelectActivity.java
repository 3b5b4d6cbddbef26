/*
 * Runs a two-page pager in which the user first picks a goal and then one of that goal's details,
 * and reports the pair to the rest of the app. After the views are bound, attachGoalToFragment
 * loads goals on a background thread, and insertGoalToFragment hands them to the first page on the
 * UI thread. The pages reply only through bus events. A GoalSelectedEvent stores the goal and
 * moves the view to the next stage. A GoalDetailSelectedEvent posts a GoalSelectedFinishEvent with
 * both choices and finishes the activity. refreshFragment, called through the view's listener,
 * fills whichever page is asked for from the stored goals and goal.
 */
package com.ixmero.android.application.mvc.controller.goal;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.ixnovik.framework.app.IxmeroFragmentViewPagerAdapter;
import com.ixnovik.framework.otto.OttoUtil;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.event.GoalDetailSelectedEvent;
import com.ixmero.android.application.event.GoalSelectedEvent;
import com.ixmero.android.application.event.GoalSelectedFinishEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.group.GroupMatchingGoalDetailFragment;
import com.ixmero.android.application.mvc.controller.group.GroupMatchingGoalFragment;
import com.ixmero.android.application.mvc.dataservice.group.GoalsDataService;
import com.ixmero.android.application.mvc.helper.group.Goal;
import com.ixmero.android.application.mvc.view.goal.GoalSelectActivityView;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.UiThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 목표주 선택 액티비티.
 * 목표 -> 시험.
 */
@EActivity(GoalSelectActivityView.LAYOUT_ID)
public class GoalSelectActivity extends BaseActivity
    implements GoalSelectActivityView.ViewPagerListener{

    @Bean GoalSelectActivityView view;
    @Bean LoadingDialog loadingDialog;
    @Bean GoalsDataService goalsDataService;

    /**
     * Created lazily in getPagerAdapter together with both fragments, so goalFragment and
     * goalDetailFragment stay null until the adapter is first requested. refreshGoalFragment and
     * refreshFragment rely on that request having happened.
     */
    private IxmeroFragmentViewPagerAdapter pagerAdapter;

    private GroupMatchingGoalFragment goalFragment;
    private GroupMatchingGoalDetailFragment goalDetailFragment;

    /**
     * Stays null until the first goal is picked; refreshFragment shows goalIsNotSelected while it
     * is null.
     */
    private Goal selectedGoal;
    private Goal.Detail selectedDetail;

    /**
     * Null until loading finishes; refreshFragment shows noGoals while it is null.
     */
    private List<Goal> goals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the @Subscribe handlers receive events
        // for the whole lifetime of the activity.
        OttoUtil.getInstance().register(this);
    }

    @AfterInject
    void initAfterInject(){
        // Makes this activity the view's ViewPagerListener, the source of getPagerAdapter and
        // refreshFragment.
        view.setViewPagerListener(this);
    }

    @AfterViews
    void initAfterViews() {
        attachGoalToFragment();
    }

    /**
     * Runs on a background thread. loadingDialog is dismissed before the null check, so it closes
     * whether or not goals came back.
     */
    @Background void attachGoalToFragment(){
        loadingDialog.show();

        List<Goal> goals = goalsDataService.requestGetGoals();

        loadingDialog.dismiss();

        // A null result becomes the empty list from defaultGoals. The first page then shows an
        // empty list rather than noGoals.
        if(goals == null) {
            insertGoalToFragment(defaultGoals());
        } else {
            insertGoalToFragment(goals);
        }
    }

    @UiThread void insertGoalToFragment(List<Goal> goals){
        this.goals = goals;

        if(goals != null){
            refreshGoalFragment(goals);
        }
    }

    private List<Goal> defaultGoals(){
        return new ArrayList<>();
    }

    @Override
    public PagerAdapter getPagerAdapter() {
        if(pagerAdapter == null){
            pagerAdapter = new IxmeroFragmentViewPagerAdapter(getSupportFragmentManager());

            goalFragment = GroupMatchingGoalFragment.builder().build();
            goalDetailFragment = GroupMatchingGoalDetailFragment.builder().build();

            // Page 0 is the goal list and page 1 the detail list, in the order they are added.
            pagerAdapter.addItem(goalFragment);
            pagerAdapter.addItem(goalDetailFragment);
        }

        return pagerAdapter;
    }

    @Subscribe
    public void onGoalSelected(GoalSelectedEvent event){
        // The goal is kept so that refreshFragment can fill the detail page from it.
        selectedGoal = event.getGoal();

        view.transToNextStage();

    }

    @Subscribe
    public void onGoalDetailSelected(GoalDetailSelectedEvent event){
        selectedDetail = event.getDetail();

        // selectedGoal is the last goal picked, so going back and choosing another goal replaces
        // the first choice.
        OttoUtil.getInstance().postInMainThread(new GoalSelectedFinishEvent(selectedGoal, selectedDetail));

        finish();
    }

    @Override public void refreshFragment(int position){
        // Fragment.equals compares identity, so this matches against the two instances built in
        // getPagerAdapter; any other fragment changes nothing.
        Fragment fragment = pagerAdapter.getItem(position);

        if(fragment.equals(goalFragment)){
            if(goals == null){
                view.noGoals();
            } else {
                refreshGoalFragment(goals);
            }
        } else
            if(fragment.equals(goalDetailFragment)){
                if(selectedGoal == null){
                    view.goalIsNotSelected();
                } else {
                    refreshGoalDetailFragment(selectedGoal);
                }
            }
    }

    private void refreshGoalFragment(List<Goal> goals){
        goalFragment.setGoals(goals);
    }

    private void refreshGoalDetailFragment(Goal goal){
        goalDetailFragment.setGoal(goal);
    }

    @OptionsItem(android.R.id.home)
    void onHome(){
        // view.onBackPressed returns true when it consumed the press. Only otherwise does the
        // normal back handling run, which can finish the activity.
        if(!view.onBackPressed()){
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the home button: the view gets the press first.
        if(!view.onBackPressed()){
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        OttoUtil.getInstance().unregister(this);
        super.onDestroy();
    }

    public static GoalSelectActivity_.IntentBuilder_ intent(Context context){
        return GoalSelectActivity_.intent(context);
    }
}
