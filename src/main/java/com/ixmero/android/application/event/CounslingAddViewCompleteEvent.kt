/*
 * OttoUtil event carrying one CounselingPackageJson.View instance to its subscribers.
 */
package com.ixmero.android.application.event

import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.server.json.consulting.CounselingPackageJson

class CounslingAddViewCompleteEvent(val view: CounselingPackageJson.View) : OttoUtil.Event
