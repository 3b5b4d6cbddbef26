/*
 * A Robolectric test that signs a user in, creates four tasks, and marks them in the realm as
 * completed or open and archived or not. It then opens the completed-task screen. The test checks
 * the toolbar title and the adapter's item names, lays out the list to check its placement under
 * the toolbar, and taps the first drawn row to check that the task detail screen is started.
 */
package com.ixmero.android.application.mvc.controller.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.draradex.proto.R;

import com.ixmero.android.application.Finger;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity_;
import com.ixmero.android.application.mvp.main.view.CompletedTaskItemData;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

/** Completed tasks: the screen, titled with the app's name, lists the completed, not archived tasks by name; a row opens its task. */
@RunWith(RobolectricTestRunner.class)
public class CompletedTaskActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void listsCompletedTasksByName() {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Finisher");
        SignedIn.storageKeys(context);
        // Creation order is Zeta, Open, Alpha, Old. The expected result, Alpha before Zeta,
        // therefore depends on the list being sorted by name rather than by creation.
        for (String name : new String[]{"Zeta drills", "Open essay", "Alpha reading", "Old quiz"}) {
            TestPlanner.createTask(context, new TaskCreateViewData(1).setName(name));
        }
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            realm.beginTransaction();
            // One transaction marks every task except "Open essay" as completed and archives only
            // "Old quiz". That leaves "Alpha reading" and "Zeta drills" as the only completed
            // tasks that are not archived.
            for (Task task : realm.where(Task.class).findAll()) {
                task.setCompleted(!task.getName().equals("Open essay"));
                task.setArchived(task.getName().equals("Old quiz"));
            }
            realm.commitTransaction();
        }

        CompletedTaskActivity activity = Robolectric.buildActivity(CompletedTaskActivity_.class,
                CompletedTaskActivity_.intent(context).get()).setup().get();
        assertEquals(context.getString(R.string.label_app_name), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        List<String> shown = new ArrayList<>();
        // The names are read from the adapter's items, so every listed task is checked, including
        // ones that are not drawn.
        for (CompletedTaskItemData item : activity.recyclerAdapter.getItems()) shown.add(item.getName());
        assertEquals(Arrays.asList("Alpha reading", "Zeta drills"), shown);
        // the list takes the room under the toolbar
        View list = activity.findViewById(R.id.recyclerview);
        View toolbar = activity.findViewById(R.id.toolbar);
        // The list must be visible and take at least half of the window's height.
        assertTrue(list.isShown() && list.getHeight() >= activity.getWindow().getDecorView().getHeight() / 2);
        int[] listAt = new int[2], toolbarAt = new int[2];
        list.getLocationInWindow(listAt);
        toolbar.getLocationInWindow(toolbarAt);
        // Window y coordinates are compared: the toolbar's bottom edge must lie at or above the
        // list's top edge.
        assertTrue("the toolbar is not above the list", toolbarAt[1] + toolbar.getHeight() <= listAt[1]);
        // a tap on the drawn row opens that task's detail
        Finger.tap(((ViewGroup) list).getChildAt(0).findViewById(R.id.linearLayout_container));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailActivity_.class.getName(), detail.getComponent().getClassName());
    }
}
