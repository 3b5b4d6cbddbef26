/*
 * Runs the counseling edit flow end to end against the server that StandInServer starts. A package
 * with one question and one write-it-yourself item is posted, the detail screen opens it, and its
 * Edit item starts CounselingActivity. That item starts TextInputEditActivity, and the typed text
 * is carried back to the card, selected and saved. Each following screen is built by hand from the
 * intent the previous one started. A second test checks that StringWithDropDownView resets typed
 * text when the same content is set again.
 */
package com.ixmero.android.application.mvp.counseling.widget.textinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.google.gson.Gson;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.mvp.consulting.view.counselingdetail.CounselingDetailActivity;
import com.ixmero.android.application.mvp.counseling.view.CounselingActivity;
import com.ixmero.android.application.mvp.counseling.view.ViewPagerAdapter;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.ctrls.v2.CounselingCtrl;
import com.ixmero.android.application.server.json.consulting.CounselingPackageJson;
import com.ixmero.android.application.server.json.consulting.Item;
import com.ixmero.android.application.mvp.counseling.widget.StringWithDropDownView;
import com.ixmero.android.application.mvp.counseling.widget.TextInputView;
import com.ixmero.server.StandInServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Counseling: the detail's Edit opens the question again; an answer of one's own is written in the text editor and saved. */
@RunWith(RobolectricTestRunner.class)
public class TextInputEditActivityTest {

    @BeforeClass
    public static void server() {
        // The server is started once per JVM; if the endpoint property is already set, the server
        // it points at is reused.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    /** Robolectric makes a new application for each test: undo the once-only set-ups of the previous one. */
    @After
    public void forgetProcessState() {
        TestPlanner.forgetProcessState();
    }

    @Test
    public void ownAnswerIsWrittenAndSaved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Reader");
        // Gson parses the package into the API model: one select_one view that is also the end
        // view, holding a single text_input item, so saving from it ends the flow.
        CounselingPackageJson pkg = new Gson().fromJson("{\"start_view_vid\": \"v1\", \"views\": [{\"vid\": \"v1\", \"view_type\": \"select_one\","
                + " \"title\": \"What worries you?\", \"is_end_view\": true, \"next_btn_message\": \"Save\", \"list_items\": ["
                + "{\"list_item_type\": \"text_input\", \"list_item_data\": {\"message\": \"Write it yourself\"}}]}]}", CounselingPackageJson.class);
        // Posted directly through the v2 client; the returned id is the one the detail screen
        // loads.
        long id = APIManager.Companion.getV2Client().postCounseling(new CounselingCtrl.Counseling.Post.Body(null, pkg)).blockingGet().getId();

        Intent open = new Intent(context, CounselingDetailActivity.class).putExtra(CounselingDetailActivity.EXTRA_COUNSELING_ID, id)
                .putExtra(CounselingDetailActivity.EXTRA_TYPE, CounselingActivity.TYPE_COUNSELING);
        CounselingDetailActivity detail = Robolectric.buildActivity(CounselingDetailActivity.class, open).setup().get();
        // The name field fills once the detail has loaded, so non-empty text marks the screen as
        // ready.
        waitFor(() -> ((TextView) detail.findViewById(R.id.textView_name)).getText().length() > 0);
        shadowOf(detail).clickMenuItem(R.id.action_edit);
        // Edit starts the next screen for a result; its intent is taken here and launched by hand
        // below.
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(CounselingActivity.class.getName(), edit.intent.getComponent().getClassName());

        CounselingActivity counseling = Robolectric.buildActivity(CounselingActivity.class, edit.intent).setup().get();
        ViewPager pager = counseling.findViewById(R.id.viewPager);
        // Waits until the pager has an adapter that holds a view for position 0.
        waitFor(() -> pager.getAdapter() != null && ((ViewPagerAdapter) pager.getAdapter()).getViewHash().get(0) != null);
        View page = ((ViewPagerAdapter) pager.getAdapter()).getViewHash().get(0);
        RecyclerView items = page.findViewById(R.id.recyclerView);
        waitFor(() -> items.getChildCount() > 0);
        TextInputView input = (TextInputView) items.getChildAt(0);
        // With nothing chosen yet, the next button starts out disabled.
        assertFalse(page.findViewById(R.id.button_next).isEnabled());

        // "Write it yourself": the text editor; its text comes back to the card, which is then chosen.
        Finger.tap(Finger.text(input, counseling.getString(R.string.direct_input)));
        // Tapping the direct-input text starts the editor; its intent is launched by hand on the
        // next lines.
        Intent write = shadowOf(counseling).getNextStartedActivity();
        assertEquals(TextInputEditActivity.class.getName(), write.getComponent().getClassName());
        TextInputEditActivity editor = Robolectric.buildActivity(TextInputEditActivity.class, write).setup().get();
        ((EditText) editor.findViewById(R.id.editText_message)).setText("Exams in May");
        editor.findViewById(R.id.button_complete).performClick();
        // Completing closes the editor; the test then only waits for the card to show the text.
        assertTrue(editor.isFinishing());
        // The next button turning enabled is the sign that the text came back and the item was
        // selected.
        waitFor(() -> page.findViewById(R.id.button_next).isEnabled());
        assertEquals("Exams in May", ((TextView) input.findViewById(R.id.textView_message)).getText().toString());
        assertTrue(page.findViewById(R.id.button_next).isEnabled());

        // "Save" is the package's next_btn_message, found by its text on the page.
        Finger.tap(Finger.text(page, "Save"));
        waitFor(counseling::isFinishing);
        // The screen ends with RESULT_OK for the detail screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(counseling).getResultCode());
        // Reads the first item of the first view back from the server to check what was saved.
        Item saved = APIManager.Companion.getV2Client().getCounselingDetail(id, true).blockingGet().getPackage().getViews().get(0).getListItems().get(0);
        assertEquals("Exams in May", saved.getList_item_data().getTextValue());
        // Compared with Boolean.TRUE, so a null selection fails the assert instead of unboxing.
        assertEquals(Boolean.TRUE, saved.getList_item_data().isSelected());
    }

    @Test
    public void dropDownFieldTakesTheSameContentAgainAfterTyping() {
        // A bare Activity is enough to host the view; no account or server is needed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringWithDropDownView view = new StringWithDropDownView(activity);
        view.setContent("");
        ((EditText) view.findViewById(R.id.editText_content)).setText("Exams in May");
        // Setting "" again after typing must overwrite the field, even though the content passed
        // in did not change.
        view.setContent("");
        assertEquals("", ((EditText) view.findViewById(R.id.editText_content)).getText().toString());
    }

    /**
     * Up to 200 passes, each advancing the looper clock by 10 ms so delayed posts run, then
     * sleeping 25 ms; a final idle runs anything already due, and on timeout the method just
     * returns.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
