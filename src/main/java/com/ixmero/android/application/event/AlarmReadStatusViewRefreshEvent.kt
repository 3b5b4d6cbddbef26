/*
 * OttoUtil event carrying a single Boolean, isUnRead, to its subscribers.
 */
package com.ixmero.android.application.event

import com.ixnovik.framework.otto.OttoUtil

class AlarmReadStatusViewRefreshEvent(val isUnRead: Boolean): OttoUtil.Event
