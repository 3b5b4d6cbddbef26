package com.ixmero.android.application.mvp.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** Job 23, in-app notification inbox: the inbox screen's interactor lists the alarms the server holds for the user. */
@RunWith(RobolectricTestRunner.class)
public class AlarmListInteractorImplTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void listsTheUsersAlarms() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Reader");
        // The inbox asks for the campaigns shown above the list with its alarms; the server has none.
        StandInServer.addContent("advertisements", "{\"uuid\":\"TOP_OF_ALARM_LIST\",\"ad_type\":\"banner\",\"ad_campaigns\":[]}");
        // The server's own welcome notification puts one alarm into the user's inbox.
        APIManager.Companion.getV2Client().getWelcomeNotification().blockingAwait();

        AtomicReference<Object> loaded = new AtomicReference<>();
        new AlarmListInteractorImpl(context).loadViewModel((campaigns, items) -> {
            loaded.set(items);
            return Unit.INSTANCE;
        }, e -> {
            loaded.set(e);
            return Unit.INSTANCE;
        });
        Object result = SignedIn.await(loaded);
        assertTrue(String.valueOf(result), result instanceof List);
        List<?> items = (List<?>) result;
        assertEquals(1, items.size());
        AlarmListAdapter.AlarmViewHolderItem item = (AlarmListAdapter.AlarmViewHolderItem) items.get(0);
        assertEquals("Welcome, Reader", item.getAlarmContent());
        assertEquals(false, item.isRead());
    }
}
