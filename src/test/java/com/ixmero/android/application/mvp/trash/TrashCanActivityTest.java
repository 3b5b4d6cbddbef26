/*
 * Checks the trash can end to end. Two tasks are archived the way the task list deletes them, then
 * TrashCanActivity must list both. Recovering one must remove it from the trash and return it to
 * the user's live tasks, and deleting the other for good must leave the trash empty. Each action
 * runs asynchronously and shows a toast, so the test polls the main looper until that toast
 * appears before it checks the adapter and Realm.
 */
package com.ixmero.android.application.mvp.trash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** Job: a deleted task shows in the trash can; restored, it is back among the tasks; deleted for good, it leaves the trash. */
@RunWith(RobolectricTestRunner.class)
public class TrashCanActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void deletedTaskComesBackFromTheTrash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestPlanner.signIn(context);
        long essay = TestPlanner.createTask(context, new TaskCreateViewData(1).setName("Essay"));
        long quiz = TestPlanner.createTask(context, new TaskCreateViewData(1).setName("Quiz"));
        // try-with-resources closes the realm once both tasks are archived.
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            // Deleted as the task list's delete does it.
            for (long id : new long[]{essay, quiz}) new AutoSchedulingService(context).archive(Task.Companion.findById(id, realm), realm);
        }

        TrashCanActivity trash = Robolectric.buildActivity(TrashCanActivity.class).setup().get();
        RecyclerView list = trash.findViewById(R.id.recyclerView);
        // Rows are bound after setup, so the test polls until both are drawn.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(2, names(list).size());
        assertTrue(names(list).contains("Essay"));

        // The Essay row is found by its index in the adapter's data instead of a fixed position,
        // because the order is not asserted.
        answerYes(list, names(list).indexOf("Essay"), R.id.button_recovery);
        // The recovery toast marks the end of the async work; after it, the adapter holds only
        // Quiz.
        waitFor(() -> trash.getString(R.string.message_recovery_task).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("Quiz"), names(list));
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            List<String> tasks = new ArrayList<>();
            // Only the signed-in user's non-archived tasks are collected, so Essay must be back
            // and Quiz must still be out.
            for (Task task : AccountHelper.from(context).getSignedUser(realm).getNoArchivedTasks()) tasks.add(task.getName());
            assertEquals(List.of("Essay"), tasks);
        }

        // With Essay gone, Quiz is row 0.
        answerYes(list, 0, R.id.button_permanently_delete);
        waitFor(() -> trash.getString(R.string.message_permanently_delete).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(), names(list));
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            // Permanent delete sets a flag on the task; findById still returns it, and the
            // recovered Essay stays unflagged.
            assertTrue(Task.Companion.findById(quiz, realm).isPermanentArchived());
            assertFalse(Task.Companion.findById(essay, realm).isPermanentArchived());
        }
    }

    /**
     * Names come from the adapter's data, not from the drawn views, so rows off screen are counted
     * too.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (TrashCanTaskItemData item : ((TrashCanTaskAdapter) list.getAdapter()).getDatas()) names.add(item.getName());
        return names;
    }

    /** Taps the row's button and the positive button of the dialog it opens. */
    private static void answerYes(RecyclerView list, int row, int button) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // must already be drawn.
        Finger.tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(button));
        Finger.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Up to 400 passes of idle plus a 25 ms sleep, about 10 s; the condition is checked again
     * after idling, so no sleep follows once it holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
