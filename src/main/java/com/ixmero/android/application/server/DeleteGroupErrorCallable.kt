/*
 * Translates a failed group deletion into a GroupError chosen by the server's error code, and
 * copies the server's message into that error.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.GroupsCtrl
import com.ixmero.android.application.server.error.GroupError
import java.util.concurrent.Callable

class DeleteGroupErrorCallable(private val response: GroupsCtrl.Delete.Error?,
                               private val throwable: Throwable) : Callable<Throwable> {
    /**
     * A null response or an unlisted code yields the original throwable; for example, code 422402
     * returns DeleteGroupOnlyMeError with the server message set, or an empty message if the
     * server gave none.
     */
    override fun call(): Throwable = when (response?.error?.code) {
        422404 -> GroupError.NotFoundGroupError.apply { message = response?.error?.message ?: "" }
        422401 -> GroupError.DeleteGroupOnlyMasterError.apply { message = response?.error?.message ?: "" }
        422402 -> GroupError.DeleteGroupOnlyMeError.apply { message = response?.error?.message ?: "" }
        422422 -> GroupError.DeleteGroupFailError.apply { message = response?.error?.message ?: "" }
        else -> throwable
    }
}
