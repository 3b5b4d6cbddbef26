/*
 * Holds one voucher purchase button row and fills its background, title, badge, price and
 * countdown views from a VoucherPurchaseButtonItem. bindView does the first fill and fires
 * tracking. onTick, onItemChange and onFinish take the same arguments as TimestampCountDownTimer's
 * callbacks. They update the countdown text, switch the row to another item, or hide the
 * countdown.
 */
package com.ixmero.android.application.mvp.purchase.button

import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixmero.android.application.show
import com.ixmero.android.application.util.EventTracker
import com.ixmero.application.util.DateUtil
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.onClick

class VoucherPurchaseButtonView(
    itemView: View,
    val onClickVoucherPurchaseButton: (item: PurchaseButtonItem.VoucherPurchaseButtonItem) -> Unit = {},
    var eventTracker: EventTracker?
) : RecyclerView.ViewHolder(itemView) {

    // Nothing in this holder starts or cancels it, so whoever assigns it owns its lifecycle.
    var timer: CountDownTimer? = null

    // The click listener is replaced on every bind, so a recycled row reports the item it
    // currently shows.
    fun bindView(item: PurchaseButtonItem.VoucherPurchaseButtonItem) {
        itemView?.apply {
            findViewById<RelativeLayout>(R.id.relativeLayout_buttonBackground).backgroundDrawable = item.buttonBackgroundDrawable
            findViewById<RelativeLayout>(R.id.relativeLayout_buttonBackground).onClick {
                onClickVoucherPurchaseButton(item)
            }
            findViewById<TextView>(R.id.textView_title).text = item.titleSpan
            findViewById<FrameLayout>(R.id.frameLayout_badge).backgroundDrawable = item.badgeBackgroundDrawable
            findViewById<TextView>(R.id.textView_badgeTitle).text = item.badgeTitleSpan
            findViewById<TextView>(R.id.textView_discountFinishTimestamp).text = item.discountFinishTimestampSpan
            findViewById<TextView>(R.id.textView_discountFinishTimestamp).show(item.isShowDiscountFinishTimestamp)
            findViewById<TextView>(R.id.textView_priceTitle).text = item.priceTitleSpan
            findViewById<TextView>(R.id.textView_discountPriceTitle).text = item.discountPriceTitleSpan
            // Fires on every bind, so re-binding a recycled row sends the event again. Nothing is
            // sent when the name or eventTracker is null.
            item.clientEventTrackingName?.let {
                eventTracker?.event(it)
            }
        }
    }

    // Only the countdown is hidden. Title, price and click target stay on the last item shown.
    fun onFinish() {
        itemView?.apply {
            findViewById<TextView>(R.id.textView_discountFinishTimestamp).show(false)
        }
    }

    // Changes only the text, so a countdown that bindView hid stays hidden.
    fun onTick(millisUntilFinished: Long) {
        itemView?.apply {
            findViewById<TextView>(R.id.textView_discountFinishTimestamp).text = DateUtil.getRemainingTimeText(millisUntilFinished)
        }
    }

    // Unlike bindView, this formats remainTime itself, shows it only when it is 0 or more, and
    // sends no tracking event.
    fun onItemChange(item: PurchaseButtonItem.VoucherPurchaseButtonItem, remainTime: Long) {
        itemView?.apply {
            findViewById<RelativeLayout>(R.id.relativeLayout_buttonBackground).backgroundDrawable = item.buttonBackgroundDrawable
            findViewById<RelativeLayout>(R.id.relativeLayout_buttonBackground).onClick {
                onClickVoucherPurchaseButton(item)
            }
            findViewById<TextView>(R.id.textView_title).text = item.titleSpan
            findViewById<FrameLayout>(R.id.frameLayout_badge).backgroundDrawable = item.badgeBackgroundDrawable
            findViewById<TextView>(R.id.textView_badgeTitle).text = item.badgeTitleSpan
            findViewById<TextView>(R.id.textView_discountFinishTimestamp).text = DateUtil.getRemainingTimeText(remainTime)
            findViewById<TextView>(R.id.textView_discountFinishTimestamp).show(remainTime >= 0)
            findViewById<TextView>(R.id.textView_priceTitle).text = item.priceTitleSpan
            findViewById<TextView>(R.id.textView_discountPriceTitle).text = item.discountPriceTitleSpan
        }
    }
}
