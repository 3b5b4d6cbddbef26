/*
 * Runs a table of push commands through delivery and checks that each notification opens the main
 * screen with the matching action. Every row is delivered and read in turn, and Pushes.opened
 * clears each notification before the next row.
 */
package com.ixmero.android.application.push.command;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.mvp.main.view.MainActiviyAction;
import com.ixmero.android.application.push.Pushes;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push commands: group membership changes, the demo group, the purchase offer and the welcome steps notify a
 * study mate, and the tap opens the main screen on the matching part.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenPushTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void pushesOpenTheMainScreenPart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Each row's notification is read from the same study mate set up here.
        Pushes.studyMate(context, "Mate");

        // Each row holds the command, its database data or null for none, and the expected action
        // name. Expulsion leads to the main part rather than the group part.
        String[][] pushes = {
                {"JOIN.TO_GROUP", "{\"group_id\": 2, \"user_id\": 8}", MainActiviyAction.action_set_group.name()},
                {"LEAVE.FROM_GROUP", "{\"group_id\": 2, \"user_id\": 8}", MainActiviyAction.action_set_group.name()},
                {"EXPEL.FROM_GROUP", "{\"group_id\": 2, \"user_id\": 8}", MainActiviyAction.action_set_main.name()},
                {"JOIN.DEMO_GROUP", null, MainActiviyAction.action_set_group.name()},
                {"SHOW.PURCHASE_DIALOG", null, MainActiviyAction.purchase.name()},
                {"RESUME.WELCOME_PROCESS", null, MainActiviyAction.action_welcome_step.name()}};
        for (String[] push : pushes) {
            Pushes.deliver(context, Pushes.payload(push[0], push[1]));
            // The command is the assertion message, so a failing row names itself.
            assertEquals(push[0], push[2], Pushes.opened(context, MainActivity.class).getAction());
        }
    }
}
