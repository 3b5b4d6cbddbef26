// Stand-in for Realm Java's RealmList (object database): the list type of model fields. It is a
// plain list; the in-memory store adopts the objects in the lists of stored objects, and deleting an
// object removes it from every stored list (without counting as a change to a running iteration,
// as in Realm).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;

public class RealmList<E> extends AbstractList<E> {
    final ArrayList<E> items = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, object);
    }

    @Override
    public void add(int location, E object) {
        items.add(location, object);
        modCount++;
    }

    @Override
    public E remove(int location) {
        modCount++;
        return items.remove(location);
    }

    public E first() {
        if (items.isEmpty()) throw new IndexOutOfBoundsException("The list is empty.");
        return items.get(0);
    }

    /**
     * Works on any list, unlike Realm, which throws UnsupportedOperationException when where() is
     * called on an unmanaged list.
     */
    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> new ArrayList<>(items));
    }

    /** Deletes every object of the list from its Realm; the list is then empty. */
    public boolean deleteAllFromRealm() {
        if (items.isEmpty()) return false;
        Realm.Store.deleteObjects(new ArrayList<Object>(items));
        items.clear();
        modCount++;
        return true;
    }
}
