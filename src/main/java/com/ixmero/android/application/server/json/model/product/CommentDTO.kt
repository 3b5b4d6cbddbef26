/*
 * Holds one comment as Gson reads it from JSON, mapping snake_case keys through @SerializedName.
 * Every field is nullable and starts null, so a key missing from the JSON stays null.
 */
package com.ixmero.android.application.server.json.model.product

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.server.json.sync.UserDTO

class CommentDTO {

    var id: Long? = null

    var body: String? = null

    @SerializedName("commentable_id")
    var commentableId: Long? = null

    @SerializedName("commentable_type")
    var commentableType: String? = null

    var user: UserDTO? = null

    @SerializedName("created_timestamp")
    var createdTimestamp: Double? = null

    @SerializedName("updated_timestamp")
    var updatedTimestamp: Double? = null

}
