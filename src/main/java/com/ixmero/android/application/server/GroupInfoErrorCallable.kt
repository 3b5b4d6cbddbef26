/*
 * Maps a group request error body to a Throwable: server code 422404 becomes
 * GroupError.NotFoundGroupError with no message set, while a null response, null error or any
 * other code returns the original throwable unchanged.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.GroupsCtrl
import com.ixmero.android.application.server.error.GroupError
import java.util.concurrent.Callable

class GroupInfoErrorCallable(
        private val response: GroupsCtrl.Post.Error?,
        private val original: Throwable
) : Callable<Throwable> {

    override fun call(): Throwable {
        return when (response?.error?.code) {
            422404 -> GroupError.NotFoundGroupError
            else -> original
        }
    }


}
