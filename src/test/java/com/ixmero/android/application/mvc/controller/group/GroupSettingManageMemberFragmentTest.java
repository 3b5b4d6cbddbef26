/*
 * Drives the group settings screen end to end against a server that is started once per class. A
 * group with one extra member is made by helpers shared with GroupSettingActivityTest, and the
 * member list is then opened and laid out. Tapping the third row's role control raises a
 * confirmation dialog, and accepting it finishes the screen. The server is then asked for the
 * group, whose member count must have dropped to one.
 */
package com.ixmero.android.application.mvc.controller.group;

import static com.ixmero.android.application.mvc.controller.group.GroupSettingActivityTest.groupWithMember;
import static com.ixmero.android.application.mvc.controller.group.GroupSettingActivityTest.openSettings;
import static com.ixmero.android.application.mvc.controller.group.GroupSettingActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.group.GroupDTO;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Group member management: from the group settings the master opens the member list and expels a member. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingManageMemberFragmentTest {

    @BeforeClass
    public static void server() {
        // Starts the server only when no endpoint property is set, so a run that already points at
        // one reuses it.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void masterExpelsAMember() throws Exception {
        long groupId = groupWithMember();
        GroupSettingActivity settings = openSettings();
        Finger.tap(settings.findViewById(R.id.linearLayout_member));
        waitFor(() -> settings.findViewById(R.id.recyclerView) != null);
        RecyclerView members = settings.findViewById(R.id.recyclerView);
        // The list gets no window size in the test, so measuring it and laying it out at 320 by
        // 480 is what creates the child rows that getChildAt reads below.
        members.measure(0, 0);
        members.layout(0, 0, 320, 480);
        assertEquals(3, members.getAdapter().getItemCount());
        // Row 0 invites, row 1 is the master, row 2 the other member.
        assertEquals("Mate", ((TextView) members.getChildAt(2).findViewById(R.id.name)).getText().toString());
        // Tapping the role of row 2 asks to expel that member.
        members.getChildAt(2).findViewById(R.id.role).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishing is the sign that the expel request has completed; waitFor is
        // GroupSettingActivityTest's helper.
        waitFor(settings::isFinishing);

        assertTrue(settings.isFinishing());
        GroupDTO group = APIManager.Companion.getV2Client().getGroups(groupId).blockingGet().getGroup();
        // There were two members before the expel and only the master is left after it.
        assertEquals(Integer.valueOf(1), group.getMemberCount());
    }
}
