/*
 * JSON body of a POST reporting a device's last and current app versions.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName

class PremiunMigrationCtrl {
    class Post {
        data class Body
        /**
         * All parameters have defaults, so a no-arg constructor exists, and platform starts as
         * android.
         */
        constructor(
            var platform: String = "android",
            @SerializedName("last_app_version")
            var lastAppVersion: Int = 0,
            @SerializedName("current_app_version")
            var currentAppVersion: Int = 0,
            @SerializedName("device_uuid")
            var deviceUUID: String = ""
        )
    }
}
