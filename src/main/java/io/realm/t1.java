/*
 * Maps GoalDetailCache objects onto rows of a Realm table with nine columns. Field reads and
 * writes go through the row held by the proxy state. Static helpers copy unmanaged objects in,
 * build objects from JSON, insert or upsert them by the long primary key "id", and make detached
 * copies. In every path the linked GoalCache and the list of SecondGoalDetailCache items are
 * handed to r1 and d2. Every recursive helper shares one identity map per call, which is filled
 * before links are followed, so a shared or cyclic object is written only once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.GoalCache;
import com.ixmero.android.application.entity.realm.model.GoalDetailCache;
import com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy subclass of GoalDetailCache; each accessor reads or writes the column in the bound row
 * instead of a Java field, so an instance is only usable after realm$injectObjectContext has
 * filled a, b and c's sources.
 */
public class t1 extends GoalDetailCache implements
    RealmObjectProxy, u1 {

    /**
     * Holds the column keys for the nine GoalDetailCache properties, resolved from the live schema
     * so accessors can address columns by key rather than by name.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Column keys e to m follow the order of the constructor below: e serverId, f syncUuid, g
         * goalDetailServerId, h title, i locale, j goalCache, k secondGoalDetailCaches, l id (the
         * primary key), m dirty.
         */
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;

        /**
         * The count passed to super matches the nine keys resolved below; each lookup reads the
         * property by name from the "GoalDetailCache" object schema.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GoalDetailCache");
            this.e = a("serverId", "serverId", objectSchemaInfo);
            this.f = a("syncUuid", "syncUuid", objectSchemaInfo);
            this.g = a("goalDetailServerId", "goalDetailServerId", objectSchemaInfo);
            this.h = a("title", "title", objectSchemaInfo);
            this.i = a("locale", "locale", objectSchemaInfo);
            this.j = a("goalCache", "goalCache", objectSchemaInfo);
            this.k = a("secondGoalDetailCaches", "secondGoalDetailCaches", objectSchemaInfo);
            this.l = a("id", "id", objectSchemaInfo);
            this.m = a("dirty", "dirty", objectSchemaInfo);
        }

        /**
         * Copies every one of the nine keys from src to dst; both must be a_2 or the casts throw
         * ClassCastException, and a key added to the class must be added here as well or copies
         * will keep a stale value.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final a_2 src_ = (a_2) src;
            final a_2 dst_ = (a_2) dst;
            dst_.e = src_.e;
            dst_.f = src_.f;
            dst_.g = src_.g;
            dst_.h = src_.h;
            dst_.i = src_.i;
            dst_.j = src_.j;
            dst_.k = src_.k;
            dst_.l = src_.l;
            dst_.m = src_.m;
        }
    }

    /**
     * Expected schema, built once at class load by the static a() below and returned by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo d = a();

    /**
     * Column keys for this proxy's table, taken from the object context at injection time.
     */
    private a_2 a;
    /**
     * Proxy state holding the realm, row, default-value flag and excluded field names; null until
     * realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<GoalDetailCache> b;
    /**
     * Lazily created wrapper over the secondGoalDetailCaches list column, kept so repeated getter
     * calls return the same RealmList.
     */
    private RealmList<SecondGoalDetailCache> c;

    /**
     * b must already be non-null here, otherwise this throws NullPointerException; callers in this
     * class set the thread's object context before calling new t1() so realm$injectObjectContext
     * has data to copy.
     */
    t1() {
        b.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, default-value flag and excluded fields from the thread-local
     * object context into this proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent: a second call keeps the first binding instead of rebinding
        // to whatever the context now holds.
        if (this.b != null) {
            return;
        }
        // The context is thread-local, so the caller must have set it on this same thread just
        // before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.a = (a_2) context.getColumnInfo();
        this.b = new ProxyState<GoalDetailCache>(this);
        b.setRealm$realm(context.a());
        b.setRow$realm(context.getRow());
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns null when the nullable serverId column is null; otherwise the stored long is boxed.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$serverId() {
        b.getRealm$realm().b();
        if (b.getRow$realm().isNull(a.e)) {
            return null;
        }
        return (long) b.getRow$realm().getLong(a.e);
    }

    /**
     * During construction the write is applied only if the proxy accepts default values, and then
     * goes through the table by object key; afterwards it goes through the row, with null clearing
     * the column.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$serverId(Long value) {
        // Under construction the object is being initialised from field defaults, so this branch
        // decides whether those defaults are stored at all.
        if (b.isUnderConstruction()) {
            // When default values are not accepted, the value is dropped silently and the column
            // keeps what the row already holds.
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.e, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(a.e, row.getObjectKey(), (long) value, true);
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            b.getRow$realm().setNull(a.e);
            return;
        }
        b.getRow$realm().setLong(a.e, (long) value);
    }

    /**
     * syncUuid is a required column, so this getter reads the stored string directly.
     */
    @Override
    public String realmGet$syncUuid() {
        b.getRealm$realm().b();
        return b.getRow$realm().getString(a.f);
    }

    /**
     * Null is rejected in both the construction and normal paths with IllegalArgumentException,
     * because syncUuid is declared required in the schema.
     */
    @Override
    public void realmSet$syncUuid(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
            }
            row.getTable().setString(a.f, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
        }
        b.getRow$realm().setString(a.f, value);
    }

    /**
     * goalDetailServerId is a required integer, so it is returned as a primitive long with no null
     * check.
     */
    @Override
    public long realmGet$goalDetailServerId() {
        b.getRealm$realm().b();
        return (long) b.getRow$realm().getLong(a.g);
    }

    /**
     * Takes a primitive, so no null case exists; the construction branch follows the same
     * accept-default rule as the other setters.
     */
    @Override
    public void realmSet$goalDetailServerId(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.g, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().b();
        b.getRow$realm().setLong(a.g, value);
    }

    /**
     * title is declared required, so the string is read without a null check.
     */
    @Override
    public String realmGet$title() {
        b.getRealm$realm().b();
        return b.getRow$realm().getString(a.h);
    }

    /**
     * Null title throws IllegalArgumentException whether or not the object is still under
     * construction.
     */
    @Override
    public void realmSet$title(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.getTable().setString(a.h, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }
        b.getRow$realm().setString(a.h, value);
    }

    /**
     * locale is a required string column, read directly from the row.
     */
    @Override
    public String realmGet$locale() {
        b.getRealm$realm().b();
        return b.getRow$realm().getString(a.i);
    }

    /**
     * Same rules as title: null is rejected, and during construction the value is stored only when
     * defaults are accepted.
     */
    @Override
    public void realmSet$locale(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'locale' to null.");
            }
            row.getTable().setString(a.i, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'locale' to null.");
        }
        b.getRow$realm().setString(a.i, value);
    }

    /**
     * Returns null for an empty link; otherwise obtains a GoalCache object for the linked object
     * key through the realm, with no excluded fields.
     */
    @Override
    public GoalCache realmGet$goalCache() {
        b.getRealm$realm().b();
        // The link must be tested before getLink, which would otherwise return a key for a link
        // that is not set.
        if (b.getRow$realm().isNullLink(a.j)) {
            return null;
        }
        return b.getRealm$realm().a(GoalCache.class, b.getRow$realm().getLink(a.j), false, Collections.<String>emptyList());
    }

    /**
     * Links this row to a GoalCache; an unmanaged value is first copied into the realm during
     * construction, while after construction it must already be a valid managed object.
     */
    @Override
    public void realmSet$goalCache(GoalCache value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            // A link named in excludeFields is left untouched during construction so a caller that
            // fills the link itself, such as the JSON import, is not overwritten by a default.
            if (b.getExcludeFields$realm().contains("goalCache")) {
                return;
            }
            // During construction an unmanaged GoalCache is copied into this realm first, because
            // only a managed object has a row key that can be linked.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) b.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.j);
                return;
            }
            // checkValidObject runs before the cast to RealmObjectProxy, so an object that is
            // unmanaged or from another realm fails here instead of later.
            b.checkValidObject(value);
            row.getTable().setLink(a.j, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        // Outside construction no copyToRealm happens, so the value passed must already be a valid
        // managed object.
        b.getRealm$realm().b();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.j);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.j, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Builds the RealmList over the list column once and caches it in c; later calls return the
     * same instance.
     */
    @Override
    public RealmList<SecondGoalDetailCache> realmGet$secondGoalDetailCaches() {
        b.getRealm$realm().b();
        // The cached list reflects the live list column, so reusing it is valid across calls on
        // the same proxy.
        if (c != null) {
            return c;
        } else {
            OsList osList = b.getRow$realm().getModelList(a.k);
            c = new RealmList<SecondGoalDetailCache>(SecondGoalDetailCache.class, osList, b.getRealm$realm());
            return c;
        }
    }

    /**
     * Replaces the contents of the linked list; every element must be a valid managed object by
     * the time it is written.
     */
    @Override
    public void realmSet$secondGoalDetailCaches(RealmList<SecondGoalDetailCache> value) {
        // During construction this branch only prepares value and does not return, so the list is
        // still written by the code below.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("secondGoalDetailCaches")) {
                return;
            }
            // An unmanaged list is rebuilt into a new RealmList whose unmanaged items are copied
            // into the realm; null items and managed items are kept as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) b.getRealm$realm();
                final RealmList<SecondGoalDetailCache> original = value;
                value = new RealmList<SecondGoalDetailCache>();
                for (SecondGoalDetailCache item : original) {
                    // A null item is added unchanged and will then fail checkValidObject below.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        // Example: with 3 rows already in the list and a 3-item value, each row is overwritten by
        // setRow at index 0 to 2; with a 2-item value the list is cleared and both items are
        // appended.
        b.getRealm$realm().b();
        OsList osList = b.getRow$realm().getModelList(a.k);
        // Equal sizes let the rows be replaced in place, keeping the list length and avoiding a
        // clear and rebuild.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                b.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Clearing happens before the null check, so passing null empties the list rather than
            // leaving it unchanged.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                b.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * id is the primary key and is read as a primitive long.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        b.getRealm$realm().b();
        return (long) b.getRow$realm().getLong(a.l);
    }

    /**
     * The primary key is fixed once the row exists; any value passed after construction ends in a
     * RealmException.
     */
    @Override
    public void realmSet$id(long value) {
        if (b.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The realm's b() call still runs before the exception, so a call on a proxy that fails
        // that call raises its error instead of this one.
        b.getRealm$realm().b();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * dirty is a required boolean column, read from the row with no null case.
     */
    @Override
    public boolean realmGet$dirty() {
        b.getRealm$realm().b();
        return (boolean) b.getRow$realm().getBoolean(a.m);
    }

    /**
     * Takes a primitive, so no null handling is needed; default values are stored only when the
     * proxy accepts them.
     */
    @Override
    public void realmSet$dirty(boolean value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setBoolean(a.m, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().b();
        b.getRow$realm().setBoolean(a.m, value);
    }

    /**
     * Describes the expected "GoalDetailCache" schema: nine persisted properties and no computed
     * ones.
     */
    private static OsObjectSchemaInfo a() {
        // The 9 and 0 counts must match the number of addPersisted calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GoalDetailCache", 9, 0);
        // The three flags are primary key, indexed and required: serverId is indexed and nullable,
        // matching the boxed Long accessors.
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, false, true, true);
        builder.addPersistedProperty("goalDetailServerId", RealmFieldType.INTEGER, false, true, true);
        // title and locale are required but not indexed, unlike syncUuid and goalDetailServerId.
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("locale", RealmFieldType.STRING, false, false, true);
        // The two link properties carry no flags; their target tables are named by class.
        builder.addPersistedLinkProperty("goalCache", RealmFieldType.OBJECT, "GoalCache");
        builder.addPersistedLinkProperty("secondGoalDetailCaches", RealmFieldType.LIST, "SecondGoalDetailCache");
        // id is the only primary key column; insert and copyOrUpdate look rows up by this column.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        return builder.build();
    }

    /**
     * Returns the schema built once when the class was loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return d;
    }

    /**
     * Resolves fresh column keys from the given schema into a new a_2.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Wraps the given row in a new proxy bound to the given realm.
    private static t1 a(BaseRealm realm, Row row) {
        // The context is set before new t1() so the constructor's injection picks up this realm
        // and row, and the schema's column info for GoalDetailCache.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().a(GoalDetailCache.class), false, Collections.<String>emptyList());
        t1 obj = new t1();
        // Cleared right after construction so no later proxy on this thread inherits this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Creates a new row from an unmanaged object, then links its GoalCache and list items, reusing
     * entries of cache for objects already copied in this call.
     */
    public static GoalDetailCache copy(Realm realm, a_2 columnInfo, GoalDetailCache newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already copied during this call returns its managed copy, so an object reached
        // twice maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GoalDetailCache) cachedRealmObject;
        }

        // Scalars including the primary key id are set on the builder, so the row is created with
        // all of them in one step.
        Table table = realm.a(GoalDetailCache.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.e, newObject.realmGet$serverId());
        builder.addString(columnInfo.f, newObject.realmGet$syncUuid());
        builder.addInteger(columnInfo.g, newObject.realmGet$goalDetailServerId());
        builder.addString(columnInfo.h, newObject.realmGet$title());
        builder.addString(columnInfo.i, newObject.realmGet$locale());
        builder.addInteger(columnInfo.l, newObject.realmGet$id());
        builder.addBoolean(columnInfo.m, newObject.realmGet$dirty());

        // builder.createNewObject creates the row; a() then wraps that row in a proxy bound to
        // this realm.
        t1 managedCopy = a(realm, builder.createNewObject());
        // The copy is recorded before the links are followed, so a cycle that leads back to
        // newObject returns this copy instead of recursing again.
        cache.put(newObject, managedCopy);

        // The link is set after the row exists because it needs the managed target; a cached
        // target is reused, otherwise r1.copyOrUpdate supplies it with the same update flag, cache
        // and flags.
        GoalCache goalCacheObj = newObject.realmGet$goalCache();
        if (goalCacheObj == null) {
            managedCopy.realmSet$goalCache(null);
        } else {
            GoalCache cachegoalCache = (GoalCache) cache.get(goalCacheObj);
            if (cachegoalCache != null) {
                managedCopy.realmSet$goalCache(cachegoalCache);
            } else {
                managedCopy.realmSet$goalCache(r1.copyOrUpdate(realm, (r1.a_2) realm.getSchema().a(GoalCache.class), goalCacheObj, update, cache, flags));
            }
        }

        // A null source list leaves the new row's list as created; a non-null list is cleared and
        // filled item by item, using cached copies where present.
        RealmList<SecondGoalDetailCache> secondGoalDetailCachesList = newObject.realmGet$secondGoalDetailCaches();
        if (secondGoalDetailCachesList != null) {
            RealmList<SecondGoalDetailCache> secondGoalDetailCachesRealmList = managedCopy.realmGet$secondGoalDetailCaches();
            // Clears the managed list first so the copy ends up holding exactly the source items
            // in order.
            secondGoalDetailCachesRealmList.clear();
            for (int i = 0; i < secondGoalDetailCachesList.size(); i++) {
                SecondGoalDetailCache secondGoalDetailCachesItem = secondGoalDetailCachesList.get(i);
                SecondGoalDetailCache cachesecondGoalDetailCaches = (SecondGoalDetailCache) cache.get(secondGoalDetailCachesItem);
                if (cachesecondGoalDetailCaches != null) {
                    secondGoalDetailCachesRealmList.add(cachesecondGoalDetailCaches);
                } else {
                    secondGoalDetailCachesRealmList.add(d2.copyOrUpdate(realm, (d2.a_2) realm.getSchema().a(SecondGoalDetailCache.class), secondGoalDetailCachesItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    /**
     * Returns object itself when it is already a live proxy on a realm with the same path;
     * otherwise upserts by primary key when update is true, or creates a new row.
     */
    public static GoalDetailCache copyOrUpdate(Realm realm, a_2 columnInfo, GoalDetailCache object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this shortcut and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The b fields of the two realms are compared; when they differ the call throws
                // IllegalArgumentException instead of copying.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same realm path and an equal b means object is already in this realm, so nothing
                // is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled in this call returns its earlier result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GoalDetailCache) cachedRealmObject;
        }

        t1 realmObject = null;
        boolean canUpdate;
        // Example: update is true and id 7 exists, so the existing row is wrapped and overwritten
        // by a(); update is true and id 7 is absent, so canUpdate is false and copy() creates the
        // row; update is false, so copy() always runs.
        if (update) {
            Table table = realm.a(GoalDetailCache.class);
            // findFirstLong returns -1 when no row has this id.
            long objKey = table.findFirstLong(columnInfo.l, object.realmGet$id());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The thread's object context is set only for the new t1(), then cleared in
                    // finally even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new t1();
                    cache.put(object, realmObject);
                } finally {
                    // Clearing here keeps a failed or finished construction from leaving this row
                    // in the thread-local context.
                    objectContext.clear();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // realmObject stays null unless an existing row was found, and result is replaced by
        // copy() in that case.
        GoalDetailCache result = realmObject;
        if (canUpdate) {
            a(realm, columnInfo, result, object, cache, flags);
        } else {
            result = copy(realm, columnInfo, object, update, cache, flags);
        }
        return result;
    }

    public static String getSimpleClassName() {
        return "GoalDetailCache";
    }

    /**
     * Builds or updates a managed GoalDetailCache from a JSONObject; only keys present in the JSON
     * are written, and nested objects are built by r1 and d2 with the same update flag.
     */
    public static GoalDetailCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Holds the names of links the JSON will set, passed in so the new object skips them while
        // being created.
        final List<String> excludeFields = new ArrayList<String>(2);
        t1 obj = null;
        // With update, an existing row with the JSON's id is wrapped; a missing or null id leaves
        // objKey at -1, so a new object is created below.
        if (update) {
            Table table = realm.a(GoalDetailCache.class);
            long pkColumnKey = ((a_2) realm.getSchema().a(GoalDetailCache.class)).l;
            long objKey = -1L;
            // isNull is true for both an explicit null and an absent key, so getLong is only
            // reached with a value present.
            if (!json.isNull("id")) {
                objKey = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (objKey != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().a(GoalDetailCache.class), false, Collections.<String>emptyList());
                    obj = new t1();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update is false or no row matched; then a new object is created
        // with the primary key.
        if (obj == null) {
            // Each link field present in the JSON is listed in excludeFields, the set the link
            // setters test while under construction.
            if (json.has("goalCache")) {
                excludeFields.add("goalCache");
            }
            if (json.has("secondGoalDetailCaches")) {
                excludeFields.add("secondGoalDetailCaches");
            }
            // A new object needs the primary key, so a JSON without "id" throws before any field
            // is written.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                obj = (t1) realm.a(GoalDetailCache.class, null, true, excludeFields);
            } else {
                obj = (t1) realm.a(GoalDetailCache.class, Long.valueOf(json.getLong("id")), true, excludeFields);
            }
        }

        // Each field is written only when its key is present; a JSON null reaches the setter,
        // which throws for required fields such as syncUuid, title and locale.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                obj.realmSet$serverId(null);
            } else {
                obj.realmSet$serverId(json.getLong("serverId"));
            }
        }
        if (json.has("syncUuid")) {
            if (json.isNull("syncUuid")) {
                obj.realmSet$syncUuid(null);
            } else {
                obj.realmSet$syncUuid(json.getString("syncUuid"));
            }
        }
        // goalDetailServerId is a primitive, so a JSON null is rejected here before the setter is
        // reached.
        if (json.has("goalDetailServerId")) {
            if (json.isNull("goalDetailServerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'goalDetailServerId' to null.");
            }
            obj.realmSet$goalDetailServerId(json.getLong("goalDetailServerId"));
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                obj.realmSet$title(null);
            } else {
                obj.realmSet$title(json.getString("title"));
            }
        }
        if (json.has("locale")) {
            if (json.isNull("locale")) {
                obj.realmSet$locale(null);
            } else {
                obj.realmSet$locale(json.getString("locale"));
            }
        }
        // A JSON null clears the link; an object is passed to r1.createOrUpdateUsingJsonObject and
        // its result is linked.
        if (json.has("goalCache")) {
            if (json.isNull("goalCache")) {
                obj.realmSet$goalCache(null);
            } else {
                GoalCache goalCacheObj = r1.createOrUpdateUsingJsonObject(realm, json.getJSONObject("goalCache"), update);
                obj.realmSet$goalCache(goalCacheObj);
            }
        }
        // A non-null array replaces the list: it is cleared first, then each element is passed to
        // d2 and the result appended in array order.
        if (json.has("secondGoalDetailCaches")) {
            if (json.isNull("secondGoalDetailCaches")) {
                obj.realmSet$secondGoalDetailCaches(null);
            } else {
                // Clearing first means an empty array leaves the list empty rather than keeping
                // old items.
                obj.realmGet$secondGoalDetailCaches().clear();
                JSONArray array = json.getJSONArray("secondGoalDetailCaches");
                for (int i = 0; i < array.length(); i++) {
                    SecondGoalDetailCache item = d2.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$secondGoalDetailCaches().add(item);
                }
            }
        }
        // dirty is a required boolean, so an explicit null throws.
        if (json.has("dirty")) {
            if (json.isNull("dirty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
            }
            obj.realmSet$dirty(json.getBoolean("dirty"));
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged GoalDetailCache, then copies it
     * into the realm; the reader ends positioned after the object.
     */
    @TargetApi(11)
    public static GoalDetailCache createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // An unmanaged instance is filled first because the stream gives keys in any order, and
        // the primary key may arrive last.
        final GoalDetailCache obj = new GoalDetailCache();
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        // Keys may appear in any order; unknown keys are skipped with skipValue so the reader
        // stays in step.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$serverId(reader.nextLong());
                } else {
                    reader.skipValue();
                    obj.realmSet$serverId(null);
                }
            } else if (name.equals("syncUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$syncUuid(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$syncUuid(null);
                }
            } else if (name.equals("goalDetailServerId")) {
                // A null for a required primitive field is consumed before throwing, so the reader
                // is not left on the null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'goalDetailServerId' to null.");
                }
                obj.realmSet$goalDetailServerId(reader.nextLong());
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$title(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$title(null);
                }
            } else if (name.equals("locale")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$locale(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$locale(null);
                }
            } else if (name.equals("goalCache")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$goalCache(null);
                } else {
                    GoalCache goalCacheObj = r1.createUsingJsonStream(realm, reader);
                    obj.realmSet$goalCache(goalCacheObj);
                }
            } else if (name.equals("secondGoalDetailCaches")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$secondGoalDetailCaches(null);
                } else {
                    // A fresh empty RealmList is set, then filled from the array; an empty array
                    // yields an empty list.
                    obj.realmSet$secondGoalDetailCaches(new RealmList<SecondGoalDetailCache>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SecondGoalDetailCache item = d2.createUsingJsonStream(realm, reader);
                        obj.realmGet$secondGoalDetailCaches().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
                obj.realmSet$id(reader.nextLong());
                jsonHasPrimaryKey = true;
            } else if (name.equals("dirty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                }
                obj.realmSet$dirty(reader.nextBoolean());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, since "id" may be the last key.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The unmanaged object and its nested items are written into the realm here; nothing is
        // stored before this line.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns an unmanaged copy of a managed object down to maxDepth link levels, sharing one copy
     * per source object through cache.
     */
    public static GoalDetailCache createDetachedCopy(GoalDetailCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth or for a null input the result is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache stores the shallowest depth at which an object was copied, so a later visit at
        // a lower depth fills the same instance again with more levels.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GoalDetailCache unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GoalDetailCache)cachedObject.object;
            } else {
                unmanagedObject = (GoalDetailCache)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new GoalDetailCache();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        unmanagedObject.realmSet$serverId(realmObject.realmGet$serverId());
        unmanagedObject.realmSet$syncUuid(realmObject.realmGet$syncUuid());
        unmanagedObject.realmSet$goalDetailServerId(realmObject.realmGet$goalDetailServerId());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        unmanagedObject.realmSet$locale(realmObject.realmGet$locale());

        // Deep copy of goalCache
        unmanagedObject.realmSet$goalCache(r1.createDetachedCopy(realmObject.realmGet$goalCache(), currentDepth + 1, maxDepth, cache));

        // Deep copy of secondGoalDetailCaches
        if (currentDepth == maxDepth) {
            // At the last allowed depth the list is set to null rather than copied, since its
            // items would sit one level too deep.
            unmanagedObject.realmSet$secondGoalDetailCaches(null);
        } else {
            RealmList<SecondGoalDetailCache> managedsecondGoalDetailCachesList = realmObject.realmGet$secondGoalDetailCaches();
            RealmList<SecondGoalDetailCache> unmanagedsecondGoalDetailCachesList = new RealmList<SecondGoalDetailCache>();
            unmanagedObject.realmSet$secondGoalDetailCaches(unmanagedsecondGoalDetailCachesList);
            // Example: currentDepth 0 and maxDepth 1 copies the list with each item requested at
            // depth 1; with maxDepth 0 the branch above sets the list to null.
            int nextDepth = currentDepth + 1;
            int size = managedsecondGoalDetailCachesList.size();
            for (int i = 0; i < size; i++) {
                SecondGoalDetailCache item = d2.createDetachedCopy(managedsecondGoalDetailCachesList.get(i), nextDepth, maxDepth, cache);
                unmanagedsecondGoalDetailCachesList.add(item);
            }
        }
        // Setting id on an unmanaged object only stores the field, so the primary key is copied
        // like any other value.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$dirty(realmObject.realmGet$dirty());
        return unmanagedObject;
    }

    /**
     * Writes one object as a new row with native calls and returns its object key; a row with the
     * same id already present makes the call throw.
     */
    public static long insert(Realm realm, GoalDetailCache object, Map<RealmModel, Long> cache) {
        // A live managed object already in this realm path is not reinserted; its existing object
        // key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.a(GoalDetailCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(GoalDetailCache.class);
        long pkColumnKey = columnInfo.l;
        Long primaryKeyValue = object.realmGet$id();
        long objKey;
        // primaryKeyValue is boxed from a primitive long, so the lookup by id is what decides
        // between creating a row and reporting a duplicate.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        } else {
            objKey = -1L;
        }
        // A new row is created with the id set; any existing row with that id leads to
        // throwDuplicatePrimaryKeyException.
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before links are followed, so a link back to this object resolves to objKey
        // instead of inserting again.
        cache.put(object, objKey);
        // Null nullable or string fields are skipped, leaving the new row's initial values in
        // those columns.
        Number realmGet$serverId = object.realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, realmGet$serverId.longValue(), false);
        }
        String realmGet$syncUuid = object.realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$syncUuid, false);
        }
        // The primitive goalDetailServerId is always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, object.realmGet$goalDetailServerId(), false);
        String realmGet$title = object.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$title, false);
        }
        String realmGet$locale = object.realmGet$locale();
        if (realmGet$locale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, realmGet$locale, false);
        }

        // Linked objects already in the cache use their key; others are passed to r1.insert, whose
        // returned key is linked.
        GoalCache goalCacheObj = object.realmGet$goalCache();
        if (goalCacheObj != null) {
            Long cachegoalCache = cache.get(goalCacheObj);
            if (cachegoalCache == null) {
                cachegoalCache = r1.insert(realm, goalCacheObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.j, objKey, cachegoalCache, false);
        }

        // List items are appended in order; an item already seen in this call reuses its key,
        // others are passed to d2.insert.
        RealmList<SecondGoalDetailCache> secondGoalDetailCachesList = object.realmGet$secondGoalDetailCaches();
        if (secondGoalDetailCachesList != null) {
            OsList secondGoalDetailCachesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.k);
            for (SecondGoalDetailCache secondGoalDetailCachesItem : secondGoalDetailCachesList) {
                Long cacheItemIndexsecondGoalDetailCaches = cache.get(secondGoalDetailCachesItem);
                if (cacheItemIndexsecondGoalDetailCaches == null) {
                    cacheItemIndexsecondGoalDetailCaches = d2.insert(realm, secondGoalDetailCachesItem, cache);
                }
                secondGoalDetailCachesOsList.addRow(cacheItemIndexsecondGoalDetailCaches);
            }
        }
        // dirty is written last; a row already created stays in place if an earlier nested insert
        // throws.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, objKey, object.realmGet$dirty(), false);
        return objKey;
    }

    /**
     * Inserts every object from the iterator, sharing cache so objects repeated within the batch
     * or reached by links are written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(GoalDetailCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(GoalDetailCache.class);
        long pkColumnKey = columnInfo.l;
        while (objects.hasNext()) {
            GoalDetailCache object = (GoalDetailCache) objects.next();
            // Objects already written earlier in this batch, directly or through a link, are
            // skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            // A managed object in this realm only has its existing key recorded so later links to
            // it resolve.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            Long primaryKeyValue = object.realmGet$id();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            } else {
                objKey = -1L;
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Same per-object steps as the single-object insert, including the duplicate-key check
            // that throws for an existing id.
            cache.put(object, objKey);
            Number realmGet$serverId = object.realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, realmGet$serverId.longValue(), false);
            }
            String realmGet$syncUuid = object.realmGet$syncUuid();
            if (realmGet$syncUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$syncUuid, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, object.realmGet$goalDetailServerId(), false);
            String realmGet$title = object.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$title, false);
            }
            String realmGet$locale = object.realmGet$locale();
            if (realmGet$locale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, realmGet$locale, false);
            }

            GoalCache goalCacheObj = object.realmGet$goalCache();
            if (goalCacheObj != null) {
                Long cachegoalCache = cache.get(goalCacheObj);
                if (cachegoalCache == null) {
                    cachegoalCache = r1.insert(realm, goalCacheObj, cache);
                }
                table.setLink(columnInfo.j, objKey, cachegoalCache, false);
            }

            RealmList<SecondGoalDetailCache> secondGoalDetailCachesList = object.realmGet$secondGoalDetailCaches();
            if (secondGoalDetailCachesList != null) {
                OsList secondGoalDetailCachesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.k);
                for (SecondGoalDetailCache secondGoalDetailCachesItem : secondGoalDetailCachesList) {
                    Long cacheItemIndexsecondGoalDetailCaches = cache.get(secondGoalDetailCachesItem);
                    if (cacheItemIndexsecondGoalDetailCaches == null) {
                        cacheItemIndexsecondGoalDetailCaches = d2.insert(realm, secondGoalDetailCachesItem, cache);
                    }
                    secondGoalDetailCachesOsList.addRow(cacheItemIndexsecondGoalDetailCaches);
                }
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.m, objKey, object.realmGet$dirty(), false);
        }
    }

    /**
     * Upserts one object by id: an existing row is reused and every column, link and list is
     * overwritten, otherwise a new row is created.
     */
    public static long insertOrUpdate(Realm realm, GoalDetailCache object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.a(GoalDetailCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(GoalDetailCache.class);
        long pkColumnKey = columnInfo.l;
        long objKey;
        if (Long.valueOf(object.realmGet$id()) != null) {
            objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        } else {
            objKey = -1L;
        }
        // Unlike insert, an existing id is not an error; the found row is updated in place.
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, Long.valueOf(object.realmGet$id()));
        }
        // The key is cached before links are followed so a cycle back to this object reuses
        // objKey.
        cache.put(object, objKey);
        // Nulls are written explicitly, unlike insert, so a reused row does not keep values the
        // new object no longer has.
        Number realmGet$serverId = object.realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, realmGet$serverId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, objKey, false);
        }
        String realmGet$syncUuid = object.realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$syncUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, object.realmGet$goalDetailServerId(), false);
        String realmGet$title = object.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
        }
        String realmGet$locale = object.realmGet$locale();
        if (realmGet$locale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, realmGet$locale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
        }

        // A null link is cleared on the row rather than skipped, for the same reason as the null
        // scalars above.
        GoalCache goalCacheObj = object.realmGet$goalCache();
        if (goalCacheObj != null) {
            Long cachegoalCache = cache.get(goalCacheObj);
            if (cachegoalCache == null) {
                cachegoalCache = r1.insertOrUpdate(realm, goalCacheObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.j, objKey, cachegoalCache, false);
        } else {
            // Clearing the link means an update removes an earlier GoalCache link when the new
            // object has none.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.j, objKey);
        }

        // Example: 2 existing list rows and 2 new items are overwritten with setRow; 2 existing
        // rows and 3 items are cleared and all 3 appended; a null list clears the list.
        OsList secondGoalDetailCachesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.k);
        RealmList<SecondGoalDetailCache> secondGoalDetailCachesList = object.realmGet$secondGoalDetailCaches();
        if (secondGoalDetailCachesList != null && secondGoalDetailCachesList.size() == secondGoalDetailCachesOsList.size()) {
            // Same size: overwrite the existing rows in place.
            int objectCount = secondGoalDetailCachesList.size();
            for (int i = 0; i < objectCount; i++) {
                SecondGoalDetailCache secondGoalDetailCachesItem = secondGoalDetailCachesList.get(i);
                Long cacheItemIndexsecondGoalDetailCaches = cache.get(secondGoalDetailCachesItem);
                if (cacheItemIndexsecondGoalDetailCaches == null) {
                    cacheItemIndexsecondGoalDetailCaches = d2.insertOrUpdate(realm, secondGoalDetailCachesItem, cache);
                }
                secondGoalDetailCachesOsList.setRow(i, cacheItemIndexsecondGoalDetailCaches);
            }
        } else {
            // A null source list also takes this branch, so the stored list ends up empty.
            secondGoalDetailCachesOsList.removeAll();
            if (secondGoalDetailCachesList != null) {
                for (SecondGoalDetailCache secondGoalDetailCachesItem : secondGoalDetailCachesList) {
                    Long cacheItemIndexsecondGoalDetailCaches = cache.get(secondGoalDetailCachesItem);
                    if (cacheItemIndexsecondGoalDetailCaches == null) {
                        cacheItemIndexsecondGoalDetailCaches = d2.insertOrUpdate(realm, secondGoalDetailCachesItem, cache);
                    }
                    secondGoalDetailCachesOsList.addRow(cacheItemIndexsecondGoalDetailCaches);
                }
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, objKey, object.realmGet$dirty(), false);
        return objKey;
    }

    /**
     * Upserts every object from the iterator, sharing cache so each object, including ones reached
     * through links, is written at most once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(GoalDetailCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(GoalDetailCache.class);
        long pkColumnKey = columnInfo.l;
        while (objects.hasNext()) {
            GoalDetailCache object = (GoalDetailCache) objects.next();
            // Already-processed objects are skipped, which also stops cycles between batch
            // members.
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
            long objKey;
            if (Long.valueOf(object.realmGet$id()) != null) {
                objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            } else {
                objKey = -1L;
            }
            // A missing id creates the row; a found id keeps the row and overwrites its columns
            // below.
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            }
            cache.put(object, objKey);
            Number realmGet$serverId = object.realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, realmGet$serverId.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.e, objKey, false);
            }
            String realmGet$syncUuid = object.realmGet$syncUuid();
            if (realmGet$syncUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$syncUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, object.realmGet$goalDetailServerId(), false);
            String realmGet$title = object.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            String realmGet$locale = object.realmGet$locale();
            if (realmGet$locale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, realmGet$locale, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            }

            // Null links are cleared and non-null ones upserted through r1.insertOrUpdate unless
            // already cached.
            GoalCache goalCacheObj = object.realmGet$goalCache();
            if (goalCacheObj != null) {
                Long cachegoalCache = cache.get(goalCacheObj);
                if (cachegoalCache == null) {
                    cachegoalCache = r1.insertOrUpdate(realm, goalCacheObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.j, objKey, cachegoalCache, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.j, objKey);
            }

            // The list follows the same rule as the single-object upsert: overwrite in place on
            // equal size, otherwise clear and append.
            OsList secondGoalDetailCachesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.k);
            RealmList<SecondGoalDetailCache> secondGoalDetailCachesList = object.realmGet$secondGoalDetailCaches();
            if (secondGoalDetailCachesList != null && secondGoalDetailCachesList.size() == secondGoalDetailCachesOsList.size()) {
                // Same size: overwrite the existing rows in place.
                int objectCount = secondGoalDetailCachesList.size();
                for (int i = 0; i < objectCount; i++) {
                    SecondGoalDetailCache secondGoalDetailCachesItem = secondGoalDetailCachesList.get(i);
                    Long cacheItemIndexsecondGoalDetailCaches = cache.get(secondGoalDetailCachesItem);
                    if (cacheItemIndexsecondGoalDetailCaches == null) {
                        cacheItemIndexsecondGoalDetailCaches = d2.insertOrUpdate(realm, secondGoalDetailCachesItem, cache);
                    }
                    secondGoalDetailCachesOsList.setRow(i, cacheItemIndexsecondGoalDetailCaches);
                }
            } else {
                secondGoalDetailCachesOsList.removeAll();
                if (secondGoalDetailCachesList != null) {
                    for (SecondGoalDetailCache secondGoalDetailCachesItem : secondGoalDetailCachesList) {
                        Long cacheItemIndexsecondGoalDetailCaches = cache.get(secondGoalDetailCachesItem);
                        if (cacheItemIndexsecondGoalDetailCaches == null) {
                            cacheItemIndexsecondGoalDetailCaches = d2.insertOrUpdate(realm, secondGoalDetailCachesItem, cache);
                        }
                        secondGoalDetailCachesOsList.addRow(cacheItemIndexsecondGoalDetailCaches);
                    }
                }
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.m, objKey, object.realmGet$dirty(), false);
        }
    }

    /**
     * Overwrites every column of an existing row from newObject in one builder pass and returns
     * realmObject, the proxy already bound to that row.
     */
    static GoalDetailCache a(Realm realm, a_2 columnInfo, GoalDetailCache realmObject, GoalDetailCache newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.a(GoalDetailCache.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // newObject is read through u1, the interface this proxy implements for these accessors,
        // so unmanaged and managed sources read alike.
        builder.addInteger(columnInfo.e, ((u1) newObject).realmGet$serverId());
        builder.addString(columnInfo.f, ((u1) newObject).realmGet$syncUuid());
        builder.addInteger(columnInfo.g, ((u1) newObject).realmGet$goalDetailServerId());
        builder.addString(columnInfo.h, ((u1) newObject).realmGet$title());
        builder.addString(columnInfo.i, ((u1) newObject).realmGet$locale());

        // A null link is written as null; a non-cached target is passed to r1.copyOrUpdate with
        // update forced to true.
        GoalCache goalCacheObj = ((u1) newObject).realmGet$goalCache();
        if (goalCacheObj == null) {
            builder.addNull(columnInfo.j);
        } else {
            GoalCache cachegoalCache = (GoalCache) cache.get(goalCacheObj);
            if (cachegoalCache != null) {
                builder.addObject(columnInfo.j, cachegoalCache);
            } else {
                r1.a_2 goalCacheColumnInfo = (r1.a_2) realm.getSchema().a(GoalCache.class);
                builder.addObject(columnInfo.j, r1.copyOrUpdate(realm, goalCacheColumnInfo, goalCacheObj, true, cache, flags));
            }
        }

        // Items are resolved to managed objects before being handed to the builder, reusing cached
        // copies and passing others to d2.copyOrUpdate with update true.
        RealmList<SecondGoalDetailCache> secondGoalDetailCachesList = ((u1) newObject).realmGet$secondGoalDetailCaches();
        if (secondGoalDetailCachesList != null) {
            RealmList<SecondGoalDetailCache> secondGoalDetailCachesManagedCopy = new RealmList<SecondGoalDetailCache>();
            for (int i = 0; i < secondGoalDetailCachesList.size(); i++) {
                SecondGoalDetailCache secondGoalDetailCachesItem = secondGoalDetailCachesList.get(i);
                SecondGoalDetailCache cachesecondGoalDetailCaches = (SecondGoalDetailCache) cache.get(secondGoalDetailCachesItem);
                if (cachesecondGoalDetailCaches != null) {
                    secondGoalDetailCachesManagedCopy.add(cachesecondGoalDetailCaches);
                } else {
                    d2.a_2 secondGoalDetailCacheColumnInfo = (d2.a_2) realm.getSchema().a(SecondGoalDetailCache.class);
                    secondGoalDetailCachesManagedCopy.add(d2.copyOrUpdate(realm, secondGoalDetailCacheColumnInfo, secondGoalDetailCachesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.k, secondGoalDetailCachesManagedCopy);
        } else {
            // A null source list is written as an empty list, so the update always clears old
            // items.
            builder.addObjectList(columnInfo.k, new RealmList<SecondGoalDetailCache>());
        }
        // The id written is the one used to find the row, so the primary key value itself does not
        // change.
        builder.addInteger(columnInfo.l, ((u1) newObject).realmGet$id());
        builder.addBoolean(columnInfo.m, ((u1) newObject).realmGet$dirty());

        // Nothing is written until this call; if a nested copy above throws, the existing row
        // keeps its old values.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Lists each field as {name:value}; links show only their type name or null, and the list
     * shows only its size.
     */
    @Override
    public String toString() {
        // An invalid object is reported without touching its row, whose reads would otherwise
        // fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GoalDetailCache = proxy[");
        stringBuilder.append("{serverId:");
        // serverId is nullable, so a null value is printed as the text null.
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncUuid:");
        stringBuilder.append(realmGet$syncUuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goalDetailServerId:");
        stringBuilder.append(realmGet$goalDetailServerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locale:");
        stringBuilder.append(realmGet$locale());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goalCache:");
        // Only presence is shown, so printing never walks into the linked object.
        stringBuilder.append(realmGet$goalCache() != null ? "GoalCache" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{secondGoalDetailCaches:");
        // Reading the size also creates and caches the list wrapper in c if it was not made yet.
        stringBuilder.append("RealmList<SecondGoalDetailCache>[").append(realmGet$secondGoalDetailCaches().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dirty:");
        stringBuilder.append(realmGet$dirty());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state, the realm and row binding, so the static helpers can check realm
     * and object key.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return b;
    }

    /**
     * Combines realm path, table name and object key, the same fields equals compares, so equal
     * proxies hash the same.
     */
    @Override
    public int hashCode() {
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long rowIndex = b.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: key 5 gives 5, and key 4294967299 gives 3 xor 1, which
        // is 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when realm path, frozen state, realm version, table name and
     * object key all match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so an unmanaged GoalDetailCache never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        t1 aGoalDetailCache = (t1)o;

        BaseRealm otherRealm = aGoalDetailCache.b.getRealm$realm();
        BaseRealm thisRealm = b.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // Paths are compared with a null-tolerant check, so two null paths count as equal.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen and a live view of the same row are not equal.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies from the same realm at different versions are not equal even when they point at
        // the same row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = b.getRow$realm().getTable().getName();
        String otherTableName = aGoalDetailCache.b.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The object key is the last check; for rows of one table it alone tells them apart.
        if (b.getRow$realm().getObjectKey() != aGoalDetailCache.b.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
