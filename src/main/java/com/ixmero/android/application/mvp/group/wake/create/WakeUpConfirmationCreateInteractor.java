/*
 * Two calls for the create screen: one turns a stamp background name into a file, the other saves
 * and syncs a stamp and answers through the listener.
 */
package com.ixmero.android.application.mvp.group.wake.create;

import java.io.File;

/**
 * Data operations for the wake-up confirmation create screen; the result comes back through the
 * presenter's listener.
 */
public interface WakeUpConfirmationCreateInteractor {
    File getCustomStampImageFile(String backgroundImage);

    void confirmWakeUpConfirmation(WakeUpConfirmationCreatePresenterImpl.ViewModel viewModel,
            WakeUpConfirmationCreatePresenterImpl.OnResopnseWakeUpConfirmationListener listener);
}
