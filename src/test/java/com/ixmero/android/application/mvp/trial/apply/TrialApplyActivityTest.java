/*
 * Drives the study-mate trial end to end on Robolectric against StandInServer. It seeds a
 * signed-in user, intro images and one study level. The trial intro then starts the apply screen,
 * and taps walk every pager page before the stored user is read back from Realm. waitFor bridges
 * each asynchronous step by idling the main looper and sleeping until a condition holds. next
 * handles each page change: it checks the button, waits for the pager and lets the slide finish.
 * The values asserted at the end depend on the seeded content, the taps and the page order
 * happening in exactly this order.
 */
package com.ixmero.android.application.mvp.trial.apply;

import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.mvp.welcome.WelcomeSteps;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.trial.intro.view.TrialIntroActivity;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import io.realm.Realm;

/**
 * Job: the study-mate trial. From the intro, the applicant verifies the phone, goes through the
 * application's pages and sends it; the answers are stored on the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class TrialApplyActivityTest {

    @BeforeClass
    public static void server() {
        // Starts the server once per class, and only when no endpoint is set as a system property,
        // so a run that supplies its own endpoint keeps it.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void applicationIsSentAndStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Applicant");
        StandInServer.addContent("trial_intro_image_filenames", "\"trial_intro_1.png\"");
        // The single level seeded here, with id 31, is the one row the levels list waits for and
        // the id the stored preference must carry at the end.
        StandInServer.addContent("study_levels", "{\"id\": 31, \"step\": 0, \"title\": \"Beginner\"}");

        TrialIntroActivity intro = Robolectric.buildActivity(TrialIntroActivity.class).setup().get();
        // The pager's adapter is set only once the intro has loaded, so tapping before this could
        // miss the trial label.
        waitFor(() -> ((ViewPager) intro.findViewById(R.id.viewPager)).getAdapter() != null);
        Finger.tap(Finger.text(intro.getWindow().getDecorView(), intro.getString(R.string.label_trial_seven_days)));
        // Under Robolectric the started activity is only recorded, so the intent is read from the
        // shadow and must name the apply screen.
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(TrialApplyActivity.class.getName(), next.getComponent().getClassName());

        // Building the apply screen from that same intent keeps whatever the intro put into it.
        TrialApplyActivity apply = Robolectric.buildActivity(TrialApplyActivity.class, next).setup().get();
        ViewPager pages = apply.findViewById(R.id.viewPager);
        waitFor(() -> apply.findViewById(R.id.editText_phoneNumberAuth) != null);
        View root = apply.getWindow().getDecorView();
        // The fields say what goes in them; back and next have their words.
        assertEquals(apply.getString(R.string.hint_phone_number), ((EditText) apply.findViewById(R.id.editText_phoneNumberAuth)).getHint().toString());
        assertEquals(apply.getString(R.string.hint_auth_code), ((EditText) apply.findViewById(R.id.editText_inputAuthCode)).getHint().toString());
        // Only looks the back label up; the returned view is not used.
        Finger.text(root, apply.getString(R.string.label_previous));
        ((EditText) apply.findViewById(R.id.editText_phoneNumberAuth)).setText("010-1234-5678");
        Finger.tap(Finger.text(root, apply.getString(R.string.label_auth_request)));
        // The request button's label turning to the re-request wording shows the server answered
        // the code request; reading the code before that could race it.
        waitFor(() -> apply.getString(R.string.label_auth_re_request).equals(((Button) apply.findViewById(R.id.button_phoneNumberAuth)).getText().toString()));
        // The code the server texts to the phone.
        String code = APIManager.Companion.getV2Client().getPreviousAuthCode().blockingGet().getAuthCode();
        ((EditText) apply.findViewById(R.id.editText_inputAuthCode)).setText(code);
        Finger.tap(Finger.text(root, apply.getString(R.string.label_confirm)));
        // Confirming the code moves the pager to page 1, the goals page.
        waitFor(() -> pages.getCurrentItem() == 1);

        // The goals the server holds: the applicant opens one and picks its detail, and next leads on.
        settle(pages);
        waitFor(() -> Finger.shows(root, "Civil service"));
        Finger.tap(Finger.text(root, "Civil service"));
        waitFor(() -> Finger.shows(root, "Grade 9"));
        Finger.tap(Finger.text(root, "Grade 9"));
        // Grade 9's details: the detail header's row shows the header alone, not a goal ("Language") its recycled row kept.
        View header = (View) Finger.text(root, apply.getString(R.string.message_select_goal_detail) + "(" + apply.getString(R.string.label_optional_input) + ")").getParent();
        // Equal heights mean the header fills its row with nothing beside it; a row that still
        // laid out an earlier goal would be taller than the header.
        assertEquals("a goal is read among Grade 9's details", ((View) header.getParent()).getHeight(), header.getHeight());
        next(apply, 2);
        ((EditText) apply.findViewById(R.id.editText_examName)).setText("Final exam");
        next(apply, 3);                                                   // the exam's D-day, 90 days ahead
        next(apply, 4);                                                   // wake-up time
        next(apply, 5);                                                   // study time a day
        RecyclerView levels = apply.findViewById(R.id.recyclerView_studyLevelList);
        // Exactly one row, matching the one seeded study level.
        waitFor(() -> levels.getChildCount() == 1);
        // A height above zero shows the title was laid out, not merely present in the view tree.
        assertTrue(Finger.text(root, apply.getString(R.string.message_study_level_title)).getHeight() > 0);
        Finger.tap(levels.getChildAt(0).findViewById(R.id.relativeLayout_studyLevelItem));
        next(apply, 6);
        // Choosing no working information is what lets next leave page 6.
        Finger.tap(apply.findViewById(R.id.relativeLayout_noWorkingInfo));
        next(apply, 7);
        assertTrue(Finger.text(root, apply.getString(R.string.message_trial_apply_complete_title)).getHeight() > 0);
        Finger.tap(Finger.text(root, apply.getString(R.string.label_complete)));   // complete: the application is sent
        // isFinishing is the sign that the complete tap was handled; only then are the stored
        // answers read.
        waitFor(apply::isFinishing);

        // try-with-resources closes this Realm instance after the reads.
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            User user = AccountHelper.from(context).getSignedUser(realm);
            assertEquals(31L, (long) user.getPreference().getStudyLevelId());
            assertEquals("Final exam", user.getDDays().get(0).getName());
            // The goal detail id expected after the Grade 9 tap on the goals page.
            assertEquals(51L, (long) user.getGoalShip().getGoalDetailServerId());
        }
    }

    /** Taps next where drawn, as a person can only once the page lets it, and waits for the page after. */
    private static void next(TrialApplyActivity apply, int page) throws InterruptedException {
        // Checks isClickable rather than isEnabled; the message names the page being left, one
        // below the target.
        assertTrue("next is not enabled on page " + (page - 1), apply.findViewById(R.id.button_next).isClickable());
        Button next = apply.findViewById(R.id.button_next);
        assertTrue("next has no words", next.getText().length() > 0);
        Finger.tap(next);
        // Page numbers are absolute, so the calls must go in order 2, 3, 4 and on, each waiting
        // for exactly that page.
        waitFor(() -> ((ViewPager) apply.findViewById(R.id.viewPager)).getCurrentItem() == page);
        // Without settling, the following page's views may still be off screen or unlaid when the
        // next step looks them up.
        WelcomeSteps.settle(apply.findViewById(R.id.viewPager)); // the page slides in
    }

    /**
     * Polls at most 400 rounds: each checks, idles the main looper, checks again and sleeps 25 ms
     * only if still not done, so it gives up after about ten seconds of sleep and fails with
     * "timed out"; a condition already true returns at once.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
