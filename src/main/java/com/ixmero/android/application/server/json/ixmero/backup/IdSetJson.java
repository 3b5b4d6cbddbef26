/*
 * Holds one local id string and numeric id pair; the Ids classes key their maps by the parsed
 * local id and store id as the value.
 */
package com.ixmero.android.application.server.json.ixmero.backup;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.util.LocalIdUtil;

public class IdSetJson {

    @SerializedName("local_id")
    public String localId;

    /**
     * Primitive, so an absent "id" key leaves it 0.
     */
    public long id;


    public String getParsedLocalId() {
        return LocalIdUtil.parseLocalIdString(localId);
    }
}
