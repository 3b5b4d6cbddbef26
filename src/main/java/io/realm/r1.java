/*
 * Maps the GoalCache model onto a Realm table. Each r1 instance wraps one stored row and reads and
 * writes its eight columns through the column keys in a_2 and the ProxyState kept in b. The static
 * methods move data into the table by several routes: a JSONObject, a JSON stream, copying an
 * object graph (copyOrUpdate, copy and the updating overload of a), and the lower-level insert and
 * insertOrUpdate, which write through native table calls. createDetachedCopy goes the other way
 * and produces unmanaged copies. Every route hands the goalDetailCaches link list to t1 and shares
 * an identity map, so an object reached twice leads to one row or one copy. Each proxy is
 * constructed only while the thread-local object context is set, and that context is cleared right
 * afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.GoalCache;
import com.ixmero.android.application.entity.realm.model.GoalDetailCache;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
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
 * Managed proxy for GoalCache. It overrides the realmGet$ and realmSet$ accessors so that reads
 * and writes go to the row held in b rather than to Java fields. It implements RealmObjectProxy so
 * that other code can reach that row through realmGet$proxyState.
 */
public class r1 extends com.ixmero.android.application.entity.realm.model.GoalCache
    implements RealmObjectProxy, s1 {

    /**
     * Holds the column key for each GoalCache column, resolved by name from the opened schema. The
     * fields map as follows: e serverId, f syncUuid, g goalServerId, h title, i locale, j
     * goalDetailCaches, k id (the primary key), l dirty. All static methods below index columns
     * only through these keys, so the stored file decides the actual positions.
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

        a_2(OsSchemaInfo schemaInfo) {
            // The size of 8 matches the eight addColumnDetails calls below. Adding or removing a
            // column means changing this number, these calls and the copy method together.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GoalCache");
            this.e = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.f = addColumnDetails("syncUuid", "syncUuid", objectSchemaInfo);
            this.g = addColumnDetails("goalServerId", "goalServerId", objectSchemaInfo);
            this.h = addColumnDetails("title", "title", objectSchemaInfo);
            this.i = addColumnDetails("locale", "locale", objectSchemaInfo);
            this.j = addColumnDetails("goalDetailCaches", "goalDetailCaches", objectSchemaInfo);
            this.k = addColumnDetails("id", "id", objectSchemaInfo);
            this.l = addColumnDetails("dirty", "dirty", objectSchemaInfo);
        }

        /**
         * Copies every key field from one a_2 into another. Each column must appear here, or a
         * ColumnInfo that is refreshed by copying would keep a stale key for the missing column.
         */
        @SuppressWarnings("ArrayToString")
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final a_2 s = (a_2) src;
            final a_2 d = (a_2) dst;
            d.e = s.e;
            d.f = s.f;
            d.g = s.g;
            d.h = s.h;
            d.i = s.i;
            d.j = s.j;
            d.k = s.k;
            d.l = s.l;
        }
    }

    /**
     * Built once when the class loads, by the schema method a() below, and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo d = a();

    /**
     * Column keys for this proxy's table, taken from the object context in
     * realm$injectObjectContext. Every getter and setter indexes the row through them.
     */
    private a_2 a;
    /**
     * Ties this proxy to its realm and its row. It is null until realm$injectObjectContext has
     * run, and every accessor dereferences it.
     */
    private ProxyState<com.ixmero.android.application.entity.realm.model.GoalCache> b;
    /**
     * Lazily created wrapper around the stored goalDetailCaches link list. It stays null until the
     * first realmGet$goalDetailCaches call and is reused after that.
     */
    private RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache> c;

    /**
     * The body dereferences b, so realm$injectObjectContext must already have run for this
     * instance when it executes. Once construction is marked finished, the setters stop taking
     * their under-construction branch and write through the Row instead.
     */
    r1() {
        b.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The setup runs only once per instance. A repeated call finds b already set and leaves
        // the existing realm, row and column keys as they are.
        if (this.b != null) {
            return;
        }

        // The realm, row, column info, default-value flag and excluded fields all come from the
        // thread-local context. The static a(BaseRealm, Row), copyOrUpdate and
        // createOrUpdateUsingJsonObject fill that context just before each new r1.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.a = (a_2) context.getColumnInfo();
        this.b = new ProxyState<com.ixmero.android.application.entity.realm.model.GoalCache>(this);
        b.setRealm$realm(context.a());
        b.setRow$realm(context.getRow());
        b.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        b.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$serverId() {
        b.getRealm$realm().b();
        // serverId is the only nullable scalar column, so the null flag is checked first. getLong
        // on its own has no way to report an absent value.
        if (b.getRow$realm().isNull(a.e)) {
            return null;
        }
        return (java.lang.Long) b.getRow$realm().getLong(a.e);
    }

    @Override
    public void realmSet$serverId(Long value) {
        // While the object is still being constructed, incoming values count as defaults. They are
        // dropped when the context does not accept defaults. Otherwise they are written straight
        // through the table with the trailing true flag instead of through the Row that is used
        // after construction.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                row.getTable().setNull(a.e, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(a.e, row.getObjectKey(), (Long) value, true);
            }
            return;
        }

        // After construction the value goes to the live row. A null clears the column, which the
        // schema allows only for serverId.
        b.getRealm$realm().b();
        if (value == null) {
            b.getRow$realm().setNull(a.e);
        } else {
            b.getRow$realm().setLong(a.e, (Long) value);
        }
    }

    @Override
    public String realmGet$syncUuid() {
        // syncUuid is a required column, so the stored value is returned directly without a null
        // check.
        b.getRealm$realm().b();
        return b.getRow$realm().getString(a.f);
    }

    @Override
    public void realmSet$syncUuid(String value) {
        // Same under-construction rule as the serverId setter, but syncUuid is required, so null
        // is refused with IllegalArgumentException before anything is written.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
            }
            row.getTable().setString(a.f, row.getObjectKey(), value, true);
            return;
        }

        // Outside construction the same null check guards the write, so a required column never
        // receives null through this setter.
        b.getRealm$realm().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
        }
        b.getRow$realm().setString(a.f, value);
    }

    @Override
    public long realmGet$goalServerId() {
        // goalServerId is a primitive long in a required column, so the value is read directly and
        // no null path exists.
        b.getRealm$realm().b();
        return (long) b.getRow$realm().getLong(a.g);
    }

    @Override
    public void realmSet$goalServerId(long value) {
        // No null check is needed on this path or the one below, because the parameter is a
        // primitive long.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            row.getTable().setLong(a.g, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().b();
        b.getRow$realm().setLong(a.g, value);
    }

    @Override
    public String realmGet$title() {
        b.getRealm$realm().b();
        return b.getRow$realm().getString(a.h);
    }

    @Override
    public void realmSet$title(String value) {
        // title follows the same rule as syncUuid: it is required, so null throws in both branches
        // before the write.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.getTable().setString(a.h, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }
        b.getRow$realm().setString(a.h, value);
    }

    @Override
    public String realmGet$locale() {
        b.getRealm$realm().b();
        return b.getRow$realm().getString(a.i);
    }

    @Override
    public void realmSet$locale(String value) {
        // locale is required too, so a null value raises IllegalArgumentException instead of
        // clearing the column.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'locale' to null.");
            }
            row.getTable().setString(a.i, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'locale' to null.");
        }
        b.getRow$realm().setString(a.i, value);
    }

    @Override
    public RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache> realmGet$goalDetailCaches() {
        b.getRealm$realm().b();
        // Once created, the same RealmList is returned on every call, so changes made through one
        // reference are seen through every other.
        if (c != null) {
            return c;
        } else {
            // The wrapper sits on the row's stored link list. It is built here only the first time
            // and then kept in c.
            OsList osList = b.getRow$realm().getModelList(a.j);
            c = new RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache>(GoalDetailCache.class, osList, b.getRealm$realm());
            return c;
        }
    }

    @Override
    public void realmSet$goalDetailCaches(RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache> value) {
        // During construction the incoming list may hold unmanaged items. They must be copied into
        // the realm first, because the link writes below need each item's object key.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field that the creating code listed as excluded is left for that code to fill.
            // createOrUpdateUsingJsonObject uses this for goalDetailCaches when its JSON carries
            // the list.
            if (b.getExcludeFields$realm().contains("goalDetailCaches")) {
                return;
            }
            // A managed list is used as it is. An unmanaged list is rebuilt into a fresh list
            // where null items and already managed items are kept, and every other item is
            // replaced by its copy from copyToRealm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) b.getRealm$realm();
                final RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache> original = value;
                value = new RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache>();
                for (com.ixmero.android.application.entity.realm.model.GoalDetailCache item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        b.getRealm$realm().b();
        OsList links = b.getRow$realm().getModelList(a.j);
        // When the new list has as many items as the stored one, each position is overwritten with
        // setRow instead of clearing the list. For example, 3 stored links and 3 new items give
        // setRow at 0, 1 and 2.
        if (value != null && value.size() == links.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.ixmero.android.application.entity.realm.model.GoalDetailCache linkedObject = value.get(i);
                b.checkValidObject(linkedObject);
                // The cast to RealmObjectProxy provides each item's row key, so every item must be
                // a managed proxy by this point.
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A different size, or a null value, clears the stored list first. A null value then
            // leaves it empty. Otherwise the items are appended in order, so 3 stored links and 2
            // new items end up as those 2.
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.ixmero.android.application.entity.realm.model.GoalDetailCache linkedObject = value.get(i);
                b.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public long realmGet$id() {
        b.getRealm$realm().b();
        return (long) b.getRow$realm().getLong(a.k);
    }

    @Override
    public void realmSet$id(long value) {
        if (b.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }
        // After construction every call ends in RealmException. The primary key is set only when
        // the row is created, through createObjectInternal, createRowWithPrimaryKey or the object
        // builders below.
        b.getRealm$realm().b();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public boolean realmGet$dirty() {
        // dirty is a required boolean column, so it is read directly with no null path.
        b.getRealm$realm().b();
        return (boolean) b.getRow$realm().getBoolean(a.l);
    }

    @Override
    public void realmSet$dirty(boolean value) {
        // Same under-construction rule as the other setters. A primitive boolean needs no null
        // check.
        if (b.isUnderConstruction()) {
            if (!b.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = b.getRow$realm();
            row.getTable().setBoolean(a.l, row.getObjectKey(), value, true);
            return;
        }

        b.getRealm$realm().b();
        b.getRow$realm().setBoolean(a.l, value);
    }

    /**
     * Describes the expected GoalCache table: eight persisted properties and no computed ones. The
     * three flags read as primary key, indexed and required, which matches the setters: id is the
     * primary key, serverId is the one nullable scalar, and title and locale are required but not
     * indexed.
     */
    private static OsObjectSchemaInfo a() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GoalCache", 8, 0);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, false, true, true);
        builder.addPersistedProperty("goalServerId", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("locale", RealmFieldType.STRING, false, false, true);
        // goalDetailCaches is stored as a list of links into the GoalDetailCache table, not as a
        // value column, so it has no nullability flags.
        builder.addPersistedLinkProperty("goalDetailCaches", RealmFieldType.LIST, "GoalDetailCache");
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        return builder.build();
    }

    /**
     * Returns the schema built once in d. The same instance is shared by all callers.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return d;
    }

    /**
     * Resolves column keys against an opened schema. The static methods below cast the result they
     * get from the realm's schema to this a_2 type.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "GoalCache";
    }

    /**
     * Builds or updates a managed GoalCache from a JSONObject. With update set and a non-null id,
     * an existing row with that id is wrapped and updated in place. Otherwise a new row is
     * created, and a missing id key raises IllegalArgumentException. Keys absent from the JSON
     * leave the column unchanged, or at its default for a new row. An explicit null for any column
     * except serverId and goalDetailCaches ends in IllegalArgumentException, thrown here or by the
     * setter.
     */
    @SuppressWarnings("cast")
    public static com.ixmero.android.application.entity.realm.model.GoalCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // A capacity of 1 is enough because goalDetailCaches is the only field this method ever
        // excludes.
        final List<String> excludeFields = new ArrayList<String>(1);
        com.ixmero.android.application.entity.realm.model.GoalCache obj = null;
        if (update) {
            Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.GoalCache.class);
            a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.GoalCache.class);
            long pkColumnIndex = columnInfo.k;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id skips the lookup, so rowIndex stays NO_MATCH and a new object is
            // created below even when update is set.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The thread-local context is set only around construction and cleared in finally.
                // A failure while building the proxy therefore cannot leave this row in the
                // context for the next proxy created on this thread.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.GoalCache.class), false, Collections.<String> emptyList());
                    obj = new io.realm.r1();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // When the JSON carries goalDetailCaches, the list is excluded from the defaults
            // written during creation, because it is rebuilt from the array below.
            if (json.has("goalDetailCaches")) {
                excludeFields.add("goalDetailCaches");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A present but null id is passed to createObjectInternal as a null primary
                    // key. The id setter is never called afterwards, so the key chosen here stays.
                    obj = (io.realm.r1) realm.createObjectInternal(com.ixmero.android.application.entity.realm.model.GoalCache.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.r1) realm.createObjectInternal(com.ixmero.android.application.entity.realm.model.GoalCache.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Each column is set only when its key is present. Missing keys leave an updated row's
        // stored value as it was.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                ((s1) obj).realmSet$serverId(null);
            } else {
                ((s1) obj).realmSet$serverId((long) json.getLong("serverId"));
            }
        }
        if (json.has("syncUuid")) {
            if (json.isNull("syncUuid")) {
                ((s1) obj).realmSet$syncUuid(null);
            } else {
                ((s1) obj).realmSet$syncUuid((String) json.getString("syncUuid"));
            }
        }
        // goalServerId has a primitive setter, so a JSON null is rejected here before any call.
        if (json.has("goalServerId")) {
            if (json.isNull("goalServerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'goalServerId' to null.");
            } else {
                ((s1) obj).realmSet$goalServerId((long) json.getLong("goalServerId"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((s1) obj).realmSet$title(null);
            } else {
                ((s1) obj).realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("locale")) {
            if (json.isNull("locale")) {
                ((s1) obj).realmSet$locale(null);
            } else {
                ((s1) obj).realmSet$locale((String) json.getString("locale"));
            }
        }
        if (json.has("goalDetailCaches")) {
            if (json.isNull("goalDetailCaches")) {
                ((s1) obj).realmSet$goalDetailCaches(null);
            } else {
                ((s1) obj).realmGet$goalDetailCaches().clear();
                // The list was cleared just above, so the result holds exactly the array's
                // elements in array order. Each element is created or updated through t1 with the
                // same update flag.
                JSONArray array = json.getJSONArray("goalDetailCaches");
                for (int i = 0; i < array.length(); i++) {
                    com.ixmero.android.application.entity.realm.model.GoalDetailCache item = t1.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((s1) obj).realmGet$goalDetailCaches().add(item);
                }
            }
        }
        // dirty is a primitive boolean, so a JSON null is rejected rather than mapped to false.
        if (json.has("dirty")) {
            if (json.isNull("dirty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
            } else {
                ((s1) obj).realmSet$dirty((boolean) json.getBoolean("dirty"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged GoalCache and copies it into the
     * realm only after endObject. The top-level row is therefore written only when the whole
     * object has parsed. Keys may come in any order. A null for goalServerId, id or dirty throws
     * after its null token has been consumed.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.ixmero.android.application.entity.realm.model.GoalCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        com.ixmero.android.application.entity.realm.model.GoalCache obj = new com.ixmero.android.application.entity.realm.model.GoalCache();
        // Records whether id appeared at all. The check after endObject throws when it did not,
        // even if every other field was valid.
        boolean foundPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((s1) obj).realmSet$serverId((long) reader.nextLong());
                } else {
                    // The null token is consumed with skipValue before the setter runs, so the
                    // next nextName call starts at the following key.
                    reader.skipValue();
                    ((s1) obj).realmSet$serverId(null);
                }
            } else if (name.equals("syncUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((s1) obj).realmSet$syncUuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((s1) obj).realmSet$syncUuid(null);
                }
            } else if (name.equals("goalServerId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((s1) obj).realmSet$goalServerId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'goalServerId' to null.");
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((s1) obj).realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((s1) obj).realmSet$title(null);
                }
            } else if (name.equals("locale")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((s1) obj).realmSet$locale((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((s1) obj).realmSet$locale(null);
                }
            } else if (name.equals("goalDetailCaches")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((s1) obj).realmSet$goalDetailCaches(null);
                } else {
                    ((s1) obj).realmSet$goalDetailCaches(new RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.ixmero.android.application.entity.realm.model.GoalDetailCache item = t1.createUsingJsonStream(realm, reader);
                        ((s1) obj).realmGet$goalDetailCaches().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((s1) obj).realmSet$id((long) reader.nextLong());
                }
                // Set only after a non-null id was applied, since the null branch throws first.
                foundPrimaryKey = true;
            } else if (name.equals("dirty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                } else {
                    ((s1) obj).realmSet$dirty((boolean) reader.nextBoolean());
                }
            } else {
                // Keys this model does not know are skipped whole, including any nested object or
                // array they hold.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Copies the parsed unmanaged object into the realm and returns the managed copy rather
        // than obj itself.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the managed GoalCache for object. It returns the same instance when it already
     * belongs to this realm file, and the entry in cache when this import already handled it. It
     * updates an existing row when update is set and the id matches. Otherwise it creates a new
     * row through copy.
     */
    public static com.ixmero.android.application.entity.realm.model.GoalCache copyOrUpdate(Realm realm, a_2 columnInfo, com.ixmero.android.application.entity.realm.model.GoalCache object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedProxy = (RealmObjectProxy) object;
            if (cachedProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedProxy.realmGet$proxyState().getRealm$realm();
                // Compares the b field of the two realm instances. A mismatch throws instead of
                // copying.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object is already stored here, so it is returned
                // without copying. A frozen proxy never enters this block and is copied like an
                // unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to their managed results for the whole import. An object met
        // twice, or through a cycle of links, therefore yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.ixmero.android.application.entity.realm.model.GoalCache) cachedRealmObject;
        }

        com.ixmero.android.application.entity.realm.model.GoalCache realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.GoalCache.class);
            long pkColumnIndex = columnInfo.k;
            // The lookup uses the source's id. No match turns the update into a plain copy.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((s1) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.r1();
                    // The proxy is cached before its fields are written, so list items that lead
                    // back to this object resolve to it instead of being imported again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            // A matched row is overwritten in place by the update overload of a.
            return a(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            // The update flag is passed on so that linked items further down may still update
            // their own existing rows.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject's scalar fields in one OsObjectBuilder call, then fills its
     * goalDetailCaches list. Items already in cache are reused. The rest are imported through
     * t1.copyOrUpdate with the same update flag.
     */
    public static com.ixmero.android.application.entity.realm.model.GoalCache copy(Realm realm, a_2 columnInfo, com.ixmero.android.application.entity.realm.model.GoalCache newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A second visit to the same source object within one import returns the proxy from the
        // first visit.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.ixmero.android.application.entity.realm.model.GoalCache) cachedRealmObject;
        }

        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.GoalCache.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.e, ((s1) newObject).realmGet$serverId());
        builder.addString(columnInfo.f, ((s1) newObject).realmGet$syncUuid());
        builder.addInteger(columnInfo.g, ((s1) newObject).realmGet$goalServerId());
        builder.addString(columnInfo.h, ((s1) newObject).realmGet$title());
        builder.addString(columnInfo.i, ((s1) newObject).realmGet$locale());
        builder.addInteger(columnInfo.k, ((s1) newObject).realmGet$id());
        // goalDetailCaches is left out of the builder because links need managed targets. The list
        // is filled only after the row exists.
        builder.addBoolean(columnInfo.l, ((s1) newObject).realmGet$dirty());

        // The new row gets a proxy first, so the list items can be linked to it afterwards.
        io.realm.r1 realmObject = a(realm, builder.createNewObject());
        cache.put(newObject, realmObject);

        RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache> goalDetailCachesList = ((s1) newObject).realmGet$goalDetailCaches();
        // A null source list leaves the new row's list as it was created.
        if (goalDetailCachesList != null) {
            RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache> goalDetailCachesRealmList = realmObject.realmGet$goalDetailCaches();
            // Clearing before appending makes the new row's list end with exactly the source
            // items, in source order.
            goalDetailCachesRealmList.clear();
            for (int i = 0; i < goalDetailCachesList.size(); i++) {
                com.ixmero.android.application.entity.realm.model.GoalDetailCache goalDetailCachesItem = goalDetailCachesList.get(i);
                com.ixmero.android.application.entity.realm.model.GoalDetailCache cachegoalDetailCaches = (com.ixmero.android.application.entity.realm.model.GoalDetailCache) cache.get(goalDetailCachesItem);
                if (cachegoalDetailCaches != null) {
                    goalDetailCachesRealmList.add(cachegoalDetailCaches);
                } else {
                    goalDetailCachesRealmList.add(t1.copyOrUpdate(realm, (t1.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class), goalDetailCachesItem, update, cache, flags));
                }
            }
        }

        return realmObject;
    }

    /**
     * Writes object as a new row through native table calls, without building proxies, and returns
     * its object key. An object already managed by this realm file returns its existing key
     * untouched. An id already present in the table raises the duplicate primary key error instead
     * of overwriting.
     */
    public static long insert(Realm realm, com.ixmero.android.application.entity.realm.model.GoalCache object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.GoalCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.GoalCache.class);
        long pkColumnIndex = columnInfo.k;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((s1) object).realmGet$id();
        // id is a primitive long, so the boxed value here is never null and the lookup always
        // runs.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((s1) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((s1) object).realmGet$id());
        } else {
            // Reaching this branch means the id is already stored. The exception stops the insert
            // before any column is touched.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the list is written, so an item that links back to this object
        // reuses the row instead of inserting it again.
        cache.put(object, rowIndex);
        Number realmGet$serverId = ((s1) object).realmGet$serverId();
        // A null value is skipped, leaving the new row's column at its default. The trailing false
        // is the same flag the under-construction setters pass as true.
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId.longValue(), false);
        }
        String realmGet$syncUuid = ((s1) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
        }
        // goalServerId is a primitive and is always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((s1) object).realmGet$goalServerId(), false);
        String realmGet$title = ((s1) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$title, false);
        }
        String realmGet$locale = ((s1) object).realmGet$locale();
        if (realmGet$locale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$locale, false);
        }

        RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache> goalDetailCachesList = ((s1) object).realmGet$goalDetailCaches();
        if (goalDetailCachesList != null) {
            // The row is new, so its link list starts empty and items are only appended. Each key
            // comes from cache when that item was already written in this call chain, and from
            // t1.insert otherwise.
            OsList goalDetailCachesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.j);
            for (com.ixmero.android.application.entity.realm.model.GoalDetailCache goalDetailCachesItem : goalDetailCachesList) {
                Long cacheItemIndexgoalDetailCaches = cache.get(goalDetailCachesItem);
                if (cacheItemIndexgoalDetailCaches == null) {
                    cacheItemIndexgoalDetailCaches = t1.insert(realm, goalDetailCachesItem, cache);
                }
                goalDetailCachesOsList.addRow(cacheItemIndexgoalDetailCaches);
            }
        }

        // dirty is written after the list. As a primitive it is never skipped.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, ((s1) object).realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Inserts every GoalCache from the iterator under the same rules as the single-object insert.
     * The table, native pointer and column info are resolved once for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.GoalCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.GoalCache.class);
        long pkColumnIndex = columnInfo.k;
        com.ixmero.android.application.entity.realm.model.GoalCache object = null;
        while (objects.hasNext()) {
            object = (com.ixmero.android.application.entity.realm.model.GoalCache) objects.next();
            // An object already in cache was written earlier in this batch, or reached as a linked
            // item, so it is not written twice.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already managed by this realm file is only recorded with its
                    // existing key, with no write.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            Object primaryKeyValue = ((s1) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((s1) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((s1) object).realmGet$id());
            } else {
                // A stored id throws here, ending the loop at this object.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Number realmGet$serverId = ((s1) object).realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId.longValue(), false);
            }
            String realmGet$syncUuid = ((s1) object).realmGet$syncUuid();
            if (realmGet$syncUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((s1) object).realmGet$goalServerId(), false);
            String realmGet$title = ((s1) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$title, false);
            }
            String realmGet$locale = ((s1) object).realmGet$locale();
            if (realmGet$locale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$locale, false);
            }

            RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache> goalDetailCachesList = ((s1) object).realmGet$goalDetailCaches();
            if (goalDetailCachesList != null) {
                OsList goalDetailCachesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.j);
                for (com.ixmero.android.application.entity.realm.model.GoalDetailCache goalDetailCachesItem : goalDetailCachesList) {
                    Long cacheItemIndexgoalDetailCaches = cache.get(goalDetailCachesItem);
                    if (cacheItemIndexgoalDetailCaches == null) {
                        cacheItemIndexgoalDetailCaches = t1.insert(realm, goalDetailCachesItem, cache);
                    }
                    goalDetailCachesOsList.addRow(cacheItemIndexgoalDetailCaches);
                }
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, ((s1) object).realmGet$dirty(), false);
        }
    }

    /**
     * Works like insert, but a row with the same id is reused and overwritten instead of raising a
     * duplicate error. Every column is written, and a null getter result calls nativeSetNull
     * instead of being skipped. The link list is replaced to match the source.
     */
    public static long insertOrUpdate(Realm realm, com.ixmero.android.application.entity.realm.model.GoalCache object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.GoalCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.GoalCache.class);
        long pkColumnIndex = columnInfo.k;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((s1) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((s1) object).realmGet$id());
        }
        // Without a match a new row is created. With a match, the found key is used as it is and
        // no error is raised.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((s1) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Number realmGet$serverId = ((s1) object).realmGet$serverId();
        // Unlike insert, a null serverId is written as null, so an updated row does not keep the
        // value it had before.
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String realmGet$syncUuid = ((s1) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((s1) object).realmGet$goalServerId(), false);
        String realmGet$title = ((s1) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$locale = ((s1) object).realmGet$locale();
        if (realmGet$locale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$locale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }

        // The stored list is kept when the sizes match, and each slot is overwritten by setRow.
        // For example, stored links A, B and new items C, D become C, D without a remove. Items go
        // through t1.insertOrUpdate unless they are already in cache.
        OsList goalDetailCachesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.j);
        RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache> goalDetailCachesList = ((s1) object).realmGet$goalDetailCaches();
        if (goalDetailCachesList != null && goalDetailCachesList.size() == goalDetailCachesOsList.size()) {
            // Replace all items in the link list
            int objectCount = goalDetailCachesList.size();
            for (int i = 0; i < objectCount; i++) {
                com.ixmero.android.application.entity.realm.model.GoalDetailCache goalDetailCachesItem = goalDetailCachesList.get(i);
                Long cacheItemIndexgoalDetailCaches = cache.get(goalDetailCachesItem);
                if (cacheItemIndexgoalDetailCaches == null) {
                    cacheItemIndexgoalDetailCaches = t1.insertOrUpdate(realm, goalDetailCachesItem, cache);
                }
                goalDetailCachesOsList.setRow(i, cacheItemIndexgoalDetailCaches);
            }
        } else {
            // Delete all of the items and recreate the list
            goalDetailCachesOsList.removeAll();
            // After removeAll, a null source list leaves the stored list empty.
            if (goalDetailCachesList != null) {
                for (com.ixmero.android.application.entity.realm.model.GoalDetailCache goalDetailCachesItem : goalDetailCachesList) {
                    Long cacheItemIndexgoalDetailCaches = cache.get(goalDetailCachesItem);
                    if (cacheItemIndexgoalDetailCaches == null) {
                        cacheItemIndexgoalDetailCaches = t1.insertOrUpdate(realm, goalDetailCachesItem, cache);
                    }
                    goalDetailCachesOsList.addRow(cacheItemIndexgoalDetailCaches);
                }
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, ((s1) object).realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-object rules. Objects already in cache are
     * skipped. Objects already managed by this realm file are skipped after their key is recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.GoalCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.GoalCache.class);
        long pkColumnIndex = columnInfo.k;
        com.ixmero.android.application.entity.realm.model.GoalCache object = null;
        while (objects.hasNext()) {
            object = (com.ixmero.android.application.entity.realm.model.GoalCache) objects.next();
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
            // As in the single form, a matching id reuses that row instead of throwing.
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((s1) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((s1) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((s1) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            Number realmGet$serverId = ((s1) object).realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, realmGet$serverId.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
            }
            String realmGet$syncUuid = ((s1) object).realmGet$syncUuid();
            if (realmGet$syncUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$syncUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, ((s1) object).realmGet$goalServerId(), false);
            String realmGet$title = ((s1) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
            String realmGet$locale = ((s1) object).realmGet$locale();
            if (realmGet$locale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$locale, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }

            // The size comparison runs per object, so one batch may mix in-place replacement and
            // full rebuilds of the lists.
            OsList goalDetailCachesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.j);
            RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache> goalDetailCachesList = ((s1) object).realmGet$goalDetailCaches();
            if (goalDetailCachesList != null && goalDetailCachesList.size() == goalDetailCachesOsList.size()) {
                // Replace all items in the link list
                int objectCount = goalDetailCachesList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.ixmero.android.application.entity.realm.model.GoalDetailCache goalDetailCachesItem = goalDetailCachesList.get(i);
                    Long cacheItemIndexgoalDetailCaches = cache.get(goalDetailCachesItem);
                    if (cacheItemIndexgoalDetailCaches == null) {
                        cacheItemIndexgoalDetailCaches = t1.insertOrUpdate(realm, goalDetailCachesItem, cache);
                    }
                    goalDetailCachesOsList.setRow(i, cacheItemIndexgoalDetailCaches);
                }
            } else {
                // Delete all of the items and recreate the list
                goalDetailCachesOsList.removeAll();
                if (goalDetailCachesList != null) {
                    for (com.ixmero.android.application.entity.realm.model.GoalDetailCache goalDetailCachesItem : goalDetailCachesList) {
                        Long cacheItemIndexgoalDetailCaches = cache.get(goalDetailCachesItem);
                        if (cacheItemIndexgoalDetailCaches == null) {
                            cacheItemIndexgoalDetailCaches = t1.insertOrUpdate(realm, goalDetailCachesItem, cache);
                        }
                        goalDetailCachesOsList.addRow(cacheItemIndexgoalDetailCaches);
                    }
                }
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, ((s1) object).realmGet$dirty(), false);
        }
    }

    /**
     * Builds an unmanaged copy of realmObject down to maxDepth levels of links. Copies are reused
     * through cache, so shared or cyclic references map to one unmanaged object.
     */
    public static com.ixmero.android.application.entity.realm.model.GoalCache createDetachedCopy(com.ixmero.android.application.entity.realm.model.GoalCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null input, the method returns null without touching cache.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.ixmero.android.application.entity.realm.model.GoalCache unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.ixmero.android.application.entity.realm.model.GoalCache)cachedObject.object;
            } else {
                // For example, a copy first made at depth 2 and met again at depth 1 keeps its
                // instance and minDepth becomes 1. Its fields and list are then refilled, so it
                // now reaches one level deeper.
                unmanagedObject = (com.ixmero.android.application.entity.realm.model.GoalCache) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new com.ixmero.android.application.entity.realm.model.GoalCache();
            // The new copy is cached before its list is filled, so a cycle back to this row
            // returns this same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((s1) unmanagedObject).realmSet$serverId(((s1) realmObject).realmGet$serverId());
        ((s1) unmanagedObject).realmSet$syncUuid(((s1) realmObject).realmGet$syncUuid());
        ((s1) unmanagedObject).realmSet$goalServerId(((s1) realmObject).realmGet$goalServerId());
        ((s1) unmanagedObject).realmSet$title(((s1) realmObject).realmGet$title());
        ((s1) unmanagedObject).realmSet$locale(((s1) realmObject).realmGet$locale());

        // Deep copy of goalDetailCaches
        if (currentDepth == maxDepth) {
            ((s1) unmanagedObject).realmSet$goalDetailCaches(null);
        } else {
            // Reached only when currentDepth is below maxDepth. At maxDepth itself, for example
            // maxDepth 0 for the top object, the list is set to null instead.
            RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache> managedgoalDetailCachesList = ((s1) realmObject).realmGet$goalDetailCaches();
            RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache> unmanagedgoalDetailCachesList = new RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache>();
            ((s1) unmanagedObject).realmSet$goalDetailCaches(unmanagedgoalDetailCachesList);
            // Items are copied one level deeper. With maxDepth 2, a GoalCache at depth 0 passes
            // depth 1 to t1 for each item.
            int nextDepth = currentDepth + 1;
            int size = managedgoalDetailCachesList.size();
            for (int i = 0; i < size; i++) {
                com.ixmero.android.application.entity.realm.model.GoalDetailCache item = t1.createDetachedCopy(managedgoalDetailCachesList.get(i), nextDepth, maxDepth, cache);
                unmanagedgoalDetailCachesList.add(item);
            }
        }

        ((s1) unmanagedObject).realmSet$id(((s1) realmObject).realmGet$id());
        ((s1) unmanagedObject).realmSet$dirty(((s1) realmObject).realmGet$dirty());
        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy. The thread-local context carries realm, row and column
     * info to realm$injectObjectContext and is cleared right after, so a later proxy on this
     * thread cannot pick up this row.
     */
    private static io.realm.r1 a(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.GoalCache.class), false, Collections.<String> emptyList());
        io.realm.r1 proxy = new io.realm.r1();
        objectContext.clear();
        return proxy;
    }

    /**
     * Overwrites the stored row behind realmObject with all of newObject's values and returns
     * realmObject. List items come from cache or are imported through t1.copyOrUpdate with update
     * always true. A null source list stores an empty list.
     */
    static com.ixmero.android.application.entity.realm.model.GoalCache a(Realm realm, a_2 columnInfo, com.ixmero.android.application.entity.realm.model.GoalCache realmObject, com.ixmero.android.application.entity.realm.model.GoalCache newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.GoalCache.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.e, ((s1) newObject).realmGet$serverId());
        builder.addString(columnInfo.f, ((s1) newObject).realmGet$syncUuid());
        builder.addInteger(columnInfo.g, ((s1) newObject).realmGet$goalServerId());
        builder.addString(columnInfo.h, ((s1) newObject).realmGet$title());
        builder.addString(columnInfo.i, ((s1) newObject).realmGet$locale());

        RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache> goalDetailCachesList = ((s1) newObject).realmGet$goalDetailCaches();
        if (goalDetailCachesList != null) {
            RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache> goalDetailCachesManagedCopy = new RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache>();
            for (int i = 0; i < goalDetailCachesList.size(); i++) {
                com.ixmero.android.application.entity.realm.model.GoalDetailCache goalDetailCachesItem = goalDetailCachesList.get(i);
                com.ixmero.android.application.entity.realm.model.GoalDetailCache cachegoalDetailCaches = (com.ixmero.android.application.entity.realm.model.GoalDetailCache) cache.get(goalDetailCachesItem);
                if (cachegoalDetailCaches != null) {
                    goalDetailCachesManagedCopy.add(cachegoalDetailCaches);
                } else {
                    goalDetailCachesManagedCopy.add(t1.copyOrUpdate(realm, (t1.a_2) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.GoalDetailCache.class), goalDetailCachesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.j, goalDetailCachesManagedCopy);
        } else {
            // A null source list is written as an empty list, clearing the stored links.
            builder.addObjectList(columnInfo.j, new RealmList<com.ixmero.android.application.entity.realm.model.GoalDetailCache>());
        }
        builder.addInteger(columnInfo.k, ((s1) newObject).realmGet$id());
        builder.addBoolean(columnInfo.l, ((s1) newObject).realmGet$dirty());
        // All values, the list and id included, are applied to the existing row in one
        // updateExistingObject call.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // An object that RealmObject.isValid rejects yields a fixed text without any column being
        // read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output looks like GoalCache =
        // proxy[{serverId:null},{syncUuid:...},...,{dirty:false}], with the fields in schema
        // order.
        StringBuilder stringBuilder = new StringBuilder("GoalCache = proxy[");
        stringBuilder.append("{serverId:");
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncUuid:");
        stringBuilder.append(realmGet$syncUuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goalServerId:");
        stringBuilder.append(realmGet$goalServerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locale:");
        stringBuilder.append(realmGet$locale());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goalDetailCaches:");
        // Only the list size is printed, never the items, for example
        // RealmList<GoalDetailCache>[3].
        stringBuilder.append("RealmList<GoalDetailCache>[").append(realmGet$goalDetailCaches().size()).append("]");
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
     * The hash comes from realm path, table name and object key, never from field values. With a
     * null path, a null table name and key 5: 17*31=527, 527*31=16337, 16337*31+5=506452.
     */
    @Override
    public int hashCode() {
        String realmName = b.getRealm$realm().getPath();
        String tableName = b.getRow$realm().getTable().getName();
        long rowIndex = b.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its two halves. A key of 5 gives 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are of this exact class and share realm path, frozen
     * state, realm version, table name and object key. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || io.realm.r1.class != o.getClass()) return false;

        io.realm.r1 aGoalCache = (io.realm.r1)o;

        String path = b.getRealm$realm().getPath();
        String otherPath = aGoalCache.b.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // A frozen view and a live view of the same row compare unequal.
        if (b.getRealm$realm().isFrozen() != aGoalCache.b.getRealm$realm().isFrozen()) return false;

        OsSharedRealm.VersionID v1 = b.getRealm$realm().sharedRealm.getVersionID();
        OsSharedRealm.VersionID v2 = aGoalCache.b.getRealm$realm().sharedRealm.getVersionID();
        // Two versions of the same row compare unequal even when their values match.
        if (!v1.equals(v2)) return false;

        String tableName = b.getRow$realm().getTable().getName();
        String otherTableName = aGoalCache.b.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.getRow$realm().getObjectKey() != aGoalCache.b.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
