/*
 * Creates instances of PlanFinishConfirmationCreateInteractorImpl with context and fabric filled
 * in. It moves the two @Background methods onto BackgroundExecutor and the @UiThread response onto
 * the main thread through UiThreadExecutor.
 */
package com.ixmero.android.application.mvp.group.planfinish.deplecated;

import android.content.Context;

import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO;
import com.ixmero.android.application.util.Fabric_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class PlanFinishConfirmationCreateInteractorImpl_
    extends PlanFinishConfirmationCreateInteractorImpl
{

    private Context context_;

    private PlanFinishConfirmationCreateInteractorImpl_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Every call builds a new, unshared instance.
     */
    public static PlanFinishConfirmationCreateInteractorImpl_ getInstance_(Context context) {
        return new PlanFinishConfirmationCreateInteractorImpl_(context);
    }

    private void init_() {
        // Both base fields are set from context_, so after rebind the fabric and the context
        // follow the new Context.
        fabric = Fabric_.getInstance_(context_);
        context = context_;
    }

    @Override
    public void confirmPlanFinishConfirmation(final PlanFinishStampDTO planFinishStampViewData, final PlanFinishConfirmationCreatePresenterImpl.OnResopnsePlanFinishCreateListener onResopnsePlanFinishCreateListener) {
        // Returns at once, and the base method runs later on an executor thread. Any Throwable
        // that escapes it goes to the default uncaught exception handler instead of back to the
        // caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PlanFinishConfirmationCreateInteractorImpl_.super.confirmPlanFinishConfirmation(planFinishStampViewData, onResopnsePlanFinishCreateListener);
                } catch (Throwable e) {
                    {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            }

        }
        );
    }

    @Override
    public void confirmUpdatePlanFinishConfirmation(final PlanFinishStampDTO planFinishStampViewData, final long feedId, final PlanFinishConfirmationCreatePresenterImpl.OnResopnsePlanFinishConfirmationListener onResopnsePlanFinishConfirmationListener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Same hand-off as create: the base method runs on the executor, and escaping
                    // throwables go to the default handler.
                    PlanFinishConfirmationCreateInteractorImpl_.super.confirmUpdatePlanFinishConfirmation(planFinishStampViewData, feedId, onResopnsePlanFinishConfirmationListener);
                } catch (Throwable e) {
                    {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            }

        }
        );
    }

    /**
     * Replaces the context and fetches the fabric again for the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    void responseUpdatePlanFinishConfirmation(final Exception error, final long feedId, final PlanFinishConfirmationCreatePresenterImpl.OnResopnsePlanFinishConfirmationListener onResopnsePlanFinishConfirmationListener) {
        // Posts the base method to the main thread with no delay, so listeners from
        // confirmUpdatePlanFinishConfirmation run there.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PlanFinishConfirmationCreateInteractorImpl_.super.responseUpdatePlanFinishConfirmation(error, feedId, onResopnsePlanFinishConfirmationListener);
            }
        }
        , 0L);
    }

}
