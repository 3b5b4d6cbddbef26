/*
 * OttoUtil event with no payload; only its type reaches subscribers.
 */
package com.ixmero.android.application.event

import com.ixnovik.framework.otto.OttoUtil

class OnClickMyPageFragmentEvent : OttoUtil.Event
