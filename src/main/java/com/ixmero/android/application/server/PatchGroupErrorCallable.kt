/*
 * Converts a failed group update into the error the caller receives. Codes 422401, 422404 and
 * 422422 each select a GroupError, and apply writes the server message onto it. Anything else
 * yields the original throwable.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.GroupsCtrl
import com.ixmero.android.application.server.error.GroupError
import java.util.concurrent.Callable

internal class PatchGroupErrorCallable(
        private val response: GroupsCtrl.Patch.Error?,
        private val throwable: Throwable
) : Callable<Throwable> {
    override fun call(): Throwable {
        // When the response or its error is null, the code is null, so the original throwable is
        // returned; a null message becomes "".
        val code = when(this.response?.error?.code) {
            422401 -> GroupError.UpdateOnlyMasterError.apply {
                this.message = response?.error?.message ?: ""
            }
            422404 -> GroupError.NotFoundGroupError.apply {
                this.message = response?.error?.message ?: ""
            }
            422422 -> GroupError.UpdateGroupFailErrror.apply {
                this.message = response?.error?.message ?: ""
            }
            else -> this.throwable
        }

        return code
    }
}
