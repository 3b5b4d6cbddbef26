/*
 * Walks the study-mate welcome pages on Robolectric against StandInServer. A study-mate account
 * and an onboarding goal are set up first. A welcome push delivered to an already open main screen
 * then yields the welcome screen's intent, and taps drive the pages from the intro to the phone
 * check. Afterwards the stored user in Realm, the server's flag, the user status and the sync
 * answer are each checked against what was entered. A second push must then lead on to the pledge.
 * The main screen's controller is kept for the whole test because both pushes go to that same
 * instance.
 */
package com.ixmero.android.application.mvp.welcome;

import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.serverFlag;
import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.settle;
import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.waitFor;
import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.welcomeStep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.google.gson.JsonObject;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.mvp.setting.helper.DDayCreateAndEditDialogFragment;
import com.ixmero.android.application.mvp.trial.apply.view.CreateGoalShipData;
import com.ixmero.android.application.mvp.welcome.pledge.PledgeActivity;
import com.ixmero.android.application.push.Pushes;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.widget.SettingItem;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;
import kotlin.Unit;

/**
 * The study-mate welcome steps: the welcome push opens the welcome pages on the main screen; the
 * goal page lists the finer goals the server holds and the one the study mate taps is stored, the study mate adds a D-day, keeps six hours of study,
 * turns the Sunday wake-up call on and verifies the phone, and the next welcome push opens the pledge.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomePageActivityTest {

    @BeforeClass
    public static void server() {
        // Starts the server once per class, unless an endpoint is already given as a system
        // property.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void welcomePagesStoreTheAnswersAndLeadToThePledge() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The running study-mate approval as the sync brings it (written here; the stand-in grants none).
        Pushes.studyMate(context, "Mate");
        // Receives true from the success callback or the thrown error from the failure callback,
        // whichever the goal creation calls.
        AtomicReference<Object> goal = new AtomicReference<>();
        // The goal chosen at onboarding.
        CreateGoalShipData.Companion.createUserGoalShip(context, new CreateGoalShipData(5, 51, -1, -1, "Civil service", "Grade 9", "", ""),
                false, () -> { goal.set(true); return Unit.INSTANCE; }, e -> { goal.set(e); return Unit.INSTANCE; });
        // Comparing with true makes a failed creation show its error as the actual value.
        assertEquals(true, SignedIn.await(goal));

        // Kept as a controller, not as an activity, so welcomeStep can hand it new intents later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent opened = welcomeStep(context, main, WelcomePageActivity.class);
        // welcomeStep returns null when the main screen starts no welcome screen within its
        // polling time.
        assertNotNull("the welcome push did not open the welcome pages", opened);
        WelcomePageActivity welcome = Robolectric.buildActivity(WelcomePageActivity.class, opened).setup().get();
        // Held for the whole walk: its enabled state gates the step after the phone check, and its
        // last click ends the welcome.
        Button next = welcome.findViewById(R.id.button_next);

        next(welcome, 1);                                      // intro
        // Only looks the back label up on page 1; the returned view is not used.
        Finger.text(welcome.getWindow().getDecorView(), welcome.getString(R.string.label_previous));
        // The goal from onboarding, with the finer goals the server holds under it further down the list.
        View pages = welcome.findViewById(R.id.viewPager);
        // The goal list is reached through the goal title's parent, as the RecyclerView beside
        // that title.
        android.support.v7.widget.RecyclerView goals = ((View) welcome.findViewById(R.id.textView_goalSelectTitle).getParent()).findViewById(R.id.recyclerView);
        // Scrolling to the last item binds the finer goals at the bottom; rows not yet bound are
        // not children and cannot be found by text.
        goals.scrollToPosition(goals.getAdapter().getItemCount() - 1);
        // Idles 200 ms of looper time so the scroll and rebinding are applied before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue("the finer goals are not listed", Finger.shows(pages, "General administration") && Finger.shows(pages, "Tax"));
        // Its row, under the detail header (a header row may keep, covered, the words its recycled row showed).
        Finger.tap(Finger.text(goals.getChildAt(goals.getChildCount() - 2), "General administration"));   // opens its finer goals
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // National is listed only once its parent goal has opened; the third goal detail id
        // checked below comes from this tap.
        Finger.tap(Finger.text(pages, "National"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        next(welcome, 2);
        RecyclerView dDays = welcome.findViewById(R.id.recyclerView_examDDayList);
        // Only the add row exists before a D-day is made.
        waitFor(() -> dDays.getChildCount() == 1);
        dDays.getChildAt(0).performClick();                    // the add row
        // The dialog is shown asynchronously, so it is looked up by tag only once it is attached.
        waitFor(() -> welcome.getSupportFragmentManager().findFragmentByTag("DDayCreateAndEditDialogFragment") != null);
        DDayCreateAndEditDialogFragment dialog = (DDayCreateAndEditDialogFragment)
                welcome.getSupportFragmentManager().findFragmentByTag("DDayCreateAndEditDialogFragment");
        dialog.getTextInputEditText_createDDayName().setText("Final exam");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A second child means the new D-day row was listed beside the add row.
        waitFor(() -> dDays.getChildCount() == 2);
        next(welcome, 3);                                      // D-day
        next(welcome, 4);                                      // study time: six hours, as offered
        SettingItem sunday = welcome.findViewById(R.id.settingItem_sun);
        // Taps the switch inside the Sunday item, found by the id the item reports.
        Finger.tap(sunday.findViewById(sunday.getSwitchId()));
        next(welcome, 5);                                      // wake-up call, stored and synced

        ((EditText) welcome.findViewById(R.id.editText_phoneNumberAuth)).setText("010-1234-5678");
        Finger.tap(welcome.findViewById(R.id.button_phoneNumberAuth));
        // The button's label turning to the re-request wording shows the code request was answered
        // before the code is read back.
        waitFor(() -> welcome.getString(R.string.label_auth_re_request).equals(((Button) welcome.findViewById(R.id.button_phoneNumberAuth)).getText().toString()));
        // The code the server texts to the phone.
        String code = APIManager.Companion.getV2Client().getPreviousAuthCode().blockingGet().getAuthCode();
        ((EditText) welcome.findViewById(R.id.editText_inputAuthCode)).setText(code);
        Finger.tap(welcome.findViewById(R.id.button_inputAuthCode));
        // Next stays disabled until the code is accepted, so waiting on it keeps the test from
        // tapping ahead of the check.
        waitFor(next::isEnabled);
        next(welcome, 6);                                      // phone verified: the welcome is finished
        // The last page has no page after it, so next is clicked directly and the test waits for
        // the screen to finish instead of a page change.
        next.performClick();
        waitFor(welcome::isFinishing);

        // try-with-resources closes the Realm instance after the reads.
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            User user = AccountHelper.from(context).getSignedUser(realm);
            assertEquals("Final exam", user.getDDays().get(0).getName());
            assertNotNull(user.getWakeUpCall());
            assertTrue("the Sunday wake-up call is off", user.getWakeUpCall().isSunOn());
            // Expected from the tap on National, not from the onboarding goal's detail.
            assertEquals("the chosen goal is not stored", 5111L, user.getGoalShip().getThirdGoalDetailServerId());
        }
        // serverFlag reads the user as the server holds it, showing the finish was sent and not
        // only stored locally.
        assertTrue("the server does not know the welcome is finished", serverFlag(context, "finished_welcome"));
        // Posting no change answers the status the server keeps.
        assertEquals(6, APIManager.Companion.getV2Client().postUserStatus(null, null, true).blockingGet().getMinStudyHour().intValue());
        // The sync answer must carry the wake-up call and goal ship written on the phone, showing
        // both reached the server.
        JsonObject synced = WelcomeSteps.server(context, "/sync");
        assertEquals(true, synced.getAsJsonArray("wake_up_calls").get(0).getAsJsonObject().get("is_sun_on").getAsBoolean());
        assertEquals(5111L, synced.getAsJsonArray("goalships").get(0).getAsJsonObject().get("third_goal_detail_id").getAsLong());

        // The next welcome push goes on with the pledge.
        assertNotNull("the pledge does not follow", welcomeStep(context, main, PledgeActivity.class));
    }

    /** Clicks next, as a person can only once the page lets it, and waits for the page after. */
    private static void next(WelcomePageActivity welcome, int page) throws InterruptedException {
        Button next = welcome.findViewById(R.id.button_next);
        // The message names the page being left, one below the target.
        assertTrue("next is not enabled on page " + (page - 1), next.isEnabled());
        Finger.tap(next);
        // Page numbers are absolute, so calls must go in order.
        waitFor(() -> ((ViewPager) welcome.findViewById(R.id.viewPager)).getCurrentItem() == page);
        // Lets the slide finish so the next page's views are on screen before they are looked up.
        settle(welcome.findViewById(R.id.viewPager));
    }
}
