/*
 * An RxJava Function that extracts the notice from an unpin response.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.NoticeCtrl
import com.ixmero.android.application.server.json.notice.NoticeDTO
import io.reactivex.functions.Function

internal object UnpinNoticeMapper : Function<NoticeCtrl.UnPin.Response, NoticeDTO> {
    override fun apply(t: NoticeCtrl.UnPin.Response): NoticeDTO {
        // A missing notice throws NullPointerException, which turns into an error signal rather
        // than a null emission.
        return t.notice ?: throw NullPointerException()
    }
}
