/*
 * Converts a failed group-post request into the error the caller receives. Four server codes each
 * select a GroupPostsError, and apply copies the server's message onto it. Any other code, or a
 * missing response, returns the original throwable.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.GroupPostsCtrl
import com.ixmero.android.application.server.error.GroupPostsError
import java.util.concurrent.Callable

internal class PatchGroupPostsErrorCallable(
        private val response: GroupPostsCtrl.Post.Error?,
        private val throwable: Throwable
) : Callable<Throwable> {
    override fun call(): Throwable {
        val code = when(this.response?.error?.code) {
            422401 -> GroupPostsError.NotMyGroupPost.apply {
                this.message = response?.error?.message ?: ""
            }
            422404 -> GroupPostsError.AlreadyDeleteGroupPost.apply {
                this.message = response?.error?.message ?: ""
            }
            422422 -> GroupPostsError.FailPostToServer.apply {
                this.message = response?.error?.message ?: ""
            }
            // 400001 is the only code here outside the 422 range. It maps to NeedImageOrBodyError
            // and carries the server's message, or "" when the message is absent.
            400001 -> GroupPostsError.NeedImageOrBodyError.apply {
                this.message = response?.error?.message ?: ""
            }
            else -> this.throwable
        }

        return code
    }
}
