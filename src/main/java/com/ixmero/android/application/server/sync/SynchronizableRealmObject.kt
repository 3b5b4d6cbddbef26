/*
 * Fields every synced record exposes; `notNullServerId` turns a missing server id into -1.
 */
package com.ixmero.android.application.server.sync

interface SynchronizableRealmObject {
    var serverId: Long?
    var dirty: Boolean

    val notNullServerId: Long
        get() = serverId ?: -1L
}
