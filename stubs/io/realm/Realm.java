// Stand-in for Realm Java's Realm (object database), kept in memory. One store per configuration
// name, shared by every Realm instance with that name in the process; as in Realm, an instance is
// cached per thread and counted, so close() closes it after the last matching getInstance.
// The store keeps the model objects themselves (no proxies): copyToRealm stores the given object
// and the objects it links to, setters change the stored object, a commit adopts objects newly
// linked from stored ones (by primary key, an existing object is updated instead), deleting an
// object removes it from every stored link and list, and cancelTransaction puts back the fields
// and objects as they were at beginTransaction. Write transactions of one store run one at a time.
// A store is created at the configured schema version; opening an existing store with a higher
// version runs the configuration's migration on the store's schema record.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmModule;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Realm implements Closeable {
    static final Object LOCK = new Object();
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final ThreadLocal<Map<String, Realm>> INSTANCES = ThreadLocal.withInitial(HashMap::new);
    private static volatile long changes;
    private static RealmConfiguration defaultConfiguration;

    final Store store;
    private final RealmConfiguration configuration;
    private final String name;
    private int references = 1;
    private boolean closed;
    private boolean inTransaction;
    private long seenVersion;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm(Store store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
        this.name = configuration.name;
        this.seenVersion = store.version;
    }

    /** Counts every change to any store; live results run their query again when it moves. */
    static long changes() {
        return changes;
    }

    public static void init(Context context) {
        synchronized (LOCK) {
            if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        synchronized (LOCK) {
            defaultConfiguration = configuration;
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (LOCK) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        Map<String, Realm> cached = INSTANCES.get();
        Realm realm = cached.get(configuration.name);
        if (realm != null && !realm.closed) {
            // Only the schema version is compared; Realm rejects a second configuration for the
            // same file when any of its settings differ, so a differing module, migration or
            // name-independent setting passes unnoticed here.
            if (realm.configuration.schemaVersion != configuration.schemaVersion) throw new IllegalArgumentException("Configurations cannot be different if used to open the same file: " + configuration.name);
            realm.references++;
            return realm;
        }
        realm = new Realm(Store.open(configuration), configuration);
        cached.put(configuration.name, realm);
        return realm;
    }

    @Override
    public void close() {
        if (closed || --references > 0) return;
        if (inTransaction) cancelTransaction();
        closed = true;
        Map<String, Realm> cached = INSTANCES.get();
        if (cached.get(name) == this) cached.remove(name);
        synchronized (LOCK) {
            store.listeners.removeIf(l -> l.realm == this);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Only the closed flag is checked; Realm also throws IllegalStateException when an instance is
     * used from a thread other than the one that opened it, which goes unnoticed here.
     */
    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(() -> store.rows(this, clazz));
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction in " + name);
        store.acquire(this);
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        List<Store.Listener> listeners;
        synchronized (LOCK) {
            store.sweep();
            store.version++;
            seenVersion = store.version;
            inTransaction = false;
            store.release();
            listeners = new ArrayList<>(store.listeners);
        }
        for (Store.Listener listener : listeners) listener.fire();
    }

    public void cancelTransaction() {
        checkInTransaction();
        synchronized (LOCK) {
            store.restore();
            inTransaction = false;
            store.release();
        }
    }

    public boolean isInTransaction() {
        return !closed && inTransaction;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    /** Runs the transaction before returning; what it throws goes to the caller. */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    /** Runs the transaction before returning, then calls onSuccess, or onError with what it threw. */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        // Realm runs the transaction on a background thread and posts onSuccess or onError to the
        // caller's Looper thread later; here both happen on the calling thread before this method
        // returns, so callers see the new data at once.
        try {
            executeTransaction(transaction);
        } catch (Throwable e) {
            if (onError == null) throw e;
            onError.onError(e);
            return new RealmAsyncTask();
        }
        if (onSuccess != null) onSuccess.onSuccess();
        return new RealmAsyncTask();
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        checkInTransaction();
        synchronized (LOCK) {
            // Realm returns a managed copy and leaves the argument unmanaged; here the argument
            // itself becomes the stored object, and its setters change stored data even outside a
            // transaction, where Realm would throw IllegalStateException for a managed object.
            return store.adopt(object, false, new IdentityHashMap<>());
        }
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        checkInTransaction();
        if (Store.primaryKey(object.getClass()) == null) throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        synchronized (LOCK) {
            return store.adopt(object, true, new IdentityHashMap<>());
        }
    }

    /** A detached deep copy: linked objects are copied too, lists are new lists. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        // Any object is copied here, whether stored or not; Realm throws IllegalArgumentException
        // when the object is not a valid managed one.
        return Store.detach(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        IdentityHashMap<Object, Object> copies = new IdentityHashMap<>();
        List<E> list = new ArrayList<>();
        for (E object : objects) list.add(Store.detach(object, copies));
        return list;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        synchronized (LOCK) {
            List<Object> objects = store.objects.get(clazz);
            if (objects != null) store.delete(new ArrayList<>(objects));
        }
    }

    public void deleteAll() {
        checkInTransaction();
        synchronized (LOCK) {
            store.delete(new ArrayList<>(store.live.keySet()));
        }
    }

    /** Blocks until another commit to this Realm's store; false when the wait is interrupted. */
    public boolean waitForChange() {
        // Neither a running write transaction nor a Looper thread is checked here; Realm throws
        // IllegalStateException for both, since waiting inside a transaction or on a Looper thread
        // is refused there.
        checkOpen();
        synchronized (LOCK) {
            try {
                while (store.version == seenVersion) LOCK.wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            seenVersion = store.version;
            return true;
        }
    }

    /** Called after each commit to this Realm's store, on the thread (looper) that added it. */
    public void addChangeListener(RealmChangeListener<Realm> listener) {
        checkOpen();
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        synchronized (LOCK) {
            // Looper.myLooper() is null on a thread without a Looper, and such a listener then
            // runs on whichever thread commits; Realm throws IllegalStateException when a listener
            // is added on a thread without a Looper.
            store.listeners.add(new Store.Listener(this, listener, Looper.myLooper()));
        }
    }

    /** The in-memory contents of one configuration name; guarded by Realm.LOCK. */
    static final class Store {
        private static final Map<Object, Store> OWNERS = new IdentityHashMap<>();
        private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
        private static final Map<Class<?>, List<Field>> LINKS = new ConcurrentHashMap<>();
        private static final Map<Class<?>, Map<String, Field>> BY_NAME = new ConcurrentHashMap<>();

        final String name;
        long schemaVersion;
        long version;
        RealmSchema schema;
        Map<Class<?>, List<Object>> objects = new LinkedHashMap<>();
        IdentityHashMap<Object, Boolean> live = new IdentityHashMap<>();
        final List<Listener> listeners = new ArrayList<>();
        private Object writer;
        private Map<Class<?>, List<Object>> savedObjects;
        private IdentityHashMap<Object, Boolean> savedLive;
        private IdentityHashMap<Object, Object[]> savedFields;
        private List<Object> added;

        static final class Listener {
            final Realm realm;
            final RealmChangeListener<Realm> listener;
            final Looper looper;

            Listener(Realm realm, RealmChangeListener<Realm> listener, Looper looper) {
                this.realm = realm;
                this.listener = listener;
                this.looper = looper;
            }

            void fire() {
                Runnable call = () -> {
                    if (!realm.closed) listener.onChange(realm);
                };
                if (looper == null || looper == Looper.myLooper()) call.run();
                else new Handler(looper).post(call);
            }
        }

        private static final class SavedList {
            final RealmList<Object> list;
            final List<Object> items;

            SavedList(RealmList<Object> list) {
                this.list = list;
                this.items = new ArrayList<>(list.items);
            }
        }

        private Store(RealmConfiguration configuration) {
            name = configuration.name;
            schemaVersion = configuration.schemaVersion;
            schema = new RealmSchema(this);
            RealmModule module = configuration.module == null ? null : configuration.module.getClass().getAnnotation(RealmModule.class);
            if (module != null) for (Class<?> modelClass : module.classes()) schema.addModelClass(modelClass);
        }

        static Store open(RealmConfiguration configuration) {
            Store store;
            synchronized (LOCK) {
                store = STORES.get(configuration.name);
                if (store == null) {
                    store = new Store(configuration);
                    STORES.put(configuration.name, store);
                    return store;
                }
                if (configuration.schemaVersion < store.schemaVersion) throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.", configuration.schemaVersion, store.schemaVersion));
                if (configuration.schemaVersion == store.schemaVersion) return store;
            }
            store.migrate(configuration);
            return store;
        }

        private void migrate(RealmConfiguration configuration) {
            DynamicRealm dynamicRealm = new DynamicRealm(this);
            acquire(dynamicRealm);
            synchronized (LOCK) {
                try {
                    long oldVersion = schemaVersion;
                    if (configuration.schemaVersion <= oldVersion) return;
                    // Realm throws RealmMigrationNeededException when a migration is needed but
                    // none is configured; this throws IllegalStateException, which a catch for
                    // Realm's exception type will not catch.
                    if (configuration.migration == null) throw new IllegalStateException("Migration is required due to the schema version change from " + oldVersion + " to " + configuration.schemaVersion + " in " + name);
                    RealmSchema before = schema.copy();
                    try {
                        configuration.migration.migrate(dynamicRealm, oldVersion, configuration.schemaVersion);
                    } catch (Throwable e) {
                        restore();
                        schema = before;
                        throw e;
                    }
                    schemaVersion = configuration.schemaVersion;
                    version++;
                } finally {
                    release();
                }
            }
        }

        /** Waits until no other Realm writes to this store, then saves its state for a cancel. */
        void acquire(Object realm) {
            synchronized (LOCK) {
                try {
                    while (writer != null && writer != realm) LOCK.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException("Interrupted while waiting for a write transaction", e);
                }
                writer = realm;
                savedObjects = new LinkedHashMap<>();
                for (Map.Entry<Class<?>, List<Object>> entry : objects.entrySet()) savedObjects.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                savedLive = new IdentityHashMap<>(live);
                added = new ArrayList<>();
                savedFields = new IdentityHashMap<>();
                for (Object object : live.keySet()) {
                    List<Field> fields = fields(object.getClass());
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        Object value = get(fields.get(i), object);
                        values[i] = value instanceof RealmList ? new SavedList(cast(value)) : value;
                    }
                    savedFields.put(object, values);
                }
            }
        }

        void release() {
            writer = null;
            savedObjects = null;
            savedLive = null;
            savedFields = null;
            added = null;
            changes++;
            LOCK.notifyAll();
        }

        void restore() {
            for (Map.Entry<Object, Object[]> entry : savedFields.entrySet()) {
                List<Field> fields = fields(entry.getKey().getClass());
                Object[] values = entry.getValue();
                for (int i = 0; i < values.length; i++) {
                    Object value = values[i];
                    if (value instanceof SavedList) {
                        SavedList saved = (SavedList) value;
                        saved.list.items.clear();
                        saved.list.items.addAll(saved.items);
                        value = saved.list;
                    }
                    set(fields.get(i), entry.getKey(), value);
                }
            }
            for (Object object : added) {
                if (!savedLive.containsKey(object) && OWNERS.get(object) == this) OWNERS.remove(object);
            }
            for (Object object : savedLive.keySet()) OWNERS.put(object, this);
            objects = savedObjects;
            live = savedLive;
        }

        private void checkWriting() {
            if (writer == null) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }

        /** The stored objects of one class; inside the reader's own transaction, newly linked objects are adopted first. */
        @SuppressWarnings("unchecked")
        <E> List<E> rows(Realm realm, Class<E> clazz) {
            synchronized (LOCK) {
                if (writer == realm) sweep();
                List<Object> list = objects.get(clazz);
                return list == null ? new ArrayList<>() : (List<E>) new ArrayList<>(list);
            }
        }

        /** Adopts every object reachable from a stored object that the store does not keep yet. */
        void sweep() {
            IdentityHashMap<Object, Object> seen = new IdentityHashMap<>();
            for (Object object : new ArrayList<>(live.keySet())) walk(object, seen);
        }

        private void walk(Object object, IdentityHashMap<Object, Object> seen) {
            for (Field field : links(object.getClass())) {
                Object value = get(field, object);
                if (value instanceof RealmModel) {
                    Object adopted = adopt(value, true, seen);
                    if (adopted != value) set(field, object, adopted);
                } else if (value instanceof RealmList) {
                    List<Object> items = cast(value).items;
                    for (int i = 0; i < items.size(); i++) {
                        Object element = items.get(i);
                        if (element instanceof RealmModel) items.set(i, adopt(element, true, seen));
                    }
                } else if (value == null && field.getType() == RealmList.class) {
                    set(field, object, new RealmList<>());
                }
            }
        }

        /**
         * Stores an object and what it links to, and returns the stored object. An object with the
         * primary key of a stored one updates that one (or fails when update is false); an object
         * kept by another store is copied first.
         */
        @SuppressWarnings("unchecked")
        <E> E adopt(E object, boolean update, IdentityHashMap<Object, Object> seen) {
            checkWriting();
            Object done = seen.get(object);
            if (done != null) return (E) done;
            if (live.containsKey(object)) return object;
            Object candidate = object;
            Store owner = OWNERS.get(object);
            if (owner != null && owner != this && owner.live.containsKey(object)) candidate = detach(object, new IdentityHashMap<>());
            Field key = primaryKey(candidate.getClass());
            if (key != null) {
                Object keyValue = get(key, candidate);
                for (Object stored : objects.getOrDefault(candidate.getClass(), new ArrayList<>())) {
                    if (sameKey(get(key, stored), keyValue)) {
                        if (!update) throw new IllegalArgumentException("Primary key value already exists: " + keyValue + " (" + candidate.getClass().getSimpleName() + ")");
                        seen.put(object, stored);
                        copyInto(candidate, stored, seen);
                        return (E) stored;
                    }
                }
            }
            seen.put(object, candidate);
            OWNERS.put(candidate, this);
            added.add(candidate);
            live.put(candidate, Boolean.TRUE);
            objects.computeIfAbsent(candidate.getClass(), c -> new ArrayList<>()).add(candidate);
            changes++;
            walk(candidate, seen);
            return (E) candidate;
        }

        private static boolean sameKey(Object a, Object b) {
            if (a instanceof Number && b instanceof Number) return ((Number) a).longValue() == ((Number) b).longValue();
            return a == null ? b == null : a.equals(b);
        }

        private void copyInto(Object from, Object to, IdentityHashMap<Object, Object> seen) {
            for (Field field : fields(from.getClass())) {
                Object value = get(field, from);
                if (value instanceof RealmModel) {
                    value = adopt(value, true, seen);
                } else if (value instanceof RealmList) {
                    List<Object> adopted = new ArrayList<>();
                    for (Object element : cast(value).items) adopted.add(element instanceof RealmModel ? adopt(element, true, seen) : element);
                    Object current = get(field, to);
                    RealmList<Object> target = current instanceof RealmList ? cast(current) : new RealmList<>();
                    target.items.clear();
                    target.items.addAll(adopted);
                    value = target;
                }
                set(field, to, value);
            }
        }

        /** Deletes stored objects and removes them from the links and lists of the others. */
        void delete(Collection<?> victims) {
            checkWriting();
            IdentityHashMap<Object, Boolean> gone = new IdentityHashMap<>();
            for (Object object : victims) if (live.remove(object) != null) gone.put(object, Boolean.TRUE);
            if (gone.isEmpty()) return;
            for (List<Object> list : objects.values()) list.removeIf(gone::containsKey);
            for (Object object : live.keySet()) {
                for (Field field : links(object.getClass())) {
                    Object value = get(field, object);
                    if (value instanceof RealmList) cast(value).items.removeIf(gone::containsKey);
                    else if (value != null && gone.containsKey(value)) set(field, object, null);
                }
            }
            changes++;
        }

        static void deleteObjects(Collection<Object> victims) {
            synchronized (LOCK) {
                Map<Store, List<Object>> byStore = new LinkedHashMap<>();
                for (Object object : victims) {
                    Store store = OWNERS.get(object);
                    if (store != null) byStore.computeIfAbsent(store, s -> new ArrayList<>()).add(object);
                }
                for (Map.Entry<Store, List<Object>> entry : byStore.entrySet()) entry.getKey().delete(entry.getValue());
            }
        }

        static boolean isManaged(Object object) {
            synchronized (LOCK) {
                return OWNERS.containsKey(object);
            }
        }

        static boolean isValid(Object object) {
            synchronized (LOCK) {
                Store store = OWNERS.get(object);
                return store == null || store.live.containsKey(object);
            }
        }

        /** Runs a migration's transform over the stored objects of the schema class. */
        void transform(RealmObjectSchema objectSchema, RealmObjectSchema.Function function) {
            for (Map.Entry<Class<?>, List<Object>> entry : new ArrayList<>(objects.entrySet())) {
                if (!entry.getKey().getSimpleName().equals(objectSchema.className)) continue;
                for (Object object : new ArrayList<>(entry.getValue())) {
                    DynamicRealmObject dynamic = new DynamicRealmObject(object, objectSchema);
                    function.apply(dynamic);
                    dynamic.flush();
                }
            }
        }

        @SuppressWarnings("unchecked")
        static <E> E detach(E object, IdentityHashMap<Object, Object> copies) {
            if (object == null) return null;
            Object done = copies.get(object);
            if (done != null) return (E) done;
            Object copy;
            try {
                Constructor<?> constructor = object.getClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                copy = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create a copy of " + object.getClass(), e);
            }
            copies.put(object, copy);
            for (Field field : fields(object.getClass())) {
                Object value = get(field, object);
                if (value instanceof RealmModel) {
                    value = detach(value, copies);
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object element : cast(value).items) list.items.add(element instanceof RealmModel ? detach(element, copies) : element);
                    value = list;
                }
                set(field, copy, value);
            }
            return (E) copy;
        }

        @SuppressWarnings("unchecked")
        private static RealmList<Object> cast(Object list) {
            return (RealmList<Object>) list;
        }

        /** The stored fields of a model class: not static, transient, synthetic or @Ignore. */
        static List<Field> fields(Class<?> clazz) {
            return FIELDS.computeIfAbsent(clazz, c -> {
                List<Field> fields = new ArrayList<>();
                for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                    for (Field field : k.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                                || field.getName().contains("$") || field.isAnnotationPresent(Ignore.class)) continue;
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
                return fields;
            });
        }

        /** The stored fields that hold a linked object or a list. */
        private static List<Field> links(Class<?> clazz) {
            return LINKS.computeIfAbsent(clazz, c -> {
                List<Field> links = new ArrayList<>();
                for (Field field : fields(c)) {
                    if (RealmModel.class.isAssignableFrom(field.getType()) || RealmList.class.isAssignableFrom(field.getType())) links.add(field);
                }
                return links;
            });
        }

        static Field field(Class<?> clazz, String name) {
            return BY_NAME.computeIfAbsent(clazz, c -> {
                Map<String, Field> byName = new HashMap<>();
                for (Field field : fields(c)) byName.put(field.getName(), field);
                return byName;
            }).get(name);
        }

        static Field primaryKey(Class<?> clazz) {
            for (Field field : fields(clazz)) if (field.isAnnotationPresent(PrimaryKey.class)) return field;
            return null;
        }

        static Object get(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        static void set(Field field, Object object, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
