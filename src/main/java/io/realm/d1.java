/*
 * Backs CheckLog objects with rows of the CheckLog table in a Realm database, reaching each field
 * through a column key that a_2 resolves from the schema. Instance accessors read or write the Row
 * held in proxyState, calling checkIfValid on its Realm first; while an object is still under
 * construction, setters write through the row's Table instead. Static methods bring data in from a
 * JSONObject or a JsonReader, by copying or updating another CheckLog, or by bulk insert into
 * native tables, and createDetachedCopy brings it back out to plain objects. Each of these hands
 * the day link to l1's matching method and shares a cache map, so an object already handled in one
 * operation is reused rather than processed twice.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.CheckLog;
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

/**
 * Stands in for CheckLog and implements e1, whose realmGet$/realmSet$ accessors the static methods
 * call; those methods also cast plain CheckLog instances to e1 to reach the same accessors.
 */
public class d1 extends CheckLog
    implements RealmObjectProxy, e1 {

    /**
     * Holds the column key of each of the nine CheckLog fields as resolved against one schema, so
     * accessors index rows by key rather than looking fields up by name.
     */
    static final class a_2 extends ColumnInfo {

        long serverIdIndex;
        long syncUuidIndex;
        long beforeCheckedIndex;
        long afterCheckedIndex;
        long timestampIndex;
        long archivedIndex;
        long dayIndex;
        long idIndex;
        long dirtyIndex;

        a_2(OsSchemaInfo schemaInfo) {
            // The count of 9 matches the nine addColumnDetails calls below; each call passes the
            // field name as both arguments and keeps the key it returns.
            super(9);
            // The class is looked up under the name "CheckLog", the same name given to the schema
            // builder and returned by getSimpleClassName, so the three must change together.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CheckLog");
            this.serverIdIndex = this.addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.syncUuidIndex = this.addColumnDetails("syncUuid", "syncUuid", objectSchemaInfo);
            this.beforeCheckedIndex = this.addColumnDetails("beforeChecked", "beforeChecked", objectSchemaInfo);
            this.afterCheckedIndex = this.addColumnDetails("afterChecked", "afterChecked", objectSchemaInfo);
            this.timestampIndex = this.addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.archivedIndex = this.addColumnDetails("archived", "archived", objectSchemaInfo);
            this.dayIndex = this.addColumnDetails("day", "day", objectSchemaInfo);
            this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.dirtyIndex = this.addColumnDetails("dirty", "dirty", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.serverIdIndex = srcInfo.serverIdIndex;
            dstInfo.syncUuidIndex = srcInfo.syncUuidIndex;
            dstInfo.beforeCheckedIndex = srcInfo.beforeCheckedIndex;
            dstInfo.afterCheckedIndex = srcInfo.afterCheckedIndex;
            dstInfo.timestampIndex = srcInfo.timestampIndex;
            dstInfo.archivedIndex = srcInfo.archivedIndex;
            dstInfo.dayIndex = srcInfo.dayIndex;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.dirtyIndex = srcInfo.dirtyIndex;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance
     * each time.
     */
    private static final OsObjectSchemaInfo expectedSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set only in realm$injectObjectContext, from the thread's object context. Accessors
     * dereference this and proxyState without null checks, so an instance whose context was never
     * injected fails on its first field access.
     */
    private a_2 columnInfo;
    /**
     * Ties this proxy to its Realm and Row, and also carries the under-construction flag, whether
     * default values are accepted, and the excluded field names that the setters consult.
     */
    private ProxyState<CheckLog> proxyState;

    /**
     * The body already uses proxyState, so the state must exist by the time it runs. Every place
     * in this file that constructs d1 first fills BaseRealm.objectContext, which
     * realm$injectObjectContext reads. Marking construction finished moves the setters from their
     * construction branch to their checked, Row-based branch.
     */
    d1() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once state exists, so a second call cannot swap the Realm or Row of a
        // proxy that is already set up.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that callers fill just before constructing d1 and clear
        // just after; the cast to a_2 assumes the context holds CheckLog column info.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (a_2) context.getColumnInfo();
        this.proxyState = new ProxyState<CheckLog>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public Long realmGet$serverId() {
        proxyState.getRealm$realm().checkIfValid();
        // serverId is nullable, so isNull is checked before getLong and a null column comes back
        // as a Java null Long.
        return (!proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) ? proxyState.getRow$realm().getLong(columnInfo.serverIdIndex) : null;
    }

    @Override
    public void realmSet$serverId(Long value) {
        // The scalar setters share one pattern. During construction they write only when default
        // values are accepted, and then through the row's Table using the object key. Once
        // constructed, they call checkIfValid and write through the Row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // serverId is the only scalar here whose setter accepts null; it stores an explicit
            // null in the column.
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

    @Override
    public String realmGet$syncUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.syncUuidIndex);
    }

    @Override
    public void realmSet$syncUuid(String value) {
        // Null is rejected in both branches, but during construction the early return for refused
        // default values comes first, so a null passed at that point is dropped silently instead
        // of throwing.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    @Override
    public boolean realmGet$beforeChecked() {
        proxyState.getRealm$realm().checkIfValid();
        // The boolean and long getters read their column with no null check; the matching setters
        // take primitives, so no null is written through them.
        return proxyState.getRow$realm().getBoolean(columnInfo.beforeCheckedIndex);
    }

    @Override
    public void realmSet$beforeChecked(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Same construction-time path as the other scalars: the value goes through the Table
            // with the row's object key.
            row.getTable().setBoolean(columnInfo.beforeCheckedIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.beforeCheckedIndex, value);
    }

    @Override
    public boolean realmGet$afterChecked() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.afterCheckedIndex);
    }

    @Override
    public void realmSet$afterChecked(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.afterCheckedIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.afterCheckedIndex, value);
    }

    @Override
    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        // timestamp is a primitive long read straight from its column; it shares the INTEGER type
        // with serverId but has no null branch.
        return proxyState.getRow$realm().getLong(columnInfo.timestampIndex);
    }

    @Override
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

    @Override
    public boolean realmGet$archived() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.archivedIndex);
    }

    @Override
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

    @Override
    public Day realmGet$day() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link yields null. Otherwise the linked object key is looked up through the
        // Realm as a Day, with an empty excluded-field list.
        if (proxyState.getRow$realm().isNullLink(columnInfo.dayIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Day.class, proxyState.getRow$realm().getLink(columnInfo.dayIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$day(Day value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields listed in excludeFields are skipped during construction.
            // createOrUpdateUsingJsonObject adds "day" there, so this link is set only afterwards,
            // from the JSON body.
            if (proxyState.getExcludeFields$realm().contains("day")) {
                return;
            }
            // A link needs the target's object key, so an unmanaged Day is first copied into this
            // Realm with copyToRealm, and the managed copy is linked instead of the caller's
            // instance.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.dayIndex);
            } else {
                // The value is validated before its proxy state is read to get the Row's object
                // key.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.dayIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction, an unmanaged Day is not copied first; the value goes straight to
        // checkValidObject and then to the cast to RealmObjectProxy.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.dayIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.dayIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // During construction the call is ignored even when default values are accepted; the
        // primary key arrives when the row is created, through createObjectInternal or the
        // OsObjectBuilder.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        // Primary key fields can only be set before the object is added to the Realm.
        proxyState.getRealm$realm().checkIfValid();
        // Once constructed, any value is refused, including the one already stored.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public boolean realmGet$dirty() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.dirtyIndex);
    }

    @Override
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

    /**
     * Declares the nine persisted properties in the same order as a_2's fields, with day as a link
     * to the "Day" class; the 9 passed to the builder matches that count.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CheckLog", 9, 0);
        // Among the scalars, only serverId has false as its last flag, and its setter is the only
        // one that accepts null. syncUuid, timestamp and dirty have true there, and their setters
        // either reject null or take primitives.
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, false, true, true);
        builder.addPersistedProperty("beforeChecked", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("afterChecked", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("archived", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty("day", RealmFieldType.OBJECT, "Day");
        // id is the only property with its first flag set. It is the column that copyOrUpdate, the
        // insert methods and the JSON importer search with findFirstLong or nativeFindFirstInt.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedSchemaInfo;
    }

    /**
     * Resolves a fresh a_2 from the given schema on each call; nothing is cached here.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CheckLog";
    }

    /**
     * With update set and a non-null "id", an existing object with that id is wrapped in a proxy
     * and its fields overwritten; otherwise a new object is created with the given id. Only keys
     * present in the JSON are written, so absent fields keep their current or default values. Null
     * clears serverId, syncUuid and day, but throws IllegalArgumentException for the other fields,
     * after any fields handled earlier in this method have already been written.
     */
    public static CheckLog createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because "day" is the only name this method adds.
        final List<String> excludeFields = new ArrayList<String>(1);
        CheckLog obj = null;
        if (update) {
            Table table = realm.getTable(CheckLog.class);
            long pkColumnKey = ((a_2) realm.getSchema().getColumnInfo(CheckLog.class)).idIndex;
            long colKey = Table.NO_MATCH;
            // A null "id" skips the lookup, so colKey stays NO_MATCH and the object is created
            // below; otherwise colKey receives the key of the first object whose id equals the
            // JSON value.
            if (!json.isNull("id")) {
                colKey = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (colKey != Table.NO_MATCH) {
                // The context holds the found row only while the constructor runs and is cleared
                // in finally, so a failed construction does not leave this row behind for the next
                // proxy on the thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(colKey), realm.getSchema().getColumnInfo(CheckLog.class), false, Collections.<String> emptyList());
                    obj = new d1();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or nothing matched; for example, update true with {"id": 7}
        // and no object 7 falls through and creates object 7 here.
        if (obj == null) {
            // Excluding "day" makes realmSet$day a no-op while the new object is under
            // construction; the link is set later from the JSON body.
            if (json.has("day")) {
                excludeFields.add("day");
            }
            if (json.has("id")) {
                // An explicit JSON null id is passed on as a null primary key, while a missing
                // "id" key throws.
                if (json.isNull("id")) {
                    obj = (d1) realm.createObjectInternal(CheckLog.class, null, true, excludeFields);
                } else {
                    obj = (d1) realm.createObjectInternal(CheckLog.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // JSON null here clears serverId through the nullable Long setter.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                ((e1) obj).realmSet$serverId(null);
            } else {
                ((e1) obj).realmSet$serverId((long) json.getLong("serverId"));
            }
        }
        if (json.has("syncUuid")) {
            if (json.isNull("syncUuid")) {
                ((e1) obj).realmSet$syncUuid(null);
            } else {
                ((e1) obj).realmSet$syncUuid((String) json.getString("syncUuid"));
            }
        }
        // Required fields reject JSON null with IllegalArgumentException; nothing in this method
        // undoes fields already written above.
        if (json.has("beforeChecked")) {
            if (json.isNull("beforeChecked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'beforeChecked' to null.");
            } else {
                ((e1) obj).realmSet$beforeChecked((boolean) json.getBoolean("beforeChecked"));
            }
        }
        if (json.has("afterChecked")) {
            if (json.isNull("afterChecked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'afterChecked' to null.");
            } else {
                ((e1) obj).realmSet$afterChecked((boolean) json.getBoolean("afterChecked"));
            }
        }
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
            } else {
                ((e1) obj).realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        if (json.has("archived")) {
            if (json.isNull("archived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
            } else {
                ((e1) obj).realmSet$archived((boolean) json.getBoolean("archived"));
            }
        }
        // JSON null clears the link. A nested object goes to l1's JSON method with the same update
        // flag, and the Day it returns is linked.
        if (json.has("day")) {
            if (json.isNull("day")) {
                ((e1) obj).realmSet$day(null);
            } else {
                Day dayObj = l1.createOrUpdateUsingJsonObject(realm, json.getJSONObject("day"), update);
                ((e1) obj).realmSet$day(dayObj);
            }
        }
        if (json.has("dirty")) {
            if (json.isNull("dirty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
            } else {
                ((e1) obj).realmSet$dirty((boolean) json.getBoolean("dirty"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged CheckLog and only then copies it into the Realm with
     * copyToRealm, so no row exists until the whole object has been read and an id seen. Unknown
     * names are skipped. Unlike the JSONObject path, this one has no update flag.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static CheckLog createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        CheckLog obj = new CheckLog();
        final e1 objProxy = (e1) obj;
        boolean hasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
                // A JSON null is consumed with skipValue before acting, so the reader moves past
                // the value whether the field is then cleared or the method throws.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serverId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$serverId(null);
                }
            } else if (name.equals("syncUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$syncUuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$syncUuid(null);
                }
            } else if (name.equals("beforeChecked")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'beforeChecked' to null.");
                } else {
                    objProxy.realmSet$beforeChecked((boolean) reader.nextBoolean());
                }
            } else if (name.equals("afterChecked")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'afterChecked' to null.");
                } else {
                    objProxy.realmSet$afterChecked((boolean) reader.nextBoolean());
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
                    // The nested Day is read from the same reader by l1's stream method; the loop
                    // relies on that call consuming exactly the nested value before the next name
                    // is read.
                    Day dayObj = l1.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$day(dayObj);
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                // Set only after a non-null id has been read, because the null branch throws
                // first.
                hasPrimaryKey = true;
            } else if (name.equals("dirty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                } else {
                    objProxy.realmSet$dirty((boolean) reader.nextBoolean());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The id check comes after endObject, so a missing id is reported only once the whole
        // object has been consumed.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing Row in a new proxy by filling the thread's object context just for the
     * constructor call, then clears it so later proxies do not pick up this row.
     */
    private static d1 newProxyFromRow(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CheckLog.class), false, Collections.<String>emptyList());
        d1 proxyObject = new d1();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Returns the object itself when it is a live proxy of a Realm at the same path, and throws
     * when it belongs to a Realm on another thread. Otherwise a cached result is reused. With
     * update set, an object with the same id is looked up and updated in place; if none exists, or
     * update is false, a new object is copied in.
     */
    public static CheckLog copyOrUpdate(Realm realm, a_2 columnInfo, CheckLog object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this check and are then copied like unmanaged objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread but a different file path falls through, so the object is copied
                // across Realms.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results for the current operation, so an
        // object reached twice returns the first result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CheckLog) cachedRealmObject;
        }

        CheckLog realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CheckLog.class);
            long pkColumnKey = columnInfo.idIndex;
            // For example, update with id 42 and an existing object 42 wraps that row and goes to
            // update; with no 42, canUpdate drops to false and copy creates the object.
            long colKey = table.findFirstLong(pkColumnKey, ((e1) object).realmGet$id());
            if (colKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(colKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new d1();
                    // Cached before update runs, so a link that leads back to this source during
                    // the day update resolves to this same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Puts every scalar, including the id, into one OsObjectBuilder, creates the row, then
     * attaches day. The update flag is only passed on, so the linked Day is copied or updated the
     * same way.
     */
    public static CheckLog copy(Realm realm, a_2 columnInfo, CheckLog newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CheckLog) cachedRealmObject;
        }

        final CheckLog realmObjectSource = (CheckLog) newObject;

        Table table = realm.getTable(CheckLog.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, realmObjectSource.realmGet$syncUuid());
        builder.addBoolean(columnInfo.beforeCheckedIndex, realmObjectSource.realmGet$beforeChecked());
        builder.addBoolean(columnInfo.afterCheckedIndex, realmObjectSource.realmGet$afterChecked());
        builder.addInteger(columnInfo.timestampIndex, realmObjectSource.realmGet$timestamp());
        builder.addBoolean(columnInfo.archivedIndex, realmObjectSource.realmGet$archived());
        // The id goes in with the other scalars, so the new row has its primary key when
        // createNewObject runs.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, realmObjectSource.realmGet$dirty());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        d1 realmObjectCopy = newProxyFromRow(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Day dayObj = ((e1) newObject).realmGet$day();
        // A null day clears the link on the copy.
        if (dayObj == null) {
            ((e1) realmObjectCopy).realmSet$day(null);
        } else {
            // A Day already handled in this operation is linked from the cache; otherwise
            // l1.copyOrUpdate is called with the same update flag, cache and flags, and its result
            // is linked.
            Day cacheday = (Day) cache.get(dayObj);
            if (cacheday != null) {
                ((e1) realmObjectCopy).realmSet$day(cacheday);
            } else {
                Day day = l1.copyOrUpdate(realm, (l1.a_2) realm.getSchema().getColumnInfo(Day.class), dayObj, update, cache, flags);
                ((e1) realmObjectCopy).realmSet$day(day);
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes an object straight into the native table without creating proxies and returns its row
     * key. A live proxy of a Realm at the same path just returns its existing key. An existing row
     * with the same id makes throwDuplicatePrimaryKeyException throw.
     */
    public static long insert(Realm realm, CheckLog object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(CheckLog.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(CheckLog.class);
        long pkColumnKey = columnInfo.idIndex;
        long rowKey = Table.NO_MATCH;
        Object primaryKeyValue = ((e1) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((e1) object).realmGet$id());
        }
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((e1) object).realmGet$id());
        } else {
            // Reached only when a row with this id already exists.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is recorded before fields and links are written, so later lookups in the same
        // cache during this operation find the row.
        cache.put(object, rowKey);
        // Null serverId and syncUuid are not written, leaving whatever the new row was created
        // with; insertOrUpdate writes explicit nulls instead.
        Long realmGet$serverId = ((e1) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowKey, realmGet$serverId, false);
        }
        String realmGet$syncUuid = ((e1) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowKey, realmGet$syncUuid, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.beforeCheckedIndex, rowKey, ((e1) object).realmGet$beforeChecked(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.afterCheckedIndex, rowKey, ((e1) object).realmGet$afterChecked(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowKey, ((e1) object).realmGet$timestamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowKey, ((e1) object).realmGet$archived(), false);

        Day realmGet$day = ((e1) object).realmGet$day();
        if (realmGet$day != null) {
            // Reuses a Day row key already recorded in the same cache; otherwise the Day goes to
            // l1.insert and the returned key is linked.
            Long cachedefirstinsertindex = cache.get(realmGet$day);
            if (cachedefirstinsertindex == null) {
                cachedefirstinsertindex = l1.insert(realm, realmGet$day, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.dayIndex, rowKey, cachedefirstinsertindex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowKey, ((e1) object).realmGet$dirty(), false);
        return rowKey;
    }

    /**
     * Same per-object steps as the single insert, but the table, native pointer and column info
     * are looked up once for the whole iterator. Objects already in the cache are skipped, and
     * same-Realm proxies only have their existing key recorded. Each element is cast to CheckLog,
     * so any other element type throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CheckLog.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(CheckLog.class);
        long pkColumnKey = columnInfo.idIndex;
        CheckLog object = null;
        while (objects.hasNext()) {
            object = (CheckLog) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowKey = Table.NO_MATCH;
            Object primaryKeyValue = ((e1) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((e1) object).realmGet$id());
            }
            if (rowKey == Table.NO_MATCH) {
                rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((e1) object).realmGet$id());
            } else {
                // The first duplicate id throws; rows for earlier elements of the iterator have
                // already been written by then.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowKey);
            Long realmGet$serverId = ((e1) object).realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowKey, realmGet$serverId, false);
            }
            String realmGet$syncUuid = ((e1) object).realmGet$syncUuid();
            if (realmGet$syncUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowKey, realmGet$syncUuid, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.beforeCheckedIndex, rowKey, ((e1) object).realmGet$beforeChecked(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.afterCheckedIndex, rowKey, ((e1) object).realmGet$afterChecked(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowKey, ((e1) object).realmGet$timestamp(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowKey, ((e1) object).realmGet$archived(), false);

            Day realmGet$day = ((e1) object).realmGet$day();
            if (realmGet$day != null) {
                Long cachedefirstinsertindex = cache.get(realmGet$day);
                if (cachedefirstinsertindex == null) {
                    cachedefirstinsertindex = l1.insert(realm, realmGet$day, cache);
                }
                table.setLink(columnInfo.dayIndex, rowKey, cachedefirstinsertindex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowKey, ((e1) object).realmGet$dirty(), false);
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and overwritten rather than
     * rejected. Every column is written, with explicit nulls for serverId and syncUuid and the day
     * link cleared when absent, so the row matches the object even if it held older values.
     */
    public static long insertOrUpdate(Realm realm, CheckLog object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(CheckLog.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(CheckLog.class);
        long pkColumnKey = columnInfo.idIndex;
        long rowKey = Table.NO_MATCH;
        Object primaryKeyValue = ((e1) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((e1) object).realmGet$id());
        }
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((e1) object).realmGet$id());
        }
        cache.put(object, rowKey);
        Long realmGet$serverId = ((e1) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowKey, realmGet$serverId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowKey, false);
        }
        String realmGet$syncUuid = ((e1) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowKey, realmGet$syncUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, rowKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.beforeCheckedIndex, rowKey, ((e1) object).realmGet$beforeChecked(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.afterCheckedIndex, rowKey, ((e1) object).realmGet$afterChecked(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowKey, ((e1) object).realmGet$timestamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowKey, ((e1) object).realmGet$archived(), false);

        Day realmGet$day = ((e1) object).realmGet$day();
        if (realmGet$day != null) {
            Long cachedefirstinsertindex = cache.get(realmGet$day);
            if (cachedefirstinsertindex == null) {
                // Reuses a Day row key from the cache, or otherwise passes the Day to
                // l1.insertOrUpdate and links the key it returns.
                cachedefirstinsertindex = l1.insertOrUpdate(realm, realmGet$day, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.dayIndex, rowKey, cachedefirstinsertindex, false);
        } else {
            // Clears a day link left on the reused row when the object now has no day.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.dayIndex, rowKey);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowKey, ((e1) object).realmGet$dirty(), false);
        return rowKey;
    }

    /**
     * Runs the per-object steps of insertOrUpdate over an iterator, skipping cached objects and
     * recording same-Realm proxies the same way as the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CheckLog.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(CheckLog.class);
        long pkColumnKey = columnInfo.idIndex;
        CheckLog object = null;
        while (objects.hasNext()) {
            object = (CheckLog) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowKey = Table.NO_MATCH;
            Object primaryKeyValue = ((e1) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((e1) object).realmGet$id());
            }
            if (rowKey == Table.NO_MATCH) {
                rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((e1) object).realmGet$id());
            }
            cache.put(object, rowKey);
            Long realmGet$serverId = ((e1) object).realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowKey, realmGet$serverId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowKey, false);
            }
            String realmGet$syncUuid = ((e1) object).realmGet$syncUuid();
            if (realmGet$syncUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowKey, realmGet$syncUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, rowKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.beforeCheckedIndex, rowKey, ((e1) object).realmGet$beforeChecked(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.afterCheckedIndex, rowKey, ((e1) object).realmGet$afterChecked(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowKey, ((e1) object).realmGet$timestamp(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowKey, ((e1) object).realmGet$archived(), false);

            Day realmGet$day = ((e1) object).realmGet$day();
            if (realmGet$day != null) {
                Long cachedefirstinsertindex = cache.get(realmGet$day);
                if (cachedefirstinsertindex == null) {
                    cachedefirstinsertindex = l1.insertOrUpdate(realm, realmGet$day, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.dayIndex, rowKey, cachedefirstinsertindex, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.dayIndex, rowKey);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowKey, ((e1) object).realmGet$dirty(), false);
        }
    }

    /**
     * Builds an unmanaged CheckLog from a managed one, asking for the day copy at currentDepth +
     * 1. Returns null for a null source or past the depth limit, e.g. currentDepth 3 with maxDepth
     * 2. The cache keeps, for each source, its copy and the shallowest depth at which it was made.
     */
    public static CheckLog createDetachedCopy(CheckLog realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CheckLog unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CheckLog();
            // Cached before fields are copied, so a link that leads back to this source finds the
            // same instance instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is returned as is: cached at minDepth 1
            // and reached at depth 2, the copy is returned. Reached at depth 0, the same instance
            // is refilled and minDepth lowered, so the day copy is requested at depth 1 instead of
            // 2.
            if (currentDepth >= cachedObject.minDepth) {
                return (CheckLog) cachedObject.object;
            }
            unmanagedObject = (CheckLog) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((e1) unmanagedObject).realmSet$serverId(((e1) realmObject).realmGet$serverId());
        ((e1) unmanagedObject).realmSet$syncUuid(((e1) realmObject).realmGet$syncUuid());
        ((e1) unmanagedObject).realmSet$beforeChecked(((e1) realmObject).realmGet$beforeChecked());
        ((e1) unmanagedObject).realmSet$afterChecked(((e1) realmObject).realmGet$afterChecked());
        ((e1) unmanagedObject).realmSet$timestamp(((e1) realmObject).realmGet$timestamp());
        ((e1) unmanagedObject).realmSet$archived(((e1) realmObject).realmGet$archived());

        // Deep copy of day
        ((e1) unmanagedObject).realmSet$day(l1.createDetachedCopy(((e1) realmObject).realmGet$day(), currentDepth + 1, maxDepth, cache));

        ((e1) unmanagedObject).realmSet$id(((e1) realmObject).realmGet$id());
        ((e1) unmanagedObject).realmSet$dirty(((e1) realmObject).realmGet$dirty());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed object's columns from newObject in one OsObjectBuilder pass,
     * writing every field including a null day, and returns the managed object that was passed in.
     * A linked Day not in the cache goes to l1.copyOrUpdate with update set to true.
     */
    static CheckLog update(Realm realm, a_2 columnInfo, CheckLog realmObject, CheckLog newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(CheckLog.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.serverIdIndex, ((e1) newObject).realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, ((e1) newObject).realmGet$syncUuid());
        builder.addBoolean(columnInfo.beforeCheckedIndex, ((e1) newObject).realmGet$beforeChecked());
        builder.addBoolean(columnInfo.afterCheckedIndex, ((e1) newObject).realmGet$afterChecked());
        builder.addInteger(columnInfo.timestampIndex, ((e1) newObject).realmGet$timestamp());
        builder.addBoolean(columnInfo.archivedIndex, ((e1) newObject).realmGet$archived());

        // Add all object references and lists of objects
        Day dayObj = ((e1) newObject).realmGet$day();
        if (dayObj == null) {
            // A null day is written as an explicit null, so a link held by the existing row is
            // removed.
            builder.addNull(columnInfo.dayIndex);
        } else {
            Day cacheday = (Day) cache.get(dayObj);
            if (cacheday != null) {
                builder.addObject(columnInfo.dayIndex, cacheday);
            } else {
                builder.addObject(columnInfo.dayIndex, l1.copyOrUpdate(realm, (l1.a_2) realm.getSchema().getColumnInfo(Day.class), dayObj, true, cache, flags));
            }
        }
        // The id written is the same value copyOrUpdate used to find realmObject.
        builder.addInteger(columnInfo.idIndex, ((e1) newObject).realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, ((e1) newObject).realmGet$dirty());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid proxy prints fixed text without touching the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CheckLog = proxy[");
        stringBuilder.append("{serverId:");
        // A null serverId prints as "null"; for day, only the word Day is printed, never its
        // fields, so an unset link shows "{day:null}".
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncUuid:");
        stringBuilder.append(realmGet$syncUuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{beforeChecked:");
        stringBuilder.append(realmGet$beforeChecked());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{afterChecked:");
        stringBuilder.append(realmGet$afterChecked());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{archived:");
        stringBuilder.append(realmGet$archived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{day:");
        stringBuilder.append(realmGet$day() != null ? "Day" : "null");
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

    @Override
    public int hashCode() {
        // Combines the Realm path, table name and object key, all of which equals also compares,
        // so proxies that are equal hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: for objKey 0x100000001, the xor with its upper half
        // gives 0x100000000, whose int cast is 0.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only exact d1 instances are compared; a plain CheckLog with the same field values is not
        // equal.
        if (o == null || d1.class != o.getClass()) return false;

        d1 aCheckLog = (d1)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aCheckLog.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Proxies are equal when their Realms share path, frozen state and version and they point
        // to the same table and object key; field values are not compared.
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        boolean frozen = realm.isFrozen();
        boolean otherFrozen = otherRealm.isFrozen();
        if (frozen != otherFrozen) return false;
        // Because versions are compared, two frozen proxies of the same row taken at different
        // versions are unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCheckLog.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // With Realm and table matching, the object key alone decides the result.
        if (proxyState.getRow$realm().getObjectKey() != aCheckLog.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
