/*
 * Maps the ThirdGoalDetail model onto a Realm table with four columns: serverId, title, a link
 * named secondGoalDetail, and the primary key id. A managed v3 reads and writes its own row
 * through proxyState, using the column indexes held in an a_2. Static helpers build managed rows
 * from a JSONObject or a JsonReader, copy unmanaged objects in (copyOrUpdate, then copy or
 * update), write rows directly through native table calls (insert, insertOrUpdate), and make
 * unmanaged copies back out (createDetachedCopy). Each helper hands a linked SecondGoalDetail to
 * t3's method of the same name and passes along the same cache map, so a source object met twice
 * maps to one row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class v3 extends com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail
    implements RealmObjectProxy, w3 {

    /**
     * Holds one column index per persisted field, each looked up by name in the "ThirdGoalDetail"
     * object schema. The 4 passed to super matches the four addColumnDetails calls below.
     */
    static final class a_2 extends ColumnInfo {
        long serverIdColIndex;
        long titleColIndex;
        long secondGoalDetailColIndex;
        long idColIndex;

        a_2(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ThirdGoalDetail");
            this.serverIdColIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.titleColIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.secondGoalDetailColIndex = addColumnDetails("secondGoalDetail", "secondGoalDetail", objectSchemaInfo);
            this.idColIndex = addColumnDetails("id", "id", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo other, ColumnInfo dest) {
            final a_2 src = (a_2) other;
            final a_2 dst = (a_2) dest;
            dst.serverIdColIndex = src.serverIdColIndex;
            dst.titleColIndex = src.titleColIndex;
            dst.secondGoalDetailColIndex = src.secondGoalDetailColIndex;
            dst.idColIndex = src.idColIndex;
        }
    }

    /**
     * Assigned in realm$injectObjectContext from the object context. Every accessor takes its
     * column index from here, so a wrong a_2 would read and write the wrong columns.
     */
    private a_2 columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. It then carries the realm, the row, the
     * accept-default flag and the excluded field names that the setters consult.
     */
    private ProxyState<com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail> proxyState;

    v3() {
        // There is no null check here, so proxyState must already be assigned when this body runs.
        // Every caller in this class first fills BaseRealm.objectContext, which is what
        // realm$injectObjectContext reads to build proxyState.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return means the context is taken only once per instance. A later call cannot
        // rebind the proxy to another row or realm.
        if (this.proxyState != null) {
            return;
        }

        // The context holds whatever the caller stored with objectContext.set just before
        // constructing the v3. Each caller here clears it afterwards.
        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (a_2) context.getColumnInfo();
        this.proxyState = new ProxyState<com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$serverId() {
        proxyState.getRealm$realm().b();
        // No null handling is needed, because buildObjectSchemaInfo declares serverId as a
        // required column.
        return (long) proxyState.getRow$realm().getLong(columnInfo.serverIdColIndex);
    }

    @Override
    public void realmSet$serverId(long value) {
        // During construction a value is written only if the context accepted default values.
        // Otherwise the call is ignored and the column keeps what the row was created with.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.serverIdColIndex, row.getObjectKey(), value, true);
            return;
        }

        // Past construction, the value goes straight into this object's row at the serverId
        // column.
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.serverIdColIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleColIndex);
    }

    @Override
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The null check also runs on the construction path, so a null title throws
            // IllegalArgumentException whether or not the row is still being built.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.getTable().setString(columnInfo.titleColIndex, row.getObjectKey(), value, true);
            return;
        }

        // As in the other setters, the realm's b() is called before the row is touched.
        proxyState.getRealm$realm().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.titleColIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail realmGet$secondGoalDetail() {
        proxyState.getRealm$realm().b();
        // A link column with no target returns null rather than a proxy. Otherwise the stored
        // object key is passed to the realm's a(...) for SecondGoalDetail, with an empty
        // excluded-field list.
        if (proxyState.getRow$realm().isNullLink(columnInfo.secondGoalDetailColIndex)) {
            return null;
        }
        return (com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail) proxyState.getRealm$realm().a(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class, proxyState.getRow$realm().getLink(columnInfo.secondGoalDetailColIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$secondGoalDetail(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts "secondGoalDetail" in the excluded fields when
            // its JSON carries that key. The link is then set later from the JSON instead of here.
            if (proxyState.getExcludeFields$realm().contains("secondGoalDetail")) {
                return;
            }
            // A link can only store another row's object key, so an unmanaged value is first
            // turned into a managed one with copyToRealm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.secondGoalDetailColIndex);
            } else {
                proxyState.checkValidObject(value);
                // This stores the target's object key from its own proxy row; the cast therefore
                // requires value to be a managed proxy at this point.
                row.getTable().setLink(columnInfo.secondGoalDetailColIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        // Passing null clears the link instead of storing a key.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.secondGoalDetailColIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.secondGoalDetailColIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().b();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // During construction the id is ignored, because the key is supplied when the row is
        // created, as copy and createOrUpdateUsingJsonObject do.
        if (proxyState.isUnderConstruction()) {
            // Primary Key
            return;
        }

        // After construction every call throws RealmException, even when value equals the current
        // id.
        proxyState.getRealm$realm().b();
        // Primary Key
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the schema that buildObjectSchemaInfo produced once, when the class was
        // initialised.
        return expectedObjectSchemaInfo;
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        // Each call builds a fresh a_2 whose indexes come from the given schema.
        return new a_2(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ThirdGoalDetail";
    }

    /**
     * With update true, a JSON "id" matching an existing row wraps that row; otherwise a new row
     * is created with the id. For example, with update true and {"id":7,"title":"A"} but no row 7,
     * a new row 7 is made and its title set to "A". A missing "id" counts as null for isNull,
     * leads to NO_MATCH, and then throws on the create path. {"id":1,"title":null} throws from
     * realmSet$title.
     */
    public static com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Only ever holds "secondGoalDetail". It is passed into row creation so that field is
        // skipped there.
        final List<String> excludeFields = new ArrayList<String>(1);
        v3 obj;
        if (update) {
            Table table = realm.a(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class);
            long pkColumnIndex = ((a_2) realm.getSchema().a(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class)).idColIndex;
            long rowIndex;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            } else {
                rowIndex = Table.NO_MATCH;
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
                // The finally clears the context even if construction throws, so a later v3 built
                // on this context does not pick up this row.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().a(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class), false, Collections.<String>emptyList());
                    obj = new v3();
                } finally {
                    objectContext.clear();
                }
            } else {
                obj = null;
            }
        } else {
            obj = null;
        }
        if (obj == null) {
            // Linked objects are set below, so they are left out when the row is created
            if (json.has("secondGoalDetail")) {
                excludeFields.add("secondGoalDetail");
            }
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                obj = (v3) realm.a(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class, null, true, excludeFields);
            } else {
                obj = (v3) realm.a(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class, json.getLong("id"), true, excludeFields);
            }
        }

        // Only keys present in the JSON are written. Absent keys leave the row's existing or
        // default values.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'serverId' to null.");
            }
            obj.realmSet$serverId(json.getLong("serverId"));
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                obj.realmSet$title(null);
            } else {
                obj.realmSet$title(json.getString("title"));
            }
        }
        if (json.has("secondGoalDetail")) {
            if (json.isNull("secondGoalDetail")) {
                obj.realmSet$secondGoalDetail(null);
            } else {
                // The nested JSON object goes to t3.createOrUpdateUsingJsonObject with the same
                // update flag, and the returned SecondGoalDetail becomes the link.
                obj.realmSet$secondGoalDetail(t3.createOrUpdateUsingJsonObject(realm, json.getJSONObject("secondGoalDetail"), update));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // obj is the plain model type, not v3, so its setters are the model's own. The primary-key
        // rule in v3.realmSet$id does not apply while parsing. The row itself is only created by
        // the final copyToRealm.
        final com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail obj = new com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail();
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, leaving the reader past the
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'serverId' to null.");
                }
                obj.realmSet$serverId(reader.nextLong());
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$title(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$title(null);
                }
            } else if (name.equals("secondGoalDetail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$secondGoalDetail(null);
                } else {
                    // The nested object is read from the same reader by t3.createUsingJsonStream,
                    // which therefore consumes that whole value before the loop continues.
                    obj.realmSet$secondGoalDetail(t3.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
                obj.realmSet$id(reader.nextLong());
                jsonHasPrimaryKey = true;
            } else {
                // Unknown names are skipped, so extra JSON keys are ignored instead of failing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // id must appear somewhere in the object. Its position among the keys does not matter,
        // since presence is only checked after endObject.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.copyToRealm(obj);
    }

    private static v3 newProxyInstance(BaseRealm realm, Row row) {
        // Hands the row over to the proxy through the shared object context
        final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
        // A freshly made row is wrapped with accept-default false and no excluded fields. The
        // context is cleared right after, so the next construction does not reuse this row.
        objectContext.set(realm, row, realm.getSchema().a(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class), false, Collections.<String>emptyList());
        v3 obj = new v3();
        objectContext.clear();
        return obj;
    }

    public static com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail copyOrUpdate(Realm realm, a_2 columnInfo, com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy whose realm has the same path is returned as is, and frozen objects skip
        // this test and are copied. A proxy from a realm with a different b value throws
        // IllegalArgumentException before any path comparison.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results within one copy operation. A
        // source seen earlier, for example through a cycle of links, returns the same managed
        // object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail) cachedRealmObject;
        }

        v3 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class);
            // Update applies only when a row with this id already exists. Otherwise canUpdate
            // drops to false and the object is copied as a new row.
            long rowIndex = table.findFirstLong(columnInfo.idColIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new v3();
                    // Caching before update means a link that leads back to this source resolves
                    // to this existing row rather than copying it again.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update receives the wrapped existing row; copy receives the original update flag so
        // linked objects can still be updated.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail copy(Realm realm, a_2 columnInfo, com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail) cachedRealmObject;
        }

        Table table = realm.a(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class);
        // The builder gathers the scalar column values, and createNewObject writes them as one new
        // row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.serverIdColIndex, ((w3) newObject).realmGet$serverId());
        builder.addString(columnInfo.titleColIndex, ((w3) newObject).realmGet$title());
        builder.addInteger(columnInfo.idColIndex, ((w3) newObject).realmGet$id());

        // The new object is cached before its links are copied
        v3 managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Because the cache is filled here, a link chain that returns to newObject gets
        // managedCopy and the recursion stops.
        cache.put(newObject, managedCopy);

        // Add object(s)
        com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail secondGoalDetailObj = ((w3) newObject).realmGet$secondGoalDetail();
        if (secondGoalDetailObj == null) {
            managedCopy.realmSet$secondGoalDetail(null);
        } else {
            com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail cachesecondGoalDetail = (com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail) cache.get(secondGoalDetailObj);
            // A SecondGoalDetail already copied in this operation is reused. Otherwise
            // t3.copyOrUpdate handles it with the same update flag, cache and flags.
            if (cachesecondGoalDetail != null) {
                managedCopy.realmSet$secondGoalDetail(cachesecondGoalDetail);
            } else {
                managedCopy.realmSet$secondGoalDetail(t3.copyOrUpdate(realm, (t3.a_2) realm.getSchema().a(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class), secondGoalDetailObj, update, cache, flags));
            }
        }

        return managedCopy;
    }

    /**
     * A live proxy of a realm at the same path is not written again; its object key is returned.
     * Otherwise any existing row with this id makes throwDuplicatePrimaryKeyException run, so
     * insert never overwrites.
     */
    public static long insert(Realm realm, com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.a(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class);
        long pkColumnIndex = columnInfo.idColIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key is cached before the link is followed, so a link back to this object finds
        // the key and adds no second row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.serverIdColIndex, rowIndex, ((com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail) object).realmGet$serverId(), false);
        String realmGet$title = ((com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail) object).realmGet$title();
        // A null title is not written, leaving the column as the row was created.
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColIndex, rowIndex, realmGet$title, false);
        }

        com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail secondGoalDetailObj = ((com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail) object).realmGet$secondGoalDetail();
        if (secondGoalDetailObj != null) {
            // A target already written in this operation reuses its cached key; otherwise
            // t3.insert writes it and returns the key to link to.
            Long cacheSecondGoalDetail = cache.get(secondGoalDetailObj);
            if (cacheSecondGoalDetail == null) {
                cacheSecondGoalDetail = t3.insert(realm, secondGoalDetailObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.secondGoalDetailColIndex, rowIndex, cacheSecondGoalDetail, false);
        }
        return rowIndex;
    }

    /**
     * Writes each object from the iterator like the single-object insert, sharing one table
     * pointer and column info across all of them.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class);
        long pkColumnIndex = columnInfo.idColIndex;
        com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail object = null;
        while (objects.hasNext()) {
            object = (com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail) objects.next();
            // An object already in the cache was written earlier in this operation, or as a link
            // target, and is skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object of the same realm path only has its existing key recorded, so
                // links to it resolve without a new row.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((w3) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((w3) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((w3) object).realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdColIndex, rowIndex, ((w3) object).realmGet$serverId(), false);
            String realmGet$title = ((w3) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColIndex, rowIndex, realmGet$title, false);
            }

            com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail secondGoalDetailObj = ((w3) object).realmGet$secondGoalDetail();
            if (secondGoalDetailObj != null) {
                Long cacheSecondGoalDetail = cache.get(secondGoalDetailObj);
                if (cacheSecondGoalDetail == null) {
                    cacheSecondGoalDetail = t3.insert(realm, secondGoalDetailObj, cache);
                }
                table.setLink(columnInfo.secondGoalDetailColIndex, rowIndex, cacheSecondGoalDetail, false);
            }
        }
    }

    /**
     * Unlike insert, an existing row with the same id is reused and overwritten instead of raising
     * a duplicate error.
     */
    public static long insertOrUpdate(Realm realm, com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.a(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class);
        long pkColumnIndex = columnInfo.idColIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((w3) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((w3) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((w3) object).realmGet$id());
        }
        // The key is cached before the link is written, so cycles through secondGoalDetail end at
        // this row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.serverIdColIndex, rowIndex, ((w3) object).realmGet$serverId(), false);
        String realmGet$title = ((w3) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColIndex, rowIndex, realmGet$title, false);
        } else {
            // Every column is written, null included, so stale values in a reused row are
            // replaced. For example, when row 3 exists with a link and the object with id 3 has no
            // secondGoalDetail, the link is cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColIndex, rowIndex, false);
        }

        com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail secondGoalDetailObj = ((w3) object).realmGet$secondGoalDetail();
        if (secondGoalDetailObj != null) {
            Long cacheSecondGoalDetail = cache.get(secondGoalDetailObj);
            if (cacheSecondGoalDetail == null) {
                // Link targets go through t3.insertOrUpdate, so they too update an existing row
                // rather than failing.
                cacheSecondGoalDetail = t3.insertOrUpdate(realm, secondGoalDetailObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.secondGoalDetailColIndex, rowIndex, cacheSecondGoalDetail, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.secondGoalDetailColIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insertOrUpdate logic to each object in turn, skipping cached ones
     * and recording the keys of same-realm managed objects.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class);
        long pkColumnIndex = columnInfo.idColIndex;
        com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail object = null;
        while (objects.hasNext()) {
            object = (com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                // A new row is created only when no row has this id; otherwise the found row is
                // overwritten.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdColIndex, rowIndex, object.realmGet$serverId(), false);
            String realmGet$title = object.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColIndex, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleColIndex, rowIndex, false);
            }

            com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail secondGoalDetailObj = object.realmGet$secondGoalDetail();
            if (secondGoalDetailObj != null) {
                Long cacheSecondGoalDetail = cache.get(secondGoalDetailObj);
                if (cacheSecondGoalDetail == null) {
                    cacheSecondGoalDetail = t3.insertOrUpdate(realm, secondGoalDetailObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.secondGoalDetailColIndex, rowIndex, cacheSecondGoalDetail, false);
            } else {
                // A null link is cleared explicitly, for the same reason as the null title above.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.secondGoalDetailColIndex, rowIndex);
            }
        }
    }

    public static com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail createDetachedCopy(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null source, null is returned. The link is visited with
        // currentDepth + 1, so with maxDepth 0 the nested call receives 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail unmanagedObject;
        // A first visit records the copy with its depth before filling it, so a cycle back to
        // realmObject finds the cached copy.
        if (cachedObject == null) {
            unmanagedObject = new com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail) cachedObject.object;
            }
            unmanagedObject = (com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail) cachedObject.object;
            // Say the copy was cached at depth 3 and is now reached at depth 1. It is refilled and
            // minDepth becomes 1, so its link is copied two levels further than before.
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.realmSet$serverId(realmObject.realmGet$serverId());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());

        // Deep copy of secondGoalDetail
        unmanagedObject.realmSet$secondGoalDetail(t3.createDetachedCopy(realmObject.realmGet$secondGoalDetail(), currentDepth + 1, maxDepth, cache));
        // The id is copied last onto the unmanaged model, whose own setter is used, not v3's.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        return unmanagedObject;
    }

    static com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail update(Realm realm, a_2 columnInfo, com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail realmObject, com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Overwrites the existing row that realmObject wraps with every field of newObject, id
        // included, in one updateExistingObject call.
        Table table = realm.a(com.ixmero.android.application.entity.realm.model.goal.ThirdGoalDetail.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.serverIdColIndex, ((w3) newObject).realmGet$serverId());
        builder.addString(columnInfo.titleColIndex, ((w3) newObject).realmGet$title());

        // Add object(s)
        com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail secondGoalDetailObj = ((w3) newObject).realmGet$secondGoalDetail();
        if (secondGoalDetailObj == null) {
            // A null link is written as null, so the row's old link is removed.
            builder.addNull(columnInfo.secondGoalDetailColIndex);
        } else {
            com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail cachesecondGoalDetail = (com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail) cache.get(secondGoalDetailObj);
            if (cachesecondGoalDetail != null) {
                builder.addObject(columnInfo.secondGoalDetailColIndex, cachesecondGoalDetail);
            } else {
                // Link targets are always copied or updated with update true, whatever the caller
                // chose, because this path is only reached when updating.
                builder.addObject(columnInfo.secondGoalDetailColIndex, t3.copyOrUpdate(realm, (t3.a_2) realm.getSchema().a(com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail.class), secondGoalDetailObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.idColIndex, ((w3) newObject).realmGet$id());

        builder.updateExistingObject();
        // The returned object is the same managed proxy the caller passed in, now showing the new
        // values.
        return realmObject;
    }

    /**
     * Built once when the class is initialised, even though it is declared below the methods that
     * read it.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = buildObjectSchemaInfo();

    private static OsObjectSchemaInfo buildObjectSchemaInfo() {
        // The 4 matches the four properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ThirdGoalDetail", 4, 0);
        // The booleans are the primary-key, indexed and required flags. serverId is indexed and
        // required; title is only required, which matches the null checks in realmSet$title.
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, true);
        builder.addPersistedLinkProperty("secondGoalDetail", RealmFieldType.OBJECT, "SecondGoalDetail");
        // id is the only primary key, and the lookups by idColIndex in
        // createOrUpdateUsingJsonObject, copyOrUpdate and the insert methods rely on that.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        return builder.build();
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object gives "Invalid object" instead of calling the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ThirdGoalDetail = proxy[");
        stringBuilder.append("{serverId:");
        stringBuilder.append(realmGet$serverId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{secondGoalDetail:");
        // The link prints as its type name or "null". toString never descends into the linked
        // object, so cycles cannot recurse.
        stringBuilder.append(realmGet$secondGoalDetail() != null ? "SecondGoalDetail" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from the realm path, table name and object key, so two proxies of one
        // row agree.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The key is folded to an int by XORing its high and low halves. For key 0x100000001, 1
        // XOR 1 gives 0 in the low 32 bits.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        v3 aThirdGoalDetail = (v3)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aThirdGoalDetail.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Proxies of the same row at different frozen states or versions are unequal. They may
        // still share a hash code, since the version is not hashed.
        if (proxyState.getRealm$realm().isFrozen() != aThirdGoalDetail.proxyState.getRealm$realm().isFrozen()) return false;
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aThirdGoalDetail.proxyState.getRealm$realm().sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aThirdGoalDetail.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal objects must finally point at the same object key in the same table.
        if (proxyState.getRow$realm().getObjectKey() != aThirdGoalDetail.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
