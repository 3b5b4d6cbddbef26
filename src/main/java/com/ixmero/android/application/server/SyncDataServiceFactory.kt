/*
 * A no-argument function object that builds a new SyncDataService on every invoke call.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.sync.SyncDataService

internal object SyncDataServiceFactory : () -> SyncDataService {
    override fun invoke(): SyncDataService {
        return SyncDataService()
    }
}
