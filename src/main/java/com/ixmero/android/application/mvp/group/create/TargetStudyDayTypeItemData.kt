/*
 * Holds one pill's day type, selection state, and the gravity that bindData applies to its
 * FrameLayout params; gravity defaults to CENTER.
 */
package com.ixmero.android.application.mvp.group.create

import android.view.Gravity

import com.ixmero.android.application.server.json.group.TargetStudyDayType

data class TargetStudyDayTypeItemData(
        var isSelected: Boolean = false,
        var targetStudyDayType: TargetStudyDayType = TargetStudyDayType.WEEKEND,
        var layoutGravity: Int = Gravity.CENTER
)
