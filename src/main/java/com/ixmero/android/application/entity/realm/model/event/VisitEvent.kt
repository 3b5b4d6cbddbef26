/*
 * Keeps a visit event as a Realm row that gets a random sync UUID when each new object is built,
 * and maps it onto a VisitEventDTO through newDTO and bindProperties; bindRelationalProperties is
 * empty because the row links to no other objects.
 */
package com.ixmero.android.application.entity.realm.model.event

import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.event.VisitEventDTO
import io.realm.RealmObject
import java.util.UUID

/**
 * Every parameter has a default, so Realm can build the object with no arguments; occuredTs stays
 * -1 until a time is set.
 */
open class VisitEvent(
        var syncUuid: String = UUID.randomUUID().toString(),
        var eventName: String = "",
        var deviceUuid: String = "",
        var occuredTs: Long = -1,
        var platform: String = "",
        var appVersion: Int = 0,
        var locale: String = "",
        var timezone: String = "",
        var utcOffset: String = ""
) : RealmObject(), DTOable<VisitEventDTO> {
    override fun newDTO() = VisitEventDTO()

    override fun bindProperties(dto: VisitEventDTO) {
        dto.eventName = eventName
        dto.deviceUuid = deviceUuid
        dto.occuredTs = occuredTs
        dto.platform = platform
        dto.appVersion = appVersion
        dto.locale = locale
        dto.timezone = timezone
        dto.utcOffset = utcOffset
    }

    override fun bindRelationalProperties(dto: VisitEventDTO, depth: Int) {}

    /**
     * Each column constant equals its property name, so it can be passed where Realm expects a
     * field name.
     */
    companion object {
        // table name
        const val _tableName = "VisitEvent"

        // columns
        const val _syncUuid = "syncUuid"
        const val _eventName = "eventName"
        const val _deviceUuid = "deviceUuid"
        const val _occuredTs = "occuredTs"

        const val _platform = "platform"
        const val _appVersion = "appVersion"

        const val _locale = "locale"
        const val _timezone = "timezone"
        const val _utcOffset = "utcOffset"
    }
}
