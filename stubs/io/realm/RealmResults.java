// Stand-in for Realm Java's RealmResults (object database): the result list of a query. Like Realm's
// results it is live: it runs its query again when the stores have changed since it last looked;
// iterators walk a snapshot. sort(String) sorts these results and returns them, which serves both
// the old in-place call and the newer call that uses the returned results.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {
    private final Supplier<List<E>> query;
    private String sortField;
    private Sort sortOrder = Sort.ASCENDING;
    private List<E> rows;
    private long seen;

    RealmResults(Supplier<List<E>> query, String sortField, Sort sortOrder) {
        this.query = query;
        this.sortField = sortField;
        if (sortOrder != null) this.sortOrder = sortOrder;
    }

    private List<E> rows() {
        long changes = Realm.changes();
        if (rows == null || seen != changes) {
            List<E> fresh = query.get();
            if (sortField != null) RealmQuery.sort(fresh, sortField, sortOrder);
            rows = fresh;
            seen = changes;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public E first() {
        List<E> r = rows();
        if (r.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return r.get(0);
    }

    public E last() {
        List<E> r = rows();
        if (r.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return r.get(r.size() - 1);
    }

    public RealmResults<E> sort(String fieldName) {
        sortField = fieldName;
        sortOrder = Sort.ASCENDING;
        rows = null;
        return this;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> new ArrayList<>(rows()));
    }

    public Number max(String fieldName) {
        return where().max(fieldName);
    }

    public Number sum(String fieldName) {
        return where().sum(fieldName);
    }

    /** Deletes every object of these results from its Realm. */
    public boolean deleteAllFromRealm() {
        List<E> r = new ArrayList<>(rows());
        if (r.isEmpty()) return false;
        Realm.Store.deleteObjects(new ArrayList<Object>(r));
        return true;
    }
}
