/*
 * Signs in a fresh account, gives it a one-hour time task for today with 2700 seconds done, then
 * places the achievement-rate widget and checks the rate it drew. Process-wide state is cleared
 * through TestPlanner.forgetProcessState before the class and after each test. Each step opens its
 * own realm from IxmeroRealm and closes it before the next step. The widget's text is read by
 * reflection from the last RemoteViews that Robolectric's widget manager recorded for that widget
 * id.
 */
package com.ixmero.android.application.mvc.controller.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.RemoteViews;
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
import com.ixmero.application.util.DateUtil;
import com.ixmero.server.StandInServer;

import io.realm.Realm;

import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Home-screen widgets: the achievement-rate widget shows today's rate of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class AchievementRateAppWidgetProviderTest {

    @BeforeClass
    public static void server() {
        // Starts the server only when no endpoint property is set, so an endpoint given from
        // outside is used as it is.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
        // Clears state left by earlier test classes in the same process before the first test here
        // runs.
        TestPlanner.forgetProcessState();
    }

    @After
    public void tearDown() {
        TestPlanner.forgetProcessState();
    }

    @Test
    public void showsTodaysRate() {
        Application app = RuntimeEnvironment.getApplication();
        // The nanoTime suffix makes the email new on every run, so the account's realm starts
        // empty.
        signIn(app, "t3-rate-" + System.nanoTime() + "@example.com");
        // A one-hour time task for today with 45 minutes done: 75%.
        Realm realm = IxmeroRealm.get().ixmero();
        TaskCreateViewData form = new TaskCreateViewData(30).setName("Listening")
                .setTypeIndex(TaskCreateViewData.TYPE_TIME).setTimeSecond(3600).setSupplementDayOfWeek(-1);
        AutoSchedulingService scheduling = new AutoSchedulingService(app);
        Task task = scheduling.create(TaskCreateHelperUtil.Companion.getTaskFromViewData(form, realm),
                AccountHelper.from(app).getSignedUser(realm), realm);
        // 2700 of the task's 3600 seconds recorded on today's day gives 2700 / 3600 = 75%.
        scheduling.updateBySecond(2700, task.getDay(DateUtil.getIntTodayDate()), realm);
        realm.close();

        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Creating the widget runs the provider's update, which draws the rate into the layout
        // before it is read back below.
        int widgetId = shadowOf(manager).createWidget(AchievementRateAppWidgetProvider.class, R.layout.appwidget_achievement_rate);
        ImageView image = shadowOf(manager).getViewFor(widgetId).findViewById(R.id.imageView);
        assertNotNull("no picture on the widget", image.getDrawable());

        // The rate is drawn into that picture; its text is read from the views the widget drew.
        Map<?, ?> widgets = ReflectionHelpers.getField(shadowOf(manager), "widgetInfos");
        RemoteViews drawn = ReflectionHelpers.getField(widgets.get(widgetId), "lastRemoteViews");
        // The text view held in the drawn RemoteViews under this field name.
        TextView rate = ReflectionHelpers.getField(drawn, "textView_achievementRate");
        assertEquals("75%", rate.getText().toString());
    }

    /** A fresh account, so its realm holds only what this test puts there. */
    private static void signIn(Application app, String email) {
        // A fixed device id is stored before the account is added.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "t3-device");
        UserDTO account = new UserDTO();
        account.setEmail(email);
        account.setAuthToken("token");
        // The account alone puts no row in the realm; the User row below carries the same email.
        AccountHelper.from(app).addAccount(account);
        Realm realm = IxmeroRealm.get().ixmero();
        // Realm accepts writes only inside a transaction, so the copy sits between begin and
        // commit.
        realm.beginTransaction();
        User user = new User();
        user.setEmail(email);
        realm.copyToRealm(user);
        realm.commitTransaction();
        realm.close();
    }
}
