/*
 * Converts a failed notice update into the error the caller receives. Codes 422401, 422402 and
 * 422422 each select a GroupNoticeError, and the server's message is copied onto it. Any other
 * outcome keeps the original throwable.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.NoticeCtrl
import com.ixmero.android.application.server.error.GroupNoticeError
import java.util.concurrent.Callable

internal class PatchGroupNoticeErrorCallable(
        private val response: NoticeCtrl.Patch.Error?,
        private val throwable: Throwable
) : Callable<Throwable> {
    override fun call(): Throwable {
        // A null response or error gives a null code, which matches no branch, so the else branch
        // returns the original throwable unchanged.
        val code = when(this.response?.error?.code) {
            422401 -> GroupNoticeError.NotFoundGroupError.apply {
                this.message = response?.error?.message ?: ""
            }
            422402 -> GroupNoticeError.NotGroupMasterError.apply {
                this.message = response?.error?.message ?: ""
            }
            422422 -> GroupNoticeError.FailServerSaveError.apply {
                this.message = response?.error?.message ?: ""
            }
            else -> this.throwable
        }

        return code
    }
}
