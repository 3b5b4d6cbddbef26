/*
 * Binds the approval model to a Realm database row: each realmGet$/realmSet$ accessor reads or
 * writes one column through proxyState, using column keys cached in the nested ColumnInfo class.
 * Each place here that builds an l2 first fills a thread-local object context, which
 * realm$injectObjectContext copies into proxyState; while construction is unfinished, setters
 * write only when default values are accepted. The static methods move data in: copyOrUpdate picks
 * copy or update, insert and insertOrUpdate write straight to the native table, and two entry
 * points parse a JSONObject or a JsonReader stream. createDetachedCopy moves data out into plain
 * objects, and the static paths share a caller-supplied cache map from source objects to results
 * so that linked and repeated objects reuse earlier work.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.StudymateDemoApproval;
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

/**
 * Lets a row-backed instance stand wherever the model type is expected; its accessors work on the
 * row held in proxyState rather than on Java fields, and equality and hashing follow the row's
 * identity.
 */
public class l2 extends com.ixmero.android.application.entity.realm.model.StudymateDemoApproval
    implements RealmObjectProxy, m2 {

    /**
     * Holds the column key of each of the ten properties, looked up by name in the schema found in
     * the Realm file, so the accessors never search columns by name on each call.
     */
    static final class StudymateDemoApprovalColumnInfo extends ColumnInfo {
        long serverIdIndex;
        long startTimeStampIndex;
        long endTimeStampIndex;
        long extraTimeStampIndex;
        long appliedTimeStampIndex;
        long disaccountCouponCodeIndex;
        long expiredIndex;
        long userIndex;
        long idIndex;
        long dirtyIndex;

        /**
         * super(10) sizes the details for exactly the ten columns registered below; the first two
         * arguments to addColumnDetails are the Java field name and the column name, which are the
         * same for every property here.
         */
        StudymateDemoApprovalColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            // The class name string must match the one given to the schema builder and returned by
            // getSimpleClassName, or the column lookups below have no class to read from.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("StudymateDemoApproval");
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.startTimeStampIndex = addColumnDetails("startTimeStamp", "startTimeStamp", objectSchemaInfo);
            this.endTimeStampIndex = addColumnDetails("endTimeStamp", "endTimeStamp", objectSchemaInfo);
            this.extraTimeStampIndex = addColumnDetails("extraTimeStamp", "extraTimeStamp", objectSchemaInfo);
            this.appliedTimeStampIndex = addColumnDetails("appliedTimeStamp", "appliedTimeStamp", objectSchemaInfo);
            this.disaccountCouponCodeIndex = addColumnDetails("disaccountCouponCode", "disaccountCouponCode", objectSchemaInfo);
            this.expiredIndex = addColumnDetails("expired", "expired", objectSchemaInfo);
            this.userIndex = addColumnDetails("user", "user", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.dirtyIndex = addColumnDetails("dirty", "dirty", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final StudymateDemoApprovalColumnInfo srcInfo = (StudymateDemoApprovalColumnInfo) src;
            final StudymateDemoApprovalColumnInfo dstInfo = (StudymateDemoApprovalColumnInfo) dst;
            dstInfo.serverIdIndex = srcInfo.serverIdIndex;
            dstInfo.startTimeStampIndex = srcInfo.startTimeStampIndex;
            dstInfo.endTimeStampIndex = srcInfo.endTimeStampIndex;
            dstInfo.extraTimeStampIndex = srcInfo.extraTimeStampIndex;
            dstInfo.appliedTimeStampIndex = srcInfo.appliedTimeStampIndex;
            dstInfo.disaccountCouponCodeIndex = srcInfo.disaccountCouponCodeIndex;
            dstInfo.expiredIndex = srcInfo.expiredIndex;
            dstInfo.userIndex = srcInfo.userIndex;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.dirtyIndex = srcInfo.dirtyIndex;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance to
     * every caller.
     */
    private static final OsObjectSchemaInfo expectedSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this proxy belongs to; set only in realm$injectObjectContext and
     * read by every accessor.
     */
    private StudymateDemoApprovalColumnInfo columnInfo;
    /**
     * Ties the proxy to its Realm and row and tracks whether construction is finished; it stays
     * null until realm$injectObjectContext runs, so an accessor called before that throws
     * NullPointerException.
     */
    private ProxyState<com.ixmero.android.application.entity.realm.model.StudymateDemoApproval> proxyState;

    /**
     * Expects proxyState to be set already; once construction is marked finished, every setter
     * takes its normal path with a validity check instead of the default-value path.
     */
    l2() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is a per-thread slot that the creating code fills just before calling new
        // l2() and clears right after, so it only holds meaningful data during that window.
        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (StudymateDemoApprovalColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.ixmero.android.application.entity.realm.model.StudymateDemoApproval>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made during construction may write; newProxyInstance,
        // copyOrUpdate and the JSON update lookup all pass false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Field names listed here are ignored by realmSet$user during construction;
        // createOrUpdateUsingJsonObject passes user when the JSON carries that key.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public Long realmGet$serverId() {
        // checkIfValid makes reads fail when the Realm is closed or used from another thread,
        // before any column is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    /**
     * Has two modes: during construction a call is a default-value write gated by
     * acceptDefaultValue, afterwards it is an ordinary write on the live row.
     */
    public void realmSet$serverId(Long value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, the call is dropped so construction-time setter
            // calls cannot overwrite values the row already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Table-level setters take the row's object key and a trailing true, which marks
            // the write as a default value rather than an ordinary change.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serverIdIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.serverIdIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        // Outside construction the Realm is checked first, so a write on a closed Realm or from
        // the wrong thread fails before the row is changed.
        proxyState.getRealm$realm().checkIfValid();
        // A null clears the column, which the schema allows because serverId is not required.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.serverIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Long realmGet$startTimeStamp() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.startTimeStampIndex)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.startTimeStampIndex);
    }

    /**
     * Same two-mode pattern as realmSet$serverId; null clears the column during construction as
     * well, provided defaults are accepted.
     */
    public void realmSet$startTimeStamp(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.startTimeStampIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.startTimeStampIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startTimeStampIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.startTimeStampIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Long realmGet$endTimeStamp() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.endTimeStampIndex)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.endTimeStampIndex);
    }

    /**
     * Follows the serverId setter: drops construction-time writes when defaults are refused,
     * otherwise writes the value or null.
     */
    public void realmSet$endTimeStamp(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.endTimeStampIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.endTimeStampIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.endTimeStampIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.endTimeStampIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Long realmGet$extraTimeStamp() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.extraTimeStampIndex)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.extraTimeStampIndex);
    }

    /**
     * Same two-mode setter; a null argument stores an empty column rather than 0.
     */
    public void realmSet$extraTimeStamp(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.extraTimeStampIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.extraTimeStampIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.extraTimeStampIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.extraTimeStampIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Long realmGet$appliedTimeStamp() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.appliedTimeStampIndex)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.appliedTimeStampIndex);
    }

    /**
     * Same two-mode setter as the other timestamps; nothing is written while constructing unless
     * defaults are accepted.
     */
    public void realmSet$appliedTimeStamp(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appliedTimeStampIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.appliedTimeStampIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appliedTimeStampIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.appliedTimeStampIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$disaccountCouponCode() {
        // Reads with getString directly, without the isNull test the boxed number getters use.
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.disaccountCouponCodeIndex);
    }

    /**
     * Null clears the column; any other string is stored unchanged through setString.
     */
    public void realmSet$disaccountCouponCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.disaccountCouponCodeIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.disaccountCouponCodeIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.disaccountCouponCodeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.disaccountCouponCodeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$expired() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.expiredIndex)) {
            return null;
        }
        return (Boolean) proxyState.getRow$realm().getBoolean(columnInfo.expiredIndex);
    }

    /**
     * Null clears the column, while true and false go through setBoolean; during construction the
     * write happens only when defaults are accepted.
     */
    public void realmSet$expired(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.expiredIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.expiredIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.expiredIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.expiredIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public User realmGet$user() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.userIndex)) {
            return null;
        }
        return (User) proxyState.getRealm$realm().get(User.class, proxyState.getRow$realm().getLink(columnInfo.userIndex), false, Collections.<String>emptyList());
    }

    /**
     * Unlike the scalar setters, this one can copy an unmanaged User into the Realm and must check
     * that the target belongs here before linking it.
     */
    public void realmSet$user(User value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // While constructing, a caller that excludes user keeps this call from writing,
            // leaving the link to be set later, as createOrUpdateUsingJsonObject does from its
            // JSON.
            if (proxyState.getExcludeFields$realm().contains("user")) {
                return;
            }
            // A link can only point at a row, so an unmanaged User is first copied in; the cast to
            // Realm throws ClassCastException if this proxy's Realm is another BaseRealm type.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.userIndex);
            } else {
                // checkValidObject rejects a User that is not a valid managed object of this same
                // Realm before its object key is used as the link target.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.userIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Outside construction null just clears the link; the return keeps the null value from
            // reaching the checks below.
            proxyState.getRow$realm().nullifyLink(columnInfo.userIndex);
            return;
        }
        // No copying happens on this path, so an unmanaged User is rejected here rather than added
        // to the Realm.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.userIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The primary key can only come from row creation; setter calls made while constructing are
     * ignored whatever acceptDefaultValue says.
     */
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Any later change of the key is refused; checkIfValid runs first so a closed Realm is
        // reported instead of this error.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public boolean realmGet$dirty() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.dirtyIndex);
    }

    /**
     * No null branch since the value is a primitive; during construction the write is kept only
     * when defaults are accepted.
     */
    public void realmSet$dirty(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.dirtyIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.dirtyIndex, value);
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes ten persisted properties and no computed ones. Only id is the primary key; id
        // and dirty are indexed (as IxmeroMigration creates the class), and only id and dirty are
        // required, so every other field may be null.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("StudymateDemoApproval", 10, 0);
        // The three booleans are primary key, indexed and required, in that order; all of them are
        // false for the five timestamp-style integers.
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("startTimeStamp", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("endTimeStamp", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("extraTimeStamp", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("appliedTimeStamp", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("disaccountCouponCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("expired", RealmFieldType.BOOLEAN, false, false, false);
        // A link column pointing at the User class; realmGet$user reads it with isNullLink and
        // getLink rather than a value getter.
        builder.addPersistedLinkProperty("user", RealmFieldType.OBJECT, "User");
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // Indexed and required but not a key, so dirty must always hold a boolean; JSON input that
        // sets it to null is rejected further down.
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        return builder.build();
    }

    /**
     * Returns the description prepared at class load instead of rebuilding it per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedSchemaInfo;
    }

    /**
     * Column keys come from the schema passed in, so they match the Realm file that schema was
     * read from.
     */
    public static StudymateDemoApprovalColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new StudymateDemoApprovalColumnInfo(schemaInfo);
    }

    /**
     * Same name as used in the schema builder and the ColumnInfo lookup.
     */
    public static String getSimpleClassName() {
        return "StudymateDemoApproval";
    }

    // Creates a proxy for the given row without accepting default values
    private static l2 newProxyInstance(BaseRealm realm, Row row) {
        // The context is filled with this row and the column info the Realm holds for the model
        // class, then read back during new l2().
        final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
        // With acceptDefaultValue false, any setter call made while the proxy is under
        // construction returns without writing, so the values OsObjectBuilder just stored stay
        // intact.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(StudymateDemoApproval.class), false, Collections.<String>emptyList());
        l2 obj = new l2();
        // Cleared at once so a later construction on this thread cannot pick up this row.
        objectContext.clear();
        return obj;
    }

    @SuppressWarnings("cast")
    public static StudymateDemoApproval copyOrUpdate(Realm realm, StudymateDemoApprovalColumnInfo columnInfo, StudymateDemoApproval object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only live proxies take the shortcut; frozen proxies and plain objects fall through and
        // are copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // A proxy from another thread is rejected outright rather than read across
                // threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this Realm, so it is returned
                // as is and nothing is written.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled in this run returns its earlier result, which also ends cycles
        // in the object graph.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (StudymateDemoApproval) cachedRealmObject;
        }
        StudymateDemoApproval realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(StudymateDemoApproval.class);
            long pkColumnIndex = columnInfo.idIndex;
            // The existing row is looked up by id; for example update true with id 7 and no such
            // row sets canUpdate false, and copy creates a new row with id 7.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy wraps the found row with defaults refused, so its construction
                    // cannot disturb the stored values before update overwrites them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new l2();
                    // Cached before update runs, so a nested call with the same map and the same
                    // object returns this proxy at the cache check above.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The finally clears the context even when construction throws, so no stale
                    // row leaks into the next proxy on this thread.
                    objectContext.clear();
                }
            }
        }
        // Either writes the source's fields over the found row or creates a fresh row from them.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's fields; the update flag does not affect this row and is
     * only handed on for the linked User.
     */
    public static StudymateDemoApproval copy(Realm realm, StudymateDemoApprovalColumnInfo columnInfo, StudymateDemoApproval newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (StudymateDemoApproval) cachedRealmObject;
        }

        StudymateDemoApproval realmObjectSource = newObject;

        Table table = realm.getTable(StudymateDemoApproval.class);
        // The caller's ImportFlag set is passed into the builder along with the target table.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addInteger(columnInfo.startTimeStampIndex, realmObjectSource.realmGet$startTimeStamp());
        builder.addInteger(columnInfo.endTimeStampIndex, realmObjectSource.realmGet$endTimeStamp());
        builder.addInteger(columnInfo.extraTimeStampIndex, realmObjectSource.realmGet$extraTimeStamp());
        builder.addInteger(columnInfo.appliedTimeStampIndex, realmObjectSource.realmGet$appliedTimeStamp());
        builder.addString(columnInfo.disaccountCouponCodeIndex, realmObjectSource.realmGet$disaccountCouponCode());
        builder.addBoolean(columnInfo.expiredIndex, realmObjectSource.realmGet$expired());
        // id is added with the other scalars, so the row is created with its primary key already
        // present.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, realmObjectSource.realmGet$dirty());

        // Create the managed object and cache it before setting the "object reference" fields
        l2 realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching before the user link is handled means a nested copy with the same map that
        // reaches newObject again gets this copy from the check at the top.
        cache.put(newObject, realmObjectCopy);

        // The link is set through the finished proxy, so realmSet$user takes its normal path here,
        // not the construction path.
        User userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            realmObjectCopy.realmSet$user(null);
        } else {
            // A User already handled in this run is linked directly; otherwise the object returned
            // by b3.copyOrUpdate becomes the link target.
            User cachedUser = (User) cache.get(userObj);
            if (cachedUser != null) {
                realmObjectCopy.realmSet$user(cachedUser);
            } else {
                realmObjectCopy.realmSet$user(b3.copyOrUpdate(realm, (io.realm.UserColumnInfo) realm.getSchema().getColumnInfo(User.class), userObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object as a new row with native table calls, without building a proxy, and returns
     * the row's object key; an id already in the table makes the call throw.
     */
    public static long insert(Realm realm, StudymateDemoApproval object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // An object already managed by a Realm at the same path is not written again; its
            // existing key is returned.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(StudymateDemoApproval.class);
        long tableNativePtr = table.getNativePtr();
        StudymateDemoApprovalColumnInfo columnInfo = (StudymateDemoApprovalColumnInfo) realm.getSchema().getColumnInfo(StudymateDemoApproval.class);
        long pkColumnIndex = columnInfo.idIndex;
        Long primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // A match means a row with this id exists, which insert reports through
        // throwDuplicatePrimaryKeyException; insertOrUpdate reuses that row instead.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the user link is followed, so nested inserts sharing the map can find
        // this object's key.
        cache.put(object, rowIndex);
        // long

        Number ol = object.realmGet$serverId();
        // Null values are simply not written: the row was just created here, so there is no older
        // value to clear.
        if (ol != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, ol.longValue(), false);
        }
        // long

        Number ol1 = object.realmGet$startTimeStamp();
        if (ol1 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.startTimeStampIndex, rowIndex, ol1.longValue(), false);
        }
        // long

        Number ol2 = object.realmGet$endTimeStamp();
        if (ol2 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.endTimeStampIndex, rowIndex, ol2.longValue(), false);
        }
        // long

        Number ol3 = object.realmGet$extraTimeStamp();
        if (ol3 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.extraTimeStampIndex, rowIndex, ol3.longValue(), false);
        }
        // long

        Number ol4 = object.realmGet$appliedTimeStamp();
        if (ol4 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.appliedTimeStampIndex, rowIndex, ol4.longValue(), false);
        }
        // String

        String s = object.realmGet$disaccountCouponCode();
        // Same rule for the string column: only a non-null value is written.
        if (s != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.disaccountCouponCodeIndex, rowIndex, s, false);
        }
        // boolean

        Boolean ol5 = object.realmGet$expired();
        // A null expired is left unwritten on the new row, matching the numeric columns.
        if (ol5 != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.expiredIndex, rowIndex, ol5, false);
        }
        // model
        User user = object.realmGet$user();
        if (user != null) {
            // A User already in the map is linked by its recorded key; otherwise the key returned
            // by b3.insert becomes the link target.
            Long cacheItemIndexuser = cache.get(user);
            if (cacheItemIndexuser == null) {
                cacheItemIndexuser = b3.insert(realm, user, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userIndex, rowIndex, cacheItemIndexuser, false);
        }
        // boolean

        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, object.realmGet$dirty(), false);
        // The trailing false on each native setter marks the writes as ordinary values, not
        // defaults.
        return rowIndex;
    }

    /**
     * Bulk form of insert: resolves the table, its pointer and the column keys once, then applies
     * the same per-object steps for each element.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(StudymateDemoApproval.class);
        long tableNativePtr = table.getNativePtr();
        StudymateDemoApprovalColumnInfo columnInfo = (StudymateDemoApprovalColumnInfo) realm.getSchema().getColumnInfo(StudymateDemoApproval.class);
        long pkColumnIndex = columnInfo.idIndex;
        StudymateDemoApproval object = null;
        while (objects.hasNext()) {
            object = (StudymateDemoApproval) objects.next();
            // Objects already in the map were handled earlier in this run or by a nested call and
            // are skipped, so an element repeated in the iterator is inserted once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object of this Realm only has its existing key recorded; none
                        // of its columns are rewritten.
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Long primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                } else {
                    // A duplicate id throws here and stops the loop, so elements after it are not
                    // inserted by this call.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // long

                Number ol = ((m2) object).realmGet$serverId();
                if (ol != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, ol.longValue(), false);
                }
                // long

                Number ol1 = ((m2) object).realmGet$startTimeStamp();
                if (ol1 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.startTimeStampIndex, rowIndex, ol1.longValue(), false);
                }
                // long

                Number ol2 = ((m2) object).realmGet$endTimeStamp();
                if (ol2 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.endTimeStampIndex, rowIndex, ol2.longValue(), false);
                }
                // long

                Number ol3 = ((m2) object).realmGet$extraTimeStamp();
                if (ol3 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.extraTimeStampIndex, rowIndex, ol3.longValue(), false);
                }
                // long

                Number ol4 = ((m2) object).realmGet$appliedTimeStamp();
                if (ol4 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.appliedTimeStampIndex, rowIndex, ol4.longValue(), false);
                }
                // String

                String s = ((m2) object).realmGet$disaccountCouponCode();
                if (s != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.disaccountCouponCodeIndex, rowIndex, s, false);
                }
                // boolean

                Boolean ol5 = ((m2) object).realmGet$expired();
                if (ol5 != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.expiredIndex, rowIndex, ol5, false);
                }
                // model
                User user = ((m2) object).realmGet$user();
                // A User already in the map is reused; otherwise the key returned by b3.insert is
                // linked.
                if (user != null) {
                    Long cacheItemIndexuser = cache.get(user);
                    if (cacheItemIndexuser == null) {
                        cacheItemIndexuser = b3.insert(realm, user, cache);
                    }
                    table.setLink(columnInfo.userIndex, rowIndex, cacheItemIndexuser, false);
                }
                // boolean

                Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((m2) object).realmGet$dirty(), false);
            }
        }
    }

    /**
     * Like insert, but a row with the same id is overwritten instead of rejected, and every
     * nullable column is written, cleared when the source value is null.
     */
    public static long insertOrUpdate(Realm realm, StudymateDemoApproval object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(StudymateDemoApproval.class);
        long tableNativePtr = table.getNativePtr();
        StudymateDemoApprovalColumnInfo columnInfo = (StudymateDemoApprovalColumnInfo) realm.getSchema()
            .getColumnInfo(StudymateDemoApproval.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Long primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // No duplicate check: a found row is reused as the target of the writes below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        // long

        Number ol = object.realmGet$serverId();
        // The else branch matters because the row may already exist: stored serverId 5 with a null
        // source value ends up as an empty column, not 5.
        if (ol != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, ol.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        // long

        Number ol1 = object.realmGet$startTimeStamp();
        if (ol1 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.startTimeStampIndex, rowIndex, ol1.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startTimeStampIndex, rowIndex, false);
        }
        // long

        Number ol2 = object.realmGet$endTimeStamp();
        if (ol2 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.endTimeStampIndex, rowIndex, ol2.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endTimeStampIndex, rowIndex, false);
        }
        // long

        Number ol3 = object.realmGet$extraTimeStamp();
        if (ol3 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.extraTimeStampIndex, rowIndex, ol3.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.extraTimeStampIndex, rowIndex, false);
        }
        // long

        Number ol4 = object.realmGet$appliedTimeStamp();
        if (ol4 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.appliedTimeStampIndex, rowIndex, ol4.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appliedTimeStampIndex, rowIndex, false);
        }
        // String

        String s = object.realmGet$disaccountCouponCode();
        if (s != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.disaccountCouponCodeIndex, rowIndex, s, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.disaccountCouponCodeIndex, rowIndex, false);
        }
        // boolean

        Boolean ol5 = object.realmGet$expired();
        if (ol5 != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.expiredIndex, rowIndex, ol5, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.expiredIndex, rowIndex, false);
        }
        // model
        User user = object.realmGet$user();
        // A linked User is looked up in the map or written through b3.insertOrUpdate; a null user
        // clears any link the existing row had.
        if (user != null) {
            Long cacheItemIndexuser = cache.get(user);
            if (cacheItemIndexuser == null) {
                cacheItemIndexuser = b3.insertOrUpdate(realm, user, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userIndex, rowIndex, cacheItemIndexuser, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.userIndex, rowIndex);
        }
        // boolean

        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, object.realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: per element it skips handled objects, reuses a row by id or
     * creates one, and overwrites every column, clearing those whose source value is null.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(StudymateDemoApproval.class);
        long tableNativePtr = table.getNativePtr();
        StudymateDemoApprovalColumnInfo columnInfo = (StudymateDemoApprovalColumnInfo) realm.getSchema()
            .getColumnInfo(StudymateDemoApproval.class);
        long pkColumnIndex = columnInfo.idIndex;
        StudymateDemoApproval object = null;
        while (objects.hasNext()) {
            object = (StudymateDemoApproval) objects.next();
            // Skipping objects already in the map means a repeated element is written only once
            // per call.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Long primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((m2) object).realmGet$id());
                }
                // A missing id creates the row; a found id reuses it without error.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((m2) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                // long

                Number ol = ((m2) object).realmGet$serverId();
                if (ol != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, ol.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
                }
                // long

                Number ol1 = ((m2) object).realmGet$startTimeStamp();
                if (ol1 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.startTimeStampIndex, rowIndex, ol1.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startTimeStampIndex, rowIndex, false);
                }
                // long

                Number ol2 = ((m2) object).realmGet$endTimeStamp();
                if (ol2 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.endTimeStampIndex, rowIndex, ol2.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endTimeStampIndex, rowIndex, false);
                }
                // long

                Number ol3 = ((m2) object).realmGet$extraTimeStamp();
                if (ol3 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.extraTimeStampIndex, rowIndex, ol3.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.extraTimeStampIndex, rowIndex, false);
                }
                // long

                Number ol4 = ((m2) object).realmGet$appliedTimeStamp();
                if (ol4 != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.appliedTimeStampIndex, rowIndex, ol4.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appliedTimeStampIndex, rowIndex, false);
                }
                // String

                String s = ((m2) object).realmGet$disaccountCouponCode();
                if (s != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.disaccountCouponCodeIndex, rowIndex, s, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.disaccountCouponCodeIndex, rowIndex, false);
                }
                // boolean

                Boolean ol5 = ((m2) object).realmGet$expired();
                if (ol5 != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.expiredIndex, rowIndex, ol5, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.expiredIndex, rowIndex, false);
                }
                // model
                User user = ((m2) object).realmGet$user();
                // Same link handling as the single form: cached key, or the key from
                // b3.insertOrUpdate, otherwise the link is cleared.
                if (user != null) {
                    Long cacheItemIndexuser = cache.get(user);
                    if (cacheItemIndexuser == null) {
                        cacheItemIndexuser = b3.insertOrUpdate(realm, user, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.userIndex, rowIndex, cacheItemIndexuser, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.userIndex, rowIndex);
                }
                // boolean

                Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((m2) object).realmGet$dirty(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object and follows the user link one level deeper;
     * input beyond maxDepth or null yields null.
     */
    public static StudymateDemoApproval createDetachedCopy(StudymateDemoApproval realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The map holds, per source object, its copy and the smallest depth it was reached at, so
        // a shared object gets a single copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        StudymateDemoApproval unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new StudymateDemoApproval();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (StudymateDemoApproval) cachedObject.object;
            } else {
                // Reached at a shallower level, for example depth 1 after depth 2, the fields are
                // copied again and minDepth lowered, so the user link is followed starting from
                // the shallower depth.
                unmanagedObject = (StudymateDemoApproval) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        // The copy is a plain instance, so these setters are the model's own, not the row-backed
        // ones in this class.
        m2 unmanagedCopy = (m2) unmanagedObject;
        m2 realmSource = (m2) realmObject;
        unmanagedCopy.realmSet$serverId(realmSource.realmGet$serverId());
        unmanagedCopy.realmSet$startTimeStamp(realmSource.realmGet$startTimeStamp());
        unmanagedCopy.realmSet$endTimeStamp(realmSource.realmGet$endTimeStamp());
        unmanagedCopy.realmSet$extraTimeStamp(realmSource.realmGet$extraTimeStamp());
        unmanagedCopy.realmSet$appliedTimeStamp(realmSource.realmGet$appliedTimeStamp());
        unmanagedCopy.realmSet$disaccountCouponCode(realmSource.realmGet$disaccountCouponCode());
        unmanagedCopy.realmSet$expired(realmSource.realmGet$expired());

        // Deep copy of user
        unmanagedCopy.realmSet$user(b3.createDetachedCopy(realmSource.realmGet$user(), currentDepth + 1, maxDepth, cache));
        // Because the target is unmanaged, setting id here does not go through realmSet$id above
        // and therefore does not throw.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$dirty(realmSource.realmGet$dirty());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing row realmObject from newObject in one builder pass
     * and returns realmObject; unlike copy, the user link is also queued in the builder.
     */
    static StudymateDemoApproval update(Realm realm, StudymateDemoApprovalColumnInfo columnInfo, StudymateDemoApproval realmObject, StudymateDemoApproval newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        m2 realmObjectSource = (m2) newObject;
        Table table = realm.getTable(StudymateDemoApproval.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addInteger(columnInfo.startTimeStampIndex, realmObjectSource.realmGet$startTimeStamp());
        builder.addInteger(columnInfo.endTimeStampIndex, realmObjectSource.realmGet$endTimeStamp());
        builder.addInteger(columnInfo.extraTimeStampIndex, realmObjectSource.realmGet$extraTimeStamp());
        builder.addInteger(columnInfo.appliedTimeStampIndex, realmObjectSource.realmGet$appliedTimeStamp());
        builder.addString(columnInfo.disaccountCouponCodeIndex, realmObjectSource.realmGet$disaccountCouponCode());
        builder.addBoolean(columnInfo.expiredIndex, realmObjectSource.realmGet$expired());

        // Add "object reference" fields
        User userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            // addNull on the link column clears any link the existing row had.
            builder.addNull(columnInfo.userIndex);
        } else {
            User cachecache = (User) cache.get(userObj);
            if (cachecache != null) {
                builder.addObject(columnInfo.userIndex, cachecache);
            } else {
                // A User not yet handled goes through b3.copyOrUpdate with update forced to true,
                // whatever flag the outer call had.
                builder.addObject(columnInfo.userIndex, b3.copyOrUpdate(realm, (io.realm.UserColumnInfo) realm.getSchema().getColumnInfo(User.class), userObj, true, cache, flags));
            }
        }
        // The id written is the one copyOrUpdate matched on, so the key value stays the same.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, realmObjectSource.realmGet$dirty());

        // Applies all queued values to the existing row at once; realmObject is returned because
        // it already points at that row.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) return "Invalid object";
        // Example: serverId 42 with every other nullable column empty, id 7 and dirty false gives
        // StudymateDemoApproval = proxy[{serverId:42},{startTimeStamp:null},...
        // ,{user:null},{id:7},{dirty:false}].
        StringBuilder stringBuilder = new StringBuilder("StudymateDemoApproval = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("serverId");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("startTimeStamp");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$startTimeStamp() != null ? realmGet$startTimeStamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("endTimeStamp");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$endTimeStamp() != null ? realmGet$endTimeStamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("extraTimeStamp");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$extraTimeStamp() != null ? realmGet$extraTimeStamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("appliedTimeStamp");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$appliedTimeStamp() != null ? realmGet$appliedTimeStamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("disaccountCouponCode");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$disaccountCouponCode() != null ? realmGet$disaccountCouponCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("expired");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$expired() != null ? realmGet$expired() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("user");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$user() != null ? "User" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("id");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("dirty");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$dirty());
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
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: key 5 gives 5 ^ 0 = 5, while key 4294967297 gives
        // 4294967297 ^ 1 = 4294967296, whose low 32 bits are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Exact class check, so a plain unmanaged instance never equals a proxy.
        if (l2.class != o.getClass()) return false;

        l2 aStudymateDemoApproval = (l2)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aStudymateDemoApproval.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live proxy, or two from different versions, are unequal even when they
        // point at the same row.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aStudymateDemoApproval.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, once path, state, version and table all match.
        if (proxyState.getRow$realm().getObjectKey() != aStudymateDemoApproval.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Insert or Update the object to realm.
     */
    public static StudymateDemoApproval createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 since user is the only field this method ever excludes.
        final List<String> excludeFields = new ArrayList<String>(1);
        StudymateDemoApproval obj = null;
        // An existing row is looked up only when update is true and the JSON id is non-null; a
        // found row is wrapped with defaults refused so its stored values stay as they are.
        if (update) {
            Table table = realm.getTable(StudymateDemoApproval.class);
            StudymateDemoApprovalColumnInfo columnInfo = (StudymateDemoApprovalColumnInfo) realm.getSchema().getColumnInfo(StudymateDemoApproval.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(StudymateDemoApproval.class), false, Collections.<String> emptyList());
                    obj = new l2();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // With no reused row, a new one is created using the JSON id as primary key, or a null key
        // when id is present as null; an absent id throws.
        if (obj == null) {
            // Excluding user keeps construction from writing the link, so only the JSON value set
            // further down reaches it.
            if (json.has("user")) {
                excludeFields.add("user");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (l2) realm.createObjectInternal(StudymateDemoApproval.class, null, true, excludeFields);
                } else {
                    obj = (l2) realm.createObjectInternal(StudymateDemoApproval.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
            // Only keys present in the JSON are applied; on an updated row, a column whose key is
            // absent keeps its stored value, while a key given as null clears it.
            if (json.has("serverId")) {
                if (json.isNull("serverId")) {
                    ((m2) obj).realmSet$serverId(null);
                } else {
                    ((m2) obj).realmSet$serverId((long) json.getLong("serverId"));
                }
            }
            if (json.has("startTimeStamp")) {
                if (json.isNull("startTimeStamp")) {
                    ((m2) obj).realmSet$startTimeStamp(null);
                } else {
                    ((m2) obj).realmSet$startTimeStamp((long) json.getLong("startTimeStamp"));
                }
            }
            if (json.has("endTimeStamp")) {
                if (json.isNull("endTimeStamp")) {
                    ((m2) obj).realmSet$endTimeStamp(null);
                } else {
                    ((m2) obj).realmSet$endTimeStamp((long) json.getLong("endTimeStamp"));
                }
            }
            if (json.has("extraTimeStamp")) {
                if (json.isNull("extraTimeStamp")) {
                    ((m2) obj).realmSet$extraTimeStamp(null);
                } else {
                    ((m2) obj).realmSet$extraTimeStamp((long) json.getLong("extraTimeStamp"));
                }
            }
            if (json.has("appliedTimeStamp")) {
                if (json.isNull("appliedTimeStamp")) {
                    ((m2) obj).realmSet$appliedTimeStamp(null);
                } else {
                    ((m2) obj).realmSet$appliedTimeStamp((long) json.getLong("appliedTimeStamp"));
                }
            }
            if (json.has("disaccountCouponCode")) {
                if (json.isNull("disaccountCouponCode")) {
                    ((m2) obj).realmSet$disaccountCouponCode(null);
                } else {
                    ((m2) obj).realmSet$disaccountCouponCode((java.lang.String) json.getString("disaccountCouponCode"));
                }
            }
            // JSON null for expired stores an empty column, while true or false are stored as
            // given.
            if (json.has("expired")) {
                if (json.isNull("expired")) {
                    ((m2) obj).realmSet$expired(null);
                } else {
                    ((m2) obj).realmSet$expired((boolean) json.getBoolean("expired"));
                }
            }
            if (json.has("user")) {
                if (json.isNull("user")) {
                    ((m2) obj).realmSet$user(null);
                } else {
                    // The nested object is handled by b3 with the same update flag as this call,
                    // and the result is linked.
                    User userObj = b3.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
                    ((m2) obj).realmSet$user(userObj);
                }
            }
            if (json.has("dirty")) {
                if (json.isNull("dirty")) {
                    // Only a non-null dirty value is accepted, and fields applied above are
                    // already written to the row when this throws.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                } else {
                    ((m2) obj).realmSet$dirty((boolean) json.getBoolean("dirty"));
                }
            }
            // The id key is not applied in this pass, since realmSet$id throws once construction
            // is finished; the key chosen at lookup or creation stands.
            return obj;
        }

        /**
         * Parses the JSON element to create a realm object, like {@link #createOrUpdateUsingJsonObject},
         * but reads it with a {@link JsonReader} instead of a {@link JSONObject}.
         *
         * @param realm the Realm used to create the object.
         * @param reader the {@link JsonReader} which points to the JSON element which would be created into
         *        Realm.
         * @return the created realm object from JSON element.
         * @throws IOException if transfer from Json fails.
         */
        @SuppressWarnings("cast")
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public static StudymateDemoApproval createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
            // Records whether id appeared, because that can only be checked after the whole object
            // has been read.
            boolean jsonHasId = false;
            // Fields are gathered on a plain instance; this object's own values reach the Realm
            // only through copyToRealm at the end.
            StudymateDemoApproval obj = new StudymateDemoApproval();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("serverId")) {
                    if (reader.peek() != JsonToken.NULL) {
                        ((m2) obj).realmSet$serverId((long) reader.nextLong());
                    } else {
                        // A JSON null still has to be consumed with skipValue, or the next
                        // nextName call would land on the null token.
                        reader.skipValue();
                        ((m2) obj).realmSet$serverId(null);
                    }
                } else if (name.equals("startTimeStamp")) {
                    if (reader.peek() != JsonToken.NULL) {
                        ((m2) obj).realmSet$startTimeStamp((long) reader.nextLong());
                    } else {
                        reader.skipValue();
                        ((m2) obj).realmSet$startTimeStamp(null);
                    }
                } else if (name.equals("endTimeStamp")) {
                    if (reader.peek() != JsonToken.NULL) {
                        ((m2) obj).realmSet$endTimeStamp((long) reader.nextLong());
                    } else {
                        reader.skipValue();
                        ((m2) obj).realmSet$endTimeStamp(null);
                    }
                } else if (name.equals("extraTimeStamp")) {
                    if (reader.peek() != JsonToken.NULL) {
                        ((m2) obj).realmSet$extraTimeStamp((long) reader.nextLong());
                    } else {
                        reader.skipValue();
                        ((m2) obj).realmSet$extraTimeStamp(null);
                    }
                } else if (name.equals("appliedTimeStamp")) {
                    if (reader.peek() != JsonToken.NULL) {
                        ((m2) obj).realmSet$appliedTimeStamp((long) reader.nextLong());
                    } else {
                        reader.skipValue();
                        ((m2) obj).realmSet$appliedTimeStamp(null);
                    }
                } else if (name.equals("disaccountCouponCode")) {
                    if (reader.peek() != JsonToken.NULL) {
                        ((m2) obj).realmSet$disaccountCouponCode((java.lang.String) reader.nextString());
                    } else {
                        reader.skipValue();
                        ((m2) obj).realmSet$disaccountCouponCode(null);
                    }
                } else if (name.equals("expired")) {
                    if (reader.peek() != JsonToken.NULL) {
                        ((m2) obj).realmSet$expired((boolean) reader.nextBoolean());
                    } else {
                        reader.skipValue();
                        ((m2) obj).realmSet$expired(null);
                    }
                } else if (name.equals("user")) {
                    // The nested user object is read from the current reader position, so the
                    // stream advances past it before the next name.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        ((m2) obj).realmSet$user(null);
                    } else {
                        User userObj = b3.createUsingJsonStream(realm, reader);
                        ((m2) obj).realmSet$user(userObj);
                    }
                } else if (name.equals("id")) {
                    // id must be a number: a null is consumed and then rejected before any row is
                    // created.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                    } else {
                        ((m2) obj).realmSet$id((long) reader.nextLong());
                    }
                    // Set in both branches, though only the non-null branch gets here without
                    // throwing.
                    jsonHasId = true;
                } else if (name.equals("dirty")) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        // Same rule as id: a null dirty is consumed and rejected, since the column
                        // is required.
                        throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                    } else {
                        ((m2) obj).realmSet$dirty((boolean) reader.nextBoolean());
                    }
                } else {
                    // Unknown names are skipped with their whole value; for example a key note
                    // holding {"a":1} is passed over entirely.
                    reader.skipValue();
                }
            }
            reader.endObject();
            // The check comes after endObject, so the full object is consumed even when id is
            // missing.
            if (!jsonHasId) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            // copyToRealm, not an update variant, so this path only creates rows and never merges
            // into an existing one.
            return realm.copyToRealm(obj);
        }

}
