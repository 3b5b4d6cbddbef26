/*
 * A Realm record that holds only a server id, which defaults to -1 until one is set.
 */
package com.ixmero.android.application.entity.realm.model.etc

import io.realm.RealmObject

open class TrackedImpPurchaseId(
        var serverId: Long = -1
) : RealmObject() {

    companion object {
        val _tableName = "TrackedImpPurchaseId"

        val _serverId = "serverId"
    }
}
