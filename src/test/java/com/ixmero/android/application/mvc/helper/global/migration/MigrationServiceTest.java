package com.ixmero.android.application.mvc.helper.global.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.migrate.IxmeroMigration;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.goal.Goal;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * After an update, the main screen migrates what the earlier version kept: its account
 * store (Realm schema 29) is brought to the current schema with the task in it, the group
 * notification choice it kept in the preferences file moves into the account's preference, and the
 * server's goals are kept in the store.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MigrationServiceTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void mainScreenMigratesTheEarlierVersionsData() throws Exception {
        Application app = TestPlanner.application();
        // Robolectric leaves the Android id unset, so a fixed value is put in before anything
        // reads it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        String email = "mina" + System.nanoTime() + "@example.com";
        UserDTO account = APIManager.Companion.getV1Client().register(email, "secret123", "Mina", null, "", new PreferenceDTO()).blockingGet();
        // The goal with server id 7 is the one the last assert looks up in the Realm.
        StandInServer.addContent("goals", "{\"id\": 7, \"title\": \"TOEIC\", \"locale\": \"ko-kr\", \"goal_details\": []}");
        // What the earlier version left: its version code, group notifications turned off, and the
        // account's store at schema 29 holding the user, the settings row and a task.
        GlobalPrefs_ prefs = new GlobalPrefs_(app);
        prefs.cachedCurrentVersion().put(440);
        // false is what must come back as the account preference's group notification mode after
        // migration; a value left at true would make the later assertFalse fail.
        prefs.isNotiGroup().put(false);
        // Opening by the email name with schema version 29 and the app's migration and modules
        // creates the store at the old version, so the app's later open at the current schema has
        // to migrate it.
        Realm old = Realm.getInstance(new RealmConfiguration.Builder().name(email).schemaVersion(29)
                .migration(IxmeroMigration.getInstance()).modules(IxmeroMigration.getInstance()).build());
        old.beginTransaction();
        User oldUser = new User();
        oldUser.setEmail(email);
        // copyToRealm returns the managed copy, and reassigning oldUser makes the links below
        // point at the stored object rather than the detached one.
        oldUser = old.copyToRealm(oldUser);
        Preference preference = new Preference().add(old);
        preference.setUser(oldUser);
        oldUser.setPreference(preference);
        Task task = new Task().add(old);
        task.setName("Vocabulary");
        task.setUser(oldUser);
        // Both sides of each link are set: the preference and the task name the user, and the user
        // points to the preference and lists the task.
        oldUser.getTasks().add(task);
        old.commitTransaction();
        // Closing this handle leaves the file at schema 29 for the app's own open to migrate.
        old.close();

        // The account is still on the phone; the app opens its store at the current schema.
        AccountHelper.from(app).addAccount(account);
        // addAccount comes before updateRealm, the same order the sign-in uses.
        AccountHelper.from(app).updateRealm(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen builds its pages once the migration has reported back.
        ViewPager pages = main.findViewById(R.id.viewPager);
        // Polls up to 500 times, each round idling the looper and sleeping 20 ms of real time
        // (about 10 s in all), because the adapter is set only once the migration has reported
        // back.
        for (int i = 0; i < 500 && pages.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("the main screen still waits for the migration", pages.getAdapter());

        // isNeedMigrate returning false shows that the migration recorded itself as done.
        assertFalse("the migration will run again", MigrationService.isNeedMigrate(app));
        // The current store is opened through IxmeroRealm, the same one the migration wrote, and
        // it is closed at the end.
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(app).getSignedUser(realm);
        assertFalse("group notifications came back on", user.getPreference().getGroupNotificationMode());
        assertEquals(1, user.getTasks().size());
        assertEquals("Vocabulary", user.getTasks().get(0).getName());
        assertNotNull("the server's goals were not kept", realm.where(Goal.class).equalTo("serverId", 7L).findFirst());
        realm.close();
    }
}
