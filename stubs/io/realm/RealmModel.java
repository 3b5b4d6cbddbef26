// Stand-in for Realm Java's RealmModel (object database): the marker interface of model classes.
package io.realm;

public interface RealmModel {
}
