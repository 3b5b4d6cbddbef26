/*
 * Backs an AmountLog model with one row of the "AmountLog" table. Each field is read and written
 * through the row using column keys held in AmountLogColumnInfo. Managed instances take their
 * Realm, row and column info from the thread-local object context, so callers set that context
 * before the no-arg constructor runs and clear it afterward. Static helpers move data into the
 * database: JSON import, copy, copyOrUpdate and update through OsObjectBuilder, and bulk insert or
 * insertOrUpdate through native table calls, all sharing an identity cache so a shared or cyclic
 * Day link is written once. createDetachedCopy goes the other way and builds an unmanaged
 * AmountLog tree down to a depth limit.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.AmountLog;
import com.ixmero.android.application.entity.realm.model.Day;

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

@SuppressWarnings("all")
public class z0 extends AmountLog
    implements RealmObjectProxy, a1 {

    /**
     * Holds the column key for each of the nine persisted fields, resolved by name from the
     * "AmountLog" object schema. Every accessor and static writer indexes rows with these keys, so
     * a field added to the schema needs a key here, in the constructor and in copy.
     */
    static final class AmountLogColumnInfo extends ColumnInfo {
        long serverIdIndex;
        long syncUuidIndex;
        long beforeAmountIndex;
        long afterAmountIndex;
        long timestampIndex;
        long archivedIndex;
        long dayIndex;
        long idIndex;
        long dirtyIndex;

        AmountLogColumnInfo(OsSchemaInfo schemaInfo) {
            // Nine matches the number of addColumnDetails calls below and the property count given
            // to the schema builder; these must change together.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AmountLog");
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.syncUuidIndex = addColumnDetails("syncUuid", "syncUuid", objectSchemaInfo);
            this.beforeAmountIndex = addColumnDetails("beforeAmount", "beforeAmount", objectSchemaInfo);
            this.afterAmountIndex = addColumnDetails("afterAmount", "afterAmount", objectSchemaInfo);
            this.timestampIndex = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.archivedIndex = addColumnDetails("archived", "archived", objectSchemaInfo);
            this.dayIndex = addColumnDetails("day", "day", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.dirtyIndex = addColumnDetails("dirty", "dirty", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final AmountLogColumnInfo srcInfo = (AmountLogColumnInfo) src;
            final AmountLogColumnInfo dstInfo = (AmountLogColumnInfo) dst;
            dstInfo.serverIdIndex = srcInfo.serverIdIndex;
            dstInfo.syncUuidIndex = srcInfo.syncUuidIndex;
            dstInfo.beforeAmountIndex = srcInfo.beforeAmountIndex;
            dstInfo.afterAmountIndex = srcInfo.afterAmountIndex;
            dstInfo.timestampIndex = srcInfo.timestampIndex;
            dstInfo.archivedIndex = srcInfo.archivedIndex;
            dstInfo.dayIndex = srcInfo.dayIndex;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.dirtyIndex = srcInfo.dirtyIndex;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this single instance
     * rather than rebuilding it.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext runs; every accessor dereferences it without a null
     * check.
     */
    private AmountLogColumnInfo columnInfo;
    private ProxyState<AmountLog> proxyState;

    /**
     * The body relies on proxyState already being set, as realm$injectObjectContext does from the
     * thread-local context. Every construction site in this class sets that context first and
     * clears it afterward. Once finished, setters leave the construction branch and write straight
     * to the row.
     */
    z0() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early so a second injection cannot rebind an already-initialised proxy to a
        // different row.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so it must be filled on this same thread just before
        // construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AmountLogColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AmountLog>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made during construction write values into the
        // row or are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$afterAmount() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a 64-bit integer; the cast keeps the low 32 bits, which round-trips
        // any value written through the int setter.
        return (int) proxyState.getRow$realm().getLong(columnInfo.afterAmountIndex);
    }

    public void realmSet$afterAmount(int value) {
        // During construction, writes happen only when the context accepts default values. They go
        // through the table-level setter with true as the last argument, marking the value as a
        // default. After construction, the Realm is checked and the row is written directly.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.afterAmountIndex, row.getObjectKey(), value, true);
            return;
        }

        // checkIfValid runs before the row is touched so a closed Realm, or use from the wrong
        // thread, fails here and not inside the native write.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.afterAmountIndex, value);
    }

    public boolean realmGet$archived() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.archivedIndex);
    }

    public void realmSet$archived(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.archivedIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.archivedIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$beforeAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.beforeAmountIndex);
    }

    public void realmSet$beforeAmount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.beforeAmountIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.beforeAmountIndex, value);
    }

    public Day realmGet$day() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link yields null rather than a proxy.
        if (proxyState.getRow$realm().isNullLink(columnInfo.dayIndex)) {
            return null;
        }
        // Materialises a Day proxy from the linked object key with no default values and no
        // excluded fields.
        return proxyState.getRealm$realm().get(Day.class, proxyState.getRow$realm().getLink(columnInfo.dayIndex), false, Collections.<String>emptyList());
    }

    public void realmSet$day(Day value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // "day" is excluded when createObjectInternal receives it in excludeFields, as
            // createOrUpdateUsingJsonObject does when the JSON carries a day key. The value is
            // then set later from the JSON instead of from the default.
            if (proxyState.getExcludeFields$realm().contains("day")) {
                return;
            }
            // During construction an unmanaged Day is first copied into the Realm, so the link
            // always points at a stored object; the cast means this path expects a Realm instance.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.dayIndex);
            } else {
                // checkValidObject validates value against this proxy's Realm before its row's
                // object key is taken for the link.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.dayIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // Unlike the construction branch, no copy happens here; value goes straight to
        // checkValidObject and its row key is linked.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.dayIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.dayIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    public boolean realmGet$dirty() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.dirtyIndex);
    }

    public void realmSet$dirty(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.dirtyIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.dirtyIndex, value);
    }

    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * During construction the call is silently ignored, because the key is already set when the
     * row is created. After construction every call throws, even when the new value equals the
     * stored one.
     */
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public Long realmGet$serverId() {
        proxyState.getRealm$realm().checkIfValid();
        // serverId is the only nullable integer column here; a null cell comes back as null, not
        // 0.
        if (proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    public void realmSet$serverId(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null Long becomes setNull on the column; otherwise the value is unboxed and
            // stored.
            if (value == null) {
                row.getTable().setNull(columnInfo.serverIdIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.serverIdIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.serverIdIndex, value);
        }
    }

    public String realmGet$syncUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.syncUuidIndex);
    }

    public void realmSet$syncUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // syncUuid is a required column, so null is rejected before any write, in both the
            // construction and the normal branch.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
            }
            row.getTable().setString(columnInfo.syncUuidIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.syncUuidIndex, value);
    }

    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampIndex);
    }

    public void realmSet$timestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timestampIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timestampIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The schema holds 9 persisted properties and 0 computed ones. The flags on each property
        // below are primary key, indexed and required, in that order.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AmountLog", 9, 0);
        // serverId is indexed but not required, which is why it alone maps to a Long that may be
        // null.
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, false, true, true);
        builder.addPersistedProperty("beforeAmount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("afterAmount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("archived", RealmFieldType.BOOLEAN, false, false, true);
        // The link column points at the "Day" table; an unset link reads back as null in
        // realmGet$day.
        builder.addPersistedLinkProperty("day", RealmFieldType.OBJECT, "Day");
        // id is the primary key, indexed and required; every lookup by id in the writers below
        // goes through this column.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the schema actually opened, not the expected schema above.
     */
    public static AmountLogColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AmountLogColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "AmountLog";
    }

    @SuppressWarnings("cast")
    public static AmountLog createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the fields that createObjectInternal must not fill with default values, because
        // the JSON supplies them afterward.
        final List<String> excludeFields = new ArrayList<String>(1);
        AmountLog obj = null;
        // With update set, an existing row whose id matches the JSON is reused. If there is no
        // match, or the id is null, the method falls through to creating a new object.
        if (update) {
            Table table = realm.getTable(AmountLog.class);
            long pkColumnIndex = ((AmountLogColumnInfo) realm.getSchema().getColumnInfo(AmountLog.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false, so model field initializers run by the
                    // constructor cannot overwrite values already stored in the matched row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AmountLog.class), false, Collections.<String> emptyList());
                    obj = new z0();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // On the create path, "day" is excluded so its default is not written before the
            // JSON's own day value is applied below.
            if (json.has("day")) {
                excludeFields.add("day");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A JSON null id is passed on as a null primary key value rather than being
                    // rejected here.
                    obj = (z0) realm.createObjectInternal(AmountLog.class, null, true, excludeFields);
                } else {
                    obj = (z0) realm.createObjectInternal(AmountLog.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // A JSON object with no "id" key fails before anything is created, unless update
                // already matched an existing row.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Keys absent from the JSON leave the field untouched: stored values on an update,
        // defaults on a fresh object.
        final a1 objProxy = (a1) obj;
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                objProxy.realmSet$serverId(null);
            } else {
                objProxy.realmSet$serverId((long) json.getLong("serverId"));
            }
        }
        if (json.has("syncUuid")) {
            if (json.isNull("syncUuid")) {
                // An explicit null syncUuid reaches the setter, which throws
                // IllegalArgumentException because the column is required.
                objProxy.realmSet$syncUuid(null);
            } else {
                objProxy.realmSet$syncUuid((String) json.getString("syncUuid"));
            }
        }
        if (json.has("beforeAmount")) {
            if (json.isNull("beforeAmount")) {
                // Required scalar fields reject an explicit JSON null with
                // IllegalArgumentException instead of writing a zero or false.
                throw new IllegalArgumentException("Trying to set non-nullable field 'beforeAmount' to null.");
            } else {
                objProxy.realmSet$beforeAmount((int) json.getInt("beforeAmount"));
            }
        }
        if (json.has("afterAmount")) {
            if (json.isNull("afterAmount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'afterAmount' to null.");
            } else {
                objProxy.realmSet$afterAmount((int) json.getInt("afterAmount"));
            }
        }
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
            } else {
                objProxy.realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        if (json.has("archived")) {
            if (json.isNull("archived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
            } else {
                objProxy.realmSet$archived((boolean) json.getBoolean("archived"));
            }
        }
        if (json.has("day")) {
            if (json.isNull("day")) {
                objProxy.realmSet$day(null);
            } else {
                // The nested day object is created or updated with the same update flag, then
                // linked to this object.
                Day dayObj = l1.createOrUpdateUsingJsonObject(realm, json.getJSONObject("day"), update);
                objProxy.realmSet$day(dayObj);
            }
        }
        if (json.has("dirty")) {
            if (json.isNull("dirty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
            } else {
                objProxy.realmSet$dirty((boolean) json.getBoolean("dirty"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static AmountLog createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The stream is read into a plain unmanaged AmountLog, not a proxy. Nothing reaches the
        // database until the final copyToRealm, so a failure midway writes no AmountLog row.
        final AmountLog obj = new AmountLog();
        final a1 objProxy = (a1) obj;
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
                // The null token is consumed with skipValue before setting or throwing, so the
                // reader stays positioned correctly for the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$serverId(null);
                } else {
                    objProxy.realmSet$serverId((long) reader.nextLong());
                }
            } else if (name.equals("syncUuid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$syncUuid(null);
                } else {
                    objProxy.realmSet$syncUuid((String) reader.nextString());
                }
            } else if (name.equals("beforeAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'beforeAmount' to null.");
                } else {
                    objProxy.realmSet$beforeAmount((int) reader.nextInt());
                }
            } else if (name.equals("afterAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'afterAmount' to null.");
                } else {
                    objProxy.realmSet$afterAmount((int) reader.nextInt());
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
                } else {
                    objProxy.realmSet$timestamp((long) reader.nextLong());
                }
            } else if (name.equals("archived")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
                } else {
                    objProxy.realmSet$archived((boolean) reader.nextBoolean());
                }
            } else if (name.equals("day")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$day(null);
                } else {
                    // The nested Day is read from the same reader, which consumes its whole object
                    // before the loop continues.
                    Day dayObj = l1.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$day(dayObj);
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // obj is an unmanaged AmountLog, not a proxy, so the proxy setter that throws
                    // on id changes is not involved here.
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                // Set even when the value was read, so a stream without an "id" name is caught
                // after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("dirty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                } else {
                    objProxy.realmSet$dirty((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped along with their values, nested objects included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so a missing id is reported even if it
        // would have been the last field.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Returns the managed copy; obj itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an already-created row, with default values refused and no excluded
     * fields, then clears the thread-local context.
     */
    private static z0 newProxyForRow(BaseRealm realm, Row row) {
        // Provide the column info and row to the proxy constructor through the thread-local context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AmountLog.class), false, Collections.<String>emptyList());
        z0 obj = new z0();
        objectContext.clear();
        return obj;
    }

    public static AmountLog copyOrUpdate(Realm realm, AmountLogColumnInfo columnInfo, AmountLog object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a live proxy can short-circuit. A frozen object, or an unmanaged one, always goes
        // on to be copied or updated.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // The thread check comes before the path check, so an object from the same file
                // but opened on another thread still throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already stored in a Realm at the same path is returned as is, without
                // writing anything.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart within one copy operation.
        // A hit returns the earlier result, which keeps shared and cyclic references pointing at a
        // single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AmountLog) cachedRealmObject;
        }

        AmountLog realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(AmountLog.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Looks the row up by the object's id. For example, with update true and id 7 absent,
            // canUpdate becomes false and copy creates a new row, still passing update true so a
            // nested Day can itself be updated.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((a1) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new z0();
                    // Cached before update runs, so a cycle leading back to this object resolves
                    // to this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Returns the cached copy if present. Otherwise it creates a new row holding every scalar
     * field, including id, then wraps it in a proxy and finally resolves the day link.
     */
    public static AmountLog copy(Realm realm, AmountLogColumnInfo columnInfo, AmountLog newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AmountLog) cachedRealmObject;
        }

        Table table = realm.getTable(AmountLog.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.serverIdIndex, ((a1) newObject).realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, ((a1) newObject).realmGet$syncUuid());
        builder.addInteger(columnInfo.beforeAmountIndex, ((a1) newObject).realmGet$beforeAmount());
        builder.addInteger(columnInfo.afterAmountIndex, ((a1) newObject).realmGet$afterAmount());
        builder.addInteger(columnInfo.timestampIndex, ((a1) newObject).realmGet$timestamp());
        builder.addBoolean(columnInfo.archivedIndex, ((a1) newObject).realmGet$archived());
        builder.addInteger(columnInfo.idIndex, ((a1) newObject).realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, ((a1) newObject).realmGet$dirty());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        z0 realmObjectCopy = newProxyForRow(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects
        Day dayObj = ((a1) newObject).realmGet$day();
        // newProxyForRow has already finished construction, so these setter calls take the normal
        // branch and need a managed Day, which the cache or copyOrUpdate supplies.
        if (dayObj == null) {
            realmObjectCopy.realmSet$day(null);
        } else {
            Day cachedday = (Day) cache.get(dayObj);
            if (cachedday != null) {
                realmObjectCopy.realmSet$day(cachedday);
            } else {
                // Passes the caller's update flag on, so a Day with a matching id is updated only
                // if the caller asked for updates.
                Day dayCopy = l1.copyOrUpdate(realm, (io.realm.DayColumnInfo) realm.getSchema().getColumnInfo(Day.class), dayObj, update, cache, flags);
                realmObjectCopy.realmSet$day(dayCopy);
            }
        }
        return realmObjectCopy;
    }

    /**
     * Writes every field of newObject through the builder and returns realmObject unchanged as the
     * result. The id added below is the same value that copyOrUpdate used to find realmObject's
     * row.
     */
    static AmountLog update(Realm realm, AmountLogColumnInfo columnInfo, AmountLog realmObject, AmountLog newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(AmountLog.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.serverIdIndex, ((a1) newObject).realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, ((a1) newObject).realmGet$syncUuid());
        builder.addInteger(columnInfo.beforeAmountIndex, ((a1) newObject).realmGet$beforeAmount());
        builder.addInteger(columnInfo.afterAmountIndex, ((a1) newObject).realmGet$afterAmount());
        builder.addInteger(columnInfo.timestampIndex, ((a1) newObject).realmGet$timestamp());
        builder.addBoolean(columnInfo.archivedIndex, ((a1) newObject).realmGet$archived());

        Day dayObj = ((a1) newObject).realmGet$day();
        // A null day is written as an explicit null so an existing link on the row is cleared.
        if (dayObj == null) {
            builder.addNull(columnInfo.dayIndex);
        } else {
            Day cachedday = (Day) cache.get(dayObj);
            if (cachedday != null) {
                builder.addObject(columnInfo.dayIndex, cachedday);
            } else {
                // Nested Days are always resolved with update true here, unlike copy, which
                // forwards the caller's flag.
                builder.addObject(columnInfo.dayIndex, l1.copyOrUpdate(realm, (io.realm.DayColumnInfo) realm.getSchema().getColumnInfo(Day.class), dayObj, true, cache, flags));
            }
        }

        builder.addInteger(columnInfo.idIndex, ((a1) newObject).realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, ((a1) newObject).realmGet$dirty());

        // Every column, the link included, is sent in one updateExistingObject call after all
        // values are collected.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Writes directly to the native table without creating proxies, and returns the row's object
     * key. An object already managed by a Realm at the same path just returns its key.
     */
    public static long insert(Realm realm, AmountLog object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(AmountLog.class);
        long tableNativePtr = table.getNativePtr();
        AmountLogColumnInfo columnInfo = (AmountLogColumnInfo) realm.getSchema().getColumnInfo(AmountLog.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object primaryKeyValue = ((a1) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((a1) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Only a new id creates a row; the key is written as part of row creation.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((a1) object).realmGet$id());
        } else {
            // An id that already exists throws, so insert never overwrites a stored object.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the link is resolved, so a Day chain that leads back here finds this row
        // in the cache.
        cache.put(object, rowIndex);

        Long serverIdValue = ((a1) object).realmGet$serverId();
        // On a fresh row, a null serverId or syncUuid is simply not written, leaving whatever the
        // new row holds.
        if (serverIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, serverIdValue.longValue(), false);
        }
        String syncUuidValue = ((a1) object).realmGet$syncUuid();
        if (syncUuidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, syncUuidValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.beforeAmountIndex, rowIndex, ((a1) object).realmGet$beforeAmount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.afterAmountIndex, rowIndex, ((a1) object).realmGet$afterAmount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((a1) object).realmGet$timestamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((a1) object).realmGet$archived(), false);

        Day dayObj = ((a1) object).realmGet$day();
        if (dayObj != null) {
            Long cacheday = cache.get(dayObj);
            // Only a Day not yet in the cache is inserted; otherwise the cached object key is
            // linked directly.
            if (cacheday == null) {
                cacheday = l1.insert(realm, dayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.dayIndex, rowIndex, cacheday, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((a1) object).realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Applies the single-object insert steps to each element. Objects already in the cache are
     * skipped, and managed objects at the same path only record their existing key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AmountLog.class);
        long tableNativePtr = table.getNativePtr();
        AmountLogColumnInfo columnInfo = (AmountLogColumnInfo) realm.getSchema().getColumnInfo(AmountLog.class);
        long pkColumnIndex = columnInfo.idIndex;
        AmountLog object = null;
        while (objects.hasNext()) {
            object = (AmountLog) objects.next();
            // A repeat of an object already handled in this call, or in an earlier one sharing the
            // cache, is skipped entirely.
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
            Object primaryKeyValue = ((a1) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((a1) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((a1) object).realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);

            Long serverIdValue = ((a1) object).realmGet$serverId();
            if (serverIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, serverIdValue.longValue(), false);
            }
            String syncUuidValue = ((a1) object).realmGet$syncUuid();
            if (syncUuidValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, syncUuidValue, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.beforeAmountIndex, rowIndex, ((a1) object).realmGet$beforeAmount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.afterAmountIndex, rowIndex, ((a1) object).realmGet$afterAmount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((a1) object).realmGet$timestamp(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((a1) object).realmGet$archived(), false);

            Day dayObj = ((a1) object).realmGet$day();
            if (dayObj != null) {
                Long cacheday = cache.get(dayObj);
                if (cacheday == null) {
                    cacheday = l1.insert(realm, dayObj, cache);
                }
                table.setLink(columnInfo.dayIndex, rowIndex, cacheday, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((a1) object).realmGet$dirty(), false);
        }
    }

    /**
     * Reuses the row with a matching id, or creates one, then overwrites every column. Unlike
     * insert it writes nulls and clears the link, so stale values never survive. For example, with
     * a stored row of id 3 and serverId 10, an object with id 3 and a null serverId leaves the
     * column null.
     */
    public static long insertOrUpdate(Realm realm, AmountLog object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(AmountLog.class);
        long tableNativePtr = table.getNativePtr();
        AmountLogColumnInfo columnInfo = (AmountLogColumnInfo) realm.getSchema().getColumnInfo(AmountLog.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object primaryKeyValue = ((a1) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((a1) object).realmGet$id());
        }
        // A matching id is not an error here; the existing row is simply overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((a1) object).realmGet$id());
        }
        cache.put(object, rowIndex);

        Long serverIdValue = ((a1) object).realmGet$serverId();
        if (serverIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, serverIdValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        String syncUuidValue = ((a1) object).realmGet$syncUuid();
        if (syncUuidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, syncUuidValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.beforeAmountIndex, rowIndex, ((a1) object).realmGet$beforeAmount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.afterAmountIndex, rowIndex, ((a1) object).realmGet$afterAmount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((a1) object).realmGet$timestamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((a1) object).realmGet$archived(), false);

        Day dayObj = ((a1) object).realmGet$day();
        if (dayObj != null) {
            Long cacheday = cache.get(dayObj);
            if (cacheday == null) {
                cacheday = l1.insertOrUpdate(realm, dayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.dayIndex, rowIndex, cacheday, false);
        } else {
            // A null day removes any link left on a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.dayIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((a1) object).realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Applies the single-object insertOrUpdate steps to each element, with the same cache skip and
     * same-path shortcut as the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AmountLog.class);
        long tableNativePtr = table.getNativePtr();
        AmountLogColumnInfo columnInfo = (AmountLogColumnInfo) realm.getSchema().getColumnInfo(AmountLog.class);
        long pkColumnIndex = columnInfo.idIndex;
        AmountLog object = null;
        while (objects.hasNext()) {
            object = (AmountLog) objects.next();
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
            Object primaryKeyValue = ((a1) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((a1) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((a1) object).realmGet$id());
            }
            cache.put(object, rowIndex);

            Long serverIdValue = ((a1) object).realmGet$serverId();
            if (serverIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, serverIdValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
            }
            String syncUuidValue = ((a1) object).realmGet$syncUuid();
            if (syncUuidValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, syncUuidValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.beforeAmountIndex, rowIndex, ((a1) object).realmGet$beforeAmount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.afterAmountIndex, rowIndex, ((a1) object).realmGet$afterAmount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((a1) object).realmGet$timestamp(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((a1) object).realmGet$archived(), false);

            Day dayObj = ((a1) object).realmGet$day();
            if (dayObj != null) {
                Long cacheday = cache.get(dayObj);
                if (cacheday == null) {
                    cacheday = l1.insertOrUpdate(realm, dayObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.dayIndex, rowIndex, cacheday, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.dayIndex, rowIndex);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((a1) object).realmGet$dirty(), false);
        }
    }

    /**
     * Returns null past maxDepth or for a null object. For example, with maxDepth 0 the AmountLog
     * itself is copied at depth 0, but its day is requested at depth 1, which is greater than 0,
     * so the copy's day is null.
     */
    public static AmountLog createDetachedCopy(AmountLog realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed source and records the shallowest depth at which each
        // copy was made.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AmountLog unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AmountLog();
            // Cached before its fields are filled, so a cycle back to this object returns this
            // same instance instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy unless it was made at a deeper level than this one.
            if (currentDepth >= cachedObject.minDepth) {
                return (AmountLog) cachedObject.object;
            }
            // Reached at a shallower depth than before, the same instance is refilled and minDepth
            // lowered so its links can go deeper. For example, first made at depth 2 with maxDepth
            // 2 its day is null; reached again at depth 1, the day is copied at depth 2.
            unmanagedObject = (AmountLog) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        a1 unmanagedCopy = (a1) unmanagedObject;
        a1 realmSource = (a1) realmObject;
        unmanagedCopy.realmSet$serverId(realmSource.realmGet$serverId());
        unmanagedCopy.realmSet$syncUuid(realmSource.realmGet$syncUuid());
        unmanagedCopy.realmSet$beforeAmount(realmSource.realmGet$beforeAmount());
        unmanagedCopy.realmSet$afterAmount(realmSource.realmGet$afterAmount());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        unmanagedCopy.realmSet$archived(realmSource.realmGet$archived());
        // The day is copied one level deeper, sharing the same cache and limit.
        unmanagedCopy.realmSet$day(l1.createDetachedCopy(realmSource.realmGet$day(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$dirty(realmSource.realmGet$dirty());
        return unmanagedObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object, or one whose Realm is closed, prints a fixed marker instead of reading
        // the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AmountLog = proxy[");
        stringBuilder.append("{").append("serverId").append(":");
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("syncUuid").append(":");
        stringBuilder.append(realmGet$syncUuid());
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("beforeAmount").append(":");
        stringBuilder.append(realmGet$beforeAmount());
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("afterAmount").append(":");
        stringBuilder.append(realmGet$afterAmount());
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("timestamp").append(":");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("archived").append(":");
        stringBuilder.append(realmGet$archived());
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("day").append(":");
        // The linked Day is shown only as the word "Day" rather than expanded, so the output never
        // follows links.
        stringBuilder.append(realmGet$day() != null ? "Day" : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("id").append(":");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("dirty").append(":");
        stringBuilder.append(realmGet$dirty());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objectKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int; for example, key 0x100000002 gives 1 ^ 2 = 3.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact proxy class, so a plain unmanaged AmountLog never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        z0 aAmountLog = (z0)o;

        BaseRealm otherRealm = aAmountLog.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // Proxies for the same row are unequal when one is frozen and the other is not, or when
        // their Realms are at different versions.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAmountLog.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Same Realm, same version and same table, so identity finally comes down to the row's
        // object key.
        if (proxyState.getRow$realm().getObjectKey() != aAmountLog.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
