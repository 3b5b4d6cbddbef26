/*
 * Request body and response for posting a user status; both wrap one nullable UserStatusJson under
 * the same "user_status" key.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.server.json.welcome.UserStatusJson

class UserStatusCtrl {
    class Post {
        data class Body(
            @SerializedName("user_status")
            var userStatus: UserStatusJson? = null
        )

        data class Response(
            @SerializedName("user_status")
            var userStatus: UserStatusJson? = null
        )
    }
}
