/*
 * TaskMediaRealmProxy backs a TaskMedia model with one row of the "TaskMedia" table in a Realm
 * database. Each getter and setter reads or writes a column of the bound row, using column indexes
 * resolved once into TaskMediaColumnInfo. A proxy is bound to its row through the thread-local
 * BaseRealm.objectContext: callers fill the context, construct the proxy and clear the context,
 * and realm$injectObjectContext copies it into the proxy. Static helpers build the expected
 * schema, create or update rows from JSON, copy unmanaged objects in, bulk-insert through native
 * Table calls and make detached copies. Identity maps passed in as cache are shared with the
 * recursive calls into DetailedCategoryCacheRealmProxy, so an object reached twice is written only
 * once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.DetailedCategoryCache;
import com.ixmero.android.application.entity.realm.model.TaskMedia;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskMediaRealmProxy extends TaskMedia
    implements RealmObjectProxy, TaskMediaRealmProxyInterface {

    /**
     * Holds the column index of each of the seven persisted TaskMedia fields in the opened Realm.
     * Every accessor addresses the row by these indexes, so a column added to the schema needs a
     * field here, a line in the constructor, a line in copy and a property in
     * createExpectedObjectSchemaInfo.
     */
    static final class TaskMediaColumnInfo extends ColumnInfo {
        long serverIdIndex;
        long syncUuidIndex;
        long nameIndex;
        long taskMediaTypeIndex;
        long detailedCategoryCachesIndex;
        long idIndex;
        long dirtyIndex;

        /**
         * Resolves each index by name from the "TaskMedia" object schema of the opened file;
         * super(7) sizes the base class for exactly seven columns. In each addColumnDetails call
         * the first name is the Java field and the second is the stored column, and here the two
         * are always the same.
         */
        TaskMediaColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TaskMedia");
            this.serverIdIndex = this.addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.syncUuidIndex = this.addColumnDetails("syncUuid", "syncUuid", objectSchemaInfo);
            this.nameIndex = this.addColumnDetails("name", "name", objectSchemaInfo);
            this.taskMediaTypeIndex = this.addColumnDetails("taskMediaType", "taskMediaType", objectSchemaInfo);
            this.detailedCategoryCachesIndex = this.addColumnDetails("detailedCategoryCaches", "detailedCategoryCaches", objectSchemaInfo);
            this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.dirtyIndex = this.addColumnDetails("dirty", "dirty", objectSchemaInfo);
        }

        /**
         * Copies every index from src to dst, one field at a time. Both arguments must be
         * TaskMediaColumnInfo instances, or the casts throw ClassCastException before anything is
         * copied.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final TaskMediaColumnInfo srcInfo = (TaskMediaColumnInfo) src;
            final TaskMediaColumnInfo dstInfo = (TaskMediaColumnInfo) dst;
            dstInfo.serverIdIndex = srcInfo.serverIdIndex;
            dstInfo.syncUuidIndex = srcInfo.syncUuidIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.taskMediaTypeIndex = srcInfo.taskMediaTypeIndex;
            dstInfo.detailedCategoryCachesIndex = srcInfo.detailedCategoryCachesIndex;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.dirtyIndex = srcInfo.dirtyIndex;
        }
    }

    /**
     * Built once, when the class is initialised, and then shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Index table for the Realm this proxy is bound to. It is set only in
     * realm$injectObjectContext.
     */
    private TaskMediaColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row and tracks whether construction has finished. Every
     * accessor goes through it.
     */
    private ProxyState<TaskMedia> proxyState;
    /**
     * Lazily created wrapper for the link list. It is null until the first
     * realmGet$detailedCategoryCaches call.
     */
    private RealmList<DetailedCategoryCache> detailedCategoryCachesCache;

    TaskMediaRealmProxy() {
        // proxyState must already have been set by realm$injectObjectContext when this body runs;
        // otherwise this call throws NullPointerException. Marking construction finished switches
        // every setter from the default-value path to the normal write path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The guard makes injection happen at most once, so a later call cannot rebind an existing
        // proxy to another row.
        if (this.proxyState != null) {
            return;
        }
        // The thread-local context holds the Realm, row, column info and flags that the caller set
        // just before constructing the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TaskMediaColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TaskMedia>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The acceptDefaultValue flag decides whether setter calls made while the proxy is under
        // construction reach the row, and excludeFields lists the fields those calls must leave
        // alone.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * serverId is the only nullable scalar column. The null check runs first because getLong alone
     * cannot express a missing value.
     */
    @Override
    public Long realmGet$serverId() {
        // The Realm instance is checked before any read, so a proxy whose Realm can no longer be
        // used fails here rather than in native code.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) {
            return null;
        }
        // The cast unboxes nothing; the primitive result is autoboxed into the Long return value.
        return (long) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    @Override
    public void realmSet$serverId(Long value) {
        // While the proxy is under construction, a write reaches the row only if the context
        // accepted default values. Otherwise it is dropped, so the row keeps the value it was
        // created with.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // During construction the write goes through the Table with the trailing default
                // flag set to true, addressing the row by its object key.
                row.getTable().setNull(columnInfo.serverIdIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.serverIdIndex, row.getObjectKey(), value, true);
        } else {
            // Once constructed, the Realm is validated and the bound row is written directly. Both
            // branches accept null because the column is nullable.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.serverIdIndex);
                return;
            }
            proxyState.getRow$realm().setLong(columnInfo.serverIdIndex, value);
        }
    }

    @Override
    public String realmGet$syncUuid() {
        proxyState.getRealm$realm().checkIfValid();
        // syncUuid is declared required in the schema, so this read is not expected to return null
        // for a stored row.
        return proxyState.getRow$realm().getString(columnInfo.syncUuidIndex);
    }

    @Override
    public void realmSet$syncUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // null is rejected even during construction, because the schema marks syncUuid as
            // required. The IllegalArgumentException is thrown before any write, so the row is
            // left unchanged.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
            }
            row.getTable().setString(columnInfo.syncUuidIndex, row.getObjectKey(), value, true);
        } else {
            // The normal path validates the Realm first, so a closed or wrong-thread Realm fails
            // before the null check.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.syncUuidIndex, value);
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        // name is a required string column and is read straight from the bound row.
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Same rule as syncUuid: a required column, so null throws in both the construction
            // path and the normal path.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().setString(columnInfo.nameIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    @Override
    public String realmGet$taskMediaType() {
        proxyState.getRealm$realm().checkIfValid();
        // taskMediaType is stored as a plain required string; the code applies no enum or value
        // check to it.
        return proxyState.getRow$realm().getString(columnInfo.taskMediaTypeIndex);
    }

    @Override
    public void realmSet$taskMediaType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // null throws IllegalArgumentException here too, because the schema declares
            // taskMediaType required.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'taskMediaType' to null.");
            }
            row.getTable().setString(columnInfo.taskMediaTypeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'taskMediaType' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.taskMediaTypeIndex, value);
        }
    }

    /**
     * The first call wraps the row's link list in a RealmList and keeps it, so every later call
     * returns the same instance. The wrapper sits over the native OsList, so it reflects later
     * changes to the list.
     */
    @Override
    public RealmList<DetailedCategoryCache> realmGet$detailedCategoryCaches() {
        proxyState.getRealm$realm().checkIfValid();
        if (detailedCategoryCachesCache != null) {
            return detailedCategoryCachesCache;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.detailedCategoryCachesIndex);
            detailedCategoryCachesCache = new RealmList<DetailedCategoryCache>(DetailedCategoryCache.class, osList, proxyState.getRealm$realm());
            return detailedCategoryCachesCache;
        }
    }

    /**
     * Replaces the links of the bound row with the given list. During construction it first copies
     * unmanaged elements into the Realm; after construction every element must already be a
     * managed object.
     */
    @Override
    public void realmSet$detailedCategoryCaches(RealmList<DetailedCategoryCache> value) {
        // The local copy shadows the field with a raw ProxyState type for the rest of the method.
        final ProxyState proxyState = this.proxyState;
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // When the field is listed in excludeFields, the setter returns without touching the
            // list. createOrUpdateUsingJsonObject adds the field to excludeFields when the JSON
            // carries it, so that the list is filled later from the JSON array.
            if (!proxyState.getExcludeFields$realm().contains("detailedCategoryCaches")) {
                // An unmanaged list is rebuilt element by element: null and already-managed items
                // are kept as they are, and any other item is passed to copyToRealm. The caller's
                // list object is therefore not the one that gets linked.
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<DetailedCategoryCache> original = value;
                    value = new RealmList<DetailedCategoryCache>();
                    for (DetailedCategoryCache item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        // The construction path falls through to here with value possibly rebuilt, and from here
        // both paths write the same way.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.detailedCategoryCachesIndex);
        // When lengths match, each slot is overwritten with setRow. For example, a list of 3 links
        // replaced by 3 new items gives three setRow calls, while a replacement of 2 items clears
        // the list and adds two rows.
        if (value != null && value.size() == links.size()) {
            // Same length: overwrite each element in place.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DetailedCategoryCache linkedObject = value.get(i);
                // Outside construction nothing is copied in, so each element must be a managed
                // RealmObjectProxy; the cast on the next line depends on that.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A null value leaves the list empty rather than null, because removeAll runs before
            // the null check.
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DetailedCategoryCache linkedObject = (DetailedCategoryCache) value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Elements are appended in the order of value, so the stored order matches the
                // given list.
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // id is the primary key, stored as a required integer column.
        return proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The primary key is fixed when the row is created. During construction the call is ignored,
     * without even checking acceptDefaultValue; afterwards it always throws RealmException once
     * the Realm is validated.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public boolean realmGet$dirty() {
        proxyState.getRealm$realm().checkIfValid();
        // dirty is a required boolean and is read directly with no null handling.
        return proxyState.getRow$realm().getBoolean(columnInfo.dirtyIndex);
    }

    @Override
    public void realmSet$dirty(boolean value) {
        // Like the other setters, a write during construction applies only when default values are
        // accepted. A primitive boolean cannot be null, so there is no null branch.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.dirtyIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.dirtyIndex, value);
        }
    }

    /**
     * Declares the expected "TaskMedia" schema: 7 persisted properties and 0 computed ones. The
     * three flags of addPersistedProperty are primary key, indexed and required. So serverId is an
     * indexed, nullable integer; syncUuid is indexed and required; name and taskMediaType are
     * required but not indexed; id is the indexed, required primary key; and dirty is an indexed,
     * required boolean.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TaskMedia", 7, 0);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, false, true, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("taskMediaType", RealmFieldType.STRING, false, false, true);
        // The link list points at the "DetailedCategoryCache" class, whose own schema must be
        // present in the same Realm.
        builder.addPersistedLinkProperty("detailedCategoryCaches", RealmFieldType.LIST, "DetailedCategoryCache");
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        return builder.build();
    }

    /**
     * Returns the schema built once at class initialisation; it is not rebuilt on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new index table from the given schema, resolving every column by name.
     */
    public static TaskMediaColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TaskMediaColumnInfo(schemaInfo);
    }

    /**
     * Name of the model class as used for the table and schema lookups in this file.
     */
    public static String getSimpleClassName() {
        return "TaskMedia";
    }

    /**
     * Maps a JSONObject onto a TaskMedia row. With update set, an existing row with the same "id"
     * is reused; otherwise a new row is created. Only keys present in the JSON are written, so
     * absent keys leave an updated row's values as they were.
     */
    public static TaskMedia createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects fields that the JSON will set later, so that the setters called during
        // construction skip them.
        final List<String> excludeFields = new ArrayList<String>(1);
        TaskMedia obj = null;
        // Looks up an existing row by primary key only when update is requested. A JSON id of null
        // leaves rowIndex at NO_MATCH, which forces a new object to be created.
        if (update) {
            Table table = realm.getTable(TaskMedia.class);
            TaskMediaColumnInfo columnInfo = (TaskMediaColumnInfo) realm.getSchema().getColumnInfo(TaskMedia.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the context to the found row with acceptDefaultValue set to false, so
                    // no construction-time writes reach the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(TaskMedia.class), false, Collections.<String> emptyList());
                    obj = new TaskMediaRealmProxy();
                } finally {
                    // The finally block clears the thread-local context even when the constructor
                    // throws, so a later proxy cannot pick up this row.
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update was false or no row matched, and in both cases a new
        // object is created.
        if (obj == null) {
            // Excluding the list keeps the construction-time setter from writing it; the JSON
            // array handling further down fills it instead.
            if (json.has("detailedCategoryCaches")) {
                excludeFields.add("detailedCategoryCaches");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A JSON null id is passed on to createObjectInternal as a null key.
                    obj = (TaskMediaRealmProxy) realm.createObjectInternal(TaskMedia.class, null, true, excludeFields);
                } else {
                    obj = (TaskMediaRealmProxy) realm.createObjectInternal(TaskMedia.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // A missing "id" key is rejected before any row is created.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Each scalar key is applied only if present. A JSON null goes to the setter as null,
        // which serverId stores and the required string fields reject with
        // IllegalArgumentException.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                ((TaskMediaRealmProxyInterface) obj).realmSet$serverId(null);
            } else {
                ((TaskMediaRealmProxyInterface) obj).realmSet$serverId((long) json.getLong("serverId"));
            }
        }
        // A null syncUuid in the JSON reaches the setter, which throws; the row may already exist
        // by then.
        if (json.has("syncUuid")) {
            if (json.isNull("syncUuid")) {
                ((TaskMediaRealmProxyInterface) obj).realmSet$syncUuid(null);
            } else {
                ((TaskMediaRealmProxyInterface) obj).realmSet$syncUuid((String) json.getString("syncUuid"));
            }
        }
        // Same handling for name: present and non-null sets the value, present and null throws in
        // the setter.
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((TaskMediaRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((TaskMediaRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        // Same handling for taskMediaType, including the exception on an explicit null.
        if (json.has("taskMediaType")) {
            if (json.isNull("taskMediaType")) {
                ((TaskMediaRealmProxyInterface) obj).realmSet$taskMediaType(null);
            } else {
                ((TaskMediaRealmProxyInterface) obj).realmSet$taskMediaType((String) json.getString("taskMediaType"));
            }
        }
        // A JSON null empties the list through the setter. An array clears the current links and
        // appends one element per entry, each created or updated by the nested proxy with the same
        // update flag.
        if (json.has("detailedCategoryCaches")) {
            if (json.isNull("detailedCategoryCaches")) {
                ((TaskMediaRealmProxyInterface) obj).realmSet$detailedCategoryCaches(null);
            } else {
                ((TaskMediaRealmProxyInterface) obj).realmGet$detailedCategoryCaches().clear();
                // getJSONArray throws JSONException if the value is not an array.
                JSONArray array = json.getJSONArray("detailedCategoryCaches");
                for (int i = 0; i < array.length(); i++) {
                    // Entries are handled in array order. For an array of 2 objects, the list ends
                    // with exactly those 2 elements, whatever it held before.
                    DetailedCategoryCache item = DetailedCategoryCacheRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((TaskMediaRealmProxyInterface) obj).realmGet$detailedCategoryCaches().add(item);
                }
            }
        }
        // dirty is required, so an explicit JSON null throws here directly instead of in a setter.
        if (json.has("dirty")) {
            if (json.isNull("dirty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
            } else {
                ((TaskMediaRealmProxyInterface) obj).realmSet$dirty((boolean) json.getBoolean("dirty"));
            }
        }
        // The result is the proxy for the existing or newly created row.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged TaskMedia, then copies it into the
     * Realm in a single step at the end. Unlike the JSONObject path, it never updates an existing
     * row.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static TaskMedia createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model object, not a proxy, collects the values, so nothing is written to the
        // Realm until copyToRealm.
        TaskMedia obj = new TaskMedia();
        reader.beginObject();
        // Records whether an "id" key was seen. The check can only run after the whole object has
        // been consumed.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
                // For nullable or optional values, skipValue consumes the JSON null token before
                // the setter runs, keeping the reader in step for the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TaskMediaRealmProxyInterface) obj).realmSet$serverId(null);
                } else {
                    ((TaskMediaRealmProxyInterface) obj).realmSet$serverId((long) reader.nextLong());
                }
            } else if (name.equals("syncUuid")) {
                // The null syncUuid is handed to the model's setter; whether it is accepted is
                // decided there, not in this method.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TaskMediaRealmProxyInterface) obj).realmSet$syncUuid(null);
                } else {
                    ((TaskMediaRealmProxyInterface) obj).realmSet$syncUuid((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                // Same token handling for name: a null is skipped, otherwise nextString reads the
                // value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TaskMediaRealmProxyInterface) obj).realmSet$name(null);
                } else {
                    ((TaskMediaRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("taskMediaType")) {
                // Same token handling for taskMediaType.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TaskMediaRealmProxyInterface) obj).realmSet$taskMediaType(null);
                } else {
                    ((TaskMediaRealmProxyInterface) obj).realmSet$taskMediaType((String) reader.nextString());
                }
            } else if (name.equals("detailedCategoryCaches")) {
                // A null list is set to null on the unmanaged object. Otherwise a fresh RealmList
                // is installed and filled from the array, one nested object per entry.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TaskMediaRealmProxyInterface) obj).realmSet$detailedCategoryCaches(null);
                } else {
                    ((TaskMediaRealmProxyInterface) obj).realmSet$detailedCategoryCaches(new RealmList<DetailedCategoryCache>());
                    // beginArray and endArray bracket the nested reads; each createUsingJsonStream
                    // call consumes exactly one object.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Nested entries are built by DetailedCategoryCacheRealmProxy with the
                        // same Realm and reader.
                        DetailedCategoryCache item = DetailedCategoryCacheRealmProxy.createUsingJsonStream(realm, reader);
                        ((TaskMediaRealmProxyInterface) obj).realmGet$detailedCategoryCaches().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("id")) {
                // A null primary key is skipped and then rejected, so the reader has moved past
                // the value when the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((TaskMediaRealmProxyInterface) obj).realmSet$id((long) reader.nextLong());
                }
                // Set only after a non-null id has been read, because the null branch has already
                // thrown.
                jsonHasPrimaryKey = true;
            } else if (name.equals("dirty")) {
                // dirty is required, so a null value is rejected the same way as a null id.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                } else {
                    ((TaskMediaRealmProxyInterface) obj).realmSet$dirty((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped together with their whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        // endObject runs before the primary-key check, so a stream that lacks "id" is still fully
        // consumed when the exception is raised.
        reader.endObject();
        // Without an "id" key the object is rejected and nothing is copied in.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Only at this point does the collected object become a row.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to the given row by filling the thread-local context, constructing the
     * proxy and clearing the context. Default values are not accepted and no fields are excluded.
     */
    private static TaskMediaRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(TaskMedia.class), false, Collections.<String>emptyList());
        TaskMediaRealmProxy proxy = new TaskMediaRealmProxy();
        objectContext.clear();
        return proxy;
    }

    /**
     * Returns a managed TaskMedia for object. A managed, unfrozen proxy from the same Realm file
     * is returned unchanged. Otherwise, with update set and a row holding the same id, that row is
     * updated; in every other case a new row is created by copy.
     */
    public static TaskMedia copyOrUpdate(Realm realm, TaskMediaColumnInfo columnInfo, TaskMedia object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied, even if they come from the same
        // file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A live object owned by a Realm instance on another thread cannot be read here,
                // so the method throws before touching it.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread means the object already lives in this Realm, so no
                // copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit returns the copy made earlier in the same operation, so shared references
        // and cycles end up as one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TaskMedia) cachedRealmObject;
        }

        TaskMedia realmObject = null;
        // canUpdate starts as the caller's flag and is cleared when no row with this id exists,
        // which turns the call into a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TaskMedia.class);
            long pkColumnIndex = columnInfo.idIndex;
            // The lookup uses the source object's id value; findFirstLong returns NO_MATCH when no
            // row has it.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((TaskMediaRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new TaskMediaRealmProxy();
                    // The proxy is cached before update runs, so a nested element linking back to
                    // this object reuses it instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The context is cleared in finally, so a failed construction does not leave a
                    // row bound on this thread.
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row; copy inserts a new one using the same cache and flags.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged TaskMedia: scalar columns first, then the link list,
     * recursing into each element. The update flag is not used for this object's own row; it is
     * only passed on to the element copies.
     */
    public static TaskMedia copy(Realm realm, TaskMediaColumnInfo columnInfo, TaskMedia newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the earlier copy if this source object was already copied during the same
        // operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TaskMedia) cachedRealmObject;
        }

        Table table = realm.getTable(TaskMedia.class);
        // The builder collects the column values and writes them when createNewObject runs, so the
        // row appears with all scalar fields already set.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.serverIdIndex, newObject.realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, newObject.realmGet$syncUuid());
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
        builder.addString(columnInfo.taskMediaTypeIndex, newObject.realmGet$taskMediaType());
        // The primary key goes into the builder with the other columns, not through realmSet$id,
        // which would be ignored during construction.
        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, newObject.realmGet$dirty());

        // The row exists before the list is filled, because elements link from this row.
        TaskMediaRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching before the list loop lets an element that points back to this object reuse
        // managedCopy.
        cache.put(newObject, managedCopy);

        // A null source list leaves the new row's list untouched; otherwise the managed list is
        // cleared and refilled in source order.
        RealmList<DetailedCategoryCache> detailedCategoryCachesList = newObject.realmGet$detailedCategoryCaches();
        if (detailedCategoryCachesList != null) {
            RealmList<DetailedCategoryCache> detailedCategoryCachesRealmList = managedCopy.realmGet$detailedCategoryCaches();
            detailedCategoryCachesRealmList.clear();
            for (int i = 0; i < detailedCategoryCachesList.size(); i++) {
                DetailedCategoryCache detailedCategoryCachesItem = detailedCategoryCachesList.get(i);
                // An element already copied in this operation is linked directly; any other
                // element goes through the nested copyOrUpdate, which may insert it or update it.
                DetailedCategoryCache cachedetailedCategoryCaches = (DetailedCategoryCache) cache.get(detailedCategoryCachesItem);
                if (cachedetailedCategoryCaches != null) {
                    detailedCategoryCachesRealmList.add(cachedetailedCategoryCaches);
                } else {
                    // The column info for DetailedCategoryCache is fetched from the schema for
                    // each element that is not cached.
                    detailedCategoryCachesRealmList.add(DetailedCategoryCacheRealmProxy.copyOrUpdate(realm, (DetailedCategoryCacheRealmProxy.DetailedCategoryCacheColumnInfo) realm.getSchema().getColumnInfo(DetailedCategoryCache.class), detailedCategoryCachesItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    /**
     * Inserts one object through native Table calls and returns its object key. An existing row
     * with the same id causes a duplicate-key exception rather than an update.
     */
    public static long insert(Realm realm, TaskMedia object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An unfrozen proxy already stored in this Realm file is not written; its existing
            // object key is returned.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(TaskMedia.class);
        long tableNativePtr = table.getNativePtr();
        TaskMediaColumnInfo columnInfo = (TaskMediaColumnInfo) realm.getSchema().getColumnInfo(TaskMedia.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        // The value is boxed from a primitive long, so it is never null and the lookup below
        // always runs.
        Object primaryKeyValue = ((TaskMediaRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((TaskMediaRealmProxyInterface) object).realmGet$id());
        }
        // A new row is created with the id; a match means the key is taken, and
        // throwDuplicatePrimaryKeyException is called with that key.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((TaskMediaRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the link list is written, so a nested element that links back
        // to this object finds it instead of inserting it again.
        cache.put(object, rowIndex);
        // Null values are skipped, leaving the fresh row's column at its initial value rather than
        // writing null explicitly.
        Long realmGet$serverId = ((TaskMediaRealmProxyInterface)object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
        }
        String realmGet$syncUuid = ((TaskMediaRealmProxyInterface)object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
        }
        String realmGet$name = ((TaskMediaRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$taskMediaType = ((TaskMediaRealmProxyInterface)object).realmGet$taskMediaType();
        if (realmGet$taskMediaType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taskMediaTypeIndex, rowIndex, realmGet$taskMediaType, false);
        }

        // The new row's list is only appended to, because the row was just created. Elements not
        // yet in the cache are inserted recursively, and their keys are added in iteration order.
        RealmList<DetailedCategoryCache> detailedCategoryCachesList = ((TaskMediaRealmProxyInterface) object).realmGet$detailedCategoryCaches();
        if (detailedCategoryCachesList != null) {
            OsList detailedCategoryCachesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.detailedCategoryCachesIndex);
            for (DetailedCategoryCache detailedCategoryCachesItem : detailedCategoryCachesList) {
                Long cacheItemIndexdetailedCategoryCaches = cache.get(detailedCategoryCachesItem);
                if (cacheItemIndexdetailedCategoryCaches == null) {
                    cacheItemIndexdetailedCategoryCaches = DetailedCategoryCacheRealmProxy.insert(realm, detailedCategoryCachesItem, cache);
                }
                detailedCategoryCachesOsList.addRow(cacheItemIndexdetailedCategoryCaches);
            }
        }

        // dirty is a primitive and is always written, last of all the columns.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((TaskMediaRealmProxyInterface)object).realmGet$dirty(), false);
        // The value named rowIndex is the object key of the row created above.
        return rowIndex;
    }

    /**
     * Bulk form of insert with the same per-object steps. The table, native pointer and column
     * info are looked up once for the whole iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TaskMedia.class);
        long tableNativePtr = table.getNativePtr();
        TaskMediaColumnInfo columnInfo = (TaskMediaColumnInfo) realm.getSchema().getColumnInfo(TaskMedia.class);
        long pkColumnIndex = columnInfo.idIndex;
        TaskMedia object = null;
        while (objects.hasNext()) {
            object = (TaskMedia) objects.next();
            // Objects already in the cache are skipped, so an object appearing twice in the
            // iterator, or inserted earlier as a link, is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from this file is only recorded in the cache, so later
                        // links to it resolve to its existing key.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((TaskMediaRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((TaskMediaRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((TaskMediaRealmProxyInterface) object).realmGet$id());
                } else {
                    // A second object with an id already in the table stops the batch with a
                    // duplicate-key exception; rows written before it stay written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Long realmGet$serverId = ((TaskMediaRealmProxyInterface)object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
                }
                String realmGet$syncUuid = ((TaskMediaRealmProxyInterface)object).realmGet$syncUuid();
                if (realmGet$syncUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
                }
                String realmGet$name = ((TaskMediaRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$taskMediaType = ((TaskMediaRealmProxyInterface)object).realmGet$taskMediaType();
                if (realmGet$taskMediaType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.taskMediaTypeIndex, rowIndex, realmGet$taskMediaType, false);
                }

                // Same list handling as the single insert: elements are appended and inserted
                // recursively if not yet cached.
                RealmList<DetailedCategoryCache> detailedCategoryCachesList = ((TaskMediaRealmProxyInterface) object).realmGet$detailedCategoryCaches();
                if (detailedCategoryCachesList != null) {
                    OsList detailedCategoryCachesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.detailedCategoryCachesIndex);
                    for (DetailedCategoryCache detailedCategoryCachesItem : detailedCategoryCachesList) {
                        Long cacheItemIndexdetailedCategoryCaches = cache.get(detailedCategoryCachesItem);
                        if (cacheItemIndexdetailedCategoryCaches == null) {
                            cacheItemIndexdetailedCategoryCaches = DetailedCategoryCacheRealmProxy.insert(realm, detailedCategoryCachesItem, cache);
                        }
                        detailedCategoryCachesOsList.addRow(cacheItemIndexdetailedCategoryCaches);
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((TaskMediaRealmProxyInterface)object).realmGet$dirty(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is overwritten instead of rejected. Every
     * column is written, nulls included, so the row ends up matching the source object.
     */
    public static long insertOrUpdate(Realm realm, TaskMedia object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(TaskMedia.class);
        long tableNativePtr = table.getNativePtr();
        TaskMediaColumnInfo columnInfo = (TaskMediaColumnInfo) realm.getSchema().getColumnInfo(TaskMedia.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((TaskMediaRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((TaskMediaRealmProxyInterface) object).realmGet$id());
        }
        // There is no duplicate branch: a found row is simply reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((TaskMediaRealmProxyInterface) object).realmGet$id());
        }
        // The key is cached before the list is written, so elements that link back resolve to this
        // row.
        cache.put(object, rowIndex);
        Long realmGet$serverId = ((TaskMediaRealmProxyInterface)object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
        } else {
            // Null is written explicitly, so a stale serverId on a reused row is cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        String realmGet$syncUuid = ((TaskMediaRealmProxyInterface)object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
        } else {
            // syncUuid is required in the schema, yet a null source value is still sent to
            // nativeSetNull here.
            Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, false);
        }
        String realmGet$name = ((TaskMediaRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$taskMediaType = ((TaskMediaRealmProxyInterface)object).realmGet$taskMediaType();
        if (realmGet$taskMediaType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taskMediaTypeIndex, rowIndex, realmGet$taskMediaType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taskMediaTypeIndex, rowIndex, false);
        }

        // The list is opened on the row first, because its current size decides between
        // overwriting in place and rebuilding.
        OsList detailedCategoryCachesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.detailedCategoryCachesIndex);
        RealmList<DetailedCategoryCache> detailedCategoryCachesList = ((TaskMediaRealmProxyInterface) object).realmGet$detailedCategoryCaches();
        // Equal sizes overwrite each slot with setRow. For example, 2 stored links and 2 source
        // items give two setRow calls; 2 stored and 3 source items clear the list and add 3 rows.
        if (detailedCategoryCachesList != null && detailedCategoryCachesList.size() == detailedCategoryCachesOsList.size()) {
            int objectCount = detailedCategoryCachesList.size();
            for (int i = 0; i < objectCount; i++) {
                DetailedCategoryCache detailedCategoryCachesItem = detailedCategoryCachesList.get(i);
                Long cacheItemIndexdetailedCategoryCaches = cache.get(detailedCategoryCachesItem);
                if (cacheItemIndexdetailedCategoryCaches == null) {
                    // Uncached elements are written with insertOrUpdate, so nested rows with
                    // existing keys are updated rather than rejected.
                    cacheItemIndexdetailedCategoryCaches = DetailedCategoryCacheRealmProxy.insertOrUpdate(realm, detailedCategoryCachesItem, cache);
                }
                detailedCategoryCachesOsList.setRow(i, cacheItemIndexdetailedCategoryCaches);
            }
        } else {
            // A null source list leaves the stored list empty, because removeAll runs before the
            // null check.
            detailedCategoryCachesOsList.removeAll();
            if (detailedCategoryCachesList != null) {
                for (DetailedCategoryCache detailedCategoryCachesItem : detailedCategoryCachesList) {
                    Long cacheItemIndexdetailedCategoryCaches = cache.get(detailedCategoryCachesItem);
                    if (cacheItemIndexdetailedCategoryCaches == null) {
                        cacheItemIndexdetailedCategoryCaches = DetailedCategoryCacheRealmProxy.insertOrUpdate(realm, detailedCategoryCachesItem, cache);
                    }
                    detailedCategoryCachesOsList.addRow(cacheItemIndexdetailedCategoryCaches);
                }
            }
        }

        // dirty is written last, as in the insert path.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((TaskMediaRealmProxyInterface)object).realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Per-object steps match the single-object version, and objects
     * already in the cache are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TaskMedia.class);
        long tableNativePtr = table.getNativePtr();
        TaskMediaColumnInfo columnInfo = (TaskMediaColumnInfo) realm.getSchema().getColumnInfo(TaskMedia.class);
        long pkColumnIndex = columnInfo.idIndex;
        TaskMedia object = null;
        while (objects.hasNext()) {
            object = (TaskMedia) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((TaskMediaRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((TaskMediaRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Without a matching id a new row is created; a found row is reused and fully
                    // overwritten below.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((TaskMediaRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                Long realmGet$serverId = ((TaskMediaRealmProxyInterface)object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
                }
                String realmGet$syncUuid = ((TaskMediaRealmProxyInterface)object).realmGet$syncUuid();
                if (realmGet$syncUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, false);
                }
                String realmGet$name = ((TaskMediaRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$taskMediaType = ((TaskMediaRealmProxyInterface)object).realmGet$taskMediaType();
                if (realmGet$taskMediaType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.taskMediaTypeIndex, rowIndex, realmGet$taskMediaType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.taskMediaTypeIndex, rowIndex, false);
                }

                // For each object the list is compared by size to pick setRow in place or
                // removeAll then addRow.
                OsList detailedCategoryCachesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.detailedCategoryCachesIndex);
                RealmList<DetailedCategoryCache> detailedCategoryCachesList = ((TaskMediaRealmProxyInterface) object).realmGet$detailedCategoryCaches();
                if (detailedCategoryCachesList != null && detailedCategoryCachesList.size() == detailedCategoryCachesOsList.size()) {
                    int objectCount = detailedCategoryCachesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        DetailedCategoryCache detailedCategoryCachesItem = detailedCategoryCachesList.get(i);
                        Long cacheItemIndexdetailedCategoryCaches = cache.get(detailedCategoryCachesItem);
                        if (cacheItemIndexdetailedCategoryCaches == null) {
                            cacheItemIndexdetailedCategoryCaches = DetailedCategoryCacheRealmProxy.insertOrUpdate(realm, detailedCategoryCachesItem, cache);
                        }
                        detailedCategoryCachesOsList.setRow(i, cacheItemIndexdetailedCategoryCaches);
                    }
                } else {
                    detailedCategoryCachesOsList.removeAll();
                    if (detailedCategoryCachesList != null) {
                        for (DetailedCategoryCache detailedCategoryCachesItem : detailedCategoryCachesList) {
                            Long cacheItemIndexdetailedCategoryCaches = cache.get(detailedCategoryCachesItem);
                            if (cacheItemIndexdetailedCategoryCaches == null) {
                                cacheItemIndexdetailedCategoryCaches = DetailedCategoryCacheRealmProxy.insertOrUpdate(realm, detailedCategoryCachesItem, cache);
                            }
                            detailedCategoryCachesOsList.addRow(cacheItemIndexdetailedCategoryCaches);
                        }
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((TaskMediaRealmProxyInterface)object).realmGet$dirty(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed TaskMedia, following links up to maxDepth. The cache
     * maps each source object to its copy and the shallowest depth at which it was copied.
     */
    public static TaskMedia createDetachedCopy(TaskMedia realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, the result is null, which is how the recursion
        // stops.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A cached entry is reused when it was reached at the same or a shallower depth. If the
        // object is now reached at a smaller depth, the same instance is refilled, so its links
        // can be followed further.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TaskMedia unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TaskMedia();
            // The new copy is cached before its fields are filled, so a cycle back to this object
            // returns the same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: first copied at depth 1 and later reached at depth 2, the cached copy
                // is returned as is.
                return (TaskMedia)cachedObject.object;
            }
            unmanagedObject = (TaskMedia) cachedObject.object;
            // Example: first reached at depth 3 and now at depth 1, minDepth becomes 1 and the
            // fields below are copied again.
            cachedObject.minDepth = currentDepth;
        }
        TaskMediaRealmProxyInterface unmanagedCopy = (TaskMediaRealmProxyInterface) unmanagedObject;
        TaskMediaRealmProxyInterface realmSource = (TaskMediaRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$serverId(realmSource.realmGet$serverId());
        unmanagedCopy.realmSet$syncUuid(realmSource.realmGet$syncUuid());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$taskMediaType(realmSource.realmGet$taskMediaType());

        // Deep copy of detailedCategoryCaches
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than to an empty list, so callers
            // can tell "not loaded" apart from "empty".
            unmanagedCopy.realmSet$detailedCategoryCaches(null);
        } else {
            RealmList<DetailedCategoryCache> manageddetailedCategoryCachesList = realmSource.realmGet$detailedCategoryCaches();
            RealmList<DetailedCategoryCache> unmanageddetailedCategoryCachesList = new RealmList<DetailedCategoryCache>();
            unmanagedCopy.realmSet$detailedCategoryCaches(unmanageddetailedCategoryCachesList);
            // Each element is copied one level deeper, so with maxDepth 1 and currentDepth 0 the
            // elements are copied with their own links cut off.
            int nextDepth = currentDepth + 1;
            int size = manageddetailedCategoryCachesList.size();
            for (int i = 0; i < size; i++) {
                DetailedCategoryCache item = DetailedCategoryCacheRealmProxy.createDetachedCopy(manageddetailedCategoryCachesList.get(i), nextDepth, maxDepth, cache);
                unmanageddetailedCategoryCachesList.add(item);
            }
        }

        // The id is set on the unmanaged object, where the proxy's primary-key guard does not
        // apply.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$dirty(realmSource.realmGet$dirty());

        // The same instance is returned on a repeat visit, keeping shared references shared in the
        // detached graph.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row of realmObject with every value of newObject in one
     * updateExistingObject call, and returns realmObject. Nested elements are always copied with
     * update set to true.
     */
    static TaskMedia update(Realm realm, TaskMediaColumnInfo columnInfo, TaskMedia realmObject, TaskMedia newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        TaskMediaRealmProxyInterface realmObjectSource = (TaskMediaRealmProxyInterface) newObject;
        Table table = realm.getTable(TaskMedia.class);
        // The builder addresses the existing row through the same table; its flags decide how the
        // write treats values that are equal to the stored ones.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, realmObjectSource.realmGet$syncUuid());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.taskMediaTypeIndex, realmObjectSource.realmGet$taskMediaType());

        // Elements already copied in this operation are reused from the cache; others are copied
        // or updated through the nested proxy.
        RealmList<DetailedCategoryCache> detailedCategoryCachesList = realmObjectSource.realmGet$detailedCategoryCaches();
        if (detailedCategoryCachesList != null) {
            RealmList<DetailedCategoryCache> detailedCategoryCachesManagedCopy = new RealmList<DetailedCategoryCache>();
            for (int i = 0; i < detailedCategoryCachesList.size(); i++) {
                DetailedCategoryCache detailedCategoryCachesItem = detailedCategoryCachesList.get(i);
                DetailedCategoryCache cachedetailedCategoryCaches = (DetailedCategoryCache) cache.get(detailedCategoryCachesItem);
                if (cachedetailedCategoryCaches != null) {
                    detailedCategoryCachesManagedCopy.add(cachedetailedCategoryCaches);
                } else {
                    detailedCategoryCachesManagedCopy.add(DetailedCategoryCacheRealmProxy.copyOrUpdate(realm, (DetailedCategoryCacheRealmProxy.DetailedCategoryCacheColumnInfo) realm.getSchema().getColumnInfo(DetailedCategoryCache.class), detailedCategoryCachesItem, true, cache, flags));
                }
            }
            // The built list replaces the stored list as a whole, in source order.
            builder.addObjectList(columnInfo.detailedCategoryCachesIndex, detailedCategoryCachesManagedCopy);
        } else {
            // A null source list is written as an empty list, which clears the stored links.
            builder.addObjectList(columnInfo.detailedCategoryCachesIndex, new RealmList<DetailedCategoryCache>());
        }

        // The id written equals the one the row was found by, so the primary key does not change.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, realmObjectSource.realmGet$dirty());

        // Nothing reaches the row until this call; before it, the builder only holds values.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Renders every field of the bound row. The link list is shown only by its size, for example
     * "RealmList<DetailedCategoryCache>[3]".
     */
    @Override
    public String toString() {
        // A deleted row or closed Realm makes the object invalid; this check avoids reading
        // columns that can no longer be accessed.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TaskMedia = proxy[");
        stringBuilder.append("{serverId:");
        // serverId is the only nullable scalar, so it gets an explicit "null" text.
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncUuid:");
        stringBuilder.append(realmGet$syncUuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskMediaType:");
        stringBuilder.append(realmGet$taskMediaType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{detailedCategoryCaches:");
        // Reading the list size builds the cached list wrapper on first use.
        stringBuilder.append("RealmList<DetailedCategoryCache>[").append(realmGet$detailedCategoryCaches().size()).append("]");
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
     * Exposes the binding so that other proxies, RealmList and the copy helpers can reach this
     * object's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm file path, table name and object key with the usual 17 and 31
     * multipliers. It ignores the frozen state and version that equals compares, which is allowed
     * because objects that are equal still get the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high and low halves. For a key of 5 the
        // high half is 0, so this term adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point to the same row: same Realm file, same frozen state,
     * same version, same table and same object key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only an exact TaskMediaRealmProxy can be equal; a plain TaskMedia or another subclass is
        // not.
        if (o == null || TaskMediaRealmProxy.class != o.getClass()) return false;

        TaskMediaRealmProxy aTaskMedia = (TaskMediaRealmProxy)o;

        BaseRealm otherRealm = aTaskMedia.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // A path mismatch ends the check early; two null paths count as equal.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Objects read at different versions of the same file are not equal, even for the same
        // row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aTaskMedia.proxyState.getRow$realm().getTable().getName();
        // Table names are compared with the same null handling as the paths.
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        // The object key identifies the row within the table, so equal keys at this point mean the
        // same row.
        if (proxyState.getRow$realm().getObjectKey() !=
            aTaskMedia.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }

}
