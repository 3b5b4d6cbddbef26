/*
 * Walks the planning training screen under Robolectric, from the welcome push through its six
 * ViewPager pages to the stored plan. Each test sets up a study mate and synced approval with
 * WelcomeSteps helpers, builds MainActivity and gets from welcomeStep the intent the push opens,
 * then builds PlanningTrainingActivity from that intent. Pages are read through page, which uses
 * the adapter's view map, and moved through next, which waits for the button, the page change and
 * settle, so steps run in page order. toTheBrief is the shared path to the last page; reconnect
 * rebuilds the server clients after a test changes the endpoint property.
 */
package com.ixmero.android.application.mvp.welcome.planningTraining;

import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.approvalSynced;
import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.serverFlag;
import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.settle;
import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.waitFor;
import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.welcomeStep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.DDay;
import com.ixmero.android.application.entity.realm.model.StudymatePromiss;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.mvp.setting.helper.DDayCreateAndEditDialogFragment;
import com.ixmero.android.application.mvp.welcome.pledge.PledgePagerItemAdapter;
import com.ixmero.android.application.mvp.welcome.pledge.view.PledgeProgressDialog;
import com.ixmero.android.application.push.Pushes;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.server.StandInServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import io.realm.Realm;

/**
 * The planning training (welcome step 3): after the pledge the welcome push opens it; the study mate adds and
 * picks the D-day, picks a study step, writes the big and the small goal and finishes; the next push opens it no more.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanningTrainingActivityTest {

    @BeforeClass
    public static void server() {
        // Starts StandInServer only when its endpoint property is unset, so an endpoint already
        // named is reused.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @After
    public void tearDown() {
        // Needed because the first test finishes the training, after which the push no longer
        // opens it; without this reset a later test could not reach the screen.
        TestPlanner.forgetProcessState();
    }

    /**
     * Runs the whole training by hand, then checks the stored D-day, goals and study step, the
     * server flag, and that the welcome push then opens nothing.
     */
    @Test
    public void planIsStoredAndNoStepIsLeft() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A study mate named Mate and approvalSynced with both flags true set up the state that
        // has welcomeStep return the intent for this screen.
        Pushes.studyMate(context, "Mate");
        approvalSynced(context, true, true);

        // MainActivity is built once and reused at the end, where the same welcomeStep call must
        // then return null.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent opened = welcomeStep(context, main, PlanningTrainingActivity.class);
        assertNotNull("the welcome push did not open the planning training", opened);
        PlanningTrainingActivity training = Robolectric.buildActivity(PlanningTrainingActivity.class, opened).setup().get();
        ViewPager pages = training.findViewById(R.id.viewPager);
        // Waits until the adapter is set and all six pages exist as children, since page reads
        // views by position through the adapter.
        waitFor(() -> pages.getAdapter() != null && pages.getChildCount() == 6);

        // The first page: its title and what the training is.
        Finger.text(training.getWindow().getDecorView(), training.getString(R.string.message_planning_training_title));
        Finger.text(page(pages, 0), training.getString(R.string.message_planning_training_intro));
        next(pages, 0);
        RecyclerView dDays = page(pages, 1).findViewById(R.id.recyclerView);
        dDays.getChildAt(0).performClick();                                 // add a D-day
        // The D-day dialog fragment appears under its tag later, so the test waits for the tag
        // before casting.
        waitFor(() -> training.getSupportFragmentManager().findFragmentByTag("DDayCreateAndEditDialogFragment") != null);
        DDayCreateAndEditDialogFragment dialog = (DDayCreateAndEditDialogFragment)
                training.getSupportFragmentManager().findFragmentByTag("DDayCreateAndEditDialogFragment");
        dialog.getTextInputEditText_createDDayName().setText("Mock exam");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The list grows from one row to two; row 0 is the add row tapped above and row 1 is the
        // new D-day.
        waitFor(() -> dDays.getChildCount() == 2);
        dDays.getChildAt(1).performClick();                                 // and pick it
        next(pages, 1);
        // The study steps the server holds, the first one picked.
        Finger.tap(Finger.text(page(pages, 2), "Learn the concepts"));
        next(pages, 2);
        ((EditText) page(pages, 3).findViewById(R.id.editText_message)).setText("Pass the exam this year");
        next(pages, 3);
        ((EditText) page(pages, 4).findViewById(R.id.editText_message)).setText("Two chapters a day");
        next(pages, 4);
        // The brief: each value under the link that edits it.
        Finger.text(page(pages, 5), training.getString(R.string.message_planning_trainning_action_bar_title5));
        Finger.text(page(pages, 5), "Two chapters a day");
        Finger.tap(Finger.text(page(pages, 5), pages.getContext().getString(R.string.label_finish_planning_traning_button))); // the brief: finish
        waitFor(() -> training.getSupportFragmentManager().findFragmentByTag("PledgeProgressDialog") != null);
        PledgeProgressDialog done = (PledgeProgressDialog) training.getSupportFragmentManager().findFragmentByTag("PledgeProgressDialog");
        ((AlertDialog) done.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("the planning training stays open", training.isFinishing());

        try (Realm realm = IxmeroRealm.get().ixmero()) {
            User user = AccountHelper.from(context).getSignedUser(realm);
            // Index 0 is the D-day added above; before it, the list held only the add row.
            DDay dDay = user.getDDays().get(0);
            assertEquals("Mock exam", dDay.getName());
            // The added D-day must also be the selected one, following the tap on its row.
            assertTrue("the D-day is not the one shown", dDay.isSelected());
            StudymatePromiss promise = user.getStudymatePromiss();
            assertEquals("Pass the exam this year", promise.getBigGoalText());
            assertEquals("Two chapters a day", promise.getSmallGoalText());
            // 1 is the server id stored for "Learn the concepts", the step picked on page 2, and
            // its link must not be archived.
            assertEquals(1L, (long) promise.getStudyStepRelationships().get(0).getStudyStepServerId());
            assertFalse(promise.getStudyStepRelationships().get(0).getArchived());
        }
        // serverFlag must see finished_welcome_step3, so finishing has to reach the server as well
        // as Realm.
        assertTrue("the server does not know the planning training is finished", serverFlag(context, "finished_welcome_step3"));
        // The welcome steps are all done: the next welcome push opens none of them again.
        assertNull("the planning training opens again", welcomeStep(context, main, PlanningTrainingActivity.class));
    }

    /** Offline when the training opens, the study steps come with the refresh button; the step picked then keeps its server id. */
    @Test
    public void stepPickedAfterRefreshKeepsItsServerId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Pushes.studyMate(context, "Mate");
        approvalSynced(context, true, true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent opened = welcomeStep(context, main, PlanningTrainingActivity.class);
        assertNotNull("the welcome push did not open the planning training", opened);
        // The working URL is kept so the endpoint can be put back once the screen has opened
        // offline.
        String url = StandInServer.getUrl();
        System.setProperty(StandInServer.ENDPOINT_PROPERTY, "http://127.0.0.1:9/");   // no network
        // Setting the property alone is not enough; reconnect rebuilds the clients so they use the
        // new endpoint.
        reconnect(context);
        PlanningTrainingActivity training = Robolectric.buildActivity(PlanningTrainingActivity.class, opened).setup().get();
        ViewPager pages = training.findViewById(R.id.viewPager);
        // The pages open while requests fail, so page 2 has no study steps yet.
        waitFor(() -> pages.getAdapter() != null && pages.getChildCount() == 6);
        // The endpoint is restored right after the pages appear and before page 2 is reached, so
        // only the refresh can load the steps.
        System.setProperty(StandInServer.ENDPOINT_PROPERTY, url);
        reconnect(context);

        next(pages, 0);
        RecyclerView dDays = page(pages, 1).findViewById(R.id.recyclerView);
        dDays.getChildAt(0).performClick();
        waitFor(() -> training.getSupportFragmentManager().findFragmentByTag("DDayCreateAndEditDialogFragment") != null);
        DDayCreateAndEditDialogFragment dialog = (DDayCreateAndEditDialogFragment)
                training.getSupportFragmentManager().findFragmentByTag("DDayCreateAndEditDialogFragment");
        dialog.getTextInputEditText_createDDayName().setText("Mock exam");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> dDays.getChildCount() == 2);
        dDays.getChildAt(1).performClick();
        next(pages, 1);
        Finger.tap(page(pages, 2).findViewById(R.id.button_refresh));
        // Finger.shows is polled rather than Finger.text because the steps arrive some time after
        // the refresh tap.
        waitFor(() -> Finger.shows(page(pages, 2), "Learn the concepts"));
        // settle lets the list lay out before the tap below looks for the row.
        settle(pages);
        Finger.tap(Finger.text(page(pages, 2), "Learn the concepts"));
        next(pages, 2);

        try (Realm realm = IxmeroRealm.get().ixmero()) {
            StudymatePromiss promise = AccountHelper.from(context).getSignedUser(realm).getStudymatePromiss();
            assertEquals(1L, (long) promise.getStudyStepRelationships().get(0).getStudyStepServerId());
        }
    }

    /** A big goal changed through the brief's edit screen, then typed anew on its own page, is stored as typed there. */
    @Test
    public void goalTypedAfterTheBriefEditIsStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PlanningTrainingActivity training = toTheBrief(context).get();
        ViewPager pages = training.findViewById(R.id.viewPager);
        // The link under action bar title 4 opens the brief edit screen for a result.
        Finger.tap(Finger.text(page(pages, 5), training.getString(R.string.message_planning_trainning_action_bar_title4)));
        // Robolectric records the started activity instead of launching it, so the request is read
        // from the shadow and the edit screen is built from its intent.
        ShadowActivity.IntentForResult request = shadowOf(training).getNextStartedActivityForResult();
        PlanningTrainingBriefEditActivity edit = Robolectric.buildActivity(PlanningTrainingBriefEditActivity.class, request.intent).setup().get();
        waitFor(() -> edit.findViewById(R.id.editText_message) != null);
        ((EditText) edit.findViewById(R.id.editText_message)).setText("Pass the exam next year");
        Finger.tap(edit.findViewById(R.id.button_complete));
        // The edit screen's result code and intent are passed back to the training by hand, as
        // they would be on return.
        shadowOf(training).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // settle lets the brief redraw with the returned goal before that text is looked up.
        settle(pages);
        Finger.text(page(pages, 5), "Pass the exam next year");
        // Back to the big goal's page, where the goal is typed once more.
        Finger.tap(page(pages, 5).findViewById(R.id.button_prev));
        waitFor(() -> pages.getCurrentItem() == 4);
        settle(pages);
        Finger.tap(page(pages, 4).findViewById(R.id.button_prev));
        waitFor(() -> pages.getCurrentItem() == 3);
        settle(pages);
        ((EditText) page(pages, 3).findViewById(R.id.editText_message)).setText("Pass the exam in spring");
        // Moving on from page 3 is what the Realm check below relies on to see the typed goal.
        next(pages, 3);

        try (Realm realm = IxmeroRealm.get().ixmero()) {
            assertEquals("Pass the exam in spring", AccountHelper.from(context).getSignedUser(realm).getStudymatePromiss().getBigGoalText());
        }
    }

    /** The closing progress dialog, its screen recreated (the phone turned), still shows the planning step, and its confirm closes the training. */
    @Test
    public void progressDialogKeepsItsStepAndConfirmWhenRecreated() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The controller is kept, not just the activity, so the screen can be recreated below.
        ActivityController<PlanningTrainingActivity> screen = toTheBrief(context);
        ViewPager pages = screen.get().findViewById(R.id.viewPager);
        Finger.tap(Finger.text(page(pages, 5), context.getString(R.string.label_finish_planning_traning_button)));
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("PledgeProgressDialog") != null);
        // recreate destroys this activity and builds a new one; screen.get() then returns the new
        // instance, which is why the training is fetched again.
        screen.recreate();
        PlanningTrainingActivity training = screen.get();
        // The fragment is restored under its tag, but its dialog can come later, so the wait
        // covers both.
        waitFor(() -> training.getSupportFragmentManager().findFragmentByTag("PledgeProgressDialog") != null
                && ((PledgeProgressDialog) training.getSupportFragmentManager().findFragmentByTag("PledgeProgressDialog")).getDialog() != null);
        AlertDialog done = (AlertDialog) ((PledgeProgressDialog) training.getSupportFragmentManager().findFragmentByTag("PledgeProgressDialog")).getDialog();
        // The recreated dialog must still show the finish message for the planning step.
        Finger.text(done.getWindow().getDecorView(), training.getString(R.string.label_complete_planning_traning_finish));
        Finger.tap(done.getButton(DialogInterface.BUTTON_POSITIVE));
        // The check is made on the new instance, not on the one the button was tapped in.
        assertTrue("the planning training stays open", training.isFinishing());
    }

    /** From the welcome push through the D-day, the study step and both goals to the brief, as planIsStoredAndNoStepIsLeft goes. */
    private static ActivityController<PlanningTrainingActivity> toTheBrief(Context context) throws Exception {
        Pushes.studyMate(context, "Mate");
        approvalSynced(context, true, true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent opened = welcomeStep(context, main, PlanningTrainingActivity.class);
        assertNotNull("the welcome push did not open the planning training", opened);
        // setup returns the controller handed back to the caller; get gives the activity used for
        // the steps.
        ActivityController<PlanningTrainingActivity> screen = Robolectric.buildActivity(PlanningTrainingActivity.class, opened).setup();
        PlanningTrainingActivity training = screen.get();
        ViewPager pages = training.findViewById(R.id.viewPager);
        waitFor(() -> pages.getAdapter() != null && pages.getChildCount() == 6);
        next(pages, 0);
        RecyclerView dDays = page(pages, 1).findViewById(R.id.recyclerView);
        dDays.getChildAt(0).performClick();
        waitFor(() -> training.getSupportFragmentManager().findFragmentByTag("DDayCreateAndEditDialogFragment") != null);
        DDayCreateAndEditDialogFragment dialog = (DDayCreateAndEditDialogFragment)
                training.getSupportFragmentManager().findFragmentByTag("DDayCreateAndEditDialogFragment");
        dialog.getTextInputEditText_createDDayName().setText("Mock exam");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> dDays.getChildCount() == 2);
        dDays.getChildAt(1).performClick();
        next(pages, 1);
        Finger.tap(Finger.text(page(pages, 2), "Learn the concepts"));
        next(pages, 2);
        ((EditText) page(pages, 3).findViewById(R.id.editText_message)).setText("Pass the exam this year");
        next(pages, 3);
        ((EditText) page(pages, 4).findViewById(R.id.editText_message)).setText("Two chapters a day");
        next(pages, 4);
        // Returns with the pager on page 5, the brief, and the training not yet finished.
        return screen;
    }

    /** Builds the app's server clients again, against the endpoint set now. */
    private static void reconnect(Context context) {
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            // login is passed the signed User read inside the block; the Realm closes when the
            // block ends.
            APIManager.Companion.login(AccountHelper.from(context).getSignedUser(realm));
        }
    }

    /** Taps the page's next button, as a person can only once the page lets it, and waits for the page after. */
    private static void next(ViewPager pages, int position) throws InterruptedException {
        View next = page(pages, position).findViewById(R.id.button_next);
        waitFor(next::isEnabled);
        Finger.tap(next);
        // Proves the pager moved exactly one page; next(pages, 3), for example, waits for item 4.
        waitFor(() -> pages.getCurrentItem() == position + 1);
        // settle lets the new page finish laying out before the caller reads it.
        settle(pages);
    }

    /** The pager's page at that position. */
    private static View page(ViewPager pages, int position) {
        // Reads the adapter's view map by position instead of the pager's children; the cast
        // requires the adapter to be a PledgePagerItemAdapter.
        return ((PledgePagerItemAdapter) pages.getAdapter()).getViewHash().get(position);
    }
}
