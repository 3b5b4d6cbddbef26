/*
 * Event carrying a goal's title, detail title and id, and optionally the Goal and Goal.Detail
 * objects themselves. All values are set only through the constructors and read through getters.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.mvc.helper.group.Goal;

public class GoalSelectedFinishEvent implements OttoUtil.Event {
    private String goalTitle;
    private String goalDetailTitle;
    private long goalId;
    private Goal goal;
    private Goal.Detail detail;

    public GoalSelectedFinishEvent(String goalTitle, String goalDetailTitle, long goalId) {
        this.goalTitle = goalTitle;
        this.goalDetailTitle = goalDetailTitle;
        this.goalId = goalId;
    }

    /**
     * Reads both titles and the id from the objects through the other constructor, so a null goal
     * or detail throws NullPointerException there. After the three-argument constructor, getGoal
     * and getDetail return null.
     */
    public GoalSelectedFinishEvent(Goal goal, Goal.Detail detail) {
        this(goal.getTitle(), detail.getTitle(), goal.getId());
        this.goal = goal;
        this.detail = detail;
    }

    public Goal getGoal() {
        return goal;
    }

    public Goal.Detail getDetail() {
        return detail;
    }

    public String getGoalDetailTitle() {
        return goalDetailTitle;
    }

    public long getGoalId() {
        return goalId;
    }

    public String getGoalTitle() {
        return goalTitle;
    }
}
