/*
 * Gson-mapped goal with its list of GoalDetailJson entries; absent keys leave fields null.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoalJson {
    public Long id;
    public String title;
    public String locale;
    /**
     * Filled from goal_details; null, not empty, when the key is missing.
     */
    @SerializedName("goal_details")
    public List<GoalDetailJson> details;
    @SerializedName("create_at")
    public String createAt;
    @SerializedName("updated_at")
    public String updatedAt;
}
