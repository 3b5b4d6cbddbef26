package com.ixmero.android.application.server.json.model;

import c.f.c.x.c_2;

import java.util.List;

public class GoalJson {
    public Long id;
    public String title;
    public String locale;
    @c_2("goal_details")
    public List<GoalDetailJson> details;
    /**
     * The key is "create_at", unlike the "updated_at" key beside it.
     */
    @c_2("create_at")
    public String createAt;
    @c_2("updated_at")
    public String updatedAt;
}
