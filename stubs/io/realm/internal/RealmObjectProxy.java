// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (the interface of generated managed
// proxies). The in-memory store keeps plain model objects, so no object implements it; the models'
// constructors only test for it.
package io.realm.internal;

public interface RealmObjectProxy {
    /**
     * Realm's interface also declares realmGet$proxyState, which this one lacks.
     */
    void realm$injectObjectContext();
}
