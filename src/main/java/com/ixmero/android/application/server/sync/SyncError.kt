/*
 * Groups the sync exceptions: a missing sync identifier, and a conflict that carries an optional
 * device string.
 */
package com.ixmero.android.application.server.sync

sealed class SyncError {
    open class NotExistSyncUuid : Exception()
    open class Conflict(val lastSyncDevice:String?) : Exception()
}
