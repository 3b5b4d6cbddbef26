/*
 * OttoUtil event carrying a CounselingPackageJson and an Int; `package` needs backticks because it
 * is a Kotlin keyword.
 */
package com.ixmero.android.application.event

import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.server.json.consulting.CounselingPackageJson

class CounslingAddPackageCompleteEvent(val `package`: CounselingPackageJson, val hashCode : Int) : OttoUtil.Event
