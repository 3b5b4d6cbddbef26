/*
 * View and presenter contract for writing the comment on a plan-finish confirmation. The View
 * exposes the header, achievement figures, study time, concentration score, body text, dialogs and
 * navigation. The presenter receives lifecycle calls (onAfterInject with the view, onAfterViews
 * with a feedId), post and dialog confirmation with the body text and rating, and rating changes.
 */
package com.ixmero.android.application.mvp.group.planfinish.deplecated;

import android.graphics.drawable.Drawable;

import com.ixmero.android.application.mvp.group.planfinish.helper.PlanFinishConfirmationTaskAdapter;

/**
 * Plan Finish 조회에서 comment작성하는 부분의 view와 presstner의 interface입니다.
 */
public interface PlanFinishConfirmationCreatePresenter {
    interface View {
        void showToast(int resId);

        void setHeaderLayoutBackgroundImage(Drawable drawable);
        void setTitle(String title);
        void setAchieveRate(float result);
        void setAchieveRateString(String result);
        void setCompletePlan(String result);
        void setTotalStudyTime(String result);

        void setConcentrationRate(float question2Result);
        void setBody(String body);
        void setBodyHint(String message);
        void setFocusAtBody();
        void setConcentrationRateScore(float rateScore);
        void onChangeConcentrationRateScoreChange();

        void showLoadingDialog();
        void dismissLoadingDialog();
        void hideSoftKeyboard();
        void finish();

        /**
         * Receives the Throwable itself, so the view can choose a dialog by error type.
         */
        void showSyncDialog(Throwable throwable);
        void goDetailActvity(long feedId);

        void onCompleteModifyPlanFinishConfirmation(String message);

        void showPostDialog(String message, float rateScore);
    }

    void onAfterInject(View view);
    void onAfterViews(long feedId);

    PlanFinishConfirmationTaskAdapter getAdapter();

    /**
     * The post-button call and the dialog confirmation take the same two arguments, the body text
     * and the concentration rating score.
     */
    void onClickPostButton(String body,
            float concentrationRateScore);
    void onClickConfirmPostDialog(String body,
            float concentrationRateScore);
    void onChangeConcentrationRateScoreChange(float rating);
}
