/*
 * Declares an accessibility service whose event and interrupt callbacks are both empty, so
 * enabling it in system settings makes the service present but adds no behaviour of its own.
 */
package com.ixmero.android.application.mvc.controller.curtain;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * The app's accessibility service, by the name the settings check looks for
 * (SettingsUtil.isEnabledAccessibilityService). The lock screens themselves are the overlays of
 * CurtainModule (older StopwatchService) and CurtainModule2 (StopwatchService2); nothing starts the
 * older CurtainService.
 */
public class IxmeroAccessibilityService extends AccessibilityService {
    /**
     * Every event is dropped without being read.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
