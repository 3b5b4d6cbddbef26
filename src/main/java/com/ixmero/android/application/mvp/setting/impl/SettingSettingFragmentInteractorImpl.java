/*
 * Stores the signed-in user's notification, finish-time and main-image settings in the local Realm
 * preference, and builds the view model the settings screen shows. Each apply method opens its own
 * Realm, changes one preference field in a transaction, and most then go through editPreference.
 * editPreference marks the preference dirty, runs the caller's success callback, re-enqueues
 * date-change work and refreshes the settings list. Success callbacks schedule or cancel local
 * notifications under fixed ids, show a toast, post a NotificationSettingChangeEvent on the bus
 * and report back through the presenter's listener types. Nothing here assigns context, toaster or
 * fabric, so they must be set before any method runs.
 */
package com.ixmero.android.application.mvp.setting.impl;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.CommonKt;
import com.ixmero.android.application.aws.s3.S3;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.dataservice.IAutoSchedulingService;
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.StudymateApproval;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.MainImageChangedEvent;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.setting.impl.SettingSettingFragmentPresenterImpl.ApplyFromFinishTineListener;
import com.ixmero.android.application.mvp.setting.impl.SettingSettingFragmentPresenterImpl.GetViewModelListener;
import com.ixmero.android.application.mvp.setting.impl.SettingSettingFragmentPresenterImpl.LoadisExsitedImageInPrefrerenceListener;
import com.ixmero.android.application.mvp.setting.impl.SettingSettingFragmentPresenterImpl.UpdateImageListener;
import com.ixmero.android.application.mvp.setting.impl.SettingSettingFragmentPresenterImpl.UpdatePreferenceListener;
import com.ixmero.android.application.mvp.setting.impl.SettingSettingFragmentPresenterImpl.ViewModel;
import com.ixmero.android.application.mvp.setting.interfaces.SettingSettingFragmentInteractor;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.util.Fabric;
import com.ixmero.android.application.util.RefreshHelper;
import com.ixmero.android.application.util.Snacker;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.event.NotificationSettingChangeEvent;
import com.ixmero.application.mvc.controller.receiver.notification.controller.LocalNotificationManager;
import com.ixmero.application.mvc.controller.service.datechange.DateChangeSchedulingService;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class SettingSettingFragmentInteractorImpl implements SettingSettingFragmentInteractor {

    Toaster toaster;
    Fabric fabric;
    Snacker snacker;
    Context context;

    /**
     * Created in onAfterInject; only applyFromFinishTime uses it.
     */
    IAutoSchedulingService autoSchedulingService;

    /**
     * Writes the ad-alarm flag and the dirty flag in one transaction without going through
     * editPreference, so no work re-enqueue, list refresh or caller callback follows; a failing
     * transaction is only logged.
     */
    @Override
    public void applyAdAlarm(boolean adAlarmMode) {
        final Realm realm = IxmeroRealm.get().ixmero();
        final Preference preference =
            AccountHelper.from(context)
                .getSignedUser(realm)
                .getPreference();
        // A signed-in user without a preference leaves nothing to change, but the Realm is still
        // closed below.
        if (preference != null) {
            try {
                realm.executeTransaction(innerRealm -> {
                    preference.setAdAlarm(adAlarmMode);
                    preference.setDirty(true);
                });
            } catch (Exception ex) {
                fabric.logException(ex);
            }
        }
        realm.close();
    }

    @Override
    public void applyFromFinishTime(final int h, final int m, final ApplyFromFinishTineListener listener) {
        final Realm realm = IxmeroRealm.get().ixmero();
        try {
            // Zero-pads both parts, so h=7, m=5 gives "07:05"; this one string is stored in
            // DateProvider, handed to the scheduling service and finally returned to the listener.
            final String finishTime = String.format("%02d:%02d", h, m);
            DateProvider.getInstance().setFinishTime(finishTime);

            final Preference preference = AccountHelper.from(context).getSignedUser(realm).getPreference();

            // Receives the open Realm and the preference along with the new time, so it runs
            // before this method closes the Realm in finally.
            autoSchedulingService.update(finishTime, preference, realm, true);

            // Only the success path reaches the presenter; the failed callback does nothing here.
            editPreference(preference, new Listener() {
                @Override
                public void success() {
                    responseApplyFromFinishTime(finishTime, listener);
                }
                @Override
                public void failed() {
                }
            });
        } catch (Exception ex) {
            fabric.logException(ex);
        } finally {
            // In finally so the Realm opened above is released even when formatting, the lookup or
            // the service call throws.
            realm.close();
        }
    }

    /**
     * Sets the dirty flag itself inside the transaction and answers through responseApplyAlarm, so
     * unlike the other toggles there is no toast, bus event, work re-enqueue or list refresh.
     */
    @Override
    public void applyIsGroupNoti(final boolean mode, final UpdatePreferenceListener listener) {
        final Realm realm = IxmeroRealm.get().ixmero();

        final Preference preference =
            AccountHelper.from(context)
                .getSignedUser(realm)
                .getPreference();

        if (preference != null) {
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        preference.setGroupNotificationMode(mode);
                        preference.setDirty(true);
                    }
                });
                // Reached only after the transaction commits; an exception inside it lands in the
                // catch and reports failure instead.
                responseApplyAlarm(true, listener);
            } catch (Exception ex) {
                fabric.logException(ex);
                responseApplyAlarm(false, listener);
            }
        } else {
            // A missing preference is reported as a failure rather than silently ignored.
            responseApplyAlarm(false, listener);
        }

        realm.close();
    }

    /**
     * Toggles the daily app notification: the mode is committed here, editPreference marks it
     * dirty, and on success the notification is set at h:m or cancelled under id 16777217, the id
     * applyAppAlarm also uses when only the time changes.
     */
    @Override
    public void applyIsUseAppAlarm(final boolean mode, final int h, final int m, final UpdatePreferenceListener listener) {
        final Realm realm = IxmeroRealm.get().ixmero();

        final Preference preference =
            AccountHelper.from(context)
                .getSignedUser(realm)
                .getPreference();

        // Committed before editPreference runs, whose own transaction then only sets the dirty
        // flag.
        realm.beginTransaction();
        preference.setNotificationMode(mode);
        realm.commitTransaction();

        editPreference(
            preference,
            new Listener() {
                @Override
                public void success() {
                    if (mode) {
                        // Set and cancel use the same id, so switching the mode off removes the
                        // schedule made here.
                        LocalNotificationManager.Companion.setNotification(context,  h, m, 16777217);
                        toaster.show(R.string.fragment_notification_setting_toast_notification_on);
                    } else {
                        LocalNotificationManager.Companion.cancelNotification(context, 16777217);
                        toaster.show(R.string.fragment_notification_setting_toast_notification_off);
                    }

                    // Posted with post on the calling thread, whereas the image events below use
                    // postInMainThread.
                    OttoUtil.getInstance().post(new NotificationSettingChangeEvent(mode));
                    responseApplyIsUseAlarm(true, listener);
                }

                @Override
                public void failed() {
                    responseApplyIsUseAlarm(false, listener);
                }
            }
        );
        realm.close();
    }

    /**
     * Like and comment toggles share editLikeAndCommentPreference, which toasts and posts the
     * event but schedules no local notification.
     */
    @Override
    public void applyIsUseLikeAlarm(boolean mode, UpdatePreferenceListener listener) {
        final Realm realm = IxmeroRealm.get().ixmero();

        final Preference preference =
            AccountHelper.from(context)
                .getSignedUser(realm)
                .getPreference();

        realm.beginTransaction();
        preference.setLikeNotificationMode(mode);
        realm.commitTransaction();

        editLikeAndCommentPreference(preference, mode, listener);
        realm.close();
    }

    /**
     * Same flow as applyIsUseLikeAlarm, writing the comment-notification flag instead.
     */
    @Override
    public void applyIsUseCommentAlarm(boolean mode, UpdatePreferenceListener listener) {
        final Realm realm = IxmeroRealm.get().ixmero();

        final Preference preference =
            AccountHelper.from(context)
                .getSignedUser(realm)
                .getPreference();

        realm.beginTransaction();
            preference.setCommentNotificationMode(mode);
        realm.commitTransaction();

        editLikeAndCommentPreference(preference, mode, listener);
        realm.close();
    }

    /**
     * Changes only the stored time; the mode argument is never written. When mode is true the
     * notification is rescheduled at the new time under id 16777217; when false nothing is
     * scheduled or cancelled. Reports through responseApplyAlarm and shows no toast.
     */
    @Override
    public void applyAppAlarm(final boolean mode, final int hourOfday, final int minute, final UpdatePreferenceListener listener) {
        // For example hourOfday=9, minute=30 becomes "09:30", the HH:MM form getViewModels later
        // splits on the colon.
        final String time = String.format("%02d:%02d", hourOfday, minute);
        final Realm realm = IxmeroRealm.get().ixmero();

        final Preference preference =
            AccountHelper.from(context)
                .getSignedUser(realm)
                .getPreference();

        realm.beginTransaction();
            preference.setNotificationTime(time);
        realm.commitTransaction();

        editPreference(
            preference,
            new Listener() {
                @Override
                public void success() {
                    if (mode) {
                        LocalNotificationManager.Companion.setNotification(context, hourOfday, minute, 16777217);
                    }

                    OttoUtil.getInstance().post(new NotificationSettingChangeEvent(mode));
                    responseApplyAlarm(true, listener);
                }

                @Override
                public void failed() {
                    responseApplyAlarm(false, listener);
                }
            }
        );
        realm.close();
    }

    /**
     * Same flow as applyIsUseAppAlarm for the wake-up flag, using id 16777218, which
     * applyWakeUpAlarm shares for time changes.
     */
    @Override
    public void applyIsUseWakeUpAlarm(final boolean mode, final int hour, final int minute, UpdatePreferenceListener listener) {

        final Realm realm = IxmeroRealm.get().ixmero();

        final Preference preference =
            AccountHelper.from(context)
                .getSignedUser(realm)
                .getPreference();

        realm.beginTransaction();
        preference.setWakeUpNotificationMode(mode);
        realm.commitTransaction();

        editPreference(
            preference,
            new Listener() {
                @Override
                public void success() {
                    if (mode) {
                        LocalNotificationManager.Companion.setNotification(context,  hour, minute, 16777218);
                        toaster.show(R.string.fragment_notification_setting_toast_notification_on);
                    } else {
                        LocalNotificationManager.Companion.cancelNotification(context, 16777218);
                        toaster.show(R.string.fragment_notification_setting_toast_notification_off);
                    }

                    OttoUtil.getInstance().post(new NotificationSettingChangeEvent(mode));
                    responseApplyIsUseAlarm(true, listener);
                }

                @Override
                public void failed() {
                    responseApplyIsUseAlarm(false, listener);
                }
            }
        );
        realm.close();
    }

    /**
     * Same flow as applyIsUseAppAlarm for the plan-finish flag, using id 16777219, which
     * applyPlanFinishAlarm shares for time changes.
     */
    @Override
    public void applyIsUsePlanFinishAlarm(final boolean mode, final int hour, final int minute, UpdatePreferenceListener listener) {

        final Realm realm = IxmeroRealm.get().ixmero();

        final Preference preference =
            AccountHelper.from(context)
                .getSignedUser(realm)
                .getPreference();

        realm.beginTransaction();
        preference.setPlanFinishNotificationMode(mode);
        realm.commitTransaction();

        editPreference(
            preference,
            new Listener() {
                @Override
                public void success() {
                    if (mode) {
                        LocalNotificationManager.Companion.setNotification(context, hour, minute, 16777219);
                        toaster.show(R.string.fragment_notification_setting_toast_notification_on);
                    } else {
                        LocalNotificationManager.Companion.cancelNotification(context,  16777219);
                        toaster.show(R.string.fragment_notification_setting_toast_notification_off);
                    }

                    OttoUtil.getInstance().post(new NotificationSettingChangeEvent(mode));
                    responseApplyIsUseAlarm(true, listener);
                }

                @Override
                public void failed() {
                    responseApplyIsUseAlarm(false, listener);
                }
            }
        );

        realm.close();
    }

    /**
     * Time-only counterpart of applyIsUsePlanFinishAlarm: stores the HH:MM string and reschedules
     * id 16777219 only when mode is true, without a toast.
     */
    @Override
    public void applyPlanFinishAlarm(final boolean mode, final int hour, final int minute, UpdatePreferenceListener listener) {

        final String time = String.format("%02d:%02d", hour, minute);

        final Realm realm = IxmeroRealm.get().ixmero();

        final Preference preference =
            AccountHelper.from(context)
                .getSignedUser(realm)
                .getPreference();

        realm.beginTransaction();
            preference.setPlanFinishNotificationTime(time);
        realm.commitTransaction();

        editPreference(
            preference,
            new Listener() {
                @Override
                public void success() {
                    if (mode) {
                        LocalNotificationManager.Companion.setNotification(context,  hour, minute, 16777219);
                    }

                    OttoUtil.getInstance().post(new NotificationSettingChangeEvent(mode));
                    responseApplyAlarm(true, listener);
                }

                @Override
                public void failed() {
                    responseApplyAlarm(false, listener);
                }
            }
        );

        realm.close();
    }

    /**
     * Time-only counterpart of applyIsUseWakeUpAlarm: stores the HH:MM string and reschedules id
     * 16777218 only when mode is true.
     */
    @Override
    public void applyWakeUpAlarm(final boolean mode, final int hour, final int minute, UpdatePreferenceListener listener) {
        final String time = String.format("%02d:%02d", hour, minute);

        final Realm realm = IxmeroRealm.get().ixmero();

        final Preference preference =
            AccountHelper.from(context)
                .getSignedUser(realm)
                .getPreference();

        realm.beginTransaction();
            preference.setWakeUpNotificationTime(time);
        realm.commitTransaction();

        editPreference(
            preference,
            new Listener() {
                @Override
                public void success() {
                    if (mode) {
                        LocalNotificationManager.Companion.setNotification(context,  hour, minute, 16777218);
                    }

                    OttoUtil.getInstance().post(new NotificationSettingChangeEvent(mode));
                    responseApplyAlarm(true, listener);
                }

                @Override
                public void failed() {
                    responseApplyAlarm(false, listener);
                }
            }
        );
        realm.close();
    }

    /**
     * Follows the applyAdAlarm pattern: one transaction sets the flag and the dirty mark, errors
     * are logged, and no callback or refresh follows.
     */
    @Override
    public void applyWiseSayingNotiMode(final boolean mode) {
        final Realm realm = IxmeroRealm.get().ixmero();
        final Preference preference =
            AccountHelper.from(context)
                .getSignedUser(realm)
                .getPreference();
        if (preference != null) {
            try {
                realm.executeTransaction(innerRealm -> {
                    preference.setWiseSayingNotificationMode(mode);
                    preference.setDirty(true);
                });
            } catch (Exception ex) {
                fabric.logException(ex);
            }
        }
        realm.close();
    }

    /**
     * Passing null to udpatePicture skips the upload, because TextUtils.isEmpty is true for null,
     * and clears the stored image; on success the change event is posted on the main thread before
     * the listener hears back.
     */
    @Override
    public void deleteMainImage(final UpdateImageListener listener) {
        udpatePicture(null, new Listener() {
            @Override
            public void success() {
                OttoUtil.getInstance().postInMainThread(new MainImageChangedEvent());
                listener.onSuccess();
            }
            @Override
            public void failed() {
                listener.onFailed();
            }
        });
    }

    /**
     * Builds the screen state from the signed-in user. The finish time comes from the first group
     * when the user has groups, and from the preference otherwise. Notification times and modes
     * are read only when a preference exists, with more fields unlocked by user position. Any
     * exception, such as a time string without a colon, is logged and reported as failure with a
     * null model.
     */
    @Override
    public void getViewModels(GetViewModelListener listener) {
        final Realm realm = IxmeroRealm.get().ixmero();
        try {
            // create model
            ViewModel viewModel = new ViewModel();

            // 빈 트랜잭션으로 최신 데이터를 읽도록 refresh
            realm.beginTransaction();
            realm.commitTransaction();

            // 데이터 세팅
            final User user = AccountHelper.from(context).getSignedUser(realm);
            final Preference preference = user.getPreference();
            viewModel.userPosition = user.getPosition();
            // 그룹이 있으면 종료 시간을 바꿀 수 없음
            viewModel.isClickableFinishTime = user.getGroups().isEmpty();

            // finish time group
            if (!user.getGroups().isEmpty()) {
                // Only the first group is consulted; any further groups do not affect the view
                // model.
                viewModel.groupId = user.getGroups().first().getServerId();

                // Times are stored as HH:MM, so "21:30" splits into hour 21 and minute 30; a
                // string without a colon makes index 1 throw and sends the whole build to the
                // catch.
                viewModel.hourOfDayOfFinishTime = Integer.parseInt(user.getGroups().first().getFinishTime().split(":")[0]);
                viewModel.minuteOfFinishTime = Integer.parseInt(user.getGroups().first().getFinishTime().split(":")[1]);

                if (preference != null) {
                    viewModel.isUseGroupNoti = preference.getGroupNotificationMode();
                }
            } else {
                // A null groupId marks the no-group case; if the preference is also missing, the
                // finish-time fields are left untouched.
                viewModel.groupId = null;

                if (preference != null) {
                    viewModel.hourOfDayOfFinishTime = Integer.parseInt(preference.getFinishTime().split(":")[0]);
                    viewModel.minuteOfFinishTime = Integer.parseInt(preference.getFinishTime().split(":")[1]);
                }
            }

            if (preference != null) {
                // noti setting
                viewModel.hourOfDayOfNoti = Integer.parseInt(preference.getNotificationTime().split(":")[0]);
                viewModel.minuteOfNoti = Integer.parseInt(preference.getNotificationTime().split(":")[1]);
                viewModel.isUseNotification = preference.getNotificationMode();
                // The ad-alarm row is shown only for normal or pro positions.
                viewModel.isShowStudymateAdAlarm = viewModel.userPosition.isNormal() || viewModel.userPosition.isPro();

                // 스터디메이트 이상인 경우 추가 등록
                if (!viewModel.userPosition.isNormal()) {
                    // Missing wake-up or plan-finish times fall back to 06:00 and 22:00, so the
                    // parsing below never splits a null.
                    String wakeUpTime =
                        preference.getWakeUpNotificationTime() == null ? "06:00" : preference.getWakeUpNotificationTime();
                    String planFinishTime =
                        preference.getPlanFinishNotificationTime() == null ? "22:00" : preference.getPlanFinishNotificationTime();

                    viewModel.hourOfWakeUpNoti = Integer.parseInt(wakeUpTime.split(":")[0]);
                    viewModel.minuteOfWakeUpNoti = Integer.parseInt(wakeUpTime.split(":")[1]);
                    viewModel.hourOfPlanFinishNoti = Integer.parseInt(planFinishTime.split(":")[0]);
                    viewModel.minuteOfPlanFinishNoti = Integer.parseInt(planFinishTime.split(":")[1]);
                    viewModel.isUseWakeUpNoti = preference.getWakeUpNotificationMode();
                    viewModel.isUsePlanFinishNoti = preference.getPlanFinishNotificationMode();

                    //메이트인 경우 추가 등록
                    if (viewModel.userPosition.isStudyMate() || viewModel.userPosition.isPreStudyMate()) {
                        viewModel.isUseCommentNoti = preference.getCommentNotificationMode();
                        viewModel.isUseLikeNoti = preference.getLikeNotificationMode();

                        StudymateApproval studymate = user.getPresentPaymentedStudymateApproval();
                        // isCanWakeUpCall returns a reference type, so it is null-checked before
                        // unboxing; the ARS option also needs CommonKt.isKorean(), and without a
                        // paid approval the field keeps its default.
                        if (studymate != null && studymate.isCanWakeUpCall() != null) {
                            viewModel.isUseWakeUpArs = studymate.isCanWakeUpCall() && CommonKt.isKorean();
                        }

                    }
                }
            }

            // bestword noti
            viewModel.isUseBestWordNoti = preference == null || preference.getWiseSayingNotificationMode();

            // studymate noti
            viewModel.isStudymateAdNoti = preference == null || preference.getAdAlarm();

            // set formatter
            viewModel.dateFormat = new SimpleDateFormat(context.getResources().getString(R.string.format_a_hour_minute_colon), Locale.getDefault());

            // Reached only if every parse above succeeded; the wise-saying and ad flags computed
            // just above default to true when the preference is null.
            responseGetViewModel(true, viewModel, listener);
        } catch (Exception ex) {
            fabric.logException(ex);
            ex.printStackTrace();
            responseGetViewModel(false, null, listener);
        }
        // Both the try and the catch fall through to here, so the Realm is closed after success
        // and after failure.
        realm.close();
    }

    /**
     * Reports whether a main image path is stored; a null path and an empty string both count as
     * no image.
     */
    @Override
    public void loadPreference(LoadisExsitedImageInPrefrerenceListener listener) {
        final Realm realm = IxmeroRealm.get().ixmero();
        final User user = AccountHelper.from(context).getSignedUser(realm);
        listener.onSuccess(!TextUtils.isEmpty(user.getPreference().getMainImage()));
        realm.close();
    }

    /**
     * Builds the service from context, so it must run after context is set and before
     * applyFromFinishTime is called.
     */
    void onAfterInject() {
        autoSchedulingService = new AutoSchedulingService(context);
    }

    /**
     * Only the first path is used; an empty list returns without calling either listener method.
     */
    @Override
    public void postMainImage(ArrayList<String> path, final UpdateImageListener listener) {
        if (path.size() > 0) {
            udpatePicture(path.get(0), new Listener() {
                @Override
                public void success() {
                    OttoUtil.getInstance().postInMainThread(new MainImageChangedEvent());
                    listener.onSuccess();
                }
                @Override
                public void failed() {
                    listener.onFailed();
                }
            });
        }
    }

    /**
     * Shared callback for the like and comment toggles: picks the on or off toast by mode, posts
     * the bus event and answers through responseApplyIsUseAlarm.
     */
    private void editLikeAndCommentPreference(final Preference preference, final boolean mode, final UpdatePreferenceListener listener) {
        editPreference(
            preference,
            new Listener() {
                @Override
                public void success() {
                    if (mode) {
                        toaster.show(R.string.fragment_notification_setting_toast_notification_on);
                    } else {
                        toaster.show(R.string.fragment_notification_setting_toast_notification_off);
                    }

                    OttoUtil.getInstance().post(new NotificationSettingChangeEvent(mode));
                    responseApplyIsUseAlarm(true, listener);
                }

                @Override
                public void failed() {
                    responseApplyIsUseAlarm(false, listener);
                }
            }
        );
    }

    /**
     * Common tail of every change routed through it: opens its own Realm, commits the dirty flag,
     * runs listener.success, then re-enqueues date-change work and refreshes the list. Because
     * success runs inside the try, a callback that throws partway, for example while scheduling a
     * notification, is logged and followed by listener.failed.
     */
    private void editPreference(final Preference preference, final Listener listener) {
        final Realm realm = IxmeroRealm.get().ixmero();
        try {
            realm.beginTransaction();
                preference.setDirty(true);
            realm.commitTransaction();

            // A null listener only skips the success callback; the re-enqueue and refresh still
            // run.
            if (listener != null) {
                listener.success();
            }

            // 강제 워커 리셋
            DateChangeSchedulingService.Companion.enqueueWorkWithRegisterAlarm(context);

            // setting list refresh
            RefreshHelper.INSTANCE.refresh(this);
        } catch (Exception e) {
            fabric.logException(e);
            listener.failed();
        } finally {
            // Closes only the instance opened here; callers still close their own Realm
            // afterwards.
            realm.close();
        }
    }

    /**
     * When a path is given it is uploaded to S3 first, and a false result stops with failed before
     * the stored image is touched; a null or empty path skips the upload and is stored as given.
     */
    private void udpatePicture(String path, Listener listener) {
        if (!TextUtils.isEmpty(path)) {
            if (!S3.getInstance(context).upload(path)) {
                listener.failed();
                return;
            }
        }

        Realm realm = IxmeroRealm.get().ixmero();
        realm.beginTransaction();
        Preference preference = AccountHelper.from(context).getSignedUser(realm).getPreference();
        // Set in the same transaction that fetched the preference; editPreference then marks it
        // dirty in a separate one.
        preference.setMainImage(path);
        realm.commitTransaction();

        editPreference(preference, listener);

        realm.close();
    }

    /**
     * Used by the time-change methods and applyIsGroupNoti; its body matches
     * responseApplyIsUseAlarm, which the mode toggles use.
     */
    void responseApplyAlarm(boolean isSuccess, UpdatePreferenceListener listener) {
        if (isSuccess) {
            listener.onSuccess();
        } else {
            listener.onFailed();
        }
    }

    /**
     * Hands back the formatted HH:MM string rather than the raw hour and minute.
     */
    void responseApplyFromFinishTime(String time, ApplyFromFinishTineListener listener) {
        listener.onSuccess(time);
    }

    void responseApplyIsUseAlarm(boolean isSuccess, UpdatePreferenceListener listener) {
        if (isSuccess) {
            listener.onSuccess();
        } else {
            listener.onFailed();
        }
    }

    /**
     * The model is null on failure, and only onFailed is called then.
     */
    void responseGetViewModel(boolean isSuccess, ViewModel model, GetViewModelListener listener) {
        if (isSuccess) {
            listener.onSuccess(model);
        } else {
            listener.onFailed();
        }
    }

    /**
     * Two-outcome callback passed from the apply methods into editPreference and udpatePicture,
     * separate from the presenter's listener types.
     */
    private interface Listener {
        public void success();
        public void failed();
    }
}
