/*
 * Checks that a DO.SYNC push starts a sync that uploads a d-day made only on the device. The test
 * gives the signed user storage keys and adds a d-day with no server id in one Realm transaction.
 * It then delivers the push and polls Realm until the d-day has a server id, which only the upload
 * assigns.
 */
package com.ixmero.android.application.push.command;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.DDay;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.push.Pushes;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

/** Push commands: a sync push makes the app sync, so a d-day made offline reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class DoSyncCommandTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void syncPushUploadsLocalChanges() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Syncer");
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            // The stand-in hands out no storage keys, so the user has keys as after an earlier fetch; the d-day is
            // made as the d-day setting makes it.
            realm.beginTransaction();
            // The key fields are changed inside the transaction because the user is a managed
            // Realm object.
            User user = AccountHelper.from(context).getSignedUser(realm);
            user.setAwsAKey("local-access-key");
            user.setAwsSKey("local-secret-key");
            DDay exam = new DDay();
            exam.setName("Exam");
            exam.setDate(20270301);
            // add(realm) returns the object as stored in Realm, and that copy is what joins the
            // user's d-day list; it has no server id yet.
            user.getDDays().add(exam.add(realm));
            realm.commitTransaction();
        }

        // DO.SYNC carries no database data, so none is put in the payload.
        Pushes.deliver(context, Pushes.payload("DO.SYNC", null));

        Long serverId = null;
        // The sync finishes after deliver returns, so the test polls up to 500 times with an idle
        // and a 20 ms sleep, about 10 s. Each round opens a fresh Realm to see the latest commit.
        for (int i = 0; i < 500 && serverId == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            try (Realm realm = IxmeroRealm.get().ixmero()) {
                // The d-day is found by name; its server id stays null until the upload answers.
                serverId = realm.where(DDay.class).equalTo("name", "Exam").findFirst().getServerId();
            }
        }
        // A null after the loop means the sync never assigned an id within the polling time.
        assertNotNull("the d-day made offline did not reach the server", serverId);
    }
}
