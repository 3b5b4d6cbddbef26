package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

/**
 * Posted when goal selection finishes; title, detail title and id are fixed at construction and
 * only read back through getters.
 */
public class GoalSelectedFinishEvent implements OttoUtil.Event {
    private String goalTitle;
    private String goalDetailTitle;
    private long goalId;

    public GoalSelectedFinishEvent(String goalTitle, String goalDetailTitle, long goalId) {
        this.goalTitle = goalTitle;
        this.goalDetailTitle = goalDetailTitle;
        this.goalId = goalId;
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
