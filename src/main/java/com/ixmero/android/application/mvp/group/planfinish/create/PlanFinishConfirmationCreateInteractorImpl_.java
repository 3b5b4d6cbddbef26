/*
 * Wires dependencies into the base interactor and moves its work across threads. The loading and
 * confirming calls run the base implementation inside a BackgroundExecutor task, while the two
 * response methods post the base callback to the UI thread. Instances come only from getInstance_,
 * because the constructor is private. init_ fills fabric, feedDataService and context from the
 * stored context, then calls onAfterInject. rebind repeats that injection with a new context. A
 * Throwable thrown by a background call is handed to the default uncaught exception handler.
 */
package com.ixmero.android.application.mvp.group.planfinish.create;

import android.content.Context;

import com.ixmero.android.application.mvp.group.feed.helper.FeedDataService_;
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO;
import com.ixmero.android.application.util.Fabric_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final  class PlanFinishConfirmationCreateInteractorImpl_
    extends PlanFinishConfirmationCreateInteractorImpl
{

    /**
     * Context every injection lookup reads; it is replaced by rebind.
     */
    private Context context_;

    private PlanFinishConfirmationCreateInteractorImpl_(Context context) {
        context_ = context;
        // init_ must come after the assignment, since each lookup in it reads context_.
        init_();
    }

    public static PlanFinishConfirmationCreateInteractorImpl_ getInstance_(Context context) {
        // Nothing is cached: each call builds a new object with freshly looked-up dependencies.
        return new PlanFinishConfirmationCreateInteractorImpl_(context);
    }

    private void init_() {
        fabric = Fabric_.getInstance_(context_);
        feedDataService = FeedDataService_.getInstance_(context_);
        context = context_;
        // The hook runs last, so it sees all three fields already set.
        onAfterInject();
    }

    public void rebind(Context context) {
        context_ = context;
        // Re-running init_ replaces all three fields and calls onAfterInject again, so the hook
        // runs once per rebind as well as once at construction.
        init_();
    }

    /**
     * Hands the result to UiThreadExecutor.runTask with delay 0 instead of invoking it on the caller's thread;
     * e and viewModel pass through unchanged.
     */
    void responseLoadViewModel(final PlanFinishConfirmationCreatePresenterImpl.ViewModel viewModel, final Exception e, final PlanFinishConfirmationCreatePresenterImpl.OnLoadViewModelLisener onLoadViewModelLisener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PlanFinishConfirmationCreateInteractorImpl_. super.responseLoadViewModel(viewModel, e, onLoadViewModelLisener);
            }

        }
        , 0);
    }

    /**
     * As with responseLoadViewModel, the base callback is queued on the UI thread with delay 0
     * instead of running on the caller's thread.
     */
    void responseUpdatePlanFinishConfirmation(final Exception e, final PlanFinishConfirmationCreatePresenterImpl.OnResopnsePlanFinishConfirmationListener onResopnsePlanFinishConfirmationListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super is needed because a plain super inside the anonymous
                // Runnable would refer to Object, not to the base interactor.
                PlanFinishConfirmationCreateInteractorImpl_. super.responseUpdatePlanFinishConfirmation(e, onResopnsePlanFinishConfirmationListener);
            }

        }
        , 0);
    }

    /**
     * Returns at once; the base loadViewModel runs later inside a BackgroundExecutor task.
     */
    public void loadViewModel(final long feedId, final PlanFinishConfirmationCreatePresenterImpl.OnLoadViewModelLisener onLoadViewModelLisener) {
        // The task is created with delay 0, so it is queued to run as soon as the executor takes
        // it.
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PlanFinishConfirmationCreateInteractorImpl_. super.loadViewModel(feedId, onLoadViewModelLisener);
                } catch (Throwable e) {
                    // Without this catch, a failure inside the task would not reach the default
                    // uncaught exception handler from here.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Returns at once; the base confirm runs later on a background task and reports only through
     * the listener.
     */
    public void confirmPlanFinishConfirmation(final PlanFinishStampDTO planFinishStampViewData, final PlanFinishConfirmationCreatePresenterImpl.OnResopnsePlanFinishConfirmationListener onResopnsePlanFinishConfirmationListener) {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PlanFinishConfirmationCreateInteractorImpl_. super.confirmPlanFinishConfirmation(planFinishStampViewData, onResopnsePlanFinishConfirmationListener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same pattern for the update variant: the caller gets no return value, only the listener
     * callback.
     */
    public void confirmUpdatePlanFinishConfirmation(final PlanFinishStampDTO planFinishStampViewData, final PlanFinishConfirmationCreatePresenterImpl.OnResopnsePlanFinishConfirmationListener onResopnsePlanFinishConfirmationListener) {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PlanFinishConfirmationCreateInteractorImpl_. super.confirmUpdatePlanFinishConfirmation(planFinishStampViewData, onResopnsePlanFinishConfirmationListener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
