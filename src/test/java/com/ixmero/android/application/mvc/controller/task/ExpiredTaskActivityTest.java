/*
 * A Robolectric test that signs a user in and runs the first sync. It then creates one task whose
 * period ended three days ago and one that is still current, and opens the main screen. mainList
 * digs the main list out of the nested fragments, and layOut gives it a fixed size so its rows
 * exist. Tapping the first row must open the expired-task screen, which is built from the recorded
 * intent and must list only the old task. A long press then opens the delete dialog, the test
 * polls until the adapter is empty, and finally it checks that the task is archived in the realm,
 * not removed.
 */
package com.ixmero.android.application.mvc.controller.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.mvp.main.view.MainListfragment;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.application.util.DateUtil;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

/** Expired tasks: opened from the main list, the screen lists a task past its period; deleting it archives it. */
@RunWith(RobolectricTestRunner.class)
public class ExpiredTaskActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void listsExpiredTaskAndArchivesItOnDelete() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Latecomer");
        SignedIn.storageKeys(context);
        // The first sync after sign-in sets the hour the planner's day ends, which tasks are dated by.
        new SyncDataService().sync(ConflictParam.None).blockingAwait();
        // Dates are passed as ints produced by DateUtil. The old task runs from ten days ago to
        // three days ago, so its period is over.
        int tenDaysAgo = DateUtil.formatToInt(DateUtil.getDiffDateFromToday(-10));
        int threeDaysAgo = DateUtil.formatToInt(DateUtil.getDiffDateFromToday(-3));
        long expired = TestPlanner.createTask(context, new TaskCreateViewData(7).setName("Old essay")
                .setTypeIndex(TaskCreateViewData.TYPE_ALL).setAmount(10).setUnit("pages")
                .setStartDate(tenDaysAgo).setEndDate(threeDaysAgo));
        // The current task ends seven days from today. It shares the main list with the expired
        // one but must not appear on the expired screen.
        TestPlanner.createTask(context, new TaskCreateViewData(7).setName("Current reading")
                .setTypeIndex(TaskCreateViewData.TYPE_ALL).setAmount(10).setUnit("pages")
                .setEndDate(DateUtil.formatToInt(DateUtil.getDiffDateFromToday(7))));

        // The main list folds the expired task into its first row; a tap there opens the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView mainList = mainList(main);
        // A RecyclerView creates its rows only during layout, so the list is measured and laid out
        // before getChildAt is called.
        layOut(mainList);
        mainList.getChildAt(0).findViewById(R.id.linearLayout_container).performClick();
        // The start is read from the application's shadow, which records activity starts made from
        // any context.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExpiredTaskActivity_.class.getName(), opened.getComponent().getClassName());
        ExpiredTaskActivity activity = Robolectric.buildActivity(ExpiredTaskActivity_.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        layOut(list);
        // Exactly one row is expected: the expired task, not the current one.
        assertEquals(1, list.getChildCount());
        TextView name = list.getChildAt(0).findViewById(R.id.textView_name);
        // The check uses startsWith, so extra text after the name does not fail it. The failure
        // message shows the actual text.
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("Old essay"));

        list.getChildAt(0).findViewById(R.id.linearLayout_container).performLongClick();
        // Idling lets the delete dialog fragment's transaction complete, so the fragment can be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DeleteItemDialog");
        dialog.getDialog().findViewById(R.id.button_delete).performClick();
        // Deletion finishes asynchronously. The loop runs the looper every 20 ms for at most 250
        // rounds (about five seconds), until the adapter is empty.
        for (int i = 0; i < 250 && activity.recyclerAdapter.getItemCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(0, activity.recyclerAdapter.getItemCount());
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            // The task is still found by its id, so deleting it archived it rather than removing
            // it.
            assertTrue(Task.Companion.findById(expired, realm).getArchived());
        }
    }

    /** The task list page inside the main screen's main page. */
    private static RecyclerView mainList(MainActivity main) {
        // The list lies two fragment levels deep: each of the activity's fragments is searched for
        // a MainListfragment among its child fragments.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof MainListfragment) return child.getView().findViewById(R.id.recyclerView);
            }
        }
        // If no level-two MainListfragment exists, the test fails with a clear message instead of
        // a null pointer.
        throw new AssertionError("no task list on the main screen");
    }

    private static void layOut(View view) {
        // Measures with an exact size of 1080 by 1920 and lays the view out at the origin, so the
        // rows are created without a real window.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
