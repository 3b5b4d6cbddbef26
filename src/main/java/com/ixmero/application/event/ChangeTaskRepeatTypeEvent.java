/*
 * Otto event with no fields; subscribers learn only that it was posted.
 */
package com.ixmero.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class ChangeTaskRepeatTypeEvent implements OttoUtil.Event {
}
