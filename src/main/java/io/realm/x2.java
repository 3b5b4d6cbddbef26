/*
 * Maps the TimeHistory model onto a row of the TimeHistory table: each getter and setter reads or
 * writes one column of the row held in the proxy state, using column keys resolved per schema into
 * a_2. Proxies are built right after the thread's BaseRealm object context has been filled with a
 * realm, row and column info, because realm$injectObjectContext pulls its state from there. Static
 * helpers cover the ways objects enter or leave the database: from a JSONObject or a streaming
 * JsonReader, by copying or updating a plain object, by bulk insert or insertOrUpdate through raw
 * table calls, and as detached copies. Rows are identified by the long primary key id, and Day
 * links are resolved through a shared cache map so one source object maps to one row within a
 * call.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.TimeHistory;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class x2 extends TimeHistory
    implements RealmObjectProxy, y2 {

    /**
     * Holds the table column keys for the nine TimeHistory properties, looked up by name in the
     * object schema. The fields e through m follow the property order serverId, syncUuid,
     * startedAt, endedAt, doneMillis, archived, day, id, dirty, so a.e is the serverId column and
     * a.l the primary key id column.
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

        /**
         * Sizes the base for nine columns and registers each property under the same public and
         * internal name; the keys come from the given schema, so they belong to that schema only.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TimeHistory");
            this.e = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.f = addColumnDetails("syncUuid", "syncUuid", objectSchemaInfo);
            this.g = addColumnDetails("startedAt", "startedAt", objectSchemaInfo);
            this.h = addColumnDetails("endedAt", "endedAt", objectSchemaInfo);
            this.i = addColumnDetails("doneMillis", "doneMillis", objectSchemaInfo);
            this.j = addColumnDetails("archived", "archived", objectSchemaInfo);
            this.k = addColumnDetails("day", "day", objectSchemaInfo);
            this.l = addColumnDetails("id", "id", objectSchemaInfo);
            this.m = addColumnDetails("dirty", "dirty", objectSchemaInfo);
        }

        /**
         * Copies all nine keys from one instance into another; both arguments are cast to a_2, so
         * any other ColumnInfo subclass throws ClassCastException. A property added to this class
         * must also be copied here, or the destination keeps a stale key.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
        }
    }

    /**
     * Expected schema, built once at class load by a() and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo c = a();

    /**
     * Column keys for this object's table, taken from the object context in
     * realm$injectObjectContext; every getter and setter indexes the row through it.
     */
    private a_2 a;
    /**
     * Realm, row and construction flags for this proxy; assigned only in realm$injectObjectContext
     * and null before that.
     */
    private ProxyState<TimeHistory> b;

    /**
     * The body only marks construction as finished, so b must already be set when it runs; every
     * new x2() in this class follows a set call on the thread's object context. Setters that run
     * before this point take their under-construction branch.
     */
    x2() {
        b.setConstructionFinished();
    }

    /**
     * Runs at most once per instance, since a non-null b ends it early. It copies realm, row, the
     * default-value flag and the excluded field names from the thread-local context, which the
     * caller must have set beforehand and clears afterwards.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.b != null) {
            return;
        }

        // The context is per thread, so the set call that feeds this must happen on the same
        // thread as the construction.
        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        this.a = (a_2) context.getColumnInfo();
        this.b = new ProxyState<TimeHistory>(this);
        b.setRealm$realm(context.getRealm());
        b.setRow$realm(context.getRow());
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns null for a null cell instead of the 0 that getLong would give, since serverId is the
     * only nullable integer column; the realm is checked before the row is read.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$serverId() {
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNull(a.e)) {
            return null;
        }
        return (Long) b.getRow$realm().getLong(a.e);
    }

    /**
     * While the object is under construction, default values from the model are written with the
     * table's default flag only when acceptDefaultValue is on and dropped otherwise. After
     * construction the realm is checked and the cell is set to null or to the value.
     */
    @Override
    public void realmSet$serverId(Long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.e, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(a.e, row.getObjectKey(), value, true);
            }
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.e);
        } else {
            b.getRow$realm().setLong(a.e, value);
        }
    }
    @Override
    @SuppressWarnings("cast")
    public String realmGet$syncUuid() {
        b.getRealm$realm().checkIfValid();
        return (String) b.getRow$realm().getString(a.f);
    }

    /**
     * syncUuid is a required column, so null throws IllegalArgumentException in both branches
     * instead of being stored; when defaults are not accepted the construction branch returns
     * first, so a null default is then ignored without error.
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

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
        }
        b.getRow$realm().setString(a.f, value);
    }
    /**
     * startedAt, endedAt and doneMillis are required integer columns, so the primitive value is
     * returned without a null check.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$startedAt() {
        b.getRealm$realm().checkIfValid();
        return (long) b.getRow$realm().getLong(a.g);
    }

    /**
     * Same two-branch pattern as realmSet$serverId, without a null case because the value is
     * primitive; the same holds for endedAt, doneMillis, archived and dirty below.
     */
    @Override
    public void realmSet$startedAt(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.g, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setLong(a.g, value);
    }
    @Override
    @SuppressWarnings("cast")
    public long realmGet$endedAt() {
        b.getRealm$realm().checkIfValid();
        return (long) b.getRow$realm().getLong(a.h);
    }

    @Override
    public void realmSet$endedAt(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.h, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setLong(a.h, value);
    }
    @Override
    @SuppressWarnings("cast")
    public long realmGet$doneMillis() {
        b.getRealm$realm().checkIfValid();
        return (long) b.getRow$realm().getLong(a.i);
    }

    @Override
    public void realmSet$doneMillis(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.i, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setLong(a.i, value);
    }
    /**
     * archived and dirty are required boolean columns, read directly as primitives.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$archived() {
        b.getRealm$realm().checkIfValid();
        return (boolean) b.getRow$realm().getBoolean(a.j);
    }

    @Override
    public void realmSet$archived(boolean value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setBoolean(a.j, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setBoolean(a.j, value);
    }
    /**
     * A missing link yields null; otherwise the linked row key is turned into a managed Day from
     * the same realm with no excluded fields.
     */
    @Override
    @SuppressWarnings("cast")
    public Day realmGet$day() {
        b.getRealm$realm().checkIfValid();
        if (b.getRow$realm().isNullLink(a.k)) {
            return null;
        }
        return b.getRealm$realm().get(Day.class, b.getRow$realm().getLink(a.k), false, Collections.<String>emptyList());
    }

    /**
     * During construction the link is written only when defaults are accepted and "day" is not
     * among the excluded fields, which createOrUpdateUsingJsonObject adds when its JSON carries
     * its own day. A plain Day is first copied into the realm so that a row key exists to link to.
     */
    @Override
    public void realmSet$day(Day value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!b.getExcludeFields$realm().contains("day")) {
                if (value != null && !RealmObject.isManaged(value)) {
                    value = ((Realm) b.getRealm$realm()).copyToRealm(value);
                }
                final Row row = b.getRow$realm();
                if (value == null) {
                    row.nullifyLink(a.k);
                } else {
                    b.checkValidObject(value);
                    // The cast to RealmObjectProxy needs a managed Day, which the copy above
                    // provides when the caller passed a plain one.
                    row.getTable().setLink(a.k, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
                }
            }
            return;
        }

        // Outside construction no copy is made, so the Day passed here must already be a managed
        // proxy for the cast below to work.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.k);
        } else {
            b.checkValidObject(value);
            b.getRow$realm().setLink(a.k, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }
    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        b.getRealm$realm().checkIfValid();
        return (long) b.getRow$realm().getLong(a.l);
    }

    /**
     * Once construction is over, any call throws RealmException after the realm check, so the key
     * can only be chosen when the row is created.
     */
    @Override
    public void realmSet$id(long value) {
        if (b.isUnderConstruction()) {
            // default value of the primary key field can be ignored.
            return;
        }

        b.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$dirty() {
        b.getRealm$realm().checkIfValid();
        return (boolean) b.getRow$realm().getBoolean(a.m);
    }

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

        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setBoolean(a.m, value);
    }

    /**
     * Builds the expected schema with nine persisted and no computed properties; the three
     * booleans of addPersistedProperty are primary key, indexed and required. So serverId is an
     * indexed nullable integer, syncUuid an indexed required string, id the indexed required
     * primary key, dirty an indexed required boolean, and the three time fields and archived are
     * required without an index.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo a() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TimeHistory", 9, 0);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, false, true, true);
        builder.addPersistedProperty("startedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("endedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("doneMillis", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("archived", RealmFieldType.BOOLEAN, false, false, true);
        // day links to the Day class and carries no required flag, which is why the setters can
        // nullify it.
        builder.addPersistedLinkProperty("day", RealmFieldType.OBJECT, "Day");
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return c;
    }

    /**
     * Resolves fresh column keys against the given schema; the result is what the field a later
     * receives through the object context.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Table name, matching the class name used in a() and in the a_2 lookup.
     */
    public static String getSimpleClassName() {
        return "TimeHistory";
    }

    /**
     * With update true, an existing row whose id matches the JSON "id" is wrapped in a proxy and
     * only the fields present in the JSON are overwritten; otherwise, or when no row matches, a
     * new object is created with the JSON id. Absent keys leave fields untouched, explicit nulls
     * on required fields throw IllegalArgumentException, and a nested day object is passed on with
     * the same update flag.
     */
    @SuppressWarnings("cast")
    public static TimeHistory createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ArrayList<String> excludeFields = new ArrayList<String>(1);
        TimeHistory obj = null;
        if (update) {
            Table table = realm.getTable(TimeHistory.class);
            a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(TimeHistory.class);
            long pkColumnIndex = columnInfo.l;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id leaves rowIndex at NO_MATCH, so the create branch below handles it.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor reads realm, row and column info from this thread-local
                // context; clearing it in finally keeps a later construction from picking up this
                // row even when construction throws.
                final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
                try {
                    context.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(TimeHistory.class), false, Collections.<String> emptyList());
                    obj = new x2();
                } finally {
                    context.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding day stops the model's default Day from being written during construction,
            // since the JSON will set the link itself further down.
            if (json.has("day")) {
                excludeFields.add("day");
            }
            // A missing "id" key throws; a JSON null is passed on as a null primary key.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (x2) realm.createObjectInternal(TimeHistory.class, null, true, excludeFields);
                } else {
                    obj = (x2) realm.createObjectInternal(TimeHistory.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // Setters go through the y2 interface on the managed proxy, so each one writes straight to
        // the row.
        final y2 objProxy = (y2) obj;
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                objProxy.realmSet$serverId(null);
            } else {
                objProxy.realmSet$serverId((long) json.getLong("serverId"));
            }
        }
        if (json.has("syncUuid")) {
            if (json.isNull("syncUuid")) {
                objProxy.realmSet$syncUuid(null);
            } else {
                objProxy.realmSet$syncUuid((String) json.getString("syncUuid"));
            }
        }
        if (json.has("startedAt")) {
            if (json.isNull("startedAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startedAt' to null.");
            } else {
                objProxy.realmSet$startedAt((long) json.getLong("startedAt"));
            }
        }
        if (json.has("endedAt")) {
            if (json.isNull("endedAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'endedAt' to null.");
            } else {
                objProxy.realmSet$endedAt((long) json.getLong("endedAt"));
            }
        }
        if (json.has("doneMillis")) {
            if (json.isNull("doneMillis")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'doneMillis' to null.");
            } else {
                objProxy.realmSet$doneMillis((long) json.getLong("doneMillis"));
            }
        }
        if (json.has("archived")) {
            if (json.isNull("archived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
            } else {
                objProxy.realmSet$archived((boolean) json.getBoolean("archived"));
            }
        }
        // The nested JSON object is handed on with the same update flag, and the Day that comes
        // back is linked through the setter.
        if (json.has("day")) {
            if (json.isNull("day")) {
                objProxy.realmSet$day(null);
            } else {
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

    /**
     * Reads one JSON object field by field into a plain TimeHistory and then copies it into the
     * realm, so this object's row is written only after the whole object has been read. Unknown
     * names are skipped, a null on a required field throws after the null token is consumed, and
     * the object must hold a non-null id.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static TimeHistory createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Unlike the JSONObject path there is no update mode here; the row comes from copyToRealm
        // at the end.
        TimeHistory obj = new TimeHistory();
        final y2 objProxy = (y2) obj;
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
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
            } else if (name.equals("startedAt")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$startedAt((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'startedAt' to null.");
                }
            } else if (name.equals("endedAt")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$endedAt((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'endedAt' to null.");
                }
            } else if (name.equals("doneMillis")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$doneMillis((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'doneMillis' to null.");
                }
            } else if (name.equals("archived")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$archived((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
                }
            } else if (name.equals("day")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$day(null);
                } else {
                    // The reader is positioned at the nested object, and the call must consume all
                    // of it so the loop resumes at the next name.
                    Day dayObj = l1.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$day(dayObj);
                }
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((long) reader.nextLong());
                    jsonHasPrimaryKey = true;
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
            } else if (name.equals("dirty")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$dirty((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so a missing id is reported even when every other field
        // parsed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy by filling the thread's object context just for the
     * constructor; copy uses it on the row the builder has just created.
     */
    private static x2 a(BaseRealm realm, Row row) {
        // The new proxy takes its realm, row and column info from the object context.
        final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(TimeHistory.class), false, Collections.<String>emptyList());
        x2 obj = new x2();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself when it is already a live proxy of a realm at the same path, and
     * refuses proxies from a realm on another thread. Otherwise a copy already made in this call
     * wins; with update true a row with the same id is looked up and, if found, overwritten by the
     * static a overload; if none is found, or update is false, copy makes a new row.
     */
    public static TimeHistory copyOrUpdate(Realm realm, a_2 columnInfo, TimeHistory object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip these checks and are copied like plain objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TimeHistory) cachedRealmObject;
        }

        TimeHistory realmObject = null;
        // canUpdate falls back to false when no row has the id, so an update request for a new id
        // ends in copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TimeHistory.class);
            long pkColumnIndex = columnInfo.l;
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    context.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new x2();
                    // Caching before the field update lets a cycle back to this object resolve to
                    // the same proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    context.clear();
                }
            }
        }
        if (canUpdate) {
            return a(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes every plain field into a new row with one builder call, registers the result in the
     * cache, and only then resolves the Day link, so a Day that refers back to this object finds
     * the new copy in the cache.
     */
    public static TimeHistory copy(Realm realm, a_2 columnInfo, TimeHistory newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TimeHistory) cachedRealmObject;
        }

        final y2 realmObjectSource = (y2) newObject;

        Table table = realm.getTable(TimeHistory.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Plain fields first; the link to Day is set after the row exists.
        builder.addInteger(columnInfo.e, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.f, realmObjectSource.realmGet$syncUuid());
        builder.addInteger(columnInfo.g, realmObjectSource.realmGet$startedAt());
        builder.addInteger(columnInfo.h, realmObjectSource.realmGet$endedAt());
        builder.addInteger(columnInfo.i, realmObjectSource.realmGet$doneMillis());
        builder.addBoolean(columnInfo.j, realmObjectSource.realmGet$archived());
        builder.addInteger(columnInfo.l, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.m, realmObjectSource.realmGet$dirty());

        x2 realmObjectCopy = a(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // A Day already copied in this call is reused; otherwise it is copied or updated with the
        // same update flag, cache and flags.
        Day dayObj = realmObjectSource.realmGet$day();
        if (dayObj == null) {
            realmObjectCopy.realmSet$day(null);
        } else {
            Day cachedday = (Day) cache.get(dayObj);
            if (cachedday != null) {
                realmObjectCopy.realmSet$day(cachedday);
            } else {
                realmObjectCopy.realmSet$day(l1.copyOrUpdate(realm, (l1.a_2) realm.getSchema().getColumnInfo(Day.class), dayObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Single-object insert: a live proxy of this realm just returns its row key; otherwise a row
     * keyed by id is created, and an existing row with that id raises a duplicate primary key
     * exception. Null serverId and syncUuid are skipped, so the new row keeps its column defaults.
     */
    public static long insert(Realm realm, TimeHistory object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(TimeHistory.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(TimeHistory.class);
        long pkColumnIndex = columnInfo.l;
        long pkColumnValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = (Object) pkColumnValue;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The object is cached before its Day is inserted, so nested inserts sharing this cache
        // map see it as done.
        cache.put(object, rowIndex);
        Long realmGet$serverId = object.realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId, false);
        }
        String realmGet$syncUuid = object.realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$startedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$endedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$doneMillis(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$archived(), false);

        Day daydayObj = object.realmGet$day();
        if (daydayObj != null) {
            // A Day inserted earlier in the same call is linked by its cached row key; otherwise
            // it is inserted now and its new key linked.
            Long cachedday = cache.get(daydayObj);
            if (cachedday == null) {
                cachedday = l1.insert(realm, daydayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.k, rowIndex, cachedday, false);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert: objects already in the cache are skipped, live proxies of this realm
     * only record their own row key, and each other object goes through the same create, duplicate
     * check and column writes. Every element is cast to TimeHistory, so an iterator holding other
     * model types throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TimeHistory.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(TimeHistory.class);
        long pkColumnIndex = columnInfo.l;
        TimeHistory object = null;
        while (objects.hasNext()) {
            object = (TimeHistory) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long pkColumnValue = object.realmGet$id();
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = (Object) pkColumnValue;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, pkColumnValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((y2) object).realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Long realmGet$serverId = ((y2) object).realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId, false);
            }
            String realmGet$syncUuid = ((y2) object).realmGet$syncUuid();
            if (realmGet$syncUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((y2) object).realmGet$startedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, ((y2) object).realmGet$endedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, ((y2) object).realmGet$doneMillis(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, ((y2) object).realmGet$archived(), false);

            Day daydayObj = ((y2) object).realmGet$day();
            if (daydayObj != null) {
                Long cachedday = cache.get(daydayObj);
                if (cachedday == null) {
                    cachedday = l1.insert(realm, daydayObj, cache);
                }
                table.setLink(columnInfo.k, rowIndex, cachedday, false);
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, ((y2) object).realmGet$dirty(), false);
        }
    }

    /**
     * Like insert, but a row with a matching id is reused instead of raising a duplicate error,
     * and null serverId, syncUuid and day are written as explicit nulls so values left from the
     * stored row are cleared. Saving an object with id 7 and serverId null over a stored row 7
     * with serverId 42 leaves serverId null.
     */
    public static long insertOrUpdate(Realm realm, TimeHistory object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(TimeHistory.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(TimeHistory.class);
        long pkColumnIndex = columnInfo.l;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = (Object) object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        Long realmGet$serverId = object.realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String realmGet$syncUuid = object.realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$startedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$endedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$doneMillis(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$archived(), false);

        Day daydayObj = object.realmGet$day();
        if (daydayObj != null) {
            Long cachedday = cache.get(daydayObj);
            if (cachedday == null) {
                cachedday = l1.insertOrUpdate(realm, daydayObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.k, rowIndex, cachedday, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.k, rowIndex);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same skip rules as the bulk insert; each row is found
     * or created by id and then fully overwritten, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TimeHistory.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(TimeHistory.class);
        long pkColumnIndex = columnInfo.l;
        TimeHistory object = null;
        while (objects.hasNext()) {
            object = (TimeHistory) objects.next();
            if(cache.containsKey(object)) {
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
            Object primaryKeyValue = (Object) ((y2) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((y2) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((y2) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            Long realmGet$serverId = ((y2) object).realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
            }
            String realmGet$syncUuid = ((y2) object).realmGet$syncUuid();
            if (realmGet$syncUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((y2) object).realmGet$startedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, ((y2) object).realmGet$endedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, ((y2) object).realmGet$doneMillis(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, ((y2) object).realmGet$archived(), false);

            Day daydayObj = ((y2) object).realmGet$day();
            if (daydayObj != null) {
                Long cachedday = cache.get(daydayObj);
                if (cachedday == null) {
                    cachedday = l1.insertOrUpdate(realm, daydayObj, cache);
                } 
                Table.nativeSetLink(tableNativePtr, columnInfo.k, rowIndex, cachedday, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.k, rowIndex);
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, ((y2) object).realmGet$dirty(), false);
        }
    }

    /**
     * Builds a plain copy, following the day link down to maxDepth; a call above maxDepth or with
     * a null object returns null. The cache maps each managed object to its copy and the
     * shallowest depth seen, so with maxDepth 0 the copy's day is null, because the nested call
     * runs at depth 1.
     */
    public static TimeHistory createDetachedCopy(TimeHistory realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TimeHistory unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TimeHistory();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (TimeHistory) cachedObject.object;
            }
            // Reached more shallowly than before, so the same instance is refilled to let its
            // links go deeper; first seen at depth 2 and now at 1, minDepth drops to 1.
            unmanagedObject = (TimeHistory) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final y2 unmanagedCopy = (y2) unmanagedObject;
        final y2 realmSource = (y2) realmObject;
        unmanagedCopy.realmSet$serverId(realmSource.realmGet$serverId());
        unmanagedCopy.realmSet$syncUuid(realmSource.realmGet$syncUuid());
        unmanagedCopy.realmSet$startedAt(realmSource.realmGet$startedAt());
        unmanagedCopy.realmSet$endedAt(realmSource.realmGet$endedAt());
        unmanagedCopy.realmSet$doneMillis(realmSource.realmGet$doneMillis());
        unmanagedCopy.realmSet$archived(realmSource.realmGet$archived());

        // Deep copy of day
        unmanagedCopy.realmSet$day(l1.createDetachedCopy(realmSource.realmGet$day(), (currentDepth + 1), maxDepth, cache));

        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$dirty(realmSource.realmGet$dirty());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with every value from newObject through one builder call;
     * realmObject is the proxy for that row and is returned as is. The Day link is settled before
     * the write: null clears it, a cached copy is reused, otherwise the Day is copied or updated
     * with update forced to true.
     */
    static TimeHistory a(Realm realm, a_2 columnInfo, TimeHistory realmObject, TimeHistory newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final y2 realmObjectTarget = (y2) realmObject;
        final y2 realmObjectSource = (y2) newObject;
        Table table = realm.getTable(TimeHistory.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.e, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.f, realmObjectSource.realmGet$syncUuid());
        builder.addInteger(columnInfo.g, realmObjectSource.realmGet$startedAt());
        builder.addInteger(columnInfo.h, realmObjectSource.realmGet$endedAt());
        builder.addInteger(columnInfo.i, realmObjectSource.realmGet$doneMillis());
        builder.addBoolean(columnInfo.j, realmObjectSource.realmGet$archived());

        Day daydayObj = realmObjectSource.realmGet$day();
        if (daydayObj == null) {
            builder.addNull(columnInfo.k);
        } else {
            Day cachedday = (Day) cache.get(daydayObj);
            if (cachedday != null) {
                builder.addObject(columnInfo.k, cachedday);
            } else {
                builder.addObject(columnInfo.k, l1.copyOrUpdate(realm, (l1.a_2) realm.getSchema().getColumnInfo(Day.class), daydayObj, true, cache, flags));
            }
        }

        // id is written with the same value the row was found by, so the key stays unchanged.
        builder.addInteger(columnInfo.l, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.m, realmObjectSource.realmGet$dirty());

        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * An invalid object yields a fixed string instead of the getters throwing; a linked day is
     * shown only as the word Day, not expanded.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TimeHistory = proxy[");
        stringBuilder.append("{serverId:");
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncUuid:");
        stringBuilder.append(realmGet$syncUuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startedAt:");
        stringBuilder.append(realmGet$startedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endedAt:");
        stringBuilder.append(realmGet$endedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{doneMillis:");
        stringBuilder.append(realmGet$doneMillis());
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
    public ProxyState<?> realmGet$proxyState() {
        return b;
    }

    /**
     * Combines realm path, table name and row key, so two proxies of the same row share a hash.
     * The key is folded into an int by XOR of its two halves: key 5 gives 5 and key 2^32 gives 1.
     */
    @Override
    public int hashCode() {
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long rowIndex = b.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are both x2, come from realms with the same path,
     * frozen state and version, and point at the same table and row key; a proxy from another
     * version of the same realm is not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (x2.class != o.getClass()) return false;
        x2 aTimeHistory = (x2)o;

        final BaseRealm realm = b.getRealm$realm();
        final BaseRealm otherRealm = aTimeHistory.b.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing versions keeps two snapshots of the same row apart, since their contents may
        // differ.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = b.getRow$realm().getTable().getName();
        String otherTableName = aTimeHistory.b.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.getRow$realm().getObjectKey() != aTimeHistory.b.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
