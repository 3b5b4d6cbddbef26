/*
 * Gson-mapped response shapes for notification window calls: the alarm list, the unchecked count,
 * and field-less replies for marking one or all windows as read.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.server.json.alarm.AlarmJson

class NotificationWindowsCtrl {
    open class Get {
        /**
         * Open, so other response types can subclass it and reuse the notification_windows list.
         */
        open class Response {
            @SerializedName("notification_windows")
            var alarms : List<AlarmJson>? = null
        }
    }

    class PatchIsRead {
        class Response{ }
    }

    class GetUnreadCount {
        class Response {
            @SerializedName("unchecked_count")
            var uncheckedCount : Int? = null
        }
    }

    class ReadAll {
        class Response{
        }
    }
}
