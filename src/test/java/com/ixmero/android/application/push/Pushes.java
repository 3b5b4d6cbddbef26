/*
 * Gives the push-command tests a way to build raw OneSignal payloads, deliver them to the app's
 * push service and read the screen the resulting notification opens. The payload method nests the
 * command and its optional database data as JSON text inside "custom". The deliver method finds
 * the service in the manifest, runs its onHandleIntent on a worker thread and idles the main
 * looper until it finishes. The opened method then reads the notification's intent and clears all
 * notifications, so each test delivers a push and then calls opened before the next push. The
 * studyMate method prepares a signed user with a synced preference row and a running approval.
 */
package com.ixmero.android.application.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.server.json.sync.StudymateApprovalDTO;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncDataService;

import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;

/** Test support for the push commands: pushes as OneSignal hands them to the app, and what their notification opens. */
public final class Pushes {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Pushes() {
    }

    /** The raw OneSignal payload of a v2 background push: its additional data sits in "custom" as JSON text. */
    public static String payload(String command, String databaseData) {
        // The notification's title and content are localized objects, each made by text() with
        // only an English entry.
        JsonObject notification = new JsonObject();
        notification.add("title", text("Study group"));
        notification.add("content", text("Something for you: " + command));
        JsonObject icon = new JsonObject();
        icon.addProperty("directory", "profile");
        icon.addProperty("file_name", "sender.png");
        notification.add("icon", icon);
        // The app's own data carries the command, the database data when given, and the
        // notification data.
        JsonObject ixmeroData = new JsonObject();
        ixmeroData.addProperty("command", command);
        if (databaseData != null) ixmeroData.addProperty("database_data", databaseData);
        ixmeroData.add("notification_data", notification);
        JsonObject a = new JsonObject();
        a.addProperty("push_type", "background");
        a.addProperty("scheme", "v2");
        // ixmero_data is stored as a JSON string inside "a" rather than as an object, so it is
        // encoded twice, and "custom" wraps it as text once more.
        a.addProperty("ixmero_data", ixmeroData.toString());
        JsonObject custom = new JsonObject();
        // The id includes the command, for example "push-DO.SYNC", so pushes of different commands
        // get different ids.
        custom.addProperty("i", "push-" + command);
        custom.add("a", a);
        JsonObject payload = new JsonObject();
        payload.addProperty("title", "Study group");
        payload.addProperty("alert", command);
        payload.addProperty("custom", custom.toString());
        return payload.toString();
    }

    private static JsonObject text(String en) {
        JsonObject text = new JsonObject();
        text.addProperty("en", en);
        return text;
    }

    /**
     * Hands the push to the service the manifest declares for OneSignal's NotificationExtender action, on a worker
     * thread as OneSignal runs it, while the main looper turns.
     */
    public static void deliver(Context context, String payload) throws Exception {
        // Setting the package limits resolution to this app, so only a service the app declares
        // for the action can match.
        Intent push = new Intent("com.onesignal.NotificationExtender").setPackage(context.getPackageName());
        ResolveInfo declared = context.getPackageManager().resolveService(push, 0);
        assertNotNull("the manifest declares no push service for OneSignal", declared);
        // Only create() is run on the controller; the intent is handled by the reflective call
        // below.
        IntentService service = Robolectric.buildIntentService(Class.forName(declared.serviceInfo.name)
                .asSubclass(IntentService.class), push.putExtra("json_payload", payload)).create().get();
        // Robolectric's controller would run it on the main thread, where the notification's blocking image load fails.
        Method onHandleIntent = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        // onHandleIntent is protected, so it can only be called reflectively after access is
        // granted.
        onHandleIntent.setAccessible(true);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                onHandleIntent.invoke(service, push);
            } catch (ReflectiveOperationException e) {
                // getCause unwraps the InvocationTargetException so the service's own exception is
                // rethrown below.
                failure.set(e.getCause());
            }
        });
        worker.start();
        // The loop allows up to 1000 rounds of idling the main looper and a 10 ms join, about 10 s
        // in all. Idling lets work the service posts to the main thread run while the worker waits
        // on it.
        for (int i = 0; i < 1000 && worker.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(10);
        }
        // One more idle runs whatever the worker posted just before it ended.
        shadowOf(Looper.getMainLooper()).idle();
        if (worker.isAlive()) throw new AssertionError("the push service did not finish within 10 s");
        if (failure.get() != null) throw new AssertionError(failure.get());
    }

    /**
     * The intent that a tap on the push's notification opens (the last of its intents; the ones before it are the
     * back stack): the screen named, declared in the manifest. The notification is then cleared for the next push.
     */
    public static Intent opened(Context context, Class<?> screen) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Only the notification under id 303174995 is read; a push that posts nothing under that
        // id fails the assertion.
        Notification notification = shadowOf(manager).getNotification(303174995);
        assertNotNull("the push posted no notification", notification);
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        // A notification started with several intents keeps its back stack first, so the last
        // saved intent is the screen shown.
        Intent shown = intents[intents.length - 1];
        // Passing null skips the class and manifest checks and just returns the intent.
        if (screen != null) {
            assertEquals(screen.getName(), shown.getComponent().getClassName());
            assertNotNull(screen.getName() + " is not declared", context.getPackageManager().resolveActivity(shown, 0));
        }
        // Clearing all notifications keeps the next call from reading the previous push's
        // notification.
        manager.cancelAll();
        return shown;
    }

    /** A signed-in user with the preference row the first sync brings, and the running study-mate approval as the sync stores it. */
    public static User studyMate(Context context, String name) {
        User signed = SignedIn.user(context, name);
        // blockingAwait makes the first sync finish before the approval is written, so the
        // preference row exists by then.
        new SyncDataService().sync(ConflictParam.None).blockingAwait();
        JsonObject approval = new JsonObject();
        // The approval id is the server id times ten, for example 7 gives 70. The dates run from
        // 20000101 to 29991231, so today falls inside the approval.
        approval.addProperty("id", signed.getServerId() * 10);
        approval.addProperty("user_id", signed.getServerId());
        approval.addProperty("start_date", 20000101);
        approval.addProperty("end_date", 29991231);
        approval.addProperty("expired", false);
        approval.addProperty("is_temp", false);
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            // The DTO's sync writes to Realm, so it runs inside a transaction that is committed
            // before the Realm closes.
            realm.beginTransaction();
            new Gson().fromJson(approval, StudymateApprovalDTO.class).sync(realm, ConflictParam.None);
            realm.commitTransaction();
        }
        return signed;
    }
}
