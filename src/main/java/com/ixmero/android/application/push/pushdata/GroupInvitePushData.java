/*
 * Holds the group id of a group invite push as a string, mapped by Gson.
 */
package com.ixmero.android.application.push.pushdata;

import com.google.gson.annotations.SerializedName;

public class GroupInvitePushData {
	@SerializedName("group_id")
	public String groupId;
}
