/*
 * An RxJava Function that extracts the user status from a status-post response.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.UserStatusCtrl
import com.ixmero.android.application.server.json.welcome.UserStatusJson
import io.reactivex.functions.Function

internal object PostUserStatusMapper : Function<UserStatusCtrl.Post.Response, UserStatusJson> {
    override fun apply(t: UserStatusCtrl.Post.Response): UserStatusJson {
        // A null userStatus becomes a NullPointerException, which surfaces as an error in the Rx
        // stream.
        return t.userStatus ?: throw NullPointerException()
    }
}
