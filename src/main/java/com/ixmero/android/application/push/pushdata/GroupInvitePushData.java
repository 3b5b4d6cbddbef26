package com.ixmero.android.application.push.pushdata;

import c.f.c.x.SerializedName;

/**
 * Push payload for a group invite; the id is kept as a string.
 */
public class GroupInvitePushData {
	@SerializedName("group_id")
	public String groupId;
}
