/*
 * Shows one simple purchase button: bindView copies the item's drawables and spans into the
 * background, title and badge views, sends clicks to the adapter's callback and reports the item's
 * tracking name.
 */
package com.ixmero.android.application.mvp.purchase.button

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixmero.android.application.util.EventTracker

class SimplePurchaseButtonView(itemView: View,
                               val onClickSimplePurchaseButton: (PurchaseButtonItem.SimeplePurchaseButtonItem) -> Unit,
                               var eventTracker: EventTracker?)
    : RecyclerView.ViewHolder(itemView) {
    fun bindView(item: PurchaseButtonItem.SimeplePurchaseButtonItem) {
        itemView.findViewById<RelativeLayout>(R.id.relativeLayout_buttonBackground).let {
            it.background = item.buttonBackgroundDrawable
            // The listener is replaced on each bind, so a recycled holder reports the item it now
            // shows.
            it.setOnClickListener {
                onClickSimplePurchaseButton.invoke(item)
            }
        }
        itemView.findViewById<TextView>(R.id.textView_title).let {
            it.text = item.titleSpan
        }
        itemView.findViewById<FrameLayout>(R.id.frameLayout_badge).let {
            it.background = item.badgeBackgroundDrawable
        }
        itemView.findViewById<TextView>(R.id.textView_badgeTitle).let {
            it.text = item.badgeTitleSpan
        }
        // Runs on every bind, so a re-bind logs the event again; nothing is sent when the name or
        // the tracker is null.
        item.clientEventTrackingName?.let {
            eventTracker?.event(it)
        }
    }
}
