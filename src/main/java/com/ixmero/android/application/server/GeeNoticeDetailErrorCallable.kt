/*
 * Translates a failed notice-detail request into a GroupNoticeError by server error code: 422201
 * gives NotFoundUserInGroup and 422202 gives NotFoundNoticeById, each with the server message
 * attached, and other codes keep the throwable.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.NoticeCtrl
import com.ixmero.android.application.server.error.GroupNoticeError
import java.util.concurrent.Callable

class GeeNoticeDetailErrorCallable(private val response: NoticeCtrl.Post.Error?,
                                   private val throwable: Throwable) : Callable<Throwable> {
    override fun call(): Throwable = when (response?.error?.code) {
        422201 -> GroupNoticeError.NotFoundUserInGroup.apply { message = response?.error?.message ?: "" }
        422202 -> GroupNoticeError.NotFoundNoticeById.apply { message = response?.error?.message ?: "" }
        else -> throwable
    }
}
