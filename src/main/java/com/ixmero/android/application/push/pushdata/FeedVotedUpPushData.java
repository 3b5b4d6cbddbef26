/*
 * Holds the fields of a feed vote-up push, mapped by Gson: the feed, group and voting user ids and
 * the feed's vote count.
 */
package com.ixmero.android.application.push.pushdata;

import com.google.gson.annotations.SerializedName;

public class FeedVotedUpPushData {
	@SerializedName("feed_id")
	public Long feedId;

	@SerializedName("group_id")
	public Long groupId;

	@SerializedName("voted_user_id")
	public Long votedUserId;

	@SerializedName("feed_votes_count")
	public Integer feedVotesCount;
}
