/*
 * Backs the SecondGoalDetailCache model with a Realm proxy that reads and writes each field
 * directly on a database row, using a shared ProxyState and per-schema column keys. A proxy takes
 * its Realm, row, column info, default-value policy and excluded fields from the object context,
 * which the creation helpers fill just before construction and clear afterwards. The static
 * methods move data into the database. insert and insertOrUpdate write rows through native table
 * calls keyed by the primary key id, copy and copyOrUpdate build rows with an OsObjectBuilder and
 * return proxies, and the JSON readers create or update objects from a JSONObject or a JsonReader
 * stream. Linked values are handed to t1 and v2 along with the same identity cache, so an object
 * reached twice is handled once. createDetachedCopy goes the other way, copying a managed graph
 * into unmanaged objects up to a depth limit.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.GoalDetailCache;
import com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache;
import com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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

public class d2 extends com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache
    implements RealmObjectProxy, e2 {

    /**
     * Holds the column key of each of the eight persisted fields, looked up by name in the schema.
     * Every getter, setter and static writer in the enclosing class addresses columns through
     * these keys, so a key that does not match the table layout sends reads and writes to the
     * wrong column.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Keys in the order they are resolved below: e serverId, f syncUuid, g
         * secondGoalDetailServerId, h title, i goalDetailCache, j thirdGoalDetailCaches, k id (the
         * primary key) and l dirty.
         */
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;

        a_2(OsSchemaInfo schemaInfo) {
            // The 8 matches the eight addColumnDetails calls that follow.
            super(8);
            // The table is looked up by the same class name that the schema builder a() declares
            // and getSimpleClassName returns, so all three must change together.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SecondGoalDetailCache");
            this.e = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.f = addColumnDetails("syncUuid", "syncUuid", objectSchemaInfo);
            this.g = addColumnDetails("secondGoalDetailServerId", "secondGoalDetailServerId", objectSchemaInfo);
            this.h = addColumnDetails("title", "title", objectSchemaInfo);
            this.i = addColumnDetails("goalDetailCache", "goalDetailCache", objectSchemaInfo);
            this.j = addColumnDetails("thirdGoalDetailCaches", "thirdGoalDetailCaches", objectSchemaInfo);
            this.k = addColumnDetails("id", "id", objectSchemaInfo);
            this.l = addColumnDetails("dirty", "dirty", objectSchemaInfo);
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
        }
    }

    /**
     * Built once, when the class is initialised, by the schema builder a(). It is returned as is
     * by getExpectedObjectSchemaInfo, so every caller shares the same description of the expected
     * table.
     */
    private static final OsObjectSchemaInfo d = a();

    /**
     * Column keys for this proxy, cast from the context's column info in
     * realm$injectObjectContext. Accessors read a column through a.e to a.l.
     */
    private a_2 a;
    /**
     * Binds the proxy to its Realm and row. It stays null until realm$injectObjectContext runs,
     * and every accessor, as well as the constructor, dereferences it.
     */
    private ProxyState<com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache> b;
    /**
     * Lazily built wrapper over the row's link list. It is created on the first
     * realmGet$thirdGoalDetailCaches call and reused after that.
     */
    private RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache> c;

    /**
     * b must already be non-null when this body runs, filled from the object context by
     * realm$injectObjectContext. Every creation path shown here sets that context right before new
     * d2() and clears it afterwards. Marking construction finished switches the setters from their
     * construction-time handling of default values to ordinary writes on the row.
     */
    d2() {
        b.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once b is set, so the context is read at most once for each proxy and a
        // later context cannot rebind it.
        if (this.b != null) {
            return;
        }

        // The caller fills this context just before construction. Reading it here binds the proxy
        // to that Realm and row, to its column info, to whether construction-time values are
        // written, and to the list of excluded link fields.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.a = (a_2) context.getColumnInfo();
        this.b = new ProxyState<com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache>(this);
        b.setRealm$realm(context.getRealm());
        b.setRow$realm(context.getRow());
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$serverId() {
        // checkIfValid runs before every read so that use of a closed Realm, or use from the wrong
        // thread, fails at this point instead of inside the native row access.
        b.getRealm$realm().checkIfValid();
        // serverId is the only scalar column not marked required in the schema, so an empty cell
        // comes back as a null Long rather than 0.
        if (b.getRow$realm().isNull(a.e)) {
            return null;
        }
        return (java.lang.Long) b.getRow$realm().getLong(a.e);
    }

    @Override
    public void realmSet$serverId(Long value) {
        // A call made during construction is dropped when the context refuses default values.
        // Otherwise it is written straight to the table with the final true flag, marking the
        // value as a default rather than an ordinary change.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                // A null default clears the nullable serverId cell, again flagged as a default.
                row.getTable().setNull(a.e, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(a.e, row.getObjectKey(), (long) value, true);
            }
            return;
        }

        // After construction, writes go directly to the row. Realm requires the instance to be
        // valid and, as usual for Realm, an open write transaction.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            b.getRow$realm().setNull(a.e);
        } else {
            b.getRow$realm().setLong(a.e, (long) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$syncUuid() {
        b.getRealm$realm().checkIfValid();
        // syncUuid is a required column, so a row read here holds a non-null string.
        return (java.lang.String) b.getRow$realm().getString(a.f);
    }

    @Override
    public void realmSet$syncUuid(String value) {
        // Null is rejected in both phases because the schema marks syncUuid as required. The check
        // comes before any write, so the cell keeps its previous value when the exception is
        // thrown.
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

    @Override
    @SuppressWarnings("cast")
    public long realmGet$secondGoalDetailServerId() {
        b.getRealm$realm().checkIfValid();
        // A required integer column read as a primitive long, so there is no null case.
        return (long) b.getRow$realm().getLong(a.g);
    }

    @Override
    public void realmSet$secondGoalDetailServerId(long value) {
        // A primitive cannot be null, so unlike the string setters this one needs no null check in
        // either phase.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            // default value of the field is used.
            row.getTable().setLong(a.g, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setLong(a.g, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$title() {
        b.getRealm$realm().checkIfValid();
        return (java.lang.String) b.getRow$realm().getString(a.h);
    }

    @Override
    public void realmSet$title(String value) {
        // Same two-phase rule as syncUuid. Construction-time values are written as defaults only
        // when the context allows it, and null throws IllegalArgumentException in both phases
        // because title is required.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.getTable().setString(a.h, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }
        b.getRow$realm().setString(a.h, value);
    }

    @Override
    public com.ixmero.android.application.entity.realm.model.GoalDetailCache realmGet$goalDetailCache() {
        b.getRealm$realm().checkIfValid();
        // An empty link returns null. Otherwise the linked GoalDetailCache is fetched by the
        // object key stored in the link column, with no excluded fields.
        if (b.getRow$realm().isNullLink(a.i)) {
            return null;
        }
        return b.getRealm$realm().get(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class, b.getRow$realm().getLink(a.i), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$goalDetailCache(com.ixmero.android.application.entity.realm.model.GoalDetailCache value) {
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            // A link named in the exclude list is left for the caller to set after creation.
            // createOrUpdateUsingJsonObject relies on this for links that the JSON supplies.
            if (b.getExcludeFields$realm().contains("goalDetailCache")) {
                return;
            }
            // An unmanaged value assigned during construction is first copied into this Realm, so
            // the link points at a real row before its key is stored.
            if (value != null && !RealmObject.isManaged(value)) {
                @SuppressWarnings("unchecked") Realm realm = (Realm) b.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row = b.getRow$realm();
            if (value == null) {
                row.nullifyLink(a.i);
                return;
            }
            // The target must pass checkValidObject for this proxy's Realm before its object key
            // is read and stored, with the last argument flagging the link as a default.
            b.checkValidObject(value);
            row.getTable().setLink(a.i, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        // After construction no copyToRealm is done, so the value passed must already be a
        // managed, valid object of this Realm.
        b.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null only clears the link; the GoalDetailCache row it pointed to is left in place.
            b.getRow$realm().nullifyLink(a.i);
            return;
        }
        b.checkValidObject(value);
        b.getRow$realm().setLink(a.i, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache> realmGet$thirdGoalDetailCaches() {
        b.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            OsList osList = b.getRow$realm().getModelList(a.j);
            c = new RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache>(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class, osList, b.getRealm$realm());
            return c;
        }
    }

    @Override
    public void realmSet$thirdGoalDetailCaches(RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache> value) {
        // During construction, a list that is excluded, or a call made while defaults are refused,
        // is ignored. Otherwise an unmanaged list is rebuilt so that each unmanaged item becomes a
        // copy in this Realm, while null and already managed items are kept as they are. This
        // branch does not return, so the rebuilt list is then written by the code below.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            if (b.getExcludeFields$realm().contains("thirdGoalDetailCaches")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.b.getRealm$realm();
                final RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache> original = value;
                value = new RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache>();
                for (com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        b.getRealm$realm().checkIfValid();
        OsList links = b.getRow$realm().getModelList(a.j);
        // A null value counts as zero objects, which sends control to the branch that empties the
        // stored list.
        int objects = (value == null) ? 0 : value.size();
        // Example: three items over a stored list of three give three setRow calls. Two items over
        // three give removeAll followed by two addRow calls. Null gives removeAll only.
        if (value != null && objects == links.size()) {
            for (int i = 0; i < objects; i++) {
                com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache linkedObject = value.get(i);
                // Each item must be a valid managed object of this Realm before its object key is
                // put into the list slot.
                b.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            links.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache linkedObject = value.get(i);
                b.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        b.getRealm$realm().checkIfValid();
        // id is the primary key and is set when the row is created, so this read returns the key
        // the row was created under.
        return (long) b.getRow$realm().getLong(a.k);
    }

    @Override
    public void realmSet$id(long value) {
        // Unlike the other setters, this branch does not look at the default-value flag.
        if (b.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Outside construction every call fails. Validity is checked first and then the
        // RealmException is thrown, so giving an object a different id takes a new object.
        b.getRealm$realm().checkIfValid();
        // Primary Key
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$dirty() {
        b.getRealm$realm().checkIfValid();
        // dirty is a required boolean read as a primitive, so there is no null case.
        return (boolean) b.getRow$realm().getBoolean(a.l);
    }

    @Override
    public void realmSet$dirty(boolean value) {
        // Same construction-time rule as the other required scalars: dropped when defaults are
        // refused, and otherwise written with the default flag.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = b.getRow$realm();
            // default value of the field is used.
            row.getTable().setBoolean(a.l, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().checkIfValid();
        b.getRow$realm().setBoolean(a.l, value);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public String toString() {
        // A deleted object, or one whose Realm is closed, prints as "Invalid object" and no field
        // is read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SecondGoalDetailCache = proxy[");
        stringBuilder.append("{serverId:");
        // serverId can be null, so it gets an explicit "null" fallback. The required fields are
        // appended as read.
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncUuid:");
        stringBuilder.append(realmGet$syncUuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{secondGoalDetailServerId:");
        stringBuilder.append(realmGet$secondGoalDetailServerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goalDetailCache:");
        // Links are summarised rather than expanded. The single link prints its type name or null,
        // and the list prints only its size, for example RealmList<ThirdGoalDetailCache>[3] for
        // three items, so objects that link to each other cannot make the output recurse.
        stringBuilder.append(realmGet$goalDetailCache() != null ? "GoalDetailCache" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thirdGoalDetailCaches:");
        stringBuilder.append("RealmList<ThirdGoalDetailCache>[").append(realmGet$thirdGoalDetailCaches().size()).append("]");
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
        // Exposes b so that other code can reach this proxy's Realm and row, as the static methods
        // do for objects passed in.
        return b;
    }

    @Override
    public int hashCode() {
        // Identity comes from the Realm file path, the table name and the object key, so two
        // proxies over the same row hash alike. Frozen state and version are left out, which keeps
        // equal objects hashing equally.
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long rowIndex = b.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into an int by XOR of its halves. Key 5 gives 5, and key
        // 4294967297 (2^32 + 1) gives 4294967296, whose low 32 bits cast to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another d2 can be equal. An unmanaged SecondGoalDetailCache, even one with the same
        // id, never equals a proxy.
        if (o == null || d2.class != o.getClass()) return false;

        d2 aSecondGoalDetailCache = (d2)o;

        String path = b.getRealm$realm().getPath();
        String otherPath = aSecondGoalDetailCache.b.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Proxies for the same row still differ when one is frozen and the other is not, or when
        // they see different versions of the Realm, so equality is tied to a snapshot.
        if (b.getRealm$realm().isFrozen() != aSecondGoalDetailCache.b.getRealm$realm().isFrozen()) return false;
        if (!b.getRealm$realm().sharedRealm.getVersionID().equals(aSecondGoalDetailCache.b.getRealm$realm().sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = b.getRow$realm().getTable().getName();
        String otherTableName = aSecondGoalDetailCache.b.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With file, frozen state, version and table all matching, the object key settles it.
        if (b.getRow$realm().getObjectKey() != aSecondGoalDetailCache.b.getRow$realm().getObjectKey()) return false;

        return true;
    }

    private static OsObjectSchemaInfo a() {
        // Declares 8 persisted properties and 0 computed ones. The names must match those resolved
        // by a_2 and those checked in the setters' exclude lists. serverId is the one scalar not
        // marked required, which is why its getter can return null. id is the primary key and is
        // indexed, as are serverId, syncUuid and secondGoalDetailServerId.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SecondGoalDetailCache", 8, 0);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, !Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("secondGoalDetailServerId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("title", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // Link properties name their target classes by simple name. goalDetailCache holds at most
        // one object, and thirdGoalDetailCaches holds an ordered list.
        builder.addPersistedLinkProperty("goalDetailCache", RealmFieldType.OBJECT, "GoalDetailCache");
        builder.addPersistedLinkProperty("thirdGoalDetailCaches", RealmFieldType.LIST, "ThirdGoalDetailCache");
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the shared description built once in d rather than building a new one on each
        // call.
        return d;
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        // Each call resolves a fresh set of column keys against the schema it is given.
        return new a_2(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Must match the table name used in a_2 and in the schema builder a().
        return "SecondGoalDetailCache";
    }

    public static long insert(Realm realm, com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache object, Map<RealmModel,Long> cache) {
        // A live object already stored in this same Realm file is not written again; its existing
        // key is returned. Frozen objects, and objects from another file, fall through and are
        // written as new rows.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class);
        long objKey = Table.NO_MATCH;
        // id is a primitive long, so the boxed value is never null and the primary-key lookup
        // always runs.
        Long primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstInt(tableNativePtr, columnInfo.k, object.realmGet$id());
        }
        // insert never overwrites. A row that already has this id makes it throw a duplicate
        // primary key exception, so callers that want to overwrite must use insertOrUpdate.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.k, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The new key is cached before links are followed. If a linked object leads back to this
        // one, the recursive call finds the key in the cache and stops there instead of inserting
        // the object again.
        cache.put(object, objKey);
        // Nullable values are written only when present. A skipped column keeps whatever the
        // freshly created row was given, and the last argument false marks each write as a normal
        // value, not a default.
        Number realmGet$serverId = ((e2) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, realmGet$serverId.longValue(), false);
        }
        String realmGet$syncUuid = ((e2) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$syncUuid, false);
        }
        // A required primitive is written on every path.
        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, ((e2) object).realmGet$secondGoalDetailServerId(), false);
        String realmGet$title = ((e2) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$title, false);
        }

        com.ixmero.android.application.entity.realm.model.GoalDetailCache goalDetailCacheObj = ((e2) object).realmGet$goalDetailCache();
        if (goalDetailCacheObj != null) {
            // A target already written in this pass reuses its cached key. Otherwise t1.insert
            // writes it with the same cache and returns its key.
            Long cachegoalDetailCache = cache.get(goalDetailCacheObj);
            if (cachegoalDetailCache == null) {
                cachegoalDetailCache = t1.insert(realm, goalDetailCacheObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, objKey, cachegoalDetailCache, false);
        }

        RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache> thirdGoalDetailCachesList = ((e2) object).realmGet$thirdGoalDetailCaches();
        if (thirdGoalDetailCachesList != null) {
            // Items are appended in list order, and a null list leaves the new row's list as
            // created. An item that appears twice is written once but linked at both positions,
            // because the second lookup finds its key in the cache.
            OsList thirdGoalDetailCachesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.j);
            for (com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache thirdGoalDetailCachesItem : thirdGoalDetailCachesList) {
                Long cacheItemIndexthirdGoalDetailCaches = cache.get(thirdGoalDetailCachesItem);
                if (cacheItemIndexthirdGoalDetailCaches == null) {
                    cacheItemIndexthirdGoalDetailCaches = v2.insert(realm, thirdGoalDetailCachesItem, cache);
                }
                thirdGoalDetailCachesOsList.addRow(cacheItemIndexthirdGoalDetailCaches);
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, objKey, ((e2) object).realmGet$dirty(), false);
        return objKey;
    }

    /**
     * Batch form of insert that looks up the table and column info once. Objects already in the
     * cache are skipped entirely, and live objects of this same file only have their key cached.
     * Each remaining object follows the same steps as the single-object insert, including the
     * duplicate-key exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class);
        long objKey = Table.NO_MATCH;
        while (objects.hasNext()) {
            com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache object = (com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                Long primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    objKey = Table.nativeFindFirstInt(tableNativePtr, columnInfo.k, object.realmGet$id());
                }
                if (objKey == Table.NO_MATCH) {
                    objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.k, object.realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, objKey);
                Number realmGet$serverId = ((e2) object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, realmGet$serverId.longValue(), false);
                }
                String realmGet$syncUuid = ((e2) object).realmGet$syncUuid();
                if (realmGet$syncUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$syncUuid, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, ((e2) object).realmGet$secondGoalDetailServerId(), false);
                String realmGet$title = ((e2) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$title, false);
                }

                com.ixmero.android.application.entity.realm.model.GoalDetailCache goalDetailCacheObj = ((e2) object).realmGet$goalDetailCache();
                if (goalDetailCacheObj != null) {
                    Long cachegoalDetailCache = cache.get(goalDetailCacheObj);
                    if (cachegoalDetailCache == null) {
                        cachegoalDetailCache = t1.insert(realm, goalDetailCacheObj, cache);
                    }
                    // Writes the link through the Table wrapper, with the same column, key and
                    // non-default flag as the single-object insert.
                    table.setLink(columnInfo.i, objKey, cachegoalDetailCache, false);
                }

                RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache> thirdGoalDetailCachesList = ((e2) object).realmGet$thirdGoalDetailCaches();
                if (thirdGoalDetailCachesList != null) {
                    OsList thirdGoalDetailCachesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.j);
                    for (com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache thirdGoalDetailCachesItem : thirdGoalDetailCachesList) {
                        Long cacheItemIndexthirdGoalDetailCaches = cache.get(thirdGoalDetailCachesItem);
                        if (cacheItemIndexthirdGoalDetailCaches == null) {
                            cacheItemIndexthirdGoalDetailCaches = v2.insert(realm, thirdGoalDetailCachesItem, cache);
                        }
                        thirdGoalDetailCachesOsList.addRow(cacheItemIndexthirdGoalDetailCaches);
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.l, objKey, ((e2) object).realmGet$dirty(), false);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache object, Map<RealmModel,Long> cache) {
        // Same shortcut as insert: a live object of this file keeps its row and nothing is
        // rewritten.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class);
        long objKey = Table.NO_MATCH;
        // A row with the same id is reused instead of rejected, and every column of it is then
        // rewritten from the object.
        Long primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstInt(tableNativePtr, columnInfo.k, object.realmGet$id());
        }
        // Only when no row has this id is a new one created, so calling this twice with the same
        // object leaves one row.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.k, object.realmGet$id());
        }
        cache.put(object, objKey);
        // Unlike insert, a missing value is written as null so that stale data on a reused row
        // does not survive.
        Number realmGet$serverId = ((e2) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, realmGet$serverId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, objKey, false);
        }
        String realmGet$syncUuid = ((e2) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$syncUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, ((e2) object).realmGet$secondGoalDetailServerId(), false);
        String realmGet$title = ((e2) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
        }

        com.ixmero.android.application.entity.realm.model.GoalDetailCache goalDetailCacheObj = ((e2) object).realmGet$goalDetailCache();
        // A target already written in this pass reuses its key. Otherwise t1.insertOrUpdate
        // handles it, so linked objects follow the same overwrite rule.
        if (goalDetailCacheObj != null) {
            Long cachegoalDetailCache = cache.get(goalDetailCacheObj);
            if (cachegoalDetailCache == null) {
                cachegoalDetailCache = t1.insertOrUpdate(realm, goalDetailCacheObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, objKey, cachegoalDetailCache, false);
        } else {
            // A null link clears the existing link; the target row stays in place.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.i, objKey);
        }

        // The stored list is opened first so its size can decide between overwriting and
        // refilling. Example: four items over a stored list of two become removeAll plus four
        // addRow calls. A null list empties the stored list.
        OsList thirdGoalDetailCachesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.j);
        RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache> thirdGoalDetailCachesList = ((e2) object).realmGet$thirdGoalDetailCaches();
        if (thirdGoalDetailCachesList != null && thirdGoalDetailCachesList.size() == thirdGoalDetailCachesOsList.size()) {
            // Equal sizes: overwrite each row in place.
            int objects = thirdGoalDetailCachesList.size();
            for (int i = 0; i < objects; i++) {
                com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache thirdGoalDetailCachesItem = thirdGoalDetailCachesList.get(i);
                Long cacheItemIndexthirdGoalDetailCaches = cache.get(thirdGoalDetailCachesItem);
                if (cacheItemIndexthirdGoalDetailCaches == null) {
                    cacheItemIndexthirdGoalDetailCaches = v2.insertOrUpdate(realm, thirdGoalDetailCachesItem, cache);
                }
                thirdGoalDetailCachesOsList.setRow(i, cacheItemIndexthirdGoalDetailCaches);
            }
        } else {
            thirdGoalDetailCachesOsList.removeAll();
            if (thirdGoalDetailCachesList != null) {
                for (com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache thirdGoalDetailCachesItem : thirdGoalDetailCachesList) {
                    Long cacheItemIndexthirdGoalDetailCaches = cache.get(thirdGoalDetailCachesItem);
                    if (cacheItemIndexthirdGoalDetailCaches == null) {
                        cacheItemIndexthirdGoalDetailCaches = v2.insertOrUpdate(realm, thirdGoalDetailCachesItem, cache);
                    }
                    thirdGoalDetailCachesOsList.addRow(cacheItemIndexthirdGoalDetailCaches);
                }
            }
        }

        // dirty is written last on every path; it is a required primitive.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, objKey, ((e2) object).realmGet$dirty(), false);
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as the batch insert. Each remaining
     * object then gets the same per-column overwrite, link handling and list replacement as the
     * single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class);
        long objKey = Table.NO_MATCH;
        while (objects.hasNext()) {
            com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache object = (com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                Long primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    objKey = Table.nativeFindFirstInt(tableNativePtr, columnInfo.k, object.realmGet$id());
                }
                if (objKey == Table.NO_MATCH) {
                    objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.k, object.realmGet$id());
                }
                cache.put(object, objKey);
                Number realmGet$serverId = ((e2) object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, realmGet$serverId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.e, objKey, false);
                }
                String realmGet$syncUuid = ((e2) object).realmGet$syncUuid();
                if (realmGet$syncUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$syncUuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, ((e2) object).realmGet$secondGoalDetailServerId(), false);
                String realmGet$title = ((e2) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
                }

                com.ixmero.android.application.entity.realm.model.GoalDetailCache goalDetailCacheObj = ((e2) object).realmGet$goalDetailCache();
                if (goalDetailCacheObj != null) {
                    Long cachegoalDetailCache = cache.get(goalDetailCacheObj);
                    if (cachegoalDetailCache == null) {
                        cachegoalDetailCache = t1.insertOrUpdate(realm, goalDetailCacheObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.i, objKey, cachegoalDetailCache, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.i, objKey);
                }

                OsList thirdGoalDetailCachesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.j);
                RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache> thirdGoalDetailCachesList = ((e2) object).realmGet$thirdGoalDetailCaches();
                if (thirdGoalDetailCachesList != null && thirdGoalDetailCachesList.size() == thirdGoalDetailCachesOsList.size()) {
                    // Equal sizes: overwrite each row in place.
                    int objectsSize = thirdGoalDetailCachesList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache thirdGoalDetailCachesItem = thirdGoalDetailCachesList.get(i);
                        Long cacheItemIndexthirdGoalDetailCaches = cache.get(thirdGoalDetailCachesItem);
                        if (cacheItemIndexthirdGoalDetailCaches == null) {
                            cacheItemIndexthirdGoalDetailCaches = v2.insertOrUpdate(realm, thirdGoalDetailCachesItem, cache);
                        }
                        thirdGoalDetailCachesOsList.setRow(i, cacheItemIndexthirdGoalDetailCaches);
                    }
                } else {
                    thirdGoalDetailCachesOsList.removeAll();
                    if (thirdGoalDetailCachesList != null) {
                        for (com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache thirdGoalDetailCachesItem : thirdGoalDetailCachesList) {
                            Long cacheItemIndexthirdGoalDetailCaches = cache.get(thirdGoalDetailCachesItem);
                            if (cacheItemIndexthirdGoalDetailCaches == null) {
                                cacheItemIndexthirdGoalDetailCaches = v2.insertOrUpdate(realm, thirdGoalDetailCachesItem, cache);
                            }
                            thirdGoalDetailCachesOsList.addRow(cacheItemIndexthirdGoalDetailCaches);
                        }
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.l, objKey, ((e2) object).realmGet$dirty(), false);
            }
        }
    }

    public static com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache createDetachedCopy(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null input, no copy is made and null is returned, which
        // cuts off deep or cyclic graphs.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its copy and to the smallest depth it was copied
        // at. Reaching the same managed object twice yields the same unmanaged instance, which
        // keeps shared references and cycles intact in the copy.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy unless it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache) cachedObject.object;
            }
            // The existing copy is filled again from this shallower depth, so links that were cut
            // off before are now followed further. Example: with maxDepth 3, an object first
            // copied at depth 3 got a null list. Reached again at depth 1, its list is copied with
            // items at depth 2.
            unmanagedObject = (com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((e2) unmanagedObject).realmSet$serverId(((e2) realmObject).realmGet$serverId());
        ((e2) unmanagedObject).realmSet$syncUuid(((e2) realmObject).realmGet$syncUuid());
        ((e2) unmanagedObject).realmSet$secondGoalDetailServerId(((e2) realmObject).realmGet$secondGoalDetailServerId());
        ((e2) unmanagedObject).realmSet$title(((e2) realmObject).realmGet$title());

        // Deep copy of goalDetailCache
        ((e2) unmanagedObject).realmSet$goalDetailCache(t1.createDetachedCopy(((e2) realmObject).realmGet$goalDetailCache(), currentDepth + 1, maxDepth, cache));

        // Deep copy of thirdGoalDetailCaches
        if (currentDepth == maxDepth) {
            ((e2) unmanagedObject).realmSet$thirdGoalDetailCaches(null);
        } else {
            // Below maxDepth, the new unmanaged list is attached before it is filled. Each item is
            // copied through v2 one level deeper with the shared cache, so list order is kept. At
            // maxDepth the list is set to null instead.
            RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache> managedthirdGoalDetailCachesList = ((e2) realmObject).realmGet$thirdGoalDetailCaches();
            RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache> unmanagedthirdGoalDetailCachesList = new RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache>();
            ((e2) unmanagedObject).realmSet$thirdGoalDetailCaches(unmanagedthirdGoalDetailCachesList);
            int nextDepth = currentDepth + 1;
            int size = managedthirdGoalDetailCachesList.size();
            for (int i = 0; i < size; i++) {
                com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache item = v2.createDetachedCopy(managedthirdGoalDetailCachesList.get(i), nextDepth, maxDepth, cache);
                unmanagedthirdGoalDetailCachesList.add(item);
            }
        }
        ((e2) unmanagedObject).realmSet$id(((e2) realmObject).realmGet$id());
        ((e2) unmanagedObject).realmSet$dirty(((e2) realmObject).realmGet$dirty());
        // Returns the shared copy, so a caller that reaches this object again through another link
        // gets this same instance from the cache.
        return unmanagedObject;
    }

    static com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache a(Realm realm, a_2 columnInfo, com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache realmObject, com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class);
        // Collects new values for every column of the existing row in one builder pass, and
        // returns the proxy already bound to that row. realmObject's own field values are never
        // read.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.e, ((e2) newObject).realmGet$serverId());
        builder.addString(columnInfo.f, ((e2) newObject).realmGet$syncUuid());
        builder.addInteger(columnInfo.g, ((e2) newObject).realmGet$secondGoalDetailServerId());
        builder.addString(columnInfo.h, ((e2) newObject).realmGet$title());

        // Add object reference fields
        com.ixmero.android.application.entity.realm.model.GoalDetailCache goalDetailCacheObj = ((e2) newObject).realmGet$goalDetailCache();
        // A null link is added as null, which clears any link the row had.
        if (goalDetailCacheObj == null) {
            builder.addNull(columnInfo.i);
        } else {
            // A target already handled in this operation is reused. Otherwise t1.copyOrUpdate is
            // called with update passed as true and the same cache and flags.
            com.ixmero.android.application.entity.realm.model.GoalDetailCache cachegoalDetailCache = (com.ixmero.android.application.entity.realm.model.GoalDetailCache) cache.get(goalDetailCacheObj);
            if (cachegoalDetailCache != null) {
                builder.addObject(columnInfo.i, cachegoalDetailCache);
            } else {
                builder.addObject(columnInfo.i, t1.copyOrUpdate(realm, (t1.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class), goalDetailCacheObj, true, cache, flags));
            }
        }

        RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache> thirdGoalDetailCachesList = ((e2) newObject).realmGet$thirdGoalDetailCaches();
        // The built list replaces the stored one. Each item is reused from the cache or passed
        // through v2.copyOrUpdate with update true.
        if (thirdGoalDetailCachesList != null) {
            RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache> thirdGoalDetailCachesManagedCopy = new RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache>();
            for (int i = 0; i < thirdGoalDetailCachesList.size(); i++) {
                com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache thirdGoalDetailCachesItem = thirdGoalDetailCachesList.get(i);
                com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache cachethirdGoalDetailCaches = (com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache) cache.get(thirdGoalDetailCachesItem);
                if (cachethirdGoalDetailCaches != null) {
                    thirdGoalDetailCachesManagedCopy.add(cachethirdGoalDetailCaches);
                } else {
                    thirdGoalDetailCachesManagedCopy.add(v2.copyOrUpdate(realm, (v2.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class), thirdGoalDetailCachesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.j, thirdGoalDetailCachesManagedCopy);
        } else {
            // A null source list is written as an empty list, so it clears the stored links
            // instead of leaving them.
            builder.addObjectList(columnInfo.j, new RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache>());
        }
        // id is written with the same value that was used to find this row.
        builder.addInteger(columnInfo.k, ((e2) newObject).realmGet$id());
        builder.addBoolean(columnInfo.l, ((e2) newObject).realmGet$dirty());

        // Nothing reaches the row until updateExistingObject applies all the collected values,
        // according to the flags given to the builder.
        builder.updateExistingObject();
        // realmObject now shows the new values because it reads through to the same row.
        return realmObject;
    }

    @SuppressWarnings("cast")
    public static com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 2 covers the two link fields that may be excluded.
        final List<String> excludeFields = new ArrayList<String>(2);
        com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache obj = null;
        // With update, a row whose id matches the JSON id is reused through a proxy built over it.
        // A missing or null id skips the lookup.
        if (update) {
            Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class);
            a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class);
            long pkColumnIndex = columnInfo.k;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled only for the constructor call and cleared in finally, so a
                // failure cannot leave it pointing at this row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class), false, Collections.<String> emptyList());
                    obj = new io.realm.d2();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // For a new object, link fields present in the JSON are excluded from
            // construction-time defaults because they are set from the JSON below.
            if (json.has("goalDetailCache")) {
                excludeFields.add("goalDetailCache");
            }
            if (json.has("thirdGoalDetailCaches")) {
                excludeFields.add("thirdGoalDetailCaches");
            }
            // A JSON null id still creates an object, with null passed as the key. A JSON object
            // without the id key is rejected before anything is written.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.d2) realm.createObjectInternal(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.d2) realm.createObjectInternal(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // From here on each field is touched only when its key is present. On update, absent keys
        // keep the row's current values; on create, they keep the values given at construction.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                ((e2) obj).realmSet$serverId(null);
            } else {
                ((e2) obj).realmSet$serverId((long) json.getLong("serverId"));
            }
        }
        if (json.has("syncUuid")) {
            // A JSON null for syncUuid, and likewise for title, reaches the setter, which throws
            // IllegalArgumentException because those columns are required.
            if (json.isNull("syncUuid")) {
                ((e2) obj).realmSet$syncUuid(null);
            } else {
                ((e2) obj).realmSet$syncUuid((String) json.getString("syncUuid"));
            }
        }
        // The required number and boolean fields reject an explicit JSON null here, before any
        // setter runs.
        if (json.has("secondGoalDetailServerId")) {
            if (json.isNull("secondGoalDetailServerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'secondGoalDetailServerId' to null.");
            } else {
                ((e2) obj).realmSet$secondGoalDetailServerId((long) json.getLong("secondGoalDetailServerId"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((e2) obj).realmSet$title(null);
            } else {
                ((e2) obj).realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("goalDetailCache")) {
            if (json.isNull("goalDetailCache")) {
                ((e2) obj).realmSet$goalDetailCache(null);
            } else {
                // The nested object is created or updated through t1 with the same update flag,
                // and the result is linked.
                com.ixmero.android.application.entity.realm.model.GoalDetailCache goalDetailCacheObj = t1.createOrUpdateUsingJsonObject(realm, json.getJSONObject("goalDetailCache"), update);
                ((e2) obj).realmSet$goalDetailCache(goalDetailCacheObj);
            }
        }
        if (json.has("thirdGoalDetailCaches")) {
            // JSON null goes to the list setter as null, which empties the stored list. A non-null
            // array replaces the list: it is cleared, then each element is created or updated
            // through v2 and appended in array order.
            if (json.isNull("thirdGoalDetailCaches")) {
                ((e2) obj).realmSet$thirdGoalDetailCaches(null);
            } else {
                ((e2) obj).realmGet$thirdGoalDetailCaches().clear();
                JSONArray array = json.getJSONArray("thirdGoalDetailCaches");
                for (int i = 0; i < array.length(); i++) {
                    com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache item = v2.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((e2) obj).realmGet$thirdGoalDetailCaches().add(item);
                }
            }
        }
        if (json.has("dirty")) {
            if (json.isNull("dirty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
            } else {
                ((e2) obj).realmSet$dirty((boolean) json.getBoolean("dirty"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Builds an unmanaged object while streaming and copies it into the Realm at the end, so
        // nothing from this object is written until the whole JSON object has been read.
        boolean jsonHasPrimaryKey = false;
        final com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache obj = new com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are matched in any order. A JSON null for serverId, syncUuid or title is
            // consumed and passed on to the setter as null.
            if (name.equals("serverId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((e2) obj).realmSet$serverId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    ((e2) obj).realmSet$serverId(null);
                }
            } else if (name.equals("syncUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((e2) obj).realmSet$syncUuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((e2) obj).realmSet$syncUuid(null);
                }
            } else if (name.equals("secondGoalDetailServerId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((e2) obj).realmSet$secondGoalDetailServerId((long) reader.nextLong());
                } else {
                    // The null token is consumed before the exception for a required field.
                    // secondGoalDetailServerId, id and dirty all follow this rule.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'secondGoalDetailServerId' to null.");
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((e2) obj).realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((e2) obj).realmSet$title(null);
                }
            } else if (name.equals("goalDetailCache")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((e2) obj).realmSet$goalDetailCache(null);
                } else {
                    // The nested object is read from the same reader by t1.createUsingJsonStream
                    // and then linked.
                    com.ixmero.android.application.entity.realm.model.GoalDetailCache goalDetailCacheObj = t1.createUsingJsonStream(realm, reader);
                    ((e2) obj).realmSet$goalDetailCache(goalDetailCacheObj);
                }
            } else if (name.equals("thirdGoalDetailCaches")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((e2) obj).realmSet$thirdGoalDetailCaches(null);
                } else {
                    ((e2) obj).realmSet$thirdGoalDetailCaches(new RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache item = v2.createUsingJsonStream(realm, reader);
                        ((e2) obj).realmGet$thirdGoalDetailCaches().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((e2) obj).realmSet$id((long) reader.nextLong());
                }
                // Only reached once id has been read with a non-null value, since a null id throws
                // above.
                jsonHasPrimaryKey = true;
            } else if (name.equals("dirty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                } else {
                    ((e2) obj).realmSet$dirty((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped together with their whole value, so the reader stays
                // aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // id is mandatory in the stream; without it the unmanaged object is discarded and nothing
        // is copied.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm does the write. As with Realm generally, a row that already has the same id
        // makes it fail rather than overwrite.
        return realm.copyToRealm(obj);
    }

    public static com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache copyOrUpdate(Realm realm, a_2 columnInfo, com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Live proxies need no copy. One from another thread is rejected, and one already in this
        // Realm file is returned as is. Frozen objects, and objects from another file on this
        // thread, are copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled in this operation returns its earlier result, which keeps
        // shared and cyclic references pointing at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache) cachedRealmObject;
        }

        com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class);
            long pkColumnIndex = columnInfo.k;
            // With update, an existing row with the same id is wrapped in a proxy and cached
            // before its fields are rewritten. With no match the call falls back to creating a new
            // object.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((e2) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new d2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            // Example: with update true and id 7 already stored, a() overwrites row 7. With update
            // false, or with no row having id 7, copy creates a new row.
            return a(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache copy(Realm realm, a_2 columnInfo, com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A hit means this object was already copied earlier in the same operation, so its proxy
        // is returned and no second row is created.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache) cachedRealmObject;
        }

        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class);
        // Scalar columns, including id, go into the builder first, so the row is created complete
        // in a single step.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.e, ((e2) newObject).realmGet$serverId());
        builder.addString(columnInfo.f, ((e2) newObject).realmGet$syncUuid());
        builder.addInteger(columnInfo.g, ((e2) newObject).realmGet$secondGoalDetailServerId());
        builder.addString(columnInfo.h, ((e2) newObject).realmGet$title());
        builder.addInteger(columnInfo.k, ((e2) newObject).realmGet$id());
        builder.addBoolean(columnInfo.l, ((e2) newObject).realmGet$dirty());

        // Create the object and cache it before setting any object/objectlist references
        Row row = builder.createNewObject();
        // The proxy is built with defaults refused, so construction-time setter calls cannot
        // overwrite the values just written.
        io.realm.d2 realmObjectCopy = a(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Add object/objectlist references
        com.ixmero.android.application.entity.realm.model.GoalDetailCache goalDetailCacheObj = ((e2) newObject).realmGet$goalDetailCache();
        // Construction is finished by now, so links go through the proxy setters as ordinary
        // writes. A null link is cleared explicitly.
        if (goalDetailCacheObj == null) {
            realmObjectCopy.realmSet$goalDetailCache(null);
        } else {
            com.ixmero.android.application.entity.realm.model.GoalDetailCache cachegoalDetailCache = (com.ixmero.android.application.entity.realm.model.GoalDetailCache) cache.get(goalDetailCacheObj);
            if (cachegoalDetailCache != null) {
                realmObjectCopy.realmSet$goalDetailCache(cachegoalDetailCache);
            } else {
                // A target not yet copied goes through t1.copyOrUpdate with this call's own update
                // flag, unlike the update path in a(), which passes true.
                realmObjectCopy.realmSet$goalDetailCache(t1.copyOrUpdate(realm, (t1.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class), goalDetailCacheObj, update, cache, flags));
            }
        }

        RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache> thirdGoalDetailCachesList = ((e2) newObject).realmGet$thirdGoalDetailCaches();
        if (thirdGoalDetailCachesList != null) {
            // The managed list is cleared and refilled so its order matches the source list. A
            // null source list leaves the list as created.
            RealmList<com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache> thirdGoalDetailCachesManagedCopy = realmObjectCopy.realmGet$thirdGoalDetailCaches();
            thirdGoalDetailCachesManagedCopy.clear();
            for (int i = 0; i < thirdGoalDetailCachesList.size(); i++) {
                com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache thirdGoalDetailCachesItem = thirdGoalDetailCachesList.get(i);
                com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache cachethirdGoalDetailCaches = (com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache) cache.get(thirdGoalDetailCachesItem);
                if (cachethirdGoalDetailCaches != null) {
                    thirdGoalDetailCachesManagedCopy.add(cachethirdGoalDetailCaches);
                } else {
                    thirdGoalDetailCachesManagedCopy.add(v2.copyOrUpdate(realm, (v2.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache.class), thirdGoalDetailCachesItem, update, cache, flags));
                }
            }
        }

        // The proxy returned is the same one already cached, so later references to newObject in
        // this operation resolve to it.
        return realmObjectCopy;
    }

    private static d2 a(BaseRealm realm, Row row) {
        // Builds a proxy over the row without accepting default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context is filled only around the constructor call. Clearing it right afterwards
        // keeps a later construction from picking up this row.
        objectContext.set(realm, row,
            realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache.class),
            false, Collections.<String>emptyList());
        io.realm.d2 obj = new io.realm.d2();
        objectContext.clear();
        return obj;
    }
}
