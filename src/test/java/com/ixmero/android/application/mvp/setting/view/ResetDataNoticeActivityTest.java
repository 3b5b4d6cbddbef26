/*
 * Checks the data reset flow. A signed user with one synced task goes from the settings account
 * category to the reset notice screen, ticks its five checkboxes and confirms the dialog.
 * Afterwards no task remains, either locally or after a full sync that pulls what the server still
 * holds. tasks() counts what is in Realm at each stage. This file's waitFor runs the looper's due
 * tasks without moving its clock, and fails when the time runs out.
 */
package com.ixmero.android.application.mvp.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** Settings, data reset: after the checklist and the confirmation the planner's data is gone, here and on the server. */
@RunWith(RobolectricTestRunner.class)
public class ResetDataNoticeActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void resetClearsThePlanner() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Restarter");
        TestPlanner.createTask(context, new TaskCreateViewData(1).setName("Read chapter 3"));
        // The sync pushes the task to the server, so the reset has server data to remove.
        new SyncDataService().sync(ConflictParam.None).blockingAwait();
        assertEquals(1, tasks());

        NewSettingActivity_ settings = Robolectric.buildActivity(NewSettingActivity_.class,
                NewSettingActivity_.intent(context).get()).setup().get();
        View page = settings.findViewById(R.id.fragmentContainer);
        Finger.tap(Finger.text(page, settings.getString(R.string.text_setting_category_account)));
        // The account page replaces the menu in the same container; the reset row appearing shows
        // that the swap happened.
        waitFor(() -> settings.findViewById(R.id.settingItem_reset) != null);
        // The result is unused; the call only looks up the account title inside the toolbar.
        Finger.text(settings.findViewById(R.id.toolbar), settings.getString(R.string.text_setting_category_account));
        Finger.tap(Finger.text(page, settings.getString(R.string.text_initialize_data)));
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(ResetDataNoticeActivity.class.getName(), open.getComponent().getClassName());

        ResetDataNoticeActivity reset = Robolectric.buildActivity(ResetDataNoticeActivity.class, open).setup().get();
        // What a reset deletes, then (on its own line) that it can't be undone.
        Finger.text(reset.getWindow().getDecorView(), reset.getString(R.string.message_data_init_description2)
                + reset.getString(R.string.message_data_init_description2_caption));
        // Every one of the five boxes is tapped, and only then is the reset button checked for
        // being enabled.
        for (int box : new int[]{R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4, R.id.checkBox5}) {
            Finger.tap(reset.findViewById(box));
        }
        assertTrue("reset stays disabled", reset.findViewById(R.id.button_dataReset).isEnabled());
        Finger.tap(Finger.text(reset.getWindow().getDecorView(), reset.getString(R.string.label_data_reset)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The notice screen finishes once the confirmed reset is done, so its finishing ends the
        // wait.
        waitFor(reset::isFinishing);

        assertEquals("tasks stay on the phone", 0, tasks());
        // A full sync brings back whatever the server still holds.
        new SyncDataService().sync(ConflictParam.None).blockingAwait();
        assertEquals("tasks stay on the server", 0, tasks());
    }

    /**
     * Counts every Task in the Realm, whoever owns it. The count is taken before
     * try-with-resources closes the Realm.
     */
    private static long tasks() {
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            return realm.where(Task.class).count();
        }
    }

    /**
     * Up to 400 rounds of idling and 25 ms sleeps, about 10 s. Unlike the report test's version,
     * it asserts, so a timeout fails here.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
