/*
 * An accessibility service that, while the stopwatch runs, covers the screen with a CurtainView,
 * silences the ringer and keeps sending the user to the home screen. StopwatchService sends
 * commands through the static helpers as startService intents carrying LOCK_ONOFF. onStartCommand
 * checks the permissions and then locks or unlocks, and the lock flag lives in CurtainDataService.
 * While locked, each accessibility event for a new package either records the lock screen or
 * brings the curtain back. Unlocking restores the ringer and opens StopwatchActivity_. Stopwatch
 * state changes in the preferences switch the curtain between its paused and running display.
 */
package com.ixmero.android.application.mvc.controller.curtain;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.event.LockFailedEvent;
import com.ixmero.android.application.event.UnlockFailedEvent;
import com.ixmero.android.application.mvc.controller.stopwatch.StopwatchActivity_;
import com.ixmero.android.application.mvc.controller.stopwatch.StopwatchService;
import com.ixmero.android.application.mvc.dataservice.curtain.CurtainDataService;
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState;
import com.ixmero.android.application.mvc.view.curtain.OnGridAppListener;
import com.ixmero.android.application.mvc.view.curtain.CurtainView;
import com.ixmero.android.application.preference.LockPrefs_;
import com.ixmero.android.application.preference.StopwatchPrefs_;
import com.ixmero.android.application.util.SettingsUtil;

/**
 * 타이머가 구동됐을 때 작동하는 백그라운드 서비스
 */
public class CurtainService
		extends AccessibilityService
		implements SharedPreferences.OnSharedPreferenceChangeListener,
				   OnGridAppListener {
	/**
	 * Values of zero or more are commands; when the extra is missing the value read is
	 * UNKNOWN_COMMAND, which canStartCurtain rejects.
	 */
	public static final String LOCK_ONOFF = "CurtainService.command"; // onStartCommand() intent extra key
	public static final int LOCK_OFF = 0;
	public static final int LOCK_ON = 1;
	public static final int LOCK_OFF_SAVE = 2;
	public static final int UNKNOWN_COMMAND = -1;

	private PackageManager 		pm;
	private AudioManager 		am;
	private StopwatchPrefs_ 	stopwatchPrefs;
	private LockPrefs_ 			lockPrefs;

	private CurtainView 		mCurtainView;

	/**
	 * The package name from the last handled accessibility event, compared against each new event.
	 */
	private String 				mCachedEvent;

	@Override
	public void onCreate() {
		super.onCreate();

		pm = getPackageManager(); // only once
		am = (AudioManager) getSystemService(AUDIO_SERVICE);
		stopwatchPrefs = new StopwatchPrefs_(this); 
        // Unregistered in onDestroy; the listener lets stopwatch state changes reach the curtain.
        stopwatchPrefs.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        
        lockPrefs = new LockPrefs_(this);

		mCurtainView = CurtainView.build(this);
	}

	@Override
	protected void onServiceConnected() {
		super.onServiceConnected();
		// The whitelist flag is set when the system connects the service and cleared in onUnbind;
		// grid clicks and the event handling need it.
		CurtainDataService.enableWhiteListService();
	}

	/**
	 * The intent carries no LOCK_ONOFF extra, so it only triggers the permission checks, which may
	 * post LockFailedEvent.
	 */
	public static void initCurtainService(StopwatchService service) {
		if (service != null) {
			final Intent init_intent = new Intent(service, CurtainService.class);
			service.startService(init_intent);
		}
	}

	public static void startCurtainService(StopwatchService service) {
		if (service != null) {
			final Intent lock_intent = new Intent(service, CurtainService.class).putExtra(LOCK_ONOFF, LOCK_ON);
			service.startService(lock_intent);
		}
	}

	public static void stopCurtainService(StopwatchService service) {
		if (service != null) {
			final Intent unlock_intent = new Intent(service, CurtainService.class).putExtra(LOCK_ONOFF, LOCK_OFF);
			service.startService(unlock_intent);
		}
	}

	public static void finalizeCurtainService(StopwatchService service) {
		if (service != null) {
			final Intent unlock_intent = new Intent(service, CurtainService.class).putExtra(LOCK_ONOFF, LOCK_OFF_SAVE);
			service.startService(unlock_intent);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent skips all commands and still returns START_NOT_STICKY.
		if (intent != null) { // intent null if the service is only launched by system
			final int onoff = intent.getIntExtra(LOCK_ONOFF, UNKNOWN_COMMAND);
			if (canStartCurtain(onoff)) {
				switch (onoff) {
					case LOCK_ON:
						lock();
						// 서비스가 죽을경우 다시 시작되지 않도록 START_NOT_STICKY
						return START_NOT_STICKY;
					case LOCK_OFF:
						unlock();
						break;
					case LOCK_OFF_SAVE:
						unlockAndSave();
						break;
				}
			}
		}
		return START_NOT_STICKY;
	}

	/**
	 * The overlay permission is checked first (event 1), then the accessibility service (event 2),
	 * and only then the command value. So a missing permission posts an event even for a plain
	 * init intent, while a negative command fails silently.
	 */
	private boolean canStartCurtain(int lock_onoff) {
		boolean result;
		if (!SettingsUtil.INSTANCE.canDrawOverlays(this)) {
			OttoUtil.getInstance().post(new LockFailedEvent(1));
			result = false;
		} else if (!SettingsUtil.INSTANCE.isEnabledAccessibilityService(this)) {
			OttoUtil.getInstance().post(new LockFailedEvent(2));
			result = false;
		} else {
			result = lock_onoff >= 0;
		}
		return result;
	}

	/**
	 * If a lock is already active, LockFailedEvent(3) is posted and nothing changes. The ringer
	 * mode is saved only while the stored value is negative, so a mode already saved is not
	 * overwritten.
	 */
	private void lock() {
		if (!CurtainDataService.isRunningLockService()) {
			mCurtainView.appear();

			// 진동모드 저장
			if (lockPrefs.savedUserRingerMode().get() < 0) {
				lockPrefs.savedUserRingerMode().put(am.getRingerMode());
			}
			Log.d("CurtainService", "lock() callled");
			am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			CurtainDataService.enableLockService();
            startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else {
			OttoUtil.getInstance().post(new LockFailedEvent(3));
		}
	}

	void unlock() {
		if (CurtainDataService.isRunningLockService()) {
			mCurtainView.disappear();
			// 진동모드 복구
			am.setRingerMode(lockPrefs.savedUserRingerMode().getOr(AudioManager.RINGER_MODE_VIBRATE));
			lockPrefs.savedUserRingerMode().remove();
			CurtainDataService.disableLockService();
			// unlockAndSave differs from this method only in passing directlySave true instead of
			// false.
			StopwatchActivity_.intent(this).directlySave(false).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
		} else {
			OttoUtil.getInstance().post(new UnlockFailedEvent(2));
		}
	}

	private void unlockAndSave() {
		if (CurtainDataService.isRunningLockService()) {
			mCurtainView.disappear();
			// 진동모드 복구
			am.setRingerMode(lockPrefs.savedUserRingerMode().getOr(AudioManager.RINGER_MODE_VIBRATE));
			lockPrefs.savedUserRingerMode().remove();
			CurtainDataService.disableLockService();
			StopwatchActivity_.intent(this).directlySave(true).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
		} else {
			// Unlocking while no lock is active posts UnlockFailedEvent(2) and changes nothing.
			OttoUtil.getInstance().post(new UnlockFailedEvent(2));
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		
		if (TextUtils.isEmpty(key))
			return;
		
		if ("hardmode".equals(key))	{
		} else	if ("stopwatchState".equals(key))	{
			// Only PAUSED and RUNNING change the curtain; READY and STOPPED leave it as it is.
			switch(StopwatchState.valueOf(stopwatchPrefs.stopwatchState().get()))	{
			case READY: break;
			case PAUSED:
				mCurtainView.onPaused();
				break;
			case RUNNING:
				mCurtainView.onRunning();
				break;
			case STOPPED:
				break;
			}
		}	
	}
	
	@Override
	public void onGridAppClick(String packageName) {
		Log.d("CurtainService", "onGridAppClick");
		// An app is launched only while the whitelist service runs, the name is non-empty and the
		// package has a launch intent.
		if (CurtainDataService.isRunningWhiteListService() && !TextUtils.isEmpty(packageName)) {
			Log.d("CurtainService", "onGridAppClick Let's go!");
			Intent whiteIntent = pm.getLaunchIntentForPackage(packageName);
			if(whiteIntent != null)	{
				startActivity(whiteIntent);
			}
		}
	}

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
		// Events without a package name are ignored. On the first event the cache is filled and
		// handling goes on; later, a name that equals the cached one returns early, and any other
		// name replaces it.
		final CharSequence packageName = event.getPackageName();
		if (!TextUtils.isEmpty(packageName)) {
			if (TextUtils.isEmpty(mCachedEvent)) {
				mCachedEvent = packageName.toString();
			} else if (mCachedEvent.equals(packageName)) {
				return;
			}
			mCachedEvent = packageName.toString();
			if (CurtainDataService.isRunningLockService()) {
				if (CurtainDataService.isRunningWhiteListService() &&
					!TextUtils.isEmpty(mCachedEvent)) {
					Log.d("CurtainService", "onAccessibilityEvent packageName : " + event.getPackageName());
					// A lock-screen package only records the keyguard. Any other package brings
					// the curtain back and sends the user home, as lock() does.
					if (mCachedEvent.equals("com.android.keyguard") ||
							 mCachedEvent.equals("com.sec.android.app.keyguard")) { // LockScreen
						CurtainDataService.keyguardAppear();
					} else {
						mCurtainView.appear();
						startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
				}
			}
		}
	}

	private void requestViewAppear() {
	}

	@Override
	public void onInterrupt() {
		Log.d("CurtainService", "CurtainService:onInterrupt() called");
	}

	@Override
	public boolean onUnbind(Intent intent) {
		CurtainDataService.disableWhiteListService();
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		// An active lock is undone first, so the ringer is restored and the lock flag cleared
		// before teardown.
		if (CurtainDataService.isRunningLockService()) {
			unlock();
		}
		pm = null;
		stopwatchPrefs.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		mCurtainView = null;
		super.onDestroy();
	}
}
