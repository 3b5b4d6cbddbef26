/*
 * Maps a diary entry between server JSON and the Realm Diary. toRealm upserts by serverId through
 * the inherited createOrUpdate; the hooks overwrite the scalars with defaults for null, clear the
 * dirty flag and move the diary to the Day with the matching serverId. from builds upload objects
 * from greenDAO diaries, resolving each local day id to a server day id.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.database.realm.entity.ixmero.Diary;
import com.ixmero.android.application.util.LocalIdUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiaryJson extends Realmable<Diary> {
    @SerializedName("id") public Long serverId;
    @SerializedName("local_id") public String localId;
    @SerializedName("user_id") public Long userId;
    public String body;
    public Long timestamp;
    @SerializedName("day_id") public Long serverDayId;
    public List<PictureJson> pictures;
    public Boolean archived;

    @SerializedName("pictures_attributes")
    public List<PictureJson> picturesAttrs;

    @Override
    public Diary toRealm(Realm realm, boolean needTransaction) {
        Diary diary = realm.where(Diary.class)
                .equalTo("serverId", this.serverId)
                .findFirst();
        // Reuses the diary stored with this serverId, or creates a new unmanaged one.
        if(diary == null)
            diary = new Diary();

        diary = createOrUpdate(realm, diary, needTransaction);
        return diary;
    }

    @Override
    protected Diary onCreate(Realm realm, Diary entity) {
        return Diary.toRealmObject(realm, entity, false);
    }

    @Override
    protected void onBindCommonFields(Diary diary) {
        // Every field is written: a null serverId becomes -1, a null body an empty string, and a
        // null timestamp 0.
        diary.setServerId((serverId != null) ? serverId : -1);
        diary.setBody((body != null) ? body : "");
        diary.setTimestamp((timestamp != null) ? timestamp : 0);
        diary.setArchived((archived != null) ? archived : false);
        diary.setDirtyFlag(false);
    }

    @Override
    protected void onBindRelationFields(Realm realm, Diary entity) {
        Day oldDay = entity.getDay();

        // Relinks only when the day's serverId changes, removing the diary from the old day's list
        // before adding it to the new one.
        if(!isSameId(( oldDay != null ) ? oldDay.getServerId() : null, this.serverDayId)) {
            if(oldDay != null) {
                oldDay.getDiaries().remove(entity);
                entity.setDay(null);
            }

            if(this.serverDayId != null) {
                Day newDay = realm.where(Day.class).equalTo("serverId", this.serverDayId).findFirst();
                // Unlike the other models, a Day that is not stored is tolerated: the diary is
                // simply left without a day.
                if(newDay != null) {
                    newDay.getDiaries().add(entity);
                    entity.setDay(newDay);
                }
            }
        }
    }

    public static List<Diary> toRealm(Realm realm, List<DiaryJson> diaryJsons) {
        List<Diary> diaries = new ArrayList<>();
        // Saves each diary with needTransaction false and keeps the input order.
        for(DiaryJson diaryJson : diaryJsons)
            diaries.add(diaryJson.toRealm(realm, false));
        return diaries;
    }

    public static List<DiaryJson> from(List<com.ixmero.android.application.database.greendao.entity.Diary> diaryList, HashMap<String, Long> dayIds) {
        List<DiaryJson> diaryJsonList = new ArrayList<>();
        for (com.ixmero.android.application.database.greendao.entity.Diary diary : diaryList) {
            DiaryJson diaryJson = new DiaryJson();
            diaryJson.body = diary.getBody();
            diaryJson.timestamp = diary.getTimestamp();
            diaryJson.archived = false;
            // The local day id is looked up as a string key; a day with no entry gives a null
            // serverDayId.
            diaryJson.serverDayId = dayIds.get(String.valueOf(diary.getDayId()));
            diaryJson.localId = LocalIdUtil.getLocalId(diary.getId());
            diaryJsonList.add(diaryJson);
        }
        return diaryJsonList;
    }
}
