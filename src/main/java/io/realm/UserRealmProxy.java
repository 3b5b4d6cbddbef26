/*
 * Binds the User model to its stored row and table. The nested column-info type resolves each of
 * the 29 properties to a column key. The instance getters and setters read and write one row
 * through the proxy state, which realm$injectObjectContext fills from a thread-local context that
 * callers set just before constructing a proxy. The static methods cover every way a User enters
 * the table: JSONObject, JSON stream, copy, copy-or-update, raw insert and insert-or-update.
 * createDetachedCopy takes stored data back out into plain objects. For each linked element they
 * call the static method of the same name on the class whose method returns that element type,
 * such as b2 or t2. They pass along one shared identity cache, so an object met twice, or reached
 * through a cycle, is stored once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.DDay;
import com.ixmero.android.application.entity.realm.model.DailyTotalResult;
import com.ixmero.android.application.entity.realm.model.GoalShip;
import com.ixmero.android.application.entity.realm.model.PlanFinishStamp;
import com.ixmero.android.application.entity.realm.model.PlanStartStamp;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.StudymateApproval;
import com.ixmero.android.application.entity.realm.model.StudymateDemoApproval;
import com.ixmero.android.application.entity.realm.model.StudymatePromiss;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.WakeUpCall;
import com.ixmero.android.application.entity.realm.model.WakeUpStamp;
import com.ixmero.android.application.entity.realm.model.group.Group;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** RealmProxy for User */
class b3 extends User implements RealmObjectProxy, c3 {

    /**
     * Holds one column key per persisted User property, resolved by name when the schema is
     * opened. The accessors can then address columns by key alone instead of by string on every
     * call. The 29 fields line up one-for-one with the 29 properties declared in
     * createExpectedObjectSchemaInfo. A new property therefore needs a field here, a lookup in the
     * constructor and a line in the copy method below, or its key is never filled.
     */
    static final class a_2 extends ColumnInfo {
        long serverIdIndex;
        long emailIndex;
        long authTokenIndex;
        long nameIndex;
        long usernameIndex;
        long providerIndex;
        long invitationCodeIndex;
        long pointIndex;
        long profileImageIndex;
        long myMessageIndex;
        long createdAtIndex;
        long awsAKeyIndex;
        long awsSKeyIndex;
        long preferenceIndex;
        long goalShipIndex;
        long wakeUpCallIndex;
        long studymatePromissIndex;
        long tasksIndex;
        long dDaysIndex;
        long dailyTotalResultsIndex;
        long categoriesIndex;
        long groupsIndex;
        long wakeUpStampsIndex;
        long planFinishStampsIndex;
        long planStartStampsIndex;
        long studymateApprovalsIndex;
        long studymateDemoApprovalsIndex;
        long dirtyIndex;
        long syncAtIndex;

        /**
         * super(29) sizes the base for exactly the 29 fields declared above. Each following call
         * reads the User object schema for one property and passes that property's name twice, and
         * the result becomes the column key stored in the matching field. The count and the list
         * must move together when properties are added or removed.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(29);
            // The schema entry is looked up by the string "User". getSimpleClassName returns the
            // same string and the schema builder declares it, so the three must stay in step if
            // the class is ever renamed.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("User");
            this.serverIdIndex = a("serverId", "serverId", objectSchemaInfo);
            this.emailIndex = a("email", "email", objectSchemaInfo);
            this.authTokenIndex = a("authToken", "authToken", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.usernameIndex = a("username", "username", objectSchemaInfo);
            this.providerIndex = a("provider", "provider", objectSchemaInfo);
            this.invitationCodeIndex = a("invitationCode", "invitationCode", objectSchemaInfo);
            this.pointIndex = a("point", "point", objectSchemaInfo);
            this.profileImageIndex = a("profileImage", "profileImage", objectSchemaInfo);
            this.myMessageIndex = a("myMessage", "myMessage", objectSchemaInfo);
            this.createdAtIndex = a("createdAt", "createdAt", objectSchemaInfo);
            this.awsAKeyIndex = a("awsAKey", "awsAKey", objectSchemaInfo);
            this.awsSKeyIndex = a("awsSKey", "awsSKey", objectSchemaInfo);
            this.preferenceIndex = a("preference", "preference", objectSchemaInfo);
            this.goalShipIndex = a("goalShip", "goalShip", objectSchemaInfo);
            this.wakeUpCallIndex = a("wakeUpCall", "wakeUpCall", objectSchemaInfo);
            this.studymatePromissIndex = a("studymatePromiss", "studymatePromiss", objectSchemaInfo);
            this.tasksIndex = a("tasks", "tasks", objectSchemaInfo);
            this.dDaysIndex = a("dDays", "dDays", objectSchemaInfo);
            this.dailyTotalResultsIndex = a("dailyTotalResults", "dailyTotalResults", objectSchemaInfo);
            this.categoriesIndex = a("categories", "categories", objectSchemaInfo);
            this.groupsIndex = a("groups", "groups", objectSchemaInfo);
            this.wakeUpStampsIndex = a("wakeUpStamps", "wakeUpStamps", objectSchemaInfo);
            this.planFinishStampsIndex = a("planFinishStamps", "planFinishStamps", objectSchemaInfo);
            this.planStartStampsIndex = a("planStartStamps", "planStartStamps", objectSchemaInfo);
            this.studymateApprovalsIndex = a("studymateApprovals", "studymateApprovals", objectSchemaInfo);
            this.studymateDemoApprovalsIndex = a("studymateDemoApprovals", "studymateDemoApprovals", objectSchemaInfo);
            this.dirtyIndex = a("dirty", "dirty", objectSchemaInfo);
            this.syncAtIndex = a("syncAt", "syncAt", objectSchemaInfo);
        }

        /**
         * Copies all 29 column keys from src to dst, one assignment per field, so dst ends up
         * addressing exactly the columns src does. Both arguments must really be a_2 instances, or
         * the casts throw ClassCastException before anything is copied. A field missing from this
         * list would silently keep dst's previous key.
         */
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.serverIdIndex = src.serverIdIndex;
            dst.emailIndex = src.emailIndex;
            dst.authTokenIndex = src.authTokenIndex;
            dst.nameIndex = src.nameIndex;
            dst.usernameIndex = src.usernameIndex;
            dst.providerIndex = src.providerIndex;
            dst.invitationCodeIndex = src.invitationCodeIndex;
            dst.pointIndex = src.pointIndex;
            dst.profileImageIndex = src.profileImageIndex;
            dst.myMessageIndex = src.myMessageIndex;
            dst.createdAtIndex = src.createdAtIndex;
            dst.awsAKeyIndex = src.awsAKeyIndex;
            dst.awsSKeyIndex = src.awsSKeyIndex;
            dst.preferenceIndex = src.preferenceIndex;
            dst.goalShipIndex = src.goalShipIndex;
            dst.wakeUpCallIndex = src.wakeUpCallIndex;
            dst.studymatePromissIndex = src.studymatePromissIndex;
            dst.tasksIndex = src.tasksIndex;
            dst.dDaysIndex = src.dDaysIndex;
            dst.dailyTotalResultsIndex = src.dailyTotalResultsIndex;
            dst.categoriesIndex = src.categoriesIndex;
            dst.groupsIndex = src.groupsIndex;
            dst.wakeUpStampsIndex = src.wakeUpStampsIndex;
            dst.planFinishStampsIndex = src.planFinishStampsIndex;
            dst.planStartStampsIndex = src.planStartStampsIndex;
            dst.studymateApprovalsIndex = src.studymateApprovalsIndex;
            dst.studymateDemoApprovalsIndex = src.studymateDemoApprovalsIndex;
            dst.dirtyIndex = src.dirtyIndex;
            dst.syncAtIndex = src.syncAtIndex;
        }
    }

    /**
     * Column keys used by every accessor in this proxy. It is assigned only in
     * realm$injectObjectContext, whose early return prevents a second assignment, so it stays
     * fixed for the life of the proxy.
     */
    private a_2 columnInfo;
    /**
     * Links this proxy to its realm and row, and carries the under-construction flag that decides
     * which branch every setter takes. It is null until realm$injectObjectContext runs, and that
     * method uses null as its "not yet injected" test.
     */
    private ProxyState<User> proxyState;
    /**
     * Wrapper for the tasks link list, built on the first realmGet$tasks call and returned
     * unchanged on every later call. The nine cache fields that follow apply the same rule to
     * their own lists. None of them is ever reset to null in this class.
     */
    private RealmList<Task> tasksCache;
    private RealmList<DDay> dDaysCache;
    private RealmList<DailyTotalResult> dailyTotalResultsCache;
    private RealmList<Category> categoriesCache;
    private RealmList<Group> groupsCache;
    private RealmList<WakeUpStamp> wakeUpStampsCache;
    private RealmList<PlanFinishStamp> planFinishStampsCache;
    private RealmList<PlanStartStamp> planStartStampsCache;
    private RealmList<StudymateApproval> studymateApprovalsCache;
    private RealmList<StudymateDemoApproval> studymateDemoApprovalsCache;
    /**
     * Built once during class initialization and handed out by getExpectedObjectSchemaInfo, so
     * every caller receives the same instance rather than a fresh build.
     */
    private static final OsObjectSchemaInfo expectedSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * The body dereferences proxyState at once, so proxyState must already be non-null here; it is
     * filled from the thread-local context by realm$injectObjectContext. new b3() is therefore
     * only called while BaseRealm.objectContext holds a realm and row, as createProxyFromRow,
     * copyOrUpdate and createOrUpdateUsingJsonObject each arrange. Finishing construction moves
     * every setter from its default-value branch to its normal write branch.
     */
    b3() {
        proxyState.setConstructionFinished();
    }

    /**
     * Captures the realm, row, column info, default-value flag and excluded field names from the
     * thread-local context that the caller loaded just before construction. The early return turns
     * any later call into a no-op, so a context set afterwards for some other object cannot
     * overwrite what this proxy captured.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so the caller's set, the construction and the caller's clear
        // must all happen on the same thread for this read to see the intended realm and row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (a_2) context.getColumnInfo();
        this.proxyState = new ProxyState<User>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.getRow());
        // These two values only steer the setters while the proxy is under construction. Once
        // setConstructionFinished has run, the setters take their normal branch and never consult
        // them again.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads serverId from the bound row. Like every getter here, it first calls b() on the realm
     * and then reads through the row using the key from columnInfo.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$serverId() {
        proxyState.getRealm$realm().b();
        return (long) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    /**
     * During construction the value is written only when default values are accepted; otherwise
     * the call is dropped without any write. After construction it goes straight to the row. The
     * same two-branch rule is shared by invitationCode, point, dirty and syncAt.
     */
    @Override
    public void realmSet$serverId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through the table rather than the row so the call can carry the trailing true
            // flag. Every typed write in the under-construction branches passes that flag,
            // matching the acceptDefaultValue check that guards it.
            row.getTable().setLong(columnInfo.serverIdIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().b();
            proxyState.getRow$realm().setLong(columnInfo.serverIdIndex, value);
        }
    }

    /**
     * Returns the primary-key string. It can come back null, because the JSON and insert paths in
     * this class hand a null email through when their input carries one.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$email() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailIndex);
    }

    /**
     * The email column is the primary key and is fixed once the row exists. On a finished proxy
     * this setter never writes; it ends in a RealmException after the realm's b() call. Giving a
     * user a different email means storing a different row.
     */
    @Override
    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().b();
        throw new RealmException("Primary key field 'email' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$authToken() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.authTokenIndex);
    }

    /**
     * authToken is nullable: a null is stored with setNull, and any other value with setString.
     * Both the construction branch and the normal branch follow that split, so the column can be
     * cleared at any time.
     */
    @Override
    public void realmSet$authToken(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.authTokenIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.authTokenIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().b();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.authTokenIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.authTokenIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * name is declared required, so null is rejected with IllegalArgumentException before any
     * write, in both branches. During construction the null check comes after the
     * acceptDefaultValue test. A null passed while defaults are not accepted is therefore dropped
     * silently instead of throwing.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().setString(columnInfo.nameIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().b();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$username() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.usernameIndex);
    }

    /**
     * username is nullable and follows the same null-to-setNull split as authToken. For example,
     * setting null on a managed User stores a null that realmGet$username returns as null and
     * toString prints as the word null.
     */
    @Override
    public void realmSet$username(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.usernameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.usernameIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().b();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.usernameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.usernameIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$provider() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.providerIndex);
    }

    /**
     * provider is required, like name, so null throws IllegalArgumentException in both branches.
     * createOrUpdateUsingJsonObject reaches this setter after serverId, authToken, name and
     * username. A JSON null for provider therefore throws with those earlier fields already
     * written to the row.
     */
    @Override
    public void realmSet$provider(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'provider' to null.");
            }
            row.getTable().setString(columnInfo.providerIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().b();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'provider' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.providerIndex, value);
        }
    }

    /**
     * The column holds a 64-bit integer that is narrowed here with an int cast, which keeps only
     * the low 32 bits. Values written by the setter below always start as an int, so they
     * round-trip unchanged: 123456 reads back as 123456.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$invitationCode() {
        proxyState.getRealm$realm().b();
        return (int) proxyState.getRow$realm().getLong(columnInfo.invitationCodeIndex);
    }

    /**
     * The int widens to long for setLong, so no range check is needed. Every int value is stored
     * exactly and reads back unchanged through the getter above.
     */
    @Override
    public void realmSet$invitationCode(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.invitationCodeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().b();
            proxyState.getRow$realm().setLong(columnInfo.invitationCodeIndex, value);
        }
    }

    /**
     * Narrowed from long to int in the same way as invitationCode. A stored 2147483648 (one past
     * Integer.MAX_VALUE) would read back as -2147483648, but values written through realmSet$point
     * always fit.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$point() {
        proxyState.getRealm$realm().b();
        return (int) proxyState.getRow$realm().getLong(columnInfo.pointIndex);
    }

    /**
     * The setter puts no bounds on the value: a negative point count such as -5 is stored and read
     * back as -5.
     */
    @Override
    public void realmSet$point(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.pointIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().b();
            proxyState.getRow$realm().setLong(columnInfo.pointIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$profileImage() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.profileImageIndex);
    }

    /**
     * profileImage is nullable, with the same setNull-or-setString split as username. A null
     * clears the column rather than throwing in either branch.
     */
    @Override
    public void realmSet$profileImage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.profileImageIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.profileImageIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().b();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.profileImageIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.profileImageIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$myMessage() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.myMessageIndex);
    }

    /**
     * myMessage is nullable: null clears it and any other string replaces it. As with the other
     * nullable strings, the construction branch writes only when default values are accepted.
     */
    @Override
    public void realmSet$myMessage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.myMessageIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.myMessageIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().b();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.myMessageIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.myMessageIndex, value);
            }
        }
    }

    /**
     * isNull is tested before getDate, so an empty column is returned as Java null without ever
     * calling getDate. createdAt is the one nullable plain column that is not a string.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$createdAt() {
        proxyState.getRealm$realm().b();
        if (proxyState.getRow$realm().isNull(columnInfo.createdAtIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createdAtIndex);
    }

    /**
     * A null Date maps to setNull and any other value to setDate, in both branches. The stored
     * value is what realmGet$createdAt returns afterwards, null included.
     */
    @Override
    public void realmSet$createdAt(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdAtIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.createdAtIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().b();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.createdAtIndex);
            } else {
                proxyState.getRow$realm().setDate(columnInfo.createdAtIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$awsAKey() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.awsAKeyIndex);
    }

    /**
     * awsAKey is a nullable string column written like the other nullable strings. toString prints
     * it in full, or the word null when it is empty.
     */
    @Override
    public void realmSet$awsAKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.awsAKeyIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.awsAKeyIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().b();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.awsAKeyIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.awsAKeyIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$awsSKey() {
        proxyState.getRealm$realm().b();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.awsSKeyIndex);
    }

    /**
     * awsSKey is nullable and handled like awsAKey: null clears the column and any other value
     * replaces it.
     */
    @Override
    public void realmSet$awsSKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.awsSKeyIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.awsSKeyIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().b();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.awsSKeyIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.awsSKeyIndex, value);
            }
        }
    }

    /**
     * isNullLink is checked first, so an empty link returns null without reading getLink.
     * Otherwise the linked object key, Preference.class, false and an empty field list are passed
     * to the realm's a method, and its result is returned. goalShip, wakeUpCall and
     * studymatePromiss use the same pattern with their own classes.
     */
    @Override
    public Preference realmGet$preference() {
        proxyState.getRealm$realm().b();
        if (proxyState.getRow$realm().isNullLink(columnInfo.preferenceIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().a(Preference.class, proxyState.getRow$realm().getLink(columnInfo.preferenceIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction nothing is written if defaults are not accepted, or if "preference" is
     * in the excluded list. createOrUpdateUsingJsonObject puts it in that list when the JSON
     * carries the key. An unmanaged Preference is first passed to copyToRealm, and the returned
     * stored object, not the caller's instance, is what gets linked.
     */
    @Override
    public void realmSet$preference(Preference value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            //noinspection StatementWithEmptyBody
            if (proxyState.getExcludeFields$realm().contains("preference")) {
                // do nothing
            } else {
                if (value != null && !(RealmObject.isManaged(value))){
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.preferenceIndex);
                } else {
                    // The target is passed to checkValidObject before its row key is read, then
                    // cast to RealmObjectProxy. The link is set through the table with the
                    // trailing true flag, like the other construction-time writes.
                    proxyState.checkValidObject(value);
                    row.getTable().setLink(columnInfo.preferenceIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
                }
            }
        } else {
            // After construction no copy is made. The value is cast to RealmObjectProxy to read
            // its row key, so it must already be a stored object; a plain Preference fails at
            // checkValidObject or at the cast. Null removes the link with nullifyLink and returns
            // at once.
            proxyState.getRealm$realm().b();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.preferenceIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.preferenceIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    public GoalShip realmGet$goalShip() {
        proxyState.getRealm$realm().b();
        if (proxyState.getRow$realm().isNullLink(columnInfo.goalShipIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().a(GoalShip.class, proxyState.getRow$realm().getLink(columnInfo.goalShipIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same flow as realmSet$preference, keyed on the exclusion name "goalShip". An unmanaged
     * GoalShip is copied in before linking during construction. Null clears the link in both
     * branches.
     */
    @Override
    public void realmSet$goalShip(GoalShip value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            //noinspection StatementWithEmptyBody
            if (proxyState.getExcludeFields$realm().contains("goalShip")) {
                // do nothing
            } else {
                if (value != null && !(RealmObject.isManaged(value))){
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.goalShipIndex);
                } else {
                    proxyState.checkValidObject(value);
                    row.getTable().setLink(columnInfo.goalShipIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
                }
            }
        } else {
            proxyState.getRealm$realm().b();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.goalShipIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.goalShipIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Returns null for an empty wakeUpCall link. Otherwise the object key from getLink is passed
     * with WakeUpCall.class to the realm's a method, and whatever it yields is returned.
     */
    @Override
    public WakeUpCall realmGet$wakeUpCall() {
        proxyState.getRealm$realm().b();
        if (proxyState.getRow$realm().isNullLink(columnInfo.wakeUpCallIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().a(WakeUpCall.class, proxyState.getRow$realm().getLink(columnInfo.wakeUpCallIndex), false, Collections.<String>emptyList());
    }

    /**
     * Under construction the "wakeUpCall" exclusion and the default-value flag both gate the
     * write, and an unmanaged value is copied in with copyToRealm. After construction the value
     * must already be stored, and null only clears the link.
     */
    @Override
    public void realmSet$wakeUpCall(WakeUpCall value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            //noinspection StatementWithEmptyBody
            if (proxyState.getExcludeFields$realm().contains("wakeUpCall")) {
                // do nothing
            } else {
                if (value != null && !(RealmObject.isManaged(value))){
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.wakeUpCallIndex);
                } else {
                    proxyState.checkValidObject(value);
                    row.getTable().setLink(columnInfo.wakeUpCallIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
                }
            }
        } else {
            proxyState.getRealm$realm().b();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.wakeUpCallIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.wakeUpCallIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Reads the single studymatePromiss link. An empty link is reported as null before getLink is
     * called.
     */
    @Override
    public StudymatePromiss realmGet$studymatePromiss() {
        proxyState.getRealm$realm().b();
        if (proxyState.getRow$realm().isNullLink(columnInfo.studymatePromissIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().a(StudymatePromiss.class, proxyState.getRow$realm().getLink(columnInfo.studymatePromissIndex), false, Collections.<String>emptyList());
    }

    /**
     * Follows the same link-setter rules as preference, using the exclusion name
     * "studymatePromiss". The object actually linked during construction may be a fresh stored
     * copy of the argument rather than the argument itself.
     */
    @Override
    public void realmSet$studymatePromiss(StudymatePromiss value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            //noinspection StatementWithEmptyBody
            if (proxyState.getExcludeFields$realm().contains("studymatePromiss")) {
                // do nothing
            } else {
                if (value != null && !(RealmObject.isManaged(value))){
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.studymatePromissIndex);
                } else {
                    proxyState.checkValidObject(value);
                    row.getTable().setLink(columnInfo.studymatePromissIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
                }
            }
        } else {
            proxyState.getRealm$realm().b();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.studymatePromissIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.studymatePromissIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * The first call wraps the row's model list in a RealmList and keeps it in tasksCache; every
     * later call returns that same instance. realmSet$tasks edits the stored list in place through
     * OsList and never replaces the cache, so a wrapper held by caller code keeps reflecting the
     * stored list.
     */
    @Override
    public RealmList<Task> realmGet$tasks() {
        proxyState.getRealm$realm().b();
        // use the cached value if available
        if (tasksCache != null) {
            return tasksCache;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tasksIndex);
            tasksCache = new RealmList<Task>(Task.class, osList, proxyState.getRealm$realm());
            return tasksCache;
        }
    }

    /**
     * During construction, a not-accepted or excluded value returns early. Otherwise an unmanaged
     * list is rebuilt with each unmanaged Task copied into the realm, while null and
     * already-stored items are kept as they are. Unlike the scalar setters, the construction
     * branch then falls through into the same write code that runs after construction.
     */
    @Override
    public void realmSet$tasks(RealmList<Task> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("tasks")) {
                return;
            } else {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<Task> original = value;
                    value = new RealmList<Task>();
                    // Items keep their positions. For a source of [stored A, plain B], the rebuilt
                    // list is [A, stored copy of B], and the write below links those two rows in
                    // that order.
                    for (Task item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            }
        }

        proxyState.getRealm$realm().b();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tasksIndex);
        // When the lengths match, each slot is overwritten in place with setRow; otherwise the
        // stored list is emptied and rebuilt with addRow. Example: stored 3, new 3 gives three
        // setRow calls; stored 3, new 2 gives removeAll and then two addRow calls; a null value
        // empties the list and returns.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element is checked and its row key read one at a time. If element i fails,
                // slots before i are already rewritten and later slots keep their old links.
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
     * Lazily wraps the dDays list once and returns the cached dDaysCache wrapper from then on, so
     * repeated calls do not build a new RealmList each time.
     */
    @Override
    public RealmList<DDay> realmGet$dDays() {
        proxyState.getRealm$realm().b();
        // use the cached value if available
        if (dDaysCache != null) {
            return dDaysCache;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dDaysIndex);
            dDaysCache = new RealmList<DDay>(DDay.class, osList, proxyState.getRealm$realm());
            return dDaysCache;
        }
    }

    /**
     * Same contract as realmSet$tasks for DDay items, with "dDays" as the exclusion name.
     * Unmanaged items are copied in during construction. The stored list is then either
     * overwritten slot by slot or cleared and refilled, depending on whether the sizes match.
     */
    @Override
    public void realmSet$dDays(RealmList<DDay> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("dDays")) {
                return;
            } else {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<DDay> original = value;
                    value = new RealmList<DDay>();
                    for (DDay item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            }
        }

        proxyState.getRealm$realm().b();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dDaysIndex);
        // For example, replacing a stored list of 4 DDays with a list of 4 keeps the list length
        // and rewrites each slot. Replacing it with 0 items goes through removeAll and adds
        // nothing.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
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
     * Returns the cached dailyTotalResults wrapper, creating it from the row's model list on first
     * use.
     */
    @Override
    public RealmList<DailyTotalResult> realmGet$dailyTotalResults() {
        proxyState.getRealm$realm().b();
        // use the cached value if available
        if (dailyTotalResultsCache != null) {
            return dailyTotalResultsCache;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dailyTotalResultsIndex);
            dailyTotalResultsCache = new RealmList<DailyTotalResult>(DailyTotalResult.class, osList, proxyState.getRealm$realm());
            return dailyTotalResultsCache;
        }
    }

    /**
     * Writes a DailyTotalResult list using the shared list rules: during construction the write is
     * gated by the default-value flag and the "dailyTotalResults" exclusion, and unmanaged items
     * are copied in first. A null value empties the stored list.
     */
    @Override
    public void realmSet$dailyTotalResults(RealmList<DailyTotalResult> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("dailyTotalResults")) {
                return;
            } else {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<DailyTotalResult> original = value;
                    value = new RealmList<DailyTotalResult>();
                    for (DailyTotalResult item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            }
        }

        proxyState.getRealm$realm().b();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dailyTotalResultsIndex);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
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
     * The first call wraps the categories model list and caches it in categoriesCache; later calls
     * return the same wrapper.
     */
    @Override
    public RealmList<Category> realmGet$categories() {
        proxyState.getRealm$realm().b();
        // use the cached value if available
        if (categoriesCache != null) {
            return categoriesCache;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoriesIndex);
            categoriesCache = new RealmList<Category>(Category.class, osList, proxyState.getRealm$realm());
            return categoriesCache;
        }
    }

    /**
     * Category items follow the same copy-then-write flow. Because the construction branch does
     * not return after copying, the rebuilt list is written immediately through the same OsList
     * code used for finished proxies.
     */
    @Override
    public void realmSet$categories(RealmList<Category> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("categories")) {
                return;
            } else {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<Category> original = value;
                    value = new RealmList<Category>();
                    for (Category item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            }
        }

        proxyState.getRealm$realm().b();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoriesIndex);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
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
     * Returns the cached groups wrapper, built from the row's model list the first time it is
     * needed.
     */
    @Override
    public RealmList<Group> realmGet$groups() {
        proxyState.getRealm$realm().b();
        // use the cached value if available
        if (groupsCache != null) {
            return groupsCache;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.groupsIndex);
            groupsCache = new RealmList<Group>(Group.class, osList, proxyState.getRealm$realm());
            return groupsCache;
        }
    }

    /**
     * Group items are written with the shared list rules, using "groups" as the exclusion name. A
     * length match triggers in-place setRow writes; any other length, or null, clears the list
     * first.
     */
    @Override
    public void realmSet$groups(RealmList<Group> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("groups")) {
                return;
            } else {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<Group> original = value;
                    value = new RealmList<Group>();
                    for (Group item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            }
        }

        proxyState.getRealm$realm().b();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.groupsIndex);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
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
     * Lazily builds and caches the wakeUpStamps wrapper, so later calls see the same RealmList
     * instance.
     */
    @Override
    public RealmList<WakeUpStamp> realmGet$wakeUpStamps() {
        proxyState.getRealm$realm().b();
        // use the cached value if available
        if (wakeUpStampsCache != null) {
            return wakeUpStampsCache;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.wakeUpStampsIndex);
            wakeUpStampsCache = new RealmList<WakeUpStamp>(WakeUpStamp.class, osList, proxyState.getRealm$realm());
            return wakeUpStampsCache;
        }
    }

    /**
     * WakeUpStamp list writes follow the tasks rules. Null items in an unmanaged source list are
     * carried into the rebuilt list unchanged rather than dropped.
     */
    @Override
    public void realmSet$wakeUpStamps(RealmList<WakeUpStamp> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("wakeUpStamps")) {
                return;
            } else {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<WakeUpStamp> original = value;
                    value = new RealmList<WakeUpStamp>();
                    for (WakeUpStamp item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            }
        }

        proxyState.getRealm$realm().b();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.wakeUpStampsIndex);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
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
     * First call wraps the planFinishStamps model list into planFinishStampsCache; later calls
     * reuse it.
     */
    @Override
    public RealmList<PlanFinishStamp> realmGet$planFinishStamps() {
        proxyState.getRealm$realm().b();
        // use the cached value if available
        if (planFinishStampsCache != null) {
            return planFinishStampsCache;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.planFinishStampsIndex);
            planFinishStampsCache = new RealmList<PlanFinishStamp>(PlanFinishStamp.class, osList, proxyState.getRealm$realm());
            return planFinishStampsCache;
        }
    }

    /**
     * Writes PlanFinishStamp items. An excluded "planFinishStamps" field during construction
     * returns before any list change, so the row keeps the list it was created with.
     */
    @Override
    public void realmSet$planFinishStamps(RealmList<PlanFinishStamp> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("planFinishStamps")) {
                return;
            } else {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<PlanFinishStamp> original = value;
                    value = new RealmList<PlanFinishStamp>();
                    for (PlanFinishStamp item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            }
        }

        proxyState.getRealm$realm().b();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.planFinishStampsIndex);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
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
     * Returns the cached planStartStamps wrapper, built on demand from the row's model list.
     */
    @Override
    public RealmList<PlanStartStamp> realmGet$planStartStamps() {
        proxyState.getRealm$realm().b();
        // use the cached value if available
        if (planStartStampsCache != null) {
            return planStartStampsCache;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.planStartStampsIndex);
            planStartStampsCache = new RealmList<PlanStartStamp>(PlanStartStamp.class, osList, proxyState.getRealm$realm());
            return planStartStampsCache;
        }
    }

    /**
     * PlanStartStamp lists follow the shared rules. For example, a stored list of 2 replaced by a
     * list of 5 is cleared and refilled with five addRow calls.
     */
    @Override
    public void realmSet$planStartStamps(RealmList<PlanStartStamp> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("planStartStamps")) {
                return;
            } else {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<PlanStartStamp> original = value;
                    value = new RealmList<PlanStartStamp>();
                    for (PlanStartStamp item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            }
        }

        proxyState.getRealm$realm().b();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.planStartStampsIndex);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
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
     * Lazily wraps and caches the studymateApprovals list for reuse on later calls.
     */
    @Override
    public RealmList<StudymateApproval> realmGet$studymateApprovals() {
        proxyState.getRealm$realm().b();
        // use the cached value if available
        if (studymateApprovalsCache != null) {
            return studymateApprovalsCache;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.studymateApprovalsIndex);
            studymateApprovalsCache = new RealmList<StudymateApproval>(StudymateApproval.class, osList, proxyState.getRealm$realm());
            return studymateApprovalsCache;
        }
    }

    /**
     * StudymateApproval items are copied into the realm when unmanaged during construction, then
     * written with in-place setRow or clear-and-add depending on size.
     */
    @Override
    public void realmSet$studymateApprovals(RealmList<StudymateApproval> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("studymateApprovals")) {
                return;
            } else {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<StudymateApproval> original = value;
                    value = new RealmList<StudymateApproval>();
                    for (StudymateApproval item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            }
        }

        proxyState.getRealm$realm().b();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.studymateApprovalsIndex);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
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
     * Returns the cached studymateDemoApprovals wrapper, created from the row's model list the
     * first time.
     */
    @Override
    public RealmList<StudymateDemoApproval> realmGet$studymateDemoApprovals() {
        proxyState.getRealm$realm().b();
        // use the cached value if available
        if (studymateDemoApprovalsCache != null) {
            return studymateDemoApprovalsCache;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.studymateDemoApprovalsIndex);
            studymateDemoApprovalsCache = new RealmList<StudymateDemoApproval>(StudymateDemoApproval.class, osList, proxyState.getRealm$realm());
            return studymateDemoApprovalsCache;
        }
    }

    /**
     * Last of the ten list setters, for StudymateDemoApproval, with the same gates, copying and
     * write rules. A null value leaves the stored list empty, not unchanged.
     */
    @Override
    public void realmSet$studymateDemoApprovals(RealmList<StudymateDemoApproval> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("studymateDemoApprovals")) {
                return;
            } else {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<StudymateDemoApproval> original = value;
                    value = new RealmList<StudymateDemoApproval>();
                    for (StudymateDemoApproval item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            }
        }

        proxyState.getRealm$realm().b();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.studymateDemoApprovalsIndex);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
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
     * dirty is a required, indexed boolean column, read directly from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$dirty() {
        proxyState.getRealm$realm().b();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.dirtyIndex);
    }

    /**
     * Under construction, dirty is written through the table with the true flag only when default
     * values are accepted; afterwards it is written straight to the row.
     */
    @Override
    public void realmSet$dirty(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.dirtyIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().b();
            proxyState.getRow$realm().setBoolean(columnInfo.dirtyIndex, value);
        }
    }

    /**
     * syncAt is a required double, returned exactly as stored: 1.5 stays 1.5.
     */
    @Override
    @SuppressWarnings("cast")
    public double realmGet$syncAt() {
        proxyState.getRealm$realm().b();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.syncAtIndex);
    }

    /**
     * Writes the double through the same two-branch rule as the other primitive setters. No range
     * or NaN check is made.
     */
    @Override
    public void realmSet$syncAt(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.syncAtIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().b();
            proxyState.getRow$realm().setDouble(columnInfo.syncAtIndex, value);
        }
    }

    /**
     * Declares the 29 persisted properties in column-info order: 13 plain values, 4 single links,
     * 10 link lists, then dirty and syncAt (13 + 4 + 10 + 2 = 29). That total matches the
     * builder's count and super(29). The 0 given to the builder is the number of computed
     * properties, and none are added.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("User", 29, 0);
        // The three booleans are primary key, indexed and required. serverId is an indexed,
        // required integer, which is why the JSON paths reject null for it.
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, true, true);
        // email is the primary key. Every key lookup in this class searches this column, with
        // findFirstString or nativeFindFirstString.
        builder.addPersistedProperty("email", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("authToken", RealmFieldType.STRING, false, false, false);
        // name and provider are required, which is why their setters reject null. authToken,
        // username, profileImage, myMessage, createdAt, awsAKey and awsSKey pass false and accept
        // null.
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("username", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("provider", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("invitationCode", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("point", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("profileImage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("myMessage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("createdAt", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("awsAKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("awsSKey", RealmFieldType.STRING, false, false, false);
        // Link targets are named by string, so "Preference" and the other names below must equal
        // the target types' schema names.
        builder.addPersistedLinkProperty("preference", RealmFieldType.OBJECT, "Preference");
        builder.addPersistedLinkProperty("goalShip", RealmFieldType.OBJECT, "GoalShip");
        builder.addPersistedLinkProperty("wakeUpCall", RealmFieldType.OBJECT, "WakeUpCall");
        builder.addPersistedLinkProperty("studymatePromiss", RealmFieldType.OBJECT, "StudymatePromiss");
        // LIST properties hold ordered links to rows of the named type; the ten lists accessed
        // through OsList in this class are declared from here on.
        builder.addPersistedLinkProperty("tasks", RealmFieldType.LIST, "Task");
        builder.addPersistedLinkProperty("dDays", RealmFieldType.LIST, "DDay");
        builder.addPersistedLinkProperty("dailyTotalResults", RealmFieldType.LIST, "DailyTotalResult");
        builder.addPersistedLinkProperty("categories", RealmFieldType.LIST, "Category");
        builder.addPersistedLinkProperty("groups", RealmFieldType.LIST, "Group");
        builder.addPersistedLinkProperty("wakeUpStamps", RealmFieldType.LIST, "WakeUpStamp");
        builder.addPersistedLinkProperty("planFinishStamps", RealmFieldType.LIST, "PlanFinishStamp");
        builder.addPersistedLinkProperty("planStartStamps", RealmFieldType.LIST, "PlanStartStamp");
        builder.addPersistedLinkProperty("studymateApprovals", RealmFieldType.LIST, "StudymateApproval");
        builder.addPersistedLinkProperty("studymateDemoApprovals", RealmFieldType.LIST, "StudymateDemoApproval");
        // dirty is indexed and required; syncAt, next, is required but not indexed.
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        builder.addPersistedProperty("syncAt", RealmFieldType.DOUBLE, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built once at class initialization, not a new build per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedSchemaInfo;
    }

    /**
     * Builds a fresh a_2 each call, resolving every column key against the given schema.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * The name returned here matches the schema name used in the column-info lookup and the schema
     * builder.
     */
    public static String getSimpleClassName() {
        return "User";
    }

    /**
     * With update true, a row whose email matches the JSON is reused; otherwise, or when nothing
     * matches, a new object keyed by the JSON email is created. Every field present in the JSON is
     * then written through the proxy setters. Absent keys leave the row as it is, and an explicit
     * null clears a nullable field or throws for a required one. Nested values are built by the
     * linked type's own createOrUpdateUsingJsonObject with the same update flag.
     */
    @SuppressWarnings("cast")
    public static User createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity 14 is one slot per link field that can be excluded: four single links plus ten
        // lists.
        final List<String> excludeFields = new ArrayList<String>(14);
        b3 obj = null;
        if (update) {
            Table table = realm.a(User.class);
            a_2 columnInfo = (a_2) realm.getSchema().a(User.class);
            long pkColumnIndex = columnInfo.emailIndex;
            long objKey = Table.NO_MATCH;
            // isNull is also true when the key is missing, so a null or absent email skips the
            // search. objKey then stays NO_MATCH and control reaches the creation branch even in
            // update mode.
            if (!json.isNull("email")) {
                objKey = table.findFirstString(pkColumnIndex, json.getString("email"));
            }
            if (objKey != Table.NO_MATCH) {
                // The found row is wrapped by loading the context with acceptDefaultValue false
                // and no exclusions, constructing the proxy, and clearing the context in finally.
                // A failing constructor therefore cannot leave a stale context for the next object
                // created on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().a(User.class), false, Collections.<String>emptyList());
                    obj = new b3();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Link fields present in the JSON are filled below, so their defaults are skipped
            if (json.has("preference")) {
                excludeFields.add("preference");
            }
            if (json.has("goalShip")) {
                excludeFields.add("goalShip");
            }
            if (json.has("wakeUpCall")) {
                excludeFields.add("wakeUpCall");
            }
            if (json.has("studymatePromiss")) {
                excludeFields.add("studymatePromiss");
            }
            if (json.has("tasks")) {
                excludeFields.add("tasks");
            }
            if (json.has("dDays")) {
                excludeFields.add("dDays");
            }
            if (json.has("dailyTotalResults")) {
                excludeFields.add("dailyTotalResults");
            }
            if (json.has("categories")) {
                excludeFields.add("categories");
            }
            if (json.has("groups")) {
                excludeFields.add("groups");
            }
            if (json.has("wakeUpStamps")) {
                excludeFields.add("wakeUpStamps");
            }
            if (json.has("planFinishStamps")) {
                excludeFields.add("planFinishStamps");
            }
            if (json.has("planStartStamps")) {
                excludeFields.add("planStartStamps");
            }
            if (json.has("studymateApprovals")) {
                excludeFields.add("studymateApprovals");
            }
            if (json.has("studymateDemoApprovals")) {
                excludeFields.add("studymateDemoApprovals");
            }
            // This check runs only when no existing row was reused. A JSON without "email" is
            // always rejected, including in update mode, where the missing key has already made
            // the search fail.
            if (!json.has("email")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'email'.");
            }
            // An explicit JSON null becomes a null key; any other value is read with getString.
            // The exclusion list travels with the call, so the link fields named in it are skipped
            // during construction.
            if (json.isNull("email")) {
                obj = (b3) realm.a(User.class, null, true, excludeFields);
            } else {
                obj = (b3) realm.a(User.class, json.getString("email"), true, excludeFields);
            }
        }

        // From here the setters run on a finished proxy, so each write takes the normal branch.
        // That is why email is not set below: on a finished proxy its setter throws.
        final c3 objProxy = obj;
        if (json.has("serverId")) {
            // Required numeric fields throw on an explicit JSON null, while a missing key leaves
            // the stored value untouched. Writes made before the throw stay on the row.
            if (json.isNull("serverId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'serverId' to null.");
            } else {
                objProxy.realmSet$serverId(json.getLong("serverId"));
            }
        }
        if (json.has("authToken")) {
            if (json.isNull("authToken")) {
                objProxy.realmSet$authToken(null);
            } else {
                objProxy.realmSet$authToken(json.getString("authToken"));
            }
        }
        // A JSON null for name is passed on to realmSet$name, which throws
        // IllegalArgumentException because the column is required.
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name(json.getString("name"));
            }
        }
        if (json.has("username")) {
            if (json.isNull("username")) {
                objProxy.realmSet$username(null);
            } else {
                objProxy.realmSet$username(json.getString("username"));
            }
        }
        if (json.has("provider")) {
            if (json.isNull("provider")) {
                objProxy.realmSet$provider(null);
            } else {
                objProxy.realmSet$provider(json.getString("provider"));
            }
        }
        // getInt converts any JSON number to int, so a fractional value such as 3.9 is stored as
        // 3.
        if (json.has("invitationCode")) {
            if (json.isNull("invitationCode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'invitationCode' to null.");
            } else {
                objProxy.realmSet$invitationCode(json.getInt("invitationCode"));
            }
        }
        if (json.has("point")) {
            if (json.isNull("point")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'point' to null.");
            } else {
                objProxy.realmSet$point(json.getInt("point"));
            }
        }
        if (json.has("profileImage")) {
            if (json.isNull("profileImage")) {
                objProxy.realmSet$profileImage(null);
            } else {
                objProxy.realmSet$profileImage(json.getString("profileImage"));
            }
        }
        if (json.has("myMessage")) {
            if (json.isNull("myMessage")) {
                objProxy.realmSet$myMessage(null);
            } else {
                objProxy.realmSet$myMessage(json.getString("myMessage"));
            }
        }
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                objProxy.realmSet$createdAt(null);
            } else {
                // Two encodings are accepted. A string goes through JsonUtils.stringToDate;
                // anything else is read with getLong as milliseconds since the epoch, so 86400000
                // means one day after the epoch.
                Object timestamp = json.get("createdAt");
                if (timestamp instanceof String) {
                    objProxy.realmSet$createdAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$createdAt(new Date(json.getLong("createdAt")));
                }
            }
        }
        if (json.has("awsAKey")) {
            if (json.isNull("awsAKey")) {
                objProxy.realmSet$awsAKey(null);
            } else {
                objProxy.realmSet$awsAKey(json.getString("awsAKey"));
            }
        }
        if (json.has("awsSKey")) {
            if (json.isNull("awsSKey")) {
                objProxy.realmSet$awsSKey(null);
            } else {
                objProxy.realmSet$awsSKey(json.getString("awsSKey"));
            }
        }
        if (json.has("preference")) {
            if (json.isNull("preference")) {
                objProxy.realmSet$preference(null);
            } else {
                // The nested object is created or updated by b2 first, with the same update flag,
                // and only then linked, so the setter always receives a stored Preference.
                Preference preferenceObj = b2.createOrUpdateUsingJsonObject(realm, json.getJSONObject("preference"), update);
                objProxy.realmSet$preference(preferenceObj);
            }
        }
        if (json.has("goalShip")) {
            if (json.isNull("goalShip")) {
                objProxy.realmSet$goalShip(null);
            } else {
                // The goalShip object is built by v1 before being linked. A JSON null instead
                // clears the link through realmSet$goalShip.
                GoalShip goalShipObj = v1.createOrUpdateUsingJsonObject(realm, json.getJSONObject("goalShip"), update);
                objProxy.realmSet$goalShip(goalShipObj);
            }
        }
        if (json.has("wakeUpCall")) {
            if (json.isNull("wakeUpCall")) {
                objProxy.realmSet$wakeUpCall(null);
            } else {
                // d3 builds the nested wakeUpCall from its JSON object; getJSONObject throws
                // JSONException if the value is not an object.
                WakeUpCall wakeUpCallObj = d3.createOrUpdateUsingJsonObject(realm, json.getJSONObject("wakeUpCall"), update);
                objProxy.realmSet$wakeUpCall(wakeUpCallObj);
            }
        }
        if (json.has("studymatePromiss")) {
            if (json.isNull("studymatePromiss")) {
                objProxy.realmSet$studymatePromiss(null);
            } else {
                // n2 builds or updates the nested studymatePromiss before it is linked.
                StudymatePromiss studymatePromissObj = n2.createOrUpdateUsingJsonObject(realm, json.getJSONObject("studymatePromiss"), update);
                objProxy.realmSet$studymatePromiss(studymatePromissObj);
            }
        }
        if (json.has("tasks")) {
            if (json.isNull("tasks")) {
                objProxy.realmSet$tasks(null);
            } else {
                // clear() empties the stored list before the array is appended, so the result
                // holds exactly the JSON elements in array order, and duplicates in the array stay
                // duplicates. realmGet$tasks is called again for each element but returns the
                // cached wrapper every time.
                objProxy.realmGet$tasks().clear();
                JSONArray array = json.getJSONArray("tasks");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object, or getJSONObject throws JSONException.
                    // Items added before the failure remain in the list.
                    Task item = t2.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$tasks().add(item);
                }
            }
        }
        if (json.has("dDays")) {
            if (json.isNull("dDays")) {
                objProxy.realmSet$dDays(null);
            } else {
                // Like tasks, dDays is emptied and refilled in array order. An empty JSON array
                // leaves an empty list, while a JSON null goes through realmSet$dDays(null), which
                // also empties it.
                objProxy.realmGet$dDays().clear();
                JSONArray array = json.getJSONArray("dDays");
                for (int i = 0; i < array.length(); i++) {
                    DDay item = h1.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$dDays().add(item);
                }
            }
        }
        if (json.has("dailyTotalResults")) {
            if (json.isNull("dailyTotalResults")) {
                objProxy.realmSet$dailyTotalResults(null);
            } else {
                // dailyTotalResults are rebuilt from the array, each element created or updated by
                // j1 with the same update flag.
                objProxy.realmGet$dailyTotalResults().clear();
                JSONArray array = json.getJSONArray("dailyTotalResults");
                for (int i = 0; i < array.length(); i++) {
                    DailyTotalResult item = j1.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$dailyTotalResults().add(item);
                }
            }
        }
        if (json.has("categories")) {
            if (json.isNull("categories")) {
                objProxy.realmSet$categories(null);
            } else {
                // Categories are replaced wholesale by the array contents, built by b1.
                objProxy.realmGet$categories().clear();
                JSONArray array = json.getJSONArray("categories");
                for (int i = 0; i < array.length(); i++) {
                    Category item = b1.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$categories().add(item);
                }
            }
        }
        if (json.has("groups")) {
            if (json.isNull("groups")) {
                objProxy.realmSet$groups(null);
            } else {
                // Groups are cleared and rebuilt from the array through z3; the order of the array
                // becomes the order of the stored list.
                objProxy.realmGet$groups().clear();
                JSONArray array = json.getJSONArray("groups");
                for (int i = 0; i < array.length(); i++) {
                    Group item = z3.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$groups().add(item);
                }
            }
        }
        if (json.has("wakeUpStamps")) {
            if (json.isNull("wakeUpStamps")) {
                objProxy.realmSet$wakeUpStamps(null);
            } else {
                // wakeUpStamps are replaced by the array elements, each created or updated by f3.
                objProxy.realmGet$wakeUpStamps().clear();
                JSONArray array = json.getJSONArray("wakeUpStamps");
                for (int i = 0; i < array.length(); i++) {
                    WakeUpStamp item = f3.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$wakeUpStamps().add(item);
                }
            }
        }
        if (json.has("planFinishStamps")) {
            if (json.isNull("planFinishStamps")) {
                objProxy.realmSet$planFinishStamps(null);
            } else {
                // planFinishStamps are rebuilt in array order from x1 results.
                objProxy.realmGet$planFinishStamps().clear();
                JSONArray array = json.getJSONArray("planFinishStamps");
                for (int i = 0; i < array.length(); i++) {
                    PlanFinishStamp item = x1.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$planFinishStamps().add(item);
                }
            }
        }
        if (json.has("planStartStamps")) {
            if (json.isNull("planStartStamps")) {
                objProxy.realmSet$planStartStamps(null);
            } else {
                // planStartStamps are rebuilt from the array through z1.
                objProxy.realmGet$planStartStamps().clear();
                JSONArray array = json.getJSONArray("planStartStamps");
                for (int i = 0; i < array.length(); i++) {
                    PlanStartStamp item = z1.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$planStartStamps().add(item);
                }
            }
        }
        if (json.has("studymateApprovals")) {
            if (json.isNull("studymateApprovals")) {
                objProxy.realmSet$studymateApprovals(null);
            } else {
                // studymateApprovals are cleared and refilled from j2 results, one per array
                // element.
                objProxy.realmGet$studymateApprovals().clear();
                JSONArray array = json.getJSONArray("studymateApprovals");
                for (int i = 0; i < array.length(); i++) {
                    StudymateApproval item = j2.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$studymateApprovals().add(item);
                }
            }
        }
        if (json.has("studymateDemoApprovals")) {
            if (json.isNull("studymateDemoApprovals")) {
                objProxy.realmSet$studymateDemoApprovals(null);
            } else {
                // studymateDemoApprovals are rebuilt from the array through l2, the last of the
                // ten lists.
                objProxy.realmGet$studymateDemoApprovals().clear();
                JSONArray array = json.getJSONArray("studymateDemoApprovals");
                for (int i = 0; i < array.length(); i++) {
                    StudymateDemoApproval item = l2.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$studymateDemoApprovals().add(item);
                }
            }
        }
        // dirty is required, so a JSON null throws. getBoolean takes the JSON value as a boolean.
        if (json.has("dirty")) {
            if (json.isNull("dirty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
            } else {
                objProxy.realmSet$dirty(json.getBoolean("dirty"));
            }
        }
        // syncAt is required: an explicit null throws, and a number is read with getDouble.
        if (json.has("syncAt")) {
            if (json.isNull("syncAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncAt' to null.");
            } else {
                objProxy.realmSet$syncAt(json.getDouble("syncAt"));
            }
        }
        // Returns the proxy, which wraps either the reused row or the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new plain User and copies it into the realm
     * only after the whole object has been parsed. There is no update mode: the final write is a
     * copyToRealm. Keys are handled in the order they arrive, and unknown keys are skipped.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static User createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Set when the "email" key is seen, even with a null value. A missing key is detected only
        // after endObject, so the whole object is consumed before the error is raised.
        boolean jsonHasPrimaryKey = false;
        // The setters below run on this plain User, not on a proxy, so the construction and null
        // checks in this class do not apply to them.
        final User obj = new User();
        final c3 objProxy = obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serverId(reader.nextLong());
                } else {
                    // skipValue consumes the null token before the throw, so the reader stands
                    // just past this value when the exception leaves.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'serverId' to null.");
                }
            } else if (name.equals("email")) {
                if (reader.peek() != JsonToken.NULL) {
                    // The email is set on the plain User here; the primary-key rule in
                    // realmSet$email of this class does not apply because obj is not a proxy.
                    objProxy.realmSet$email(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$email(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("authToken")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$authToken(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$authToken(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("username")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$username(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$username(null);
                }
            } else if (name.equals("provider")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$provider(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$provider(null);
                }
            } else if (name.equals("invitationCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$invitationCode(reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'invitationCode' to null.");
                }
            } else if (name.equals("point")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$point(reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'point' to null.");
                }
            } else if (name.equals("profileImage")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$profileImage(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$profileImage(null);
                }
            } else if (name.equals("myMessage")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$myMessage(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$myMessage(null);
                }
            } else if (name.equals("createdAt")) {
                // A NUMBER token is read as a millisecond timestamp and applied only when above
                // -1. For example, 0 becomes the epoch, while -1 or -5 are read and dropped,
                // leaving createdAt as the User had it. Any other token goes through
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$createdAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$createdAt(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$createdAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("awsAKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$awsAKey(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$awsAKey(null);
                }
            } else if (name.equals("awsSKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$awsSKey(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$awsSKey(null);
                }
            } else if (name.equals("preference")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$preference(null);
                } else {
                    // The loop reads the next key right after this call, so
                    // b2.createUsingJsonStream has to consume the whole nested object from the
                    // same reader.
                    Preference preferenceObj = b2.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$preference(preferenceObj);
                }
            } else if (name.equals("goalShip")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$goalShip(null);
                } else {
                    GoalShip goalShipObj = v1.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$goalShip(goalShipObj);
                }
            } else if (name.equals("wakeUpCall")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wakeUpCall(null);
                } else {
                    WakeUpCall wakeUpCallObj = d3.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$wakeUpCall(wakeUpCallObj);
                }
            } else if (name.equals("studymatePromiss")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$studymatePromiss(null);
                } else {
                    StudymatePromiss studymatePromissObj = n2.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$studymatePromiss(studymatePromissObj);
                }
            } else if (name.equals("tasks")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$tasks(null);
                } else {
                    // A fresh RealmList is set before the array is read, so even an empty array []
                    // ends with an empty, non-null list. Items are appended through realmGet$tasks
                    // in array order.
                    objProxy.realmSet$tasks(new RealmList<Task>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Task item = t2.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$tasks().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("dDays")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dDays(null);
                } else {
                    // dDays follow the same stream pattern: a new list is set, then each array
                    // element parsed by h1 is appended until the array ends.
                    objProxy.realmSet$dDays(new RealmList<DDay>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DDay item = h1.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$dDays().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("dailyTotalResults")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dailyTotalResults(null);
                } else {
                    objProxy.realmSet$dailyTotalResults(new RealmList<DailyTotalResult>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DailyTotalResult item = j1.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$dailyTotalResults().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("categories")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$categories(null);
                } else {
                    objProxy.realmSet$categories(new RealmList<Category>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Category item = b1.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$categories().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("groups")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$groups(null);
                } else {
                    // groups are collected into a new list from z3 results between beginArray and
                    // endArray.
                    objProxy.realmSet$groups(new RealmList<Group>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Group item = z3.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$groups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("wakeUpStamps")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wakeUpStamps(null);
                } else {
                    objProxy.realmSet$wakeUpStamps(new RealmList<WakeUpStamp>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        WakeUpStamp item = f3.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$wakeUpStamps().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("planFinishStamps")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$planFinishStamps(null);
                } else {
                    objProxy.realmSet$planFinishStamps(new RealmList<PlanFinishStamp>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        PlanFinishStamp item = x1.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$planFinishStamps().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("planStartStamps")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$planStartStamps(null);
                } else {
                    objProxy.realmSet$planStartStamps(new RealmList<PlanStartStamp>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        PlanStartStamp item = z1.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$planStartStamps().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("studymateApprovals")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$studymateApprovals(null);
                } else {
                    objProxy.realmSet$studymateApprovals(new RealmList<StudymateApproval>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        StudymateApproval item = j2.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$studymateApprovals().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("studymateDemoApprovals")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$studymateDemoApprovals(null);
                } else {
                    objProxy.realmSet$studymateDemoApprovals(new RealmList<StudymateDemoApproval>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        StudymateDemoApproval item = l2.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$studymateDemoApprovals().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("dirty")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$dirty(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                }
            } else if (name.equals("syncAt")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextDouble reads syncAt; a null token throws because the column is required.
                    objProxy.realmSet$syncAt(reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'syncAt' to null.");
                }
            } else {
                // Unknown keys are skipped whole, nested values included, so extra JSON properties
                // do not stop the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Thrown only after the object is fully read; no data has been stored yet at this point.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'email'.");
        }
        // The stored copy returned by copyToRealm is what the caller gets, not the parsed plain
        // object.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy by loading the thread-local context, constructing b3,
     * and clearing the context again. acceptDefaultValue is false and no fields are excluded, so
     * setters called on the result take the normal branch.
     */
    private static b3 createProxyFromRow(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        b3 obj = null;

        objectContext.set(realm, row, realm.getSchema().a(User.class), false, Collections.<String>emptyList());
        obj = new b3();
        objectContext.clear();

        return obj;
    }

    /**
     * Returns the object unchanged when it is already a live proxy of this realm file. It throws
     * when the object belongs to a realm instance whose b field differs from this one's. Otherwise
     * it updates the row matching the email (update true and a match) or copies the object into a
     * new row. The cache maps each source object to its stored proxy for the whole operation, so
     * shared and cyclic references end up as one row.
     */
    @SuppressWarnings("cast")
    public static User copyOrUpdate(Realm realm, a_2 columnInfo, User realmObject, boolean update,
                                    Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies count as unmanaged here, so they are copied or updated like plain objects
        // instead of being returned as they are.
        boolean isManagedObject = realmObject instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObject);
        if (isManagedObject) {
            final BaseRealm otherRealm = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the same file, so the object is returned rather than copied
                // onto itself. A proxy from another file with a matching b field falls through and
                // is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return realmObject;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled earlier in this operation returns its stored proxy, which is
        // what breaks cycles in the link graph.
        RealmObjectProxy cachedRealmObject = cache.get(realmObject);
        if (cachedRealmObject != null) {
            return (User) cachedRealmObject;
        }

        User realmObjectCopy = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.a(User.class);
            long pkColumnIndex = columnInfo.emailIndex;
            String value = ((c3) realmObject).realmGet$email();
            // A source email that matches no row switches canUpdate off, and the object is copied
            // instead. For example, an update into an empty table creates a new row.
            long objKey = table.findFirstString(pkColumnIndex, value);
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The found row is wrapped and cached before update runs, so references back
                    // to this User met while updating its links resolve to this proxy.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObjectCopy = new b3();
                    cache.put(realmObject, (RealmObjectProxy) realmObjectCopy);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update rewrites the existing row; copy creates a new one. Both receive the same cache
        // and flags.
        return (canUpdate) ? update(realm, columnInfo, realmObjectCopy, realmObject, cache, flags) : copy(realm, columnInfo, realmObject, update, cache, flags);
    }

    /**
     * Creates a new row from an object that is not yet stored. Scalar columns are written in one
     * OsObjectBuilder pass, the row is created and cached, and only then are links and lists
     * filled. Each link target comes from the cache or is stored through its own copyOrUpdate with
     * the caller's update flag.
     */
    public static User copy(Realm realm, a_2 columnInfo, User newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (User) cachedRealmObject;
        }

        c3 realmObjectSource = newObject;

        Table table = realm.a(User.class);
        // The builder gathers column values and the ImportFlag set, and nothing is written until
        // createNewObject is called below.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.emailIndex, realmObjectSource.realmGet$email());
        builder.addString(columnInfo.authTokenIndex, realmObjectSource.realmGet$authToken());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.usernameIndex, realmObjectSource.realmGet$username());
        builder.addString(columnInfo.providerIndex, realmObjectSource.realmGet$provider());
        builder.addInteger(columnInfo.invitationCodeIndex, realmObjectSource.realmGet$invitationCode());
        builder.addInteger(columnInfo.pointIndex, realmObjectSource.realmGet$point());
        builder.addString(columnInfo.profileImageIndex, realmObjectSource.realmGet$profileImage());
        builder.addString(columnInfo.myMessageIndex, realmObjectSource.realmGet$myMessage());
        builder.addDate(columnInfo.createdAtIndex, realmObjectSource.realmGet$createdAt());
        builder.addString(columnInfo.awsAKeyIndex, realmObjectSource.realmGet$awsAKey());
        builder.addString(columnInfo.awsSKeyIndex, realmObjectSource.realmGet$awsSKey());
        builder.addBoolean(columnInfo.dirtyIndex, realmObjectSource.realmGet$dirty());
        builder.addDouble(columnInfo.syncAtIndex, realmObjectSource.realmGet$syncAt());

        // Create the underlying object and cache it before setting any object/objectlist references
        b3 realmObjectCopy = createProxyFromRow(realm, builder.createNewObject());
        // Caching the new proxy before the link loop is what stops endless recursion: a linked
        // object that points back to this User finds it in the cache instead of copying it again.
        cache.put(newObject, realmObjectCopy);

        // Links are set through the new proxy's own setters, which now run in the normal branch:
        // null clears the link, and a value must already be stored. That is why each target comes
        // from the cache or from copyOrUpdate.
        Preference preferenceObj = realmObjectSource.realmGet$preference();
        if (preferenceObj == null) {
            realmObjectCopy.realmSet$preference(null);
        } else {
            Preference cachepreference = (Preference) cache.get(preferenceObj);
            if (cachepreference != null) {
                realmObjectCopy.realmSet$preference(cachepreference);
            } else {
                realmObjectCopy.realmSet$preference(b2.copyOrUpdate(realm, (b2.a_2) realm.getSchema().a(Preference.class), preferenceObj, update, cache, flags));
            }
        }

        GoalShip goalShipObj = realmObjectSource.realmGet$goalShip();
        if (goalShipObj == null) {
            realmObjectCopy.realmSet$goalShip(null);
        } else {
            GoalShip cachegoalShip = (GoalShip) cache.get(goalShipObj);
            if (cachegoalShip != null) {
                realmObjectCopy.realmSet$goalShip(cachegoalShip);
            } else {
                realmObjectCopy.realmSet$goalShip(v1.copyOrUpdate(realm, (v1.a_2) realm.getSchema().a(GoalShip.class), goalShipObj, update, cache, flags));
            }
        }

        WakeUpCall wakeUpCallObj = realmObjectSource.realmGet$wakeUpCall();
        if (wakeUpCallObj == null) {
            realmObjectCopy.realmSet$wakeUpCall(null);
        } else {
            WakeUpCall cachewakeUpCall = (WakeUpCall) cache.get(wakeUpCallObj);
            if (cachewakeUpCall != null) {
                realmObjectCopy.realmSet$wakeUpCall(cachewakeUpCall);
            } else {
                realmObjectCopy.realmSet$wakeUpCall(d3.copyOrUpdate(realm, (d3.a_2) realm.getSchema().a(WakeUpCall.class), wakeUpCallObj, update, cache, flags));
            }
        }

        StudymatePromiss studymatePromissObj = realmObjectSource.realmGet$studymatePromiss();
        if (studymatePromissObj == null) {
            realmObjectCopy.realmSet$studymatePromiss(null);
        } else {
            StudymatePromiss cachestudymatePromiss = (StudymatePromiss) cache.get(studymatePromissObj);
            if (cachestudymatePromiss != null) {
                realmObjectCopy.realmSet$studymatePromiss(cachestudymatePromiss);
            } else {
                realmObjectCopy.realmSet$studymatePromiss(n2.copyOrUpdate(realm, (n2.a_2) realm.getSchema().a(StudymatePromiss.class), studymatePromissObj, update, cache, flags));
            }
        }

        // A null source list leaves the new row's list untouched. A non-null list is cleared and
        // filled in order, so a Task that appears twice in the source becomes two links to the
        // same stored Task, the second found in the cache.
        RealmList<Task> tasksList = realmObjectSource.realmGet$tasks();
        if (tasksList != null) {
            RealmList<Task> tasksRealmList = realmObjectCopy.realmGet$tasks();
            tasksRealmList.clear();

            for (int i = 0; i < tasksList.size(); i++) {
                Task tasksItem = tasksList.get(i);
                Task cachetasks = (Task) cache.get(tasksItem);
                if (cachetasks != null) {
                    tasksRealmList.add(cachetasks);
                } else {
                    tasksRealmList.add(t2.copyOrUpdate(realm, (t2.a_2) realm.getSchema().a(Task.class), tasksItem, update, cache, flags));
                }
            }
        }

        // DDay items are copied the same way, each either taken from the cache or stored through
        // h1.copyOrUpdate.
        RealmList<DDay> dDaysList = realmObjectSource.realmGet$dDays();
        if (dDaysList != null) {
            RealmList<DDay> dDaysRealmList = realmObjectCopy.realmGet$dDays();
            dDaysRealmList.clear();

            for (int i = 0; i < dDaysList.size(); i++) {
                DDay dDaysItem = dDaysList.get(i);
                DDay cachedDays = (DDay) cache.get(dDaysItem);
                if (cachedDays != null) {
                    dDaysRealmList.add(cachedDays);
                } else {
                    dDaysRealmList.add(h1.copyOrUpdate(realm, (h1.a_2) realm.getSchema().a(DDay.class), dDaysItem, update, cache, flags));
                }
            }
        }

        RealmList<DailyTotalResult> dailyTotalResultsList = realmObjectSource.realmGet$dailyTotalResults();
        if (dailyTotalResultsList != null) {
            RealmList<DailyTotalResult> dailyTotalResultsRealmList = realmObjectCopy.realmGet$dailyTotalResults();
            dailyTotalResultsRealmList.clear();

            for (int i = 0; i < dailyTotalResultsList.size(); i++) {
                DailyTotalResult dailyTotalResultsItem = dailyTotalResultsList.get(i);
                DailyTotalResult cachedailyTotalResults = (DailyTotalResult) cache.get(dailyTotalResultsItem);
                if (cachedailyTotalResults != null) {
                    dailyTotalResultsRealmList.add(cachedailyTotalResults);
                } else {
                    dailyTotalResultsRealmList.add(j1.copyOrUpdate(realm, (j1.a_2) realm.getSchema().a(DailyTotalResult.class), dailyTotalResultsItem, update, cache, flags));
                }
            }
        }

        RealmList<Category> categoriesList = realmObjectSource.realmGet$categories();
        if (categoriesList != null) {
            RealmList<Category> categoriesRealmList = realmObjectCopy.realmGet$categories();
            categoriesRealmList.clear();

            for (int i = 0; i < categoriesList.size(); i++) {
                Category categoriesItem = categoriesList.get(i);
                Category cachecategories = (Category) cache.get(categoriesItem);
                if (cachecategories != null) {
                    categoriesRealmList.add(cachecategories);
                } else {
                    categoriesRealmList.add(b1.copyOrUpdate(realm, (b1.a_2) realm.getSchema().a(Category.class), categoriesItem, update, cache, flags));
                }
            }
        }

        // Groups are copied in order, with z3.copyOrUpdate storing any group not yet in the cache.
        RealmList<Group> groupsList = realmObjectSource.realmGet$groups();
        if (groupsList != null) {
            RealmList<Group> groupsRealmList = realmObjectCopy.realmGet$groups();
            groupsRealmList.clear();

            for (int i = 0; i < groupsList.size(); i++) {
                Group groupsItem = groupsList.get(i);
                Group cachegroups = (Group) cache.get(groupsItem);
                if (cachegroups != null) {
                    groupsRealmList.add(cachegroups);
                } else {
                    groupsRealmList.add(z3.copyOrUpdate(realm, (z3.a_2) realm.getSchema().a(Group.class), groupsItem, update, cache, flags));
                }
            }
        }

        RealmList<WakeUpStamp> wakeUpStampsList = realmObjectSource.realmGet$wakeUpStamps();
        if (wakeUpStampsList != null) {
            RealmList<WakeUpStamp> wakeUpStampsRealmList = realmObjectCopy.realmGet$wakeUpStamps();
            wakeUpStampsRealmList.clear();

            for (int i = 0; i < wakeUpStampsList.size(); i++) {
                WakeUpStamp wakeUpStampsItem = wakeUpStampsList.get(i);
                WakeUpStamp cachewakeUpStamps = (WakeUpStamp) cache.get(wakeUpStampsItem);
                if (cachewakeUpStamps != null) {
                    wakeUpStampsRealmList.add(cachewakeUpStamps);
                } else {
                    wakeUpStampsRealmList.add(f3.copyOrUpdate(realm, (f3.a_2) realm.getSchema().a(WakeUpStamp.class), wakeUpStampsItem, update, cache, flags));
                }
            }
        }

        RealmList<PlanFinishStamp> planFinishStampsList = realmObjectSource.realmGet$planFinishStamps();
        if (planFinishStampsList != null) {
            RealmList<PlanFinishStamp> planFinishStampsRealmList = realmObjectCopy.realmGet$planFinishStamps();
            planFinishStampsRealmList.clear();

            for (int i = 0; i < planFinishStampsList.size(); i++) {
                PlanFinishStamp planFinishStampsItem = planFinishStampsList.get(i);
                PlanFinishStamp cacheplanFinishStamps = (PlanFinishStamp) cache.get(planFinishStampsItem);
                if (cacheplanFinishStamps != null) {
                    planFinishStampsRealmList.add(cacheplanFinishStamps);
                } else {
                    planFinishStampsRealmList.add(x1.copyOrUpdate(realm, (x1.a_2) realm.getSchema().a(PlanFinishStamp.class), planFinishStampsItem, update, cache, flags));
                }
            }
        }

        RealmList<PlanStartStamp> planStartStampsList = realmObjectSource.realmGet$planStartStamps();
        if (planStartStampsList != null) {
            RealmList<PlanStartStamp> planStartStampsRealmList = realmObjectCopy.realmGet$planStartStamps();
            planStartStampsRealmList.clear();

            for (int i = 0; i < planStartStampsList.size(); i++) {
                PlanStartStamp planStartStampsItem = planStartStampsList.get(i);
                PlanStartStamp cacheplanStartStamps = (PlanStartStamp) cache.get(planStartStampsItem);
                if (cacheplanStartStamps != null) {
                    planStartStampsRealmList.add(cacheplanStartStamps);
                } else {
                    planStartStampsRealmList.add(z1.copyOrUpdate(realm, (z1.a_2) realm.getSchema().a(PlanStartStamp.class), planStartStampsItem, update, cache, flags));
                }
            }
        }

        RealmList<StudymateApproval> studymateApprovalsList = realmObjectSource.realmGet$studymateApprovals();
        if (studymateApprovalsList != null) {
            RealmList<StudymateApproval> studymateApprovalsRealmList = realmObjectCopy.realmGet$studymateApprovals();
            studymateApprovalsRealmList.clear();

            for (int i = 0; i < studymateApprovalsList.size(); i++) {
                StudymateApproval studymateApprovalsItem = studymateApprovalsList.get(i);
                StudymateApproval cachestudymateApprovals = (StudymateApproval) cache.get(studymateApprovalsItem);
                if (cachestudymateApprovals != null) {
                    studymateApprovalsRealmList.add(cachestudymateApprovals);
                } else {
                    studymateApprovalsRealmList.add(j2.copyOrUpdate(realm, (j2.a_2) realm.getSchema().a(StudymateApproval.class), studymateApprovalsItem, update, cache, flags));
                }
            }
        }

        // The last list copied; the fully linked proxy is returned afterwards.
        RealmList<StudymateDemoApproval> studymateDemoApprovalsList = realmObjectSource.realmGet$studymateDemoApprovals();
        if (studymateDemoApprovalsList != null) {
            RealmList<StudymateDemoApproval> studymateDemoApprovalsRealmList = realmObjectCopy.realmGet$studymateDemoApprovals();
            studymateDemoApprovalsRealmList.clear();

            for (int i = 0; i < studymateDemoApprovalsList.size(); i++) {
                StudymateDemoApproval studymateDemoApprovalsItem = studymateDemoApprovalsList.get(i);
                StudymateDemoApproval cachestudymateDemoApprovals = (StudymateDemoApproval) cache.get(studymateDemoApprovalsItem);
                if (cachestudymateDemoApprovals != null) {
                    studymateDemoApprovalsRealmList.add(cachestudymateDemoApprovals);
                } else {
                    studymateDemoApprovalsRealmList.add(l2.copyOrUpdate(realm, (l2.a_2) realm.getSchema().a(StudymateDemoApproval.class), studymateDemoApprovalsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object straight to the table with native setters, without building a proxy, and
     * returns the row key. A live proxy of this file is not rewritten; only its key is returned. A
     * new row is created for the email, and an existing row with that email raises the
     * duplicate-key error instead of being overwritten.
     */
    public static long insert(Realm realm, User object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.a(User.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(User.class);
        long pkColumnIndex = columnInfo.emailIndex;
        String primaryKeyValue = ((c3) object).realmGet$email();
        long objKey = Table.NO_MATCH;
        // A null email skips the search and goes straight to creating a row with a null key.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Inserting a second User with an existing email fails here, before any column of the
            // new object is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are written, so a linked object that refers back to this User reuses
        // objKey instead of inserting it a second time.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, objKey, ((c3) object).realmGet$serverId(), false);
        // A null value for a nullable column is simply not written, leaving the new row's column
        // as it was created. insertOrUpdateFields, by contrast, writes nulls explicitly.
        String authTokenValue = ((c3) object).realmGet$authToken();
        if (authTokenValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authTokenIndex, objKey, authTokenValue, false);
        }
        String nameValue = ((c3) object).realmGet$name();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, nameValue, false);
        }
        String usernameValue = ((c3) object).realmGet$username();
        if (usernameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameIndex, objKey, usernameValue, false);
        }
        String providerValue = ((c3) object).realmGet$provider();
        if (providerValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.providerIndex, objKey, providerValue, false);
        }
        // invitationCode and point are primitives and are always written, zero included.
        Table.nativeSetLong(tableNativePtr, columnInfo.invitationCodeIndex, objKey, ((c3) object).realmGet$invitationCode(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.pointIndex, objKey, ((c3) object).realmGet$point(), false);
        String profileImageValue = ((c3) object).realmGet$profileImage();
        if (profileImageValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.profileImageIndex, objKey, profileImageValue, false);
        }
        String myMessageValue = ((c3) object).realmGet$myMessage();
        if (myMessageValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myMessageIndex, objKey, myMessageValue, false);
        }
        Date createdAtValue = ((c3) object).realmGet$createdAt();
        if (createdAtValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtIndex, objKey, createdAtValue.getTime(), false);
        }
        String awsAKeyValue = ((c3) object).realmGet$awsAKey();
        if (awsAKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.awsAKeyIndex, objKey, awsAKeyValue, false);
        }
        String awsSKeyValue = ((c3) object).realmGet$awsSKey();
        if (awsSKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.awsSKeyIndex, objKey, awsSKeyValue, false);
        }

        Preference preferenceObj = ((c3) object).realmGet$preference();
        if (preferenceObj != null) {
            // The cache is consulted before recursing. An object already inserted in this
            // operation is linked by its stored key; otherwise b2.insert adds it and returns its
            // key.
            Long cachepreference = cache.get(preferenceObj);
            if (cachepreference == null) {
                cachepreference = b2.insert(realm, preferenceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.preferenceIndex, objKey, cachepreference, false);
        }

        GoalShip goalShipObj = ((c3) object).realmGet$goalShip();
        if (goalShipObj != null) {
            Long cachegoalShip = cache.get(goalShipObj);
            if (cachegoalShip == null) {
                cachegoalShip = v1.insert(realm, goalShipObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.goalShipIndex, objKey, cachegoalShip, false);
        }

        WakeUpCall wakeUpCallObj = ((c3) object).realmGet$wakeUpCall();
        if (wakeUpCallObj != null) {
            Long cachewakeUpCall = cache.get(wakeUpCallObj);
            if (cachewakeUpCall == null) {
                cachewakeUpCall = d3.insert(realm, wakeUpCallObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.wakeUpCallIndex, objKey, cachewakeUpCall, false);
        }

        StudymatePromiss studymatePromissObj = ((c3) object).realmGet$studymatePromiss();
        if (studymatePromissObj != null) {
            Long cachestudymatePromiss = cache.get(studymatePromissObj);
            if (cachestudymatePromiss == null) {
                cachestudymatePromiss = n2.insert(realm, studymatePromissObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.studymatePromissIndex, objKey, cachestudymatePromiss, false);
        }

        RealmList<Task> tasksList = ((c3) object).realmGet$tasks();
        if (tasksList != null) {
            // Each source item is appended in order with addRow; a null source list leaves the
            // column untouched. An item seen twice is inserted once and linked twice by the same
            // cached key.
            OsList tasksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tasksIndex);
            for (Task tasksItem : tasksList) {
                Long cacheItemIndex = cache.get(tasksItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = t2.insert(realm, tasksItem, cache);
                }
                tasksOsList.addRow(cacheItemIndex);
            }
        }

        RealmList<DDay> dDaysList = ((c3) object).realmGet$dDays();
        if (dDaysList != null) {
            OsList dDaysOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.dDaysIndex);
            for (DDay dDaysItem : dDaysList) {
                Long cacheItemIndex = cache.get(dDaysItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = h1.insert(realm, dDaysItem, cache);
                }
                dDaysOsList.addRow(cacheItemIndex);
            }
        }

        RealmList<DailyTotalResult> dailyTotalResultsList = ((c3) object).realmGet$dailyTotalResults();
        if (dailyTotalResultsList != null) {
            OsList dailyTotalResultsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.dailyTotalResultsIndex);
            for (DailyTotalResult dailyTotalResultsItem : dailyTotalResultsList) {
                Long cacheItemIndex = cache.get(dailyTotalResultsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = j1.insert(realm, dailyTotalResultsItem, cache);
                }
                dailyTotalResultsOsList.addRow(cacheItemIndex);
            }
        }

        RealmList<Category> categoriesList = ((c3) object).realmGet$categories();
        if (categoriesList != null) {
            OsList categoriesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoriesIndex);
            for (Category categoriesItem : categoriesList) {
                Long cacheItemIndex = cache.get(categoriesItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = b1.insert(realm, categoriesItem, cache);
                }
                categoriesOsList.addRow(cacheItemIndex);
            }
        }

        RealmList<Group> groupsList = ((c3) object).realmGet$groups();
        if (groupsList != null) {
            OsList groupsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.groupsIndex);
            for (Group groupsItem : groupsList) {
                Long cacheItemIndex = cache.get(groupsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = z3.insert(realm, groupsItem, cache);
                }
                groupsOsList.addRow(cacheItemIndex);
            }
        }

        RealmList<WakeUpStamp> wakeUpStampsList = ((c3) object).realmGet$wakeUpStamps();
        if (wakeUpStampsList != null) {
            OsList wakeUpStampsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.wakeUpStampsIndex);
            for (WakeUpStamp wakeUpStampsItem : wakeUpStampsList) {
                Long cacheItemIndex = cache.get(wakeUpStampsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = f3.insert(realm, wakeUpStampsItem, cache);
                }
                wakeUpStampsOsList.addRow(cacheItemIndex);
            }
        }

        RealmList<PlanFinishStamp> planFinishStampsList = ((c3) object).realmGet$planFinishStamps();
        if (planFinishStampsList != null) {
            OsList planFinishStampsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.planFinishStampsIndex);
            for (PlanFinishStamp planFinishStampsItem : planFinishStampsList) {
                Long cacheItemIndex = cache.get(planFinishStampsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = x1.insert(realm, planFinishStampsItem, cache);
                }
                planFinishStampsOsList.addRow(cacheItemIndex);
            }
        }

        RealmList<PlanStartStamp> planStartStampsList = ((c3) object).realmGet$planStartStamps();
        if (planStartStampsList != null) {
            OsList planStartStampsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.planStartStampsIndex);
            for (PlanStartStamp planStartStampsItem : planStartStampsList) {
                Long cacheItemIndex = cache.get(planStartStampsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = z1.insert(realm, planStartStampsItem, cache);
                }
                planStartStampsOsList.addRow(cacheItemIndex);
            }
        }

        RealmList<StudymateApproval> studymateApprovalsList = ((c3) object).realmGet$studymateApprovals();
        if (studymateApprovalsList != null) {
            OsList studymateApprovalsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.studymateApprovalsIndex);
            for (StudymateApproval studymateApprovalsItem : studymateApprovalsList) {
                Long cacheItemIndex = cache.get(studymateApprovalsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = j2.insert(realm, studymateApprovalsItem, cache);
                }
                studymateApprovalsOsList.addRow(cacheItemIndex);
            }
        }

        RealmList<StudymateDemoApproval> studymateDemoApprovalsList = ((c3) object).realmGet$studymateDemoApprovals();
        if (studymateDemoApprovalsList != null) {
            OsList studymateDemoApprovalsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.studymateDemoApprovalsIndex);
            for (StudymateDemoApproval studymateDemoApprovalsItem : studymateDemoApprovalsList) {
                Long cacheItemIndex = cache.get(studymateDemoApprovalsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = l2.insert(realm, studymateDemoApprovalsItem, cache);
                }
                studymateDemoApprovalsOsList.addRow(cacheItemIndex);
            }
        }

        // dirty and syncAt are written last, after all links and lists, with the same false flag
        // as the other native writes.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, objKey, ((c3) object).realmGet$dirty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.syncAtIndex, objKey, ((c3) object).realmGet$syncAt(), false);
        return objKey;
    }

    /**
     * Objects already in the cache are skipped, and live proxies of this file are recorded by
     * their key without any write. Every other object goes through the same steps as the single
     * insert. Here links are written with table.setLink instead of Table.nativeSetLink, with the
     * same false flag.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.a(User.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(User.class);
        long pkColumnIndex = columnInfo.emailIndex;
        User object = null;
        while (objects.hasNext()) {
            object = (User) objects.next();
            // Skipping cached objects keeps an object that appears twice in the iterator, or was
            // already reached as a link, from hitting the duplicate-key error on its own email.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // The key of a live proxy is cached so later links to it point at its existing
                // row.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            String primaryKeyValue = ((c3) object).realmGet$email();
            long objKey = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // A duplicate email stops the whole batch at this object. Rows written for earlier
                // objects in the iterator stay as written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, objKey, ((c3) object).realmGet$serverId(), false);
            String authTokenValue = ((c3) object).realmGet$authToken();
            if (authTokenValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.authTokenIndex, objKey, authTokenValue, false);
            }
            String nameValue = ((c3) object).realmGet$name();
            if (nameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, nameValue, false);
            }
            String usernameValue = ((c3) object).realmGet$username();
            if (usernameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.usernameIndex, objKey, usernameValue, false);
            }
            String providerValue = ((c3) object).realmGet$provider();
            if (providerValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.providerIndex, objKey, providerValue, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.invitationCodeIndex, objKey, ((c3) object).realmGet$invitationCode(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.pointIndex, objKey, ((c3) object).realmGet$point(), false);
            String profileImageValue = ((c3) object).realmGet$profileImage();
            if (profileImageValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.profileImageIndex, objKey, profileImageValue, false);
            }
            String myMessageValue = ((c3) object).realmGet$myMessage();
            if (myMessageValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.myMessageIndex, objKey, myMessageValue, false);
            }
            Date createdAtValue = ((c3) object).realmGet$createdAt();
            if (createdAtValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtIndex, objKey, createdAtValue.getTime(), false);
            }
            String awsAKeyValue = ((c3) object).realmGet$awsAKey();
            if (awsAKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.awsAKeyIndex, objKey, awsAKeyValue, false);
            }
            String awsSKeyValue = ((c3) object).realmGet$awsSKey();
            if (awsSKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.awsSKeyIndex, objKey, awsSKeyValue, false);
            }

            Preference preferenceObj = ((c3) object).realmGet$preference();
            if (preferenceObj != null) {
                Long cachepreference = cache.get(preferenceObj);
                if (cachepreference == null) {
                    cachepreference = b2.insert(realm, preferenceObj, cache);
                }
                table.setLink(columnInfo.preferenceIndex, objKey, cachepreference, false);
            }

            GoalShip goalShipObj = ((c3) object).realmGet$goalShip();
            if (goalShipObj != null) {
                Long cachegoalShip = cache.get(goalShipObj);
                if (cachegoalShip == null) {
                    cachegoalShip = v1.insert(realm, goalShipObj, cache);
                }
                table.setLink(columnInfo.goalShipIndex, objKey, cachegoalShip, false);
            }

            WakeUpCall wakeUpCallObj = ((c3) object).realmGet$wakeUpCall();
            if (wakeUpCallObj != null) {
                Long cachewakeUpCall = cache.get(wakeUpCallObj);
                if (cachewakeUpCall == null) {
                    cachewakeUpCall = d3.insert(realm, wakeUpCallObj, cache);
                }
                table.setLink(columnInfo.wakeUpCallIndex, objKey, cachewakeUpCall, false);
            }

            StudymatePromiss studymatePromissObj = ((c3) object).realmGet$studymatePromiss();
            if (studymatePromissObj != null) {
                Long cachestudymatePromiss = cache.get(studymatePromissObj);
                if (cachestudymatePromiss == null) {
                    cachestudymatePromiss = n2.insert(realm, studymatePromissObj, cache);
                }
                table.setLink(columnInfo.studymatePromissIndex, objKey, cachestudymatePromiss, false);
            }

            RealmList<Task> tasksList = ((c3) object).realmGet$tasks();
            if (tasksList != null) {
                OsList tasksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tasksIndex);
                for (Task tasksItem : tasksList) {
                    Long cacheItemIndex = cache.get(tasksItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = t2.insert(realm, tasksItem, cache);
                    }
                    tasksOsList.addRow(cacheItemIndex);
                }
            }

            RealmList<DDay> dDaysList = ((c3) object).realmGet$dDays();
            if (dDaysList != null) {
                OsList dDaysOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.dDaysIndex);
                for (DDay dDaysItem : dDaysList) {
                    Long cacheItemIndex = cache.get(dDaysItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = h1.insert(realm, dDaysItem, cache);
                    }
                    dDaysOsList.addRow(cacheItemIndex);
                }
            }

            RealmList<DailyTotalResult> dailyTotalResultsList = ((c3) object).realmGet$dailyTotalResults();
            if (dailyTotalResultsList != null) {
                OsList dailyTotalResultsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.dailyTotalResultsIndex);
                for (DailyTotalResult dailyTotalResultsItem : dailyTotalResultsList) {
                    Long cacheItemIndex = cache.get(dailyTotalResultsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = j1.insert(realm, dailyTotalResultsItem, cache);
                    }
                    dailyTotalResultsOsList.addRow(cacheItemIndex);
                }
            }

            RealmList<Category> categoriesList = ((c3) object).realmGet$categories();
            if (categoriesList != null) {
                OsList categoriesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoriesIndex);
                for (Category categoriesItem : categoriesList) {
                    Long cacheItemIndex = cache.get(categoriesItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = b1.insert(realm, categoriesItem, cache);
                    }
                    categoriesOsList.addRow(cacheItemIndex);
                }
            }

            RealmList<Group> groupsList = ((c3) object).realmGet$groups();
            if (groupsList != null) {
                OsList groupsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.groupsIndex);
                for (Group groupsItem : groupsList) {
                    Long cacheItemIndex = cache.get(groupsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = z3.insert(realm, groupsItem, cache);
                    }
                    groupsOsList.addRow(cacheItemIndex);
                }
            }

            RealmList<WakeUpStamp> wakeUpStampsList = ((c3) object).realmGet$wakeUpStamps();
            if (wakeUpStampsList != null) {
                OsList wakeUpStampsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.wakeUpStampsIndex);
                for (WakeUpStamp wakeUpStampsItem : wakeUpStampsList) {
                    Long cacheItemIndex = cache.get(wakeUpStampsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = f3.insert(realm, wakeUpStampsItem, cache);
                    }
                    wakeUpStampsOsList.addRow(cacheItemIndex);
                }
            }

            RealmList<PlanFinishStamp> planFinishStampsList = ((c3) object).realmGet$planFinishStamps();
            if (planFinishStampsList != null) {
                OsList planFinishStampsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.planFinishStampsIndex);
                for (PlanFinishStamp planFinishStampsItem : planFinishStampsList) {
                    Long cacheItemIndex = cache.get(planFinishStampsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = x1.insert(realm, planFinishStampsItem, cache);
                    }
                    planFinishStampsOsList.addRow(cacheItemIndex);
                }
            }

            RealmList<PlanStartStamp> planStartStampsList = ((c3) object).realmGet$planStartStamps();
            if (planStartStampsList != null) {
                OsList planStartStampsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.planStartStampsIndex);
                for (PlanStartStamp planStartStampsItem : planStartStampsList) {
                    Long cacheItemIndex = cache.get(planStartStampsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = z1.insert(realm, planStartStampsItem, cache);
                    }
                    planStartStampsOsList.addRow(cacheItemIndex);
                }
            }

            RealmList<StudymateApproval> studymateApprovalsList = ((c3) object).realmGet$studymateApprovals();
            if (studymateApprovalsList != null) {
                OsList studymateApprovalsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.studymateApprovalsIndex);
                for (StudymateApproval studymateApprovalsItem : studymateApprovalsList) {
                    Long cacheItemIndex = cache.get(studymateApprovalsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = j2.insert(realm, studymateApprovalsItem, cache);
                    }
                    studymateApprovalsOsList.addRow(cacheItemIndex);
                }
            }

            RealmList<StudymateDemoApproval> studymateDemoApprovalsList = ((c3) object).realmGet$studymateDemoApprovals();
            if (studymateDemoApprovalsList != null) {
                OsList studymateDemoApprovalsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.studymateDemoApprovalsIndex);
                for (StudymateDemoApproval studymateDemoApprovalsItem : studymateDemoApprovalsList) {
                    Long cacheItemIndex = cache.get(studymateDemoApprovalsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = l2.insert(realm, studymateDemoApprovalsItem, cache);
                    }
                    studymateDemoApprovalsOsList.addRow(cacheItemIndex);
                }
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, objKey, ((c3) object).realmGet$dirty(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.syncAtIndex, objKey, ((c3) object).realmGet$syncAt(), false);
        }
    }

    /**
     * Like insert, but an existing row with the same email is reused instead of rejected. Every
     * field is then overwritten through insertOrUpdateFields, nulls and emptied links included.
     * For example, upserting an object with a null authToken onto a stored User whose authToken is
     * set leaves it null.
     */
    public static long insertOrUpdate(Realm realm, User object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.a(User.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(User.class);
        long pkColumnIndex = columnInfo.emailIndex;
        String primaryKeyValue = ((c3) object).realmGet$email();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (objKey == Table.NO_MATCH) {
            // Only when no row has this email is one created; otherwise the matched row is
            // rewritten in place.
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, objKey);
        insertOrUpdateFields(realm, table, tableNativePtr, columnInfo, (c3) object, objKey, cache);
        return objKey;
    }

    /**
     * Objects in the cache are skipped, and live proxies of this file are cached by key without
     * writes. Every other object is upserted by email like the single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.a(User.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().a(User.class);
        long pkColumnIndex = columnInfo.emailIndex;
        User object = null;
        while (objects.hasNext()) {
            object = (User) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            String primaryKeyValue = ((c3) object).realmGet$email();
            long objKey = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, objKey);
            insertOrUpdateFields(realm, table, tableNativePtr, columnInfo, (c3) object, objKey, cache);
        }
    }

    // Writes every non-key field of the object into the given row, clearing values that are null.
    private static void insertOrUpdateFields(Realm realm, Table table, long tableNativePtr, a_2 columnInfo, c3 object, long objKey, Map<RealmModel,Long> cache) {
        // Receives a row that already exists or was just created, and overwrites every column
        // except email, which the callers matched or set when creating the row.
        Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, objKey, object.realmGet$serverId(), false);
        String authTokenValue = object.realmGet$authToken();
        if (authTokenValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authTokenIndex, objKey, authTokenValue, false);
        } else {
            // Unlike insert, a null value is written as an explicit null, so an upsert clears a
            // value stored earlier.
            Table.nativeSetNull(tableNativePtr, columnInfo.authTokenIndex, objKey, false);
        }
        String nameValue = object.realmGet$name();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, nameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
        }
        String usernameValue = object.realmGet$username();
        if (usernameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameIndex, objKey, usernameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usernameIndex, objKey, false);
        }
        String providerValue = object.realmGet$provider();
        if (providerValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.providerIndex, objKey, providerValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.providerIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.invitationCodeIndex, objKey, object.realmGet$invitationCode(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.pointIndex, objKey, object.realmGet$point(), false);
        String profileImageValue = object.realmGet$profileImage();
        if (profileImageValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.profileImageIndex, objKey, profileImageValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.profileImageIndex, objKey, false);
        }
        String myMessageValue = object.realmGet$myMessage();
        if (myMessageValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myMessageIndex, objKey, myMessageValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.myMessageIndex, objKey, false);
        }
        Date createdAtValue = object.realmGet$createdAt();
        if (createdAtValue != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdAtIndex, objKey, createdAtValue.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, objKey, false);
        }
        String awsAKeyValue = object.realmGet$awsAKey();
        if (awsAKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.awsAKeyIndex, objKey, awsAKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.awsAKeyIndex, objKey, false);
        }
        String awsSKeyValue = object.realmGet$awsSKey();
        if (awsSKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.awsSKeyIndex, objKey, awsSKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.awsSKeyIndex, objKey, false);
        }

        Preference preferenceObj = object.realmGet$preference();
        if (preferenceObj != null) {
            Long cachepreference = cache.get(preferenceObj);
            if (cachepreference == null) {
                cachepreference = b2.insertOrUpdate(realm, preferenceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.preferenceIndex, objKey, cachepreference, false);
        } else {
            // A missing link is removed with nativeNullifyLink, so upserting a User without a
            // preference detaches the stored one. Only the link is removed here; the linked row is
            // not deleted by this call.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.preferenceIndex, objKey);
        }

        GoalShip goalShipObj = object.realmGet$goalShip();
        if (goalShipObj != null) {
            Long cachegoalShip = cache.get(goalShipObj);
            if (cachegoalShip == null) {
                cachegoalShip = v1.insertOrUpdate(realm, goalShipObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.goalShipIndex, objKey, cachegoalShip, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.goalShipIndex, objKey);
        }

        WakeUpCall wakeUpCallObj = object.realmGet$wakeUpCall();
        if (wakeUpCallObj != null) {
            Long cachewakeUpCall = cache.get(wakeUpCallObj);
            if (cachewakeUpCall == null) {
                cachewakeUpCall = d3.insertOrUpdate(realm, wakeUpCallObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.wakeUpCallIndex, objKey, cachewakeUpCall, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.wakeUpCallIndex, objKey);
        }

        StudymatePromiss studymatePromissObj = object.realmGet$studymatePromiss();
        if (studymatePromissObj != null) {
            Long cachestudymatePromiss = cache.get(studymatePromissObj);
            if (cachestudymatePromiss == null) {
                cachestudymatePromiss = n2.insertOrUpdate(realm, studymatePromissObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.studymatePromissIndex, objKey, cachestudymatePromiss, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.studymatePromissIndex, objKey);
        }

        // Each list is matched against the stored one: equal lengths overwrite slot i with setRow,
        // otherwise the list is emptied and rebuilt. Example: stored [A, B, C] with source [C, A,
        // B] gives three setRow writes; source [A] gives removeAll then one addRow; a null source
        // leaves the stored list empty.
        OsList tasksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tasksIndex);
        RealmList<Task> tasksList = object.realmGet$tasks();
        if (tasksList != null && tasksList.size() == tasksOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = tasksList.size();
            for (int i = 0; i < objectCount; i++) {
                Task tasksItem = tasksList.get(i);
                Long cacheItemIndex = cache.get(tasksItem);
                if (cacheItemIndex == null) {
                    // Items missing from the cache go through t2.insertOrUpdate, the upsert
                    // counterpart of the t2.insert used by the plain insert path.
                    cacheItemIndex = t2.insertOrUpdate(realm, tasksItem, cache);
                }
                tasksOsList.setRow(i, cacheItemIndex);
            }
        } else {
            tasksOsList.removeAll();
            if (tasksList != null) {
                for (Task tasksItem : tasksList) {
                    Long cacheItemIndex = cache.get(tasksItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = t2.insertOrUpdate(realm, tasksItem, cache);
                    }
                    tasksOsList.addRow(cacheItemIndex);
                }
            }
        }

        // dDays are reconciled the same way, with h1.insertOrUpdate storing any uncached item.
        OsList dDaysOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.dDaysIndex);
        RealmList<DDay> dDaysList = object.realmGet$dDays();
        if (dDaysList != null && dDaysList.size() == dDaysOsList.size()) {
            int objectCount = dDaysList.size();
            for (int i = 0; i < objectCount; i++) {
                DDay dDaysItem = dDaysList.get(i);
                Long cacheItemIndex = cache.get(dDaysItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = h1.insertOrUpdate(realm, dDaysItem, cache);
                }
                dDaysOsList.setRow(i, cacheItemIndex);
            }
        } else {
            dDaysOsList.removeAll();
            if (dDaysList != null) {
                for (DDay dDaysItem : dDaysList) {
                    Long cacheItemIndex = cache.get(dDaysItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = h1.insertOrUpdate(realm, dDaysItem, cache);
                    }
                    dDaysOsList.addRow(cacheItemIndex);
                }
            }
        }

        OsList dailyTotalResultsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.dailyTotalResultsIndex);
        RealmList<DailyTotalResult> dailyTotalResultsList = object.realmGet$dailyTotalResults();
        if (dailyTotalResultsList != null && dailyTotalResultsList.size() == dailyTotalResultsOsList.size()) {
            int objectCount = dailyTotalResultsList.size();
            for (int i = 0; i < objectCount; i++) {
                DailyTotalResult dailyTotalResultsItem = dailyTotalResultsList.get(i);
                Long cacheItemIndex = cache.get(dailyTotalResultsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = j1.insertOrUpdate(realm, dailyTotalResultsItem, cache);
                }
                dailyTotalResultsOsList.setRow(i, cacheItemIndex);
            }
        } else {
            dailyTotalResultsOsList.removeAll();
            if (dailyTotalResultsList != null) {
                for (DailyTotalResult dailyTotalResultsItem : dailyTotalResultsList) {
                    Long cacheItemIndex = cache.get(dailyTotalResultsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = j1.insertOrUpdate(realm, dailyTotalResultsItem, cache);
                    }
                    dailyTotalResultsOsList.addRow(cacheItemIndex);
                }
            }
        }

        OsList categoriesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoriesIndex);
        RealmList<Category> categoriesList = object.realmGet$categories();
        if (categoriesList != null && categoriesList.size() == categoriesOsList.size()) {
            int objectCount = categoriesList.size();
            for (int i = 0; i < objectCount; i++) {
                Category categoriesItem = categoriesList.get(i);
                Long cacheItemIndex = cache.get(categoriesItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = b1.insertOrUpdate(realm, categoriesItem, cache);
                }
                categoriesOsList.setRow(i, cacheItemIndex);
            }
        } else {
            categoriesOsList.removeAll();
            if (categoriesList != null) {
                for (Category categoriesItem : categoriesList) {
                    Long cacheItemIndex = cache.get(categoriesItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = b1.insertOrUpdate(realm, categoriesItem, cache);
                    }
                    categoriesOsList.addRow(cacheItemIndex);
                }
            }
        }

        // Groups follow the same size test, so reordering an equal-length list costs only setRow
        // writes, while any change in length rebuilds it.
        OsList groupsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.groupsIndex);
        RealmList<Group> groupsList = object.realmGet$groups();
        if (groupsList != null && groupsList.size() == groupsOsList.size()) {
            int objectCount = groupsList.size();
            for (int i = 0; i < objectCount; i++) {
                Group groupsItem = groupsList.get(i);
                Long cacheItemIndex = cache.get(groupsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = z3.insertOrUpdate(realm, groupsItem, cache);
                }
                groupsOsList.setRow(i, cacheItemIndex);
            }
        } else {
            groupsOsList.removeAll();
            if (groupsList != null) {
                for (Group groupsItem : groupsList) {
                    Long cacheItemIndex = cache.get(groupsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = z3.insertOrUpdate(realm, groupsItem, cache);
                    }
                    groupsOsList.addRow(cacheItemIndex);
                }
            }
        }

        OsList wakeUpStampsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.wakeUpStampsIndex);
        RealmList<WakeUpStamp> wakeUpStampsList = object.realmGet$wakeUpStamps();
        if (wakeUpStampsList != null && wakeUpStampsList.size() == wakeUpStampsOsList.size()) {
            int objectCount = wakeUpStampsList.size();
            for (int i = 0; i < objectCount; i++) {
                WakeUpStamp wakeUpStampsItem = wakeUpStampsList.get(i);
                Long cacheItemIndex = cache.get(wakeUpStampsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = f3.insertOrUpdate(realm, wakeUpStampsItem, cache);
                }
                wakeUpStampsOsList.setRow(i, cacheItemIndex);
            }
        } else {
            wakeUpStampsOsList.removeAll();
            if (wakeUpStampsList != null) {
                for (WakeUpStamp wakeUpStampsItem : wakeUpStampsList) {
                    Long cacheItemIndex = cache.get(wakeUpStampsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = f3.insertOrUpdate(realm, wakeUpStampsItem, cache);
                    }
                    wakeUpStampsOsList.addRow(cacheItemIndex);
                }
            }
        }

        OsList planFinishStampsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.planFinishStampsIndex);
        RealmList<PlanFinishStamp> planFinishStampsList = object.realmGet$planFinishStamps();
        if (planFinishStampsList != null && planFinishStampsList.size() == planFinishStampsOsList.size()) {
            int objectCount = planFinishStampsList.size();
            for (int i = 0; i < objectCount; i++) {
                PlanFinishStamp planFinishStampsItem = planFinishStampsList.get(i);
                Long cacheItemIndex = cache.get(planFinishStampsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = x1.insertOrUpdate(realm, planFinishStampsItem, cache);
                }
                planFinishStampsOsList.setRow(i, cacheItemIndex);
            }
        } else {
            planFinishStampsOsList.removeAll();
            if (planFinishStampsList != null) {
                for (PlanFinishStamp planFinishStampsItem : planFinishStampsList) {
                    Long cacheItemIndex = cache.get(planFinishStampsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = x1.insertOrUpdate(realm, planFinishStampsItem, cache);
                    }
                    planFinishStampsOsList.addRow(cacheItemIndex);
                }
            }
        }

        OsList planStartStampsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.planStartStampsIndex);
        RealmList<PlanStartStamp> planStartStampsList = object.realmGet$planStartStamps();
        if (planStartStampsList != null && planStartStampsList.size() == planStartStampsOsList.size()) {
            int objectCount = planStartStampsList.size();
            for (int i = 0; i < objectCount; i++) {
                PlanStartStamp planStartStampsItem = planStartStampsList.get(i);
                Long cacheItemIndex = cache.get(planStartStampsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = z1.insertOrUpdate(realm, planStartStampsItem, cache);
                }
                planStartStampsOsList.setRow(i, cacheItemIndex);
            }
        } else {
            planStartStampsOsList.removeAll();
            if (planStartStampsList != null) {
                for (PlanStartStamp planStartStampsItem : planStartStampsList) {
                    Long cacheItemIndex = cache.get(planStartStampsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = z1.insertOrUpdate(realm, planStartStampsItem, cache);
                    }
                    planStartStampsOsList.addRow(cacheItemIndex);
                }
            }
        }

        OsList studymateApprovalsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.studymateApprovalsIndex);
        RealmList<StudymateApproval> studymateApprovalsList = object.realmGet$studymateApprovals();
        if (studymateApprovalsList != null && studymateApprovalsList.size() == studymateApprovalsOsList.size()) {
            int objectCount = studymateApprovalsList.size();
            for (int i = 0; i < objectCount; i++) {
                StudymateApproval studymateApprovalsItem = studymateApprovalsList.get(i);
                Long cacheItemIndex = cache.get(studymateApprovalsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = j2.insertOrUpdate(realm, studymateApprovalsItem, cache);
                }
                studymateApprovalsOsList.setRow(i, cacheItemIndex);
            }
        } else {
            studymateApprovalsOsList.removeAll();
            if (studymateApprovalsList != null) {
                for (StudymateApproval studymateApprovalsItem : studymateApprovalsList) {
                    Long cacheItemIndex = cache.get(studymateApprovalsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = j2.insertOrUpdate(realm, studymateApprovalsItem, cache);
                    }
                    studymateApprovalsOsList.addRow(cacheItemIndex);
                }
            }
        }

        // The last of the ten lists, reconciled with l2.insertOrUpdate for uncached items.
        OsList studymateDemoApprovalsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.studymateDemoApprovalsIndex);
        RealmList<StudymateDemoApproval> studymateDemoApprovalsList = object.realmGet$studymateDemoApprovals();
        if (studymateDemoApprovalsList != null && studymateDemoApprovalsList.size() == studymateDemoApprovalsOsList.size()) {
            int objectCount = studymateDemoApprovalsList.size();
            for (int i = 0; i < objectCount; i++) {
                StudymateDemoApproval studymateDemoApprovalsItem = studymateDemoApprovalsList.get(i);
                Long cacheItemIndex = cache.get(studymateDemoApprovalsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = l2.insertOrUpdate(realm, studymateDemoApprovalsItem, cache);
                }
                studymateDemoApprovalsOsList.setRow(i, cacheItemIndex);
            }
        } else {
            studymateDemoApprovalsOsList.removeAll();
            if (studymateDemoApprovalsList != null) {
                for (StudymateDemoApproval studymateDemoApprovalsItem : studymateDemoApprovalsList) {
                    Long cacheItemIndex = cache.get(studymateDemoApprovalsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = l2.insertOrUpdate(realm, studymateDemoApprovalsItem, cache);
                    }
                    studymateDemoApprovalsOsList.addRow(cacheItemIndex);
                }
            }
        }

        // Primitive columns close out the upsert; they are always written, so a source whose dirty
        // is false clears a stored true.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, objKey, object.realmGet$dirty(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.syncAtIndex, objKey, object.realmGet$syncAt(), false);
    }

    /**
     * Builds a plain User copy of a stored one, following links up to maxDepth levels. The cache
     * maps each stored object to its copy and the smallest depth at which it was filled, so an
     * object reached again is reused rather than copied twice.
     */
    public static User createDetachedCopy(User realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null link, the result is null. For example, with maxDepth 0
        // the four single links are requested at depth 1 and come back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        User standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new User();
            // The copy is cached before its fields are filled, so a link that leads back to this
            // User returns the same copy instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (User)cachedObject.object;
            }
            // For example, an object first met at depth 2 and met again at depth 1 passes the
            // check above, because 1 is less than 2. The same copy is then refilled with the
            // deeper links that depth 1 allows, and minDepth becomes 1.
            standaloneObject = (User)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        c3 standaloneObjectSource = realmObject;
        c3 standaloneObjectCopy = standaloneObject;

        standaloneObjectCopy.realmSet$serverId(standaloneObjectSource.realmGet$serverId());
        // The email is copied through the plain User's setter, not through this class's
        // primary-key setter, because standaloneObject is a plain User.
        standaloneObjectCopy.realmSet$email(standaloneObjectSource.realmGet$email());
        standaloneObjectCopy.realmSet$authToken(standaloneObjectSource.realmGet$authToken());
        standaloneObjectCopy.realmSet$name(standaloneObjectSource.realmGet$name());
        standaloneObjectCopy.realmSet$username(standaloneObjectSource.realmGet$username());
        standaloneObjectCopy.realmSet$provider(standaloneObjectSource.realmGet$provider());
        standaloneObjectCopy.realmSet$invitationCode(standaloneObjectSource.realmGet$invitationCode());
        standaloneObjectCopy.realmSet$point(standaloneObjectSource.realmGet$point());
        standaloneObjectCopy.realmSet$profileImage(standaloneObjectSource.realmGet$profileImage());
        standaloneObjectCopy.realmSet$myMessage(standaloneObjectSource.realmGet$myMessage());
        standaloneObjectCopy.realmSet$createdAt(standaloneObjectSource.realmGet$createdAt());
        standaloneObjectCopy.realmSet$awsAKey(standaloneObjectSource.realmGet$awsAKey());
        standaloneObjectCopy.realmSet$awsSKey(standaloneObjectSource.realmGet$awsSKey());

        // Preference
        standaloneObjectCopy.realmSet$preference(b2.createDetachedCopy(standaloneObjectSource.realmGet$preference(), currentDepth + 1, maxDepth, cache));

        // GoalShip
        standaloneObjectCopy.realmSet$goalShip(v1.createDetachedCopy(standaloneObjectSource.realmGet$goalShip(), currentDepth + 1, maxDepth, cache));

        // WakeUpCall
        standaloneObjectCopy.realmSet$wakeUpCall(d3.createDetachedCopy(standaloneObjectSource.realmGet$wakeUpCall(), currentDepth + 1, maxDepth, cache));

        // StudymatePromiss
        standaloneObjectCopy.realmSet$studymatePromiss(n2.createDetachedCopy(standaloneObjectSource.realmGet$studymatePromiss(), currentDepth + 1, maxDepth, cache));

        // tasks
        if (currentDepth == maxDepth) {
            // At maxDepth the lists are set to null rather than empty, so a null list on the copy
            // means "not copied" while an empty list means "stored empty".
            standaloneObjectCopy.realmSet$tasks(null);
        } else {
            RealmList<Task> managedtasksList = standaloneObjectSource.realmGet$tasks();
            RealmList<Task> standalonetasksList = new RealmList<Task>();
            standaloneObjectCopy.realmSet$tasks(standalonetasksList);
            int nextDepth = currentDepth + 1;
            // In this branch currentDepth is below maxDepth, so nextDepth is at most maxDepth and
            // every element is copied. With maxDepth 1 and currentDepth 0, each Task is copied at
            // depth 1 with its own lists left null.
            int size = managedtasksList.size();
            for (int i = 0; i < size; i++) {
                Task item = t2.createDetachedCopy(managedtasksList.get(i), nextDepth, maxDepth, cache);
                standalonetasksList.add(item);
            }
        }

        // dDays
        if (currentDepth == maxDepth) {
            standaloneObjectCopy.realmSet$dDays(null);
        } else {
            RealmList<DDay> manageddDaysList = standaloneObjectSource.realmGet$dDays();
            RealmList<DDay> standalonedDaysList = new RealmList<DDay>();
            standaloneObjectCopy.realmSet$dDays(standalonedDaysList);
            int nextDepth = currentDepth + 1;
            int size = manageddDaysList.size();
            for (int i = 0; i < size; i++) {
                // DDay elements are copied one level deeper through h1.createDetachedCopy, sharing
                // the cache with every other branch.
                DDay item = h1.createDetachedCopy(manageddDaysList.get(i), nextDepth, maxDepth, cache);
                standalonedDaysList.add(item);
            }
        }

        // dailyTotalResults
        if (currentDepth == maxDepth) {
            standaloneObjectCopy.realmSet$dailyTotalResults(null);
        } else {
            RealmList<DailyTotalResult> manageddailyTotalResultsList = standaloneObjectSource.realmGet$dailyTotalResults();
            RealmList<DailyTotalResult> standalonedailyTotalResultsList = new RealmList<DailyTotalResult>();
            standaloneObjectCopy.realmSet$dailyTotalResults(standalonedailyTotalResultsList);
            int nextDepth = currentDepth + 1;
            int size = manageddailyTotalResultsList.size();
            for (int i = 0; i < size; i++) {
                DailyTotalResult item = j1.createDetachedCopy(manageddailyTotalResultsList.get(i), nextDepth, maxDepth, cache);
                standalonedailyTotalResultsList.add(item);
            }
        }

        // categories
        if (currentDepth == maxDepth) {
            standaloneObjectCopy.realmSet$categories(null);
        } else {
            RealmList<Category> managedcategoriesList = standaloneObjectSource.realmGet$categories();
            RealmList<Category> standalonecategoriesList = new RealmList<Category>();
            standaloneObjectCopy.realmSet$categories(standalonecategoriesList);
            int nextDepth = currentDepth + 1;
            int size = managedcategoriesList.size();
            for (int i = 0; i < size; i++) {
                Category item = b1.createDetachedCopy(managedcategoriesList.get(i), nextDepth, maxDepth, cache);
                standalonecategoriesList.add(item);
            }
        }

        // groups
        if (currentDepth == maxDepth) {
            standaloneObjectCopy.realmSet$groups(null);
        } else {
            RealmList<Group> managedgroupsList = standaloneObjectSource.realmGet$groups();
            RealmList<Group> standalonegroupsList = new RealmList<Group>();
            standaloneObjectCopy.realmSet$groups(standalonegroupsList);
            int nextDepth = currentDepth + 1;
            int size = managedgroupsList.size();
            for (int i = 0; i < size; i++) {
                // Group copies are made at nextDepth, so links inside each group are cut off one
                // level sooner than this User's own links.
                Group item = z3.createDetachedCopy(managedgroupsList.get(i), nextDepth, maxDepth, cache);
                standalonegroupsList.add(item);
            }
        }

        // wakeUpStamps
        if (currentDepth == maxDepth) {
            standaloneObjectCopy.realmSet$wakeUpStamps(null);
        } else {
            RealmList<WakeUpStamp> managedwakeUpStampsList = standaloneObjectSource.realmGet$wakeUpStamps();
            RealmList<WakeUpStamp> standalonewakeUpStampsList = new RealmList<WakeUpStamp>();
            standaloneObjectCopy.realmSet$wakeUpStamps(standalonewakeUpStampsList);
            int nextDepth = currentDepth + 1;
            int size = managedwakeUpStampsList.size();
            for (int i = 0; i < size; i++) {
                WakeUpStamp item = f3.createDetachedCopy(managedwakeUpStampsList.get(i), nextDepth, maxDepth, cache);
                standalonewakeUpStampsList.add(item);
            }
        }

        // planFinishStamps
        if (currentDepth == maxDepth) {
            standaloneObjectCopy.realmSet$planFinishStamps(null);
        } else {
            RealmList<PlanFinishStamp> managedplanFinishStampsList = standaloneObjectSource.realmGet$planFinishStamps();
            RealmList<PlanFinishStamp> standaloneplanFinishStampsList = new RealmList<PlanFinishStamp>();
            standaloneObjectCopy.realmSet$planFinishStamps(standaloneplanFinishStampsList);
            int nextDepth = currentDepth + 1;
            int size = managedplanFinishStampsList.size();
            for (int i = 0; i < size; i++) {
                PlanFinishStamp item = x1.createDetachedCopy(managedplanFinishStampsList.get(i), nextDepth, maxDepth, cache);
                standaloneplanFinishStampsList.add(item);
            }
        }

        // planStartStamps
        if (currentDepth == maxDepth) {
            standaloneObjectCopy.realmSet$planStartStamps(null);
        } else {
            RealmList<PlanStartStamp> managedplanStartStampsList = standaloneObjectSource.realmGet$planStartStamps();
            RealmList<PlanStartStamp> standaloneplanStartStampsList = new RealmList<PlanStartStamp>();
            standaloneObjectCopy.realmSet$planStartStamps(standaloneplanStartStampsList);
            int nextDepth = currentDepth + 1;
            int size = managedplanStartStampsList.size();
            for (int i = 0; i < size; i++) {
                PlanStartStamp item = z1.createDetachedCopy(managedplanStartStampsList.get(i), nextDepth, maxDepth, cache);
                standaloneplanStartStampsList.add(item);
            }
        }

        // studymateApprovals
        if (currentDepth == maxDepth) {
            standaloneObjectCopy.realmSet$studymateApprovals(null);
        } else {
            RealmList<StudymateApproval> managedstudymateApprovalsList = standaloneObjectSource.realmGet$studymateApprovals();
            RealmList<StudymateApproval> standalonestudymateApprovalsList = new RealmList<StudymateApproval>();
            standaloneObjectCopy.realmSet$studymateApprovals(standalonestudymateApprovalsList);
            int nextDepth = currentDepth + 1;
            int size = managedstudymateApprovalsList.size();
            for (int i = 0; i < size; i++) {
                StudymateApproval item = j2.createDetachedCopy(managedstudymateApprovalsList.get(i), nextDepth, maxDepth, cache);
                standalonestudymateApprovalsList.add(item);
            }
        }

        // studymateDemoApprovals
        if (currentDepth == maxDepth) {
            standaloneObjectCopy.realmSet$studymateDemoApprovals(null);
        } else {
            RealmList<StudymateDemoApproval> managedstudymateDemoApprovalsList = standaloneObjectSource.realmGet$studymateDemoApprovals();
            RealmList<StudymateDemoApproval> standalonestudymateDemoApprovalsList = new RealmList<StudymateDemoApproval>();
            standaloneObjectCopy.realmSet$studymateDemoApprovals(standalonestudymateDemoApprovalsList);
            int nextDepth = currentDepth + 1;
            int size = managedstudymateDemoApprovalsList.size();
            for (int i = 0; i < size; i++) {
                StudymateDemoApproval item = l2.createDetachedCopy(managedstudymateDemoApprovalsList.get(i), nextDepth, maxDepth, cache);
                standalonestudymateDemoApprovalsList.add(item);
            }
        }

        // dirty and syncAt are copied last; primitives do not depend on depth.
        standaloneObjectCopy.realmSet$dirty(standaloneObjectSource.realmGet$dirty());
        standaloneObjectCopy.realmSet$syncAt(standaloneObjectSource.realmGet$syncAt());

        return standaloneObject;
    }

    /**
     * Rewrites the existing row found by copyOrUpdate with every value from newObject in one
     * OsObjectBuilder pass, then returns the existing proxy. Linked objects and list elements are
     * stored first through their own copyOrUpdate, with update forced to true whatever the caller
     * passed.
     */
    static User update(Realm realm, a_2 columnInfo, User realmObject, User newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        c3 realmObjectSource = newObject;
        Table table = realm.a(User.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        // email is included with the same value that matched the row in copyOrUpdate.
        builder.addString(columnInfo.emailIndex, realmObjectSource.realmGet$email());
        builder.addString(columnInfo.authTokenIndex, realmObjectSource.realmGet$authToken());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.usernameIndex, realmObjectSource.realmGet$username());
        builder.addString(columnInfo.providerIndex, realmObjectSource.realmGet$provider());
        builder.addInteger(columnInfo.invitationCodeIndex, realmObjectSource.realmGet$invitationCode());
        builder.addInteger(columnInfo.pointIndex, realmObjectSource.realmGet$point());
        builder.addString(columnInfo.profileImageIndex, realmObjectSource.realmGet$profileImage());
        builder.addString(columnInfo.myMessageIndex, realmObjectSource.realmGet$myMessage());
        builder.addDate(columnInfo.createdAtIndex, realmObjectSource.realmGet$createdAt());
        builder.addString(columnInfo.awsAKeyIndex, realmObjectSource.realmGet$awsAKey());
        builder.addString(columnInfo.awsSKeyIndex, realmObjectSource.realmGet$awsSKey());

        Preference preferenceObj = realmObjectSource.realmGet$preference();
        if (preferenceObj == null) {
            // A null link is written with addNull, so an update clears a stored preference instead
            // of keeping it.
            builder.addNull(columnInfo.preferenceIndex);
        } else {
            Preference cachepreference = (Preference) cache.get(preferenceObj);
            if (cachepreference != null) {
                builder.addObject(columnInfo.preferenceIndex, cachepreference);
            } else {
                // update is passed as true here, so a nested Preference that matches an existing
                // row is updated rather than copied.
                builder.addObject(columnInfo.preferenceIndex, b2.copyOrUpdate(realm, (b2.a_2) realm.getSchema().a(Preference.class), preferenceObj, true, cache, flags));
            }
        }

        GoalShip goalShipObj = realmObjectSource.realmGet$goalShip();
        if (goalShipObj == null) {
            builder.addNull(columnInfo.goalShipIndex);
        } else {
            GoalShip cachegoalShip = (GoalShip) cache.get(goalShipObj);
            if (cachegoalShip != null) {
                builder.addObject(columnInfo.goalShipIndex, cachegoalShip);
            } else {
                builder.addObject(columnInfo.goalShipIndex, v1.copyOrUpdate(realm, (v1.a_2) realm.getSchema().a(GoalShip.class), goalShipObj, true, cache, flags));
            }
        }

        WakeUpCall wakeUpCallObj = realmObjectSource.realmGet$wakeUpCall();
        if (wakeUpCallObj == null) {
            builder.addNull(columnInfo.wakeUpCallIndex);
        } else {
            WakeUpCall cachewakeUpCall = (WakeUpCall) cache.get(wakeUpCallObj);
            if (cachewakeUpCall != null) {
                builder.addObject(columnInfo.wakeUpCallIndex, cachewakeUpCall);
            } else {
                builder.addObject(columnInfo.wakeUpCallIndex, d3.copyOrUpdate(realm, (d3.a_2) realm.getSchema().a(WakeUpCall.class), wakeUpCallObj, true, cache, flags));
            }
        }

        StudymatePromiss studymatePromissObj = realmObjectSource.realmGet$studymatePromiss();
        if (studymatePromissObj == null) {
            builder.addNull(columnInfo.studymatePromissIndex);
        } else {
            StudymatePromiss cachestudymatePromiss = (StudymatePromiss) cache.get(studymatePromissObj);
            if (cachestudymatePromiss != null) {
                builder.addObject(columnInfo.studymatePromissIndex, cachestudymatePromiss);
            } else {
                builder.addObject(columnInfo.studymatePromissIndex, n2.copyOrUpdate(realm, (n2.a_2) realm.getSchema().a(StudymatePromiss.class), studymatePromissObj, true, cache, flags));
            }
        }

        RealmList<Task> tasksList = realmObjectSource.realmGet$tasks();
        if (tasksList != null) {
            RealmList<Task> tasksManagedCopy = new RealmList<Task>();
            for (int i = 0; i < tasksList.size(); i++) {
                Task tasksItem = tasksList.get(i);
                Task cachetasks = (Task) cache.get(tasksItem);
                if (cachetasks != null) {
                    tasksManagedCopy.add(cachetasks);
                } else {
                    tasksManagedCopy.add(t2.copyOrUpdate(realm, (t2.a_2) realm.getSchema().a(Task.class), tasksItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.tasksIndex, tasksManagedCopy);
        } else {
            // A null source list is written as an empty list, so after update the stored tasks
            // list is empty instead of left as it was.
            builder.addObjectList(columnInfo.tasksIndex, new RealmList<Task>());
        }

        RealmList<DDay> dDaysList = realmObjectSource.realmGet$dDays();
        if (dDaysList != null) {
            RealmList<DDay> dDaysManagedCopy = new RealmList<DDay>();
            for (int i = 0; i < dDaysList.size(); i++) {
                DDay dDaysItem = dDaysList.get(i);
                DDay cachedDays = (DDay) cache.get(dDaysItem);
                if (cachedDays != null) {
                    dDaysManagedCopy.add(cachedDays);
                } else {
                    dDaysManagedCopy.add(h1.copyOrUpdate(realm, (h1.a_2) realm.getSchema().a(DDay.class), dDaysItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.dDaysIndex, dDaysManagedCopy);
        } else {
            // Same rule for dDays: a null source becomes an empty stored list.
            builder.addObjectList(columnInfo.dDaysIndex, new RealmList<DDay>());
        }

        RealmList<DailyTotalResult> dailyTotalResultsList = realmObjectSource.realmGet$dailyTotalResults();
        if (dailyTotalResultsList != null) {
            RealmList<DailyTotalResult> dailyTotalResultsManagedCopy = new RealmList<DailyTotalResult>();
            for (int i = 0; i < dailyTotalResultsList.size(); i++) {
                DailyTotalResult dailyTotalResultsItem = dailyTotalResultsList.get(i);
                DailyTotalResult cachedailyTotalResults = (DailyTotalResult) cache.get(dailyTotalResultsItem);
                if (cachedailyTotalResults != null) {
                    dailyTotalResultsManagedCopy.add(cachedailyTotalResults);
                } else {
                    dailyTotalResultsManagedCopy.add(j1.copyOrUpdate(realm, (j1.a_2) realm.getSchema().a(DailyTotalResult.class), dailyTotalResultsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.dailyTotalResultsIndex, dailyTotalResultsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.dailyTotalResultsIndex, new RealmList<DailyTotalResult>());
        }

        RealmList<Category> categoriesList = realmObjectSource.realmGet$categories();
        if (categoriesList != null) {
            RealmList<Category> categoriesManagedCopy = new RealmList<Category>();
            for (int i = 0; i < categoriesList.size(); i++) {
                Category categoriesItem = categoriesList.get(i);
                Category cachecategories = (Category) cache.get(categoriesItem);
                if (cachecategories != null) {
                    categoriesManagedCopy.add(cachecategories);
                } else {
                    categoriesManagedCopy.add(b1.copyOrUpdate(realm, (b1.a_2) realm.getSchema().a(Category.class), categoriesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.categoriesIndex, categoriesManagedCopy);
        } else {
            builder.addObjectList(columnInfo.categoriesIndex, new RealmList<Category>());
        }

        RealmList<Group> groupsList = realmObjectSource.realmGet$groups();
        if (groupsList != null) {
            RealmList<Group> groupsManagedCopy = new RealmList<Group>();
            for (int i = 0; i < groupsList.size(); i++) {
                Group groupsItem = groupsList.get(i);
                Group cachegroups = (Group) cache.get(groupsItem);
                if (cachegroups != null) {
                    groupsManagedCopy.add(cachegroups);
                } else {
                    groupsManagedCopy.add(z3.copyOrUpdate(realm, (z3.a_2) realm.getSchema().a(Group.class), groupsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.groupsIndex, groupsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.groupsIndex, new RealmList<Group>());
        }

        RealmList<WakeUpStamp> wakeUpStampsList = realmObjectSource.realmGet$wakeUpStamps();
        if (wakeUpStampsList != null) {
            RealmList<WakeUpStamp> wakeUpStampsManagedCopy = new RealmList<WakeUpStamp>();
            for (int i = 0; i < wakeUpStampsList.size(); i++) {
                WakeUpStamp wakeUpStampsItem = wakeUpStampsList.get(i);
                WakeUpStamp cachewakeUpStamps = (WakeUpStamp) cache.get(wakeUpStampsItem);
                if (cachewakeUpStamps != null) {
                    wakeUpStampsManagedCopy.add(cachewakeUpStamps);
                } else {
                    wakeUpStampsManagedCopy.add(f3.copyOrUpdate(realm, (f3.a_2) realm.getSchema().a(WakeUpStamp.class), wakeUpStampsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.wakeUpStampsIndex, wakeUpStampsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.wakeUpStampsIndex, new RealmList<WakeUpStamp>());
        }

        RealmList<PlanFinishStamp> planFinishStampsList = realmObjectSource.realmGet$planFinishStamps();
        if (planFinishStampsList != null) {
            RealmList<PlanFinishStamp> planFinishStampsManagedCopy = new RealmList<PlanFinishStamp>();
            for (int i = 0; i < planFinishStampsList.size(); i++) {
                PlanFinishStamp planFinishStampsItem = planFinishStampsList.get(i);
                PlanFinishStamp cacheplanFinishStamps = (PlanFinishStamp) cache.get(planFinishStampsItem);
                if (cacheplanFinishStamps != null) {
                    planFinishStampsManagedCopy.add(cacheplanFinishStamps);
                } else {
                    planFinishStampsManagedCopy.add(x1.copyOrUpdate(realm, (x1.a_2) realm.getSchema().a(PlanFinishStamp.class), planFinishStampsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.planFinishStampsIndex, planFinishStampsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.planFinishStampsIndex, new RealmList<PlanFinishStamp>());
        }

        RealmList<PlanStartStamp> planStartStampsList = realmObjectSource.realmGet$planStartStamps();
        if (planStartStampsList != null) {
            RealmList<PlanStartStamp> planStartStampsManagedCopy = new RealmList<PlanStartStamp>();
            for (int i = 0; i < planStartStampsList.size(); i++) {
                PlanStartStamp planStartStampsItem = planStartStampsList.get(i);
                PlanStartStamp cacheplanStartStamps = (PlanStartStamp) cache.get(planStartStampsItem);
                if (cacheplanStartStamps != null) {
                    planStartStampsManagedCopy.add(cacheplanStartStamps);
                } else {
                    planStartStampsManagedCopy.add(z1.copyOrUpdate(realm, (z1.a_2) realm.getSchema().a(PlanStartStamp.class), planStartStampsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.planStartStampsIndex, planStartStampsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.planStartStampsIndex, new RealmList<PlanStartStamp>());
        }

        RealmList<StudymateApproval> studymateApprovalsList = realmObjectSource.realmGet$studymateApprovals();
        if (studymateApprovalsList != null) {
            RealmList<StudymateApproval> studymateApprovalsManagedCopy = new RealmList<StudymateApproval>();
            for (int i = 0; i < studymateApprovalsList.size(); i++) {
                StudymateApproval studymateApprovalsItem = studymateApprovalsList.get(i);
                StudymateApproval cachestudymateApprovals = (StudymateApproval) cache.get(studymateApprovalsItem);
                if (cachestudymateApprovals != null) {
                    studymateApprovalsManagedCopy.add(cachestudymateApprovals);
                } else {
                    studymateApprovalsManagedCopy.add(j2.copyOrUpdate(realm, (j2.a_2) realm.getSchema().a(StudymateApproval.class), studymateApprovalsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.studymateApprovalsIndex, studymateApprovalsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.studymateApprovalsIndex, new RealmList<StudymateApproval>());
        }

        RealmList<StudymateDemoApproval> studymateDemoApprovalsList = realmObjectSource.realmGet$studymateDemoApprovals();
        if (studymateDemoApprovalsList != null) {
            RealmList<StudymateDemoApproval> studymateDemoApprovalsManagedCopy = new RealmList<StudymateDemoApproval>();
            for (int i = 0; i < studymateDemoApprovalsList.size(); i++) {
                StudymateDemoApproval studymateDemoApprovalsItem = studymateDemoApprovalsList.get(i);
                StudymateDemoApproval cachestudymateDemoApprovals = (StudymateDemoApproval) cache.get(studymateDemoApprovalsItem);
                if (cachestudymateDemoApprovals != null) {
                    studymateDemoApprovalsManagedCopy.add(cachestudymateDemoApprovals);
                } else {
                    studymateDemoApprovalsManagedCopy.add(l2.copyOrUpdate(realm, (l2.a_2) realm.getSchema().a(StudymateDemoApproval.class), studymateDemoApprovalsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.studymateDemoApprovalsIndex, studymateDemoApprovalsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.studymateDemoApprovalsIndex, new RealmList<StudymateDemoApproval>());
        }

        builder.addBoolean(columnInfo.dirtyIndex, realmObjectSource.realmGet$dirty());
        builder.addDouble(columnInfo.syncAtIndex, realmObjectSource.realmGet$syncAt());

        // Nothing on this row changes until updateExistingObject runs. An exception from a nested
        // copyOrUpdate above therefore leaves this row's columns as they were, though nested rows
        // may already be written.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" for a proxy that is no longer valid, without touching its row.
     * Otherwise fields appear in schema order: single links show only the type name or null, and
     * lists show their size, as in {tasks:RealmList<Task>[3]}.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("User = proxy[");
        stringBuilder.append("{serverId:");
        stringBuilder.append(realmGet$serverId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authToken:");
        stringBuilder.append(realmGet$authToken() != null ? realmGet$authToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // name and provider are required, so they are appended directly without a null fallback.
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{username:");
        stringBuilder.append(realmGet$username() != null ? realmGet$username() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{provider:");
        stringBuilder.append(realmGet$provider());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invitationCode:");
        stringBuilder.append(realmGet$invitationCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{point:");
        stringBuilder.append(realmGet$point());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profileImage:");
        stringBuilder.append(realmGet$profileImage() != null ? realmGet$profileImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{myMessage:");
        stringBuilder.append(realmGet$myMessage() != null ? realmGet$myMessage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt() != null ? realmGet$createdAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{awsAKey:");
        stringBuilder.append(realmGet$awsAKey() != null ? realmGet$awsAKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{awsSKey:");
        stringBuilder.append(realmGet$awsSKey() != null ? realmGet$awsSKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{preference:");
        stringBuilder.append(realmGet$preference() != null ? "Preference" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goalShip:");
        stringBuilder.append(realmGet$goalShip() != null ? "GoalShip" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wakeUpCall:");
        stringBuilder.append(realmGet$wakeUpCall() != null ? "WakeUpCall" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{studymatePromiss:");
        stringBuilder.append(realmGet$studymatePromiss() != null ? "StudymatePromiss" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tasks:");
        // List sizes are read through the caching getters, so calling toString fills any list
        // cache fields that were still empty.
        stringBuilder.append("RealmList<Task>[").append(realmGet$tasks().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dDays:");
        stringBuilder.append("RealmList<DDay>[").append(realmGet$dDays().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dailyTotalResults:");
        stringBuilder.append("RealmList<DailyTotalResult>[").append(realmGet$dailyTotalResults().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categories:");
        stringBuilder.append("RealmList<Category>[").append(realmGet$categories().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groups:");
        stringBuilder.append("RealmList<Group>[").append(realmGet$groups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wakeUpStamps:");
        stringBuilder.append("RealmList<WakeUpStamp>[").append(realmGet$wakeUpStamps().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planFinishStamps:");
        stringBuilder.append("RealmList<PlanFinishStamp>[").append(realmGet$planFinishStamps().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{planStartStamps:");
        stringBuilder.append("RealmList<PlanStartStamp>[").append(realmGet$planStartStamps().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{studymateApprovals:");
        stringBuilder.append("RealmList<StudymateApproval>[").append(realmGet$studymateApprovals().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{studymateDemoApprovals:");
        stringBuilder.append("RealmList<StudymateDemoApproval>[").append(realmGet$studymateDemoApprovals().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dirty:");
        stringBuilder.append(realmGet$dirty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncAt:");
        stringBuilder.append(realmGet$syncAt());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the proxy state that equals, hashCode and the static copy paths read to reach
        // the realm and row.
        return proxyState;
    }

    /**
     * Combines realm path, table name and object key with the usual 17/31 scheme; equals compares
     * these same three values among others. The key is folded to 32 bits as objKey ^ (objKey >>>
     * 32), so key 5 contributes 5 and key 4294967296 contributes 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they address the same row: same class, realm path, frozen
     * state, version, table name and object key. Because the version is compared, a frozen and a
     * live proxy of one row are not equal, and neither are two frozen snapshots taken at different
     * versions.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // getClass is compared before the cast, so a plain User or another proxy type is never
        // equal to this proxy.
        if (getClass() != o.getClass()) return false;

        b3 aUser = (b3)o;

        BaseRealm otherRealm = aUser.proxyState.getRealm$realm();

        BaseRealm realm = proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The version check keeps proxies from different snapshots of the same file apart even
        // when path and frozen state match.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUser.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is the final test; rows in the same table with different keys are
        // different users.
        if (proxyState.getRow$realm().getObjectKey() != aUser.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }
}
