/*
 * Drives the stopwatch screen for one task's day: it binds to a stopwatch service, loads the task
 * and day from Realm, and shows live elapsed time that adds the running session to the day's
 * stored seconds. Control enters through onResume and bindStopwatchService, whose connection
 * callback runs loadTaskTodayFromDatabase, initJobScheduler and initView, and initView ends in
 * checkStopwatchState, which can auto-start or auto-save according to one-shot intent extras.
 * Saving, from the stop button or the back-press confirmation, turns recorded laps into
 * TimeHistory entries and hands them to a background method that updates the day through the
 * auto-scheduling service, syncs when the user has an auth token, refreshes the view from an
 * unmanaged copy and may then prompt for a check or an amount. The fields task, today, dayId, the
 * service helper, the ticker and isClickBackButton tie these steps together, so the day must be
 * resolved before any edit or save runs.
 */
package com.ixmero.android.application.mvc.controller.stopwatch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.MenuItem;

import com.draradex.proto.AnalyticsTrackers;
import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.util.JobScheduler;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.dataservice.IAutoSchedulingService;
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.StopwatchLog;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.entity.realm.model.TimeHistory;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.AmountInputDialog;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.dialog.RangeInputDialog;
import com.ixmero.android.application.mvc.dataservice.group.DailyStatusDataService;
import com.ixmero.android.application.mvc.dataservice.stopwatch.StopwatchActivityDataService;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.global.stopwatch.Lap;
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState;
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchStateListener;
import com.ixmero.android.application.mvc.view.stopwatch.StopwatchActivityView;
import com.ixmero.android.application.mvp.setting.view.NewSettingActivity_;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.preference.LockPrefs_;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.ISyncDataService;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.android.application.server.sync.SyncDialogFragment;
import com.ixmero.android.application.server.sync.SyncError;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.util.Fabric;
import com.ixmero.android.application.util.Facebook;
import com.ixmero.android.application.util.Flurry;
import com.ixmero.android.application.util.GA;
import com.ixmero.android.application.util.MA;
import com.ixmero.android.application.util.ScreenDimLocker;
import com.ixmero.android.application.util.SettingsUtil;
import com.ixmero.android.application.util.Snacker;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.mvc.controller.dialog.AlertDialogFragment;
import com.ixmero.application.mvc.controller.dialog.StudyTimeEditingDialogFragment;
import com.ixmero.application.mvc.controller.service.appwidget.IxmeroAppWidgetUpdater;
import com.ixmero.application.util.DateUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@OptionsMenu({R.menu.stopwatch})
@EActivity(R.layout.activity_stopwatch)
public class StopwatchActivity extends BaseActivity {
    // Receives every display update: task name, done and current seconds, amounts, button states
    // and the background image.
    @ViewById
    StopwatchActivityView view;

    // -1 means no task was passed, and initAfterViews finishes the activity in that case; while a
    // session is in progress the service's task id replaces this value.
    @Extra
    long taskId = -1;

    // -1 means use the task's own day for today; loadTaskTodayFromDatabase resolves it and writes
    // the resolved id back, so later edits and check updates target a concrete day.
    @Extra
    long dayId = -1;

    // One-shot flag: checkStopwatchState starts the stopwatch once when it is READY, then clears
    // the flag both here and in the intent so a later rebind does not start it again.
    @Extra
    boolean startImmediately = false;

    // One-shot flag for a paused or stopped session: checkStopwatchState saves it through
    // stopStopwatch once, then clears the flag here and in the intent.
    @Extra
    boolean directlySave = false;

    @Bean
    StopwatchActivityDataService dataService;

    @Pref
    GlobalPrefs_ globalPrefs;

    @Pref
    LockPrefs_ lockPrefs;

    // Cached after the first successful load; loadTaskTodayFromDatabase only queries the task
    // while this is null, so a rebind keeps the same managed instance.
    Task task;
    // Managed Day from the activity realm; the ticker adds the running seconds to its stored
    // doneSecond for display.
    Day today;
    // Recreated on every onResume by bindStopwatchService and unbound in onPause, so its state
    // queries are meaningful between those calls.
    StopwatchServiceHelper stopwatchServiceHelper;
    // Built once the service connects; it is null before that and after destroyJobScheduler, which
    // is why several callers test it first.
    JobScheduler jobScheduler;

    // Opened in initAfterViews and closed in onDestroy; the background methods open and close
    // their own instances instead of this one.
    Realm realm;

    // Built in onCreate, before any click or service callback can reach the update methods that
    // use it.
    IAutoSchedulingService autoSchedulingService;

    @Bean
    Toaster toaster;

    // Read from the signed-in user in initAfterViews; the running and paused callbacks consult it
    // to decide whether to hold the screen-dim wake lock.
    Preference preference;

    @Bean
    ScreenDimLocker screenDimLocker;

    @Bean
    Snacker snacker;

    @Bean
    DailyStatusDataService dailyStatusDataService;

    // Null-checked in every state callback; it is made visible while running or paused and hidden
    // when ready or stopped.
    MenuItem menuItem_startOrStop;

    @Bean
    Facebook facebook;

    @Bean
    Fabric fabric;

    @Bean
    Flurry flurry;

    @Bean
    MA MA;

    @Bean
    LoadingDialog loadingDialog;

    // Set only by the Save button of the back-press confirmation; the follow-up check and amount
    // handlers then leave the screen once their work ends or nothing changes.
    boolean isClickBackButton = false;

    // Runs after the layout is bound: opens the activity realm, then finishes the activity when
    // nobody is signed in or no task id was passed; otherwise it reads the user's preference for
    // the state callbacks.
    @AfterViews
    void initAfterViews() {
        realm = IxmeroRealm.get().ixmero();
        // The listener replaces the field with the instance reported on each change, so later
        // queries go through that instance.
        realm.addChangeListener(new RealmChangeListener<Realm>() {
            @Override
            public void onChange(Realm element) {
                realm = element;
            }
        });

        // finish() does not return from this method, so the last statement still runs on both
        // early-exit paths.
        if (AccountHelper.from(this).isSignedIn()) {
            if (-1 == taskId) {
                finish();
            } else {
                User user = AccountHelper.from(this).getSignedUser(realm);
                preference = user.getPreference();
            }
        } else {
            finish();
        }

        MA.event(R.string.screen_stopwatch);
    }

    // Creating the auto-scheduling service here means it already exists when views are bound and
    // the service connects in onResume.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoSchedulingService = new AutoSchedulingService(this);
    }

    // Binding happens on every resume and unbinding on every pause, so the task, day and view are
    // reloaded each time the screen comes back.
    @Override
    protected void onResume() {
        super.onResume();
        facebook.activateApp(getApplication());
        bindStopwatchService();
    }

    // Recovery path used when the day cannot be resolved: it syncs with the server on the calling
    // thread, shows a conflict dialog if the sync reports one, then retries the load through
    // onCompleteSync. The finally block dismisses the loading dialog and closes this local realm
    // even when a return leaves early.
    void sync() {
        loadingDialog.show();
        final Realm realm = IxmeroRealm.get().ixmero();
        final User user = AccountHelper.from(this).getSignedUser(realm);
        try {

            try {
                ISyncDataService syncDataService = new SyncDataService();
                // Without an auth token no sync is attempted and the method goes straight to
                // reloading.
                if (user.getAuthToken() != null) {
                    syncDataService.sync(ConflictParam.None).blockingAwait();
                }
            } catch (final Exception e) {

                // Only a SyncError.Conflict opens the dialog, carrying the device that synced
                // last; other sync failures are ignored and the reload still runs.
                try {
                    if (e instanceof SyncError.Conflict) {
                        SyncDialogFragment syncDialogFragment = new SyncDialogFragment();
                        syncDialogFragment.setLasySyncDevice(((SyncError.Conflict) e).getLastSyncDevice());
                        syncDialogFragment.show(getSupportFragmentManager(), "SyncDialogFragment");
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return;
                }
            }

            try {
                onCompleteSync();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

        } finally {
            loadingDialog.dismiss();
            realm.close();
        }
    }

    // Repeats the load, ticker and view setup after a sync; any failure here ends the session and
    // leaves the screen, so a failed retry never leads to another sync.
    void onCompleteSync() {
        try {
            loadTaskTodayFromDatabase();
            initJobScheduler();
            initView();
        } catch (InvalidTask | TaskNotFound e) {
            // An invalid or missing task and a missing day show the generic error toast, while an
            // invalid day shows its own message; all three reset the stopwatch and go back.
            toaster.show("", R.string.message_unexpected_error_has_occurred, " error " + Thread.currentThread().getStackTrace()[2].getLineNumber());
            breakStopwatch();
            backpress();
        } catch (InvalidDay e) {
            toaster.show(R.string.message_study_invalid_day);
            breakStopwatch();
            backpress();
        } catch (DayNotFound e) {
            toaster.show("", R.string.message_unexpected_error_has_occurred, " error " + Thread.currentThread().getStackTrace()[2].getLineNumber());
            breakStopwatch();
            backpress();
        }
    }

    // Creates a fresh helper and binds to the stopwatch service; all setup that needs service
    // state waits for the connected callback.
    void bindStopwatchService() {
        stopwatchServiceHelper = new StopwatchServiceHelper(this);
        stopwatchServiceHelper.bindService(new StopwatchServiceHelper.OnBindingStateChangedListener() {
            @Override
            public void onStopwatchServiceConnected() {
                stopwatchServiceHelper.setStopwatchStateListener(stopwatchStateListener);

                try {
                    // A session that is not READY belongs to whichever task and day started it, so
                    // those ids override the ones from the intent before loading.
                    if (!stopwatchServiceHelper.isStateIn(StopwatchState.READY)) {
                        taskId = stopwatchServiceHelper.getTaskId();
                        dayId = stopwatchServiceHelper.getDayId();
                    }

                    loadTaskTodayFromDatabase();
                    initJobScheduler();
                    initView();
                } catch (InvalidTask | TaskNotFound e) {
                    toaster.show("", R.string.message_unexpected_error_has_occurred, " error " + Thread.currentThread().getStackTrace()[2].getLineNumber());
                    breakStopwatch();
                    backpress();
                } catch (InvalidDay | DayNotFound e) {
                    sync();
                }

            }

            @Override
            public void onStopwatchServiceDisconnected() {
                destroyJobScheduler();
                view.setCurrentSecond(0);
            }
        });
    }

    // Every 100 ms the ticker reads the elapsed time from the service and truncates it to whole
    // seconds; for 12,345 ms it shows 12 as the current second and the stored doneSecond plus 12
    // as the done time. Ticks before today is loaded change nothing.
    private void initJobScheduler() {
        jobScheduler = JobScheduler.newInstance(new JobScheduler.OnRepeatListener() {
            @Override
            public void onRepeat() {
                int currentSecond = (int) (stopwatchServiceHelper.getElapsedTimeInMillisUntilNow() / 1000);

                if (today != null) {
                    view.setDoneSecond(today.getDoneSecond() + currentSecond);
                    view.setCurrentSecond(currentSecond);
                }
            }
        });
        jobScheduler.setDelayMillis(100L);
    }

    // Must only run after initJobScheduler, since it stops the instance before dropping it.
    private void destroyJobScheduler() {
        jobScheduler.stop();
        jobScheduler = null;
    }

    // RUNNING and PAUSED fall through to STOPPED, so a live session is stopped and then reset, a
    // stopped one is only reset, and a READY one is left as is.
    private void breakStopwatch() {
        switch (stopwatchServiceHelper.getState()) {
            case RUNNING:
            case PAUSED:
                stopwatchServiceHelper.stop();
            case STOPPED:
                stopwatchServiceHelper.reset();
        }
    }

    // Cycles the session on the single play/pause button: READY starts a new session tagged with
    // the current task and day, PAUSED resumes, RUNNING pauses. Nothing happens while the service
    // is unbound.
    @Click(R.id.playPause)
    void startOrPauseStopwatch() {
        if (stopwatchServiceHelper.isServiceBound()) {
            if (stopwatchServiceHelper.isStateIn(StopwatchState.READY)) {
                stopwatchServiceHelper.start(task.getName(), task.getId(), today.getId());
                // Starting also calls requestUpdateStopwatchStart on the daily status service; the
                // matching stop request follows a save or a discard.
                dailyStatusDataService.requestUpdateStopwatchStart();
                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("start").send();
            } else if (stopwatchServiceHelper.isStateIn(StopwatchState.PAUSED)) {
                stopwatchServiceHelper.restart();
                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("restart").send();
            } else if (stopwatchServiceHelper.isStateIn(StopwatchState.RUNNING)) {
                stopwatchServiceHelper.pause();
                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("pause").send();
            }
            flurry.event().screen(getClass()).action(Flurry.Action.CLICK).object("StartPause").log();
        }
    }


    // Manual amount entry is allowed only while no session exists; -1 as the stopwatch id tells
    // updateDoneAmountAsync not to link the amount to a stopwatch record.
    @Click(R.id.edit_amount)
    void editAmount() {
        if (stopwatchServiceHelper.isStateIn(StopwatchState.READY)) {
            loadAmountInputDialog(today, task.getNotNullStartPoint(), task.getType(), today.getId(), -1);
            GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("input-done-amount").send();
            flurry.event().screen(getClass()).action(Flurry.Action.CLICK).object("EditDoneAmount").log();
        }
    }

    // Manual time editing is allowed only while READY. The stored seconds are split for the
    // dialog; for 3725 s, hour is 1, minute is (3725 - 3600) / 60 = 2 and second is 3725 % 60 = 5.
    @Click(R.id.play_tiny)
    void editTime() {
        if (stopwatchServiceHelper.isStateIn(StopwatchState.READY)) {
            int doneSecond = today.getDoneSecond();
            long hour = doneSecond / 3600;
            long minute = (doneSecond - hour * 3600) / 60;
            long second = doneSecond % 60;

            GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("input-done-second").send();
            flurry.event().screen(getClass()).action(Flurry.Action.CLICK).object("EditDoneTime").log();

            StudyTimeEditingDialogFragment
                    .newInstance()
                    .setBeforeDoneSecond(doneSecond)
                    .setHour((int) hour)
                    .setMinute((int) minute)
                    .setSecond((int) second)
                    .showDialog(getSupportFragmentManager(), new StudyTimeEditingDialogFragment.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(boolean isOk, int afterDoneSecond, int beforeDoneSecond) {
                            // Cancel and an unchanged total both skip the update.
                            if (isOk && afterDoneSecond != beforeDoneSecond) {
                                updateDoneSecondAsync(afterDoneSecond);
                            }
                        }
                    });
        }
    }

    // Runs on a background thread with its own realm: applies the new total to the day held in
    // dayId through the auto-scheduling service, syncs when possible, then refreshes the view and
    // other screens. Errors, including a missing day, are printed, and finally dismisses the
    // loading dialog and closes the realm.
    @Background
    void updateDoneSecondAsync(int afterDoneSecond) {
        loadingDialog.show();
        Realm realm = IxmeroRealm.get().ixmero();

        try {
            Day day = loadDay(realm, dayId);

            if (day == null) throw new UnexpectedError();

            autoSchedulingService.updateBySecond(afterDoneSecond, day, realm);


            User user = AccountHelper.from(this).getSignedUser(realm);

            try {
                ISyncDataService syncDataService = new SyncDataService();
                if (user.getAuthToken() != null) {
                    syncDataService.sync(ConflictParam.None).blockingAwait();
                }
            } catch (final Exception e) {
                if (e instanceof SyncError.Conflict) {
                    SyncDialogFragment syncDialogFragment = new SyncDialogFragment();
                    syncDialogFragment.setLasySyncDevice(((SyncError.Conflict) e).getLastSyncDevice());
                    syncDialogFragment.show(getSupportFragmentManager(), "SyncDialogFragment");
                }
            }

            // The day is copied out of the realm because the view update is posted to the UI
            // thread and runs after finally has closed this realm.
            updateDayAndCurrentInitToView(realm.copyFromRealm(day));
            completeEditDay();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            loadingDialog.dismiss();
            realm.close();
        }
    }


    // Saves a session that is not READY: the laps are read after stop(), each lap becomes a
    // TimeHistory with start and end in seconds and its exact length in millis, and the totals go
    // to the background save before the service is reset.
    @Click(R.id.stop)
    void stopStopwatch() {
        if (!stopwatchServiceHelper.isStateIn(StopwatchState.READY)) {
            stopwatchServiceHelper.stop();
            // These locals shadow the fields and come from the service, so the save targets the
            // day the session was started for.
            long taskId = stopwatchServiceHelper.getTaskId();
            long dayId = stopwatchServiceHelper.getDayId();
            List<Lap> lapList = stopwatchServiceHelper.getRecordedLapList();

            Day day = loadDay(realm, dayId);
            long currentTimestamp = DateUtil.getTimestamp();
            String trackingId = UUID.randomUUID().toString();
            TaskType taskType = task.getType();
            int startPoint = task.getNotNullStartPoint();
            String tastName = task.getName();
            long millis = 0;

            List<TimeHistory> timeHistories = new ArrayList<>();
            for (int i = 0; i < lapList.size(); i++) {
                Lap lap = lapList.get(i);
                long elapsedTimeOfLap = lap.getElapsedTimeInMillis();
                millis += elapsedTimeOfLap;

                TimeHistory timeHistoryJson = new TimeHistory();
                timeHistoryJson.setStartedAt(lap.getStartTimeInMillis() / 1000);
                timeHistoryJson.setEndedAt(lap.getEndTimeInMillis() / 1000);
                timeHistoryJson.setDoneMillis(elapsedTimeOfLap);

                timeHistories.add(timeHistoryJson);
            }
            // Lap millis are summed before truncating, so laps of 1,500 ms and 1,700 ms add 3
            // seconds rather than the 2 that truncating each lap would give.
            int millisToSecond = (int) (millis / 1000);
            int doneSecond = (int) (day.getDoneSecond() + millisToSecond);

            updateDoneSecondByStopwatchAsync(day.getId(), currentTimestamp, timeHistories, doneSecond);

            // Resetting happens right after the background save is queued; the laps are already
            // copied into timeHistories, so the save does not depend on the service.
            stopwatchServiceHelper.reset();
            GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("save-stopwatch").send();
            flurry.event().screen(getClass()).action(Flurry.Action.CLICK).object("Save").log();
        }
    }

    // Background half of a save: writes the new doneSecond and the lap histories for the day,
    // which returns the id of the stored stopwatch record, then requests the stopped status,
    // syncs, refreshes the view from an unmanaged copy, and finally asks for a check or an amount
    // linked to that record. Exceptions are logged and the realm is closed in finally.
    @Background
    void updateDoneSecondByStopwatchAsync(long dayId, long taskStartTimestamp, List<com.ixmero.android.application.entity.realm.model.TimeHistory> timeHistoryList, int doneSecond) {
        loadingDialog.show();
        Realm realm = IxmeroRealm.get().ixmero();

        try {
            Day day = loadDay(realm, dayId);

            if (day == null) throw new UnexpectedError();

            long stopwatchId = autoSchedulingService.updateBySecond(doneSecond, day, timeHistoryList, realm);

            dailyStatusDataService.requestUpdateStopwatchStop();

            User user = AccountHelper.from(this).getSignedUser(realm);

            try {
                ISyncDataService syncDataService = new SyncDataService();
                if (user.getAuthToken() != null) {
                    syncDataService.sync(ConflictParam.None).blockingAwait();
                }
            } catch (final Exception e) {
                if (e instanceof SyncError.Conflict) {
                    SyncDialogFragment syncDialogFragment = new SyncDialogFragment();
                    syncDialogFragment.setLasySyncDevice(((SyncError.Conflict) e).getLastSyncDevice());
                    syncDialogFragment.show(getSupportFragmentManager(), "SyncDialogFragment");
                }
            }

            Day unmanagedDay = realm.copyFromRealm(day);
            updateDayAndCurrentInitToView(unmanagedDay);
            completeEditDay();

            // Task name, type, start point and done flag are read while the realm is still open,
            // since the dialog call only receives plain values and the unmanaged copy.
            Task task = day.getTaskDate().getTask();
            loadCheckAndAmountInputDialog(unmanagedDay, task.getName(), task.getType(), task.getNotNullStartPoint(), taskStartTimestamp, stopwatchId, day.getDone());
        } catch (Exception e) {
            fabric.logException(e);
            e.printStackTrace();
        } finally {
            realm.close();
            loadingDialog.dismiss();
        }
    }

    // Chooses the follow-up prompt by task type: a check task not yet done asks to complete it, a
    // time task needs nothing, and every other type asks for an amount.
    @UiThread
    void loadCheckAndAmountInputDialog(final com.ixmero.android.application.entity.realm.model.Day day, String taskName, com.ixmero.android.application.entity.interfaces.TaskType taskType, int taskStartPoint, long taskStartTimestamp, Long stopwatchId, boolean isDone) {
        if (TaskType.check == taskType) {
            if (!isDone) {
                showCheckDialog(taskName);
            }
        } else if (TaskType.time != taskType) {
            loadAmountInputDialog(day, taskStartPoint, taskType, taskStartTimestamp, stopwatchId);
        }
    }

    // Leaving with a live or stopped session asks what to do with the recorded time instead of
    // exiting.
    @Override
    public void onBackPressed() {
        flurry.event().screen(getClass()).action(Flurry.Action.BACK_PRESSED).log();
        if (!stopwatchServiceHelper.isStateIn(StopwatchState.READY)) {
            showInitConfirmationStopwatch();
        } else {
            super.onBackPressed();
        }
    }

    // The ticker is only stopped here, not discarded; the service is unbound so the next onResume
    // can bind a new helper.
    @Override
    protected void onPause() {
        if (jobScheduler != null) {
            jobScheduler.stop();
        }

        stopwatchServiceHelper.unbindService();
        facebook.deactivateApp();

        super.onPause();
    }

    // Closes the realm opened in initAfterViews.
    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }


    // OK marks the day held in dayId as done; cancelling on the back-press save path leaves the
    // screen. Failures while building the dialog are logged only.
    @UiThread
    void showCheckDialog(String taskName) {
        try {
            AlertDialogFragment.Builder builder = AlertDialogFragment.getBuilder()
                    .setMessage(getString(R.string.format_do_you_want_to_complete, taskName))
                    .setCancelString(getString(R.string.label_cancel))
                    .setOkString(getString(R.string.label_complete))
                    .setOnDialogButtonClickListener(new AlertDialogFragment.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(boolean isOk) {
                            if (isOk) {
                                updateCheckDay(dayId, true);
                            } else if (isClickBackButton) {
                                backpress();
                            }
                        }
                    });
            AlertDialogFragment.showDialog(this, getSupportFragmentManager(), builder);
        } catch (Exception e) {
            fabric.logException(e);
        }
    }

    // Background update of a check task's day; unlike loadDay this query does not filter archived
    // days. After updating and syncing it refreshes the view and other screens, and leaves the
    // screen when the back-press save path started the chain.
    @Background
    public void updateCheckDay(long id, boolean done) {
        loadingDialog.show();
        Realm realm = IxmeroRealm.get().ixmero();
        Day day = realm.where(Day.class).equalTo(Day.Companion.get_id(), id).findFirst();

        try {
            if (day == null) throw new UnexpectedError();

            User user = AccountHelper.from(this).getSignedUser(realm);

            autoSchedulingService.updateByCheck(done, day, realm);


            try {
                ISyncDataService syncDataService = new SyncDataService();
                if (user.getAuthToken() != null) {
                    syncDataService.sync(ConflictParam.None).blockingAwait();
                }
            } catch (final Exception e) {
                if (e instanceof SyncError.Conflict) {
                    SyncDialogFragment syncDialogFragment = new SyncDialogFragment();
                    syncDialogFragment.setLasySyncDevice(((SyncError.Conflict) e).getLastSyncDevice());
                    syncDialogFragment.show(getSupportFragmentManager(), "SyncDialogFragment");
                }
            }

            updateDayAndCurrentInitToView(realm.copyFromRealm(day));
            completeEditDay();
            if (isClickBackButton)
                backpress();
        } catch (Exception e) {
            fabric.logException(e);
            e.printStackTrace();
        } finally {
            loadingDialog.dismiss();
            realm.close();
        }
    }

    // Gathers what the amount dialogs need from the day's TaskDate and its task: the done amount
    // from getDoneAmount at the date one before the day's date, and the task's left amount.
    // Nothing is shown when either is null. The loading dialog shown here is dismissed at the end
    // of showAmountInputDialog.
    @UiThread
    void loadAmountInputDialog(final com.ixmero.android.application.entity.realm.model.Day day, int taskStartPoint, com.ixmero.android.application.entity.interfaces.TaskType taskType, long taskStartTimestamp, long stopwatchId) {
        loadingDialog.show();
        try {
            TaskDate taskDate = day.getTaskDate();
            if (taskDate != null) {
                int taskDoneAmount = taskDate.getDoneAmount(DateUtil.getIntDateFrom(day.getDate(), -1));

                if (taskDate.getTask() != null) {
                    int leftAmount = taskDate.getTask().getLeftAmount();
                    showAmountInputDialog(taskStartPoint, taskType, stopwatchId, taskDoneAmount, leftAmount, day.getDoneAmount(), day.getExpectAmount());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            fabric.logException(e);
        }
    }


    // Range-by-time tasks get the range dialog with start point, earlier progress and left amount;
    // all other types get the plain amount dialog. Both start from the done amount, or the
    // expected amount when nothing is done yet, e.g. done 0 and expected 20 starts at 20.
    @UiThread
    void showAmountInputDialog(int taskStartPoint, com.ixmero.android.application.entity.interfaces.TaskType taskType, final long stopwatchId, int taskDoneAmount, int taskLeftAmount, final int doneAmount, int expectAmount) {
        try {
            if (TaskType.range_by_time == taskType) {
                RangeInputDialog.newInstance()
                        .setStartPoint(taskStartPoint)
                        .setDoneAmountUntilPreviousDate(taskDoneAmount)
                        .setDoneAmountOfDate(doneAmount)
                        .setLeftAmount(taskLeftAmount)
                        .setInitialAmount(doneAmount != 0 ? doneAmount : expectAmount)
                        .setListener(new RangeInputDialog.Listener() {
                            @Override
                            public void onInputted(int newAmount) {
                                // An unchanged amount writes nothing but still leaves the screen
                                // on the back-press save path.
                                if (newAmount != doneAmount) {
                                    updateDoneAmountAsync(newAmount, stopwatchId);
                                } else if (isClickBackButton)
                                    backpress();
                            }
                        })
                        .show(getSupportFragmentManager());
            } else {
                AmountInputDialog.newInstance()
                        .setInitialAmount(doneAmount != 0 ? doneAmount : expectAmount)
                        .setListener(new AmountInputDialog.Listener() {
                            @Override
                            public void onInputted(int newAmount) {
                                if (newAmount != doneAmount) {
                                    updateDoneAmountAsync(newAmount, stopwatchId);
                                } else if (isClickBackButton) {
                                    backpress();
                                }
                            }
                        })
                        .show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
            fabric.logException(e);
        }
        loadingDialog.dismiss();
    }

    // Background amount update for the day held in dayId; a stopwatchId of -1 is passed on as null
    // so the amount is recorded without a stopwatch record. Sync, view refresh and the back-press
    // exit follow the same pattern as the other update methods.
    @Background
    void updateDoneAmountAsync(int newAmount, long stopwatchId) {
        loadingDialog.show();
        Realm realm = IxmeroRealm.get().ixmero();

        try {
            Day day = loadDay(realm, dayId);

            if (day == null) throw new UnexpectedError();

            if (stopwatchId != -1) {
                autoSchedulingService.updateByAmount(newAmount, day, stopwatchId, realm);
            } else {
                autoSchedulingService.updateByAmount(newAmount, day, null, realm);
            }


            User user = AccountHelper.from(this).getSignedUser(realm);

            try {
                ISyncDataService syncDataService = new SyncDataService();
                if (user.getAuthToken() != null) {
                    syncDataService.sync(ConflictParam.None).blockingAwait();
                }
            } catch (final Exception e) {
                e.printStackTrace();
                if (e instanceof SyncError.Conflict) {
                    SyncDialogFragment syncDialogFragment = new SyncDialogFragment();
                    syncDialogFragment.setLasySyncDevice(((SyncError.Conflict) e).getLastSyncDevice());
                    syncDialogFragment.show(getSupportFragmentManager(), "SyncDialogFragment");
                }
            }

            updateDayAndCurrentInitToView(realm.copyFromRealm(day));
            completeEditDay();

            if (isClickBackButton)
                backpress();
        } catch (Exception e) {
            fabric.logException(e);
            e.printStackTrace();
        } finally {
            loadingDialog.dismiss();
            realm.close();
        }
    }

    // Pauses first so no time accrues while the dialog is open. Save records the session like
    // stopStopwatch and sets isClickBackButton so the follow-up prompts end by leaving the screen;
    // Init discards the session; Cancel resumes it.
    void showInitConfirmationStopwatch() {
        stopwatchServiceHelper.pause();
        new AlertDialog.Builder(this)
                .setMessage(R.string.message_are_you_init_time)
                .setPositiveButton(R.string.label_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A READY session has nothing to save, so only an event is sent.
                        if (!stopwatchServiceHelper.isStateIn(StopwatchState.READY)) {
                            isClickBackButton = true;
                            stopwatchServiceHelper.stop();
                            long taskId = stopwatchServiceHelper.getTaskId();
                            long dayId = stopwatchServiceHelper.getDayId();
                            List<Lap> lapList = stopwatchServiceHelper.getRecordedLapList();

                            Day day = loadDay(realm, dayId);
                            long currentTimestamp = DateUtil.getTimestamp();
                            String trackingId = UUID.randomUUID().toString();
                            long millis = 0;

                            List<TimeHistory> timeHistories = new ArrayList<>();
                            for (int i = 0; i < lapList.size(); i++) {
                                Lap lap = lapList.get(i);
                                long elapsedTimeOfLap = lap.getElapsedTimeInMillis();
                                millis += elapsedTimeOfLap;

                                TimeHistory timeHistoryJson = new TimeHistory();
                                timeHistoryJson.setStartedAt(lap.getStartTimeInMillis() / 1000);
                                timeHistoryJson.setEndedAt(lap.getEndTimeInMillis() / 1000);
                                timeHistoryJson.setDoneMillis(elapsedTimeOfLap);

                                timeHistories.add(timeHistoryJson);
                            }
                            int millisToSecond = (int) (millis / 1000);
                            int doneSecond = (int) (day.getDoneSecond() + millisToSecond);
                            updateDoneSecondByStopwatchAsync(today.getId(), currentTimestamp, timeHistories, doneSecond);

                            stopwatchServiceHelper.reset();
                            GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("save-stopwatch").send();
                        } else {
                            GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("init-stopwatch").send();
                        }
                    }
                })
                .setNeutralButton(R.string.label_init, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initializeStopwatch();
                    }
                })
                .setNegativeButton(R.string.label_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopwatchServiceHelper.restart();
                    }
                })
                .create()
                .show();
    }

    // Discards the session: stop then reset drops the laps, the view returns to the stored
    // doneSecond with no running seconds, and the daily status is asked to record the stop.
    private void initializeStopwatch() {
        stopwatchServiceHelper.stop();
        stopwatchServiceHelper.reset();
        view.setCurrentSecond(0);
        view.setDoneSecond(today.getDoneSecond());
        dailyStatusDataService.requestUpdateStopwatchStop();
    }

    // A negative lock-screen preference asks once whether to set the feature up, pausing the
    // stopwatch first, and both answers store 0 so the prompt is not repeated. A positive value
    // checks overlay permission and then the accessibility service, pausing and opening the first
    // missing setting; 0 does nothing.
    void showLockScreenDialog() {
        int useLockScreen = lockPrefs.useLockScreen().get();
        if (useLockScreen < 0) {
            StopwatchService.commandFrom(this).pause();
            new AlertDialog.Builder(this)
                    .setMessage(R.string.message_lock_description)
                    .setPositiveButton(R.string.label_lock_lets_go_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The settings screen opens with its settings fragment shown; the
                            // preference is stored as 0 here too.
                            NewSettingActivity_.intent(StopwatchActivity.this)
                                    .isShowSettingSettingFragment(true)
                                    .start();
                            lockPrefs.useLockScreen().put(0);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.label_lock_nothanks, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            lockPrefs.useLockScreen().put(0);
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        } else if (useLockScreen > 0) {
            if (!SettingsUtil.INSTANCE.canDrawOverlays(this)) {
                StopwatchService.commandFrom(this).pause();
                SettingsUtil.INSTANCE.startSettingsForOverlay(this);
            } else if (!SettingsUtil.INSTANCE.isEnabledAccessibilityService(this)) {
                StopwatchService.commandFrom(this).pause();
                SettingsUtil.INSTANCE.startSettingsForAccessibility(this);
            }
        }
    }


    // Resolves task and today in order and reports which step failed through a checked exception.
    // Lookups by id go through loadTask and loadDay, which skip archived records.
    private void loadTaskTodayFromDatabase() throws InvalidTask, TaskNotFound, InvalidDay, DayNotFound {
        if (-1 == taskId) {
            throw new InvalidTask();
        }

        if (task == null) {
            task = loadTask(realm, taskId);
            if (task == null) {
                throw new TaskNotFound();
            }
        }

        // With no day id the task's own today is used and its id is stored in dayId, so later
        // updates and check dialogs address the same day.
        if (-1 == dayId) {
            today = task.getToday();
            if (today == null) {
                throw new InvalidDay();
            }
            dayId = today.getId();
        } else {
            today = loadDay(realm, dayId);
            if (today == null) {
                throw new DayNotFound();
            }
        }
    }

    // Returns the non-archived task with this id, or null when there is none.
    private Task loadTask(Realm realm, long taskId) {
        Task task = null;
        try {
            task = realm.where(Task.class)
                    .equalTo(Task.Companion.get_id(), taskId)
                    .equalTo(Task.Companion.get_archived(), false)
                    .findFirst();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return task;
    }

    // Same lookup for days: the non-archived day with this id, or null when there is none.
    private Day loadDay(Realm realm, long dayId) {
        Day day = null;
        try {
            day = realm.where(Day.class)
                    .equalTo(Day.Companion.get_id(), dayId)
                    .equalTo(Day.Companion.get_archived(), false)
                    .findFirst();

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return day;
    }

    // Fills the view from task and today: time and check tasks show only time, range-by-time tasks
    // show the day's range, and other types show done and expected amounts with the unit. It ends
    // by applying the session state.
    private void initView() {
        view.setTaskName(task.getName());
        view.setDoneSecond(today.getDoneSecond());

        TaskType type = task.getType();
        if (TaskType.time == type || TaskType.check == type) {
            view.setTimeTaskMode();
        } else if (TaskType.range_by_time == type) {
            int startPoint = today.getStartPoint();
            int endPoint = today.getEndPoint();
            view.setAmountWithRange(today.getDoneAmount(), today.getExpectAmount(), startPoint, endPoint, task.getUnit());
        } else {
            view.setAmount(today.getDoneAmount(), today.getExpectAmount(), task.getUnit());
        }

        // The portrait key replaces the general one in portrait; an empty name tells the data
        // service that no custom background is set.
        String stopwatchBackgroundImage = globalPrefs.stopwatchBackgroundImage().get();
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            stopwatchBackgroundImage = globalPrefs.stopwatchBackgroundImagePortrait().get();
        }
        initBackgroundImage(stopwatchBackgroundImage, !TextUtils.isEmpty(stopwatchBackgroundImage));
        checkStopwatchState();
    }

    // Posted to the UI thread; the data service loads the image synchronously before it is set.
    @UiThread
    void initBackgroundImage(String fileName, boolean custombackground) {
        view.setBackgroundImage(dataService.loadImageFileSync(fileName, custombackground));
    }

    // Applies the service state after each load: READY shows zero running seconds and may
    // auto-start, RUNNING starts the ticker, and PAUSED or STOPPED show a frozen total and may
    // auto-save. The lock-screen check runs in every case.
    private void checkStopwatchState() {
        view.setPlayPauseButtonState(stopwatchServiceHelper.getState());
        view.setEditButtonVisible(stopwatchServiceHelper.getState());

        if (stopwatchServiceHelper.isStateIn(StopwatchState.READY)) {
            view.setCurrentSecond(0);

            if (startImmediately) {
                startImmediately = false;
                getIntent().putExtra("startImmediately", startImmediately);
                startOrPauseStopwatch();
            }
        } else if (stopwatchServiceHelper.isStateIn(StopwatchState.RUNNING)) {
            jobScheduler.start();
        } else {
            int currentSecond = (int) (stopwatchServiceHelper.getElapsedTimeInMillisUntilNow() / 1000);
            view.setDoneSecond(today.getDoneSecond() + currentSecond);
            view.setCurrentSecond(currentSecond);

            if (directlySave) {
                directlySave = false;
                getIntent().putExtra("directlySave", directlySave);
                stopStopwatch();
            }
        }

        showLockScreenDialog();
    }


    // Callback pair for the outcome of sending a stopwatch time log, each carrying the session
    // start timestamp, the stopwatch record id and the day.
    interface ResponseStopwatchLogListener {
        void onSuccessSendStopwatchTimeLog(long taskStartTimestamp, Long stopwatchId, Day day);

        void onFaliSendStopwatchTimeLog(long taskStartTimestamp, Long stopwatchId, Day day);
    }

    // Finds the stopwatch log with this sync UUID and returns its non-null server id; when none
    // matches, first() throws IndexOutOfBoundsException and 0 is returned.
    private long getStopwatchLogId(Realm realm, String uuid) {
        long stopwatchLogId = 0;
        try {
            StopwatchLog stopwatchLog = realm.where(StopwatchLog.class)
                    .equalTo(StopwatchLog.Companion.get_syncUuid(), uuid)
                    .findAll()
                    .first();
            stopwatchLogId = stopwatchLog.getNotNullServerId();
        } catch (IndexOutOfBoundsException e) {
        }
        return stopwatchLogId;
    }

    // Expects an unmanaged day; resets the running seconds to zero because the saved total now
    // includes them, and shows amounts with or without a range by task type.
    @UiThread
    void updateDayAndCurrentInitToView(com.ixmero.android.application.entity.realm.model.Day day) {
        view.setCurrentSecond(0);
        view.setDoneSecond(day.getDoneSecond());

        Task task = day.getTaskDate().getTask();
        if (TaskType.range_by_time == task.getType()) {
            int startPoint = day.getStartPoint();
            int endPoint = day.getEndPoint();
            view.setAmountWithRange(day.getDoneAmount(), day.getExpectAmount(), startPoint, endPoint, task.getUnit());
        } else {
            view.setAmount(day.getDoneAmount(), day.getExpectAmount(), day.getTaskDate().getTask().getUnit());
        }
    }

    // Posts a RefreshViewEvent on the main thread and updates the task widget so other screens
    // reflect the edit.
    @UiThread
    void completeEditDay() {
        OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(this));
        IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(this);
    }

    // Returns true only when the finish hour of day is below 4 and some day has an achievement
    // rate above 0.8 and more than 10800 done seconds, that is over 3 hours; an empty list gives
    // false.
    private boolean achv80time3left4(List<Day> insides) {
        boolean result = false;

        DateProvider dateProvider = DateProvider.getInstance();
        if (dateProvider.getFinishHourOfDay() < 4) {
            for (Day day : insides) {
                if (0.8F < day.getAchievementRate() && 10800 < day.getDoneSecond()) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    // Each callback first mirrors the state on the play/pause and edit buttons. READY and STOPPED
    // release the dim wake lock, stop the ticker and hide the menu item; RUNNING and PAUSED
    // acquire the wake lock when the preference asks for it and show the menu item, with RUNNING
    // starting the ticker and PAUSED stopping it.
    private StopwatchStateListener stopwatchStateListener = new StopwatchStateListener() {
        @Override
        public void onStopwatchReadied() {
            view.setPlayPauseButtonState(stopwatchServiceHelper.getState());
            view.setEditButtonVisible(stopwatchServiceHelper.getState());

            screenDimLocker.releaseScreenDimWakeLock();
            if (jobScheduler != null) {
                jobScheduler.stop();
            }

            if (menuItem_startOrStop != null) {
                menuItem_startOrStop.setVisible(false);
            }
        }

        @Override
        public void onStopwatchRunning() {
            view.setPlayPauseButtonState(stopwatchServiceHelper.getState());
            view.setEditButtonVisible(stopwatchServiceHelper.getState());
            if (preference.getStopwatchScreenDim()) {
                screenDimLocker.acquireScreenDimWakeLock();
            }
            jobScheduler.start();
            if (menuItem_startOrStop != null) {
                menuItem_startOrStop.setVisible(true);
            }
        }

        @Override
        public void onStopwatchPaused() {
            view.setPlayPauseButtonState(stopwatchServiceHelper.getState());
            view.setEditButtonVisible(stopwatchServiceHelper.getState());

            if (preference.getStopwatchScreenDim()) {
                screenDimLocker.acquireScreenDimWakeLock();
            }

            if (jobScheduler != null) {
                jobScheduler.stop();
            }


            if (menuItem_startOrStop != null) {
                menuItem_startOrStop.setVisible(true);
            }
        }

        @Override
        public void onStopwatchStopped() {
            view.setPlayPauseButtonState(stopwatchServiceHelper.getState());
            view.setEditButtonVisible(stopwatchServiceHelper.getState());

            screenDimLocker.releaseScreenDimWakeLock();
            if (jobScheduler != null) {
                jobScheduler.stop();
            }
            if (menuItem_startOrStop != null) {
                menuItem_startOrStop.setVisible(false);
            }
        }
    };

    // Replacing the stored intent keeps getIntent() current, so the flags written back in
    // checkStopwatchState land on the latest intent.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Overlay missing turns the lock preference off and both granted turn it on; overlay
        // granted without accessibility goes on to the accessibility settings, whose result
        // arrives in the second case and sets the preference from that check alone.
        switch (requestCode) {
            // returned from the overlay permission settings
            case 4369:
                if (!SettingsUtil.INSTANCE.canDrawOverlays(this)) {
                    lockPrefs.useLockScreen().put(0);
                } else if (SettingsUtil.INSTANCE.isEnabledAccessibilityService(this)) {
                    lockPrefs.useLockScreen().put(1);
                } else {
                    SettingsUtil.INSTANCE.startSettingsForAccessibility(this);
                }
                break;
            // returned from the accessibility settings
            case 8738:
                if (SettingsUtil.INSTANCE.isEnabledAccessibilityService(this)) {
                    lockPrefs.useLockScreen().put(1);
                } else {
                    lockPrefs.useLockScreen().put(0);
                }
                break;
        }

    }

    // Calls the inherited back handling directly, skipping the confirmation in onBackPressed, so
    // it is used once saving or discarding is done; it does nothing after destroy and ignores
    // exceptions.
    @UiThread
    void backpress() {
        try {
            if (!isDestroyed()) {
                super.onBackPressed();
            }
        } catch (Exception e) {
        }
    }

    // The four exceptions carry no data; only their type tells the load callers which failure to
    // handle.
    class InvalidTask extends Exception {
    }

    class TaskNotFound extends Exception {
    }

    class InvalidDay extends Exception {
    }

    class DayNotFound extends Exception {
    }

    // Both builders delegate to StopwatchActivity_, through whose intent builder callers supply
    // the extras such as taskId, dayId, startImmediately and directlySave.
    public static StopwatchActivity_.IntentBuilder_ intent(Context context) {
        return StopwatchActivity_.intent(context);
    }

    public static StopwatchActivity_.IntentBuilder_ intent(Fragment fragment) {
        return StopwatchActivity_.intent(fragment);
    }
}
