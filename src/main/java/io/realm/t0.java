/*
 * Binds the Acceptables model to a table with one column, packageName, which the class treats as a
 * primary key that cannot change on a managed object. Each place here that builds a managed
 * instance first fills BaseRealm.objectContext with a realm, row and column info and clears it
 * afterward. realm$injectObjectContext copies that context into the proxy state b and the column
 * keys a. JSON import, copyOrUpdate/copy and the insert family all find rows by searching the
 * packageName column key a_2.e. They then reuse a match or create a row through OsObjectBuilder or
 * OsObject.createRowWithPrimaryKey, while createDetachedCopy goes the other way into a plain
 * Acceptables.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.database.realm.entity.curtain.Acceptables;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the packageName accessors so they read from and guard the bound database row instead
 * of the Acceptables object's own fields.
 */
public class t0 extends Acceptables
    implements RealmObjectProxy, u0 {

    /**
     * Holds the packageName column key for one schema; copy lets one instance take over the key
     * held by another.
     */
    static final class a_2 extends ColumnInfo {
        // column key of "packageName"
        long e;

        a_2(OsSchemaInfo schemaInfo) {
            // Sized for one column, matching the single property in the schema that a() builds.
            super(1);
            // Looks up packageName in the Acceptables object schema and keeps its key for the row
            // reads and key searches below.
            this.e = addColumnDetails("packageName", "packageName", schemaInfo.getObjectSchemaInfo("Acceptables"));
        }

        @Override
        protected final void copy(ColumnInfo rawSrcColumnInfo, ColumnInfo rawDstColumnInfo) {
            // Both arguments must be a_2; any other ColumnInfo subclass fails the cast with
            // ClassCastException.
            final a_2 src = (a_2) rawSrcColumnInfo;
            final a_2 dst = (a_2) rawDstColumnInfo;
            dst.e = src.e;
        }
    }

    // column info of this object
    private a_2 a;
    // proxy state of this object
    private ProxyState<Acceptables> b;

    /**
     * Every construction shown in this class happens while BaseRealm.objectContext holds the
     * realm, row and column info for the new proxy.
     */
    t0() {
        // From here on realmSet$packageName stops ignoring calls and throws, so a value set during
        // construction cannot overwrite the key of the bound row.
        b.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs once per proxy: a second call finds b already set and keeps the original binding.
        if (this.b != null) {
            return;
        }
        // Reads the context that callers such as a(BaseRealm, Row) set just before constructing
        // the proxy and clear just after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast needs a_2 column info, and every caller here passes the column info of
        // Acceptables.
        this.a = (a_2) context.getColumnInfo();
        this.b = new ProxyState<Acceptables>(this);
        b.setRealm$realm(context.getRealm());
        b.setRow$realm(context.getRow());
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return b;
    }

    @Override
    public String realmGet$packageName() {
        // Throws if the owning realm can no longer be used, before any row access.
        b.getRealm$realm().checkIfValid();
        // Reads through the column key cached in a.e rather than looking the column up by name.
        return (java.lang.String) b.getRow$realm().getString(a.e);
    }

    @Override
    public void realmSet$packageName(String value) {
        // Calls made while b is still under construction are dropped, since the bound row already
        // carries its key.
        if (b.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validity is checked first, so a closed realm reports that problem rather than the key
        // rule.
        b.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'packageName' cannot be changed after object was created.");
    }

    private static OsObjectSchemaInfo a() {
        // One persisted property and no computed ones, under the table name that the rest of the
        // class looks up.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Acceptables", 1, 0);
        // packageName is the only stored property and is kept as a string.
        builder.addPersistedProperty("packageName", RealmFieldType.STRING, true, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the schema built once in the static initializer, so every call gets the same
        // instance.
        return c;
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Acceptables";
    }

    public static Acceptables createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a new object is created from this JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        Acceptables obj = null;
        // With update set, an existing row whose key equals the JSON packageName is reused instead
        // of a new one being created.
        if (update) {
            Table table = realm.getTable(Acceptables.class);
            long pkColumnIndex = ((a_2) realm.getSchema().getColumnInfo(Acceptables.class)).e;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for a JSON null and for a missing name, so either
            // case skips the search and leaves rowIndex at NO_MATCH.
            if (!json.isNull("packageName")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("packageName"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context is cleared even if construction throws, so a stale row cannot bind
                // the next proxy built from this context.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Acceptables.class), false, Collections.emptyList());
                    obj = new io.realm.t0();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; the key must then be present. Example:
        // {"packageName":"abc"} creates a row keyed "abc", and {"packageName":null} creates one
        // with a null key.
        if (obj == null) {
            if (json.has("packageName")) {
                if (json.isNull("packageName")) {
                    obj = (io.realm.t0) realm.createObjectInternal(Acceptables.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.t0) realm.createObjectInternal(Acceptables.class, json.getString("packageName"), true, excludeFields);
                }
            } else {
                // Example: {} throws here even with update set, because the search above was
                // skipped.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'packageName'.");
            }
        }

        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged Acceptables, skipping every other name, then
     * copies it into the realm. A missing packageName throws only after the whole object has been
     * read.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Acceptables createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Acceptables obj = new Acceptables();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("packageName")) {
                // A JSON null has to be consumed with skipValue before the next name can be read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$packageName(null);
                } else {
                    obj.realmSet$packageName((String) reader.nextString());
                }
                jsonHasPrimaryKey = true;
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'packageName'.");
        }
        // Up to this point nothing has touched the realm; the unmanaged object becomes managed
        // only here.
        return realm.copyToRealm(obj);
    }

    // Creates a proxy bound to the given row.
    private static t0 a(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info is taken from the schema rather than from an argument, so it always matches
        // the Acceptables table.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Acceptables.class), false, Collections.emptyList());
        t0 obj = new t0();
        objectContext.clear();
        return obj;
    }

    public static Acceptables copyOrUpdate(Realm realm, a_2 columnInfo, Acceptables object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed, unfrozen object of this realm file is returned as it is; frozen objects
        // always go through the copy path.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // The thread is checked before the path, so an object from another thread is
                // rejected even when both realms open the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object already copied with this cache maps to its proxy, so repeated references
        // do not create duplicate rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Acceptables) cachedRealmObject;
        }

        Acceptables realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Acceptables.class);
            long pkColumnIndex = columnInfo.e;
            // The search key comes from the source object; if nothing matches, the call falls back
            // to a plain copy.
            long rowIndex = table.findFirstString(pkColumnIndex, object.realmGet$packageName());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new io.realm.t0();
                    // The proxy is cached before its fields are written by a().
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: with update set and a row "abc" present, a() rewrites that row; with update set
        // but no match, or update unset, copy() inserts a new row.
        return (canUpdate) ? a(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static Acceptables copy(Realm realm, a_2 columnInfo, Acceptables newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Acceptables) cachedRealmObject;
        }

        Table table = realm.getTable(Acceptables.class);
        // The import flags are passed on to the builder, which applies them when it creates the
        // object.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.e, newObject.realmGet$packageName());

        // Create the underlying object and cache it
        t0 realmObjectCopy = a(realm, builder.createNewObject());
        // Keyed by the source object, so later lookups with the same cache return this proxy.
        cache.put(newObject, realmObjectCopy);


        return realmObjectCopy;
    }

    public static long insert(Realm realm, Acceptables object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already stored in this realm file is not inserted again; its existing
            // object key is returned instead.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Acceptables.class);
        // The raw table pointer is needed for the native string search below.
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(Acceptables.class);
        long pkColumnIndex = columnInfo.e;
        String primaryKeyValue = object.realmGet$packageName();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the search, so createRowWithPrimaryKey alone decides how a null key is
        // handled.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Unlike insertOrUpdate, a matching key here goes to
            // Table.throwDuplicatePrimaryKeyException instead of reusing the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row key for this source object in the caller's cache.
        cache.put(object, rowIndex);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Table, pointer and column key are fetched once for the whole batch, not per object.
        Table table = realm.getTable(Acceptables.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(Acceptables.class);
        long pkColumnIndex = columnInfo.e;
        Acceptables object = null;
        while (objects.hasNext()) {
            // Each element is cast to Acceptables, so an iterator holding another model type
            // throws ClassCastException.
            object = (Acceptables) objects.next();
            // Objects already in the cache, from this batch or an earlier call, are skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this realm is recorded under its existing key and not
                    // inserted.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = object.realmGet$packageName();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // Example: two unmanaged objects both keyed "abc" in one batch; the first creates
                // the row, and the second finds it here.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
        }
    }

    public static long insertOrUpdate(Realm realm, Acceptables object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Acceptables.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(Acceptables.class);
        long pkColumnIndex = columnInfo.e;
        String primaryKeyValue = object.realmGet$packageName();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A matched row is reused unchanged: packageName is its only column and already equals the
        // source key, so nothing is left to write.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same skips as the batch insert, but existing keys are
     * reused instead of rejected.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Acceptables.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(Acceptables.class);
        long pkColumnIndex = columnInfo.e;
        Acceptables object = null;
        while (objects.hasNext()) {
            object = (Acceptables) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = object.realmGet$packageName();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
        }
    }

    public static Acceptables createDetachedCopy(Acceptables realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, no copy is made and null is returned.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache stores each source's copy together with the shallowest depth at which it was
        // reached.
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        Acceptables unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Acceptables();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: a copy made at depth 2 is returned as it is when met again at depth 3,
                // but at depth 1 it is refilled below and minDepth drops to 1.
                return (Acceptables) cachedObject.object;
            }
            unmanagedObject = (Acceptables) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        u0 unmanagedCopy = (u0) unmanagedObject;
        u0 realmSource = (u0) realmObject;
        // Both sides are used through u0, so the key is read from the managed row and written into
        // the plain object.
        unmanagedCopy.realmSet$packageName(realmSource.realmGet$packageName());
        return unmanagedObject;
    }

    // Writes the fields of newObject into the existing row of realmObject.
    static Acceptables a(Realm realm, a_2 columnInfo, Acceptables realmObject, Acceptables newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The builder collects column values by column key, to be applied to the row that
        // realmObject is bound to.
        Table table = realm.getTable(Acceptables.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.e, newObject.realmGet$packageName());

        // updateExistingObject writes the values into the row with the matching key; realmObject
        // is already bound to that row, so it reflects them when returned.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted object or a closed realm yields fixed text instead of a read of the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example: a row keyed "abc" prints as Acceptables = proxy[{packageName:abc}].
        StringBuilder stringBuilder = new StringBuilder("Acceptables = proxy[");
        stringBuilder.append("{packageName:");
        stringBuilder.append(realmGet$packageName() != null ? realmGet$packageName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses the realm path, table name and object key, which equals also compares, so
        // equal proxies hash alike.
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long objectKey =  b.getRow$realm().getObjectKey();;

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits of the key into the low ones; key 5 adds 5, and key 2^32 adds 1.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Needs the exact proxy class, so a plain Acceptables never equals a managed one.
        if (o == null || t0.class != o.getClass()) return false;

        t0 aAcceptables = (t0)o;

        BaseRealm otherRealm = aAcceptables.b.getRealm$realm();
        BaseRealm thisRealm = b.getRealm$realm();
        String otherRealmPath = otherRealm.getPath();
        String realmPath = thisRealm.getPath();

        if (otherRealmPath != null ? !otherRealmPath.equals(realmPath) : realmPath != null) return false;
        // A frozen view and a live view of the same row are not equal, and neither are two views
        // at different versions.
        if (otherRealm.isFrozen() != thisRealm.isFrozen()) return false;
        if (!otherRealm.sharedRealm.getVersionID().equals(thisRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = b.getRow$realm().getTable().getName();
        String otherTableName = aAcceptables.b.getRow$realm().getTable().getName();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Once the realm, version and table match, the object key is the last test.
        long tableIndex = b.getRow$realm().getObjectKey();
        long otherTableIndex = aAcceptables.b.getRow$realm().getObjectKey();

        if (tableIndex != otherTableIndex) return false;

        return true;
    }

    static {
        // Built once when the class loads; assigning c before its declaration is legal because the
        // initializer only writes to it.
        c = a();
    }

    // expected schema of the "Acceptables" table
    private static final OsObjectSchemaInfo c;
}
