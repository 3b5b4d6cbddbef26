/*
 * Shows a full-screen overlay over other apps while a bound stopwatch service runs, and silences
 * the ringer and vibration until the stopwatch returns to ready or the user leaves through the
 * overlay. initialize binds the service. Once the service connects, this module listens to
 * stopwatch state and creates a job that pushes elapsed seconds to the overlay every 100 ms.
 * Running calls lock, which adds and fills the overlay, saves and silences the audio settings, and
 * registers on the event bus so window changes hide or re-show the overlay by foreground package.
 * The overlay cache and both flags are static, so every instance shares them.
 */
package com.ixmero.android.application.mvc.controller.curtain;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.util.JobScheduler;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.event.WindowChangedEvent;
import com.ixmero.android.application.mvc.controller.stopwatch.StopwatchActivity;
import com.ixmero.android.application.mvc.controller.stopwatch.StopwatchServiceHelper;
import com.ixmero.android.application.mvc.dataservice.curtain.CurtainModuleDataService;
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState;
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchStateListener;
import com.ixmero.android.application.mvc.view.curtain.CurtainView;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.preference.LockPrefs_;
import com.ixmero.android.application.util.Flurry;

import java.io.File;
import java.lang.ref.WeakReference;

public class CurtainModule implements StopwatchServiceHelper.OnBindingStateChangedListener,
    StopwatchStateListener {

  /**
   * Vibrate-setting indexes: 0 is the ringer and 1 is notifications, matching AudioManager's
   * VIBRATE_TYPE_RINGER and VIBRATE_TYPE_NOTIFICATION.
   */
  private static final int VIBR_RING = 0;
  private static final int VIBR_NOTI = 1;
  /**
   * Fallback that returnFromSilentMode applies when no vibrate setting was saved.
   */
  private static final int DEFAULT_VIBR = AudioManager.VIBRATE_SETTING_ONLY_SILENT;
  private static final int RINGER_MODE_SILENT = AudioManager.RINGER_MODE_SILENT;

  /**
   * isCurtainAdded tracks whether the view is currently in the WindowManager; isLocked tracks
   * whether a lock session and its bus registration are active, even while an accepted app has the
   * overlay hidden.
   */
  private static boolean isCurtainAdded = false;
  private static boolean isLocked = false;

  Context context;

  GlobalPrefs_ globalPrefs;
  LockPrefs_ lockPrefs;

  WindowManager windowManager;
  AudioManager audioManager;

  CurtainModuleDataService dataService;

  Flurry flurry;

  StopwatchServiceHelper stopwatchServiceHelper;
  JobScheduler jobScheduler;

  /**
   * A weak reference lets the overlay be collected once nothing else holds it; getCurtainView then
   * returns null and initCurtainCache builds a new one.
   */
  private static WeakReference<CurtainView> cachedCurtainRef = null;

  /**
   * Reuses an existing helper and binds again; the state listener and the job scheduler are set up
   * only in onStopwatchServiceConnected.
   */
  public void initialize() {
    if(stopwatchServiceHelper == null) {
      stopwatchServiceHelper = new StopwatchServiceHelper(context);
    }
    stopwatchServiceHelper.bindService(this);
  }

  public boolean isInitialized() {
    return stopwatchServiceHelper != null && stopwatchServiceHelper.isServiceBound();
  }

  @Override
  public void onStopwatchServiceConnected() {
    stopwatchServiceHelper.setStopwatchStateListener(this);
    initJobScheduler();
  }

  private void initJobScheduler() {
    // Each tick truncates the elapsed time to whole seconds (12,750 ms becomes 12) and shows it as
    // the session time and added to today's stored done seconds.
    jobScheduler = JobScheduler.newInstance(new JobScheduler.OnRepeatListener() {
      @Override
      public void onRepeat() {
        int currentSecond = (int)(stopwatchServiceHelper.getElapsedTimeInMillisUntilNow()/ 1000);
        Day today = dataService.getToday();

        CurtainView view = getCurtainView();
        // Skips the tick when the overlay was collected or there is no record for today.
        if(view != null && today != null) {
          view.setDoneSecond(today.getDoneSecond() + currentSecond);
          view.setCurrentSecond(currentSecond);
        }
      }
    });

    jobScheduler.setDelayMillis(100);
  }

  /**
   * Fills the overlay from the current task and today's record; does nothing when no view is
   * cached.
   */
  private void initView() {
    CurtainView view = getCurtainView();
    if(view != null) {
      Task task = dataService.getTask();
      Day today = dataService.getToday();

      view.setTaskName(task.getName());
      view.setDoneSecond(today.getDoneSecond());

      TaskType type = task.getType();

      // time and check tasks show time only; range_by_time also passes the day's start and end
      // points; any other type shows done against expected amount with the unit.
      if (TaskType.time == type
          || TaskType.check == type) {

        view.setTimeTaskMode();
      } else if(TaskType.range_by_time == type) {
        int startPoint = today.getStartPoint();
        int endPoint = today.getEndPoint();

        view.setAmountWithRange(today.getDoneAmount(), today.getExpectAmount(), startPoint, endPoint, task.getUnit());
      } else {
        view.setAmount(today.getDoneAmount(), today.getExpectAmount(), task.getUnit());
      }
      // The general image preference is replaced by the portrait one in portrait; an empty path
      // counts as no custom background.
      String stopwatchBackgroundImage =
          globalPrefs.stopwatchBackgroundImage().get();

      boolean isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

      if(isPortrait) {
        stopwatchBackgroundImage = globalPrefs.stopwatchBackgroundImagePortrait().get();
      }

      boolean custombackground = !TextUtils.isEmpty(stopwatchBackgroundImage);

      initBackgroundImage(stopwatchBackgroundImage, custombackground);
    }
  }

  /**
   * The generated subclass overrides this to load off the UI thread and posts setBackgroundImage
   * back to the UI thread.
   */
  void initBackgroundImage(String image, boolean custombackground) {
    File imageFile = dataService.loadImageFileSync(image, custombackground);
    setBackgroundImage(imageFile);
  }

  void setBackgroundImage(File imageFile) {
    CurtainView view = getCurtainView();
    if(view != null) {
      view.setBackgroundImage(imageFile);
    }
  }

  //----------------------------------------------------------------------------------------------
  // special events
  //----------------------------------------------------------------------------------------------
  @Override
  public void onStopwatchRunning() {
    // Locks only when the overlay is not already shown, so resuming after a pause does not add the
    // view twice.
    if(!isCurtainAdded) {
      lock();
    }
    // jobScheduler stays null until the service connects; before that, running neither refreshes
    // the overlay, starts ticking nor launches home.
    if(jobScheduler != null) {
      refreshCurtainByState(getCurtainView(), StopwatchState.RUNNING);
      jobScheduler.start();

      goHome();
    }
  }

  @Override
  public void onStopwatchPaused() {
    if(getCurtainView() != null) {
      refreshCurtainByState(getCurtainView(), StopwatchState.PAUSED);
    }
    if(jobScheduler != null) jobScheduler.stop();
  }

  @Override
  public void onStopwatchStopped() {
    if(getCurtainView() != null) {
      refreshCurtainByState(getCurtainView(), StopwatchState.STOPPED);
    }
    if(jobScheduler != null) jobScheduler.stop();
  }

  @Override
  public void onStopwatchReadied() {
    // Ready means the session ended: a shown overlay is fully unlocked; if an accepted app had it
    // hidden, audio was already restored, so only the bus registration and lock flag are cleared.
    if(isCurtainAdded) {
      unlock();
    } else if(isLocked) {
      unsubscribeWindowChangeMonitoring();
      isLocked = false;
    }
  }

  /**
   * Running shows 0 because the ticks overwrite it; paused and stopped show elapsed whole seconds,
   * so with 300 stored and 45 elapsed the done total reads 345.
   */
  private void refreshCurtainByState(CurtainView view, StopwatchState state) {
    Day today = dataService.getToday();

    int currentSecond = 0;

    switch(state) {
      case STOPPED:
        currentSecond= (int)(stopwatchServiceHelper.getElapsedTimeInMillisUntilNow()/ 1000);
        break;
      case PAUSED:
        currentSecond = (int)(stopwatchServiceHelper.getElapsedTimeInMillisUntilNow()/ 1000);
        break;
    }

    view.setPlayPauseButtonState(state);
    view.setCurrentSecond(currentSecond);
    view.setDoneSecond(today.getDoneSecond() + currentSecond);
  }

  /**
   * Ends the lock if the overlay is shown, detaches the view, and opens the stopwatch screen
   * without changing the stopwatch state.
   */
  @Subscribe
  public void onCurtainBackpressed(CurtainView.OnBackpressedEvent e) {
    // 커튼잠금을 해제합니다.
    if(isCurtainAdded) {
      unlock();
    }
    if(e.isAttached()) {
      e.destroyView();
    }

    comeStopwatch();
  }

  @Subscribe
  public void onCurtainSave(CurtainView.OnSaveEvent e) {
    // Ignored in ready state; otherwise the stopwatch is stopped before unlocking, and the
    // stopwatch screen opens with directlySave set.
    if(!stopwatchServiceHelper.isStateIn(StopwatchState.READY)) {
      // stop! we will save it.
      stopwatchServiceHelper.stop();
      unlock();
      if(e.isAttached()) {
        e.destroyView();
      }

      comeStopwatchToSave();
    }
  }

  @Subscribe
  public void onCurtainPlayOrPause(CurtainView.OnPlayOrPauseEvent e) {
    Task task = dataService.getTask();
    Day today = dataService.getToday();

    // curtain view는 cache시킨다.
    if(getCurtainView() == null && e != null) {
      setCurtainCache(e.getView());
    }
    // Toggles: ready starts a session for the task and today's record, paused resumes, running
    // pauses; other states do nothing.
    if(stopwatchServiceHelper.isStateIn(StopwatchState.READY)) {
      stopwatchServiceHelper.start(task.getName(), task.getId(), today.getId());
    } else if(stopwatchServiceHelper.isStateIn(StopwatchState.PAUSED)) {
      stopwatchServiceHelper.restart();
    } else if(stopwatchServiceHelper.isStateIn(StopwatchState.RUNNING)) {
      stopwatchServiceHelper.pause();
    }
  }

  @Subscribe
  public void onConfigurationChange(CurtainView.OnConfiguartionChangeEvent e) {
    // CurtainView로부터 configuration 체인지가 감지되었을 시,
    // 이미지를 refresh 해야함.
    String stopwatchBackgroundImage =
        globalPrefs.stopwatchBackgroundImage().get();

    // Reads the orientation carried by the event instead of the current resources, then picks the
    // preference the same way initView does.
    boolean isPortrait = e.configuration.orientation == Configuration.ORIENTATION_PORTRAIT;

    if(isPortrait) {
      stopwatchBackgroundImage = globalPrefs.stopwatchBackgroundImagePortrait().get();
    }

    boolean custombackground = !TextUtils.isEmpty(stopwatchBackgroundImage);

    initBackgroundImage(stopwatchBackgroundImage, custombackground);
  }

  @Override
  public void onStopwatchServiceDisconnected() {
    destroyJobScheduler();
  }

  /**
   * Afterwards running callbacks no longer refresh or tick until a new connection creates another
   * scheduler.
   */
  private void destroyJobScheduler() {
    jobScheduler.stop();
    jobScheduler = null;
  }

  @Override
  public void finalize() throws Throwable {
    if(jobScheduler != null) {
      jobScheduler.stop();
    }
    if(stopwatchServiceHelper != null &&
        stopwatchServiceHelper.isServiceBound()) {
      stopwatchServiceHelper.unbindService();
    }

    super.finalize();
  }

  /**
   * Order matters: the view must be added and cached before initView fills it; bus registration
   * happens once per lock session, guarded by isLocked.
   */
  public void lock() {
    addCurtainViewOnTop();
    initView();
    enterToSilentMode();
    if(!isLocked) subscribeWindowChangeMonitoring();

    isLocked = true;
  }

  /**
   * Stops listening to window changes first so no event re-adds the overlay, then restores audio
   * and removes the view.
   */
  public void unlock() {
    unsubscribeWindowChangeMonitoring();
    returnFromSilentMode();
    removeCurtainViewOnTop();
    isLocked = false;
  }

  /**
   * Builds a view when none is cached; isCurtainAdded is set only if a view was actually added.
   */
  private void addCurtainViewOnTop() {
    initCurtainCache();
    if(getCurtainView() != null) {
      windowManager.addView(getCurtainView(),
          getLayoutParams());
      isCurtainAdded = true;
    }
  }

  /**
   * Removing also drops the cache, so the next add builds a fresh view.
   */
  private void removeCurtainViewOnTop() {
    if(getCurtainView() != null) {
      windowManager.removeView(getCurtainView());
      clearCurtainCache();
      isCurtainAdded = false;
    }
  }

  /**
   * Full-screen, non-focusable overlay that dims what lies behind it, placed above normal app
   * windows by TYPE_SYSTEM_ERROR; keep-screen-on is added only when the data service's dim option
   * is on.
   */
  private WindowManager.LayoutParams getLayoutParams() {
    int baseFlag =
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
        WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    if(dataService.isStopwatchScreenDim()) {
      baseFlag |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    }

    final WindowManager.LayoutParams params =
        new WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, //Width
            WindowManager.LayoutParams.MATCH_PARENT, //Height
            WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, //Type
            baseFlag,
            PixelFormat.TRANSPARENT
        );

    params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_USER;

    return params;
  }

  private void initCurtainCache() {
    if(getCurtainView() == null) {
      cachedCurtainRef = new WeakReference<>(CurtainView.build(context));
    }
  }

  private void setCurtainCache(CurtainView view) {
    cachedCurtainRef = new WeakReference<>(view);
  }

  private void clearCurtainCache() {
    if(getCurtainView() != null) {
      cachedCurtainRef.clear();
      cachedCurtainRef = null;
    }
  }

  /**
   * Returns null when nothing is cached and when the reference was cleared or collected; callers
   * check for null.
   */
  public CurtainView getCurtainView() {
    CurtainView view = null;
    if(cachedCurtainRef != null && cachedCurtainRef.get() != null) {
      view = cachedCurtainRef.get();
    }
    return view;
  }

  //----------------------------------------------------------------------------------------------
  // Tracing window focusing
  //----------------------------------------------------------------------------------------------
  private void subscribeWindowChangeMonitoring() {
    OttoUtil.getInstance().register(this);
  }

  private void unsubscribeWindowChangeMonitoring() {
    OttoUtil.getInstance().unregister(this);
  }

  /**
   * Delivered only while registered, between lock and unlock. An accepted package hides the
   * overlay and restores audio; any other package re-adds, refills and silences it. The
   * isCurtainAdded checks make repeated events for the same state do nothing.
   */
  @Subscribe
  public void onWindowChanged(WindowChangedEvent ev) {
    String pkg = ev.getPackageName();

    if(dataService.isAcceptablePackage(pkg)) {
      if(isCurtainAdded) {
        returnFromSilentMode();
        removeCurtainViewOnTop();
      }
      Log.d("CurtainModule", pkg + " is acceptable");
    } else {
      if(!isCurtainAdded) {
        addCurtainViewOnTop();
        initView();
        enterToSilentMode();
      }
      Log.d("CurtainModule", pkg + " is not acceptable");
    }
  }

  //----------------------------------------------------------------------------------------------
  // Silent Mode support
  //----------------------------------------------------------------------------------------------
  private void enterToSilentMode() {
    // A saved value below zero counts as not saved, so only the first call after a restore stores
    // the user's setting and later calls don't overwrite it with silent.
    if(lockPrefs.savedUserRingerMode().get() < 0) lockPrefs.savedUserRingerMode().put(audioManager.getRingerMode());

    // A failed ringer change is swallowed so that vibration is still saved and turned off.
    try {
      audioManager.
          setRingerMode(RINGER_MODE_SILENT);
    } catch(Exception e) {
      // ignored
    }

    if(lockPrefs.savedNotificationVibration().get() < 0) lockPrefs.savedNotificationVibration().put(audioManager.getVibrateSetting(VIBR_NOTI));
    if(lockPrefs.savedRingVibration().get() < 0) lockPrefs.savedRingVibration().put(audioManager.getVibrateSetting(VIBR_RING));

    audioManager.setVibrateSetting(VIBR_NOTI, AudioManager.VIBRATE_SETTING_OFF);
    audioManager.setVibrateSetting(VIBR_RING, AudioManager.VIBRATE_SETTING_OFF);
  }

  /**
   * Restores each saved value, falling back to a silent ringer or vibrate-only-when-silent, then
   * removes them so the next silencing saves fresh values.
   */
  private void returnFromSilentMode() {
    audioManager.
        setRingerMode(lockPrefs.savedUserRingerMode().getOr(AudioManager.RINGER_MODE_SILENT));
    lockPrefs.savedUserRingerMode().remove();

    audioManager.
        setVibrateSetting(VIBR_NOTI, lockPrefs.savedNotificationVibration().getOr(DEFAULT_VIBR));
    audioManager.
        setVibrateSetting(VIBR_RING, lockPrefs.savedRingVibration().getOr(DEFAULT_VIBR));

    lockPrefs.savedNotificationVibration().remove();
    lockPrefs.savedRingVibration().remove();
  }

  //----------------------------------------------------------------------------------------------
  // Navigation
  //----------------------------------------------------------------------------------------------
  private void goHome() {
    // go home action
    context.startActivity(
        new Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_HOME)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  /**
   * Both helpers start the activity with FLAG_ACTIVITY_NEW_TASK, which Android requires when the
   * context is not an activity.
   */
  private void comeStopwatch() {
    StopwatchActivity.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
  }

  private void comeStopwatchToSave() {
    StopwatchActivity.intent(context).directlySave(true).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
  }

}
