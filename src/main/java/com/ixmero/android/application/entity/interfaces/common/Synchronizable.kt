package com.ixmero.android.application.entity.interfaces.common

import io.realm.Realm
import io.realm.RealmModel

/**
 * 특성: 이 인터페이스를 상속받은 RealmObject 의 경우, primary key 이외에 혹은 autoIncrementId 없이 존재하는 유니크하기 보장되는 필드가 있을 경우 활용해 주면 된다.
 *  - [findObjectWithSyncIdentifiers] 의 경우, 어느정도 재 정의하여 사용하여야 한다.
 */
interface Synchronizable<T> where T : RealmModel, T : Synchronizable<T> {
    /**
     * 서버와 동기화가 필요한 객체들은, Unique 하게 존재하는 식별자를 가진다.
     * 해당 식별자는 절대로 값이 변경되면 안된다.
     */
    val syncIdentifiers: List<String>

    /**
     * Synchronizable 인터페이스는 syncIdentifier 를 활용해 현재 객체와 같은 속성을 가지는 객체를 RealmObject 에서 반환하도록 한다.
     * 해당 정책은 각 객체마다 다를 수 있으므로 인터페이스를 조금 재 정의하여 사용해 주도록 하면 되겠다.
     *
     * syncIdentifiers 를 활용한 로직은 위 재 정의 시에 유니크하게 보장할 수 있어야 한다. (하나의 값만이 반환되어야 한다.)
     */
    fun findObjectWithSyncIdentifiers(realm: Realm): T?

    fun syncToRealm(realm: Realm): T {
        // An existing match wins and is returned without this object's values being written; only
        // when none is found is this object copied or updated by primary key.
        val found = findObjectWithSyncIdentifiers(realm)
        return when (found == null) {
            true -> realm.copyToRealmOrUpdate(this@Synchronizable as T)
            else -> found
        }
    }
}
