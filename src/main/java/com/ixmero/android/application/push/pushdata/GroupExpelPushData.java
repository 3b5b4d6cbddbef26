/*
 * Holds the group id of a group expel push as a string, mapped by Gson.
 */
package com.ixmero.android.application.push.pushdata;

import com.google.gson.annotations.SerializedName;

public class GroupExpelPushData {
    @SerializedName("group_id")
    public String groupId;
}
