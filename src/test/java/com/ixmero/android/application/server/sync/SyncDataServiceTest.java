/*
 * Checks a task's full sync cycle. The task is created through the create interactor, which
 * reports a task id, and then a sync must give it a server id and clear its dirty flag. The local
 * tasks and the user's sync point are then wiped in one transaction. A second sync must bring the
 * task back with the same server id and attach it to the signed-in user. Both syncs run against
 * the same account and realm, so the steps depend on their written order.
 */
package com.ixmero.android.application.server.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.mvp.taskcreate.base.TaskCreateInteractorImpl_;
import com.ixmero.android.application.mvp.taskcreate.base.TaskCreatePresenterImpl;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;

/** Data sync: a task made on this device reaches the server, and comes back to a device that has lost it. */
@RunWith(RobolectricTestRunner.class)
public class SyncDataServiceTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void taskGoesUpAndComesBack() {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Syncer");
        SignedIn.storageKeys(context);
        // The listener may report an int id or an exception, so one AtomicReference holds
        // whichever arrives and the assertion prints it on failure. Nothing waits, so the check
        // holds only if the listener has already run when syncTaskToServer returns.
        AtomicReference<Object> created = new AtomicReference<>();
        TaskCreateInteractorImpl_.getInstance_(context).syncTaskToServer(new TaskCreateViewData(1).setName("Read chapter 3"),
                new TaskCreatePresenterImpl.SyncTaskListener() {
                    @Override public void onSuccessToSyncCreateTaskServer(int taskId, boolean isTwice) { created.set(taskId); }
                    @Override public void onSuccessToSyncEditTaskServer(int taskId) { created.set(taskId); }
                    @Override public void onFailToSyncTaskServer(Exception e) { created.set(e); }
                });
        assertTrue(String.valueOf(created.get()), created.get() instanceof Integer);

        // blockingAwait makes the sync finish before the realm is read. Both syncs pass
        // ConflictParam.None.
        new SyncDataService().sync(ConflictParam.None).blockingAwait();
        Long serverId;
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            Task task = realm.where(Task.class).equalTo("name", "Read chapter 3").findFirst();
            // The server id is kept outside the realm block so it can be compared with the task
            // that comes back after the second sync.
            serverId = task.getServerId();
            assertNotNull("the task got no server id", serverId);
            // A false dirty flag after the sync shows the upload was recorded locally.
            assertFalse(task.getDirty());

            // This device loses the task and its sync point, as a new device would start.
            realm.beginTransaction();
            realm.where(Task.class).findAll().deleteAllFromRealm();
            User user = AccountHelper.from(context).getSignedUser(realm);
            // With syncAt set to 0.0 the next sync has no earlier sync point. The second half
            // relies on this to receive the task again, as the deleted rows alone would not bring
            // it back.
            user.setSyncAt(0.0);
            realm.commitTransaction();
            assertNull(realm.where(Task.class).equalTo("name", "Read chapter 3").findFirst());
        }

        new SyncDataService().sync(ConflictParam.None).blockingAwait();
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            Task back = realm.where(Task.class).equalTo("name", "Read chapter 3").findFirst();
            assertNotNull("the task did not come back from the server", back);
            // The returned task must carry the same server id, not a new one, and it must be in
            // the signed user's task list, not only in the realm.
            assertEquals(serverId, back.getServerId());
            assertTrue(AccountHelper.from(context).getSignedUser(realm).getTasks().contains(back));
        }
    }
}
