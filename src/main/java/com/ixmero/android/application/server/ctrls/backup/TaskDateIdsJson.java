/*
 * Reads id pairs under the JSON key "task_dates" and turns them into a map from each parsed local
 * id to its id.
 */
package com.ixmero.android.application.server.ctrls.backup;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class TaskDateIdsJson {
    @SerializedName("task_dates")
    public List<IdSetJson> idSets;

    public HashMap<String, Long> toHashMap() {
        HashMap<String,Long> map = new HashMap<>();

        // A later pair with the same parsed local id overwrites the earlier one; a null list
        // throws NullPointerException.
        for (IdSetJson idSet : idSets) {
            map.put(idSet.getParsedLocalId(), idSet.id);
        }

        return map;
    }
}
