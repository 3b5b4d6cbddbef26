/*
 * Backs the PlanFinishStamp model with a Realm database row. Class x1 subclasses the model and
 * sends each field getter and setter to a row through column keys held in the nested ColumnInfo
 * a_2. Static methods cover each way an object enters the Realm: from a JSONObject, from a
 * streaming JsonReader, by copying an object (copyOrUpdate, which goes on to copy or update), or
 * by writing straight into native table columns (insert, insertOrUpdate). createDetachedCopy goes
 * the other way and builds plain objects. The id column is the primary key, so these paths find or
 * create rows by id, and the single user link is handed to the matching b3 method with the
 * caller's cache. A proxy takes its Realm, row and column keys from the thread's BaseRealm object
 * context, and each new x1() in this class comes right after objectContext.set.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.PlanFinishStamp;
import com.ixmero.android.application.entity.realm.model.User;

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

public class x1 extends PlanFinishStamp
    implements RealmObjectProxy, y1 {

    /**
     * Holds one column key per PlanFinishStamp property, looked up by property name in the Realm's
     * schema. Each accessor, builder call and native write below picks its column through these
     * fields, so a key that is read from the wrong field writes to the wrong column.
     */
    static final class a_2 extends ColumnInfo {
        // Column keys in schema order: serverId, syncUuid, date, timestamp, body, images, archived, edited,
        // concentrationRate, healthState, emotionState, goodThingText, badThingText, improvementThingText,
        // user, id, dirty.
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
        long o;
        long p;
        long q;
        long r;
        long s;
        long t;
        long u;

        a_2(OsSchemaInfo schemaInfo) {
            // The count 17 matches the 17 addColumnDetails calls below and the 17 properties in
            // the expected schema. Adding a property means changing all three together.
            super(17);
            // Looked up by the same "PlanFinishStamp" string that getSimpleClassName returns and
            // that the expected schema is built with; the names must agree or no keys are found.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PlanFinishStamp");
            this.e = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.f = addColumnDetails("syncUuid", "syncUuid", objectSchemaInfo);
            this.g = addColumnDetails("date", "date", objectSchemaInfo);
            this.h = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.i = addColumnDetails("body", "body", objectSchemaInfo);
            this.j = addColumnDetails("images", "images", objectSchemaInfo);
            this.k = addColumnDetails("archived", "archived", objectSchemaInfo);
            this.l = addColumnDetails("edited", "edited", objectSchemaInfo);
            this.m = addColumnDetails("concentrationRate", "concentrationRate", objectSchemaInfo);
            this.n = addColumnDetails("healthState", "healthState", objectSchemaInfo);
            this.o = addColumnDetails("emotionState", "emotionState", objectSchemaInfo);
            this.p = addColumnDetails("goodThingText", "goodThingText", objectSchemaInfo);
            this.q = addColumnDetails("badThingText", "badThingText", objectSchemaInfo);
            this.r = addColumnDetails("improvementThingText", "improvementThingText", objectSchemaInfo);
            this.s = addColumnDetails("user", "user", objectSchemaInfo);
            this.t = addColumnDetails("id", "id", objectSchemaInfo);
            this.u = addColumnDetails("dirty", "dirty", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
            dstInfo.n = srcInfo.n;
            dstInfo.o = srcInfo.o;
            dstInfo.p = srcInfo.p;
            dstInfo.q = srcInfo.q;
            dstInfo.r = srcInfo.r;
            dstInfo.s = srcInfo.s;
            dstInfo.t = srcInfo.t;
            dstInfo.u = srcInfo.u;
        }
    }

    /**
     * Built once when the class is loaded; every call to getExpectedObjectSchemaInfo returns this
     * same instance.
     */
    private static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO = buildExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo buildExpectedObjectSchemaInfo() {
        // Declares 17 persisted properties and no computed ones. The three flags of each
        // addPersistedProperty call are, in order, primary key, indexed and required. For example,
        // serverId (false, true, false) is an indexed nullable integer, and id (true, true, true)
        // is the required primary key.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PlanFinishStamp", 17, 0);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, false);
        // syncUuid is the only required string column, which is why its setter is the only String
        // setter that rejects null.
        builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, false, true, true);
        builder.addPersistedProperty("date", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, false, true, true);
        // body, images and the four text and state columns that follow are optional strings, so
        // their setters map null to setNull.
        builder.addPersistedProperty("body", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("images", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("archived", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("edited", RealmFieldType.BOOLEAN, false, false, true);
        // Required float. The JSON paths narrow a double to float before storing it, so 0.1 is
        // kept as the nearest float, about 0.100000001.
        builder.addPersistedProperty("concentrationRate", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("healthState", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("emotionState", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("goodThingText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("badThingText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("improvementThingText", RealmFieldType.STRING, false, false, false);
        // A single link to the User table. It carries no required flag, and realmGet$user checks
        // isNullLink before following it.
        builder.addPersistedLinkProperty("user", RealmFieldType.OBJECT, "User");
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return EXPECTED_OBJECT_SCHEMA_INFO;
    }

    /**
     * Returns a new a_2 each time, with keys resolved against the given schema.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * columnInfo and proxyState are both null until realm$injectObjectContext assigns them; every
     * accessor dereferences them without a check.
     */
    private a_2 columnInfo;
    private ProxyState<PlanFinishStamp> proxyState;

    /**
     * Relies on proxyState already being set by realm$injectObjectContext when this body runs.
     * Each new x1() in this class is preceded by objectContext.set, so the injection has a row and
     * Realm to read. Setters only take the under-construction branch before this call marks
     * construction finished.
     */
    x1() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection run once: a second call keeps the first Realm, row and column keys.
        if (this.proxyState != null) {
            return;
        }

        // The values come from the thread's object context, which the creation paths fill just
        // before new x1() and clear just after. This is how a proxy learns which row it wraps
        // without constructor arguments.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.columnInfo = (a_2) objectContext.getColumnInfo();
        this.proxyState = new ProxyState<PlanFinishStamp>(this);
        proxyState.setRealm$realm(objectContext.a());
        proxyState.setRow$realm(objectContext.getRow());
        // acceptDefaultValue decides whether a setter writes anything while the proxy is under
        // construction. The exclude list is consulted only by realmSet$user.
        proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$serverId() {
        proxyState.getRealm$realm().b();
        // serverId is the only nullable numeric column, so its null state is checked first.
        // getLong returns a primitive and cannot signal null; the cast then boxes the value into a
        // Long.
        if (proxyState.getRow$realm().isNull(columnInfo.e)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.e);
    }

    @Override
    public void realmSet$serverId(Long value) {
        // While the proxy is under construction, the value is written only when default values are
        // accepted. It goes through the Table with the trailing true that flags it as a default
        // value. After construction the write goes straight to the row. The remaining setters have
        // the same two branches, except realmSet$id and realmSet$user.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null Long becomes a null cell. The Long is unboxed only on the non-null branch, so
            // null never throws a NullPointerException here.
            if (value == null) {
                row.getTable().setNull(columnInfo.e, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.e, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.e);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.e, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$syncUuid() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.f);
    }

    @Override
    public void realmSet$syncUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is refused in both branches, even during construction with defaults accepted,
            // because syncUuid is a required column. The row is left unchanged when this throws.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
            }
            row.getTable().setString(columnInfo.f, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        // The check comes before any write, so a rejected null leaves the stored syncUuid as it
        // was.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.f, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$date() {
        proxyState.getRealm$realm().b();
        // The column stores 64-bit integers, and the cast keeps only the low 32 bits. Values
        // written through realmSet$date always fit, since it takes an int; a larger value stored
        // by another writer would come back wrapped.
        return (int) proxyState.getRow$realm().getLong(columnInfo.g);
    }

    @Override
    public void realmSet$date(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The int is widened to long for the integer column, so negative dates such as -1
            // round-trip unchanged.
            row.getTable().setLong(columnInfo.g, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.g, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$timestamp() {
        proxyState.getRealm$realm().b();
        // timestamp uses the full 64 bits, so unlike date no narrowing happens on read.
        return (long) proxyState.getRow$realm().getLong(columnInfo.h);
    }

    @Override
    public void realmSet$timestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.h, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.h, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$body() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.i);
    }

    @Override
    public void realmSet$body(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Optional string columns take an explicit null cell instead of an empty string.
                // The same holds for images and the four text and state fields below.
                row.getTable().setNull(columnInfo.i, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.i, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.i);
        } else {
            proxyState.getRow$realm().setString(columnInfo.i, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$images() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.j);
    }

    @Override
    public void realmSet$images(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.j, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.j, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.j);
        } else {
            proxyState.getRow$realm().setString(columnInfo.j, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$archived() {
        proxyState.getRealm$realm().b();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.k);
    }

    @Override
    public void realmSet$archived(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Booleans are primitives and cannot be null, so no null branch exists; a JSON null
            // for archived is rejected before this setter is reached.
            row.getTable().setBoolean(columnInfo.k, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.k, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$edited() {
        proxyState.getRealm$realm().b();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.l);
    }

    @Override
    public void realmSet$edited(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.l, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.l, value);
    }

    @Override
    @SuppressWarnings("cast")
    public float realmGet$concentrationRate() {
        proxyState.getRealm$realm().b();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.m);
    }

    @Override
    public void realmSet$concentrationRate(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Stored as a float column; no rounding happens here, since the value already arrives
            // as a float.
            row.getTable().setFloat(columnInfo.m, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setFloat(columnInfo.m, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$healthState() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.n);
    }

    @Override
    public void realmSet$healthState(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.n, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.n, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.n);
        } else {
            proxyState.getRow$realm().setString(columnInfo.n, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$emotionState() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.o);
    }

    @Override
    public void realmSet$emotionState(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.o, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.o, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.o);
        } else {
            proxyState.getRow$realm().setString(columnInfo.o, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$goodThingText() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.p);
    }

    @Override
    public void realmSet$goodThingText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.p, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.p, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.p);
        } else {
            proxyState.getRow$realm().setString(columnInfo.p, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$badThingText() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.q);
    }

    @Override
    public void realmSet$badThingText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.q, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.q, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.q);
        } else {
            proxyState.getRow$realm().setString(columnInfo.q, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$improvementThingText() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.r);
    }

    @Override
    public void realmSet$improvementThingText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.r, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.r, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.r);
        } else {
            proxyState.getRow$realm().setString(columnInfo.r, value);
        }
    }

    @Override
    public User realmGet$user() {
        proxyState.getRealm$realm().b();
        // An empty link is reported as null before getLink is called for an object key that does
        // not exist.
        if (proxyState.getRow$realm().isNullLink(columnInfo.s)) {
            return null;
        }
        // Rebuilds a User object from the linked row's object key on each call, with an empty
        // exclude list.
        return proxyState.getRealm$realm().a(User.class, proxyState.getRow$realm().getLink(columnInfo.s), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$user(User value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the link is written only when "user" is not excluded.
            // createOrUpdateUsingJsonObject excludes it and sets the link after the object exists.
            if (!proxyState.getExcludeFields$realm().contains("user")) {
                // A link can only point to a stored row, so an unmanaged User is first copied into
                // this Realm with copyToRealm. A managed User is used as it is.
                if (value != null && !RealmObject.isManaged(value)) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }

                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.s);
                } else {
                    // The object is passed to checkValidObject before its key is read. The cast to
                    // RealmObjectProxy on the next line assumes a managed proxy, which copyToRealm
                    // returns.
                    proxyState.checkValidObject(value);
                    row.getTable().setLink(columnInfo.s, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().b();
        if (value == null) {
            // Clearing uses nullifyLink rather than setNull, because the column is a link and not
            // a value column.
            proxyState.getRow$realm().nullifyLink(columnInfo.s);
        } else {
            proxyState.checkValidObject(value);
            // Only the target's object key is stored, taken from its own proxy state, so the link
            // follows that row rather than the Java instance.
            proxyState.getRow$realm().setLink(columnInfo.s, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        proxyState.getRealm$realm().b();
        return (long) proxyState.getRow$realm().getLong(columnInfo.t);
    }

    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().b();
        // Any call after construction throws, even when the value equals the current id. Changing
        // the data under a given id goes through copyOrUpdate or insertOrUpdate, which find the
        // row by id.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$dirty() {
        proxyState.getRealm$realm().b();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.u);
    }

    @Override
    public void realmSet$dirty(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.u, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setBoolean(columnInfo.u, value);
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        // Other code reaches this object's Realm and row through this state: copyOrUpdate, insert
        // and realmSet$user on another proxy all read it.
        return (ProxyState<?>) proxyState;
    }

    public static String getSimpleClassName() {
        // Must stay equal to the name given to the schema builder and to the a_2 schema lookup.
        return "PlanFinishStamp";
    }

    /**
     * Maps a JSON object onto a managed PlanFinishStamp. With update, the row with the same id is
     * reused; otherwise a new row is created with that id. Only keys present in the JSON are
     * written. On update, absent keys keep the row's old values; on a new row they keep its
     * initial ones. If a later field throws, the fields written before it stay written, because
     * this method does not undo them.
     */
    public static PlanFinishStamp createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity 1 because "user" is the only field that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        x1 obj = null;
        // JSONObject.isNull is also true for a missing key. So with update and no "id", objKey
        // stays NO_MATCH, obj stays null, and the missing-key check below throws.
        if (update) {
            Table table = realm.a(PlanFinishStamp.class);
            // t is the id column key, so the search below runs on the primary key.
            long pkColumnKey = ((a_2) realm.getSchema().a(PlanFinishStamp.class)).t;
            long objKey = Table.NO_MATCH;
            if (!json.isNull("id")) {
                objKey = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (objKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // try/finally clears the thread's context even if construction throws, so the next
                // proxy built on this thread does not pick up this row.
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().a(PlanFinishStamp.class), false, Collections.<String>emptyList());
                    obj = new x1();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // The link is set after creation, so it is skipped while the object is created.
            if (json.has("user")) {
                excludeFields.add("user");
            }
            // This check runs only when no existing row was found. {} throws here, while
            // {"id":null} passes and asks for a row with a null primary key.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                obj = (x1) realm.a(PlanFinishStamp.class, null, true, excludeFields);
            } else {
                obj = (x1) realm.a(PlanFinishStamp.class, json.getLong("id"), true, excludeFields);
            }
        }

        // Present but null: nullable fields are set to null. date, timestamp, archived, edited,
        // concentrationRate and dirty throw instead. serverId and the optional strings accept
        // null.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                obj.realmSet$serverId(null);
            } else {
                obj.realmSet$serverId(json.getLong("serverId"));
            }
        }
        // A JSON null here still reaches realmSet$syncUuid(null), which throws
        // IllegalArgumentException from inside the setter instead of from this method.
        if (json.has("syncUuid")) {
            if (json.isNull("syncUuid")) {
                obj.realmSet$syncUuid(null);
            } else {
                obj.realmSet$syncUuid(json.getString("syncUuid"));
            }
        }
        if (json.has("date")) {
            if (json.isNull("date")) {
                // Thrown after the object already exists, so on a new row the primary key is taken
                // even though the import failed partway.
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            }
            obj.realmSet$date(json.getInt("date"));
        }
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
            }
            obj.realmSet$timestamp(json.getLong("timestamp"));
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
        if (json.has("archived")) {
            if (json.isNull("archived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
            }
            obj.realmSet$archived(json.getBoolean("archived"));
        }
        if (json.has("edited")) {
            if (json.isNull("edited")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'edited' to null.");
            }
            obj.realmSet$edited(json.getBoolean("edited"));
        }
        if (json.has("concentrationRate")) {
            if (json.isNull("concentrationRate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'concentrationRate' to null.");
            }
            // org.json reads numbers as double, so the value is narrowed to float, the column's
            // type.
            obj.realmSet$concentrationRate((float) json.getDouble("concentrationRate"));
        }
        if (json.has("healthState")) {
            if (json.isNull("healthState")) {
                obj.realmSet$healthState(null);
            } else {
                obj.realmSet$healthState(json.getString("healthState"));
            }
        }
        if (json.has("emotionState")) {
            if (json.isNull("emotionState")) {
                obj.realmSet$emotionState(null);
            } else {
                obj.realmSet$emotionState(json.getString("emotionState"));
            }
        }
        if (json.has("goodThingText")) {
            if (json.isNull("goodThingText")) {
                obj.realmSet$goodThingText(null);
            } else {
                obj.realmSet$goodThingText(json.getString("goodThingText"));
            }
        }
        if (json.has("badThingText")) {
            if (json.isNull("badThingText")) {
                obj.realmSet$badThingText(null);
            } else {
                obj.realmSet$badThingText(json.getString("badThingText"));
            }
        }
        if (json.has("improvementThingText")) {
            if (json.isNull("improvementThingText")) {
                obj.realmSet$improvementThingText(null);
            } else {
                obj.realmSet$improvementThingText(json.getString("improvementThingText"));
            }
        }
        // The nested object goes through b3.createOrUpdateUsingJsonObject with the same realm and
        // update flag. The result is linked by realmSet$user, which by now takes its
        // after-construction branch. "id" is never written in this method, because it was fixed
        // when the row was found or created.
        if (json.has("user")) {
            if (json.isNull("user")) {
                obj.realmSet$user(null);
            } else {
                obj.realmSet$user(b3.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update));
            }
        }
        if (json.has("dirty")) {
            if (json.isNull("dirty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
            }
            obj.realmSet$dirty(json.getBoolean("dirty"));
        }
        return obj;
    }

    @TargetApi(11)
    public static PlanFinishStamp createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        final PlanFinishStamp obj = new PlanFinishStamp();
        // obj is cast to y1 and filled through its realmSet$ methods. Because obj is a plain
        // PlanFinishStamp and not an x1, none of the proxy setters above run during parsing.
        final y1 objProxy = (y1) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
                // For nullable fields the null token is consumed with skipValue and null is
                // stored, leaving the reader on the next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serverId(reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$serverId(null);
                }
            } else if (name.equals("syncUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$syncUuid(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$syncUuid(null);
                }
            } else if (name.equals("date")) {
                // Required fields reject a JSON null. The token is skipped first, then
                // IllegalArgumentException ends the parse.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
                }
                objProxy.realmSet$date(reader.nextInt());
            } else if (name.equals("timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
                }
                objProxy.realmSet$timestamp(reader.nextLong());
            } else if (name.equals("body")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$body(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$body(null);
                }
            } else if (name.equals("images")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$images(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$images(null);
                }
            } else if (name.equals("archived")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
                }
                objProxy.realmSet$archived(reader.nextBoolean());
            } else if (name.equals("edited")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'edited' to null.");
                }
                objProxy.realmSet$edited(reader.nextBoolean());
            } else if (name.equals("concentrationRate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'concentrationRate' to null.");
                }
                // Read as double and narrowed to float, the same as the JSONObject path.
                objProxy.realmSet$concentrationRate((float) reader.nextDouble());
            } else if (name.equals("healthState")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$healthState(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$healthState(null);
                }
            } else if (name.equals("emotionState")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$emotionState(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$emotionState(null);
                }
            } else if (name.equals("goodThingText")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$goodThingText(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$goodThingText(null);
                }
            } else if (name.equals("badThingText")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$badThingText(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$badThingText(null);
                }
            } else if (name.equals("improvementThingText")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$improvementThingText(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$improvementThingText(null);
                }
            } else if (name.equals("user")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$user(null);
                } else {
                    // The reader is positioned at the nested object, and b3.createUsingJsonStream
                    // consumes it before the loop reads the next name.
                    objProxy.realmSet$user(b3.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
                // This setter belongs to the plain model, because obj is not an x1. x1's
                // realmSet$id, which rejects changes, is therefore not involved.
                objProxy.realmSet$id(reader.nextLong());
                jsonHasPrimaryKey = true;
            } else if (name.equals("dirty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                }
                objProxy.realmSet$dirty(reader.nextBoolean());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // A missing id is found only after the whole object has been read. For example, {"date":3}
        // parses fully and then throws, and nothing of this object reaches copyToRealm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Creates the proxy object backed by the given row of the given Realm.
     *
     * @param realm the Realm this object will belong to.
     * @param rowObject the row within the Realm that contains the object data.
     * @return the proxy backed by the {@code rowObject}.
     */
    private static x1 createProxyFromRow(
            BaseRealm realm,
            Row rowObject) {
        // The same set, construct, clear sequence as the other paths. Here the ColumnInfo comes
        // from the Realm's schema rather than from the caller.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, rowObject, realm.getSchema().a(PlanFinishStamp.class), false, Collections.<String>emptyList());
        x1 proxy = new x1();
        objectContext.clear();
        return proxy;
    }

    /**
     * Copies an object into Realm, or returns it as it is if it already belongs to this Realm.
     * <p>
     * If {@code update} is {@code true} and an object with the same primary key already exists, that object is
     * updated with the values of {@code object}. Otherwise a new object is created.
     *
     * @throws IllegalArgumentException if {@code object} belongs to a Realm instance on another thread.
     */
    public static PlanFinishStamp copyOrUpdate(Realm realm, a_2 columnInfo, PlanFinishStamp object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this block and are handled like unmanaged input: looked up by id or
        // copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A managed source whose Realm's b differs from this Realm's is refused with
                // IllegalArgumentException before anything is written.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // A source already stored in a Realm at the same path is returned as it is, so
                // copying an object into its own Realm writes nothing.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by source object and filled during this same operation, so a source
        // reached again through a link cycle gets the copy already made.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PlanFinishStamp) cachedRealmObject;
        }

        PlanFinishStamp realmObject = null;
        boolean canUpdate = update;
        // With update, the source's id picks the target row. The local pkColumnIndex holds that
        // row's object key, or NO_MATCH when the id is new.
        if (canUpdate) {
            Table table = realm.a(PlanFinishStamp.class);
            long pkColumnIndex = table.findFirstLong(columnInfo.t, ((y1) object).realmGet$id());
            if (pkColumnIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(pkColumnIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new x1();
                    // The proxy is cached before update() runs, so a linked graph that leads back
                    // here resolves to this proxy and not to a second row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // An id with no match falls to copy, which still receives the caller's update flag. For
        // example, update true with a new id creates the row, and the linked User still goes
        // through b3.copyOrUpdate with true.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static PlanFinishStamp copy(Realm realm, a_2 columnInfo, PlanFinishStamp newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns a copy made earlier in this operation for the same source, so an object that
        // appears twice in a graph is stored once.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PlanFinishStamp) cachedRealmObject;
        }

        y1 unmanagedSource = (y1) newObject;

        Table table = realm.a(PlanFinishStamp.class);
        // The builder collects every value column, id included, and then creates the row with its
        // primary key in one step. The import flags are passed through unchanged. The user link is
        // left out and set once the new row exists.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.e, unmanagedSource.realmGet$serverId());
        builder.addString(columnInfo.f, unmanagedSource.realmGet$syncUuid());
        builder.addInteger(columnInfo.g, unmanagedSource.realmGet$date());
        builder.addInteger(columnInfo.h, unmanagedSource.realmGet$timestamp());
        builder.addString(columnInfo.i, unmanagedSource.realmGet$body());
        builder.addString(columnInfo.j, unmanagedSource.realmGet$images());
        builder.addBoolean(columnInfo.k, unmanagedSource.realmGet$archived());
        builder.addBoolean(columnInfo.l, unmanagedSource.realmGet$edited());
        builder.addFloat(columnInfo.m, unmanagedSource.realmGet$concentrationRate());
        builder.addString(columnInfo.n, unmanagedSource.realmGet$healthState());
        builder.addString(columnInfo.o, unmanagedSource.realmGet$emotionState());
        builder.addString(columnInfo.p, unmanagedSource.realmGet$goodThingText());
        builder.addString(columnInfo.q, unmanagedSource.realmGet$badThingText());
        builder.addString(columnInfo.r, unmanagedSource.realmGet$improvementThingText());
        builder.addInteger(columnInfo.t, unmanagedSource.realmGet$id());
        builder.addBoolean(columnInfo.u, unmanagedSource.realmGet$dirty());

        // The new object is cached before the link is copied, so cycles back to it resolve to this copy.
        x1 managedCopy = createProxyFromRow(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);

        // A null link is written as null. Otherwise a User already copied in this operation is
        // reused; if there is none, b3.copyOrUpdate copies it with the same cache, flag and flags.
        User userObj = unmanagedSource.realmGet$user();
        if (userObj == null) {
            managedCopy.realmSet$user(null);
        } else {
            User cacheuser = (User) cache.get(userObj);
            if (cacheuser != null) {
                managedCopy.realmSet$user(cacheuser);
            } else {
                managedCopy.realmSet$user(b3.copyOrUpdate(realm, (b3.a_2) realm.getSchema().a(User.class), userObj, update, cache, flags));
            }
        }

        return managedCopy;
    }

    /**
     * Writes the object straight into native columns and returns the row's object key without
     * building a proxy. A managed object already in a Realm at this path just returns its own key.
     */
    public static long insert(Realm realm, PlanFinishStamp object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.a(PlanFinishStamp.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(PlanFinishStamp.class);
        long pkColumnIndex = columnInfo.t;
        Long primaryKeyValue = ((y1) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((y1) object).realmGet$id());
        }
        // A new id creates a row holding that key. An existing id goes to
        // throwDuplicatePrimaryKeyException, so insert never overwrites. For example, two
        // different source objects with id 7 in one graph: the first creates the row and the
        // second finds it and throws.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((y1) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the link is written, so a User graph that leads back here gets
        // this row instead of inserting it again.
        cache.put(object, rowIndex);
        Long realmGet$serverId = ((y1) object).realmGet$serverId();
        // Null source values are skipped rather than written, so those cells keep the initial
        // values of the row just created.
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId, false);
        }
        String realmGet$syncUuid = ((y1) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
        }
        // Primitive fields are always written. The final false passes the default-value flag as
        // off, so these writes count as real values.
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((y1) object).realmGet$date(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, ((y1) object).realmGet$timestamp(), false);
        String realmGet$body = ((y1) object).realmGet$body();
        if (realmGet$body != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$body, false);
        }
        String realmGet$images = ((y1) object).realmGet$images();
        if (realmGet$images != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$images, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, ((y1) object).realmGet$archived(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, ((y1) object).realmGet$edited(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.m, rowIndex, ((y1) object).realmGet$concentrationRate(), false);
        String realmGet$healthState = ((y1) object).realmGet$healthState();
        if (realmGet$healthState != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$healthState, false);
        }
        String realmGet$emotionState = ((y1) object).realmGet$emotionState();
        if (realmGet$emotionState != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$emotionState, false);
        }
        String realmGet$goodThingText = ((y1) object).realmGet$goodThingText();
        if (realmGet$goodThingText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$goodThingText, false);
        }
        String realmGet$badThingText = ((y1) object).realmGet$badThingText();
        if (realmGet$badThingText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$badThingText, false);
        }
        String realmGet$improvementThingText = ((y1) object).realmGet$improvementThingText();
        if (realmGet$improvementThingText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$improvementThingText, false);
        }

        User userObj = ((y1) object).realmGet$user();
        if (userObj != null) {
            // A User already written in this operation reuses its key. Otherwise b3.insert writes
            // it with the same cache, and the returned key is stored in the link column.
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                cacheuser = b3.insert(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.s, rowIndex, cacheuser, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.u, rowIndex, ((y1) object).realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Works like the single-object insert for each element, but looks up the table, native pointer
     * and column keys once for the whole batch. Objects already in the cache are skipped, so one
     * instance listed twice is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(PlanFinishStamp.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(PlanFinishStamp.class);
        long pkColumnIndex = columnInfo.t;
        PlanFinishStamp object = null;
        while (objects.hasNext()) {
            object = (PlanFinishStamp) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // A managed object from this Realm's path is only recorded with its own key
                    // and gets no new row.
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Long primaryKeyValue = ((y1) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((y1) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((y1) object).realmGet$id());
                } else {
                    // A duplicate id anywhere in the batch throws; objects before it have already
                    // been written and stay written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Long realmGet$serverId = ((y1) object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId, false);
                }
                String realmGet$syncUuid = ((y1) object).realmGet$syncUuid();
                if (realmGet$syncUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((y1) object).realmGet$date(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, ((y1) object).realmGet$timestamp(), false);
                String realmGet$body = ((y1) object).realmGet$body();
                if (realmGet$body != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$body, false);
                }
                String realmGet$images = ((y1) object).realmGet$images();
                if (realmGet$images != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$images, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, ((y1) object).realmGet$archived(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, ((y1) object).realmGet$edited(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.m, rowIndex, ((y1) object).realmGet$concentrationRate(), false);
                String realmGet$healthState = ((y1) object).realmGet$healthState();
                if (realmGet$healthState != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$healthState, false);
                }
                String realmGet$emotionState = ((y1) object).realmGet$emotionState();
                if (realmGet$emotionState != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$emotionState, false);
                }
                String realmGet$goodThingText = ((y1) object).realmGet$goodThingText();
                if (realmGet$goodThingText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$goodThingText, false);
                }
                String realmGet$badThingText = ((y1) object).realmGet$badThingText();
                if (realmGet$badThingText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$badThingText, false);
                }
                String realmGet$improvementThingText = ((y1) object).realmGet$improvementThingText();
                if (realmGet$improvementThingText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$improvementThingText, false);
                }

                User userObj = ((y1) object).realmGet$user();
                if (userObj != null) {
                    Long cacheuser = cache.get(userObj);
                    if (cacheuser == null) {
                        cacheuser = b3.insert(realm, userObj, cache);
                    }
                    // The link is written with table.setLink, while the native pointer is used for
                    // the value columns.
                    table.setLink(columnInfo.s, rowIndex, cacheuser, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.u, rowIndex, ((y1) object).realmGet$dirty(), false);
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same id is overwritten in place and no
     * duplicate error is raised. The returned object key is that reused or new row.
     */
    public static long insertOrUpdate(Realm realm, PlanFinishStamp object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.a(PlanFinishStamp.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(PlanFinishStamp.class);
        long pkColumnIndex = columnInfo.t;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((y1) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((y1) object).realmGet$id());
        }
        // A matched row is kept as found; no branch throws for duplicates here.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((y1) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Long realmGet$serverId = ((y1) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId, false);
        } else {
            // A null source value is written as an explicit null so that an old value on a reused
            // row is cleared. For example, stored body "x" and source body null leaves body null,
            // whereas insert would leave a new row's initial value.
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String realmGet$syncUuid = ((y1) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((y1) object).realmGet$date(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, ((y1) object).realmGet$timestamp(), false);
        String realmGet$body = ((y1) object).realmGet$body();
        if (realmGet$body != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$body, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$images = ((y1) object).realmGet$images();
        if (realmGet$images != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$images, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, ((y1) object).realmGet$archived(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, ((y1) object).realmGet$edited(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.m, rowIndex, ((y1) object).realmGet$concentrationRate(), false);
        String realmGet$healthState = ((y1) object).realmGet$healthState();
        if (realmGet$healthState != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$healthState, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        String realmGet$emotionState = ((y1) object).realmGet$emotionState();
        if (realmGet$emotionState != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$emotionState, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        String realmGet$goodThingText = ((y1) object).realmGet$goodThingText();
        if (realmGet$goodThingText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$goodThingText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        String realmGet$badThingText = ((y1) object).realmGet$badThingText();
        if (realmGet$badThingText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$badThingText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }
        String realmGet$improvementThingText = ((y1) object).realmGet$improvementThingText();
        if (realmGet$improvementThingText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$improvementThingText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
        }

        User userObj = ((y1) object).realmGet$user();
        if (userObj != null) {
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                cacheuser = b3.insertOrUpdate(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.s, rowIndex, cacheuser, false);
        } else {
            // The link is cleared when the source has no user, for the same reason the value
            // columns are nulled: a reused row must not keep its old User.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.s, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.u, rowIndex, ((y1) object).realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * The batch form of insertOrUpdate. It shares setup across elements, skips cached objects and
     * reuses rows by id, without duplicate errors.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(PlanFinishStamp.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(PlanFinishStamp.class);
        long pkColumnIndex = columnInfo.t;
        PlanFinishStamp object = null;
        while (objects.hasNext()) {
            object = (PlanFinishStamp) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((y1) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((y1) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((y1) object).realmGet$id());
                }
                // Cached before the link is written, so links back to this object within the batch
                // get this row's key.
                cache.put(object, rowIndex);
                Long realmGet$serverId = ((y1) object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
                }
                String realmGet$syncUuid = ((y1) object).realmGet$syncUuid();
                if (realmGet$syncUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((y1) object).realmGet$date(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, ((y1) object).realmGet$timestamp(), false);
                String realmGet$body = ((y1) object).realmGet$body();
                if (realmGet$body != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$body, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                String realmGet$images = ((y1) object).realmGet$images();
                if (realmGet$images != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$images, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, ((y1) object).realmGet$archived(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, ((y1) object).realmGet$edited(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.m, rowIndex, ((y1) object).realmGet$concentrationRate(), false);
                String realmGet$healthState = ((y1) object).realmGet$healthState();
                if (realmGet$healthState != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$healthState, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
                }
                String realmGet$emotionState = ((y1) object).realmGet$emotionState();
                if (realmGet$emotionState != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$emotionState, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                }
                String realmGet$goodThingText = ((y1) object).realmGet$goodThingText();
                if (realmGet$goodThingText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$goodThingText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                }
                String realmGet$badThingText = ((y1) object).realmGet$badThingText();
                if (realmGet$badThingText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$badThingText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
                }
                String realmGet$improvementThingText = ((y1) object).realmGet$improvementThingText();
                if (realmGet$improvementThingText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$improvementThingText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
                }

                User userObj = ((y1) object).realmGet$user();
                if (userObj != null) {
                    Long cacheuser = cache.get(userObj);
                    if (cacheuser == null) {
                        cacheuser = b3.insertOrUpdate(realm, userObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.s, rowIndex, cacheuser, false);
                } else {
                    // A reused row whose source has no user has its old link cleared.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.s, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.u, rowIndex, ((y1) object).realmGet$dirty(), false);
            }
        }
    }

    /**
     * Makes a plain copy of a managed object, following the user link up to maxDepth. The cache
     * maps each source to its copy and the shallowest depth at which it was filled.
     */
    public static PlanFinishStamp createDetachedCopy(PlanFinishStamp realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond maxDepth the link comes back null. With maxDepth 0 the root is copied, the user
        // call runs at depth 1 and returns null, so the copy's user is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PlanFinishStamp unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PlanFinishStamp();
            // The new copy is cached before its fields are filled, so a link cycle back to this
            // object returns this same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy filled at this depth or shallower is reused as it is. Reached at a shallower
            // depth than before, the same instance is filled again and minDepth lowered; for
            // example, first seen at depth 2 and now at 1, its links may go one level deeper.
            if (currentDepth >= cachedObject.minDepth) {
                return (PlanFinishStamp) cachedObject.object;
            }
            unmanagedObject = (PlanFinishStamp) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        y1 unmanagedCopy = (y1) unmanagedObject;
        y1 realmSource = (y1) realmObject;
        unmanagedCopy.realmSet$serverId(realmSource.realmGet$serverId());
        unmanagedCopy.realmSet$syncUuid(realmSource.realmGet$syncUuid());
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        unmanagedCopy.realmSet$body(realmSource.realmGet$body());
        unmanagedCopy.realmSet$images(realmSource.realmGet$images());
        unmanagedCopy.realmSet$archived(realmSource.realmGet$archived());
        unmanagedCopy.realmSet$edited(realmSource.realmGet$edited());
        unmanagedCopy.realmSet$concentrationRate(realmSource.realmGet$concentrationRate());
        unmanagedCopy.realmSet$healthState(realmSource.realmGet$healthState());
        unmanagedCopy.realmSet$emotionState(realmSource.realmGet$emotionState());
        unmanagedCopy.realmSet$goodThingText(realmSource.realmGet$goodThingText());
        unmanagedCopy.realmSet$badThingText(realmSource.realmGet$badThingText());
        unmanagedCopy.realmSet$improvementThingText(realmSource.realmGet$improvementThingText());

        // Deep copy of user
        unmanagedCopy.realmSet$user(b3.createDetachedCopy(realmSource.realmGet$user(), currentDepth + 1, maxDepth, cache));
        // Called on the plain copy, not on an x1, so it does not hit the primary-key guard in
        // realmSet$id.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$dirty(realmSource.realmGet$dirty());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with every field of newObject, including the link, and returns
     * realmObject, the proxy for that row, which copyOrUpdate built and cached.
     */
    static PlanFinishStamp update(Realm realm, a_2 columnInfo, PlanFinishStamp realmObject, PlanFinishStamp newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        y1 realmObjectSource = (y1) newObject;
        Table table = realm.a(PlanFinishStamp.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.e, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.f, realmObjectSource.realmGet$syncUuid());
        builder.addInteger(columnInfo.g, realmObjectSource.realmGet$date());
        builder.addInteger(columnInfo.h, realmObjectSource.realmGet$timestamp());
        builder.addString(columnInfo.i, realmObjectSource.realmGet$body());
        builder.addString(columnInfo.j, realmObjectSource.realmGet$images());
        builder.addBoolean(columnInfo.k, realmObjectSource.realmGet$archived());
        builder.addBoolean(columnInfo.l, realmObjectSource.realmGet$edited());
        builder.addFloat(columnInfo.m, realmObjectSource.realmGet$concentrationRate());
        builder.addString(columnInfo.n, realmObjectSource.realmGet$healthState());
        builder.addString(columnInfo.o, realmObjectSource.realmGet$emotionState());
        builder.addString(columnInfo.p, realmObjectSource.realmGet$goodThingText());
        builder.addString(columnInfo.q, realmObjectSource.realmGet$badThingText());
        builder.addString(columnInfo.r, realmObjectSource.realmGet$improvementThingText());

        // A null user clears the link with addNull. Otherwise a User copied in this operation is
        // reused, or b3.copyOrUpdate is called with update always true, whatever flag the original
        // caller passed.
        User userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            builder.addNull(columnInfo.s);
        } else {
            User cacheuser = (User) cache.get(userObj);
            if (cacheuser != null) {
                builder.addObject(columnInfo.s, cacheuser);
            } else {
                builder.addObject(columnInfo.s, b3.copyOrUpdate(realm, (b3.a_2) realm.getSchema().a(User.class), userObj, true, cache, flags));
            }
        }

        // The builder is given only the table, not a row. The id added here is what ties these
        // values to the row that copyOrUpdate found with the same id.
        builder.addInteger(columnInfo.t, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.u, realmObjectSource.realmGet$dirty());
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object, or one whose Realm is closed, prints "Invalid object" without touching
        // the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PlanFinishStamp = proxy[");
        stringBuilder.append("{serverId:");
        // Nullable fields print the word null. The output looks like PlanFinishStamp =
        // proxy[{serverId:null},{syncUuid:...},...,{dirty:false}].
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncUuid:");
        stringBuilder.append(realmGet$syncUuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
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
        stringBuilder.append("{archived:");
        stringBuilder.append(realmGet$archived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{edited:");
        stringBuilder.append(realmGet$edited());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{concentrationRate:");
        stringBuilder.append(realmGet$concentrationRate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{healthState:");
        stringBuilder.append(realmGet$healthState() != null ? realmGet$healthState() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{emotionState:");
        stringBuilder.append(realmGet$emotionState() != null ? realmGet$emotionState() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goodThingText:");
        stringBuilder.append(realmGet$goodThingText() != null ? realmGet$goodThingText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{badThingText:");
        stringBuilder.append(realmGet$badThingText() != null ? realmGet$badThingText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{improvementThingText:");
        stringBuilder.append(realmGet$improvementThingText() != null ? realmGet$improvementThingText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        // The link prints only the word User or null. The linked object is never printed, so a
        // cycle between the two cannot recurse here.
        stringBuilder.append(realmGet$user() != null ? "User" : "null");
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
        // The hash depends only on the Realm path, the table name and the row's object key, never
        // on field values, so it does not change when a field changes.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. Key 5 gives 5, while key 4294967297 (2^32 + 1) gives
        // 1 ^ 1 = 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal when they wrap the same row of the same table, in a Realm at the
        // same path, with the same frozen state and the same version. Field values are not
        // compared.
        if (this == o) return true;
        if (o == null) return false;
        // The exact class must match, so a plain PlanFinishStamp never equals a proxy, even with
        // identical values.
        if (getClass() != o.getClass()) return false;

        x1 aPlanFinishStamp = (x1)o;

        BaseRealm otherRealm = aPlanFinishStamp.proxyState.getRealm$realm();

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (proxyState.getRealm$realm().isFrozen() != otherRealm.isFrozen()) return false;
        // Two proxies of the same row read at different versions, such as frozen snapshots taken
        // at different times, are unequal. hashCode ignores the version, which keeps equal objects
        // with equal hashes.
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPlanFinishStamp.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last check is the object key; two proxies that pass every earlier check and hold the
        // same key are the same stored object.
        if (proxyState.getRow$realm().getObjectKey() != aPlanFinishStamp.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
