/*
 * OttoUtil event carrying a single Boolean, isMaunalOffDay, to its subscribers.
 */
package com.ixmero.android.application.event

import com.ixnovik.framework.otto.OttoUtil

class ManualOffDayChangeEvent(val isMaunalOffDay: Boolean): OttoUtil.Event
