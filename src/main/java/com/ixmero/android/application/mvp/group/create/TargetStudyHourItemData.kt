/*
 * Holds one selectable choice, a range kind and an hour, which defaults to an unselected EQ 4.
 */
package com.ixmero.android.application.mvp.group.create

import com.ixmero.android.application.server.json.group.TargetStudyHourRange

data class TargetStudyHourItemData(
        var isSelected:Boolean = false,
        var targetStudyHourRange: TargetStudyHourRange = TargetStudyHourRange.EQ,
        var targetStudyHour : Int = 4
)
