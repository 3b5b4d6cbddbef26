/*
 * Converts a failed group creation into the error the caller receives. Code 422422 selects
 * CreateGroupFailError and 422301 selects AlreadyBelongToGroupError, each carrying the server's
 * message or "". Anything else returns the original throwable.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.GroupsCtrl
import com.ixmero.android.application.server.error.GroupError
import java.util.concurrent.Callable

internal class PostGroupErrorCallable(
        private val response: GroupsCtrl.Post.Error?,
        private val throwable: Throwable
) : Callable<Throwable> {
    override fun call(): Throwable {
        val code = when(this.response?.error?.code) {
            422422 -> GroupError.CreateGroupFailError.apply {
                this.message = response?.error?.message ?: ""
            }
            422301 -> GroupError.AlreadyBelongToGroupError.apply {
                this.message = response?.error?.message ?: ""
            }
            else -> this.throwable
        }

        return code
    }
}
