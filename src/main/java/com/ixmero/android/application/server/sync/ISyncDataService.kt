/*
 * Runs a sync with conflictParam and reports completion or failure as a Completable.
 */
package com.ixmero.android.application.server.sync

import io.reactivex.Completable

interface ISyncDataService {
    fun sync(conflictParam: ConflictParam): Completable
}
