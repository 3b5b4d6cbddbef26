package com.ixmero.android.application.mvc.controller.curtain;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * The app's accessibility service, by the name the settings check looks for
 * (SettingsUtil.isEnabledAccessibilityService). The lock screen itself runs in StopwatchService2's
 * CurtainModule2; the older CurtainService rests on the older stopwatch, which stays out of the build.
 */
public class IxmeroAccessibilityService extends AccessibilityService {
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
