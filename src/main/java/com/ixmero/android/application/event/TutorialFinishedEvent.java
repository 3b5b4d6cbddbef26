/*
 * Payload-free Otto bus event; subscribers react to its type alone.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class TutorialFinishedEvent implements OttoUtil.Event{
}
