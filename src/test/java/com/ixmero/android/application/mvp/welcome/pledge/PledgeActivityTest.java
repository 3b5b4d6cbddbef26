package com.ixmero.android.application.mvp.welcome.pledge;

import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.approvalSynced;
import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.serverFlag;
import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.waitFor;
import static com.ixmero.android.application.mvp.welcome.WelcomeSteps.welcomeStep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.mvp.welcome.planningTraining.PlanningTrainingActivity;
import com.ixmero.android.application.mvp.welcome.pledge.view.PledgeProgressDialog;
import com.ixmero.android.application.push.Pushes;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.realm.Realm;

/**
 * Job 2, the pledge (welcome step 2): after the welcome pages the welcome push opens the pledge; the study mate
 * corrects the name, writes a promise to themself, and the next welcome push opens the planning training.
 */
@RunWith(RobolectricTestRunner.class)
public class PledgeActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void promiseIsStoredAndPlanningTrainingFollows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Pushes.studyMate(context, "Mate");
        approvalSynced(context, true, false);
        // The profile picture the study mate set earlier, as the sync keeps it.
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            realm.beginTransaction();
            AccountHelper.from(context).getSignedUser(realm).setProfileImage("mate.png");
            realm.commitTransaction();
        }

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent opened = welcomeStep(context, main, PledgeActivity.class);
        assertNotNull("the welcome push did not open the pledge", opened);
        PledgeActivity pledge = Robolectric.buildActivity(PledgeActivity.class, opened).setup().get();
        ViewPager pages = pledge.findViewById(R.id.viewPager);
        waitFor(() -> pages.getAdapter() != null && pages.getChildCount() == 3);

        page(pages, 0).findViewById(R.id.button_next).performClick();
        waitFor(() -> pages.getCurrentItem() == 1);
        ((EditText) page(pages, 1).findViewById(R.id.editText_name)).setText("Mate Kim");
        waitFor(() -> page(pages, 1).findViewById(R.id.button_next).isEnabled());
        page(pages, 1).findViewById(R.id.button_next).performClick();
        waitFor(() -> pages.getCurrentItem() == 2);
        ((EditText) page(pages, 2).findViewById(R.id.editText_message)).setText("Study every morning");
        page(pages, 2).findViewById(R.id.button_next).performClick();
        waitFor(() -> pledge.getSupportFragmentManager().findFragmentByTag("PledgeProgressDialog") != null);
        PledgeProgressDialog done = (PledgeProgressDialog) pledge.getSupportFragmentManager().findFragmentByTag("PledgeProgressDialog");
        ((AlertDialog) done.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("the pledge stays open", pledge.isFinishing());

        try (Realm realm = IxmeroRealm.get().ixmero()) {
            User user = AccountHelper.from(context).getSignedUser(realm);
            assertEquals("Mate Kim", user.getName());
            assertEquals("Study every morning", user.getStudymatePromiss().getPromiseMyselfText());
        }
        assertTrue("the server does not know the pledge is finished", serverFlag(context, "finished_welcome_step2"));
        assertNotNull("the planning training does not follow", welcomeStep(context, main, PlanningTrainingActivity.class));
    }

    /** The pager's page at that position. */
    private static View page(ViewPager pages, int position) {
        return ((PledgePagerItemAdapter) pages.getAdapter()).getViewHash().get(position);
    }
}
