/*
 * RxJava map function that returns the notice from a notice patch response. A null notice makes !!
 * throw, and the stream ends with an error.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.NoticeCtrl
import com.ixmero.android.application.server.json.notice.NoticeDTO
import io.reactivex.functions.Function

internal object PatchGroupNoticeMapper: Function<NoticeCtrl.Patch.Response, NoticeDTO> {
    override fun apply(t: NoticeCtrl.Patch.Response): NoticeDTO = t.notice!!
}
