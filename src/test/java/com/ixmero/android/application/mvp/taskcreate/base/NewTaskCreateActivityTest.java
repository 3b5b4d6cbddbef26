/*
 * Drives the task create screen under Robolectric and checks what the Realm database holds
 * afterwards. Each create test signs in a new account with a unique email through signIn, then
 * opens the screen through startForm, which polls until the form fragment is attached. Taps go
 * through Finger, and each dialog is reached as the latest one ShadowDialog recorded, so a step
 * must open its dialog before the next lookup. The edit, one-off and validation tests instead
 * build tasks with TestPlanner.createTask or call the interactor's isValidTask directly. Process
 * state is forgotten before the class and again after each test.
 */
package com.ixmero.android.application.mvp.taskcreate.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity_;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.global.exception.AmountError;
import com.ixmero.android.application.mvc.helper.global.exception.DateError;
import com.ixmero.android.application.mvc.helper.global.exception.NameError;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.application.util.DateUtil;
import com.ixmero.server.StandInServer;

import io.realm.Realm;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Create a task: the create screen, tapped where its words are drawn, saves a task with its category and repeat setting; editing a task lists its daily plan. */
@RunWith(RobolectricTestRunner.class)
public class NewTaskCreateActivityTest {

    /**
     * Starts StandInServer only when its endpoint property is unset, so an endpoint already named
     * there is reused rather than a second server started.
     */
    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
        TestPlanner.forgetProcessState();
    }

    /**
     * The tests share one process, so whatever state TestPlanner keeps is dropped after each one
     * and cannot leak into the next.
     */
    @After
    public void tearDown() {
        TestPlanner.forgetProcessState();
    }

    /**
     * Fills the form by hand, picking the second of two categories and an every-2-days repeat. It
     * then saves and checks the stored task, both sides of its user and category links, and that
     * the screen moves on to the task detail and finishes.
     */
    @Test
    public void savedTaskLandsInRealmWithCategoryAndRepeat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The nanoTime suffix makes the email unique on every run, so the two categories added
        // next are the only ones the dialog can list.
        signIn(app, "t3-create-" + System.nanoTime() + "@example.com");
        addCategory("English");
        // Only Math's id is kept, because it is the category picked and the one the saved task is
        // compared against.
        long categoryId = addCategory("Math");

        NewTaskCreateActivity_ activity = startForm(app);
        ((EditText) activity.findViewById(R.id.editText_taskTitle)).setText("Read chapter 3");
        // the category dialog lists both stored categories, by name; Math is picked
        Finger.tap(Finger.text(activity.getWindow().getDecorView(), app.getString(R.string.label_category)));
        // Depends on the tap having opened the category dialog; if it opened nothing, an older
        // dialog or null comes back and the cast or the lookups below fail.
        AlertDialog categories = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = categories.findViewById(R.id.recyclerView);
        // getChildCount counts drawn rows; with two categories both are drawn, and the next check
        // pins row 1 to Math before it is tapped.
        assertEquals(2, rows.getChildCount());
        View math = rows.getChildAt(1);
        assertEquals("Math", ((TextView) math.findViewById(R.id.textView)).getText().toString());
        Finger.tap(math);
        Finger.tap(categories.getButton(DialogInterface.BUTTON_POSITIVE));
        // the repeat entry opens the repeat dialog: every 2 days
        Finger.tap(activity.findViewById(R.id.view_investTimeSelect));
        AlertDialog repeat = (AlertDialog) ShadowDialog.getLatestDialog();
        // The day type is chosen before the count is typed, giving the every-n-days case that
        // format_every_n_day renders in the summary checked below.
        Finger.tap(Finger.text(repeat.getWindow().getDecorView(), app.getString(R.string.label_repeat_type_day)));
        ((EditText) repeat.findViewById(R.id.editText_reaeatDay)).setText("2");
        Finger.tap(repeat.getButton(DialogInterface.BUTTON_POSITIVE));
        // The expected text comes from the same resource formatted with 2, so the check does not
        // hang on the wording of any locale.
        assertEquals(app.getString(R.string.format_every_n_day, 2),
                ((TextView) activity.findViewById(R.id.textView_expectContent)).getText().toString());
        Finger.tap(Finger.text(activity.getWindow().getDecorView(), app.getString(R.string.label_save)));

        // The task is found by its title; findFirst returns null if save stored nothing, and the
        // next assertion reports that.
        Realm realm = IxmeroRealm.get().ixmero();
        Task task = realm.where(Task.class).equalTo("name", "Read chapter 3").findFirst();
        assertNotNull("no task saved", task);
        assertEquals(categoryId, task.getCategory().getId());
        assertEquals(TaskRepeatType.day, task.getRepeatTypeEnum());
        assertEquals(2, task.getNotNullRepeatDay());
        User user = AccountHelper.from(app).getSignedUser(realm);
        assertTrue(user.getTasks().contains(task));
        assertTrue(task.getCategory().getTasks().contains(task));
        // Closed once the stored objects are checked; task and user are not read after this.
        realm.close();

        // getNextStartedActivity gives the intent the activity started that the test has not yet
        // taken, so null here means save opened no screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the detail screen did not open", next);
        assertEquals(TaskDetailActivity_.class.getName(), next.getComponent().getClassName());
        // isFinishing shows that the create screen called finish after starting the detail.
        assertTrue(activity.isFinishing());
    }

    /** A repeat count longer than a number holds is cut to nine digits as it is typed. */
    @Test
    public void repeatCountTooLongIsCut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app, "t3-repeat-" + System.nanoTime() + "@example.com");
        NewTaskCreateActivity_ activity = startForm(app);
        Finger.tap(activity.findViewById(R.id.view_investTimeSelect));
        AlertDialog repeat = (AlertDialog) ShadowDialog.getLatestDialog();
        Finger.tap(Finger.text(repeat.getWindow().getDecorView(), app.getString(R.string.label_repeat_type_day)));
        ((EditText) repeat.findViewById(R.id.editText_reaeatDay)).setText("99999999999");
        Finger.tap(repeat.getButton(DialogInterface.BUTTON_POSITIVE));
        // The expected summary uses 999999999, which is the eleven typed nines with the last two
        // dropped.
        assertEquals(app.getString(R.string.format_every_n_day, 999999999),
                ((TextView) activity.findViewById(R.id.textView_expectContent)).getText().toString());
    }

    /** "Add detail plan" opens the type dialog: an amount task and a time task are made through it. */
    @Test
    public void amountAndTimeTasksMadeThroughTheTypeDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A unique email again, so both tasks saved below belong to an account that has nothing
        // else.
        signIn(app, "t3-create-type-" + System.nanoTime() + "@example.com");

        NewTaskCreateActivity_ activity = startForm(app);
        AlertDialog types = openTypeDialog(activity, "Vocabulary");
        // The typeAll choice shows the amount and unit inputs inside view_typeAll; this is the
        // path that saves TaskType.total_by_amount.
        types.findViewById(R.id.textView_typeAll).performClick();
        View all = types.findViewById(R.id.view_typeAll);
        ((EditText) all.findViewById(R.id.editText_amount)).setText("120");
        ((EditText) all.findViewById(R.id.edittext_unit_typeAll)).setText("words");
        // Confirming the type and then idling the main looper runs the queued work, so the form is
        // redrawn with its detail section before its labels are searched.
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail form names each value it shows.
        View form = activity.getWindow().getDecorView();
        // Only the lookup of each label matters; the returned view is not used.
        for (int words : new int[]{R.string.label_task_type, R.string.label_amount, R.string.label_period,
                R.string.label_start_date, R.string.label_end_date, R.string.label_daily_plan}) {
            Finger.text(form, app.getString(words));
        }
        // The amount 120 and the typed unit are shown joined by a space.
        Finger.text(form, "120 words");
        // Its daily plan entry opens the amount dialog: a row of weekdays with the day's amount, and a row to add days.
        Finger.tap(activity.findViewById(R.id.view_investTimeSelect));
        Dialog amounts = ShadowDialog.getLatestDialog();
        View plan = amounts.getWindow().getDecorView();
        Finger.text(plan, app.getString(R.string.label_mon));
        // "Add days" opens the picker of the new days' amount, titled with the amount and the unit.
        Finger.tap(Finger.text(plan, app.getString(R.string.label_add_days)));
        // The title reads 1 followed by the unit as typed, so even an amount of one shows "words".
        Finger.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1 words");
        // The list is read from the amount dialog, which is still referenced under the picker; its
        // row 0 must show its time view.
        assertTrue(((RecyclerView) amounts.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.textView_time).isShown());
        // Only the amount dialog is dismissed; the save tap then goes to the activity's
        // onClickSave view.
        amounts.dismiss();
        Finger.tap(activity.findViewById(R.id.onClickSave));

        // A second form is opened under the same account for the time task; both tasks are read
        // back together at the end.
        activity = startForm(app);
        types = openTypeDialog(activity, "Listening");
        types.findViewById(R.id.textView_typeTime).performClick();   // opens the time picker at one hour
        // Idling lets the time picker dialog show, so ShadowDialog reports it as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The type dialog, still held from before the picker opened, is confirmed only once the
        // picker has closed.
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click is followed by an idle so that work the save queues on the main looper runs
        // before Realm is queried.
        activity.findViewById(R.id.onClickSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Realm realm = IxmeroRealm.get().ixmero();
        Task amount = realm.where(Task.class).equalTo("name", "Vocabulary").findFirst();
        assertNotNull("no amount task saved", amount);
        // The view_typeAll path yields total_by_amount, with the amount and unit kept as typed.
        assertEquals(TaskType.total_by_amount, amount.getType());
        assertEquals(120, amount.getNotNullAmount());
        assertEquals("words", amount.getUnit());
        Task time = realm.where(Task.class).equalTo("name", "Listening").findFirst();
        assertNotNull("no time task saved", time);
        assertEquals(TaskType.time, time.getType());
        // 3600 is the hour the picker opened at: 60 minutes times 60 seconds.
        assertEquals(3600, time.getNotNullTimeSecond());
        realm.close();
    }

    /** The create screen; its simple form is attached from a background thread. */
    private static NewTaskCreateActivity_ startForm(Application app) throws InterruptedException {
        // setup drives the activity through create, start and resume, but the form fragment can
        // still be missing right after it.
        NewTaskCreateActivity_ activity = Robolectric.buildActivity(NewTaskCreateActivity_.class,
                NewTaskCreateActivity_.intent(app).get()).setup().get();
        // Polls up to 200 times with a 20 ms sleep, about 4 seconds in all, idling the main looper
        // each round so the hand-off from the background thread can run. The loop stops as soon as
        // the fragment is found.
        for (int i = 0; i < 200 && activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout_container) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Past the bound, this fails with a clear message instead of letting later view lookups
        // throw.
        assertNotNull("the form was not attached", activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout_container));
        return activity;
    }

    /** A new task has no type yet: the detail form opens the type dialog by itself. */
    private static AlertDialog openTypeDialog(NewTaskCreateActivity_ activity, String name) {
        ((EditText) activity.findViewById(R.id.editText_taskTitle)).setText(name);
        activity.findViewById(R.id.view_addDetailPlan).performClick();
        // Idling lets the type dialog show before ShadowDialog is asked for the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the type dialog did not open", types);
        // isShowing rules out an earlier dialog that ShadowDialog still reports but that is
        // already closed.
        assertTrue(types.isShowing());
        return types;
    }

    /** The edit form, opened as the task detail opens it, lists the task's daily plan in its amount and time dialogs. */
    @Test
    public void editFormListsTheDailyPlan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestPlanner.signIn(app);
        // A range-by-amount task running from point 1 to endpoint 100, in pages.
        long pages = TestPlanner.createTask(app, new TaskCreateViewData(30).setName("Textbook").setUnit("pages")
                .setTypeIndex(TaskCreateViewData.TYPE_RANGE_BY_AMOUNT).setStartPoint(1).setEndpoint(100));
        // A TYPE_ALL task with amount 20 and 3600 seconds, so the loop reaches the daily plan
        // through a second kind of task.
        long hours = TestPlanner.createTask(app, new TaskCreateViewData(30).setName("Lectures").setUnit("lectures")
                .setTypeIndex(TaskCreateViewData.TYPE_ALL).setAmount(20).setTimeSecond(3600));

        for (long taskId : new long[]{pages, hours}) {
            NewTaskCreateActivity_ activity = Robolectric.buildActivity(NewTaskCreateActivity_.class,
                    NewTaskCreateActivity_.intent(app).taskId((int) taskId).get()).setup().get();
            // The same 200 by 20 ms poll as startForm, but it waits for the daily-plan view
            // itself, since that is what the edit form taps.
            for (int i = 0; i < 200 && activity.findViewById(R.id.view_investTimeSelect) == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            activity.findViewById(R.id.view_investTimeSelect).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The shown dialog is found by walking each top fragment's child fragments; the last
            // child seen is taken.
            DialogFragment dialog = null;
            for (Fragment form : activity.getSupportFragmentManager().getFragments()) {
                for (Fragment shown : form.getChildFragmentManager().getFragments()) dialog = (DialogFragment) shown;
            }
            RecyclerView plan = dialog.getDialog().findViewById(R.id.recyclerView);
            assertTrue("no row drawn", plan.getChildCount() > 0);
            // A non-empty time text in row 0 shows that the plan was filled from the stored task.
            assertFalse(((TextView) plan.getChildAt(0).findViewById(R.id.textView_time)).getText().toString().isEmpty());
        }
    }

    /** A one-off check task (no repeat) is due on its start day. */
    @Test
    public void oneOffCheckTaskIsDueOnItsDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestPlanner.signIn(app);
        // Only the name and no repeat are set; everything else in TaskCreateViewData keeps its
        // defaults.
        long taskId = TestPlanner.createTask(app, new TaskCreateViewData(30).setName("Hand in the form")
                .setRepeatType(TaskRepeatType.none));

        Realm realm = IxmeroRealm.get().ixmero();
        Task task = realm.where(Task.class).equalTo("id", taskId).findFirst();
        // The day is looked up with today's int date from DateUtil.
        assertNotNull("no day planned for the task's day", task.getDay(DateUtil.getIntTodayDate()));
        realm.close();
    }

    /** The checks the save button runs first; each rule stops a different kind of bad task. */
    @Test
    public void validationRejectsBadTasks() throws Exception {
        // The interactor comes from TaskCreateInteractorImpl_.getInstance_ with the application,
        // so no screen is involved.
        TaskCreateInteractor interactor = TaskCreateInteractorImpl_.getInstance_(RuntimeEnvironment.getApplication());

        // A form with no name fails with NameError.Empty; every later case sets the name "a" so
        // that rule passes and the next one is reached.
        expect(NameError.Empty.class, interactor, new TaskCreateViewData(30));
        // A repeat task with a daily amount of 0.
        expect(AmountError.ZeroDailyAmount.class, interactor,
                new TaskCreateViewData(30).setName("a").setTypeIndex(TaskCreateViewData.TYPE_REPEAT).setAmount(0));
        // A range from 10 down to 5, where the start lies past the end.
        expect(AmountError.InvlidRange.class, interactor,
                new TaskCreateViewData(30).setName("a").setTypeIndex(TaskCreateViewData.TYPE_RANGE_BY_AMOUNT)
                        .setStartPoint(10).setEndpoint(5));
        // An end date one day before today, from getIntDateFrom with -1.
        expect(DateError.IllegalEndDate.class, interactor, new TaskCreateViewData(30).setName("a")
                .setEndDate(DateUtil.getIntDateFrom(DateUtil.getIntTodayDate(), -1)));
        // A one-day weekly task whose only day is not among its weekdays has nothing to do.
        expect(DateError.ShortPeriod.class, interactor,
                new TaskCreateViewData(30).setName("a").setTypeIndex(TaskCreateViewData.TYPE_TIME).setTimeSecond(3600)
                        .setRepeatType(TaskRepeatType.week).setWeek(new int[7]));

        // A form with just a name must pass; any exception thrown here fails the test, since the
        // method declares throws Exception.
        interactor.isValidTask(new TaskCreateViewData(30).setName("a"));
    }

    /**
     * Passes only when isValidTask throws exactly the given class: getClass is compared with
     * equals, so a subclass does not match. If nothing is thrown, fail names the expected class by
     * its simple name.
     */
    private static void expect(Class<? extends Exception> error, TaskCreateInteractor interactor, TaskCreateViewData form) {
        try {
            interactor.isValidTask(form);
        } catch (Exception e) {
            assertEquals(error, e.getClass());
            return;
        }
        fail("accepted, expected " + error.getSimpleName());
    }

    /** A fresh account, so its realm holds only what this test puts there. */
    private static void signIn(Application app, String email) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "t3-device");
        UserDTO account = new UserDTO();
        account.setEmail(email);
        account.setAuthToken("token");
        // The account is registered first; a User with the same email is then written in its own
        // transaction, so the signed account has a stored User.
        AccountHelper.from(app).addAccount(account);
        Realm realm = IxmeroRealm.get().ixmero();
        realm.beginTransaction();
        User user = new User();
        user.setEmail(email);
        // copyToRealm stores a managed copy; the local user object is not used after this.
        realm.copyToRealm(user);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Adds a category for the signed user in one transaction and returns its id. The user is read
     * before the transaction begins. The object returned by add is the one kept and linked both
     * ways, from category to user and through the user's category list. The id is read before
     * close, since a managed object cannot be read once its Realm is closed.
     */
    private static long addCategory(String name) {
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(RuntimeEnvironment.getApplication()).getSignedUser(realm);
        realm.beginTransaction();
        Category category = new Category();
        category.setName(name);
        category.setColor(0xff3366ccL);
        category.setArchived(false);
        category = (Category) category.add(realm);
        category.setUser(user);
        user.getCategories().add(category);
        realm.commitTransaction();
        long id = category.getId();
        realm.close();
        return id;
    }
}
