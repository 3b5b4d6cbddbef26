/*
 * This subclass fills in the parent's context and fabric and moves its work across threads.
 * confirmWakeUpConfirmation hands the parent's body to BackgroundExecutor. Every
 * responseWakeUpConfirmation the parent makes, from any thread, is posted to the UI thread before
 * the listener runs.
 */
package com.ixmero.android.application.mvp.group.wake.create;

import android.content.Context;

import com.ixmero.android.application.util.Fabric_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class WakeUpConfirmationCreateInteractorImpl_
    extends WakeUpConfirmationCreateInteractorImpl
{

    private Context context_;

    /**
     * Private: instances come only from getInstance_, which builds a new one with fresh fields on
     * every call.
     */
    private WakeUpConfirmationCreateInteractorImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static WakeUpConfirmationCreateInteractorImpl_ getInstance_(Context context) {
        return new WakeUpConfirmationCreateInteractorImpl_(context);
    }

    private void init_() {
        fabric = Fabric_.getInstance_(context_);
        context = context_;
    }

    /**
     * Re-runs init_, so fabric is also looked up again for the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * The upload and the Realm work run on a background thread.
     */
    @Override
    public void confirmWakeUpConfirmation(final WakeUpConfirmationCreatePresenterImpl.ViewModel viewModel, final WakeUpConfirmationCreatePresenterImpl.OnResopnseWakeUpConfirmationListener listener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    WakeUpConfirmationCreateInteractorImpl_.super.confirmWakeUpConfirmation(viewModel, listener);
                } catch (Throwable e) {
                    // An exception thrown by the parent's body goes to the default uncaught
                    // handler, so the listener is not called for it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The result is delivered on the UI thread.
     */
    @Override
    void responseWakeUpConfirmation(final long feedId, final Throwable error, final WakeUpConfirmationCreatePresenterImpl.OnResopnseWakeUpConfirmationListener listener) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WakeUpConfirmationCreateInteractorImpl_.super.responseWakeUpConfirmation(feedId, error, listener);
            }
        }, 0L);
    }
}
