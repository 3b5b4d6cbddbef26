package com.ixmero.android.application.entity.interfaces.common

import io.realm.Realm
import io.realm.RealmObject

/**
 * Each element is added in list order, so ids follow the list; managed elements keep their ids.
 */
fun <ELEMENT: AutoIncrementId<out RealmObject>> List<ELEMENT>.addTo(realm: Realm) : List<ELEMENT> {
    return map { element ->
        element.add(realm) as ELEMENT
    }
}
