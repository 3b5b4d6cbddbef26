/*
 * Binds the User__ model to a Realm table: a proxy subclass reads and writes thirteen fields
 * directly through a database row, and static helpers create, copy, insert, update and detach
 * objects of that type. The insert, insertOrUpdate, copyOrUpdate and JSON-object paths find
 * existing rows by searching the email column before they create or overwrite a row. The nested
 * column-info class resolves each field name to a column key once per schema. The static helpers
 * and each proxy's getters and setters share those keys. A proxy can only be used after
 * realm$injectObjectContext has pulled its realm, row and column keys from the shared object
 * context. For that reason, each place that builds a proxy sets that context just before
 * construction and clears it afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.database.realm.entity.ixmero.User__;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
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

public class x0 extends User__ implements RealmObjectProxy, y0 {

    /**
     * Holds the column key for each of the thirteen persisted fields, resolved by name from the
     * User__ object schema: e serverId, f dirtyFlag, g syncAt, h email (the column every
     * primary-key lookup uses), i username, j name, k accessToken, l provider, m authToken, n
     * invitationCode, o point, p myMessage, q goal.
     */
    static final class a_2 extends ColumnInfo {
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;
        long o;
        long p;
        long q;

        /**
         * The 13 passed to the superclass matches the number of addColumnDetails calls below. Each
         * call returns the key that getters, setters and native writers later pass as a column
         * argument. Adding a field means raising this count, adding a long field, a line in copy
         * and a property in the schema builder a().
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("User__");
            // The first name is the Java field and the second is the column in the schema; here
            // the two are identical for every field.
            this.e = this.addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.f = this.addColumnDetails("dirtyFlag", "dirtyFlag", objectSchemaInfo);
            this.g = this.addColumnDetails("syncAt", "syncAt", objectSchemaInfo);
            this.h = this.addColumnDetails("email", "email", objectSchemaInfo);
            this.i = this.addColumnDetails("username", "username", objectSchemaInfo);
            this.j = this.addColumnDetails("name", "name", objectSchemaInfo);
            this.k = this.addColumnDetails("accessToken", "accessToken", objectSchemaInfo);
            this.l = this.addColumnDetails("provider", "provider", objectSchemaInfo);
            this.m = this.addColumnDetails("authToken", "authToken", objectSchemaInfo);
            this.n = this.addColumnDetails("invitationCode", "invitationCode", objectSchemaInfo);
            this.o = this.addColumnDetails("point", "point", objectSchemaInfo);
            this.p = this.addColumnDetails("myMessage", "myMessage", objectSchemaInfo);
            this.q = this.addColumnDetails("goal", "goal", objectSchemaInfo);
        }

        /**
         * Copies every column key from one instance into another. Both arguments must be a_2, or
         * the casts throw ClassCastException. A field left out here would keep its old key in the
         * destination.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            a_2 src = (a_2) rawSrc;
            a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
            dst.q = src.q;
        }
    }

    /**
     * Built once when the class loads, by a(); getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo c = a();
    /**
     * Column keys used by this proxy's getters and setters, taken from the object context in
     * realm$injectObjectContext; null until that runs.
     */
    private a_2 a;
    /**
     * Holds the realm, row, default-value flag and excluded fields that every getter and setter
     * goes through; null until realm$injectObjectContext fills it.
     */
    private ProxyState<User__> b;

    /**
     * b must already be set, or this line throws NullPointerException. realm$injectObjectContext
     * sets it from the object context, which is why every place that builds a proxy fills that
     * context first. Marking construction finished moves the setters out of their
     * under-construction branch and into the checked write through the row.
     */
    x0() {
        this.b.setConstructionFinished();
    }

    /**
     * Builds an unmanaged User__ that holds the same values, for use outside the realm. The cache
     * maps each source to its copy and the shallowest depth at which it was copied, so an object
     * reached twice is copied once. Returns null for a null source or when currentDepth exceeds
     * maxDepth. For example, with maxDepth 0, a call at depth 0 copies but a call at depth 1
     * returns null.
     */
    public static User__ createDetachedCopy(User__ realmobject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmobject == null) {
            return null;
        } else {
            User__ unmanagedCopy;
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmobject);
            if (cachedObject == null) {
                // The new copy is registered in the cache, with the depth it was first reached at,
                // before any field is filled.
                unmanagedCopy = new User__();
                cache.put(realmobject, new RealmObjectProxy.CacheData(currentDepth, unmanagedCopy));
            } else {
                // An object already copied at this depth or a shallower one is returned as it is.
                // If it is reached now at a smaller depth, for example cached at 2 and now met at
                // 1, the same copy is refilled and its recorded depth drops to 1.
                if (currentDepth >= cachedObject.minDepth) {
                    return (User__) cachedObject.object;
                }
                unmanagedCopy = (User__) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
            // Every field is copied by value through the getters, so a managed source must still
            // be valid here; its getters run the realm validity check on each read.
            unmanagedCopy.realmSet$serverId(realmobject.realmGet$serverId());
            unmanagedCopy.realmSet$dirtyFlag(realmobject.realmGet$dirtyFlag());
            unmanagedCopy.realmSet$syncAt(realmobject.realmGet$syncAt());
            unmanagedCopy.realmSet$email(realmobject.realmGet$email());
            unmanagedCopy.realmSet$username(realmobject.realmGet$username());
            unmanagedCopy.realmSet$name(realmobject.realmGet$name());
            unmanagedCopy.realmSet$accessToken(realmobject.realmGet$accessToken());
            unmanagedCopy.realmSet$provider(realmobject.realmGet$provider());
            unmanagedCopy.realmSet$authToken(realmobject.realmGet$authToken());
            unmanagedCopy.realmSet$invitationCode(realmobject.realmGet$invitationCode());
            unmanagedCopy.realmSet$point(realmobject.realmGet$point());
            unmanagedCopy.realmSet$myMessage(realmobject.realmGet$myMessage());
            unmanagedCopy.realmSet$goal(realmobject.realmGet$goal());
            return unmanagedCopy;
        }

    }

    /**
     * Creates a fresh row for an object not yet in this realm, writing all thirteen columns in one
     * builder pass, email key included. A source already in the cache returns the proxy made
     * earlier, so one object passed twice produces one row.
     */
    public static User__ copy(Realm realm, a_2 columnInfo, User__ newUser__, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newUser__);
        if (cachedRealmObject != null) {
            return (User__) cachedRealmObject;
        } else {
            Table table = realm.getTable(User__.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addInteger(columnInfo.e, newUser__.realmGet$serverId());
            builder.addBoolean(columnInfo.f, newUser__.realmGet$dirtyFlag());
            builder.addString(columnInfo.g, newUser__.realmGet$syncAt());
            builder.addString(columnInfo.h, newUser__.realmGet$email());
            builder.addString(columnInfo.i, newUser__.realmGet$username());
            builder.addString(columnInfo.j, newUser__.realmGet$name());
            builder.addString(columnInfo.k, newUser__.realmGet$accessToken());
            builder.addString(columnInfo.l, newUser__.realmGet$provider());
            builder.addString(columnInfo.m, newUser__.realmGet$authToken());
            builder.addString(columnInfo.n, newUser__.realmGet$invitationCode());
            builder.addInteger(columnInfo.o, newUser__.realmGet$point());
            builder.addString(columnInfo.p, newUser__.realmGet$myMessage());
            builder.addString(columnInfo.q, newUser__.realmGet$goal());
            // createNewObject inserts the row with every value added above. a(realm, row) then
            // wraps that row in a new proxy. Caching the proxy before returning lets later
            // references to the same source reuse it.
            Row row = builder.createNewObject();
            x0 realmObjectCopy = a(realm, row);
            cache.put(newUser__, realmObjectCopy);
            return realmObjectCopy;
        }
    }

    /**
     * Returns a managed User__ for the given object. A live proxy already in this realm comes back
     * unchanged, and one from another thread is refused. Any other object is copied in. With
     * update set, an existing row with the same email is overwritten instead of a new row being
     * created.
     */
    public static User__ copyOrUpdate(Realm realm, a_2 columnInfo, User__ object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // The thread check runs before the path comparison, so an object from another
                // thread is rejected even when both realms use the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file means the object already lives here, so nothing is
                // copied. A proxy from a different file on the same thread falls through and is
                // copied like an unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }

        // Fetched before the cache check so the update branch can bind a new proxy to the row it
        // finds.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (User__) cachedRealmObject;
        } else {
            x0 realmObject = null;
            if (update) {
                // Look up an existing row by the "email" primary key; fall back to a plain copy if none exists
                Table table = realm.getTable(User__.class);
                // findFirstString returns the key of the row holding this email, or -1 when there
                // is none. A -1 switches the call to a plain copy that creates a new row.
                long pkColumnIndex = table.findFirstString(columnInfo.h, object.realmGet$email());
                if (pkColumnIndex == -1L) {
                    update = false;
                } else {
                    // The context is cleared in finally, so a failing set or constructor does not
                    // leave this row bound in the context for the next proxy built.
                    try {
                        objectContext.set(realm, table.getUncheckedRow(pkColumnIndex), columnInfo, false, Collections.emptyList());
                        realmObject = new x0();
                        // Cached before the overwrite, so the same source met again during this
                        // call maps to this proxy.
                        cache.put(object, realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }

            // With update still true, a(...) rewrites every column of the found row and returns
            // the proxy bound to it; otherwise copy creates a new row.
            return update ? a(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * The returned a_2 holds the column keys that the static helpers and every proxy read their
     * columns by.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Writes one object into the table without building a proxy and returns its row key. Unlike
     * insertOrUpdate, an email already in the table is not reused but sent to the duplicate-key
     * path. A live proxy already in this realm is not written; its existing row key is returned.
     * Frozen proxies fail the first check and are read and inserted like unmanaged objects.
     */
    public static long insert(Realm realm, User__ object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }

        // The raw native table pointer and the column keys let the writes below go straight to the
        // table without a Row wrapper.
        Table table = realm.getTable(User__.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(User__.class);
        long pkColumnIndex = columnInfo.h;
        String primaryKeyValue = object.realmGet$email();
        long rowIndex = -1L;
        // A null email skips the search, so rowIndex stays -1 and a row is created with a null
        // key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // createRowWithPrimaryKey creates the row with the email already stored and returns
            // its key.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // An email already present goes to throwDuplicatePrimaryKeyException instead of
            // reusing that row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }

        // Maps the source to its row key; the batch insert checks this same cache to skip objects
        // it has already written.
        cache.put(object, rowIndex);
        // Primitive fields are always written. Each string field below is written only when
        // non-null, so a null leaves the new row's default in place. The email column is not set
        // again because createRowWithPrimaryKey already stored it.
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$serverId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$dirtyFlag(), false);
        String syncAt = object.realmGet$syncAt();
        if (syncAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, syncAt, false);
        }

        String username = object.realmGet$username();
        if (username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, username, false);
        }

        String name = object.realmGet$name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, name, false);
        }

        String accessToken = object.realmGet$accessToken();
        if (accessToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, accessToken, false);
        }

        String provider = object.realmGet$provider();
        if (provider != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, provider, false);
        }

        String authToken = object.realmGet$authToken();
        if (authToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, authToken, false);
        }

        String invitationCode = object.realmGet$invitationCode();
        if (invitationCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, invitationCode, false);
        }

        // point widens from int to long for the integer column; realmGet$point narrows it back.
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$point(), false);
        String myMessage = object.realmGet$myMessage();
        if (myMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, myMessage, false);
        }

        String goal = object.realmGet$goal();
        if (goal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, goal, false);
        }

        return rowIndex;
    }

    /**
     * Batch form of insert: each object is handled as in the single-object version, but the table
     * pointer and column keys are looked up once for the whole iterator. Returns when the iterator
     * is exhausted.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(User__.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(User__.class);
        long pkColumnIndex = columnInfo.h;

        // The three nested loops act as one: each pass fetches the next object, and continue
        // starts the next pass.
        while(true) {
            while(true) {
                while(true) {
                    User__ object;
                    // Skips any object already in the cache, so an instance listed twice is
                    // written once and does not hit the duplicate-key path against its own row.
                    do {
                        if (!objects.hasNext()) {
                            return;
                        }

                        object = (User__) objects.next();
                    } while(cache.containsKey(object));

                    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                        RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                        if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            // A live proxy of this realm is only recorded with its existing row
                            // key, and continue moves on without writing it.
                            cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                    }

                    String primaryKeyValue = object.realmGet$email();
                    long rowIndex = -1L;
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                    } else {
                        // As in the single insert, an email already in the table goes to
                        // throwDuplicatePrimaryKeyException. Rows written earlier in this call are
                        // not undone here.
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }

                    // Cached before the field writes, as in the single insert.
                    cache.put(object, rowIndex);
                    Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$serverId(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$dirtyFlag(), false);
                    // Null strings are skipped, so the new row keeps its defaults for those
                    // columns.
                    String syncAt = object.realmGet$syncAt();
                    if (syncAt != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, syncAt, false);
                    }

                    String username = object.realmGet$username();
                    if (username != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, username, false);
                    }

                    String name = object.realmGet$name();
                    if (name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, name, false);
                    }

                    String accessToken = object.realmGet$accessToken();
                    if (accessToken != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, accessToken, false);
                    }

                    String provider = object.realmGet$provider();
                    if (provider != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, provider, false);
                    }

                    String authToken = object.realmGet$authToken();
                    if (authToken != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, authToken, false);
                    }

                    String invitationCode = object.realmGet$invitationCode();
                    if (invitationCode != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, invitationCode, false);
                    }

                    // point is widened to long here, as in the single insert.
                    Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$point(), false);
                    String myMessage = object.realmGet$myMessage();
                    if (myMessage != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, myMessage, false);
                    }

                    String goal = object.realmGet$goal();
                    if (goal != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, goal, false);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same email is reused and overwritten instead of
     * being rejected, and that row's key is returned. Every column is written, and a null string
     * field is written as null rather than skipped, so values from the row's earlier state do not
     * survive.
     */
    public static long insertOrUpdate(Realm realm, User__ object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }

        Table table = realm.getTable(User__.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(User__.class);
        long pkColumnIndex = columnInfo.h;
        String primaryKeyValue = object.realmGet$email();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing email creates a row; a found row is reused as is.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }

        cache.put(object, rowIndex);
        // The primitive fields serverId, dirtyFlag and point have no null branch and are always
        // overwritten.
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$serverId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$dirtyFlag(), false);
        // Unlike insert, null is written explicitly, because the row may be an existing one that
        // still holds an older value.
        String syncAt = object.realmGet$syncAt();
        if (syncAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, syncAt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }

        String username = object.realmGet$username();
        if (username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, username, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }

        String name = object.realmGet$name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }

        String accessToken = object.realmGet$accessToken();
        if (accessToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, accessToken, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }

        String provider = object.realmGet$provider();
        if (provider != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, provider, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }

        String authToken = object.realmGet$authToken();
        if (authToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, authToken, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }

        String invitationCode = object.realmGet$invitationCode();
        if (invitationCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, invitationCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$point(), false);
        String myMessage = object.realmGet$myMessage();
        if (myMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, myMessage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }

        String goal = object.realmGet$goal();
        if (goal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, goal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the table pointer and column keys are shared across the
     * iterator, and the method returns when the iterator is exhausted.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(User__.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(User__.class);
        long pkColumnIndex = columnInfo.h;

        // The two nested loops act as one, and continue moves to the next object.
        while(true) {
            while(true) {
                User__ object;
                // Objects already in the cache are skipped, so each instance is written once even
                // if it is listed twice. Two different instances with the same email both reach
                // the lookup, and the later one overwrites the row the earlier one wrote.
                do {
                    if (!objects.hasNext()) {
                        return;
                    }

                    object = (User__) objects.next();
                } while(cache.containsKey(object));

                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A live proxy of this realm is recorded with its own row key and not
                        // rewritten.
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }

                String primaryKeyValue = object.realmGet$email();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A missing email creates a row; an existing one is reused and overwritten below.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }

                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$serverId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$dirtyFlag(), false);
                // Null strings are written as null, so a reused row loses any older value in that
                // column.
                String syncAt = object.realmGet$syncAt();
                if (syncAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, syncAt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }

                String username = object.realmGet$username();
                if (username != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, username, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }

                String name = object.realmGet$name();
                if (name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }

                String accessToken = object.realmGet$accessToken();
                if (accessToken != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, accessToken, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }

                String provider = object.realmGet$provider();
                if (provider != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, provider, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                }

                String authToken = object.realmGet$authToken();
                if (authToken != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, authToken, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                }

                String invitationCode = object.realmGet$invitationCode();
                if (invitationCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, invitationCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$point(), false);
                String myMessage = object.realmGet$myMessage();
                if (myMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, myMessage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                }

                String goal = object.realmGet$goal();
                if (goal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, goal, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds or updates a managed User__ from a JSONObject. With update set and a row holding the
     * JSON's email, that row is bound to a proxy and changed in place; otherwise a new object is
     * created with the email as key. Only fields present in the JSON are set, and absent ones keep
     * their current or default values. A JSON null for serverId, dirtyFlag or point throws
     * IllegalArgumentException.
     */
    public static User__ createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        List<String> excludeFields = Collections.emptyList();
        x0 obj = null;
        if (update) {
            Table table = realm.getTable(User__.class);
            long pkColumnIndex = ((a_2) realm.getSchema().getColumnInfo(User__.class)).h;
            long rowIndex = -1L;
            // A missing or null email leaves rowIndex at -1, so a new object is created below even
            // in update mode.
            if (!json.isNull("email")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("email"));
            }

            if (rowIndex != -1L) {
                // Binds the found row to a new proxy; the finally clears the context even if
                // construction throws.
                BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();

                try {
                    // Column info is read from the schema again here; it is the same User__ entry
                    // the key lookup above used.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(User__.class), false, Collections.emptyList());
                    obj = new x0();
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (obj == null) {
            // A JSON without the email key is rejected. An explicit null email is passed through
            // as a null primary key.
            if (json.has("email")) {
                if (json.isNull("email")) {
                    obj = (x0) realm.createObjectInternal(User__.class, null, true, excludeFields);
                } else {
                    obj = (x0) realm.createObjectInternal(User__.class, json.getString("email"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'email'.");
            }
        }

        // Each block below changes a field only when its key is present, so a partial JSON updates
        // just those fields. email is not among them: it was fixed when the object was bound or
        // created, and realmSet$email throws on a finished proxy.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'serverId' to null.");
            }

            // getLong throws JSONException when the value cannot be read as a number.
            obj.realmSet$serverId(json.getLong("serverId"));
        }

        if (json.has("dirtyFlag")) {
            if (json.isNull("dirtyFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirtyFlag' to null.");
            }

            obj.realmSet$dirtyFlag(json.getBoolean("dirtyFlag"));
        }

        // A JSON null is handed to the setter as null, where the setter's own null rule applies;
        // the same pattern repeats for each string field below.
        if (json.has("syncAt")) {
            if (json.isNull("syncAt")) {
                obj.realmSet$syncAt(null);
            } else {
                obj.realmSet$syncAt(json.getString("syncAt"));
            }
        }

        if (json.has("username")) {
            if (json.isNull("username")) {
                obj.realmSet$username(null);
            } else {
                obj.realmSet$username(json.getString("username"));
            }
        }

        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name(json.getString("name"));
            }
        }

        if (json.has("accessToken")) {
            if (json.isNull("accessToken")) {
                obj.realmSet$accessToken(null);
            } else {
                obj.realmSet$accessToken(json.getString("accessToken"));
            }
        }

        if (json.has("provider")) {
            if (json.isNull("provider")) {
                obj.realmSet$provider(null);
            } else {
                obj.realmSet$provider(json.getString("provider"));
            }
        }

        if (json.has("authToken")) {
            if (json.isNull("authToken")) {
                obj.realmSet$authToken(null);
            } else {
                obj.realmSet$authToken(json.getString("authToken"));
            }
        }

        if (json.has("invitationCode")) {
            if (json.isNull("invitationCode")) {
                obj.realmSet$invitationCode(null);
            } else {
                obj.realmSet$invitationCode(json.getString("invitationCode"));
            }
        }

        if (json.has("point")) {
            if (json.isNull("point")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'point' to null.");
            }

            // point is read with getInt, and realmSet$point widens it to long for storage.
            obj.realmSet$point(json.getInt("point"));
        }

        if (json.has("myMessage")) {
            if (json.isNull("myMessage")) {
                obj.realmSet$myMessage(null);
            } else {
                obj.realmSet$myMessage(json.getString("myMessage"));
            }
        }

        if (json.has("goal")) {
            if (json.isNull("goal")) {
                obj.realmSet$goal(null);
            } else {
                obj.realmSet$goal(json.getString("goal"));
            }
        }

        // Returns the proxy itself, already managed by the realm.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged User__, then copies it into the realm
     * with copyToRealm. Unknown names are skipped. The email key must appear, though its value may
     * be null; without it the method throws, but only after reading the whole object.
     */
    @TargetApi(11)
    public static User__ createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        User__ obj = new User__();
        reader.beginObject();

        // The outer loop runs once: the inner loop consumes every name/value pair, and the code
        // after it either returns or throws.
        while(true) {
            while(reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("serverId")) {
                    if (reader.peek() == JsonToken.NULL) {
                        // The null token is consumed before the exception, for each non-nullable
                        // field read from the stream.
                        reader.skipValue();
                        throw new IllegalArgumentException("Trying to set non-nullable field 'serverId' to null.");
                    }

                    // nextLong throws NumberFormatException for a value that is not exactly a
                    // long, such as 1.5.
                    obj.realmSet$serverId(reader.nextLong());
                } else if (name.equals("dirtyFlag")) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        throw new IllegalArgumentException("Trying to set non-nullable field 'dirtyFlag' to null.");
                    }

                    obj.realmSet$dirtyFlag(reader.nextBoolean());
                } else if (name.equals("syncAt")) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        obj.realmSet$syncAt(null);
                    } else {
                        obj.realmSet$syncAt(reader.nextString());
                    }
                } else if (name.equals("email")) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        obj.realmSet$email(null);
                    } else {
                        obj.realmSet$email(reader.nextString());
                    }

                    // Set even for a null email value, so a present-but-null key passes the check
                    // below and reaches copyToRealm as a null key.
                    jsonHasPrimaryKey = true;
                } else if (name.equals("username")) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        obj.realmSet$username(null);
                    } else {
                        obj.realmSet$username(reader.nextString());
                    }
                } else if (name.equals("name")) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        obj.realmSet$name(null);
                    } else {
                        obj.realmSet$name(reader.nextString());
                    }
                } else if (name.equals("accessToken")) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        obj.realmSet$accessToken(null);
                    } else {
                        obj.realmSet$accessToken(reader.nextString());
                    }
                } else if (name.equals("provider")) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        obj.realmSet$provider(null);
                    } else {
                        obj.realmSet$provider(reader.nextString());
                    }
                } else if (name.equals("authToken")) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        obj.realmSet$authToken(null);
                    } else {
                        obj.realmSet$authToken(reader.nextString());
                    }
                } else if (name.equals("invitationCode")) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        obj.realmSet$invitationCode(null);
                    } else {
                        obj.realmSet$invitationCode(reader.nextString());
                    }
                } else if (name.equals("point")) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        throw new IllegalArgumentException("Trying to set non-nullable field 'point' to null.");
                    }

                    // nextInt throws NumberFormatException for a value outside int range, such as
                    // 3000000000.
                    obj.realmSet$point(reader.nextInt());
                } else if (name.equals("myMessage")) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        obj.realmSet$myMessage(null);
                    } else {
                        obj.realmSet$myMessage(reader.nextString());
                    }
                } else if (name.equals("goal")) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        obj.realmSet$goal(null);
                    } else {
                        obj.realmSet$goal(reader.nextString());
                    }
                } else {
                    // Any other name is skipped together with its whole value, including nested
                    // objects or arrays.
                    reader.skipValue();
                }
            }

            // endObject consumes the closing brace; the primary-key check runs only after the full
            // object has been read.
            reader.endObject();
            if (!jsonHasPrimaryKey) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'email'.");
            }

            // copyToRealm turns the filled unmanaged object into a managed one, and the cast
            // assumes it returns a User__.
            return (User__) realm.copyToRealm(obj);
        }
    }

    /**
     * Returns the schema built once by a(), so every caller shares one instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return c;
    }

    /**
     * Describes the User__ table: 13 persisted properties and 0 computed ones. The three flags
     * after each type mark primary key, indexed and required. email is the only primary key,
     * serverId is the only indexed field, and every field is required.
     */
    private static OsObjectSchemaInfo a() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("User__", 13, 0);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("dirtyFlag", RealmFieldType.BOOLEAN, false, true, true);
        builder.addPersistedProperty("syncAt", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("email", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("username", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("accessToken", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("provider", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("authToken", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("invitationCode", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("point", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("myMessage", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("goal", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    /**
     * Each getter checks that the realm is still valid before reading the row, so reading a proxy
     * after its realm is closed throws instead of returning a value.
     */
    @Override
    public String realmGet$accessToken() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.k);
    }

    @Override
    public String realmGet$authToken() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.m);
    }

    @Override
    public boolean realmGet$dirtyFlag() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getBoolean(this.a.f);
    }

    @Override
    public String realmGet$email() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.h);
    }

    @Override
    public String realmGet$goal() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.q);
    }

    @Override
    public String realmGet$invitationCode() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.n);
    }

    @Override
    public String realmGet$myMessage() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.p);
    }

    @Override
    public String realmGet$name() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.j);
    }

    /**
     * The stored long is cast to int, so a value outside int range wraps: 4294967297 (2^32 + 1)
     * reads back as 1.
     */
    @Override
    public int realmGet$point() {
        this.b.getRealm$realm().checkIfValid();
        return (int)this.b.getRow$realm().getLong(this.a.o);
    }

    @Override
    public String realmGet$provider() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.l);
    }

    /**
     * Returns b with no validity check; the static helpers use it to reach the realm and row
     * behind a proxy.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.b;
    }

    @Override
    public long realmGet$serverId() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getLong(this.a.e);
    }

    @Override
    public String realmGet$syncAt() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.g);
    }

    @Override
    public String realmGet$username() {
        this.b.getRealm$realm().checkIfValid();
        return this.b.getRow$realm().getString(this.a.i);
    }

    /**
     * Fills b and a from the object context once, and later calls do nothing because b is no
     * longer null. The context must already hold the realm, row, column info, default-value flag
     * and excluded fields for the row this proxy will wrap.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.b == null) {
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            this.a = (a_2)objectContext.getColumnInfo();
            this.b = new ProxyState<>(this);
            this.b.setRealm$realm(objectContext.getRealm());
            this.b.setRow$realm(objectContext.getRow());
            this.b.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
            this.b.setExcludeFields$realm(objectContext.getExcludeFields());
        }
    }

    /**
     * While the proxy is being built, a write is dropped unless the context allowed default
     * values; if allowed, it goes to the table by object key. After construction, the realm is
     * checked and the value written through the row. Null is rejected in both branches because the
     * column is required.
     */
    @Override
    public void realmSet$accessToken(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'accessToken' to null.");
            }

            row.getTable().setString(this.a.k, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'accessToken' to null.");
            }

            this.b.getRow$realm().setString(this.a.k, value);
        }
    }

    /**
     * Same two phases and null rule as realmSet$accessToken, for the authToken column.
     */
    @Override
    public void realmSet$authToken(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'authToken' to null.");
            }

            row.getTable().setString(this.a.m, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'authToken' to null.");
            }

            this.b.getRow$realm().setString(this.a.m, value);
        }
    }

    /**
     * Same two phases as the string setters, with no null check because a boolean cannot be null.
     */
    @Override
    public void realmSet$dirtyFlag(boolean value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.b.getRow$realm();
            row.getTable().setBoolean(this.a.f, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            this.b.getRow$realm().setBoolean(this.a.f, value);
        }
    }

    /**
     * The primary key is fixed when the row is created. During construction the value is ignored;
     * afterwards any call throws RealmException after the validity check, even with the same
     * value.
     */
    @Override
    public void realmSet$email(String value) {
        if (this.b.isUnderConstruction()) {
            return;
        } else {
            this.b.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'email' cannot be changed after object was created.");
        }
    }

    /**
     * Same two phases and null rule as realmSet$accessToken, for the goal column.
     */
    @Override
    public void realmSet$goal(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'goal' to null.");
            }

            row.getTable().setString(this.a.q, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'goal' to null.");
            }

            this.b.getRow$realm().setString(this.a.q, value);
        }
    }

    /**
     * Same two phases and null rule as realmSet$accessToken, for the invitationCode column.
     */
    @Override
    public void realmSet$invitationCode(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'invitationCode' to null.");
            }

            row.getTable().setString(this.a.n, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'invitationCode' to null.");
            }

            this.b.getRow$realm().setString(this.a.n, value);
        }
    }

    /**
     * Same two phases and null rule as realmSet$accessToken, for the myMessage column.
     */
    @Override
    public void realmSet$myMessage(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'myMessage' to null.");
            }

            row.getTable().setString(this.a.p, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'myMessage' to null.");
            }

            this.b.getRow$realm().setString(this.a.p, value);
        }
    }

    /**
     * Same two phases and null rule as realmSet$accessToken, for the name column.
     */
    @Override
    public void realmSet$name(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }

            row.getTable().setString(this.a.j, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }

            this.b.getRow$realm().setString(this.a.j, value);
        }
    }

    /**
     * The int is widened to long for the integer column; no null check is needed.
     */
    @Override
    public void realmSet$point(int value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.b.getRow$realm();
            row.getTable().setLong(this.a.o, row.getObjectKey(), (long)value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            this.b.getRow$realm().setLong(this.a.o, (long)value);
        }
    }

    /**
     * Same two phases and null rule as realmSet$accessToken, for the provider column.
     */
    @Override
    public void realmSet$provider(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'provider' to null.");
            }

            row.getTable().setString(this.a.l, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'provider' to null.");
            }

            this.b.getRow$realm().setString(this.a.l, value);
        }
    }

    /**
     * Same two phases as realmSet$point, writing the long as it is.
     */
    @Override
    public void realmSet$serverId(long value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.b.getRow$realm();
            row.getTable().setLong(this.a.e, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            this.b.getRow$realm().setLong(this.a.e, value);
        }
    }

    /**
     * Same two phases and null rule as realmSet$accessToken, for the syncAt column.
     */
    @Override
    public void realmSet$syncAt(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncAt' to null.");
            }

            row.getTable().setString(this.a.g, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncAt' to null.");
            }

            this.b.getRow$realm().setString(this.a.g, value);
        }
    }

    /**
     * Same two phases and null rule as realmSet$accessToken, for the username column.
     */
    @Override
    public void realmSet$username(String value) {
        if (this.b.isUnderConstruction()) {
            if (!this.b.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'username' to null.");
            }

            row.getTable().setString(this.a.i, row.getObjectKey(), value, true);
        } else {
            this.b.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'username' to null.");
            }

            this.b.getRow$realm().setString(this.a.i, value);
        }
    }

    /**
     * The table name used for this model, matching the string in a() and in a_2.
     */
    public static String getSimpleClassName() {
        return "User__";
    }

    /**
     * Wraps an existing row in a new proxy. The context is set so the constructor can find b
     * filled, then cleared straight away so later constructions do not pick up this row.
     * acceptDefaultValue is false, so setter calls made while the proxy is under construction are
     * ignored and the row keeps its values.
     */
    private static x0 a(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(User__.class), false, Collections.emptyList());
        x0 obj = new x0();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites every column of the row behind realmObject with newUser__'s values in one builder
     * pass, email key included, and returns realmObject. realmObject must already be bound to the
     * row whose email matches, as copyOrUpdate arranges.
     */
    static User__ a(Realm realm, a_2 columnInfo, User__ realmObject, User__ newUser__, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(User__.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.e, newUser__.realmGet$serverId());
        builder.addBoolean(columnInfo.f, newUser__.realmGet$dirtyFlag());
        builder.addString(columnInfo.g, newUser__.realmGet$syncAt());
        builder.addString(columnInfo.h, newUser__.realmGet$email());
        builder.addString(columnInfo.i, newUser__.realmGet$username());
        builder.addString(columnInfo.j, newUser__.realmGet$name());
        builder.addString(columnInfo.k, newUser__.realmGet$accessToken());
        builder.addString(columnInfo.l, newUser__.realmGet$provider());
        builder.addString(columnInfo.m, newUser__.realmGet$authToken());
        builder.addString(columnInfo.n, newUser__.realmGet$invitationCode());
        builder.addInteger(columnInfo.o, newUser__.realmGet$point());
        builder.addString(columnInfo.p, newUser__.realmGet$myMessage());
        builder.addString(columnInfo.q, newUser__.realmGet$goal());
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Two proxies are equal only when they share realm path, frozen state, realm version, table
     * name and object key. The same row seen through two versions of the realm therefore compares
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else if (x0.class != o.getClass()) {
            return false;
        } else {
            x0 aUser__ = (x0)o;
            BaseRealm realm = this.b.getRealm$realm();
            BaseRealm otherRealm = aUser__.b.getRealm$realm();
            String path = realm.getPath();
            String otherPath = otherRealm.getPath();
            // Two null paths count as equal; the same rule applies to the table names below.
            if (path != null) {
                if (!path.equals(otherPath)) {
                    return false;
                }
            } else if (otherPath != null) {
                return false;
            }

            if (realm.isFrozen() != otherRealm.isFrozen()) {
                return false;
            } else {
                OsSharedRealm sharedRealm = realm.sharedRealm;
                OsSharedRealm otherSharedRealm = otherRealm.sharedRealm;
                if (!sharedRealm.getVersionID().equals(otherSharedRealm.getVersionID())) {
                    return false;
                } else {
                    String tableName = this.b.getRow$realm().getTable().getName();
                    String otherTableName = aUser__.b.getRow$realm().getTable().getName();
                    if (tableName != null) {
                        if (!tableName.equals(otherTableName)) {
                            return false;
                        }
                    } else if (otherTableName != null) {
                        return false;
                    }

                    return this.b.getRow$realm().getObjectKey() == aUser__.b.getRow$realm().getObjectKey();
                }
            }
        }
    }

    /**
     * Combines realm path, table name and object key with the usual 31-multiplier scheme. The
     * key's high and low 32 bits are XORed first, so key 5 contributes 5 and key 2^32 contributes
     * 1. Frozen state and version are left out, so equal proxies always hash alike, while proxies
     * from different versions of the same row share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = this.b.getRealm$realm().getPath();
        String tableName = this.b.getRow$realm().getTable().getName();
        long objKey = this.b.getRow$realm().getObjectKey();
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int)(objKey ^ objKey >>> 32);
        return result;
    }

    /**
     * Returns "Invalid object" when the proxy can no longer be read. Otherwise it lists every
     * field as {name:value} in schema order, for example User__ =
     * proxy[{serverId:7},{dirtyFlag:false},...], with the token fields included as stored.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        } else {
            StringBuilder stringBuilder = new StringBuilder("User__ = proxy[");
            stringBuilder.append("{serverId:");
            stringBuilder.append(this.realmGet$serverId());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{dirtyFlag:");
            stringBuilder.append(this.realmGet$dirtyFlag());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{syncAt:");
            stringBuilder.append(this.realmGet$syncAt());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{email:");
            stringBuilder.append(this.realmGet$email());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{username:");
            stringBuilder.append(this.realmGet$username());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{name:");
            stringBuilder.append(this.realmGet$name());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{accessToken:");
            stringBuilder.append(this.realmGet$accessToken());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{provider:");
            stringBuilder.append(this.realmGet$provider());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{authToken:");
            stringBuilder.append(this.realmGet$authToken());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{invitationCode:");
            stringBuilder.append(this.realmGet$invitationCode());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{point:");
            stringBuilder.append(this.realmGet$point());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{myMessage:");
            stringBuilder.append(this.realmGet$myMessage());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{goal:");
            stringBuilder.append(this.realmGet$goal());
            stringBuilder.append("}");
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
    }
}
