/*
 * Maps an unread-count response to its unchecked count, throwing ResponseIsNull when the count
 * field is null so that no count is made up.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.NotificationWindowsCtrl
import com.ixmero.android.application.server.error.ResponseIsNull
import io.reactivex.functions.Function

object AlarmUnreadCountMapper : Function<NotificationWindowsCtrl.GetUnreadCount.Response, Int> {
    override fun apply(it: NotificationWindowsCtrl.GetUnreadCount.Response): Int = (it.uncheckedCount ?: throw ResponseIsNull() )
}
