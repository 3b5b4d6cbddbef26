/*
 * Gson target for the invite payload, mapping its group_id field to groupId.
 */
package com.ixmero.android.application.mvc.controller.push;

import com.google.gson.annotations.SerializedName;

public class GroupInvitePushData {
    @SerializedName("group_id")
    public String groupId;
}
