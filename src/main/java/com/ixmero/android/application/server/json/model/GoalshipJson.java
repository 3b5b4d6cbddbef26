/*
 * Gson-mapped link between a relationship and a goal detail; all fields are public and null when
 * missing.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;

public class GoalshipJson {
    public Long id;
    /**
     * Gson fills userId from the relationship_id key; keep the key string as it is when renaming
     * the field.
     */
    @SerializedName("relationship_id")
    public Long userId;
    @SerializedName("goal_detail_id")
    public Long goalDetailId;
    @SerializedName("relationship_type")
    public String relationshipType;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
}
