/*
 * Realm record holding a package name, with a helper that copies such an object into a Realm and
 * returns the managed copy.
 */
package com.ixmero.android.application.database.realm.entity.curtain;

import io.realm.Realm;
import io.realm.RealmObject;

public class Acceptables extends RealmObject {
    public static final String PACKAGE_NAME = "packageName";
    private String packageName;

    public Acceptables() {
        setPackageName("");
    }

    /**
     * When inTransaction is true, this method opens and commits its own transaction; pass false if
     * the caller already has one open. Callers should use the returned copy, not the argument.
     */
    public static Acceptables toRealmObject(Realm realm, Acceptables managed, boolean inTransaction) {
        if (inTransaction) {
            realm.beginTransaction();
        }
        Acceptables copy = realm.copyToRealm(managed);
        if (inTransaction) {
            realm.commitTransaction();
        }
        return copy;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
