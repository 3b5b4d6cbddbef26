/*
 * Extracts the pinned notice from a response for use as an Rx map step.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.NoticeCtrl
import com.ixmero.android.application.server.json.notice.NoticeDTO
import io.reactivex.functions.Function

object PinnedNoticeMapper : Function<NoticeCtrl.GetPinnedNotice.Response, NoticeDTO> {
    /**
     * RxJava 2 map steps may not return null, so the empty default keeps a missing notice from
     * raising a NullPointerException downstream.
     */
    override fun apply(response: NoticeCtrl.GetPinnedNotice.Response): NoticeDTO =
        // null일때 DUMMY로 보낸다.
        response.notice ?: NoticeDTO()
}
