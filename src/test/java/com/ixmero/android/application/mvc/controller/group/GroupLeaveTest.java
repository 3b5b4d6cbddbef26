/*
 * Checks that a member can leave a group from its settings screen, using helpers and static fields
 * from GroupSettingActivityTest. The leader creates the group and the mate joins it. The device's
 * account is then swapped to the mate, who opens the settings, taps Leave, sees the explanation
 * and confirms. The test then checks that the group is gone locally and, logged back in as the
 * leader, that the server counts one member.
 */
package com.ixmero.android.application.mvc.controller.group;

import static com.ixmero.android.application.mvc.controller.group.GroupSettingActivityTest.groupWithMember;
import static com.ixmero.android.application.mvc.controller.group.GroupSettingActivityTest.openSettings;
import static com.ixmero.android.application.mvc.controller.group.GroupSettingActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/** Leaving a group: a member taps Leave in the group settings, reads what leaving means and confirms. */
@RunWith(RobolectricTestRunner.class)
public class GroupLeaveTest {

    @BeforeClass
    public static void server() {
        // The server is started only when no endpoint property is set.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void memberLeavesTheGroup() throws Exception {
        // groupWithMember must run first, since it sets the static mate, leaderEmail and
        // leaderToken fields that are read below.
        long groupId = groupWithMember();
        UserDTO mate = GroupSettingActivityTest.mate;
        Context context = RuntimeEnvironment.getApplication();
        AccountHelper accounts = AccountHelper.from(context);
        accounts.removeAccount();
        // Idles after removing the leader's account so its posted work finishes before the mate's
        // account is added.
        shadowOf(Looper.getMainLooper()).idle();
        accounts.addAccount(mate);
        // Writes the mate as the signed user in Realm and logs the API in with the mate's token,
        // so both the screen and the server act as the mate.
        accounts.updateRealm(mate);
        APIManager.Companion.login(mate.getEmail(), mate.getAuthToken());
        GroupSettingActivity settings = openSettings();
        Finger.tap(Finger.text(settings.getWindow().getDecorView(), settings.getString(R.string.label_leave)));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The explanation message must be present in the dialog before confirming.
        Finger.text(dialog, settings.getString(R.string.message_new_group_expel));
        // The confirm button carries the same Leave label as the settings entry.
        Finger.tap(Finger.text(dialog, settings.getString(R.string.label_leave)));
        waitFor(settings::isFinishing);

        assertTrue(settings.isFinishing());
        Realm realm = IxmeroRealm.get().ixmero();
        assertEquals("the group is gone from the device", 0, accounts.getSignedUser(realm).getGroups().size());
        realm.close();
        // Logs back in with the leader's saved credentials to read the group, where only the
        // leader remains: 2 − 1 = 1.
        APIManager.Companion.login(GroupSettingActivityTest.leaderEmail, GroupSettingActivityTest.leaderToken);
        // Compared as Integer objects to match the boxed member count.
        assertEquals(Integer.valueOf(1), APIManager.Companion.getV2Client().getGroups(groupId).blockingGet().getGroup().getMemberCount());
    }
}
