/*
 * Runs one countdown over a queue of consecutive discount periods, lasting their summed
 * timestamps, and maps each tick onto the head item's own remaining time. The head's
 * remainTimestamp is the time owed to the items behind it. The callbacks default to no-ops, so
 * they should be set before start().
 */
package com.ixmero.android.application.mvp.purchase.button

import android.os.CountDownTimer
import java.util.ArrayDeque

class TimestampCountDownTimer(
    private val items: ArrayDeque<TimestampData> = ArrayDeque(),
    countDownInterval: Long = 1000L
) : CountDownTimer(
    items.fold(0L) { sum, data -> sum + data.timestamp },
    countDownInterval
) {
    // Receives a new button item built from the last queued DTO when the whole countdown ends.
    var onFinish: (item: PurchaseButtonItem.VoucherPurchaseButtonItem) -> Unit = {}
    var onTimeChange: (remainTime: Long) -> Unit = {}
    var onItemChange: (item: PurchaseButtonItem.VoucherPurchaseButtonItem, remainTime: Long) -> Unit = { _, _ -> }

    override fun onFinish() {
        onFinish(PurchaseButtonItem.VoucherPurchaseButtonItem(items.last.purchaseButtonItemDTO))
    }

    // Once the remaining time drops below the head item's remainder, move on to the next item.
    override fun onTick(millisUntilFinished: Long) {
        if (millisUntilFinished >= items.peek().remainTimestamp) {
            // Example: with periods 3000 and 2000, the head's remainder is 2000, so at 4000 ms
            // left this reports 2000 ms for the head.
            onTimeChange(millisUntilFinished - items.peek().remainTimestamp)
        } else if (!items.isEmpty()) {
            items.poll() ?: return
            onItemChange(
                PurchaseButtonItem.VoucherPurchaseButtonItem(items.peek().purchaseButtonItemDTO),
                millisUntilFinished - items.peek().remainTimestamp
            )
        }
    }
}
