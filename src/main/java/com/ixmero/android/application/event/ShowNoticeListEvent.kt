/*
 * OttoUtil event carrying a single Boolean, isShow, to its subscribers.
 */
package com.ixmero.android.application.event

import com.ixnovik.framework.otto.OttoUtil

class ShowNoticeListEvent(val isShow: Boolean) : OttoUtil.Event
