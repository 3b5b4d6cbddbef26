/*
 * Runs the same lock service; on SDK levels below Jelly Bean it sets its accessibility
 * configuration in code when connected. Its static helpers send the same LOCK_ONOFF commands as
 * CurtainService's, but target this class and expect a non-null service.
 */
package com.ixmero.android.application.mvc.controller.curtain;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Intent;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import com.ixmero.android.application.mvc.controller.stopwatch.StopwatchService;

public class CurtainServiceCompat extends CurtainService {
	@Override
	protected void onServiceConnected() {
		super.onServiceConnected();
		// On older SDK levels it listens only for window state changes with generic feedback; from
		// Jelly Bean on, no info is set here.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			AccessibilityServiceInfo config = new AccessibilityServiceInfo();
			config.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
			config.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
			config.flags = AccessibilityServiceInfo.DEFAULT;
			setServiceInfo(config);
		}
	}

	/**
	 * Sends no command extra, so only the permission checks in onStartCommand run.
	 */
	public static void initCurtainServiceCompat(StopwatchService service) {
		final Intent init_intent = new Intent(service, CurtainServiceCompat.class);
		service.startService(init_intent);
	}

	public static void startCurtainServiceCompat(StopwatchService service) {
		final Intent lock_intent = new Intent(service, CurtainServiceCompat.class).putExtra(LOCK_ONOFF, LOCK_ON);
		service.startService(lock_intent);
	}

	public static void stopCurtainServiceCompat(StopwatchService service) {
		final Intent unlock_intent = new Intent(service, CurtainServiceCompat.class).putExtra(LOCK_ONOFF, LOCK_OFF);
		service.startService(unlock_intent);
	}

	public static void finalizeCurtainServiceCompat(StopwatchService service) {
		final Intent unlock_intent = new Intent(service, CurtainServiceCompat.class).putExtra(LOCK_ONOFF, LOCK_OFF_SAVE);
		service.startService(unlock_intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Command handling is exactly the parent's.
		return super.onStartCommand(intent, flags, startId);
	}
}
