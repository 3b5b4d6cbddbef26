/*
 * Shows the app-settings page in two setup steps. onAfterInject gives the presenter its view
 * before any row exists. onAfterViews attaches the switch listeners and only then lets the
 * presenter fill in the page. Time pickers and the image picker send their results to presenter
 * methods. The set methods only change a row's subtitle or switch, the show methods only toggle
 * whole rows, and the navigation methods leave for the stopwatch settings, the welcome page or
 * close the host activity.
 */
package com.ixmero.android.application.mvp.setting.view;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.ixnovik.framework.app.BaseFragment;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvp.setting.interfaces.SettingSettingFragmentPresenter;
import com.ixmero.android.application.mvp.stopwatch.setting.StopwatchSettingActivity;
import com.ixmero.android.application.mvp.welcome.WelcomePageActivity;
import com.ixmero.android.application.mvp.welcome.WelcomePageType;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.android.application.widget.SettingItem;
import com.ixmero.application.mvc.controller.activity.image.ImagePickerDialogFragment;

import java.util.ArrayList;

/**
 * App settings page: finish time, main image, stopwatch, and the alarm rows. Clicks and switches
 * go to the presenter, which calls back into the set and show methods. SettingSettingFragment_
 * injects the fields and binds the views.
 */
public class SettingSettingFragment extends BaseFragment implements SettingSettingFragmentPresenter.view {
    SettingSettingFragmentPresenter presenter;
    Toaster toaster;
    LoadingDialog loadingDialog;
    EventTracker eventTracker;

    /**
     * Rows from the layout; they stay null until the views are bound, so only onAfterViews and
     * later calls may touch them.
     */
    SettingItem settingItem_stopwatch;
    SettingItem settingItem_finishTime;
    SettingItem settingItem_mainImage;
    SettingItem settingItem_appAlarmTime;
    SettingItem settingItem_appAlarm;
    SettingItem settingItem_bestWord;
    SettingItem settingItem_groupAlarm;
    SettingItem settingItem_wakeUpAlarm;
    SettingItem settingItem_wakeUpAlarmTime;
    SettingItem settingItem_wakeUpCall;
    SettingItem settingItem_planFinishAlarm;
    SettingItem settingItem_planFinishAlarmTime;
    SettingItem settingItem_likeAlarm;
    SettingItem settingItem_commentAlarm;
    SettingItem settingItem_studymateAdAlarm;

    /**
     * Runs before the rows are bound, so the presenter gets its view here but must not call the
     * row methods yet.
     */
    void onAfterInject() {
        presenter.onAfterInject(this);
    }

    void onAfterViews() {
        // Each switch reports its new state to its own presenter method; the CompoundButton
        // argument is ignored.
        settingItem_appAlarm.setCheckedListener((CompoundButton b, boolean isChecked) -> presenter.onChangeAppAlarmSwitch(isChecked));
        settingItem_bestWord.setCheckedListener((CompoundButton b, boolean isChecked) -> presenter.onChangeBestWordAlarmSwitch(isChecked));
        settingItem_groupAlarm.setCheckedListener((CompoundButton b, boolean isChecked) -> presenter.onChangeGroupAlarmSwitch(isChecked));
        settingItem_wakeUpAlarm.setCheckedListener((CompoundButton b, boolean isChecked) -> presenter.onChangedWakeUpAlarm(isChecked));
        settingItem_planFinishAlarm.setCheckedListener((CompoundButton b, boolean isChecked) -> presenter.onChangedPlanFinishAlarm(isChecked));
        settingItem_likeAlarm.setCheckedListener((CompoundButton b, boolean isChecked) -> presenter.onChangedLikeAlarm(isChecked));
        settingItem_commentAlarm.setCheckedListener((CompoundButton b, boolean isChecked) -> presenter.onChangedCommentAlram(isChecked));
        settingItem_studymateAdAlarm.setCheckedListener((CompoundButton b, boolean isChecked) -> presenter.onChangedStudymateAdAlram(isChecked));
        // Called after every listener is attached, so the presenter works on rows that are already
        // bound and wired.
        presenter.onAfterViews();
    }

    void onClickStopwatch() {
        presenter.onClickStopwatch();
    }

    void onClickFinishTime() {
        presenter.onClickFinishTime();
    }

    void onClickMainImage() {
        presenter.onClickMainImage();
    }

    /**
     * The app-alarm time row calls presenter.onClickAppAlarm; the chosen time comes back later
     * through onFickAppAlarmTime from the picker below.
     */
    void onClickAppAlarmTime() {
        presenter.onClickAppAlarm();
    }

    void onClickWakeUpAlarmTime() {
        presenter.onClickWakeUpAlarmTime();
    }

    void onClickPlanFinishAlarmTime() {
        presenter.onClickPlanFinishAlarmTime();
    }

    void onClickWakeUpArs() {
        presenter.onClickWakeUpArs();
    }

    /**
     * GONE also frees the row's space, so hidden rows close up the list instead of leaving gaps.
     */
    private void show(SettingItem item, boolean isShow) {
        item.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override public void setFinishedTimeText(String message) {
        settingItem_finishTime.setDetailSubTitle(message);
    }

    @Override public void showTimePickDialogForFinishTime(int hour, int minute) {
        // Opens at the given hour and minute in 12-hour mode, since the last argument is false;
        // only a confirmed pick reaches onFickFinishTime, with an hour from 0 to 23 and a minute
        // from 0 to 59.
        new TimePickerDialog(getActivity(), (v, h, m) -> presenter.onFickFinishTime(h, m), hour, minute, false).show();
    }

    @Override public void showPicturePickDIalogForMainImage(boolean isExistImage) {
        // The picker belongs to this fragment's child fragment manager and allows one image; a
        // delete goes to onDeleteMainImage and a pick passes the whole path list to
        // onFickMainImage.
        ImagePickerDialogFragment.newInstance()
                .setExistImage(isExistImage)
                .setMaxImageCount(1)
                .showDialog(getChildFragmentManager(), new ImagePickerDialogFragment.OnImagePickedListener() {
                    @Override
                    public void onDeleteImage() {
                        presenter.onDeleteMainImage();
                    }

                    @Override
                    public void onImagePicked(ArrayList<String> images) {
                        presenter.onFickMainImage(images);
                    }
                });
    }

    @Override public void setAppAlarmText(String text) {
        settingItem_appAlarmTime.setDetailSubTitle(text);
    }

    @Override public void showTimePickDialogForAppAlarm(int hour, int minute) {
        // Same picker pattern as the finish time, answering onFickAppAlarmTime.
        new TimePickerDialog(getActivity(), (v, h, m) -> presenter.onFickAppAlarmTime(h, m), hour, minute, false).show();
    }

    @Override public void goStopwatchActivity() {
        startActivity(new Intent(getActivity(), StopwatchSettingActivity.class));
    }

    /**
     * Two toast overloads: this one takes a string resource id, and the one at the end takes
     * ready-made text.
     */
    @Override public void showToast(int stringId) {
        toaster.show(stringId);
    }

    @Override public void setWakeUpAlarmTimeText(String text) {
        settingItem_wakeUpAlarmTime.setDetailSubTitle(text);
    }

    @Override public void showTimePickDialogForWakeUpAlarm(int hour, int minute) {
        // The wake-up and plan-finish pickers follow the same pattern, each answering its own
        // onFick method.
        new TimePickerDialog(getActivity(), (v, h, m) -> presenter.onFickWakeUpAlarmTime(h, m), hour, minute, false).show();
    }

    @Override public void setPlanFinishAlarmTimeText(String text) {
        settingItem_planFinishAlarmTime.setDetailSubTitle(text);
    }

    @Override public void showTimePickDialogForPlanFinishAlarm(int hour, int planFinishAlarmTimeMinute) {
        new TimePickerDialog(getActivity(), (v, h, m) -> presenter.onFickPlanFinishAlarmTime(h, m), hour, planFinishAlarmTimeMinute, false).show();
    }

    @Override public void setPlanFinishAlarmSwitch(boolean isUsePlanFinishAlarm) {
        // Each set…Switch method below moves one row's switch to the given state and changes
        // nothing else here.
        settingItem_planFinishAlarm.setSwitch(isUsePlanFinishAlarm);
    }

    @Override public void setWakeUpAlarmSwitch(boolean isUseWakeUpAlarm) {
        settingItem_wakeUpAlarm.setSwitch(isUseWakeUpAlarm);
    }

    @Override public void setCommentAlarmSwitch(boolean isUseCommentAlarm) {
        settingItem_commentAlarm.setSwitch(isUseCommentAlarm);
    }

    @Override public void setLikeAlarmSwitch(boolean isUseLikeAlarm) {
        settingItem_likeAlarm.setSwitch(isUseLikeAlarm);
    }

    @Override public void setBestWordAlarmSwitch(boolean isUseBestWordAlarm) {
        settingItem_bestWord.setSwitch(isUseBestWordAlarm);
    }

    @Override public void setStudymateAdAlarmSwitch(boolean isUseStudymateAlarm) {
        settingItem_studymateAdAlarm.setSwitch(isUseStudymateAlarm);
    }

    @Override public void setAppAlarmSwitch(boolean isUseAppAlarm) {
        settingItem_appAlarm.setSwitch(isUseAppAlarm);
    }

    @Override public void setGroupAlarmSwitch(boolean isUseGroupAlarm) {
        settingItem_groupAlarm.setSwitch(isUseGroupAlarm);
    }

    @Override public void showPlanFinishAlarm(boolean isShow) {
        // Each show method below toggles one row through show and leaves that row's switch and
        // text as they are.
        show(settingItem_planFinishAlarm, isShow);
    }

    @Override public void showWakeUpAlarm(boolean isShow) {
        show(settingItem_wakeUpAlarm, isShow);
    }

    @Override public void showWakeUpAlarmTime(boolean isShow) {
        show(settingItem_wakeUpAlarmTime, isShow);
    }

    @Override public void showPlanFinishAlarmTime(boolean isShow) {
        show(settingItem_planFinishAlarmTime, isShow);
    }

    @Override public void showCommentAlarm(boolean isShow) {
        show(settingItem_commentAlarm, isShow);
    }

    @Override public void showLikeAlarm(boolean isShow) {
        show(settingItem_likeAlarm, isShow);
    }

    @Override public void showStudymateAdAlarm(boolean isShow) {
        show(settingItem_studymateAdAlarm, isShow);
    }

    @Override public void showPicturePickDialogForStopWatchBackgrondImage(boolean isExistImage) {
        // Opens no image picker: it goes straight to the stopwatch settings screen, the same as
        // goStopwatchActivity, and ignores isExistImage.
        goStopwatchActivity();
    }

    @Override public void finish() {
        // Closes the whole host activity, not just this page.
        getActivity().finish();
    }

    @Override public void showLoadingDialog(boolean isLoading) {
        if (isLoading) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override public void goWelcomePageActivity() {
        Intent intent = new Intent(getActivity(), WelcomePageActivity.class);
        // The page type is passed as the enum constant's name string under WelcomePageActivity's
        // extra key.
        intent.putExtra(WelcomePageActivity.EXTRA_WELCOME_PAGE_TYPE, WelcomePageType.wake_up_call_time_select.name());
        startActivity(intent);
    }

    @Override public void showWakeUpArs(boolean isShow) {
        // Under this name the wake-up call row is shown or hidden.
        show(settingItem_wakeUpCall, isShow);
    }

    @Override public void showToast(String message) {
        toaster.show(message);
    }
}
