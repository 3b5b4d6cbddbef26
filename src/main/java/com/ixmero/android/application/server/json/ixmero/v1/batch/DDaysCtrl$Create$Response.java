package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.entity.ixmero.DDay;
import com.ixmero.android.application.server.json.model.DDayJson;

import io.realm.Realm;

/**
 * Reply to a d_day create; syncAt is kept as the raw string from the server.
 */
public class DDaysCtrl$Create$Response {
    @SerializedName("d_day")
    public DDayJson dDay;
    @SerializedName("sync_at")
    public String syncAt;

    public DDay toRealm(Realm realm) {
        // dDay has to be present; it is stored without relation binding.
        return dDay.toRealm(realm, false);
    }
}
