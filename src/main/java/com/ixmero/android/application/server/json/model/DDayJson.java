/*
 * Maps a dated entry that a user owns between server JSON and Realm. toRealm looks up a row by
 * server id alone, or else starts a new DDay, and passes it to createOrUpdate. Binding stores
 * defaults for missing values (-1, an empty name, 0, false), clears the dirty flag, and relinks
 * the entry to its User.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.ixmero.DDay;
import com.ixmero.android.application.database.realm.entity.ixmero.User;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class DDayJson extends Realmable<DDay> {

    // server ID
    @SerializedName("id")
    public Long serverId;

    // client ID
    @SerializedName("local_id")
    public String localId;

    public String name;
    public Integer date;
    public Boolean archived;

    @SerializedName("user_id")
    public Long serverUserId;

    @Override
    public DDay toRealm(Realm realm, boolean beginTransaction) {
        DDay dDay = realm.where(DDay.class).equalTo("serverId", serverId).findFirst();
        if (dDay == null)
            dDay = new DDay();
        return createOrUpdate(realm, dDay, beginTransaction);
    }

    @Override
    protected DDay onCreate(Realm realm, DDay dDay) {
        return DDay.toRealmObject(realm, dDay, false);
    }

    @Override
    protected void onBindCommonFields(DDay dDay) {
        dDay.setServerId(serverId != null ? serverId : -1L);
        dDay.setName(name != null ? name : "");
        dDay.setDate(date != null ? date : 0);
        dDay.setArchived(archived != null ? archived : false);
        dDay.setDirtyFlag(false);
    }

    @Override
    protected void onBindRelationFields(Realm realm, DDay dDay) {
        User oldUser = dDay.getUser();
        // The entry is relinked only when the user's server id differs. It is removed from the old
        // user's list first. The User found by serverUserId is then used without a null check, so
        // it must already exist in Realm.
        if (!isSameId(oldUser != null ? oldUser.getServerId() : null, serverUserId)) {
            if (oldUser != null) {
                oldUser.getDDays().remove(dDay);
                dDay.setUser(null);
            }
            if (serverUserId != null) {
                User newUser = realm.where(User.class).equalTo("serverId", serverUserId).findFirst();
                newUser.getDDays().add(dDay);
                dDay.setUser(newUser);
            }
        }
    }

    /**
     * Each entry is written with beginTransaction set to false, and the results follow the input
     * order.
     */
    public static List<DDay> toRealm(Realm realm, List<DDayJson> dDayJsonList) {
        List<DDay> dDayList = new ArrayList<>();
        for (DDayJson dDayJson : dDayJsonList) {
            dDayList.add(dDayJson.toRealm(realm, false));
        }
        return dDayList;
    }
}
