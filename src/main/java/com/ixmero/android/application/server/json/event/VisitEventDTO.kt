/*
 * Describes one visit event for JSON and converts it into a VisitEvent for Realm storage. Gson
 * reads and writes the fields under the SerializedName keys. Both secondary constructors fill
 * every field from the current device settings and clock. They differ only in whether the event
 * name comes from a string resource or is passed in directly. toRealmObject replaces any null left
 * by the primary constructor with a default.
 */
package com.ixmero.android.application.server.json.event

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.applicationContext
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.event.VisitEvent
import com.ixmero.android.application.util.SettingsUtil
import com.ixmero.application.util.DateUtil
import java.util.UUID

data class VisitEventDTO(
        @SerializedName("event_name") var eventName: String? = null,
        @SerializedName("device_uuid") var deviceUuid: String? = null,
        @SerializedName("occured_ts") var occuredTs: Long? = null,
        var platform: String? = null,
        @SerializedName("app_version") var appVersion: Int? = null,
        var locale: String? = null,
        var timezone: String? = null,
        @SerializedName("utc_offset") var utcOffset: String? = null
) : IDTO {

    /**
     * Resolves the name through applicationContext, so that context must be ready when this runs.
     */
    constructor(stringRes: Int) : this(
            eventName = applicationContext.getString(stringRes),
            deviceUuid = SettingsUtil.getAndroidID(applicationContext),
            occuredTs = DateUtil.getTimestamp(),
            platform = "android",
            appVersion = 505,
            locale = SettingsUtil.getLocale(),
            timezone = SettingsUtil.getTimeZone(),
            utcOffset = SettingsUtil.getUtcOffset()
    )

    constructor(eventName: String) : this(
            eventName = eventName,
            deviceUuid = SettingsUtil.getAndroidID(applicationContext),
            occuredTs = DateUtil.getTimestamp(),
            platform = "android",
            appVersion = 505,
            locale = SettingsUtil.getLocale(),
            timezone = SettingsUtil.getTimeZone(),
            utcOffset = SettingsUtil.getUtcOffset()
    )

    /**
     * Each call generates a new random UUID as the id, so converting the same DTO twice gives two
     * distinct records; a missing timestamp becomes -1.
     */
    fun toRealmObject(): VisitEvent =
            VisitEvent(
                    UUID.randomUUID().toString(),
                    eventName ?: "",
                    deviceUuid ?: "",
                    occuredTs ?: -1L,
                    platform ?: "",
                    appVersion ?: 0,
                    locale ?: "",
                    timezone ?: "",
                    utcOffset ?: ""
            )
}
