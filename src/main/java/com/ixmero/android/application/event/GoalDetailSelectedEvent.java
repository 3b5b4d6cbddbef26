/*
 * Otto bus event announcing that a goal detail was chosen; it holds that Goal.Detail, fixed when
 * the event is created.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.mvc.helper.group.Goal;

public class GoalDetailSelectedEvent implements OttoUtil.Event {
    private final Goal.Detail detail;

    public GoalDetailSelectedEvent(Goal.Detail detail) {
        this.detail = detail;
    }

    public Goal.Detail getDetail() {
        return detail;
    }
}
