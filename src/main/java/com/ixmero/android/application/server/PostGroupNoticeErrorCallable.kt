/*
 * Turns a failed notice post into the Throwable to report. The server's error code picks a
 * GroupNoticeError, which gets the server's message before it is returned. A null response, a
 * missing error or an unlisted code returns the original throwable unchanged.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.NoticeCtrl
import com.ixmero.android.application.server.error.GroupNoticeError
import java.util.concurrent.Callable

internal class PostGroupNoticeErrorCallable(private val response: NoticeCtrl.Post.Error?,
                                            private val throwable: Throwable) : Callable<Throwable> {
    override fun call(): Throwable {
        val result: Throwable

        // A null response or null error gives a null code, which matches no branch and falls to
        // else. So in each numbered branch the response is known to be non-null.
        when (response?.error?.code) {
            422401 ->  {
                result = GroupNoticeError.NotFoundGroupError.apply {
                    // A missing server message becomes an empty string, so message is never left
                    // null by this step.
                    message = response.error?.message ?: ""
                }
            }
            422402 -> {
                result = GroupNoticeError.NotGroupMasterError.apply {
                    message = response.error?.message ?: ""
                }
            }
            422422 -> {
                result = GroupNoticeError.FailServerSaveError.apply {
                    message = response.error?.message ?: ""
                }
            }
            else -> result = throwable
        }

        return result
    }
}
