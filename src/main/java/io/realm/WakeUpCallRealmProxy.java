/*
 * Maps a WakeUpCall model object onto a row of the Realm table named WakeUpCall. The row holds a
 * nullable serverId, a required syncUuid, seven day flags each paired with a required time string,
 * a link to a User, a primary-key id and a dirty flag. Each managed instance reads and writes its
 * row through proxyState and the column keys in WakeUpCallColumnInfo. Both are taken from a
 * thread-local object context, which the creating code sets before calling the constructor and
 * clears afterwards. Static methods fill the table from org.json objects, Android JSON streams and
 * unmanaged objects, and createDetachedCopy builds unmanaged copies in the other direction.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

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

public class WakeUpCallRealmProxy extends com.ixmero.android.application.entity.realm.model.WakeUpCall
        implements RealmObjectProxy, WakeUpCallRealmProxyInterface {

    /**
     * Holds one column key per persisted property. Accessors look the keys up by field instead of
     * by name on every read or write. The 19 fields match the 19 properties declared in
     * createExpectedObjectSchemaInfo one for one.
     */
    static final class WakeUpCallColumnInfo extends ColumnInfo {
        /**
         * Every field below is a column key returned by addColumnDetails, not a position the code
         * computes. A key is only meaningful for the table it was read from.
         */
        long serverIdIndex;
        long syncUuidIndex;
        long isMonOnIndex;
        long monTimeIndex;
        long isTueOnIndex;
        long tueTimeIndex;
        long isWedOnIndex;
        long wedTimeIndex;
        long isThuOnIndex;
        long thuTimeIndex;
        long isFriOnIndex;
        long friTimeIndex;
        long isSatOnIndex;
        long satTimeIndex;
        long isSunOnIndex;
        long sunTimeIndex;
        long userIndex;
        long idIndex;
        long dirtyIndex;

        /**
         * Resolves every column key from the live schema by property name. The keys therefore
         * follow the real table layout even if it orders columns differently from the declaration
         * order here.
         */
        WakeUpCallColumnInfo(OsSchemaInfo schemaInfo) {
            // 19 is the number of column details this object will record, matching the 19
            // addColumnDetails calls below.
            super(19);
            // The name passed here must equal the table name used in
            // createExpectedObjectSchemaInfo and getSimpleClassName, or the lookups below run
            // against the wrong object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WakeUpCall");
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.syncUuidIndex = addColumnDetails("syncUuid", "syncUuid", objectSchemaInfo);
            this.isMonOnIndex = addColumnDetails("isMonOn", "isMonOn", objectSchemaInfo);
            this.monTimeIndex = addColumnDetails("monTime", "monTime", objectSchemaInfo);
            this.isTueOnIndex = addColumnDetails("isTueOn", "isTueOn", objectSchemaInfo);
            this.tueTimeIndex = addColumnDetails("tueTime", "tueTime", objectSchemaInfo);
            this.isWedOnIndex = addColumnDetails("isWedOn", "isWedOn", objectSchemaInfo);
            this.wedTimeIndex = addColumnDetails("wedTime", "wedTime", objectSchemaInfo);
            this.isThuOnIndex = addColumnDetails("isThuOn", "isThuOn", objectSchemaInfo);
            this.thuTimeIndex = addColumnDetails("thuTime", "thuTime", objectSchemaInfo);
            this.isFriOnIndex = addColumnDetails("isFriOn", "isFriOn", objectSchemaInfo);
            this.friTimeIndex = addColumnDetails("friTime", "friTime", objectSchemaInfo);
            this.isSatOnIndex = addColumnDetails("isSatOn", "isSatOn", objectSchemaInfo);
            this.satTimeIndex = addColumnDetails("satTime", "satTime", objectSchemaInfo);
            this.isSunOnIndex = addColumnDetails("isSunOn", "isSunOn", objectSchemaInfo);
            this.sunTimeIndex = addColumnDetails("sunTime", "sunTime", objectSchemaInfo);
            this.userIndex = addColumnDetails("user", "user", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.dirtyIndex = addColumnDetails("dirty", "dirty", objectSchemaInfo);
        }

        /**
         * Copies all 19 keys from one column info to another of the same class. The casts throw
         * ClassCastException if either argument is a column info for another model. A property
         * added to the class must also be added here, or the destination keeps a stale key.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final WakeUpCallColumnInfo src1 = (WakeUpCallColumnInfo) src;
            final WakeUpCallColumnInfo dst1 = (WakeUpCallColumnInfo) dst;
            dst1.serverIdIndex = src1.serverIdIndex;
            dst1.syncUuidIndex = src1.syncUuidIndex;
            dst1.isMonOnIndex = src1.isMonOnIndex;
            dst1.monTimeIndex = src1.monTimeIndex;
            dst1.isTueOnIndex = src1.isTueOnIndex;
            dst1.tueTimeIndex = src1.tueTimeIndex;
            dst1.isWedOnIndex = src1.isWedOnIndex;
            dst1.wedTimeIndex = src1.wedTimeIndex;
            dst1.isThuOnIndex = src1.isThuOnIndex;
            dst1.thuTimeIndex = src1.thuTimeIndex;
            dst1.isFriOnIndex = src1.isFriOnIndex;
            dst1.friTimeIndex = src1.friTimeIndex;
            dst1.isSatOnIndex = src1.isSatOnIndex;
            dst1.satTimeIndex = src1.satTimeIndex;
            dst1.isSunOnIndex = src1.isSunOnIndex;
            dst1.sunTimeIndex = src1.sunTimeIndex;
            dst1.userIndex = src1.userIndex;
            dst1.idIndex = src1.idIndex;
            dst1.dirtyIndex = src1.dirtyIndex;
        }
    }

    /**
     * Built once when the class is initialised and shared by every caller of
     * getExpectedObjectSchemaInfo. It describes the table layout this proxy expects to find.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext. The accessors assume it is non-null and belongs to
     * the same schema as the row in proxyState.
     */
    private WakeUpCallColumnInfo columnInfo;
    /**
     * Carries the owning realm, the row, the default-value policy and the excluded field names. It
     * stays null until realm$injectObjectContext runs, so every accessor depends on injection
     * having happened first.
     */
    private ProxyState<com.ixmero.android.application.entity.realm.model.WakeUpCall> proxyState;

    /**
     * Calls setConstructionFinished on proxyState, which must already have been filled by
     * realm$injectObjectContext from the thread-local context; otherwise this line throws
     * NullPointerException. Setter calls made before this point count as "under construction" and
     * take the default-value branches of the setters.
     */
    WakeUpCallRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the realm, row, column info, default-value flag and excluded fields out of
     * BaseRealm.objectContext for the current thread. It works only while a creator such as
     * newProxyInstance has set that context.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes injection run at most once per instance, so a second call cannot rebind the proxy
        // to whatever context the thread holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // A thread-local lookup: the context must have been set on the same thread that runs the
        // constructor.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (WakeUpCallColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.ixmero.android.application.entity.realm.model.WakeUpCall>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the nullable serverId column. checkIfValid runs first, so reading through a closed
     * realm or a deleted object fails before any row access.
     */
    @SuppressWarnings("cast")
    public Long realmGet$serverId() {
        proxyState.getRealm$realm().checkIfValid();
        // serverId is the only nullable scalar column. A null cell is returned as Java null
        // instead of being read as a number.
        if (proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    /**
     * Writes serverId. While the object is under construction, the write goes through the table
     * with the default flag. Afterwards it goes through the row, once the realm has been checked.
     */
    public void realmSet$serverId(Long value) {
        // True only between injection and the end of the constructor, that is while field
        // initialisers or constructor code of the model run against a fresh row.
        if (proxyState.isUnderConstruction()) {
            // When the creator asked not to accept default values, initialiser assignments are
            // dropped. The row then keeps what the creator already wrote, such as values from JSON
            // or a builder.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.serverIdIndex, row$realm.getObjectKey(), true);
                return;
            }
            // Default-time writes address the row by its object key through the table, passing
            // true as the trailing flag so the value is recorded as a default.
            row$realm.getTable().setLong(columnInfo.serverIdIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        // Throws if the realm is closed or the object is no longer valid, before the row is
        // touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverIdIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.serverIdIndex, value);
    }

    /**
     * Returns the syncUuid string. No null check is needed here because the setters below never
     * store null in this column.
     */
    @SuppressWarnings("cast")
    public String realmGet$syncUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.syncUuidIndex);
    }

    /**
     * syncUuid is required, so null is rejected with IllegalArgumentException in both the
     * construction branch and the normal branch.
     */
    public void realmSet$syncUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                // The null check comes after the default-value check. A null initialiser is
                // therefore only rejected when defaults are being accepted.
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
            }
            row$realm.getTable().setString(columnInfo.syncUuidIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.syncUuidIndex, value);
    }

    /**
     * Boolean columns are required, so the getter reads the value directly with no null branch.
     */
    public boolean realmGet$isMonOn() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isMonOnIndex);
    }

    /**
     * Boolean setters have no null case. They differ only in whether the write is a default,
     * during construction, or a normal write.
     */
    public void realmSet$isMonOn(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isMonOnIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isMonOnIndex, value);
    }

    /**
     * Returns Monday's time string exactly as stored. This code does not parse it or check its
     * format.
     */
    @SuppressWarnings("cast")
    public String realmGet$monTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.monTimeIndex);
    }

    /**
     * Same rules as syncUuid: any string is accepted, and null throws IllegalArgumentException in
     * both branches.
     */
    public void realmSet$monTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'monTime' to null.");
            }
            row$realm.getTable().setString(columnInfo.monTimeIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'monTime' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.monTimeIndex, value);
    }

    /**
     * Tuesday's flag, read from its own column key. Each day's flag and time are independent
     * columns with no cross-check between them.
     */
    public boolean realmGet$isTueOn() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTueOnIndex);
    }

    /**
     * Setting a day flag does not touch the matching time column, so a day can be switched on
     * while its time keeps an older value.
     */
    public void realmSet$isTueOn(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isTueOnIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isTueOnIndex, value);
    }

    /**
     * Reads Tuesday's time from its own column key, with the validity check first.
     */
    @SuppressWarnings("cast")
    public String realmGet$tueTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tueTimeIndex);
    }

    /**
     * Tuesday's time setter: any string is accepted, and null throws in both branches.
     */
    public void realmSet$tueTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'tueTime' to null.");
            }
            row$realm.getTable().setString(columnInfo.tueTimeIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'tueTime' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.tueTimeIndex, value);
    }

    /**
     * Wednesday's flag; the column key comes from the shared columnInfo and not from a fixed
     * position.
     */
    public boolean realmGet$isWedOn() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isWedOnIndex);
    }

    public void realmSet$isWedOn(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isWedOnIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isWedOnIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$wedTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wedTimeIndex);
    }

    /**
     * Wednesday's time. This is the write path used by the JSON importers, so a JSON null for
     * wedTime ends here with IllegalArgumentException.
     */
    public void realmSet$wedTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wedTime' to null.");
            }
            row$realm.getTable().setString(columnInfo.wedTimeIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'wedTime' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.wedTimeIndex, value);
    }

    /**
     * Thursday's flag, read after the validity check.
     */
    public boolean realmGet$isThuOn() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isThuOnIndex);
    }

    public void realmSet$isThuOn(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isThuOnIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isThuOnIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$thuTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.thuTimeIndex);
    }

    /**
     * Thursday's time: null throws IllegalArgumentException, both during construction and
     * afterwards.
     */
    public void realmSet$thuTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'thuTime' to null.");
            }
            row$realm.getTable().setString(columnInfo.thuTimeIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'thuTime' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.thuTimeIndex, value);
    }

    /**
     * Friday's flag, read after the validity check.
     */
    public boolean realmGet$isFriOn() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFriOnIndex);
    }

    public void realmSet$isFriOn(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isFriOnIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isFriOnIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$friTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.friTimeIndex);
    }

    /**
     * Friday's time, with the same null rejection as the other time columns.
     */
    public void realmSet$friTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'friTime' to null.");
            }
            row$realm.getTable().setString(columnInfo.friTimeIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'friTime' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.friTimeIndex, value);
    }

    /**
     * Saturday's flag, read after the validity check.
     */
    public boolean realmGet$isSatOn() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSatOnIndex);
    }

    public void realmSet$isSatOn(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isSatOnIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSatOnIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$satTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.satTimeIndex);
    }

    /**
     * Saturday's time, with the same null rejection as the other time columns.
     */
    public void realmSet$satTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'satTime' to null.");
            }
            row$realm.getTable().setString(columnInfo.satTimeIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'satTime' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.satTimeIndex, value);
    }

    /**
     * Sunday's flag, read after the validity check.
     */
    public boolean realmGet$isSunOn() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSunOnIndex);
    }

    public void realmSet$isSunOn(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isSunOnIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSunOnIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$sunTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sunTimeIndex);
    }

    /**
     * Sunday's time, with the same null rejection as the other time columns.
     */
    public void realmSet$sunTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sunTime' to null.");
            }
            row$realm.getTable().setString(columnInfo.sunTimeIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'sunTime' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.sunTimeIndex, value);
    }

    /**
     * Follows the user link. Each call builds a fresh managed User for the linked row, so two
     * calls return equal but separate objects.
     */
    @SuppressWarnings("cast")
    public com.ixmero.android.application.entity.realm.model.User realmGet$user() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link returns null instead of an object for a missing row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.userIndex)) {
            return null;
        }
        // Materialises the linked row through the realm with default values refused and no
        // excluded fields, so the User's initialisers cannot overwrite the stored data.
        return (com.ixmero.android.application.entity.realm.model.User) proxyState.getRealm$realm().get(com.ixmero.android.application.entity.realm.model.User.class, proxyState.getRow$realm().getLink(columnInfo.userIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the user link. The target must be a managed object of this realm: an
     * unmanaged User is copied in first during construction, and any other value goes through
     * checkValidObject before its key is stored.
     */
    public void realmSet$user(com.ixmero.android.application.entity.realm.model.User value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Creators that will set user themselves, as createOrUpdateUsingJsonObject does when
            // the JSON has a user key, list it as excluded. An initialiser then cannot create an
            // extra User row that the later assignment would orphan.
            if (proxyState.getExcludeFields$realm().contains("user")) {
                return;
            }
            // An unmanaged default User is copied into this realm so that a row key exists to link
            // to. The cast to Realm assumes this proxy lives in a Realm and not in another
            // BaseRealm type.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                // A null default clears the link instead of failing, because the link column is
                // optional.
                row$realm.nullifyLink(columnInfo.userIndex);
                return;
            }
            // Runs before the key is read, so a User from another realm or one no longer valid is
            // refused before anything is written.
            proxyState.checkValidObject(value);
            // Stores only the target's object key with the default flag; the User row itself is
            // not modified.
            row$realm.getTable().setLink(columnInfo.userIndex, row$realm.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        // Normal writes check that this object's realm is still usable before changing the link.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.userIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // A normal write stores the object key of the managed User; the User row itself is not
        // copied or changed.
        proxyState.getRow$realm().setLink(columnInfo.userIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Reads the primary key. The column is required, so the value is always a plain long.
     */
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The primary key can never change on a managed object. It is fixed when the row is created,
     * by createObjectInternal, createRowWithPrimaryKey or the builder.
     */
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Reached for any normal write, even one that repeats the current id.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads the dirty flag. It is required and indexed, and read with no null branch.
     */
    public boolean realmGet$dirty() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.dirtyIndex);
    }

    /**
     * Writes the dirty flag, with the same default and normal branches as the day flags.
     */
    public void realmSet$dirty(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.dirtyIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.dirtyIndex, value);
    }

    /**
     * Declares the table layout this proxy expects. The three booleans of addPersistedProperty
     * read as primary key, indexed and required. For example, id is true, true, true and serverId
     * is false, true, false, which matches the nullable setter.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 19 persisted properties and no computed ones: serverId, syncUuid, the 14 day columns,
        // user, id and dirty.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("WakeUpCall", 19, 0);
        // Indexed but not required: the only scalar column that may hold null.
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, false);
        // Indexed and required, which is why setters and JSON import reject a null syncUuid.
        builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, false, true, true);
        // Day flags and times are required but not indexed.
        builder.addPersistedProperty("isMonOn", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("monTime", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("isTueOn", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("tueTime", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("isWedOn", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("wedTime", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("isThuOn", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("thuTime", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("isFriOn", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("friTime", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("isSatOn", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("satTime", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("isSunOn", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("sunTime", RealmFieldType.STRING, false, false, true);
        // An object link whose target table must be User. Links are optional, so there are no
        // flags here.
        builder.addPersistedLinkProperty("user", RealmFieldType.OBJECT, "User");
        // The only property marked as primary key. Every lookup by findFirstLong and
        // nativeFindFirstInt uses this column.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // Indexed and required, like syncUuid but boolean.
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        return builder.build();
    }

    /**
     * Returns the instance built once at class initialisation; callers all share the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a new column info bound to whatever schema is passed. A new one is needed whenever
     * the key lookup must run against another schema.
     */
    public static WakeUpCallColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WakeUpCallColumnInfo(schemaInfo);
    }

    /**
     * Table name used by the schema code, kept equal to the names used in the column info and the
     * expected schema.
     */
    public static String getSimpleClassName() {
        return "WakeUpCall";
    }

    /**
     * Wraps an existing row in a proxy. It fills the thread-local context so that injection inside
     * the constructor binds the new object to this realm and row, with default values refused so
     * initialisers cannot overwrite the row.
     */
    private static WakeUpCallRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The column info comes from the realm's schema and not from a caller. The proxy therefore
        // always uses the keys of the realm that owns the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.WakeUpCall.class), false, Collections.<String> emptyList());
        io.realm.WakeUpCallRealmProxy obj = new io.realm.WakeUpCallRealmProxy();
        // Clears the context once the constructor has finished, so later unmanaged constructions
        // on this thread do not bind to this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Builds a debug string such as "WakeUpCall =
     * proxy[{serverId:null},{syncUuid:abc},...,{user:User},{id:7},{dirty:false}]". Each getter in
     * it checks validity, so the string reflects the row at call time.
     */
    @Override
    @SuppressWarnings("cast")
    public String toString() {
        // Returns early for deleted objects or closed realms, where every getter below would
        // throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("WakeUpCall = proxy[");
        stringBuilder.append("{serverId:");
        // The nullable Long is printed as the text null instead of being unboxed.
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncUuid:");
        stringBuilder.append(realmGet$syncUuid() != null ? realmGet$syncUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMonOn:");
        stringBuilder.append(realmGet$isMonOn());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{monTime:");
        stringBuilder.append(realmGet$monTime() != null ? realmGet$monTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTueOn:");
        stringBuilder.append(realmGet$isTueOn());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tueTime:");
        stringBuilder.append(realmGet$tueTime() != null ? realmGet$tueTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isWedOn:");
        stringBuilder.append(realmGet$isWedOn());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wedTime:");
        stringBuilder.append(realmGet$wedTime() != null ? realmGet$wedTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isThuOn:");
        stringBuilder.append(realmGet$isThuOn());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thuTime:");
        stringBuilder.append(realmGet$thuTime() != null ? realmGet$thuTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFriOn:");
        stringBuilder.append(realmGet$isFriOn());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{friTime:");
        stringBuilder.append(realmGet$friTime() != null ? realmGet$friTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSatOn:");
        stringBuilder.append(realmGet$isSatOn());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{satTime:");
        stringBuilder.append(realmGet$satTime() != null ? realmGet$satTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSunOn:");
        stringBuilder.append(realmGet$isSunOn());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sunTime:");
        stringBuilder.append(realmGet$sunTime() != null ? realmGet$sunTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        // Prints only the word User for a linked object. This keeps the output short and avoids
        // walking a chain of links that might lead back here.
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

    /**
     * Exposes the proxy state to library code that needs the realm and row behind this object.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row — realm file path, table name and object key — so it agrees
     * with equals and ignores field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        // The object key is fixed for the row's lifetime, so the hash does not change when fields
        // are edited.
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. Key 5 gives 5 ^ 0 = 5, and key 4294967299 (2^32 + 3)
        // gives 3 ^ 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they point at the same row in the same realm file, with the
     * same frozen state and the same version. Field contents are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Exact class match, so an unmanaged WakeUpCall is never equal to a proxy even when its
        // data matches.
        if (getClass() != o.getClass()) return false;

        io.realm.WakeUpCallRealmProxy aWakeUpCall = (io.realm.WakeUpCallRealmProxy)o;

        BaseRealm otherRealm = aWakeUpCall.proxyState.getRealm$realm();
        BaseRealm realm = proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // Different realm files can hold rows with the same key, so the path is compared first.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false; 

        // Check `isFrozen()` to distinguish frozen-objects from its live counterpart in the same thread.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Two views of one row taken at different versions are not equal, even on the same thread.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aWakeUpCall.proxyState.getRow$realm().getTable().getName();
        // Guards the key comparison below, since keys are only unique within one table.
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        // The object key is the last test; same file, state, version, table and key means the same
        // row.
        if (proxyState.getRow$realm().getObjectKey() != aWakeUpCall.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }

    /**
     * Imports one org.json object. With update, an existing row found by id is reused; otherwise a
     * new row is created with the id. Only keys present in the JSON are then written, so absent
     * keys leave the row's stored or default values in place.
     */
    public static com.ixmero.android.application.entity.realm.model.WakeUpCall createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Names of fields the new row must not fill from model defaults; only user is ever added
        // here.
        final List<String> excludeFields = new ArrayList<String>(1);
        com.ixmero.android.application.entity.realm.model.WakeUpCall obj = null;
        if (update) {
            Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.WakeUpCall.class);
            WakeUpCallColumnInfo columnInfo = (WakeUpCallColumnInfo) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.WakeUpCall.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for a missing key, so a missing or null id skips the
            // lookup and leaves rowIndex as NO_MATCH.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // Only a matching id reuses a row; the object is built by hand from the context, so no
            // new row is created.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are refused so the model's initialisers cannot overwrite the
                    // existing row's data.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.WakeUpCall.class), false, Collections.<String> emptyList());
                    obj = new io.realm.WakeUpCallRealmProxy();
                } finally {
                    // Clears the context in finally, so a failed construction cannot leave it set
                    // for the next object on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. The id then goes into
        // createObjectInternal and is never set later through realmSet$id, which would throw.
        if (obj == null) {
            // When the JSON will supply user, the default initialiser must not create its own
            // User, so user is excluded.
            if (json.has("user")) {
                excludeFields.add("user");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A present but null id is passed as a null primary key; what happens then
                    // depends on createObjectInternal.
                    obj = (io.realm.WakeUpCallRealmProxy) realm.createObjectInternal(com.ixmero.android.application.entity.realm.model.WakeUpCall.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.WakeUpCallRealmProxy) realm.createObjectInternal(com.ixmero.android.application.entity.realm.model.WakeUpCall.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // A JSON object without an id key cannot be stored, because every row needs its
                // primary key.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // serverId is nullable, so a JSON null clears the column.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$serverId(null);
            } else {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$serverId((long) json.getLong("serverId"));
            }
        }
        // A JSON null here calls the setter with null, which throws IllegalArgumentException
        // because syncUuid is required.
        if (json.has("syncUuid")) {
            if (json.isNull("syncUuid")) {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$syncUuid(null);
            } else {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$syncUuid((String) json.getString("syncUuid"));
            }
        }
        // Required booleans are checked here, before any setter call, so the message names the
        // JSON field.
        if (json.has("isMonOn")) {
            if (json.isNull("isMonOn")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isMonOn' to null.");
            } else {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$isMonOn((boolean) json.getBoolean("isMonOn"));
            }
        }
        // Time strings pass JSON null to the setter, which rejects it; each later day follows the
        // same rule.
        if (json.has("monTime")) {
            if (json.isNull("monTime")) {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$monTime(null);
            } else {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$monTime((String) json.getString("monTime"));
            }
        }
        // Tuesday's flag: a JSON null throws here, before any setter is called.
        if (json.has("isTueOn")) {
            if (json.isNull("isTueOn")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTueOn' to null.");
            } else {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$isTueOn((boolean) json.getBoolean("isTueOn"));
            }
        }
        // Tuesday's time: a JSON null reaches the setter, which throws.
        if (json.has("tueTime")) {
            if (json.isNull("tueTime")) {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$tueTime(null);
            } else {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$tueTime((String) json.getString("tueTime"));
            }
        }
        // Wednesday's flag: a JSON null throws here, before any setter is called.
        if (json.has("isWedOn")) {
            if (json.isNull("isWedOn")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isWedOn' to null.");
            } else {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$isWedOn((boolean) json.getBoolean("isWedOn"));
            }
        }
        if (json.has("wedTime")) {
            if (json.isNull("wedTime")) {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$wedTime(null);
            } else {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$wedTime((String) json.getString("wedTime"));
            }
        }
        // Thursday's flag: a JSON null throws here, before any setter is called.
        if (json.has("isThuOn")) {
            if (json.isNull("isThuOn")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isThuOn' to null.");
            } else {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$isThuOn((boolean) json.getBoolean("isThuOn"));
            }
        }
        if (json.has("thuTime")) {
            if (json.isNull("thuTime")) {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$thuTime(null);
            } else {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$thuTime((String) json.getString("thuTime"));
            }
        }
        // Friday's flag: a JSON null throws here, before any setter is called.
        if (json.has("isFriOn")) {
            if (json.isNull("isFriOn")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFriOn' to null.");
            } else {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$isFriOn((boolean) json.getBoolean("isFriOn"));
            }
        }
        if (json.has("friTime")) {
            if (json.isNull("friTime")) {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$friTime(null);
            } else {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$friTime((String) json.getString("friTime"));
            }
        }
        // Saturday's flag: a JSON null throws here, before any setter is called.
        if (json.has("isSatOn")) {
            if (json.isNull("isSatOn")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSatOn' to null.");
            } else {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$isSatOn((boolean) json.getBoolean("isSatOn"));
            }
        }
        if (json.has("satTime")) {
            if (json.isNull("satTime")) {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$satTime(null);
            } else {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$satTime((String) json.getString("satTime"));
            }
        }
        // Sunday's flag: a JSON null throws here, before any setter is called.
        if (json.has("isSunOn")) {
            if (json.isNull("isSunOn")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSunOn' to null.");
            } else {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$isSunOn((boolean) json.getBoolean("isSunOn"));
            }
        }
        if (json.has("sunTime")) {
            if (json.isNull("sunTime")) {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$sunTime(null);
            } else {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$sunTime((String) json.getString("sunTime"));
            }
        }
        // A JSON null clears the link. A nested object is imported first and then linked, which is
        // why user was excluded from defaults above.
        if (json.has("user")) {
            if (json.isNull("user")) {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$user(null);
            } else {
                // The nested User is imported with the same update flag, so an update import also
                // upserts the linked user by its own rules.
                com.ixmero.android.application.entity.realm.model.User userObj = UserRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
                ((WakeUpCallRealmProxyInterface) obj).realmSet$user(userObj);
            }
        }
        // dirty is required: JSON null throws, and a missing key leaves the current or default
        // value.
        if (json.has("dirty")) {
            if (json.isNull("dirty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
            } else {
                ((WakeUpCallRealmProxyInterface) obj).realmSet$dirty((boolean) json.getBoolean("dirty"));
            }
        }
        // Returns the managed proxy; writes happened as they went, so an exception part way leaves
        // earlier fields already set in the open write.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged WakeUpCall and copies it into the realm at the
     * end, so key order in the stream does not matter. Unlike the JSONObject path, this path never
     * updates an existing row.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.ixmero.android.application.entity.realm.model.WakeUpCall createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // An unmanaged model; the setters below only fill its fields until copyToRealm at the end.
        com.ixmero.android.application.entity.realm.model.WakeUpCall obj = new com.ixmero.android.application.entity.realm.model.WakeUpCall();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each branch peeks the next token before reading it. A null token must be consumed
            // with skipValue, because nextLong or nextString would fail on it.
            if (name.equals("serverId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$serverId(null);
                } else {
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$serverId((long) reader.nextLong());
                }
            } else if (name.equals("syncUuid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$syncUuid(null);
                } else {
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$syncUuid((String) reader.nextString());
                }
            } else if (name.equals("isMonOn")) {
                // The null token is skipped before throwing, but the exception still ends the
                // import and leaves the reader inside the object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isMonOn' to null.");
                } else {
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$isMonOn((boolean) reader.nextBoolean());
                }
            } else if (name.equals("monTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$monTime(null);
                } else {
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$monTime((String) reader.nextString());
                }
            } else if (name.equals("isTueOn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTueOn' to null.");
                } else {
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$isTueOn((boolean) reader.nextBoolean());
                }
            } else if (name.equals("tueTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$tueTime(null);
                } else {
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$tueTime((String) reader.nextString());
                }
            } else if (name.equals("isWedOn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isWedOn' to null.");
                } else {
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$isWedOn((boolean) reader.nextBoolean());
                }
            } else if (name.equals("wedTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$wedTime(null);
                } else {
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$wedTime((String) reader.nextString());
                }
            } else if (name.equals("isThuOn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isThuOn' to null.");
                } else {
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$isThuOn((boolean) reader.nextBoolean());
                }
            } else if (name.equals("thuTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$thuTime(null);
                } else {
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$thuTime((String) reader.nextString());
                }
            } else if (name.equals("isFriOn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFriOn' to null.");
                } else {
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$isFriOn((boolean) reader.nextBoolean());
                }
            } else if (name.equals("friTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$friTime(null);
                } else {
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$friTime((String) reader.nextString());
                }
            } else if (name.equals("isSatOn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSatOn' to null.");
                } else {
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$isSatOn((boolean) reader.nextBoolean());
                }
            } else if (name.equals("satTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$satTime(null);
                } else {
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$satTime((String) reader.nextString());
                }
            } else if (name.equals("isSunOn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSunOn' to null.");
                } else {
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$isSunOn((boolean) reader.nextBoolean());
                }
            } else if (name.equals("sunTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$sunTime(null);
                } else {
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$sunTime((String) reader.nextString());
                }
            } else if (name.equals("user")) {
                // A nested user object is read from the same reader by the User importer, which
                // consumes exactly that value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$user(null);
                } else {
                    com.ixmero.android.application.entity.realm.model.User userObj = UserRealmProxy.createUsingJsonStream(realm, reader);
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$user(userObj);
                }
            } else if (name.equals("id")) {
                // Only a non-null id counts; a null id throws before the flag below is set.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$id((long) reader.nextLong());
                }
                // Records that an id appeared. The value itself sits on the unmanaged object until
                // copyToRealm.
                jsonHasPrimaryKey = true;
            } else if (name.equals("dirty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                } else {
                    ((WakeUpCallRealmProxyInterface) obj).realmSet$dirty((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names have their value skipped, including whole nested objects or
                // arrays, so extra JSON fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so an object without an id is fully read and then refused.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The unmanaged object becomes a managed row only here. copyToRealm uses the id gathered
        // above as the primary key.
        return realm.copyToRealm(obj);
    }

    /**
     * Turns any WakeUpCall into a managed object of this realm. Live proxies of this realm are
     * returned as is. With update, a row with the same id is overwritten; otherwise a new row is
     * created.
     */
    public static com.ixmero.android.application.entity.realm.model.WakeUpCall copyOrUpdate(Realm realm, WakeUpCallColumnInfo columnInfo, com.ixmero.android.application.entity.realm.model.WakeUpCall object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies fall through and are copied like unmanaged objects, because they cannot
        // be returned as live objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            BaseRealm proxyCache = proxy.realmGet$proxyState().getRealm$realm();
            if (proxyCache != null) {
                // A live proxy from another thread's realm instance is refused before any data is
                // read from it.
                if (proxyCache.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // Same file on the same thread: already managed here, so nothing is copied.
                if (proxyCache.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The identity map returns the managed counterpart if this object was already handled in
        // the same operation, for example when it is reached again through a link.
        Object realmObject = cache.get(object);
        if (realmObject != null) {
            return (com.ixmero.android.application.entity.realm.model.WakeUpCall) realmObject;
        }

        com.ixmero.android.application.entity.realm.model.WakeUpCall realmObject1 = null;
        boolean canUpdate = update;
        // canUpdate starts as the caller's update flag and drops to false when no row with this id
        // exists.
        if (canUpdate) {
            Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.WakeUpCall.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            // With no existing row, the update becomes a plain copy; copy still receives the
            // original update flag for linked objects.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Wraps the found row with defaults refused, so the model's initialisers
                    // cannot overwrite the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject1 = new io.realm.WakeUpCallRealmProxy();
                    // The proxy is cached before update runs, so a link cycle that returns to this
                    // object finds the cached proxy.
                    cache.put(object, (RealmObjectProxy) realmObject1);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Chooses overwrite of the found row or creation of a new one; either way the result is
        // managed by this realm.
        return (canUpdate) ? update(realm, columnInfo, realmObject1, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's values and returns its proxy. If a row with the same id
     * already exists, the outcome is left to the builder, because this method does not look one
     * up.
     */
    public static com.ixmero.android.application.entity.realm.model.WakeUpCall copy(Realm realm, WakeUpCallColumnInfo columnInfo, com.ixmero.android.application.entity.realm.model.WakeUpCall newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already copied in this operation is returned from the map and not created
        // twice.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.ixmero.android.application.entity.realm.model.WakeUpCall) cachedRealmObject;
        }

        WakeUpCallRealmProxyInterface realmObjectSource = (WakeUpCallRealmProxyInterface) newObject;

        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.WakeUpCall.class);
        // The builder collects all scalar values and creates the row with them at once, using the
        // import flags passed in.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Plain fields are written through the builder; the user link is set once the row exists.
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, realmObjectSource.realmGet$syncUuid());
        builder.addBoolean(columnInfo.isMonOnIndex, realmObjectSource.realmGet$isMonOn());
        builder.addString(columnInfo.monTimeIndex, realmObjectSource.realmGet$monTime());
        builder.addBoolean(columnInfo.isTueOnIndex, realmObjectSource.realmGet$isTueOn());
        builder.addString(columnInfo.tueTimeIndex, realmObjectSource.realmGet$tueTime());
        builder.addBoolean(columnInfo.isWedOnIndex, realmObjectSource.realmGet$isWedOn());
        builder.addString(columnInfo.wedTimeIndex, realmObjectSource.realmGet$wedTime());
        builder.addBoolean(columnInfo.isThuOnIndex, realmObjectSource.realmGet$isThuOn());
        builder.addString(columnInfo.thuTimeIndex, realmObjectSource.realmGet$thuTime());
        builder.addBoolean(columnInfo.isFriOnIndex, realmObjectSource.realmGet$isFriOn());
        builder.addString(columnInfo.friTimeIndex, realmObjectSource.realmGet$friTime());
        builder.addBoolean(columnInfo.isSatOnIndex, realmObjectSource.realmGet$isSatOn());
        builder.addString(columnInfo.satTimeIndex, realmObjectSource.realmGet$satTime());
        builder.addBoolean(columnInfo.isSunOnIndex, realmObjectSource.realmGet$isSunOn());
        builder.addString(columnInfo.sunTimeIndex, realmObjectSource.realmGet$sunTime());
        // The primary key goes in with the other values, so createNewObject makes the row with its
        // id already set.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, realmObjectSource.realmGet$dirty());

        // Creates the row and wraps it. After this, realmSet$user runs as a normal managed write
        // and not as a default.
        io.realm.WakeUpCallRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached before the user is copied, so a User that links back to this WakeUpCall finds
        // this copy and does not start another.
        cache.put(newObject, realmObjectCopy);

        // The source's user may be unmanaged, managed here, or from another realm; copyOrUpdate
        // for User sorts this out.
        com.ixmero.android.application.entity.realm.model.User userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            realmObjectCopy.realmSet$user(null);
        } else {
            // A User already copied in this operation is linked directly.
            com.ixmero.android.application.entity.realm.model.User cacheuser = (com.ixmero.android.application.entity.realm.model.User) cache.get(userObj);
            if (cacheuser != null) {
                realmObjectCopy.realmSet$user(cacheuser);
            } else {
                // The User is copied or updated with the caller's update flag, and the same map
                // and flags are passed along so nested links share one identity map.
                realmObjectCopy.realmSet$user(UserRealmProxy.copyOrUpdate(realm, (UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.User.class), userObj, update, cache, flags));
            }
        }

        // Returns the new proxy, with the user link already in place.
        return realmObjectCopy;
    }

    /**
     * Writes one object straight to the native table and returns its object key. Live proxies of
     * this realm return their existing key and write nothing. A duplicate id throws instead of
     * overwriting.
     */
    public static long insert(Realm realm, com.ixmero.android.application.entity.realm.model.WakeUpCall object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            BaseRealm proxyCache = objectProxy.realmGet$proxyState().getRealm$realm();
            // Same-file proxies are already stored, so only their key is reported.
            if (proxyCache != null && proxyCache.getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.WakeUpCall.class);
        long tableNativePtr = table.getNativePtr();
        WakeUpCallColumnInfo columnInfo = (WakeUpCallColumnInfo) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.WakeUpCall.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        // Boxing a primitive long never gives null, so the lookup below always runs.
        Object primaryKeyValue = (Object) object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // No row has this id: a new row is created with its primary key already set.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            // Insertion never overwrites: an existing id raises the duplicate primary key
            // exception.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the link is followed, so a User that refers back here reuses
        // this row.
        cache.put(object, rowIndex);
        Long realmGet$serverId = ((WakeUpCallRealmProxyInterface) object).realmGet$serverId();
        // Null values are skipped and not written, so the new row keeps its column defaults.
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$serverId(), false);
        }
        String realmGet$syncUuid = ((WakeUpCallRealmProxyInterface) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
        }
        // Booleans are always written; the trailing false marks these as ordinary writes, not
        // defaults.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMonOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isMonOn(), false);
        String realmGet$monTime = ((WakeUpCallRealmProxyInterface) object).realmGet$monTime();
        if (realmGet$monTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.monTimeIndex, rowIndex, realmGet$monTime, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTueOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isTueOn(), false);
        String realmGet$tueTime = ((WakeUpCallRealmProxyInterface) object).realmGet$tueTime();
        if (realmGet$tueTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tueTimeIndex, rowIndex, realmGet$tueTime, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isWedOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isWedOn(), false);
        String realmGet$wedTime = ((WakeUpCallRealmProxyInterface) object).realmGet$wedTime();
        if (realmGet$wedTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wedTimeIndex, rowIndex, realmGet$wedTime, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isThuOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isThuOn(), false);
        String realmGet$thuTime = ((WakeUpCallRealmProxyInterface) object).realmGet$thuTime();
        if (realmGet$thuTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thuTimeIndex, rowIndex, realmGet$thuTime, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFriOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isFriOn(), false);
        String realmGet$friTime = ((WakeUpCallRealmProxyInterface) object).realmGet$friTime();
        if (realmGet$friTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.friTimeIndex, rowIndex, realmGet$friTime, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSatOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isSatOn(), false);
        String realmGet$satTime = ((WakeUpCallRealmProxyInterface) object).realmGet$satTime();
        if (realmGet$satTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.satTimeIndex, rowIndex, realmGet$satTime, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSunOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isSunOn(), false);
        String realmGet$sunTime = ((WakeUpCallRealmProxyInterface) object).realmGet$sunTime();
        if (realmGet$sunTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sunTimeIndex, rowIndex, realmGet$sunTime, false);
        }

        // The linked User is inserted first unless this operation already stored it; then its key
        // is linked.
        com.ixmero.android.application.entity.realm.model.User userObj = ((WakeUpCallRealmProxyInterface) object).realmGet$user();
        if (userObj != null) {
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                // A User not yet in the map is inserted by the User code, which adds it to the
                // same map.
                cacheuser = UserRealmProxy.insert(realm, userObj, cache);
            }
            // Stores only the row key; the User row was written by the call above or an earlier
            // one.
            Table.nativeSetLink(tableNativePtr, columnInfo.userIndex, rowIndex, cacheuser, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$dirty(), false);
        // Returns the new row key. Callers linking to this object store this key.
        return rowIndex;
    }

    /**
     * Batch form of insert: applies the single-object rules to each element, with table, column
     * info and native pointer looked up once for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.WakeUpCall.class);
        long tableNativePtr = table.getNativePtr();
        WakeUpCallColumnInfo columnInfo = (WakeUpCallColumnInfo) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.WakeUpCall.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.ixmero.android.application.entity.realm.model.WakeUpCall object = null;
        while (objects.hasNext()) {
            object = (com.ixmero.android.application.entity.realm.model.WakeUpCall) objects.next();
            // Objects already in the map, from earlier in this batch or through a link, are
            // skipped completely.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    BaseRealm proxyCache = objectProxy.realmGet$proxyState().getRealm$realm();
                    // A live proxy of this realm is recorded with its existing key and nothing is
                    // written.
                    if (proxyCache != null && proxyCache.getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = (Object) object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                } else {
                    // As in the single form, a repeated id throws and stops the batch, leaving
                    // earlier rows written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Long realmGet$serverId = ((WakeUpCallRealmProxyInterface) object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$serverId(), false);
                }
                String realmGet$syncUuid = ((WakeUpCallRealmProxyInterface) object).realmGet$syncUuid();
                if (realmGet$syncUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isMonOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isMonOn(), false);
                String realmGet$monTime = ((WakeUpCallRealmProxyInterface) object).realmGet$monTime();
                if (realmGet$monTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.monTimeIndex, rowIndex, realmGet$monTime, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTueOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isTueOn(), false);
                String realmGet$tueTime = ((WakeUpCallRealmProxyInterface) object).realmGet$tueTime();
                if (realmGet$tueTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tueTimeIndex, rowIndex, realmGet$tueTime, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isWedOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isWedOn(), false);
                String realmGet$wedTime = ((WakeUpCallRealmProxyInterface) object).realmGet$wedTime();
                if (realmGet$wedTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wedTimeIndex, rowIndex, realmGet$wedTime, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isThuOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isThuOn(), false);
                String realmGet$thuTime = ((WakeUpCallRealmProxyInterface) object).realmGet$thuTime();
                if (realmGet$thuTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thuTimeIndex, rowIndex, realmGet$thuTime, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFriOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isFriOn(), false);
                String realmGet$friTime = ((WakeUpCallRealmProxyInterface) object).realmGet$friTime();
                if (realmGet$friTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.friTimeIndex, rowIndex, realmGet$friTime, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSatOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isSatOn(), false);
                String realmGet$satTime = ((WakeUpCallRealmProxyInterface) object).realmGet$satTime();
                if (realmGet$satTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.satTimeIndex, rowIndex, realmGet$satTime, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSunOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isSunOn(), false);
                String realmGet$sunTime = ((WakeUpCallRealmProxyInterface) object).realmGet$sunTime();
                if (realmGet$sunTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sunTimeIndex, rowIndex, realmGet$sunTime, false);
                }

                com.ixmero.android.application.entity.realm.model.User userObj = ((WakeUpCallRealmProxyInterface) object).realmGet$user();
                if (userObj != null) {
                    Long cacheuser = cache.get(userObj);
                    if (cacheuser == null) {
                        cacheuser = UserRealmProxy.insert(realm, userObj, cache);
                    }
                    // The link is set through the Table object, which addresses the same column
                    // and row as the native call in the single form.
                    table.setLink(columnInfo.userIndex, rowIndex, cacheuser, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$dirty(), false);
            }
        }
    }

    /**
     * Upsert of one object through native table calls. The row with the same id is reused or
     * created, and every column is then written, including nulls. This differs from insert, which
     * skips null values.
     */
    public static long insertOrUpdate(Realm realm, com.ixmero.android.application.entity.realm.model.WakeUpCall object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            BaseRealm proxyCache = objectProxy.realmGet$proxyState().getRealm$realm();
            if (proxyCache != null && proxyCache.getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.WakeUpCall.class);
        long tableNativePtr = table.getNativePtr();
        WakeUpCallColumnInfo columnInfo = (WakeUpCallColumnInfo) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.WakeUpCall.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = (Object) object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$id());
        }
        // Unlike insert, an existing id is not an error; its row is reused and overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Long realmGet$serverId = ((WakeUpCallRealmProxyInterface) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$serverId(), false);
        } else {
            // Null is written explicitly so that a value left from an earlier version of the row
            // is cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        String realmGet$syncUuid = ((WakeUpCallRealmProxyInterface) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
        } else {
            // A null syncUuid is sent as an explicit null, the same way as serverId.
            Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMonOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isMonOn(), false);
        String realmGet$monTime = ((WakeUpCallRealmProxyInterface) object).realmGet$monTime();
        if (realmGet$monTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.monTimeIndex, rowIndex, realmGet$monTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.monTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTueOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isTueOn(), false);
        String realmGet$tueTime = ((WakeUpCallRealmProxyInterface) object).realmGet$tueTime();
        if (realmGet$tueTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tueTimeIndex, rowIndex, realmGet$tueTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tueTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isWedOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isWedOn(), false);
        String realmGet$wedTime = ((WakeUpCallRealmProxyInterface) object).realmGet$wedTime();
        if (realmGet$wedTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wedTimeIndex, rowIndex, realmGet$wedTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wedTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isThuOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isThuOn(), false);
        String realmGet$thuTime = ((WakeUpCallRealmProxyInterface) object).realmGet$thuTime();
        if (realmGet$thuTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thuTimeIndex, rowIndex, realmGet$thuTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thuTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFriOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isFriOn(), false);
        String realmGet$friTime = ((WakeUpCallRealmProxyInterface) object).realmGet$friTime();
        if (realmGet$friTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.friTimeIndex, rowIndex, realmGet$friTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.friTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSatOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isSatOn(), false);
        String realmGet$satTime = ((WakeUpCallRealmProxyInterface) object).realmGet$satTime();
        if (realmGet$satTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.satTimeIndex, rowIndex, realmGet$satTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.satTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSunOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isSunOn(), false);
        String realmGet$sunTime = ((WakeUpCallRealmProxyInterface) object).realmGet$sunTime();
        if (realmGet$sunTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sunTimeIndex, rowIndex, realmGet$sunTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sunTimeIndex, rowIndex, false);
        }

        com.ixmero.android.application.entity.realm.model.User userObj = ((WakeUpCallRealmProxyInterface) object).realmGet$user();
        if (userObj != null) {
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                // The linked User is upserted with the same map, so nested objects follow the same
                // overwrite rules.
                cacheuser = UserRealmProxy.insertOrUpdate(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userIndex, rowIndex, cacheuser, false);
        } else {
            // A missing user clears the link, so an earlier link on a reused row does not survive.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.userIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with table, column info and native pointer looked up once for
     * the whole batch.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.WakeUpCall.class);
        long tableNativePtr = table.getNativePtr();
        WakeUpCallColumnInfo columnInfo = (WakeUpCallColumnInfo) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.WakeUpCall.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.ixmero.android.application.entity.realm.model.WakeUpCall object = null;
        while (objects.hasNext()) {
            object = (com.ixmero.android.application.entity.realm.model.WakeUpCall) objects.next();
            // Objects already handled in this call, directly or through a link, are written at
            // most once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    BaseRealm proxyCache = objectProxy.realmGet$proxyState().getRealm$realm();
                    if (proxyCache != null && proxyCache.getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = (Object) object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$id());
                }
                // Each element whose id is not yet stored gets a new row, and the rest reuse their
                // row.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                Long realmGet$serverId = ((WakeUpCallRealmProxyInterface) object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$serverId(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
                }
                String realmGet$syncUuid = ((WakeUpCallRealmProxyInterface) object).realmGet$syncUuid();
                if (realmGet$syncUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isMonOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isMonOn(), false);
                String realmGet$monTime = ((WakeUpCallRealmProxyInterface) object).realmGet$monTime();
                if (realmGet$monTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.monTimeIndex, rowIndex, realmGet$monTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.monTimeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTueOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isTueOn(), false);
                String realmGet$tueTime = ((WakeUpCallRealmProxyInterface) object).realmGet$tueTime();
                if (realmGet$tueTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tueTimeIndex, rowIndex, realmGet$tueTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tueTimeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isWedOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isWedOn(), false);
                String realmGet$wedTime = ((WakeUpCallRealmProxyInterface) object).realmGet$wedTime();
                if (realmGet$wedTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wedTimeIndex, rowIndex, realmGet$wedTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wedTimeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isThuOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isThuOn(), false);
                String realmGet$thuTime = ((WakeUpCallRealmProxyInterface) object).realmGet$thuTime();
                if (realmGet$thuTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thuTimeIndex, rowIndex, realmGet$thuTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.thuTimeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFriOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isFriOn(), false);
                String realmGet$friTime = ((WakeUpCallRealmProxyInterface) object).realmGet$friTime();
                if (realmGet$friTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.friTimeIndex, rowIndex, realmGet$friTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.friTimeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSatOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isSatOn(), false);
                String realmGet$satTime = ((WakeUpCallRealmProxyInterface) object).realmGet$satTime();
                if (realmGet$satTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.satTimeIndex, rowIndex, realmGet$satTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.satTimeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSunOnIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$isSunOn(), false);
                String realmGet$sunTime = ((WakeUpCallRealmProxyInterface) object).realmGet$sunTime();
                if (realmGet$sunTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sunTimeIndex, rowIndex, realmGet$sunTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sunTimeIndex, rowIndex, false);
                }

                com.ixmero.android.application.entity.realm.model.User userObj = ((WakeUpCallRealmProxyInterface) object).realmGet$user();
                if (userObj != null) {
                    Long cacheuser = cache.get(userObj);
                    if (cacheuser == null) {
                        cacheuser = UserRealmProxy.insertOrUpdate(realm, userObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.userIndex, rowIndex, cacheuser, false);
                } else {
                    // A null user clears the link on the reused or new row.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.userIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((WakeUpCallRealmProxyInterface) object).realmGet$dirty(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy, following links down to maxDepth. For example, with maxDepth 0 the
     * WakeUpCall is copied at depth 0 and its user, asked for at depth 1, becomes null. The map
     * keeps one copy per source object.
     */
    public static com.ixmero.android.application.entity.realm.model.WakeUpCall createDetachedCopy(com.ixmero.android.application.entity.realm.model.WakeUpCall realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or with no object, there is nothing to copy; the caller stores
        // null in the link.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.ixmero.android.application.entity.realm.model.WakeUpCall unmanagedObject;
        // The first visit records the depth it was reached at, so later visits can tell whether
        // they come from a shallower point.
        if (cachedObject == null) {
            unmanagedObject = new com.ixmero.android.application.entity.realm.model.WakeUpCall();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reached again at the same or a greater depth: the earlier copy already went at least
            // as deep, so it is reused.
            if (currentDepth >= cachedObject.minDepth){
                @SuppressWarnings("unchecked")
                com.ixmero.android.application.entity.realm.model.WakeUpCall unmanagedCopy = (com.ixmero.android.application.entity.realm.model.WakeUpCall) cachedObject.object;
                return unmanagedCopy;
            }
            unmanagedObject = (com.ixmero.android.application.entity.realm.model.WakeUpCall) cachedObject.object;
            // Reached from a shallower point, for example first at depth 2 with maxDepth 2 (user
            // null) and now at depth 1. The copy is filled again so its user can be copied at
            // depth 2.
            cachedObject.minDepth = currentDepth;
        }
        WakeUpCallRealmProxyInterface unmanagedCopy = (WakeUpCallRealmProxyInterface) unmanagedObject;
        WakeUpCallRealmProxyInterface realmSource = (WakeUpCallRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$serverId(realmSource.realmGet$serverId());
        unmanagedCopy.realmSet$syncUuid(realmSource.realmGet$syncUuid());
        unmanagedCopy.realmSet$isMonOn(realmSource.realmGet$isMonOn());
        unmanagedCopy.realmSet$monTime(realmSource.realmGet$monTime());
        unmanagedCopy.realmSet$isTueOn(realmSource.realmGet$isTueOn());
        unmanagedCopy.realmSet$tueTime(realmSource.realmGet$tueTime());
        unmanagedCopy.realmSet$isWedOn(realmSource.realmGet$isWedOn());
        unmanagedCopy.realmSet$wedTime(realmSource.realmGet$wedTime());
        unmanagedCopy.realmSet$isThuOn(realmSource.realmGet$isThuOn());
        unmanagedCopy.realmSet$thuTime(realmSource.realmGet$thuTime());
        unmanagedCopy.realmSet$isFriOn(realmSource.realmGet$isFriOn());
        unmanagedCopy.realmSet$friTime(realmSource.realmGet$friTime());
        unmanagedCopy.realmSet$isSatOn(realmSource.realmGet$isSatOn());
        unmanagedCopy.realmSet$satTime(realmSource.realmGet$satTime());
        unmanagedCopy.realmSet$isSunOn(realmSource.realmGet$isSunOn());
        unmanagedCopy.realmSet$sunTime(realmSource.realmGet$sunTime());

        // Deep copy of user
        unmanagedCopy.realmSet$user(UserRealmProxy.createDetachedCopy(realmSource.realmGet$user(), currentDepth + 1, maxDepth, cache));

        // id is set on the unmanaged copy, so the proxy rule that forbids changing id does not
        // apply here.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$dirty(realmSource.realmGet$dirty());

        // Returns the same object that is stored in the map, so every path to this source object
        // gets one shared copy.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with newObject's values and returns realmObject, the
     * proxy for that row found by copyOrUpdate. All columns, including the user link, are sent in
     * one builder call.
     */
    static com.ixmero.android.application.entity.realm.model.WakeUpCall update(Realm realm, WakeUpCallColumnInfo columnInfo, com.ixmero.android.application.entity.realm.model.WakeUpCall realmObject, com.ixmero.android.application.entity.realm.model.WakeUpCall newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        WakeUpCallRealmProxyInterface realmObjectTarget = (WakeUpCallRealmProxyInterface) realmObject;
        WakeUpCallRealmProxyInterface realmObjectSource = (WakeUpCallRealmProxyInterface) newObject;
        Table table = realm.getTable(com.ixmero.android.application.entity.realm.model.WakeUpCall.class);
        // One builder gathers every column, so the existing row is written in a single operation.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, realmObjectSource.realmGet$syncUuid());
        builder.addBoolean(columnInfo.isMonOnIndex, realmObjectSource.realmGet$isMonOn());
        builder.addString(columnInfo.monTimeIndex, realmObjectSource.realmGet$monTime());
        builder.addBoolean(columnInfo.isTueOnIndex, realmObjectSource.realmGet$isTueOn());
        builder.addString(columnInfo.tueTimeIndex, realmObjectSource.realmGet$tueTime());
        builder.addBoolean(columnInfo.isWedOnIndex, realmObjectSource.realmGet$isWedOn());
        builder.addString(columnInfo.wedTimeIndex, realmObjectSource.realmGet$wedTime());
        builder.addBoolean(columnInfo.isThuOnIndex, realmObjectSource.realmGet$isThuOn());
        builder.addString(columnInfo.thuTimeIndex, realmObjectSource.realmGet$thuTime());
        builder.addBoolean(columnInfo.isFriOnIndex, realmObjectSource.realmGet$isFriOn());
        builder.addString(columnInfo.friTimeIndex, realmObjectSource.realmGet$friTime());
        builder.addBoolean(columnInfo.isSatOnIndex, realmObjectSource.realmGet$isSatOn());
        builder.addString(columnInfo.satTimeIndex, realmObjectSource.realmGet$satTime());
        builder.addBoolean(columnInfo.isSunOnIndex, realmObjectSource.realmGet$isSunOn());
        builder.addString(columnInfo.sunTimeIndex, realmObjectSource.realmGet$sunTime());

        // Unlike copy, the link is part of the builder: null clears it and a User is stored as an
        // object value.
        com.ixmero.android.application.entity.realm.model.User userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            builder.addNull(columnInfo.userIndex);
        } else {
            com.ixmero.android.application.entity.realm.model.User cacheuser = (com.ixmero.android.application.entity.realm.model.User) cache.get(userObj);
            if (cacheuser != null) {
                builder.addObject(columnInfo.userIndex, cacheuser);
            } else {
                // Nested users are always upserted here (update true), whatever flag started the
                // operation, because this path is only taken for updates.
                builder.addObject(columnInfo.userIndex, UserRealmProxy.copyOrUpdate(realm, (UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(com.ixmero.android.application.entity.realm.model.User.class), userObj, true, cache, flags));
            }
        }

        // The same id that copyOrUpdate used to find realmObject is added to the builder along
        // with the other values.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, realmObjectSource.realmGet$dirty());

        // Applies all collected values to the existing row with this id, not to a new row.
        builder.updateExistingObject();
        // Returns the existing proxy. Its getters now show the new values, because they read the
        // row directly.
        return realmObject;
    }
}
