/*
 * Converts a failed notice pin request into the error the caller receives. The codes and
 * GroupNoticeError choices match the notice update mapping: 422401, 422402 and 422422, each
 * carrying the server's message or "". Other cases return the original throwable.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.NoticeCtrl
import com.ixmero.android.application.server.error.GroupNoticeError
import java.util.concurrent.Callable

internal class PinNoticeErrorCallable(
        private val response: NoticeCtrl.Pin.Error?,
        private val throwable: Throwable
) : Callable<Throwable> {
    override fun call(): Throwable {
        // Null at any step of response?.error?.code leaves the when without a match, so the
        // original throwable is returned.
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
