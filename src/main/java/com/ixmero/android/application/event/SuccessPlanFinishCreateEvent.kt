/*
 * OttoUtil event with an optional planFinishStampServerId, which stays -1 when omitted.
 */
package com.ixmero.android.application.event

import com.ixnovik.framework.otto.OttoUtil

class SuccessPlanFinishCreateEvent(val planFinishStampServerId : Long = -1): OttoUtil.Event
