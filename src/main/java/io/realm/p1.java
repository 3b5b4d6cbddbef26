/*
 * Maps the Diary model onto a Realm table row. A proxy subclass reads and writes the bound row
 * instead of plain fields, and static helpers build, copy, insert and detach Diary data. Column
 * keys are resolved once from the schema into a_2 and shared by every accessor. Each proxy carries
 * a ProxyState with its Realm, row, default-value flag and excluded fields, filled from the
 * thread's object context before the constructor body finishes. The JSON, copy and insert paths
 * all locate rows by the long primary key id, call same-named static methods on l1 for the day
 * link, and share one identity cache per call so each source object maps to one row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.Diary;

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
 * Subclasses Diary so callers keep the model type while every realmGet$ and realmSet$ call is
 * redirected to the row held in proxyState. Implements RealmObjectProxy so other code can reach
 * that state, and q1, whose accessors the bulk insert loops call through casts.
 */
public class p1 extends Diary
    implements RealmObjectProxy, q1 {

    /**
     * Holds the column key of each Diary field, looked up by field name in the schema. Accessors
     * pass these keys straight to Row and Table, so an a_2 must come from the same schema as the
     * row it is used with.
     */
    static final class a_2 extends ColumnInfo {
        long serverIdIndex;
        long syncUuidIndex;
        long bodyIndex;
        long imagesIndex;
        long timestampIndex;
        long archivedIndex;
        long editedIndex;
        long dayIndex;
        long idIndex;
        long dirtyIndex;

        a_2(OsSchemaInfo schemaInfo) {
            // Sizes the column map for the ten persisted fields registered below; the count must
            // match the number of addColumnDetails calls.
            super(10);
            // The schema must contain a "Diary" class. Each addColumnDetails records the
            // Java-name-to-column mapping and returns the column key kept in the matching field.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Diary");
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.syncUuidIndex = addColumnDetails("syncUuid", "syncUuid", objectSchemaInfo);
            this.bodyIndex = addColumnDetails("body", "body", objectSchemaInfo);
            this.imagesIndex = addColumnDetails("images", "images", objectSchemaInfo);
            this.timestampIndex = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.archivedIndex = addColumnDetails("archived", "archived", objectSchemaInfo);
            this.editedIndex = addColumnDetails("edited", "edited", objectSchemaInfo);
            this.dayIndex = addColumnDetails("day", "day", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.dirtyIndex = addColumnDetails("dirty", "dirty", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both arguments must be a_2 or these casts throw ClassCastException. Every key is
            // transferred, so an existing info object can be updated in place from a freshly
            // computed one.
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.serverIdIndex = srcInfo.serverIdIndex;
            dstInfo.syncUuidIndex = srcInfo.syncUuidIndex;
            dstInfo.bodyIndex = srcInfo.bodyIndex;
            dstInfo.imagesIndex = srcInfo.imagesIndex;
            dstInfo.timestampIndex = srcInfo.timestampIndex;
            dstInfo.archivedIndex = srcInfo.archivedIndex;
            dstInfo.editedIndex = srcInfo.editedIndex;
            dstInfo.dayIndex = srcInfo.dayIndex;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.dirtyIndex = srcInfo.dirtyIndex;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo, so
     * each caller sees the same description of the expected table.
     */
    private static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's table, copied from the object context in
     * realm$injectObjectContext; every accessor indexes the row through them.
     */
    private a_2 columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs, and every accessor, hashCode and equals
     * dereference it.
     */
    private ProxyState<Diary> proxyState;

    /**
     * The body dereferences proxyState, so the object context must already have been injected when
     * it runs. Marking construction finished moves every setter from its default-value branch to
     * its validated write branch.
     */
    p1() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent: a second call keeps the existing Realm and row binding
        // instead of reading the context again.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so the caller must set it on this same thread just before
        // constructing the proxy, as newProxyInstance, copyOrUpdate and the JSON update path do.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (a_2) context.getColumnInfo();
        this.proxyState = new ProxyState<Diary>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copied from the context: it decides whether values assigned during construction are
        // written or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The excluded names are consulted only by realmSet$day, which skips the link while the
        // proxy is still under construction.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public Long realmGet$serverId() {
        // Validity is checked before each read, so a read on a closed Realm or from the wrong
        // thread fails before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // serverId is the one nullable number column, so a null cell is returned as null instead
        // of being read as 0.
        if (proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    @Override
    public void realmSet$serverId(Long value) {
        // During construction the write goes through the table with its last argument true,
        // marking the value as a default rather than an explicit assignment.
        if (proxyState.isUnderConstruction()) {
            // When the context refuses defaults, a value assigned during construction is dropped
            // and the column keeps the value it had when the row was created.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serverIdIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.serverIdIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        // Once constructed, validity is checked before each write, as it is for reads.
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
        // syncUuid is required, so no null test is made before reading it.
        return proxyState.getRow$realm().getString(columnInfo.syncUuidIndex);
    }

    @Override
    public void realmSet$syncUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // syncUuid is required: null throws IllegalArgumentException before anything is
            // written, both here and after construction.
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
    public String realmGet$body() {
        proxyState.getRealm$realm().checkIfValid();
        // body is nullable; a null cell comes back as null from getString.
        return proxyState.getRow$realm().getString(columnInfo.bodyIndex);
    }

    @Override
    public void realmSet$body(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null body during construction is stored as an explicit default null.
            if (value == null) {
                row.getTable().setNull(columnInfo.bodyIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.bodyIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bodyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.bodyIndex, value);
        }
    }

    @Override
    public String realmGet$images() {
        proxyState.getRealm$realm().checkIfValid();
        // images is held as one nullable string column; any structure inside it is not interpreted
        // here.
        return proxyState.getRow$realm().getString(columnInfo.imagesIndex);
    }

    @Override
    public void realmSet$images(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imagesIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.imagesIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imagesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.imagesIndex, value);
        }
    }

    @Override
    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        // timestamp is a required primitive column, so the getter needs no null check and the
        // setter has no null path.
        return proxyState.getRow$realm().getLong(columnInfo.timestampIndex);
    }

    @Override
    public void realmSet$timestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The raw long is stored unchanged; for example 0 is written as 0, not as null.
            row.getTable().setLong(columnInfo.timestampIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timestampIndex, value);
    }

    @Override
    public boolean realmGet$archived() {
        proxyState.getRealm$realm().checkIfValid();
        // archived and edited are required booleans that follow the same read and write pattern as
        // timestamp.
        return proxyState.getRow$realm().getBoolean(columnInfo.archivedIndex);
    }

    @Override
    public void realmSet$archived(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.archivedIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.archivedIndex, value);
    }

    @Override
    public boolean realmGet$edited() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.editedIndex);
    }

    @Override
    public void realmSet$edited(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.editedIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.editedIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Day realmGet$day() {
        proxyState.getRealm$realm().checkIfValid();
        // A cleared link comes back as null; otherwise the linked object key is resolved below.
        if (proxyState.getRow$realm().isNullLink(columnInfo.dayIndex)) {
            return null;
        }
        // Looks up the linked object key in the same Realm as a Day, with default values refused
        // and no excluded fields.
        return (Day) proxyState.getRealm$realm().get(Day.class, proxyState.getRow$realm().getLink(columnInfo.dayIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$day(Day value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // When JSON import listed "day" in the excluded fields, any value assigned during
            // construction is ignored, and the link is set only later from the JSON.
            if (proxyState.getExcludeFields$realm().contains("day")) {
                return;
            }
            // A link is stored as a row key, so an unmanaged Day is first copied into this Realm
            // with copyToRealm and its managed copy is linked instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.dayIndex);
            } else {
                // The value must pass proxyState.checkValidObject before its row key is read and
                // stored as the link target.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.dayIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Null clears only the link; the Day row it pointed to is left in place.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.dayIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.dayIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // id is a required primary key, so it is read as a primitive long with no null case.
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // 최초의 id 지정 (이후는 바꿀 수 없음)
            return;
        }
        // After construction, validity is checked and then RealmException is thrown for every
        // value, including one equal to the current id.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public boolean realmGet$dirty() {
        proxyState.getRealm$realm().checkIfValid();
        // dirty is a required, indexed boolean in the schema below.
        return proxyState.getRow$realm().getBoolean(columnInfo.dirtyIndex);
    }

    @Override
    public void realmSet$dirty(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.dirtyIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.dirtyIndex, value);
    }

    @SuppressWarnings("unused")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares ten persisted and zero computed properties. The three booleans per property are
        // primary key, indexed and required, so serverId is indexed and nullable, syncUuid,
        // timestamp and dirty are indexed and required, body and images are plain nullable
        // strings, and id is the required, indexed primary key.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Diary", 10, 0);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, false, true, true);
        builder.addPersistedProperty("body", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("images", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("archived", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("edited", RealmFieldType.BOOLEAN, false, false, true);
        // day is stored as an object link to the Day class rather than as a value column; its
        // setters can clear it to null.
        builder.addPersistedLinkProperty("day", RealmFieldType.OBJECT, "Day");
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the shared instance built at class load.
        return EXPECTED_OBJECT_SCHEMA_INFO;
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        // Each call builds a new a_2 by reading the column keys from the given schema.
        return new a_2(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Gives the bare model name, which is the class name used by the schema lookups in a_2 and
        // createExpectedObjectSchemaInfo.
        return "Diary";
    }

    @SuppressWarnings("cast")
    public static Diary createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Holds at most "day", so the initial capacity is 1.
        final List<String> excludeFields = new ArrayList<String>(1);
        p1 obj = null;
        if (update) {
            Table table = realm.getTable(Diary.class);
            a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(Diary.class);
            long pkColumnKey = columnInfo.idIndex;
            long objKey = -1;
            // JSONObject.isNull is true both for a JSON null and for a missing key, so either case
            // leaves objKey at -1 and falls through to creation, where a missing id then throws.
            if (!json.isNull("id")) {
                objKey = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            // An existing row was found, so a proxy is bound to it with default values refused.
            // The finally block clears the context even if construction throws, so a stale binding
            // cannot reach the next proxy built on this thread.
            if (objKey != -1) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(Diary.class), false, Collections.<String>emptyList());
                    obj = new p1();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched, for example update true with id 7 but no
        // row holding 7.
        if (obj == null) {
            // Excluding day stops realmSet$day from applying any value during construction; the
            // link is written only by the day block below.
            if (json.has("day")) {
                excludeFields.add("day");
            }
            if (json.has("id")) {
                // A JSON null id is passed to createObjectInternal as a null primary key.
                if (json.isNull("id")) {
                    obj = (p1) realm.createObjectInternal(Diary.class, null, true, excludeFields);
                } else {
                    obj = (p1) realm.createObjectInternal(Diary.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // Without an id key there is nothing to create the row with, so the import stops
                // here.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // The setters run on a fully constructed proxy, so each one validates the Realm and writes
        // to the row directly.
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
        if (json.has("body")) {
            if (json.isNull("body")) {
                obj.realmSet$body(null);
            } else {
                obj.realmSet$body(json.getString("body"));
            }
        }
        if (json.has("images")) {
            if (json.isNull("images")) {
                obj.realmSet$images(null);
            } else {
                obj.realmSet$images(json.getString("images"));
            }
        }
        // timestamp, archived, edited and dirty are required fields. A JSON null throws here,
        // after the row has already been created or bound, so fields handled earlier in this
        // method are already set. For example, {"id":1,"body":"x","timestamp":null} creates row 1
        // with body "x" and then throws.
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
            } else {
                obj.realmSet$timestamp(json.getLong("timestamp"));
            }
        }
        if (json.has("archived")) {
            if (json.isNull("archived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
            } else {
                obj.realmSet$archived(json.getBoolean("archived"));
            }
        }
        if (json.has("edited")) {
            if (json.isNull("edited")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'edited' to null.");
            } else {
                obj.realmSet$edited(json.getBoolean("edited"));
            }
        }
        // A nested day object is passed to l1.createOrUpdateUsingJsonObject with the same update
        // flag, and the returned Day is linked; JSON null clears the link.
        if (json.has("day")) {
            if (json.isNull("day")) {
                obj.realmSet$day(null);
            } else {
                Day dayObj = l1.createOrUpdateUsingJsonObject(realm, json.getJSONObject("day"), update);
                obj.realmSet$day(dayObj);
            }
        }
        if (json.has("dirty")) {
            if (json.isNull("dirty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
            } else {
                obj.realmSet$dirty(json.getBoolean("dirty"));
            }
        }
        // Returns the proxy bound to the created or updated row.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Diary createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        final Diary obj = new Diary();
        // The reader must be positioned at the start of a JSON object; extra names are tolerated,
        // but a missing closing brace makes endObject throw.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
                // A NULL token is consumed with skipValue before the setter or throw runs, so the
                // reader stays aligned with the next name.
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
            } else if (name.equals("body")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$body(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$body(null);
                }
            } else if (name.equals("images")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$images(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$images(null);
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$timestamp(reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
                }
            } else if (name.equals("archived")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$archived(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
                }
            } else if (name.equals("edited")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$edited(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'edited' to null.");
                }
            } else if (name.equals("day")) {
                // A nested day object is read from the same reader by l1.createUsingJsonStream,
                // which leaves the reader positioned after that object for the loop to continue.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$day(null);
                } else {
                    Day dayObj = l1.createUsingJsonStream(realm, reader);
                    obj.realmSet$day(dayObj);
                }
            } else if (name.equals("id")) {
                // If id appears twice, the later value wins; either occurrence sets
                // jsonHasPrimaryKey.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id(reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
                // Set after the value is read, so a JSON null id throws above before the flag is
                // set.
                jsonHasPrimaryKey = true;
            } else if (name.equals("dirty")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$dirty(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                }
            } else {
                // Unknown names are skipped whole, including nested objects and arrays, so unknown
                // fields never fail the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // id is required even though it is read last in no particular order; the check waits until
        // the whole object has been consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm writes the collected values, including the day link, into a new managed row
        // and returns its proxy.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a proxy bound to a given row by setting the thread's object context, constructing
     * p1, which reads it during injection, and then clearing it.
     */
    private static p1 newProxyInstance(BaseRealm realm, Row row) {
        // Binds the row to a new proxy through the thread's object context
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Diary.class), false, Collections.<String>emptyList());
        p1 obj = new p1();
        objectContext.clear();
        return obj;
    }

    public static Diary copyOrUpdate(Realm realm, a_2 columnInfo, Diary object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check and are always copied. A live managed object is examined
        // before any lookup.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a Realm opened on another thread is rejected instead of
                // being read across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed in a Realm with the same file path, so the object is returned as
                // is and nothing is written.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed proxies already produced in this operation, so
        // a Diary reached twice, for example from two Days, yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Diary) cachedRealmObject;
        }

        p1 realmObject = null;
        // Starts from the caller's flag but falls back to copy when no row has this id. For
        // example, update true and id 42 absent gives canUpdate false and a fresh row.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Diary.class);
            long objKey = table.findFirstLong(columnInfo.idIndex, object.realmGet$id());
            if (objKey == -1) {
                canUpdate = false;
            } else {
                try {
                    // Binds a proxy to the found row with default values refused; the finally
                    // block clears the context even if construction fails.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new p1();
                    // Cached before update runs, so a link that leads back to the same source
                    // object resolves to this proxy instead of recursing.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the bound row with newObject's values; copy creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static Diary copy(Realm realm, a_2 columnInfo, Diary newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the copy already made in this operation for the same source object.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Diary) cachedRealmObject;
        }

        Table table = realm.getTable(Diary.class);
        // The builder collects column values and creates the row in one step, applying the
        // caller's import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.serverIdIndex, newObject.realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, newObject.realmGet$syncUuid());
        builder.addString(columnInfo.bodyIndex, newObject.realmGet$body());
        builder.addString(columnInfo.imagesIndex, newObject.realmGet$images());
        builder.addInteger(columnInfo.timestampIndex, newObject.realmGet$timestamp());
        builder.addBoolean(columnInfo.archivedIndex, newObject.realmGet$archived());
        builder.addBoolean(columnInfo.editedIndex, newObject.realmGet$edited());
        // The primary key travels with the other plain values, so the row is created with its id
        // already set.
        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, newObject.realmGet$dirty());

        // Create the underlying object and cache it before setting any object/objectlist references
        p1 managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached right after creation and before links are set, so any later lookup of newObject
        // in this cache, including from the day copy below, gets managedCopy instead of a second
        // row.
        cache.put(newObject, managedCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Day dayObj = newObject.realmGet$day();
        if (dayObj == null) {
            managedCopy.realmSet$day(null);
        } else {
            // A Day already copied in this operation is linked directly instead of being copied
            // again.
            Day cacheday = (Day) cache.get(dayObj);
            if (cacheday != null) {
                managedCopy.realmSet$day(cacheday);
            } else {
                // Otherwise the Day goes through l1.copyOrUpdate with the same update flag and
                // cache, and the managed result becomes the link target.
                managedCopy.realmSet$day(l1.copyOrUpdate(realm, (l1.a_2) realm.getSchema().getColumnInfo(Day.class), dayObj, update, cache, flags));
            }
        }

        return managedCopy;
    }

    /**
     * Writes one Diary to the table without creating a proxy and returns its object key. An
     * existing row with the same id is never overwritten; a duplicate id throws.
     */
    public static long insert(Realm realm, Diary object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // An object already managed by a Realm with the same path is not written again; its
            // current key is returned.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        long objKey;
        Table table = realm.getTable(Diary.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(Diary.class);
        long primaryKeyColumnKey = columnInfo.idIndex;
        Long primaryKeyValue = object.realmGet$id();
        // Looks up the id column; -1 means no row holds this id yet.
        objKey = (primaryKeyValue != null) ? Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, object.realmGet$id()) : -1;
        if (objKey == -1) {
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, object.realmGet$id());
        } else {
            // A row with this id already exists, so insert throws a duplicate primary key
            // exception instead of updating it.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the day link is followed, so a chain that reaches this Diary again
        // within the call reuses this key.
        cache.put(object, objKey);

        Long serverIdValue = object.realmGet$serverId();
        // A freshly created row needs no explicit null write, so the nullable fields are written
        // only when they hold a value.
        if (serverIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, objKey, serverIdValue, false);
        }
        String syncUuidValue = object.realmGet$syncUuid();
        if (syncUuidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, objKey, syncUuidValue, false);
        }
        String bodyValue = object.realmGet$body();
        if (bodyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bodyIndex, objKey, bodyValue, false);
        }
        String imagesValue = object.realmGet$images();
        if (imagesValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imagesIndex, objKey, imagesValue, false);
        }
        // The trailing false marks these as explicit values rather than defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, objKey, object.realmGet$timestamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, objKey, object.realmGet$archived(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.editedIndex, objKey, object.realmGet$edited(), false);

        Day dayObj = object.realmGet$day();
        if (dayObj != null) {
            // A Day already inserted in this call supplies its key from the cache; otherwise
            // l1.insert is called and the key it returns becomes the link target.
            Long cachePrimaryKey = cache.get(dayObj);
            if (cachePrimaryKey == null) {
                cachePrimaryKey = l1.insert(realm, dayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.dayIndex, objKey, cachePrimaryKey, false);
        }

        // dirty is written last, after the link, but in the same row as the other fields.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, objKey, object.realmGet$dirty(), false);
        return objKey;
    }

    /**
     * Bulk form of insert that resolves the table, native pointer and column keys once for the
     * whole iterator. Every element must be a Diary, or the cast throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long objKey;
        Table table = realm.getTable(Diary.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(Diary.class);
        long primaryKeyColumnKey = columnInfo.idIndex;
        while (objects.hasNext()) {
            Diary _object = (Diary) objects.next();
            // Objects already in the cache are skipped, so a Diary that appears twice in the
            // iterator, or was reached earlier through a link, is written once.
            if (cache.containsKey(_object)) {
                continue;
            }
            if (_object instanceof RealmObjectProxy && !RealmObject.isFrozen(_object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) _object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of the same Realm is recorded by its existing key without
                    // being written.
                    cache.put(_object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Accessors are called through q1 for each field read in this loop.
            Long primaryKeyValue = ((q1) _object).realmGet$id();
            objKey = (primaryKeyValue != null) ? Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, ((q1) _object).realmGet$id()) : -1;
            if (objKey == -1) {
                objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((q1) _object).realmGet$id());
            } else {
                // As in the single-object insert, a clashing id throws, and that stops the loop
                // part-way through.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(_object, objKey);

            Long serverIdValue = ((q1) _object).realmGet$serverId();
            if (serverIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, objKey, serverIdValue, false);
            }
            String syncUuidValue = ((q1) _object).realmGet$syncUuid();
            if (syncUuidValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, objKey, syncUuidValue, false);
            }
            String bodyValue = ((q1) _object).realmGet$body();
            if (bodyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.bodyIndex, objKey, bodyValue, false);
            }
            String imagesValue = ((q1) _object).realmGet$images();
            if (imagesValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imagesIndex, objKey, imagesValue, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, objKey, ((q1) _object).realmGet$timestamp(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, objKey, ((q1) _object).realmGet$archived(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.editedIndex, objKey, ((q1) _object).realmGet$edited(), false);

            Day dayObj = ((q1) _object).realmGet$day();
            if (dayObj != null) {
                Long cachePrimaryKey = cache.get(dayObj);
                if (cachePrimaryKey == null) {
                    cachePrimaryKey = l1.insert(realm, dayObj, cache);
                }
                // The link is set through the Table wrapper here, with the same column, row and
                // target key as the native call used elsewhere.
                table.setLink(columnInfo.dayIndex, objKey, cachePrimaryKey, false);
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, objKey, ((q1) _object).realmGet$dirty(), false);
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and every column is overwritten,
     * so the row ends up matching the object exactly.
     */
    public static long insertOrUpdate(Realm realm, Diary object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        long objKey;
        Table table = realm.getTable(Diary.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(Diary.class);
        long primaryKeyColumnKey = columnInfo.idIndex;
        long primaryKeyValue = object.realmGet$id();
        // Looks up the id column; a match is reused instead of treated as a duplicate.
        objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, object.realmGet$id());
        if (objKey == -1) {
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, object.realmGet$id());
        }
        // Cached before the link is followed, as in insert.
        cache.put(object, objKey);

        Long serverIdValue = object.realmGet$serverId();
        if (serverIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, objKey, serverIdValue, false);
        } else {
            // A reused row may still hold older values, so nulls are written explicitly instead of
            // skipped. For example, a row whose body was "a" ends with body null when the object's
            // body is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, objKey, false);
        }
        String syncUuidValue = object.realmGet$syncUuid();
        if (syncUuidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, objKey, syncUuidValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, objKey, false);
        }
        String bodyValue = object.realmGet$body();
        if (bodyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bodyIndex, objKey, bodyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bodyIndex, objKey, false);
        }
        String imagesValue = object.realmGet$images();
        if (imagesValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imagesIndex, objKey, imagesValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imagesIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, objKey, object.realmGet$timestamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, objKey, object.realmGet$archived(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.editedIndex, objKey, object.realmGet$edited(), false);

        Day dayObj = object.realmGet$day();
        if (dayObj != null) {
            Long cachePrimaryKey = cache.get(dayObj);
            if (cachePrimaryKey == null) {
                // An uncached Day goes through l1.insertOrUpdate, so a linked Day with an existing
                // key is updated too.
                cachePrimaryKey = l1.insertOrUpdate(realm, dayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.dayIndex, objKey, cachePrimaryKey, false);
        } else {
            // A null day clears any link left over from the reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.dayIndex, objKey);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, objKey, object.realmGet$dirty(), false);
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate that resolves the table and column keys once; skipping and
     * caching work as in the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long objKey;
        Table table = realm.getTable(Diary.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(Diary.class);
        long primaryKeyColumnKey = columnInfo.idIndex;
        while (objects.hasNext()) {
            Diary _object = (Diary) objects.next();
            if (cache.containsKey(_object)) {
                continue;
            }
            if (_object instanceof RealmObjectProxy && !RealmObject.isFrozen(_object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) _object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(_object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long primaryKeyValue = ((q1) _object).realmGet$id();
            objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, ((q1) _object).realmGet$id());
            if (objKey == -1) {
                // No row holds this id yet, so one is created; otherwise the found row is
                // overwritten below.
                objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, ((q1) _object).realmGet$id());
            }
            cache.put(_object, objKey);

            Long serverIdValue = ((q1) _object).realmGet$serverId();
            if (serverIdValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, objKey, serverIdValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, objKey, false);
            }
            String syncUuidValue = ((q1) _object).realmGet$syncUuid();
            if (syncUuidValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, objKey, syncUuidValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, objKey, false);
            }
            String bodyValue = ((q1) _object).realmGet$body();
            if (bodyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.bodyIndex, objKey, bodyValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.bodyIndex, objKey, false);
            }
            String imagesValue = ((q1) _object).realmGet$images();
            if (imagesValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imagesIndex, objKey, imagesValue, false);
            } else {
                // Nulls are written explicitly here as well, since objKey may point at an older
                // row.
                Table.nativeSetNull(tableNativePtr, columnInfo.imagesIndex, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, objKey, ((q1) _object).realmGet$timestamp(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, objKey, ((q1) _object).realmGet$archived(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.editedIndex, objKey, ((q1) _object).realmGet$edited(), false);

            Day dayObj = ((q1) _object).realmGet$day();
            if (dayObj != null) {
                Long cachePrimaryKey = cache.get(dayObj);
                if (cachePrimaryKey == null) {
                    cachePrimaryKey = l1.insertOrUpdate(realm, dayObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.dayIndex, objKey, cachePrimaryKey, false);
            } else {
                // Clears a stale link when the object has no day.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.dayIndex, objKey);
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, objKey, ((q1) _object).realmGet$dirty(), false);
        }
    }

    /**
     * Builds an unmanaged Diary from a managed one, following the day link up to maxDepth levels.
     * For example, with maxDepth 0 the Diary itself is copied at depth 0, and day, requested at
     * depth 1, becomes null.
     */
    public static Diary createDetachedCopy(Diary realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        Diary unmanagedObject;
        // Returns null past the depth limit or for a null source, which is how an unset day comes
        // back as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // First visit: the empty copy is cached before its fields are filled, so a link that loops
        // back to this object gets the same copy.
        if (cachedObject == null) {
            unmanagedObject = new Diary();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at this depth or shallower, so it was copied at least as deeply and
            // is reused as is.
            if (currentDepth >= cachedObject.minDepth) {
                return (Diary) cachedObject.object;
            }
            // Previously reached deeper, for example cached at minDepth 2 and now reached at depth
            // 1, so the same copy is refilled and its minDepth lowered, letting day be copied one
            // level further.
            unmanagedObject = (Diary) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.realmSet$serverId(realmObject.realmGet$serverId());
        unmanagedObject.realmSet$syncUuid(realmObject.realmGet$syncUuid());
        unmanagedObject.realmSet$body(realmObject.realmGet$body());
        unmanagedObject.realmSet$images(realmObject.realmGet$images());
        unmanagedObject.realmSet$timestamp(realmObject.realmGet$timestamp());
        unmanagedObject.realmSet$archived(realmObject.realmGet$archived());
        unmanagedObject.realmSet$edited(realmObject.realmGet$edited());

        // Deep copy of day
        unmanagedObject.realmSet$day(l1.createDetachedCopy(realmObject.realmGet$day(), currentDepth + 1, maxDepth, cache));

        // id is copied after the day deep copy, like the other plain fields, onto the unmanaged
        // object.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$dirty(realmObject.realmGet$dirty());
        return unmanagedObject;
    }

    /**
     * Overwrites the row that realmObject is already bound to with every field of newObject, the
     * day link included, and returns realmObject itself rather than a new proxy.
     */
    static Diary update(Realm realm, a_2 columnInfo, Diary realmObject, Diary newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Diary.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.serverIdIndex, newObject.realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, newObject.realmGet$syncUuid());
        builder.addString(columnInfo.bodyIndex, newObject.realmGet$body());
        builder.addString(columnInfo.imagesIndex, newObject.realmGet$images());
        builder.addInteger(columnInfo.timestampIndex, newObject.realmGet$timestamp());
        builder.addBoolean(columnInfo.archivedIndex, newObject.realmGet$archived());
        builder.addBoolean(columnInfo.editedIndex, newObject.realmGet$edited());

        // Add "object reference" fields
        Day dayObj = newObject.realmGet$day();
        if (dayObj == null) {
            // A null day clears the existing link on the row.
            builder.addNull(columnInfo.dayIndex);
        } else {
            Day cachedday = (Day) cache.get(dayObj);
            if (cachedday != null) {
                // A Day already handled in this operation is linked from the cache.
                builder.addObject(columnInfo.dayIndex, cachedday);
            } else {
                // Otherwise the Day goes through l1.copyOrUpdate with update forced to true and
                // the same cache and flags.
                builder.addObject(columnInfo.dayIndex, l1.copyOrUpdate(realm, (l1.a_2) realm.getSchema().getColumnInfo(Day.class), dayObj, true, cache, flags));
            }
        }

        // Rewrites id with the value the row was just found by, so the key column does not change.
        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, newObject.realmGet$dirty());

        // Applies all collected values to the existing row in one step.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed-over object prints as "Invalid object" instead of throwing from the
        // getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Diary = proxy[");
        stringBuilder.append("{serverId:");
        // Nullable fields print the word null. For example, serverId null and body "hi" give
        // "{serverId:null},...,{body:hi}".
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncUuid:");
        stringBuilder.append(realmGet$syncUuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{body:");
        stringBuilder.append(realmGet$body() != null ? realmGet$body() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{images:");
        stringBuilder.append(realmGet$images() != null ? realmGet$images() : "null");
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
        stringBuilder.append("{edited:");
        stringBuilder.append(realmGet$edited());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{day:");
        // day prints only the type name "Day" or null, so toString never recurses into the linked
        // object.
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
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from the Realm path, the table name and the object key, the same
        // identity that equals compares, so equal proxies hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its halves. For example, key 0x100000002
        // gives 1 ^ 2 = 3, and key 5 gives 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another p1 can be equal; a plain unmanaged Diary, even with the same values, is not
        // equal.
        if (o == null || p1.class != o.getClass()) return false;

        p1 aDiary = (p1)o;

        final BaseRealm otherRealm = aDiary.proxyState.getRealm$realm();
        final BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // Proxies from Realm files with different paths are never equal.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen and a live proxy for the same row are not equal.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Both Realms must also be at the same version, so the same row seen at two versions is
        // not equal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDiary.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The last test is the object key, so two proxies for one row in the same table, Realm and
        // version are equal.
        if (proxyState.getRow$realm().getObjectKey() != aDiary.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
