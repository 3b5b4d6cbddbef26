package com.ixmero.android.application.server.sync

import io.reactivex.Completable as c_2

/**
 * Implementations push or pull sync data, using conflictParam to guide how conflicts are resolved.
 */
interface ISyncDataService {
    fun sync(conflictParam: ConflictParam): c_2
}
