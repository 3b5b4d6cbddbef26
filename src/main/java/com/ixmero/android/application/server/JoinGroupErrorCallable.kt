/*
 * Translates a failed group-join response into MembershipError values keyed by the server error
 * code, so callers can react to each join refusal separately. A null response, a null error or an
 * unlisted code falls back to the original throwable.
 */
package com.ixmero.android.application.server

import com.draradex.proto.R
import com.ixmero.android.application.applicationContext
import com.ixmero.android.application.server.ctrls.v2.MembershipsCtrl
import com.ixmero.android.application.server.error.MembershipError
import java.util.concurrent.Callable

class JoinGroupErrorCallable(private val response: MembershipsCtrl.JoinGroup.Error?,
                             private val original: Throwable) : Callable<Throwable> {
    override fun call(): Throwable =
            when(response?.error?.code) {
                // The not-found, expelled and left-group cases take their message from app string
                // resources through applicationContext and ignore the server's text; the other
                // cases reuse the server message.
                422404 -> MembershipError.NotFoundGroupError.apply {
                    message = applicationContext.getString(R.string.message_already_delete_group)
                }
                // Example: code 422301 with a null message yields AlreadyJoinAnotherGroupError
                // whose message is an empty string.
                422301 -> MembershipError.AlreadyJoinAnotherGroupError.apply {
                    message = response?.error?.message ?: ""
                }
                422402 -> MembershipError.NoReEntryExpeledGroup.apply {
                    message = applicationContext.getString(R.string.message_no_re_entry_expeled_group)
                }
                422403 -> MembershipError.NoReEntryLeavedGroup.apply {
                    message = applicationContext.getString(R.string.message_no_re_entry_leaved_group)
                }
                // Codes 422408 through 422411 all pass the server message through unchanged,
                // defaulting to an empty string when it is absent.
                422408 -> MembershipError.ExceedMaxGroupMemberError.apply {
                    message = response?.error?.message ?: ""
                }
                422409 -> MembershipError.AlreadyFreeTrialedUser.apply {
                    message = response?.error?.message ?: ""
                }
                422410 -> MembershipError.OnlySubscribePremiumUserToJoinNormalGroup.apply {
                    message = response?.error?.message ?: ""
                }
                422411 -> MembershipError.NotJoinPremiumGroup.apply {
                    message = response?.error?.message ?: ""
                }
                422422 -> MembershipError.JoinGroupFailError.apply {
                    message = response?.error?.message ?: ""
                }
                else -> original
            }
}
