/*
 * Unwraps the deleted notice from a delete response; the non-null assertion throws if the notice
 * field is missing.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.NoticeCtrl
import com.ixmero.android.application.server.json.notice.NoticeDTO
import io.reactivex.functions.Function

object DeleteGroupNoticeMapper : Function<NoticeCtrl.Delete.Response, NoticeDTO> {
    override fun apply(it: NoticeCtrl.Delete.Response): NoticeDTO = it.notice!!
}
