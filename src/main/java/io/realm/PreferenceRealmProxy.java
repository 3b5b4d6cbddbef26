/*
 * Backs a persisted Preference with a row in a Realm table. Every getter and setter reads or
 * writes that row's columns through proxyState, using the column keys held in
 * PreferenceColumnInfo. A proxy is built by filling the thread-local BaseRealm.objectContext,
 * calling the constructor and clearing the context; realm$injectObjectContext takes the Realm,
 * row, column info, default flag and excluded fields from it. The static methods move data into
 * and out of the table: JSON import, copy or merge, bulk insert and upsert, and detached copies.
 * Each of them hands the user link to UserRealmProxy, and the copy and insert paths share a cache
 * keyed by source object.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.Preference;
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
 * Subclasses the model so it can stand wherever a Preference is expected. Once an instance is
 * bound to a Realm, the realmGet$ and realmSet$ overrides turn plain field access into access to a
 * row.
 */
public class PreferenceRealmProxy extends Preference
        implements RealmObjectProxy, PreferenceRealmInterface {

    /**
     * Holds one column key for each of the 32 persisted fields. Each key is looked up by name in
     * the schema Realm actually opened. Every accessor and native writer in this class reaches
     * columns through these values, never through fixed positions.
     */
    static final class PreferenceColumnInfo extends ColumnInfo {
        /**
         * Each of these fields holds whatever addColumnDetails returned for the field of the same
         * name. They are column keys, not Java field offsets, and mean something only for the
         * table they were resolved against.
         */
        long serverIdIndex;
        long syncUuidIndex;
        long finishTimeIndex;
        long mainImageIndex;
        long defaultSupplementDayOfWeekIndex;
        long notificationModeIndex;
        long notificationTimeIndex;
        long wakeUpNotificationModeIndex;
        long wakeUpNotificationTimeIndex;
        long planFinishNotificationModeIndex;
        long planFinishNotificationTimeIndex;
        long likeNotificationModeIndex;
        long commentNotificationModeIndex;
        long studyTimeSecondOfDayIndex;
        long comboCountIndex;
        long maxComboCountIndex;
        long todayDateIndex;
        long archivedIndex;
        long isWorkingIndex;
        long weekdayWorkingSecondIndex;
        long studyLevelIdIndex;
        long isDDayShowInMainIndex;
        long dDayNotificationModeIndex;
        long dDayNotificationTimeIndex;
        long canUseChatIndex;
        long wiseSayingNotificationModeIndex;
        long adAlarmIndex;
        /**
         * Key of the column that links to a User row. It is read with isNullLink and getLink, not
         * getLong, and written with setLink or nullifyLink.
         */
        long userIndex;
        /**
         * Key of the primary key column. Every lookup by id in the static methods, such as
         * findFirstLong and nativeFindFirstInt, goes through this value.
         */
        long idIndex;
        long dirtyIndex;
        long stopwatchScreenDimIndex;
        long groupNotificationModeIndex;

        /**
         * Resolves each field in the Preference object schema. The 32 passed to super matches the
         * 32 addColumnDetails calls below, so adding a persisted field means changing both.
         */
        PreferenceColumnInfo(OsSchemaInfo schemaInfo) {
            super(32);
            // The class name here is the same string used by buildSchemaInfo and returned by
            // getSimpleClassName; the three have to stay in step.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Preference");
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.syncUuidIndex = addColumnDetails("syncUuid", "syncUuid", objectSchemaInfo);
            this.finishTimeIndex = addColumnDetails("finishTime", "finishTime", objectSchemaInfo);
            this.mainImageIndex = addColumnDetails("mainImage", "mainImage", objectSchemaInfo);
            this.defaultSupplementDayOfWeekIndex = addColumnDetails("defaultSupplementDayOfWeek", "defaultSupplementDayOfWeek", objectSchemaInfo);
            this.notificationModeIndex = addColumnDetails("notificationMode", "notificationMode", objectSchemaInfo);
            this.notificationTimeIndex = addColumnDetails("notificationTime", "notificationTime", objectSchemaInfo);
            this.wakeUpNotificationModeIndex = addColumnDetails("wakeUpNotificationMode", "wakeUpNotificationMode", objectSchemaInfo);
            this.wakeUpNotificationTimeIndex = addColumnDetails("wakeUpNotificationTime", "wakeUpNotificationTime", objectSchemaInfo);
            this.planFinishNotificationModeIndex = addColumnDetails("planFinishNotificationMode", "planFinishNotificationMode", objectSchemaInfo);
            this.planFinishNotificationTimeIndex = addColumnDetails("planFinishNotificationTime", "planFinishNotificationTime", objectSchemaInfo);
            this.likeNotificationModeIndex = addColumnDetails("likeNotificationMode", "likeNotificationMode", objectSchemaInfo);
            this.commentNotificationModeIndex = addColumnDetails("commentNotificationMode", "commentNotificationMode", objectSchemaInfo);
            this.studyTimeSecondOfDayIndex = addColumnDetails("studyTimeSecondOfDay", "studyTimeSecondOfDay", objectSchemaInfo);
            this.comboCountIndex = addColumnDetails("comboCount", "comboCount", objectSchemaInfo);
            this.maxComboCountIndex = addColumnDetails("maxComboCount", "maxComboCount", objectSchemaInfo);
            this.todayDateIndex = addColumnDetails("todayDate", "todayDate", objectSchemaInfo);
            this.archivedIndex = addColumnDetails("archived", "archived", objectSchemaInfo);
            this.isWorkingIndex = addColumnDetails("isWorking", "isWorking", objectSchemaInfo);
            this.weekdayWorkingSecondIndex = addColumnDetails("weekdayWorkingSecond", "weekdayWorkingSecond", objectSchemaInfo);
            this.studyLevelIdIndex = addColumnDetails("studyLevelId", "studyLevelId", objectSchemaInfo);
            this.isDDayShowInMainIndex = addColumnDetails("isDDayShowInMain", "isDDayShowInMain", objectSchemaInfo);
            this.dDayNotificationModeIndex = addColumnDetails("dDayNotificationMode", "dDayNotificationMode", objectSchemaInfo);
            this.dDayNotificationTimeIndex = addColumnDetails("dDayNotificationTime", "dDayNotificationTime", objectSchemaInfo);
            this.canUseChatIndex = addColumnDetails("canUseChat", "canUseChat", objectSchemaInfo);
            this.wiseSayingNotificationModeIndex = addColumnDetails("wiseSayingNotificationMode", "wiseSayingNotificationMode", objectSchemaInfo);
            this.adAlarmIndex = addColumnDetails("adAlarm", "adAlarm", objectSchemaInfo);
            this.userIndex = addColumnDetails("user", "user", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.dirtyIndex = addColumnDetails("dirty", "dirty", objectSchemaInfo);
            this.stopwatchScreenDimIndex = addColumnDetails("stopwatchScreenDim", "stopwatchScreenDim", objectSchemaInfo);
            this.groupNotificationModeIndex = addColumnDetails("groupNotificationMode", "groupNotificationMode", objectSchemaInfo);
        }

        /**
         * Overwrites every key in dst with the one from src, so an existing holder can take on
         * keys resolved elsewhere. Both arguments are cast to PreferenceColumnInfo, so column info
         * for another class throws ClassCastException here.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final PreferenceColumnInfo srcInfo = (PreferenceColumnInfo) src;
            final PreferenceColumnInfo dstInfo = (PreferenceColumnInfo) dst;
            dstInfo.serverIdIndex = srcInfo.serverIdIndex;
            dstInfo.syncUuidIndex = srcInfo.syncUuidIndex;
            dstInfo.finishTimeIndex = srcInfo.finishTimeIndex;
            dstInfo.mainImageIndex = srcInfo.mainImageIndex;
            dstInfo.defaultSupplementDayOfWeekIndex = srcInfo.defaultSupplementDayOfWeekIndex;
            dstInfo.notificationModeIndex = srcInfo.notificationModeIndex;
            dstInfo.notificationTimeIndex = srcInfo.notificationTimeIndex;
            dstInfo.wakeUpNotificationModeIndex = srcInfo.wakeUpNotificationModeIndex;
            dstInfo.wakeUpNotificationTimeIndex = srcInfo.wakeUpNotificationTimeIndex;
            dstInfo.planFinishNotificationModeIndex = srcInfo.planFinishNotificationModeIndex;
            dstInfo.planFinishNotificationTimeIndex = srcInfo.planFinishNotificationTimeIndex;
            dstInfo.likeNotificationModeIndex = srcInfo.likeNotificationModeIndex;
            dstInfo.commentNotificationModeIndex = srcInfo.commentNotificationModeIndex;
            dstInfo.studyTimeSecondOfDayIndex = srcInfo.studyTimeSecondOfDayIndex;
            dstInfo.comboCountIndex = srcInfo.comboCountIndex;
            dstInfo.maxComboCountIndex = srcInfo.maxComboCountIndex;
            dstInfo.todayDateIndex = srcInfo.todayDateIndex;
            dstInfo.archivedIndex = srcInfo.archivedIndex;
            dstInfo.isWorkingIndex = srcInfo.isWorkingIndex;
            dstInfo.weekdayWorkingSecondIndex = srcInfo.weekdayWorkingSecondIndex;
            dstInfo.studyLevelIdIndex = srcInfo.studyLevelIdIndex;
            dstInfo.isDDayShowInMainIndex = srcInfo.isDDayShowInMainIndex;
            dstInfo.dDayNotificationModeIndex = srcInfo.dDayNotificationModeIndex;
            dstInfo.dDayNotificationTimeIndex = srcInfo.dDayNotificationTimeIndex;
            dstInfo.canUseChatIndex = srcInfo.canUseChatIndex;
            dstInfo.wiseSayingNotificationModeIndex = srcInfo.wiseSayingNotificationModeIndex;
            dstInfo.adAlarmIndex = srcInfo.adAlarmIndex;
            dstInfo.userIndex = srcInfo.userIndex;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.dirtyIndex = srcInfo.dirtyIndex;
            dstInfo.stopwatchScreenDimIndex = srcInfo.stopwatchScreenDimIndex;
            dstInfo.groupNotificationModeIndex = srcInfo.groupNotificationModeIndex;
        }
    }

    /**
     * Set once in realm$injectObjectContext and then used by every accessor of this instance. It
     * is null before that call.
     */
    private PreferenceColumnInfo columnInfo;
    /**
     * Binds this instance to its Realm and row. It stays null until realm$injectObjectContext
     * runs, and the early return there stops a later call from rebinding it.
     */
    private ProxyState<Preference> proxyState;
    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo always hands out this same
     * instance rather than rebuilding it.
     */
    private static final OsObjectSchemaInfo expectedSchemaInfo = buildSchemaInfo();

    /**
     * Package-private, so only code in io.realm can create a proxy. Each new
     * PreferenceRealmProxy() in this class is preceded by objectContext.set for the target row and
     * followed by objectContext.clear.
     */
    PreferenceRealmProxy() {
        // This line needs proxyState to be set already, and nothing in this constructor sets it,
        // so realm$injectObjectContext has to run earlier, while the Preference part is being
        // built. Marking construction finished moves every setter off its default-value branch and
        // onto the normal write branch.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local context into this instance. It reads whatever the caller last stored
     * in BaseRealm.objectContext, so the caller has to set that context for this very row before
     * constructing the proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        // Once bound, the instance keeps its first Realm and row; a second call changes nothing.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PreferenceColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Preference>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When the context forbids default values, every setter called during construction does
        // nothing. createOrUpdateUsingJsonObject, newProxyFromRow and copyOrUpdate all pass false,
        // so rows they wrap or find by id are not overwritten while the proxy is being built.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Among the setters here, only realmSet$user reads this list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * serverId is a nullable Long, so isNull is tested first and a null cell comes back as null
     * instead of a number.
     */
    @Override
    public Long realmGet$serverId() {
        // checkIfValid runs before any row access in every accessor. It rejects a closed Realm or
        // use from a thread other than the one that owns it.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) {
            return null;
        }
        // The (long) cast on getLong's result changes nothing; autoboxing then produces the Long
        // return value.
        return (long) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    /**
     * The setters all follow one pattern. During construction they write only if defaults are
     * accepted, and then with the default flag set. Afterwards they need a valid Realm and write
     * straight to the row, which Realm allows only inside a write transaction.
     */
    @Override
    public void realmSet$serverId(Long value) {
        // isUnderConstruction stays true until the constructor calls setConstructionFinished.
        if (proxyState.isUnderConstruction()) {
            // Returning here leaves the column as it is; for example, a row found by id keeps its
            // stored serverId.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks the write on the table as a default-value write, unlike
                // the plain row write used once construction is over.
                row.getTable().setNull(columnInfo.serverIdIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.serverIdIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        // From here on the object is fully built. A null value clears the nullable column rather
        // than storing a number.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.serverIdIndex, value);
        }
    }

    /**
     * Has no isNull branch, unlike serverId, because the schema declares syncUuid required.
     */
    @Override
    public String realmGet$syncUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.syncUuidIndex);
    }

    /**
     * Refuses null in both branches because syncUuid is required. In the construction branch the
     * null test comes after the default-value test, so when defaults are not accepted a null
     * returns quietly instead of throwing.
     */
    @Override
    public void realmSet$syncUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
            }
            // Reached only with a non-null string, which is written with the default flag like the
            // other construction writes.
            row.getTable().setString(columnInfo.syncUuidIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
        }
        // syncUuid is one of the indexed columns in buildSchemaInfo, so every write here also
        // updates that column's search index.
        proxyState.getRow$realm().setString(columnInfo.syncUuidIndex, value);
    }

    /**
     * A required string column, read without a null test.
     */
    @Override
    public String realmGet$finishTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.finishTimeIndex);
    }

    /**
     * Same rules as realmSet$syncUuid, because finishTime is also required. A JSON null for
     * finishTime reaches this setter from createOrUpdateUsingJsonObject and is refused here, not
     * in the JSON code.
     */
    @Override
    public void realmSet$finishTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'finishTime' to null.");
            }
            row.getTable().setString(columnInfo.finishTimeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'finishTime' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.finishTimeIndex, value);
    }

    /**
     * mainImage is the only string column declared optional. This getter returns getString's
     * result as it is, with no separate isNull branch.
     */
    @Override
    public String realmGet$mainImage() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mainImageIndex);
    }

    /**
     * Null clears the column through setNull instead of being refused; that is where this differs
     * from the required string setters.
     */
    @Override
    public void realmSet$mainImage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mainImageIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.mainImageIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mainImageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mainImageIndex, value);
        }
    }

    /**
     * The column stores a 64-bit integer, and the cast narrows it to int. A stored 4294967297
     * (2^32 + 1) would read back as 1, so values have to stay within int range.
     */
    @Override
    public int realmGet$defaultSupplementDayOfWeek() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.defaultSupplementDayOfWeekIndex);
    }

    /**
     * The int widens to long on the way in, so any int value reads back unchanged through the
     * getter.
     */
    @Override
    public void realmSet$defaultSupplementDayOfWeek(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Primitive columns have no null case, so only the default-value test decides whether
            // this write happens.
            row.getTable().setLong(columnInfo.defaultSupplementDayOfWeekIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.defaultSupplementDayOfWeekIndex, value);
    }

    /**
     * A required boolean, read directly with getBoolean.
     */
    @Override
    public boolean realmGet$notificationMode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.notificationModeIndex);
    }

    /**
     * Boolean setters take the primitive path: gated by the default flag during construction,
     * written directly afterwards. A JSON null for this key is refused by the importers before
     * this setter is called.
     */
    @Override
    public void realmSet$notificationMode(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.notificationModeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.notificationModeIndex, value);
    }

    /**
     * A required string: a stored object always has a value here, so callers get no null back
     * through this getter.
     */
    @Override
    public String realmGet$notificationTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.notificationTimeIndex);
    }

    /**
     * A JSON null for notificationTime passes the JSON code and is refused here with
     * IllegalArgumentException, because both importers call this setter with null.
     */
    @Override
    public void realmSet$notificationTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notificationTime' to null.");
            }
            row.getTable().setString(columnInfo.notificationTimeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'notificationTime' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.notificationTimeIndex, value);
    }

    /**
     * A required boolean, read without a null test.
     */
    @Override
    public boolean realmGet$wakeUpNotificationMode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.wakeUpNotificationModeIndex);
    }

    /**
     * Written independently of wakeUpNotificationTime; nothing here ties the mode to the time.
     */
    @Override
    public void realmSet$wakeUpNotificationMode(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.wakeUpNotificationModeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.wakeUpNotificationModeIndex, value);
    }

    /**
     * Required string, read directly.
     */
    @Override
    public String realmGet$wakeUpNotificationTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.wakeUpNotificationTimeIndex);
    }

    /**
     * Refuses null like the other required strings. When construction ignores defaults, a null
     * default is dropped before the test is reached.
     */
    @Override
    public void realmSet$wakeUpNotificationTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wakeUpNotificationTime' to null.");
            }
            row.getTable().setString(columnInfo.wakeUpNotificationTimeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'wakeUpNotificationTime' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.wakeUpNotificationTimeIndex, value);
    }

    /**
     * Required boolean.
     */
    @Override
    public boolean realmGet$planFinishNotificationMode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.planFinishNotificationModeIndex);
    }

    /**
     * A JSON null for this key throws in the importers before this setter is reached. Only real
     * booleans arrive here.
     */
    @Override
    public void realmSet$planFinishNotificationMode(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.planFinishNotificationModeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.planFinishNotificationModeIndex, value);
    }

    /**
     * Required string, paired in the schema with planFinishNotificationMode, though nothing here
     * keeps the two in step.
     */
    @Override
    public String realmGet$planFinishNotificationTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.planFinishNotificationTimeIndex);
    }

    /**
     * A null value throws in both branches, once the default test has passed.
     */
    @Override
    public void realmSet$planFinishNotificationTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'planFinishNotificationTime' to null.");
            }
            row.getTable().setString(columnInfo.planFinishNotificationTimeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'planFinishNotificationTime' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.planFinishNotificationTimeIndex, value);
    }

    /**
     * Required boolean.
     */
    @Override
    public boolean realmGet$likeNotificationMode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.likeNotificationModeIndex);
    }

    /**
     * Default-gated during construction, direct row write afterwards.
     */
    @Override
    public void realmSet$likeNotificationMode(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.likeNotificationModeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.likeNotificationModeIndex, value);
    }

    /**
     * Required boolean.
     */
    @Override
    public boolean realmGet$commentNotificationMode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.commentNotificationModeIndex);
    }

    /**
     * Written on its own column, with no link to likeNotificationMode.
     */
    @Override
    public void realmSet$commentNotificationMode(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.commentNotificationModeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.commentNotificationModeIndex, value);
    }

    /**
     * Read as a full long with no narrowing cast, unlike the int fields around it.
     */
    @Override
    public long realmGet$studyTimeSecondOfDay() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.studyTimeSecondOfDayIndex);
    }

    /**
     * Stored as given; the whole 64-bit range survives a round trip, and the JSON importers read
     * it with getLong or nextLong to match.
     */
    @Override
    public void realmSet$studyTimeSecondOfDay(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.studyTimeSecondOfDayIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.studyTimeSecondOfDayIndex, value);
    }

    /**
     * Narrowed from the stored long to int, with the same overflow behaviour as
     * defaultSupplementDayOfWeek.
     */
    @Override
    public int realmGet$comboCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.comboCountIndex);
    }

    /**
     * The int widens to long for storage.
     */
    @Override
    public void realmSet$comboCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.comboCountIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.comboCountIndex, value);
    }

    /**
     * Narrowed to int on read.
     */
    @Override
    public int realmGet$maxComboCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.maxComboCountIndex);
    }

    /**
     * Written independently of comboCount. Nothing in this class checks that one is at least the
     * other, so any rule relating them lives with the callers.
     */
    @Override
    public void realmSet$maxComboCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.maxComboCountIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.maxComboCountIndex, value);
    }

    /**
     * Stored as a long and cast to int. A stored value outside int range would wrap, as shown for
     * defaultSupplementDayOfWeek.
     */
    @Override
    public int realmGet$todayDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.todayDateIndex);
    }

    /**
     * Widens to long for storage.
     */
    @Override
    public void realmSet$todayDate(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.todayDateIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.todayDateIndex, value);
    }

    /**
     * Required boolean.
     */
    @Override
    public boolean realmGet$archived() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.archivedIndex);
    }

    /**
     * Default-gated during construction, direct write afterwards.
     */
    @Override
    public void realmSet$archived(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.archivedIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.archivedIndex, value);
    }

    /**
     * isWorking is a nullable Boolean. A null cell returns null; otherwise getBoolean's value is
     * boxed.
     */
    @Override
    public Boolean realmGet$isWorking() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isWorkingIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isWorkingIndex);
    }

    /**
     * Null clears the column in both branches, so JSON null for isWorking is accepted, unlike the
     * required boolean columns.
     */
    @Override
    public void realmSet$isWorking(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isWorkingIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isWorkingIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isWorkingIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isWorkingIndex, value);
        }
    }

    /**
     * Nullable Long, handled like serverId.
     */
    @Override
    public Long realmGet$weekdayWorkingSecond() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.weekdayWorkingSecondIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.weekdayWorkingSecondIndex);
    }

    /**
     * Null clears the column; any long is stored as is.
     */
    @Override
    public void realmSet$weekdayWorkingSecond(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weekdayWorkingSecondIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.weekdayWorkingSecondIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weekdayWorkingSecondIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.weekdayWorkingSecondIndex, value);
        }
    }

    /**
     * Nullable Long. A missing value reads as null, not as 0.
     */
    @Override
    public Long realmGet$studyLevelId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.studyLevelIdIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.studyLevelIdIndex);
    }

    /**
     * Null clears the column in either branch.
     */
    @Override
    public void realmSet$studyLevelId(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.studyLevelIdIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.studyLevelIdIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.studyLevelIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.studyLevelIdIndex, value);
        }
    }

    /**
     * Required boolean.
     */
    @Override
    public boolean realmGet$isDDayShowInMain() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isDDayShowInMainIndex);
    }

    /**
     * Default-gated during construction, direct write afterwards.
     */
    @Override
    public void realmSet$isDDayShowInMain(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isDDayShowInMainIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isDDayShowInMainIndex, value);
    }

    /**
     * Required boolean.
     */
    @Override
    public boolean realmGet$dDayNotificationMode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.dDayNotificationModeIndex);
    }

    /**
     * Written independently of dDayNotificationTime.
     */
    @Override
    public void realmSet$dDayNotificationMode(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.dDayNotificationModeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.dDayNotificationModeIndex, value);
    }

    /**
     * Required string.
     */
    @Override
    public String realmGet$dDayNotificationTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dDayNotificationTimeIndex);
    }

    /**
     * A JSON null for this key reaches this setter from createOrUpdateUsingJsonObject and throws
     * here.
     */
    @Override
    public void realmSet$dDayNotificationTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dDayNotificationTime' to null.");
            }
            row.getTable().setString(columnInfo.dDayNotificationTimeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'dDayNotificationTime' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.dDayNotificationTimeIndex, value);
    }

    /**
     * Required boolean.
     */
    @Override
    public boolean realmGet$canUseChat() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.canUseChatIndex);
    }

    /**
     * Default-gated during construction, direct write afterwards.
     */
    @Override
    public void realmSet$canUseChat(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.canUseChatIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.canUseChatIndex, value);
    }

    /**
     * Required boolean.
     */
    @Override
    public boolean realmGet$wiseSayingNotificationMode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.wiseSayingNotificationModeIndex);
    }

    /**
     * Default-gated during construction, direct write afterwards.
     */
    @Override
    public void realmSet$wiseSayingNotificationMode(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.wiseSayingNotificationModeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.wiseSayingNotificationModeIndex, value);
    }

    /**
     * Required boolean.
     */
    @Override
    public boolean realmGet$adAlarm() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.adAlarmIndex);
    }

    /**
     * Default-gated during construction, direct write afterwards.
     */
    @Override
    public void realmSet$adAlarm(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.adAlarmIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.adAlarmIndex, value);
    }

    /**
     * An empty link returns null. Otherwise the stored object key is turned into a User proxy
     * through the Realm, with acceptDefaultValue false and no excluded fields, so building that
     * proxy writes nothing.
     */
    @Override
    public User realmGet$user() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.userIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(User.class, proxyState.getRow$realm().getLink(columnInfo.userIndex), false, Collections.<String> emptyList());
    }

    /**
     * Sets the link. During construction it may first copy an unmanaged User into this Realm; once
     * built, it links only a User that passes checkValidObject.
     */
    @Override
    public void realmSet$user(User value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields excluded from this construction are left untouched.
            if (proxyState.getExcludeFields$realm().contains("user")) {
                return;
            }
            // A User not yet managed is copied into this Realm so the link has a row to point at.
            // A managed User is linked as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                // The cast needs the proxy's Realm to be a Realm; any other BaseRealm subclass
                // would throw ClassCastException here.
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null during construction clears the link.
                row.nullifyLink(columnInfo.userIndex);
            } else {
                // The User has to pass checkValidObject before its object key is stored as the
                // link target.
                proxyState.checkValidObject(value);
                // The link stores the target's object key, read through the User's own proxy
                // state. The trailing true marks it as a default-value write.
                row.getTable().setLink(columnInfo.userIndex, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.userIndex);
            } else {
                // Unlike the construction branch, an unmanaged User is not copied first; it goes
                // straight to checkValidObject.
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.userIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * The primary key, read as a long. The column is required, so there is no null case.
     */
    @Override
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Construction writes are ignored even when defaults are accepted. The key is set when the row
     * is created, as by createObjectInternal or OsObjectBuilder in this class.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed by users.
        proxyState.getRealm$realm().checkIfValid();
        // checkIfValid runs first, so on a closed Realm its error is thrown instead of this
        // RealmException.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * dirty is required and one of the indexed columns declared in buildSchemaInfo.
     */
    @Override
    public boolean realmGet$dirty() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.dirtyIndex);
    }

    /**
     * Default-gated during construction, direct write afterwards. Writing here also updates the
     * index on dirty.
     */
    @Override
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

    /**
     * Required boolean.
     */
    @Override
    public boolean realmGet$stopwatchScreenDim() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.stopwatchScreenDimIndex);
    }

    /**
     * Default-gated during construction, direct write afterwards.
     */
    @Override
    public void realmSet$stopwatchScreenDim(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.stopwatchScreenDimIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.stopwatchScreenDimIndex, value);
    }

    /**
     * Required boolean, the last column in schema order.
     */
    @Override
    public boolean realmGet$groupNotificationMode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.groupNotificationModeIndex);
    }

    /**
     * Default-gated during construction, direct write afterwards.
     */
    @Override
    public void realmSet$groupNotificationMode(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.groupNotificationModeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.groupNotificationModeIndex, value);
    }

    /**
     * Describes the table Realm should find for this class: 32 persisted properties and 0 computed
     * ones. The three booleans on each property are, in Realm's builder order, primary key,
     * indexed and required. Only id is the primary key; serverId, syncUuid, id and dirty are
     * indexed.
     */
    private static OsObjectSchemaInfo buildSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Preference", 32, 0);
        // An indexed integer that is not required, matching the Long type and the isNull handling
        // in realmGet$serverId.
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, false);
        // Required and indexed, which is why realmSet$syncUuid refuses null.
        builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, false, true, true);
        builder.addPersistedProperty("finishTime", RealmFieldType.STRING, false, false, true);
        // The only string with required false, matching realmSet$mainImage accepting null.
        builder.addPersistedProperty("mainImage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("defaultSupplementDayOfWeek", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("notificationMode", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("notificationTime", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("wakeUpNotificationMode", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("wakeUpNotificationTime", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("planFinishNotificationMode", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("planFinishNotificationTime", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("likeNotificationMode", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("commentNotificationMode", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("studyTimeSecondOfDay", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("comboCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("maxComboCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("todayDate", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("archived", RealmFieldType.BOOLEAN, false, false, true);
        // isWorking, weekdayWorkingSecond and studyLevelId are the other non-required columns,
        // matching their boxed Java types and null-clearing setters.
        builder.addPersistedProperty("isWorking", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("weekdayWorkingSecond", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("studyLevelId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("isDDayShowInMain", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("dDayNotificationMode", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("dDayNotificationTime", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("canUseChat", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("wiseSayingNotificationMode", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("adAlarm", RealmFieldType.BOOLEAN, false, false, true);
        // The link takes no required flag and names User as its target object schema.
        // realmGet$user reports an empty link as null.
        builder.addPersistedLinkProperty("user", RealmFieldType.OBJECT, "User");
        // id is the primary key, which is why realmSet$id refuses changes and every insert path
        // looks rows up by it.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // dirty is required and indexed but not a key.
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        builder.addPersistedProperty("stopwatchScreenDim", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("groupNotificationMode", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built at class load, the same instance on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedSchemaInfo;
    }

    /**
     * Each call resolves column keys afresh against the schema passed in.
     */
    public static PreferenceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PreferenceColumnInfo(schemaInfo);
    }

    /**
     * The object schema name, the same string used in buildSchemaInfo and PreferenceColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Preference";
    }

    /**
     * Applies a JSONObject to a managed Preference. With update true it reuses the row whose id
     * matches; otherwise, or when no row matches, it creates a row keyed by the JSON id. It then
     * sets each field whose key is present, so absent keys leave the column untouched. It creates
     * and writes rows, so the caller must be inside a write transaction.
     */
    public static Preference createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Holds at most the one link field name, user.
        final List<String> excludeFields = new ArrayList<String>(1);
        PreferenceRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Preference.class);
            // Column key of id, as known to this Realm's schema.
            long pkColumnInfo = ((PreferenceColumnInfo) realm.getSchema().getColumnInfo(Preference.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // isNull is also true when the id key is absent. Either way the lookup is skipped,
            // rowIndex stays NO_MATCH, and the create branch below takes over.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnInfo, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false makes construction ignore default writes, so the
                    // existing row's values remain until the JSON fields below are applied.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Preference.class), false, Collections.<String> emptyList());
                    obj = new PreferenceRealmProxy();
                } finally {
                    // Cleared in finally, so a failed construction does not leave this row in the
                    // thread's context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row had the id.
        if (obj == null) {
            // Linked objects are set after creation, so they are excluded here.
            if (json.has("user")) {
                excludeFields.add("user");
            }
            // Together with the update branch, this means a JSON without an id key always throws.
            // For example, {"serverId": 3} on its own fails here.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                // A JSON null id is passed as a null primary key; whether that is allowed is left
                // to createObjectInternal.
                obj = (PreferenceRealmProxy) realm.createObjectInternal(Preference.class, null, true, excludeFields);
            } else {
                // The true argument lets construction accept default values, unlike the update
                // branch, while excludeFields keeps the user link out of it.
                obj = (PreferenceRealmProxy) realm.createObjectInternal(Preference.class, json.getLong("id"), true, excludeFields);
            }
        }

        // From here on each present key goes through the proxy setters, so their checks apply.
        // Nullable columns take JSON null, required strings refuse it inside the setter, and
        // primitive columns refuse it in the branches below.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                obj.realmSet$serverId(null);
            } else {
                // getLong converts the JSON number; the cast changes nothing before boxing to
                // Long.
                obj.realmSet$serverId((long) json.getLong("serverId"));
            }
        }
        if (json.has("syncUuid")) {
            if (json.isNull("syncUuid")) {
                // syncUuid is required, so this call throws IllegalArgumentException from inside
                // the setter.
                obj.realmSet$syncUuid(null);
            } else {
                obj.realmSet$syncUuid((String) json.getString("syncUuid"));
            }
        }
        if (json.has("finishTime")) {
            if (json.isNull("finishTime")) {
                // Throws from the setter, because finishTime is required.
                obj.realmSet$finishTime(null);
            } else {
                obj.realmSet$finishTime((String) json.getString("finishTime"));
            }
        }
        if (json.has("mainImage")) {
            if (json.isNull("mainImage")) {
                // The optional string column: JSON null clears it.
                obj.realmSet$mainImage(null);
            } else {
                obj.realmSet$mainImage((String) json.getString("mainImage"));
            }
        }
        if (json.has("defaultSupplementDayOfWeek")) {
            if (json.isNull("defaultSupplementDayOfWeek")) {
                // A primitive column has no null, so JSON null is refused before the setter is
                // called.
                throw new IllegalArgumentException("Trying to set non-nullable field 'defaultSupplementDayOfWeek' to null.");
            } else {
                // getInt narrows the JSON number to int; the setter widens it back to long for
                // storage.
                obj.realmSet$defaultSupplementDayOfWeek((int) json.getInt("defaultSupplementDayOfWeek"));
            }
        }
        if (json.has("notificationMode")) {
            if (json.isNull("notificationMode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notificationMode' to null.");
            } else {
                // org.json's getBoolean also accepts the strings true and false, ignoring case,
                // and throws JSONException for any other value.
                obj.realmSet$notificationMode((boolean) json.getBoolean("notificationMode"));
            }
        }
        if (json.has("notificationTime")) {
            if (json.isNull("notificationTime")) {
                // Throws from the setter, because notificationTime is required.
                obj.realmSet$notificationTime(null);
            } else {
                obj.realmSet$notificationTime((String) json.getString("notificationTime"));
            }
        }
        if (json.has("wakeUpNotificationMode")) {
            if (json.isNull("wakeUpNotificationMode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wakeUpNotificationMode' to null.");
            } else {
                obj.realmSet$wakeUpNotificationMode((boolean) json.getBoolean("wakeUpNotificationMode"));
            }
        }
        if (json.has("wakeUpNotificationTime")) {
            if (json.isNull("wakeUpNotificationTime")) {
                // Throws from the setter for the same reason.
                obj.realmSet$wakeUpNotificationTime(null);
            } else {
                obj.realmSet$wakeUpNotificationTime((String) json.getString("wakeUpNotificationTime"));
            }
        }
        if (json.has("planFinishNotificationMode")) {
            if (json.isNull("planFinishNotificationMode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'planFinishNotificationMode' to null.");
            } else {
                obj.realmSet$planFinishNotificationMode((boolean) json.getBoolean("planFinishNotificationMode"));
            }
        }
        if (json.has("planFinishNotificationTime")) {
            if (json.isNull("planFinishNotificationTime")) {
                // Throws from the setter; planFinishNotificationTime is required.
                obj.realmSet$planFinishNotificationTime(null);
            } else {
                obj.realmSet$planFinishNotificationTime((String) json.getString("planFinishNotificationTime"));
            }
        }
        if (json.has("likeNotificationMode")) {
            if (json.isNull("likeNotificationMode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'likeNotificationMode' to null.");
            } else {
                obj.realmSet$likeNotificationMode((boolean) json.getBoolean("likeNotificationMode"));
            }
        }
        if (json.has("commentNotificationMode")) {
            if (json.isNull("commentNotificationMode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'commentNotificationMode' to null.");
            } else {
                obj.realmSet$commentNotificationMode((boolean) json.getBoolean("commentNotificationMode"));
            }
        }
        if (json.has("studyTimeSecondOfDay")) {
            if (json.isNull("studyTimeSecondOfDay")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'studyTimeSecondOfDay' to null.");
            } else {
                // Read with getLong, so the full 64-bit range is kept, unlike the int fields.
                obj.realmSet$studyTimeSecondOfDay((long) json.getLong("studyTimeSecondOfDay"));
            }
        }
        if (json.has("comboCount")) {
            if (json.isNull("comboCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'comboCount' to null.");
            } else {
                // Narrowed to int before storage; the same goes for maxComboCount and todayDate
                // below.
                obj.realmSet$comboCount((int) json.getInt("comboCount"));
            }
        }
        if (json.has("maxComboCount")) {
            if (json.isNull("maxComboCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'maxComboCount' to null.");
            } else {
                obj.realmSet$maxComboCount((int) json.getInt("maxComboCount"));
            }
        }
        if (json.has("todayDate")) {
            if (json.isNull("todayDate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'todayDate' to null.");
            } else {
                obj.realmSet$todayDate((int) json.getInt("todayDate"));
            }
        }
        if (json.has("archived")) {
            if (json.isNull("archived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
            } else {
                obj.realmSet$archived((boolean) json.getBoolean("archived"));
            }
        }
        if (json.has("isWorking")) {
            if (json.isNull("isWorking")) {
                // A nullable Boolean column, so JSON null clears it.
                obj.realmSet$isWorking(null);
            } else {
                obj.realmSet$isWorking((boolean) json.getBoolean("isWorking"));
            }
        }
        if (json.has("weekdayWorkingSecond")) {
            if (json.isNull("weekdayWorkingSecond")) {
                // A nullable Long column, so JSON null clears it.
                obj.realmSet$weekdayWorkingSecond(null);
            } else {
                obj.realmSet$weekdayWorkingSecond((long) json.getLong("weekdayWorkingSecond"));
            }
        }
        if (json.has("studyLevelId")) {
            if (json.isNull("studyLevelId")) {
                // A nullable Long column, so JSON null clears it.
                obj.realmSet$studyLevelId(null);
            } else {
                obj.realmSet$studyLevelId((long) json.getLong("studyLevelId"));
            }
        }
        if (json.has("isDDayShowInMain")) {
            if (json.isNull("isDDayShowInMain")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDDayShowInMain' to null.");
            } else {
                obj.realmSet$isDDayShowInMain((boolean) json.getBoolean("isDDayShowInMain"));
            }
        }
        if (json.has("dDayNotificationMode")) {
            if (json.isNull("dDayNotificationMode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dDayNotificationMode' to null.");
            } else {
                obj.realmSet$dDayNotificationMode((boolean) json.getBoolean("dDayNotificationMode"));
            }
        }
        if (json.has("dDayNotificationTime")) {
            if (json.isNull("dDayNotificationTime")) {
                // Throws from the setter; dDayNotificationTime is required.
                obj.realmSet$dDayNotificationTime(null);
            } else {
                obj.realmSet$dDayNotificationTime((String) json.getString("dDayNotificationTime"));
            }
        }
        if (json.has("canUseChat")) {
            if (json.isNull("canUseChat")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'canUseChat' to null.");
            } else {
                obj.realmSet$canUseChat((boolean) json.getBoolean("canUseChat"));
            }
        }
        if (json.has("wiseSayingNotificationMode")) {
            if (json.isNull("wiseSayingNotificationMode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wiseSayingNotificationMode' to null.");
            } else {
                obj.realmSet$wiseSayingNotificationMode((boolean) json.getBoolean("wiseSayingNotificationMode"));
            }
        }
        if (json.has("adAlarm")) {
            if (json.isNull("adAlarm")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'adAlarm' to null.");
            } else {
                obj.realmSet$adAlarm((boolean) json.getBoolean("adAlarm"));
            }
        }
        // Applied after the scalar fields. It was excluded from creation, so this is the only
        // place the link gets its JSON value.
        if (json.has("user")) {
            if (json.isNull("user")) {
                // Clears the link; the User row it pointed at is not deleted.
                obj.realmSet$user(null);
            } else {
                // The nested User is created or updated by its own proxy class with the same
                // update flag as this call, and the result is then linked.
                User userObj = UserRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
                obj.realmSet$user(userObj);
            }
        }
        // The remaining fields are applied in schema order, after the link; each is independent of
        // the others.
        if (json.has("dirty")) {
            if (json.isNull("dirty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
            } else {
                obj.realmSet$dirty((boolean) json.getBoolean("dirty"));
            }
        }
        if (json.has("stopwatchScreenDim")) {
            if (json.isNull("stopwatchScreenDim")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stopwatchScreenDim' to null.");
            } else {
                obj.realmSet$stopwatchScreenDim((boolean) json.getBoolean("stopwatchScreenDim"));
            }
        }
        if (json.has("groupNotificationMode")) {
            if (json.isNull("groupNotificationMode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'groupNotificationMode' to null.");
            } else {
                obj.realmSet$groupNotificationMode((boolean) json.getBoolean("groupNotificationMode"));
            }
        }
        // If a setter throws midway, the fields applied before it stay written in the open
        // transaction; cancelling is up to the caller.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged Preference, then copies it into the
     * Realm in one step. Unlike the JSONObject path, it never updates an existing row.
     * TargetApi(11) is there because android.util.JsonReader is available from API level 11.
     */
    @TargetApi(11)
    public static Preference createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Set once an id key has been read. It is checked after the object ends, since keys may
        // come in any order.
        boolean jsonHasPrimaryKey = false;
        // A plain Preference, not a proxy. Its setters are those of the model class, not the
        // overrides in this class, so none of this class's null checks or refusals run before
        // copyToRealm.
        final Preference obj = new Preference();
        // The reader must be positioned at the start of an object; beginObject fails otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
                // peek tells a JSON null apart before anything is consumed. The null branch still
                // has to consume it with skipValue to keep the reader in step.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$serverId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    obj.realmSet$serverId(null);
                }
            } else if (name.equals("syncUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$syncUuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$syncUuid(null);
                }
            } else if (name.equals("finishTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$finishTime((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$finishTime(null);
                }
            } else if (name.equals("mainImage")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$mainImage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$mainImage(null);
                }
            } else if (name.equals("defaultSupplementDayOfWeek")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$defaultSupplementDayOfWeek((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    // The null token is consumed first, then the import fails with the reader
                    // placed just after that value.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'defaultSupplementDayOfWeek' to null.");
                }
            } else if (name.equals("notificationMode")) {
                if (reader.peek() != JsonToken.NULL) {
                    // Unlike the JSONObject path, nextBoolean accepts only a JSON boolean token,
                    // not a string.
                    obj.realmSet$notificationMode((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'notificationMode' to null.");
                }
            } else if (name.equals("notificationTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$notificationTime((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$notificationTime(null);
                }
            } else if (name.equals("wakeUpNotificationMode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$wakeUpNotificationMode((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wakeUpNotificationMode' to null.");
                }
            } else if (name.equals("wakeUpNotificationTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$wakeUpNotificationTime((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$wakeUpNotificationTime(null);
                }
            } else if (name.equals("planFinishNotificationMode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$planFinishNotificationMode((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'planFinishNotificationMode' to null.");
                }
            } else if (name.equals("planFinishNotificationTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$planFinishNotificationTime((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$planFinishNotificationTime(null);
                }
            } else if (name.equals("likeNotificationMode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$likeNotificationMode((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'likeNotificationMode' to null.");
                }
            } else if (name.equals("commentNotificationMode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$commentNotificationMode((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'commentNotificationMode' to null.");
                }
            } else if (name.equals("studyTimeSecondOfDay")) {
                if (reader.peek() != JsonToken.NULL) {
                    // Read with nextLong to keep the full range of the long column.
                    obj.realmSet$studyTimeSecondOfDay((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'studyTimeSecondOfDay' to null.");
                }
            } else if (name.equals("comboCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$comboCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'comboCount' to null.");
                }
            } else if (name.equals("maxComboCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$maxComboCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'maxComboCount' to null.");
                }
            } else if (name.equals("todayDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$todayDate((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'todayDate' to null.");
                }
            } else if (name.equals("archived")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$archived((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
                }
            } else if (name.equals("isWorking")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isWorking((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    // Nullable column: null is kept on the unmanaged object and reaches the row
                    // through copyToRealm.
                    obj.realmSet$isWorking(null);
                }
            } else if (name.equals("weekdayWorkingSecond")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$weekdayWorkingSecond((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    obj.realmSet$weekdayWorkingSecond(null);
                }
            } else if (name.equals("studyLevelId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$studyLevelId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    obj.realmSet$studyLevelId(null);
                }
            } else if (name.equals("isDDayShowInMain")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isDDayShowInMain((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDDayShowInMain' to null.");
                }
            } else if (name.equals("dDayNotificationMode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$dDayNotificationMode((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dDayNotificationMode' to null.");
                }
            } else if (name.equals("dDayNotificationTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$dDayNotificationTime((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$dDayNotificationTime(null);
                }
            } else if (name.equals("canUseChat")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$canUseChat((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'canUseChat' to null.");
                }
            } else if (name.equals("wiseSayingNotificationMode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$wiseSayingNotificationMode((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wiseSayingNotificationMode' to null.");
                }
            } else if (name.equals("adAlarm")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$adAlarm((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'adAlarm' to null.");
                }
            } else if (name.equals("user")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$user(null);
                } else {
                    // The nested User is read from the same reader. It has to leave the reader
                    // just after the nested object so this loop can go on with the next key.
                    User userObj = UserRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$user(userObj);
                }
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // Sets id on the unmanaged object, so the proxy's realmSet$id, which refuses
                    // changes, is not involved.
                    obj.realmSet$id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
                // Reached only after a non-null id was stored, because the null case throws first.
                jsonHasPrimaryKey = true;
            } else if (name.equals("dirty")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$dirty((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                }
            } else if (name.equals("stopwatchScreenDim")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$stopwatchScreenDim((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stopwatchScreenDim' to null.");
                }
            } else if (name.equals("groupNotificationMode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$groupNotificationMode((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'groupNotificationMode' to null.");
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects
                // included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // A JSON object without any id key fails only here, after the whole object has been read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm writes the object and its user link in one step; any conflict with an
        // existing id is for it to report.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy by filling the thread-local context, constructing, then
     * clearing. acceptDefaultValue false keeps construction from writing defaults into the row.
     */
    private static PreferenceRealmProxy newProxyFromRow(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        context.set(realm, row, realm.getSchema().getColumnInfo(Preference.class), false, Collections.<String>emptyList());
        PreferenceRealmProxy obj = new PreferenceRealmProxy();
        // Cleared so the next proxy built on this thread does not pick up this row.
        context.clear();
        return obj;
    }

    /**
     * Brings an object into this Realm. A live proxy already in this file is returned as it is,
     * and one from another thread is refused. Anything else is copied to a new row, or, with
     * update true and an existing row with the same id, merged into that row.
     */
    public static Preference copyOrUpdate(Realm realm, PreferenceColumnInfo columnInfo, Preference object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies and unmanaged objects skip this block and are handled as data to copy.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // A live object belongs to its thread's Realm, so one from another thread cannot be
            // read here.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file on the same thread means the object already lives here, so there is
            // nothing to copy. A proxy from a different file falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already made in this operation. An object
        // reached twice, for example through two links, therefore yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Preference) cachedRealmObject;
        }

        Preference realmObject = null;
        // canUpdate becomes false when no row has this id, so an update request turns into a plain
        // copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Preference.class);
            long pkColumnInfo = columnInfo.idIndex;
            // realmGet$id returns a primitive long, so there is always a key to look up.
            long rowIndex = table.findFirstLong(pkColumnInfo, ((PreferenceRealmInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new PreferenceRealmProxy();
                    // Cached before update runs, so a link back to this source object met inside
                    // update resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // copy gets the caller's update flag, so nested links are copied or merged in the same
        // mode.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an object's values. All scalar columns and id go into an
     * OsObjectBuilder, createNewObject makes the row, and the user link is then set on the
     * resulting proxy.
     */
    public static Preference copy(Realm realm, PreferenceColumnInfo columnInfo, Preference newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the proxy already made for this source during the same operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Preference) cachedRealmObject;
        }

        // Reads go through the interface, so the same code handles an unmanaged model and a proxy
        // from another file.
        PreferenceRealmInterface realmObjectSource = (PreferenceRealmInterface) newObject;

        Table table = realm.getTable(Preference.class);
        // The caller's flags are passed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // serverId is a boxed Long, so a null value is handed to the builder as null.
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, realmObjectSource.realmGet$syncUuid());
        builder.addString(columnInfo.finishTimeIndex, realmObjectSource.realmGet$finishTime());
        builder.addString(columnInfo.mainImageIndex, realmObjectSource.realmGet$mainImage());
        builder.addInteger(columnInfo.defaultSupplementDayOfWeekIndex, realmObjectSource.realmGet$defaultSupplementDayOfWeek());
        builder.addBoolean(columnInfo.notificationModeIndex, realmObjectSource.realmGet$notificationMode());
        builder.addString(columnInfo.notificationTimeIndex, realmObjectSource.realmGet$notificationTime());
        builder.addBoolean(columnInfo.wakeUpNotificationModeIndex, realmObjectSource.realmGet$wakeUpNotificationMode());
        builder.addString(columnInfo.wakeUpNotificationTimeIndex, realmObjectSource.realmGet$wakeUpNotificationTime());
        builder.addBoolean(columnInfo.planFinishNotificationModeIndex, realmObjectSource.realmGet$planFinishNotificationMode());
        builder.addString(columnInfo.planFinishNotificationTimeIndex, realmObjectSource.realmGet$planFinishNotificationTime());
        builder.addBoolean(columnInfo.likeNotificationModeIndex, realmObjectSource.realmGet$likeNotificationMode());
        builder.addBoolean(columnInfo.commentNotificationModeIndex, realmObjectSource.realmGet$commentNotificationMode());
        builder.addInteger(columnInfo.studyTimeSecondOfDayIndex, realmObjectSource.realmGet$studyTimeSecondOfDay());
        builder.addInteger(columnInfo.comboCountIndex, realmObjectSource.realmGet$comboCount());
        builder.addInteger(columnInfo.maxComboCountIndex, realmObjectSource.realmGet$maxComboCount());
        builder.addInteger(columnInfo.todayDateIndex, realmObjectSource.realmGet$todayDate());
        builder.addBoolean(columnInfo.archivedIndex, realmObjectSource.realmGet$archived());
        builder.addBoolean(columnInfo.isWorkingIndex, realmObjectSource.realmGet$isWorking());
        builder.addInteger(columnInfo.weekdayWorkingSecondIndex, realmObjectSource.realmGet$weekdayWorkingSecond());
        builder.addInteger(columnInfo.studyLevelIdIndex, realmObjectSource.realmGet$studyLevelId());
        builder.addBoolean(columnInfo.isDDayShowInMainIndex, realmObjectSource.realmGet$isDDayShowInMain());
        builder.addBoolean(columnInfo.dDayNotificationModeIndex, realmObjectSource.realmGet$dDayNotificationMode());
        builder.addString(columnInfo.dDayNotificationTimeIndex, realmObjectSource.realmGet$dDayNotificationTime());
        builder.addBoolean(columnInfo.canUseChatIndex, realmObjectSource.realmGet$canUseChat());
        builder.addBoolean(columnInfo.wiseSayingNotificationModeIndex, realmObjectSource.realmGet$wiseSayingNotificationMode());
        builder.addBoolean(columnInfo.adAlarmIndex, realmObjectSource.realmGet$adAlarm());
        // id goes in with the other values, before the row exists.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, realmObjectSource.realmGet$dirty());
        builder.addBoolean(columnInfo.stopwatchScreenDimIndex, realmObjectSource.realmGet$stopwatchScreenDim());
        builder.addBoolean(columnInfo.groupNotificationModeIndex, realmObjectSource.realmGet$groupNotificationMode());

        // The new object is cached before its link is set, so cyclic references resolve to it.
        PreferenceRealmProxy realmObjectCopy = newProxyFromRow(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        User userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            // realmObjectCopy is fully constructed, so this uses the setter's normal branch, which
            // needs an open write transaction.
            realmObjectCopy.realmSet$user(null);
        } else {
            // A User already copied in this operation is linked directly.
            User cacheuser = (User) cache.get(userObj);
            if (cacheuser != null) {
                realmObjectCopy.realmSet$user(cacheuser);
            } else {
                // Otherwise the User is copied or merged with the same update flag and flags,
                // sharing this cache.
                realmObjectCopy.realmSet$user(UserRealmProxy.copyOrUpdate(realm, (UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(User.class), userObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object as a new row through native table calls without building proxies, and
     * returns the row key. It refuses an id that already exists; for the user link it reuses a
     * cached key or inserts the User first.
     */
    public static long insert(Realm realm, Preference object, Map<RealmModel,Long> cache) {
        // Already managed in this same file and not frozen: the row exists, so its key is returned
        // and nothing is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Preference.class);
        // The native pointer is fetched once and passed to each static native setter below.
        long tableNativePtr = table.getNativePtr();
        PreferenceColumnInfo columnInfo = (PreferenceColumnInfo) realm.getSchema().getColumnInfo(Preference.class);
        long pkColumnInfo = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        // realmGet$id returns long, so once boxed primaryKeyValue is never null and the lookup
        // always runs.
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnInfo, ((PreferenceRealmInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnInfo, ((PreferenceRealmInterface) object).realmGet$id());
        } else {
            // An existing row with this id is an error for insert; insertOrUpdate reuses the row
            // instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the link is followed, so any later visit to this same object in the
        // graph reuses the key.
        cache.put(object, rowIndex);
        Number realmGet$serverId = ((PreferenceRealmInterface) object).realmGet$serverId();
        // Null values are skipped rather than written, so on this fresh row the column keeps
        // whatever row creation gave it.
        if (realmGet$serverId != null) {
            // The final false makes this a normal write, not a default-value write.
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId.longValue(), false);
        }
        String realmGet$syncUuid = ((PreferenceRealmInterface) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            // A null required string is also skipped here rather than refused.
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
        }
        String realmGet$finishTime = ((PreferenceRealmInterface) object).realmGet$finishTime();
        if (realmGet$finishTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.finishTimeIndex, rowIndex, realmGet$finishTime, false);
        }
        String realmGet$mainImage = ((PreferenceRealmInterface) object).realmGet$mainImage();
        if (realmGet$mainImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainImageIndex, rowIndex, realmGet$mainImage, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.defaultSupplementDayOfWeekIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$defaultSupplementDayOfWeek(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$notificationMode(), false);
        String realmGet$notificationTime = ((PreferenceRealmInterface) object).realmGet$notificationTime();
        if (realmGet$notificationTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notificationTimeIndex, rowIndex, realmGet$notificationTime, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.wakeUpNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$wakeUpNotificationMode(), false);
        String realmGet$wakeUpNotificationTime = ((PreferenceRealmInterface) object).realmGet$wakeUpNotificationTime();
        if (realmGet$wakeUpNotificationTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wakeUpNotificationTimeIndex, rowIndex, realmGet$wakeUpNotificationTime, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.planFinishNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$planFinishNotificationMode(), false);
        String realmGet$planFinishNotificationTime = ((PreferenceRealmInterface) object).realmGet$planFinishNotificationTime();
        if (realmGet$planFinishNotificationTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.planFinishNotificationTimeIndex, rowIndex, realmGet$planFinishNotificationTime, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.likeNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$likeNotificationMode(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.commentNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$commentNotificationMode(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.studyTimeSecondOfDayIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$studyTimeSecondOfDay(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.comboCountIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$comboCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxComboCountIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$maxComboCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.todayDateIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$todayDate(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$archived(), false);
        Boolean realmGet$isWorking = ((PreferenceRealmInterface) object).realmGet$isWorking();
        if (realmGet$isWorking != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isWorkingIndex, rowIndex, realmGet$isWorking, false);
        }
        Number realmGet$weekdayWorkingSecond = ((PreferenceRealmInterface) object).realmGet$weekdayWorkingSecond();
        if (realmGet$weekdayWorkingSecond != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.weekdayWorkingSecondIndex, rowIndex, realmGet$weekdayWorkingSecond.longValue(), false);
        }
        Number realmGet$studyLevelId = ((PreferenceRealmInterface) object).realmGet$studyLevelId();
        if (realmGet$studyLevelId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.studyLevelIdIndex, rowIndex, realmGet$studyLevelId.longValue(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDDayShowInMainIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$isDDayShowInMain(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dDayNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$dDayNotificationMode(), false);
        String realmGet$dDayNotificationTime = ((PreferenceRealmInterface) object).realmGet$dDayNotificationTime();
        if (realmGet$dDayNotificationTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dDayNotificationTimeIndex, rowIndex, realmGet$dDayNotificationTime, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.canUseChatIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$canUseChat(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.wiseSayingNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$wiseSayingNotificationMode(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.adAlarmIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$adAlarm(), false);

        User userObj = ((PreferenceRealmInterface) object).realmGet$user();
        // A null user writes nothing, so the new row's link stays empty.
        if (userObj != null) {
            Long cacheuser = cache.get(userObj);
            // This User has not been inserted in this operation yet, so it is inserted now and its
            // key is used for the link.
            if (cacheuser == null) {
                cacheuser = UserRealmProxy.insert(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userIndex, rowIndex, cacheuser, false);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$dirty(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stopwatchScreenDimIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$stopwatchScreenDim(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.groupNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$groupNotificationMode(), false);
        // Returns the new row's key, which callers store in the cache for links.
        return rowIndex;
    }

    /**
     * Bulk form of insert. It applies the same writes to each object in a loop, looking up the
     * table, native pointer and column info once for all objects.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Preference.class);
        long tableNativePtr = table.getNativePtr();
        PreferenceColumnInfo columnInfo = (PreferenceColumnInfo) realm.getSchema().getColumnInfo(Preference.class);
        long pkColumnInfo = columnInfo.idIndex;
        Preference object = null;
        while (objects.hasNext()) {
            object = (Preference) objects.next();
            // Already handled in this call, for example inserted earlier as a link target, so it
            // is skipped instead of hitting the duplicate-id check.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object of this file is only recorded, so links to it from elsewhere in
                // the batch resolve to its row.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((PreferenceRealmInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnInfo, ((PreferenceRealmInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnInfo, ((PreferenceRealmInterface) object).realmGet$id());
            } else {
                // A duplicate id throws midway through the batch; rows written for earlier objects
                // remain.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Number realmGet$serverId = ((PreferenceRealmInterface) object).realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId.longValue(), false);
            }
            String realmGet$syncUuid = ((PreferenceRealmInterface) object).realmGet$syncUuid();
            if (realmGet$syncUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
            }
            String realmGet$finishTime = ((PreferenceRealmInterface) object).realmGet$finishTime();
            if (realmGet$finishTime != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.finishTimeIndex, rowIndex, realmGet$finishTime, false);
            }
            String realmGet$mainImage = ((PreferenceRealmInterface) object).realmGet$mainImage();
            if (realmGet$mainImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mainImageIndex, rowIndex, realmGet$mainImage, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.defaultSupplementDayOfWeekIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$defaultSupplementDayOfWeek(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$notificationMode(), false);
            String realmGet$notificationTime = ((PreferenceRealmInterface) object).realmGet$notificationTime();
            if (realmGet$notificationTime != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.notificationTimeIndex, rowIndex, realmGet$notificationTime, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.wakeUpNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$wakeUpNotificationMode(), false);
            String realmGet$wakeUpNotificationTime = ((PreferenceRealmInterface) object).realmGet$wakeUpNotificationTime();
            if (realmGet$wakeUpNotificationTime != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.wakeUpNotificationTimeIndex, rowIndex, realmGet$wakeUpNotificationTime, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.planFinishNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$planFinishNotificationMode(), false);
            String realmGet$planFinishNotificationTime = ((PreferenceRealmInterface) object).realmGet$planFinishNotificationTime();
            if (realmGet$planFinishNotificationTime != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.planFinishNotificationTimeIndex, rowIndex, realmGet$planFinishNotificationTime, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.likeNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$likeNotificationMode(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.commentNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$commentNotificationMode(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.studyTimeSecondOfDayIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$studyTimeSecondOfDay(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.comboCountIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$comboCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.maxComboCountIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$maxComboCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.todayDateIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$todayDate(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$archived(), false);
            Boolean realmGet$isWorking = ((PreferenceRealmInterface) object).realmGet$isWorking();
            if (realmGet$isWorking != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isWorkingIndex, rowIndex, realmGet$isWorking, false);
            }
            Number realmGet$weekdayWorkingSecond = ((PreferenceRealmInterface) object).realmGet$weekdayWorkingSecond();
            if (realmGet$weekdayWorkingSecond != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.weekdayWorkingSecondIndex, rowIndex, realmGet$weekdayWorkingSecond.longValue(), false);
            }
            Number realmGet$studyLevelId = ((PreferenceRealmInterface) object).realmGet$studyLevelId();
            if (realmGet$studyLevelId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.studyLevelIdIndex, rowIndex, realmGet$studyLevelId.longValue(), false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDDayShowInMainIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$isDDayShowInMain(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.dDayNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$dDayNotificationMode(), false);
            String realmGet$dDayNotificationTime = ((PreferenceRealmInterface) object).realmGet$dDayNotificationTime();
            if (realmGet$dDayNotificationTime != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dDayNotificationTimeIndex, rowIndex, realmGet$dDayNotificationTime, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canUseChatIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$canUseChat(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.wiseSayingNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$wiseSayingNotificationMode(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.adAlarmIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$adAlarm(), false);

            User userObj = ((PreferenceRealmInterface) object).realmGet$user();
            if (userObj != null) {
                Long cacheuser = cache.get(userObj);
                if (cacheuser == null) {
                    cacheuser = UserRealmProxy.insert(realm, userObj, cache);
                }
                // Uses the Table instance's setLink, where the single-object insert calls
                // nativeSetLink.
                table.setLink(columnInfo.userIndex, rowIndex, cacheuser, false);
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$dirty(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stopwatchScreenDimIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$stopwatchScreenDim(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.groupNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$groupNotificationMode(), false);
        }
    }

    /**
     * Upsert version of insert. An existing row with the same id is overwritten, and null values
     * are written as null, so values left in a reused row are cleared.
     */
    public static long insertOrUpdate(Realm realm, Preference object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Preference.class);
        long tableNativePtr = table.getNativePtr();
        PreferenceColumnInfo columnInfo = (PreferenceColumnInfo) realm.getSchema().getColumnInfo(Preference.class);
        long pkColumnInfo = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((PreferenceRealmInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnInfo, ((PreferenceRealmInterface) object).realmGet$id());
        }
        // No row has this id yet, so one is created. Otherwise rowIndex keeps the found row, whose
        // columns are overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnInfo, ((PreferenceRealmInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Number realmGet$serverId = ((PreferenceRealmInterface) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId.longValue(), false);
        } else {
            // An explicit null, unlike insert, because the row may be an existing one holding an
            // old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        String realmGet$syncUuid = ((PreferenceRealmInterface) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, false);
        }
        String realmGet$finishTime = ((PreferenceRealmInterface) object).realmGet$finishTime();
        if (realmGet$finishTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.finishTimeIndex, rowIndex, realmGet$finishTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.finishTimeIndex, rowIndex, false);
        }
        String realmGet$mainImage = ((PreferenceRealmInterface) object).realmGet$mainImage();
        if (realmGet$mainImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainImageIndex, rowIndex, realmGet$mainImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mainImageIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.defaultSupplementDayOfWeekIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$defaultSupplementDayOfWeek(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$notificationMode(), false);
        String realmGet$notificationTime = ((PreferenceRealmInterface) object).realmGet$notificationTime();
        if (realmGet$notificationTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notificationTimeIndex, rowIndex, realmGet$notificationTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notificationTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.wakeUpNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$wakeUpNotificationMode(), false);
        String realmGet$wakeUpNotificationTime = ((PreferenceRealmInterface) object).realmGet$wakeUpNotificationTime();
        if (realmGet$wakeUpNotificationTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wakeUpNotificationTimeIndex, rowIndex, realmGet$wakeUpNotificationTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wakeUpNotificationTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.planFinishNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$planFinishNotificationMode(), false);
        String realmGet$planFinishNotificationTime = ((PreferenceRealmInterface) object).realmGet$planFinishNotificationTime();
        if (realmGet$planFinishNotificationTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.planFinishNotificationTimeIndex, rowIndex, realmGet$planFinishNotificationTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.planFinishNotificationTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.likeNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$likeNotificationMode(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.commentNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$commentNotificationMode(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.studyTimeSecondOfDayIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$studyTimeSecondOfDay(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.comboCountIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$comboCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxComboCountIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$maxComboCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.todayDateIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$todayDate(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$archived(), false);
        Boolean realmGet$isWorking = ((PreferenceRealmInterface) object).realmGet$isWorking();
        if (realmGet$isWorking != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isWorkingIndex, rowIndex, realmGet$isWorking, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isWorkingIndex, rowIndex, false);
        }
        Number realmGet$weekdayWorkingSecond = ((PreferenceRealmInterface) object).realmGet$weekdayWorkingSecond();
        if (realmGet$weekdayWorkingSecond != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.weekdayWorkingSecondIndex, rowIndex, realmGet$weekdayWorkingSecond.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weekdayWorkingSecondIndex, rowIndex, false);
        }
        Number realmGet$studyLevelId = ((PreferenceRealmInterface) object).realmGet$studyLevelId();
        if (realmGet$studyLevelId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.studyLevelIdIndex, rowIndex, realmGet$studyLevelId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.studyLevelIdIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDDayShowInMainIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$isDDayShowInMain(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dDayNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$dDayNotificationMode(), false);
        String realmGet$dDayNotificationTime = ((PreferenceRealmInterface) object).realmGet$dDayNotificationTime();
        if (realmGet$dDayNotificationTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dDayNotificationTimeIndex, rowIndex, realmGet$dDayNotificationTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dDayNotificationTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.canUseChatIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$canUseChat(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.wiseSayingNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$wiseSayingNotificationMode(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.adAlarmIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$adAlarm(), false);

        User userObj = ((PreferenceRealmInterface) object).realmGet$user();
        if (userObj != null) {
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                // The linked User is upserted the same way, reusing a key already in the cache.
                cacheuser = UserRealmProxy.insertOrUpdate(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userIndex, rowIndex, cacheuser, false);
        } else {
            // Clears a link the existing row may still hold.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.userIndex, rowIndex);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$dirty(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.stopwatchScreenDimIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$stopwatchScreenDim(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.groupNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$groupNotificationMode(), false);
        return rowIndex;
    }

    /**
     * Batch upsert. For each object it does what the single insertOrUpdate does, with the table
     * and column lookups done once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Preference.class);
        long tableNativePtr = table.getNativePtr();
        PreferenceColumnInfo columnInfo = (PreferenceColumnInfo) realm.getSchema().getColumnInfo(Preference.class);
        long pkColumnInfo = columnInfo.idIndex;
        Preference object = null;
        while (objects.hasNext()) {
            object = (Preference) objects.next();
            // A repeated entry, or an object already written as a link target in this call, is
            // written only once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((PreferenceRealmInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnInfo, ((PreferenceRealmInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                // Only a missing id creates a row; an existing one is reused without error.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnInfo, ((PreferenceRealmInterface) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            Number realmGet$serverId = ((PreferenceRealmInterface) object).realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
            }
            String realmGet$syncUuid = ((PreferenceRealmInterface) object).realmGet$syncUuid();
            if (realmGet$syncUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, false);
            }
            String realmGet$finishTime = ((PreferenceRealmInterface) object).realmGet$finishTime();
            if (realmGet$finishTime != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.finishTimeIndex, rowIndex, realmGet$finishTime, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.finishTimeIndex, rowIndex, false);
            }
            String realmGet$mainImage = ((PreferenceRealmInterface) object).realmGet$mainImage();
            if (realmGet$mainImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mainImageIndex, rowIndex, realmGet$mainImage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mainImageIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.defaultSupplementDayOfWeekIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$defaultSupplementDayOfWeek(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$notificationMode(), false);
            String realmGet$notificationTime = ((PreferenceRealmInterface) object).realmGet$notificationTime();
            if (realmGet$notificationTime != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.notificationTimeIndex, rowIndex, realmGet$notificationTime, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.notificationTimeIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.wakeUpNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$wakeUpNotificationMode(), false);
            String realmGet$wakeUpNotificationTime = ((PreferenceRealmInterface) object).realmGet$wakeUpNotificationTime();
            if (realmGet$wakeUpNotificationTime != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.wakeUpNotificationTimeIndex, rowIndex, realmGet$wakeUpNotificationTime, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.wakeUpNotificationTimeIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.planFinishNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$planFinishNotificationMode(), false);
            String realmGet$planFinishNotificationTime = ((PreferenceRealmInterface) object).realmGet$planFinishNotificationTime();
            if (realmGet$planFinishNotificationTime != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.planFinishNotificationTimeIndex, rowIndex, realmGet$planFinishNotificationTime, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.planFinishNotificationTimeIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.likeNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$likeNotificationMode(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.commentNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$commentNotificationMode(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.studyTimeSecondOfDayIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$studyTimeSecondOfDay(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.comboCountIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$comboCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.maxComboCountIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$maxComboCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.todayDateIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$todayDate(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$archived(), false);
            Boolean realmGet$isWorking = ((PreferenceRealmInterface) object).realmGet$isWorking();
            if (realmGet$isWorking != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isWorkingIndex, rowIndex, realmGet$isWorking, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isWorkingIndex, rowIndex, false);
            }
            Number realmGet$weekdayWorkingSecond = ((PreferenceRealmInterface) object).realmGet$weekdayWorkingSecond();
            if (realmGet$weekdayWorkingSecond != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.weekdayWorkingSecondIndex, rowIndex, realmGet$weekdayWorkingSecond.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.weekdayWorkingSecondIndex, rowIndex, false);
            }
            Number realmGet$studyLevelId = ((PreferenceRealmInterface) object).realmGet$studyLevelId();
            if (realmGet$studyLevelId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.studyLevelIdIndex, rowIndex, realmGet$studyLevelId.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.studyLevelIdIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDDayShowInMainIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$isDDayShowInMain(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.dDayNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$dDayNotificationMode(), false);
            String realmGet$dDayNotificationTime = ((PreferenceRealmInterface) object).realmGet$dDayNotificationTime();
            if (realmGet$dDayNotificationTime != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dDayNotificationTimeIndex, rowIndex, realmGet$dDayNotificationTime, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dDayNotificationTimeIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canUseChatIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$canUseChat(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.wiseSayingNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$wiseSayingNotificationMode(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.adAlarmIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$adAlarm(), false);

            User userObj = ((PreferenceRealmInterface) object).realmGet$user();
            if (userObj != null) {
                Long cacheuser = cache.get(userObj);
                if (cacheuser == null) {
                    cacheuser = UserRealmProxy.insertOrUpdate(realm, userObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.userIndex, rowIndex, cacheuser, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.userIndex, rowIndex);
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$dirty(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stopwatchScreenDimIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$stopwatchScreenDim(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.groupNotificationModeIndex, rowIndex, ((PreferenceRealmInterface) object).realmGet$groupNotificationMode(), false);
        }
    }

    /**
     * Builds an unmanaged Preference with the same values, following the user link down to
     * maxDepth levels. The cache keeps one copy per source object across the whole graph.
     */
    public static Preference createDetachedCopy(Preference realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth past maxDepth, or a null object, yields null. For example, with maxDepth 0 the
        // Preference is copied at depth 0, but user is asked for at depth 1 and comes back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Preference unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Preference();
            // Cached before the fields are copied, so a cycle back to this object returns the copy
            // being filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or a shallower one, which followed at least as many
                // levels, so the copy is reused.
                return (Preference) cachedObject.object;
            }
            unmanagedObject = (Preference) cachedObject.object;
            // Reached at a shallower depth than before, for example depth 1 after depth 2. The
            // copy is refilled and its link may now go one level deeper.
            cachedObject.minDepth = currentDepth;
        }
        PreferenceRealmInterface unmanagedCopy = (PreferenceRealmInterface) unmanagedObject;
        PreferenceRealmInterface realmSource = (PreferenceRealmInterface) realmObject;
        unmanagedCopy.realmSet$serverId(realmSource.realmGet$serverId());
        unmanagedCopy.realmSet$syncUuid(realmSource.realmGet$syncUuid());
        unmanagedCopy.realmSet$finishTime(realmSource.realmGet$finishTime());
        unmanagedCopy.realmSet$mainImage(realmSource.realmGet$mainImage());
        unmanagedCopy.realmSet$defaultSupplementDayOfWeek(realmSource.realmGet$defaultSupplementDayOfWeek());
        unmanagedCopy.realmSet$notificationMode(realmSource.realmGet$notificationMode());
        unmanagedCopy.realmSet$notificationTime(realmSource.realmGet$notificationTime());
        unmanagedCopy.realmSet$wakeUpNotificationMode(realmSource.realmGet$wakeUpNotificationMode());
        unmanagedCopy.realmSet$wakeUpNotificationTime(realmSource.realmGet$wakeUpNotificationTime());
        unmanagedCopy.realmSet$planFinishNotificationMode(realmSource.realmGet$planFinishNotificationMode());
        unmanagedCopy.realmSet$planFinishNotificationTime(realmSource.realmGet$planFinishNotificationTime());
        unmanagedCopy.realmSet$likeNotificationMode(realmSource.realmGet$likeNotificationMode());
        unmanagedCopy.realmSet$commentNotificationMode(realmSource.realmGet$commentNotificationMode());
        unmanagedCopy.realmSet$studyTimeSecondOfDay(realmSource.realmGet$studyTimeSecondOfDay());
        unmanagedCopy.realmSet$comboCount(realmSource.realmGet$comboCount());
        unmanagedCopy.realmSet$maxComboCount(realmSource.realmGet$maxComboCount());
        unmanagedCopy.realmSet$todayDate(realmSource.realmGet$todayDate());
        unmanagedCopy.realmSet$archived(realmSource.realmGet$archived());
        unmanagedCopy.realmSet$isWorking(realmSource.realmGet$isWorking());
        unmanagedCopy.realmSet$weekdayWorkingSecond(realmSource.realmGet$weekdayWorkingSecond());
        unmanagedCopy.realmSet$studyLevelId(realmSource.realmGet$studyLevelId());
        unmanagedCopy.realmSet$isDDayShowInMain(realmSource.realmGet$isDDayShowInMain());
        unmanagedCopy.realmSet$dDayNotificationMode(realmSource.realmGet$dDayNotificationMode());
        unmanagedCopy.realmSet$dDayNotificationTime(realmSource.realmGet$dDayNotificationTime());
        unmanagedCopy.realmSet$canUseChat(realmSource.realmGet$canUseChat());
        unmanagedCopy.realmSet$wiseSayingNotificationMode(realmSource.realmGet$wiseSayingNotificationMode());
        unmanagedCopy.realmSet$adAlarm(realmSource.realmGet$adAlarm());
        // depth + 1 counts the link as one level.
        unmanagedCopy.realmSet$user(UserRealmProxy.createDetachedCopy(realmSource.realmGet$user(), currentDepth + 1, maxDepth, cache));
        // unmanagedCopy is a plain Preference, so setting id here does not go through the proxy's
        // realmSet$id.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$dirty(realmSource.realmGet$dirty());
        unmanagedCopy.realmSet$stopwatchScreenDim(realmSource.realmGet$stopwatchScreenDim());
        unmanagedCopy.realmSet$groupNotificationMode(realmSource.realmGet$groupNotificationMode());

        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with all of newObject's values through OsObjectBuilder. The user
     * link is resolved from the cache or by copyOrUpdate before the write.
     */
    static Preference update(Realm realm, PreferenceColumnInfo columnInfo, Preference realmObject, Preference newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        PreferenceRealmInterface realmObjectSource = (PreferenceRealmInterface) newObject;
        Table table = realm.getTable(Preference.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, realmObjectSource.realmGet$syncUuid());
        builder.addString(columnInfo.finishTimeIndex, realmObjectSource.realmGet$finishTime());
        builder.addString(columnInfo.mainImageIndex, realmObjectSource.realmGet$mainImage());
        builder.addInteger(columnInfo.defaultSupplementDayOfWeekIndex, realmObjectSource.realmGet$defaultSupplementDayOfWeek());
        builder.addBoolean(columnInfo.notificationModeIndex, realmObjectSource.realmGet$notificationMode());
        builder.addString(columnInfo.notificationTimeIndex, realmObjectSource.realmGet$notificationTime());
        builder.addBoolean(columnInfo.wakeUpNotificationModeIndex, realmObjectSource.realmGet$wakeUpNotificationMode());
        builder.addString(columnInfo.wakeUpNotificationTimeIndex, realmObjectSource.realmGet$wakeUpNotificationTime());
        builder.addBoolean(columnInfo.planFinishNotificationModeIndex, realmObjectSource.realmGet$planFinishNotificationMode());
        builder.addString(columnInfo.planFinishNotificationTimeIndex, realmObjectSource.realmGet$planFinishNotificationTime());
        builder.addBoolean(columnInfo.likeNotificationModeIndex, realmObjectSource.realmGet$likeNotificationMode());
        builder.addBoolean(columnInfo.commentNotificationModeIndex, realmObjectSource.realmGet$commentNotificationMode());
        builder.addInteger(columnInfo.studyTimeSecondOfDayIndex, realmObjectSource.realmGet$studyTimeSecondOfDay());
        builder.addInteger(columnInfo.comboCountIndex, realmObjectSource.realmGet$comboCount());
        builder.addInteger(columnInfo.maxComboCountIndex, realmObjectSource.realmGet$maxComboCount());
        builder.addInteger(columnInfo.todayDateIndex, realmObjectSource.realmGet$todayDate());
        builder.addBoolean(columnInfo.archivedIndex, realmObjectSource.realmGet$archived());
        builder.addBoolean(columnInfo.isWorkingIndex, realmObjectSource.realmGet$isWorking());
        builder.addInteger(columnInfo.weekdayWorkingSecondIndex, realmObjectSource.realmGet$weekdayWorkingSecond());
        builder.addInteger(columnInfo.studyLevelIdIndex, realmObjectSource.realmGet$studyLevelId());
        builder.addBoolean(columnInfo.isDDayShowInMainIndex, realmObjectSource.realmGet$isDDayShowInMain());
        builder.addBoolean(columnInfo.dDayNotificationModeIndex, realmObjectSource.realmGet$dDayNotificationMode());
        builder.addString(columnInfo.dDayNotificationTimeIndex, realmObjectSource.realmGet$dDayNotificationTime());
        builder.addBoolean(columnInfo.canUseChatIndex, realmObjectSource.realmGet$canUseChat());
        builder.addBoolean(columnInfo.wiseSayingNotificationModeIndex, realmObjectSource.realmGet$wiseSayingNotificationMode());
        builder.addBoolean(columnInfo.adAlarmIndex, realmObjectSource.realmGet$adAlarm());

        User userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            // A null user is written as an empty link, clearing any previous one.
            builder.addNull(columnInfo.userIndex);
        } else {
            User cacheuser = (User) cache.get(userObj);
            if (cacheuser != null) {
                builder.addObject(columnInfo.userIndex, cacheuser);
            } else {
                // Passes true whatever flag the outer call had. Within this class, update is
                // called only from copyOrUpdate when update was true and a row matched.
                builder.addObject(columnInfo.userIndex, UserRealmProxy.copyOrUpdate(realm, (UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(User.class), userObj, true, cache, flags));
            }
        }

        // id is added as well; it equals the found row's id, since that row was located by it.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, realmObjectSource.realmGet$dirty());
        builder.addBoolean(columnInfo.stopwatchScreenDimIndex, realmObjectSource.realmGet$stopwatchScreenDim());
        builder.addBoolean(columnInfo.groupNotificationModeIndex, realmObjectSource.realmGet$groupNotificationMode());
        // realmObject is never given to the builder; it is only returned after the write.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Lists every field as {name:value} inside "Preference = proxy[...]". An object that is no
     * longer valid gives "Invalid object" without touching the row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Preference = proxy[");
        stringBuilder.append("{serverId:");
        // Nullable fields print the word null. The getter is called twice here, once for the test
        // and once for the value.
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncUuid:");
        stringBuilder.append(realmGet$syncUuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{finishTime:");
        stringBuilder.append(realmGet$finishTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mainImage:");
        stringBuilder.append(realmGet$mainImage() != null ? realmGet$mainImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultSupplementDayOfWeek:");
        stringBuilder.append(realmGet$defaultSupplementDayOfWeek());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationMode:");
        stringBuilder.append(realmGet$notificationMode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationTime:");
        stringBuilder.append(realmGet$notificationTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wakeUpNotificationMode:");
        stringBuilder.append(realmGet$wakeUpNotificationMode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wakeUpNotificationTime:");
        stringBuilder.append(realmGet$wakeUpNotificationTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planFinishNotificationMode:");
        stringBuilder.append(realmGet$planFinishNotificationMode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planFinishNotificationTime:");
        stringBuilder.append(realmGet$planFinishNotificationTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{likeNotificationMode:");
        stringBuilder.append(realmGet$likeNotificationMode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commentNotificationMode:");
        stringBuilder.append(realmGet$commentNotificationMode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{studyTimeSecondOfDay:");
        stringBuilder.append(realmGet$studyTimeSecondOfDay());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comboCount:");
        stringBuilder.append(realmGet$comboCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxComboCount:");
        stringBuilder.append(realmGet$maxComboCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{todayDate:");
        stringBuilder.append(realmGet$todayDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{archived:");
        stringBuilder.append(realmGet$archived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isWorking:");
        stringBuilder.append(realmGet$isWorking() != null ? realmGet$isWorking() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weekdayWorkingSecond:");
        stringBuilder.append(realmGet$weekdayWorkingSecond() != null ? realmGet$weekdayWorkingSecond() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{studyLevelId:");
        stringBuilder.append(realmGet$studyLevelId() != null ? realmGet$studyLevelId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDDayShowInMain:");
        stringBuilder.append(realmGet$isDDayShowInMain());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dDayNotificationMode:");
        stringBuilder.append(realmGet$dDayNotificationMode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dDayNotificationTime:");
        stringBuilder.append(realmGet$dDayNotificationTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canUseChat:");
        stringBuilder.append(realmGet$canUseChat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wiseSayingNotificationMode:");
        stringBuilder.append(realmGet$wiseSayingNotificationMode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{adAlarm:");
        stringBuilder.append(realmGet$adAlarm());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        // Shows only whether the link is set, as "User", so printing never descends into the
        // linked object.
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
        stringBuilder.append(",");
        stringBuilder.append("{stopwatchScreenDim:");
        stringBuilder.append(realmGet$stopwatchScreenDim());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupNotificationMode:");
        stringBuilder.append(realmGet$groupNotificationMode());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding to Realm internals. checkValidObject and the copy and insert paths in
     * this class read another object's Realm and row key through it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes identity, not content: the Realm path, table name and object key, combined with the
     * usual 17 and 31 steps. Editing fields does not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objectKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: a key of 5 contributes 5, and a key of 2^32
        // contributes 1.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same object key in the same table of the same
     * file, seen in the same frozen state and at the same version. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so only another PreferenceRealmProxy can match.
        if (o == null || getClass() != o.getClass()) return false;

        PreferenceRealmProxy aPreference = (PreferenceRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aPreference.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe path comparison, in which two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different versions are unequal even when they point at the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPreference.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last: the row's own object key.
        return proxyState.getRow$realm().getObjectKey() == aPreference.proxyState.getRow$realm().getObjectKey();

    }

}
