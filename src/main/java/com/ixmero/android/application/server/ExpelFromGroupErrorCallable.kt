/*
 * Translates a failed expel-from-group call into a MembershipError chosen by the server's error
 * code, and copies in the server's message or leaves it empty when there is none.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.MembershipsCtrl
import com.ixmero.android.application.server.error.MembershipError
import java.util.concurrent.Callable

class ExpelFromGroupErrorCallable(private val response: MembershipsCtrl.ExpelFromGroup.Error?,
                                  private val throwable: Throwable) : Callable<Throwable> {
    /**
     * The codes checked include 400001 alongside the 4224xx ones; any other code, or a null
     * response, returns the throwable that was passed in.
     */
    override fun call(): Throwable = when (response?.error?.code) {
        422401 -> MembershipError.OnlyMasterExpelError.apply { message = response?.error?.message ?: "" }
        422405 -> MembershipError.NotExistExpelUserError.apply { message = response?.error?.message ?: "" }
        400001 -> MembershipError.NeedUserIdError.apply { message = response?.error?.message ?: "" }
        422409 -> MembershipError.NotExistGroupError.apply { message = response?.error?.message ?: "" }
        422422 -> MembershipError.ExpelGroupFailError.apply { message = response?.error?.message ?: "" }
        else -> throwable
    }
}
