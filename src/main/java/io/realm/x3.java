/*
 * Serves as the managed Realm proxy for DailyStatus, reading and writing each field directly
 * through a Row, with column keys taken from the nested a_2 column table. A proxy can only be used
 * after realm$injectObjectContext has copied the realm, row, column info and exclusion list out of
 * BaseRealm.objectContext, so each place here that constructs an x3 sets that context first and
 * clears it afterwards. Static helpers move data into the realm along four routes: JSON objects
 * and streams, copy/copyOrUpdate/update through OsObjectBuilder, and the native insert and
 * insertOrUpdate writers. createDetachedCopy is the route back out to plain objects. Linked
 * Membership items on every route are resolved against a shared cache map before being handed to
 * b4, so an item already handled in the same call is reused rather than processed again.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.group.DailyStatus;
import com.ixmero.android.application.entity.realm.model.group.Membership;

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

/**
 * Each setter has two modes chosen by proxyState.isUnderConstruction. While the proxy is being
 * built, a write is applied only if the context accepted default values. After construction, the
 * setter validates the realm and writes straight to the row.
 */
@SuppressWarnings("all")
public class x3 extends com.ixmero.android.application.entity.realm.model.group.DailyStatus
    implements RealmObjectProxy, y3 {

    /**
     * Holds the column keys of the "DailyStatus" table, one long per persisted field, looked up by
     * property name so the proxy never relies on column order.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Key of the "serverId" column. Fields f through n follow the constructor order: date,
         * achievementRate, doneSecond, state, timestamp, createdAt, updatedAt, memberships, id.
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
        long n;

        a_2(OsSchemaInfo schemaInfo) {
            // The 10 given to the superclass must stay equal to the ten addColumnDetails calls
            // below and the ten properties declared in buildExpectedObjectSchemaInfo, so adding a
            // field means changing all three places.
            super(10);
            // Uses the same class name that getSimpleClassName returns and that the expected
            // schema is built under.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DailyStatus");
            this.e = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.f = addColumnDetails("date", "date", objectSchemaInfo);
            this.g = addColumnDetails("achievementRate", "achievementRate", objectSchemaInfo);
            this.h = addColumnDetails("doneSecond", "doneSecond", objectSchemaInfo);
            this.i = addColumnDetails("state", "state", objectSchemaInfo);
            this.j = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.k = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.l = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.m = addColumnDetails("memberships", "memberships", objectSchemaInfo);
            this.n = addColumnDetails("id", "id", objectSchemaInfo);
        }

        @SuppressWarnings("ArrayToLoopStatement")
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both casts assume a_2 instances; passing another ColumnInfo subclass throws
            // ClassCastException. Only keys are copied, so afterwards dst addresses exactly the
            // columns src does.
            final a_2 src1 = (a_2) src;
            final a_2 dst1 = (a_2) dst;
            dst1.e = src1.e;
            dst1.f = src1.f;
            dst1.g = src1.g;
            dst1.h = src1.h;
            dst1.i = src1.i;
            dst1.j = src1.j;
            dst1.k = src1.k;
            dst1.l = src1.l;
            dst1.m = src1.m;
            dst1.n = src1.n;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this single shared
     * instance every time.
     */
    private static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO = buildExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext, and used by every getter and setter to find its
     * column.
     */
    private a_2 columnInfo;
    /**
     * Null until realm$injectObjectContext runs; being non-null is also the guard that makes the
     * injection happen just once.
     */
    private ProxyState<DailyStatus> proxyState;
    /**
     * Filled lazily by realmGet$memberships and returned on every later call, so the proxy creates
     * at most one RealmList wrapper for its link list.
     */
    private RealmList<Membership> membershipsCache;

    x3() {
        // Each constructor call in this class comes right after objectContext.set, so proxyState
        // is populated by then; marking construction finished switches all setters from the
        // default-value path to direct row writes.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early makes injection idempotent: a second call keeps the first realm and row
        // instead of reading a possibly cleared context.
        if (this.proxyState != null) {
            return;
        }
        // The caller must have called objectContext.set beforehand, as newProxyInstance does. The
        // values are copied into proxyState here so the context can be cleared right after
        // construction.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.columnInfo = (a_2) objectContext.getColumnInfo();
        this.proxyState = new ProxyState<DailyStatus>(this);
        proxyState.setRealm$realm(objectContext.getRealm());
        proxyState.setRow$realm(objectContext.getRow());
        // When false, writes made during construction are ignored by the setters. Each
        // objectContext.set call in this file passes false.
        proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        // Only realmSet$memberships consults this list, to skip writing a link list that the JSON
        // input will set afterwards.
        proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
    }

    @Override
    public long realmGet$serverId() {
        // checkIfValid runs before every read, so a closed or invalid realm fails here instead of
        // reading the row.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.e);
    }

    @Override
    public void realmSet$serverId(long value) {
        // During construction a write is a default-value initialisation; it is dropped unless the
        // context accepted defaults, so proxies wrapping rows in this file never overwrite stored
        // data this way.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Goes through the Table with a trailing true flag, marking the write as a default
            // value rather than an ordinary row update.
            row.getTable().setLong(columnInfo.e, row.getObjectKey(), value, true);
            return;
        }

        // After construction the realm is validated before each write, then the Row setter stores
        // the value.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.e, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is a 64-bit INTEGER; the cast narrows it to the int the model exposes, and
        // realmSet$date widens ints back to long for storage.
        return (int) proxyState.getRow$realm().getLong(columnInfo.f);
    }

    @Override
    public void realmSet$date(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Same two-mode pattern as serverId; the int is widened to long for the INTEGER
            // column.
            row.getTable().setLong(columnInfo.f, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.f, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$achievementRate() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored as a 64-bit INTEGER and narrowed to int on read, like date.
        return (int) proxyState.getRow$realm().getLong(columnInfo.g);
    }

    @Override
    public void realmSet$achievementRate(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.g, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.g, value);
    }

    @Override
    public long realmGet$doneSecond() {
        proxyState.getRealm$realm().checkIfValid();
        // doneSecond keeps the full long range, so no cast is needed.
        return proxyState.getRow$realm().getLong(columnInfo.h);
    }

    @Override
    public void realmSet$doneSecond(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.h, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.h, value);
    }

    @Override
    public boolean realmGet$state() {
        proxyState.getRealm$realm().checkIfValid();
        // state is a BOOLEAN column, read and written with the boolean Row and Table methods.
        return proxyState.getRow$realm().getBoolean(columnInfo.i);
    }

    @Override
    public void realmSet$state(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.i, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.i, value);
    }

    @Override
    public Long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        // timestamp is the only nullable scalar (required is false in the schema), so a null cell
        // is reported as Java null instead of being read with getLong.
        if (proxyState.getRow$realm().isNull(columnInfo.j)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.j);
    }

    @Override
    public void realmSet$timestamp(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null becomes an explicit null cell in both modes, and a value is stored as a long.
            if (value == null) {
                row.getTable().setNull(columnInfo.j, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.j, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.j);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.j, value);
        }
    }

    @Override
    public String realmGet$createdAt() {
        proxyState.getRealm$realm().checkIfValid();
        // createdAt is a required STRING column; its setter refuses null.
        return proxyState.getRow$realm().getString(columnInfo.k);
    }

    @Override
    public void realmSet$createdAt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The null check comes after the acceptDefaultValue test, so a null default is
            // silently dropped when defaults are refused but throws when they are accepted.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
            }
            row.getTable().setString(columnInfo.k, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Null is rejected after the validity check and before any write, so the stored string
        // stays unchanged.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.k, value);
    }

    @Override
    public String realmGet$updatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.l);
    }

    @Override
    public void realmSet$updatedAt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Same rule as createdAt: when defaults are refused a null is ignored, otherwise it
            // throws.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
            }
            row.getTable().setString(columnInfo.l, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.l, value);
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<Membership> realmGet$memberships() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (membershipsCache != null) {
            return membershipsCache;
        } else {
            // Column m holds the memberships links; the wrapper is built once per proxy and shares
            // this realm.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.m);
            membershipsCache = new RealmList<Membership>(Membership.class, osList, proxyState.getRealm$realm());
            return membershipsCache;
        }
    }

    @Override
    public void realmSet$memberships(RealmList<Membership> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON creation path adds "memberships" here when the JSON carries that key, so
            // the construction-time default list is not written before the JSON value replaces it.
            if (proxyState.getExcludeFields$realm().contains("memberships")) {
                return;
            }
            // An unmanaged list is rebuilt so that every element is managed: null and
            // already-managed items are kept as they are, and unmanaged ones are copied into this
            // realm with copyToRealm. The caller's list object is not modified.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Membership> original = value;
                value = new RealmList<Membership>();
                for (Membership item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The under-construction branch does not return here, so an accepted default list falls
        // through to the same write as a normal set.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.m);
        // Example: with 3 stored links, a new list of 3 items overwrites slots 0 to 2 in place. A
        // list of 2 or 4 items clears the stored list and appends each key. A null value clears
        // the list and stops.
        if (value != null && value.size() == osList.size()) {
            // Lists of equal length are updated element by element.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Membership linkedObject = value.get(i);
                // checkValidObject rejects an item that is not a valid object of this realm before
                // its key is taken; in this branch, earlier slots have already been overwritten by
                // the time a later item fails.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Clearing happens before the null test, so setting null leaves an empty list rather
            // than keeping the old links.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Membership linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.n);
    }

    @Override
    public void realmSet$id(long value) {
        // The key is given when the row is created (createObjectInternal with the id, or the
        // builder in copy), so a value set during construction is dropped.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        // Any call after construction throws, even one passing the current id.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    private static OsObjectSchemaInfo buildExpectedObjectSchemaInfo() {
        // Sized for 10 persisted and 0 computed properties. Each addPersistedProperty passes name,
        // type, primary key, indexed and required, in that order.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DailyStatus", 10, 0);
        // serverId and date are indexed, id is the sole primary key, and timestamp is the only
        // property not marked required.
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("date", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("achievementRate", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("doneSecond", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("state", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("createdAt", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("updatedAt", RealmFieldType.STRING, false, false, true);
        // A LIST link to the "Membership" class; link properties carry no primary-key, index or
        // required flags.
        builder.addPersistedLinkProperty("memberships", RealmFieldType.LIST, "Membership");
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return EXPECTED_OBJECT_SCHEMA_INFO;
    }

    /**
     * Resolves column keys against the schema passed in, giving a fresh a_2 for that realm.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DailyStatus";
    }

    @SuppressWarnings("cast")
    public static DailyStatus createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because memberships is the only field this method ever excludes.
        final List<String> excludeFields = new ArrayList<String>(1);
        x3 obj = null;
        // Update mode first tries to reuse the row whose id equals the JSON "id". If "id" is null,
        // rowIndex stays NO_MATCH and a new object is created below.
        if (update) {
            Table table = realm.getTable(DailyStatus.class);
            // n is the id column key in the realm's current column info.
            long pkColumnIndex = ((a_2) realm.getSchema().getColumnInfo(DailyStatus.class)).n;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set with defaults refused and nothing excluded, and cleared
                    // in finally so a failing constructor does not leave it set for the next
                    // construction.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DailyStatus.class), false, Collections.<String> emptyList());
                    obj = new x3();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the id.
        if (obj == null) {
            if (json.has("memberships")) {
                excludeFields.add("memberships");
            }
            // Presence is checked with has rather than isNull, so {"id": null} passes and asks
            // createObjectInternal for a null key, while a missing "id" throws.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (x3) realm.createObjectInternal(DailyStatus.class, null, true, excludeFields);
                } else {
                    obj = (x3) realm.createObjectInternal(DailyStatus.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // Each field is written only when its key is present; absent keys leave the row's current
        // or default value. Example: {"id":5,"state":true} on existing row 5 changes only state.
        // JSON null on a non-nullable scalar throws before anything is written for that field.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'serverId' to null.");
            } else {
                obj.realmSet$serverId(json.getLong("serverId"));
            }
        }
        if (json.has("date")) {
            if (json.isNull("date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            } else {
                obj.realmSet$date(json.getInt("date"));
            }
        }
        if (json.has("achievementRate")) {
            if (json.isNull("achievementRate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'achievementRate' to null.");
            } else {
                obj.realmSet$achievementRate(json.getInt("achievementRate"));
            }
        }
        if (json.has("doneSecond")) {
            if (json.isNull("doneSecond")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'doneSecond' to null.");
            } else {
                obj.realmSet$doneSecond(json.getLong("doneSecond"));
            }
        }
        if (json.has("state")) {
            if (json.isNull("state")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
            } else {
                obj.realmSet$state(json.getBoolean("state"));
            }
        }
        // timestamp is nullable, so JSON null is stored as a null cell.
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                obj.realmSet$timestamp(null);
            } else {
                obj.realmSet$timestamp(json.getLong("timestamp"));
            }
        }
        // A JSON null reaches the setter, which throws because createdAt is required; the earlier
        // fields stay written.
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                obj.realmSet$createdAt(null);
            } else {
                obj.realmSet$createdAt(json.getString("createdAt"));
            }
        }
        if (json.has("updatedAt")) {
            if (json.isNull("updatedAt")) {
                obj.realmSet$updatedAt(null);
            } else {
                obj.realmSet$updatedAt(json.getString("updatedAt"));
            }
        }
        // A non-null array replaces the list contents. The list is cleared, then each element is
        // passed to b4's JSON method with the same realm and update flag, and the returned
        // Membership is appended in array order.
        if (json.has("memberships")) {
            if (json.isNull("memberships")) {
                obj.realmSet$memberships(null);
            } else {
                // realmGet$memberships returns the cached list, so the clear and every add below
                // act on the same list.
                obj.realmGet$memberships().clear();
                JSONArray array = json.getJSONArray("memberships");
                for (int i = 0; i < array.length(); i++) {
                    Membership item = b4.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$memberships().add(item);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DailyStatus createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Becomes true only after a non-null "id" is read; a null id throws before reaching that
        // point.
        boolean jsonHasPrimaryKey = false;
        // Values collect on a plain DailyStatus, and nothing touches the realm until copyToRealm
        // at the end, so a throw part-way leaves the realm unchanged.
        final DailyStatus obj = new DailyStatus();
        reader.beginObject();
        while (reader.hasNext()) {
            // Names are matched exactly; unknown names fall to the final else and are skipped with
            // skipValue so the reader stays aligned with the next name.
            String name = reader.nextName();
            if (name.equals("serverId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$serverId(reader.nextLong());
                } else {
                    // The null token is consumed before the throw, leaving the reader just past
                    // the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'serverId' to null.");
                }
            } else if (name.equals("date")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$date(reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
                }
            } else if (name.equals("achievementRate")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$achievementRate(reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'achievementRate' to null.");
                }
            } else if (name.equals("doneSecond")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$doneSecond(reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'doneSecond' to null.");
                }
            } else if (name.equals("state")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$state(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$timestamp(reader.nextLong());
                } else {
                    reader.skipValue();
                    obj.realmSet$timestamp(null);
                }
            } else if (name.equals("createdAt")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$createdAt(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$createdAt(null);
                }
            } else if (name.equals("updatedAt")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$updatedAt(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$updatedAt(null);
                }
            } else if (name.equals("memberships")) {
                // A null memberships value is consumed and sets a null list on the plain object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$memberships(null);
                } else {
                    // A fresh list is set first; each element read by b4's stream method is then
                    // appended through realmGet$memberships, between beginArray and endArray.
                    obj.realmSet$memberships(new RealmList<Membership>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Membership item = b4.createUsingJsonStream(realm, reader);
                        obj.realmGet$memberships().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id(reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
                // Set for any "id" key that did not throw, whatever its position in the object.
                jsonHasPrimaryKey = true;
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so "id" may appear anywhere among the keys.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm stores the gathered fields, including the id, as a managed object and
        // returns it.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row, such as the one copy gets from builder.createNewObject, with defaults
     * refused so no construction-time write reaches that row.
     */
    private static x3 newProxyInstance(BaseRealm realm, Row row) {
        // default values are not accepted while wrapping an existing row
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DailyStatus.class), false, Collections.<String> emptyList());
        x3 obj = new x3();
        // Cleared once the constructor has copied the context into proxyState.
        objectContext.clear();
        return obj;
    }

    public static DailyStatus copyOrUpdate(Realm realm, a_2 columnInfo, DailyStatus object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this block and always go through the copy or update path below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a realm on another thread is rejected outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same thread and same path means the object already lives in this realm, so it is
                // returned unchanged.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced in this operation, which lets
        // shared or cyclic graphs resolve to one managed object.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (DailyStatus) cachedProxy;
        } else {
            DailyStatus realmObject = null;
            // canUpdate starts as update and drops to false when no row has the same id. Example:
            // update true with id 9 absent from the table sends the object to copy, which creates
            // row 9.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(DailyStatus.class);
                long pkColumnIndex = columnInfo.n;
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = table.findFirstLong(pkColumnIndex, ((long) primaryKeyValue));
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // The found row is wrapped with defaults refused and no exclusions; the
                        // context is cleared in finally.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new x3();
                        // Cached before update runs, so nested references back to this object
                        // resolve to the existing proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                // update overwrites the found row with the values of object and returns the
                // wrapping proxy.
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    public static DailyStatus copy(Realm realm, a_2 columnInfo, DailyStatus newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied in this operation returns its earlier copy instead of creating a
        // second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DailyStatus) cachedRealmObject;
        } else {
            Table table = realm.getTable(DailyStatus.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.addInteger(columnInfo.e, newObject.realmGet$serverId());
            builder.addInteger(columnInfo.f, newObject.realmGet$date());
            builder.addInteger(columnInfo.g, newObject.realmGet$achievementRate());
            builder.addInteger(columnInfo.h, newObject.realmGet$doneSecond());
            builder.addBoolean(columnInfo.i, newObject.realmGet$state());
            builder.addInteger(columnInfo.j, newObject.realmGet$timestamp());
            builder.addString(columnInfo.k, newObject.realmGet$createdAt());
            builder.addString(columnInfo.l, newObject.realmGet$updatedAt());
            // The id goes in with the other scalars, so the new row is created with its primary
            // key in place.
            builder.addInteger(columnInfo.n, newObject.realmGet$id());

            // Create the underlying object and cache it before setting the list references
            Row row = builder.createNewObject();
            // Cached before the membership list is filled, so a membership graph that leads back
            // to newObject gets this same copy.
            x3 realmObjectCopy = newProxyInstance(realm, row);
            cache.put(newObject, realmObjectCopy);

            // Finally add the list of linked Realm Objects
            RealmList<Membership> membershipsList = newObject.realmGet$memberships();
            // A null source list leaves the new row's list as it was created.
            if (membershipsList != null) {
                RealmList<Membership> membershipsRealmList = realmObjectCopy.realmGet$memberships();
                membershipsRealmList.clear();
                for (int i = 0; i < membershipsList.size(); i++) {
                    Membership membershipsItem = membershipsList.get(i);
                    // Items seen earlier in this call are reused from the cache; others go to
                    // b4.copyOrUpdate with the same update flag, cache and flags.
                    Membership cachemembershipsItem = (Membership) cache.get(membershipsItem);
                    if (cachemembershipsItem != null) {
                        membershipsRealmList.add(cachemembershipsItem);
                    } else {
                        membershipsRealmList.add(b4.copyOrUpdate(realm, (b4.a_2) realm.getSchema().getColumnInfo(Membership.class), membershipsItem, update, cache, flags));
                    }
                }
            }

            return realmObjectCopy;
        }
    }

    public static long insert(Realm realm, DailyStatus object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm at the same path returns its own key, and nothing
        // is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DailyStatus.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(DailyStatus.class);
        long pkColumnIndex = columnInfo.n;
        long rowIndex = Table.NO_MATCH;
        Long primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            // The id is matched against the primary-key column with the native lookup on the table
            // pointer.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // insert only creates rows: a matching id reaches throwDuplicatePrimaryKeyException
        // instead of overwriting. Example: inserting id 3 while row 3 exists throws.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache entry is made before links are written, so a membership chain leading back
        // here reuses rowIndex instead of inserting again.
        cache.put(object, rowIndex);
        // The false flag marks these as ordinary writes, not default values.
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$serverId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$date(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$achievementRate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$doneSecond(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$state(), false);
        Long timestampValue = object.realmGet$timestamp();
        // Null values are skipped, so the new row's cells are left as created.
        if (timestampValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, timestampValue, false);
        }
        String realmGet$createdAt = object.realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$createdAt, false);
        }
        String realmGet$updatedAt = object.realmGet$updatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$updatedAt, false);
        }

        RealmList<Membership> membershipsList = object.realmGet$memberships();
        if (membershipsList != null) {
            // Links are appended to the new row's list. Items already in the cache reuse their
            // key; others are inserted through b4.insert, which shares the same cache.
            OsList membershipsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.m);
            for (Membership membershipsItem : membershipsList) {
                Long cacheMembershipsItemIndex = cache.get(membershipsItem);
                if (cacheMembershipsItemIndex == null) {
                    cacheMembershipsItemIndex = b4.insert(realm, membershipsItem, cache);
                }
                membershipsOsList.addRow(cacheMembershipsItemIndex);
            }
        }

        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Table, native pointer and column info are looked up once and shared across the loop.
        Table table = realm.getTable(DailyStatus.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(DailyStatus.class);
        long pkColumnIndex = columnInfo.n;
        DailyStatus object = null;
        while (objects.hasNext()) {
            object = (DailyStatus) objects.next();
            // Objects already in the cache are skipped entirely, so an object repeated in the
            // iterator, or reached earlier through a link, is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Records the key of an object already in this realm, then moves on
                        // without writing.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Long primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                } else {
                    // Same rule as the single insert: an existing id throws, and rows written
                    // earlier in the loop stay written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$serverId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$date(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$achievementRate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$doneSecond(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$state(), false);
                Long timestampValue = object.realmGet$timestamp();
                if (timestampValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, timestampValue, false);
                }
                String realmGet$createdAt = object.realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$createdAt, false);
                }
                String realmGet$updatedAt = object.realmGet$updatedAt();
                if (realmGet$updatedAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$updatedAt, false);
                }

                RealmList<Membership> membershipsList = object.realmGet$memberships();
                if (membershipsList != null) {
                    OsList membershipsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.m);
                    for (Membership membershipsItem : membershipsList) {
                        Long cacheMembershipsItemIndex = cache.get(membershipsItem);
                        if (cacheMembershipsItemIndex == null) {
                            cacheMembershipsItemIndex = b4.insert(realm, membershipsItem, cache);
                        }
                        membershipsOsList.addRow(cacheMembershipsItemIndex);
                    }
                }

            }
        }
    }

    public static long insertOrUpdate(Realm realm, DailyStatus object, Map<RealmModel, Long> cache) {
        // Unlike insert, a matching id reuses that row and every column is written again.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DailyStatus.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(DailyStatus.class);
        long pkColumnIndex = columnInfo.n;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // A row is created only when no id matches; otherwise the existing row is overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$serverId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$date(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$achievementRate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$doneSecond(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$state(), false);
        Long timestampValue = object.realmGet$timestamp();
        if (timestampValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, timestampValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String realmGet$createdAt = object.realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$createdAt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String realmGet$updatedAt = object.realmGet$updatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$updatedAt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }

        // The OsList is opened unconditionally because a reused row may already hold links that
        // must be replaced.
        OsList membershipsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.m);
        RealmList<Membership> membershipsList = object.realmGet$memberships();
        // Same size-based strategy as realmSet$memberships: equal lengths overwrite slots by
        // index, otherwise the list is cleared and refilled, and a null list leaves it empty.
        // Items missing from the cache go through b4.insertOrUpdate.
        if (membershipsList != null && membershipsList.size() == membershipsOsList.size()) {
            // Lists of equal length are updated element by element.
            int objectCount = (int) membershipsList.size();
            for (int i = 0; i < objectCount; i++) {
                Membership membershipsItem = membershipsList.get(i);
                Long cacheItemIndexmemberships = cache.get(membershipsItem);
                if (cacheItemIndexmemberships == null) {
                    cacheItemIndexmemberships = b4.insertOrUpdate(realm, membershipsItem, cache);
                }
                membershipsOsList.setRow(i, cacheItemIndexmemberships);
            }
        } else {
            membershipsOsList.removeAll();
            if (membershipsList != null) {
                for (Membership membershipsItem : membershipsList) {
                    Long cacheItemIndexmemberships = cache.get(membershipsItem);
                    if (cacheItemIndexmemberships == null) {
                        cacheItemIndexmemberships = b4.insertOrUpdate(realm, membershipsItem, cache);
                    }
                    membershipsOsList.addRow(cacheItemIndexmemberships);
                }
            }
        }

        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DailyStatus.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(DailyStatus.class);
        long pkColumnIndex = columnInfo.n;
        DailyStatus object = null;
        while (objects.hasNext()) {
            object = (DailyStatus) objects.next();
            // Cached objects are skipped, so each distinct object is written at most once per
            // call.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A new row is made only for an unseen id; existing rows are overwritten with
                    // the values below, nulls included.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$serverId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$date(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$achievementRate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$doneSecond(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$state(), false);
                Long timestampValue = object.realmGet$timestamp();
                if (timestampValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, timestampValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                String realmGet$createdAt = object.realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$createdAt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
                String realmGet$updatedAt = object.realmGet$updatedAt();
                if (realmGet$updatedAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$updatedAt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                }

                OsList membershipsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.m);
                RealmList<Membership> membershipsList = object.realmGet$memberships();
                // The link list of each object follows the same equal-length or clear-and-refill
                // rule as the single-object insertOrUpdate.
                if (membershipsList != null && membershipsList.size() == membershipsOsList.size()) {
                    // Lists of equal length are updated element by element.
                    int objectCount = (int) membershipsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Membership membershipsItem = membershipsList.get(i);
                        Long cacheItemIndexmemberships = cache.get(membershipsItem);
                        if (cacheItemIndexmemberships == null) {
                            cacheItemIndexmemberships = b4.insertOrUpdate(realm, membershipsItem, cache);
                        }
                        membershipsOsList.setRow(i, cacheItemIndexmemberships);
                    }
                } else {
                    membershipsOsList.removeAll();
                    if (membershipsList != null) {
                        for (Membership membershipsItem : membershipsList) {
                            Long cacheItemIndexmemberships = cache.get(membershipsItem);
                            if (cacheItemIndexmemberships == null) {
                                cacheItemIndexmemberships = b4.insertOrUpdate(realm, membershipsItem, cache);
                            }
                            membershipsOsList.addRow(cacheItemIndexmemberships);
                        }
                    }
                }

            }
        }
    }

    public static DailyStatus createDetachedCopy(DailyStatus realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Going past maxDepth, or a null source, returns null, which the caller stores in that
        // slot.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DailyStatus standaloneObject;
        // On a first visit a new DailyStatus is registered at the current depth before any field
        // is copied, so a cycle back to realmObject finds it in the cache.
        if (cachedObject == null) {
            standaloneObject = new DailyStatus();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // A later visit at the same or deeper level returns the existing copy. A shallower
            // visit refills it and lowers minDepth so its links are followed further. Example:
            // first seen at depth 2 with maxDepth 2, then at depth 1, the copy is refilled and its
            // memberships are now copied to depth 2.
            if (currentDepth >= cachedObject.minDepth) {
                return (DailyStatus) cachedObject.object;
            }
            standaloneObject = (DailyStatus) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        standaloneObject.realmSet$serverId(realmObject.realmGet$serverId());
        standaloneObject.realmSet$date(realmObject.realmGet$date());
        standaloneObject.realmSet$achievementRate(realmObject.realmGet$achievementRate());
        standaloneObject.realmSet$doneSecond(realmObject.realmGet$doneSecond());
        standaloneObject.realmSet$state(realmObject.realmGet$state());
        standaloneObject.realmSet$timestamp(realmObject.realmGet$timestamp());
        standaloneObject.realmSet$createdAt(realmObject.realmGet$createdAt());
        standaloneObject.realmSet$updatedAt(realmObject.realmGet$updatedAt());

        // Deep copy of memberships
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$memberships(null);
        } else {
            RealmList<Membership> managedmembershipsList = realmObject.realmGet$memberships();
            RealmList<Membership> standalonemembershipsList = new RealmList<Membership>();
            standaloneObject.realmSet$memberships(standalonemembershipsList);
            // Each element is copied one level deeper by b4.createDetachedCopy using the same
            // cache, so shared memberships become one detached object.
            int nextDepth = currentDepth + 1;
            int size = managedmembershipsList.size();
            for (int i = 0; i < size; i++) {
                Membership item = b4.createDetachedCopy(managedmembershipsList.get(i), nextDepth, maxDepth, cache);
                standalonemembershipsList.add(item);
            }
        }

        standaloneObject.realmSet$id(realmObject.realmGet$id());

        return standaloneObject;
    }

    @SuppressWarnings("cast")
    static DailyStatus update(Realm realm, a_2 columnInfo, DailyStatus realmObject, DailyStatus newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Writes the values of newObject over the row of realmObject with a single
        // updateExistingObject call, then returns the same realmObject proxy.
        Table table = realm.getTable(DailyStatus.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.e, newObject.realmGet$serverId());
        builder.addInteger(columnInfo.f, newObject.realmGet$date());
        builder.addInteger(columnInfo.g, newObject.realmGet$achievementRate());
        builder.addInteger(columnInfo.h, newObject.realmGet$doneSecond());
        builder.addBoolean(columnInfo.i, newObject.realmGet$state());
        builder.addInteger(columnInfo.j, newObject.realmGet$timestamp());
        builder.addString(columnInfo.k, newObject.realmGet$createdAt());
        builder.addString(columnInfo.l, newObject.realmGet$updatedAt());

        // Membership items are turned into managed objects first: cached ones are reused, and the
        // rest go through b4.copyOrUpdate with update forced true.
        RealmList<Membership> membershipsList = newObject.realmGet$memberships();
        if (membershipsList != null) {
            RealmList<Membership> membershipsManagedCopy = new RealmList<Membership>();
            for (int i = 0; i < membershipsList.size(); i++) {
                Membership membershipsItem = membershipsList.get(i);
                Membership cachemembershipsItem = (Membership) cache.get(membershipsItem);
                if (cachemembershipsItem != null) {
                    membershipsManagedCopy.add(cachemembershipsItem);
                } else {
                    membershipsManagedCopy.add(b4.copyOrUpdate(realm, (b4.a_2) realm.getSchema().getColumnInfo(Membership.class), membershipsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.m, membershipsManagedCopy);
        } else {
            // A null source list is written as an empty list, so update removes the row's existing
            // links.
            builder.addObjectList(columnInfo.m, new RealmList<Membership>());
        }
        // The id is added with the value copyOrUpdate used to find this row, so it matches the
        // stored key.
        builder.addInteger(columnInfo.n, newObject.realmGet$id());

        // Every value added above is applied here in one step; until this call the row is
        // untouched.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToLoopStatement")
    public String toString() {
        // Validity is checked before any getter runs, because each getter would otherwise fail on
        // an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: DailyStatus =
        // proxy[{serverId:1},{date:2},...,{memberships:RealmList<Membership>[3]},{id:5}].
        StringBuilder stringBuilder = new StringBuilder("DailyStatus = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("serverId");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$serverId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("date");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("achievementRate");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$achievementRate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("doneSecond");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$doneSecond());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("state");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$state());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("timestamp");
        stringBuilder.append(":");
        // A null timestamp is printed as the text "null".
        stringBuilder.append(realmGet$timestamp() != null ? realmGet$timestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("createdAt");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$createdAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("updatedAt");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$updatedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("memberships");
        stringBuilder.append(":");
        // Only the list size is printed, not the memberships themselves.
        stringBuilder.append("RealmList<Membership>[").append(realmGet$memberships().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("id");
        stringBuilder.append(":");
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
        // The hash uses realm path, table name and object key, all of which equals also compares,
        // so equal proxies always hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XORing its halves. Example: key 0x100000002 gives 1
        // ^ 2 = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so only x3 instances can compare equal.
        if (o == null || x3.class != o.getClass()) return false;

        x3 aDailyStatus = (x3)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDailyStatus.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen proxy and a live one for the same row differ, as do proxies read at different
        // realm versions.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDailyStatus.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path, frozen state, version and table equal, the object key decides.
        if (proxyState.getRow$realm().getObjectKey() != aDailyStatus.proxyState.getRow$realm().getObjectKey()) {
             return false;
        }

        return true;
    }
}
