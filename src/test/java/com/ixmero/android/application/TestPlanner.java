/*
 * Prepares the app state that planner tests share. signIn signs in a fixed account locally,
 * without the backend, and adds the preference row the first sync would bring; createTask runs the
 * task-create interactor with a listener that keeps the id or the failure. application and
 * forgetProcessState clear static singletons left by an earlier test's application in the same
 * JVM, and awayFromMinuteEnd waits out the last seconds of a wall-clock minute.
 */
package com.ixmero.android.application;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import androidx.core.app.JobIntentService;

import com.draradex.proto.AnalyticsTrackers;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.mvp.taskcreate.base.TaskCreateInteractorImpl_;
import com.ixmero.android.application.mvp.taskcreate.base.TaskCreatePresenterImpl;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.android.application.util.FA;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;

import io.realm.Realm;

/**
 * Setup shared by the stopwatch, reminder and day-change tests: a signed-in planner, and tasks
 * made the way the task-create screen makes them.
 */
public final class TestPlanner {

    private TestPlanner() {
    }

    /**
     * Signs in through AccountHelper as the sign-in screens do (an account left by an earlier test
     * of the same run is kept) and gives the user the preference row the first sync brings.
     */
    public static void signIn(Context context) {
        // A phone always has its device id; the sign-in data carries it.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "planner-device");
        AccountHelper account = AccountHelper.from(context);
        UserDTO user = new UserDTO();
        user.setEmail("planner@example.com");
        user.setAuthToken("planner-token");
        user.setName("Planner");
        user.setCreatedAt("2026-01-01T00:00:00");
        account.addAccount(user);
        // updateRealm gets the email the account helper reports after addAccount, so the row it
        // writes agrees with the account the helper holds.
        user.setEmail(account.getEmail());
        account.updateRealm(user);

        // Opened and closed by hand; the commit must come before close.
        Realm realm = IxmeroRealm.get().ixmero();
        realm.beginTransaction();
        User signed = account.getSignedUser(realm);
        // A preference is added only when none exists, so a second signIn keeps the row already
        // there.
        if (signed.getPreference() == null) {
            Preference preference = new Preference().add(realm);
            preference.setUser(signed);
            signed.setPreference(preference);
        }
        realm.commitTransaction();
        realm.close();
    }

    /** Creates the task through the task-create interactor and returns its id. */
    public static long createTask(Context context, TaskCreateViewData data) {
        // One-element arrays hold the results because the anonymous listener can only capture
        // effectively final locals.
        final long[] id = {-1};
        final Exception[] failure = {null};
        // The results are read right after this call, so the listener must have run by then; if
        // neither success callback ran, the id stays -1.
        TaskCreateInteractorImpl_.getInstance_(context).syncTaskToServer(data, new TaskCreatePresenterImpl.SyncTaskListener() {
            @Override
            public void onSuccessToSyncCreateTaskServer(int taskId, boolean isTwice) {
                id[0] = taskId;
            }

            @Override
            public void onSuccessToSyncEditTaskServer(int taskId) {
                id[0] = taskId;
            }

            @Override
            public void onFailToSyncTaskServer(Exception e) {
                failure[0] = e;
            }
        });
        // The listener's exception is kept as the cause of the assertion.
        if (failure[0] != null) throw new AssertionError("task not created", failure[0]);
        return id[0];
    }

    /**
     * The manifest's application, for test classes marked @LazyApplication(ON). Robolectric makes
     * a new application for every test in one JVM, while its onCreate sets up the two analytics
     * loggers once a process, so the previous ones are dropped first; so are JobIntentService's
     * enqueuers, which keep the JobScheduler of the application they first saw, and the account
     * helper, which keeps the account manager of the application it first saw.
     */
    public static Application application() throws ReflectiveOperationException {
        // A null target sets a static field; with these cleared, the next access builds new
        // instances bound to the new application.
        staticField(FA.class, "sInstance").set(null, null);
        staticField(AccountHelper.class, "instance").set(null, null);
        staticField(AnalyticsTrackers.class, "sInstance").set(null, null);
        ((Map<?, ?>) staticField(JobIntentService.class, "sClassWorkEnqueuer").get(null)).clear();
        // Fetched after the reset, so the application's onCreate sets up the analytics loggers
        // again for this test.
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Robolectric makes a new application for each test in one process: undo the app's once-only
     * analytics set-up and the account helper that holds the previous application's accounts.
     */
    public static void forgetProcessState() {
        // Resets AccountHelper, FA and AnalyticsTrackers through Robolectric's helper, leaving
        // JobIntentService's enqueuers as they are.
        ReflectionHelpers.setStaticField(AccountHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(FA.class, "sInstance", null);
        ReflectionHelpers.setStaticField(AnalyticsTrackers.class, "sInstance", null);
    }

    /**
     * The app reads the wall clock (only Android's own clock is Robolectric's); a test that needs
     * its minute to stay the same for a few seconds starts after the last five seconds of one.
     */
    public static void awayFromMinuteEnd() throws InterruptedException {
        int second = Calendar.getInstance().get(Calendar.SECOND);
        // For example, at second 57 it sleeps (61 - 57) = 4 s and resumes near second 1 of the
        // next minute; at 55 it sleeps 6 s to the same point.
        if (second >= 55) Thread.sleep((61 - second) * 1000L);
    }

    private static Field staticField(Class<?> owner, String name) throws NoSuchFieldException {
        // getDeclaredField finds only fields declared on that class itself, not inherited ones.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
