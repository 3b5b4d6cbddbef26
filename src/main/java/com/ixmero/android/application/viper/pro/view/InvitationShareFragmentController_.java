/*
 * Generated subclass that supplies the controller's dependencies and runs its @Background methods
 * on BackgroundExecutor. getInstance_ builds a fresh instance whose init_ creates the
 * LoadingDialog and Snacker for the given context and sets the inherited context field; rebind
 * repeats that for a new context. Each of the four overrides wraps the matching super call in a
 * task, so the caller returns at once. Methods not overridden here run on the caller's thread.
 */
package com.ixmero.android.application.viper.pro.view;

import android.content.Context;

import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.util.Snacker_;

import org.androidannotations.api.BackgroundExecutor;

public final class InvitationShareFragmentController_ extends InvitationShareFragmentController {
    /**
     * Kept so init_ can build the beans and set context after construction or rebind.
     */
    private Context context_;

    private InvitationShareFragmentController_(Context context) {
        context_ = context;
        init_();
    }

    public static InvitationShareFragmentController_ getInstance_(Context context) {
        return new InvitationShareFragmentController_(context);
    }

    private void init_() {
        loadingDialog = LoadingDialog_.getInstance_(context_);
        snacker = Snacker_.getInstance_(context_);
        context = context_;
    }

    /**
     * Replaces loadingDialog and snacker with new instances bound to the new context, as well as
     * the context itself.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onInvitationByKakaoTalk(final String groupName, final String joinCode) {
        // Task with empty id, no delay and empty serial key, so tasks are not queued behind one
        // another and repeated taps can run side by side.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    InvitationShareFragmentController_.super.onInvitationByKakaoTalk(groupName, joinCode);
                } catch (Throwable e) {
                    // Anything thrown, including runtime exceptions from the share code, goes to
                    // the default uncaught-exception handler, as if thrown by an ordinary thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCopyInvitationLink(final String groupName, final String joinCode, final OnSuccessExtractDeepLinkListener onSuccessExtractDeepLinkListener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    InvitationShareFragmentController_.super.onCopyInvitationLink(groupName, joinCode, onSuccessExtractDeepLinkListener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onInvitationBySMS(final String groupName, final String joinCode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    InvitationShareFragmentController_.super.onInvitationBySMS(groupName, joinCode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onInvitationByEmail(final String groupName, final String joinCode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    InvitationShareFragmentController_.super.onInvitationByEmail(groupName, joinCode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
