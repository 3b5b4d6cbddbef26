package com.ixmero.android.application.server.json.model;

import c.f.c.x.c_2;

public class GoalDetailJson {
    /**
     * split treats this as a regular expression; ":" has no special meaning there.
     */
    private static final String TITLE_SEPARATOR = ":";

    public Long id;
    @c_2("group_goal_id")
    public Long groupGoalId;
    public String title;
    @c_2("goal_id")
    public String goalId;
    public String locale;
    @c_2("created_at")
    public String createdAt;
    @c_2("updated_at")
    public String updatedAt;

    /**
     * Throws NullPointerException when title is null; trailing empty pieces are dropped, so "a::"
     * gives ["a"].
     */
    public String[] getTitles() {
        return title.split(TITLE_SEPARATOR);
    }
}
