/*
 * Wraps the settings interactor so that its apply, load, post, delete and view-model calls each
 * run on a background worker, while the response callbacks it overrides are reposted to the UI
 * thread before the parent body runs. Construction goes through getInstance_, which stores the
 * Context and then fills the parent's snacker, toaster, fabric and context fields before calling
 * onAfterInject. Each worker override copies its arguments into final parameters, queues an
 * anonymous task and returns at once, so callers learn results only through the listener they
 * pass. rebind swaps the Context and repeats the same injection.
 */
package com.ixmero.android.application.mvp.setting.impl;

import android.content.Context;

import com.ixmero.android.application.util.Fabric_;
import com.ixmero.android.application.util.Snacker_;
import com.ixmero.android.application.util.Toaster_;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import java.util.ArrayList;

/**
 * Subclass that keeps every parent behaviour but changes which thread it runs on; final, so no
 * further layer can override these thread hops.
 */
public final class SettingSettingFragmentInteractorImpl_
    extends SettingSettingFragmentInteractorImpl
{

    /**
     * Context kept here and copied into the parent's context field by init_; rebind replaces it.
     */
    private Context context_;

    /**
     * Private, so instances come only from getInstance_; init_ runs last, so the object is fully
     * injected before anyone holds it.
     */
    private SettingSettingFragmentInteractorImpl_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Builds a fresh instance on every call with its own helper objects; nothing is cached, so two
     * calls give two interactors that share no state here.
     */
    public static SettingSettingFragmentInteractorImpl_ getInstance_(Context context) {
        return new SettingSettingFragmentInteractorImpl_(context);
    }

    /**
     * Order matters: the three helpers and context are assigned before onAfterInject, so code in
     * that hook can already use them; all three helpers are built from the same context_.
     */
    private void init_() {
        snacker = Snacker_.getInstance_(context_);
        toaster = Toaster_.getInstance_(context_);
        fabric = Fabric_.getInstance_(context_);
        context = context_;
        onAfterInject();
    }

    /**
     * Asynchronous and without a listener, so the caller gets no completion signal and the call
     * returns before the parent has applied anything.
     */
    @Override
    public void applyAdAlarm(final boolean mode) {
        // Task queued with zero delay; mode is final so the anonymous class can still read it
        // after this method has returned.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // The qualified super call reaches the parent body; a plain applyAdAlarm call
                    // would dispatch back to this override and queue tasks without end.
                    SettingSettingFragmentInteractorImpl_.super.applyAdAlarm(mode);
                } catch (Throwable e) {
                    // Any Throwable from the worker is handed to the process-wide default handler
                    // together with the worker thread, instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Hour and minute pass through unchanged, so any range check is the parent's job; the outcome
     * can only reach the caller through updatePreferenceListener.
     */
    @Override
    public void applyAppAlarm(final boolean mode, final int hourOfday, final int minute, final SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SettingSettingFragmentInteractorImpl_.super.applyAppAlarm(mode, hourOfday, minute, updatePreferenceListener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * For example, applyFromFinishTime(22, 30, listener) returns at once and the parent later runs
     * with 22 and 30 on the worker; if it answers through responseApplyFromFinishTime, the
     * override below moves that answer to the UI thread.
     */
    @Override
    public void applyFromFinishTime(final int hourOfDay, final int minute, final SettingSettingFragmentPresenterImpl.ApplyFromFinishTineListener listener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SettingSettingFragmentInteractorImpl_.super.applyFromFinishTime(hourOfDay, minute, listener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Same pattern: the parent body runs off the calling thread, so the caller must not expect the
     * preference to be stored when this returns.
     */
    @Override
    public void applyIsGroupNoti(final boolean isChecked, final SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SettingSettingFragmentInteractorImpl_.super.applyIsGroupNoti(isChecked, updatePreferenceListener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Carries the switch state plus the time pair to the parent on the worker; nothing here links
     * isChecked to whether the time is used.
     */
    @Override
    public void applyIsUseAppAlarm(final boolean isChecked, final int hourOfDay, final int minute, final SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SettingSettingFragmentInteractorImpl_.super.applyIsUseAppAlarm(isChecked, hourOfDay, minute, updatePreferenceListener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Worker hop only; the flag and listener reach the parent unchanged.
     */
    @Override
    public void applyIsUseCommentAlarm(final boolean isChecked, final SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SettingSettingFragmentInteractorImpl_.super.applyIsUseCommentAlarm(isChecked, updatePreferenceListener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Worker hop only; the flag and listener reach the parent unchanged.
     */
    @Override
    public void applyIsUseLikeAlarm(final boolean isChecked, final SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SettingSettingFragmentInteractorImpl_.super.applyIsUseLikeAlarm(isChecked, updatePreferenceListener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Takes the same argument shape as applyIsUseWakeUpAlarm and is dispatched the same way, so
     * both share the same threading rules.
     */
    @Override
    public void applyIsUsePlanFinishAlarm(final boolean isChecked, final int hour, final int minute, final SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SettingSettingFragmentInteractorImpl_.super.applyIsUsePlanFinishAlarm(isChecked, hour, minute, updatePreferenceListener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Two rapid calls become two separate tasks; nothing in this class decides which one finishes
     * first.
     */
    @Override
    public void applyIsUseWakeUpAlarm(final boolean isChecked, final int hour, final int minute, final SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SettingSettingFragmentInteractorImpl_.super.applyIsUseWakeUpAlarm(isChecked, hour, minute, updatePreferenceListener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Worker hop for the plan-finish time; the flag, hour, minute and listener are passed through
     * as given.
     */
    @Override
    public void applyPlanFinishAlarm(final boolean isPlanFinishNoti, final int hour, final int minute, final SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SettingSettingFragmentInteractorImpl_.super.applyPlanFinishAlarm(isPlanFinishNoti, hour, minute, updatePreferenceListener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Worker hop for the wake-up time; the flag, hour, minute and listener are passed through as
     * given.
     */
    @Override
    public void applyWakeUpAlarm(final boolean isWakeUpNoti, final int hour, final int minute, final SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SettingSettingFragmentInteractorImpl_.super.applyWakeUpAlarm(isWakeUpNoti, hour, minute, updatePreferenceListener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Like applyAdAlarm, this has no listener, so failures surface only through the default
     * handler path.
     */
    @Override
    public void applyWiseSayingNotiMode(final boolean mode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SettingSettingFragmentInteractorImpl_.super.applyWiseSayingNotiMode(mode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Runs the parent's delete on the worker; the result can only reach the caller through
     * updateImageListener.
     */
    @Override
    public void deleteMainImage(final SettingSettingFragmentPresenterImpl.UpdateImageListener updateImageListener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SettingSettingFragmentInteractorImpl_.super.deleteMainImage(updateImageListener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Loads the view models off the calling thread; if the parent reports through
     * responseGetViewModel, the listener is invoked on the UI thread.
     */
    @Override
    public void getViewModels(final SettingSettingFragmentPresenterImpl.GetViewModelListener listener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SettingSettingFragmentInteractorImpl_.super.getViewModels(listener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Preference reading is moved off the calling thread; the listener is the only way the loaded
     * values come back.
     */
    @Override
    public void loadPreference(final SettingSettingFragmentPresenterImpl.LoadisExsitedImageInPrefrerenceListener listener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SettingSettingFragmentInteractorImpl_.super.loadPreference(listener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The list reference is captured, not copied, so changes the caller makes to imageUrl before
     * the task runs are seen by the parent.
     */
    @Override
    public void postMainImage(final ArrayList<String> imageUrl, final SettingSettingFragmentPresenterImpl.UpdateImageListener updateImageListener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SettingSettingFragmentInteractorImpl_.super.postMainImage(imageUrl, updateImageListener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Re-running init_ builds new helper instances and calls onAfterInject again; tasks already
     * queued run on this same object and will see the new fields.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Package-private override; the caller's thread returns immediately and the parent body runs
     * later on the UI thread, so listeners may touch views.
     */
    @Override
    void responseApplyAlarm(final boolean isSuccess, final SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener) {
        // Zero delay means the task is posted for the next UI-thread turn rather than run inline,
        // even when called from the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // Uses super for the same reason as the worker tasks: calling the method by its
                // plain name would repost it endlessly.
                SettingSettingFragmentInteractorImpl_.super.responseApplyAlarm(isSuccess, updatePreferenceListener);
            }

        }, 0);
    }

    /**
     * Moves the finish-time answer onto the UI thread; the string is passed exactly as the caller
     * gave it.
     */
    @Override
    void responseApplyFromFinishTime(final String finishTime, final SettingSettingFragmentPresenterImpl.ApplyFromFinishTineListener listener) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SettingSettingFragmentInteractorImpl_.super.responseApplyFromFinishTime(finishTime, listener);
            }

        }, 0);
    }

    /**
     * Same UI-thread hop as responseApplyAlarm, with the same success flag and listener pair.
     */
    @Override
    void responseApplyIsUseAlarm(final boolean isSuccess, final SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SettingSettingFragmentInteractorImpl_.super.responseApplyIsUseAlarm(isSuccess, updatePreferenceListener);
            }

        }, 0);
    }

    /**
     * The viewModel reference is handed across threads as is, so it should not be changed on the
     * worker after this call.
     */
    @Override
    void responseGetViewModel(final boolean isSuccess, final SettingSettingFragmentPresenterImpl.ViewModel viewModel, final SettingSettingFragmentPresenterImpl.GetViewModelListener listener) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SettingSettingFragmentInteractorImpl_.super.responseGetViewModel(isSuccess, viewModel, listener);
            }

        }, 0);
    }

}
