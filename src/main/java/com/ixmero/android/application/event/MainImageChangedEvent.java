/*
 * Empty event type implementing OttoUtil.Event; its class alone is the signal.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class MainImageChangedEvent implements OttoUtil.Event{
}
