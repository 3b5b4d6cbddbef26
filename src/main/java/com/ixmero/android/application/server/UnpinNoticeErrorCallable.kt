/*
 * Maps a failed unpin request to a GroupNoticeError, choosing it by the server's error code and
 * copying the server's message onto it. Code 422001 is the only case added to the codes the
 * notice-post callable handles. A null response or error, or any unlisted code, returns the
 * original throwable.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.NoticeCtrl
import com.ixmero.android.application.server.error.GroupNoticeError
import java.util.concurrent.Callable

internal class UnpinNoticeErrorCallable(private val response: NoticeCtrl.Pin.Error?,
                                        private val throwable: Throwable) : Callable<Throwable> {
    override fun call(): Throwable {
        val result: Throwable

        // A null response or null error yields a null code, so that case lands in else.
        when (response?.error?.code) {
            // This is the only code the notice-post callable does not handle, and here it maps to
            // NotPinNoticeError.
            422001 -> {
                result = GroupNoticeError.NotPinNoticeError.apply {
                    // A missing server message is stored as an empty string.
                    message = response.error?.message ?: ""
                }
            }
            422401 -> {
                //없는 그룹입니다.
                result = GroupNoticeError.NotFoundGroupError.apply {
                    message = response.error?.message ?: ""
                }
            }
            422402 -> {
                //그룹 운영자가 아닙니다.
                result = GroupNoticeError.NotGroupMasterError.apply {
                    message = response.error?.message ?: ""
                }
            }
            422422 -> {
                // 서버에 저장실패
                result = GroupNoticeError.FailServerSaveError.apply {
                    message = response.error?.message ?: ""
                }
            }
            else -> {
                result = throwable
            }
        }

        return result
    }
}
