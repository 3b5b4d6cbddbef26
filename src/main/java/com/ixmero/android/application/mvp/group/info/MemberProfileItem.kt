package com.ixmero.android.application.mvp.group.info

/**
 * One profile circle of the group info screen; isMore marks the trailing "more" item.
 */
data class MemberProfileItem(
        val serverId: Long,
        val profileImage: String,
        val isMore: Boolean)
