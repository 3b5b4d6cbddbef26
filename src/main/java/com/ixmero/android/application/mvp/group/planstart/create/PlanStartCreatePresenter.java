/*
 * Defines the contract between the plan-start create screen and its presenter: the presenter
 * receives text changes, clicks and lifecycle hooks, and drives the screen through the nested
 * View.
 */
package com.ixmero.android.application.mvp.group.planstart.create;

import com.ixmero.android.application.mvp.group.planstart.helper.TodayPlanListAdapter;

public interface PlanStartCreatePresenter {
    void onTextChangeBody(CharSequence s);

    TodayPlanListAdapter getAdapter();

    void onClickPostButton();

    void onClickConfirmPostDialog();

    void onAfterViews(long feedId);

    void onAfterInject(View view);

    /**
     * Callbacks the presenter uses to update the screen, covering counts, post button state,
     * dialogs, body text, navigation to a feed and finishing.
     */
    interface View {
        void setTodayTaskCount(String s);

        void enablePostButton(boolean enable);

        void showPostDialog();

        void setBody(String body);

        void showLoadingDialog(boolean show);

        void setFocusAtBody();

        void setActionBar(String actionBar);

        void goDetailActivity(long feedId);

        void showSyncDialog(Throwable throwable);

        void finish(boolean isSuccess);

        void onCompleteModifyPlanStart(String body);

        void showToast(int message);
    }
}
