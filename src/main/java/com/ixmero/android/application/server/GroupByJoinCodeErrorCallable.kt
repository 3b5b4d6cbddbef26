/*
 * Turns a failed join-code group lookup into a domain error: known server error codes become
 * GroupError values, while any other code or a missing response yields the original throwable.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.GroupsCtrl
import com.ixmero.android.application.server.error.GroupError
import java.util.concurrent.Callable

class GroupByJoinCodeErrorCallable(private val response: GroupsCtrl.GetByJoinCode.Error?,
                                   private val original: Throwable) : Callable<Throwable> {
    override fun call(): Throwable =
            when(response?.error?.code) {
                400001 ->
                    GroupError.NeedJoinCodeError.apply {
                        message = response?.error?.message ?: ""
                    }
                422404 ->
                    GroupError.NotFoundGroupError.apply {
                        message = response?.error?.message ?: ""
                    }
                else -> original
            }
}
