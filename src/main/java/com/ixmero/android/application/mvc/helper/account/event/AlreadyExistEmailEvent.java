/*
 * OttoUtil event with no fields; subscribers act on its type alone.
 */
package com.ixmero.android.application.mvc.helper.account.event;

import com.ixnovik.framework.otto.OttoUtil;

public class AlreadyExistEmailEvent implements OttoUtil.Event{
}
