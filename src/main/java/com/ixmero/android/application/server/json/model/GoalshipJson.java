package com.ixmero.android.application.server.json.model;

import c.f.c.x.c_2;

public class GoalshipJson {
    public Long id;
    /**
     * "relationship_id" fills userId; relationshipType tells what that id refers to.
     */
    @c_2("relationship_id")
    public Long userId;
    @c_2("goal_detail_id")
    public Long goalDetailId;
    @c_2("relationship_type")
    public String relationshipType;
    @c_2("created_at")
    public String createdAt;
    @c_2("updated_at")
    public String updatedAt;
}
