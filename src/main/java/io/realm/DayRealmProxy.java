/*
 * Binds the Day model to one row of a Realm table: each realmGet$/realmSet$ pair reads or writes
 * one column of the row held in proxyState, using the column keys cached in DayColumnInfo. The
 * static methods move Day data into a Realm and back out again. Data comes in from a JSONObject,
 * from a JsonReader stream, by copy or update from an unmanaged Day, or by direct native inserts,
 * and it leaves as detached unmanaged copies. A proxy can only be built while the thread-local
 * BaseRealm.objectContext holds a realm, row and column info, so every creator sets that context
 * right before `new DayRealmProxy()` and clears it afterwards. The TaskDate link and the six lists
 * are handed to the proxies of those types, sharing one identity cache per operation so that an
 * object reached twice is written once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.AmountLog;
import com.ixmero.android.application.entity.realm.model.CheckLog;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.Diary;
import com.ixmero.android.application.entity.realm.model.StopwatchLog;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.entity.realm.model.TimeHistory;
import com.ixmero.android.application.entity.realm.model.TimeLog;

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
 * Extends Day, so a managed object can be used wherever a Day is expected. RealmObjectProxy
 * exposes proxyState to Realm helpers. DayRealmInterface supplies the realmGet$/realmSet$
 * accessors that the static methods call both on managed proxies and on plain unmanaged Day
 * objects.
 */
@SuppressWarnings("all")
public class DayRealmProxy extends Day
    implements RealmObjectProxy, DayRealmInterface {

    /**
     * Holds the column key for each of the 20 Day properties, looked up by name from the live
     * schema. Every accessor and static writer uses these keys rather than names. A property added
     * to Day therefore needs a field here, a lookup in the constructor, a line in
     * copyColumnInfoFrom and an entry in createExpectedObjectSchemaInfo.
     */
    static final class DayColumnInfo extends ColumnInfo {
        /**
         * Each key is only ever handed back to Row, Table, OsList and OsObjectBuilder calls in
         * this class; nothing computes with its value.
         */
        long serverIdIndex;
        long syncUuidIndex;
        long dateIndex;
        long expectCheckIndex;
        long doneIndex;
        long expectAmountIndex;
        long doneAmountIndex;
        long expectSecondIndex;
        long doneSecondIndex;
        long scoreIndex;
        long archivedIndex;
        long taskDateIndex;
        long diariesIndex;
        long timeHistoriesIndex;
        long amountLogsIndex;
        long timeLogsIndex;
        long checkLogsIndex;
        long stopwatchLogsIndex;
        /**
         * Key of the primary-key column. copyOrUpdate and the JSON path search it with
         * findFirstLong, and the insert methods search it with nativeFindFirstInt before deciding
         * whether to create a row.
         */
        long idIndex;
        long dirtyIndex;

        DayColumnInfo(OsSchemaInfo schemaInfo) {
            // Passes 20, the number of properties registered below, which matches the capacity
            // given to OsObjectSchemaInfo.Builder in createExpectedObjectSchemaInfo.
            super(20);
            // The class name "Day" must agree with getSimpleClassName and with the expected
            // schema, so the three have to change together.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Day");
            // Each call registers the Java field name and the stored column name, identical for
            // every property here, and returns the key kept in the matching field.
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.syncUuidIndex = addColumnDetails("syncUuid", "syncUuid", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.expectCheckIndex = addColumnDetails("expectCheck", "expectCheck", objectSchemaInfo);
            this.doneIndex = addColumnDetails("done", "done", objectSchemaInfo);
            this.expectAmountIndex = addColumnDetails("expectAmount", "expectAmount", objectSchemaInfo);
            this.doneAmountIndex = addColumnDetails("doneAmount", "doneAmount", objectSchemaInfo);
            this.expectSecondIndex = addColumnDetails("expectSecond", "expectSecond", objectSchemaInfo);
            this.doneSecondIndex = addColumnDetails("doneSecond", "doneSecond", objectSchemaInfo);
            this.scoreIndex = addColumnDetails("score", "score", objectSchemaInfo);
            this.archivedIndex = addColumnDetails("archived", "archived", objectSchemaInfo);
            this.taskDateIndex = addColumnDetails("taskDate", "taskDate", objectSchemaInfo);
            this.diariesIndex = addColumnDetails("diaries", "diaries", objectSchemaInfo);
            this.timeHistoriesIndex = addColumnDetails("timeHistories", "timeHistories", objectSchemaInfo);
            this.amountLogsIndex = addColumnDetails("amountLogs", "amountLogs", objectSchemaInfo);
            this.timeLogsIndex = addColumnDetails("timeLogs", "timeLogs", objectSchemaInfo);
            this.checkLogsIndex = addColumnDetails("checkLogs", "checkLogs", objectSchemaInfo);
            this.stopwatchLogsIndex = addColumnDetails("stopwatchLogs", "stopwatchLogs", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.dirtyIndex = addColumnDetails("dirty", "dirty", objectSchemaInfo);
        }

        /**
         * Overwrites every key in dst with the one from src, so a cached DayColumnInfo can be
         * refreshed in place. Both arguments must really be DayColumnInfo instances, or the casts
         * throw ClassCastException. A key left out of this list keeps its old value after a
         * refresh.
         */
        @Override
        protected final void copyColumnInfoFrom(ColumnInfo src, ColumnInfo dst) {
            final DayColumnInfo src1 = (DayColumnInfo) src;
            final DayColumnInfo dst1 = (DayColumnInfo) dst;
            dst1.serverIdIndex = src1.serverIdIndex;
            dst1.syncUuidIndex = src1.syncUuidIndex;
            dst1.dateIndex = src1.dateIndex;
            dst1.expectCheckIndex = src1.expectCheckIndex;
            dst1.doneIndex = src1.doneIndex;
            dst1.expectAmountIndex = src1.expectAmountIndex;
            dst1.doneAmountIndex = src1.doneAmountIndex;
            dst1.expectSecondIndex = src1.expectSecondIndex;
            dst1.doneSecondIndex = src1.doneSecondIndex;
            dst1.scoreIndex = src1.scoreIndex;
            dst1.archivedIndex = src1.archivedIndex;
            dst1.taskDateIndex = src1.taskDateIndex;
            dst1.diariesIndex = src1.diariesIndex;
            dst1.timeHistoriesIndex = src1.timeHistoriesIndex;
            dst1.amountLogsIndex = src1.amountLogsIndex;
            dst1.timeLogsIndex = src1.timeLogsIndex;
            dst1.checkLogsIndex = src1.checkLogsIndex;
            dst1.stopwatchLogsIndex = src1.stopwatchLogsIndex;
            dst1.idIndex = src1.idIndex;
            dst1.dirtyIndex = src1.dirtyIndex;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance to
     * every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys of the Realm this proxy is bound to, taken from the object context during
     * injection rather than looked up per access.
     */
    private DayColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and excluded fields for this object. It is null
     * until realm$injectObjectContext runs, and every accessor dereferences it without a null
     * check.
     */
    private ProxyState<Day> proxyState;
    /**
     * These are list wrappers, one per list property, each created on the first get and then
     * reused for the life of this proxy. Repeated gets therefore return the same RealmList
     * instance.
     */
    private RealmList<Diary> diariesList;
    private RealmList<TimeHistory> timeHistoriesList;
    private RealmList<AmountLog> amountLogsList;
    private RealmList<TimeLog> timeLogsList;
    private RealmList<CheckLog> checkLogsList;
    private RealmList<StopwatchLog> stopwatchLogsList;

    /**
     * The body needs proxyState to be set already. realm$injectObjectContext fills it from
     * BaseRealm.objectContext, which newProxyInstance, copyOrUpdate and
     * createOrUpdateUsingJsonObject each set right before calling this constructor. After this
     * call the setters stop treating the object as under construction.
     */
    DayRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, column keys and flags stored in the thread-local object
     * context. The early return makes any second call a no-op, so a proxy that is already bound
     * keeps its row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // objectContext is per thread, so the proxy must be constructed on the same thread that
        // set the context.
        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DayColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Day>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called during construction write anything at all; see
        // the isUnderConstruction branches in the setters.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Excluded fields name link properties that the caller fills in afterwards, so the link
        // setters skip them while the proxy is under construction.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * serverId is the only nullable scalar. A null cell maps to a null Long; otherwise the stored
     * long is boxed. checkIfValid runs before the read, so an invalid Realm is reported before the
     * row is touched.
     */
    @SuppressWarnings("cast")
    public Long realmGet$serverId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    /**
     * There are two write paths. While under construction, a value is written only if the context
     * accepts default values, and then it goes through Table with the trailing true default flag.
     * After construction the Realm is validated and the value goes through the Row. On both paths
     * a null clears the column, which the schema allows because serverId is not required.
     */
    public void realmSet$serverId(Long value) {
        if (proxyState.isUnderConstruction()) {
            // With default values off, assignments made during construction are dropped, so they
            // cannot overwrite data already stored in the row the proxy was bound to.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // setNull goes through the table and row key here because the Row setters used
                // after construction carry no default flag.
                row.getTable().setNull(columnInfo.serverIdIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.serverIdIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverIdIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.serverIdIndex, value);
    }

    /**
     * Returns the stored string as it is. The setters refuse null because the column is marked
     * required in the expected schema.
     */
    public String realmGet$syncUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.syncUuidIndex);
    }

    /**
     * Unlike serverId, null is refused with IllegalArgumentException on both paths. During
     * construction with default values off, the method returns before the null check, so a null
     * assignment is silently ignored there.
     */
    public void realmSet$syncUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
            }
            row.getTable().setString(columnInfo.syncUuidIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'syncUuid' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.syncUuidIndex, value);
    }

    /**
     * The value is stored in a 64-bit INTEGER column and narrowed to int. A stored value outside
     * the int range would wrap; for example, 4294967297 reads back as 1.
     */
    public int realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dateIndex);
    }

    /**
     * Same two-path write as the other scalar setters; the int widens to long without loss, so any
     * int value round-trips exactly through realmGet$date.
     */
    public void realmSet$date(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dateIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dateIndex, value);
    }

    /**
     * Reads a required BOOLEAN column straight from the row; there is no null case to handle.
     */
    public boolean realmGet$expectCheck() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.expectCheckIndex);
    }

    /**
     * A primitive boolean needs no null check. The two paths differ only in whether the write goes
     * through Table with the default flag or through the Row after validation.
     */
    public void realmSet$expectCheck(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.expectCheckIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.expectCheckIndex, value);
    }

    /**
     * Required boolean read; validation comes first, as in every getter.
     */
    public boolean realmGet$done() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.doneIndex);
    }

    public void realmSet$done(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.doneIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.doneIndex, value);
    }

    /**
     * Narrowed from the stored long to int in the same way as date.
     */
    public int realmGet$expectAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.expectAmountIndex);
    }

    /**
     * The argument is an int, so values written here always fit in the int that
     * realmGet$expectAmount returns.
     */
    public void realmSet$expectAmount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.expectAmountIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.expectAmountIndex, value);
    }

    /**
     * Same int narrowing as the other INTEGER getters.
     */
    public int realmGet$doneAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.doneAmountIndex);
    }

    public void realmSet$doneAmount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.doneAmountIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.doneAmountIndex, value);
    }

    /**
     * Stored as a long and read back as an int, so values from Integer.MIN_VALUE to
     * Integer.MAX_VALUE round-trip unchanged when written through realmSet$expectSecond.
     */
    public int realmGet$expectSecond() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.expectSecondIndex);
    }

    public void realmSet$expectSecond(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.expectSecondIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.expectSecondIndex, value);
    }

    /**
     * Same int narrowing as expectSecond.
     */
    public int realmGet$doneSecond() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.doneSecondIndex);
    }

    public void realmSet$doneSecond(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.doneSecondIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.doneSecondIndex, value);
    }

    /**
     * Reads a required DOUBLE column; no narrowing takes place.
     */
    public double realmGet$score() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.scoreIndex);
    }

    /**
     * setDouble keeps full double precision on both paths; the column is required, so there is no
     * null case.
     */
    public void realmSet$score(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.scoreIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.scoreIndex, value);
    }

    /**
     * Required boolean, read like expectCheck and done.
     */
    public boolean realmGet$archived() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.archivedIndex);
    }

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
     * A null link yields null. Otherwise the linked row key is resolved through the Realm into a
     * TaskDate object. The false and the empty list ask for no default values and no excluded
     * fields on the resolved object.
     */
    public TaskDate realmGet$taskDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.taskDateIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(TaskDate.class, proxyState.getRow$realm().getLink(columnInfo.taskDateIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction the link is skipped when default values are off, or when taskDate is in
     * the excluded fields, which createOrUpdateUsingJsonObject arranges when its JSON carries
     * taskDate. An unmanaged TaskDate is first copied into the Realm, because only a managed row
     * has an object key to link to. After construction the value must already be managed.
     */
    public void realmSet$taskDate(TaskDate value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("taskDate")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // The cast requires the bound realm to be a Realm; any other BaseRealm type throws
                // ClassCastException here.
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.taskDateIndex);
                return;
            }
            // checkValidObject runs after any copy, so an argument that was unmanaged has already
            // been replaced by its managed counterpart.
            proxyState.checkValidObject(value);
            // Writes the link through Table with the default flag, the same way the scalar setters
            // write while under construction.
            row.getTable().setLink(columnInfo.taskDateIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        // After construction no copy is made, so a TaskDate that checkValidObject does not accept
        // makes the call fail instead of creating a row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.taskDateIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.taskDateIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Wraps the row's native list in a RealmList once and keeps it in diariesList. Because the
     * wrapper is bound to the native list, later reads see the current contents without rebuilding
     * it.
     */
    public RealmList<Diary> realmGet$diaries() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (diariesList != null) {
            return diariesList;
        } else {
            // getModelList binds to the row's list column; the resulting OsList backs the
            // RealmList for as long as this proxy is used.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.diariesIndex);
            diariesList = new RealmList<Diary>(Diary.class, osList, proxyState.getRealm$realm());
            return diariesList;
        }
    }

    /**
     * During construction, an unmanaged list is rebuilt item by item: unmanaged Diary objects are
     * copied into the Realm, while managed ones and nulls are kept. The caller's list is left
     * unchanged. Unlike the scalar setters, this branch has no return at its end, so it falls
     * through to the shared write below.
     */
    public void realmSet$diaries(RealmList<Diary> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("diaries")) {
                return;
            }
            // A list built with `new RealmList<>()` is unmanaged. A managed list is used as it is,
            // because its items already have object keys.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Diary> original = value;
                value = new RealmList<>();
                for (Diary item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        // Both the construction path with default values on and every write after construction
        // reach this point; the excluded-field and default checks above return early otherwise.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.diariesIndex);
        // When the new list has the same length as the stored one, each slot is overwritten in
        // place with setRow; otherwise the stored list is emptied and refilled with addRow. For
        // example, a stored list of 3 and a new list of 3 costs 3 setRow calls, while a new list
        // of 2 removes all 3 entries and adds 2.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A null value ends here with the stored list emptied, so setting null is the same as
            // setting an empty list.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same lazy, cached wrapper as realmGet$diaries, bound to the timeHistories column.
     */
    public RealmList<TimeHistory> realmGet$timeHistories() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (timeHistoriesList != null) {
            return timeHistoriesList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.timeHistoriesIndex);
            timeHistoriesList = new RealmList<TimeHistory>(TimeHistory.class, osList, proxyState.getRealm$realm());
            return timeHistoriesList;
        }
    }

    /**
     * Follows the same rules as realmSet$diaries. During construction, unmanaged TimeHistory items
     * are copied into the Realm. The stored list is then rewritten in place when the lengths match
     * and rebuilt otherwise.
     */
    public void realmSet$timeHistories(RealmList<TimeHistory> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("timeHistories")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<TimeHistory> original = value;
                value = new RealmList<>();
                for (TimeHistory item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.timeHistoriesIndex);
        // Equal lengths keep the native list and replace keys slot by slot. For example, stored
        // [a, b] and new [c, a] become [c, a] with two setRow calls and no removal.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A length mismatch or a null value clears every entry first; the refill below then
            // appends in the order of value.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * The wrapper for amountLogs is created on first use and reused by every later call on this
     * proxy.
     */
    public RealmList<AmountLog> realmGet$amountLogs() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (amountLogsList != null) {
            return amountLogsList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.amountLogsIndex);
            amountLogsList = new RealmList<AmountLog>(AmountLog.class, osList, proxyState.getRealm$realm());
            return amountLogsList;
        }
    }

    /**
     * Same shape as the other list setters, for AmountLog items. Only during construction are
     * unmanaged items copied; after construction every item must pass checkValidObject.
     */
    public void realmSet$amountLogs(RealmList<AmountLog> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("amountLogs")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<AmountLog> original = value;
                value = new RealmList<>();
                for (AmountLog item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.amountLogsIndex);
        // For example, a stored list of 0 entries and a new list of 4 takes the else branch:
        // removeAll does nothing, then 4 rows are appended.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily cached wrapper for the timeLogs column, the same as the other list getters.
     */
    public RealmList<TimeLog> realmGet$timeLogs() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (timeLogsList != null) {
            return timeLogsList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.timeLogsIndex);
            timeLogsList = new RealmList<TimeLog>(TimeLog.class, osList, proxyState.getRealm$realm());
            return timeLogsList;
        }
    }

    /**
     * Same shape as the other list setters, for TimeLog items; the excluded-field check uses the
     * property name "timeLogs".
     */
    public void realmSet$timeLogs(RealmList<TimeLog> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("timeLogs")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<TimeLog> original = value;
                value = new RealmList<>();
                for (TimeLog item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.timeLogsIndex);
        // An empty new list against an empty stored list takes the in-place branch and performs
        // zero setRow calls.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily cached wrapper for the checkLogs column.
     */
    public RealmList<CheckLog> realmGet$checkLogs() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (checkLogsList != null) {
            return checkLogsList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.checkLogsIndex);
            checkLogsList = new RealmList<CheckLog>(CheckLog.class, osList, proxyState.getRealm$realm());
            return checkLogsList;
        }
    }

    /**
     * Same shape as the other list setters, for CheckLog items; the construction branch falls
     * through to the shared write.
     */
    public void realmSet$checkLogs(RealmList<CheckLog> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("checkLogs")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CheckLog> original = value;
                value = new RealmList<>();
                for (CheckLog item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.checkLogsIndex);
        // Each element is validated before its key is used, so the first element that fails stops
        // the loop with the earlier slots already rewritten.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily cached wrapper for the stopwatchLogs column.
     */
    public RealmList<StopwatchLog> realmGet$stopwatchLogs() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (stopwatchLogsList != null) {
            return stopwatchLogsList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.stopwatchLogsIndex);
            stopwatchLogsList = new RealmList<StopwatchLog>(StopwatchLog.class, osList, proxyState.getRealm$realm());
            return stopwatchLogsList;
        }
    }

    /**
     * Same shape as the other list setters, for StopwatchLog items.
     */
    public void realmSet$stopwatchLogs(RealmList<StopwatchLog> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("stopwatchLogs")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<StopwatchLog> original = value;
                value = new RealmList<>();
                for (StopwatchLog item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.stopwatchLogsIndex);
        // In-place rewrite for equal lengths; a stored list of 5 and a new list of 6 is instead
        // cleared and rebuilt with 6 addRow calls.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Primary-key read. The column is a required long, so there is no null case.
     */
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The key is set when the row is created, by createObjectInternal, OsObjectBuilder or
     * createRowWithPrimaryKey. Assignments during construction are therefore ignored.
     */
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // Don't change primary key
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Any assignment on a managed object after construction throws, even one that passes the
        // current id, once the Realm has been validated.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Required boolean read.
     */
    public boolean realmGet$dirty() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.dirtyIndex);
    }

    /**
     * Same two-path write as the other boolean setters.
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

    /**
     * Describes the Day class as this proxy expects to find it: room for 20 persisted properties
     * and no computed ones. The booleans on each scalar are primary key, indexed and required, in
     * that order. So serverId is the only nullable scalar, id is the primary key, and serverId,
     * syncUuid, date, id and dirty are indexed.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Day", 20, 0);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, false, true, true);
        builder.addPersistedProperty("date", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedProperty("expectCheck", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("done", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("expectAmount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("doneAmount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("expectSecond", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("doneSecond", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("score", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("archived", RealmFieldType.BOOLEAN, false, false, true);
        // Link properties take the target class name instead of flags. The OBJECT link may be
        // null, as realmSet$taskDate shows, and each LIST holds row keys of its named class.
        builder.addPersistedLinkProperty("taskDate", RealmFieldType.OBJECT, "TaskDate");
        builder.addPersistedLinkProperty("diaries", RealmFieldType.LIST, "Diary");
        builder.addPersistedLinkProperty("timeHistories", RealmFieldType.LIST, "TimeHistory");
        builder.addPersistedLinkProperty("amountLogs", RealmFieldType.LIST, "AmountLog");
        builder.addPersistedLinkProperty("timeLogs", RealmFieldType.LIST, "TimeLog");
        builder.addPersistedLinkProperty("checkLogs", RealmFieldType.LIST, "CheckLog");
        builder.addPersistedLinkProperty("stopwatchLogs", RealmFieldType.LIST, "StopwatchLog");
        // id is the only property with the primary-key flag set; copyOrUpdate and the insert
        // methods look rows up by this column.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, not a fresh object for each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh key table against a live schema, which must contain the "Day" class described
     * above.
     */
    public static DayColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DayColumnInfo(schemaInfo);
    }

    /**
     * Must equal the class name used in the schema and in DayColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Day";
    }

    /**
     * When update is set and a row with the JSON id exists, that row is reused; otherwise a new
     * object is created with the JSON id. Each key present then overwrites its field, and absent
     * keys leave the field as it is. An explicit null for a required field throws
     * IllegalArgumentException. Nested objects and list items are created or updated through their
     * own proxies with the same update flag.
     */
    @SuppressWarnings("cast")
    public static Day createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 7 matches the seven link properties that can be excluded below.
        final List<String> excludeFields = new ArrayList<String>(7);
        DayRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Day.class);
            long pkColumnIndex = ((DayColumnInfo) realm.getSchema().getColumnInfo(Day.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for a missing key and for an explicit null. So an
            // update with no id, or with "id": null, leaves rowIndex at NO_MATCH and goes to the
            // create path.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // A match binds a proxy to the existing row; no match leaves obj null and falls
            // through to creation.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The row is bound with default values off, so constructing the proxy cannot
                    // overwrite stored data. The finally block clears the context even if
                    // construction throws, so no stale row is left on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Day.class), false, Collections.<String>emptyList());
                    obj = new DayRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Linked fields are filled in below, not as default values
            if (json.has("taskDate")) {
                // Excluding the link here stops the object creation below from filling taskDate as
                // a default, since the JSON value is applied later in this method.
                excludeFields.add("taskDate");
            }
            if (json.has("diaries")) {
                excludeFields.add("diaries");
            }
            if (json.has("timeHistories")) {
                excludeFields.add("timeHistories");
            }
            if (json.has("amountLogs")) {
                excludeFields.add("amountLogs");
            }
            if (json.has("timeLogs")) {
                excludeFields.add("timeLogs");
            }
            if (json.has("checkLogs")) {
                excludeFields.add("checkLogs");
            }
            if (json.has("stopwatchLogs")) {
                excludeFields.add("stopwatchLogs");
            }
            // A missing id is rejected only on the create path; on the update path a missing id
            // has already failed the lookup above and arrives here too.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                // A missing key was rejected just above, so isNull is true here only for an
                // explicit "id": null, which is passed on as a null primary key.
                obj = (DayRealmProxy) realm.createObjectInternal(Day.class, null, true, excludeFields);
            } else {
                // org.json's getLong also accepts numeric strings, so "id": "42" creates a row
                // with id 42.
                obj = (DayRealmProxy) realm.createObjectInternal(Day.class, json.getLong("id"), true, excludeFields);
            }
        }

        // serverId accepts an explicit null, which clears the column; any other value goes through
        // getLong.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                obj.realmSet$serverId(null);
            } else {
                obj.realmSet$serverId(json.getLong("serverId"));
            }
        }
        // An explicit null is passed to the setter, which throws because syncUuid is required.
        if (json.has("syncUuid")) {
            if (json.isNull("syncUuid")) {
                obj.realmSet$syncUuid(null);
            } else {
                obj.realmSet$syncUuid(json.getString("syncUuid"));
            }
        }
        // A required scalar rejects an explicit null instead of storing zero. For example,
        // {"serverId": 7, "date": null} throws after serverId has already been written.
        if (json.has("date")) {
            if (json.isNull("date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            }
            // getInt truncates a fractional number, so 20.9 is stored as 20.
            obj.realmSet$date(json.getInt("date"));
        }
        if (json.has("expectCheck")) {
            if (json.isNull("expectCheck")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'expectCheck' to null.");
            }
            obj.realmSet$expectCheck(json.getBoolean("expectCheck"));
        }
        if (json.has("done")) {
            if (json.isNull("done")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'done' to null.");
            }
            obj.realmSet$done(json.getBoolean("done"));
        }
        if (json.has("expectAmount")) {
            if (json.isNull("expectAmount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'expectAmount' to null.");
            }
            obj.realmSet$expectAmount(json.getInt("expectAmount"));
        }
        if (json.has("doneAmount")) {
            if (json.isNull("doneAmount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'doneAmount' to null.");
            }
            obj.realmSet$doneAmount(json.getInt("doneAmount"));
        }
        if (json.has("expectSecond")) {
            if (json.isNull("expectSecond")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'expectSecond' to null.");
            }
            obj.realmSet$expectSecond(json.getInt("expectSecond"));
        }
        if (json.has("doneSecond")) {
            if (json.isNull("doneSecond")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'doneSecond' to null.");
            }
            obj.realmSet$doneSecond(json.getInt("doneSecond"));
        }
        // Numeric strings are also accepted by getDouble, so "score": "1.5" stores 1.5.
        if (json.has("score")) {
            if (json.isNull("score")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'score' to null.");
            }
            obj.realmSet$score(json.getDouble("score"));
        }
        if (json.has("archived")) {
            if (json.isNull("archived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
            }
            obj.realmSet$archived(json.getBoolean("archived"));
        }
        // null clears the link. Otherwise the nested object is created or updated through
        // TaskDateRealmProxy with the same update flag and then linked.
        if (json.has("taskDate")) {
            if (json.isNull("taskDate")) {
                obj.realmSet$taskDate(null);
            } else {
                TaskDate taskDateObj = TaskDateRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("taskDate"), update);
                obj.realmSet$taskDate(taskDateObj);
            }
        }
        // A non-null array replaces the list contents. The list is cleared first, then each
        // element is created or updated through DiaryRealmProxy and appended in array order, so an
        // empty array leaves an empty list.
        if (json.has("diaries")) {
            if (json.isNull("diaries")) {
                obj.realmSet$diaries(null);
            } else {
                // realmGet$diaries returns the cached managed list, so clear and add act directly
                // on the stored list.
                obj.realmGet$diaries().clear();
                JSONArray array = json.getJSONArray("diaries");
                for (int i = 0; i < array.length(); i++) {
                    Diary item = DiaryRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$diaries().add(item);
                }
            }
        }
        // Same replace-by-array handling as diaries, for TimeHistory items.
        if (json.has("timeHistories")) {
            if (json.isNull("timeHistories")) {
                obj.realmSet$timeHistories(null);
            } else {
                obj.realmGet$timeHistories().clear();
                JSONArray array = json.getJSONArray("timeHistories");
                for (int i = 0; i < array.length(); i++) {
                    TimeHistory item = TimeHistoryRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$timeHistories().add(item);
                }
            }
        }
        // Same handling for amountLogs; each element must be a JSON object, or getJSONObject
        // throws JSONException.
        if (json.has("amountLogs")) {
            if (json.isNull("amountLogs")) {
                obj.realmSet$amountLogs(null);
            } else {
                obj.realmGet$amountLogs().clear();
                JSONArray array = json.getJSONArray("amountLogs");
                for (int i = 0; i < array.length(); i++) {
                    AmountLog item = AmountLogRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$amountLogs().add(item);
                }
            }
        }
        if (json.has("timeLogs")) {
            if (json.isNull("timeLogs")) {
                obj.realmSet$timeLogs(null);
            } else {
                obj.realmGet$timeLogs().clear();
                JSONArray array = json.getJSONArray("timeLogs");
                for (int i = 0; i < array.length(); i++) {
                    TimeLog item = TimeLogRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$timeLogs().add(item);
                }
            }
        }
        if (json.has("checkLogs")) {
            if (json.isNull("checkLogs")) {
                obj.realmSet$checkLogs(null);
            } else {
                obj.realmGet$checkLogs().clear();
                JSONArray array = json.getJSONArray("checkLogs");
                for (int i = 0; i < array.length(); i++) {
                    CheckLog item = CheckLogRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$checkLogs().add(item);
                }
            }
        }
        if (json.has("stopwatchLogs")) {
            if (json.isNull("stopwatchLogs")) {
                obj.realmSet$stopwatchLogs(null);
            } else {
                obj.realmGet$stopwatchLogs().clear();
                JSONArray array = json.getJSONArray("stopwatchLogs");
                for (int i = 0; i < array.length(); i++) {
                    StopwatchLog item = StopwatchLogRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$stopwatchLogs().add(item);
                }
            }
        }
        // Handled last, but it behaves like the other required booleans: an explicit null throws,
        // and a missing key leaves the field unchanged.
        if (json.has("dirty")) {
            if (json.isNull("dirty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
            }
            obj.realmSet$dirty(json.getBoolean("dirty"));
        }
        // The returned proxy is managed by realm in both cases, found or newly created.
        return obj;
    }

    /**
     * Reads one JSON object into a new Day, field by field in stream order, and then copies it
     * into the Realm in one step. This path never updates an existing row. Unknown keys are
     * skipped and required fields reject null. A missing id throws only after the whole object has
     * been consumed.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Day createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // The Day itself is built outside the Realm; only the copyToRealm call at the end writes
        // it.
        final Day obj = new Day();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
                // Peeking first lets an explicit null be consumed with skipValue, keeping the
                // reader positioned on the next name.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$serverId(reader.nextLong());
                } else {
                    reader.skipValue();
                    obj.realmSet$serverId(null);
                }
            } else if (name.equals("syncUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$syncUuid(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$syncUuid(null);
                }
            } else if (name.equals("date")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token before the exception is thrown.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
                }
                obj.realmSet$date(reader.nextInt());
            } else if (name.equals("expectCheck")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'expectCheck' to null.");
                }
                obj.realmSet$expectCheck(reader.nextBoolean());
            } else if (name.equals("done")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'done' to null.");
                }
                obj.realmSet$done(reader.nextBoolean());
            } else if (name.equals("expectAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'expectAmount' to null.");
                }
                obj.realmSet$expectAmount(reader.nextInt());
            } else if (name.equals("doneAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'doneAmount' to null.");
                }
                obj.realmSet$doneAmount(reader.nextInt());
            } else if (name.equals("expectSecond")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'expectSecond' to null.");
                }
                obj.realmSet$expectSecond(reader.nextInt());
            } else if (name.equals("doneSecond")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'doneSecond' to null.");
                }
                obj.realmSet$doneSecond(reader.nextInt());
            } else if (name.equals("score")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'score' to null.");
                }
                obj.realmSet$score(reader.nextDouble());
            } else if (name.equals("archived")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
                }
                obj.realmSet$archived(reader.nextBoolean());
            } else if (name.equals("taskDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$taskDate(null);
                } else {
                    // The nested call consumes the whole nested object, leaving the reader on the
                    // next name of this object.
                    TaskDate taskDateObj = TaskDateRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$taskDate(taskDateObj);
                }
            } else if (name.equals("diaries")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$diaries(null);
                } else {
                    // A new empty list is installed before reading, so the appends below go into
                    // it; a list field appearing twice in the stream keeps only the items from its
                    // last occurrence.
                    obj.realmSet$diaries(new RealmList<Diary>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Diary item = DiaryRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$diaries().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("timeHistories")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$timeHistories(null);
                } else {
                    obj.realmSet$timeHistories(new RealmList<TimeHistory>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        TimeHistory item = TimeHistoryRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$timeHistories().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("amountLogs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$amountLogs(null);
                } else {
                    obj.realmSet$amountLogs(new RealmList<AmountLog>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AmountLog item = AmountLogRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$amountLogs().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("timeLogs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$timeLogs(null);
                } else {
                    obj.realmSet$timeLogs(new RealmList<TimeLog>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        TimeLog item = TimeLogRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$timeLogs().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("checkLogs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$checkLogs(null);
                } else {
                    obj.realmSet$checkLogs(new RealmList<CheckLog>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CheckLog item = CheckLogRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$checkLogs().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("stopwatchLogs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$stopwatchLogs(null);
                } else {
                    obj.realmSet$stopwatchLogs(new RealmList<StopwatchLog>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        StopwatchLog item = StopwatchLogRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$stopwatchLogs().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
                // The flag is checked only after endObject, so the id may appear anywhere among
                // the keys.
                obj.realmSet$id(reader.nextLong());
                jsonHasPrimaryKey = true;
            } else if (name.equals("dirty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                }
                obj.realmSet$dirty(reader.nextBoolean());
            } else {
                // An unknown name is skipped together with its whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // For example, {"date": 3} is fully read and then rejected here, and nothing has been
        // copied into the Realm for this Day.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm writes the Day together with its links and returns the managed counterpart.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row, such as one just created by OsObjectBuilder, in a proxy bound to this
     * Realm's column keys.
     */
    private static DayRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
        // The empty excluded-field list and the false default flag mean construction writes
        // nothing to the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Day.class), false, Collections.<String> emptyList());
        DayRealmProxy obj = new DayRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns object itself when it is a live proxy of this Realm file, and throws when it belongs
     * to a Realm on another thread. Frozen objects skip that shortcut and are copied. Otherwise
     * the cache is checked. Then, with update set and a row with the same id present, that row is
     * updated; if there is no such row, or update is off, a new row is created by copy.
     */
    public static Day copyOrUpdate(Realm realm, DayColumnInfo columnInfo, Day object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies are handled like unmanaged input, so their values are read and written as
        // a new or updated row.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Thread ids are compared before paths, so an object from the same file but
                // another thread still throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A same-file object from this thread is already stored, so it is returned without
                // any copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts for one whole copy
        // operation, so an object reached twice through links is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Day) cachedRealmObject;
        }

        Day realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Day.class);
            final long pkColumnIndex = columnInfo.idIndex;
            // The lookup uses the source object's id; an id that matches no row sends the call to
            // copy.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                // copy still receives the original update flag, so nested objects can be updated
                // even though this Day is new.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new DayRealmProxy();
                    // Caching before update runs lets a link that leads back to this source object
                    // resolve to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            // update overwrites the existing row and returns the same proxy that was just cached.
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject's scalar values and id in one builder call, wraps it,
     * caches it, and only then copies links. The TaskDate and each of the six lists go through
     * their own copyOrUpdate with the same update flag and cache.
     */
    public static Day copy(Realm realm, DayColumnInfo columnInfo, Day newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Day) cachedRealmObject;
        }

        DayRealmInterface realmObjectSource = newObject;

        Table table = realm.getTable(Day.class);
        // The same flags go to this builder and to every nested copyOrUpdate below.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Scalar fields and the primary key
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        // A null syncUuid reaches the builder as is; the column is required in the expected
        // schema.
        builder.addString(columnInfo.syncUuidIndex, realmObjectSource.realmGet$syncUuid());
        builder.addInteger(columnInfo.dateIndex, realmObjectSource.realmGet$date());
        builder.addBoolean(columnInfo.expectCheckIndex, realmObjectSource.realmGet$expectCheck());
        builder.addBoolean(columnInfo.doneIndex, realmObjectSource.realmGet$done());
        builder.addInteger(columnInfo.expectAmountIndex, realmObjectSource.realmGet$expectAmount());
        builder.addInteger(columnInfo.doneAmountIndex, realmObjectSource.realmGet$doneAmount());
        builder.addInteger(columnInfo.expectSecondIndex, realmObjectSource.realmGet$expectSecond());
        builder.addInteger(columnInfo.doneSecondIndex, realmObjectSource.realmGet$doneSecond());
        builder.addDouble(columnInfo.scoreIndex, realmObjectSource.realmGet$score());
        builder.addBoolean(columnInfo.archivedIndex, realmObjectSource.realmGet$archived());
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, realmObjectSource.realmGet$dirty());

        // Create and cache the object before linking other objects to it
        DayRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching after the row exists but before the links are walked means a link chain leading
        // back to newObject reuses this copy instead of creating a second one.
        cache.put(newObject, realmObjectCopy);

        // Linked object (1:1)
        TaskDate taskDateObj = realmObjectSource.realmGet$taskDate();
        // realmObjectCopy is past construction, so this setter validates the Realm and writes
        // through the Row.
        if (taskDateObj == null) {
            realmObjectCopy.realmSet$taskDate(null);
        } else {
            TaskDate cachetaskDate = (TaskDate) cache.get(taskDateObj);
            if (cachetaskDate != null) {
                realmObjectCopy.realmSet$taskDate(cachetaskDate);
            } else {
                // The nested copyOrUpdate may itself update an existing TaskDate when update is
                // set.
                realmObjectCopy.realmSet$taskDate(TaskDateRealmProxy.copyOrUpdate(realm, (TaskDateRealmProxy.TaskDateColumnInfo) realm.getSchema().getColumnInfo(TaskDate.class), taskDateObj, update, cache, flags));
            }
        }

        // Linked objects (1:N)
        RealmList<Diary> diariesList = realmObjectSource.realmGet$diaries();
        if (diariesList != null) {
            RealmList<Diary> diariesRealmList = realmObjectCopy.realmGet$diaries();
            // The new row's list is cleared before filling. Items already in the cache are reused
            // and the others are copied or updated, keeping the order of the source list.
            diariesRealmList.clear();
            for (int i = 0; i < diariesList.size(); i++) {
                Diary diariesItem = diariesList.get(i);
                // A cache hit covers items seen earlier in this same operation, for example one
                // Diary placed in the list twice.
                Diary cachediaries = (Diary) cache.get(diariesItem);
                if (cachediaries != null) {
                    diariesRealmList.add(cachediaries);
                } else {
                    diariesRealmList.add(DiaryRealmProxy.copyOrUpdate(realm, (DiaryRealmProxy.DiaryColumnInfo) realm.getSchema().getColumnInfo(Diary.class), diariesItem, update, cache, flags));
                }
            }
        }

        // Same fill-by-cache-or-copy loop as diaries, for TimeHistory items.
        RealmList<TimeHistory> timeHistoriesList = realmObjectSource.realmGet$timeHistories();
        if (timeHistoriesList != null) {
            RealmList<TimeHistory> timeHistoriesRealmList = realmObjectCopy.realmGet$timeHistories();
            timeHistoriesRealmList.clear();
            for (int i = 0; i < timeHistoriesList.size(); i++) {
                TimeHistory timeHistoriesItem = timeHistoriesList.get(i);
                TimeHistory cachetimeHistories = (TimeHistory) cache.get(timeHistoriesItem);
                if (cachetimeHistories != null) {
                    timeHistoriesRealmList.add(cachetimeHistories);
                } else {
                    timeHistoriesRealmList.add(TimeHistoryRealmProxy.copyOrUpdate(realm, (TimeHistoryRealmProxy.TimeHistoryColumnInfo) realm.getSchema().getColumnInfo(TimeHistory.class), timeHistoriesItem, update, cache, flags));
                }
            }
        }

        // Same loop for amountLogs; a null source list leaves the new row's list as created.
        RealmList<AmountLog> amountLogsList = realmObjectSource.realmGet$amountLogs();
        if (amountLogsList != null) {
            RealmList<AmountLog> amountLogsRealmList = realmObjectCopy.realmGet$amountLogs();
            amountLogsRealmList.clear();
            for (int i = 0; i < amountLogsList.size(); i++) {
                AmountLog amountLogsItem = amountLogsList.get(i);
                AmountLog cacheamountLogs = (AmountLog) cache.get(amountLogsItem);
                if (cacheamountLogs != null) {
                    amountLogsRealmList.add(cacheamountLogs);
                } else {
                    amountLogsRealmList.add(AmountLogRealmProxy.copyOrUpdate(realm, (AmountLogRealmProxy.AmountLogColumnInfo) realm.getSchema().getColumnInfo(AmountLog.class), amountLogsItem, update, cache, flags));
                }
            }
        }

        // Same loop for timeLogs.
        RealmList<TimeLog> timeLogsList = realmObjectSource.realmGet$timeLogs();
        if (timeLogsList != null) {
            RealmList<TimeLog> timeLogsRealmList = realmObjectCopy.realmGet$timeLogs();
            timeLogsRealmList.clear();
            for (int i = 0; i < timeLogsList.size(); i++) {
                TimeLog timeLogsItem = timeLogsList.get(i);
                TimeLog cachetimeLogs = (TimeLog) cache.get(timeLogsItem);
                if (cachetimeLogs != null) {
                    timeLogsRealmList.add(cachetimeLogs);
                } else {
                    timeLogsRealmList.add(TimeLogRealmProxy.copyOrUpdate(realm, (TimeLogRealmProxy.TimeLogColumnInfo) realm.getSchema().getColumnInfo(TimeLog.class), timeLogsItem, update, cache, flags));
                }
            }
        }

        // Same loop for checkLogs.
        RealmList<CheckLog> checkLogsList = realmObjectSource.realmGet$checkLogs();
        if (checkLogsList != null) {
            RealmList<CheckLog> checkLogsRealmList = realmObjectCopy.realmGet$checkLogs();
            checkLogsRealmList.clear();
            for (int i = 0; i < checkLogsList.size(); i++) {
                CheckLog checkLogsItem = checkLogsList.get(i);
                CheckLog cachecheckLogs = (CheckLog) cache.get(checkLogsItem);
                if (cachecheckLogs != null) {
                    checkLogsRealmList.add(cachecheckLogs);
                } else {
                    checkLogsRealmList.add(CheckLogRealmProxy.copyOrUpdate(realm, (CheckLogRealmProxy.CheckLogColumnInfo) realm.getSchema().getColumnInfo(CheckLog.class), checkLogsItem, update, cache, flags));
                }
            }
        }

        // Same loop for stopwatchLogs.
        RealmList<StopwatchLog> stopwatchLogsList = realmObjectSource.realmGet$stopwatchLogs();
        if (stopwatchLogsList != null) {
            RealmList<StopwatchLog> stopwatchLogsRealmList = realmObjectCopy.realmGet$stopwatchLogs();
            stopwatchLogsRealmList.clear();
            for (int i = 0; i < stopwatchLogsList.size(); i++) {
                StopwatchLog stopwatchLogsItem = stopwatchLogsList.get(i);
                StopwatchLog cachestopwatchLogs = (StopwatchLog) cache.get(stopwatchLogsItem);
                if (cachestopwatchLogs != null) {
                    stopwatchLogsRealmList.add(cachestopwatchLogs);
                } else {
                    stopwatchLogsRealmList.add(StopwatchLogRealmProxy.copyOrUpdate(realm, (StopwatchLogRealmProxy.StopwatchLogColumnInfo) realm.getSchema().getColumnInfo(StopwatchLog.class), stopwatchLogsItem, update, cache, flags));
                }
            }
        }

        // The returned proxy is managed and already holds every link and list copied above.
        return realmObjectCopy;
    }

    /**
     * Writes one Day straight into the table through native calls, without building proxies, and
     * returns the row key. A Day already managed by this Realm file returns its own key. An id
     * that already has a row throws. Null nullable values are left unwritten, and links and list
     * items are inserted recursively unless they are already in the cache.
     */
    public static long insert(Realm realm, Day object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // For a live proxy only the Realm path is compared here; the thread check done in
            // copyOrUpdate is not repeated.
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Day.class);
        long tableNativePtr = table.getNativePtr();
        DayColumnInfo columnInfo = (DayColumnInfo) realm.getSchema().getColumnInfo(Day.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its id already set, so no separate id write follows.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            // Reaching this line means a row with this id exists; insert never overwrites, unlike
            // insertOrUpdate.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before links are followed, so a link back to this object resolves to
        // the new row instead of inserting it again.
        cache.put(object, rowIndex);

        // serverId
        Long serverIdValue = ((DayRealmInterface) object).realmGet$serverId();
        // A null serverId is not written, leaving whatever the new row holds in that column.
        if (serverIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, serverIdValue, false);
        }

        // syncUuid
        String syncUuidValue = ((DayRealmInterface) object).realmGet$syncUuid();
        // A null syncUuid is likewise skipped rather than written.
        if (syncUuidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, syncUuidValue, false);
        }

        // date
        Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, rowIndex, ((DayRealmInterface) object).realmGet$date(), false);

        // expectCheck
        Table.nativeSetBoolean(tableNativePtr, columnInfo.expectCheckIndex, rowIndex, ((DayRealmInterface) object).realmGet$expectCheck(), false);

        // done
        Table.nativeSetBoolean(tableNativePtr, columnInfo.doneIndex, rowIndex, ((DayRealmInterface) object).realmGet$done(), false);

        // expectAmount
        Table.nativeSetLong(tableNativePtr, columnInfo.expectAmountIndex, rowIndex, ((DayRealmInterface) object).realmGet$expectAmount(), false);

        // doneAmount
        Table.nativeSetLong(tableNativePtr, columnInfo.doneAmountIndex, rowIndex, ((DayRealmInterface) object).realmGet$doneAmount(), false);

        // expectSecond
        Table.nativeSetLong(tableNativePtr, columnInfo.expectSecondIndex, rowIndex, ((DayRealmInterface) object).realmGet$expectSecond(), false);

        // doneSecond
        Table.nativeSetLong(tableNativePtr, columnInfo.doneSecondIndex, rowIndex, ((DayRealmInterface) object).realmGet$doneSecond(), false);

        // score
        Table.nativeSetDouble(tableNativePtr, columnInfo.scoreIndex, rowIndex, ((DayRealmInterface) object).realmGet$score(), false);

        // archived
        Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((DayRealmInterface) object).realmGet$archived(), false);

        TaskDate taskDateObj = ((DayRealmInterface) object).realmGet$taskDate();
        if (taskDateObj != null) {
            // A cached key means this TaskDate was already inserted in the current operation;
            // otherwise it is inserted now and its key is linked.
            Long cachetaskDate = cache.get(taskDateObj);
            if (cachetaskDate == null) {
                cachetaskDate = TaskDateRealmProxy.insert(realm, taskDateObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.taskDateIndex, rowIndex, cachetaskDate, false);
        }

        RealmList<Diary> diariesList = ((DayRealmInterface) object).realmGet$diaries();
        if (diariesList != null) {
            // The OsList is bound to the row just created, so items are only appended and never
            // replaced.
            OsList diariesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.diariesIndex);
            for (Diary diariesItem : diariesList) {
                Long cacheItemIndexdiaries = cache.get(diariesItem);
                if (cacheItemIndexdiaries == null) {
                    cacheItemIndexdiaries = DiaryRealmProxy.insert(realm, diariesItem, cache);
                }
                diariesOsList.addRow(cacheItemIndexdiaries);
            }
        }

        RealmList<TimeHistory> timeHistoriesList = ((DayRealmInterface) object).realmGet$timeHistories();
        if (timeHistoriesList != null) {
            OsList timeHistoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.timeHistoriesIndex);
            for (TimeHistory timeHistoriesItem : timeHistoriesList) {
                Long cacheItemIndextimeHistories = cache.get(timeHistoriesItem);
                if (cacheItemIndextimeHistories == null) {
                    cacheItemIndextimeHistories = TimeHistoryRealmProxy.insert(realm, timeHistoriesItem, cache);
                }
                timeHistoriesOsList.addRow(cacheItemIndextimeHistories);
            }
        }

        RealmList<AmountLog> amountLogsList = ((DayRealmInterface) object).realmGet$amountLogs();
        if (amountLogsList != null) {
            OsList amountLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.amountLogsIndex);
            for (AmountLog amountLogsItem : amountLogsList) {
                Long cacheItemIndexamountLogs = cache.get(amountLogsItem);
                if (cacheItemIndexamountLogs == null) {
                    cacheItemIndexamountLogs = AmountLogRealmProxy.insert(realm, amountLogsItem, cache);
                }
                amountLogsOsList.addRow(cacheItemIndexamountLogs);
            }
        }

        RealmList<TimeLog> timeLogsList = ((DayRealmInterface) object).realmGet$timeLogs();
        if (timeLogsList != null) {
            OsList timeLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.timeLogsIndex);
            for (TimeLog timeLogsItem : timeLogsList) {
                Long cacheItemIndextimeLogs = cache.get(timeLogsItem);
                if (cacheItemIndextimeLogs == null) {
                    cacheItemIndextimeLogs = TimeLogRealmProxy.insert(realm, timeLogsItem, cache);
                }
                timeLogsOsList.addRow(cacheItemIndextimeLogs);
            }
        }

        RealmList<CheckLog> checkLogsList = ((DayRealmInterface) object).realmGet$checkLogs();
        if (checkLogsList != null) {
            OsList checkLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.checkLogsIndex);
            for (CheckLog checkLogsItem : checkLogsList) {
                Long cacheItemIndexcheckLogs = cache.get(checkLogsItem);
                if (cacheItemIndexcheckLogs == null) {
                    cacheItemIndexcheckLogs = CheckLogRealmProxy.insert(realm, checkLogsItem, cache);
                }
                checkLogsOsList.addRow(cacheItemIndexcheckLogs);
            }
        }

        RealmList<StopwatchLog> stopwatchLogsList = ((DayRealmInterface) object).realmGet$stopwatchLogs();
        if (stopwatchLogsList != null) {
            OsList stopwatchLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stopwatchLogsIndex);
            for (StopwatchLog stopwatchLogsItem : stopwatchLogsList) {
                Long cacheItemIndexstopwatchLogs = cache.get(stopwatchLogsItem);
                if (cacheItemIndexstopwatchLogs == null) {
                    cacheItemIndexstopwatchLogs = StopwatchLogRealmProxy.insert(realm, stopwatchLogsItem, cache);
                }
                stopwatchLogsOsList.addRow(cacheItemIndexstopwatchLogs);
            }
        }

        // dirty is written after all links and lists but otherwise like the other required
        // booleans.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((DayRealmInterface) object).realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Runs the same per-object steps as the single insert over an iterator with one shared cache.
     * An object appearing twice, or one already inserted as another object's link, is therefore
     * written once. Objects managed by this Realm file are recorded with their own key and
     * skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Day.class);
        long tableNativePtr = table.getNativePtr();
        DayColumnInfo columnInfo = (DayColumnInfo) realm.getSchema().getColumnInfo(Day.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = objects.next();
            // Objects already in the cache were written earlier in this batch and are passed over
            // entirely.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                    if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                        // Caching the existing key lets later objects in the batch link to this
                        // one without inserting it.
                        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((DayRealmInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DayRealmInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((DayRealmInterface) object).realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // As in the single insert, the key is cached before links are walked.
                cache.put(object, rowIndex);

                // serverId
                Long serverIdValue = ((DayRealmInterface) object).realmGet$serverId();
                if (serverIdValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, serverIdValue, false);
                }

                // syncUuid
                String syncUuidValue = ((DayRealmInterface) object).realmGet$syncUuid();
                if (syncUuidValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, syncUuidValue, false);
                }

                // date
                Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, rowIndex, ((DayRealmInterface) object).realmGet$date(), false);

                // expectCheck
                Table.nativeSetBoolean(tableNativePtr, columnInfo.expectCheckIndex, rowIndex, ((DayRealmInterface) object).realmGet$expectCheck(), false);

                // done
                Table.nativeSetBoolean(tableNativePtr, columnInfo.doneIndex, rowIndex, ((DayRealmInterface) object).realmGet$done(), false);

                // expectAmount
                Table.nativeSetLong(tableNativePtr, columnInfo.expectAmountIndex, rowIndex, ((DayRealmInterface) object).realmGet$expectAmount(), false);

                // doneAmount
                Table.nativeSetLong(tableNativePtr, columnInfo.doneAmountIndex, rowIndex, ((DayRealmInterface) object).realmGet$doneAmount(), false);

                // expectSecond
                Table.nativeSetLong(tableNativePtr, columnInfo.expectSecondIndex, rowIndex, ((DayRealmInterface) object).realmGet$expectSecond(), false);

                // doneSecond
                Table.nativeSetLong(tableNativePtr, columnInfo.doneSecondIndex, rowIndex, ((DayRealmInterface) object).realmGet$doneSecond(), false);

                // score
                Table.nativeSetDouble(tableNativePtr, columnInfo.scoreIndex, rowIndex, ((DayRealmInterface) object).realmGet$score(), false);

                // archived
                Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((DayRealmInterface) object).realmGet$archived(), false);

                TaskDate taskDateObj = ((DayRealmInterface) object).realmGet$taskDate();
                if (taskDateObj != null) {
                    Long cachetaskDate = cache.get(taskDateObj);
                    if (cachetaskDate == null) {
                        cachetaskDate = TaskDateRealmProxy.insert(realm, taskDateObj, cache);
                    }
                    // This path sets the link through table.setLink instead of the native setter
                    // used in the single-object insert; both write the taskDate column of this
                    // row.
                    table.setLink(columnInfo.taskDateIndex, rowIndex, cachetaskDate, false);
                }

                RealmList<Diary> diariesList = ((DayRealmInterface) object).realmGet$diaries();
                if (diariesList != null) {
                    OsList diariesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.diariesIndex);
                    for (Diary diariesItem : diariesList) {
                        Long cacheItemIndexdiaries = cache.get(diariesItem);
                        if (cacheItemIndexdiaries == null) {
                            cacheItemIndexdiaries = DiaryRealmProxy.insert(realm, diariesItem, cache);
                        }
                        diariesOsList.addRow(cacheItemIndexdiaries);
                    }
                }

                RealmList<TimeHistory> timeHistoriesList = ((DayRealmInterface) object).realmGet$timeHistories();
                if (timeHistoriesList != null) {
                    OsList timeHistoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.timeHistoriesIndex);
                    for (TimeHistory timeHistoriesItem : timeHistoriesList) {
                        Long cacheItemIndextimeHistories = cache.get(timeHistoriesItem);
                        if (cacheItemIndextimeHistories == null) {
                            cacheItemIndextimeHistories = TimeHistoryRealmProxy.insert(realm, timeHistoriesItem, cache);
                        }
                        timeHistoriesOsList.addRow(cacheItemIndextimeHistories);
                    }
                }

                RealmList<AmountLog> amountLogsList = ((DayRealmInterface) object).realmGet$amountLogs();
                if (amountLogsList != null) {
                    OsList amountLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.amountLogsIndex);
                    for (AmountLog amountLogsItem : amountLogsList) {
                        Long cacheItemIndexamountLogs = cache.get(amountLogsItem);
                        if (cacheItemIndexamountLogs == null) {
                            cacheItemIndexamountLogs = AmountLogRealmProxy.insert(realm, amountLogsItem, cache);
                        }
                        amountLogsOsList.addRow(cacheItemIndexamountLogs);
                    }
                }

                RealmList<TimeLog> timeLogsList = ((DayRealmInterface) object).realmGet$timeLogs();
                if (timeLogsList != null) {
                    OsList timeLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.timeLogsIndex);
                    for (TimeLog timeLogsItem : timeLogsList) {
                        Long cacheItemIndextimeLogs = cache.get(timeLogsItem);
                        if (cacheItemIndextimeLogs == null) {
                            cacheItemIndextimeLogs = TimeLogRealmProxy.insert(realm, timeLogsItem, cache);
                        }
                        timeLogsOsList.addRow(cacheItemIndextimeLogs);
                    }
                }

                RealmList<CheckLog> checkLogsList = ((DayRealmInterface) object).realmGet$checkLogs();
                if (checkLogsList != null) {
                    OsList checkLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.checkLogsIndex);
                    for (CheckLog checkLogsItem : checkLogsList) {
                        Long cacheItemIndexcheckLogs = cache.get(checkLogsItem);
                        if (cacheItemIndexcheckLogs == null) {
                            cacheItemIndexcheckLogs = CheckLogRealmProxy.insert(realm, checkLogsItem, cache);
                        }
                        checkLogsOsList.addRow(cacheItemIndexcheckLogs);
                    }
                }

                RealmList<StopwatchLog> stopwatchLogsList = ((DayRealmInterface) object).realmGet$stopwatchLogs();
                if (stopwatchLogsList != null) {
                    OsList stopwatchLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stopwatchLogsIndex);
                    for (StopwatchLog stopwatchLogsItem : stopwatchLogsList) {
                        Long cacheItemIndexstopwatchLogs = cache.get(stopwatchLogsItem);
                        if (cacheItemIndexstopwatchLogs == null) {
                            cacheItemIndexstopwatchLogs = StopwatchLogRealmProxy.insert(realm, stopwatchLogsItem, cache);
                        }
                        stopwatchLogsOsList.addRow(cacheItemIndexstopwatchLogs);
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((DayRealmInterface) object).realmGet$dirty(), false);
            }
        }
    }

    /**
     * Works like insert, but an existing id reuses the row instead of being rejected, and every
     * field is written. Null nullable values clear their columns, a null TaskDate clears the link,
     * and each list is replaced. Nested objects go through their own insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, Day object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Day.class);
        long tableNativePtr = table.getNativePtr();
        DayColumnInfo columnInfo = (DayColumnInfo) realm.getSchema().getColumnInfo(Day.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // Only a missing row is created; an existing row keeps its key and has every column
        // overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);

        // serverId
        Long serverIdValue = ((DayRealmInterface) object).realmGet$serverId();
        if (serverIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, serverIdValue, false);
        } else {
            // Writing null explicitly matters because a reused row may still hold an older
            // serverId.
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }

        // syncUuid
        String syncUuidValue = ((DayRealmInterface) object).realmGet$syncUuid();
        if (syncUuidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, syncUuidValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, false);
        }

        // date
        Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, rowIndex, ((DayRealmInterface) object).realmGet$date(), false);

        // expectCheck
        Table.nativeSetBoolean(tableNativePtr, columnInfo.expectCheckIndex, rowIndex, ((DayRealmInterface) object).realmGet$expectCheck(), false);

        // done
        Table.nativeSetBoolean(tableNativePtr, columnInfo.doneIndex, rowIndex, ((DayRealmInterface) object).realmGet$done(), false);

        // expectAmount
        Table.nativeSetLong(tableNativePtr, columnInfo.expectAmountIndex, rowIndex, ((DayRealmInterface) object).realmGet$expectAmount(), false);

        // doneAmount
        Table.nativeSetLong(tableNativePtr, columnInfo.doneAmountIndex, rowIndex, ((DayRealmInterface) object).realmGet$doneAmount(), false);

        // expectSecond
        Table.nativeSetLong(tableNativePtr, columnInfo.expectSecondIndex, rowIndex, ((DayRealmInterface) object).realmGet$expectSecond(), false);

        // doneSecond
        Table.nativeSetLong(tableNativePtr, columnInfo.doneSecondIndex, rowIndex, ((DayRealmInterface) object).realmGet$doneSecond(), false);

        // score
        Table.nativeSetDouble(tableNativePtr, columnInfo.scoreIndex, rowIndex, ((DayRealmInterface) object).realmGet$score(), false);

        // archived
        Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((DayRealmInterface) object).realmGet$archived(), false);

        TaskDate taskDateObj = ((DayRealmInterface) object).realmGet$taskDate();
        if (taskDateObj != null) {
            Long cachetaskDate = cache.get(taskDateObj);
            if (cachetaskDate == null) {
                cachetaskDate = TaskDateRealmProxy.insertOrUpdate(realm, taskDateObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.taskDateIndex, rowIndex, cachetaskDate, false);
        } else {
            // Clearing the link keeps an update from leaving a stale TaskDate on a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.taskDateIndex, rowIndex);
        }

        // The stored list is read from the row first so the lengths can be compared. Equal lengths
        // are rewritten slot by slot and others are emptied and refilled. For example, stored [a,
        // b] and source [c, d] become [c, d] through two setRow calls, and a null source list
        // empties the stored list.
        OsList diariesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.diariesIndex);
        RealmList<Diary> diariesList = ((DayRealmInterface) object).realmGet$diaries();
        if (diariesList != null && diariesList.size() == diariesOsList.size()) {
            // Lists of equal length are updated in place
            int objects = diariesList.size();
            for (int i = 0; i < objects; i++) {
                Diary diariesItem = diariesList.get(i);
                Long cacheItemIndexdiaries = cache.get(diariesItem);
                if (cacheItemIndexdiaries == null) {
                    cacheItemIndexdiaries = DiaryRealmProxy.insertOrUpdate(realm, diariesItem, cache);
                }
                diariesOsList.setRow(i, cacheItemIndexdiaries);
            }
        } else {
            // A size mismatch or a null source list discards all stored entries before any are
            // added.
            diariesOsList.removeAll();
            if (diariesList != null) {
                for (Diary diariesItem : diariesList) {
                    Long cacheItemIndexdiaries = cache.get(diariesItem);
                    if (cacheItemIndexdiaries == null) {
                        cacheItemIndexdiaries = DiaryRealmProxy.insertOrUpdate(realm, diariesItem, cache);
                    }
                    diariesOsList.addRow(cacheItemIndexdiaries);
                }
            }
        }

        // Same compare-then-rewrite handling as diaries, for TimeHistory items.
        OsList timeHistoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.timeHistoriesIndex);
        RealmList<TimeHistory> timeHistoriesList = ((DayRealmInterface) object).realmGet$timeHistories();
        if (timeHistoriesList != null && timeHistoriesList.size() == timeHistoriesOsList.size()) {
            // Lists of equal length are updated in place
            int objects = timeHistoriesList.size();
            for (int i = 0; i < objects; i++) {
                TimeHistory timeHistoriesItem = timeHistoriesList.get(i);
                Long cacheItemIndextimeHistories = cache.get(timeHistoriesItem);
                if (cacheItemIndextimeHistories == null) {
                    cacheItemIndextimeHistories = TimeHistoryRealmProxy.insertOrUpdate(realm, timeHistoriesItem, cache);
                }
                timeHistoriesOsList.setRow(i, cacheItemIndextimeHistories);
            }
        } else {
            timeHistoriesOsList.removeAll();
            if (timeHistoriesList != null) {
                for (TimeHistory timeHistoriesItem : timeHistoriesList) {
                    Long cacheItemIndextimeHistories = cache.get(timeHistoriesItem);
                    if (cacheItemIndextimeHistories == null) {
                        cacheItemIndextimeHistories = TimeHistoryRealmProxy.insertOrUpdate(realm, timeHistoriesItem, cache);
                    }
                    timeHistoriesOsList.addRow(cacheItemIndextimeHistories);
                }
            }
        }

        // Same handling for amountLogs; a stored list of 3 and a source of 1 ends with only that 1
        // entry.
        OsList amountLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.amountLogsIndex);
        RealmList<AmountLog> amountLogsList = ((DayRealmInterface) object).realmGet$amountLogs();
        if (amountLogsList != null && amountLogsList.size() == amountLogsOsList.size()) {
            // Lists of equal length are updated in place
            int objects = amountLogsList.size();
            for (int i = 0; i < objects; i++) {
                AmountLog amountLogsItem = amountLogsList.get(i);
                Long cacheItemIndexamountLogs = cache.get(amountLogsItem);
                if (cacheItemIndexamountLogs == null) {
                    cacheItemIndexamountLogs = AmountLogRealmProxy.insertOrUpdate(realm, amountLogsItem, cache);
                }
                amountLogsOsList.setRow(i, cacheItemIndexamountLogs);
            }
        } else {
            amountLogsOsList.removeAll();
            if (amountLogsList != null) {
                for (AmountLog amountLogsItem : amountLogsList) {
                    Long cacheItemIndexamountLogs = cache.get(amountLogsItem);
                    if (cacheItemIndexamountLogs == null) {
                        cacheItemIndexamountLogs = AmountLogRealmProxy.insertOrUpdate(realm, amountLogsItem, cache);
                    }
                    amountLogsOsList.addRow(cacheItemIndexamountLogs);
                }
            }
        }

        // Same handling for timeLogs.
        OsList timeLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.timeLogsIndex);
        RealmList<TimeLog> timeLogsList = ((DayRealmInterface) object).realmGet$timeLogs();
        if (timeLogsList != null && timeLogsList.size() == timeLogsOsList.size()) {
            // Lists of equal length are updated in place
            int objects = timeLogsList.size();
            for (int i = 0; i < objects; i++) {
                TimeLog timeLogsItem = timeLogsList.get(i);
                Long cacheItemIndextimeLogs = cache.get(timeLogsItem);
                if (cacheItemIndextimeLogs == null) {
                    cacheItemIndextimeLogs = TimeLogRealmProxy.insertOrUpdate(realm, timeLogsItem, cache);
                }
                timeLogsOsList.setRow(i, cacheItemIndextimeLogs);
            }
        } else {
            timeLogsOsList.removeAll();
            if (timeLogsList != null) {
                for (TimeLog timeLogsItem : timeLogsList) {
                    Long cacheItemIndextimeLogs = cache.get(timeLogsItem);
                    if (cacheItemIndextimeLogs == null) {
                        cacheItemIndextimeLogs = TimeLogRealmProxy.insertOrUpdate(realm, timeLogsItem, cache);
                    }
                    timeLogsOsList.addRow(cacheItemIndextimeLogs);
                }
            }
        }

        // Same handling for checkLogs.
        OsList checkLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.checkLogsIndex);
        RealmList<CheckLog> checkLogsList = ((DayRealmInterface) object).realmGet$checkLogs();
        if (checkLogsList != null && checkLogsList.size() == checkLogsOsList.size()) {
            // Lists of equal length are updated in place
            int objects = checkLogsList.size();
            for (int i = 0; i < objects; i++) {
                CheckLog checkLogsItem = checkLogsList.get(i);
                Long cacheItemIndexcheckLogs = cache.get(checkLogsItem);
                if (cacheItemIndexcheckLogs == null) {
                    cacheItemIndexcheckLogs = CheckLogRealmProxy.insertOrUpdate(realm, checkLogsItem, cache);
                }
                checkLogsOsList.setRow(i, cacheItemIndexcheckLogs);
            }
        } else {
            checkLogsOsList.removeAll();
            if (checkLogsList != null) {
                for (CheckLog checkLogsItem : checkLogsList) {
                    Long cacheItemIndexcheckLogs = cache.get(checkLogsItem);
                    if (cacheItemIndexcheckLogs == null) {
                        cacheItemIndexcheckLogs = CheckLogRealmProxy.insertOrUpdate(realm, checkLogsItem, cache);
                    }
                    checkLogsOsList.addRow(cacheItemIndexcheckLogs);
                }
            }
        }

        // Same handling for stopwatchLogs.
        OsList stopwatchLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stopwatchLogsIndex);
        RealmList<StopwatchLog> stopwatchLogsList = ((DayRealmInterface) object).realmGet$stopwatchLogs();
        if (stopwatchLogsList != null && stopwatchLogsList.size() == stopwatchLogsOsList.size()) {
            // Lists of equal length are updated in place
            int objects = stopwatchLogsList.size();
            for (int i = 0; i < objects; i++) {
                StopwatchLog stopwatchLogsItem = stopwatchLogsList.get(i);
                Long cacheItemIndexstopwatchLogs = cache.get(stopwatchLogsItem);
                if (cacheItemIndexstopwatchLogs == null) {
                    cacheItemIndexstopwatchLogs = StopwatchLogRealmProxy.insertOrUpdate(realm, stopwatchLogsItem, cache);
                }
                stopwatchLogsOsList.setRow(i, cacheItemIndexstopwatchLogs);
            }
        } else {
            stopwatchLogsOsList.removeAll();
            if (stopwatchLogsList != null) {
                for (StopwatchLog stopwatchLogsItem : stopwatchLogsList) {
                    Long cacheItemIndexstopwatchLogs = cache.get(stopwatchLogsItem);
                    if (cacheItemIndexstopwatchLogs == null) {
                        cacheItemIndexstopwatchLogs = StopwatchLogRealmProxy.insertOrUpdate(realm, stopwatchLogsItem, cache);
                    }
                    stopwatchLogsOsList.addRow(cacheItemIndexstopwatchLogs);
                }
            }
        }

        // dirty is overwritten on a reused row like every other scalar.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((DayRealmInterface) object).realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: one shared cache across the iterator, with existing ids reused
     * and every column, link and list overwritten per object.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Day.class);
        long tableNativePtr = table.getNativePtr();
        DayColumnInfo columnInfo = (DayColumnInfo) realm.getSchema().getColumnInfo(Day.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = objects.next();
            // Objects already cached were handled earlier in this batch, including ones reached as
            // links of an earlier object.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                    if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((DayRealmInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DayRealmInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((DayRealmInterface) object).realmGet$id());
                }
                // The key is cached before links are walked, so a later object in the batch can
                // link to this row.
                cache.put(object, rowIndex);

                // serverId
                Long serverIdValue = ((DayRealmInterface) object).realmGet$serverId();
                if (serverIdValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, serverIdValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
                }

                // syncUuid
                String syncUuidValue = ((DayRealmInterface) object).realmGet$syncUuid();
                if (syncUuidValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, syncUuidValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, false);
                }

                // date
                Table.nativeSetLong(tableNativePtr, columnInfo.dateIndex, rowIndex, ((DayRealmInterface) object).realmGet$date(), false);

                // expectCheck
                Table.nativeSetBoolean(tableNativePtr, columnInfo.expectCheckIndex, rowIndex, ((DayRealmInterface) object).realmGet$expectCheck(), false);

                // done
                Table.nativeSetBoolean(tableNativePtr, columnInfo.doneIndex, rowIndex, ((DayRealmInterface) object).realmGet$done(), false);

                // expectAmount
                Table.nativeSetLong(tableNativePtr, columnInfo.expectAmountIndex, rowIndex, ((DayRealmInterface) object).realmGet$expectAmount(), false);

                // doneAmount
                Table.nativeSetLong(tableNativePtr, columnInfo.doneAmountIndex, rowIndex, ((DayRealmInterface) object).realmGet$doneAmount(), false);

                // expectSecond
                Table.nativeSetLong(tableNativePtr, columnInfo.expectSecondIndex, rowIndex, ((DayRealmInterface) object).realmGet$expectSecond(), false);

                // doneSecond
                Table.nativeSetLong(tableNativePtr, columnInfo.doneSecondIndex, rowIndex, ((DayRealmInterface) object).realmGet$doneSecond(), false);

                // score
                Table.nativeSetDouble(tableNativePtr, columnInfo.scoreIndex, rowIndex, ((DayRealmInterface) object).realmGet$score(), false);

                // archived
                Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((DayRealmInterface) object).realmGet$archived(), false);

                TaskDate taskDateObj = ((DayRealmInterface) object).realmGet$taskDate();
                if (taskDateObj != null) {
                    Long cachetaskDate = cache.get(taskDateObj);
                    if (cachetaskDate == null) {
                        cachetaskDate = TaskDateRealmProxy.insertOrUpdate(realm, taskDateObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.taskDateIndex, rowIndex, cachetaskDate, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.taskDateIndex, rowIndex);
                }

                OsList diariesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.diariesIndex);
                RealmList<Diary> diariesList = ((DayRealmInterface) object).realmGet$diaries();
                if (diariesList != null && diariesList.size() == diariesOsList.size()) {
                    // Lists of equal length are updated in place
                    int objectsCount = diariesList.size();
                    // objectsCount is named apart from the iterator parameter objects, which is
                    // still in scope inside this loop.
                    for (int i = 0; i < objectsCount; i++) {
                        Diary diariesItem = diariesList.get(i);
                        Long cacheItemIndexdiaries = cache.get(diariesItem);
                        if (cacheItemIndexdiaries == null) {
                            cacheItemIndexdiaries = DiaryRealmProxy.insertOrUpdate(realm, diariesItem, cache);
                        }
                        diariesOsList.setRow(i, cacheItemIndexdiaries);
                    }
                } else {
                    diariesOsList.removeAll();
                    if (diariesList != null) {
                        for (Diary diariesItem : diariesList) {
                            Long cacheItemIndexdiaries = cache.get(diariesItem);
                            if (cacheItemIndexdiaries == null) {
                                cacheItemIndexdiaries = DiaryRealmProxy.insertOrUpdate(realm, diariesItem, cache);
                            }
                            diariesOsList.addRow(cacheItemIndexdiaries);
                        }
                    }
                }

                OsList timeHistoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.timeHistoriesIndex);
                RealmList<TimeHistory> timeHistoriesList = ((DayRealmInterface) object).realmGet$timeHistories();
                if (timeHistoriesList != null && timeHistoriesList.size() == timeHistoriesOsList.size()) {
                    // Lists of equal length are updated in place
                    int objectsCount = timeHistoriesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        TimeHistory timeHistoriesItem = timeHistoriesList.get(i);
                        Long cacheItemIndextimeHistories = cache.get(timeHistoriesItem);
                        if (cacheItemIndextimeHistories == null) {
                            cacheItemIndextimeHistories = TimeHistoryRealmProxy.insertOrUpdate(realm, timeHistoriesItem, cache);
                        }
                        timeHistoriesOsList.setRow(i, cacheItemIndextimeHistories);
                    }
                } else {
                    timeHistoriesOsList.removeAll();
                    if (timeHistoriesList != null) {
                        for (TimeHistory timeHistoriesItem : timeHistoriesList) {
                            Long cacheItemIndextimeHistories = cache.get(timeHistoriesItem);
                            if (cacheItemIndextimeHistories == null) {
                                cacheItemIndextimeHistories = TimeHistoryRealmProxy.insertOrUpdate(realm, timeHistoriesItem, cache);
                            }
                            timeHistoriesOsList.addRow(cacheItemIndextimeHistories);
                        }
                    }
                }

                OsList amountLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.amountLogsIndex);
                RealmList<AmountLog> amountLogsList = ((DayRealmInterface) object).realmGet$amountLogs();
                if (amountLogsList != null && amountLogsList.size() == amountLogsOsList.size()) {
                    // Lists of equal length are updated in place
                    int objectsCount = amountLogsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        AmountLog amountLogsItem = amountLogsList.get(i);
                        Long cacheItemIndexamountLogs = cache.get(amountLogsItem);
                        if (cacheItemIndexamountLogs == null) {
                            cacheItemIndexamountLogs = AmountLogRealmProxy.insertOrUpdate(realm, amountLogsItem, cache);
                        }
                        amountLogsOsList.setRow(i, cacheItemIndexamountLogs);
                    }
                } else {
                    amountLogsOsList.removeAll();
                    if (amountLogsList != null) {
                        for (AmountLog amountLogsItem : amountLogsList) {
                            Long cacheItemIndexamountLogs = cache.get(amountLogsItem);
                            if (cacheItemIndexamountLogs == null) {
                                cacheItemIndexamountLogs = AmountLogRealmProxy.insertOrUpdate(realm, amountLogsItem, cache);
                            }
                            amountLogsOsList.addRow(cacheItemIndexamountLogs);
                        }
                    }
                }

                OsList timeLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.timeLogsIndex);
                RealmList<TimeLog> timeLogsList = ((DayRealmInterface) object).realmGet$timeLogs();
                if (timeLogsList != null && timeLogsList.size() == timeLogsOsList.size()) {
                    // Lists of equal length are updated in place
                    int objectsCount = timeLogsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        TimeLog timeLogsItem = timeLogsList.get(i);
                        Long cacheItemIndextimeLogs = cache.get(timeLogsItem);
                        if (cacheItemIndextimeLogs == null) {
                            cacheItemIndextimeLogs = TimeLogRealmProxy.insertOrUpdate(realm, timeLogsItem, cache);
                        }
                        timeLogsOsList.setRow(i, cacheItemIndextimeLogs);
                    }
                } else {
                    timeLogsOsList.removeAll();
                    if (timeLogsList != null) {
                        for (TimeLog timeLogsItem : timeLogsList) {
                            Long cacheItemIndextimeLogs = cache.get(timeLogsItem);
                            if (cacheItemIndextimeLogs == null) {
                                cacheItemIndextimeLogs = TimeLogRealmProxy.insertOrUpdate(realm, timeLogsItem, cache);
                            }
                            timeLogsOsList.addRow(cacheItemIndextimeLogs);
                        }
                    }
                }

                OsList checkLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.checkLogsIndex);
                RealmList<CheckLog> checkLogsList = ((DayRealmInterface) object).realmGet$checkLogs();
                if (checkLogsList != null && checkLogsList.size() == checkLogsOsList.size()) {
                    // Lists of equal length are updated in place
                    int objectsCount = checkLogsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        CheckLog checkLogsItem = checkLogsList.get(i);
                        Long cacheItemIndexcheckLogs = cache.get(checkLogsItem);
                        if (cacheItemIndexcheckLogs == null) {
                            cacheItemIndexcheckLogs = CheckLogRealmProxy.insertOrUpdate(realm, checkLogsItem, cache);
                        }
                        checkLogsOsList.setRow(i, cacheItemIndexcheckLogs);
                    }
                } else {
                    checkLogsOsList.removeAll();
                    if (checkLogsList != null) {
                        for (CheckLog checkLogsItem : checkLogsList) {
                            Long cacheItemIndexcheckLogs = cache.get(checkLogsItem);
                            if (cacheItemIndexcheckLogs == null) {
                                cacheItemIndexcheckLogs = CheckLogRealmProxy.insertOrUpdate(realm, checkLogsItem, cache);
                            }
                            checkLogsOsList.addRow(cacheItemIndexcheckLogs);
                        }
                    }
                }

                OsList stopwatchLogsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stopwatchLogsIndex);
                RealmList<StopwatchLog> stopwatchLogsList = ((DayRealmInterface) object).realmGet$stopwatchLogs();
                if (stopwatchLogsList != null && stopwatchLogsList.size() == stopwatchLogsOsList.size()) {
                    // Lists of equal length are updated in place
                    int objectsCount = stopwatchLogsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        StopwatchLog stopwatchLogsItem = stopwatchLogsList.get(i);
                        Long cacheItemIndexstopwatchLogs = cache.get(stopwatchLogsItem);
                        if (cacheItemIndexstopwatchLogs == null) {
                            cacheItemIndexstopwatchLogs = StopwatchLogRealmProxy.insertOrUpdate(realm, stopwatchLogsItem, cache);
                        }
                        stopwatchLogsOsList.setRow(i, cacheItemIndexstopwatchLogs);
                    }
                } else {
                    stopwatchLogsOsList.removeAll();
                    if (stopwatchLogsList != null) {
                        for (StopwatchLog stopwatchLogsItem : stopwatchLogsList) {
                            Long cacheItemIndexstopwatchLogs = cache.get(stopwatchLogsItem);
                            if (cacheItemIndexstopwatchLogs == null) {
                                cacheItemIndexstopwatchLogs = StopwatchLogRealmProxy.insertOrUpdate(realm, stopwatchLogsItem, cache);
                            }
                            stopwatchLogsOsList.addRow(cacheItemIndexstopwatchLogs);
                        }
                    }
                }

                // Written last for each object, after its lists.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((DayRealmInterface) object).realmGet$dirty(), false);
            }
        }
    }

    /**
     * Builds an unmanaged Day from a managed one, following links down to maxDepth. currentDepth
     * counts link hops from the root, and a call past maxDepth returns null. At exactly maxDepth
     * the TaskDate copy is requested at maxDepth + 1 and so comes back null, and every list is set
     * to null. For example, with maxDepth 1 the root's lists are filled, while each item's own
     * links are cut.
     */
    public static Day createDetachedCopy(Day realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keeps one unmanaged copy per source object across the whole detach, along with
        // the smallest depth at which it was filled.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Day unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Day();
            // New copies are cached before their links are followed, so a cycle back to this
            // object returns the cached copy instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Day)cachedObject.object;
            }
            unmanagedObject = (Day)cachedObject.object;
            // For example, an object first reached at depth 2 and later at depth 1 fails the check
            // 1 >= 2, so its copy is refilled here with one more level of links and minDepth
            // becomes 1.
            cachedObject.minDepth = currentDepth;
        }
        DayRealmInterface unmanagedCopy = unmanagedObject;
        DayRealmInterface realmSource = realmObject;

        // Deep copy of serverId
        unmanagedCopy.realmSet$serverId(realmSource.realmGet$serverId());

        // Deep copy of syncUuid
        unmanagedCopy.realmSet$syncUuid(realmSource.realmGet$syncUuid());

        // Deep copy of date
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());

        // Deep copy of expectCheck
        unmanagedCopy.realmSet$expectCheck(realmSource.realmGet$expectCheck());

        // Deep copy of done
        unmanagedCopy.realmSet$done(realmSource.realmGet$done());

        // Deep copy of expectAmount
        unmanagedCopy.realmSet$expectAmount(realmSource.realmGet$expectAmount());

        // Deep copy of doneAmount
        unmanagedCopy.realmSet$doneAmount(realmSource.realmGet$doneAmount());

        // Deep copy of expectSecond
        unmanagedCopy.realmSet$expectSecond(realmSource.realmGet$expectSecond());

        // Deep copy of doneSecond
        unmanagedCopy.realmSet$doneSecond(realmSource.realmGet$doneSecond());

        // Deep copy of score
        unmanagedCopy.realmSet$score(realmSource.realmGet$score());

        // Deep copy of archived
        unmanagedCopy.realmSet$archived(realmSource.realmGet$archived());

        // Deep copy of taskDate
        unmanagedCopy.realmSet$taskDate(TaskDateRealmProxy.createDetachedCopy(realmSource.realmGet$taskDate(), currentDepth + 1, maxDepth, cache));

        // Deep copy of diaries
        if (currentDepth == maxDepth) {
            // At the depth limit, lists are set to null rather than to empty lists, so a detached
            // copy does not distinguish a cut-off list from an absent one.
            unmanagedCopy.realmSet$diaries(null);
        } else {
            RealmList<Diary> managediariesList = realmSource.realmGet$diaries();
            // A new unmanaged list is filled with detached copies of the items, keeping the source
            // order.
            RealmList<Diary> unmanageddiariesList = new RealmList<Diary>();
            unmanagedCopy.realmSet$diaries(unmanageddiariesList);
            int nextDepth = currentDepth + 1;
            int size = managediariesList.size();
            for (int i = 0; i < size; i++) {
                // nextDepth never exceeds maxDepth here, so each non-null item yields a copy,
                // possibly a cached one.
                Diary item = DiaryRealmProxy.createDetachedCopy(managediariesList.get(i), nextDepth, maxDepth, cache);
                unmanageddiariesList.add(item);
            }
        }

        // Deep copy of timeHistories
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$timeHistories(null);
        } else {
            RealmList<TimeHistory> managedtimeHistoriesList = realmSource.realmGet$timeHistories();
            RealmList<TimeHistory> unmanagedtimeHistoriesList = new RealmList<TimeHistory>();
            unmanagedCopy.realmSet$timeHistories(unmanagedtimeHistoriesList);
            int nextDepth = currentDepth + 1;
            int size = managedtimeHistoriesList.size();
            for (int i = 0; i < size; i++) {
                TimeHistory item = TimeHistoryRealmProxy.createDetachedCopy(managedtimeHistoriesList.get(i), nextDepth, maxDepth, cache);
                unmanagedtimeHistoriesList.add(item);
            }
        }

        // Deep copy of amountLogs
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$amountLogs(null);
        } else {
            RealmList<AmountLog> managedamountLogsList = realmSource.realmGet$amountLogs();
            RealmList<AmountLog> unmanagedamountLogsList = new RealmList<AmountLog>();
            unmanagedCopy.realmSet$amountLogs(unmanagedamountLogsList);
            int nextDepth = currentDepth + 1;
            int size = managedamountLogsList.size();
            for (int i = 0; i < size; i++) {
                AmountLog item = AmountLogRealmProxy.createDetachedCopy(managedamountLogsList.get(i), nextDepth, maxDepth, cache);
                unmanagedamountLogsList.add(item);
            }
        }

        // Deep copy of timeLogs
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$timeLogs(null);
        } else {
            RealmList<TimeLog> managedtimeLogsList = realmSource.realmGet$timeLogs();
            RealmList<TimeLog> unmanagedtimeLogsList = new RealmList<TimeLog>();
            unmanagedCopy.realmSet$timeLogs(unmanagedtimeLogsList);
            int nextDepth = currentDepth + 1;
            int size = managedtimeLogsList.size();
            for (int i = 0; i < size; i++) {
                TimeLog item = TimeLogRealmProxy.createDetachedCopy(managedtimeLogsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtimeLogsList.add(item);
            }
        }

        // Deep copy of checkLogs
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$checkLogs(null);
        } else {
            RealmList<CheckLog> managedcheckLogsList = realmSource.realmGet$checkLogs();
            RealmList<CheckLog> unmanagedcheckLogsList = new RealmList<CheckLog>();
            unmanagedCopy.realmSet$checkLogs(unmanagedcheckLogsList);
            int nextDepth = currentDepth + 1;
            int size = managedcheckLogsList.size();
            for (int i = 0; i < size; i++) {
                CheckLog item = CheckLogRealmProxy.createDetachedCopy(managedcheckLogsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcheckLogsList.add(item);
            }
        }

        // Deep copy of stopwatchLogs
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$stopwatchLogs(null);
        } else {
            RealmList<StopwatchLog> managedstopwatchLogsList = realmSource.realmGet$stopwatchLogs();
            RealmList<StopwatchLog> unmanagedstopwatchLogsList = new RealmList<StopwatchLog>();
            unmanagedCopy.realmSet$stopwatchLogs(unmanagedstopwatchLogsList);
            int nextDepth = currentDepth + 1;
            int size = managedstopwatchLogsList.size();
            for (int i = 0; i < size; i++) {
                StopwatchLog item = StopwatchLogRealmProxy.createDetachedCopy(managedstopwatchLogsList.get(i), nextDepth, maxDepth, cache);
                unmanagedstopwatchLogsList.add(item);
            }
        }

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of dirty
        unmanagedCopy.realmSet$dirty(realmSource.realmGet$dirty());

        // The same instance is returned whether it was new or taken from the cache and refilled.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with newObject's values through one OsObjectBuilder. That covers
     * the scalars, the TaskDate link, where null clears it, and each list, where a null source
     * list is written as an empty list. Nested objects are resolved through the cache or through
     * copyOrUpdate with update forced to true. Returns the same proxy that was passed in as
     * realmObject.
     */
    static Day update(Realm realm, DayColumnInfo columnInfo, Day realmObject, Day newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        DayRealmInterface realmObjectTarget = (DayRealmInterface) realmObject;
        DayRealmInterface realmObjectSource = (DayRealmInterface) newObject;
        Table table = realm.getTable(Day.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, realmObjectSource.realmGet$syncUuid());
        builder.addInteger(columnInfo.dateIndex, realmObjectSource.realmGet$date());
        builder.addBoolean(columnInfo.expectCheckIndex, realmObjectSource.realmGet$expectCheck());
        builder.addBoolean(columnInfo.doneIndex, realmObjectSource.realmGet$done());
        builder.addInteger(columnInfo.expectAmountIndex, realmObjectSource.realmGet$expectAmount());
        builder.addInteger(columnInfo.doneAmountIndex, realmObjectSource.realmGet$doneAmount());
        builder.addInteger(columnInfo.expectSecondIndex, realmObjectSource.realmGet$expectSecond());
        builder.addInteger(columnInfo.doneSecondIndex, realmObjectSource.realmGet$doneSecond());
        builder.addDouble(columnInfo.scoreIndex, realmObjectSource.realmGet$score());
        builder.addBoolean(columnInfo.archivedIndex, realmObjectSource.realmGet$archived());

        // A cached TaskDate is linked directly; otherwise it is copied or updated first.
        TaskDate taskDateObj = realmObjectSource.realmGet$taskDate();
        if (taskDateObj == null) {
            // addNull on the link column clears the stored link when the source has none.
            builder.addNull(columnInfo.taskDateIndex);
        } else {
            TaskDate cachetaskDate = (TaskDate) cache.get(taskDateObj);
            if (cachetaskDate != null) {
                builder.addObject(columnInfo.taskDateIndex, cachetaskDate);
            } else {
                // Nested objects are always copied with update true, whatever flag the caller gave
                // to copyOrUpdate.
                builder.addObject(columnInfo.taskDateIndex, TaskDateRealmProxy.copyOrUpdate(realm, (TaskDateRealmProxy.TaskDateColumnInfo) realm.getSchema().getColumnInfo(TaskDate.class), taskDateObj, true, cache, flags));
            }
        }

        RealmList<Diary> diariesList = realmObjectSource.realmGet$diaries();
        if (diariesList != null) {
            // A separate list collects the managed counterparts in source order; the builder then
            // replaces the stored list with it.
            RealmList<Diary> diariesManagedCopy = new RealmList<Diary>();
            for (int i = 0; i < diariesList.size(); i++) {
                Diary diariesItem = diariesList.get(i);
                Diary cachediaries = (Diary) cache.get(diariesItem);
                if (cachediaries != null) {
                    diariesManagedCopy.add(cachediaries);
                } else {
                    diariesManagedCopy.add(DiaryRealmProxy.copyOrUpdate(realm, (DiaryRealmProxy.DiaryColumnInfo) realm.getSchema().getColumnInfo(Diary.class), diariesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.diariesIndex, diariesManagedCopy);
        } else {
            // A null source list still writes an empty list, so update clears the stored list
            // rather than keeping it.
            builder.addObjectList(columnInfo.diariesIndex, new RealmList<Diary>());
        }

        RealmList<TimeHistory> timeHistoriesList = realmObjectSource.realmGet$timeHistories();
        if (timeHistoriesList != null) {
            RealmList<TimeHistory> timeHistoriesManagedCopy = new RealmList<TimeHistory>();
            for (int i = 0; i < timeHistoriesList.size(); i++) {
                TimeHistory timeHistoriesItem = timeHistoriesList.get(i);
                TimeHistory cachetimeHistories = (TimeHistory) cache.get(timeHistoriesItem);
                if (cachetimeHistories != null) {
                    timeHistoriesManagedCopy.add(cachetimeHistories);
                } else {
                    timeHistoriesManagedCopy.add(TimeHistoryRealmProxy.copyOrUpdate(realm, (TimeHistoryRealmProxy.TimeHistoryColumnInfo) realm.getSchema().getColumnInfo(TimeHistory.class), timeHistoriesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.timeHistoriesIndex, timeHistoriesManagedCopy);
        } else {
            // Same empty-list rule for timeHistories.
            builder.addObjectList(columnInfo.timeHistoriesIndex, new RealmList<TimeHistory>());
        }

        RealmList<AmountLog> amountLogsList = realmObjectSource.realmGet$amountLogs();
        if (amountLogsList != null) {
            RealmList<AmountLog> amountLogsManagedCopy = new RealmList<AmountLog>();
            for (int i = 0; i < amountLogsList.size(); i++) {
                AmountLog amountLogsItem = amountLogsList.get(i);
                AmountLog cacheamountLogs = (AmountLog) cache.get(amountLogsItem);
                if (cacheamountLogs != null) {
                    amountLogsManagedCopy.add(cacheamountLogs);
                } else {
                    amountLogsManagedCopy.add(AmountLogRealmProxy.copyOrUpdate(realm, (AmountLogRealmProxy.AmountLogColumnInfo) realm.getSchema().getColumnInfo(AmountLog.class), amountLogsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.amountLogsIndex, amountLogsManagedCopy);
        } else {
            // Same empty-list rule for amountLogs.
            builder.addObjectList(columnInfo.amountLogsIndex, new RealmList<AmountLog>());
        }

        RealmList<TimeLog> timeLogsList = realmObjectSource.realmGet$timeLogs();
        if (timeLogsList != null) {
            RealmList<TimeLog> timeLogsManagedCopy = new RealmList<TimeLog>();
            for (int i = 0; i < timeLogsList.size(); i++) {
                TimeLog timeLogsItem = timeLogsList.get(i);
                TimeLog cachetimeLogs = (TimeLog) cache.get(timeLogsItem);
                if (cachetimeLogs != null) {
                    timeLogsManagedCopy.add(cachetimeLogs);
                } else {
                    timeLogsManagedCopy.add(TimeLogRealmProxy.copyOrUpdate(realm, (TimeLogRealmProxy.TimeLogColumnInfo) realm.getSchema().getColumnInfo(TimeLog.class), timeLogsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.timeLogsIndex, timeLogsManagedCopy);
        } else {
            // Same empty-list rule for timeLogs.
            builder.addObjectList(columnInfo.timeLogsIndex, new RealmList<TimeLog>());
        }

        RealmList<CheckLog> checkLogsList = realmObjectSource.realmGet$checkLogs();
        if (checkLogsList != null) {
            RealmList<CheckLog> checkLogsManagedCopy = new RealmList<CheckLog>();
            for (int i = 0; i < checkLogsList.size(); i++) {
                CheckLog checkLogsItem = checkLogsList.get(i);
                CheckLog cachecheckLogs = (CheckLog) cache.get(checkLogsItem);
                if (cachecheckLogs != null) {
                    checkLogsManagedCopy.add(cachecheckLogs);
                } else {
                    checkLogsManagedCopy.add(CheckLogRealmProxy.copyOrUpdate(realm, (CheckLogRealmProxy.CheckLogColumnInfo) realm.getSchema().getColumnInfo(CheckLog.class), checkLogsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.checkLogsIndex, checkLogsManagedCopy);
        } else {
            // Same empty-list rule for checkLogs.
            builder.addObjectList(columnInfo.checkLogsIndex, new RealmList<CheckLog>());
        }

        RealmList<StopwatchLog> stopwatchLogsList = realmObjectSource.realmGet$stopwatchLogs();
        if (stopwatchLogsList != null) {
            RealmList<StopwatchLog> stopwatchLogsManagedCopy = new RealmList<StopwatchLog>();
            for (int i = 0; i < stopwatchLogsList.size(); i++) {
                StopwatchLog stopwatchLogsItem = stopwatchLogsList.get(i);
                StopwatchLog cachestopwatchLogs = (StopwatchLog) cache.get(stopwatchLogsItem);
                if (cachestopwatchLogs != null) {
                    stopwatchLogsManagedCopy.add(cachestopwatchLogs);
                } else {
                    stopwatchLogsManagedCopy.add(StopwatchLogRealmProxy.copyOrUpdate(realm, (StopwatchLogRealmProxy.StopwatchLogColumnInfo) realm.getSchema().getColumnInfo(StopwatchLog.class), stopwatchLogsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.stopwatchLogsIndex, stopwatchLogsManagedCopy);
        } else {
            // Same empty-list rule for stopwatchLogs.
            builder.addObjectList(columnInfo.stopwatchLogsIndex, new RealmList<StopwatchLog>());
        }

        // copyOrUpdate found the row by this same id, so the value written matches the stored key.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, realmObjectSource.realmGet$dirty());

        // All values collected above are applied to the existing row in one step; nothing reaches
        // the row before this call.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Formats each field as {name:value} inside "Day = proxy[...]". A link prints only "TaskDate"
     * or "null" and a list prints only its size, for example {diaries:RealmList<Diary>[3]}, so no
     * linked object's fields are read.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or otherwise invalid object prints this text without reading the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Day = proxy[");
        stringBuilder.append("{serverId:");
        // A null serverId prints the word null, matching how the other fields print missing
        // values.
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
        stringBuilder.append("{expectCheck:");
        stringBuilder.append(realmGet$expectCheck());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{done:");
        stringBuilder.append(realmGet$done());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expectAmount:");
        stringBuilder.append(realmGet$expectAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{doneAmount:");
        stringBuilder.append(realmGet$doneAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expectSecond:");
        stringBuilder.append(realmGet$expectSecond());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{doneSecond:");
        stringBuilder.append(realmGet$doneSecond());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{score:");
        stringBuilder.append(realmGet$score());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{archived:");
        stringBuilder.append(realmGet$archived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskDate:");
        stringBuilder.append(realmGet$taskDate() != null ? "TaskDate" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{diaries:");
        stringBuilder.append("RealmList<Diary>[").append(realmGet$diaries().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeHistories:");
        stringBuilder.append("RealmList<TimeHistory>[").append(realmGet$timeHistories().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amountLogs:");
        stringBuilder.append("RealmList<AmountLog>[").append(realmGet$amountLogs().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeLogs:");
        stringBuilder.append("RealmList<TimeLog>[").append(realmGet$timeLogs().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checkLogs:");
        stringBuilder.append("RealmList<CheckLog>[").append(realmGet$checkLogs().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stopwatchLogs:");
        stringBuilder.append("RealmList<StopwatchLog>[").append(realmGet$stopwatchLogs().size()).append("]");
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
     * Exposes the bound state, which copyOrUpdate, insert and the link setters read from objects
     * passed to them.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm file path, table name and row key using the 17/31 scheme, so two distinct
     * proxies for the same row hash alike; field values play no part.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its halves; for example, key 5 gives 5 ^ 0 =
        // 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they are the same class, share the Realm file, agree on frozen
     * state, see the same Realm version, and refer to the same table and row key. Field values are
     * never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means a Day that is not a proxy is never
        // equal to a proxy, even with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        DayRealmProxy aDay = (DayRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aDay.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // A live proxy and a frozen or older-version proxy of the same row compare unequal here,
        // although their hash codes match.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDay.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row key is the final test; everything before it only checks that both proxies view
        // the same table in the same Realm state.
        if (proxyState.getRow$realm().getObjectKey() != aDay.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
