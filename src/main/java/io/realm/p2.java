/*
 * Maps the TaskDate model onto a Realm table row. The nested TaskDateColumnInfo resolves each
 * property's column key from the schema, and the realmGet$/realmSet$ accessors read and write the
 * row through ProxyState instead of Java fields. A proxy only works after
 * realm$injectObjectContext has taken the Realm, row and column keys from the thread-local object
 * context. For that reason each construction site in the class sets that context, calls new p2()
 * and clears it again. The static helpers move whole object graphs in and out: JSON import,
 * copyOrUpdate/copy/update for managed copies, insert/insertOrUpdate for direct native writes, and
 * createDetachedCopy for unmanaged snapshots. All of them thread a per-call cache map through, so
 * an object reached twice, including through a cycle, is handled only once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.CustomDay;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.entity.realm.model.Week;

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
 * Extends the model class so a managed object can be used wherever a TaskDate is expected. Each
 * overridden accessor goes to the Realm row, while the static methods convert between unmanaged
 * TaskDate instances, JSON and rows.
 */
public class p2 extends com.ixmero.android.application.entity.realm.model.TaskDate
    implements RealmObjectProxy, q2 {

    /**
     * Holds one column key per persisted property, looked up by name in the Realm's schema entry
     * for "TaskDate". Every accessor and static helper passes these keys to Row, Table and
     * OsObjectBuilder. A property added to the model therefore needs a field here, a lookup in the
     * constructor and a line in copy.
     */
    static final class TaskDateColumnInfo extends ColumnInfo {
        long serverIdIndex;
        long syncUuidIndex;
        long startDateIndex;
        long endDateIndex;
        long archivedIndex;
        long taskIndex;
        long weekIndex;
        long daysIndex;
        long customDaysIndex;
        long idIndex;
        long dirtyIndex;

        TaskDateColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the eleven columns registered by the addColumnDetails calls that follow.
            super(11);
            // Each addColumnDetails call passes the same property name twice, once for the Java
            // side and once for the stored column, so the field and column names must stay
            // identical for the lookup to find the column.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TaskDate");
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.syncUuidIndex = addColumnDetails("syncUuid", "syncUuid", objectSchemaInfo);
            this.startDateIndex = addColumnDetails("startDate", "startDate", objectSchemaInfo);
            this.endDateIndex = addColumnDetails("endDate", "endDate", objectSchemaInfo);
            this.archivedIndex = addColumnDetails("archived", "archived", objectSchemaInfo);
            this.taskIndex = addColumnDetails("task", "task", objectSchemaInfo);
            this.weekIndex = addColumnDetails("week", "week", objectSchemaInfo);
            this.daysIndex = addColumnDetails("days", "days", objectSchemaInfo);
            this.customDaysIndex = addColumnDetails("customDays", "customDays", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.dirtyIndex = addColumnDetails("dirty", "dirty", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TaskDateColumnInfo src = (TaskDateColumnInfo) rawSrc;
            final TaskDateColumnInfo dst = (TaskDateColumnInfo) rawDst;
            dst.serverIdIndex = src.serverIdIndex;
            dst.syncUuidIndex = src.syncUuidIndex;
            dst.startDateIndex = src.startDateIndex;
            dst.endDateIndex = src.endDateIndex;
            dst.archivedIndex = src.archivedIndex;
            dst.taskIndex = src.taskIndex;
            dst.weekIndex = src.weekIndex;
            dst.daysIndex = src.daysIndex;
            dst.customDaysIndex = src.customDaysIndex;
            dst.idIndex = src.idIndex;
            dst.dirtyIndex = src.dirtyIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so
     * the schema description is not rebuilt on each request.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this proxy belongs to; assigned only in realm$injectObjectContext
     * and read by every accessor.
     */
    private TaskDateColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. The constructor and every accessor dereference it
     * without a check, so a proxy whose context was not set before construction throws a
     * NullPointerException.
     */
    private ProxyState<TaskDate> proxyState;
    /**
     * Lazily built wrapper around the row's native days list, reused on later realmGet$days calls
     * so callers get the same live list object; customDaysList plays the same role for customDays.
     */
    private RealmList<Day> daysList;
    private RealmList<CustomDay> customDaysList;

    /**
     * proxyState must already be set when this body runs, which is why each construction site in
     * the class fills the thread-local object context first. Marking construction finished
     * switches every setter from its default-value branch to the normal row-write branch.
     */
    p2() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs at most once per instance: a later call sees proxyState already set and leaves the
        // existing row binding alone.
        if (this.proxyState != null) {
            return;
        }

        // The caller fills the thread-local context right before construction and clears it right
        // after. The Realm, row, column info, default-value flag and excluded field names
        // therefore all come from that one call; a context set for another class would fail the
        // cast to TaskDateColumnInfo.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TaskDateColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TaskDate>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$serverId() {
        // Each getter validates the Realm before touching the row, so the row is never read
        // through a Realm that fails checkIfValid.
        proxyState.getRealm$realm().checkIfValid();
        // serverId is a nullable integer column, so the null flag is tested first and null is
        // returned directly instead of going through getLong.
        if (proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    @Override
    public void realmSet$serverId(Long value) {
        // While the object is still under construction, writes are dropped unless the context
        // accepted default values. When they are accepted, they go to the table by the row's
        // object key and return early, skipping the Realm validity check that the normal path
        // performs.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serverIdIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.serverIdIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        // Once construction is finished, every write validates the Realm first and then stores
        // either null or the value in the nullable column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.serverIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$syncUuid() {
        proxyState.getRealm$realm().checkIfValid();
        // No null test here, unlike serverId: syncUuid is declared required in the expected
        // schema, so the column never holds null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.syncUuidIndex);
    }

    @Override
    public void realmSet$syncUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null is refused before any write in both the construction branch and the normal
                // branch, because the expected schema marks syncUuid as required.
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

    @Override
    @SuppressWarnings("cast")
    public int realmGet$startDate() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long, and the cast keeps only its low 32 bits. A stored value beyond
        // int range would come back changed; for example, 4294967297 would read as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.startDateIndex);
    }

    @Override
    public void realmSet$startDate(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // startDate is a primitive int, so there is no null branch; the int widens to long for
            // the write.
            row.getTable().setLong(columnInfo.startDateIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.startDateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$endDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.endDateIndex)) {
            return null;
        }
        // Nullable counterpart of startDate: the null flag is checked first, then the stored long
        // is narrowed to int and boxed as an Integer.
        return (int) proxyState.getRow$realm().getLong(columnInfo.endDateIndex);
    }

    @Override
    public void realmSet$endDate(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.endDateIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.endDateIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.endDateIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.endDateIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$archived() {
        proxyState.getRealm$realm().checkIfValid();
        // Required boolean column; dirty is read the same way further down.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.archivedIndex);
    }

    @Override
    public void realmSet$archived(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.archivedIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.archivedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Task realmGet$task() {
        proxyState.getRealm$realm().checkIfValid();
        // A missing link returns null. Otherwise the object key stored in the link column is
        // resolved through the Realm into a managed Task, with no excluded fields.
        if (proxyState.getRow$realm().isNullLink(columnInfo.taskIndex)) {
            return null;
        }
        return (Task) proxyState.getRealm$realm().get(Task.class, proxyState.getRow$realm().getLink(columnInfo.taskIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$task(Task value) {
        // Link setters apply the same default-value gate as the scalar setters and then also
        // honour the excluded field list set up by the creating call.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded links are left for the caller to fill. createOrUpdateUsingJsonObject
            // excludes each link key present in its JSON, so a default value is not written here
            // only to be replaced straight afterwards.
            if (proxyState.getExcludeFields$realm().contains("task")) {
                return;
            }
            // A default Task that is not yet managed is first copied into this Realm with
            // copyToRealm, because the link column stores the object key of a managed row, read
            // below through RealmObjectProxy.
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.taskIndex);
            } else {
                // checkValidObject runs before the cast to RealmObjectProxy that reads the target
                // row's object key for the link.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.taskIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        // Outside construction the value is not copied into the Realm. It is passed to
        // checkValidObject and cast to RealmObjectProxy, so it must already be a proxy for the key
        // lookup to succeed. Null clears the link.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.taskIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.taskIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Week realmGet$week() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.weekIndex)) {
            return null;
        }
        return (Week) proxyState.getRealm$realm().get(Week.class, proxyState.getRow$realm().getLink(columnInfo.weekIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same flow as realmSet$task but for the week link. Excluded fields are skipped during
     * construction, an unmanaged default is copied in first, and null clears the link.
     */
    @Override
    public void realmSet$week(Week value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("week")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.weekIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.weekIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.weekIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.weekIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    public RealmList<Day> realmGet$days() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (daysList != null) {
            return daysList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.daysIndex);
            daysList = new RealmList<Day>(Day.class, osList, proxyState.getRealm$realm());
            return daysList;
        }
    }

    @Override
    public void realmSet$days(RealmList<Day> value) {
        // Unlike the scalar and link setters, the construction branch has no return at its end.
        // After the optional conversion below, it falls through to the same write code used after
        // construction.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("days")) {
                return;
            }
            // An unmanaged list is rebuilt item by item. Null and already-managed items are kept
            // as they are, and the rest are copied in with copyToRealm, so the write below
            // receives managed objects in place of unmanaged ones.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Day> original = value;
                value = new RealmList<Day>();
                for (Day item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.daysIndex);
        // Equal lengths let each slot be overwritten with setRow; any other length empties the
        // native list and appends. For example, a stored list of 3 and a new list of 3 give three
        // setRow calls, while a new list of 2 gives removeAll and then two addRow calls.
        if (value != null && value.size() == osList.size()) {
            // Same length: overwrite each element in place.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element is checked and cast to RealmObjectProxy to read its object key. If
                // an element fails here, the slots before it have already been overwritten.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            // A null value leaves the stored list empty rather than unchanged, because removeAll
            // has already run by this point.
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

    @Override
    public RealmList<CustomDay> realmGet$customDays() {
        // Mirrors realmGet$days: the wrapper around the customDays native list is built on first
        // use and cached in customDaysList.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (customDaysList != null) {
            return customDaysList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.customDaysIndex);
            customDaysList = new RealmList<CustomDay>(CustomDay.class, osList, proxyState.getRealm$realm());
            return customDaysList;
        }
    }

    /**
     * Same steps as realmSet$days applied to the customDays column. The construction branch
     * converts unmanaged lists and then falls through, equal lengths overwrite in place, and other
     * lengths clear and append.
     */
    @Override
    public void realmSet$customDays(RealmList<CustomDay> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("customDays")) {
                return;
            }
            // During construction only, unmanaged CustomDay items are copied into the Realm, while
            // null or managed items are kept, preserving list order.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CustomDay> original = value;
                value = new RealmList<CustomDay>();
                for (CustomDay item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.customDaysIndex);
        // Example: a stored list of 2 and a new list of 2 overwrite both slots; a new empty list
        // has size 0, so the list is cleared and nothing is appended.
        if (value != null && value.size() == osList.size()) {
            // Same length: overwrite each element in place.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            // Null ends the call with the list already emptied by removeAll.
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

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // The primary key column is read like any other long; it has no null branch because the
        // expected schema marks id as required.
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // The primary key is never changed through this setter. During construction the call is
        // silently ignored, since every row is created with its id already set, and afterwards it
        // throws.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // The Realm is validated before the exception, so an invalid Realm is reported first and
        // the RealmException only when the Realm itself is usable.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$dirty() {
        proxyState.getRealm$realm().checkIfValid();
        // Required boolean column, read without a null test like archived.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.dirtyIndex);
    }

    @Override
    public void realmSet$dirty(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.dirtyIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.dirtyIndex, value);
    }

    /**
     * Describes the schema this proxy expects: 11 persisted properties and 0 computed ones. The
     * three booleans of addPersistedProperty are primary key, indexed and required, in that order.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TaskDate", 11, 0);
        // serverId is indexed but not required, which is why its getter and setters handle null;
        // syncUuid is indexed and required, matching the setter's refusal of null.
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, false, true, true);
        builder.addPersistedProperty("startDate", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("endDate", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("archived", RealmFieldType.BOOLEAN, false, false, true);
        // Link properties name their target class. OBJECT declares a single link, used for task
        // and week, and LIST declares an ordered list of links, used for days and customDays.
        builder.addPersistedLinkProperty("task", RealmFieldType.OBJECT, "Task");
        builder.addPersistedLinkProperty("week", RealmFieldType.OBJECT, "Week");
        builder.addPersistedLinkProperty("days", RealmFieldType.LIST, "Day");
        builder.addPersistedLinkProperty("customDays", RealmFieldType.LIST, "CustomDay");
        // id is the primary key, indexed and required. That is why the lookup helpers search this
        // column with findFirstLong and nativeFindFirstInt, and why realmSet$id refuses changes
        // after construction.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, not a new description per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call resolves the column keys again from the given schema, so the result matches that
     * schema even if another Realm assigns different keys.
     */
    public static TaskDateColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TaskDateColumnInfo(schemaInfo);
    }

    /**
     * The stored class name, also used for the schema lookups in TaskDateColumnInfo and
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "TaskDate";
    }

    @SuppressWarnings("cast")
    public static TaskDate createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Link keys present in the JSON are excluded from default values at creation, since they
        // are set from the JSON below. The list is sized for the four link fields.
        final List<String> excludeFields = new ArrayList<String>(4);
        if (json.has("task")) {
            excludeFields.add("task");
        }
        if (json.has("week")) {
            excludeFields.add("week");
        }
        if (json.has("days")) {
            excludeFields.add("days");
        }
        if (json.has("customDays")) {
            excludeFields.add("customDays");
        }
        p2 obj = null;
        if (update) {
            Table table = realm.getTable(TaskDate.class);
            TaskDateColumnInfo columnInfo = (TaskDateColumnInfo) realm.getSchema().getColumnInfo(TaskDate.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // With update, the row is looked up by the JSON id. A null or missing id leaves
            // rowIndex at NO_MATCH, because JSONObject.isNull is also true for an absent key, and
            // the code then falls through to creation.
            if (!json.isNull("id")) {
              rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // An existing row is wrapped by setting the thread-local context, constructing the
                // proxy and clearing the context in finally. A failed construction therefore does
                // not leave the context set for the next object.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(TaskDate.class), false, Collections.<String> emptyList());
                    obj = new p2();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Creation needs the id key even when update was requested. {"id": null} passes a null
            // primary key to createObjectInternal, while {"startDate": 3} with no id throws
            // IllegalArgumentException here before anything is created.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                obj = (p2) realm.createObjectInternal(TaskDate.class, null, true, excludeFields);
            } else {
                // The primary key is fixed when the row is created. The JSON id is not written
                // again below, because realmSet$id would throw once construction has finished.
                obj = (p2) realm.createObjectInternal(TaskDate.class, json.getLong("id"), true, excludeFields);
            }
        }

        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                ((q2) obj).realmSet$serverId(null);
            } else {
                ((q2) obj).realmSet$serverId(json.getLong("serverId"));
            }
        }
        if (json.has("syncUuid")) {
            if (json.isNull("syncUuid")) {
                ((q2) obj).realmSet$syncUuid(null);
            } else {
                ((q2) obj).realmSet$syncUuid((String) json.getString("syncUuid"));
            }
        }
        // A key absent from the JSON leaves that field as it was, or at its creation value for a
        // new row. A present null is rejected for required fields like startDate, archived and
        // dirty, and stored as null for nullable ones.
        if (json.has("startDate")) {
            if (json.isNull("startDate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startDate' to null.");
            } else {
                ((q2) obj).realmSet$startDate((int) json.getInt("startDate"));
            }
        }
        if (json.has("endDate")) {
            if (json.isNull("endDate")) {
                ((q2) obj).realmSet$endDate(null);
            } else {
                ((q2) obj).realmSet$endDate((int) json.getInt("endDate"));
            }
        }
        if (json.has("archived")) {
            if (json.isNull("archived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
            } else {
                ((q2) obj).realmSet$archived((boolean) json.getBoolean("archived"));
            }
        }
        if (json.has("task")) {
            if (json.isNull("task")) {
                ((q2) obj).realmSet$task(null);
            } else {
                // A nested task object is converted by a method of the same name on another class,
                // using this call's update flag, and the result is then linked.
                Task taskObj = t2.createOrUpdateUsingJsonObject(realm, json.getJSONObject("task"), update);
                ((q2) obj).realmSet$task(taskObj);
            }
        }
        if (json.has("week")) {
            if (json.isNull("week")) {
                ((q2) obj).realmSet$week(null);
            } else {
                Week weekObj = h3.createOrUpdateUsingJsonObject(realm, json.getJSONObject("week"), update);
                ((q2) obj).realmSet$week(weekObj);
            }
        }
        // A non-null array replaces the whole list. The list is cleared first, and each element is
        // converted and appended in array order, so [a, b] yields exactly two items. A JSON null
        // goes through realmSet$days, which empties the list.
        if (json.has("days")) {
            if (json.isNull("days")) {
                ((q2) obj).realmSet$days(null);
            } else {
                ((q2) obj).realmGet$days().clear();
                JSONArray array = json.getJSONArray("days");
                for (int i = 0; i < array.length(); i++) {
                    // array.getJSONObject throws JSONException for an element that is not an
                    // object, after the earlier elements have already been appended.
                    Day item = l1.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((q2) obj).realmGet$days().add(item);
                }
            }
        }
        if (json.has("customDays")) {
            if (json.isNull("customDays")) {
                ((q2) obj).realmSet$customDays(null);
            } else {
                ((q2) obj).realmGet$customDays().clear();
                JSONArray array = json.getJSONArray("customDays");
                for (int i = 0; i < array.length(); i++) {
                    CustomDay item = f1.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((q2) obj).realmGet$customDays().add(item);
                }
            }
        }
        // Last field handled. A JSONException or IllegalArgumentException raised at any step above
        // leaves the fields set before it already written to the row.
        if (json.has("dirty")) {
            if (json.isNull("dirty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
            } else {
                ((q2) obj).realmSet$dirty((boolean) json.getBoolean("dirty"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static TaskDate createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is a plain TaskDate, not a proxy, so the setters in the loop act on that
        // unmanaged instance. This TaskDate's row is created only by the final copyToRealm, once
        // every field has been read.
        TaskDate obj = new TaskDate();
        reader.beginObject();
        boolean hasId = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
                // Each null token is consumed with skipValue before the field is cleared or the
                // error is thrown, so the reader stays on the next name in the normal case.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((q2) obj).realmSet$serverId(null);
                } else {
                    ((q2) obj).realmSet$serverId((long) reader.nextLong());
                }
            } else if (name.equals("syncUuid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((q2) obj).realmSet$syncUuid(null);
                } else {
                    ((q2) obj).realmSet$syncUuid((String) reader.nextString());
                }
            } else if (name.equals("startDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'startDate' to null.");
                } else {
                    ((q2) obj).realmSet$startDate((int) reader.nextInt());
                }
            } else if (name.equals("endDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((q2) obj).realmSet$endDate(null);
                } else {
                    ((q2) obj).realmSet$endDate((int) reader.nextInt());
                }
            } else if (name.equals("archived")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
                } else {
                    ((q2) obj).realmSet$archived((boolean) reader.nextBoolean());
                }
            } else if (name.equals("task")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((q2) obj).realmSet$task(null);
                } else {
                    // The nested task object is read from the same reader by a method of the same
                    // name on another class, and the result is set on the unmanaged object.
                    Task taskObj = t2.createUsingJsonStream(realm, reader);
                    ((q2) obj).realmSet$task(taskObj);
                }
            } else if (name.equals("week")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((q2) obj).realmSet$week(null);
                } else {
                    Week weekObj = h3.createUsingJsonStream(realm, reader);
                    ((q2) obj).realmSet$week(weekObj);
                }
            } else if (name.equals("days")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((q2) obj).realmSet$days(null);
                } else {
                    ((q2) obj).realmSet$days(new RealmList<Day>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Day item = l1.createUsingJsonStream(realm, reader);
                        ((q2) obj).realmGet$days().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("customDays")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((q2) obj).realmSet$customDays(null);
                } else {
                    ((q2) obj).realmSet$customDays(new RealmList<CustomDay>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CustomDay item = f1.createUsingJsonStream(realm, reader);
                        ((q2) obj).realmGet$customDays().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // A null id is rejected as soon as it is read, because the primary key is
                    // required.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((q2) obj).realmSet$id((long) reader.nextLong());
                }
                // hasId is set only after a non-null id, because a null id has already thrown;
                // names not handled above are skipped.
                hasId = true;
            } else if (name.equals("dirty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                } else {
                    ((q2) obj).realmSet$dirty((boolean) reader.nextBoolean());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // A missing id is detected only after the whole object has been consumed, because keys may
        // come in any order.
        if (!hasId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm stores the unmanaged object and returns the managed copy, which is what the
        // caller receives.
        return realm.copyToRealm(obj);
    }

    public static TaskDate copyOrUpdate(Realm realm, TaskDateColumnInfo columnInfo, TaskDate object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy from another thread is refused. A frozen object skips this test and is
        // copied like an unmanaged one, as is a proxy from a different Realm file on the same
        // thread.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // An object already managed by this same Realm file is returned as is, without any
            // copy or update.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit means this call has already produced a managed object for this input, for
        // example through a link cycle, so that object is reused.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TaskDate) cachedRealmObject;
        }

        TaskDate realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TaskDate.class);
            long pkColumnIndex = columnInfo.idIndex;
            // The row is found by the object's id, and NO_MATCH turns the update into a copy. For
            // example, id 42 with no stored row goes to copy, which creates a new row with id 42.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new p2();
                    // The proxy is cached before update runs, so nested objects that link back to
                    // this TaskDate receive this proxy instead of starting another copyOrUpdate
                    // for it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // update overwrites the found row; copy creates a new one and passes on the original
        // update flag for nested objects.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static TaskDate copy(Realm realm, TaskDateColumnInfo columnInfo, TaskDate newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TaskDate) cachedRealmObject;
        }

        Table table = realm.getTable(TaskDate.class);
        // The scalar values, including the id, are collected in the builder first so the new row
        // is created with them by createNewObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.serverIdIndex, ((q2) newObject).realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, ((q2) newObject).realmGet$syncUuid());
        builder.addInteger(columnInfo.startDateIndex, ((q2) newObject).realmGet$startDate());
        builder.addInteger(columnInfo.endDateIndex, ((q2) newObject).realmGet$endDate());
        builder.addBoolean(columnInfo.archivedIndex, ((q2) newObject).realmGet$archived());
        builder.addInteger(columnInfo.idIndex, ((q2) newObject).realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, ((q2) newObject).realmGet$dirty());

        // Create the underlying object and cache it before setting any object/objectlist references
        p2 realmObjectCopy = createProxyFromRow(realm, builder.createNewObject());
        // Caching the new proxy before any link is set means a link from task, week or a list item
        // back to newObject finds this copy. Without that, a cycle such as TaskDate to Task to
        // TaskDate would recurse into copying newObject again.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Task taskObj = ((q2) newObject).realmGet$task();
        if (taskObj == null) {
            ((q2) realmObjectCopy).realmSet$task(null);
        } else {
            // A target found in the cache was already handled in this call and is linked directly.
            // Any other target is passed to a further copyOrUpdate call with the same update flag,
            // cache and flags.
            Task cachetask = (Task) cache.get(taskObj);
            if (cachetask != null) {
                ((q2) realmObjectCopy).realmSet$task(cachetask);
            } else {
                ((q2) realmObjectCopy).realmSet$task(t2.copyOrUpdate(realm, (io.realm.TaskColumnInfo) realm.getSchema().getColumnInfo(Task.class), taskObj, update, cache, flags));
            }
        }

        Week weekObj = ((q2) newObject).realmGet$week();
        if (weekObj == null) {
            ((q2) realmObjectCopy).realmSet$week(null);
        } else {
            Week cacheweek = (Week) cache.get(weekObj);
            if (cacheweek != null) {
                ((q2) realmObjectCopy).realmSet$week(cacheweek);
            } else {
                ((q2) realmObjectCopy).realmSet$week(h3.copyOrUpdate(realm, (io.realm.WeekColumnInfo) realm.getSchema().getColumnInfo(Week.class), weekObj, update, cache, flags));
            }
        }

        // The new row's days list is cleared and then refilled in the source order, each item
        // taken from the cache or copied. A null source list leaves the copy's list untouched.
        RealmList<Day> daysList = ((q2) newObject).realmGet$days();
        if (daysList != null) {
            RealmList<Day> daysRealmList = ((q2) realmObjectCopy).realmGet$days();
            daysRealmList.clear();
            for (int i = 0; i < daysList.size(); i++) {
                Day daysItem = daysList.get(i);
                Day cachedays = (Day) cache.get(daysItem);
                if (cachedays != null) {
                    daysRealmList.add(cachedays);
                } else {
                    daysRealmList.add(l1.copyOrUpdate(realm, (io.realm.DayColumnInfo) realm.getSchema().getColumnInfo(Day.class), daysItem, update, cache, flags));
                }
            }
        }

        RealmList<CustomDay> customDaysList = ((q2) newObject).realmGet$customDays();
        if (customDaysList != null) {
            RealmList<CustomDay> customDaysRealmList = ((q2) realmObjectCopy).realmGet$customDays();
            customDaysRealmList.clear();
            for (int i = 0; i < customDaysList.size(); i++) {
                CustomDay customDaysItem = customDaysList.get(i);
                CustomDay cachecustomDays = (CustomDay) cache.get(customDaysItem);
                if (cachecustomDays != null) {
                    customDaysRealmList.add(cachecustomDays);
                } else {
                    customDaysRealmList.add(f1.copyOrUpdate(realm, (f1.CustomDayColumnInfo) realm.getSchema().getColumnInfo(CustomDay.class), customDaysItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Builds a proxy bound to an existing row, used by copy right after createNewObject.
     */
    private static p2 createProxyFromRow(BaseRealm otherRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context must be set before new p2() because the proxy takes its Realm, row and
        // column info from it. Clearing it right after means no later construction picks up this
        // row.
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(TaskDate.class), false, Collections.<String>emptyList());
        p2 proxy = new p2();
        objectContext.clear();
        return proxy;
    }

    public static long insert(Realm realm, TaskDate object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // An object already managed by this Realm file is not written again; its existing
            // object key is returned as the result.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(TaskDate.class);
        long tableNativePtr = table.getNativePtr();
        TaskDateColumnInfo columnInfo = (TaskDateColumnInfo) realm.getSchema().getColumnInfo(TaskDate.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Long primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // A missing id creates a new row with the primary key already set, so the later column
            // writes only fill the other columns.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            // Plain insert refuses to touch an existing row: finding the same id raises a
            // duplicate primary key error before any other column is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before any link is followed, so a cycle that leads back to this object
        // links to this row instead of inserting it a second time.
        cache.put(object, rowIndex);
        Long realmGet$serverId = ((q2) object).realmGet$serverId();
        // Null nullable values are skipped: the new row keeps whatever value it was created with
        // for serverId, syncUuid and endDate.
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
        }
        String realmGet$syncUuid = ((q2) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
        }

        // startDate, archived and dirty are primitives, so they are written without a null test.
        Table.nativeSetLong(tableNativePtr, columnInfo.startDateIndex, rowIndex, ((q2) object).realmGet$startDate(), false);
        Integer realmGet$endDate = ((q2) object).realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((q2) object).realmGet$archived(), false);

        Task taskObj = ((q2) object).realmGet$task();
        if (taskObj != null) {
            // A target already in the cache is linked by its stored key. Otherwise it is inserted
            // first with the same cache, so a target shared by several objects gets only one row.
            Long cachetask = cache.get(taskObj);
            if (cachetask == null) {
                cachetask = t2.insert(realm, taskObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.taskIndex, rowIndex, cachetask, false);
        }

        Week weekObj = ((q2) object).realmGet$week();
        if (weekObj != null) {
            Long cacheweek = cache.get(weekObj);
            if (cacheweek == null) {
                cacheweek = h3.insert(realm, weekObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.weekIndex, rowIndex, cacheweek, false);
        }

        RealmList<Day> daysList = ((q2) object).realmGet$days();
        if (daysList != null) {
            // Items are only appended, in source order, each looked up in the cache or inserted
            // first. Unlike insertOrUpdate, no existing list contents are cleared or overwritten.
            OsList daysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.daysIndex);
            for (Day daysItem : daysList) {
                Long cacheItemIndexday = cache.get(daysItem);
                if (cacheItemIndexday == null) {
                    cacheItemIndexday = l1.insert(realm, daysItem, cache);
                }
                daysOsList.addRow(cacheItemIndexday);
            }
        }

        RealmList<CustomDay> customDaysList = ((q2) object).realmGet$customDays();
        if (customDaysList != null) {
            OsList customDaysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customDaysIndex);
            for (CustomDay customDaysItem : customDaysList) {
                Long cacheItemIndexcustomDays = cache.get(customDaysItem);
                if (cacheItemIndexcustomDays == null) {
                    cacheItemIndexcustomDays = f1.insert(realm, customDaysItem, cache);
                }
                customDaysOsList.addRow(cacheItemIndexcustomDays);
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((q2) object).realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Same per-object steps as the single insert, but the table, native pointer and column info
     * are looked up once for the whole iterator, and keys are recorded in the cache instead of
     * returned.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(TaskDate.class);
        long tableNativePtr = table.getNativePtr();
        TaskDateColumnInfo columnInfo = (TaskDateColumnInfo) realm.getSchema().getColumnInfo(TaskDate.class);
        long pkColumnIndex = columnInfo.idIndex;
        TaskDate object = null;
        while (objects.hasNext()) {
            object = (TaskDate) objects.next();
            // Objects already in the cache were written earlier in this call, possibly as the link
            // target of an earlier element, so they are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A proxy of this Realm file needs no write. Its key is recorded so that later
                // links to it resolve without another insert.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Long primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            } else {
                // A duplicate id stops the batch with an exception, after the earlier objects in
                // the iterator have already been written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Long realmGet$serverId = ((q2) object).realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
            }
            String realmGet$syncUuid = ((q2) object).realmGet$syncUuid();
            if (realmGet$syncUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.startDateIndex, rowIndex, ((q2) object).realmGet$startDate(), false);
            Integer realmGet$endDate = ((q2) object).realmGet$endDate();
            if (realmGet$endDate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((q2) object).realmGet$archived(), false);

            Task taskObj = ((q2) object).realmGet$task();
            if (taskObj != null) {
                Long cachetask = cache.get(taskObj);
                if (cachetask == null) {
                    cachetask = t2.insert(realm, taskObj, cache);
                }
                table.setLink(columnInfo.taskIndex, rowIndex, cachetask, false);
            }

            Week weekObj = ((q2) object).realmGet$week();
            if (weekObj != null) {
                Long cacheweek = cache.get(weekObj);
                if (cacheweek == null) {
                    cacheweek = h3.insert(realm, weekObj, cache);
                }
                table.setLink(columnInfo.weekIndex, rowIndex, cacheweek, false);
            }

            RealmList<Day> daysList = ((q2) object).realmGet$days();
            if (daysList != null) {
                OsList daysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.daysIndex);
                for (Day daysItem : daysList) {
                    Long cacheItemIndexday = cache.get(daysItem);
                    if (cacheItemIndexday == null) {
                        cacheItemIndexday = l1.insert(realm, daysItem, cache);
                    }
                    daysOsList.addRow(cacheItemIndexday);
                }
            }

            RealmList<CustomDay> customDaysList = ((q2) object).realmGet$customDays();
            if (customDaysList != null) {
                OsList customDaysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customDaysIndex);
                for (CustomDay customDaysItem : customDaysList) {
                    Long cacheItemIndexcustomDays = cache.get(customDaysItem);
                    if (cacheItemIndexcustomDays == null) {
                        cacheItemIndexcustomDays = f1.insert(realm, customDaysItem, cache);
                    }
                    customDaysOsList.addRow(cacheItemIndexcustomDays);
                }
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((q2) object).realmGet$dirty(), false);
        }
    }

    /**
     * Like insert, but an existing row with the same id is overwritten instead of rejected. Every
     * column is written, including nulls and cleared links, so no value from the old row survives
     * where the object holds none.
     */
    public static long insertOrUpdate(Realm realm, TaskDate object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(TaskDate.class);
        long tableNativePtr = table.getNativePtr();
        TaskDateColumnInfo columnInfo = (TaskDateColumnInfo) realm.getSchema().getColumnInfo(TaskDate.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Long primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // No duplicate check here: a row found by id is reused and overwritten below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        Long realmGet$serverId = ((q2) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
        } else {
            // Null is written explicitly because a reused row may still hold an old value; the
            // same applies to syncUuid and endDate.
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        String realmGet$syncUuid = ((q2) object).realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.startDateIndex, rowIndex, ((q2) object).realmGet$startDate(), false);
        Integer realmGet$endDate = ((q2) object).realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((q2) object).realmGet$archived(), false);

        Task taskObj = ((q2) object).realmGet$task();
        if (taskObj != null) {
            Long cachetask = cache.get(taskObj);
            if (cachetask == null) {
                cachetask = t2.insertOrUpdate(realm, taskObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.taskIndex, rowIndex, cachetask, false);
        } else {
            // A null link is cleared for the same reason, so an old task or week target does not
            // stay linked.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.taskIndex, rowIndex);
        }

        Week weekObj = ((q2) object).realmGet$week();
        if (weekObj != null) {
            Long cacheweek = cache.get(weekObj);
            if (cacheweek == null) {
                cacheweek = h3.insertOrUpdate(realm, weekObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.weekIndex, rowIndex, cacheweek, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.weekIndex, rowIndex);
        }

        OsList daysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.daysIndex);
        RealmList<Day> daysList = ((q2) object).realmGet$days();
        // Lists follow the same rule as realmSet$days: equal length overwrites slot by slot, and
        // any other length clears and appends. A null source list leaves the stored list empty.
        // For example, stored [A, B] with source [C] gives removeAll and then addRow(C).
        if (daysList != null && daysList.size() == daysOsList.size()) {
            int objects = daysList.size();
            for (int i = 0; i < objects; i++) {
                Day daysItem = daysList.get(i);
                Long cacheItemIndexday = cache.get(daysItem);
                if (cacheItemIndexday == null) {
                    cacheItemIndexday = l1.insertOrUpdate(realm, daysItem, cache);
                }
                daysOsList.setRow(i, cacheItemIndexday);
            }
        } else {
            daysOsList.removeAll();
            if (daysList != null) {
                for (Day daysItem : daysList) {
                    Long cacheItemIndexday = cache.get(daysItem);
                    if (cacheItemIndexday == null) {
                        cacheItemIndexday = l1.insertOrUpdate(realm, daysItem, cache);
                    }
                    daysOsList.addRow(cacheItemIndexday);
                }
            }
        }

        OsList customDaysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customDaysIndex);
        RealmList<CustomDay> customDaysList = ((q2) object).realmGet$customDays();
        if (customDaysList != null && customDaysList.size() == customDaysOsList.size()) {
            int objects = customDaysList.size();
            for (int i = 0; i < objects; i++) {
                CustomDay customDaysItem = customDaysList.get(i);
                Long cacheItemIndexcustomDays = cache.get(customDaysItem);
                if (cacheItemIndexcustomDays == null) {
                    cacheItemIndexcustomDays = f1.insertOrUpdate(realm, customDaysItem, cache);
                }
                customDaysOsList.setRow(i, cacheItemIndexcustomDays);
            }
        } else {
            customDaysOsList.removeAll();
            if (customDaysList != null) {
                for (CustomDay customDaysItem : customDaysList) {
                    Long cacheItemIndexcustomDays = cache.get(customDaysItem);
                    if (cacheItemIndexcustomDays == null) {
                        cacheItemIndexcustomDays = f1.insertOrUpdate(realm, customDaysItem, cache);
                    }
                    customDaysOsList.addRow(cacheItemIndexcustomDays);
                }
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((q2) object).realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with shared table and column lookups. Each object is skipped if
     * cached, recorded if already managed here, and otherwise written with the same overwrite
     * rules as the single version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(TaskDate.class);
        long tableNativePtr = table.getNativePtr();
        TaskDateColumnInfo columnInfo = (TaskDateColumnInfo) realm.getSchema().getColumnInfo(TaskDate.class);
        long pkColumnIndex = columnInfo.idIndex;
        TaskDate object = null;
        while (objects.hasNext()) {
            object = (TaskDate) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Long primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            }
            cache.put(object, rowIndex);
            Long realmGet$serverId = ((q2) object).realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
            }
            String realmGet$syncUuid = ((q2) object).realmGet$syncUuid();
            if (realmGet$syncUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.startDateIndex, rowIndex, ((q2) object).realmGet$startDate(), false);
            Integer realmGet$endDate = ((q2) object).realmGet$endDate();
            if (realmGet$endDate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.archivedIndex, rowIndex, ((q2) object).realmGet$archived(), false);

            Task taskObj = ((q2) object).realmGet$task();
            if (taskObj != null) {
                Long cachetask = cache.get(taskObj);
                if (cachetask == null) {
                    cachetask = t2.insertOrUpdate(realm, taskObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.taskIndex, rowIndex, cachetask, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.taskIndex, rowIndex);
            }

            Week weekObj = ((q2) object).realmGet$week();
            if (weekObj != null) {
                Long cacheweek = cache.get(weekObj);
                if (cacheweek == null) {
                    cacheweek = h3.insertOrUpdate(realm, weekObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.weekIndex, rowIndex, cacheweek, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.weekIndex, rowIndex);
            }

            OsList daysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.daysIndex);
            RealmList<Day> daysList = ((q2) object).realmGet$days();
            if (daysList != null && daysList.size() == daysOsList.size()) {
                // Named objectsCount because objects already names the iterator in this method.
                int objectsCount = daysList.size();
                for (int i = 0; i < objectsCount; i++) {
                    Day daysItem = daysList.get(i);
                    Long cacheItemIndexday = cache.get(daysItem);
                    if (cacheItemIndexday == null) {
                        cacheItemIndexday = l1.insertOrUpdate(realm, daysItem, cache);
                    }
                    daysOsList.setRow(i, cacheItemIndexday);
                }
            } else {
                daysOsList.removeAll();
                if (daysList != null) {
                    for (Day daysItem : daysList) {
                        Long cacheItemIndexday = cache.get(daysItem);
                        if (cacheItemIndexday == null) {
                            cacheItemIndexday = l1.insertOrUpdate(realm, daysItem, cache);
                        }
                        daysOsList.addRow(cacheItemIndexday);
                    }
                }
            }

            OsList customDaysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customDaysIndex);
            RealmList<CustomDay> customDaysList = ((q2) object).realmGet$customDays();
            if (customDaysList != null && customDaysList.size() == customDaysOsList.size()) {
                int objectsCount = customDaysList.size();
                for (int i = 0; i < objectsCount; i++) {
                    CustomDay customDaysItem = customDaysList.get(i);
                    Long cacheItemIndexcustomDays = cache.get(customDaysItem);
                    if (cacheItemIndexcustomDays == null) {
                        cacheItemIndexcustomDays = f1.insertOrUpdate(realm, customDaysItem, cache);
                    }
                    customDaysOsList.setRow(i, cacheItemIndexcustomDays);
                }
            } else {
                customDaysOsList.removeAll();
                if (customDaysList != null) {
                    for (CustomDay customDaysItem : customDaysList) {
                        Long cacheItemIndexcustomDays = cache.get(customDaysItem);
                        if (cacheItemIndexcustomDays == null) {
                            cacheItemIndexcustomDays = f1.insertOrUpdate(realm, customDaysItem, cache);
                        }
                        customDaysOsList.addRow(cacheItemIndexcustomDays);
                    }
                }
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((q2) object).realmGet$dirty(), false);
        }
    }

    /**
     * Builds an unmanaged copy of a managed TaskDate, following links down to maxDepth levels. It
     * returns null when currentDepth exceeds maxDepth or the input is null.
     */
    public static TaskDate createDetachedCopy(TaskDate realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its unmanaged copy and the smallest depth at which
        // that copy was filled.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TaskDate unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TaskDate();
            // The copy is cached before its fields are filled, so a link cycle back to this object
            // returns the same unmanaged instance instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object first copied at depth 2 and met again at depth 1 is refilled,
                // because from depth 1 its links can be followed one level further. Met again at
                // depth 3, the cached copy is returned as is.
                return (TaskDate)cachedObject.object;
            }
            unmanagedObject = (TaskDate)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((q2) unmanagedObject).realmSet$serverId(((q2) realmObject).realmGet$serverId());
        ((q2) unmanagedObject).realmSet$syncUuid(((q2) realmObject).realmGet$syncUuid());
        ((q2) unmanagedObject).realmSet$startDate(((q2) realmObject).realmGet$startDate());
        ((q2) unmanagedObject).realmSet$endDate(((q2) realmObject).realmGet$endDate());
        ((q2) unmanagedObject).realmSet$archived(((q2) realmObject).realmGet$archived());

        // Deep copy of task
        ((q2) unmanagedObject).realmSet$task(t2.createDetachedCopy(((q2) realmObject).realmGet$task(), currentDepth + 1, maxDepth, cache));

        // Deep copy of week
        ((q2) unmanagedObject).realmSet$week(h3.createDetachedCopy(((q2) realmObject).realmGet$week(), currentDepth + 1, maxDepth, cache));

        // Deep copy of days
        if (currentDepth == maxDepth) {
            ((q2) unmanagedObject).realmSet$days(null);
        } else {
            // Lists are expanded only while currentDepth is below maxDepth. With maxDepth 0, both
            // lists become null, the scalar fields and id are kept, and task and week are
            // requested at depth 1, beyond the limit.
            RealmList<Day> manageddaysList = ((q2) realmObject).realmGet$days();
            RealmList<Day> unmanageddaysList = new RealmList<Day>();
            ((q2) unmanagedObject).realmSet$days(unmanageddaysList);
            int nextDepth = currentDepth + 1;
            int size = manageddaysList.size();
            for (int i = 0; i < size; i++) {
                Day item = l1.createDetachedCopy(manageddaysList.get(i), nextDepth, maxDepth, cache);
                unmanageddaysList.add(item);
            }
        }

        // Deep copy of customDays
        if (currentDepth == maxDepth) {
            ((q2) unmanagedObject).realmSet$customDays(null);
        } else {
            RealmList<CustomDay> managedcustomDaysList = ((q2) realmObject).realmGet$customDays();
            RealmList<CustomDay> unmanagedcustomDaysList = new RealmList<CustomDay>();
            ((q2) unmanagedObject).realmSet$customDays(unmanagedcustomDaysList);
            int nextDepth = currentDepth + 1;
            int size = managedcustomDaysList.size();
            for (int i = 0; i < size; i++) {
                CustomDay item = f1.createDetachedCopy(managedcustomDaysList.get(i), nextDepth, maxDepth, cache);
                unmanagedcustomDaysList.add(item);
            }
        }

        ((q2) unmanagedObject).realmSet$id(((q2) realmObject).realmGet$id());
        ((q2) unmanagedObject).realmSet$dirty(((q2) realmObject).realmGet$dirty());
        return unmanagedObject;
    }

    /**
     * Overwrites every column of the row behind realmObject with newObject's values and returns
     * realmObject. Links and list items are resolved through the cache or copyOrUpdate with update
     * forced to true, so nested objects with known ids are updated as well.
     */
    static TaskDate update(Realm realm, TaskDateColumnInfo columnInfo, TaskDate realmObject, TaskDate newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(TaskDate.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.serverIdIndex, ((q2) newObject).realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, ((q2) newObject).realmGet$syncUuid());
        builder.addInteger(columnInfo.startDateIndex, ((q2) newObject).realmGet$startDate());
        builder.addInteger(columnInfo.endDateIndex, ((q2) newObject).realmGet$endDate());
        builder.addBoolean(columnInfo.archivedIndex, ((q2) newObject).realmGet$archived());

        // Add all object references
        Task taskObj = ((q2) newObject).realmGet$task();
        if (taskObj == null) {
            // A null link is written as null, clearing any target the row held before.
            builder.addNull(columnInfo.taskIndex);
        } else {
            Task cachetask = (Task) cache.get(taskObj);
            if (cachetask != null) {
                builder.addObject(columnInfo.taskIndex, cachetask);
            } else {
                // Nested objects go through copyOrUpdate with true regardless of how this update
                // was reached, sharing the same cache and flags.
                builder.addObject(columnInfo.taskIndex, t2.copyOrUpdate(realm, (io.realm.TaskColumnInfo) realm.getSchema().getColumnInfo(Task.class), taskObj, true, cache, flags));
            }
        }

        Week weekObj = ((q2) newObject).realmGet$week();
        if (weekObj == null) {
            builder.addNull(columnInfo.weekIndex);
        } else {
            Week cacheweek = (Week) cache.get(weekObj);
            if (cacheweek != null) {
                builder.addObject(columnInfo.weekIndex, cacheweek);
            } else {
                builder.addObject(columnInfo.weekIndex, h3.copyOrUpdate(realm, (io.realm.WeekColumnInfo) realm.getSchema().getColumnInfo(Week.class), weekObj, true, cache, flags));
            }
        }

        RealmList<Day> daysList = ((q2) newObject).realmGet$days();
        if (daysList != null) {
            RealmList<Day> daysManagedCopy = new RealmList<Day>();
            for (int i = 0; i < daysList.size(); i++) {
                Day daysItem = daysList.get(i);
                Day cachedday = (Day) cache.get(daysItem);
                if (cachedday != null) {
                    daysManagedCopy.add(cachedday);
                } else {
                    daysManagedCopy.add(l1.copyOrUpdate(realm, (io.realm.DayColumnInfo) realm.getSchema().getColumnInfo(Day.class), daysItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.daysIndex, daysManagedCopy);
        } else {
            // A null source list is written as an empty list, so the stored days are removed
            // instead of kept.
            builder.addObjectList(columnInfo.daysIndex, new RealmList<Day>());
        }

        RealmList<CustomDay> customDaysList = ((q2) newObject).realmGet$customDays();
        if (customDaysList != null) {
            RealmList<CustomDay> customDaysManagedCopy = new RealmList<CustomDay>();
            for (int i = 0; i < customDaysList.size(); i++) {
                CustomDay customDaysItem = customDaysList.get(i);
                CustomDay cachedcustomDay = (CustomDay) cache.get(customDaysItem);
                if (cachedcustomDay != null) {
                    customDaysManagedCopy.add(cachedcustomDay);
                } else {
                    customDaysManagedCopy.add(f1.copyOrUpdate(realm, (f1.CustomDayColumnInfo) realm.getSchema().getColumnInfo(CustomDay.class), customDaysItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.customDaysIndex, customDaysManagedCopy);
        } else {
            builder.addObjectList(columnInfo.customDaysIndex, new RealmList<CustomDay>());
        }

        // The id is written along with the other values. When reached from copyOrUpdate, it equals
        // the id used to find this row.
        builder.addInteger(columnInfo.idIndex, ((q2) newObject).realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, ((q2) newObject).realmGet$dirty());

        // None of this row's columns change until this call. An exception from a nested copy above
        // leaves this row as it was, although the nested rows may already be written.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or otherwise invalid object prints a fixed string instead of reading the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TaskDate = proxy[");
        stringBuilder.append("{serverId:");
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncUuid:");
        stringBuilder.append(realmGet$syncUuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDate:");
        stringBuilder.append(realmGet$startDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDate:");
        stringBuilder.append(realmGet$endDate() != null ? realmGet$endDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{archived:");
        stringBuilder.append(realmGet$archived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{task:");
        // Links print only their class name and lists only their size, so printing never walks
        // into related objects or cycles.
        stringBuilder.append(realmGet$task() != null ? "Task" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{week:");
        stringBuilder.append(realmGet$week() != null ? "Week" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{days:");
        stringBuilder.append("RealmList<Day>[").append(realmGet$days().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customDays:");
        stringBuilder.append("RealmList<CustomDay>[").append(realmGet$customDays().size()).append("]");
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
        // The static helpers use this to reach another proxy's Realm and row, for example to read
        // a link target's object key.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from the Realm file path, table name and object key rather than the
        // field values. It stays the same while fields change, and equal proxies, which share all
        // three, hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit object key into 32 bits. Key 5 gives 5; key 4294967297 gives
        // (4294967297 ^ 1) cast to int, which is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // Requires the exact class, so an unmanaged TaskDate is never equal to a proxy, even with
        // the same id.
        if (o == null || p2.class != o.getClass()) { return false; }

        p2 aTaskDate = (p2) o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aTaskDate.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Two proxies for the same row compare unequal when their Realm instances are at different
        // versions or differ in frozen state.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTaskDate.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Only the row's identity is compared, never field values, so two different rows holding
        // identical data are unequal.
        if (proxyState.getRow$realm().getObjectKey() != aTaskDate.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }

}
