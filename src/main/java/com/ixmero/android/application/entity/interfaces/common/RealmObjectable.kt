package com.ixmero.android.application.entity.interfaces.common

import io.realm.Realm
import io.realm.RealmObject

interface RealmObjectable<REALM_TYPE: RealmObject> {
    /**
     * DTO -> RealmObject 로 변환할 때, 이미 존재하는 객체가 없으면 이 메소드로 새로운 인스턴스를 만든다.
     */
    fun newObject(): REALM_TYPE

    /**
     * 이 메소드를 통해서 현재 위치하고 있는 realm 에 이미 존재하는 객체를 찾는 역할을 한다.
     */
    fun findObject(realm: Realm): REALM_TYPE?

    fun bindProperties(realmObject: REALM_TYPE)

    /**
     * REALM_TYPE 이 가지고 있는 Realm List 타입의 Property 에 연동되도록 한다.
     */
    fun bindRelationalProperties(realmObject: REALM_TYPE, realm: Realm)

    fun save(to: Realm): REALM_TYPE {
        val findObject = findObject(to)
        var realmObject: REALM_TYPE = findObject ?: newObject()
        bindProperties(realmObject)
        // An object found in the realm is already managed and keeps its id; only a new object gets
        // max id + 1 (1 on an empty table) before being copied in.
        if (!realmObject.isManaged) {
            if (realmObject is AutoIncrementId<*>) {
                realmObject.id = (to.where(realmObject::class.java).max("id") ?: 0).toLong() + 1
            }
            realmObject = to.copyToRealm(realmObject)
        }
        // Relations are bound after the copy, so they attach to the managed object rather than the
        // discarded unmanaged one.
        bindRelationalProperties(realmObject, to)
        return realmObject
    }

    fun <E : RealmObjectable<REALM_TYPE>> List<E>.save(to: Realm): List<REALM_TYPE> {
        return map {
            it.save(to)
        }
    }
}
