package com.ixmero.android.application.database.realm.v2.entity.Sync.interfaces

import io.realm.Realm

/**
 * Adds each element in order and returns the managed copies, so the result's order matches the
 * input.
 */
inline fun <reified ELEMENT: AutoIncrementId<*>> List<ELEMENT>.addTo(realm: Realm) = this.map { it.add(realm) as ELEMENT }
