/*
 * Holds one server sync-log entry naming a record, its type, an action and the record's data as a
 * JSON string. removeFromRealm goes through a list of entries and acts only on Day deletions: it
 * parses data into a DayJson and hands it to DayJson.removeFromRealm. Entries with any other type
 * or action are skipped.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;

import java.util.List;

/**
 * 서버의 SyncLog 에 대응하는 Object 입니다.
 */
public class SyncLogJson {
    @SerializedName("data_id")
    public Long dataId;

    @SerializedName("data_type")
    public String dataType;

    public String action;

    /**
     * Holds the JSON text of the affected record, parsed only when the entry is acted on.
     */
    public String data;

    public static void removeFromRealm(Realm realm, List<SyncLogJson> syncLogJsons) {
        Gson gson = new Gson();
        for(SyncLogJson syncLogJson : syncLogJsons) {
            String dataType = syncLogJson.dataType;
            String action = syncLogJson.action;

            // Putting the constants first keeps the checks false, with no exception, when dataType
            // or action is null.
            if("Day".equals(dataType) && "delete".equals(action)) {
                DayJson dayJson = gson.fromJson(syncLogJson.data, DayJson.class);
                DayJson.removeFromRealm(realm, dayJson);
            }
        }
    }
}
