/*
 * Binds a GoalShip to one row of the Realm database: each realmGet$/realmSet$ override reads or
 * writes one column of the bound row, using column keys looked up by name in the schema. When a
 * proxy is built, callers fill BaseRealm.objectContext with the realm, row and column info, then
 * run the constructor, then clear the context; realm$injectObjectContext reads that context, so
 * this order must hold. Static helpers copy unmanaged objects into a realm (copyOrUpdate, copy,
 * update), write them by primary key id (insert, insertOrUpdate), build them from JSON, and make
 * detached copies back out. The user link is delegated to b3's matching methods, passing along a
 * shared cache keyed by source object so that each source object is written once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.GoalShip;
import com.ixmero.android.application.entity.realm.model.User;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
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
 * Extends GoalShip and overrides each realmGet$ and realmSet$ accessor, so code holding a GoalShip
 * reference reads and writes the bound row instead of running GoalShip's own accessor bodies. The
 * columnInfo and proxyState fields below must be set before any accessor runs.
 */
public class v1 extends GoalShip implements RealmObjectProxy, w1 {

    /**
     * Holds the column key of each of the fourteen GoalShip properties. Each key is resolved by
     * property name from the OsSchemaInfo passed in, so the keys come from whatever schema the
     * caller supplies and are not fixed numbers.
     */
    static final class a_2 extends ColumnInfo {
        long serverIdIndex;
        long syncUuidIndex;
        long relationshipTypeIndex;
        long goalServerIdIndex;
        long goalDetailServerIdIndex;
        long secondGoalDetailServerIdIndex;
        long thirdGoalDetailServerIdIndex;
        long goalTitleIndex;
        long goalDetailTitleIndex;
        long secondGoalDetailTitleIndex;
        long thirdGoalDetailTitleIndex;
        long userIndex;
        long idIndex;
        long dirtyIndex;

        a_2(OsSchemaInfo schemaInfo) {
            // The capacity of 14 matches the fourteen addColumnDetails calls below and the
            // property count given at the schema builder; adding or removing a property means
            // changing all three.
            super(14);
            // The class name looked up here must match getSimpleClassName and the name passed to
            // the schema builder, or the lookup will not find this table's schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GoalShip");
            // The Java field name and the stored column name are passed as the same string for
            // every property, so renaming a field without also renaming its column breaks this
            // lookup.
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.syncUuidIndex = addColumnDetails("syncUuid", "syncUuid", objectSchemaInfo);
            this.relationshipTypeIndex = addColumnDetails("relationshipType", "relationshipType", objectSchemaInfo);
            this.goalServerIdIndex = addColumnDetails("goalServerId", "goalServerId", objectSchemaInfo);
            this.goalDetailServerIdIndex = addColumnDetails("goalDetailServerId", "goalDetailServerId", objectSchemaInfo);
            this.secondGoalDetailServerIdIndex = addColumnDetails("secondGoalDetailServerId", "secondGoalDetailServerId", objectSchemaInfo);
            this.thirdGoalDetailServerIdIndex = addColumnDetails("thirdGoalDetailServerId", "thirdGoalDetailServerId", objectSchemaInfo);
            this.goalTitleIndex = addColumnDetails("goalTitle", "goalTitle", objectSchemaInfo);
            this.goalDetailTitleIndex = addColumnDetails("goalDetailTitle", "goalDetailTitle", objectSchemaInfo);
            this.secondGoalDetailTitleIndex = addColumnDetails("secondGoalDetailTitle", "secondGoalDetailTitle", objectSchemaInfo);
            this.thirdGoalDetailTitleIndex = addColumnDetails("thirdGoalDetailTitle", "thirdGoalDetailTitle", objectSchemaInfo);
            this.userIndex = addColumnDetails("user", "user", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.dirtyIndex = addColumnDetails("dirty", "dirty", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.serverIdIndex = src.serverIdIndex;
            dst.syncUuidIndex = src.syncUuidIndex;
            dst.relationshipTypeIndex = src.relationshipTypeIndex;
            dst.goalServerIdIndex = src.goalServerIdIndex;
            dst.goalDetailServerIdIndex = src.goalDetailServerIdIndex;
            dst.secondGoalDetailServerIdIndex = src.secondGoalDetailServerIdIndex;
            dst.thirdGoalDetailServerIdIndex = src.thirdGoalDetailServerIdIndex;
            dst.goalTitleIndex = src.goalTitleIndex;
            dst.goalDetailTitleIndex = src.goalDetailTitleIndex;
            dst.secondGoalDetailTitleIndex = src.secondGoalDetailTitleIndex;
            dst.thirdGoalDetailTitleIndex = src.thirdGoalDetailTitleIndex;
            dst.userIndex = src.userIndex;
            dst.idIndex = src.idIndex;
            dst.dirtyIndex = src.dirtyIndex;
        }
    }

    /**
     * Built once when the class is loaded and then shared, because the expected schema is the same
     * for every instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext fills them, and every accessor
     * dereferences them without a null check.
     */
    private a_2 columnInfo;
    private ProxyState<GoalShip> proxyState;

    /**
     * The body dereferences proxyState, so it must already be set when it runs; in this file the
     * only assignment is in realm$injectObjectContext, which reads BaseRealm.objectContext, and
     * every new v1() here comes right after objectContext.set(...). Until setConstructionFinished
     * runs, setters take their under-construction branch.
     */
    v1() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection run once only: a second call keeps the realm, row and column info from
        // the first.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context the caller filled with objectContext.set(...) just before
        // construction; if it was not set, the fields below get whatever the context holds at that
        // moment.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (a_2) context.getColumnInfo();
        this.proxyState = new ProxyState<GoalShip>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called while the object is still being built
        // write to the row or are ignored; excludeFields names link fields that such setters must
        // skip.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$serverId() {
        // checkIfValid throws when this realm instance can no longer be used from here, so a read
        // never reaches a row of a closed realm.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    @Override
    public void realmSet$serverId(Long value) {
        // While the object is still being built, a set is treated as a default value: it is
        // dropped unless acceptDefaultValue is on, and otherwise written straight through the
        // table with the trailing true flag marking it as a default. No validity check runs on
        // this path.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serverIdIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.serverIdIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        // After construction a set is an ordinary write: validity is checked first, then null
        // clears the column and any other value stores it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.serverIdIndex, value);
        }
    }

    @Override
    public String realmGet$syncUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.syncUuidIndex);
    }

    @Override
    public void realmSet$syncUuid(String value) {
        // Null is rejected on both paths, but in the construction path the check comes after the
        // acceptDefaultValue test, so a null passed while defaults are off returns quietly instead
        // of throwing.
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

    @Override
    public String realmGet$relationshipType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.relationshipTypeIndex);
    }

    @Override
    public void realmSet$relationshipType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'relationshipType' to null.");
            }
            row.getTable().setString(columnInfo.relationshipTypeIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'relationshipType' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.relationshipTypeIndex, value);
    }

    @Override
    public long realmGet$goalServerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.goalServerIdIndex);
    }

    @Override
    public void realmSet$goalServerId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.goalServerIdIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.goalServerIdIndex, value);
    }

    @Override
    public long realmGet$goalDetailServerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.goalDetailServerIdIndex);
    }

    @Override
    public void realmSet$goalDetailServerId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.goalDetailServerIdIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.goalDetailServerIdIndex, value);
    }

    @Override
    public long realmGet$secondGoalDetailServerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.secondGoalDetailServerIdIndex);
    }

    @Override
    public void realmSet$secondGoalDetailServerId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.secondGoalDetailServerIdIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.secondGoalDetailServerIdIndex, value);
    }

    @Override
    public long realmGet$thirdGoalDetailServerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.thirdGoalDetailServerIdIndex);
    }

    @Override
    public void realmSet$thirdGoalDetailServerId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.thirdGoalDetailServerIdIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.thirdGoalDetailServerIdIndex, value);
    }

    @Override
    public String realmGet$goalTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.goalTitleIndex);
    }

    @Override
    public void realmSet$goalTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'goalTitle' to null.");
            }
            row.getTable().setString(columnInfo.goalTitleIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'goalTitle' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.goalTitleIndex, value);
    }

    @Override
    public String realmGet$goalDetailTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.goalDetailTitleIndex);
    }

    @Override
    public void realmSet$goalDetailTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'goalDetailTitle' to null.");
            }
            row.getTable().setString(columnInfo.goalDetailTitleIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'goalDetailTitle' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.goalDetailTitleIndex, value);
    }

    @Override
    public String realmGet$secondGoalDetailTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.secondGoalDetailTitleIndex);
    }

    @Override
    public void realmSet$secondGoalDetailTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'secondGoalDetailTitle' to null.");
            }
            row.getTable().setString(columnInfo.secondGoalDetailTitleIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'secondGoalDetailTitle' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.secondGoalDetailTitleIndex, value);
    }

    @Override
    public String realmGet$thirdGoalDetailTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.thirdGoalDetailTitleIndex);
    }

    @Override
    public void realmSet$thirdGoalDetailTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'thirdGoalDetailTitle' to null.");
            }
            row.getTable().setString(columnInfo.thirdGoalDetailTitleIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'thirdGoalDetailTitle' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.thirdGoalDetailTitleIndex, value);
    }

    @Override
    public User realmGet$user() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.userIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(User.class, proxyState.getRow$realm().getLink(columnInfo.userIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$user(User value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("user")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.userIndex);
                return;
            }
            // checkValidObject rejects a value that is not a valid managed object of this proxy's
            // realm, before its row key is stored as the link.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.userIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        // Unlike the construction path, this path does not copy an unmanaged User into the realm,
        // so passing one fails at checkValidObject.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.userIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.userIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public boolean realmGet$dirty() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.dirtyIndex);
    }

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

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GoalShip = proxy[");
        stringBuilder.append("{serverId:");
        // serverId is nullable, so a null cell is printed as the text null; the getter is called
        // twice, once for the test and once for the value.
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncUuid:");
        stringBuilder.append(realmGet$syncUuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relationshipType:");
        stringBuilder.append(realmGet$relationshipType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goalServerId:");
        stringBuilder.append(realmGet$goalServerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goalDetailServerId:");
        stringBuilder.append(realmGet$goalDetailServerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{secondGoalDetailServerId:");
        stringBuilder.append(realmGet$secondGoalDetailServerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thirdGoalDetailServerId:");
        stringBuilder.append(realmGet$thirdGoalDetailServerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goalTitle:");
        stringBuilder.append(realmGet$goalTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goalDetailTitle:");
        stringBuilder.append(realmGet$goalDetailTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{secondGoalDetailTitle:");
        stringBuilder.append(realmGet$secondGoalDetailTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thirdGoalDetailTitle:");
        stringBuilder.append(realmGet$thirdGoalDetailTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        // Only the literal User or null is printed for the link, not the linked object's fields.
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
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || v1.class != o.getClass()) return false;

        v1 aGoalShip = (v1) o;

        BaseRealm otherRealm = aGoalShip.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Objects from the same file but read at different versions are unequal, even when they
        // point to the same row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aGoalShip.proxyState.getRow$realm().getTable().getName();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aGoalShip.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    @SuppressWarnings("all")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GoalShip", 14, 0);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, false);
        builder.addPersistedProperty("syncUuid", RealmFieldType.STRING, false, true, true);
        builder.addPersistedProperty("relationshipType", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("goalServerId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("goalDetailServerId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("secondGoalDetailServerId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("thirdGoalDetailServerId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("goalTitle", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("goalDetailTitle", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("secondGoalDetailTitle", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("thirdGoalDetailTitle", RealmFieldType.STRING, false, false, true);
        builder.addPersistedLinkProperty("user", RealmFieldType.OBJECT, "User");
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        return builder.build();
    }

    /**
     * Returns the single instance built when the class was loaded, not a fresh one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call resolves the column keys afresh from the given schema.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Must stay equal to the table name used in a_2 and in createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "GoalShip";
    }

    private static v1 newProxyInstance(BaseRealm realm, Row row) {
        // Fills the object context with acceptDefaultValue off and no excluded fields, so setters
        // run during construction leave the new row untouched; the context is cleared right after
        // so a later construction cannot pick up this row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GoalShip.class), false, Collections.<String>emptyList());
        v1 obj = new v1();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a GoalShip bound to this realm for object. An unfrozen proxy already in this realm's
     * file is returned as is; one from another thread throws. With update on and a row whose id
     * matches, that row is overwritten via update; otherwise a new row is built via copy.
     */
    public static GoalShip copyOrUpdate(Realm realm, a_2 columnInfo, GoalShip object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied, even when they come from the
        // same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Objects of a realm opened on another thread cannot be read here, so the copy is
                // refused outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already stored here, so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        @SuppressWarnings("cast")
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (GoalShip) cachedRealmObject;
        }

        GoalShip realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GoalShip.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Looks up the primary key column for object's id; NO_MATCH means no row to update, so
            // the code falls back to copy.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds a new proxy to the found row with defaults off, so constructing it
                    // cannot overwrite the stored values; the finally clears the context even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new v1();
                    // Cached before update runs so that a link leading back to this object reuses
                    // this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // copy gets the caller's original update flag, not canUpdate, so nested User objects still
        // follow the caller's choice.
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes every plain field, including id, into a builder, creates the row, wraps it and caches
     * it, and only then sets the user link. A cache hit returns the earlier result without writing
     * anything.
     */
    public static GoalShip copy(Realm realm, a_2 columnInfo, GoalShip newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        @SuppressWarnings("cast")
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GoalShip) cachedRealmObject;
        }

        Table table = realm.getTable(GoalShip.class);
        // The flags are passed through to the builder and affect how it creates the row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.serverIdIndex, newObject.realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, newObject.realmGet$syncUuid());
        builder.addString(columnInfo.relationshipTypeIndex, newObject.realmGet$relationshipType());
        builder.addInteger(columnInfo.goalServerIdIndex, newObject.realmGet$goalServerId());
        builder.addInteger(columnInfo.goalDetailServerIdIndex, newObject.realmGet$goalDetailServerId());
        builder.addInteger(columnInfo.secondGoalDetailServerIdIndex, newObject.realmGet$secondGoalDetailServerId());
        builder.addInteger(columnInfo.thirdGoalDetailServerIdIndex, newObject.realmGet$thirdGoalDetailServerId());
        builder.addString(columnInfo.goalTitleIndex, newObject.realmGet$goalTitle());
        builder.addString(columnInfo.goalDetailTitleIndex, newObject.realmGet$goalDetailTitle());
        builder.addString(columnInfo.secondGoalDetailTitleIndex, newObject.realmGet$secondGoalDetailTitle());
        builder.addString(columnInfo.thirdGoalDetailTitleIndex, newObject.realmGet$thirdGoalDetailTitle());
        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, newObject.realmGet$dirty());

        // Create the underlying object and cache it before setting any object references,
        // so circular references can be resolved through the object cache.
        Row row = builder.createNewObject();
        // The proxy is built with defaults off, and its construction has finished by the time
        // realmSet$user is called below, so that call takes the ordinary write path.
        v1 realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add the field that references another Realm object
        User userObj = newObject.realmGet$user();
        if (userObj == null) {
            // A null user clears the link on the new row.
            realmObjectCopy.realmSet$user(null);
        } else {
            // Reuses a User already copied in this call, keeping shared links on one row.
            User cacheuser = (User) cache.get(userObj);
            if (cacheuser != null) {
                realmObjectCopy.realmSet$user(cacheuser);
            } else {
                // Otherwise the User goes through b3.copyOrUpdate with User's column info and the
                // same update flag, cache and flags, and the returned object is linked.
                realmObjectCopy.realmSet$user(b3.copyOrUpdate(realm, (b3.a_2) realm.getSchema().getColumnInfo(User.class), userObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object as a new row and returns its object key. An unfrozen proxy already in this
     * file returns its own key with no write; an id that already exists throws through
     * throwDuplicatePrimaryKeyException. Nullable fields that are null are not written, so the new
     * row keeps its initial values there.
     */
    public static long insert(Realm realm, GoalShip object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(GoalShip.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(GoalShip.class);
        long pkColumnIndex = columnInfo.idIndex;
        // realmGet$id returns a primitive long, boxed here so it can be passed to the
        // duplicate-key exception.
        Long primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its primary key in one step, so the key is fixed before any
            // other column is set.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the user link is written, so a link leading back to this object reuses
        // this key instead of inserting it again.
        cache.put(object, rowIndex);
        Number realmGet$serverId = object.realmGet$serverId();
        if (realmGet$serverId != null) {
            // The trailing false on each native setter marks the write as an ordinary value rather
            // than a default.
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId.longValue(), false);
        }
        String realmGet$syncUuid = object.realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
        }
        String realmGet$relationshipType = object.realmGet$relationshipType();
        if (realmGet$relationshipType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.relationshipTypeIndex, rowIndex, realmGet$relationshipType, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.goalServerIdIndex, rowIndex, object.realmGet$goalServerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.goalDetailServerIdIndex, rowIndex, object.realmGet$goalDetailServerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.secondGoalDetailServerIdIndex, rowIndex, object.realmGet$secondGoalDetailServerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.thirdGoalDetailServerIdIndex, rowIndex, object.realmGet$thirdGoalDetailServerId(), false);
        String realmGet$goalTitle = object.realmGet$goalTitle();
        if (realmGet$goalTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.goalTitleIndex, rowIndex, realmGet$goalTitle, false);
        }
        String realmGet$goalDetailTitle = object.realmGet$goalDetailTitle();
        if (realmGet$goalDetailTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.goalDetailTitleIndex, rowIndex, realmGet$goalDetailTitle, false);
        }
        String realmGet$secondGoalDetailTitle = object.realmGet$secondGoalDetailTitle();
        if (realmGet$secondGoalDetailTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.secondGoalDetailTitleIndex, rowIndex, realmGet$secondGoalDetailTitle, false);
        }
        String realmGet$thirdGoalDetailTitle = object.realmGet$thirdGoalDetailTitle();
        if (realmGet$thirdGoalDetailTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thirdGoalDetailTitleIndex, rowIndex, realmGet$thirdGoalDetailTitle, false);
        }

        // A User already in the cache reuses its key; otherwise b3.insert writes it and returns
        // one. A null user writes nothing, leaving the new row's link as created.
        User userObj = object.realmGet$user();
        if (userObj != null) {
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                cacheuser = b3.insert(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userIndex, rowIndex, cacheuser, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, object.realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are resolved once for the
     * whole iterator. Objects already in the cache are skipped, so the same object listed twice,
     * or already written through a link, is inserted once. The per-object steps match the
     * single-object insert, including the duplicate-id exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(GoalShip.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(GoalShip.class);
        long pkColumnIndex = columnInfo.idIndex;
        GoalShip object = null;
        while (objects.hasNext()) {
            object = (GoalShip) objects.next();
            // Skipping cached objects also stops objects written earlier in this call, through a
            // user link, from being inserted a second time.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A proxy already stored in this file is only recorded with its key, and
                        // nothing is written for it.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Long primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the user link is set, for the same cycle reason as in the
                // single-object insert.
                cache.put(object, rowIndex);
                Number realmGet$serverId = object.realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId.longValue(), false);
                }
                String realmGet$syncUuid = object.realmGet$syncUuid();
                if (realmGet$syncUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
                }
                String realmGet$relationshipType = object.realmGet$relationshipType();
                if (realmGet$relationshipType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.relationshipTypeIndex, rowIndex, realmGet$relationshipType, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.goalServerIdIndex, rowIndex, object.realmGet$goalServerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.goalDetailServerIdIndex, rowIndex, object.realmGet$goalDetailServerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.secondGoalDetailServerIdIndex, rowIndex, object.realmGet$secondGoalDetailServerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.thirdGoalDetailServerIdIndex, rowIndex, object.realmGet$thirdGoalDetailServerId(), false);
                String realmGet$goalTitle = object.realmGet$goalTitle();
                if (realmGet$goalTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.goalTitleIndex, rowIndex, realmGet$goalTitle, false);
                }
                String realmGet$goalDetailTitle = object.realmGet$goalDetailTitle();
                if (realmGet$goalDetailTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.goalDetailTitleIndex, rowIndex, realmGet$goalDetailTitle, false);
                }
                String realmGet$secondGoalDetailTitle = object.realmGet$secondGoalDetailTitle();
                if (realmGet$secondGoalDetailTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.secondGoalDetailTitleIndex, rowIndex, realmGet$secondGoalDetailTitle, false);
                }
                String realmGet$thirdGoalDetailTitle = object.realmGet$thirdGoalDetailTitle();
                if (realmGet$thirdGoalDetailTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thirdGoalDetailTitleIndex, rowIndex, realmGet$thirdGoalDetailTitle, false);
                }

                // The element is cast to w1 here to reach the user and dirty accessors.
                User userObj = ((w1) object).realmGet$user();
                if (userObj != null) {
                    Long cacheuser = cache.get(userObj);
                    if (cacheuser == null) {
                        cacheuser = b3.insert(realm, userObj, cache);
                    }
                    table.setLink(columnInfo.userIndex, rowIndex, cacheuser, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((w1) object).realmGet$dirty(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused instead of throwing, and every
     * nullable field is written explicitly, so a null in object clears the old stored value.
     * Returns the key of the created or reused row.
     */
    public static long insertOrUpdate(Realm realm, GoalShip object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(GoalShip.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(GoalShip.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // Only a missing id creates a row; a match is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        Number realmGet$serverId = object.realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId.longValue(), false);
        } else {
            // setNull clears whatever the reused row held before, so the stored row ends up
            // mirroring object.
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        String realmGet$syncUuid = object.realmGet$syncUuid();
        if (realmGet$syncUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, false);
        }
        String realmGet$relationshipType = object.realmGet$relationshipType();
        if (realmGet$relationshipType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.relationshipTypeIndex, rowIndex, realmGet$relationshipType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.relationshipTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.goalServerIdIndex, rowIndex, object.realmGet$goalServerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.goalDetailServerIdIndex, rowIndex, object.realmGet$goalDetailServerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.secondGoalDetailServerIdIndex, rowIndex, object.realmGet$secondGoalDetailServerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.thirdGoalDetailServerIdIndex, rowIndex, object.realmGet$thirdGoalDetailServerId(), false);
        String realmGet$goalTitle = object.realmGet$goalTitle();
        if (realmGet$goalTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.goalTitleIndex, rowIndex, realmGet$goalTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.goalTitleIndex, rowIndex, false);
        }
        String realmGet$goalDetailTitle = object.realmGet$goalDetailTitle();
        if (realmGet$goalDetailTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.goalDetailTitleIndex, rowIndex, realmGet$goalDetailTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.goalDetailTitleIndex, rowIndex, false);
        }
        String realmGet$secondGoalDetailTitle = object.realmGet$secondGoalDetailTitle();
        if (realmGet$secondGoalDetailTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.secondGoalDetailTitleIndex, rowIndex, realmGet$secondGoalDetailTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.secondGoalDetailTitleIndex, rowIndex, false);
        }
        String realmGet$thirdGoalDetailTitle = object.realmGet$thirdGoalDetailTitle();
        if (realmGet$thirdGoalDetailTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thirdGoalDetailTitleIndex, rowIndex, realmGet$thirdGoalDetailTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thirdGoalDetailTitleIndex, rowIndex, false);
        }

        // A User missing from the cache goes through b3.insertOrUpdate; a null user removes any
        // existing link rather than leaving it in place.
        User userObj = object.realmGet$user();
        if (userObj != null) {
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                cacheuser = b3.insertOrUpdate(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userIndex, rowIndex, cacheuser, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.userIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, object.realmGet$dirty(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: the table, native pointer and column info are resolved once,
     * already cached objects are skipped, and each remaining object either creates a row or
     * overwrites the row with its id.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(GoalShip.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(GoalShip.class);
        long pkColumnIndex = columnInfo.idIndex;
        GoalShip object = null;
        while (objects.hasNext()) {
            object = (GoalShip) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A proxy already in this file is recorded with its own key and left as it
                        // is.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                Number realmGet$serverId = object.realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
                }
                String realmGet$syncUuid = object.realmGet$syncUuid();
                if (realmGet$syncUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, realmGet$syncUuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.syncUuidIndex, rowIndex, false);
                }
                String realmGet$relationshipType = object.realmGet$relationshipType();
                if (realmGet$relationshipType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.relationshipTypeIndex, rowIndex, realmGet$relationshipType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.relationshipTypeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.goalServerIdIndex, rowIndex, object.realmGet$goalServerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.goalDetailServerIdIndex, rowIndex, object.realmGet$goalDetailServerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.secondGoalDetailServerIdIndex, rowIndex, object.realmGet$secondGoalDetailServerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.thirdGoalDetailServerIdIndex, rowIndex, object.realmGet$thirdGoalDetailServerId(), false);
                String realmGet$goalTitle = object.realmGet$goalTitle();
                if (realmGet$goalTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.goalTitleIndex, rowIndex, realmGet$goalTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.goalTitleIndex, rowIndex, false);
                }
                String realmGet$goalDetailTitle = object.realmGet$goalDetailTitle();
                if (realmGet$goalDetailTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.goalDetailTitleIndex, rowIndex, realmGet$goalDetailTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.goalDetailTitleIndex, rowIndex, false);
                }
                String realmGet$secondGoalDetailTitle = object.realmGet$secondGoalDetailTitle();
                if (realmGet$secondGoalDetailTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.secondGoalDetailTitleIndex, rowIndex, realmGet$secondGoalDetailTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.secondGoalDetailTitleIndex, rowIndex, false);
                }
                String realmGet$thirdGoalDetailTitle = object.realmGet$thirdGoalDetailTitle();
                if (realmGet$thirdGoalDetailTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thirdGoalDetailTitleIndex, rowIndex, realmGet$thirdGoalDetailTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.thirdGoalDetailTitleIndex, rowIndex, false);
                }

                User userObj = ((w1) object).realmGet$user();
                if (userObj != null) {
                    Long cacheuser = cache.get(userObj);
                    if (cacheuser == null) {
                        cacheuser = b3.insertOrUpdate(realm, userObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.userIndex, rowIndex, cacheuser, false);
                } else {
                    // Clears an old link when the object's user is null, as the single-object form
                    // does.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.userIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, ((w1) object).realmGet$dirty(), false);
            }
        }
    }

    public static GoalShip createDetachedCopy(GoalShip realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns an unmanaged copy of realmObject with linked objects copied down to maxDepth. An
        // object deeper than maxDepth becomes null: with maxDepth 0 the copy has its plain fields,
        // but its user, at depth 1, is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each source object to its copy and the smallest depth at which it was
        // filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GoalShip unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GoalShip();
            // Cached before the user is copied, so a cycle back to this object returns this copy
            // instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GoalShip)cachedObject.object;
            }
            unmanagedObject = (GoalShip)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The copy is a plain GoalShip, so these setters run on GoalShip itself, not on a row.
        unmanagedObject.realmSet$serverId(realmObject.realmGet$serverId());
        unmanagedObject.realmSet$syncUuid(realmObject.realmGet$syncUuid());
        unmanagedObject.realmSet$relationshipType(realmObject.realmGet$relationshipType());
        unmanagedObject.realmSet$goalServerId(realmObject.realmGet$goalServerId());
        unmanagedObject.realmSet$goalDetailServerId(realmObject.realmGet$goalDetailServerId());
        unmanagedObject.realmSet$secondGoalDetailServerId(realmObject.realmGet$secondGoalDetailServerId());
        unmanagedObject.realmSet$thirdGoalDetailServerId(realmObject.realmGet$thirdGoalDetailServerId());
        unmanagedObject.realmSet$goalTitle(realmObject.realmGet$goalTitle());
        unmanagedObject.realmSet$goalDetailTitle(realmObject.realmGet$goalDetailTitle());
        unmanagedObject.realmSet$secondGoalDetailTitle(realmObject.realmGet$secondGoalDetailTitle());
        unmanagedObject.realmSet$thirdGoalDetailTitle(realmObject.realmGet$thirdGoalDetailTitle());

        // Deep copy of user
        unmanagedObject.realmSet$user(b3.createDetachedCopy(realmObject.realmGet$user(), currentDepth + 1, maxDepth, cache));
        // id is copied onto the unmanaged object, where no primary-key rule applies.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$dirty(realmObject.realmGet$dirty());
        return unmanagedObject;
    }

    /**
     * Rewrites every field of the existing row from newObject through the builder, including id
     * and the user link, then returns realmObject unchanged. The user is always passed on with
     * update set to true, so an existing User with the same key is overwritten too.
     */
    static GoalShip update(Realm realm, a_2 columnInfo, GoalShip realmObject, GoalShip newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(GoalShip.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.serverIdIndex, newObject.realmGet$serverId());
        builder.addString(columnInfo.syncUuidIndex, newObject.realmGet$syncUuid());
        builder.addString(columnInfo.relationshipTypeIndex, newObject.realmGet$relationshipType());
        builder.addInteger(columnInfo.goalServerIdIndex, newObject.realmGet$goalServerId());
        builder.addInteger(columnInfo.goalDetailServerIdIndex, newObject.realmGet$goalDetailServerId());
        builder.addInteger(columnInfo.secondGoalDetailServerIdIndex, newObject.realmGet$secondGoalDetailServerId());
        builder.addInteger(columnInfo.thirdGoalDetailServerIdIndex, newObject.realmGet$thirdGoalDetailServerId());
        builder.addString(columnInfo.goalTitleIndex, newObject.realmGet$goalTitle());
        builder.addString(columnInfo.goalDetailTitleIndex, newObject.realmGet$goalDetailTitle());
        builder.addString(columnInfo.secondGoalDetailTitleIndex, newObject.realmGet$secondGoalDetailTitle());
        builder.addString(columnInfo.thirdGoalDetailTitleIndex, newObject.realmGet$thirdGoalDetailTitle());

        User userObj = newObject.realmGet$user();
        if (userObj == null) {
            // addNull on the link column clears any user the row had before.
            builder.addNull(columnInfo.userIndex);
        } else {
            User cacheuser = (User) cache.get(userObj);
            if (cacheuser != null) {
                builder.addObject(columnInfo.userIndex, cacheuser);
            } else {
                builder.addObject(columnInfo.userIndex, b3.copyOrUpdate(realm, (b3.a_2) realm.getSchema().getColumnInfo(User.class), userObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, newObject.realmGet$dirty());

        // Applies all the collected values in one call, updating the existing row rather than
        // creating a new one.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Returns a GoalShip stored in realm and filled from json. With update on and an id matching
     * an existing row, that row is reused; otherwise a new row is created with the JSON id. Only
     * keys present in json change a field; absent keys keep the row's current or default value.
     */
    public static GoalShip createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        GoalShip obj = null;
        if (update) {
            Table table = realm.getTable(GoalShip.class);
            a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(GoalShip.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // isNull is true for both a missing and a null id, so in either case no lookup is made
            // and the code falls through to the create path below.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds a proxy to the found row with defaults off, so constructing it does
                    // not overwrite stored values before the JSON is applied.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GoalShip.class), false, Collections.<String> emptyList());
                    obj = new v1();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("user")) {
                // Excluding user makes its construction-time setter skip the link, since the JSON
                // value is set further down.
                excludeFields.add("user");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A present but null id is passed on as a null primary key; a missing id
                    // throws just below.
                    obj = (v1) realm.createObjectInternal(GoalShip.class, null, true, excludeFields);
                } else {
                    // The trailing true accepts default values, so setters run while the new
                    // object is built do write to the row.
                    obj = (v1) realm.createObjectInternal(GoalShip.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // serverId is the only nullable integer here, so a JSON null clears it instead of
        // throwing.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                ((w1) obj).realmSet$serverId(null);
            } else {
                ((w1) obj).realmSet$serverId((long) json.getLong("serverId"));
            }
        }
        if (json.has("syncUuid")) {
            // A JSON null reaches realmSet$syncUuid, which throws IllegalArgumentException because
            // the column is required.
            if (json.isNull("syncUuid")) {
                ((w1) obj).realmSet$syncUuid(null);
            } else {
                ((w1) obj).realmSet$syncUuid((java.lang.String) json.getString("syncUuid"));
            }
        }
        if (json.has("relationshipType")) {
            if (json.isNull("relationshipType")) {
                ((w1) obj).realmSet$relationshipType(null);
            } else {
                ((w1) obj).realmSet$relationshipType((java.lang.String) json.getString("relationshipType"));
            }
        }
        if (json.has("goalServerId")) {
            if (json.isNull("goalServerId")) {
                // Required primitive fields reject a JSON null here, before any setter runs;
                // fields set earlier in this method stay written.
                throw new IllegalArgumentException("Trying to set non-nullable field 'goalServerId' to null.");
            } else {
                ((w1) obj).realmSet$goalServerId((long) json.getLong("goalServerId"));
            }
        }
        if (json.has("goalDetailServerId")) {
            if (json.isNull("goalDetailServerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'goalDetailServerId' to null.");
            } else {
                ((w1) obj).realmSet$goalDetailServerId((long) json.getLong("goalDetailServerId"));
            }
        }
        if (json.has("secondGoalDetailServerId")) {
            if (json.isNull("secondGoalDetailServerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'secondGoalDetailServerId' to null.");
            } else {
                ((w1) obj).realmSet$secondGoalDetailServerId((long) json.getLong("secondGoalDetailServerId"));
            }
        }
        if (json.has("thirdGoalDetailServerId")) {
            if (json.isNull("thirdGoalDetailServerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'thirdGoalDetailServerId' to null.");
            } else {
                ((w1) obj).realmSet$thirdGoalDetailServerId((long) json.getLong("thirdGoalDetailServerId"));
            }
        }
        if (json.has("goalTitle")) {
            // A JSON null here is passed to the setter, which throws for this required string.
            if (json.isNull("goalTitle")) {
                ((w1) obj).realmSet$goalTitle(null);
            } else {
                ((w1) obj).realmSet$goalTitle((java.lang.String) json.getString("goalTitle"));
            }
        }
        if (json.has("goalDetailTitle")) {
            if (json.isNull("goalDetailTitle")) {
                ((w1) obj).realmSet$goalDetailTitle(null);
            } else {
                ((w1) obj).realmSet$goalDetailTitle((java.lang.String) json.getString("goalDetailTitle"));
            }
        }
        if (json.has("secondGoalDetailTitle")) {
            if (json.isNull("secondGoalDetailTitle")) {
                ((w1) obj).realmSet$secondGoalDetailTitle(null);
            } else {
                ((w1) obj).realmSet$secondGoalDetailTitle((java.lang.String) json.getString("secondGoalDetailTitle"));
            }
        }
        if (json.has("thirdGoalDetailTitle")) {
            if (json.isNull("thirdGoalDetailTitle")) {
                ((w1) obj).realmSet$thirdGoalDetailTitle(null);
            } else {
                ((w1) obj).realmSet$thirdGoalDetailTitle((java.lang.String) json.getString("thirdGoalDetailTitle"));
            }
        }
        if (json.has("user")) {
            // A JSON null clears the link; a nested object is handed to
            // b3.createOrUpdateUsingJsonObject with the same update flag, and the returned User is
            // linked.
            if (json.isNull("user")) {
                ((w1) obj).realmSet$user(null);
            } else {
                User userObj = b3.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
                ((w1) obj).realmSet$user(userObj);
            }
        }
        if (json.has("dirty")) {
            // dirty is a required boolean, so a JSON null throws.
            if (json.isNull("dirty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
            } else {
                ((w1) obj).realmSet$dirty((boolean) json.getBoolean("dirty"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static GoalShip createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        GoalShip obj = new GoalShip();
        final w1 objProxy = (w1) obj;
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the setter runs, so the reader is
                    // positioned at the next property name.
                    reader.skipValue();
                    objProxy.realmSet$serverId(null);
                } else {
                    objProxy.realmSet$serverId((long) reader.nextLong());
                }
            } else if (name.equals("syncUuid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$syncUuid(null);
                } else {
                    objProxy.realmSet$syncUuid((java.lang.String) reader.nextString());
                }
            } else if (name.equals("relationshipType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$relationshipType(null);
                } else {
                    objProxy.realmSet$relationshipType((java.lang.String) reader.nextString());
                }
            } else if (name.equals("goalServerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is consumed and then rejected, as this field is a required
                    // primitive.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'goalServerId' to null.");
                } else {
                    objProxy.realmSet$goalServerId((long) reader.nextLong());
                }
            } else if (name.equals("goalDetailServerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'goalDetailServerId' to null.");
                } else {
                    objProxy.realmSet$goalDetailServerId((long) reader.nextLong());
                }
            } else if (name.equals("secondGoalDetailServerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'secondGoalDetailServerId' to null.");
                } else {
                    objProxy.realmSet$secondGoalDetailServerId((long) reader.nextLong());
                }
            } else if (name.equals("thirdGoalDetailServerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'thirdGoalDetailServerId' to null.");
                } else {
                    objProxy.realmSet$thirdGoalDetailServerId((long) reader.nextLong());
                }
            } else if (name.equals("goalTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$goalTitle(null);
                } else {
                    objProxy.realmSet$goalTitle((java.lang.String) reader.nextString());
                }
            } else if (name.equals("goalDetailTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$goalDetailTitle(null);
                } else {
                    objProxy.realmSet$goalDetailTitle((java.lang.String) reader.nextString());
                }
            } else if (name.equals("secondGoalDetailTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$secondGoalDetailTitle(null);
                } else {
                    objProxy.realmSet$secondGoalDetailTitle((java.lang.String) reader.nextString());
                }
            } else if (name.equals("thirdGoalDetailTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$thirdGoalDetailTitle(null);
                } else {
                    objProxy.realmSet$thirdGoalDetailTitle((java.lang.String) reader.nextString());
                }
            } else if (name.equals("user")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$user(null);
                } else {
                    // The nested object is read from the same reader by b3.createUsingJsonStream,
                    // which leaves the reader after that object.
                    User userObj = b3.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$user(userObj);
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // A null id throws at once, since the primary key is required.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                // Set only after a non-null id was read; a missing id is reported once the object
                // has ended.
                jsonHasPrimaryKey = true;
            } else if (name.equals("dirty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                } else {
                    objProxy.realmSet$dirty((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped together with their value, including nested objects
                // and arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The id check runs only after endObject, so keys may appear in any order.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The unmanaged object, with any parsed user, is copied into realm, and the returned
        // managed GoalShip is what the caller gets.
        return realm.copyToRealm(obj);
    }
}
