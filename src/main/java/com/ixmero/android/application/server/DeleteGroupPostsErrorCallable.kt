/*
 * Translates a failed group-post deletion into a GroupPostsError chosen by the server's code, and
 * copies in the server message.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.GroupPostsCtrl
import com.ixmero.android.application.server.error.GroupPostsError
import java.util.concurrent.Callable

class DeleteGroupPostsErrorCallable(private val response: GroupPostsCtrl.Post.Error?,
                                    private val throwable: Throwable) : Callable<Throwable> {
    /**
     * For example, 422404 becomes AlreadyDeleteGroupPost; a null response gives a null code, which
     * falls to the else branch and returns the original throwable.
     */
    override fun call(): Throwable = when (response?.error?.code) {
        422401 -> GroupPostsError.NotMyGroupPost.apply { message = response?.error?.message ?: "" }
        422404 -> GroupPostsError.AlreadyDeleteGroupPost.apply { message = response?.error?.message ?: "" }
        422422 -> GroupPostsError.FailDeleteToServer.apply { message = response?.error?.message ?: "" }
        else -> throwable
    }
}
