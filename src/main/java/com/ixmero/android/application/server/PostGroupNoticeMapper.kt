/*
 * RxJava map function that returns the notice from a notice post response. A null notice makes !!
 * throw, failing the stream.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.NoticeCtrl
import com.ixmero.android.application.server.json.notice.NoticeDTO
import io.reactivex.functions.Function

internal object PostGroupNoticeMapper: Function<NoticeCtrl.Post.Response, NoticeDTO> {
    override fun apply(t: NoticeCtrl.Post.Response): NoticeDTO = t.notice!!
}
