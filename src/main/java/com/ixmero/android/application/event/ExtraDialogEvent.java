/*
 * Otto bus event carrying one string key, fixed at construction and read through getKey.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class ExtraDialogEvent implements OttoUtil.Event {
    private final String key;

    public ExtraDialogEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
