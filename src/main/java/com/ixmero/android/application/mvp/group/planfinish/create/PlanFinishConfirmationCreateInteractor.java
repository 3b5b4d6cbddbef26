/*
 * Declares the interactor of the plan-finish confirmation create screen. It offers a synchronous
 * load of today's view model from local data and an asynchronous load from an existing feed. It
 * also offers two saves, one that creates or replaces the stamp for a date and one that edits a
 * stamp already on the server.
 */
package com.ixmero.android.application.mvp.group.planfinish.create;

import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO;

/**
 * Loads the plan-finish confirmation for PlanFinishConfirmationCreatePresenterImpl and saves it;
 * results come back through the presenter's listener types.
 */
public interface PlanFinishConfirmationCreateInteractor {
    PlanFinishConfirmationCreatePresenterImpl.ViewModel loadViewModel();

    /**
     * This overload returns nothing; the view model or the error comes through the listener.
     */
    void loadViewModel(long feedId, PlanFinishConfirmationCreatePresenterImpl.OnLoadViewModelLisener onLoadViewModelLisener);

    void confirmPlanFinishConfirmation(PlanFinishStampDTO planFinishStampViewData,
            PlanFinishConfirmationCreatePresenterImpl.OnResopnsePlanFinishConfirmationListener onResopnsePlanFinishConfirmationListener);

    /**
     * Unlike confirmPlanFinishConfirmation, the implementation finds the stamp to edit by server
     * id, not by date.
     */
    void confirmUpdatePlanFinishConfirmation(PlanFinishStampDTO planFinishStampViewData,
            PlanFinishConfirmationCreatePresenterImpl.OnResopnsePlanFinishConfirmationListener onResopnsePlanFinishConfirmationListener);
}
