/*
 * Gson sets name from the "name" key; it stays null when the response lacks that key.
 */
package com.ixmero.android.application.server.sync

import com.google.gson.annotations.SerializedName

/**
 * The device that synced last, as the sync response names it; its name labels a sync conflict.
 */
class LastSyncDevice {
    @SerializedName("name")
    var name: String? = null
}
