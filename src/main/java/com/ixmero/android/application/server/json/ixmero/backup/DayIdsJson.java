/*
 * Reads the "days" array of local id and numeric id pairs and turns it into a HashMap keyed by
 * parsed local id.
 */
package com.ixmero.android.application.server.json.ixmero.backup;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class DayIdsJson {

    @SerializedName("days")
    public List<IdSetJson> idSets;

    public HashMap<String, Long> toHashMap() {
        HashMap<String, Long> hashMap = new HashMap<>();
        // A null idSets throws on the loop above; entries whose local ids parse to the same key
        // keep only the last id.
        for (IdSetJson idSet : idSets) {
            hashMap.put(idSet.getParsedLocalId(), idSet.id);
        }
        return hashMap;
    }

}
