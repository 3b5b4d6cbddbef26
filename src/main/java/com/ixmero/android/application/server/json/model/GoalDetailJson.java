/*
 * Gson-mapped goal detail whose title can hold several parts joined by a colon; getTitles splits
 * it on demand.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;

public class GoalDetailJson {
    /**
     * Passed to String.split as a regex; a colon has no regex meaning, so it matches literally.
     */
    private static final String TITLE_SEPARATOR = ":";

    public Long id;
    @SerializedName("group_goal_id")
    public Long groupGoalId;
    public String title;
    @SerializedName("goal_id")
    public String goalId;
    public String locale;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;

    /**
     * "Math:Algebra" gives ["Math", "Algebra"], and a title with no colon gives a one-element
     * array. String.split drops trailing empty parts, so "Math:" gives ["Math"]. A null title
     * throws NullPointerException.
     */
    public String[] getTitles() {
        return title.split(TITLE_SEPARATOR);
    }
}
