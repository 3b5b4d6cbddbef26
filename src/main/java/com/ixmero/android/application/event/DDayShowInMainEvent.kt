/*
 * OttoUtil event carrying a single Boolean, isChecked, to its subscribers.
 */
package com.ixmero.android.application.event

import com.ixnovik.framework.otto.OttoUtil

class DDayShowInMainEvent(val isChecked: Boolean) : OttoUtil.Event
