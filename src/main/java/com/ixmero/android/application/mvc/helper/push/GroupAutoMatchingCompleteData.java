/*
 * Gson target holding the group id from "group_id" as a string.
 */
package com.ixmero.android.application.mvc.helper.push;

import com.google.gson.annotations.SerializedName;

public class GroupAutoMatchingCompleteData {
    @SerializedName("group_id")
    public String groupId;
}
