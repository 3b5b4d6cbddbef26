/*
 * Presenter for a settings screen: it loads a ViewModel of alarm, finish-time and image settings
 * through the interactor, pushes it into the view, and turns user picks and switch toggles into
 * interactor calls. onAfterInject must run before onAfterViews, because every handler uses the
 * stored view. Most changes follow one pattern: show the loading dialog, call the interactor with
 * a listener, and copy the new value into the shared viewmodel only in onSuccess, so the held
 * state matches what was applied. The best-word and ad switches work differently: they write
 * preferences directly and update the model at once.
 */
package com.ixmero.android.application.mvp.setting.impl;

import android.content.Context;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.realm.model.UserPosition;
import com.ixmero.android.application.mvp.setting.interfaces.SettingSettingFragmentInteractor;
import com.ixmero.android.application.mvp.setting.interfaces.SettingSettingFragmentPresenter;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.preference.LockPrefs_;
import com.ixmero.android.application.util.EventTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Holds a single ViewModel instance that the asynchronous callbacks both read and replace.
 * Callbacks touch view, so the view must still be attached when the interactor answers.
 */
public class SettingSettingFragmentPresenterImpl implements SettingSettingFragmentPresenter {
    // for real data
    SettingSettingFragmentInteractor interactor;
    /**
     * Used only to resolve the toast format string after an alarm time is applied.
     */
    Context context;

    /**
     * Written directly by the best-word and ad switches, outside the interactor's listener flow.
     */
    GlobalPrefs_ globalPrefs;
    LockPrefs_ lockPrefs;
    /**
     * Receives the new mode after the best-word, group or ad switch changes.
     */
    EventTracker eventTracker;


    // for view-data
    private ViewModel viewmodel = new ViewModel();
    /**
     * Set by onAfterInject; every handler dereferences it.
     */
    SettingSettingFragmentPresenter.view view;


    @Override
    public void onAfterInject(view view) {
        this.view = view;
    }

    @Override
    public void onAfterViews() {
        // The dialog is hidden on both outcomes. On failure the defaults stay in place and the
        // screen is not redrawn.
        view.showLoadingDialog(true);
        interactor.getViewModels(new GetViewModelListener() {
            @Override
            public void onSuccess(ViewModel viewmodel) {
                view.showLoadingDialog(false);
                // The whole model is replaced, not merged, so later handlers read only the freshly
                // loaded values.
                SettingSettingFragmentPresenterImpl.this.viewmodel = viewmodel;
                refreshViews();
            }

            @Override
            public void onFailed() {
                view.showLoadingDialog(false);
            }
        });
    }

    /**
     * Copies the model's fields into the view without reloading anything, so callers must assign
     * viewmodel first.
     */
    private void refreshViews() {
        view.setFinishedTimeText(viewmodel.getFinishTime());
        view.setAppAlarmText(viewmodel.getAlarmTime());
        view.setAppAlarmSwitch(viewmodel.isUseNotification);
        view.setBestWordAlarmSwitch(viewmodel.isUseBestWordNoti);
        view.setGroupAlarmSwitch(viewmodel.isUseGroupNoti);
        // The wake-up rows need one of five user positions and ARS wake-up off. The ARS row below
        // shows exactly when that flag is on, so the two never appear together.
        view.showWakeUpAlarm((viewmodel.userPosition.isStudyMate() || viewmodel.userPosition.isPreStudyMate() || viewmodel.userPosition.isPro() || viewmodel.userPosition.isCanPro() || viewmodel.userPosition.isGuest()) && !viewmodel.isUseWakeUpArs);
        view.setWakeUpAlarmSwitch(viewmodel.isUseWakeUpNoti);
        view.showWakeUpAlarmTime((viewmodel.userPosition.isStudyMate() || viewmodel.userPosition.isPreStudyMate() || viewmodel.userPosition.isPro() || viewmodel.userPosition.isCanPro() || viewmodel.userPosition.isGuest()) && !viewmodel.isUseWakeUpArs);
        view.setWakeUpAlarmTimeText(viewmodel.getTimeText(viewmodel.hourOfWakeUpNoti, viewmodel.minuteOfWakeUpNoti));
        view.showWakeUpArs(viewmodel.isUseWakeUpArs);
        // The plan-finish rows use the same five positions but ignore the ARS flag.
        view.showPlanFinishAlarm(viewmodel.userPosition.isStudyMate() || viewmodel.userPosition.isPreStudyMate() || viewmodel.userPosition.isPro() || viewmodel.userPosition.isCanPro() || viewmodel.userPosition.isGuest());
        view.setPlanFinishAlarmSwitch(viewmodel.isUsePlanFinishNoti);
        view.showPlanFinishAlarmTime(viewmodel.userPosition.isStudyMate() || viewmodel.userPosition.isPreStudyMate() || viewmodel.userPosition.isPro() || viewmodel.userPosition.isCanPro() || viewmodel.userPosition.isGuest());
        view.setPlanFinishAlarmTimeText(viewmodel.getTimeText(viewmodel.hourOfPlanFinishNoti, viewmodel.minuteOfPlanFinishNoti));
        // The like and comment rows are limited to the two study-mate positions.
        view.showLikeAlarm(viewmodel.userPosition.isStudyMate() || viewmodel.userPosition.isPreStudyMate());
        view.setLikeAlarmSwitch(viewmodel.isUseLikeNoti);
        view.showCommentAlarm(viewmodel.userPosition.isStudyMate() || viewmodel.userPosition.isPreStudyMate());
        view.setCommentAlarmSwitch(viewmodel.isUseCommentNoti);
        view.setStudymateAdAlarmSwitch(viewmodel.isStudymateAdNoti);
    }

    @Override
    public void onClickFinishTime() {
        // When the finish time is not clickable, no picker opens; a toast explains instead.
        if(viewmodel.isClickableFinishTime)
            view.showTimePickDialogForFinishTime(viewmodel.hourOfDayOfFinishTime, viewmodel.minuteOfFinishTime);
        else
            view.showToast(R.string.message_finish_time_default);
    }

    @Override
    public void onFickFinishTime(final int hourOfDay, final int minute) {
        view.showLoadingDialog(true);
        // The model changes only in onSuccess, and the text is rebuilt from the picked hour and
        // minute. On failure the old time stays on screen.
        interactor.applyFromFinishTime(hourOfDay, minute, new ApplyFromFinishTineListener() {
            @Override
            public void onSuccess(String newValue) {
                viewmodel.hourOfDayOfFinishTime = hourOfDay;
                viewmodel.minuteOfFinishTime = minute;
                view.setFinishedTimeText(viewmodel.getFinishTime());
                view.showLoadingDialog(false);
            }

            @Override
            public void onFailed() {
                view.showLoadingDialog(false);
            }
        });
    }

    @Override
    public void onClickMainImage() {
        view.showLoadingDialog(true);
        // This listener type has no failure callback, so the loading dialog is dismissed only when
        // the interactor reports success.
        interactor.loadPreference(new LoadisExsitedImageInPrefrerenceListener() {
            @Override
            public void onSuccess(boolean isExisted) {
                view.showPicturePickDIalogForMainImage(isExisted);
                view.showLoadingDialog(false);
            }
        });
    }

    @Override
    public void onFickMainImage(ArrayList<String> imagePaths) {
        view.showLoadingDialog(true);
        interactor.postMainImage(imagePaths, new UpdateImageListener() {
            @Override
            public void onSuccess() {
                // On success the screen is closed rather than refreshed; the dialog is dismissed
                // afterward.
                view.finish();
                view.showLoadingDialog(false);
            }

            @Override
            public void onFailed() {
                view.showLoadingDialog(false);
                view.showToast(R.string.message_fail_to_image_upload);
            }
        });
    }

    @Override
    public void onDeleteMainImage() {
        view.showLoadingDialog(true);
        // Same close-on-success flow as uploading, but failure shows no toast.
        interactor.deleteMainImage(new UpdateImageListener() {
            @Override
            public void onSuccess() {
                view.finish();
                view.showLoadingDialog(false);
            }

            @Override
            public void onFailed() {
                view.showLoadingDialog(false);
            }
        });
    }

    @Override
    public void onClickAppAlarm() {
        // Opens the picker at the current app alarm time, e.g. 21:00 when hourOfDayOfNoti is 21
        // and minuteOfNoti is 0.
        view.showTimePickDialogForAppAlarm(viewmodel.hourOfDayOfNoti, viewmodel.minuteOfNoti);
    }

    @Override
    public void onFickAppAlarmTime(final int hourOfday, final int minute) {
        view.showLoadingDialog(true);
        // The current enabled flag is passed unchanged so only the time changes. The confirmation
        // toast appears only if the alarm is on.
        interactor.applyAppAlarm(viewmodel.isUseNotification, hourOfday, minute, new UpdatePreferenceListener() {
            @Override
            public void onSuccess() {
                view.showLoadingDialog(false);
                viewmodel.hourOfDayOfNoti = hourOfday;
                viewmodel.minuteOfNoti = minute;
                view.setAppAlarmText(viewmodel.getAlarmTime());
                if (viewmodel.isUseNotification)
                    view.showToast(String.format(context.getString(R.string.fragment_notification_setting_toast_notification_format_message), viewmodel.getAlarmTime()));
            }

            @Override
            public void onFailed() {
                view.showLoadingDialog(false);
            }
        });
    }

    @Override
    public void onChangeAppAlarmSwitch(final boolean isChecked) {
        // With no model held, this requests one, redraws, then calls itself again with the same
        // value. The best-word and group switches do the same.
        if (viewmodel == null) {
            view.showLoadingDialog(true);
            interactor.getViewModels(new GetViewModelListener() {
                @Override
                public void onSuccess(ViewModel viewmodel) {
                    refreshViews();
                    onChangeAppAlarmSwitch(isChecked);
                    view.showLoadingDialog(false);
                }

                @Override
                public void onFailed() {
                    view.showLoadingDialog(false);
                }
            });
            return;
        }

        // Returning when the value already matches means that setting the switch to its current
        // state, as refreshViews does, causes no interactor call.
        if(viewmodel.isUseNotification == isChecked) return;
        view.showLoadingDialog(true);

        // This sends the new flag together with the stored time; the model flag changes only on
        // success.
        interactor.applyIsUseAppAlarm(isChecked, viewmodel.hourOfDayOfNoti, viewmodel.minuteOfNoti, new UpdatePreferenceListener() {
            @Override
            public void onSuccess() {
                viewmodel.isUseNotification = isChecked;
                view.showLoadingDialog(false);
            }

            @Override
            public void onFailed() {
                view.showLoadingDialog(false);
            }
        });

    }

    @Override
    public void onChangeBestWordAlarmSwitch(final boolean isChecked) {
        if (viewmodel == null) {
            view.showLoadingDialog(true);
            interactor.getViewModels(new GetViewModelListener() {
                @Override
                public void onSuccess(ViewModel viewmodel) {
                    refreshViews();
                    onChangeBestWordAlarmSwitch(isChecked);
                    view.showLoadingDialog(false);
                }

                @Override
                public void onFailed() {
                    view.showLoadingDialog(false);
                }
            });
            return;
        }

        if(viewmodel.isUseBestWordNoti == isChecked) return;

        // Runs synchronously with no loading dialog. The preference is written first, then the
        // interactor and event tracker are told, and the model is updated last.
        globalPrefs.enhanceMotivationMode().put(isChecked);
        interactor.applyWiseSayingNotiMode(isChecked);
        eventTracker.updateWiseSayingNotiMode(isChecked);

        viewmodel.isUseBestWordNoti = isChecked;
    }

    @Override
    public void onChangeGroupAlarmSwitch(final boolean isChecked) {

        if (viewmodel == null) {
            view.showLoadingDialog(true);
            interactor.getViewModels(new GetViewModelListener() {
                @Override
                public void onSuccess(ViewModel viewmodel) {
                    refreshViews();
                    onChangeGroupAlarmSwitch(isChecked);
                    view.showLoadingDialog(false);
                }

                @Override
                public void onFailed() {
                    view.showLoadingDialog(false);
                }
            });
            return;
        }

        // The same duplicate-value guard as the app alarm, so a redraw does not trigger a write.
        if (viewmodel.isUseGroupNoti == isChecked) return;
        view.showLoadingDialog(true);

        interactor.applyIsGroupNoti(isChecked, new UpdatePreferenceListener() {
            @Override
            public void onSuccess() {
                viewmodel.isUseGroupNoti = isChecked;
                // The tracker is sent the model value, which was just set to isChecked.
                eventTracker.updateGroupNotiMode(viewmodel.isUseGroupNoti);
                view.showLoadingDialog(false);
            }

            @Override
            public void onFailed() {
                // On failure the switch is set back to its previous state, because the toggle has
                // already moved on screen, and an error toast follows.
                view.setGroupAlarmSwitch(!isChecked);
                view.showLoadingDialog(false);
                view.showToast(R.string.message_unexpected_error_has_occurred);
            }
        });

    }

    @Override
    public void onClickWakeUpAlarmTime() {
        view.showTimePickDialogForWakeUpAlarm(viewmodel.hourOfWakeUpNoti, viewmodel.minuteOfWakeUpNoti);
    }

    @Override
    public void onFickWakeUpAlarmTime(final int hour, final int minute) {
        view.showLoadingDialog(true);
        interactor.applyWakeUpAlarm(viewmodel.isUseWakeUpNoti, hour, minute, new UpdatePreferenceListener() {
            @Override
            public void onSuccess() {
                viewmodel.hourOfWakeUpNoti = hour;
                viewmodel.minuteOfWakeUpNoti = minute;
                // The text comes from the picked values; the model fields hold the same numbers at
                // this point.
                view.setWakeUpAlarmTimeText(viewmodel.getTimeText(hour, minute));
                view.showLoadingDialog(false);
                if (viewmodel.isUseWakeUpNoti)
                    view.showToast(String.format(context.getString(R.string.fragment_notification_setting_toast_notification_format_message), viewmodel.getTimeText(hour, minute)));
            }

            @Override
            public void onFailed() {
                view.showLoadingDialog(false);
            }
        });
    }

    @Override
    public void onChangedWakeUpAlarm(final boolean isChecked) {
        // Unlike the top three switches, a missing model makes this a silent no-op instead of a
        // reload.
        if (viewmodel == null) return;
        if (viewmodel.isUseWakeUpNoti == isChecked) return;

        view.showLoadingDialog(true);
        interactor.applyIsUseWakeUpAlarm(isChecked, viewmodel.hourOfWakeUpNoti, viewmodel.minuteOfWakeUpNoti, new UpdatePreferenceListener() {
            @Override
            public void onSuccess() {
                viewmodel.isUseWakeUpNoti = isChecked;
                view.showLoadingDialog(false);
            }

            @Override
            public void onFailed() {
                view.showLoadingDialog(false);
            }
        });
    }

    @Override
    public void onClickPlanFinishAlarmTime() {
        view.showTimePickDialogForPlanFinishAlarm(viewmodel.hourOfPlanFinishNoti, viewmodel.minuteOfPlanFinishNoti);
    }

    @Override
    public void onFickPlanFinishAlarmTime(final int hour, final int minute) {
        view.showLoadingDialog(true);
        // Same flow as the wake-up alarm: the enabled flag is kept, the time changes, and a toast
        // appears only when the alarm is on.
        interactor.applyPlanFinishAlarm(viewmodel.isUsePlanFinishNoti, hour, minute, new UpdatePreferenceListener() {
            @Override
            public void onSuccess() {
                view.showLoadingDialog(false);
                viewmodel.hourOfPlanFinishNoti = hour;
                viewmodel.minuteOfPlanFinishNoti = minute;
                view.setPlanFinishAlarmTimeText(viewmodel.getTimeText(hour, minute));
                if (viewmodel.isUsePlanFinishNoti)
                    view.showToast(String.format(context.getString(R.string.fragment_notification_setting_toast_notification_format_message), viewmodel.getTimeText(hour, minute)));
            }

            @Override
            public void onFailed() {
                view.showLoadingDialog(false);
            }
        });
    }

    @Override
    public void onChangedPlanFinishAlarm(final boolean isChecked) {
        if (viewmodel == null) return;
        if (viewmodel.isUsePlanFinishNoti == isChecked) return;

        view.showLoadingDialog(true);
        // Sends the new flag with the stored plan-finish time. On failure the model keeps the old
        // flag.
        interactor.applyIsUsePlanFinishAlarm(isChecked, viewmodel.hourOfPlanFinishNoti, viewmodel.minuteOfPlanFinishNoti, new UpdatePreferenceListener() {
            @Override
            public void onSuccess() {
                viewmodel.isUsePlanFinishNoti = isChecked;
                view.showLoadingDialog(false);
            }

            @Override
            public void onFailed() {
                view.showLoadingDialog(false);
            }
        });
    }

    @Override
    public void onClickWakeUpArs() {
        // The ARS row opens the welcome page activity instead of a picker.
        view.goWelcomePageActivity();
    }

    @Override
    public void onClickStopwatch() {
        view.goStopwatchActivity();
    }

    @Override
    public void onChangedLikeAlarm(final boolean isChecked) {
        if (viewmodel == null) return;
        if (viewmodel.isUseLikeNoti == isChecked) return;
        view.showLoadingDialog(true);

        // The like and comment alarms send only the flag, with no time.
        interactor.applyIsUseLikeAlarm(isChecked, new UpdatePreferenceListener() {
            @Override
            public void onSuccess() {
                viewmodel.isUseLikeNoti = isChecked;
                view.showLoadingDialog(false);
            }

            @Override
            public void onFailed() {
                view.showLoadingDialog(false);
            }
        });

    }

    @Override
    public void onChangedCommentAlram(final boolean isChecked) {
        if (viewmodel == null) return;
        if (viewmodel.isUseCommentNoti == isChecked) return;
        view.showLoadingDialog(true);
        interactor.applyIsUseCommentAlarm(isChecked, new UpdatePreferenceListener() {
            @Override
            public void onSuccess() {
                viewmodel.isUseCommentNoti = isChecked;
                view.showLoadingDialog(false);
            }

            @Override
            public void onFailed() {
                view.showLoadingDialog(false);
            }
        });
    }

    @Override
    public void onChangedStudymateAdAlram(boolean isChecked) {
        // Same direct-write order as the best-word switch (preference, interactor, model, then
        // event tracker), with no loading dialog and no failure path.
        if(viewmodel.isStudymateAdNoti == isChecked) return;

        globalPrefs.studymateAdNotificationMode().put(isChecked);
        interactor.applyAdAlarm(isChecked);
        viewmodel.isStudymateAdNoti = isChecked;
        eventTracker.updateStudymateAdAlarm(isChecked);
    }


    /**
     * Plain data holder delivered by the interactor. The presenter reads and mutates its
     * package-private fields directly.
     */
    public static class ViewModel {

        /**
         * All three time getters format through this, so it must be set before any of them runs.
         * Its pattern decides the text, such as 12-hour or 24-hour form.
         */
        SimpleDateFormat dateFormat;

        Long groupId;

        /**
         * Hours follow Calendar.HOUR_OF_DAY, 0 to 23; minutes run 0 to 59.
         */
        int hourOfDayOfFinishTime, minuteOfFinishTime;
        int hourOfDayOfNoti, minuteOfNoti;
        int hourOfWakeUpNoti, minuteOfWakeUpNoti;
        int hourOfPlanFinishNoti, minuteOfPlanFinishNoti;

        boolean isUseNotification = false;
        boolean isUseBestWordNoti = false;
        boolean isUseGroupNoti = false;
        boolean isUseWakeUpNoti = false;
        boolean isUsePlanFinishNoti = false;
        boolean isUseWakeUpArs = false;

        boolean isUseLikeNoti = false;
        boolean isUseCommentNoti = false;
        boolean isStudymateAdNoti = true;
        boolean isShowStudymateAdAlarm= false;

        /**
         * Decides whether onClickFinishTime opens the picker or shows the default-time toast.
         */
        boolean isClickableFinishTime = false;

        /**
         * Defaults to the Normal position until a loaded model replaces it.
         */
        public UserPosition userPosition = new UserPosition.Normal();


        /**
         * Builds a Calendar for now and overwrites only hour and minute, so the date and seconds
         * come from the current moment. They show only if the format pattern includes them.
         */
        public String getAlarmTime() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDayOfNoti);
            calendar.set(Calendar.MINUTE, minuteOfNoti);
            return dateFormat.format(calendar.getTime());
        }

        public String getFinishTime() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDayOfFinishTime);
            calendar.set(Calendar.MINUTE, minuteOfFinishTime);
            return dateFormat.format(calendar.getTime());
        }

        /**
         * Generic form of the two getters above. For example, 7 and 30 give today at 07:30,
         * formatted with dateFormat. Calendar is lenient by default, so 24 and 0 would roll to
         * 00:00 of the next day.
         */
        public String getTimeText(int hour, int minute) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            return dateFormat.format(calendar.getTime());
        }

        /**
         * Uses the device clock and is false from 04:00 through 09:59. At 3 or 10 o'clock it
         * returns true; at 4 or 9 it returns false.
         */
        public boolean isEnableSetWakeUpAlarmTile() {
            int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            return !(4 <= hours && hours < 10);
        }

    }

    /**
     * Delivers the loaded model. onAfterViews stores it, and the switch handlers redraw from it.
     */
    public interface GetViewModelListener {
        public void onSuccess(ViewModel viewmodel);
        public void onFailed();
    }

    /**
     * Its success string carries formatted text, but onFickFinishTime rebuilds the text itself
     * from the picked values.
     */
    public interface ApplyFromFinishTineListener {
        public void onSuccess(String formattedTimeText);
        public void onFailed();
    }

    /**
     * Success-only callback, so a caller gets no signal when the lookup fails.
     */
    public interface LoadisExsitedImageInPrefrerenceListener {
        public void onSuccess(boolean isExisted);
    }

    public interface UpdateImageListener {
        public void onSuccess();
        public void onFailed();
    }

    /**
     * Shared by the listener-based alarm and image-free preference handlers. Each of them updates
     * the model only inside onSuccess.
     */
    public interface UpdatePreferenceListener {
        public void onSuccess();
        public void onFailed();
    }
}
