package com.ixmero.android.application.mvp.my.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.draradex.proto.R;
import com.ixmero.android.application.CommonKt;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.OnClickMyPageFragmentEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvp.my.interfaces.MyPageViewModel;
import com.ixmero.android.application.mvp.post.write.GroupPostData;
import com.ixmero.android.application.mvp.post.write.PostWriteInterfacesImpl;
import com.ixmero.android.application.mvp.purchase.PurchaseDialogActivity;
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext;
import com.ixmero.android.application.mvp.setting.view.NewSettingActivity_;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.group.GroupDTO;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.server.StandInServer;
import com.ixnovik.framework.otto.OttoUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/**
 * My page: opened, the page loads the signed user's profile and today's summary and shows the name (the
 * group post the user wrote stays in the group's feed); for a
 * user without a plan each of the header's buttons offers the purchase dialog, and the toolbar's item opens the settings,
 * whose About page shows the build's version and lays the open source licence list over itself.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageFragmentTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    /** Robolectric makes a new application for each test: undo the once-only set-ups of the previous one. */
    @After
    public void forgetProcessState() {
        TestPlanner.forgetProcessState();
    }

    @Test
    public void randomDialogPickStaysWithinItsBounds() {
        for (int i = 0; i < 100; i++) {
            int pick = CommonKt.random(1, 3);
            assertTrue(String.valueOf(pick), 1 <= pick && pick <= 3);
        }
    }

    @Test
    public void myPageShowsSignedUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        User user = SignedIn.user(context, "Mina");
        String email = user.getEmail();
        // Mina leads a group and has written a post there: it belongs to the group's feed, not to her page.
        GroupDTO group = new GroupDTO();
        group.setName("Morning readers");
        APIManager.Companion.getV2Client().postGroup(group).blockingGet();
        AtomicReference<Object> posted = new AtomicReference<>();
        new PostWriteInterfacesImpl.Interactor(context).postGroupPosts(new GroupPostData(-1, -1, "", "[]", "First page done", false, -1),
                feed -> { posted.set(feed); return Unit.INSTANCE; }, e -> { posted.set(e); return Unit.INSTANCE; });
        assertTrue(String.valueOf(posted.get()), SignedIn.await(posted) instanceof FeedJson);

        // The counseling (manager) button shows only in Korean.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.KOREA);
        try {
            myPage(context, email);
        } finally {
            Locale.setDefault(before);
        }
    }

    private static void myPage(Context context, String email) throws Exception {
        // The page lives in the main screen's pager; any of the app's activities gives it the image loader it takes.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        MyPageFragment page = new MyPageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The main pager tells the page it was opened; the first time it loads.
        OttoUtil.getInstance().post(new OnClickMyPageFragmentEvent());

        MyPageViewModel vm = null;
        for (int i = 0; i < 500 && (vm = page.getPresenter().getViewModel()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("the page did not load", vm);
        assertEquals("Mina", vm.getUserName());
        assertEquals(email, vm.getUserEmailAndDday());
        assertFalse("the feed request failed", vm.isNetworkError());
        assertFalse("the group post shows on my page", Finger.shows(page.getView(), "First page done"));
        assertFalse(vm.isTodayPlanStartCompleted());
        assertFalse(vm.isTodayPlanFinishCompleted());
        assertEquals("Mina", String.valueOf(((Toolbar) page.getView().findViewById(R.id.toolbar)).getTitle()));

        View root = page.getView();
        int[] words = {R.string.label_wake_up_confirmation, R.string.label_plan_start, R.string.label_plan_finish_confirmation,
                R.string.navigation_briefing, R.string.navigation_report, R.string.label_counseling};
        PurchaseDialogContext[] offers = {PurchaseDialogContext.WAKE_UP_BUTTON_DID_CLICK, PurchaseDialogContext.PLAN_START_BUTTON_DID_CLICK,
                PurchaseDialogContext.PLAN_FINISH_BUTTON_DID_CLICK, PurchaseDialogContext.BRIEFING_BUTTON_DID_CLICK,
                PurchaseDialogContext.REPORT_BUTTON_DID_CLICK, PurchaseDialogContext.MANAGER_BUTTON_DID_CLICK};
        for (int i = 0; i < words.length; i++) {
            Finger.tap(Finger.text(root, context.getString(words[i])));
            Intent offer = shadowOf(host).getNextStartedActivity();
            assertNotNull(context.getString(words[i]) + " opened nothing", offer);
            assertEquals(PurchaseDialogActivity.class.getName(), offer.getComponent().getClassName());
            assertEquals(offers[i].name(), offer.getStringExtra(PurchaseDialogActivity.EXTRA_DIALOG_CONTEXT));
        }

        Finger.tap(Finger.text(root, context.getString(R.string.label_settings)));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(NewSettingActivity_.class.getName(), open.getComponent().getClassName());

        // The settings' About page shows the build's version in its current version row.
        NewSettingActivity_ settings = Robolectric.buildActivity(NewSettingActivity_.class, open).setup().get();
        View pages = settings.findViewById(R.id.fragmentContainer);
        Finger.tap(Finger.text(pages, context.getString(R.string.text_ixmero_info)));
        shadowOf(Looper.getMainLooper()).idle();
        View version = (View) Finger.text(pages, context.getString(R.string.label_current_version)).getParent();
        assertEquals("1.0", String.valueOf(((TextView) version.findViewById(R.id.textView_detailSubTitle)).getText()));
        assertTrue("the version is not shown", Finger.shows(version, "1.0"));

        // About's licence row lays the licence list over About; the back key takes it away again.
        Finger.tap(Finger.text(pages, context.getString(R.string.label_open_source_license)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String first = context.getResources().getStringArray(R.array.license_title)[0];
        assertTrue("no licence shown", Finger.shows(settings.findViewById(R.id.listView_openSourceLicense), first));
        assertEquals(context.getString(R.string.label_open_source_license), String.valueOf(settings.getTitle()));
        settings.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("back did not return to About", Finger.shows(pages, context.getString(R.string.label_current_version)));
        assertFalse(Finger.shows(pages, first));
    }
}
