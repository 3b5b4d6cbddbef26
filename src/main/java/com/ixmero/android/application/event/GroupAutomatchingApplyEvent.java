/*
 * Otto bus event pairing a Goal with a Goal.Detail for the group automatching apply step; both are
 * set only by the constructor, and no setters exist.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.mvc.helper.group.Goal;

public class GroupAutomatchingApplyEvent implements OttoUtil.Event {
    private Goal goal;
    private Goal.Detail goalDetail;

    public GroupAutomatchingApplyEvent(Goal goal, Goal.Detail goalDetail) {
        this.goal = goal;
        this.goalDetail = goalDetail;
    }

    public Goal getGoal() {
        return goal;
    }

    public Goal.Detail getGoalDetail() {
        return goalDetail;
    }
}
