/*
 * Runs the app's sign-in flows end to end on Robolectric against a local server that server()
 * starts once and seeds with a premium banner. Each test builds activities by hand, taps views
 * through Finger and advances the main looper in bounded polling loops, because sign-in, sync and
 * image loading finish on other threads. The helpers chain: kakaoSignIn returns the Intent the
 * launcher starts, and signOut returns the launcher Intent the settings start, which the tests
 * feed back into the launcher. chooseMenuItem is public, so other tests can open toolbar overflow
 * items with it.
 */
package com.draradex.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmero.android.application.Finger;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.mvc.controller.account.SignInActivity_;
import com.ixmero.android.application.mvc.controller.group.GroupSettingActivity;
import com.ixmero.android.application.mvc.controller.group.GroupSettingActivityTest;
import com.ixmero.android.application.mvp.group.base.GroupFragmentInterfaceImplTest;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.mvp.my.interfaces.MyPageViewModel;
import com.ixmero.android.application.mvp.my.view.MyPageFragment;
import com.ixmero.android.application.mvp.setting.view.NewSettingActivity_;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.android.application.widget.dialog.TitleAndMessageDialogFragment;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The launcher shows the sign-in choices; a Kakao sign-in of a new account goes on to the main screen, whose first start
 * keeps the purchase dialog the server describes, and to my page with the server's premium banner, with no exception
 * left uncaught on any thread. The user then leads a group, signs out and signs in again with the same Kakao account:
 * the main screen follows, and the group settings show the leader's rows and open the member list. A returning email
 * user signs in through the launcher's sign-in line.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SplashActivityTest {

    /**
     * Used both in the seeded banner JSON and in the later search for its title on my page, so the
     * two stay the same text.
     */
    private static final String BANNER_TITLE = "Go premium";

    @BeforeClass
    public static void server() {
        // Starts the server only when no endpoint property is set, so an endpoint given from
        // outside is reused.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
        // The banner links in-app to the purchase dialog and has a large title and a small
        // subtitle, both white, on a two-colour gradient; my page reads it back as premium banner
        // JSON.
        StandInServer.addContent("premium_banners", "{\"background_gradient_colors\": [\"3F51B5\", \"2196F3\"], \"link_type\": \"in-app\","
                + " \"in_app_link\": \"purchase_dialog\", \"titles\": [{\"text\": \"" + BANNER_TITLE + "\", \"size\": \"large\", \"text_color\": \"FFFFFF\"},"
                + " {\"text\": \"Plans without limits\", \"size\": \"small\", \"text_color\": \"FFFFFF\"}]}");
    }

    @Test
    public void kakaoSignInReachesMainScreen() throws Exception {
        Application application = TestPlanner.application();
        // the device's id, which every device has and Robolectric leaves unset
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // Resolved through the package manager from the app's own package, so the next assertion
        // checks the manifest's launcher entry.
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // A phone ends the app on an uncaught exception on any thread: every one is recorded from here on.
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Replaced for the whole test; the finally block puts the previous handler back even when
        // an assertion fails.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            signUpAndOpenMyPage(application, launcher, uncaught);
            // The user leads a group, signs out in the settings, and signs in again with the same Kakao account.
            GroupSettingActivityTest.groupOfSignedUser();
            // The launcher Intent signOut returns is fed straight into kakaoSignIn, and the screen
            // that sign-in starts must be MainActivity.
            assertEquals(MainActivity.class.getName(), kakaoSignIn(signOut()).getComponent().getClassName());
            // Checked after each phase, so a failure on another thread is reported close to the
            // step that caused it.
            assertEquals("uncaught exceptions", List.of(), uncaught);

            // The leader's group settings: the leader's rows, and the member entry opens the members.
            GroupSettingActivity settings = GroupSettingActivityTest.openSettings();
            assertTrue("no drop row", settings.findViewById(R.id.settingItem_dropGroup).isShown());
            assertTrue("no new notice row", settings.findViewById(R.id.settingItem_createNotice).isShown());
            Finger.tap(settings.findViewById(R.id.linearLayout_member));
            // Polls until the member list view exists before looking for a member's name in it.
            GroupSettingActivityTest.waitFor(() -> settings.findViewById(R.id.recyclerView) != null);
            assertTrue("the members are not shown", Finger.shows(settings.findViewById(R.id.recyclerView), "Mate"));
            assertEquals("uncaught exceptions", List.of(), uncaught);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /**
     * A returning email user: after signing out, the launcher's sign-in line opens the email sign-in screen, which
     * refuses a wrong password with its message; the right one opens the main screen with the account's task.
     */
    @Test
    public void emailSignInFromTheLauncher() throws Exception {
        Application application = TestPlanner.application();
        String email = SignedIn.user(application, "Minji").getEmail(); // signed up with secret123
        // Blocking on each sync makes it finish before the next step, so the task created next is
        // the only one the following sync uploads.
        new SyncDataService().sync(ConflictParam.None).blockingAwait();
        TestPlanner.createTask(application, new TaskCreateViewData(1).setName("Vocabulary"));
        new SyncDataService().sync(ConflictParam.None).blockingAwait(); // the task goes up
        // Built with the Intent signOut returns, so the launcher starts as after a real sign-out;
        // setup takes it through to a resumed, visible state.
        ActivityController<SplashActivity> start = Robolectric.buildActivity(SplashActivity.class, signOut()).setup();
        SplashActivity splash = start.get();

        Finger.tap(Finger.text(splash.getWindow().getDecorView(), "Already a member? Sign in"));
        // Robolectric records started activities instead of running them, so the test reads the
        // Intent from the shadow and builds the next screen itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SignInActivity_.class.getName(), next.getComponent().getClassName());
        SignInActivity_ signIn = Robolectric.buildActivity(SignInActivity_.class, next).setup().get();
        View screen = signIn.getWindow().getDecorView();
        ((EditText) signIn.findViewById(R.id.editText_email)).setText(email);
        ((EditText) signIn.findViewById(R.id.editText_password)).setText("secret124");
        // The password typed before this tap is one character off the correct one, so the refusal
        // path runs first.
        Finger.tap(signIn.findViewById(R.id.button_signIn));
        GroupSettingActivityTest.waitFor(() -> Finger.shows(screen, signIn.getString(R.string.message_invalid_email_or_password)));
        assertTrue("the wrong password is not refused", Finger.shows(screen, signIn.getString(R.string.message_invalid_email_or_password)));
        // The sign-in screen must stay open after a refusal, so the second attempt below reuses
        // the same activity and fields.
        assertFalse("the wrong password signs in", signIn.isFinishing());
        ((EditText) signIn.findViewById(R.id.editText_password)).setText("secret123");
        Finger.tap(signIn.findViewById(R.id.button_signIn));
        GroupSettingActivityTest.waitFor(() -> signIn.isFinishing());
        // The MainActivity Intent is read from the launcher's shadow, not the sign-in screen's,
        // and the launcher must be finishing as well.
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        start.pause().stop().destroy(); // the finished launcher goes, as on a phone (with its Kakao session callback)

        // Built from the recorded Intent, so it starts with whatever extras the launcher passed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        GroupSettingActivityTest.waitFor(() -> main.findViewById(R.id.tabLayout_main) != null);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Exactly one row is expected: the task synced up earlier for this account.
        GroupSettingActivityTest.waitFor(() -> list.getChildCount() == 1);
        assertTrue("the account's task is not shown", Finger.shows(list, "Vocabulary"));
    }

    /** Signs out in the settings' account page, by taps; gives the start the sign-out opens. */
    private static Intent signOut() throws Exception {
        // Built without an Intent; the account row opens the account page within this activity, so
        // every later search uses its decor view.
        NewSettingActivity_ account = Robolectric.buildActivity(NewSettingActivity_.class).setup().get();
        Finger.tap(account.findViewById(R.id.settingItem_account));
        // Once the page's picture has come in above them, Delete account is on screen and Sign out is tapped where drawn.
        View page = account.getWindow().getDecorView();
        GroupSettingActivityTest.waitFor(() -> GroupFragmentInterfaceImplTest.pictured(page, R.id.imageView_profile));
        GroupFragmentInterfaceImplTest.assertOnScreen(Finger.text(page, account.getString(R.string.label_setting_unregister)));
        Finger.tap(Finger.text(page, account.getString(R.string.text_log_out)));
        // Confirms the sign-out through the positive button of the newest dialog.
        Finger.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        GroupSettingActivityTest.waitFor(account::isFinishing);
        Intent start = null;
        // Drains every recorded start and keeps the last launcher Intent, so starts of other
        // screens in between are skipped.
        for (Intent started; (started = shadowOf(account).getNextStartedActivity()) != null; ) {
            if (SplashActivity.class.getName().equals(started.getComponent().getClassName())) start = started;
        }
        assertNotNull("the sign-out does not open the start", start);
        return start;
    }

    private void signUpAndOpenMyPage(Application application, Intent launcher, List<Throwable> uncaught) throws Exception {
        Intent next = kakaoSignIn(launcher);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The first start migrates; the migration asks the server for the purchase dialog on a background thread.
        GlobalPrefs_ prefs = new GlobalPrefs_(application);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Up to 100 rounds of 100 ms looper time plus a 100 ms real sleep, ending early on an
        // uncaught exception or once the purchase dialog is stored and the main fragment exists.
        for (int i = 0; i < 100 && uncaught.isEmpty() && (prefs.purchaseDialogDTO().get().isEmpty() || main.getMainFragment() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals("uncaught exceptions", List.of(), uncaught);
        // The loop can also end on its limit, so the stored purchase dialog text is checked again
        // after it.
        assertFalse("the purchase dialog was not kept", prefs.purchaseDialogDTO().get().isEmpty());

        // My page, from the main list's menu: it loads the new user's page and the premium banners the server holds.
        Toolbar toolbar = main.getMainFragment().getCurrentFragment().getView().findViewById(R.id.toolbar);
        // The main fragment's current page supplies the toolbar whose overflow menu holds the my
        // page item.
        chooseMenuItem(toolbar, R.id.menuItem_myPage);
        // Index 2 of the adapter's fragment map is taken to be my page; the cast fails if another
        // fragment is there.
        MyPageFragment myPage = (MyPageFragment) main.getAdapter().getMap().get(2);
        MyPageViewModel page = null;
        // page is assigned in the condition, so after the loop it holds the last view model read,
        // null if none came before the limit or an uncaught exception.
        for (int i = 0; i < 100 && uncaught.isEmpty() && (page = myPage.getPresenter().getViewModel()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        Thread.sleep(500); // the page's image fetches run on the fetcher's threads
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("uncaught exceptions", List.of(), uncaught);
        assertNotNull("my page did not load", page);
        assertNotNull("the premium banners did not load", page.getPremiumBannerJson());
        // The white title stands on the banner's gradient, not on the page.
        TextView title = Finger.text(myPage.getView(), BANNER_TITLE);
        View gradient = myPage.getView().findViewById(R.id.frameLayout_buttonBackground);
        // Window coordinates of the title and the gradient view; index 1 is y.
        int[] t = new int[2], g = new int[2];
        title.getLocationInWindow(t);
        gradient.getLocationInWindow(g);
        // The title's top and bottom must both lie inside the gradient's vertical span: a gradient
        // at y 400 with height 200 holds a 40-pixel title at y 450, but not one at y 580.
        assertTrue("the title is off its gradient", gradient.getBackground() != null && g[1] <= t[1]
                && t[1] + title.getHeight() <= g[1] + gradient.getHeight());
    }

    /** Starts the launcher, taps the Kakao button, agrees to the terms, and gives the screen the sign-in starts. */
    private static Intent kakaoSignIn(Intent launcher) throws Exception {
        // A fresh launcher on every call, so the same steps serve the first launch and the Intent
        // signOut returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        // All four sign-in buttons must show some text before Kakao is chosen.
        for (int id : new int[] {R.id.button_naverStart, R.id.button_kakaoStart, R.id.button_facebookStart, R.id.button_emailStart}) {
            TextView button = splash.findViewById(id);
            assertTrue(button.getText().length() > 0);
        }

        splash.findViewById(R.id.button_kakaoStart).performClick();
        // Idling lets the click post the terms dialog before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        TitleAndMessageDialogFragment terms =
                (TitleAndMessageDialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PolicyDialog");
        assertNotNull("the terms come first", terms);
        // Calls the dialog's positive-button callback directly instead of tapping the button.
        terms.getOnClickPositiveButton().invoke();

        Intent next = null;
        // Polls up to 100 times, idling the main looper and sleeping 100 ms after each miss, until
        // the launcher records a started activity.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        assertNotNull("nothing started after the sign-in", next);
        return next;
    }

    /** Opens the toolbar's overflow menu and taps the item, as a finger does. */
    public static void chooseMenuItem(Toolbar toolbar, int itemId) throws Exception {
        ActionMenuView menu = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar must have an ActionMenuView child; when there are several, the last one
            // is used.
            if (toolbar.getChildAt(i) instanceof ActionMenuView) menu = (ActionMenuView) toolbar.getChildAt(i);
        }
        // The overflow button is taken to be the menu's last child.
        View overflow = menu.getChildAt(menu.getChildCount() - 1);
        Finger.tap(overflow);
        // The overflow popup opens in its own window, outside the activity's view tree, so the
        // window roots are read from WindowManagerGlobal's private mViews list by reflection.
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = windows.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> roots = (List<?>) views.get(windows);
        CharSequence title = toolbar.getMenu().findItem(itemId).getTitle();
        for (int i = roots.size() - 1; i >= 0; i--) { // the popup is the newest window showing the title
            try {
                Finger.tap(Finger.text((View) roots.get(i), title));
                break;
            } catch (AssertionError notHere) {
                // Finger.text throws AssertionError on a root without the title; only when the
                // oldest root lacks it too is the error passed on.
                if (i == 0) throw notHere;
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // a list item's click waits out its pressed state
    }
}
