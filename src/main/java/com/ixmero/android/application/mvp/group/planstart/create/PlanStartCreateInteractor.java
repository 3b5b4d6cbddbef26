/*
 * Operations the plan start create presenter uses. They load its view model, with or without a
 * plan start server id, and post a new or modified confirmation body, reporting back through
 * presenter listeners.
 */
package com.ixmero.android.application.mvp.group.planstart.create;

public interface PlanStartCreateInteractor {

    void loadViewModel(PlanStartCreatePresenterImpl.OnResponceLoadViewModelListener listener);

    void loadViewModel(long planStartServerId, PlanStartCreatePresenterImpl.OnResponceLoadViewModelListener listener);

    void postPlanStartConfirmation(String body, PlanStartCreatePresenterImpl.OnResponsePlanStartCreateListener listener);

    void postPlanStartModifyConfirmation(String body, long feedServerId, long planStartServerId, PlanStartCreatePresenterImpl.OnResponsePlanStartCreateListener listener);

}
