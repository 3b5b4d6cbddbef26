/*
 * Binds the Category model to rows of a Realm table, so reads and writes on a managed object go
 * straight to its Row instead of to Java fields. Every instance keeps a ProxyState (b) holding the
 * realm, the row, the accept-default flag and the excluded field names, plus an a_2 of column
 * keys, and every accessor resolves its column through that a_2. The static methods build the
 * table schema once, import objects from JSONObject or JsonReader, copy unmanaged object graphs
 * into a realm, bulk-insert or upsert rows, and make detached copies down to a depth limit.
 * Instances bound to an existing row are made by setting the thread-local BaseRealm.objectContext,
 * constructing b1 (which pulls that context in through realm$injectObjectContext) and then
 * clearing the context; each identity map passed in lets an object reached twice in a graph map to
 * a single row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Task;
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
 * Managed proxy for Category. Every getter and setter overridden here reads or writes the bound
 * row through b and the column keys in a, so instances are only usable once
 * realm$injectObjectContext has filled both fields.
 */
public class b1 extends Category implements RealmObjectProxy, c1 {

    /**
     * Schema for the Category table, built once when the class loads and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo d = a();
    /**
     * Column keys for this object's table, copied from the thread-local object context in
     * realm$injectObjectContext; null until that method has run.
     */
    private a_2 a;
    /**
     * Proxy state shared by all accessors: owning realm, bound row, whether default values are
     * accepted while under construction, and which link fields to leave alone.
     */
    private ProxyState<Category> b;
    /**
     * Lazily built RealmList wrapper over the tasks column; once realmGet$tasks creates it, the
     * same instance is returned on every later call.
     */
    private RealmList<Task> c;

    /**
     * The body dereferences b, so b must already be assigned when it runs; in this class only
     * realm$injectObjectContext assigns it, from the thread-local context.
     */
    b1() {
        b.setConstructionFinished();
    }

    /**
     * serverId is the only nullable integer column, so the getter checks isNull first and returns
     * null rather than 0 for an empty cell.
     */
    public Long realmGet$serverId() {
        b.getRealm$realm().b();
        if (b.getRow$realm().isNull(a.e)) {
            return null;
        }
        return (long) b.getRow$realm().getLong(a.e);
    }

    /**
     * Same two-path shape as every scalar setter below: one path while the proxy is being
     * constructed, one for normal use inside a write.
     */
    public void realmSet$serverId(Long value) {
        if (b.isUnderConstruction()) {
            // While still under construction, a write is kept only when the context accepts
            // default values; otherwise the call is dropped and the row keeps whatever it was
            // created with.
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                // Construction-time writes go through the Table with the final flag set to true,
                // while writes after construction use the plain Row setters below.
                row.getTable().setNull(a.e, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(a.e, row.getObjectKey(), value, true);
            }
            return;
        }

        // After construction, b() is called on the owning realm before the row is touched, the
        // same first step every accessor in this class takes.
        b.getRealm$realm().b();
        if (value == null) {
            b.getRow$realm().setNull(a.e);
        } else {
            b.getRow$realm().setLong(a.e, value);
        }
    }

    /**
     * syncUuid is declared required in the schema, so the row never holds null here once the
     * setters' checks have passed.
     */
    public String realmGet$syncUuid() {
        b.getRealm$realm().b();
        return b.getRow$realm().getString(a.f);
    }

    /**
     * Null is refused on both paths, before any write reaches the table, so a rejected call leaves
     * the row unchanged.
     */
    public void realmSet$syncUuid(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                // The null check runs even during construction, so a null default for syncUuid
                // fails the object's creation instead of being silently dropped.
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
            }
            row.getTable().setString(a.f, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
        }
        b.getRow$realm().setString(a.f, value);
    }

    /**
     * name is a required string column, read directly from the row with no null handling.
     */
    public String realmGet$name() {
        b.getRealm$realm().b();
        return b.getRow$realm().getString(a.g);
    }

    /**
     * Same rules as the syncUuid setter: null throws IllegalArgumentException on both the
     * construction path and the normal path.
     */
    public void realmSet$name(String value) {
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

    /**
     * color is a required integer column; the stored long is returned unchanged.
     */
    public long realmGet$color() {
        b.getRealm$realm().b();
        return (long) b.getRow$realm().getLong(a.h);
    }

    /**
     * Primitive argument, so there is no null case; on the construction path the value is still
     * dropped if defaults are not accepted.
     */
    public void realmSet$color(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.h, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().b();
        b.getRow$realm().setLong(a.h, value);
    }

    /**
     * The column holds a long and the cast keeps only its low 32 bits, so a stored 4294967301
     * (2^32 + 5) reads back as 5.
     */
    public int realmGet$priority() {
        b.getRealm$realm().b();
        return (int) b.getRow$realm().getLong(a.i);
    }

    /**
     * The int is widened to long for storage, so any int written here reads back unchanged through
     * the getter above.
     */
    public void realmSet$priority(int value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.i, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().b();
        b.getRow$realm().setLong(a.i, value);
    }

    /**
     * categoryType is stored as a required string; nothing here restricts which strings are
     * allowed.
     */
    public String realmGet$categoryType() {
        b.getRealm$realm().b();
        return b.getRow$realm().getString(a.j);
    }

    /**
     * Null is refused on both paths with IllegalArgumentException, matching the required flag in
     * the schema.
     */
    public void realmSet$categoryType(String value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'categoryType' to null.");
            }
            row.getTable().setString(a.j, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'categoryType' to null.");
        }
        b.getRow$realm().setString(a.j, value);
    }

    /**
     * archived is a required, indexed boolean column.
     */
    public boolean realmGet$archived() {
        b.getRealm$realm().b();
        return (boolean) b.getRow$realm().getBoolean(a.k);
    }

    /**
     * Primitive boolean, so no null case; the construction path still honours the accept-default
     * flag.
     */
    public void realmSet$archived(boolean value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setBoolean(a.k, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().b();
        b.getRow$realm().setBoolean(a.k, value);
    }

    /**
     * predefinedCategoryServerId and the goal-related ids that follow are required long columns,
     * so an unset value reads as whatever the row was created with rather than null.
     */
    public long realmGet$predefinedCategoryServerId() {
        b.getRealm$realm().b();
        return (long) b.getRow$realm().getLong(a.l);
    }

    /**
     * Same pattern as the color setter, writing column l.
     */
    public void realmSet$predefinedCategoryServerId(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.l, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().b();
        b.getRow$realm().setLong(a.l, value);
    }

    /**
     * isRequiredCategory is a plain required boolean, with no index unlike archived and dirty.
     */
    public boolean realmGet$isRequiredCategory() {
        b.getRealm$realm().b();
        return (boolean) b.getRow$realm().getBoolean(a.m);
    }

    /**
     * Same pattern as the archived setter, writing column m.
     */
    public void realmSet$isRequiredCategory(boolean value) {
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

    /**
     * Reads column n; the three getters after this one follow the same shape for columns o, p and
     * q.
     */
    public long realmGet$goalServerId() {
        b.getRealm$realm().b();
        return (long) b.getRow$realm().getLong(a.n);
    }

    /**
     * Same pattern as the other long setters, writing column n.
     */
    public void realmSet$goalServerId(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.n, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().b();
        b.getRow$realm().setLong(a.n, value);
    }

    public long realmGet$goalDetailServerId() {
        b.getRealm$realm().b();
        return (long) b.getRow$realm().getLong(a.o);
    }

    /**
     * Writes column o.
     */
    public void realmSet$goalDetailServerId(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.o, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().b();
        b.getRow$realm().setLong(a.o, value);
    }

    public long realmGet$secondGoalDetailServerId() {
        b.getRealm$realm().b();
        return (long) b.getRow$realm().getLong(a.p);
    }

    /**
     * Writes column p.
     */
    public void realmSet$secondGoalDetailServerId(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.p, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().b();
        b.getRow$realm().setLong(a.p, value);
    }

    public long realmGet$thirdGoalDetailServerId() {
        b.getRealm$realm().b();
        return (long) b.getRow$realm().getLong(a.q);
    }

    /**
     * Writes column q.
     */
    public void realmSet$thirdGoalDetailServerId(long value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setLong(a.q, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().b();
        b.getRow$realm().setLong(a.q, value);
    }

    /**
     * A null link yields null; otherwise a User is obtained from the realm's a(...) using the key
     * stored in the link column, with no excluded fields.
     */
    public User realmGet$user() {
        b.getRealm$realm().b();
        if (b.getRow$realm().isNullLink(a.r)) {
            return null;
        }
        return b.getRealm$realm().a(User.class, b.getRow$realm().getLink(a.r), false, Collections.<String>emptyList());
    }

    /**
     * Unlike the scalar setters, the construction path also checks the excluded fields, so a
     * creation that lists "user" in them never touches this link.
     */
    public void realmSet$user(User value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            // Try to set it
            if (!b.getExcludeFields$realm().contains("user")) {
                // A link can only point to a row, so a non-null value not yet in any realm is
                // first copied in with copyToRealm and the managed copy is linked instead.
                boolean valueIsUnmanagedAndShouldBeManaged = value != null && !RealmObject.isManaged(value);
                if (valueIsUnmanagedAndShouldBeManaged) {
                    // Insert the object
                    value = ((Realm) b.getRealm$realm()).copyToRealm(value);
                }
                final Row row = b.getRow$realm();
                if (value == null) {
                    // A null value clears the link on the construction path.
                    row.nullifyLink(a.r);
                } else {
                    // The value is checked with checkValidObject before its row's object key is
                    // read and stored in the link column.
                    b.checkValidObject(value);
                    row.getTable().setLink(a.r, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
                }
            }
            return;
        }

        // After construction there is no automatic copy: the value must already be a managed
        // object, and checkValidObject runs before its key is used.
        b.getRealm$realm().b();
        if (value == null) {
            b.getRow$realm().nullifyLink(a.r);
        } else {
            b.checkValidObject(value);
            b.getRow$realm().setLink(a.r, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Returns a live list over the row's tasks column rather than a snapshot, so changes made
     * through it write straight to the row.
     */
    public RealmList<Task> realmGet$tasks() {
        b.getRealm$realm().b();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            // Built only on the first call; the wrapper is then kept in c and returned on every
            // later call.
            OsList osList = b.getRow$realm().getModelList(a.s);
            c = new RealmList<Task>(Task.class, osList, b.getRealm$realm());
            return c;
        }
    }

    /**
     * On the construction path this setter does not return after converting the list; it falls
     * through to the common write code below it.
     */
    public void realmSet$tasks(RealmList<Task> value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            // Creations that list "tasks" in the excluded fields leave the list column untouched.
            if (b.getExcludeFields$realm().contains("tasks")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) b.getRealm$realm();
                RealmList<Task> original = value;
                value = new RealmList<>();
                for (Task item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // b() on the owning realm is called here on both paths, just before the row's list is
        // fetched.
        b.getRealm$realm().b();
        OsList osList = b.getRow$realm().getModelList(a.s);
        // Same length: overwrite the rows in place; otherwise rebuild the list.
        if (value != null && value.size() == osList.size()) {
            // Example: a new list of 3 against a stored list of 3 overwrites indexes 0, 1 and 2
            // with setRow; a new list of 2 against 3 takes the other branch and rebuilds.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each item is checked with checkValidObject before its object key is read; the
                // cast to RealmObjectProxy means the items must be managed proxies at this point.
                b.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // The list is emptied first, so a null value leaves the column as an empty list, not a
            // null one.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                b.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * id is the primary key column and the only one flagged as primary key in the schema.
     */
    public long realmGet$id() {
        b.getRealm$realm().b();
        return (long) b.getRow$realm().getLong(a.t);
    }

    /**
     * The primary key is set when the row is created, so a write during construction is ignored
     * without error.
     */
    public void realmSet$id(long value) {
        if (b.isUnderConstruction()) {
            return;
        }

        b.getRealm$realm().b();
        // Any later change is refused: b() on the owning realm is called first, then a
        // RealmException is thrown with no write made.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * dirty is a required, indexed boolean column.
     */
    public boolean realmGet$dirty() {
        b.getRealm$realm().b();
        return (boolean) b.getRow$realm().getBoolean(a.u);
    }

    /**
     * Same pattern as the archived setter, writing column u.
     */
    public void realmSet$dirty(boolean value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            row.getTable().setBoolean(a.u, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().b();
        b.getRow$realm().setBoolean(a.u, value);
    }

    /**
     * Builds the Category schema with 17 properties and no computed ones. The three flags on each
     * addPersistedProperty are primary key, indexed and required: id is the primary key; serverId,
     * syncUuid, archived, id and dirty are indexed; serverId is the only optional one. user links
     * to a single User and tasks to a list of Task. The column keys in a_2 are looked up by these
     * same property names.
     */
    private static OsObjectSchemaInfo a() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Category", 17, 0);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, false, true, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("color", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("priority", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("categoryType", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("archived", RealmFieldType.BOOLEAN, false, true, true);
        builder.addPersistedProperty("predefinedCategoryServerId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isRequiredCategory", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("goalServerId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("goalDetailServerId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("secondGoalDetailServerId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("thirdGoalDetailServerId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("user", RealmFieldType.OBJECT, "User");
        builder.addPersistedLinkProperty("tasks", RealmFieldType.LIST, "Task");
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        return builder.build();
    }

    /**
     * Returns the schema built once into d; every call gets the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return d;
    }

    /**
     * Each call builds a new a_2 that looks up column keys in the given schema.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * The table's class name, matching the name given to the schema builder and to a_2's lookup.
     */
    public static String getSimpleClassName() {
        return "Category";
    }

    /**
     * Wraps an existing row in a new proxy: the thread-local context is filled with the realm, row
     * and Category column info, the constructor reads it through realm$injectObjectContext, and
     * the context is cleared at once so later constructions on this thread do not see it.
     */
    private static b1 a(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().a(Category.class), false, Collections.<String>emptyList());
        b1 obj = new b1();
        objectContext.clear();
        return obj;
    }

    /**
     * With update set, an existing row whose id matches the JSON id is reused; otherwise a new
     * object is created with that id. Each scalar key then present in the JSON is written, nested
     * objects are imported through b3 and t2 with the same update flag, and keys absent from the
     * JSON leave their columns unchanged. A JSON object with no id key throws
     * IllegalArgumentException.
     */
    public static Category createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the link fields that the JSON itself supplies, so object creation leaves them
        // alone and the code below sets them.
        final List<String> excludeFields = new ArrayList<String>(2);
        b1 obj = null;
        if (update) {
            Table table = realm.a(Category.class);
            long pkColumnIndex = ((a_2) realm.getSchema().a(Category.class)).t;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id skips the lookup and leaves rowIndex at NO_MATCH, so the code falls
            // through to creating a new object.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The finally block clears the thread-local context even when construction throws,
                // so a failed import cannot leave a stale context behind.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().a(Category.class), false, Collections.<String> emptyList());
                    obj = new b1();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row matched the id.
        if (obj == null) {
            if (json.has("user")) {
                excludeFields.add("user");
            }
            if (json.has("tasks")) {
                excludeFields.add("tasks");
            }
            if (json.has("id")) {
                // A JSON null id is passed on to the realm's a(...) as a null primary key.
                if (json.isNull("id")) {
                    obj = (b1) realm.a(Category.class, null, true, excludeFields);
                } else {
                    obj = (b1) realm.a(Category.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // Thrown before any column is written, so a JSON object without an id creates
                // nothing.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // serverId is nullable, so a JSON null clears the column instead of throwing.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                ((c1) obj).realmSet$serverId(null);
            } else {
                ((c1) obj).realmSet$serverId((long) json.getLong("serverId"));
            }
        }
        // A JSON null here reaches the setter, which throws IllegalArgumentException because
        // syncUuid is required.
        if (json.has("syncUuid")) {
            if (json.isNull("syncUuid")) {
                ((c1) obj).realmSet$syncUuid(null);
            } else {
                ((c1) obj).realmSet$syncUuid((String) json.getString("syncUuid"));
            }
        }
        // As with syncUuid, a JSON null makes the setter throw.
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((c1) obj).realmSet$name(null);
            } else {
                ((c1) obj).realmSet$name((String) json.getString("name"));
            }
        }
        // Primitive columns have no null form, so a JSON null is refused here, before the setter
        // is called.
        if (json.has("color")) {
            if (json.isNull("color")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'color' to null.");
            } else {
                ((c1) obj).realmSet$color((long) json.getLong("color"));
            }
        }
        // getInt is used, so a value outside int range cannot be stored through this path.
        if (json.has("priority")) {
            if (json.isNull("priority")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'priority' to null.");
            } else {
                ((c1) obj).realmSet$priority((int) json.getInt("priority"));
            }
        }
        // Null goes to the setter, which throws because categoryType is required.
        if (json.has("categoryType")) {
            if (json.isNull("categoryType")) {
                ((c1) obj).realmSet$categoryType(null);
            } else {
                ((c1) obj).realmSet$categoryType((String) json.getString("categoryType"));
            }
        }
        // Boolean columns refuse JSON null the same way as the integer ones.
        if (json.has("archived")) {
            if (json.isNull("archived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
            } else {
                ((c1) obj).realmSet$archived((boolean) json.getBoolean("archived"));
            }
        }
        // Each of the id-like long fields below follows the same rule: present and null throws,
        // present and numeric is written, absent is left alone.
        if (json.has("predefinedCategoryServerId")) {
            if (json.isNull("predefinedCategoryServerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'predefinedCategoryServerId' to null.");
            } else {
                ((c1) obj).realmSet$predefinedCategoryServerId((long) json.getLong("predefinedCategoryServerId"));
            }
        }
        // Same rule for the isRequiredCategory boolean.
        if (json.has("isRequiredCategory")) {
            if (json.isNull("isRequiredCategory")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRequiredCategory' to null.");
            } else {
                ((c1) obj).realmSet$isRequiredCategory((boolean) json.getBoolean("isRequiredCategory"));
            }
        }
        // Same rule for goalServerId.
        if (json.has("goalServerId")) {
            if (json.isNull("goalServerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'goalServerId' to null.");
            } else {
                ((c1) obj).realmSet$goalServerId((long) json.getLong("goalServerId"));
            }
        }
        // Same rule for goalDetailServerId.
        if (json.has("goalDetailServerId")) {
            if (json.isNull("goalDetailServerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'goalDetailServerId' to null.");
            } else {
                ((c1) obj).realmSet$goalDetailServerId((long) json.getLong("goalDetailServerId"));
            }
        }
        // Same rule for secondGoalDetailServerId.
        if (json.has("secondGoalDetailServerId")) {
            if (json.isNull("secondGoalDetailServerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'secondGoalDetailServerId' to null.");
            } else {
                ((c1) obj).realmSet$secondGoalDetailServerId((long) json.getLong("secondGoalDetailServerId"));
            }
        }
        // Same rule for thirdGoalDetailServerId.
        if (json.has("thirdGoalDetailServerId")) {
            if (json.isNull("thirdGoalDetailServerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'thirdGoalDetailServerId' to null.");
            } else {
                ((c1) obj).realmSet$thirdGoalDetailServerId((long) json.getLong("thirdGoalDetailServerId"));
            }
        }
        // A JSON null clears the link; otherwise the nested object is imported first and then
        // linked.
        if (json.has("user")) {
            if (json.isNull("user")) {
                ((c1) obj).realmSet$user(null);
            } else {
                // The update flag is passed on, so a nested user is reused or created by the same
                // rule as this Category.
                User userObj = b3.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
                ((c1) obj).realmSet$user(userObj);
            }
        }
        // A JSON null empties the list through realmSet$tasks(null); otherwise the list is cleared
        // and rebuilt from the array in order.
        if (json.has("tasks")) {
            if (json.isNull("tasks")) {
                ((c1) obj).realmSet$tasks(null);
            } else {
                ((c1) obj).realmGet$tasks().clear();
                // Example: an existing row with 5 tasks and a JSON array of 2 ends with exactly
                // those 2, since the clear above runs before the adds.
                JSONArray array = json.getJSONArray("tasks");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is imported with the same update flag before being appended.
                    Task item = t2.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((c1) obj).realmGet$tasks().add(item);
                }
            }
        }
        // Written last, after the links, following the order of the checks here.
        if (json.has("dirty")) {
            if (json.isNull("dirty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
            } else {
                ((c1) obj).realmSet$dirty((boolean) json.getBoolean("dirty"));
            }
        }
        // When update reused a row, the returned object is the proxy bound to that row.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged Category and then copies it into
     * the realm, so nothing is written until the whole object has been read. Unknown keys are
     * skipped, and the id key must be present.
     */
    @TargetApi(11)
    public static Category createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // An unmanaged object collects the values; its setters are the ones on Category, not the
        // row-backed ones in this class.
        Category obj = new Category();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
                // A JSON null token has to be consumed with skipValue so the reader moves on to
                // the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((c1) obj).realmSet$serverId(null);
                } else {
                    ((c1) obj).realmSet$serverId((long) reader.nextLong());
                }
            } else if (name.equals("syncUuid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((c1) obj).realmSet$syncUuid(null);
                } else {
                    ((c1) obj).realmSet$syncUuid((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((c1) obj).realmSet$name(null);
                } else {
                    ((c1) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("color")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is consumed before throwing, but the exception still ends the
                    // import; nothing has reached the realm at this point.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'color' to null.");
                } else {
                    ((c1) obj).realmSet$color((long) reader.nextLong());
                }
            } else if (name.equals("priority")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // nextInt is used, so the stream path, like the JSONObject path, refuses
                    // values outside int range.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'priority' to null.");
                } else {
                    ((c1) obj).realmSet$priority((int) reader.nextInt());
                }
            } else if (name.equals("categoryType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((c1) obj).realmSet$categoryType(null);
                } else {
                    ((c1) obj).realmSet$categoryType((String) reader.nextString());
                }
            } else if (name.equals("archived")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
                } else {
                    ((c1) obj).realmSet$archived((boolean) reader.nextBoolean());
                }
            } else if (name.equals("predefinedCategoryServerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'predefinedCategoryServerId' to null.");
                } else {
                    ((c1) obj).realmSet$predefinedCategoryServerId((long) reader.nextLong());
                }
            } else if (name.equals("isRequiredCategory")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRequiredCategory' to null.");
                } else {
                    ((c1) obj).realmSet$isRequiredCategory((boolean) reader.nextBoolean());
                }
            } else if (name.equals("goalServerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'goalServerId' to null.");
                } else {
                    ((c1) obj).realmSet$goalServerId((long) reader.nextLong());
                }
            } else if (name.equals("goalDetailServerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'goalDetailServerId' to null.");
                } else {
                    ((c1) obj).realmSet$goalDetailServerId((long) reader.nextLong());
                }
            } else if (name.equals("secondGoalDetailServerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'secondGoalDetailServerId' to null.");
                } else {
                    ((c1) obj).realmSet$secondGoalDetailServerId((long) reader.nextLong());
                }
            } else if (name.equals("thirdGoalDetailServerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'thirdGoalDetailServerId' to null.");
                } else {
                    ((c1) obj).realmSet$thirdGoalDetailServerId((long) reader.nextLong());
                }
            } else if (name.equals("user")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((c1) obj).realmSet$user(null);
                } else {
                    // The nested User is read from the same reader, which leaves the reader
                    // positioned after that nested object.
                    User userObj = b3.createUsingJsonStream(realm, reader);
                    ((c1) obj).realmSet$user(userObj);
                }
            } else if (name.equals("tasks")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((c1) obj).realmSet$tasks(null);
                } else {
                    ((c1) obj).realmSet$tasks(new RealmList<Task>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read from the same reader through
                        // t2.createUsingJsonStream before being appended.
                        Task item = t2.createUsingJsonStream(realm, reader);
                        ((c1) obj).realmGet$tasks().add(item);
                    }
                    // Closes the array so the outer loop continues with the next name of this
                    // object.
                    reader.endArray();
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // A JSON null id throws here, so jsonHasPrimaryKey is only set for a numeric
                    // id.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((c1) obj).realmSet$id((long) reader.nextLong());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("dirty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                } else {
                    ((c1) obj).realmSet$dirty((boolean) reader.nextBoolean());
                }
            } else {
                // Keys this model does not know are skipped whole, including nested objects or
                // arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so a missing id is reported even when every
        // other field parsed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The unmanaged object is copied into the realm, and the managed result is returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object itself when it is already a live proxy in this realm, a cached copy when
     * the identity map has one, an existing row overwritten via a(...) when update is set and the
     * id matches, and otherwise a new copy made by copy().
     */
    public static Category copyOrUpdate(Realm realm, a_2 columnInfo, Category object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and objects without a realm skip this shortcut and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // The two realms' b fields are compared, and any mismatch throws
            // IllegalArgumentException before anything is copied.
            if (otherRealm.b != realm.b) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
            }
            // A proxy from the same realm file is returned unchanged; one from a different file
            // falls through and is copied into this realm.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The identity map lets an object met twice in one graph map to a single row, which also
        // stops cycles from recursing forever.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Category) cachedRealmObject;
        }

        Category realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(Category.class);
            long pkColumnIndex = columnInfo.t;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((c1) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                // No row has this id, so a new object is made; update is still passed to copy() so
                // nested objects can be matched by their own ids.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new b1();
                    // The source is mapped to the proxy before a(...) runs, so any nested copy
                    // that reaches it again reuses this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? a(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes every scalar column and the primary key into one builder, creates the row, wraps it
     * in a proxy, and only then sets the user link and the tasks list. Nested objects come from
     * the identity map when present, else from b3 or t2 copyOrUpdate with the same update flag.
     */
    public static Category copy(Realm realm, a_2 columnInfo, Category newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already copied earlier in this graph is returned as is, with no second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Category) cachedRealmObject;
        }

        c1 realmObjectSource = (c1) newObject;

        Table table = realm.a(Category.class);
        // The builder gathers all column values so the row can be created with them in one
        // createNewObject call.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.e, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.f, realmObjectSource.realmGet$syncUuid());
        builder.addString(columnInfo.g, realmObjectSource.realmGet$name());
        builder.addInteger(columnInfo.h, realmObjectSource.realmGet$color());
        builder.addInteger(columnInfo.i, realmObjectSource.realmGet$priority());
        builder.addString(columnInfo.j, realmObjectSource.realmGet$categoryType());
        builder.addBoolean(columnInfo.k, realmObjectSource.realmGet$archived());
        builder.addInteger(columnInfo.l, realmObjectSource.realmGet$predefinedCategoryServerId());
        builder.addBoolean(columnInfo.m, realmObjectSource.realmGet$isRequiredCategory());
        builder.addInteger(columnInfo.n, realmObjectSource.realmGet$goalServerId());
        builder.addInteger(columnInfo.o, realmObjectSource.realmGet$goalDetailServerId());
        builder.addInteger(columnInfo.p, realmObjectSource.realmGet$secondGoalDetailServerId());
        builder.addInteger(columnInfo.q, realmObjectSource.realmGet$thirdGoalDetailServerId());
        // The primary key is set together with the other columns, since the id setter refuses
        // changes once the row exists.
        builder.addInteger(columnInfo.t, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.u, realmObjectSource.realmGet$dirty());

        // The new object is cached before its links are copied
        b1 realmObjectCopy = a(realm, builder.createNewObject());
        // With the copy in the map, any nested copy that reaches newObject again links to this row
        // instead of creating another one.
        cache.put(newObject, realmObjectCopy);

        // A null user clears the link; a user already in the map is linked directly.
        User userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            realmObjectCopy.realmSet$user(null);
        } else {
            User cacheuser = (User) cache.get(userObj);
            if (cacheuser != null) {
                realmObjectCopy.realmSet$user(cacheuser);
            } else {
                realmObjectCopy.realmSet$user(b3.copyOrUpdate(realm, (b3.a_2) realm.getSchema().a(User.class), userObj, update, cache, flags));
            }
        }

        // A null source list leaves the new row's list empty; otherwise it is cleared and filled
        // in source order.
        RealmList<Task> taskslist = realmObjectSource.realmGet$tasks();
        if (taskslist != null) {
            RealmList<Task> tasksRealmList = realmObjectCopy.realmGet$tasks();
            tasksRealmList.clear();
            for (int i = 0; i < taskslist.size(); i++) {
                Task tasksItem = taskslist.get(i);
                // Items copied earlier in this graph are reused; the rest go through
                // t2.copyOrUpdate.
                Task cachetasks = (Task) cache.get(tasksItem);
                if (cachetasks != null) {
                    tasksRealmList.add(cachetasks);
                } else {
                    tasksRealmList.add(t2.copyOrUpdate(realm, (t2.a_2) realm.getSchema().a(Task.class), tasksItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Inserts one object through the native table calls without building a proxy and returns its
     * row key. An object already managed by this realm returns its own key, and an existing row
     * with the same id makes the call throw instead of overwriting it.
     */
    public static long insert(Realm realm, Category object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.a(Category.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(Category.class);
        long pkColumnIndex = columnInfo.t;
        Long primaryKeyValue = ((c1) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((c1) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its primary key, since id cannot be set afterwards.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((c1) object).realmGet$id());
        } else {
            // A matching id fails the insert rather than updating the existing row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before links are written, so nested inserts that reach this object find its key
        // and do not insert it again.
        cache.put(object, rowIndex);
        Long realmGet$serverId = ((c1) object).realmGet$serverId();
        // Null values are skipped, so those columns keep whatever the new row was created with.
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId, false);
        }
        String realmGet$syncUuid = ((c1) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
        }
        String realmGet$name = ((c1) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, ((c1) object).realmGet$color(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, ((c1) object).realmGet$priority(), false);
        String realmGet$categoryType = ((c1) object).realmGet$categoryType();
        if (realmGet$categoryType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$categoryType, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, ((c1) object).realmGet$archived(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, ((c1) object).realmGet$predefinedCategoryServerId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, ((c1) object).realmGet$isRequiredCategory(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, ((c1) object).realmGet$goalServerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, ((c1) object).realmGet$goalDetailServerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, ((c1) object).realmGet$secondGoalDetailServerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, ((c1) object).realmGet$thirdGoalDetailServerId(), false);

        // A null user writes no link, so the new row's link stays empty.
        User userObj = ((c1) object).realmGet$user();
        if (userObj != null) {
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                // A user not yet in the map is inserted first, so its key can be stored in the
                // link column.
                cacheuser = b3.insert(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.r, rowIndex, cacheuser, false);
        }

        RealmList<Task> tasksList = ((c1) object).realmGet$tasks();
        if (tasksList != null) {
            // The list column of the new row is wrapped so task keys can be appended in source
            // order.
            OsList tasksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.s);
            for (Task tasksItem : tasksList) {
                Long cacheItemIndextasks = cache.get(tasksItem);
                if (cacheItemIndextasks == null) {
                    cacheItemIndextasks = t2.insert(realm, tasksItem, cache);
                }
                // Each task is inserted first if the map does not have it, then its key is
                // appended.
                tasksOsList.addRow(cacheItemIndextasks);
            }
        }

        // dirty is written after the links.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.u, rowIndex, ((c1) object).realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, column info and key column are resolved once for the whole
     * batch. Objects already in the map are skipped, objects managed by this realm are only
     * recorded with their existing key, and a duplicate id throws just as in the single form.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(Category.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(Category.class);
        long pkColumnIndex = columnInfo.t;
        Category object = null;
        while (objects.hasNext()) {
            object = (Category) objects.next();
            // An object may already be in the map from an earlier item's links; it is not written
            // twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    // The live proxy's key goes into the map, so later links to it resolve without
                    // a new row.
                    continue;
                }
                Long primaryKeyValue = ((c1) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((c1) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((c1) object).realmGet$id());
                } else {
                    // As in the single form, a matching id throws instead of updating.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Long realmGet$serverId = ((c1) object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId, false);
                }
                String realmGet$syncUuid = ((c1) object).realmGet$syncUuid();
                if (realmGet$syncUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
                }
                String realmGet$name = ((c1) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, ((c1) object).realmGet$color(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, ((c1) object).realmGet$priority(), false);
                String realmGet$categoryType = ((c1) object).realmGet$categoryType();
                if (realmGet$categoryType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$categoryType, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, ((c1) object).realmGet$archived(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, ((c1) object).realmGet$predefinedCategoryServerId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, ((c1) object).realmGet$isRequiredCategory(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, ((c1) object).realmGet$goalServerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, ((c1) object).realmGet$goalDetailServerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, ((c1) object).realmGet$secondGoalDetailServerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, ((c1) object).realmGet$thirdGoalDetailServerId(), false);

                User userObj = ((c1) object).realmGet$user();
                if (userObj != null) {
                    Long cacheuser = cache.get(userObj);
                    if (cacheuser == null) {
                        cacheuser = b3.insert(realm, userObj, cache);
                    }
                    // The user link is written with table.setLink here, while the single-object
                    // insert uses Table.nativeSetLink.
                    table.setLink(columnInfo.r, rowIndex, cacheuser, false);
                }

                RealmList<Task> tasksList = ((c1) object).realmGet$tasks();
                if (tasksList != null) {
                    OsList tasksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.s);
                    for (Task tasksItem : tasksList) {
                        Long cacheItemIndextasks = cache.get(tasksItem);
                        if (cacheItemIndextasks == null) {
                            cacheItemIndextasks = t2.insert(realm, tasksItem, cache);
                        }
                        // Task keys are appended in source order to the new row's list.
                        tasksOsList.addRow(cacheItemIndextasks);
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.u, rowIndex, ((c1) object).realmGet$dirty(), false);
            }
        }
    }

    /**
     * Like insert, except that a row with the same id is reused and overwritten instead of causing
     * an error. Null values are written as explicit nulls, a null user clears the link, and the
     * tasks list is made to match the source list.
     */
    public static long insertOrUpdate(Realm realm, Category object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.a(Category.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(Category.class);
        long pkColumnIndex = columnInfo.t;
        long rowIndex = Table.NO_MATCH;
        Long primaryKeyValue = ((c1) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((c1) object).realmGet$id());
        }
        // A new row is created only when no row has this id; otherwise every column of the
        // existing row is written below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((c1) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Long realmGet$serverId = ((c1) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId, false);
        } else {
            // Unlike insert, a null clears any earlier value in the existing row.
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String realmGet$syncUuid = ((c1) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$name = ((c1) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, ((c1) object).realmGet$color(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, ((c1) object).realmGet$priority(), false);
        String realmGet$categoryType = ((c1) object).realmGet$categoryType();
        if (realmGet$categoryType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$categoryType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, ((c1) object).realmGet$archived(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, ((c1) object).realmGet$predefinedCategoryServerId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, ((c1) object).realmGet$isRequiredCategory(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, ((c1) object).realmGet$goalServerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, ((c1) object).realmGet$goalDetailServerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, ((c1) object).realmGet$secondGoalDetailServerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, ((c1) object).realmGet$thirdGoalDetailServerId(), false);

        User userObj = ((c1) object).realmGet$user();
        if (userObj != null) {
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                cacheuser = b3.insertOrUpdate(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.r, rowIndex, cacheuser, false);
        } else {
            // A null user clears any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.r, rowIndex);
        }

        OsList tasksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.s);
        RealmList<Task> tasksList = ((c1) object).realmGet$tasks();
        // Example: a source list of 3 and a stored list of 3 are updated in place with setRow at 0
        // to 2; a source of 2 against 3 empties the stored list and appends 2.
        if (tasksList != null && tasksList.size() == tasksOsList.size()) {
            int objects = tasksList.size();
            for (int i = 0; i < objects; i++) {
                Task tasksItem = tasksList.get(i);
                Long cacheItemIndextasks = cache.get(tasksItem);
                if (cacheItemIndextasks == null) {
                    // Missing tasks are upserted by the same rule before their keys are used.
                    cacheItemIndextasks = t2.insertOrUpdate(realm, tasksItem, cache);
                }
                tasksOsList.setRow(i, cacheItemIndextasks);
            }
        } else {
            // Reached when sizes differ or the source list is null; a null source leaves an empty
            // list.
            tasksOsList.removeAll();
            if (tasksList != null) {
                for (Task tasksItem : tasksList) {
                    Long cacheItemIndextasks = cache.get(tasksItem);
                    if (cacheItemIndextasks == null) {
                        cacheItemIndextasks = t2.insertOrUpdate(realm, tasksItem, cache);
                    }
                    tasksOsList.addRow(cacheItemIndextasks);
                }
            }
        }

        // dirty is written after the links.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.u, rowIndex, ((c1) object).realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same map, proxy and list rules applied to each object
     * in turn.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.a(Category.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(Category.class);
        long pkColumnIndex = columnInfo.t;
        Category object = null;
        while (objects.hasNext()) {
            object = (Category) objects.next();
            // Objects already in the map are skipped, so an object listed twice is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Long primaryKeyValue = ((c1) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((c1) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A row is created only when the id is new; otherwise the existing row is
                    // overwritten.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((c1) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                Long realmGet$serverId = ((c1) object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
                }
                String realmGet$syncUuid = ((c1) object).realmGet$syncUuid();
                if (realmGet$syncUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$name = ((c1) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, ((c1) object).realmGet$color(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, ((c1) object).realmGet$priority(), false);
                String realmGet$categoryType = ((c1) object).realmGet$categoryType();
                if (realmGet$categoryType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$categoryType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.k, rowIndex, ((c1) object).realmGet$archived(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, ((c1) object).realmGet$predefinedCategoryServerId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, ((c1) object).realmGet$isRequiredCategory(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, ((c1) object).realmGet$goalServerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, ((c1) object).realmGet$goalDetailServerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, ((c1) object).realmGet$secondGoalDetailServerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, ((c1) object).realmGet$thirdGoalDetailServerId(), false);

                User userObj = ((c1) object).realmGet$user();
                if (userObj != null) {
                    Long cacheuser = cache.get(userObj);
                    if (cacheuser == null) {
                        cacheuser = b3.insertOrUpdate(realm, userObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.r, rowIndex, cacheuser, false);
                } else {
                    // A null user clears any link the existing row had.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.r, rowIndex);
                }

                OsList tasksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.s);
                RealmList<Task> tasksList = ((c1) object).realmGet$tasks();
                // Same reconciliation as the single form: equal sizes overwrite in place,
                // otherwise the list is emptied and rebuilt.
                if (tasksList != null && tasksList.size() == tasksOsList.size()) {
                    int objectsCount = tasksList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Task tasksItem = tasksList.get(i);
                        Long cacheItemIndextasks = cache.get(tasksItem);
                        if (cacheItemIndextasks == null) {
                            cacheItemIndextasks = t2.insertOrUpdate(realm, tasksItem, cache);
                        }
                        tasksOsList.setRow(i, cacheItemIndextasks);
                    }
                } else {
                    tasksOsList.removeAll();
                    if (tasksList != null) {
                        for (Task tasksItem : tasksList) {
                            Long cacheItemIndextasks = cache.get(tasksItem);
                            if (cacheItemIndextasks == null) {
                                cacheItemIndextasks = t2.insertOrUpdate(realm, tasksItem, cache);
                            }
                            tasksOsList.addRow(cacheItemIndextasks);
                        }
                    }
                }

                // dirty is written after the links.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.u, rowIndex, ((c1) object).realmGet$dirty(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Category, following links down to maxDepth. The map
     * pairs each source with its copy and the lowest depth at which it was filled, so shared
     * objects are copied once and cycles stop. Example with maxDepth 1: at depth 0 the scalars are
     * copied, the user is copied at depth 1 with its own links cut off, and tasks are copied at
     * depth 1.
     */
    public static Category createDetachedCopy(Category realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null beyond the depth limit or for a null source, which is what turns links past
        // maxDepth into nulls.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Category unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Category();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy unless it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already filled at this depth or shallower, so the existing copy has at least as
                // much data and is returned unchanged.
                return (Category)cachedObject.object;
            }
            unmanagedObject = (Category)cachedObject.object;
            // Reached again at a shallower depth: the same copy is refilled so links that were cut
            // off before are now copied further. Example: first filled at depth 2, now met at
            // depth 1.
            cachedObject.minDepth = currentDepth;
        }
        c1 unmanagedCopy = (c1) unmanagedObject;
        c1 realmSource = (c1) realmObject;
        unmanagedCopy.realmSet$serverId(realmSource.realmGet$serverId());
        unmanagedCopy.realmSet$syncUuid(realmSource.realmGet$syncUuid());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$color(realmSource.realmGet$color());
        unmanagedCopy.realmSet$priority(realmSource.realmGet$priority());
        unmanagedCopy.realmSet$categoryType(realmSource.realmGet$categoryType());
        unmanagedCopy.realmSet$archived(realmSource.realmGet$archived());
        unmanagedCopy.realmSet$predefinedCategoryServerId(realmSource.realmGet$predefinedCategoryServerId());
        unmanagedCopy.realmSet$isRequiredCategory(realmSource.realmGet$isRequiredCategory());
        unmanagedCopy.realmSet$goalServerId(realmSource.realmGet$goalServerId());
        unmanagedCopy.realmSet$goalDetailServerId(realmSource.realmGet$goalDetailServerId());
        unmanagedCopy.realmSet$secondGoalDetailServerId(realmSource.realmGet$secondGoalDetailServerId());
        unmanagedCopy.realmSet$thirdGoalDetailServerId(realmSource.realmGet$thirdGoalDetailServerId());

        // Deep copy of user
        unmanagedCopy.realmSet$user(b3.createDetachedCopy(realmSource.realmGet$user(), currentDepth + 1, maxDepth, cache));

        // Deep copy of tasks
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null, not to an empty list.
            unmanagedCopy.realmSet$tasks(null);
        } else {
            RealmList<Task> managedlisttasks = realmSource.realmGet$tasks();
            RealmList<Task> unmanagedlisttasks = new RealmList<Task>();
            // The new list is attached before filling, and items are added in source order; items
            // past the limit are added as null.
            unmanagedCopy.realmSet$tasks(unmanagedlisttasks);
            int nextDepth = currentDepth + 1;
            int size = managedlisttasks.size();
            for (int i = 0; i < size; i++) {
                Task item = t2.createDetachedCopy(managedlisttasks.get(i), nextDepth, maxDepth, cache);
                unmanagedlisttasks.add(item);
            }
        }

        // id is set on the unmanaged copy, whose setter is Category's rather than this class's.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$dirty(realmSource.realmGet$dirty());

        return unmanagedObject;
    }

    /**
     * Overwrites an existing row from newObject and returns the proxy realmObject already bound to
     * that row. All columns, the user link and the tasks list go into one builder; nested objects
     * come from the map or from b3/t2 copyOrUpdate with update forced to true.
     */
    static Category a(Realm realm, a_2 columnInfo, Category realmObject, Category newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        c1 realmObjectSource = (c1) newObject;
        Table table = realm.a(Category.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.e, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.f, realmObjectSource.realmGet$syncUuid());
        builder.addString(columnInfo.g, realmObjectSource.realmGet$name());
        builder.addInteger(columnInfo.h, realmObjectSource.realmGet$color());
        builder.addInteger(columnInfo.i, realmObjectSource.realmGet$priority());
        builder.addString(columnInfo.j, realmObjectSource.realmGet$categoryType());
        builder.addBoolean(columnInfo.k, realmObjectSource.realmGet$archived());
        builder.addInteger(columnInfo.l, realmObjectSource.realmGet$predefinedCategoryServerId());
        builder.addBoolean(columnInfo.m, realmObjectSource.realmGet$isRequiredCategory());
        builder.addInteger(columnInfo.n, realmObjectSource.realmGet$goalServerId());
        builder.addInteger(columnInfo.o, realmObjectSource.realmGet$goalDetailServerId());
        builder.addInteger(columnInfo.p, realmObjectSource.realmGet$secondGoalDetailServerId());
        builder.addInteger(columnInfo.q, realmObjectSource.realmGet$thirdGoalDetailServerId());

        User userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            // A null user is written as an explicit null, so any earlier link on the row is
            // cleared.
            builder.addNull(columnInfo.r);
        } else {
            User cacheuser = (User)cache.get(userObj);
            if (cacheuser != null) {
                builder.addObject(columnInfo.r, cacheuser);
            } else {
                builder.addObject(columnInfo.r, b3.copyOrUpdate(realm, (b3.a_2) realm.getSchema().a(User.class), userObj, true, cache, flags));
            }
        }

        RealmList<Task> taskslist = realmObjectSource.realmGet$tasks();
        if (taskslist != null) {
            // A new list is built and handed to the builder, so the stored list ends up with
            // exactly these items in this order.
            RealmList<Task> tasksRealmList = new RealmList<Task>();
            for (int i = 0; i < taskslist.size(); i++) {
                Task tasksItem = taskslist.get(i);
                Task cachetasks = (Task) cache.get(tasksItem);
                if (cachetasks != null) {
                    tasksRealmList.add(cachetasks);
                } else {
                    tasksRealmList.add(t2.copyOrUpdate(realm, (t2.a_2) realm.getSchema().a(Task.class), tasksItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.s, tasksRealmList);
        } else {
            // A null source list is stored as an empty list.
            builder.addObjectList(columnInfo.s, new RealmList<Task>());
        }

        // The primary key goes into the builder along with the other columns.
        builder.addInteger(columnInfo.t, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.u, realmObjectSource.realmGet$dirty());

        // Writes all the collected values onto the existing row in one step; realmObject then
        // shows them because it reads from that row.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Copies the thread-local context into this proxy. It must run while the context is set, as
     * the factory code in this class arranges, or getColumnInfo and getRow return whatever the
     * context holds at that moment.
     */
    @Override
    public void realm$injectObjectContext() {
        // Runs only once per instance; later calls keep the first realm and row.
        if (this.b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.a = (a_2) objectContext.getColumnInfo();
        // The ProxyState is created before the realm, row, accept-default flag and excluded fields
        // are stored into it.
        this.b = new ProxyState<Category>(this);
        b.setRealm$realm(objectContext.a());
        b.setRow$realm(objectContext.getRow());
        b.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        b.setExcludeFields$realm(objectContext.getExcludeFields());
    }

    /**
     * Gives the static copy and insert code access to this object's realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return b;
    }

    /**
     * Two proxies are equal only when they share the class, realm path, frozen state, realm
     * version, table name and object key; unmanaged objects are never equal to a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || b1.class != o.getClass()) return false;

        b1 aCategory = (b1)o;

        BaseRealm realm = b.getRealm$realm();
        BaseRealm otherRealm = aCategory.b.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of the same row from realms at different versions compare unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = b.getRow$realm().getTable().getName();
        String otherTableName = aCategory.b.getRow$realm().getTable().getName();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared as longs, so one row seen through two proxy instances is equal.
        if (b.getRow$realm().getObjectKey() != aCategory.b.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Built from the same path, table name and key that equals compares, so equal proxies hash
     * alike. Example: key 4294967297 folds as that value XOR 1, which is 4294967296, and the int
     * cast leaves 0.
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

    @Override
    public String toString() {
        // A removed or closed object prints a fixed text instead of reading from its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like Category = proxy[{serverId:null},{syncUuid:...},...,{dirty:false}],
        // with each field in schema order.
        StringBuilder stringBuilder = new StringBuilder("Category = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("serverId:");
        // serverId is the only nullable scalar, so its null prints as the text null.
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("syncUuid:");
        stringBuilder.append(realmGet$syncUuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("color:");
        stringBuilder.append(realmGet$color());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("priority:");
        stringBuilder.append(realmGet$priority());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("categoryType:");
        stringBuilder.append(realmGet$categoryType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("archived:");
        stringBuilder.append(realmGet$archived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("predefinedCategoryServerId:");
        stringBuilder.append(realmGet$predefinedCategoryServerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isRequiredCategory:");
        stringBuilder.append(realmGet$isRequiredCategory());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("goalServerId:");
        stringBuilder.append(realmGet$goalServerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("goalDetailServerId:");
        stringBuilder.append(realmGet$goalDetailServerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("secondGoalDetailServerId:");
        stringBuilder.append(realmGet$secondGoalDetailServerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("thirdGoalDetailServerId:");
        stringBuilder.append(realmGet$thirdGoalDetailServerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("user:");
        // The linked user is not expanded; only the text User or null is printed.
        stringBuilder.append(realmGet$user() != null ? "User" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("tasks:");
        // Only the task count is printed, for example RealmList<Task>[3].
        stringBuilder.append("RealmList<Task>[").append(realmGet$tasks().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("dirty:");
        stringBuilder.append(realmGet$dirty());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Holds the column key for each of the 17 Category properties: e serverId, f syncUuid, g name,
     * h color, i priority, j categoryType, k archived, l predefinedCategoryServerId, m
     * isRequiredCategory, n goalServerId, o goalDetailServerId, p secondGoalDetailServerId, q
     * thirdGoalDetailServerId, r user, s tasks, t id and u dirty.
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
        long n;
        long o;
        long p;
        long q;
        long r;
        long s;
        long t;
        long u;

        /**
         * super(17) sizes the base for 17 columns, matching the property count in the schema
         * builder; each key is then looked up by property name in the Category object schema.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Category");
            this.e = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.f = addColumnDetails("syncUuid", "syncUuid", objectSchemaInfo);
            this.g = addColumnDetails("name", "name", objectSchemaInfo);
            this.h = addColumnDetails("color", "color", objectSchemaInfo);
            this.i = addColumnDetails("priority", "priority", objectSchemaInfo);
            this.j = addColumnDetails("categoryType", "categoryType", objectSchemaInfo);
            this.k = addColumnDetails("archived", "archived", objectSchemaInfo);
            this.l = addColumnDetails("predefinedCategoryServerId", "predefinedCategoryServerId", objectSchemaInfo);
            this.m = addColumnDetails("isRequiredCategory", "isRequiredCategory", objectSchemaInfo);
            this.n = addColumnDetails("goalServerId", "goalServerId", objectSchemaInfo);
            this.o = addColumnDetails("goalDetailServerId", "goalDetailServerId", objectSchemaInfo);
            this.p = addColumnDetails("secondGoalDetailServerId", "secondGoalDetailServerId", objectSchemaInfo);
            this.q = addColumnDetails("thirdGoalDetailServerId", "thirdGoalDetailServerId", objectSchemaInfo);
            this.r = addColumnDetails("user", "user", objectSchemaInfo);
            this.s = addColumnDetails("tasks", "tasks", objectSchemaInfo);
            this.t = addColumnDetails("id", "id", objectSchemaInfo);
            this.u = addColumnDetails("dirty", "dirty", objectSchemaInfo);
        }

        /**
         * Copies all 17 keys from src to dst; both must be a_2 instances or the casts throw
         * ClassCastException.
         */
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
        }
    }
}
