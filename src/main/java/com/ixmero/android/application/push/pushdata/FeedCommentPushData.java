/*
 * Holds the fields of a feed comment push, mapped by Gson: the comment id, the feed id and that
 * feed's comment count.
 */
package com.ixmero.android.application.push.pushdata;

import com.google.gson.annotations.SerializedName;

public class FeedCommentPushData {
	@SerializedName("comment_id")
	public Long commentId;

	@SerializedName("feed_id")
	public Long feedId;

	@SerializedName("feed_comments_count")
	public Integer feedCommentsCount;
}
