/*
 * Delivers an UPDATE.DAILY_STATUS push through the app's push service and checks that the daily
 * status it carries is stored. The status row is built for the signed user and today's date. It is
 * nested under "daily_status" in the push's database data, and after delivery Realm must hold it
 * by its server id with the same values.
 */
package com.ixmero.android.application.push.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.group.DailyStatus;
import com.ixmero.android.application.push.Pushes;
import com.ixmero.application.util.DateUtil;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

/** Push notifications: a "scheme v2" push reaches the app's push service and its command runs. */
@RunWith(RobolectricTestRunner.class)
public class CommandTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void dailyStatusPushIsSaved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The status's user_id is the signed user's server id, tying the pushed row to that
        // account.
        User user = SignedIn.user(context, "Pushed");
        JsonObject status = new JsonObject();
        status.addProperty("id", 770001);
        status.addProperty("user_id", user.getServerId());
        // Today's date is used so the status belongs to the current day.
        status.addProperty("date", DateUtil.getIntTodayDate());
        status.addProperty("achievement_rate", 64);
        status.addProperty("done_second", 3600);
        JsonObject data = new JsonObject();
        data.add("daily_status", status);

        // deliver returns only after the service has finished, so the row can be read at once.
        Pushes.deliver(context, Pushes.payload("UPDATE.DAILY_STATUS", data.toString()));

        try (Realm realm = IxmeroRealm.get().ixmero()) {
            // serverId is compared as a long, so 770001L must match the field's type; the rate 64
            // and 3600 seconds must come through unchanged.
            DailyStatus saved = realm.where(DailyStatus.class).equalTo("serverId", 770001L).findFirst();
            assertNotNull("the pushed daily status is not stored", saved);
            assertEquals(64, saved.getAchievementRate());
            assertEquals(3600L, saved.getDoneSecond());
        }
    }
}
