// Stand-in for Realm Java's RealmChangeListener (object database): called after a commit to the
// Realm it listens to.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
