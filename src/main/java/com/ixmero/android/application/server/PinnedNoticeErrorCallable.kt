/*
 * Converts a notice-pinning failure into a domain error: code 422401 becomes
 * GroupNoticeError.NotFoundGroupError carrying the server message or an empty string, and any
 * other code or a missing response returns the original throwable.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.NoticeCtrl
import com.ixmero.android.application.server.error.GroupNoticeError
import java.util.concurrent.Callable

class PinnedNoticeErrorCallable(private val response: NoticeCtrl.Pin.Error?,
                                private val original: Throwable) : Callable<Throwable> {
    override fun call(): Throwable =
            when(response?.error?.code) {
                422401 ->
                    GroupNoticeError.NotFoundGroupError.apply { message = response?.error?.message ?: "" }
                else -> original
            }
}
