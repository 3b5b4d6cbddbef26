/*
 * Defines the contract between the plan-finish confirmation presenter and its view. The presenter
 * receives the view in onAfterInject, loads data for a feed id in onAfterViews, and handles the
 * post button and the dialog confirmation using the entered body text. The view supplies setters
 * for the shown fields, plus loading dialog, toast and finish controls.
 */
package com.ixmero.android.application.mvp.group.planfinish.create;

import android.graphics.drawable.Drawable;

import com.ixmero.android.application.mvp.group.planfinish.helper.PlanFinishConfirmationTaskAdapter;

public interface PlanFinishConfirmationCreatePresenter {
    void onAfterInject(View view);
    void onAfterViews(long feedId);
    PlanFinishConfirmationTaskAdapter getAdapter();
    void onClickConfirmPostDialog(String body);
    void onClickPostButton(String body);

    interface View {
        void setCompletePlan(String string);

        void setAchieveRateString(String string);

        void setTitle(String title);

        void setBodyHint(String string);

        void setBody(String string);

        void setTotalStudyTime(String string);

        /**
         * Takes the rate as a number, separate from the text form set by setAchieveRateString.
         */
        void setAchieveRate(float achieveRate);

        void setHeaderLayoutBackgroundImage(Drawable view);

        void finish();

        void setFocusAtBody();

        void showPostDialog(String message);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void showToastMessage(String message);

        void onCompleteModifyPlanFinishConfirmation(String message);

    }
}
