/*
 * Builds a signed-in planner with three tasks, opens the main screen, and walks its sort page,
 * which is reached through the list toolbar's sort icon. On that page it checks the entries'
 * labels and marks, the screens the completed, trash and category entries start, and their titles.
 * It names and renames a category, shares the day's picture and decodes it back through its
 * content address, then opens the custom order editor. There a drag on the third row's handle
 * moves that row to the top, and Save must reorder the main list the same way. Helpers lay views
 * out at a fixed 1080 by 1920 and drive the main looper themselves.
 */
package com.ixmero.android.application.mvc.controller.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.mvp.main.view.MainListSortFragment;
import com.ixmero.android.application.mvp.main.view.MainListfragment;
import com.ixmero.android.application.mvp.main.view.TaskKeepingActivity;
import com.ixmero.android.application.mvp.trash.TrashCanActivity;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.application.mvc.controller.activity.category.TaskCategoryActivity;
import com.ixmero.application.util.DateUtil;
import com.ixmero.server.StandInServer;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/**
 * Custom sort: the sort page, reached by the list's navigation icon, names its entries and marks the chosen
 * order; it opens completed tasks, trash and categories; its Share offers the day's picture to the chooser; its
 * custom order editor, a task dragged to the top and saved with the bar's Save item, leads the main list.
 * Native graphics, so that the shared picture holds the card's drawn pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomTaskSortActivityTest {

    @BeforeClass
    public static void server() {
        // Starts the server only when no endpoint property names one already.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void draggedOrderLeadsTheMainList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Sorter");
        SignedIn.storageKeys(context);
        // The first sync after sign-in sets the hour the planner's day ends, which tasks are dated by.
        new SyncDataService().sync(ConflictParam.None).blockingAwait();
        // The three tasks are created in this order with the same amount, unit and end date seven
        // days from today, and the list must show them in this same order before any sorting.
        for (String name : new String[]{"Alpha", "Bravo", "Charlie"}) {
            TestPlanner.createTask(context, new TaskCreateViewData(7).setName(name)
                    .setTypeIndex(TaskCreateViewData.TYPE_ALL).setAmount(10).setUnit("pages")
                    .setEndDate(DateUtil.formatToInt(DateUtil.getDiffDateFromToday(7))));
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the list's posted load finish before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The task list sits inside the main page, so find also looks one level into child
        // fragments.
        RecyclerView tasks = find(main, MainListfragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Alpha", "Bravo", "Charlie"), shown(tasks));

        // The sort page, opened by the list's navigation icon: each entry shows its words, and the chosen order its mark.
        View root = main.getWindow().getDecorView();
        ArrayList<View> sortIcon = new ArrayList<>();
        // The navigation icon has no id to use, so it is found by its content description.
        find(main, MainListfragment.class).getView().findViewById(R.id.toolbar)
                .findViewsWithText(sortIcon, context.getString(R.string.label_main_sort), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Finger.tap(sortIcon.get(0));
        drawWhileSliding(root);
        View sortPage = find(main, MainListSortFragment.class).getView();
        // The today-only entry is only looked up here, not tapped.
        Finger.text(sortPage, context.getString(R.string.label_show_today_only));
        Finger.tap(Finger.text(sortPage, context.getString(R.string.label_sort_user)));
        // Choosing the user order puts the mark drawable on its row and clears it from the default
        // row.
        assertNotNull(((ImageView) sortPage.findViewById(R.id.imageView_sort_user)).getDrawable());
        assertNull(((ImageView) sortPage.findViewById(R.id.imageView_sort_default)).getDrawable());
        // Completed tasks, trash and categories are entries of the page too.
        Intent completed = opens(main, sortPage, R.string.label_completed_tasks);
        assertEquals(TaskKeepingActivity.class.getName(), completed.getComponent().getClassName());
        assertEquals(TrashCanActivity.class.getName(), opens(main, sortPage, R.string.label_trash_can).getComponent().getClassName());
        Intent categories = opens(main, sortPage, R.string.label_categories);
        assertEquals(TaskCategoryActivity.class.getName(), categories.getComponent().getClassName());
        // Those two screens are titled with their names.
        assertEquals(context.getString(R.string.label_completed_tasks),
                Robolectric.buildActivity(TaskKeepingActivity.class, completed).setup().get().getSupportActionBar().getTitle().toString());
        TaskCategoryActivity categoryScreen = Robolectric.buildActivity(TaskCategoryActivity.class, categories).setup().get();
        assertEquals(context.getString(R.string.label_categories), categoryScreen.getSupportActionBar().getTitle().toString());
        // With no category yet the screen opens the new-category dialog: "Math" is made there, and renamed through the
        // dialog that a long press on its row opens.
        View categoryRoot = categoryScreen.getWindow().getDecorView();
        nameCategory(categoryScreen, "Math");
        // waitFor returns the row's text once "Math" is shown and laid out, so the long press
        // lands on a real row.
        Finger.longPress(waitFor(categoryRoot, "Math"));
        nameCategory(categoryScreen, "Algebra");
        waitFor(categoryRoot, "Algebra");
        // The rename replaces the name rather than adding a second category.
        assertFalse(Finger.shows(categoryRoot, "Math"));
        // Share, with the storage permission granted as a user would have: the day's picture goes to the chooser by a
        // content:// address. The host keeps the public picture folder apart from the external storage: set as a phone's.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Earlier started intents are cleared, so the first one seen after Share is the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Finger.tap(Finger.text(sortPage, context.getString(R.string.label_share)));
        Intent chooser = null;
        // Polls up to 500 times with 20 ms sleeps, about 10 s, because the chooser starts only
        // after the picture has been produced.
        for (int i = 0; i < 500 && chooser == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (chooser == null) Thread.sleep(20);
        }
        // The intent's string form is the failure message, so a wrong action shows what was
        // started instead.
        assertEquals(String.valueOf(chooser), Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and the picture's address is that
        // inner intent's EXTRA_STREAM.
        Uri picture = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        // The picture, read back through that address, shows the card: not a single colour.
        Bitmap card;
        try (InputStream in = context.getContentResolver().openInputStream(picture)) {
            card = BitmapFactory.decodeStream(in);
        }
        // A blank render decodes to a single colour, while the drawn card yields several.
        assertTrue("the shared picture is one colour", colours(card) > 1);
        // The edit entry must start the custom order editor.
        Finger.tap(Finger.text(sortPage, context.getString(R.string.label_custom_sort_edit)));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomTaskSortActivity_.class.getName(), opened.getComponent().getClassName());
        CustomTaskSortActivity sort = Robolectric.buildActivity(CustomTaskSortActivity_.class, opened).setup().get();
        assertEquals(context.getString(R.string.label_sort_user), sort.getSupportActionBar().getTitle().toString());

        // Drag "Charlie" by its handle to the top row and save.
        DragSortListView list = sort.findViewById(R.id.listView_tasks);
        // The list must be laid out so its rows have positions the touches can hit.
        layOut(list);
        View row = list.getChildAt(2);
        View handle = row.findViewById(R.id.imageView_dragHandle);
        // The handle's coordinates are relative to its row, so x is its centre and the row's top
        // is added to y below; a handle at left 980 that is 100 wide gives x = 1030.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, row.getTop() + handle.getTop() + handle.getHeight() / 2f);
        // Moving to one pixel below the first row's top drops "Charlie" into position 0, which
        // pushes the other two down.
        touch(list, MotionEvent.ACTION_MOVE, x, list.getChildAt(0).getTop() + 1);
        touch(list, MotionEvent.ACTION_UP, x, list.getChildAt(0).getTop() + 1);
        Finger.tap(Finger.text(sort.getWindow().getDecorView(), context.getString(R.string.label_save)));
        // Save finishes the editor at once; the main list picks up the new order afterwards.
        assertTrue(sort.isFinishing());

        List<String> expected = Arrays.asList("Charlie", "Alpha", "Bravo");
        // Polls up to 500 rounds of 20 ms, re-laying the list each time through shown, until the
        // new order appears.
        for (int i = 0; i < 500 && !expected.equals(shown(tasks)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(expected, shown(tasks));
    }

    /** Types the name into the category dialog (found by its tag) and taps its Save. */
    private static void nameCategory(TaskCategoryActivity screen, String name) {
        // Pumps the looper first so the dialog fragment is added before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CategoryDialogFragment");
        assertNotNull("no category dialog", dialog);
        // The dialog is the framework AlertDialog, not the androidx one.
        android.app.AlertDialog shown = (android.app.AlertDialog) dialog.getDialog();
        ((EditText) shown.findViewById(R.id.editText_categoryName)).setText(name);
        Finger.tap(shown.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The shown text of these words, once the screen has reloaded (5 s at most) and laid out. */
    private static TextView waitFor(View root, String words) throws InterruptedException {
        // Up to 250 rounds that each move the looper clock 20 ms and sleep 20 ms, about 5 s. It
        // does not fail on its own: the final lookup is what meets a missing text.
        for (int i = 0; i < 250 && !Finger.shows(root, words); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list lays out its new rows
        return Finger.text(root, words);
    }

    /** Taps the sort page's entry of these words and returns the screen it starts. */
    private static Intent opens(MainActivity main, View sortPage, int words) {
        Finger.tap(Finger.text(sortPage, main.getString(words)));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The phone draws the screen while the pager slides to the page (a slide moves on as it is drawn). */
    private static void drawWhileSliding(View root) {
        // Each of the 50 rounds draws the tree into one reused bitmap and moves the looper clock
        // by 20 ms, 1 s in all.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 50; i++) {
            root.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Counts the distinct ARGB values over every pixel, so a uniform picture gives 1; the array
     * holds width times height ints.
     */
    private static int colours(Bitmap picture) {
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        return (int) Arrays.stream(pixels).distinct().count();
    }

    private static List<String> shown(RecyclerView tasks) {
        // Laying out first makes the RecyclerView bind its rows; only attached children are read,
        // so rows beyond 1920 pixels are not counted.
        layOut(tasks);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tasks.getChildCount(); i++) {
            names.add(((TextView) tasks.getChildAt(i).findViewById(R.id.textView_titleAndNumOfDay)).getText().toString());
        }
        return names;
    }

    /** The main screen's page of the given class (the task list sits inside the main page). */
    private static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) return type.cast(page);
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return type.cast(child);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void layOut(View view) {
        // EXACTLY specs force a fixed 1080 by 1920 size, whatever the views ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same uptime, and the event is recycled once it has been
        // dispatched.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
