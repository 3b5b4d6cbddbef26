/*
 * Holds the Gson-mapped shapes for leaving, joining and expelling group members, each with a
 * nullable error wrapper.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.server.json.ErrorJson

class MembershipsCtrl {
    class LeaveFromGroup {
        data class Error(var error: ErrorJson? = null)
    }

    class JoinGroup {
        data class Error(var error: ErrorJson? = null)
    }

    class ExpelFromGroup {
        /**
         * Serialized under the user_id key; it names the member to remove from the group.
         */
        data class Body(@SerializedName("user_id") val userId: Long)

        data class Error(var error: ErrorJson? = null)
    }
}
