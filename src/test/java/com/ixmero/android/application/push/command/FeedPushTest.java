/*
 * Delivers four feed-related push commands and checks that each notification opens the feed detail
 * screen with the ids from its database data. Pushes.opened clears the notification after each
 * check, so the pushes are checked strictly one after another.
 */
package com.ixmero.android.application.push.command;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.ixmero.android.application.mvp.group.feed.view.GroupFeedDetailActivity_;
import com.ixmero.android.application.push.Pushes;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push commands: a comment, a like or a mention on a feed post notifies, and the tap opens that post. */
@RunWith(RobolectricTestRunner.class)
public class FeedPushTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void feedPushesOpenTheirPost() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A study mate is set up first, with a running approval, before the feed pushes are
        // delivered.
        Pushes.studyMate(context, "Member");

        Pushes.deliver(context, Pushes.payload("CREATE.FEED_COMMENT", "{\"feed_id\": 41, \"comment_id\": 7}"));
        Intent comment = Pushes.opened(context, GroupFeedDetailActivity_.class);
        // A missing extra reads as the -1 default, so a failed hand-over shows up as -1 rather
        // than a wrong id.
        assertEquals(41L, comment.getLongExtra("feedId", -1));
        assertEquals(7L, comment.getLongExtra("commentId", -1));

        Pushes.deliver(context, Pushes.payload("CREATE.FEED_VOTEUP", "{\"feed_id\": 42, \"voted_user_id\": 5}"));
        Intent like = Pushes.opened(context, GroupFeedDetailActivity_.class);
        assertEquals(42L, like.getLongExtra("feedId", -1));
        // A like carries the voting user's id instead of a comment id.
        assertEquals(5L, like.getLongExtra("votedUserId", -1));

        Pushes.deliver(context, Pushes.payload("MENTION.FEED_COMMENT", "{\"feed_id\": 43, \"comment_id\": 8}"));
        Intent mention = Pushes.opened(context, GroupFeedDetailActivity_.class);
        assertEquals(43L, mention.getLongExtra("feedId", -1));
        assertEquals(8L, mention.getLongExtra("commentId", -1));

        Pushes.deliver(context, Pushes.payload("MENTION.GROUP_POST", "{\"feed_id\": 44, \"group_post_id\": 3}"));
        // For a group-post mention only the feed id is checked; group_post_id is not looked at.
        assertEquals(44L, Pushes.opened(context, GroupFeedDetailActivity_.class).getLongExtra("feedId", -1));
    }
}
