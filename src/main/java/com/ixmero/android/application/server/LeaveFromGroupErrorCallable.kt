/*
 * Converts a failed leave-group call into the error the caller receives. Three known server codes
 * each select a MembershipError and copy the server's message onto it. Any other case passes the
 * original throwable through unchanged.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.MembershipsCtrl
import com.ixmero.android.application.server.error.MembershipError
import java.util.concurrent.Callable

internal class LeaveFromGroupErrorCallable(
        private val response: MembershipsCtrl.LeaveFromGroup.Error?,
        private val throwable: Throwable
) : Callable<Throwable> {
    override fun call(): Throwable {
        // A null response, a null error or an unlisted code (for example 500) falls to the else
        // branch; a missing message becomes an empty string.
        val code = when(this.response?.error?.code) {
            422401 -> MembershipError.MasterIsNotLeaveError.apply {
                this.message = response?.error?.message ?: ""
            }
            422409 -> MembershipError.NotGroupJoinedError.apply {
                this.message = response?.error?.message ?: ""
            }
            422422 -> MembershipError.LeaveInGroupFailError.apply {
                this.message = response?.error?.message ?: ""
            }
            else -> this.throwable
        }

        return code
    }
}
