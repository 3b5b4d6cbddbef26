/*
 * Turns a list of banner items into a FIFO queue of timer entries. Each entry pairs an item with
 * its own countdown length and the total length of the items queued after it.
 */
package com.ixmero.android.application.widget

import com.ixmero.android.application.server.json.premium.PremiumBannerItemJson

import java.util.ArrayDeque

/**
 * 남은 시간 관련 데이터 클래스
 */
data class PremiumBannerTimestampData(
        val timestamp : Long = 0,
        val remainTimestamp : Long = 0,
        val premiumBannerItemJson: PremiumBannerItemJson
){
    companion object {
        /** 타이머 계산용 데이터 셋 생성 (remainTimestamp는 뒤에 남은 아이템 시간의 합, 큐에 fifo )*/
        fun createTimestampDatas(datas : List<PremiumBannerItemJson>): java.util.ArrayDeque<PremiumBannerTimestampData> {
            val timestamps = java.util.ArrayDeque<PremiumBannerTimestampData>()
            var remainTimestamp :Long = datas.sumOf { it.presentCountDownTimestamp }

            datas.forEach {
                // Subtracting before building the entry leaves only the later items' sum. For
                // lengths 10, 20 and 30 the total 60 gives remainders 50, 30 and 0.
                remainTimestamp -= it.presentCountDownTimestamp
                val data = PremiumBannerTimestampData(it.presentCountDownTimestamp, remainTimestamp, it)
                timestamps.offer(data)
            }

            return timestamps
        }
    }
}
