/*
 * Event carrying a package name string that is final, set by the constructor and read through
 * getPackageName.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class WindowChangedEvent implements OttoUtil.Event {
    private final String packageName;

    public WindowChangedEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName(){
        return packageName;
    }
}
