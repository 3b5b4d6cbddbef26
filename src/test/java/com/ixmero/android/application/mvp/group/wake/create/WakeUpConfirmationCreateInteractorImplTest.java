package com.ixmero.android.application.mvp.group.wake.create;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixmero.android.application.SignedIn;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** Job 19, morning wake-up confirmation: the create screen's interactor stores the stamp, syncs it and opens its feed. */
@RunWith(RobolectricTestRunner.class)
public class WakeUpConfirmationCreateInteractorImplTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void confirmsWakeUpAsAFeed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Riser");
        WakeUpConfirmationCreatePresenterImpl.ViewModel viewModel = WakeUpConfirmationCreatePresenterImpl_.ViewModel_.getInstance_(context);

        AtomicReference<Object> result = new AtomicReference<>();
        WakeUpConfirmationCreateInteractorImpl_.getInstance_(context).confirmWakeUpConfirmation(viewModel,
                new WakeUpConfirmationCreatePresenterImpl.OnResopnseWakeUpConfirmationListener() {
                    @Override
                    public void onSuccess(long id) {
                        result.set(id);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        result.set(throwable);
                    }
                });
        Object feedId = SignedIn.await(result);
        if (!(feedId instanceof Long)) throw new AssertionError("wake-up confirmation failed", (Throwable) feedId);
        assertTrue("no feed for the stamp: " + feedId, (Long) feedId > 0);
    }
}
