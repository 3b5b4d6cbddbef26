/*
 * Contract between the account settings fragment and its presenter. The fragment forwards clicks
 * and picker results in, and the presenter drives the screen through the nested view. The fragment
 * passes itself in onAfterInject before calling onAfterViews. It calls onAfterViews again to
 * reload after profile-image or refresh bus events.
 */
package com.ixmero.android.application.mvp.setting.interfaces;

import java.io.File;

public interface SettingAccountFragmentPresenter {

    void onClickProfile();

    void onClickName();

    void onClickGoal();

    void onClickLogout();
    void onAfterInject(view presenter_view);

    void onAfterViews();

    void onClickStudyMateActivityPeriod();

    void deleteImage();

    void onFickedImage(String absolutePath);

    void onFickGoalDetail(String goalTitle, String goalDetailTitle);

    interface view {
        void setProfile(File file);

        void setName(String name);

        void setEmail(String email);

        void setGoal(String goal);

        void showImagePickDialog(boolean b);

        void showNameUpdateDialog();

        void showGoalSelectFragment();

        void showToast(String s);

        void showToast(int resid);

        void showSyncDialog(String lastSyncDevice);

        void showLoadingDialog(boolean b);

        /**
         * Overload of setProfile that takes a drawable resource instead of a file.
         */
        void setProfile(int resId);

        void goStudyMatePauseInfoFragment();

        void isShowStudyMateActivityPeriod(boolean b);

        void setTitleStudyMateActivityPeriod(String string);

        void setTextStudyMateActivityPeriod(String string);

        void isShowLoadingDialog(boolean b);

        void isShowOpenPledge(boolean b);

        void isShowOpenPlanningTraining(boolean b);
    }
}
