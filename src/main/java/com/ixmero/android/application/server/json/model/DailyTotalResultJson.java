/*
 * Maps a user's daily total result between server JSON and the Realm DailyTotalResult. toRealm
 * finds the stored row by serverId, or starts a new one, and passes it to the inherited
 * createOrUpdate; the hooks overwrite every scalar with a default for null, clear the dirty flag
 * and move the row to the User whose serverId matches. The static from method builds upload
 * objects from greenDAO rows, filling only local data and a local id.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.ixmero.DailyTotalResult;
import com.ixmero.android.application.database.realm.entity.ixmero.User;
import com.ixmero.android.application.util.LocalIdUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class DailyTotalResultJson extends Realmable<DailyTotalResult> {
    @SerializedName("local_id")
    public String localId;

    @SerializedName("id")
    public Long serverId;

    @SerializedName("user_id")
    public Long serverUserId;

    public Integer date;

    @SerializedName("achievement_rate")
    public Integer achievementRate;

    @SerializedName("done_second")
    public Integer doneSecond;

    /**
     * The initializer covers a JSON key that is missing; onBindCommonFields still guards against
     * an explicit null.
     */
    public Boolean archived = false;

    @Override
    public DailyTotalResult toRealm(Realm realm, boolean needTransaction) {
        // Upserts by serverId: an existing row is reused, otherwise a new unmanaged one is
        // created.
        DailyTotalResult dailyTotalResult = realm
                .where(DailyTotalResult.class)
                .equalTo("serverId", this.serverId)
                .findFirst();

        if(dailyTotalResult == null) {
            dailyTotalResult = new DailyTotalResult();
        }

        // The returned instance replaces the local one, because createOrUpdate can hand back a
        // managed copy.
        dailyTotalResult = createOrUpdate(realm, dailyTotalResult, needTransaction);
        return dailyTotalResult;
    }

    @Override
    protected DailyTotalResult onCreate(Realm realm, DailyTotalResult entity) {
        return DailyTotalResult.toRealmObject(realm, entity, false);
    }

    @Override
    protected void onBindCommonFields(DailyTotalResult dailyTotalResult) {
        // Unlike DailyStatusJson, every field is overwritten: a null serverId is stored as -1 and
        // the other nulls as 0 or false.
        dailyTotalResult.setServerId((serverId != null) ? serverId : -1);
        dailyTotalResult.setDate((date != null) ? date : 0);
        dailyTotalResult.setAchievementRate((achievementRate != null) ? achievementRate : 0);
        dailyTotalResult.setDoneSecond((doneSecond != null) ? doneSecond : 0);
        dailyTotalResult.setArchived((archived != null) ? archived : false);
        // The row now holds server values, so its dirty flag is cleared.
        dailyTotalResult.setDirtyFlag(false);
    }

    @Override
    protected void onBindRelationFields(Realm realm, DailyTotalResult entity) {
        User oldUser = entity.getUser();

        // Relinks only when the owner's serverId differs from the incoming serverUserId. The row
        // is removed from the old user's list and its pointer cleared, so both sides of the
        // relation stay in step.
        if (!isSameId(( oldUser != null ) ? oldUser.getServerId() : null, this.serverUserId)) {
            if (oldUser != null) {
                oldUser.getDailyTotalResults().remove(entity);
                entity.setUser(null);
            }

            if (this.serverUserId != null) {
                // Expects a User with this serverId to already be stored, because newUser is used
                // without a null check.
                User newUser = realm.where(User.class).equalTo("serverId", this.serverUserId).findFirst();
                newUser.getDailyTotalResults().add(entity);
                entity.setUser(newUser);
            }
        }
    }

    /**
     * Converts each item in list order with needTransaction false and returns the saved rows in
     * the same order.
     */
    public static List<DailyTotalResult> toRealm(Realm realm, List<DailyTotalResultJson> dailyTotalResultJsons) {
        List<DailyTotalResult> dailyTotalResults = new ArrayList<>();
        for(DailyTotalResultJson dailyTotalResultJson : dailyTotalResultJsons) {
            DailyTotalResult dailyTotalResult = dailyTotalResultJson.toRealm(realm, false);
            dailyTotalResults.add(dailyTotalResult);
        }
        return dailyTotalResults;
    }

    public static List<DailyTotalResultJson> from(List<com.ixmero.android.application.database.greendao.entity.DailyTotalResult> dailyTotalResultList) {
        List<DailyTotalResultJson> dailyTotalResultJsonList = new ArrayList<>(dailyTotalResultList.size());
        for (com.ixmero.android.application.database.greendao.entity.DailyTotalResult dailyTotalResult : dailyTotalResultList) {
            DailyTotalResultJson dailyTotalResultJson = new DailyTotalResultJson();
            dailyTotalResultJson.achievementRate = dailyTotalResult.getAchievementRate();
            // Narrows the Long to int, so values above Integer.MAX_VALUE wrap; for example
            // 2147483648 becomes -2147483648.
            dailyTotalResultJson.doneSecond = (dailyTotalResult.getDoneSecond() != null) ? dailyTotalResult.getDoneSecond().intValue() : null;
            dailyTotalResultJson.date = dailyTotalResult.getDate();
            // A row with no id gets its local id from -1.
            dailyTotalResultJson.localId = LocalIdUtil.getLocalId(dailyTotalResult.getId() != null ? dailyTotalResult.getId() : -1);
            dailyTotalResultJsonList.add(dailyTotalResultJson);
        }
        return dailyTotalResultJsonList;
    }
}
