/*
 * The contract between the wake-up confirmation create screen and its presenter. The presenter
 * receives the screen's clicks and lifecycle calls and drives the screen through View. View's
 * methods set the stamp's time, date and image, show dialogs and toasts, and open the detail page
 * or finish.
 */
package com.ixmero.android.application.mvp.group.wake.create;

import java.io.File;

public interface WakeUpConfirmationCreatePresenter {
    /**
     * The adapter is made with the activity's stamp click listener, so stamp taps reach the screen
     * through it.
     */
    WakeUpConfirmationStampImageAdapter getAdapter(WakeUpConfirmationCreateActivity.OnClickStampListener onClickStampListener);

    /**
     * Receives the name of the image picked from the gallery.
     */
    void getCustomStampBackgroundString(String backgroundImage);

    void onAfterInject(View view);

    void onAfterViews();

    void onClickBuiltInStamp(int backgroundImage, int position);

    void onClickColorStamp();

    void onClickCustomStamp();

    void onClickLearnMoreInGuestDialog();

    void onClickWakeUpConfirmationCreate();

    interface View {
        int getScreenWidth();

        void setWakeUpConfirmationTime(String time);

        void setWakeUpConfirmationDate(String date);

        void setWakeUpConfirmationStamp(File imageFile);

        void setWakeUpConfirmationStampBackgroundImage(int backgroundImage);

        void setWakeUpConfirmationColorStamp();

        void showRandomDialog();

        void startImageFickerDialog();

        void showStudymateAdDialog(String url);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void goDetailActivity(long feedId);

        void showSyncDialog(Throwable throwable);

        void showToast(int message);

        void finish();
    }
}
