/*
 * Data operations behind the general settings screen. They read the current view model, store the
 * finish time, switch and time the alarms, and store or remove the main image. Most take a
 * listener defined on the presenter implementation and report through it. applyWiseSayingNotiMode
 * and applyAdAlarm take none, so their callers get no completion signal.
 */
package com.ixmero.android.application.mvp.setting.interfaces;

import com.ixmero.android.application.mvp.setting.impl.SettingSettingFragmentPresenterImpl;

import java.util.ArrayList;

public interface SettingSettingFragmentInteractor {

    void getViewModels(SettingSettingFragmentPresenterImpl.GetViewModelListener getViewModelListener);

    void applyFromFinishTime(int finishTimeHour, int finishTimeMinute, SettingSettingFragmentPresenterImpl.ApplyFromFinishTineListener applyFromFinishTineListener);

    /**
     * The alarm setters carry the enabled flag together with hour and minute, so a time change
     * also restates whether the alarm is on.
     */
    void applyAppAlarm(boolean isUseAppAlarm, int appAlarmTimeHour, int appAlarmTimeMinute, SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener);

    void applyWakeUpAlarm(boolean isUseWakeUpAlarm, int wakeUpAlarmTimeHour, int wakeUpAlarmTimeMinute, SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener);

    void applyPlanFinishAlarm(boolean isUsePlanFinishAlarm, int planFinishAlarmTimeHour, int planFinishAlarmTimeMinute, SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener);

    /**
     * The applyIsUse* variants for timed alarms still take hour and minute, so a switch change
     * must supply the stored time as well.
     */
    void applyIsUseWakeUpAlarm(boolean isUseWakeUpAlarm, int hour, int minute, SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener);

    void applyIsUsePlanFinishAlarm(boolean isUsePlanFinishAlarm, int hour, int minute, SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener);

    /**
     * Comment, like and group toggles carry only the flag, since these alarms have no time.
     */
    void applyIsUseCommentAlarm(boolean isUseCommentAlarm, SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener);

    void applyIsUseLikeAlarm(boolean isUseLikeAlarm, SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener);

    void applyWiseSayingNotiMode(boolean isUseWiseSaying);

    void applyAdAlarm(boolean isUseAdAlarm);

    void applyIsUseAppAlarm(boolean isUseAppAlarm, int appAlarmTimeHour, int appAlarmTimeMinute, SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener);

    void applyIsGroupNoti(boolean isUseGroupNoti, SettingSettingFragmentPresenterImpl.UpdatePreferenceListener updatePreferenceListener);

    /**
     * Answers through a listener named for whether an image exists in preferences, which feeds the
     * picture picker's isExistImage flag.
     */
    void loadPreference(SettingSettingFragmentPresenterImpl.LoadisExsitedImageInPrefrerenceListener loadisExsitedImageInPrefrerenceListener);

    void deleteMainImage(SettingSettingFragmentPresenterImpl.UpdateImageListener updateImageListener);

    /**
     * Takes the same ArrayList of paths that the presenter's onFickMainImage receives.
     */
    void postMainImage(ArrayList<String> paths, SettingSettingFragmentPresenterImpl.UpdateImageListener updateImageListener);
}
