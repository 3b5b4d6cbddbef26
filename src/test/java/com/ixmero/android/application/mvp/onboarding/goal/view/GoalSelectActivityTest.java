/*
 * Checks that goal selection, opened from the account settings route, lists the server's goals,
 * expands a goal into its details and stores the chosen pair on the signed-in user. After sign-in
 * the activity is built with the route extra. A polling helper pumps the main looper until the
 * RecyclerView shows the expected number of children; the test then clicks the last goal, then a
 * detail, then the complete button. Once the screen finishes, the user's goal ship is read back
 * from Realm.
 */
package com.ixmero.android.application.mvp.onboarding.goal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.GoalShip;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** Goal selection: the goals the server holds show as rows; choosing a goal and its detail stores the user's goal ship. */
@RunWith(RobolectricTestRunner.class)
public class GoalSelectActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void chosenGoalIsStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Chooser");
        // The account settings open the screen with their route.
        GoalSelectActivity activity = Robolectric.buildActivity(GoalSelectActivity.class, new Intent(context, GoalSelectActivity.class)
                .putExtra("Route", GoalSelectActivity.Route.SETTING_ACOUNT.name())).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Four top-level goals are expected, running from "Civil service" first to "Language"
        // last.
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("Civil service", title(list.getChildAt(0)));
        assertEquals("Language", title(list.getChildAt(3)));

        // Expanding a goal inserts its details right after it, so the list grows from 4 to 7
        // children and the first detail sits at index 4.
        list.getChildAt(3).performClick();
        waitFor(() -> list.getChildCount() == 7);
        assertEquals("TOEIC", ((TextView) list.getChildAt(4).findViewById(R.id.textView_title)).getText().toString());
        list.getChildAt(4).performClick();
        // Lets the detail's selection settle before complete is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.button_complete).performClick();
        waitFor(activity::isFinishing);
        assertTrue("the screen did not close", activity.isFinishing());

        // try-with-resources closes the Realm instance once the goal ship has been read.
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            GoalShip goalShip = AccountHelper.from(context).getSignedUser(realm).getGoalShip();
            assertEquals(9L, (long) goalShip.getGoalServerId());
            assertEquals(91L, (long) goalShip.getGoalDetailServerId());
            assertEquals("TOEIC", goalShip.getGoalDetailTitle());
        }
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.textView_goal_title)).getText().toString();
    }

    /**
     * Runs up to 200 rounds of idle plus a 25 ms sleep, about 5 seconds. On timeout it returns
     * without failing, leaving the caller's next assertion to report. The final idle runs work
     * posted by the last change.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
