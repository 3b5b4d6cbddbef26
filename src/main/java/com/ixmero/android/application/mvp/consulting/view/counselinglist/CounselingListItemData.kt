/*
 * Flattens a server CounselingJson into the non-null values one list row shows. Each missing JSON
 * field falls back to a default: -1 for the id, an empty string for text and false for flags.
 */
package com.ixmero.android.application.mvp.consulting.view.counselinglist

import android.content.Context
import com.draradex.proto.R
import com.ixmero.android.application.server.json.consulting.CounselingJson
import com.ixmero.android.application.server.json.consulting.CounselingState
import com.ixmero.application.util.DateUtil

data class CounselingListItemData(
        val itemId: Long = -1L,
        val profileImage: String = "",
        val managerName: String = "",
        val answerStateString: String = "",
        var content: String = "",
        val isShowNewCounselingImage: Boolean = false,
        val isWaiting: Boolean = false
) {
    constructor(context: Context?, counseling: CounselingJson) : this(
            counseling.id ?: -1L,
            counseling.user?.profileImage ?: "",
            counseling.user?.name ?: "",
            "${DateUtil.getDateDiffText(counseling.createdLongTimestamp)} • ${when (counseling.counselingState) {
                CounselingState.new_counseling -> context?.getString(R.string.label_waitForReply) ?: ""
                CounselingState.completed -> context?.getString(R.string.label_completedCounseling) ?: ""
                else -> context?.getString(R.string.label_runningCounseling) ?: ""
            }}",
            counseling.message ?: "",
            counseling.hasNew ?: false,
            counseling.isWaiting ?: false
    )

}
