/*
 * Data-layer contract for the presenter: save a new plan-finish stamp, update an existing one for
 * a feed, and load a ViewModel either from local data or by feed id. Results come back through
 * listener types declared in PlanFinishConfirmationCreatePresenterImpl.
 */
package com.ixmero.android.application.mvp.group.planfinish.deplecated;

import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO;

public interface PlanFinishConfirmationCreateInteractor {
    public void confirmPlanFinishConfirmation(PlanFinishStampDTO planFinishStampViewData
        , PlanFinishConfirmationCreatePresenterImpl.OnResopnsePlanFinishCreateListener onResopnsePlanFinishCreateListener);
    /**
     * The only member that returns its result directly, with no listener.
     */
    public PlanFinishConfirmationCreatePresenterImpl.ViewModel loadViewModel();
    public void confirmUpdatePlanFinishConfirmation(PlanFinishStampDTO planFinishStampViewData,
            long feedId,
            PlanFinishConfirmationCreatePresenterImpl.OnResopnsePlanFinishConfirmationListener onResopnsePlanFinishConfirmationListener);
    public void loadViewModel(long feedId
        , PlanFinishConfirmationCreatePresenterImpl.OnLoadViewModelLisener onLoadViewModelLisener);
}
