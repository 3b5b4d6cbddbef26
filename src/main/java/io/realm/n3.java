/*
 * Backs the VisitEvent model with a Realm proxy that maps its nine fields onto a "VisitEvent"
 * table keyed by the string primary key syncUuid, and moves data between unmanaged objects, JSON
 * and managed rows. a_2 resolves each field's column key from the schema. The instance accessors
 * read and write the row bound in proxyState, which realm$injectObjectContext fills from the
 * per-thread BaseRealm.objectContext; the static callers here set that context just before each
 * new n3() and clear it afterwards. The static methods describe the schema, import JSON, copy or
 * update through OsObjectBuilder, insert quickly through native table calls, and build detached
 * copies. equals and hashCode identify an object by Realm path, table name and object key.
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
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class n3 extends com.ixmero.android.application.entity.realm.model.event.VisitEvent
    implements RealmObjectProxy, o3 {

    /**
     * Holds the column key of each VisitEvent field, looked up once per schema so the accessors
     * can address columns by key instead of by name on every call.
     */
    static final class a_2 extends ColumnInfo {
        long syncUuidIndex;
        long eventNameIndex;
        long deviceUuidIndex;
        long occuredTsIndex;
        long platformIndex;
        long appVersionIndex;
        long localeIndex;
        long timezoneIndex;
        long utcOffsetIndex;

        a_2(OsSchemaInfo schemaInfo) {
            // Nine matches the nine addColumnDetails calls below; the count has to change whenever
            // a field is added or removed.
            super(9);
            // All keys are resolved against the "VisitEvent" object schema of the given schema
            // info, so the table name here must match the one used in
            // createExpectedObjectSchemaInfo and getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VisitEvent");
            // addColumnDetails records the Java name to internal name mapping (identical here) and
            // returns the column key that the accessors later pass to Row and Table calls.
            this.syncUuidIndex = addColumnDetails("syncUuid", "syncUuid", objectSchemaInfo);
            this.eventNameIndex = addColumnDetails("eventName", "eventName", objectSchemaInfo);
            this.deviceUuidIndex = addColumnDetails("deviceUuid", "deviceUuid", objectSchemaInfo);
            this.occuredTsIndex = addColumnDetails("occuredTs", "occuredTs", objectSchemaInfo);
            this.platformIndex = addColumnDetails("platform", "platform", objectSchemaInfo);
            this.appVersionIndex = addColumnDetails("appVersion", "appVersion", objectSchemaInfo);
            this.localeIndex = addColumnDetails("locale", "locale", objectSchemaInfo);
            this.timezoneIndex = addColumnDetails("timezone", "timezone", objectSchemaInfo);
            this.utcOffsetIndex = addColumnDetails("utcOffset", "utcOffset", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final a_2 src1 = (a_2) src;
            final a_2 dst1 = (a_2) dst;
            dst1.syncUuidIndex = src1.syncUuidIndex;
            dst1.eventNameIndex = src1.eventNameIndex;
            dst1.deviceUuidIndex = src1.deviceUuidIndex;
            dst1.occuredTsIndex = src1.occuredTsIndex;
            dst1.platformIndex = src1.platformIndex;
            dst1.appVersionIndex = src1.appVersionIndex;
            dst1.localeIndex = src1.localeIndex;
            dst1.timezoneIndex = src1.timezoneIndex;
            dst1.utcOffsetIndex = src1.utcOffsetIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo,
     * so it describes the table this proxy expects rather than what is on disk.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this object belongs to; set only in realm$injectObjectContext and
     * read by every accessor.
     */
    private a_2 columnInfo;
    /**
     * Binds this proxy to its Realm and row and tracks whether construction is still running; null
     * until realm$injectObjectContext runs.
     */
    private ProxyState<com.ixmero.android.application.entity.realm.model.event.VisitEvent> proxyState;

    /**
     * proxyState has to be non-null by this point. Once construction is marked finished, the
     * setters stop taking the under-construction branch, so primary key writes throw and other
     * writes go straight to the row.
     */
    n3() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent, so a second call cannot rebind an already bound proxy to
        // whatever context the thread currently holds.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local and is filled by newProxyInstance, copyOrUpdate or
        // createOrUpdateUsingJsonObject just before they construct an n3. Outside those windows it
        // does not describe the row meant for this object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.columnInfo = (a_2) objectContext.getColumnInfo();
        this.proxyState = new ProxyState<com.ixmero.android.application.entity.realm.model.event.VisitEvent>(this);
        proxyState.setRealm$realm(objectContext.getRealm());
        proxyState.setRow$realm(objectContext.getRow());
        // Callers in this class always pass false, so setter calls made while the object is being
        // constructed are ignored and do not overwrite the stored row values.
        proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
    }

    public java.lang.String realmGet$syncUuid() {
        // Every getter first checks that the owning Realm is still usable, so reading a closed or
        // wrongly used Realm fails here instead of in the native row access.
        proxyState.getRealm$realm().checkIfValid();
        // Reads straight from the row each time; nothing is cached in the proxy, so the value
        // reflects the Realm's current version.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.syncUuidIndex);
    }

    public void realmSet$syncUuid(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // the primary key is only taken while the object is being created
            return;
        }
        // Outside construction the primary key is read-only: the validity check runs first, so a
        // closed Realm reports that error before this one.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'syncUuid' cannot be changed after object was created.");
    }

    public java.lang.String realmGet$eventName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.eventNameIndex);
    }

    public void realmSet$eventName(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // Under construction with default values not accepted, the assignment is simply
            // dropped; this is the path every proxy built by this class takes.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // eventName is declared required in the schema, so null is rejected here before it
            // reaches the table.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'eventName' to null.");
            }
            // Writes through the Table with the object key and a final true flag, marking the
            // value as a default rather than an ordinary row update.
            row.getTable().setString(columnInfo.eventNameIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // The same required-field rule applies to normal updates on a live object.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'eventName' to null.");
        }
        // Normal path: writes through the bound row, which needs an open write transaction on the
        // owning Realm.
        proxyState.getRow$realm().setString(columnInfo.eventNameIndex, value);
    }

    public java.lang.String realmGet$deviceUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deviceUuidIndex);
    }

    public void realmSet$deviceUuid(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deviceUuid' to null.");
            }
            row.getTable().setString(columnInfo.deviceUuidIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'deviceUuid' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.deviceUuidIndex, value);
    }

    public long realmGet$occuredTs() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.occuredTsIndex);
    }

    /**
     * occuredTs is a primitive long, so unlike the string setters there is no null case to reject.
     */
    public void realmSet$occuredTs(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Default-value write through the Table with the object key, as in the string setters.
            row.getTable().setLong(columnInfo.occuredTsIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.occuredTsIndex, value);
    }

    public java.lang.String realmGet$platform() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.platformIndex);
    }

    public void realmSet$platform(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'platform' to null.");
            }
            row.getTable().setString(columnInfo.platformIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'platform' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.platformIndex, value);
    }

    /**
     * The column is a 64-bit INTEGER and is narrowed to int here. For example, a stored 4294967297
     * is returned as 1, because only the low 32 bits are kept.
     */
    public int realmGet$appVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.appVersionIndex);
    }

    public void realmSet$appVersion(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The int is widened to long for the INTEGER column, so every int value is stored
            // exactly.
            row.getTable().setLong(columnInfo.appVersionIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.appVersionIndex, value);
    }

    public java.lang.String realmGet$locale() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localeIndex);
    }

    public void realmSet$locale(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'locale' to null.");
            }
            row.getTable().setString(columnInfo.localeIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'locale' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.localeIndex, value);
    }

    public java.lang.String realmGet$timezone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.timezoneIndex);
    }

    public void realmSet$timezone(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timezone' to null.");
            }
            row.getTable().setString(columnInfo.timezoneIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'timezone' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.timezoneIndex, value);
    }

    public java.lang.String realmGet$utcOffset() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.utcOffsetIndex);
    }

    public void realmSet$utcOffset(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'utcOffset' to null.");
            }
            row.getTable().setString(columnInfo.utcOffsetIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'utcOffset' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.utcOffsetIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the table as "VisitEvent" with nine persisted properties and zero computed
        // ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("VisitEvent", 9, 0);
        // syncUuid is marked as primary key, not indexed and required.
        builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, true, false, true);
        // Every other column is neither primary key nor indexed but is required, which is why the
        // string setters reject null.
        builder.addPersistedProperty("eventName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("deviceUuid", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("occuredTs", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("platform", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("appVersion", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("locale", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("timezone", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("utcOffset", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the schema of an open Realm to build the column keys that the accessors and
     * static helpers use.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "VisitEvent";
    }

    /**
     * Builds or updates a managed VisitEvent from a JSONObject. With update set, it first looks
     * for an existing row with the same syncUuid and reuses it. Otherwise it creates a new object
     * with that primary key. After that, only the keys present in the JSON are written through the
     * proxy setters.
     */
    public static com.ixmero.android.application.entity.realm.model.event.VisitEvent createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when objects are created from JSON.
        final List<String> excludeFields = Collections.<String>emptyList();
        n3 obj = null;
        if (update) {
            Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class);
            // Column key of the primary key, taken from the schema of the Realm being written to.
            long pkColumnIndex = ((a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class)).syncUuidIndex;
            long rowIndex = Table.NO_MATCH;
            // An explicit JSON null skips the lookup, leaving rowIndex at NO_MATCH so the code
            // falls through to object creation.
            if (!json.isNull("syncUuid")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("syncUuid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row with default values ignored, so constructing the proxy
                    // does not overwrite its stored fields.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class), false, Collections.<String>emptyList());
                    obj = new n3();
                } finally {
                    // Cleared in finally so a failed construction does not leave the thread's
                    // context pointing at this row for the next proxy built on the thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched, in both cases a new object is created.
        if (obj == null) {
            // A missing key and an explicit null differ: a missing syncUuid throws here, while
            // null is passed on to createObjectInternal.
            if (!json.has("syncUuid")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'syncUuid'.");
            }
            if (json.isNull("syncUuid")) {
                obj = (n3) realm.createObjectInternal(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class, null, true, excludeFields);
            } else {
                obj = (n3) realm.createObjectInternal(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class, json.getString("syncUuid"), true, excludeFields);
            }
        }
        // Absent keys leave the field untouched. An explicit null calls the setter with null,
        // which throws because the column is required.
        if (json.has("eventName")) {
            if (json.isNull("eventName")) {
                obj.realmSet$eventName(null);
            } else {
                obj.realmSet$eventName(json.getString("eventName"));
            }
        }
        if (json.has("deviceUuid")) {
            if (json.isNull("deviceUuid")) {
                obj.realmSet$deviceUuid(null);
            } else {
                obj.realmSet$deviceUuid(json.getString("deviceUuid"));
            }
        }
        // Numeric fields have no null form, so an explicit null is rejected here before any
        // conversion.
        if (json.has("occuredTs")) {
            if (json.isNull("occuredTs")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'occuredTs' to null.");
            }
            // JSONObject.getLong also accepts numeric strings and throws JSONException when the
            // value cannot be converted.
            obj.realmSet$occuredTs(json.getLong("occuredTs"));
        }
        if (json.has("platform")) {
            if (json.isNull("platform")) {
                obj.realmSet$platform(null);
            } else {
                obj.realmSet$platform(json.getString("platform"));
            }
        }
        if (json.has("appVersion")) {
            if (json.isNull("appVersion")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'appVersion' to null.");
            }
            // getInt gives an int, matching the int accessor of appVersion.
            obj.realmSet$appVersion(json.getInt("appVersion"));
        }
        if (json.has("locale")) {
            if (json.isNull("locale")) {
                obj.realmSet$locale(null);
            } else {
                obj.realmSet$locale(json.getString("locale"));
            }
        }
        if (json.has("timezone")) {
            if (json.isNull("timezone")) {
                obj.realmSet$timezone(null);
            } else {
                obj.realmSet$timezone(json.getString("timezone"));
            }
        }
        if (json.has("utcOffset")) {
            if (json.isNull("utcOffset")) {
                obj.realmSet$utcOffset(null);
            } else {
                obj.realmSet$utcOffset(json.getString("utcOffset"));
            }
        }
        return obj;
    }

    /**
     * Streams a single JSON object into a plain unmanaged VisitEvent, then copies it into the
     * Realm in one step. Unlike the JSONObject variant, this never updates an existing row.
     */
    @TargetApi(11)
    public static com.ixmero.android.application.entity.realm.model.event.VisitEvent createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance, not a proxy, so these setters only fill Java fields and nothing
        // reaches the database until copyToRealm.
        final com.ixmero.android.application.entity.realm.model.event.VisitEvent obj = new com.ixmero.android.application.entity.realm.model.event.VisitEvent();
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("syncUuid")) {
                // peek checks for JSON null before reading, because nextString would throw on a
                // null token.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$syncUuid(reader.nextString());
                } else {
                    // The null token still has to be consumed, or the next nextName call would
                    // fail.
                    reader.skipValue();
                    obj.realmSet$syncUuid(null);
                }
                // Set even when the value is null, so a key present with null passes the check
                // below and any problem surfaces in copyToRealm.
                jsonHasPrimaryKey = true;
            } else if (name.equals("eventName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$eventName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$eventName(null);
                }
            } else if (name.equals("deviceUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$deviceUuid(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$deviceUuid(null);
                }
            } else if (name.equals("occuredTs")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$occuredTs(reader.nextLong());
                } else {
                    // The null token is consumed before the throw, although the reader is
                    // abandoned anyway once the exception propagates.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'occuredTs' to null.");
                }
            } else if (name.equals("platform")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$platform(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$platform(null);
                }
            } else if (name.equals("appVersion")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$appVersion(reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'appVersion' to null.");
                }
            } else if (name.equals("locale")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$locale(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$locale(null);
                }
            } else if (name.equals("timezone")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$timezone(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$timezone(null);
                }
            } else if (name.equals("utcOffset")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$utcOffset(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$utcOffset(null);
                }
            } else {
                // Unknown keys are skipped together with their whole value, including nested
                // objects and arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The primary key check runs only after the whole object is read, because keys may appear
        // in any order.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'syncUuid'.");
        }
        // The managed copy is returned; the unmanaged object built above is not tied to the Realm.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy by setting the thread's object context just long enough
     * for construction, with default values ignored.
     */
    private static n3 newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class), false, Collections.<String>emptyList());
        n3 obj = new n3();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed VisitEvent for the given object. Objects already managed by this Realm
     * come back unchanged, and objects seen earlier in the same operation come back from the
     * cache. With update set and an existing row that has the same syncUuid, that row is
     * overwritten by update; in every other case copy creates a new row.
     */
    public static com.ixmero.android.application.entity.realm.model.event.VisitEvent copyOrUpdate(Realm realm, a_2 columnInfo, com.ixmero.android.application.entity.realm.model.event.VisitEvent object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only live managed proxies are checked here; frozen objects and plain instances are
        // treated as input data and copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // A managed object from another thread cannot be read here, so it is rejected
                // instead of copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file on the same thread means the object already lives in this Realm, so no
                // copy is needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result for the duration of one copy
        // operation, so the same input is never written twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.ixmero.android.application.entity.realm.model.event.VisitEvent) cachedRealmObject;
        }

        n3 realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class);
            // The primary key is read from the source object; a match means this operation updates
            // that row instead of inserting.
            long rowIndex = table.findFirstString(columnInfo.syncUuidIndex, object.realmGet$syncUuid());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new n3();
                    // Cached before update runs, so later references to the same source object
                    // within the operation reuse this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
                // canUpdate is true only when update was requested and a row exists; with no
                // match, copy below creates the row.
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        com.ixmero.android.application.entity.realm.model.event.VisitEvent result = realmObject;
        if (canUpdate) {
            update(realm, columnInfo, result, object, cache, flags);
        } else {
            // copy still receives the original update flag even though no existing row matched.
            result = copy(realm, columnInfo, object, update, cache, flags);
        }
        return result;
    }

    /**
     * Creates a new row from all nine field values in one OsObjectBuilder call and returns a proxy
     * on it. Repeated sources come back from the cache.
     */
    public static com.ixmero.android.application.entity.realm.model.event.VisitEvent copy(Realm realm, a_2 columnInfo, com.ixmero.android.application.entity.realm.model.event.VisitEvent newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.ixmero.android.application.entity.realm.model.event.VisitEvent) cachedRealmObject;
        }

        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class);
        // The import flags are handed to the builder, which applies them when it writes.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Values are only collected here; nothing is written until createNewObject.
        builder.addString(columnInfo.syncUuidIndex, newObject.realmGet$syncUuid());
        builder.addString(columnInfo.eventNameIndex, newObject.realmGet$eventName());
        builder.addString(columnInfo.deviceUuidIndex, newObject.realmGet$deviceUuid());
        builder.addInteger(columnInfo.occuredTsIndex, newObject.realmGet$occuredTs());
        builder.addString(columnInfo.platformIndex, newObject.realmGet$platform());
        builder.addInteger(columnInfo.appVersionIndex, newObject.realmGet$appVersion());
        builder.addString(columnInfo.localeIndex, newObject.realmGet$locale());
        builder.addString(columnInfo.timezoneIndex, newObject.realmGet$timezone());
        builder.addString(columnInfo.utcOffsetIndex, newObject.realmGet$utcOffset());

        // createNewObject inserts the row with every collected value at once and returns it, and
        // newProxyInstance wraps it in a bound proxy.
        n3 realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Fast insert that writes the object's values straight into the table through native calls
     * without building a proxy, and returns the new object key. A syncUuid already present in the
     * table raises a duplicate primary key error.
     */
    public static long insert(Realm realm, com.ixmero.android.application.entity.realm.model.event.VisitEvent object, Map<RealmModel, Long> cache) {
        // A live object already managed by this Realm is not inserted again; its existing object
        // key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                if (objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class);
        long syncUuidIndex = columnInfo.syncUuidIndex;
        String primaryKeyValue = object.realmGet$syncUuid();
        long rowIndex = Table.NO_MATCH;
        // A null primary key skips the lookup and goes straight to row creation with null.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, syncUuidIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, syncUuidIndex, primaryKeyValue);
        } else {
            // Unlike insertOrUpdate, an existing row with this primary key is an error, not a
            // target to overwrite.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The object key is recorded before the fields are written, so other objects in the same
        // operation can find it.
        cache.put(object, rowIndex);
        String realmGet$eventName = object.realmGet$eventName();
        // Null strings are not written at all; only non-null values reach the row.
        if (realmGet$eventName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventNameIndex, rowIndex, realmGet$eventName, false);
        }
        String realmGet$deviceUuid = object.realmGet$deviceUuid();
        if (realmGet$deviceUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceUuidIndex, rowIndex, realmGet$deviceUuid, false);
        }
        // Primitive fields always have a value, so they are written without a null check.
        Table.nativeSetLong(tableNativePtr, columnInfo.occuredTsIndex, rowIndex, object.realmGet$occuredTs(), false);
        String realmGet$platform = object.realmGet$platform();
        if (realmGet$platform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.platformIndex, rowIndex, realmGet$platform, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.appVersionIndex, rowIndex, object.realmGet$appVersion(), false);
        String realmGet$locale = object.realmGet$locale();
        if (realmGet$locale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localeIndex, rowIndex, realmGet$locale, false);
        }
        String realmGet$timezone = object.realmGet$timezone();
        if (realmGet$timezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timezoneIndex, rowIndex, realmGet$timezone, false);
        }
        String realmGet$utcOffset = object.realmGet$utcOffset();
        if (realmGet$utcOffset != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.utcOffsetIndex, rowIndex, realmGet$utcOffset, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column keys are looked up once and
     * reused for every object in the iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class);
        long syncUuidIndex = columnInfo.syncUuidIndex;
        com.ixmero.android.application.entity.realm.model.event.VisitEvent object = null;
        while (objects.hasNext()) {
            object = (com.ixmero.android.application.entity.realm.model.event.VisitEvent) objects.next();
            // Objects already in the cache were handled earlier in this operation, for example as
            // duplicates in the iterator, and are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                        if (objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            // An object already managed by this Realm only has its existing object
                            // key recorded, then the loop moves on.
                            cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                    }
                }
                String primaryKeyValue = object.realmGet$syncUuid();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, syncUuidIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, syncUuidIndex, primaryKeyValue);
                } else {
                    // A duplicate primary key aborts the batch; rows written for earlier objects
                    // in this call stay as they are.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$eventName = object.realmGet$eventName();
                if (realmGet$eventName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eventNameIndex, rowIndex, realmGet$eventName, false);
                }
                String realmGet$deviceUuid = object.realmGet$deviceUuid();
                if (realmGet$deviceUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deviceUuidIndex, rowIndex, realmGet$deviceUuid, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.occuredTsIndex, rowIndex, object.realmGet$occuredTs(), false);
                String realmGet$platform = object.realmGet$platform();
                if (realmGet$platform != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.platformIndex, rowIndex, realmGet$platform, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.appVersionIndex, rowIndex, object.realmGet$appVersion(), false);
                String realmGet$locale = object.realmGet$locale();
                if (realmGet$locale != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localeIndex, rowIndex, realmGet$locale, false);
                }
                String realmGet$timezone = object.realmGet$timezone();
                if (realmGet$timezone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timezoneIndex, rowIndex, realmGet$timezone, false);
                }
                String realmGet$utcOffset = object.realmGet$utcOffset();
                if (realmGet$utcOffset != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.utcOffsetIndex, rowIndex, realmGet$utcOffset, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same syncUuid is reused and overwritten instead of
     * raising a duplicate error.
     */
    public static long insertOrUpdate(Realm realm, com.ixmero.android.application.entity.realm.model.event.VisitEvent object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                if (objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class);
        long syncUuidIndex = columnInfo.syncUuidIndex;
        String primaryKeyValue = object.realmGet$syncUuid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, syncUuidIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Only a missing row is created; a found row is written over field by field below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, syncUuidIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$eventName = object.realmGet$eventName();
        if (realmGet$eventName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventNameIndex, rowIndex, realmGet$eventName, false);
        } else {
            // Here null is written as null instead of skipped, so an overwritten row does not keep
            // the old value for this field.
            Table.nativeSetNull(tableNativePtr, columnInfo.eventNameIndex, rowIndex, false);
        }
        String realmGet$deviceUuid = object.realmGet$deviceUuid();
        if (realmGet$deviceUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceUuidIndex, rowIndex, realmGet$deviceUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deviceUuidIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.occuredTsIndex, rowIndex, object.realmGet$occuredTs(), false);
        String realmGet$platform = object.realmGet$platform();
        if (realmGet$platform != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.platformIndex, rowIndex, realmGet$platform, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.platformIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.appVersionIndex, rowIndex, object.realmGet$appVersion(), false);
        String realmGet$locale = object.realmGet$locale();
        if (realmGet$locale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localeIndex, rowIndex, realmGet$locale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localeIndex, rowIndex, false);
        }
        String realmGet$timezone = object.realmGet$timezone();
        if (realmGet$timezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timezoneIndex, rowIndex, realmGet$timezone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timezoneIndex, rowIndex, false);
        }
        String realmGet$utcOffset = object.realmGet$utcOffset();
        if (realmGet$utcOffset != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.utcOffsetIndex, rowIndex, realmGet$utcOffset, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.utcOffsetIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, sharing the table and column lookups across all objects and
     * skipping those already in the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class);
        long syncUuidIndex = columnInfo.syncUuidIndex;
        com.ixmero.android.application.entity.realm.model.event.VisitEvent object = null;
        while (objects.hasNext()) {
            object = (com.ixmero.android.application.entity.realm.model.event.VisitEvent) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                        if (objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                    }
                }
                String primaryKeyValue = object.realmGet$syncUuid();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, syncUuidIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Rows are created only for primary keys not yet in the table; duplicates
                    // within the batch land on the same row, and the later object's values win.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, syncUuidIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$eventName = object.realmGet$eventName();
                if (realmGet$eventName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eventNameIndex, rowIndex, realmGet$eventName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.eventNameIndex, rowIndex, false);
                }
                String realmGet$deviceUuid = object.realmGet$deviceUuid();
                if (realmGet$deviceUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deviceUuidIndex, rowIndex, realmGet$deviceUuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deviceUuidIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.occuredTsIndex, rowIndex, object.realmGet$occuredTs(), false);
                String realmGet$platform = object.realmGet$platform();
                if (realmGet$platform != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.platformIndex, rowIndex, realmGet$platform, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.platformIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.appVersionIndex, rowIndex, object.realmGet$appVersion(), false);
                String realmGet$locale = object.realmGet$locale();
                if (realmGet$locale != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localeIndex, rowIndex, realmGet$locale, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.localeIndex, rowIndex, false);
                }
                String realmGet$timezone = object.realmGet$timezone();
                if (realmGet$timezone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timezoneIndex, rowIndex, realmGet$timezone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timezoneIndex, rowIndex, false);
                }
                String realmGet$utcOffset = object.realmGet$utcOffset();
                if (realmGet$utcOffset != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.utcOffsetIndex, rowIndex, realmGet$utcOffset, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.utcOffsetIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed VisitEvent into a plain unmanaged instance. The depth limit and cache let
     * recursive copy code share one instance per source object; this model has no links, so only
     * the top-level fields are copied.
     */
    public static com.ixmero.android.application.entity.realm.model.event.VisitEvent createDetachedCopy(com.ixmero.android.application.entity.realm.model.event.VisitEvent realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or with no object, the result is null instead of a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.ixmero.android.application.entity.realm.model.event.VisitEvent unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.ixmero.android.application.entity.realm.model.event.VisitEvent();
            // Records the depth at which this source was first copied, so a later visit at a
            // smaller depth can be told apart from a repeat.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, (RealmModel) unmanagedObject));
        } else {
            // Reuse the cached object, refilling it when it is now reached at a lower depth
            if (currentDepth >= cachedObject.minDepth) {
                return (com.ixmero.android.application.entity.realm.model.event.VisitEvent) cachedObject.object;
            }
            unmanagedObject = (com.ixmero.android.application.entity.realm.model.event.VisitEvent) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Each value is read from the managed row and set on the unmanaged instance, so the copy
        // stays independent of later changes to the row.
        unmanagedObject.realmSet$syncUuid(realmObject.realmGet$syncUuid());
        unmanagedObject.realmSet$eventName(realmObject.realmGet$eventName());
        unmanagedObject.realmSet$deviceUuid(realmObject.realmGet$deviceUuid());
        unmanagedObject.realmSet$occuredTs(realmObject.realmGet$occuredTs());
        unmanagedObject.realmSet$platform(realmObject.realmGet$platform());
        unmanagedObject.realmSet$appVersion(realmObject.realmGet$appVersion());
        unmanagedObject.realmSet$locale(realmObject.realmGet$locale());
        unmanagedObject.realmSet$timezone(realmObject.realmGet$timezone());
        unmanagedObject.realmSet$utcOffset(realmObject.realmGet$utcOffset());
        return unmanagedObject;
    }

    /**
     * Rewrites all nine columns of an existing row with the new object's values, primary key
     * included, and returns the proxy that was passed in, which now shows the new values.
     */
    static com.ixmero.android.application.entity.realm.model.event.VisitEvent update(Realm realm, a_2 columnInfo, com.ixmero.android.application.entity.realm.model.event.VisitEvent realmObject, com.ixmero.android.application.entity.realm.model.event.VisitEvent newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.event.VisitEvent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.syncUuidIndex, newObject.realmGet$syncUuid());
        builder.addString(columnInfo.eventNameIndex, newObject.realmGet$eventName());
        builder.addString(columnInfo.deviceUuidIndex, newObject.realmGet$deviceUuid());
        builder.addInteger(columnInfo.occuredTsIndex, newObject.realmGet$occuredTs());
        builder.addString(columnInfo.platformIndex, newObject.realmGet$platform());
        builder.addInteger(columnInfo.appVersionIndex, newObject.realmGet$appVersion());
        builder.addString(columnInfo.localeIndex, newObject.realmGet$locale());
        builder.addString(columnInfo.timezoneIndex, newObject.realmGet$timezone());
        builder.addString(columnInfo.utcOffsetIndex, newObject.realmGet$utcOffset());
        // updateExistingObject writes the collected values onto the row whose primary key matches,
        // applying the given flags.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted object or closed Realm gives a fixed string instead of throwing from the
        // getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output has the form VisitEvent = proxy[{syncUuid:...},{eventName:...},...] with the
        // fields in schema order.
        StringBuilder stringBuilder = new StringBuilder("VisitEvent = proxy[");
        stringBuilder.append("{syncUuid:");
        stringBuilder.append(realmGet$syncUuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eventName:");
        stringBuilder.append(realmGet$eventName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceUuid:");
        stringBuilder.append(realmGet$deviceUuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{occuredTs:");
        stringBuilder.append(realmGet$occuredTs());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{platform:");
        stringBuilder.append(realmGet$platform());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appVersion:");
        stringBuilder.append(realmGet$appVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locale:");
        stringBuilder.append(realmGet$locale());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timezone:");
        stringBuilder.append(realmGet$timezone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{utcOffset:");
        stringBuilder.append(realmGet$utcOffset());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines Realm path, table name and object key with the usual 31-multiplier scheme, matching
     * the fields that equals compares. Since it reads the live row, it must not be called on an
     * invalid object.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. For example, key 5 contributes 5, and key 4294967297
        // gives 4294967297 ^ 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point to the same row of the same table in the same Realm
     * file, and both Realms are at the same version and have the same frozen state.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only exact n3 instances can be equal; a plain VisitEvent with the same values never is.
        if (o == null || n3.class != o.getClass()) return false;

        n3 aVisitEvent = (n3)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aVisitEvent.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen and a live view of the same row are kept apart, as are two views of the same
        // row at different versions.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVisitEvent.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // After path, version and table match, the object key alone decides equality.
        if (proxyState.getRow$realm().getObjectKey() != aVisitEvent.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
