/*
 * Tests the task widget's provider and its list service through Robolectric's AppWidgetManager
 * shadow. The list tests sign in to a new account by email and add tasks through
 * AutoSchedulingService. They then drive the RemoteViewsFactory by hand in a host's order:
 * onDataSetChanged, then getCount and getViewAt. The first test also calls onCreate first. Another
 * test places two widgets and checks that the first one's setting button opens a screen for that
 * widget's id. Process state is cleared before the class and after each test.
 */
package com.ixmero.application.mvc.controller.receiver.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.provider.Settings;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.mvp.taskcreate.base.TaskCreateHelperUtil;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.application.mvc.controller.service.appwidget.TaskIndexAppWidgetService;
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

/** Home-screen widget: the task widget updates and its list holds today's tasks, not expired ones. */
@RunWith(RobolectricTestRunner.class)
public class TaskIndexAppWidgetProviderTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
        // Clearing once before the first test keeps state left by earlier test classes in the same
        // process out of this one.
        TestPlanner.forgetProcessState();
    }

    @After
    public void tearDown() {
        TestPlanner.forgetProcessState();
    }

    @Test
    public void listsTodaysTasks() {
        Application app = RuntimeEnvironment.getApplication();
        // The nanoTime suffix makes the email differ between tests and runs.
        signIn(app, "t3-widget-" + System.nanoTime() + "@example.com");
        // yesterday is today's int date moved back one day by DateUtil, used as both start and end
        // of the second task.
        int yesterday = DateUtil.getIntDateFrom(DateUtil.getIntTodayDate(), -1);
        addTask(app, new TaskCreateViewData(30).setName("Vocabulary"));
        // A total-amount task whose period ended yesterday has expired.
        addTask(app, new TaskCreateViewData(30).setName("Old essay").setTypeIndex(TaskCreateViewData.TYPE_TOTAL_BY_AMOUNT)
                .setAmount(10).setStartDate(yesterday).setEndDate(yesterday));

        // The host places the widget: the provider's onUpdate fills it.
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The returned widget id is used both to read the widget's view and as the extra on the
        // list service's intent.
        int widgetId = shadowOf(manager).createWidget(TaskIndexAppWidgetProvider.class, R.layout.app_widget_task_index);
        View widget = shadowOf(manager).getViewFor(widgetId);
        assertNotNull(widget.findViewById(R.id.listView_tasks));

        // The host asks the list service of the widget for its rows.
        Intent list = new Intent(app, TaskIndexAppWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The service is created, and its factory is asked for with the same widget-id intent a
        // host would send.
        RemoteViewsService.RemoteViewsFactory rows =
                Robolectric.buildService(TaskIndexAppWidgetService.class, list).create().get().onGetViewFactory(list);
        // onCreate comes before onDataSetChanged, and the count is read only after the data is
        // loaded.
        rows.onCreate();
        rows.onDataSetChanged();
        // Of the two tasks only Vocabulary is listed. Old essay ended yesterday, so a count of 1
        // shows that expired tasks are left out.
        assertEquals(1, rows.getCount());
        // The RemoteViews are inflated into a throwaway FrameLayout parent so the row's text views
        // can be read.
        View row = rows.getViewAt(0).apply(app, new FrameLayout(app));
        // A check task's row shows its name in the right-hand text.
        assertEquals("Vocabulary", ((TextView) row.findViewById(R.id.textView_leftAmount)).getText().toString());
    }

    @Test
    public void settingButtonOpensItsOwnWidget() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Two task widgets are placed; the second one is updated last.
        int first = shadowOf(manager).createWidget(TaskIndexAppWidgetProvider.class, R.layout.app_widget_task_index);
        shadowOf(manager).createWidget(TaskIndexAppWidgetProvider.class, R.layout.app_widget_task_index);

        // The first widget is the one clicked, so its id can be told apart from the second
        // widget's, which was updated last.
        shadowOf(manager).getViewFor(first).findViewById(R.id.imageButton_setting).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The id is read from the appWidgetId extra with -1 as default, so a missing extra fails
        // the match.
        assertEquals(first, opened.getIntExtra("appWidgetId", -1));
    }

    @Test
    public void listEmptiedByARefreshAnswersAStaleRow() {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app, "t3-widget-" + System.nanoTime() + "@example.com");
        addTask(app, new TaskCreateViewData(30).setName("Vocabulary"));
        // This intent carries no widget id, and the factory is used without onCreate.
        Intent list = new Intent(app, TaskIndexAppWidgetService.class);
        RemoteViewsService.RemoteViewsFactory rows =
                Robolectric.buildService(TaskIndexAppWidgetService.class, list).create().get().onGetViewFactory(list);
        rows.onDataSetChanged();
        assertEquals(1, rows.getCount());

        // The user completes the only task; the list refreshes while the host still asks for row 0.
        Realm realm = IxmeroRealm.get().ixmero();
        realm.beginTransaction();
        // Completing the only task makes the next refresh find nothing to list.
        realm.where(Task.class).findFirst().setCompleted(true);
        realm.commitTransaction();
        realm.close();
        rows.onDataSetChanged();
        assertEquals(0, rows.getCount());
        // The host may still ask for row 0 after the list has shrunk to empty. The test passes as
        // long as this call returns without throwing, and its result is not checked.
        rows.getViewAt(0);
    }

    /** Saved as the create screen saves a task (a check task by default). */
    private static void addTask(Application app, TaskCreateViewData form) {
        // The signed user is read from the same realm instance the task is created in, and that
        // instance is closed right after.
        Realm realm = IxmeroRealm.get().ixmero();
        new AutoSchedulingService(app).create(TaskCreateHelperUtil.Companion.getTaskFromViewData(form, realm),
                AccountHelper.from(app).getSignedUser(realm), realm);
        realm.close();
    }

    /** A fresh account, so its realm holds only what this test puts there. */
    private static void signIn(Application app, String email) {
        // A device id is written into secure settings before the account is added.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "t3-device");
        UserDTO account = new UserDTO();
        account.setEmail(email);
        account.setAuthToken("token");
        // The account is registered locally with the email and a fixed token. A User row with the
        // same email is then written to realm so getSignedUser can find it.
        AccountHelper.from(app).addAccount(account);
        Realm realm = IxmeroRealm.get().ixmero();
        realm.beginTransaction();
        User user = new User();
        user.setEmail(email);
        realm.copyToRealm(user);
        realm.commitTransaction();
        realm.close();
    }
}
