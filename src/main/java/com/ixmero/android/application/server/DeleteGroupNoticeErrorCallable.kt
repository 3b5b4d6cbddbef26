/*
 * Translates a failed notice deletion into a GroupNoticeError chosen by the server's error code,
 * and writes the server message into the chosen error before returning it.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.NoticeCtrl
import com.ixmero.android.application.server.error.GroupNoticeError
import java.util.concurrent.Callable

class DeleteGroupNoticeErrorCallable(private val response: NoticeCtrl.Patch.Error?,
                                     private val throwable: Throwable) : Callable<Throwable> {
    /**
     * Here 422401 maps to NotFoundGroupError, while DeleteGroupErrorCallable maps the same code to
     * DeleteGroupOnlyMasterError; unlisted codes keep the throwable.
     */
    override fun call(): Throwable = when (response?.error?.code) {
        422401 -> GroupNoticeError.NotFoundGroupError.apply { message = response?.error?.message ?: "" }
        422402 -> GroupNoticeError.NotGroupMasterError.apply { message = response?.error?.message ?: "" }
        422422 -> GroupNoticeError.FailServerSaveError.apply { message = response?.error?.message ?: "" }
        else -> throwable
    }
}
