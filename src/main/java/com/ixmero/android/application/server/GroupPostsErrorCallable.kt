/*
 * Converts a group post request failure into a domain error: code 422404 yields
 * GroupPostsError.AlreadyDeleteGroupPost with the server's message, or an empty string if there is
 * none; any other code, including a null response, returns the original throwable.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.GroupPostsCtrl
import com.ixmero.android.application.server.error.GroupPostsError
import java.util.concurrent.Callable

class GroupPostsErrorCallable(private val response: GroupPostsCtrl.Post.Error?,
                              private val original: Throwable) : Callable<Throwable> {
    override fun call(): Throwable =
            when(response?.error?.code) {
                422404 -> GroupPostsError.AlreadyDeleteGroupPost.apply {
                    message = response?.error?.message ?: ""
                }
                else -> original
            }
}
