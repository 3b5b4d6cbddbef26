/*
 * Holds one chip's member count and whether it is drawn selected.
 */
package com.ixmero.android.application.mvp.group.create

data class TargetMemberCountItemData(
        var isSelected: Boolean = false,
        var targetMemberCount: Int = 2
)
