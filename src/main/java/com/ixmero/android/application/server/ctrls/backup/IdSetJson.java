/*
 * One id pair: a numeric id and a local id string; the map classes key on the local id's parsed
 * form, which LocalIdUtil produces.
 */
package com.ixmero.android.application.server.ctrls.backup;

import com.google.gson.annotations.SerializedName;

import com.ixmero.android.application.util.LocalIdUtil;

public class IdSetJson {
    public long id;

    @SerializedName("local_id")
    public String localId;


    public String getParsedLocalId() {
        return LocalIdUtil.parseLocalIdString(localId);
    }
}
