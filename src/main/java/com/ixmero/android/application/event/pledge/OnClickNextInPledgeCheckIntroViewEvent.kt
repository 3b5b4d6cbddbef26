/*
 * Event object that carries the activity where next was clicked on the pledge check intro view.
 */
package com.ixmero.android.application.event.pledge

import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.mvc.controller.BaseActivity

class OnClickNextInPledgeCheckIntroViewEvent(val activity: BaseActivity) : OttoUtil.Event
