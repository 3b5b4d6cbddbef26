/*
 * Otto bus event carrying the selected Goal, set once in the constructor and never changed
 * afterward.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.mvc.helper.group.Goal;

public class GoalSelectedEvent implements OttoUtil.Event {

    private final Goal goal;

    public GoalSelectedEvent(Goal goal) {
        this.goal = goal;
    }

    public Goal getGoal() {
        return goal;
    }
}
