/*
 * Maps the StudyStepRelationship model onto one row of a Realm table, so a managed object reads
 * and writes its eight columns directly in the database instead of in Java fields. The proxy
 * subclass routes every accessor through a ProxyState that holds the Realm and Row, and it finds
 * the columns through the index table in the nested StudyStepRelationshipColumnInfo. Static
 * helpers create objects from a JSONObject or a streaming JsonReader, copy unmanaged objects into
 * a Realm (copyOrUpdate, copy, update), bulk insert or upsert rows through native Table calls, and
 * build detached unmanaged copies. A proxy is only built after a caller stores realm, row and
 * column info in the thread's BaseRealm.objectContext, and that context is cleared right after
 * construction. Links to StudymatePromiss are passed to StudymatePromissRealmProxy with the same
 * cache map, so each source object is written once per call tree and reference cycles end at the
 * copy already made.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.StudyStepRelationship;
import com.ixmero.android.application.entity.realm.model.StudymatePromiss;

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
 * Subclass that overrides every accessor of the model so values come from the backing row;
 * columnInfo and proxyState must be filled by realm$injectObjectContext before any accessor or the
 * constructor body runs.
 */
@SuppressWarnings("all")
public class StudyStepRelationshipProxy extends StudyStepRelationship
    implements RealmObjectProxy, StudyStepRelationshipRealmInterface {

    /**
     * Maps each persisted field to its column index in the open Realm's table, resolved by name at
     * runtime so accessors and bulk writers never rely on fixed column positions.
     */
    static final class StudyStepRelationshipColumnInfo extends ColumnInfo {
        long serverIdIndex;
        long syncUuidIndex;
        long customizedTextIndex;
        long studyStepServerIdIndex;
        long archivedIndex;
        /**
         * Index of the link column that points to a StudymatePromiss row; it holds an object key,
         * not a value.
         */
        long studymatePromissIndex;
        /**
         * Index of the primary key column, used for lookups in the JSON, copy and insert paths.
         */
        long idIndex;
        long dirtyIndex;

        /**
         * Looks up the object schema named "StudyStepRelationship" and records one index per
         * field; super(8) sizes the info for exactly the eight addColumnDetails calls below, and
         * every Java field name equals its column name here.
         */
        StudyStepRelationshipColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("StudyStepRelationship");
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.syncUuidIndex = addColumnDetails("syncUuid", "syncUuid", objectSchemaInfo);
            this.customizedTextIndex = addColumnDetails("customizedText", "customizedText", objectSchemaInfo);
            this.studyStepServerIdIndex = addColumnDetails("studyStepServerId", "studyStepServerId", objectSchemaInfo);
            this.archivedIndex = addColumnDetails("archived", "archived", objectSchemaInfo);
            this.studymatePromissIndex = addColumnDetails("studymatePromiss", "studymatePromiss", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.dirtyIndex = addColumnDetails("dirty", "dirty", objectSchemaInfo);
        }

        /**
         * Copies all eight indexes from src to dst so dst can be refreshed in place; both
         * arguments must be StudyStepRelationshipColumnInfo or the casts throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final StudyStepRelationshipColumnInfo srcInfo = (StudyStepRelationshipColumnInfo) src;
            final StudyStepRelationshipColumnInfo dstInfo = (StudyStepRelationshipColumnInfo) dst;
            dstInfo.serverIdIndex = srcInfo.serverIdIndex;
            dstInfo.syncUuidIndex = srcInfo.syncUuidIndex;
            dstInfo.customizedTextIndex = srcInfo.customizedTextIndex;
            dstInfo.studyStepServerIdIndex = srcInfo.studyStepServerIdIndex;
            dstInfo.archivedIndex = srcInfo.archivedIndex;
            dstInfo.studymatePromissIndex = srcInfo.studymatePromissIndex;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.dirtyIndex = srcInfo.dirtyIndex;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo,
     * describing the table layout this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext fills them from the thread's object
     * context.
     */
    private StudyStepRelationshipColumnInfo columnInfo;
    private ProxyState<StudyStepRelationship> proxyState;

    /**
     * Ends the construction phase: before this call setters take the isUnderConstruction branch
     * and write with default-value semantics, afterwards they write straight to the row;
     * proxyState must already be set when this body runs.
     */
    StudyStepRelationshipProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Reads the Realm, row, column info, default-value flag and excluded fields that a caller
     * placed in the thread-local context just before construction; the null check turns later
     * calls into no-ops so an existing proxy never switches rows.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The values read here are those a caller stored with objectContext.set, as
        // newProxyInstance and the update paths do before calling the constructor.
        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (StudyStepRelationshipColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<StudyStepRelationship>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * serverId is a nullable integer column, so a null cell maps to a null Long instead of 0; the
     * cast unboxes getLong before autoboxing to the Long return type.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$serverId() {
        proxyState.getRealm$realm().b();
        if (proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    /**
     * Setter pattern used by every plain field: during construction the write is dropped when the
     * context refuses default values, and otherwise goes through Table with the default flag true;
     * after construction it goes straight to the Row. For example, a field initializer run while
     * creating an object with acceptDefaultValue false leaves the column untouched.
     */
    @Override
    public void realmSet$serverId(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is stored as a real null because serverId is nullable; a non-null Long is
            // unboxed into the integer column.
            if (value == null) {
                row.getTable().setNull(columnInfo.serverIdIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.serverIdIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.serverIdIndex, (long) value);
        }
    }

    /**
     * syncUuid is a required, indexed string column, so a managed object returns the stored
     * string.
     */
    @Override
    public String realmGet$syncUuid() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getString(columnInfo.syncUuidIndex);
    }

    /**
     * Both branches reject null because the column is required; in the construction branch the
     * check runs only after the default-value test, so a null default is silently skipped when
     * defaults are refused rather than thrown.
     */
    @Override
    public void realmSet$syncUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
            }
            row.getTable().setString(columnInfo.syncUuidIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.syncUuidIndex, value);
    }

    /**
     * customizedText is nullable, so this can return null.
     */
    @Override
    public String realmGet$customizedText() {
        proxyState.getRealm$realm().b();
        return proxyState.getRow$realm().getString(columnInfo.customizedTextIndex);
    }

    /**
     * Same pattern as realmSet$serverId: null becomes a stored null rather than an error, because
     * the column is optional.
     */
    @Override
    public void realmSet$customizedText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customizedTextIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.customizedTextIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customizedTextIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.customizedTextIndex, value);
        }
    }

    /**
     * Required integer column read as a primitive long, so there is no null case.
     */
    @Override
    public long realmGet$studyStepServerId() {
        proxyState.getRealm$realm().b();
        return (long) proxyState.getRow$realm().getLong(columnInfo.studyStepServerIdIndex);
    }

    /**
     * No null handling is needed because the parameter is a primitive long.
     */
    @Override
    public void realmSet$studyStepServerId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.studyStepServerIdIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.studyStepServerIdIndex, value);
    }

    /**
     * Required boolean column read as a primitive.
     */
    @Override
    public boolean realmGet$archived() {
        proxyState.getRealm$realm().b();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.archivedIndex);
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
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.archivedIndex, value);
    }

    /**
     * Returns null when the link column is empty; otherwise builds a StudymatePromiss from the
     * linked row key that getLink returns, so each call yields an object over that row.
     */
    @Override
    public StudymatePromiss realmGet$studymatePromiss() {
        proxyState.getRealm$realm().b();
        if (proxyState.getRow$realm().isNullLink(columnInfo.studymatePromissIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().a(StudymatePromiss.class, proxyState.getRow$realm().getLink(columnInfo.studymatePromissIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction the link is skipped when defaults are refused or when the field is in
     * the excluded list; createOrUpdateUsingJsonObject adds it to that list when the JSON carries
     * the link, so the JSON value is not overwritten by a default.
     */
    @Override
    public void realmSet$studymatePromiss(StudymatePromiss value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("studymatePromiss")) {
                return;
            }
            // A link can only point at a row, so an unmanaged value is first copied into this
            // Realm with copyToRealm and the managed copy is linked instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.studymatePromissIndex);
                return;
            }
            // checkValidObject runs before the object key of the value's row is read and stored in
            // this row's link column.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.studymatePromissIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().b();
        // After construction a null value clears the link instead of failing, since the link
        // column is nullable.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.studymatePromissIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.studymatePromissIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * The primary key column, read as a primitive long.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().b();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Primary key writes are ignored during construction because the key is fixed when the row is
     * created; on a finished proxy any call throws RealmException, even with the current value.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must be used.
            return;
        }
        proxyState.getRealm$realm().b();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Required boolean column, read as a primitive.
     */
    @Override
    public boolean realmGet$dirty() {
        proxyState.getRealm$realm().b();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.dirtyIndex);
    }

    /**
     * Same pattern as realmSet$archived, with no null case.
     */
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
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.dirtyIndex, value);
    }

    /**
     * Builds the expected schema with 8 persisted properties and 0 computed ones; the boolean
     * flags are primary key, indexed and required, so id is the primary key, syncUuid and dirty
     * are indexed, and serverId and customizedText are optional.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("StudyStepRelationship", 8, 0);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, false, true, true);
        builder.addPersistedProperty("customizedText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("studyStepServerId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("archived", RealmFieldType.BOOLEAN, false, false, true);
        // The link property names its target class, so the schema requires a StudymatePromiss
        // table to exist as well.
        builder.addPersistedLinkProperty("studymatePromiss", RealmFieldType.OBJECT, "StudymatePromiss");
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column indexes from the given schema each time it is called.
     */
    public static StudyStepRelationshipColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new StudyStepRelationshipColumnInfo(schemaInfo);
    }

    /**
     * Internal table name used by the schema lookups in this class.
     */
    public static String getSimpleClassName() {
        return "StudyStepRelationship";
    }

    /**
     * With update true, looks up an existing row by the JSON "id" and wraps it; otherwise, or if
     * no row matches, it creates a new object keyed by that id. It then copies only the keys
     * present in the JSON. A JSON object with no "id" key always ends in IllegalArgumentException,
     * because the lookup is skipped and the create branch demands the key.
     */
    @SuppressWarnings("cast")
    public static StudyStepRelationship createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because studymatePromiss is the only field that can ever be added to this
        // list.
        final List<String> excludeFields = new ArrayList<String>(1);
        StudyStepRelationshipProxy obj = null;
        if (update) {
            Table table = realm.a(StudyStepRelationship.class);
            final long pkColumnIndex = ((StudyStepRelationshipColumnInfo) realm.getSchema().a(StudyStepRelationship.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so a missing id skips the
            // lookup and rowIndex stays NO_MATCH.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The finally block clears the context even if construction throws, so the
                    // next proxy built on this thread cannot pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().a(StudyStepRelationship.class), false, Collections.<String> emptyList());
                    obj = new StudyStepRelationshipProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding the link stops the setter from writing a default link during creation,
            // because the JSON value is written further down.
            if (json.has("studymatePromiss")) {
                excludeFields.add("studymatePromiss");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A JSON null id is passed on as a null primary key value to the create call.
                    obj = (StudyStepRelationshipProxy) realm.a(StudyStepRelationship.class, null, true, excludeFields);
                } else {
                    obj = (StudyStepRelationshipProxy) realm.a(StudyStepRelationship.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Keys absent from the JSON are left alone, so an updated row keeps its old values and a
        // new row keeps its defaults; for example {"id":5,"dirty":true} with update true and row 5
        // present changes only dirty.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                ((StudyStepRelationshipRealmInterface) obj).realmSet$serverId(null);
            } else {
                ((StudyStepRelationshipRealmInterface) obj).realmSet$serverId((long) json.getLong("serverId"));
            }
        }
        // A JSON null here reaches realmSet$syncUuid, which throws because the column is required.
        if (json.has("syncUuid")) {
            if (json.isNull("syncUuid")) {
                ((StudyStepRelationshipRealmInterface) obj).realmSet$syncUuid(null);
            } else {
                ((StudyStepRelationshipRealmInterface) obj).realmSet$syncUuid((String) json.getString("syncUuid"));
            }
        }
        if (json.has("customizedText")) {
            if (json.isNull("customizedText")) {
                ((StudyStepRelationshipRealmInterface) obj).realmSet$customizedText(null);
            } else {
                ((StudyStepRelationshipRealmInterface) obj).realmSet$customizedText((String) json.getString("customizedText"));
            }
        }
        // Required primitive columns reject an explicit JSON null before any setter is called.
        if (json.has("studyStepServerId")) {
            if (json.isNull("studyStepServerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'studyStepServerId' to null.");
            } else {
                ((StudyStepRelationshipRealmInterface) obj).realmSet$studyStepServerId((long) json.getLong("studyStepServerId"));
            }
        }
        if (json.has("archived")) {
            if (json.isNull("archived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
            } else {
                ((StudyStepRelationshipRealmInterface) obj).realmSet$archived((boolean) json.getBoolean("archived"));
            }
        }
        if (json.has("studymatePromiss")) {
            if (json.isNull("studymatePromiss")) {
                ((StudyStepRelationshipRealmInterface) obj).realmSet$studymatePromiss(null);
            } else {
                // The nested JSON object is created or updated recursively with the same update
                // flag, and the managed result is then linked.
                StudymatePromiss studymatePromissObj = StudymatePromissRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("studymatePromiss"), update);
                ((StudyStepRelationshipRealmInterface) obj).realmSet$studymatePromiss(studymatePromissObj);
            }
        }
        if (json.has("dirty")) {
            if (json.isNull("dirty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
            } else {
                ((StudyStepRelationshipRealmInterface) obj).realmSet$dirty((boolean) json.getBoolean("dirty"));
            }
        }
        // Returns either the updated existing proxy or the newly created one.
        return obj;
    }

    /**
     * Parses one JSON object into an unmanaged StudyStepRelationship, setting fields in stream
     * order, then copies it into the Realm in one step; names it does not know are skipped, and
     * the object must contain a non-null "id".
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static StudyStepRelationship createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final StudyStepRelationship obj = new StudyStepRelationship();
        // The plain model is cast to the accessor interface so fields are set through the same
        // realmSet$ methods the proxy overrides.
        final StudyStepRelationshipRealmInterface objProxy = (StudyStepRelationshipRealmInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serverId((long) reader.nextLong());
                } else {
                    // The null token must be consumed with skipValue before moving on, or the next
                    // nextName call would find a value instead of a name.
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
            } else if (name.equals("customizedText")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$customizedText((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$customizedText(null);
                }
            } else if (name.equals("studyStepServerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before throwing so the reader is left past the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'studyStepServerId' to null.");
                } else {
                    objProxy.realmSet$studyStepServerId((long) reader.nextLong());
                }
            } else if (name.equals("archived")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
                } else {
                    objProxy.realmSet$archived((boolean) reader.nextBoolean());
                }
            } else if (name.equals("studymatePromiss")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$studymatePromiss(null);
                } else {
                    // The nested object is read by StudymatePromissRealmProxy from the same
                    // reader, which must leave the reader just after that object's end.
                    StudymatePromiss studymatePromissObj = StudymatePromissRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$studymatePromiss(studymatePromissObj);
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                // Set only after a non-null id was read, because the null branch has already
                // thrown.
                jsonHasPrimaryKey = true;
            } else if (name.equals("dirty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                } else {
                    objProxy.realmSet$dirty((boolean) reader.nextBoolean());
                }
            } else {
                // skipValue consumes the whole value of an unknown name, including nested objects
                // and arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the entire object is consumed before a missing id is
        // reported.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Only here does the parsed object, with its nested link, enter the Realm.
        return realm.copyToRealm(obj);
    }

    private static StudyStepRelationshipProxy newProxyInstance(BaseRealm realm, Row row) {
        // Wraps the given row in a new proxy using the shared object context.
        final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().a(StudyStepRelationship.class), false, Collections.<String>emptyList());
        StudyStepRelationshipProxy obj = new StudyStepRelationshipProxy();
        // Clears the context once the proxy has taken its values, so the next proxy on this thread
        // starts from a fresh set call.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the argument as is when it is an unfrozen proxy already belonging to a Realm at the
     * same path; otherwise it returns a cached result or, with update true and a matching id,
     * rewrites the existing row through update, and in every other case creates a row through
     * copy.
     */
    public static StudyStepRelationship copyOrUpdate(Realm realm, StudyStepRelationshipColumnInfo columnInfo, StudyStepRelationship object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObjectProxy = (RealmObjectProxy) object;
            if (cachedRealmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // Objects whose Realm b field differs from this Realm's are refused with
                // IllegalArgumentException before any path check.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the managed object made for it earlier in the same
        // call tree, so a graph with shared or cyclic references is copied once.
        RealmObjectProxy cachedRealmObjectProxy = cache.get(object);
        if (cachedRealmObjectProxy != null) {
            return (StudyStepRelationship) cachedRealmObjectProxy;
        }

        StudyStepRelationship realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(StudyStepRelationship.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                // No row has the id, so the call falls back to copy and creates a new row.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new StudyStepRelationshipProxy();
                    // Cached before update runs so that a link back to this object found while
                    // updating resolves to this proxy and does not recurse.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static StudyStepRelationship copy(Realm realm, StudyStepRelationshipColumnInfo columnInfo, StudyStepRelationship newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied in this call tree returns its managed counterpart, so a shared
        // object is not created twice.
        RealmObjectProxy cachedRealmObjectProxy = cache.get(newObject);
        if (cachedRealmObjectProxy != null) {
            return (StudyStepRelationship) cachedRealmObjectProxy;
        }

        StudyStepRelationshipRealmInterface realmObjectSource = (StudyStepRelationshipRealmInterface) newObject;

        Table table = realm.a(StudyStepRelationship.class);
        // The builder collects column values so the new row is written with all of them at once,
        // primary key included.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Plain fields are written together when the row is created.
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, realmObjectSource.realmGet$syncUuid());
        builder.addString(columnInfo.customizedTextIndex, realmObjectSource.realmGet$customizedText());
        builder.addInteger(columnInfo.studyStepServerIdIndex, realmObjectSource.realmGet$studyStepServerId());
        builder.addBoolean(columnInfo.archivedIndex, realmObjectSource.realmGet$archived());
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, realmObjectSource.realmGet$dirty());

        // Cache the new object before following links so cycles resolve to it.
        StudyStepRelationshipProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached right after creation; a StudymatePromiss that links back to this source finds the
        // copy instead of looping.
        cache.put(newObject, realmObjectCopy);

        // The link is set after the row exists: null clears it, a cached target is reused, and any
        // other target goes through StudymatePromissRealmProxy.copyOrUpdate with the caller's
        // update flag.
        StudymatePromiss studymatePromissObj = realmObjectSource.realmGet$studymatePromiss();
        if (studymatePromissObj == null) {
            realmObjectCopy.realmSet$studymatePromiss(null);
        } else {
            StudymatePromiss cachestudymatePromiss = (StudymatePromiss) cache.get(studymatePromissObj);
            if (cachestudymatePromiss != null) {
                realmObjectCopy.realmSet$studymatePromiss(cachestudymatePromiss);
            } else {
                realmObjectCopy.realmSet$studymatePromiss(StudymatePromissRealmProxy.copyOrUpdate(realm, (StudymatePromissRealmProxy.StudymatePromissColumnInfo) realm.getSchema().a(StudymatePromiss.class), studymatePromissObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table and returns its row key; an unfrozen proxy already
     * in a Realm at this path is not written and just returns its own key, while an id that
     * already exists throws a duplicate primary key error.
     */
    public static long insert(Realm realm, StudyStepRelationship object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.a(StudyStepRelationship.class);
        long tableNativePtr = table.getNativePtr();
        StudyStepRelationshipColumnInfo columnInfo = (StudyStepRelationshipColumnInfo) realm.getSchema().a(StudyStepRelationship.class);
        long pkColumnIndex = columnInfo.idIndex;
        Long primaryKeyValue = ((StudyStepRelationshipRealmInterface) object).realmGet$id();
        // rowIndex starts as NO_MATCH so a null key skips the search and creates a new row.
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$id());
        } else {
            // An existing row with this id makes insert fail; insertOrUpdate is the variant that
            // reuses the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key is cached before the link is followed, so a StudymatePromiss that links back
        // reuses this row.
        cache.put(object, rowIndex);
        Long realmGet$serverId = ((StudyStepRelationshipRealmInterface) object).realmGet$serverId();
        // Null optional values are not written, so a newly created row keeps the column's initial
        // value.
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
        }
        String realmGet$syncUuid = ((StudyStepRelationshipRealmInterface) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
        }
        String realmGet$customizedText = ((StudyStepRelationshipRealmInterface) object).realmGet$customizedText();
        if (realmGet$customizedText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customizedTextIndex, rowIndex, realmGet$customizedText, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.studyStepServerIdIndex, rowIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$studyStepServerId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$archived(), false);

        StudymatePromiss studymatePromissObj = ((StudyStepRelationshipRealmInterface) object).realmGet$studymatePromiss();
        if (studymatePromissObj != null) {
            // The cache maps source objects to row keys; an already inserted target is linked by
            // key without being written again.
            Long cacheStudymatePromiss = cache.get(studymatePromissObj);
            if (cacheStudymatePromiss == null) {
                cacheStudymatePromiss = StudymatePromissRealmProxy.insert(realm, studymatePromissObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.studymatePromissIndex, rowIndex, cacheStudymatePromiss, false);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$dirty(), false);
        // Returns the key of the created row.
        return rowIndex;
    }

    /**
     * Bulk form of insert: objects already in the cache are skipped, so a repeated element is
     * written once, and unfrozen proxies of a Realm at the same path are only recorded under their
     * existing key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(StudyStepRelationship.class);
        long tableNativePtr = table.getNativePtr();
        StudyStepRelationshipColumnInfo columnInfo = (StudyStepRelationshipColumnInfo) realm.getSchema().a(StudyStepRelationship.class);
        long pkColumnIndex = columnInfo.idIndex;
        StudyStepRelationship object = null;
        while (objects.hasNext()) {
            object = (StudyStepRelationship) objects.next();
            // Each object is handled in the same order as the single-object insert, including the
            // duplicate key error for an id already in the table.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Long primaryKeyValue = ((StudyStepRelationshipRealmInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Long realmGet$serverId = ((StudyStepRelationshipRealmInterface) object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
                }
                String realmGet$syncUuid = ((StudyStepRelationshipRealmInterface) object).realmGet$syncUuid();
                if (realmGet$syncUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
                }
                String realmGet$customizedText = ((StudyStepRelationshipRealmInterface) object).realmGet$customizedText();
                if (realmGet$customizedText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customizedTextIndex, rowIndex, realmGet$customizedText, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.studyStepServerIdIndex, rowIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$studyStepServerId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$archived(), false);

                StudymatePromiss studymatePromissObj = ((StudyStepRelationshipRealmInterface) object).realmGet$studymatePromiss();
                if (studymatePromissObj != null) {
                    Long cacheStudymatePromiss = cache.get(studymatePromissObj);
                    if (cacheStudymatePromiss == null) {
                        cacheStudymatePromiss = StudymatePromissRealmProxy.insert(realm, studymatePromissObj, cache);
                    }
                    // The link is set through the Table object here, with the key from the cache
                    // or from the recursive insert.
                    table.setLink(columnInfo.studymatePromissIndex, rowIndex, cacheStudymatePromiss, false);
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$dirty(), false);
            }
        }
    }

    /**
     * Upsert form: a row with the same id is reused rather than rejected, and every column is
     * overwritten, with nulls written as nulls and an absent link cleared. For example, a source
     * with customizedText null over a row holding "x" leaves the row with null.
     */
    public static long insertOrUpdate(Realm realm, StudyStepRelationship object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.a(StudyStepRelationship.class);
        long tableNativePtr = table.getNativePtr();
        StudyStepRelationshipColumnInfo columnInfo = (StudyStepRelationshipColumnInfo) realm.getSchema().a(StudyStepRelationship.class);
        long pkColumnIndex = columnInfo.idIndex;
        Long primaryKeyValue = ((StudyStepRelationshipRealmInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$id());
        }
        // A row is created only when the id was not found; an existing row is overwritten in
        // place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Long realmGet$serverId = ((StudyStepRelationshipRealmInterface) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
        } else {
            // Unlike insert, a null here explicitly clears the stored value, because the row may
            // hold an older one.
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        String realmGet$syncUuid = ((StudyStepRelationshipRealmInterface) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, false);
        }
        String realmGet$customizedText = ((StudyStepRelationshipRealmInterface) object).realmGet$customizedText();
        if (realmGet$customizedText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customizedTextIndex, rowIndex, realmGet$customizedText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customizedTextIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.studyStepServerIdIndex, rowIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$studyStepServerId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$archived(), false);

        StudymatePromiss studymatePromissObj = ((StudyStepRelationshipRealmInterface) object).realmGet$studymatePromiss();
        if (studymatePromissObj != null) {
            Long cacheStudymatePromiss = cache.get(studymatePromissObj);
            if (cacheStudymatePromiss == null) {
                // Nested objects are upserted too, so a linked StudymatePromiss with an existing
                // key is overwritten instead of rejected.
                cacheStudymatePromiss = StudymatePromissRealmProxy.insertOrUpdate(realm, studymatePromissObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.studymatePromissIndex, rowIndex, cacheStudymatePromiss, false);
        } else {
            // A null source link clears any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.studymatePromissIndex, rowIndex);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Bulk upsert with the same per-object steps as insertOrUpdate; cached objects are skipped and
     * same-path proxies are only recorded by key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(StudyStepRelationship.class);
        long tableNativePtr = table.getNativePtr();
        StudyStepRelationshipColumnInfo columnInfo = (StudyStepRelationshipColumnInfo) realm.getSchema().a(StudyStepRelationship.class);
        long pkColumnIndex = columnInfo.idIndex;
        StudyStepRelationship object = null;
        while (objects.hasNext()) {
            object = (StudyStepRelationship) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Long primaryKeyValue = ((StudyStepRelationshipRealmInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                Long realmGet$serverId = ((StudyStepRelationshipRealmInterface) object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
                }
                String realmGet$syncUuid = ((StudyStepRelationshipRealmInterface) object).realmGet$syncUuid();
                if (realmGet$syncUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, false);
                }
                String realmGet$customizedText = ((StudyStepRelationshipRealmInterface) object).realmGet$customizedText();
                if (realmGet$customizedText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customizedTextIndex, rowIndex, realmGet$customizedText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.customizedTextIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.studyStepServerIdIndex, rowIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$studyStepServerId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$archived(), false);

                StudymatePromiss studymatePromissObj = ((StudyStepRelationshipRealmInterface) object).realmGet$studymatePromiss();
                if (studymatePromissObj != null) {
                    Long cacheStudymatePromiss = cache.get(studymatePromissObj);
                    if (cacheStudymatePromiss == null) {
                        cacheStudymatePromiss = StudymatePromissRealmProxy.insertOrUpdate(realm, studymatePromissObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.studymatePromissIndex, rowIndex, cacheStudymatePromiss, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.studymatePromissIndex, rowIndex);
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((StudyStepRelationshipRealmInterface) object).realmGet$dirty(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links up to maxDepth; the cache
     * keeps one copy per source so shared references stay shared. With maxDepth 1 the root at
     * depth 0 gets its StudymatePromiss copied at depth 1, and any link below that comes back
     * null.
     */
    public static StudyStepRelationship createDetachedCopy(StudyStepRelationship realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null input, the link in the copy is left null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        StudyStepRelationship unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new StudyStepRelationship();
            // Records the depth at which this source was first reached, so a later visit at a
            // shallower depth can tell it has more depth budget left.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same or a shallower depth already holds at least as much of
                // the graph, so it is reused.
                return (StudyStepRelationship) cachedObject.object;
            }
            unmanagedObject = (StudyStepRelationship) cachedObject.object;
            // Reached again at a shallower depth: the same copy is refilled below with a deeper
            // link graph and the smaller depth is stored.
            cachedObject.minDepth = currentDepth;
        }
        StudyStepRelationshipRealmInterface unmanagedCopy = (StudyStepRelationshipRealmInterface) unmanagedObject;
        StudyStepRelationshipRealmInterface realmSource = (StudyStepRelationshipRealmInterface) realmObject;
        unmanagedCopy.realmSet$serverId(realmSource.realmGet$serverId());
        unmanagedCopy.realmSet$syncUuid(realmSource.realmGet$syncUuid());
        unmanagedCopy.realmSet$customizedText(realmSource.realmGet$customizedText());
        unmanagedCopy.realmSet$studyStepServerId(realmSource.realmGet$studyStepServerId());
        unmanagedCopy.realmSet$archived(realmSource.realmGet$archived());

        // Deep copy of studymatePromiss
        unmanagedCopy.realmSet$studymatePromiss(StudymatePromissRealmProxy.createDetachedCopy(realmSource.realmGet$studymatePromiss(), (currentDepth + 1), maxDepth, cache));

        // The copy is a plain model object, so setting id here is a normal field write and not the
        // proxy setter that throws.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$dirty(realmSource.realmGet$dirty());

        return unmanagedObject;
    }

    /**
     * Writes every field of newObject, primary key included, into the row already wrapped by
     * realmObject through one builder update, and returns realmObject; linked StudymatePromiss
     * objects are always copied with update true, so their matching rows are updated as well.
     */
    static StudyStepRelationship update(Realm realm, StudyStepRelationshipColumnInfo columnInfo, StudyStepRelationship realmObject, StudyStepRelationship newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        StudyStepRelationshipRealmInterface realmObjectTarget = (StudyStepRelationshipRealmInterface) realmObject;
        StudyStepRelationshipRealmInterface realmObjectSource = (StudyStepRelationshipRealmInterface) newObject;
        Table table = realm.a(StudyStepRelationship.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, realmObjectSource.realmGet$syncUuid());
        builder.addString(columnInfo.customizedTextIndex, realmObjectSource.realmGet$customizedText());
        builder.addInteger(columnInfo.studyStepServerIdIndex, realmObjectSource.realmGet$studyStepServerId());
        builder.addBoolean(columnInfo.archivedIndex, realmObjectSource.realmGet$archived());

        StudymatePromiss studymatePromissObj = realmObjectSource.realmGet$studymatePromiss();
        if (studymatePromissObj == null) {
            // A null source link is written as null, clearing any link the row had.
            builder.addNull(columnInfo.studymatePromissIndex);
        } else {
            StudymatePromiss cachestudymatePromiss = (StudymatePromiss) cache.get(studymatePromissObj);
            if (cachestudymatePromiss != null) {
                // A target already handled in this call tree is linked directly without another
                // copy.
                builder.addObject(columnInfo.studymatePromissIndex, cachestudymatePromiss);
            } else {
                builder.addObject(columnInfo.studymatePromissIndex, StudymatePromissRealmProxy.copyOrUpdate(realm, (StudymatePromissRealmProxy.StudymatePromissColumnInfo) realm.getSchema().a(StudymatePromiss.class), studymatePromissObj, true, cache, flags));
            }
        }

        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, realmObjectSource.realmGet$dirty());

        // Applies all the collected column values to the existing row at once.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Two proxies are equal only when they share the Realm path, frozen state, Realm version,
     * table name and object key, so proxies of one row taken at different versions compare
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || StudyStepRelationshipProxy.class != o.getClass()) return false;


        StudyStepRelationshipProxy aStudyStepRelationship = (StudyStepRelationshipProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aStudyStepRelationship.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The version check makes a live proxy and one from an older snapshot unequal even when
        // both point at the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aStudyStepRelationship.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key identifies the row within the table, so differing keys mean different
        // rows.
        if (proxyState.getRow$realm().getObjectKey() != aStudyStepRelationship.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Hashes only path, table name and object key; equal proxies always share these three, so they
     * also share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objectKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XORing its halves; for example key 0x100000001 gives
        // 0x100000001 ^ 0x1 = 0x100000000, whose low 32 bits are 0.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    /**
     * Lets other proxies and helpers reach this object's Realm and row, as the link setter and the
     * copy and insert paths do.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object produces "Invalid object" instead of reading columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as "StudyStepRelationship =
        // proxy[{serverId:null},{syncUuid:...},...,{dirty:false}]", one braced entry per field in
        // schema order.
        StringBuilder stringBuilder = new StringBuilder("StudyStepRelationship = proxy[");
        stringBuilder.append("{serverId:");
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncUuid:");
        stringBuilder.append(realmGet$syncUuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customizedText:");
        stringBuilder.append(realmGet$customizedText() != null ? realmGet$customizedText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{studyStepServerId:");
        stringBuilder.append(realmGet$studyStepServerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{archived:");
        stringBuilder.append(realmGet$archived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{studymatePromiss:");
        // Prints only the class name or "null" for the link, never the linked object's fields, so
        // links that loop back cannot recurse.
        stringBuilder.append(realmGet$studymatePromiss() != null ? "StudymatePromiss" : "null");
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
}
