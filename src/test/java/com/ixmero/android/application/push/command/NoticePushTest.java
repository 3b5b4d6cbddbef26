/*
 * Delivers four notice-related push commands and checks that each opens the notice detail screen
 * with the right notice. A comment push must also carry the comment id and the screen's push
 * action. The table uses "-1" for no comment, which is also the value an absent extra reads as.
 */
package com.ixmero.android.application.push.command;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.mvp.group.notice.detail.NoticeDetailActivity;
import com.ixmero.android.application.push.Pushes;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push commands: a new group notice, a comment on one or a mention in either opens that notice (at the comment). */
@RunWith(RobolectricTestRunner.class)
public class NoticePushTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void noticePushesOpenTheirNotice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A plain signed-in user is set up; no approval is stored here.
        SignedIn.user(context, "Reader");

        // Each row holds the command, its database data, the expected notice id and the expected
        // comment id, with "-1" meaning none.
        String[][] pushes = {
                {"CREATE.GROUP_NOTICE", "{\"group_notice_id\": 51}", "51", "-1"},
                {"MENTION.GROUP_NOTICE", "{\"group_notice_id\": 52}", "52", "-1"},
                {"CREATE.GROUP_NOTICE_COMMENT", "{\"group_notice_id\": 53, \"comment_id\": 9, \"group_id\": 2}", "53", "9"},
                {"MENTION.GROUP_NOTICE_COMMENT", "{\"group_notice_id\": 54, \"comment_id\": 10, \"group_id\": 2}", "54", "10"}};
        for (String[] push : pushes) {
            Pushes.deliver(context, Pushes.payload(push[0], push[1]));
            Intent notice = Pushes.opened(context, NoticeDetailActivity.class);
            assertEquals(push[0], Long.parseLong(push[2]), notice.getLongExtra(NoticeDetailActivity.NOTICE_ID, -1));
            // For example, the "9" of CREATE.GROUP_NOTICE_COMMENT makes atComment true, so the
            // intent's action must be PUSH_ACTION; "-1" makes it false, so the action must be
            // something else.
            boolean atComment = !push[3].equals("-1");
            // The notice screen goes to the comment only for its push action.
            assertEquals(push[0], atComment, NoticeDetailActivity.PUSH_ACTION.equals(notice.getAction()));
            // For rows without a comment the extra is absent or -1, and either way it reads as -1.
            assertEquals(push[0], Long.parseLong(push[3]), notice.getLongExtra(NoticeDetailActivity.COMMENT_ID, -1));
        }
    }
}
