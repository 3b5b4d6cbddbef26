/*
 * Binds the StudymateApproval model to a Realm table. The proxy subclass reads and writes each
 * field through a row handle, and static helpers create, copy, insert, update, detach and parse
 * objects of that table. Column keys are resolved once into an a_2 and shared by accessors and
 * helpers, and the expected 24-property schema, keyed on id, is built once into a static field.
 * Objects arrive from a JSONObject, a streaming JsonReader, an unmanaged instance via
 * copyOrUpdate, or in bulk via insert and insertOrUpdate, and each path caches source objects
 * before following the user link. A proxy works only after realm$injectObjectContext has read the
 * thread-local object context, which callers set before construction and clear after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmero.android.application.entity.realm.model.StudymateApproval;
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
 * Subclasses the model so a managed object can be handed out wherever a StudymateApproval is
 * expected. Every realmGet$ and realmSet$ override here goes to the bound row through proxyState
 * and columnInfo.
 */
public class j2 extends StudymateApproval
    implements RealmObjectProxy, k2 {

    /**
     * Holds one column key per persisted property of the StudymateApproval table. The keys are
     * resolved by name from the schema the realm was opened with, so the accessors never look
     * columns up by name when they run.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Each field is the long key of one column and is passed as the first argument to the row
         * and table getters and setters. A key is only meaningful for the table it was resolved
         * from.
         */
        long serverIdIndex;
        long startDateIndex;
        long endDateIndex;
        long expiredIndex;
        long isTempIndex;
        long isCanUseChatIndex;
        long chatPreventMessageTitleIndex;
        long chatPreventMessageBodyIndex;
        long isCanWakeUpCallIndex;
        long wakeUpCallTimeIndex;
        long wakeUpCallTypeIndex;
        long isWelcomeCompletedIndex;
        long isWelcomeStep2CompletedIndex;
        long isWelcomeStep3CompletedIndex;
        long productTypeIndex;
        long isNeedWelcomeIndex;
        long isAskWakeUpStampIndex;
        long isCanCreateGroupIndex;
        long premiumTypeStringIndex;
        long canUseCounselingBoardIndex;
        long counselingBoardUrlIndex;
        /**
         * Key of the link column to User. It is read with isNullLink and getLink, and written with
         * setLink or nullifyLink rather than with the value setters.
         */
        long userIndex;
        /**
         * Key of the primary-key column. Every lookup that finds an existing row by id uses it
         * before deciding whether to update that row or create a new one.
         */
        long idIndex;
        long dirtyIndex;

        a_2(OsSchemaInfo schemaInfo) {
            // The capacity of 24 matches the 24 addColumnDetails calls below and the 24 properties
            // declared in createExpectedObjectSchemaInfo. Adding a property means changing all
            // three together.
            super(24);
            // Looks up the table schema by the same class name that createExpectedObjectSchemaInfo
            // and getSimpleClassName use, so the three strings must stay identical.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("StudymateApproval");
            // Each call records the column under its Java name and its stored name, which are the
            // same here, and returns the column key kept in the matching field.
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.startDateIndex = addColumnDetails("startDate", "startDate", objectSchemaInfo);
            this.endDateIndex = addColumnDetails("endDate", "endDate", objectSchemaInfo);
            this.expiredIndex = addColumnDetails("expired", "expired", objectSchemaInfo);
            this.isTempIndex = addColumnDetails("isTemp", "isTemp", objectSchemaInfo);
            this.isCanUseChatIndex = addColumnDetails("isCanUseChat", "isCanUseChat", objectSchemaInfo);
            this.chatPreventMessageTitleIndex = addColumnDetails("chatPreventMessageTitle", "chatPreventMessageTitle", objectSchemaInfo);
            this.chatPreventMessageBodyIndex = addColumnDetails("chatPreventMessageBody", "chatPreventMessageBody", objectSchemaInfo);
            this.isCanWakeUpCallIndex = addColumnDetails("isCanWakeUpCall", "isCanWakeUpCall", objectSchemaInfo);
            this.wakeUpCallTimeIndex = addColumnDetails("wakeUpCallTime", "wakeUpCallTime", objectSchemaInfo);
            this.wakeUpCallTypeIndex = addColumnDetails("wakeUpCallType", "wakeUpCallType", objectSchemaInfo);
            this.isWelcomeCompletedIndex = addColumnDetails("isWelcomeCompleted", "isWelcomeCompleted", objectSchemaInfo);
            this.isWelcomeStep2CompletedIndex = addColumnDetails("isWelcomeStep2Completed", "isWelcomeStep2Completed", objectSchemaInfo);
            this.isWelcomeStep3CompletedIndex = addColumnDetails("isWelcomeStep3Completed", "isWelcomeStep3Completed", objectSchemaInfo);
            this.productTypeIndex = addColumnDetails("productType", "productType", objectSchemaInfo);
            this.isNeedWelcomeIndex = addColumnDetails("isNeedWelcome", "isNeedWelcome", objectSchemaInfo);
            this.isAskWakeUpStampIndex = addColumnDetails("isAskWakeUpStamp", "isAskWakeUpStamp", objectSchemaInfo);
            this.isCanCreateGroupIndex = addColumnDetails("isCanCreateGroup", "isCanCreateGroup", objectSchemaInfo);
            this.premiumTypeStringIndex = addColumnDetails("premiumTypeString", "premiumTypeString", objectSchemaInfo);
            this.canUseCounselingBoardIndex = addColumnDetails("canUseCounselingBoard", "canUseCounselingBoard", objectSchemaInfo);
            this.counselingBoardUrlIndex = addColumnDetails("counselingBoardUrl", "counselingBoardUrl", objectSchemaInfo);
            this.userIndex = addColumnDetails("user", "user", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.dirtyIndex = addColumnDetails("dirty", "dirty", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final a_2 src1 = (a_2) src;
            final a_2 dst1 = (a_2) dst;
            dst1.serverIdIndex = src1.serverIdIndex;
            dst1.startDateIndex = src1.startDateIndex;
            dst1.endDateIndex = src1.endDateIndex;
            dst1.expiredIndex = src1.expiredIndex;
            dst1.isTempIndex = src1.isTempIndex;
            dst1.isCanUseChatIndex = src1.isCanUseChatIndex;
            dst1.chatPreventMessageTitleIndex = src1.chatPreventMessageTitleIndex;
            dst1.chatPreventMessageBodyIndex = src1.chatPreventMessageBodyIndex;
            dst1.isCanWakeUpCallIndex = src1.isCanWakeUpCallIndex;
            dst1.wakeUpCallTimeIndex = src1.wakeUpCallTimeIndex;
            dst1.wakeUpCallTypeIndex = src1.wakeUpCallTypeIndex;
            dst1.isWelcomeCompletedIndex = src1.isWelcomeCompletedIndex;
            dst1.isWelcomeStep2CompletedIndex = src1.isWelcomeStep2CompletedIndex;
            dst1.isWelcomeStep3CompletedIndex = src1.isWelcomeStep3CompletedIndex;
            dst1.productTypeIndex = src1.productTypeIndex;
            dst1.isNeedWelcomeIndex = src1.isNeedWelcomeIndex;
            dst1.isAskWakeUpStampIndex = src1.isAskWakeUpStampIndex;
            dst1.isCanCreateGroupIndex = src1.isCanCreateGroupIndex;
            dst1.premiumTypeStringIndex = src1.premiumTypeStringIndex;
            dst1.canUseCounselingBoardIndex = src1.canUseCounselingBoardIndex;
            dst1.counselingBoardUrlIndex = src1.counselingBoardUrlIndex;
            dst1.userIndex = src1.userIndex;
            dst1.idIndex = src1.idIndex;
            dst1.dirtyIndex = src1.dirtyIndex;
        }
    }

    /**
     * Set by realm$injectObjectContext from the object context. Every accessor takes its column
     * keys from here, so it must be assigned before any getter or setter runs.
     */
    private a_2 columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. After that it carries the realm, the row,
     * the default-value flag and the excluded field names that the accessors consult.
     */
    private ProxyState<StudymateApproval> proxyState;
    /**
     * Built once when the class is initialised and returned unchanged by
     * getExpectedObjectSchemaInfo, so the schema description is not rebuilt on each call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Dereferences proxyState, so realm$injectObjectContext must already have filled it from the
     * object context when this body runs. After setConstructionFinished, the setters stop taking
     * their under-construction branch.
     */
    j2() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early once proxyState exists makes a second call a no-op, so the state
        // captured at the first injection is never replaced.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so the caller must set it on the same thread just before
        // creating the proxy. newProxyInstance and the lookup branches of copyOrUpdate and
        // createOrUpdateUsingJsonObject do exactly that.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Each site here that sets the context passes the StudymateApproval column info, and this
        // cast requires it to be an a_2 such as createColumnInfo returns.
        this.columnInfo = (a_2) context.getColumnInfo();
        this.proxyState = new ProxyState<StudymateApproval>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called while the object is still under construction write to the
        // row or silently drop the value.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Only realmSet$user reads this list. A field named here is left untouched during
        // construction.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns null when the column holds null and otherwise boxes the stored long. Like every
     * getter here, it first checks that the realm is still open and is used on its own thread.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$serverId() {
            this.proxyState.getRealm$realm().checkIfValid();
        // getLong yields a primitive long that cannot carry null, so the null state is tested
        // first and reported as null.
        if (this.proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) {
            return null;
        }
        return (Long) this.proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    /**
     * Takes one of two paths. While the object is under construction, the value is written through
     * the table with the default flag, or dropped when default values are not accepted.
     * Afterwards, the realm is validated and the value goes to the row, with null stored as a null
     * cell.
     */
    @Override
    public void realmSet$serverId(Long value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                // With acceptDefaultValue false, as when a proxy is built on an existing row, a
                // value assigned during construction is discarded so the stored value survives.
                return;
            }
            // Writes here go through the table by object key rather than through the row setters
            // used after construction.
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks this write as a default value rather than an explicit
                // assignment.
                row.getTable().setNull(columnInfo.serverIdIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.serverIdIndex, row.getObjectKey(), value, true);
            return;
        }
        // After construction, every write first confirms the realm is usable. The write itself
        // needs an open write transaction on the realm, which the caller supplies.
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.serverIdIndex);
        } else {
            this.proxyState.getRow$realm().setLong(columnInfo.serverIdIndex, value);
        }
    }

    /**
     * Follows the same pattern as serverId. The INTEGER column is nullable in the schema, so a
     * stored null comes back as null and any other value as a boxed Long.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$startDate() {
            this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(columnInfo.startDateIndex)) {
            return null;
        }
        return (Long) this.proxyState.getRow$realm().getLong(columnInfo.startDateIndex);
    }

    /**
     * Mirrors realmSet$serverId for the startDate column. Passing null clears the cell instead of
     * storing zero.
     */
    @Override
    public void realmSet$startDate(Long value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.startDateIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.startDateIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.startDateIndex);
        } else {
            this.proxyState.getRow$realm().setLong(columnInfo.startDateIndex, value);
        }
    }

    /**
     * Reads the nullable endDate column, so a caller comparing dates must be ready for null.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$endDate() {
            this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(columnInfo.endDateIndex)) {
            return null;
        }
        return (Long) this.proxyState.getRow$realm().getLong(columnInfo.endDateIndex);
    }

    /**
     * Writes or clears endDate. During construction the write is flagged as a default value;
     * afterwards it goes straight to the row.
     */
    @Override
    public void realmSet$endDate(Long value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.endDateIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.endDateIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.endDateIndex);
        } else {
            this.proxyState.getRow$realm().setLong(columnInfo.endDateIndex, value);
        }
    }

    /**
     * expired is a nullable BOOLEAN column, so this getter returns Boolean and can yield null,
     * unlike the required flags such as isTemp.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$expired() {
            this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(columnInfo.expiredIndex)) {
            return null;
        }
        return (Boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.expiredIndex);
    }

    /**
     * A null Boolean clears the cell, while true or false is stored with setBoolean.
     */
    @Override
    public void realmSet$expired(Boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.expiredIndex, row.getObjectKey(), true);
                return;
            }
            // Unboxes the value here. The null case has already returned just above, so null is
            // never unboxed.
            row.getTable().setBoolean(columnInfo.expiredIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.expiredIndex);
        } else {
            this.proxyState.getRow$realm().setBoolean(columnInfo.expiredIndex, value);
        }
    }

    /**
     * isTemp is declared required, so the column never holds null and the getter returns a
     * primitive boolean without a null test.
     */
    @Override
    public boolean realmGet$isTemp() {
            this.proxyState.getRealm$realm().checkIfValid();
        return (boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.isTempIndex);
    }

    /**
     * Takes a primitive, so there is no null branch. The value is either flagged as a default
     * during construction or written to the row afterwards.
     */
    @Override
    public void realmSet$isTemp(boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isTempIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.isTempIndex, value);
    }

    /**
     * Reads a required flag as a primitive. The realm check still runs first, so calling this on a
     * closed realm throws instead of returning false.
     */
    @Override
    public boolean realmGet$isCanUseChat() {
            this.proxyState.getRealm$realm().checkIfValid();
        return (boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.isCanUseChatIndex);
    }

    /**
     * Uses the same two-path write as the other required flags. When default values are not
     * accepted during construction, the argument is ignored.
     */
    @Override
    public void realmSet$isCanUseChat(boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isCanUseChatIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.isCanUseChatIndex, value);
    }

    /**
     * Reads the nullable chatPreventMessageTitle text. There is no separate isNull test because a
     * String can carry null itself.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$chatPreventMessageTitle() {
            this.proxyState.getRealm$realm().checkIfValid();
        return (String) this.proxyState.getRow$realm().getString(columnInfo.chatPreventMessageTitleIndex);
    }

    /**
     * Null is stored with setNull and any other string with setString. An empty string is stored
     * as a string, not as null.
     */
    @Override
    public void realmSet$chatPreventMessageTitle(String value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.chatPreventMessageTitleIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.chatPreventMessageTitleIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.chatPreventMessageTitleIndex);
        } else {
            this.proxyState.getRow$realm().setString(columnInfo.chatPreventMessageTitleIndex, value);
        }
    }

    /**
     * Returns the chatPreventMessageBody text as stored, null included.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$chatPreventMessageBody() {
            this.proxyState.getRealm$realm().checkIfValid();
        return (String) this.proxyState.getRow$realm().getString(columnInfo.chatPreventMessageBodyIndex);
    }

    /**
     * Stores or clears chatPreventMessageBody in the same order as the title: validity check
     * first, then the write.
     */
    @Override
    public void realmSet$chatPreventMessageBody(String value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.chatPreventMessageBodyIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.chatPreventMessageBodyIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.chatPreventMessageBodyIndex);
        } else {
            this.proxyState.getRow$realm().setString(columnInfo.chatPreventMessageBodyIndex, value);
        }
    }

    /**
     * Unlike the primitive flags, isCanWakeUpCall is nullable, so it has three states (true, false
     * and null). The getter tests for null before reading.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$isCanWakeUpCall() {
            this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(columnInfo.isCanWakeUpCallIndex)) {
            return null;
        }
        return (Boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.isCanWakeUpCallIndex);
    }

    /**
     * Accepts a Boolean so that the third, null state can be written. Null goes through setNull in
     * both paths.
     */
    @Override
    public void realmSet$isCanWakeUpCall(Boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isCanWakeUpCallIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isCanWakeUpCallIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.isCanWakeUpCallIndex);
        } else {
            this.proxyState.getRow$realm().setBoolean(columnInfo.isCanWakeUpCallIndex, value);
        }
    }

    /**
     * wakeUpCallTime is stored as text in a nullable STRING column, and no parsing or format check
     * happens here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$wakeUpCallTime() {
            this.proxyState.getRealm$realm().checkIfValid();
        return (String) this.proxyState.getRow$realm().getString(columnInfo.wakeUpCallTimeIndex);
    }

    /**
     * Stores the given text unchanged, or null. During construction the write is flagged as a
     * default value.
     */
    @Override
    public void realmSet$wakeUpCallTime(String value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wakeUpCallTimeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.wakeUpCallTimeIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.wakeUpCallTimeIndex);
        } else {
            this.proxyState.getRow$realm().setString(columnInfo.wakeUpCallTimeIndex, value);
        }
    }

    /**
     * Returns the wakeUpCallType text as stored, which may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$wakeUpCallType() {
            this.proxyState.getRealm$realm().checkIfValid();
        return (String) this.proxyState.getRow$realm().getString(columnInfo.wakeUpCallTypeIndex);
    }

    /**
     * Follows the same write rules as wakeUpCallTime: null clears the cell, and any other value is
     * stored verbatim.
     */
    @Override
    public void realmSet$wakeUpCallType(String value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wakeUpCallTypeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.wakeUpCallTypeIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.wakeUpCallTypeIndex);
        } else {
            this.proxyState.getRow$realm().setString(columnInfo.wakeUpCallTypeIndex, value);
        }
    }

    /**
     * isWelcomeCompleted is nullable while the step 2 and step 3 flags are required, so only this
     * one returns Boolean and can report null.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$isWelcomeCompleted() {
            this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(columnInfo.isWelcomeCompletedIndex)) {
            return null;
        }
        return (Boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.isWelcomeCompletedIndex);
    }

    /**
     * Writes true, false or null to isWelcomeCompleted. Null takes the setNull branch in both the
     * construction path and the normal path.
     */
    @Override
    public void realmSet$isWelcomeCompleted(Boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isWelcomeCompletedIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isWelcomeCompletedIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.isWelcomeCompletedIndex);
        } else {
            this.proxyState.getRow$realm().setBoolean(columnInfo.isWelcomeCompletedIndex, value);
        }
    }

    /**
     * Reads a required flag, so the row always holds true or false here and it is read as a
     * primitive.
     */
    @Override
    public boolean realmGet$isWelcomeStep2Completed() {
            this.proxyState.getRealm$realm().checkIfValid();
        return (boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.isWelcomeStep2CompletedIndex);
    }

    /**
     * Has no null path because the parameter is primitive. Both JSON readers reject a null for
     * this field before this setter is called.
     */
    @Override
    public void realmSet$isWelcomeStep2Completed(boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isWelcomeStep2CompletedIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.isWelcomeStep2CompletedIndex, value);
    }

    /**
     * Mirrors the step 2 getter for the required isWelcomeStep3Completed column.
     */
    @Override
    public boolean realmGet$isWelcomeStep3Completed() {
            this.proxyState.getRealm$realm().checkIfValid();
        return (boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.isWelcomeStep3CompletedIndex);
    }

    /**
     * Writes the same way as step 2. After construction the realm check comes first, so a closed
     * realm throws before the row is touched.
     */
    @Override
    public void realmSet$isWelcomeStep3Completed(boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isWelcomeStep3CompletedIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.isWelcomeStep3CompletedIndex, value);
    }

    /**
     * productType is nullable text and is returned exactly as stored.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$productType() {
            this.proxyState.getRealm$realm().checkIfValid();
        return (String) this.proxyState.getRow$realm().getString(columnInfo.productTypeIndex);
    }

    /**
     * Null clears productType; any other string is written as is.
     */
    @Override
    public void realmSet$productType(String value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.productTypeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.productTypeIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.productTypeIndex);
        } else {
            this.proxyState.getRow$realm().setString(columnInfo.productTypeIndex, value);
        }
    }

    /**
     * Reads the required isNeedWelcome flag as a primitive boolean, so null cannot be returned.
     */
    @Override
    public boolean realmGet$isNeedWelcome() {
            this.proxyState.getRealm$realm().checkIfValid();
        return (boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.isNeedWelcomeIndex);
    }

    /**
     * Writes the required isNeedWelcome flag. During construction the value is either flagged as a
     * default or dropped, depending on acceptDefaultValue.
     */
    @Override
    public void realmSet$isNeedWelcome(boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isNeedWelcomeIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.isNeedWelcomeIndex, value);
    }

    /**
     * Reads a required flag, which, like the others, cannot report null.
     */
    @Override
    public boolean realmGet$isAskWakeUpStamp() {
            this.proxyState.getRealm$realm().checkIfValid();
        return (boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.isAskWakeUpStampIndex);
    }

    /**
     * Performs a primitive write with the same construction rule as the other required flags.
     */
    @Override
    public void realmSet$isAskWakeUpStamp(boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isAskWakeUpStampIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.isAskWakeUpStampIndex, value);
    }

    /**
     * Reads the required isCanCreateGroup flag after the usual realm check.
     */
    @Override
    public boolean realmGet$isCanCreateGroup() {
            this.proxyState.getRealm$realm().checkIfValid();
        return (boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.isCanCreateGroupIndex);
    }

    /**
     * Writes isCanCreateGroup. After construction, the realm check guards against a closed realm
     * or use from another thread.
     */
    @Override
    public void realmSet$isCanCreateGroup(boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isCanCreateGroupIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.isCanCreateGroupIndex, value);
    }

    /**
     * premiumTypeString is kept as nullable text, and no mapping to any other type happens here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$premiumTypeString() {
            this.proxyState.getRealm$realm().checkIfValid();
        return (String) this.proxyState.getRow$realm().getString(columnInfo.premiumTypeStringIndex);
    }

    /**
     * Stores or clears premiumTypeString under the usual two-path rule.
     */
    @Override
    public void realmSet$premiumTypeString(String value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.premiumTypeStringIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.premiumTypeStringIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.premiumTypeStringIndex);
        } else {
            this.proxyState.getRow$realm().setString(columnInfo.premiumTypeStringIndex, value);
        }
    }

    /**
     * Reads the required canUseCounselingBoard flag as a primitive.
     */
    @Override
    public boolean realmGet$canUseCounselingBoard() {
            this.proxyState.getRealm$realm().checkIfValid();
        return (boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.canUseCounselingBoardIndex);
    }

    /**
     * Writes canUseCounselingBoard. There is no null path because the column is required.
     */
    @Override
    public void realmSet$canUseCounselingBoard(boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.canUseCounselingBoardIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.canUseCounselingBoardIndex, value);
    }

    /**
     * Returns counselingBoardUrl as stored text, without validating or parsing it here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$counselingBoardUrl() {
            this.proxyState.getRealm$realm().checkIfValid();
        return (String) this.proxyState.getRow$realm().getString(columnInfo.counselingBoardUrlIndex);
    }

    /**
     * Null clears counselingBoardUrl, and any other string is stored verbatim.
     */
    @Override
    public void realmSet$counselingBoardUrl(String value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.counselingBoardUrlIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.counselingBoardUrlIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.counselingBoardUrlIndex);
        } else {
            this.proxyState.getRow$realm().setString(columnInfo.counselingBoardUrlIndex, value);
        }
    }

    /**
     * Returns null for an empty link. Otherwise it asks the realm for a managed User bound to the
     * linked row's key, with default values off and no excluded fields.
     */
    @Override
    @SuppressWarnings("cast")
    public User realmGet$user() {
            this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNullLink(columnInfo.userIndex)) {
            return null;
        }
        return (User) this.proxyState.getRealm$realm().get(User.class, this.proxyState.getRow$realm().getLink(columnInfo.userIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the link to a User. During construction, an excluded or not-accepted value is
     * skipped, an unmanaged User is first copied into this realm, and the link is written through
     * the table as a default. Afterwards, the value must already be a valid managed object of this
     * realm.
     */
    @Override
    public void realmSet$user(User value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds user to the excluded list when the JSON carries
            // it. The link is therefore left for the later explicit setter call instead of being
            // set during construction.
            if (this.proxyState.getExcludeFields$realm().contains("user")) {
                return;
            }
            // Only managed objects have a row key to link to, so an unmanaged User is copied in
            // first. The cast assumes the realm is a Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) this.proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                // A null value empties the link through the row.
                row.nullifyLink(columnInfo.userIndex);
                return;
            }
            // Verifies that the value belongs to this realm and is still valid before its row key
            // is read.
            this.proxyState.checkValidObject(value);
            // Links by object key: the User proxy's row supplies the key that is stored in this
            // row's link column.
            row.getTable().setLink(columnInfo.userIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        // Outside construction no automatic copy happens, so an unmanaged User passed here is
        // rejected by checkValidObject rather than copied.
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().nullifyLink(columnInfo.userIndex);
            return;
        }
        this.proxyState.checkValidObject(value);
        // Stores the key of the User row as the link target.
        this.proxyState.getRow$realm().setLink(columnInfo.userIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Reads the primary key. The column is required and indexed, so it always holds a value.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
            this.proxyState.getRealm$realm().checkIfValid();
        return (long) this.proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The primary key is fixed when the row is created. During construction this call is ignored
     * because the key was already supplied to row creation. Afterwards it always throws, even when
     * the new value equals the current one.
     */
    @Override
    public void realmSet$id(long value) {
        if (this.proxyState.isUnderConstruction()) {
            // the primary key is ignored while the object is being constructed
            return;
        }
        // The validity check runs before the exception, so a closed realm reports that problem
        // instead of the primary-key message.
        this.proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads dirty as a primitive, since the column is required and indexed.
     */
    @Override
    public boolean realmGet$dirty() {
            this.proxyState.getRealm$realm().checkIfValid();
        return (boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.dirtyIndex);
    }

    /**
     * Writes the required dirty flag with the same two-path rule as the other flags.
     */
    @Override
    public void realmSet$dirty(boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.dirtyIndex, row.getObjectKey(), value, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.dirtyIndex, value);
    }

    /**
     * Describes the table this code expects: 24 persisted properties and 0 computed ones. Each
     * addPersistedProperty call passes the primary-key, indexed and required flags in that order.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("StudymateApproval", 24, 0);
        // serverId is INTEGER with all three flags false, so it is nullable and unindexed, which
        // matches its Long getter.
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("startDate", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("endDate", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("expired", RealmFieldType.BOOLEAN, false, false, false);
        // isTemp sets only the required flag, which matches its primitive boolean accessors.
        builder.addPersistedProperty("isTemp", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isCanUseChat", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("chatPreventMessageTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("chatPreventMessageBody", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isCanWakeUpCall", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("wakeUpCallTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wakeUpCallType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isWelcomeCompleted", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("isWelcomeStep2Completed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isWelcomeStep3Completed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("productType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isNeedWelcome", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isAskWakeUpStamp", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isCanCreateGroup", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("premiumTypeString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("canUseCounselingBoard", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("counselingBoardUrl", RealmFieldType.STRING, false, false, false);
        // A link property has no flags and points to the User table by name.
        builder.addPersistedLinkProperty("user", RealmFieldType.OBJECT, "User");
        // id is primary key, indexed and required. createOrUpdateUsingJsonObject, copyOrUpdate,
        // insert and insertOrUpdate all find rows by this column.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // dirty is indexed and required but is not a primary key.
        builder.addPersistedProperty("dirty", RealmFieldType.BOOLEAN, false, true, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialisation.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates the a_2 for the given schema. Its type is what the accessors and the static helpers
     * cast column info to.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Returns the table name used by the schema lookups in this class.
     */
    public static String getSimpleClassName() {
        return "StudymateApproval";
    }

    /**
     * Applies a JSONObject to a managed StudymateApproval. With update set and a row matching id,
     * a proxy on that row is reused; otherwise a new row is created keyed on id. Each listed key
     * present in the JSON is then written in a fixed order, and keys that are absent leave the
     * field unchanged.
     */
    public static StudymateApproval createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 fits the single name that can be excluded, user.
        final List<String> excludeFields = new ArrayList<String>(1);
        j2 obj = null;
        // When update is false no lookup is made, so even a JSON id that already exists leads into
        // the row-creation branch.
        if (update) {
            Table table = realm.getTable(StudymateApproval.class);
            // The primary-key column key comes from the realm's schema rather than from a proxy's
            // column info, because no proxy exists yet.
            long pkColumnIndex = ((a_2) realm.getSchema().getColumnInfo(StudymateApproval.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing, so an absent or null id
            // skips the lookup and leaves rowIndex at NO_MATCH.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the context to the found row with default values off, so constructing
                    // the proxy cannot overwrite stored values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(StudymateApproval.class), false, Collections.<String>emptyList());
                    obj = new j2();
                } finally {
                    // Clearing in finally keeps the thread-local context from leaking into the
                    // next proxy built on this thread, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        // This branch runs when update is false or when no row matched the id.
        if (obj == null) {
            // Excluding user here defers the link to the explicit setter call further down, after
            // the row exists.
            if (json.has("user")) {
                excludeFields.add("user");
            }
            // An id key is mandatory for creation. A JSON with no id key at all fails here, after
            // the lookup above has found nothing.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            // A JSON null id is passed on as a null primary-key value and a number as a long. The
            // true argument asks for default values to be accepted.
            if (json.isNull("id")) {
                obj = (j2) realm.createObjectInternal(StudymateApproval.class, null, true, excludeFields);
            } else {
                obj = (j2) realm.createObjectInternal(StudymateApproval.class, json.getLong("id"), true, excludeFields);
            }
        }

        // Each optional field follows three cases. An absent key leaves the field untouched, a
        // JSON null stores null, and any other value is read with the typed getter. For example,
        // {"serverId": 42} calls realmSet$serverId(42L), while {"serverId": null} clears it.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                obj.realmSet$serverId(null);
            } else {
                obj.realmSet$serverId(json.getLong("serverId"));
            }
        }
        if (json.has("startDate")) {
            if (json.isNull("startDate")) {
                obj.realmSet$startDate(null);
            } else {
                obj.realmSet$startDate(json.getLong("startDate"));
            }
        }
        if (json.has("endDate")) {
            if (json.isNull("endDate")) {
                obj.realmSet$endDate(null);
            } else {
                obj.realmSet$endDate(json.getLong("endDate"));
            }
        }
        if (json.has("expired")) {
            if (json.isNull("expired")) {
                obj.realmSet$expired(null);
            } else {
                obj.realmSet$expired(json.getBoolean("expired"));
            }
        }
        // Required fields reject a JSON null with IllegalArgumentException. Fields handled earlier
        // in this method have already been written by then.
        if (json.has("isTemp")) {
            if (json.isNull("isTemp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTemp' to null.");
            }
            obj.realmSet$isTemp(json.getBoolean("isTemp"));
        }
        if (json.has("isCanUseChat")) {
            if (json.isNull("isCanUseChat")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCanUseChat' to null.");
            }
            obj.realmSet$isCanUseChat(json.getBoolean("isCanUseChat"));
        }
        if (json.has("chatPreventMessageTitle")) {
            if (json.isNull("chatPreventMessageTitle")) {
                obj.realmSet$chatPreventMessageTitle(null);
            } else {
                obj.realmSet$chatPreventMessageTitle(json.getString("chatPreventMessageTitle"));
            }
        }
        if (json.has("chatPreventMessageBody")) {
            if (json.isNull("chatPreventMessageBody")) {
                obj.realmSet$chatPreventMessageBody(null);
            } else {
                obj.realmSet$chatPreventMessageBody(json.getString("chatPreventMessageBody"));
            }
        }
        if (json.has("isCanWakeUpCall")) {
            if (json.isNull("isCanWakeUpCall")) {
                obj.realmSet$isCanWakeUpCall(null);
            } else {
                obj.realmSet$isCanWakeUpCall(json.getBoolean("isCanWakeUpCall"));
            }
        }
        if (json.has("wakeUpCallTime")) {
            if (json.isNull("wakeUpCallTime")) {
                obj.realmSet$wakeUpCallTime(null);
            } else {
                obj.realmSet$wakeUpCallTime(json.getString("wakeUpCallTime"));
            }
        }
        if (json.has("wakeUpCallType")) {
            if (json.isNull("wakeUpCallType")) {
                obj.realmSet$wakeUpCallType(null);
            } else {
                obj.realmSet$wakeUpCallType(json.getString("wakeUpCallType"));
            }
        }
        if (json.has("isWelcomeCompleted")) {
            if (json.isNull("isWelcomeCompleted")) {
                obj.realmSet$isWelcomeCompleted(null);
            } else {
                obj.realmSet$isWelcomeCompleted(json.getBoolean("isWelcomeCompleted"));
            }
        }
        if (json.has("isWelcomeStep2Completed")) {
            if (json.isNull("isWelcomeStep2Completed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isWelcomeStep2Completed' to null.");
            }
            obj.realmSet$isWelcomeStep2Completed(json.getBoolean("isWelcomeStep2Completed"));
        }
        if (json.has("isWelcomeStep3Completed")) {
            if (json.isNull("isWelcomeStep3Completed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isWelcomeStep3Completed' to null.");
            }
            obj.realmSet$isWelcomeStep3Completed(json.getBoolean("isWelcomeStep3Completed"));
        }
        if (json.has("productType")) {
            if (json.isNull("productType")) {
                obj.realmSet$productType(null);
            } else {
                obj.realmSet$productType(json.getString("productType"));
            }
        }
        if (json.has("isNeedWelcome")) {
            if (json.isNull("isNeedWelcome")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isNeedWelcome' to null.");
            }
            obj.realmSet$isNeedWelcome(json.getBoolean("isNeedWelcome"));
        }
        if (json.has("isAskWakeUpStamp")) {
            if (json.isNull("isAskWakeUpStamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAskWakeUpStamp' to null.");
            }
            obj.realmSet$isAskWakeUpStamp(json.getBoolean("isAskWakeUpStamp"));
        }
        if (json.has("isCanCreateGroup")) {
            if (json.isNull("isCanCreateGroup")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCanCreateGroup' to null.");
            }
            obj.realmSet$isCanCreateGroup(json.getBoolean("isCanCreateGroup"));
        }
        if (json.has("premiumTypeString")) {
            if (json.isNull("premiumTypeString")) {
                obj.realmSet$premiumTypeString(null);
            } else {
                obj.realmSet$premiumTypeString(json.getString("premiumTypeString"));
            }
        }
        if (json.has("canUseCounselingBoard")) {
            if (json.isNull("canUseCounselingBoard")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'canUseCounselingBoard' to null.");
            }
            obj.realmSet$canUseCounselingBoard(json.getBoolean("canUseCounselingBoard"));
        }
        if (json.has("counselingBoardUrl")) {
            if (json.isNull("counselingBoardUrl")) {
                obj.realmSet$counselingBoardUrl(null);
            } else {
                obj.realmSet$counselingBoardUrl(json.getString("counselingBoardUrl"));
            }
        }
        // The nested user object is handed to b3.createOrUpdateUsingJsonObject with the same realm
        // and update flag, and whatever it returns is linked. This runs after construction, so the
        // returned value must be managed.
        if (json.has("user")) {
            if (json.isNull("user")) {
                obj.realmSet$user(null);
            } else {
                obj.realmSet$user(b3.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update));
            }
        }
        // dirty is required, so a JSON null is rejected like the other required flags.
        if (json.has("dirty")) {
            if (json.isNull("dirty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
            }
            obj.realmSet$dirty(json.getBoolean("dirty"));
        }
        // Returns the managed proxy, whether it was found by id or newly created.
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged StudymateApproval, then copies it into the
     * realm. TargetApi 11 reflects that android.util.JsonReader exists from API level 11. Unknown
     * names are skipped, and the id key must appear somewhere in the object.
     */
    @TargetApi(11)
    public static StudymateApproval createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, so its setters are the model's own and none of this object's
        // fields reach the realm before copyToRealm at the end.
        final StudymateApproval obj = new StudymateApproval();
        // The reader must be positioned at the start of an object, because beginObject throws
        // otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Peek decides the branch. A non-null token is read with nextLong; a null is consumed
            // with skipValue before null is stored, which keeps the reader in step for the next
            // name. For example, "serverId": 7 stores 7L.
            if (name.equals("serverId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$serverId(reader.nextLong());
                } else {
                    reader.skipValue();
                    obj.realmSet$serverId(null);
                }
            } else if (name.equals("startDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$startDate(reader.nextLong());
                } else {
                    reader.skipValue();
                    obj.realmSet$startDate(null);
                }
            } else if (name.equals("endDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$endDate(reader.nextLong());
                } else {
                    reader.skipValue();
                    obj.realmSet$endDate(null);
                }
            } else if (name.equals("expired")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$expired(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$expired(null);
                }
            } else if (name.equals("isTemp")) {
                // The null token is consumed before throwing. The loop then stops and the partly
                // filled object is never returned.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTemp' to null.");
                }
                obj.realmSet$isTemp(reader.nextBoolean());
            } else if (name.equals("isCanUseChat")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCanUseChat' to null.");
                }
                obj.realmSet$isCanUseChat(reader.nextBoolean());
            } else if (name.equals("chatPreventMessageTitle")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$chatPreventMessageTitle(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$chatPreventMessageTitle(null);
                }
            } else if (name.equals("chatPreventMessageBody")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$chatPreventMessageBody(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$chatPreventMessageBody(null);
                }
            } else if (name.equals("isCanWakeUpCall")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isCanWakeUpCall(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$isCanWakeUpCall(null);
                }
            } else if (name.equals("wakeUpCallTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$wakeUpCallTime(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$wakeUpCallTime(null);
                }
            } else if (name.equals("wakeUpCallType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$wakeUpCallType(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$wakeUpCallType(null);
                }
            } else if (name.equals("isWelcomeCompleted")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isWelcomeCompleted(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$isWelcomeCompleted(null);
                }
            } else if (name.equals("isWelcomeStep2Completed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isWelcomeStep2Completed' to null.");
                }
                obj.realmSet$isWelcomeStep2Completed(reader.nextBoolean());
            } else if (name.equals("isWelcomeStep3Completed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isWelcomeStep3Completed' to null.");
                }
                obj.realmSet$isWelcomeStep3Completed(reader.nextBoolean());
            } else if (name.equals("productType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$productType(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$productType(null);
                }
            } else if (name.equals("isNeedWelcome")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isNeedWelcome' to null.");
                }
                obj.realmSet$isNeedWelcome(reader.nextBoolean());
            } else if (name.equals("isAskWakeUpStamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAskWakeUpStamp' to null.");
                }
                obj.realmSet$isAskWakeUpStamp(reader.nextBoolean());
            } else if (name.equals("isCanCreateGroup")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCanCreateGroup' to null.");
                }
                obj.realmSet$isCanCreateGroup(reader.nextBoolean());
            } else if (name.equals("premiumTypeString")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$premiumTypeString(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$premiumTypeString(null);
                }
            } else if (name.equals("canUseCounselingBoard")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'canUseCounselingBoard' to null.");
                }
                obj.realmSet$canUseCounselingBoard(reader.nextBoolean());
            } else if (name.equals("counselingBoardUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$counselingBoardUrl(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$counselingBoardUrl(null);
                }
            } else if (name.equals("user")) {
                // A null user token empties the link. Otherwise the same reader is passed on to
                // b3.createUsingJsonStream for the nested object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$user(null);
                } else {
                    obj.realmSet$user(b3.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("id")) {
                // A null id is rejected outright, unlike the JSONObject path, which passes it on.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
                obj.realmSet$id(reader.nextLong());
                // Records that id was seen. Its position among the keys does not matter because
                // the check happens after the whole object is read.
                jsonHasPrimaryKey = true;
            } else if (name.equals("dirty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dirty' to null.");
                }
                obj.realmSet$dirty(reader.nextBoolean());
            } else {
                // Unrecognised names have their value skipped, nested objects and arrays included,
                // so extra keys in the input are tolerated.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace, leaving the reader just after this object for the
        // caller.
        reader.endObject();
        // A missing id is detected only here, after all values have been read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Copies the fully built unmanaged object, with its user, into the realm and returns the
        // managed result.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy bound to the given row, with default values off and no excluded fields, by
     * filling the thread-local context, constructing the proxy, and clearing the context again.
     */
    @SuppressWarnings("cast")
    private static j2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(StudymateApproval.class), false, Collections.<String>emptyList());
        j2 obj = new j2();
        // Clearing keeps the next proxy construction on this thread from picking up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed StudymateApproval for object. A live proxy already in this realm is
     * returned as is, and one from another thread's realm is rejected. Otherwise, when update is
     * set and a row with the same id exists, that row is overwritten by update; in all other cases
     * copy creates a new row.
     */
    public static StudymateApproval copyOrUpdate(Realm realm, a_2 columnInfo, StudymateApproval object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this shortcut and are copied like unmanaged objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Realm objects are confined to their thread, so a live proxy from another
                // thread's realm cannot be read here.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in this realm, so no copy is
                // needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled in this operation maps to its earlier managed copy, which
        // keeps shared references and cycles to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (StudymateApproval) cachedRealmObject;
        }

        StudymateApproval realmObject = null;
        // canUpdate falls to false when no row matches, but the original update flag still reaches
        // copy and is passed on to the nested user.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(StudymateApproval.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Example: for object id 7 with a row keyed 7 present, the update path is taken. With
            // no such row, findFirstLong returns NO_MATCH and the object is copied.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binding with default values off keeps construction from altering the row
                    // before update rewrites it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new j2();
                    // Caching the proxy before update runs lets a cycle back to this object
                    // resolve to it instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding object's values and returns a proxy on it. All scalar columns, id
     * included, go into one OsObjectBuilder. The user link is set afterwards on the proxy, because
     * the linked User must be managed first.
     */
    public static StudymateApproval copy(Realm realm, a_2 columnInfo, StudymateApproval newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (StudymateApproval) cachedRealmObject;
        }

        StudymateApproval realmObjectSource = newObject;

        Table table = realm.getTable(StudymateApproval.class);
        // The import flags are handed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addInteger(columnInfo.startDateIndex, realmObjectSource.realmGet$startDate());
        builder.addInteger(columnInfo.endDateIndex, realmObjectSource.realmGet$endDate());
        builder.addBoolean(columnInfo.expiredIndex, realmObjectSource.realmGet$expired());
        builder.addBoolean(columnInfo.isTempIndex, realmObjectSource.realmGet$isTemp());
        builder.addBoolean(columnInfo.isCanUseChatIndex, realmObjectSource.realmGet$isCanUseChat());
        builder.addString(columnInfo.chatPreventMessageTitleIndex, realmObjectSource.realmGet$chatPreventMessageTitle());
        builder.addString(columnInfo.chatPreventMessageBodyIndex, realmObjectSource.realmGet$chatPreventMessageBody());
        builder.addBoolean(columnInfo.isCanWakeUpCallIndex, realmObjectSource.realmGet$isCanWakeUpCall());
        builder.addString(columnInfo.wakeUpCallTimeIndex, realmObjectSource.realmGet$wakeUpCallTime());
        builder.addString(columnInfo.wakeUpCallTypeIndex, realmObjectSource.realmGet$wakeUpCallType());
        builder.addBoolean(columnInfo.isWelcomeCompletedIndex, realmObjectSource.realmGet$isWelcomeCompleted());
        builder.addBoolean(columnInfo.isWelcomeStep2CompletedIndex, realmObjectSource.realmGet$isWelcomeStep2Completed());
        builder.addBoolean(columnInfo.isWelcomeStep3CompletedIndex, realmObjectSource.realmGet$isWelcomeStep3Completed());
        builder.addString(columnInfo.productTypeIndex, realmObjectSource.realmGet$productType());
        builder.addBoolean(columnInfo.isNeedWelcomeIndex, realmObjectSource.realmGet$isNeedWelcome());
        builder.addBoolean(columnInfo.isAskWakeUpStampIndex, realmObjectSource.realmGet$isAskWakeUpStamp());
        builder.addBoolean(columnInfo.isCanCreateGroupIndex, realmObjectSource.realmGet$isCanCreateGroup());
        builder.addString(columnInfo.premiumTypeStringIndex, realmObjectSource.realmGet$premiumTypeString());
        builder.addBoolean(columnInfo.canUseCounselingBoardIndex, realmObjectSource.realmGet$canUseCounselingBoard());
        builder.addString(columnInfo.counselingBoardUrlIndex, realmObjectSource.realmGet$counselingBoardUrl());
        // id is written along with the other values, so the row is created with its primary key in
        // place.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, realmObjectSource.realmGet$dirty());

        // createNewObject inserts the row, and newProxyInstance wraps it with default values off.
        j2 realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The copy is cached before the user link is followed. If the User graph leads back to
        // newObject, the cached copy is used instead of a second row.
        cache.put(newObject, realmObjectCopy);

        User userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            realmObjectCopy.realmSet$user(null);
        } else {
            // A User already copied in this operation is linked directly.
            User cacheuser = (User) cache.get(userObj);
            if (cacheuser != null) {
                realmObjectCopy.realmSet$user(cacheuser);
            } else {
                // Otherwise the User is passed to b3.copyOrUpdate with its column info, the same
                // update flag and the same cache, and the result is linked.
                realmObjectCopy.realmSet$user(b3.copyOrUpdate(realm, (b3.a_2) realm.getSchema().getColumnInfo(User.class), userObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object into the table through native setters, without building a proxy, and returns
     * the new row's key. It throws if a row with the same id is already present. Nullable values
     * that are null are skipped, leaving those cells of the fresh row as created.
     */
    public static long insert(Realm realm, StudymateApproval object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already managed by this realm is not inserted again; its existing key is
            // returned instead.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(StudymateApproval.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(StudymateApproval.class);
        long pkColumnIndex = columnInfo.idIndex;
        Long primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // insert only creates rows: a matching id goes to throwDuplicatePrimaryKeyException
        // instead of reusing the row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the user link is followed, so a path back to this object finds
        // it.
        cache.put(object, rowIndex);
        Number serverIdValue = object.realmGet$serverId();
        // Null nullable values are not written, unlike insertOrUpdate, which writes an explicit
        // null.
        if (serverIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, serverIdValue.longValue(), false);
        }
        Number startDateValue = object.realmGet$startDate();
        if (startDateValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.startDateIndex, rowIndex, startDateValue.longValue(), false);
        }
        Number endDateValue = object.realmGet$endDate();
        if (endDateValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.endDateIndex, rowIndex, endDateValue.longValue(), false);
        }
        Boolean expiredValue = object.realmGet$expired();
        if (expiredValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.expiredIndex, rowIndex, expiredValue, false);
        }
        // Required flags are written unconditionally from their primitive getters.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTempIndex, rowIndex, object.realmGet$isTemp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanUseChatIndex, rowIndex, object.realmGet$isCanUseChat(), false);
        String chatPreventMessageTitleValue = object.realmGet$chatPreventMessageTitle();
        if (chatPreventMessageTitleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chatPreventMessageTitleIndex, rowIndex, chatPreventMessageTitleValue, false);
        }
        String chatPreventMessageBodyValue = object.realmGet$chatPreventMessageBody();
        if (chatPreventMessageBodyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chatPreventMessageBodyIndex, rowIndex, chatPreventMessageBodyValue, false);
        }
        Boolean isCanWakeUpCallValue = object.realmGet$isCanWakeUpCall();
        if (isCanWakeUpCallValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanWakeUpCallIndex, rowIndex, isCanWakeUpCallValue, false);
        }
        String wakeUpCallTimeValue = object.realmGet$wakeUpCallTime();
        if (wakeUpCallTimeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wakeUpCallTimeIndex, rowIndex, wakeUpCallTimeValue, false);
        }
        String wakeUpCallTypeValue = object.realmGet$wakeUpCallType();
        if (wakeUpCallTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wakeUpCallTypeIndex, rowIndex, wakeUpCallTypeValue, false);
        }
        Boolean isWelcomeCompletedValue = object.realmGet$isWelcomeCompleted();
        if (isWelcomeCompletedValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isWelcomeCompletedIndex, rowIndex, isWelcomeCompletedValue, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isWelcomeStep2CompletedIndex, rowIndex, object.realmGet$isWelcomeStep2Completed(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isWelcomeStep3CompletedIndex, rowIndex, object.realmGet$isWelcomeStep3Completed(), false);
        String productTypeValue = object.realmGet$productType();
        if (productTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productTypeIndex, rowIndex, productTypeValue, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isNeedWelcomeIndex, rowIndex, object.realmGet$isNeedWelcome(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAskWakeUpStampIndex, rowIndex, object.realmGet$isAskWakeUpStamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanCreateGroupIndex, rowIndex, object.realmGet$isCanCreateGroup(), false);
        String premiumTypeStringValue = object.realmGet$premiumTypeString();
        if (premiumTypeStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.premiumTypeStringIndex, rowIndex, premiumTypeStringValue, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.canUseCounselingBoardIndex, rowIndex, object.realmGet$canUseCounselingBoard(), false);
        String counselingBoardUrlValue = object.realmGet$counselingBoardUrl();
        if (counselingBoardUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.counselingBoardUrlIndex, rowIndex, counselingBoardUrlValue, false);
        }

        User userObj = object.realmGet$user();
        if (userObj != null) {
            // A User already inserted with this cache reuses its key. Otherwise b3.insert is
            // called with the same cache, and its returned key is linked.
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                cacheuser = b3.insert(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userIndex, rowIndex, cacheuser, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, object.realmGet$dirty(), false);
        // The returned value is the object key of the row just created.
        return rowIndex;
    }

    /**
     * Inserts many objects from an iterator. The table, native pointer and column info are fetched
     * once, and each object not yet in the cache is written with the same rules as the
     * single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(StudymateApproval.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(StudymateApproval.class);
        long pkColumnIndex = columnInfo.idIndex;
        StudymateApproval object = null;
        while (objects.hasNext()) {
            object = (StudymateApproval) objects.next();
            // Objects already in the cache, whether from earlier in this batch or from an earlier
            // call sharing the map, are skipped, so a repeated object in the iterator is written
            // once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object of this realm is recorded by its existing key and not
                        // written.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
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
                    // As in the single insert, an id that already exists aborts the whole loop
                    // with a duplicate-key exception.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Number serverIdValue = object.realmGet$serverId();
                if (serverIdValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, serverIdValue.longValue(), false);
                }
                Number startDateValue = object.realmGet$startDate();
                if (startDateValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.startDateIndex, rowIndex, startDateValue.longValue(), false);
                }
                Number endDateValue = object.realmGet$endDate();
                if (endDateValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.endDateIndex, rowIndex, endDateValue.longValue(), false);
                }
                Boolean expiredValue = object.realmGet$expired();
                if (expiredValue != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.expiredIndex, rowIndex, expiredValue, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTempIndex, rowIndex, object.realmGet$isTemp(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanUseChatIndex, rowIndex, object.realmGet$isCanUseChat(), false);
                String chatPreventMessageTitleValue = object.realmGet$chatPreventMessageTitle();
                if (chatPreventMessageTitleValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chatPreventMessageTitleIndex, rowIndex, chatPreventMessageTitleValue, false);
                }
                String chatPreventMessageBodyValue = object.realmGet$chatPreventMessageBody();
                if (chatPreventMessageBodyValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chatPreventMessageBodyIndex, rowIndex, chatPreventMessageBodyValue, false);
                }
                Boolean isCanWakeUpCallValue = object.realmGet$isCanWakeUpCall();
                if (isCanWakeUpCallValue != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanWakeUpCallIndex, rowIndex, isCanWakeUpCallValue, false);
                }
                String wakeUpCallTimeValue = object.realmGet$wakeUpCallTime();
                if (wakeUpCallTimeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wakeUpCallTimeIndex, rowIndex, wakeUpCallTimeValue, false);
                }
                String wakeUpCallTypeValue = object.realmGet$wakeUpCallType();
                if (wakeUpCallTypeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wakeUpCallTypeIndex, rowIndex, wakeUpCallTypeValue, false);
                }
                Boolean isWelcomeCompletedValue = object.realmGet$isWelcomeCompleted();
                if (isWelcomeCompletedValue != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isWelcomeCompletedIndex, rowIndex, isWelcomeCompletedValue, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isWelcomeStep2CompletedIndex, rowIndex, object.realmGet$isWelcomeStep2Completed(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isWelcomeStep3CompletedIndex, rowIndex, object.realmGet$isWelcomeStep3Completed(), false);
                String productTypeValue = object.realmGet$productType();
                if (productTypeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productTypeIndex, rowIndex, productTypeValue, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isNeedWelcomeIndex, rowIndex, object.realmGet$isNeedWelcome(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAskWakeUpStampIndex, rowIndex, object.realmGet$isAskWakeUpStamp(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanCreateGroupIndex, rowIndex, object.realmGet$isCanCreateGroup(), false);
                String premiumTypeStringValue = object.realmGet$premiumTypeString();
                if (premiumTypeStringValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.premiumTypeStringIndex, rowIndex, premiumTypeStringValue, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.canUseCounselingBoardIndex, rowIndex, object.realmGet$canUseCounselingBoard(), false);
                String counselingBoardUrlValue = object.realmGet$counselingBoardUrl();
                if (counselingBoardUrlValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.counselingBoardUrlIndex, rowIndex, counselingBoardUrlValue, false);
                }

                User userObj = object.realmGet$user();
                if (userObj != null) {
                    Long cacheuser = cache.get(userObj);
                    if (cacheuser == null) {
                        cacheuser = b3.insert(realm, userObj, cache);
                    }
                    // Links through the Table object rather than the native call used in the
                    // single insert; both store the User row key.
                    table.setLink(columnInfo.userIndex, rowIndex, cacheuser, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, object.realmGet$dirty(), false);
            }
        }
    }

    /**
     * Works like insert, but an existing row with the same id is overwritten instead of rejected.
     * Every nullable field is written, nulls included, so the row ends up mirroring object.
     */
    public static long insertOrUpdate(Realm realm, StudymateApproval object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(StudymateApproval.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(StudymateApproval.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Long primaryKeyValue = object.realmGet$id();
        if ( primaryKeyValue!= null) {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // Only a missing id creates a row; a match is simply reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        Number serverIdValue = object.realmGet$serverId();
        if (serverIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, serverIdValue.longValue(), false);
        } else {
            // Writing null explicitly clears any value an existing row held. Example: a row with
            // serverId 42, updated from an object whose serverId is null, ends up with null.
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        Number startDateValue = object.realmGet$startDate();
        if (startDateValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.startDateIndex, rowIndex, startDateValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
        }
        Number endDateValue = object.realmGet$endDate();
        if (endDateValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.endDateIndex, rowIndex, endDateValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
        }
        Boolean expiredValue = object.realmGet$expired();
        if (expiredValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.expiredIndex, rowIndex, expiredValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.expiredIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTempIndex, rowIndex, object.realmGet$isTemp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanUseChatIndex, rowIndex, object.realmGet$isCanUseChat(), false);
        String chatPreventMessageTitleValue = object.realmGet$chatPreventMessageTitle();
        if (chatPreventMessageTitleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chatPreventMessageTitleIndex, rowIndex, chatPreventMessageTitleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.chatPreventMessageTitleIndex, rowIndex, false);
        }
        String chatPreventMessageBodyValue = object.realmGet$chatPreventMessageBody();
        if (chatPreventMessageBodyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chatPreventMessageBodyIndex, rowIndex, chatPreventMessageBodyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.chatPreventMessageBodyIndex, rowIndex, false);
        }
        Boolean isCanWakeUpCallValue = object.realmGet$isCanWakeUpCall();
        if (isCanWakeUpCallValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanWakeUpCallIndex, rowIndex, isCanWakeUpCallValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isCanWakeUpCallIndex, rowIndex, false);
        }
        String wakeUpCallTimeValue = object.realmGet$wakeUpCallTime();
        if (wakeUpCallTimeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wakeUpCallTimeIndex, rowIndex, wakeUpCallTimeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wakeUpCallTimeIndex, rowIndex, false);
        }
        String wakeUpCallTypeValue = object.realmGet$wakeUpCallType();
        if (wakeUpCallTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wakeUpCallTypeIndex, rowIndex, wakeUpCallTypeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wakeUpCallTypeIndex, rowIndex, false);
        }
        Boolean isWelcomeCompletedValue = object.realmGet$isWelcomeCompleted();
        if (isWelcomeCompletedValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isWelcomeCompletedIndex, rowIndex, isWelcomeCompletedValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isWelcomeCompletedIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isWelcomeStep2CompletedIndex, rowIndex, object.realmGet$isWelcomeStep2Completed(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isWelcomeStep3CompletedIndex, rowIndex, object.realmGet$isWelcomeStep3Completed(), false);
        String productTypeValue = object.realmGet$productType();
        if (productTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productTypeIndex, rowIndex, productTypeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productTypeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isNeedWelcomeIndex, rowIndex, object.realmGet$isNeedWelcome(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAskWakeUpStampIndex, rowIndex, object.realmGet$isAskWakeUpStamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanCreateGroupIndex, rowIndex, object.realmGet$isCanCreateGroup(), false);
        String premiumTypeStringValue = object.realmGet$premiumTypeString();
        if (premiumTypeStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.premiumTypeStringIndex, rowIndex, premiumTypeStringValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.premiumTypeStringIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.canUseCounselingBoardIndex, rowIndex, object.realmGet$canUseCounselingBoard(), false);
        String counselingBoardUrlValue = object.realmGet$counselingBoardUrl();
        if (counselingBoardUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.counselingBoardUrlIndex, rowIndex, counselingBoardUrlValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.counselingBoardUrlIndex, rowIndex, false);
        }

        User userObj = object.realmGet$user();
        if (userObj != null) {
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                cacheuser = b3.insertOrUpdate(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userIndex, rowIndex, cacheuser, false);
        } else {
            // A null user removes any existing link rather than leaving it in place.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.userIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dirtyIndex, rowIndex, object.realmGet$dirty(), false);
        // Returns the key of the row written, whether it was found or created.
        return rowIndex;
    }

    /**
     * Runs insertOrUpdate over many objects. Per object it skips those already cached or already
     * managed; otherwise it overwrites or creates the row by id, writing nulls and clearing the
     * link when user is null.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(StudymateApproval.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(StudymateApproval.class);
        long pkColumnIndex = columnInfo.idIndex;
        StudymateApproval object = null;
        while (objects.hasNext()) {
            object = (StudymateApproval) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Long primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                  rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                // There is no duplicate check here: a matching id reuses the row.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                Number serverIdValue = object.realmGet$serverId();
                if (serverIdValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, serverIdValue.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
                }
                Number startDateValue = object.realmGet$startDate();
                if (startDateValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.startDateIndex, rowIndex, startDateValue.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
                }
                Number endDateValue = object.realmGet$endDate();
                if (endDateValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.endDateIndex, rowIndex, endDateValue.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
                }
                Boolean expiredValue = object.realmGet$expired();
                if (expiredValue != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.expiredIndex, rowIndex, expiredValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.expiredIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTempIndex, rowIndex, object.realmGet$isTemp(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanUseChatIndex, rowIndex, object.realmGet$isCanUseChat(), false);
                String chatPreventMessageTitleValue = object.realmGet$chatPreventMessageTitle();
                if (chatPreventMessageTitleValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chatPreventMessageTitleIndex, rowIndex, chatPreventMessageTitleValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.chatPreventMessageTitleIndex, rowIndex, false);
                }
                String chatPreventMessageBodyValue = object.realmGet$chatPreventMessageBody();
                if (chatPreventMessageBodyValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chatPreventMessageBodyIndex, rowIndex, chatPreventMessageBodyValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.chatPreventMessageBodyIndex, rowIndex, false);
                }
                Boolean isCanWakeUpCallValue = object.realmGet$isCanWakeUpCall();
                if (isCanWakeUpCallValue != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanWakeUpCallIndex, rowIndex, isCanWakeUpCallValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isCanWakeUpCallIndex, rowIndex, false);
                }
                String wakeUpCallTimeValue = object.realmGet$wakeUpCallTime();
                if (wakeUpCallTimeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wakeUpCallTimeIndex, rowIndex, wakeUpCallTimeValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wakeUpCallTimeIndex, rowIndex, false);
                }
                String wakeUpCallTypeValue = object.realmGet$wakeUpCallType();
                if (wakeUpCallTypeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wakeUpCallTypeIndex, rowIndex, wakeUpCallTypeValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wakeUpCallTypeIndex, rowIndex, false);
                }
                Boolean isWelcomeCompletedValue = object.realmGet$isWelcomeCompleted();
                if (isWelcomeCompletedValue != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isWelcomeCompletedIndex, rowIndex, isWelcomeCompletedValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isWelcomeCompletedIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isWelcomeStep2CompletedIndex, rowIndex, object.realmGet$isWelcomeStep2Completed(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isWelcomeStep3CompletedIndex, rowIndex, object.realmGet$isWelcomeStep3Completed(), false);
                String productTypeValue = object.realmGet$productType();
                if (productTypeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productTypeIndex, rowIndex, productTypeValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.productTypeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isNeedWelcomeIndex, rowIndex, object.realmGet$isNeedWelcome(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAskWakeUpStampIndex, rowIndex, object.realmGet$isAskWakeUpStamp(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanCreateGroupIndex, rowIndex, object.realmGet$isCanCreateGroup(), false);
                String premiumTypeStringValue = object.realmGet$premiumTypeString();
                if (premiumTypeStringValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.premiumTypeStringIndex, rowIndex, premiumTypeStringValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.premiumTypeStringIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.canUseCounselingBoardIndex, rowIndex, object.realmGet$canUseCounselingBoard(), false);
                String counselingBoardUrlValue = object.realmGet$counselingBoardUrl();
                if (counselingBoardUrlValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.counselingBoardUrlIndex, rowIndex, counselingBoardUrlValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.counselingBoardUrlIndex, rowIndex, false);
                }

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
            }
        }
    }

    /**
     * Builds an unmanaged StudymateApproval from realmObject, following the user link at most
     * maxDepth levels. The cache maps each source to its copy and the shallowest depth it was
     * copied at. Example with maxDepth 1: this object at depth 0 gets a copied User at depth 1,
     * and that User's own links at depth 2 become null.
     */
    public static StudymateApproval createDetachedCopy(StudymateApproval realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond the depth limit, or for a null source, the result is null; this is how a link
        // gets cut off.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        StudymateApproval unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new StudymateApproval();
            // A new copy is cached with its depth before its fields are filled, so a cycle back to
            // this object returns this copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object; it is refilled when now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (StudymateApproval)cachedObject.object;
            }
            unmanagedObject = (StudymateApproval)cachedObject.object;
            // Lowering minDepth records that the copy is now reached closer to the root. The
            // fields below are then rewritten so its link is followed with more depth left.
            cachedObject.minDepth = currentDepth;
        }
        StudymateApproval realmObjectSource = realmObject;
        StudymateApproval realmObjectCopy = unmanagedObject;

        realmObjectCopy.realmSet$serverId(realmObjectSource.realmGet$serverId());
        realmObjectCopy.realmSet$startDate(realmObjectSource.realmGet$startDate());
        realmObjectCopy.realmSet$endDate(realmObjectSource.realmGet$endDate());
        realmObjectCopy.realmSet$expired(realmObjectSource.realmGet$expired());
        realmObjectCopy.realmSet$isTemp(realmObjectSource.realmGet$isTemp());
        realmObjectCopy.realmSet$isCanUseChat(realmObjectSource.realmGet$isCanUseChat());
        realmObjectCopy.realmSet$chatPreventMessageTitle(realmObjectSource.realmGet$chatPreventMessageTitle());
        realmObjectCopy.realmSet$chatPreventMessageBody(realmObjectSource.realmGet$chatPreventMessageBody());
        realmObjectCopy.realmSet$isCanWakeUpCall(realmObjectSource.realmGet$isCanWakeUpCall());
        realmObjectCopy.realmSet$wakeUpCallTime(realmObjectSource.realmGet$wakeUpCallTime());
        realmObjectCopy.realmSet$wakeUpCallType(realmObjectSource.realmGet$wakeUpCallType());
        realmObjectCopy.realmSet$isWelcomeCompleted(realmObjectSource.realmGet$isWelcomeCompleted());
        realmObjectCopy.realmSet$isWelcomeStep2Completed(realmObjectSource.realmGet$isWelcomeStep2Completed());
        realmObjectCopy.realmSet$isWelcomeStep3Completed(realmObjectSource.realmGet$isWelcomeStep3Completed());
        realmObjectCopy.realmSet$productType(realmObjectSource.realmGet$productType());
        realmObjectCopy.realmSet$isNeedWelcome(realmObjectSource.realmGet$isNeedWelcome());
        realmObjectCopy.realmSet$isAskWakeUpStamp(realmObjectSource.realmGet$isAskWakeUpStamp());
        realmObjectCopy.realmSet$isCanCreateGroup(realmObjectSource.realmGet$isCanCreateGroup());
        realmObjectCopy.realmSet$premiumTypeString(realmObjectSource.realmGet$premiumTypeString());
        realmObjectCopy.realmSet$canUseCounselingBoard(realmObjectSource.realmGet$canUseCounselingBoard());
        realmObjectCopy.realmSet$counselingBoardUrl(realmObjectSource.realmGet$counselingBoardUrl());

        // The user link is copied one level deeper with the shared cache, so a link back to this
        // object reuses the copy made above.
        realmObjectCopy.realmSet$user(b3.createDetachedCopy(realmObjectSource.realmGet$user(), currentDepth + 1, maxDepth, cache));
        // The copy is a plain model, not a proxy, so setting id here does not hit the exception
        // that realmSet$id in this class raises.
        realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectCopy.realmSet$dirty(realmObjectSource.realmGet$dirty());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every value of newObject, link included,
     * using one OsObjectBuilder and updateExistingObject, and then returns realmObject.
     */
    static StudymateApproval update(Realm realm, a_2 columnInfo, StudymateApproval realmObject, StudymateApproval newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        StudymateApproval realmObjectSource = newObject;
        Table table = realm.getTable(StudymateApproval.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addInteger(columnInfo.startDateIndex, realmObjectSource.realmGet$startDate());
        builder.addInteger(columnInfo.endDateIndex, realmObjectSource.realmGet$endDate());
        builder.addBoolean(columnInfo.expiredIndex, realmObjectSource.realmGet$expired());
        builder.addBoolean(columnInfo.isTempIndex, realmObjectSource.realmGet$isTemp());
        builder.addBoolean(columnInfo.isCanUseChatIndex, realmObjectSource.realmGet$isCanUseChat());
        builder.addString(columnInfo.chatPreventMessageTitleIndex, realmObjectSource.realmGet$chatPreventMessageTitle());
        builder.addString(columnInfo.chatPreventMessageBodyIndex, realmObjectSource.realmGet$chatPreventMessageBody());
        builder.addBoolean(columnInfo.isCanWakeUpCallIndex, realmObjectSource.realmGet$isCanWakeUpCall());
        builder.addString(columnInfo.wakeUpCallTimeIndex, realmObjectSource.realmGet$wakeUpCallTime());
        builder.addString(columnInfo.wakeUpCallTypeIndex, realmObjectSource.realmGet$wakeUpCallType());
        builder.addBoolean(columnInfo.isWelcomeCompletedIndex, realmObjectSource.realmGet$isWelcomeCompleted());
        builder.addBoolean(columnInfo.isWelcomeStep2CompletedIndex, realmObjectSource.realmGet$isWelcomeStep2Completed());
        builder.addBoolean(columnInfo.isWelcomeStep3CompletedIndex, realmObjectSource.realmGet$isWelcomeStep3Completed());
        builder.addString(columnInfo.productTypeIndex, realmObjectSource.realmGet$productType());
        builder.addBoolean(columnInfo.isNeedWelcomeIndex, realmObjectSource.realmGet$isNeedWelcome());
        builder.addBoolean(columnInfo.isAskWakeUpStampIndex, realmObjectSource.realmGet$isAskWakeUpStamp());
        builder.addBoolean(columnInfo.isCanCreateGroupIndex, realmObjectSource.realmGet$isCanCreateGroup());
        builder.addString(columnInfo.premiumTypeStringIndex, realmObjectSource.realmGet$premiumTypeString());
        builder.addBoolean(columnInfo.canUseCounselingBoardIndex, realmObjectSource.realmGet$canUseCounselingBoard());
        builder.addString(columnInfo.counselingBoardUrlIndex, realmObjectSource.realmGet$counselingBoardUrl());

        // Unlike copy, this method puts the link into the builder, since the row already exists. A
        // null user clears it.
        User userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            builder.addNull(columnInfo.userIndex);
        } else {
            User cacheuser = (User) cache.get(userObj);
            if (cacheuser != null) {
                builder.addObject(columnInfo.userIndex, cacheuser);
            } else {
                // A User not yet seen in this operation goes to b3.copyOrUpdate with update set to
                // true, whatever flag the caller of copyOrUpdate passed.
                builder.addObject(columnInfo.userIndex, b3.copyOrUpdate(realm, (b3.a_2) realm.getSchema().getColumnInfo(User.class), userObj, true, cache, flags));
            }
        }

        // id is written along with the other values; it equals the key of the row that
        // copyOrUpdate found.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addBoolean(columnInfo.dirtyIndex, realmObjectSource.realmGet$dirty());
        builder.updateExistingObject();
        // Returns the same proxy that copyOrUpdate created and cached for the existing row.
        return realmObject;
    }

    /**
     * Two proxies are equal only when they share realm path, frozen state, realm version, table
     * name and object key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a plain model instance or any other subclass is
        // never equal to a proxy.
        if (o == null || j2.class != o.getClass()) return false;

        j2 aStudymateApproval = (j2)o;

        // Paths are compared null-safely: a null on one side equals only a null on the other.
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aStudymateApproval.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen view and a live view of the same row are unequal.
        if (proxyState.getRealm$realm().isFrozen() != aStudymateApproval.proxyState.getRealm$realm().isFrozen()) return false;
        // Proxies taken from snapshots at different versions compare unequal even when they point
        // at the same row.
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aStudymateApproval.proxyState.getRealm$realm().sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aStudymateApproval.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is the final check; the same realm and table with a different key means
        // different rows.
        if (proxyState.getRow$realm().getObjectKey() != aStudymateApproval.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines realm path, table name and object key with the usual 17 and 31 multipliers. It
     * leaves out frozen state and version, which equals also checks, but equal proxies still hash
     * alike because they agree on the three parts used.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objectKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its high and low halves. For key 5 the high
        // half is 0, so the contribution is 5.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    /**
     * Renders each field as {name:value}, joined by commas inside StudymateApproval = proxy[...].
     * An object that is no longer valid yields Invalid object instead of having its fields read.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StudymateApproval = proxy[");
        stringBuilder.append("{serverId:");
        // Nullable values print as the word null. Example output begins StudymateApproval =
        // proxy[{serverId:42},{startDate:null},...
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDate:");
        stringBuilder.append(realmGet$startDate() != null ? realmGet$startDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDate:");
        stringBuilder.append(realmGet$endDate() != null ? realmGet$endDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expired:");
        stringBuilder.append(realmGet$expired() != null ? realmGet$expired() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTemp:");
        stringBuilder.append(realmGet$isTemp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCanUseChat:");
        stringBuilder.append(realmGet$isCanUseChat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatPreventMessageTitle:");
        stringBuilder.append(realmGet$chatPreventMessageTitle() != null ? realmGet$chatPreventMessageTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatPreventMessageBody:");
        stringBuilder.append(realmGet$chatPreventMessageBody() != null ? realmGet$chatPreventMessageBody() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCanWakeUpCall:");
        stringBuilder.append(realmGet$isCanWakeUpCall() != null ? realmGet$isCanWakeUpCall() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wakeUpCallTime:");
        stringBuilder.append(realmGet$wakeUpCallTime() != null ? realmGet$wakeUpCallTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wakeUpCallType:");
        stringBuilder.append(realmGet$wakeUpCallType() != null ? realmGet$wakeUpCallType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isWelcomeCompleted:");
        stringBuilder.append(realmGet$isWelcomeCompleted() != null ? realmGet$isWelcomeCompleted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isWelcomeStep2Completed:");
        stringBuilder.append(realmGet$isWelcomeStep2Completed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isWelcomeStep3Completed:");
        stringBuilder.append(realmGet$isWelcomeStep3Completed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productType:");
        stringBuilder.append(realmGet$productType() != null ? realmGet$productType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isNeedWelcome:");
        stringBuilder.append(realmGet$isNeedWelcome());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAskWakeUpStamp:");
        stringBuilder.append(realmGet$isAskWakeUpStamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCanCreateGroup:");
        stringBuilder.append(realmGet$isCanCreateGroup());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{premiumTypeString:");
        stringBuilder.append(realmGet$premiumTypeString() != null ? realmGet$premiumTypeString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canUseCounselingBoard:");
        stringBuilder.append(realmGet$canUseCounselingBoard());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{counselingBoardUrl:");
        stringBuilder.append(realmGet$counselingBoardUrl() != null ? realmGet$counselingBoardUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        // The linked User is shown only as the word User, so printing never walks into the linked
        // object or loops on a cycle.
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
     * Exposes the proxy state that copyOrUpdate, insert, insertOrUpdate and realmSet$user read
     * from other proxies to reach their realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
