/*
 * Contract between the general settings fragment and its presenter. The fragment hands itself over
 * in onAfterInject, then calls onAfterViews. After that it forwards clicks, switch changes and
 * picker results. The presenter answers through the nested view by setting texts and switch
 * states, showing or hiding items, and opening time or picture pickers.
 */
package com.ixmero.android.application.mvp.setting.interfaces;

import java.util.ArrayList;

public interface SettingSettingFragmentPresenter {

    void onAfterViews();

    void onAfterInject(view presenter_view);

    /**
     * Each onFick*Time method receives the hour and minute picked in the dialog opened by the
     * matching showTimePickDialogFor* view method.
     */
    void onFickFinishTime(int hour, int minute);

    void onFickAppAlarmTime(int hour, int minute);

    void onFickWakeUpAlarmTime(int hour, int minute);

    void onFickPlanFinishAlarmTime(int hour, int minute);

    /**
     * The onClick* methods for time rows pair with the view's showTimePickDialogFor* methods,
     * which take the hour and minute to start from.
     */
    void onClickFinishTime();

    void onClickStopwatch();

    void onClickMainImage();

    void onClickAppAlarm();

    void onClickWakeUpAlarmTime();

    void onClickPlanFinishAlarmTime();

    /**
     * The onChanged* and onChange* methods carry the switch's new checked state.
     */
    void onChangedPlanFinishAlarm(boolean isChecked);

    void onChangedWakeUpAlarm(boolean isChecked);

    void onChangedCommentAlram(boolean isChecked);

    void onChangedLikeAlarm(boolean isChecked);

    void onChangeBestWordAlarmSwitch(boolean isChecked);

    void onChangedStudymateAdAlram(boolean isChecked);

    void onChangeAppAlarmSwitch(boolean isChecked);

    void onChangeGroupAlarmSwitch(boolean isChecked);

    /**
     * Results of the main-image picker: either a delete request or the list of chosen paths.
     */
    void onDeleteMainImage();

    void onFickMainImage(ArrayList<String> path);

    void onClickWakeUpArs();


    /**
     * set* methods write texts and switch states. Methods taking an isShow or isLoading boolean
     * receive whether to show the item or dialog. finish and goWelcomePageActivity leave the
     * screen.
     */
    interface view {
        void setFinishedTimeText(String message);

        void showTimePickDialogForFinishTime(int hour, int minute);

        /**
         * Takes whether an image already exists, in the same way as
         * showPicturePickDialogForStopWatchBackgrondImage.
         */
        void showPicturePickDIalogForMainImage(boolean isExistImage);

        void setAppAlarmText(String text);

        void showTimePickDialogForAppAlarm(int hour, int minute);

        void goStopwatchActivity();

        void showToast(int stringId);

        void setWakeUpAlarmTimeText(String text);

        void showTimePickDialogForWakeUpAlarm(int hour, int minute);

        void setPlanFinishAlarmTimeText(String text);

        void showTimePickDialogForPlanFinishAlarm(int hour, int planFinishAlarmTimeMinute);

        void setPlanFinishAlarmSwitch(boolean isUsePlanFinishAlarm);

        void setWakeUpAlarmSwitch(boolean isUseWakeUpAlarm);

        void setCommentAlarmSwitch(boolean isUseCommentAlarm);

        void setLikeAlarmSwitch(boolean isUseLikeAlarm);

        void setBestWordAlarmSwitch(boolean isUseBestWordAlarm);

        void setStudymateAdAlarmSwitch(boolean isUseStudymateAlarm);

        void setAppAlarmSwitch(boolean isUseAppAlarm);

        void setGroupAlarmSwitch(boolean isUseGroupAlarm);

        void showPlanFinishAlarm(boolean isShow);

        void showWakeUpAlarm(boolean isShow);

        void showWakeUpAlarmTime(boolean isShow);

        void showPlanFinishAlarmTime(boolean isShow);

        void showCommentAlarm(boolean isShow);

        void showLikeAlarm(boolean isShow);

        void showStudymateAdAlarm(boolean isShow);

        void showPicturePickDialogForStopWatchBackgrondImage(boolean isExistImage);

        void finish();

        void showLoadingDialog(boolean isLoading);

        void goWelcomePageActivity();

        void showWakeUpArs(boolean isShow);

        void showToast(String message);

    }
}
