/*
 * Turns purchase button DTOs, in list order, into a queue of countdown segments. Each segment
 * keeps its own discount-finish duration and the summed durations of every DTO after it.
 */
package com.ixmero.android.application.mvp.purchase.button

import com.ixmero.android.application.server.json.purchase.PurchaseButtonItemDTO
import java.util.ArrayDeque

data class TimestampData(
    val timestamp: Long = 0,
    val remainTimestamp: Long = 0,
    val purchaseButtonItemDTO: PurchaseButtonItemDTO
) {
    companion object {
        fun createTimestampDatas(datas: List<PurchaseButtonItemDTO>): ArrayDeque<TimestampData> {
            var remainTimestamp = datas.fold(0L) { sum, dto -> sum + dto.getPresentDiscountFinishTimestamp() }
            val timestampDatas = ArrayDeque<TimestampData>()
            for (dto in datas) {
                // Example: durations 3000 and 2000 start at 5000, then leave remainders 2000 and
                // 0, so the last entry gets 0.
                remainTimestamp -= dto.getPresentDiscountFinishTimestamp()
                timestampDatas.offer(TimestampData(dto.getPresentDiscountFinishTimestamp(), remainTimestamp, dto))
            }
            return timestampDatas
        }
    }
}
