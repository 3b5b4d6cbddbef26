/*
 * Supplies, on each call, the Fabric_ instance that getInstance_ returns for the application
 * context.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.getApplicationContext
import com.ixmero.android.application.util.Fabric_

object FabricProvider : () -> Fabric_ {
    override fun invoke(): Fabric_ = Fabric_.getInstance_(getApplicationContext())
}
