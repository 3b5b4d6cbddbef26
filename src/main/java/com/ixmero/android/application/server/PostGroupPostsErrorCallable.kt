/*
 * Maps a failed group-post request to a GroupPostsError chosen by the server's error code,
 * carrying the server's message. Any other case returns the throwable that came with the failure.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.GroupPostsCtrl
import com.ixmero.android.application.server.error.GroupPostsError
import java.util.concurrent.Callable

internal class PostGroupPostsErrorCallable(private val response: GroupPostsCtrl.Post.Error?,
                                           private val throwable: Throwable) : Callable<Throwable> {
    override fun call(): Throwable =
            when (response?.error?.code) {
                400001 -> GroupPostsError.NeedImageOrBodyError.apply {
                    // If the server sent no message, it falls back to an empty string.
                    message = response.error?.message ?: ""
                }
                422001 -> GroupPostsError.NotBelongGroup.apply {
                    message = response.error?.message ?: ""
                }
                422422 -> GroupPostsError.FailPostToServer.apply {
                    message = response.error?.message ?: ""
                }
                else -> {
                    throwable
                }
            }
}
