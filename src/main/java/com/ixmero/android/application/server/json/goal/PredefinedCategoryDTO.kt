/*
 * Holds a predefined category as Gson reads it from server JSON, with no Realm binding of its own.
 * Besides its own id, name and color, it carries the ids and titles of each goal level above it in
 * flat fields. It also holds a goalDetailable id and type pair.
 */
package com.ixmero.android.application.server.json.goal

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO

class PredefinedCategoryDTO : IDTO {
    var color: String? = null

    @SerializedName(value = "goal_detail_id")
    var goalDetailServerId: Long? = null

    @SerializedName(value = "goal_detail_title")
    var goalDetailTitle: String? = null

    @SerializedName(value = "goal_detailable_id")
    var goalDetailableServerId: Long? = null

    @SerializedName(value = "goal_detailable_type")
    var goalDetailableType: String? = null

    @SerializedName(value = "goal_id")
    var goalServerId: Long? = null

    @SerializedName(value = "goal_title")
    var goalTitle: String? = null

    /**
     * Stays false when the key is absent from the JSON, while an explicit null is kept as null.
     */
    @SerializedName(value = "is_required_category")
    var isRequiredCategory: Boolean? = false

    var name: String? = null

    @SerializedName(value = "second_goal_detail_id")
    var secondGoalDetailServerId: Long? = null

    @SerializedName(value = "second_goal_detail_title")
    var secondGoalDetailTitle: String? = null

    @SerializedName(value = "id")
    var serverId: Long? = null

    @SerializedName(value = "third_goal_detail_id")
    var thirdGoalDetailServerId: Long? = null

    @SerializedName(value = "third_goal_detail_title")
    var thirdGoalDetailTitle: String? = null
}
