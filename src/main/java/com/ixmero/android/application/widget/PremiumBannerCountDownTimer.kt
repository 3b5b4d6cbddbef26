/*
 * Runs one countdown across a queue of banner items, whose total length is the sum of their
 * timestamps. Three replaceable callbacks report which item is current and how much of its time is
 * left.
 */
package com.ixmero.android.application.widget

import android.os.CountDownTimer

import java.util.ArrayDeque

class PremiumBannerCountDownTimer(
        private val items: ArrayDeque<PremiumBannerTimestampData> = ArrayDeque<PremiumBannerTimestampData>(),
        countDownInterval: Long = 1000L
) : CountDownTimer(items.sumOf { it.timestamp.toLong() }, countDownInterval) {

    var onFinish: (PremiumBannerItemViewData) -> Unit = {}
    var onTimeChange: (PremiumBannerItemViewData, Long) -> Unit = { _:PremiumBannerItemViewData, _:Long -> }
    var onItemChange: (PremiumBannerItemViewData, Long) -> Unit = { _:PremiumBannerItemViewData, _:Long -> }

    override fun onFinish() {
        // The last item stays in the deque because onTick only ever polls the head.
        onFinish(PremiumBannerItemViewData(items.last.premiumBannerItemJson))
    }


    override fun onTick(remainTimestamp: Long) {
        when {
            // The head item is still current, so report the time above its threshold. For example,
            // 4000 ms remaining against a remainTimestamp of 2000 reports 2000.
            remainTimestamp >= items.peek().remainTimestamp -> {
                onTimeChange(PremiumBannerItemViewData(items.peek().premiumBannerItemJson)
                        , remainTimestamp - items.peek().remainTimestamp)
            }
            // Drop the head and announce the next item. Only one item is polled per tick.
            items.isNotEmpty() && items.poll() != null -> {
                onItemChange(PremiumBannerItemViewData(items.peek().premiumBannerItemJson)
                        , remainTimestamp - items.peek().remainTimestamp)
            }
        }
    }
}
