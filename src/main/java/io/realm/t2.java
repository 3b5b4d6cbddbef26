/*
 * Maps the Task model onto one row of a Realm table. Each realmGet$/realmSet$ pair reads or writes
 * one column through the ProxyState b, using column keys held in the a_2 instance a;
 * realm$injectObjectContext fills both from the context in BaseRealm.objectContext. A static
 * schema of thirty persisted properties is built once into d, and a_2 resolves their keys against
 * the open schema. The static methods bring data in (JSON objects and streams, copyOrUpdate and
 * copy, insert and insertOrUpdate) or out (createDetachedCopy), and each passes an identity map
 * named cache so that repeated or cyclic references resolve to one row or one copy. Every proxy
 * here is made by setting the object context, calling new t2(), then clearing the context.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.entity.realm.model.User;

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
 * Extends Task so a proxy can be used wherever a Task is expected; the accessors defined here read
 * and write the row behind the proxy instead of Java fields.
 */
public class t2 extends Task
        implements RealmObjectProxy, u2 {

    /**
     * Holds the table column key of each Task property for one schema. The constructor looks every
     * key up by name in the "Task" object schema, and a copies all of them from one instance to
     * another.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Column keys, one per persisted property, filled by the constructor: e serverId, f
         * syncUuid, g name, h unit, i isbn, j bookName, k taskType, l priority, m isStudy, n
         * completed, o completedDate, p archivedDate, q amount, r startPoint, s timeSecond, t
         * supplementDayOfWeek, u repeatType, v repeatDay, w repeatCount, x notificationMode, y
         * notificationTime, z isPermanentArchived, A archived, B taskMediaServerId, C
         * detailedCategoryServerId, D user, E category, F taskDates, G id (the primary key), H
         * dirty.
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
        long o;
        long p;
        long q;
        long r;
        long s;
        long t;
        long u;
        long v;
        long w;
        long x;
        long y;
        long z;
        long A;
        long B;
        long C;
        long D;
        long E;
        long F;
        long G;
        long H;

        a_2(OsSchemaInfo schemaInfo) {
            // Thirty matches both the number of addColumnDetails calls below and the property
            // count given to the schema builder in a().
            super(30);
            // Keys come from the schema actually opened, not from a fixed order; each call passes
            // the property name twice because the Java name and the stored name are the same for
            // every property of Task.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Task");
            this.e = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.f = addColumnDetails("syncUuid", "syncUuid", objectSchemaInfo);
            this.g = addColumnDetails("name", "name", objectSchemaInfo);
            this.h = addColumnDetails("unit", "unit", objectSchemaInfo);
            this.i = addColumnDetails("isbn", "isbn", objectSchemaInfo);
            this.j = addColumnDetails("bookName", "bookName", objectSchemaInfo);
            this.k = addColumnDetails("taskType", "taskType", objectSchemaInfo);
            this.l = addColumnDetails("priority", "priority", objectSchemaInfo);
            this.m = addColumnDetails("isStudy", "isStudy", objectSchemaInfo);
            this.n = addColumnDetails("completed", "completed", objectSchemaInfo);
            this.o = addColumnDetails("completedDate", "completedDate", objectSchemaInfo);
            this.p = addColumnDetails("archivedDate", "archivedDate", objectSchemaInfo);
            this.q = addColumnDetails("amount", "amount", objectSchemaInfo);
            this.r = addColumnDetails("startPoint", "startPoint", objectSchemaInfo);
            this.s = addColumnDetails("timeSecond", "timeSecond", objectSchemaInfo);
            this.t = addColumnDetails("supplementDayOfWeek", "supplementDayOfWeek", objectSchemaInfo);
            this.u = addColumnDetails("repeatType", "repeatType", objectSchemaInfo);
            this.v = addColumnDetails("repeatDay", "repeatDay", objectSchemaInfo);
            this.w = addColumnDetails("repeatCount", "repeatCount", objectSchemaInfo);
            this.x = addColumnDetails("notificationMode", "notificationMode", objectSchemaInfo);
            this.y = addColumnDetails("notificationTime", "notificationTime", objectSchemaInfo);
            this.z = addColumnDetails("isPermanentArchived", "isPermanentArchived", objectSchemaInfo);
            this.A = addColumnDetails("archived", "archived", objectSchemaInfo);
            this.B = addColumnDetails("taskMediaServerId", "taskMediaServerId", objectSchemaInfo);
            this.C = addColumnDetails("detailedCategoryServerId", "detailedCategoryServerId", objectSchemaInfo);
            this.D = addColumnDetails("user", "user", objectSchemaInfo);
            this.E = addColumnDetails("category", "category", objectSchemaInfo);
            this.F = addColumnDetails("taskDates", "taskDates", objectSchemaInfo);
            this.G = addColumnDetails("id", "id", objectSchemaInfo);
            this.H = addColumnDetails("dirty", "dirty", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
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
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
            dst.q = src.q;
            dst.r = src.r;
            dst.s = src.s;
            dst.t = src.t;
            dst.u = src.u;
            dst.v = src.v;
            dst.w = src.w;
            dst.x = src.x;
            dst.y = src.y;
            dst.z = src.z;
            dst.A = src.A;
            dst.B = src.B;
            dst.C = src.C;
            dst.D = src.D;
            dst.E = src.E;
            dst.F = src.F;
            dst.G = src.G;
            dst.H = src.H;
        }
    }

    /**
     * Column keys used by every accessor; set once from the object context in
     * realm$injectObjectContext.
     */
    private a_2 a;
    /**
     * Holds the realm, row, default-value flag and exclude list of this proxy. It is null until
     * realm$injectObjectContext runs, and that method uses the null test to recognise a first
     * call.
     */
    private ProxyState<Task> b;
    /**
     * Lazily created wrapper around the taskDates list column, so repeated realmGet$taskDates
     * calls return the same RealmList instance.
     */
    private RealmList<TaskDate> c;
    /**
     * Schema description built once when the class is initialised; getExpectedObjectSchemaInfo
     * hands out this same instance.
     */
    private static final OsObjectSchemaInfo d = a();

    /**
     * Needs b to be set already, which realm$injectObjectContext does from the object context;
     * each new t2() in this class is preceded by objectContext.set so that context is present.
     */
    t2() {
        // Ending construction switches the setters from the table-level default-value writes to
        // the row setters used for normal changes.
        b.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        // Returns at once when b is already set, so a second injection cannot replace the row or
        // column keys of a proxy that is in use.
        if (this.b != null) {
            return;
        }

        // The context carries what the creating code stored with objectContext.set: the realm, the
        // row, the column info, whether default values are accepted, and the list of excluded
        // field names.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The column info must be the a_2 for Task; any other ColumnInfo makes this cast throw
        // ClassCastException.
        this.a = (a_2) context.getColumnInfo();
        // A new ProxyState is created per proxy, so the realm, row and flags copied into it below
        // belong to this object alone.
        this.b = new ProxyState<Task>(this);
        b.setRealm$realm(context.a());
        b.setRow$realm(context.getRow());
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public Long realmGet$serverId() {
        // Each column getter first calls b() on the owning realm before touching the row. serverId
        // is a nullable integer column, so a null cell is returned as null and anything else as
        // the stored long.
        b.getRealm$realm().b();
        if (b.getRow$realm().isNull(a.e)) {
            return null;
        }
        return (long) b.getRow$realm().getLong(a.e);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$serverId(Long value) {
        // While the object is being created, a write goes to the table with its trailing flag set
        // to true instead of through the row; once construction has finished the row setters
        // further down are used.
        if (b.isUnderConstruction()) {
            // When the creator asked not to accept default values, any value assigned during
            // construction is dropped here, so the row keeps what the creator wrote.
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            // serverId is declared nullable in the schema, so null is stored as a null cell in
            // both phases.
            if (value == null) {
                row.getTable().setNull(a.e, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(a.e, row.getObjectKey(), (long) value, true);
            }
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            b.getRow$realm().setNull(a.e);
        } else {
            b.getRow$realm().setLong(a.e, (long) value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$syncUuid() {
        // syncUuid is a required string column, so it is read without a null check.
        b.getRealm$realm().b();
        return (java.lang.String) b.getRow$realm().getString(a.f);
    }

    @Override
    public void realmSet$syncUuid(String value) {
        // The null check sits after the default-value check, so during construction without
        // default values a null is ignored rather than rejected.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            // syncUuid is declared required in a(), so a null is refused with
            // IllegalArgumentException and nothing is written.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
            }
            row.getTable().setString(a.f, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().b();
        // After construction a null is refused the same way, but only after b() has been called on
        // the realm.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
        }
        b.getRow$realm().setString(a.f, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$name() {
        // Required string; read the same way as syncUuid.
        b.getRealm$realm().b();
        return (java.lang.String) b.getRow$realm().getString(a.g);
    }

    @Override
    public void realmSet$name(String value) {
        // Same rules as realmSet$syncUuid: null is refused in both phases whenever a write would
        // actually happen.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().setString(a.g, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        b.getRow$realm().setString(a.g, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$unit() {
        b.getRealm$realm().b();
        return (java.lang.String) b.getRow$realm().getString(a.h);
    }

    @Override
    public void realmSet$unit(String value) {
        // unit is a nullable string, so unlike name a null is written as a null cell rather than
        // rejected.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.h, row.getObjectKey(), true);
            } else {
                row.getTable().setString(a.h, row.getObjectKey(), value, true);
            }
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            b.getRow$realm().setNull(a.h);
        } else {
            b.getRow$realm().setString(a.h, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$isbn() {
        b.getRealm$realm().b();
        return (java.lang.String) b.getRow$realm().getString(a.i);
    }

    @Override
    public void realmSet$isbn(String value) {
        // Nullable string; null becomes a null cell in both phases, exactly as for unit.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.i, row.getObjectKey(), true);
            } else {
                row.getTable().setString(a.i, row.getObjectKey(), value, true);
            }
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            b.getRow$realm().setNull(a.i);
        } else {
            b.getRow$realm().setString(a.i, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$bookName() {
        b.getRealm$realm().b();
        return (java.lang.String) b.getRow$realm().getString(a.j);
    }

    @Override
    public void realmSet$bookName(String value) {
        // Nullable string handled like unit and isbn.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.j, row.getObjectKey(), true);
            } else {
                row.getTable().setString(a.j, row.getObjectKey(), value, true);
            }
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            b.getRow$realm().setNull(a.j);
        } else {
            b.getRow$realm().setString(a.j, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$taskType() {
        b.getRealm$realm().b();
        return (java.lang.String) b.getRow$realm().getString(a.k);
    }

    @Override
    public void realmSet$taskType(String value) {
        // taskType is required like name, so null throws IllegalArgumentException in both phases.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'taskType' to null.");
            }
            row.getTable().setString(a.k, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'taskType' to null.");
        }
        b.getRow$realm().setString(a.k, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$priority() {
        b.getRealm$realm().b();
        // The column stores a long; the cast keeps only its low 32 bits, so a stored 4294967297
        // would read back as 1.
        return (int) b.getRow$realm().getLong(a.l);
    }

    @Override
    public void realmSet$priority(int value) {
        // A primitive int has no null case; it is widened to long because the column is an integer
        // column.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.l, row.getObjectKey(), (long) value, true);
            return;
        }
        b.getRealm$realm().b();
        b.getRow$realm().setLong(a.l, (long) value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isStudy() {
        b.getRealm$realm().b();
        // Required boolean column, read without a null check.
        return (boolean) b.getRow$realm().getBoolean(a.m);
    }

    @Override
    public void realmSet$isStudy(boolean value) {
        // Primitive boolean, so the setter has no null handling in either phase.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setBoolean(a.m, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().b();
        b.getRow$realm().setBoolean(a.m, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$completed() {
        b.getRealm$realm().b();
        return (boolean) b.getRow$realm().getBoolean(a.n);
    }

    @Override
    public void realmSet$completed(boolean value) {
        // Same pattern as realmSet$isStudy.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setBoolean(a.n, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().b();
        b.getRow$realm().setBoolean(a.n, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$completedDate() {
        b.getRealm$realm().b();
        // Nullable integer: a null cell gives null; otherwise the long is narrowed to int with the
        // same wrap-around as priority.
        if (b.getRow$realm().isNull(a.o)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.o);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$completedDate(Integer value) {
        // A null Integer becomes a null cell; any other value is unboxed and widened to long.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.o, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(a.o, row.getObjectKey(), (long) value, true);
            }
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            b.getRow$realm().setNull(a.o);
        } else {
            b.getRow$realm().setLong(a.o, (long) value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$archivedDate() {
        b.getRealm$realm().b();
        // Nullable integer column, read like completedDate.
        if (b.getRow$realm().isNull(a.p)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.p);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$archivedDate(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.p, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(a.p, row.getObjectKey(), (long) value, true);
            }
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            b.getRow$realm().setNull(a.p);
        } else {
            b.getRow$realm().setLong(a.p, (long) value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$amount() {
        b.getRealm$realm().b();
        // Nullable integer column, read like completedDate.
        if (b.getRow$realm().isNull(a.q)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.q);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$amount(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.q, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(a.q, row.getObjectKey(), (long) value, true);
            }
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            b.getRow$realm().setNull(a.q);
        } else {
            b.getRow$realm().setLong(a.q, (long) value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$startPoint() {
        b.getRealm$realm().b();
        // Nullable integer column, read like completedDate.
        if (b.getRow$realm().isNull(a.r)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.r);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$startPoint(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.r, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(a.r, row.getObjectKey(), (long) value, true);
            }
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            b.getRow$realm().setNull(a.r);
        } else {
            b.getRow$realm().setLong(a.r, (long) value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$timeSecond() {
        b.getRealm$realm().b();
        // Nullable integer column, read like completedDate.
        if (b.getRow$realm().isNull(a.s)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.s);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$timeSecond(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.s, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(a.s, row.getObjectKey(), (long) value, true);
            }
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            b.getRow$realm().setNull(a.s);
        } else {
            b.getRow$realm().setLong(a.s, (long) value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$supplementDayOfWeek() {
        b.getRealm$realm().b();
        // Required integer column, narrowed to int without a null check.
        return (int) b.getRow$realm().getLong(a.t);
    }

    @Override
    public void realmSet$supplementDayOfWeek(int value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.t, row.getObjectKey(), (long) value, true);
            return;
        }
        b.getRealm$realm().b();
        b.getRow$realm().setLong(a.t, (long) value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$repeatType() {
        b.getRealm$realm().b();
        return (java.lang.String) b.getRow$realm().getString(a.u);
    }

    @Override
    public void realmSet$repeatType(String value) {
        // repeatType is required, so null is refused in both phases.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'repeatType' to null.");
            }
            row.getTable().setString(a.u, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'repeatType' to null.");
        }
        b.getRow$realm().setString(a.u, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$repeatDay() {
        b.getRealm$realm().b();
        // Nullable integer column, read like completedDate.
        if (b.getRow$realm().isNull(a.v)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.v);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$repeatDay(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.v, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(a.v, row.getObjectKey(), (long) value, true);
            }
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            b.getRow$realm().setNull(a.v);
        } else {
            b.getRow$realm().setLong(a.v, (long) value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$repeatCount() {
        b.getRealm$realm().b();
        // Nullable integer column, read like completedDate.
        if (b.getRow$realm().isNull(a.w)) {
            return null;
        }
        return (int) b.getRow$realm().getLong(a.w);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$repeatCount(Integer value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.w, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(a.w, row.getObjectKey(), (long) value, true);
            }
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            b.getRow$realm().setNull(a.w);
        } else {
            b.getRow$realm().setLong(a.w, (long) value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$notificationMode() {
        b.getRealm$realm().b();
        // Required boolean, read without a null check.
        return (boolean) b.getRow$realm().getBoolean(a.x);
    }

    @Override
    public void realmSet$notificationMode(boolean value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setBoolean(a.x, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().b();
        b.getRow$realm().setBoolean(a.x, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$notificationTime() {
        b.getRealm$realm().b();
        return (java.lang.String) b.getRow$realm().getString(a.y);
    }

    @Override
    public void realmSet$notificationTime(String value) {
        // notificationTime is a required string, so null is refused in both phases, subject to the
        // same default-value early return as name.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notificationTime' to null.");
            }
            row.getTable().setString(a.y, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'notificationTime' to null.");
        }
        b.getRow$realm().setString(a.y, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isPermanentArchived() {
        b.getRealm$realm().b();
        // Required boolean column.
        return (boolean) b.getRow$realm().getBoolean(a.z);
    }

    @Override
    public void realmSet$isPermanentArchived(boolean value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setBoolean(a.z, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().b();
        b.getRow$realm().setBoolean(a.z, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$archived() {
        b.getRealm$realm().b();
        // Required boolean column; the schema in a() also marks it indexed.
        return (boolean) b.getRow$realm().getBoolean(a.A);
    }

    @Override
    public void realmSet$archived(boolean value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setBoolean(a.A, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().b();
        b.getRow$realm().setBoolean(a.A, value);
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$taskMediaServerId() {
        b.getRealm$realm().b();
        // Read as a full long, so unlike the int columns no narrowing takes place.
        return (long) b.getRow$realm().getLong(a.B);
    }

    @Override
    public void realmSet$taskMediaServerId(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.B, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().b();
        b.getRow$realm().setLong(a.B, value);
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$detailedCategoryServerId() {
        b.getRealm$realm().b();
        // Read as a full long, like taskMediaServerId.
        return (long) b.getRow$realm().getLong(a.C);
    }

    @Override
    public void realmSet$detailedCategoryServerId(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.C, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().b();
        b.getRow$realm().setLong(a.C, value);
    }

    @SuppressWarnings("cast")
    @Override
    public User realmGet$user() {
        b.getRealm$realm().b();
        // A null link returns null without calling a on the realm.
        if (b.getRow$realm().isNullLink(a.D)) {
            return null;
        }
        // The linked row's key is passed with User.class to the realm's a, with default values off
        // and no excluded fields, and the result is returned.
        return b.getRealm$realm().a(User.class, b.getRow$realm().getLink(a.D), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$user(User value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            // Names in the exclude list are left for the creator to set later;
            // createOrUpdateUsingJsonObject puts "user" there when its JSON has that key.
            if (b.getExcludeFields$realm().contains("user")) {
                return;
            }
            // An unmanaged User is first copied into the realm so that it has a row whose key can
            // be stored; the cast throws ClassCastException if this proxy's realm is not a Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) b.getRealm$realm()).copyToRealm(value);
            }
            final Row row = b.getRow$realm();
            // Null clears the link and returns, so checkValidObject is never handed null.
            if (value == null) {
                row.nullifyLink(a.D);
                return;
            }
            // The target must pass checkValidObject before its row key is written into the link
            // column.
            b.checkValidObject(value);
            row.getTable().setLink(a.D, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        b.getRealm$realm().b();
        // After construction the value must already be managed: this path calls no copyToRealm,
        // only checkValidObject.
        if (value == null) {
            b.getRow$realm().nullifyLink(a.D);
            return;
        }
        b.checkValidObject(value);
        // The link column stores the object key of the target's row, taken from the target's own
        // proxy state.
        b.getRow$realm().setLink(a.D, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    @Override
    public Category realmGet$category() {
        b.getRealm$realm().b();
        // Same as realmGet$user, for the category link.
        if (b.getRow$realm().isNullLink(a.E)) {
            return null;
        }
        return b.getRealm$realm().a(Category.class, b.getRow$realm().getLink(a.E), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$category(Category value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            // "category" is excluded when createOrUpdateUsingJsonObject finds that key in its
            // JSON, leaving the write to the JSON step.
            if (b.getExcludeFields$realm().contains("category")) {
                return;
            }
            // An unmanaged Category is copied into the realm first, as in realmSet$user.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) b.getRealm$realm()).copyToRealm(value);
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.E);
                return;
            }
            b.checkValidObject(value);
            row.getTable().setLink(a.E, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        b.getRealm$realm().b();
        // After construction null clears the link; any other value must be a valid managed
        // Category.
        if (value == null) {
            b.getRow$realm().nullifyLink(a.E);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.E, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<TaskDate> realmGet$taskDates() {
        b.getRealm$realm().b();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            // Built once from the row's list column and kept in c; later calls return that same
            // instance.
            OsList osList = b.getRow$realm().getModelList(a.F);
            c = new RealmList<TaskDate>(TaskDate.class, osList, b.getRealm$realm());
            return c;
        }
    }

    @Override
    public void realmSet$taskDates(RealmList<TaskDate> value) {
        // Unlike the other setters, the construction branch does not end in a return: after any
        // conversion the code falls through to the list rewrite below.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("taskDates")) {
                return;
            }
            // An unmanaged list is rebuilt into a new list in which each unmanaged element is
            // replaced by its managed copy from copyToRealm, while null and managed elements are
            // kept as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) b.getRealm$realm();
                final RealmList<TaskDate> original = value;
                value = new RealmList<TaskDate>();
                for (TaskDate item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both phases share this list-writing path.
        b.getRealm$realm().b();
        OsList links = b.getRow$realm().getModelList(a.F);
        // With equal sizes each slot is overwritten in place with setRow; for example three stored
        // links and a three-element value give three setRow calls and no removal.
        if (value != null && value.size() == links.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                TaskDate linkedObject = (TaskDate) value.get(i);
                b.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Remove all links, add the new ones
            links.removeAll();
            // A null value leaves the list empty, since every link was removed just above.
            // Otherwise the links are appended in order: two stored links and a five-element value
            // give removeAll followed by five addRow calls.
            if (value == null) return;
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                TaskDate linkedObject = (TaskDate) value.get(i);
                b.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        // Primary key column, read as a long.
        b.getRealm$realm().b();
        return (long) b.getRow$realm().getLong(a.G);
    }

    @Override
    public void realmSet$id(long value) {
        if (b.isUnderConstruction()) {
            // The primary key is only written when the row is created.
            return;
        }
        // After construction any attempt to change the key throws RealmException, even when the
        // value is unchanged, once b() has been called on the realm.
        b.getRealm$realm().b();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$dirty() {
        // Required boolean, read without a null check.
        b.getRealm$realm().b();
        return (boolean) b.getRow$realm().getBoolean(a.H);
    }

    @Override
    public void realmSet$dirty(boolean value) {
        // Same pattern as the other boolean setters.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setBoolean(a.H, row.getObjectKey(), value, true);
            return;
        }
        b.getRealm$realm().b();
        b.getRow$realm().setBoolean(a.H, value);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Gives code that holds only the interface, such as the link setters and copy routines in
        // this class, the realm and row behind this proxy.
        return b;
    }

    /**
     * Returns the instance built once by a() into d.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return d;
    }

    /**
     * Builds a new a_2 whose keys are looked up in osSchemaInfo.
     */
    public static a_2 createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new a_2(osSchemaInfo);
    }

    /**
     * The same name as the schema built in a() and the one a_2 looks up.
     */
    public static String getSimpleClassName() {
        return "Task";
    }

    @Override
    public String toString() {
        // When RealmObject.isValid is false the fixed text is returned and no column is read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output has the form Task = proxy[{serverId:null},{syncUuid:...},...,{dirty:false}], one
        // brace pair per property in schema order, separated by commas.
        StringBuilder stringBuilder = new StringBuilder("Task = proxy[");
        {
            stringBuilder.append("{serverId:");
            // Nullable columns print the word null explicitly; each such getter is called twice,
            // once for the test and once for the value.
            stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{syncUuid:");
            stringBuilder.append(realmGet$syncUuid());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{name:");
            stringBuilder.append(realmGet$name());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{unit:");
            stringBuilder.append(realmGet$unit() != null ? realmGet$unit() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isbn:");
            stringBuilder.append(realmGet$isbn() != null ? realmGet$isbn() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{bookName:");
            stringBuilder.append(realmGet$bookName() != null ? realmGet$bookName() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{taskType:");
            stringBuilder.append(realmGet$taskType());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{priority:");
            stringBuilder.append(realmGet$priority());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isStudy:");
            stringBuilder.append(realmGet$isStudy());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{completed:");
            stringBuilder.append(realmGet$completed());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{completedDate:");
            stringBuilder.append(realmGet$completedDate() != null ? realmGet$completedDate() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{archivedDate:");
            stringBuilder.append(realmGet$archivedDate() != null ? realmGet$archivedDate() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{amount:");
            stringBuilder.append(realmGet$amount() != null ? realmGet$amount() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{startPoint:");
            stringBuilder.append(realmGet$startPoint() != null ? realmGet$startPoint() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{timeSecond:");
            stringBuilder.append(realmGet$timeSecond() != null ? realmGet$timeSecond() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{supplementDayOfWeek:");
            stringBuilder.append(realmGet$supplementDayOfWeek());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{repeatType:");
            stringBuilder.append(realmGet$repeatType());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{repeatDay:");
            stringBuilder.append(realmGet$repeatDay() != null ? realmGet$repeatDay() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{repeatCount:");
            stringBuilder.append(realmGet$repeatCount() != null ? realmGet$repeatCount() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{notificationMode:");
            stringBuilder.append(realmGet$notificationMode());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{notificationTime:");
            stringBuilder.append(realmGet$notificationTime());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isPermanentArchived:");
            stringBuilder.append(realmGet$isPermanentArchived());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{archived:");
            stringBuilder.append(realmGet$archived());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{taskMediaServerId:");
            stringBuilder.append(realmGet$taskMediaServerId());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{detailedCategoryServerId:");
            stringBuilder.append(realmGet$detailedCategoryServerId());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{user:");
            // A link prints only the target type name, so no linked object is read.
            stringBuilder.append(realmGet$user() != null ? "User" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{category:");
            stringBuilder.append(realmGet$category() != null ? "Category" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{taskDates:");
            // The list prints only its size, for example RealmList<TaskDate>[3] for three dates.
            stringBuilder.append("RealmList<TaskDate>[").append(realmGet$taskDates().size()).append("]");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{id:");
            stringBuilder.append(realmGet$id());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{dirty:");
            stringBuilder.append(realmGet$dirty());
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Built from the realm path, the table name and the object key, which equals also
        // compares, so equal proxies get equal hash codes.
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long objKey = b.getRow$realm().getObjectKey();

        // Starts at 17 and multiplies by 31 before adding each part; a null path or table name
        // adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded by xor of its high and low halves; a key of 0x100000002 gives
        // 0x100000003, and the int cast keeps 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires the exact class: a plain Task, even with identical values, is never equal to a
        // proxy.
        if (t2.class != o.getClass()) return false;
        t2 aTask = (t2) o;

        final BaseRealm realm = b.getRealm$realm();
        final BaseRealm otherRealm = aTask.b.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Proxies from realms at different file paths are never equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live proxy of the same row are not equal, and neither are proxies seen at
        // different versions of the shared realm.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = b.getRow$realm().getTable().getName();
        String otherTableName = aTask.b.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last, the object keys must match; column values are never compared.
        if (b.getRow$realm().getObjectKey() != aTask.b.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Describes the thirty persisted properties of Task in the order used by a_2. In each
     * addPersistedProperty call the booleans are primary key, indexed and required; id is all
     * three, while serverId is indexed but not required, which is why its setter accepts null.
     */
    private static OsObjectSchemaInfo a() {
        // Thirty persisted and zero computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Task", 30, 0);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, false);
        // Indexed and required: the required flag is why realmSet$syncUuid rejects null.
        builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, false, true, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("unit", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isbn", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bookName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("taskType", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("priority", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isStudy", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("completed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("completedDate", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("archivedDate", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("amount", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("startPoint", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("timeSecond", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("supplementDayOfWeek", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("repeatType", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("repeatDay", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("repeatCount", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("notificationMode", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("notificationTime", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("isPermanentArchived", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("archived", RealmFieldType.BOOLEAN, false, true, true);
        builder.addPersistedProperty("taskMediaServerId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("detailedCategoryServerId", RealmFieldType.INTEGER, false, false, true);
        // Links name their target classes; user and category are single OBJECT links and taskDates
        // is a LIST link.
        builder.addPersistedLinkProperty("user", RealmFieldType.OBJECT, "User");
        builder.addPersistedLinkProperty("category", RealmFieldType.OBJECT, "Category");
        builder.addPersistedLinkProperty("taskDates", RealmFieldType.LIST, "TaskDate");
        // The only primary key; copyOrUpdate, insert and the JSON import all look rows up by this
        // column.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        return builder.build();
    }

    /**
     * Creates or updates one managed Task from a JSON object and returns its proxy. With update
     * true an existing row with the same id is reused; otherwise a new object is created with that
     * id. Keys found in the JSON are then applied in schema order, and absent keys leave the
     * stored value untouched.
     */
    public static Task createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        t2 obj = null;
        if (update) {
            Table table = realm.a(Task.class);
            a_2 columnInfo = (a_2) realm.getSchema().a(Task.class);
            long pkColumnIndex = columnInfo.G;
            long rowIndex = -1L;
            // A JSON null or a missing id skips the lookup, so rowIndex stays -1 and creation
            // below handles the case.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The proxy over the existing row is built with default values off and no
                    // excluded fields, and the context is cleared in finally even if construction
                    // throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().a(Task.class), false, Collections.<String> emptyList());
                    obj = new t2();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Link keys present in the JSON are excluded so the link setters run during creation
            // skip them; their JSON values are written further down.
            final List<String> excludeFields = new ArrayList<String>(3);
            if (json.has("user")) {
                excludeFields.add("user");
            }
            if (json.has("category")) {
                excludeFields.add("category");
            }
            if (json.has("taskDates")) {
                excludeFields.add("taskDates");
            }
            if (json.has("id")) {
                // A JSON null id still creates an object, passing null as the key.
                if (json.isNull("id")) {
                    obj = (t2) realm.a(Task.class, null, true, excludeFields);
                } else {
                    obj = (t2) realm.a(Task.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // Without an id key nothing is created and IllegalArgumentException is thrown.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // From here each field is written only when its key appears. For a nullable column a JSON
        // null reaches the setter as null.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                ((u2) obj).realmSet$serverId(null);
            } else {
                ((u2) obj).realmSet$serverId((long) json.getLong("serverId"));
            }
        }
        // For the required string syncUuid a JSON null reaches the setter, which throws
        // IllegalArgumentException; the same holds for name, taskType, repeatType and
        // notificationTime.
        if (json.has("syncUuid")) {
            if (json.isNull("syncUuid")) {
                ((u2) obj).realmSet$syncUuid(null);
            } else {
                ((u2) obj).realmSet$syncUuid((String) json.getString("syncUuid"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((u2) obj).realmSet$name(null);
            } else {
                ((u2) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("unit")) {
            if (json.isNull("unit")) {
                ((u2) obj).realmSet$unit(null);
            } else {
                ((u2) obj).realmSet$unit((String) json.getString("unit"));
            }
        }
        if (json.has("isbn")) {
            if (json.isNull("isbn")) {
                ((u2) obj).realmSet$isbn(null);
            } else {
                ((u2) obj).realmSet$isbn((String) json.getString("isbn"));
            }
        }
        if (json.has("bookName")) {
            if (json.isNull("bookName")) {
                ((u2) obj).realmSet$bookName(null);
            } else {
                ((u2) obj).realmSet$bookName((String) json.getString("bookName"));
            }
        }
        if (json.has("taskType")) {
            if (json.isNull("taskType")) {
                ((u2) obj).realmSet$taskType(null);
            } else {
                ((u2) obj).realmSet$taskType((String) json.getString("taskType"));
            }
        }
        // For primitive columns a JSON null is rejected here, before any setter runs, because null
        // cannot be passed as an int.
        if (json.has("priority")) {
            if (json.isNull("priority")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'priority' to null.");
            } else {
                ((u2) obj).realmSet$priority((int) json.getInt("priority"));
            }
        }
        // Same rejection of null for a primitive boolean column.
        if (json.has("isStudy")) {
            if (json.isNull("isStudy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isStudy' to null.");
            } else {
                ((u2) obj).realmSet$isStudy((boolean) json.getBoolean("isStudy"));
            }
        }
        if (json.has("completed")) {
            if (json.isNull("completed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'completed' to null.");
            } else {
                ((u2) obj).realmSet$completed((boolean) json.getBoolean("completed"));
            }
        }
        // Nullable int column: a JSON null stores null, any other value is read with getInt.
        if (json.has("completedDate")) {
            if (json.isNull("completedDate")) {
                ((u2) obj).realmSet$completedDate(null);
            } else {
                ((u2) obj).realmSet$completedDate((int) json.getInt("completedDate"));
            }
        }
        if (json.has("archivedDate")) {
            if (json.isNull("archivedDate")) {
                ((u2) obj).realmSet$archivedDate(null);
            } else {
                ((u2) obj).realmSet$archivedDate((int) json.getInt("archivedDate"));
            }
        }
        if (json.has("amount")) {
            if (json.isNull("amount")) {
                ((u2) obj).realmSet$amount(null);
            } else {
                ((u2) obj).realmSet$amount((int) json.getInt("amount"));
            }
        }
        if (json.has("startPoint")) {
            if (json.isNull("startPoint")) {
                ((u2) obj).realmSet$startPoint(null);
            } else {
                ((u2) obj).realmSet$startPoint((int) json.getInt("startPoint"));
            }
        }
        if (json.has("timeSecond")) {
            if (json.isNull("timeSecond")) {
                ((u2) obj).realmSet$timeSecond(null);
            } else {
                ((u2) obj).realmSet$timeSecond((int) json.getInt("timeSecond"));
            }
        }
        if (json.has("supplementDayOfWeek")) {
            if (json.isNull("supplementDayOfWeek")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'supplementDayOfWeek' to null.");
            } else {
                ((u2) obj).realmSet$supplementDayOfWeek((int) json.getInt("supplementDayOfWeek"));
            }
        }
        if (json.has("repeatType")) {
            if (json.isNull("repeatType")) {
                ((u2) obj).realmSet$repeatType(null);
            } else {
                ((u2) obj).realmSet$repeatType((String) json.getString("repeatType"));
            }
        }
        if (json.has("repeatDay")) {
            if (json.isNull("repeatDay")) {
                ((u2) obj).realmSet$repeatDay(null);
            } else {
                ((u2) obj).realmSet$repeatDay((int) json.getInt("repeatDay"));
            }
        }
        if (json.has("repeatCount")) {
            if (json.isNull("repeatCount")) {
                ((u2) obj).realmSet$repeatCount(null);
            } else {
                ((u2) obj).realmSet$repeatCount((int) json.getInt("repeatCount"));
            }
        }
        if (json.has("notificationMode")) {
            if (json.isNull("notificationMode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notificationMode' to null.");
            } else {
                ((u2) obj).realmSet$notificationMode((boolean) json.getBoolean("notificationMode"));
            }
        }
        // notificationTime is required, so a JSON null makes the setter throw.
        if (json.has("notificationTime")) {
            if (json.isNull("notificationTime")) {
                ((u2) obj).realmSet$notificationTime(null);
            } else {
                ((u2) obj).realmSet$notificationTime((String) json.getString("notificationTime"));
            }
        }
        if (json.has("isPermanentArchived")) {
            if (json.isNull("isPermanentArchived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPermanentArchived' to null.");
            } else {
                ((u2) obj).realmSet$isPermanentArchived((boolean) json.getBoolean("isPermanentArchived"));
            }
        }
        if (json.has("archived")) {
            if (json.isNull("archived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
            } else {
                ((u2) obj).realmSet$archived((boolean) json.getBoolean("archived"));
            }
        }
        // A primitive long column; a JSON null is rejected before the setter.
        if (json.has("taskMediaServerId")) {
            if (json.isNull("taskMediaServerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'taskMediaServerId' to null.");
            } else {
                ((u2) obj).realmSet$taskMediaServerId((long) json.getLong("taskMediaServerId"));
            }
        }
        if (json.has("detailedCategoryServerId")) {
            if (json.isNull("detailedCategoryServerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'detailedCategoryServerId' to null.");
            } else {
                ((u2) obj).realmSet$detailedCategoryServerId((long) json.getLong("detailedCategoryServerId"));
            }
        }
        // A nested user object is created or updated with the same update flag before being
        // linked; a JSON null clears the link.
        if (json.has("user")) {
            if (json.isNull("user")) {
                ((u2) obj).realmSet$user(null);
            } else {
                User userObj = b3.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
                ((u2) obj).realmSet$user(userObj);
            }
        }
        if (json.has("category")) {
            if (json.isNull("category")) {
                ((u2) obj).realmSet$category(null);
            } else {
                // Same handling for category, through b1.createOrUpdateUsingJsonObject.
                Category categoryObj = b1.createOrUpdateUsingJsonObject(realm, json.getJSONObject("category"), update);
                ((u2) obj).realmSet$category(categoryObj);
            }
        }
        // A JSON null removes every stored date link through realmSet$taskDates(null).
        if (json.has("taskDates")) {
            if (json.isNull("taskDates")) {
                ((u2) obj).realmSet$taskDates(null);
            } else {
                ((u2) obj).realmGet$taskDates().clear();
                // The stored list was cleared just before, so after the loop it holds exactly the
                // array's items in order; an empty array leaves it empty.
                JSONArray array = json.getJSONArray("taskDates");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object, or getJSONObject throws JSONException;
                    // each resulting TaskDate is appended to the list.
                    TaskDate item = p2.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((u2) obj).realmGet$taskDates().add(item);
                }
            }
        }
        // A primitive boolean; a JSON null is rejected.
        if (json.has("dirty")) {
            if (json.isNull("dirty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
            } else {
                ((u2) obj).realmSet$dirty((boolean) json.getBoolean("dirty"));
            }
        }
        // obj is the managed proxy, whether it was found by id or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain unmanaged Task, then copies it into the
     * realm and returns the managed result. Since obj is a Task and not a t2, the setters called
     * here are Task's own rather than this class's.
     */
    @TargetApi(11)
    public static Task createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        Task obj = new Task();
        boolean hasId = false;
        // The reader must be positioned just before the object's opening brace.
        reader.beginObject();
        while (reader.hasNext()) {
            // Names are matched exactly and case-sensitively; unknown names fall through to
            // skipValue at the end.
            String name = reader.nextName();
            if (name.equals("serverId")) {
                // A null token is consumed with skipValue before anything else, so the reader is
                // already past the value when the setter runs.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$serverId(null);
                } else {
                    ((u2) obj).realmSet$serverId((long) reader.nextLong());
                }
            } else if (name.equals("syncUuid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$syncUuid(null);
                } else {
                    ((u2) obj).realmSet$syncUuid((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$name(null);
                } else {
                    ((u2) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("unit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$unit(null);
                } else {
                    ((u2) obj).realmSet$unit((String) reader.nextString());
                }
            } else if (name.equals("isbn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$isbn(null);
                } else {
                    ((u2) obj).realmSet$isbn((String) reader.nextString());
                }
            } else if (name.equals("bookName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$bookName(null);
                } else {
                    ((u2) obj).realmSet$bookName((String) reader.nextString());
                }
            } else if (name.equals("taskType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$taskType(null);
                } else {
                    ((u2) obj).realmSet$taskType((String) reader.nextString());
                }
            } else if (name.equals("priority")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // For a required primitive the null is consumed and reading then stops with
                    // IllegalArgumentException, leaving the reader inside the object.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'priority' to null.");
                } else {
                    ((u2) obj).realmSet$priority((int) reader.nextInt());
                }
            } else if (name.equals("isStudy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isStudy' to null.");
                } else {
                    ((u2) obj).realmSet$isStudy((boolean) reader.nextBoolean());
                }
            } else if (name.equals("completed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'completed' to null.");
                } else {
                    ((u2) obj).realmSet$completed((boolean) reader.nextBoolean());
                }
            } else if (name.equals("completedDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$completedDate(null);
                } else {
                    ((u2) obj).realmSet$completedDate((int) reader.nextInt());
                }
            } else if (name.equals("archivedDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$archivedDate(null);
                } else {
                    ((u2) obj).realmSet$archivedDate((int) reader.nextInt());
                }
            } else if (name.equals("amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$amount(null);
                } else {
                    ((u2) obj).realmSet$amount((int) reader.nextInt());
                }
            } else if (name.equals("startPoint")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$startPoint(null);
                } else {
                    ((u2) obj).realmSet$startPoint((int) reader.nextInt());
                }
            } else if (name.equals("timeSecond")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$timeSecond(null);
                } else {
                    ((u2) obj).realmSet$timeSecond((int) reader.nextInt());
                }
            } else if (name.equals("supplementDayOfWeek")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'supplementDayOfWeek' to null.");
                } else {
                    ((u2) obj).realmSet$supplementDayOfWeek((int) reader.nextInt());
                }
            } else if (name.equals("repeatType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$repeatType(null);
                } else {
                    ((u2) obj).realmSet$repeatType((String) reader.nextString());
                }
            } else if (name.equals("repeatDay")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$repeatDay(null);
                } else {
                    ((u2) obj).realmSet$repeatDay((int) reader.nextInt());
                }
            } else if (name.equals("repeatCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$repeatCount(null);
                } else {
                    ((u2) obj).realmSet$repeatCount((int) reader.nextInt());
                }
            } else if (name.equals("notificationMode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'notificationMode' to null.");
                } else {
                    ((u2) obj).realmSet$notificationMode((boolean) reader.nextBoolean());
                }
            } else if (name.equals("notificationTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$notificationTime(null);
                } else {
                    ((u2) obj).realmSet$notificationTime((String) reader.nextString());
                }
            } else if (name.equals("isPermanentArchived")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isPermanentArchived' to null.");
                } else {
                    ((u2) obj).realmSet$isPermanentArchived((boolean) reader.nextBoolean());
                }
            } else if (name.equals("archived")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
                } else {
                    ((u2) obj).realmSet$archived((boolean) reader.nextBoolean());
                }
            } else if (name.equals("taskMediaServerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'taskMediaServerId' to null.");
                } else {
                    ((u2) obj).realmSet$taskMediaServerId((long) reader.nextLong());
                }
            } else if (name.equals("detailedCategoryServerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'detailedCategoryServerId' to null.");
                } else {
                    ((u2) obj).realmSet$detailedCategoryServerId((long) reader.nextLong());
                }
            } else if (name.equals("user")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$user(null);
                } else {
                    // The nested object is read from the same reader, so this call consumes the
                    // whole nested value before the loop asks for the next name.
                    User userObj = b3.createUsingJsonStream(realm, reader);
                    ((u2) obj).realmSet$user(userObj);
                }
            } else if (name.equals("category")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$category(null);
                } else {
                    // Same as the user branch, read through b1.createUsingJsonStream.
                    Category categoryObj = b1.createUsingJsonStream(realm, reader);
                    ((u2) obj).realmSet$category(categoryObj);
                }
            } else if (name.equals("taskDates")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((u2) obj).realmSet$taskDates(null);
                } else {
                    ((u2) obj).realmSet$taskDates(new RealmList<TaskDate>());
                    // A fresh list was set just above, so a repeated taskDates key keeps only the
                    // last array.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read as a nested object by
                        // p2.createUsingJsonStream and appended in order.
                        TaskDate item = p2.createUsingJsonStream(realm, reader);
                        ((u2) obj).realmGet$taskDates().add(item);
                    }
                    // Closes the array so the outer loop resumes at the next name.
                    reader.endArray();
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((u2) obj).realmSet$id((long) reader.nextLong());
                }
                // Reached only after a non-null id was read, since the null branch throws first.
                hasId = true;
            } else if (name.equals("dirty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                } else {
                    ((u2) obj).realmSet$dirty((boolean) reader.nextBoolean());
                }
            } else {
                // Skips the whole value of an unknown name, including any nested objects or
                // arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The id check runs only after the whole object has been read, so a missing id is reported
        // after every other field has been parsed.
        if (!hasId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm produces the managed object that is returned; the unmanaged obj is not kept.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Task for object: the object itself when it already lives in this realm, an
     * earlier result from cache, the existing row with the same id updated from object when update
     * is true, or else a new row copied from it.
     */
    public static Task copyOrUpdate(Realm realm, a_2 columnInfo, Task object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only live proxies with a realm take this shortcut; frozen objects are copied like
        // unmanaged ones.
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Compares the b fields of both realms and throws IllegalArgumentException when they
            // differ, before any copying starts.
            if (otherRealm.b != realm.b) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file path means the object is already in this realm, so it is returned
            // unchanged.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled in this call graph returns its earlier result, which also ends
        // cycles between linked objects.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Task) cachedRealmObject;
        }

        t2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(Task.class);
            long pkColumnIndex = columnInfo.G;
            // Looks the object's id up in the primary key column; -1 means no row has it.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                // No existing row: falls back to copy, which still passes update on to linked
                // objects.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new t2();
                    // Cached before any fields are written, so a nested object that links back to
                    // this Task receives this proxy instead of a second copy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // With an existing row, a overwrites it from object; otherwise copy creates a new row.
        return (canUpdate) ? a(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's values and returns its proxy; linked objects are resolved
     * through cache or copied with the same update flag.
     */
    public static Task copy(Realm realm, a_2 columnInfo, Task newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Task) cachedRealmObject;
        }

        Table table = realm.a(Task.class);
        // The builder collects the values and writes them in one step at createNewObject; flags
        // are handed to it unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.e, newObject.realmGet$serverId());
        builder.addString(columnInfo.f, newObject.realmGet$syncUuid());
        builder.addString(columnInfo.g, newObject.realmGet$name());
        builder.addString(columnInfo.h, newObject.realmGet$unit());
        builder.addString(columnInfo.i, newObject.realmGet$isbn());
        builder.addString(columnInfo.j, newObject.realmGet$bookName());
        builder.addString(columnInfo.k, newObject.realmGet$taskType());
        builder.addInteger(columnInfo.l, newObject.realmGet$priority());
        builder.addBoolean(columnInfo.m, newObject.realmGet$isStudy());
        builder.addBoolean(columnInfo.n, newObject.realmGet$completed());
        builder.addInteger(columnInfo.o, newObject.realmGet$completedDate());
        builder.addInteger(columnInfo.p, newObject.realmGet$archivedDate());
        builder.addInteger(columnInfo.q, newObject.realmGet$amount());
        builder.addInteger(columnInfo.r, newObject.realmGet$startPoint());
        builder.addInteger(columnInfo.s, newObject.realmGet$timeSecond());
        builder.addInteger(columnInfo.t, newObject.realmGet$supplementDayOfWeek());
        builder.addString(columnInfo.u, newObject.realmGet$repeatType());
        builder.addInteger(columnInfo.v, newObject.realmGet$repeatDay());
        builder.addInteger(columnInfo.w, newObject.realmGet$repeatCount());
        builder.addBoolean(columnInfo.x, newObject.realmGet$notificationMode());
        builder.addString(columnInfo.y, newObject.realmGet$notificationTime());
        builder.addBoolean(columnInfo.z, newObject.realmGet$isPermanentArchived());
        builder.addBoolean(columnInfo.A, newObject.realmGet$archived());
        builder.addInteger(columnInfo.B, newObject.realmGet$taskMediaServerId());
        builder.addInteger(columnInfo.C, newObject.realmGet$detailedCategoryServerId());
        // The primary key goes in with the other columns, so the new row starts with its id.
        builder.addInteger(columnInfo.G, newObject.realmGet$id());
        builder.addBoolean(columnInfo.H, newObject.realmGet$dirty());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // a wraps the new row in a proxy whose constructor has already called
        // setConstructionFinished, so the link setters below take the managed path.
        t2 realmObjectCopy = a(realm, row);
        // Cached before links are resolved, so a linked object that refers back to newObject
        // receives this copy.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        User userObj = newObject.realmGet$user();
        // A null source link is written as a cleared link.
        if (userObj == null) {
            realmObjectCopy.realmSet$user(null);
        } else {
            // A User already copied during this call is linked directly.
            User cachedusersObject = (User) cache.get(userObj);
            if (cachedusersObject != null) {
                realmObjectCopy.realmSet$user(cachedusersObject);
            } else {
                b3.a_2 usersColumnInfo = (b3.a_2) realm.getSchema().a(User.class);
                // Otherwise the User is copied or updated by b3.copyOrUpdate with the schema's
                // column info for User, then linked.
                realmObjectCopy.realmSet$user(b3.copyOrUpdate(realm, usersColumnInfo, userObj, update, cache, flags));
            }
        }

        Category categoryObj = newObject.realmGet$category();
        if (categoryObj == null) {
            realmObjectCopy.realmSet$category(null);
        } else {
            Category cachedcategoryObject = (Category) cache.get(categoryObj);
            if (cachedcategoryObject != null) {
                realmObjectCopy.realmSet$category(cachedcategoryObject);
            } else {
                b1.a_2 categoryColumnInfo = (b1.a_2) realm.getSchema().a(Category.class);
                // Same handling for category, through b1.copyOrUpdate.
                realmObjectCopy.realmSet$category(b1.copyOrUpdate(realm, categoryColumnInfo, categoryObj, update, cache, flags));
            }
        }

        RealmList<TaskDate> taskDatesList = newObject.realmGet$taskDates();
        // A null source list leaves the new row's list as created; otherwise the managed list is
        // cleared and refilled in source order.
        if (taskDatesList != null) {
            RealmList<TaskDate> taskDatesRealmList = realmObjectCopy.realmGet$taskDates();
            taskDatesRealmList.clear();
            for (int i = 0; i < taskDatesList.size(); i++) {
                TaskDate taskDatesItem = taskDatesList.get(i);
                // Cached items are reused, so a TaskDate that appears twice, or was copied
                // elsewhere in the graph, maps to a single row.
                TaskDate cachetaskDatesItem = (TaskDate) cache.get(taskDatesItem);
                if (cachetaskDatesItem != null) {
                    taskDatesRealmList.add(cachetaskDatesItem);
                } else {
                    // Items not yet copied go through p2.copyOrUpdate with the schema's column
                    // info for TaskDate.
                    taskDatesRealmList.add(p2.copyOrUpdate(realm, (p2.a_2) realm.getSchema().a(TaskDate.class), taskDatesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object into a new row without building a proxy and returns the row's key; cache maps
     * each written object to its key so shared links are written only once.
     */
    public static long insert(Realm realm, Task object, Map<RealmModel, Long> cache) {
        // An object already managed by this realm is not written again; its existing key is
        // returned.
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.a(Task.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(Task.class);
        long pkColumnIndex = columnInfo.G;
        Long primaryKeyValue = ((u2) object).realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            // Searches the primary key column for the object's id.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((u2) object).realmGet$id());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((u2) object).realmGet$id());
        } else {
            // An existing row with the same id makes insert fail through
            // throwDuplicatePrimaryKeyException; insertOrUpdate is the variant that reuses the
            // row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before links are followed, so a linked object pointing back to this Task finds
        // its key in cache instead of being inserted again.
        cache.put(object, rowIndex);
        Number longValue = ((u2) object).realmGet$serverId();
        // Nullable values are written only when present; a null leaves the new row's cell as it
        // was created.
        if (longValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, ((u2) object).realmGet$serverId(), false);
        }
        String realmGet$syncUuid = ((u2) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
        }
        String realmGet$name = ((u2) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
        }
        String realmGet$unit = ((u2) object).realmGet$unit();
        if (realmGet$unit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$unit, false);
        }
        String realmGet$isbn = ((u2) object).realmGet$isbn();
        if (realmGet$isbn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$isbn, false);
        }
        String realmGet$bookName = ((u2) object).realmGet$bookName();
        if (realmGet$bookName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$bookName, false);
        }
        String realmGet$taskType = ((u2) object).realmGet$taskType();
        if (realmGet$taskType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$taskType, false);
        }
        // Primitive columns are written unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, ((u2) object).realmGet$priority(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, ((u2) object).realmGet$isStudy(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, ((u2) object).realmGet$completed(), false);
        Number longValue2 = ((u2) object).realmGet$completedDate();
        if (longValue2 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, ((u2) object).realmGet$completedDate(), false);
        }
        Number longValue3 = ((u2) object).realmGet$archivedDate();
        if (longValue3 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, ((u2) object).realmGet$archivedDate(), false);
        }
        Number longValue4 = ((u2) object).realmGet$amount();
        if (longValue4 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, ((u2) object).realmGet$amount(), false);
        }
        Number longValue5 = ((u2) object).realmGet$startPoint();
        if (longValue5 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, ((u2) object).realmGet$startPoint(), false);
        }
        Number longValue6 = ((u2) object).realmGet$timeSecond();
        if (longValue6 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, ((u2) object).realmGet$timeSecond(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, ((u2) object).realmGet$supplementDayOfWeek(), false);
        String realmGet$repeatType = ((u2) object).realmGet$repeatType();
        if (realmGet$repeatType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$repeatType, false);
        }
        Number longValue7 = ((u2) object).realmGet$repeatDay();
        if (longValue7 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, ((u2) object).realmGet$repeatDay(), false);
        }
        Number longValue8 = ((u2) object).realmGet$repeatCount();
        if (longValue8 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.w, rowIndex, ((u2) object).realmGet$repeatCount(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.x, rowIndex, ((u2) object).realmGet$notificationMode(), false);
        String realmGet$notificationTime = ((u2) object).realmGet$notificationTime();
        if (realmGet$notificationTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$notificationTime, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.z, rowIndex, ((u2) object).realmGet$isPermanentArchived(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.A, rowIndex, ((u2) object).realmGet$archived(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.B, rowIndex, ((u2) object).realmGet$taskMediaServerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.C, rowIndex, ((u2) object).realmGet$detailedCategoryServerId(), false);
        User userObj = ((u2) object).realmGet$user();
        if (userObj != null) {
            // A linked User already written in this run is linked by its cached key; otherwise
            // b3.insert writes it first and returns its key.
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                cacheuser = b3.insert(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.D, rowIndex, cacheuser, false);
        }

        Category categoryObj = ((u2) object).realmGet$category();
        if (categoryObj != null) {
            // Same handling for category, through b1.insert.
            Long cachecategory = cache.get(categoryObj);
            if (cachecategory == null) {
                cachecategory = b1.insert(realm, categoryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.E, rowIndex, cachecategory, false);
        }

        long rowIndex_view;
        RealmList<TaskDate> taskDates_realmList = ((u2) object).realmGet$taskDates();
        // A null list writes nothing. Otherwise each item's key, cached or freshly written by
        // p2.insert, is appended in list order.
        if (taskDates_realmList != null) {
            OsList taskDates_osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.F);
            // rowIndex_view holds the same key as rowIndex on both branches.
            rowIndex_view = rowIndex;
            for (TaskDate taskDatesItem : taskDates_realmList) {
                Long cacheItemIndextaskDates = cache.get(taskDatesItem);
                if (cacheItemIndextaskDates == null) {
                    cacheItemIndextaskDates = p2.insert(realm, taskDatesItem, cache);
                }
                taskDates_osList.addRow(cacheItemIndextaskDates);
            }
        } else {
            rowIndex_view = rowIndex;
        }
        // dirty is written last, after every link and list item.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.H, rowIndex_view, ((u2) object).realmGet$dirty(), false);
        // The returned value is the new row's key.
        return rowIndex_view;
    }

    /**
     * Inserts each Task from objects under the same rules as the single-object insert, looking up
     * the table and column info once for the whole run and returning nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(Task.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(Task.class);
        long pkColumnIndex = columnInfo.G;
        RealmModel object = null;
        while (objects.hasNext()) {
            // Each element must be a Task or the cast throws ClassCastException.
            object = (Task) objects.next();
            // Objects already in cache, such as one repeated in the iterator or written earlier as
            // a link, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this realm is only recorded with its own key; nothing is
                    // written for it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                Long primaryKeyValue = ((u2) object).realmGet$id();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((u2) object).realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((u2) object).realmGet$id());
                } else {
                    // As in the single-object insert, an id already in the table makes the whole
                    // run fail.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Recorded before links are followed, so back-references from linked objects
                // resolve to this row.
                cache.put(object, rowIndex);
                Number longValue = ((u2) object).realmGet$serverId();
                if (longValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, ((u2) object).realmGet$serverId(), false);
                }
                String realmGet$syncUuid = ((u2) object).realmGet$syncUuid();
                if (realmGet$syncUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
                }
                String realmGet$name = ((u2) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
                }
                String realmGet$unit = ((u2) object).realmGet$unit();
                if (realmGet$unit != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$unit, false);
                }
                String realmGet$isbn = ((u2) object).realmGet$isbn();
                if (realmGet$isbn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$isbn, false);
                }
                String realmGet$bookName = ((u2) object).realmGet$bookName();
                if (realmGet$bookName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$bookName, false);
                }
                String realmGet$taskType = ((u2) object).realmGet$taskType();
                if (realmGet$taskType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$taskType, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, ((u2) object).realmGet$priority(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, ((u2) object).realmGet$isStudy(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, ((u2) object).realmGet$completed(), false);
                Number longValue2 = ((u2) object).realmGet$completedDate();
                if (longValue2 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, ((u2) object).realmGet$completedDate(), false);
                }
                Number longValue3 = ((u2) object).realmGet$archivedDate();
                if (longValue3 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, ((u2) object).realmGet$archivedDate(), false);
                }
                Number longValue4 = ((u2) object).realmGet$amount();
                if (longValue4 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, ((u2) object).realmGet$amount(), false);
                }
                Number longValue5 = ((u2) object).realmGet$startPoint();
                if (longValue5 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, ((u2) object).realmGet$startPoint(), false);
                }
                Number longValue6 = ((u2) object).realmGet$timeSecond();
                if (longValue6 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, ((u2) object).realmGet$timeSecond(), false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, ((u2) object).realmGet$supplementDayOfWeek(), false);
                String realmGet$repeatType = ((u2) object).realmGet$repeatType();
                if (realmGet$repeatType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$repeatType, false);
                }
                Number longValue7 = ((u2) object).realmGet$repeatDay();
                if (longValue7 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, ((u2) object).realmGet$repeatDay(), false);
                }
                Number longValue8 = ((u2) object).realmGet$repeatCount();
                if (longValue8 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.w, rowIndex, ((u2) object).realmGet$repeatCount(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.x, rowIndex, ((u2) object).realmGet$notificationMode(), false);
                String realmGet$notificationTime = ((u2) object).realmGet$notificationTime();
                if (realmGet$notificationTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$notificationTime, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.z, rowIndex, ((u2) object).realmGet$isPermanentArchived(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.A, rowIndex, ((u2) object).realmGet$archived(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.B, rowIndex, ((u2) object).realmGet$taskMediaServerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.C, rowIndex, ((u2) object).realmGet$detailedCategoryServerId(), false);
                User userObj = ((u2) object).realmGet$user();
                if (userObj != null) {
                    Long cacheuser = cache.get(userObj);
                    if (cacheuser == null) {
                        cacheuser = b3.insert(realm, userObj, cache);
                    }
                    // Links are set through the Table object here rather than nativeSetLink, using
                    // the same cached or freshly inserted key.
                    table.setLink(columnInfo.D, rowIndex, cacheuser, false);
                }

                Category categoryObj = ((u2) object).realmGet$category();
                if (categoryObj != null) {
                    Long cachecategory = cache.get(categoryObj);
                    if (cachecategory == null) {
                        cachecategory = b1.insert(realm, categoryObj, cache);
                    }
                    table.setLink(columnInfo.E, rowIndex, cachecategory, false);
                }

                long rowIndex_view;
                RealmList<TaskDate> taskDates_realmList = ((u2) object).realmGet$taskDates();
                if (taskDates_realmList != null) {
                    OsList taskDates_osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.F);
                    rowIndex_view = rowIndex;
                    for (TaskDate taskDatesItem : taskDates_realmList) {
                        Long cacheItemIndextaskDates = cache.get(taskDatesItem);
                        if (cacheItemIndextaskDates == null) {
                            cacheItemIndextaskDates = p2.insert(realm, taskDatesItem, cache);
                        }
                        taskDates_osList.addRow(cacheItemIndextaskDates);
                    }
                } else {
                    rowIndex_view = rowIndex;
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.H, rowIndex_view, ((u2) object).realmGet$dirty(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is overwritten instead of rejected, and
     * every column is written, nulls included, so the row ends up matching object.
     */
    public static long insertOrUpdate(Realm realm, Task object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.a(Task.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(Task.class);
        long pkColumnIndex = columnInfo.G;
        Long primaryKeyValue = ((u2) object).realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((u2) object).realmGet$id());
        }
        // A new row is created only when no row has the id; otherwise rowIndex already names the
        // existing row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((u2)object).realmGet$id());
        }
        // Cached before links, as in insert, so cycles reuse this row.
        cache.put(object, rowIndex);
        Number longValue = ((u2) object).realmGet$serverId();
        if (longValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, ((u2) object).realmGet$serverId(), false);
        } else {
            // A null clears the cell instead of leaving an old value behind in a reused row.
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String realmGet$syncUuid = ((u2) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$name = ((u2) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$unit = ((u2) object).realmGet$unit();
        if (realmGet$unit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$unit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$isbn = ((u2) object).realmGet$isbn();
        if (realmGet$isbn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$isbn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$bookName = ((u2) object).realmGet$bookName();
        if (realmGet$bookName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$bookName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String realmGet$taskType = ((u2) object).realmGet$taskType();
        if (realmGet$taskType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$taskType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, ((u2) object).realmGet$priority(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, ((u2) object).realmGet$isStudy(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, ((u2) object).realmGet$completed(), false);
        Number longValue2 = ((u2) object).realmGet$completedDate();
        if (longValue2 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, ((u2) object).realmGet$completedDate(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        Number longValue3 = ((u2) object).realmGet$archivedDate();
        if (longValue3 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, ((u2) object).realmGet$archivedDate(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        Number longValue4 = ((u2) object).realmGet$amount();
        if (longValue4 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, ((u2) object).realmGet$amount(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }
        Number longValue5 = ((u2) object).realmGet$startPoint();
        if (longValue5 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, ((u2) object).realmGet$startPoint(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
        }
        Number longValue6 = ((u2) object).realmGet$timeSecond();
        if (longValue6 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, ((u2) object).realmGet$timeSecond(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, ((u2) object).realmGet$supplementDayOfWeek(), false);
        String realmGet$repeatType = ((u2) object).realmGet$repeatType();
        if (realmGet$repeatType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$repeatType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
        }
        Number longValue7 = ((u2) object).realmGet$repeatDay();
        if (longValue7 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, ((u2) object).realmGet$repeatDay(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
        }
        Number longValue8 = ((u2) object).realmGet$repeatCount();
        if (longValue8 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.w, rowIndex, ((u2) object).realmGet$repeatCount(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.x, rowIndex, ((u2) object).realmGet$notificationMode(), false);
        String realmGet$notificationTime = ((u2) object).realmGet$notificationTime();
        if (realmGet$notificationTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$notificationTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.z, rowIndex, ((u2) object).realmGet$isPermanentArchived(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.A, rowIndex, ((u2) object).realmGet$archived(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.B, rowIndex, ((u2) object).realmGet$taskMediaServerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.C, rowIndex, ((u2) object).realmGet$detailedCategoryServerId(), false);

        User userObj = ((u2) object).realmGet$user();
        if (userObj != null) {
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                cacheuser = b3.insertOrUpdate(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.D, rowIndex, cacheuser, false);
        } else {
            // A null link is cleared explicitly, whereas insert leaves it unset.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.D, rowIndex);
        }
        Category categoryObj = ((u2) object).realmGet$category();
        if (categoryObj != null) {
            Long cachecategory = cache.get(categoryObj);
            if (cachecategory == null) {
                cachecategory = b1.insertOrUpdate(realm, categoryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.E, rowIndex, cachecategory, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.E, rowIndex);
        }

        long rowIndex_view;
        // The list view is opened on the row before its size is compared with the source list.
        OsList taskDates_osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.F);
        RealmList<TaskDate> taskDates_realmList = ((u2) object).realmGet$taskDates();
        rowIndex_view = rowIndex;
        // Equal lengths overwrite slot by slot; for example a stored list of four and a source of
        // four give four setRow calls.
        if (taskDates_realmList != null && taskDates_realmList.size() == taskDates_osList.size()) {
            // Same length: overwrite each element in place.
            int objects = taskDates_realmList.size();
            for (int i = 0; i < objects; i++) {
                TaskDate taskDatesItem = taskDates_realmList.get(i);
                Long cacheItemIndextaskDates = cache.get(taskDatesItem);
                if (cacheItemIndextaskDates == null) {
                    // Items not yet written in this run go through p2.insertOrUpdate first.
                    cacheItemIndextaskDates = p2.insertOrUpdate(realm, taskDatesItem, cache);
                }
                taskDates_osList.setRow(i, cacheItemIndextaskDates);
            }
        } else {
            // Different lengths or a null source: every stored link is removed, then the source
            // items, if any, are appended, so a null source leaves the list empty.
            taskDates_osList.removeAll();
            if (taskDates_realmList != null) {
                for (TaskDate taskDatesItem : taskDates_realmList) {
                    Long cacheItemIndextaskDates = cache.get(taskDatesItem);
                    if (cacheItemIndextaskDates == null) {
                        cacheItemIndextaskDates = p2.insertOrUpdate(realm, taskDatesItem, cache);
                    }
                    taskDates_osList.addRow(cacheItemIndextaskDates);
                }
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.H, rowIndex_view, ((u2) object).realmGet$dirty(), false);
        return rowIndex_view;
    }

    /**
     * Applies insertOrUpdate to each Task from objects, sharing one table lookup and one column
     * info for the whole run.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(Task.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(Task.class);
        long pkColumnIndex = columnInfo.G;
        RealmModel object = null;
        while (objects.hasNext()) {
            // Each element must be a Task or the cast throws ClassCastException.
            object = (Task) objects.next();
            // Objects already in cache are skipped, so a repeated element is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this realm is recorded with its own key and nothing is
                    // written.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                Long primaryKeyValue = ((u2) object).realmGet$id();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((u2) object).realmGet$id());
                }
                // An existing row with the id is reused; only a missing id leads to a new row.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((u2)object).realmGet$id());
                }
                cache.put(object, rowIndex);
                Number longValue = ((u2) object).realmGet$serverId();
                if (longValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, ((u2) object).realmGet$serverId(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
                }
                String realmGet$syncUuid = ((u2) object).realmGet$syncUuid();
                if (realmGet$syncUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$name = ((u2) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                String realmGet$unit = ((u2) object).realmGet$unit();
                if (realmGet$unit != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$unit, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                String realmGet$isbn = ((u2) object).realmGet$isbn();
                if (realmGet$isbn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$isbn, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                String realmGet$bookName = ((u2) object).realmGet$bookName();
                if (realmGet$bookName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$bookName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                String realmGet$taskType = ((u2) object).realmGet$taskType();
                if (realmGet$taskType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$taskType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, ((u2) object).realmGet$priority(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, ((u2) object).realmGet$isStudy(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, ((u2) object).realmGet$completed(), false);
                Number longValue2 = ((u2) object).realmGet$completedDate();
                if (longValue2 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, ((u2) object).realmGet$completedDate(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                }
                Number longValue3 = ((u2) object).realmGet$archivedDate();
                if (longValue3 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, ((u2) object).realmGet$archivedDate(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                }
                Number longValue4 = ((u2) object).realmGet$amount();
                if (longValue4 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, ((u2) object).realmGet$amount(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
                }
                Number longValue5 = ((u2) object).realmGet$startPoint();
                if (longValue5 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, ((u2) object).realmGet$startPoint(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
                }
                Number longValue6 = ((u2) object).realmGet$timeSecond();
                if (longValue6 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, ((u2) object).realmGet$timeSecond(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, ((u2) object).realmGet$supplementDayOfWeek(), false);
                String realmGet$repeatType = ((u2) object).realmGet$repeatType();
                if (realmGet$repeatType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$repeatType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
                }
                Number longValue7 = ((u2) object).realmGet$repeatDay();
                if (longValue7 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, ((u2) object).realmGet$repeatDay(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
                }
                Number longValue8 = ((u2) object).realmGet$repeatCount();
                if (longValue8 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.w, rowIndex, ((u2) object).realmGet$repeatCount(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.x, rowIndex, ((u2) object).realmGet$notificationMode(), false);
                String realmGet$notificationTime = ((u2) object).realmGet$notificationTime();
                if (realmGet$notificationTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$notificationTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.z, rowIndex, ((u2) object).realmGet$isPermanentArchived(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.A, rowIndex, ((u2) object).realmGet$archived(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.B, rowIndex, ((u2) object).realmGet$taskMediaServerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.C, rowIndex, ((u2) object).realmGet$detailedCategoryServerId(), false);

                User userObj = ((u2) object).realmGet$user();
                if (userObj != null) {
                    Long cacheuser = cache.get(userObj);
                    if (cacheuser == null) {
                        cacheuser = b3.insertOrUpdate(realm, userObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.D, rowIndex, cacheuser, false);
                } else {
                    // A null user clears the link on the reused row.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.D, rowIndex);
                }
                Category categoryObj = ((u2) object).realmGet$category();
                if (categoryObj != null) {
                    Long cachecategory = cache.get(categoryObj);
                    if (cachecategory == null) {
                        cachecategory = b1.insertOrUpdate(realm, categoryObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.E, rowIndex, cachecategory, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.E, rowIndex);
                }

                long rowIndex_view;
                OsList taskDates_osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.F);
                RealmList<TaskDate> taskDates_realmList = ((u2) object).realmGet$taskDates();
                rowIndex_view = rowIndex;
                // Same-length lists are overwritten slot by slot, as in the single-object version.
                if (taskDates_realmList != null && taskDates_realmList.size() == taskDates_osList.size()) {
                    // Same length: overwrite each element in place.
                    int objects_taskDates = taskDates_realmList.size();
                    for (int i = 0; i < objects_taskDates; i++) {
                        TaskDate taskDatesItem = taskDates_realmList.get(i);
                        Long cacheItemIndextaskDates = cache.get(taskDatesItem);
                        if (cacheItemIndextaskDates == null) {
                            cacheItemIndextaskDates = p2.insertOrUpdate(realm, taskDatesItem, cache);
                        }
                        taskDates_osList.setRow(i, cacheItemIndextaskDates);
                    }
                } else {
                    // Otherwise the stored links are removed and the source items, if any,
                    // appended in order.
                    taskDates_osList.removeAll();
                    if (taskDates_realmList != null) {
                        for (TaskDate taskDatesItem : taskDates_realmList) {
                            Long cacheItemIndextaskDates = cache.get(taskDatesItem);
                            if (cacheItemIndextaskDates == null) {
                                cacheItemIndextaskDates = p2.insertOrUpdate(realm, taskDatesItem, cache);
                            }
                            taskDates_osList.addRow(cacheItemIndextaskDates);
                        }
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.H, rowIndex_view, ((u2) object).realmGet$dirty(), false);
            }
        }
    }

    /**
     * Builds an unmanaged Task copy of realmObject, following links up to maxDepth levels; cache
     * maps each managed object to its copy and the shallowest depth at which it was copied.
     */
    public static Task createDetachedCopy(Task realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null input, null is returned, so in the parent's copy a link
        // past the limit becomes null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Task unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Task();
            // The new copy is cached before its fields are filled, so a cycle back to this object
            // returns the same copy.
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused as is. If this visit is
            // shallower, the copy is refilled from here so deeper links now fit: a copy first made
            // at depth 2 with maxDepth 2 has no taskDates, and a later visit at depth 0 refills it
            // with them.
            if (currentDepth >= cachedObject.minDepth) {
                return (Task) cachedObject.object;
            }
            unmanagedObject = (Task) cachedObject.object;
            // minDepth is lowered to this depth before the refill, so a later visit at this depth
            // or deeper returns the copy unchanged.
            cachedObject.minDepth = currentDepth;
        }
        ((u2) unmanagedObject).realmSet$serverId(((u2) realmObject).realmGet$serverId());
        ((u2) unmanagedObject).realmSet$syncUuid(((u2) realmObject).realmGet$syncUuid());
        ((u2) unmanagedObject).realmSet$name(((u2) realmObject).realmGet$name());
        ((u2) unmanagedObject).realmSet$unit(((u2) realmObject).realmGet$unit());
        ((u2) unmanagedObject).realmSet$isbn(((u2) realmObject).realmGet$isbn());
        ((u2) unmanagedObject).realmSet$bookName(((u2) realmObject).realmGet$bookName());
        ((u2) unmanagedObject).realmSet$taskType(((u2) realmObject).realmGet$taskType());
        ((u2) unmanagedObject).realmSet$priority(((u2) realmObject).realmGet$priority());
        ((u2) unmanagedObject).realmSet$isStudy(((u2) realmObject).realmGet$isStudy());
        ((u2) unmanagedObject).realmSet$completed(((u2) realmObject).realmGet$completed());
        ((u2) unmanagedObject).realmSet$completedDate(((u2) realmObject).realmGet$completedDate());
        ((u2) unmanagedObject).realmSet$archivedDate(((u2) realmObject).realmGet$archivedDate());
        ((u2) unmanagedObject).realmSet$amount(((u2) realmObject).realmGet$amount());
        ((u2) unmanagedObject).realmSet$startPoint(((u2) realmObject).realmGet$startPoint());
        ((u2) unmanagedObject).realmSet$timeSecond(((u2) realmObject).realmGet$timeSecond());
        ((u2) unmanagedObject).realmSet$supplementDayOfWeek(((u2) realmObject).realmGet$supplementDayOfWeek());
        ((u2) unmanagedObject).realmSet$repeatType(((u2) realmObject).realmGet$repeatType());
        ((u2) unmanagedObject).realmSet$repeatDay(((u2) realmObject).realmGet$repeatDay());
        ((u2) unmanagedObject).realmSet$repeatCount(((u2) realmObject).realmGet$repeatCount());
        ((u2) unmanagedObject).realmSet$notificationMode(((u2) realmObject).realmGet$notificationMode());
        ((u2) unmanagedObject).realmSet$notificationTime(((u2) realmObject).realmGet$notificationTime());
        ((u2) unmanagedObject).realmSet$isPermanentArchived(((u2) realmObject).realmGet$isPermanentArchived());
        ((u2) unmanagedObject).realmSet$archived(((u2) realmObject).realmGet$archived());
        ((u2) unmanagedObject).realmSet$taskMediaServerId(((u2) realmObject).realmGet$taskMediaServerId());
        ((u2) unmanagedObject).realmSet$detailedCategoryServerId(((u2) realmObject).realmGet$detailedCategoryServerId());

        // Deep copy of user
        ((u2) unmanagedObject).realmSet$user(b3.createDetachedCopy(((u2) realmObject).realmGet$user(), currentDepth + 1, maxDepth, cache));

        // Deep copy of category
        ((u2) unmanagedObject).realmSet$category(b1.createDetachedCopy(((u2) realmObject).realmGet$category(), currentDepth + 1, maxDepth, cache));

        // Deep copy of taskDates
        if (currentDepth == maxDepth) {
            ((u2) unmanagedObject).realmSet$taskDates(null);
        } else {
            // At maxDepth the list was set to null just above rather than to an empty list; here
            // the managed list is copied item by item at the next depth.
            RealmList<TaskDate> managedtaskDatesList = ((u2) realmObject).realmGet$taskDates();
            RealmList<TaskDate> unmanagedtaskDatesList = new RealmList<TaskDate>();
            ((u2) unmanagedObject).realmSet$taskDates(unmanagedtaskDatesList);
            int nextDepth = currentDepth + 1;
            // The size is read once, before the loop.
            int size = managedtaskDatesList.size();
            for (int i = 0; i < size; i++) {
                // Whatever p2.createDetachedCopy returns for an item is added, in the source
                // order.
                TaskDate item = p2.createDetachedCopy(managedtaskDatesList.get(i), nextDepth, maxDepth, cache);
                unmanagedtaskDatesList.add(item);
            }
        }

        ((u2) unmanagedObject).realmSet$id(((u2) realmObject).realmGet$id());
        ((u2) unmanagedObject).realmSet$dirty(((u2) realmObject).realmGet$dirty());

        // The copy is plain Task data with no realm attached.
        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy: the context is filled with the realm, the row and the
     * Task column info, with default values off and nothing excluded, the proxy is built, then the
     * context is cleared.
     */
    private static t2 a(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().a(Task.class), false, Collections.<String> emptyList());
        t2 obj = new t2();
        // The context is cleared once the proxy holds the realm and row in its own b.
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the existing row behind realmObject with every value from newObject and returns
     * realmObject; copyOrUpdate calls it when a row with the same id exists.
     */
    static Task a(Realm realm, a_2 columnInfo, Task realmObject, Task newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.a(Task.class);
        // Values are collected in the builder and written together by updateExistingObject at the
        // end.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.e, ((u2) newObject).realmGet$serverId());
        builder.addString(columnInfo.f, ((u2) newObject).realmGet$syncUuid());
        builder.addString(columnInfo.g, ((u2) newObject).realmGet$name());
        builder.addString(columnInfo.h, ((u2) newObject).realmGet$unit());
        builder.addString(columnInfo.i, ((u2) newObject).realmGet$isbn());
        builder.addString(columnInfo.j, ((u2) newObject).realmGet$bookName());
        builder.addString(columnInfo.k, ((u2) newObject).realmGet$taskType());
        builder.addInteger(columnInfo.l, ((u2) newObject).realmGet$priority());
        builder.addBoolean(columnInfo.m, ((u2) newObject).realmGet$isStudy());
        builder.addBoolean(columnInfo.n, ((u2) newObject).realmGet$completed());
        builder.addInteger(columnInfo.o, ((u2) newObject).realmGet$completedDate());
        builder.addInteger(columnInfo.p, ((u2) newObject).realmGet$archivedDate());
        builder.addInteger(columnInfo.q, ((u2) newObject).realmGet$amount());
        builder.addInteger(columnInfo.r, ((u2) newObject).realmGet$startPoint());
        builder.addInteger(columnInfo.s, ((u2) newObject).realmGet$timeSecond());
        builder.addInteger(columnInfo.t, ((u2) newObject).realmGet$supplementDayOfWeek());
        builder.addString(columnInfo.u, ((u2) newObject).realmGet$repeatType());
        builder.addInteger(columnInfo.v, ((u2) newObject).realmGet$repeatDay());
        builder.addInteger(columnInfo.w, ((u2) newObject).realmGet$repeatCount());
        builder.addBoolean(columnInfo.x, ((u2) newObject).realmGet$notificationMode());
        builder.addString(columnInfo.y, ((u2) newObject).realmGet$notificationTime());
        builder.addBoolean(columnInfo.z, ((u2) newObject).realmGet$isPermanentArchived());
        builder.addBoolean(columnInfo.A, ((u2) newObject).realmGet$archived());
        builder.addInteger(columnInfo.B, ((u2) newObject).realmGet$taskMediaServerId());
        builder.addInteger(columnInfo.C, ((u2) newObject).realmGet$detailedCategoryServerId());

        // A null user is written as a null link; linked objects not yet in cache are copied or
        // updated with update forced to true, whatever the caller passed.
        User userObj = ((u2) newObject).realmGet$user();
        if (userObj == null) {
            builder.addNull(columnInfo.D);
        } else {
            User cacheuser = (User) cache.get(userObj);
            if (cacheuser != null) {
                builder.addObject(columnInfo.D, cacheuser);
            } else {
                b3.a_2 userColumnInfo = (b3.a_2) realm.getSchema().a(User.class);
                builder.addObject(columnInfo.D, b3.copyOrUpdate(realm, userColumnInfo, userObj, true, cache, flags));
            }
        }

        // Same handling for category, through b1.copyOrUpdate with update true.
        Category categoryObj = ((u2) newObject).realmGet$category();
        if (categoryObj == null) {
            builder.addNull(columnInfo.E);
        } else {
            Category cachecategory = (Category) cache.get(categoryObj);
            if (cachecategory != null) {
                builder.addObject(columnInfo.E, cachecategory);
            } else {
                b1.a_2 categoryColumnInfo = (b1.a_2) realm.getSchema().a(Category.class);
                builder.addObject(columnInfo.E, b1.copyOrUpdate(realm, categoryColumnInfo, categoryObj, true, cache, flags));
            }
        }

        RealmList<TaskDate> taskDatesList = ((u2) newObject).realmGet$taskDates();
        // A managed copy of the list is built item by item from cache or p2.copyOrUpdate with
        // update true; a null source list stores an empty list, dropping the existing date links.
        if (taskDatesList != null) {
            RealmList<TaskDate> taskDatesManagedCopy = new RealmList<TaskDate>();
            for (int i = 0; i < taskDatesList.size(); i++) {
                TaskDate taskDatesItem = taskDatesList.get(i);
                TaskDate cachetaskDates = (TaskDate) cache.get(taskDatesItem);
                if (cachetaskDates != null) {
                    taskDatesManagedCopy.add(cachetaskDates);
                } else {
                    taskDatesManagedCopy.add(p2.copyOrUpdate(realm, (p2.a_2) realm.getSchema().a(TaskDate.class), taskDatesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.F, taskDatesManagedCopy);
        } else {
            builder.addObjectList(columnInfo.F, new RealmList<TaskDate>());
        }

        // id and dirty are added last; the id equals the existing row's, since copyOrUpdate found
        // the row by that id.
        builder.addInteger(columnInfo.G, ((u2) newObject).realmGet$id());
        builder.addBoolean(columnInfo.H, ((u2) newObject).realmGet$dirty());

        // All collected values are written to the existing row in one call; realmObject already
        // points at that row, so it is returned as the result.
        builder.updateExistingObject();
        return realmObject;
    }
}
