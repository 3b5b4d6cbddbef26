/*
 * Drives a counseling from the list into its detail screen and checks a reply round trip against
 * the server. A counseling is first posted through the V2 client. The list screen is then built
 * and its first row clicked, and the intent the list started is used to build the detail screen by
 * hand. A reply is typed and sent, then edited through the comment editor, whose result is fed
 * back to the detail. Each step is confirmed on screen and by reading the counseling's replies
 * back from the server.
 */
package com.ixmero.android.application.mvp.consulting.view.counselingdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.google.gson.Gson;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.mvp.consulting.view.counselinglist.CounselingListActivity;
import com.ixmero.android.application.mvp.counseling.view.CounselingActivity;
import com.ixmero.android.application.mvp.group.feed.view.CommentEditActivity;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.ctrls.v2.CounselingCtrl;
import com.ixmero.android.application.server.json.consulting.CounselingPackageJson;
import com.ixmero.android.application.server.json.model.product.CommentDTO;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Counseling: from the list the detail opens; a reply is posted, then edited through the comment editor. */
@RunWith(RobolectricTestRunner.class)
public class CounselingDetailActivityTest {

    /**
     * Starts the StandInServer only when its endpoint property is unset, so a run that already
     * names an endpoint keeps using it.
     */
    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void replyIsPostedAndEdited() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Reader");
        // The package is one free view that is also the end view; the test never answers it and
        // only needs a counseling to exist for the list to show.
        CounselingPackageJson pkg = new Gson().fromJson("{\"counseling_branch_tag_name\": \"man_to_man\", \"category_name\": \"Study\","
                + " \"start_view_vid\": \"v1\", \"views\": [{\"vid\": \"v1\", \"view_type\": \"free\", \"title\": \"What worries you?\", \"is_end_view\": true}]}",
                CounselingPackageJson.class);
        // blockingGet holds the test thread until the server answers; the id is kept so this
        // counseling's replies can be read back later.
        long id = APIManager.Companion.getV2Client().postCounseling(new CounselingCtrl.Counseling.Post.Body(null, pkg)).blockingGet().getId();

        Intent open = new Intent(context, CounselingListActivity.class).putExtra(CounselingActivity.EXTRA_TYPE, CounselingActivity.TYPE_COUNSELING);
        CounselingListActivity list = Robolectric.buildActivity(CounselingListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list fills asynchronously, so the row count is polled before anything is clicked.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // RecyclerView creates its row views only in a layout pass; without it getChildAt(0) has
        // no row to click.
        layOut(rows);
        rows.getChildAt(0).performClick();
        // Robolectric only records the started intent and does not launch it, so the detail is
        // built from that intent below.
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(CounselingDetailActivity.class.getName(), opened.intent.getComponent().getClassName());

        CounselingDetailActivity detail = Robolectric.buildActivity(CounselingDetailActivity.class, opened.intent).setup().get();
        // The author name is bound once the detail has loaded, so a non-empty name marks the load
        // as finished.
        waitFor(() -> ((TextView) detail.findViewById(R.id.textView_name)).getText().length() > 0);
        assertEquals("Reader", ((TextView) detail.findViewById(R.id.textView_name)).getText().toString());
        ((EditText) detail.findViewById(R.id.editText_comment)).setText("Thanks, that helps");
        detail.findViewById(R.id.button_comment_reply).performClick();
        RecyclerView comments = detail.findViewById(R.id.commentsView).findViewById(R.id.recyclerView);
        // The comment list may have no adapter until the first reply arrives, hence the null check
        // before counting.
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() > 0);
        assertEquals("Thanks, that helps", replies(id).get(0).getBody());

        // Long press, Edit: the comment editor, whose result is sent as the reply's new text.
        layOut(comments);
        comments.getChildAt(0).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's own listener with the Edit item, as if that item had been chosen from
        // the menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menuItem_edit));
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        CommentEditActivity editor = Robolectric.buildActivity(CommentEditActivity.class, edit.intent).setup().get();
        ((EditText) editor.findViewById(R.id.editText_comment)).setText("Thanks, that helps a lot");
        shadowOf(editor).clickMenuItem(R.id.menuItem_done);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The detail learns of the edit only through this result; receiveResult delivers the
        // editor's result intent as the answer to the request that started the editor.
        shadowOf(detail).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The update reaches the server asynchronously, so the server's copy is polled rather than
        // read once.
        waitFor(() -> "Thanks, that helps a lot".equals(replies(id).get(0).getBody()));

        // One reply and not two: the edit replaced the body instead of posting a second reply.
        assertEquals(1, replies(id).size());
        assertEquals("Thanks, that helps a lot", replies(id).get(0).getBody());
        // Lays the list out again so the row shows its rebound text before it is read.
        layOut(comments);
        assertEquals("Thanks, that helps a lot", ((TextView) comments.getChildAt(0).findViewById(R.id.textView_body)).getText().toString());
    }

    /**
     * Reads the counseling's replies from the server, blocking until they arrive; index 0 is the
     * reply this test posted, as it posts only one.
     */
    private static List<CommentDTO> replies(long counselingId) {
        return APIManager.Companion.getV2Client().getCounselingDetail(counselingId, true).blockingGet().getReplies();
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs of size 0, so the view picks its own size; layout
     * then fixes it to a 320 by 480 box, which creates and places the children.
     */
    private static void layOut(View view) {
        view.measure(0, 0);
        view.layout(0, 0, 320, 480);
    }

    /**
     * Polls done up to 400 times. Each round advances the main looper's clock by 10 ms and, if
     * still not done, sleeps 25 ms of real time so work outside the looper can move on, about 10 s
     * of sleep at most. A timeout is not a failure here; the caller's next assertion reports it.
     * The final idle runs whatever the last round left posted.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
