/*
 * RxJava map function that returns the notice from a pin response. A null notice makes !! throw,
 * which fails the stream.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.NoticeCtrl
import com.ixmero.android.application.server.json.notice.NoticeDTO
import io.reactivex.functions.Function

internal object PinNoticeMapper: Function<NoticeCtrl.Pin.Response, NoticeDTO> {
    override fun apply(t: NoticeCtrl.Pin.Response): NoticeDTO = t.notice!!
}
