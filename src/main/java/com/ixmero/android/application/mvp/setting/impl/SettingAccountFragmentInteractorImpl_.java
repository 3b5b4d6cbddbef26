/*
 * Subclass that wires the data service, snackbar helper and context from a Context, and moves work
 * between threads. loadViewModel runs the base work through BackgroundExecutor, and both response
 * hooks are posted to the UI thread through UiThreadExecutor. The model is therefore built off the
 * main thread, while the listeners are called on it.
 */
package com.ixmero.android.application.mvp.setting.impl;

import android.content.Context;

import com.ixmero.android.application.mvc.dataservice.profile.ProfileActivityDataService_;
import com.ixmero.android.application.util.Snacker_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class SettingAccountFragmentInteractorImpl_
    extends SettingAccountFragmentInteractorImpl
{

    private Context context_;

    private SettingAccountFragmentInteractorImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static SettingAccountFragmentInteractorImpl_ getInstance_(Context context) {
        return new SettingAccountFragmentInteractorImpl_(context);
    }

    private void init_() {
        dataService = ProfileActivityDataService_.getInstance_(context_);
        snacker = Snacker_.getInstance_(context_);
        // The base class uses context for strings and for finding the signed-in user, so the
        // current Context is copied into it on each init.
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void loadViewModel(final SettingAccountFragmentPresenterImpl.LoadViewModelListener listener) {
        // Empty id, zero delay and empty serial, so the task is queued at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SettingAccountFragmentInteractorImpl_.super.loadViewModel(listener);
                } catch (Throwable e) {
                    // Any throwable from the base work goes to the thread's default uncaught
                    // handler rather than being lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void responseLoadViewModel(final SettingAccountFragmentPresenterImpl.ViewModel viewModel, final SettingAccountFragmentPresenterImpl.LoadViewModelListener listener) {
        // Posted with no id and no delay, so the listener runs on the UI thread even though the
        // model was built in the background.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SettingAccountFragmentInteractorImpl_.super.responseLoadViewModel(viewModel, listener);
            }
        }, 0);
    }

    @Override
    void responsePatchGoal(final Exception e, final SettingAccountFragmentPresenterImpl.PatchGoalListener patchGoalListener) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SettingAccountFragmentInteractorImpl_.super.responsePatchGoal(e, patchGoalListener);
            }
        }, 0);
    }

}
