/*
 * Copies server goal JSON into plain Goal objects, each with a list of Detail objects. The list
 * versions of from call the single-item from on each element in order. Each call builds a new
 * ArrayList, so an empty input list gives an empty result.
 */
package com.ixmero.android.application.mvc.helper.group;

import com.ixmero.android.application.server.json.model.GoalDetailJson;
import com.ixmero.android.application.server.json.model.GoalJson;

import java.util.ArrayList;
import java.util.List;

public class Goal {
    private long id;
    private String title;
    private List<Detail> details;

    /**
     * The only way in this code to fill a Goal's fields, since the class has no constructor that
     * takes values. json.details must not be null, because Detail.from loops over it.
     */
    public static Goal from(GoalJson json) {
        Goal goal = new Goal();
        goal.id = json.id;
        goal.title = json.title;
        goal.details = Detail.from(json.details);
        return goal;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Keeps the order of the input. A null list throws NullPointerException when the loop starts.
     */
    public static List<Goal> from(List<GoalJson> goalJsons) {
        List<Goal> goals = new ArrayList<>();
        for (GoalJson json : goalJsons) {
            goals.add(from(json));
        }
        return goals;
    }

    public static class Detail {
        public long id;
        public String title;
        public long groupGoalId;

        /**
         * Copies the id, the title and the id of the group goal that owns the detail.
         */
        public static Detail from(GoalDetailJson json) {
            Detail detail = new Detail();
            detail.id = json.id;
            detail.title = json.title;
            detail.groupGoalId = json.groupGoalId;
            return detail;
        }

        public long getGroupGoalId() {
            return groupGoalId;
        }

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Converts each detail JSON in order. The input list must be non-null.
         */
        public static List<Detail> from(List<GoalDetailJson> goalDetailJsons) {
            List<Detail> details = new ArrayList<>();
            for (GoalDetailJson json : goalDetailJsons) {
                details.add(from(json));
            }
            return details;
        }

    }
}
