/*
 * Checks that the install-referrer broadcast resolves to ReferrerReceiver alone, then sends three
 * referrer strings and reads the friend's invitation code from GlobalPrefs_ after each. A plain
 * invite link stores its code, and so does one URL-encoded inside a deep_link_id parameter. A
 * campaign string without a code leaves the last stored value, 100077, in place. Each send is
 * followed by idling the main looper, where the receiver runs.
 */
package com.ixmero.android.application.mvc.controller.referrer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.ixmero.android.application.preference.GlobalPrefs_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Install referrer: the store's INSTALL_REFERRER broadcast keeps the inviting friend's code, whether the referrer is
 * the app's invite link or an app-invite deep link; a referrer without a code keeps the stored one.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferrerReceiverTest {

    @Test
    public void storesTheFriendsInvitationCode() {
        Application app = RuntimeEnvironment.getApplication();
        // The value "x" plays no part here, because only the action and the package decide which
        // receivers match.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(referrer("x"), 0);
        assertEquals(1, receivers.size());
        assertEquals(ReferrerReceiver.class.getName(), receivers.get(0).activityInfo.name);

        // the market parameter the app's invitation carries
        app.sendBroadcast(referrer("ixmero://invite?invitation_code=100042"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100042, (int) new GlobalPrefs_(app).invitationCodeOfFriend().get());

        app.sendBroadcast(referrer("deep_link_id=" + Uri.encode("ixmero://invite?invitation_code=100077")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100077, (int) new GlobalPrefs_(app).invitationCodeOfFriend().get());

        app.sendBroadcast(referrer("utm_source=google-play&utm_medium=organic"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100077, (int) new GlobalPrefs_(app).invitationCodeOfFriend().get());
    }

    /**
     * Binding the intent to this app's package means only its own receivers get the broadcast.
     */
    private static Intent referrer(String value) {
        return new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("referrer", value);
    }
}
