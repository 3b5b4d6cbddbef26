/*
 * OttoUtil event carrying the message text and an integer viewIddentifierCode.
 */
package com.ixmero.android.application.event

import com.ixnovik.framework.otto.OttoUtil

class CompleteMessageEditEvent(val message: String, val viewIddentifierCode: Int) : OttoUtil.Event
