/*
 * Marker event with no fields, typed as an OttoUtil.Event.
 */
package com.ixmero.android.application.mvc.helper.account.event;

import com.ixnovik.framework.otto.OttoUtil;

public class StartSignInActivityEvent implements OttoUtil.Event {
}
