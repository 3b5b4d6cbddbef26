/*
 * Maps a GoalDetail object onto one row of the "GoalDetail" table. A nested column-info class
 * resolves the seven column keys, and the instance accessors read and write the bound row through
 * a ProxyState that realm$injectObjectContext fills from BaseRealm.objectContext. Static methods
 * do four jobs: build managed objects from a JSONObject or a JSON stream, copy unmanaged graphs in
 * (copyOrUpdate, copy, update), write them straight to the native table (insert, insertOrUpdate),
 * and copy managed rows back out (createDetachedCopy). Each graph walk takes an identity cache
 * keyed by source object, so shared or cyclic references resolve to one row and recursion ends.
 * Links to Goal and SecondGoalDetail are handed to r3 and t3 with the same cache.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.goal.Goal;
import com.ixmero.android.application.entity.realm.model.goal.GoalDetail;
import com.ixmero.android.application.entity.realm.model.goal.SecondGoalDetail;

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

public class p3 extends GoalDetail
    implements RealmObjectProxy, q3 {

    /**
     * Holds the column key for each of the seven GoalDetail columns, resolved by name from the
     * schema. The accessors and static writers index rows only through these fields, so the names
     * used here must match those declared in createExpectedObjectSchemaInfo.
     */
    static final class a_2 extends ColumnInfo {

        /**
         * Each key is the value addColumnDetails returned for the column of the same name; the
         * fields are filled only by the constructor or by copy.
         */
        long serverIdIndex;
        long titleIndex;
        long localeIndex;
        long productTypeNamesIndex;
        long goalIndex;
        long secondGoalDetailsIndex;
        long idIndex;

        /**
         * Declares seven columns to the base class, then resolves each property against the
         * "GoalDetail" object schema. The name is passed twice because the Java field name and the
         * stored column name are the same for every column here.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GoalDetail");
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.localeIndex = addColumnDetails("locale", "locale", objectSchemaInfo);
            this.productTypeNamesIndex = addColumnDetails("productTypeNames", "productTypeNames", objectSchemaInfo);
            this.goalIndex = addColumnDetails("goal", "goal", objectSchemaInfo);
            this.secondGoalDetailsIndex = addColumnDetails("secondGoalDetails", "secondGoalDetails", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
        }

        /**
         * Copies every key from one instance to another. Both arguments are cast to a_2, so any
         * other ColumnInfo subclass throws ClassCastException. A column added to the constructor
         * must also be added here, or copies keep a stale key.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.serverIdIndex = src.serverIdIndex;
            dst.titleIndex = src.titleIndex;
            dst.localeIndex = src.localeIndex;
            dst.productTypeNamesIndex = src.productTypeNamesIndex;
            dst.goalIndex = src.goalIndex;
            dst.secondGoalDetailsIndex = src.secondGoalDetailsIndex;
            dst.idIndex = src.idIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext. Every accessor looks up its column through it, so
     * injection must run before any getter or setter.
     */
    private a_2 columnInfo;
    private ProxyState<GoalDetail> proxyState;
    /**
     * Built lazily on the first realmGet$secondGoalDetails call and returned on later calls, so
     * callers of one proxy share a single RealmList wrapper over the native link list.
     */
    private RealmList<SecondGoalDetail> secondGoalDetailsList;

    p3() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, the default-value policy and the excluded fields from
     * BaseRealm.objectContext into this proxy. It returns at once if proxyState is already set, so
     * a second call keeps the first binding. Callers must set the context before constructing the
     * proxy, as newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject do.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (a_2) context.getColumnInfo();
        this.proxyState = new ProxyState<GoalDetail>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the long in the serverId column of the bound row; like every accessor here, it first
     * makes the call on the realm before touching the row.
     */
    @SuppressWarnings("cast")
    @Override
    public long realmGet$serverId() {
        proxyState.getRealm$realm().b();
        return (long) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    /**
     * While the proxy is under construction, the value reaches the table only if the context
     * accepts default values; otherwise it is dropped. After construction it is written straight
     * to the row.
     */
    @Override
    public void realmSet$serverId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.serverIdIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        proxyState.getRow$realm().setLong(columnInfo.serverIdIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * Null is rejected on both paths because title is a required column. In the under-construction
     * path the acceptDefaultValue check comes first, so a null is silently dropped rather than
     * rejected when defaults are not accepted.
     */
    @Override
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.getTable().setString(columnInfo.titleIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$locale() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localeIndex);
    }

    /**
     * Same rules as realmSet$title: locale is required, so null throws, except during construction
     * without default values, where the write is simply ignored.
     */
    @Override
    public void realmSet$locale(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'locale' to null.");
            }
            row.getTable().setString(columnInfo.localeIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'locale' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.localeIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$productTypeNames() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.productTypeNamesIndex);
    }

    /**
     * Same rules as realmSet$title for the required productTypeNames column.
     */
    @Override
    public void realmSet$productTypeNames(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'productTypeNames' to null.");
            }
            row.getTable().setString(columnInfo.productTypeNamesIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'productTypeNames' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.productTypeNamesIndex, value);
    }

    /**
     * Returns null when the goal link is empty; otherwise it passes the linked object key to the
     * realm with no excluded fields.
     */
    @Override
    public Goal realmGet$goal() {
        proxyState.getRealm$realm().b();
        if (proxyState.getRow$realm().isNullLink(columnInfo.goalIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().a(Goal.class, proxyState.getRow$realm().getLink(columnInfo.goalIndex), false, Collections.<String> emptyList());
    }

    /**
     * During construction the write is skipped when "goal" is in the exclude list, which
     * createOrUpdateUsingJsonObject fills when the JSON carries that key, so the JSON value
     * assigned later is the one kept. An unmanaged Goal is first copied into the realm so that the
     * link can point at a row key.
     */
    @Override
    public void realmSet$goal(Goal value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("goal")) {
                return;
            }
            // Only an unmanaged Goal is copied in; a managed one is linked as it is.
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
            }
            Row row = proxyState.getRow$realm();
            // Null clears the link instead of storing a key.
            if (value == null) {
                row.nullifyLink(columnInfo.goalIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.goalIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().b();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.goalIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.goalIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Returns the cached wrapper if one exists, so list changes made by callers act on the native
     * list directly and are seen through every later call.
     */
    @Override
    public RealmList<SecondGoalDetail> realmGet$secondGoalDetails() {
        proxyState.getRealm$realm().b();
        if (secondGoalDetailsList != null) {
            return secondGoalDetailsList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.secondGoalDetailsIndex);
            secondGoalDetailsList = new RealmList<SecondGoalDetail>(SecondGoalDetail.class, osList, proxyState.getRealm$realm());
            return secondGoalDetailsList;
        }
    }

    /**
     * Replaces the row's SecondGoalDetail links with the given list. During construction, an
     * unmanaged list is rebuilt with each unmanaged item copied into the realm, while null and
     * managed items are kept as they are. Unlike the other setters, this branch does not return:
     * it falls through to write the links.
     */
    @Override
    public void realmSet$secondGoalDetails(RealmList<SecondGoalDetail> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("secondGoalDetails")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<SecondGoalDetail> original = value;
                value = new RealmList<SecondGoalDetail>();
                for (SecondGoalDetail item : original) {
                    // Null items are kept in the rebuilt list as they are; only non-null unmanaged
                    // items are copied in.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().b();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.secondGoalDetailsIndex);
        // For example, writing three items over three stored links calls setRow at indexes 0 to 2.
        // Writing two items over three stored links clears the list and then adds two rows. A null
        // value only clears the list.
        if (value != null && value.size() == links.size()) {
            // Same size: replace each row in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                SecondGoalDetail linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                SecondGoalDetail linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        proxyState.getRealm$realm().b();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * id is the primary key. Writes during construction are ignored, because the row was created
     * with its key. Any later write throws RealmException.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // primary key for managed object is not editable
            return;
        }
        proxyState.getRealm$realm().b();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Describes the GoalDetail table as seven persisted properties and no computed ones. The three
     * flags of addPersistedProperty are primary key, indexed and required. id is the indexed,
     * required primary key; serverId is indexed and required; the three strings are required,
     * which is why their setters reject null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GoalDetail", 7, 0);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("locale", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("productTypeNames", RealmFieldType.STRING, false, false, true);
        builder.addPersistedLinkProperty("goal", RealmFieldType.OBJECT, "Goal");
        builder.addPersistedLinkProperty("secondGoalDetails", RealmFieldType.LIST, "SecondGoalDetail");
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns a fresh a_2 whose keys are resolved against the given schema.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "GoalDetail";
    }

    /**
     * Creates or updates a managed GoalDetail from a JSONObject. With update set and a non-null id
     * that matches a row, that row is wrapped; otherwise a new row is created with the JSON id,
     * and JSON without an "id" key throws. Fields are then assigned only for keys present in the
     * JSON, so absent keys keep their stored or default values.
     */
    @SuppressWarnings("cast")
    public static GoalDetail createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Holds the link fields that the JSON will set itself. Passing them to object creation
        // stops the link setters from writing them while the proxy is still being built.
        final List<String> excludeFields = new ArrayList<String>(2);
        GoalDetail obj = null;
        if (update) {
            Table table = realm.a(GoalDetail.class);
            long pkColumnIndex = ((a_2) realm.getSchema().a(GoalDetail.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true for a missing key as well as for JSON null, so either case
            // skips the lookup and leaves rowIndex at NO_MATCH, which leads to a new object below.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The finally block clears the context even if construction throws, so a later
                // proxy cannot pick up this row by mistake.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().a(GoalDetail.class), false, Collections.<String> emptyList());
                    obj = new p3();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is off or no row matched the id; the object is then created with the
        // JSON id as its key.
        if (obj == null) {
            if (json.has("goal")) {
                excludeFields.add("goal");
            }
            if (json.has("secondGoalDetails")) {
                excludeFields.add("secondGoalDetails");
            }
            if (json.has("id")) {
                // A JSON null id is passed on as a null primary key.
                if (json.isNull("id")) {
                    obj = (p3) realm.a(GoalDetail.class, null, true, excludeFields);
                } else {
                    obj = (p3) realm.a(GoalDetail.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        final q3 objProxy = (q3) obj;
        if (json.has("serverId")) {
            // serverId is a long column, so a JSON null for it throws at once.
            if (json.isNull("serverId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'serverId' to null.");
            } else {
                objProxy.realmSet$serverId((long) json.getLong("serverId"));
            }
        }
        if (json.has("title")) {
            // A JSON null here reaches realmSet$title, which throws IllegalArgumentException
            // because the column is required; the same holds for locale and productTypeNames
            // below.
            if (json.isNull("title")) {
                objProxy.realmSet$title(null);
            } else {
                objProxy.realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("locale")) {
            if (json.isNull("locale")) {
                objProxy.realmSet$locale(null);
            } else {
                objProxy.realmSet$locale((String) json.getString("locale"));
            }
        }
        if (json.has("productTypeNames")) {
            if (json.isNull("productTypeNames")) {
                objProxy.realmSet$productTypeNames(null);
            } else {
                objProxy.realmSet$productTypeNames((String) json.getString("productTypeNames"));
            }
        }
        if (json.has("goal")) {
            if (json.isNull("goal")) {
                objProxy.realmSet$goal(null);
            } else {
                // The nested object goes to r3.createOrUpdateUsingJsonObject with the same update
                // flag, and whatever it returns is linked.
                Goal goalObj = r3.createOrUpdateUsingJsonObject(realm, json.getJSONObject("goal"), update);
                objProxy.realmSet$goal(goalObj);
            }
        }
        if (json.has("secondGoalDetails")) {
            if (json.isNull("secondGoalDetails")) {
                objProxy.realmSet$secondGoalDetails(null);
            } else {
                // The stored list is cleared first, so the JSON array replaces the stored links
                // rather than adding to them; an empty array leaves no links.
                objProxy.realmGet$secondGoalDetails().clear();
                JSONArray array = json.getJSONArray("secondGoalDetails");
                for (int i = 0; i < array.length(); i++) {
                    SecondGoalDetail item = t3.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$secondGoalDetails().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged GoalDetail and returns the result of
     * realm.copyToRealm on it, with no lookup of an existing row by id. Unknown names are skipped.
     * A null serverId or id throws, and so does an object that has no id at all.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static GoalDetail createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        GoalDetail obj = new GoalDetail();
        final q3 objProxy = (q3) obj;
        reader.beginObject();
        boolean hasIdentifiedPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is positioned past
                    // the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'serverId' to null.");
                } else {
                    objProxy.realmSet$serverId((long) reader.nextLong());
                }
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$title(null);
                } else {
                    objProxy.realmSet$title((String) reader.nextString());
                }
            } else if (name.equals("locale")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$locale(null);
                } else {
                    objProxy.realmSet$locale((String) reader.nextString());
                }
            } else if (name.equals("productTypeNames")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$productTypeNames(null);
                } else {
                    objProxy.realmSet$productTypeNames((String) reader.nextString());
                }
            } else if (name.equals("goal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$goal(null);
                } else {
                    Goal goalObj = r3.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$goal(goalObj);
                }
            } else if (name.equals("secondGoalDetails")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$secondGoalDetails(null);
                } else {
                    // A fresh empty list is set first so that each parsed item can be appended
                    // through the getter.
                    objProxy.realmSet$secondGoalDetails(new RealmList<SecondGoalDetail>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SecondGoalDetail item = t3.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$secondGoalDetails().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                // Set only after a non-null id has been read; if it stays false, the check after
                // endObject throws.
                hasIdentifiedPrimaryKey = true;
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!hasIdentifiedPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy. It sets the object context, constructs the proxy so
     * that injection can read the realm, row and column info, and then clears the context.
     */
    private static p3 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().a(GoalDetail.class), false, Collections.<String> emptyList());
        p3 proxyObject = new p3();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Returns a managed GoalDetail for the given object. A live proxy from a realm with the same
     * path is returned as it is, while one whose realm b field differs from this realm's throws. A
     * copy already in the cache is reused. With update set, a row that matches the object's id is
     * wrapped and passed to update; otherwise copy creates a new row.
     */
    public static GoalDetail copyOrUpdate(Realm realm, a_2 columnInfo, GoalDetail object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this check and are copied like unmanaged objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GoalDetail) cachedRealmObject;
        }

        GoalDetail realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(GoalDetail.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((q3) object).realmGet$id());
            // When no row has this id, the update becomes a plain copy. That copy still receives
            // the original update flag, which it passes on to linked objects.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new p3();
                    // The wrapped row is cached before update runs, so a reference back to this
                    // object inside its own graph resolves to this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the object's scalar fields and id in a single builder call, then
     * fills in the links. The new proxy is cached before links are followed, so a Goal or
     * SecondGoalDetail that points back to this object gets this copy rather than a second row.
     */
    public static GoalDetail copy(Realm realm, a_2 columnInfo, GoalDetail newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GoalDetail) cachedRealmObject;
        }

        q3 realmObjectSource = (q3) newObject;

        Table table = realm.a(GoalDetail.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.titleIndex, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.localeIndex, realmObjectSource.realmGet$locale());
        builder.addString(columnInfo.productTypeNamesIndex, realmObjectSource.realmGet$productTypeNames());
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());

        p3 realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // A linked Goal already copied in this pass is taken from the cache. Any other is passed
        // to r3.copyOrUpdate with the Goal column info, and the update flag is handed on.
        Goal goalObj = realmObjectSource.realmGet$goal();
        if (goalObj == null) {
            realmObjectCopy.realmSet$goal(null);
        } else {
            Goal cachegoal = (Goal) cache.get(goalObj);
            if (cachegoal != null) {
                realmObjectCopy.realmSet$goal(cachegoal);
            } else {
                realmObjectCopy.realmSet$goal(r3.copyOrUpdate(realm, (r3.a_2) realm.getSchema().a(Goal.class), goalObj, update, cache, flags));
            }
        }

        // The new row's list is cleared and then refilled in source order, each item resolved
        // through the cache or t3.copyOrUpdate; a null source list skips this step.
        RealmList<SecondGoalDetail> secondGoalDetailsList = realmObjectSource.realmGet$secondGoalDetails();
        if (secondGoalDetailsList != null) {
            RealmList<SecondGoalDetail> secondGoalDetailsRealmList = realmObjectCopy.realmGet$secondGoalDetails();
            secondGoalDetailsRealmList.clear();
            for (int i = 0; i < secondGoalDetailsList.size(); i++) {
                SecondGoalDetail secondGoalDetailsItem = secondGoalDetailsList.get(i);
                SecondGoalDetail cachesecondGoalDetails = (SecondGoalDetail) cache.get(secondGoalDetailsItem);
                if (cachesecondGoalDetails != null) {
                    secondGoalDetailsRealmList.add(cachesecondGoalDetails);
                } else {
                    secondGoalDetailsRealmList.add(t3.copyOrUpdate(realm, (t3.a_2) realm.getSchema().a(SecondGoalDetail.class), secondGoalDetailsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes an unmanaged GoalDetail straight to the native table without creating proxies and
     * returns its object key. A proxy from a realm with the same path returns its own key
     * unchanged. Otherwise a fresh row is made with the object's id, and an id already present
     * goes to throwDuplicatePrimaryKeyException. Null strings stay unwritten, and a null goal
     * leaves the link empty.
     */
    public static long insert(Realm realm, GoalDetail object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if(objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))  {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.a(GoalDetail.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(GoalDetail.class);
        long pkColumnIndex = columnInfo.idIndex;
        Long primaryKeyValue = ((q3) object).realmGet$id();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((q3) object).realmGet$id());
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((q3) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before links are followed, so a cycle through Goal or SecondGoalDetail
        // back to this object finds the key and stops.
        cache.put(object, objKey);
        q3 objProxy = (q3) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, objKey, objProxy.realmGet$serverId(), false);
        String realmGet$title = objProxy.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, objKey, realmGet$title, false);
        }
        String realmGet$locale = objProxy.realmGet$locale();
        if (realmGet$locale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localeIndex, objKey, realmGet$locale, false);
        }
        String realmGet$productTypeNames = objProxy.realmGet$productTypeNames();
        if (realmGet$productTypeNames != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productTypeNamesIndex, objKey, realmGet$productTypeNames, false);
        }

        // A linked Goal not yet in the cache is first passed to r3.insert, and the key it returns
        // is stored in the link.
        Goal goalObj = objProxy.realmGet$goal();
        if (goalObj != null) {
            Long cacheitem = cache.get(goalObj);
            if (cacheitem == null) {
                cacheitem = r3.insert(realm, goalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.goalIndex, objKey, cacheitem, false);
        }

        // Items are appended in order. An item listed twice adds its cached key twice rather than
        // making a second row.
        RealmList<SecondGoalDetail> secondGoalDetailsList = objProxy.realmGet$secondGoalDetails();
        if (secondGoalDetailsList != null) {
            OsList secondGoalDetailsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.secondGoalDetailsIndex);
            for (SecondGoalDetail secondGoalDetailsItem : secondGoalDetailsList) {
                Long cacheItemIndexsecondGoalDetails = cache.get(secondGoalDetailsItem);
                if (cacheItemIndexsecondGoalDetails == null) {
                    cacheItemIndexsecondGoalDetails = t3.insert(realm, secondGoalDetailsItem, cache);
                }
                secondGoalDetailsOsList.addRow(cacheItemIndexsecondGoalDetails);
            }
        }

        return objKey;
    }

    /**
     * Applies the single-object insert rules to each object the iterator yields, but fetches the
     * table, native pointer and column info only once. Objects already in the cache are skipped,
     * and same-realm proxies only record their existing key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.a(GoalDetail.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(GoalDetail.class);
        long pkColumnIndex = columnInfo.idIndex;
        GoalDetail object = null;
        while (objects.hasNext()) {
            object = (GoalDetail) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if(objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            Long primaryKeyValue = ((q3) object).realmGet$id();
            long objKey = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((q3) object).realmGet$id());
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((q3) object).realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, objKey);
            q3 objProxy = (q3) object;
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, objKey, objProxy.realmGet$serverId(), false);
            String realmGet$title = objProxy.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, objKey, realmGet$title, false);
            }
            String realmGet$locale = objProxy.realmGet$locale();
            if (realmGet$locale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localeIndex, objKey, realmGet$locale, false);
            }
            String realmGet$productTypeNames = objProxy.realmGet$productTypeNames();
            if (realmGet$productTypeNames != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.productTypeNamesIndex, objKey, realmGet$productTypeNames, false);
            }

            Goal goalObj = objProxy.realmGet$goal();
            if (goalObj != null) {
                Long cacheitem = cache.get(goalObj);
                if (cacheitem == null) {
                    cacheitem = r3.insert(realm, goalObj, cache);
                }
                table.setLink(columnInfo.goalIndex, objKey, cacheitem, false);
            }

            RealmList<SecondGoalDetail> secondGoalDetailsList = objProxy.realmGet$secondGoalDetails();
            if (secondGoalDetailsList != null) {
                OsList secondGoalDetailsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.secondGoalDetailsIndex);
                for (SecondGoalDetail secondGoalDetailsItem : secondGoalDetailsList) {
                    Long cacheItemIndexsecondGoalDetails = cache.get(secondGoalDetailsItem);
                    if (cacheItemIndexsecondGoalDetails == null) {
                        cacheItemIndexsecondGoalDetails = t3.insert(realm, secondGoalDetailsItem, cache);
                    }
                    secondGoalDetailsOsList.addRow(cacheItemIndexsecondGoalDetails);
                }
            }

        }
    }

    /**
     * Like insert, except that a row with the same id is reused and overwritten instead of
     * throwing. Every column is written: null strings become null, a null goal clears the link,
     * and the link list is rewritten to match the object.
     */
    public static long insertOrUpdate(Realm realm, GoalDetail object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if(objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))  {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.a(GoalDetail.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(GoalDetail.class);
        long pkColumnIndex = columnInfo.idIndex;
        long objKey = Table.NO_MATCH;
        Long primaryKeyValue = ((q3) object).realmGet$id();
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((q3) object).realmGet$id());
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((q3) object).realmGet$id());
        }
        cache.put(object, objKey);
        q3 objProxy = (q3) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, objKey, objProxy.realmGet$serverId(), false);
        String realmGet$title = objProxy.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, objKey, realmGet$title, false);
        } else {
            // Writing null explicitly lets a null field overwrite an older stored value on a
            // reused row; insert skips this because its row is always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, objKey, false);
        }
        String realmGet$locale = objProxy.realmGet$locale();
        if (realmGet$locale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localeIndex, objKey, realmGet$locale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localeIndex, objKey, false);
        }
        String realmGet$productTypeNames = objProxy.realmGet$productTypeNames();
        if (realmGet$productTypeNames != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productTypeNamesIndex, objKey, realmGet$productTypeNames, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productTypeNamesIndex, objKey, false);
        }

        Goal goalObj = objProxy.realmGet$goal();
        if (goalObj != null) {
            Long cacheitem = cache.get(goalObj);
            if (cacheitem == null) {
                cacheitem = r3.insertOrUpdate(realm, goalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.goalIndex, objKey, cacheitem, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.goalIndex, objKey);
        }

        // With two stored links and an object list of two, each position is overwritten with
        // setRow. With three items, or a null list, the stored list is emptied, and a non-null
        // list is then rebuilt with addRow.
        OsList secondGoalDetailsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.secondGoalDetailsIndex);
        RealmList<SecondGoalDetail> secondGoalDetailsList = objProxy.realmGet$secondGoalDetails();
        if (secondGoalDetailsList != null && secondGoalDetailsList.size() == secondGoalDetailsOsList.size()) {
            // Same size: replace each row in place
            int objects = secondGoalDetailsList.size();
            for (int i = 0; i < objects; i++) {
                SecondGoalDetail secondGoalDetailsItem = secondGoalDetailsList.get(i);
                Long cacheItemIndexsecondGoalDetails = cache.get(secondGoalDetailsItem);
                if (cacheItemIndexsecondGoalDetails == null) {
                    cacheItemIndexsecondGoalDetails = t3.insertOrUpdate(realm, secondGoalDetailsItem, cache);
                }
                secondGoalDetailsOsList.setRow(i, cacheItemIndexsecondGoalDetails);
            }
        } else {
            secondGoalDetailsOsList.removeAll();
            if (secondGoalDetailsList != null) {
                for (SecondGoalDetail secondGoalDetailsItem : secondGoalDetailsList) {
                    Long cacheItemIndexsecondGoalDetails = cache.get(secondGoalDetailsItem);
                    if (cacheItemIndexsecondGoalDetails == null) {
                        cacheItemIndexsecondGoalDetails = t3.insertOrUpdate(realm, secondGoalDetailsItem, cache);
                    }
                    secondGoalDetailsOsList.addRow(cacheItemIndexsecondGoalDetails);
                }
            }
        }

        return objKey;
    }

    /**
     * Applies the single-object insertOrUpdate rules to each object from the iterator, fetching
     * the table and column info once. Cached objects are skipped, and same-realm proxies only
     * record their key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.a(GoalDetail.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(GoalDetail.class);
        long pkColumnIndex = columnInfo.idIndex;
        GoalDetail object = null;
        while (objects.hasNext()) {
            object = (GoalDetail) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if(objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = Table.NO_MATCH;
            Long primaryKeyValue = ((q3) object).realmGet$id();
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((q3) object).realmGet$id());
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((q3) object).realmGet$id());
            }
            cache.put(object, objKey);
            q3 objProxy = (q3) object;
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, objKey, objProxy.realmGet$serverId(), false);
            String realmGet$title = objProxy.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, objKey, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, objKey, false);
            }
            String realmGet$locale = objProxy.realmGet$locale();
            if (realmGet$locale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localeIndex, objKey, realmGet$locale, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.localeIndex, objKey, false);
            }
            String realmGet$productTypeNames = objProxy.realmGet$productTypeNames();
            if (realmGet$productTypeNames != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.productTypeNamesIndex, objKey, realmGet$productTypeNames, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.productTypeNamesIndex, objKey, false);
            }

            Goal goalObj = objProxy.realmGet$goal();
            if (goalObj != null) {
                Long cacheitem = cache.get(goalObj);
                if (cacheitem == null) {
                    cacheitem = r3.insertOrUpdate(realm, goalObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.goalIndex, objKey, cacheitem, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.goalIndex, objKey);
            }

            OsList secondGoalDetailsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.secondGoalDetailsIndex);
            RealmList<SecondGoalDetail> secondGoalDetailsList = objProxy.realmGet$secondGoalDetails();
            if (secondGoalDetailsList != null && secondGoalDetailsList.size() == secondGoalDetailsOsList.size()) {
                int objectsCount = secondGoalDetailsList.size();
                for (int i = 0; i < objectsCount; i++) {
                    SecondGoalDetail secondGoalDetailsItem = secondGoalDetailsList.get(i);
                    Long cacheItemIndexsecondGoalDetails = cache.get(secondGoalDetailsItem);
                    if (cacheItemIndexsecondGoalDetails == null) {
                        cacheItemIndexsecondGoalDetails = t3.insertOrUpdate(realm, secondGoalDetailsItem, cache);
                    }
                    secondGoalDetailsOsList.setRow(i, cacheItemIndexsecondGoalDetails);
                }
            } else {
                secondGoalDetailsOsList.removeAll();
                if (secondGoalDetailsList != null) {
                    for (SecondGoalDetail secondGoalDetailsItem : secondGoalDetailsList) {
                        Long cacheItemIndexsecondGoalDetails = cache.get(secondGoalDetailsItem);
                        if (cacheItemIndexsecondGoalDetails == null) {
                            cacheItemIndexsecondGoalDetails = t3.insertOrUpdate(realm, secondGoalDetailsItem, cache);
                        }
                        secondGoalDetailsOsList.addRow(cacheItemIndexsecondGoalDetails);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged copy of a managed GoalDetail, following links down to maxDepth. The
     * cache maps each source to its copy and to the lowest depth at which that copy was filled, so
     * a shared object is copied once and a cycle ends.
     */
    public static GoalDetail createDetachedCopy(GoalDetail realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond maxDepth the link becomes null. For example, with maxDepth 1 a root at depth 0
        // copies its goal at depth 1, but that goal's own links at depth 2 come back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GoalDetail unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GoalDetail();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object met again at the same or a greater depth reuses its copy as it is. One met
            // at a shallower depth is refilled so that its links reach further, and its minDepth
            // is lowered.
            if (currentDepth >= cachedObject.minDepth) {
                return (GoalDetail)cachedObject.object;
            }
            unmanagedObject = (GoalDetail) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        q3 unmanagedCopy = (q3) unmanagedObject;
        q3 realmSource = (q3) realmObject;
        unmanagedCopy.realmSet$serverId(realmSource.realmGet$serverId());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$locale(realmSource.realmGet$locale());
        unmanagedCopy.realmSet$productTypeNames(realmSource.realmGet$productTypeNames());

        // Deep copy of goal
        unmanagedCopy.realmSet$goal(r3.createDetachedCopy(realmSource.realmGet$goal(), currentDepth + 1, maxDepth, cache));

        // Deep copy of secondGoalDetails
        if (currentDepth == maxDepth) {
            // At maxDepth the list is set to null rather than left empty, since all of its items
            // would lie past the limit.
            unmanagedCopy.realmSet$secondGoalDetails(null);
        } else {
            // Below maxDepth, each item is copied one level deeper and added in the source order.
            RealmList<SecondGoalDetail> managedsecondGoalDetailsList = realmSource.realmGet$secondGoalDetails();
            RealmList<SecondGoalDetail> unmanagedsecondGoalDetailsList = new RealmList<SecondGoalDetail>();
            unmanagedCopy.realmSet$secondGoalDetails(unmanagedsecondGoalDetailsList);
            int nextDepth = currentDepth + 1;
            int size = managedsecondGoalDetailsList.size();
            for (int i = 0; i < size; i++) {
                SecondGoalDetail item = t3.createDetachedCopy(managedsecondGoalDetailsList.get(i), nextDepth, maxDepth, cache);
                unmanagedsecondGoalDetailsList.add(item);
            }
        }
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row wrapped by realmObject with every field of newObject in one
     * builder call, then returns that same proxy. Links come from the cache, or else from
     * copyOrUpdate with update forced to true. A null list is written as an empty list, so it
     * clears the stored links.
     */
    static GoalDetail update(Realm realm, a_2 columnInfo, GoalDetail realmObject, GoalDetail newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        q3 realmObjectSource = (q3) newObject;
        Table table = realm.a(GoalDetail.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.titleIndex, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.localeIndex, realmObjectSource.realmGet$locale());
        builder.addString(columnInfo.productTypeNamesIndex, realmObjectSource.realmGet$productTypeNames());

        Goal goalObj = realmObjectSource.realmGet$goal();
        if (goalObj == null) {
            builder.addNull(columnInfo.goalIndex);
        } else {
            Goal cachegoal = (Goal) cache.get(goalObj);
            if (cachegoal != null) {
                builder.addObject(columnInfo.goalIndex, cachegoal);
            } else {
                builder.addObject(columnInfo.goalIndex, r3.copyOrUpdate(realm, (r3.a_2) realm.getSchema().a(Goal.class), goalObj, true, cache, flags));
            }
        }

        RealmList<SecondGoalDetail> secondGoalDetailsList = realmObjectSource.realmGet$secondGoalDetails();
        if (secondGoalDetailsList != null) {
            RealmList<SecondGoalDetail> secondGoalDetailsManagedCopy = new RealmList<SecondGoalDetail>();
            for (int i = 0; i < secondGoalDetailsList.size(); i++) {
                SecondGoalDetail secondGoalDetailsItem = secondGoalDetailsList.get(i);
                SecondGoalDetail cachesecondGoalDetails = (SecondGoalDetail) cache.get(secondGoalDetailsItem);
                if (cachesecondGoalDetails != null) {
                    secondGoalDetailsManagedCopy.add(cachesecondGoalDetails);
                } else {
                    secondGoalDetailsManagedCopy.add(t3.copyOrUpdate(realm, (t3.a_2) realm.getSchema().a(SecondGoalDetail.class), secondGoalDetailsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.secondGoalDetailsIndex, secondGoalDetailsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.secondGoalDetailsIndex, new RealmList<SecondGoalDetail>());
        }
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());

        // Nothing reaches the row until this call. The builder applies every column added above in
        // one write.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Renders the scalar fields, the goal only as Goal or null, and the list only by its size,
     * e.g. GoalDetail =
     * proxy[{serverId:5},{title:A},{locale:en},{productTypeNames:B},{goal:null},{secondGoalDetails:RealmList<SecondGoalDetail>[2]},{id:1}].
     * An invalid proxy yields Invalid object without reading its row.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GoalDetail = proxy[");
        stringBuilder.append("{serverId:");
        stringBuilder.append(realmGet$serverId());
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
        stringBuilder.append("{productTypeNames:");
        stringBuilder.append(realmGet$productTypeNames());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goal:");
        stringBuilder.append(realmGet$goal() != null ? "Goal" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{secondGoalDetails:");
        stringBuilder.append("RealmList<SecondGoalDetail>[").append(realmGet$secondGoalDetails().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Other proxies' static helpers in this class read a proxy's realm and row through this state.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, table name and object key, the parts that equals also compares apart
     * from frozen state and version. The key is folded to 32 bits by XOR of its halves. For key
     * 4294967297, that is 2^32 + 1, the fold gives 4294967296, whose int cast is 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if both are exactly p3 and share realm path, frozen state, realm
     * version, table name and object key. The same row seen at two different realm versions is
     * therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // An exact class match is required, so a subclass or an unmanaged GoalDetail is never
        // equal to a proxy.
        if (p3.class != o.getClass()) return false;

        p3 aGoalDetail = (p3)o;

        BaseRealm currentRealm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aGoalDetail.proxyState.getRealm$realm();
        String path1 = currentRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (currentRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies on the same row from realms at different versions compare unequal here.
        if (!currentRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGoalDetail.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aGoalDetail.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
