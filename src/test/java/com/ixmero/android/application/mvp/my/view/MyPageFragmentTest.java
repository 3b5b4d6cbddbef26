package com.ixmero.android.application.mvp.my.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import com.draradex.proto.R;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.OnClickMyPageFragmentEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvp.my.interfaces.MyPageViewModel;
import com.ixmero.server.StandInServer;
import com.ixnovik.framework.otto.OttoUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 12, my page: opened, the page loads the signed user's profile and today's summary and shows the name. */
@RunWith(RobolectricTestRunner.class)
public class MyPageFragmentTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void myPageShowsSignedUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        User user = SignedIn.user(context, "Mina");
        String email = user.getEmail();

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
        assertFalse(vm.isTodayPlanStartCompleted());
        assertFalse(vm.isTodayPlanFinishCompleted());
        assertEquals("Mina", String.valueOf(((Toolbar) page.getView().findViewById(R.id.toolbar)).getTitle()));
    }
}
